/*
 * Tracks one application's session and the communication sessions attached to it, enforcing an
 * exclusive-use rule and a configured cap on parallel sessions. Attach, detach, invalidation and
 * the timeout check all lock the same attached-session set, so they see a consistent view of it
 * and of the exclusive slot. Invalidation removes and invalidates every attached communication
 * session, and the timeout check pushes the deadline out while any of them was revived recently.
 */
package com.torvatec.b2v.com.application.sessions;

import com.torvatec.b2v.com.application.ApplicationId;
import com.torvatec.b2v.com.application.services.NoMoreConnectionsException;
import com.torvatec.b2v.com.communication.sessions.CommunicationSession;
import com.torvatec.b2v.com.datastructures.AbstractSession;
import com.torvatec.b2v.com.util.config.Configuration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class ApplicationSession extends AbstractSession
{
   public ApplicationId getApplicationId()
   {
      return this.applicationId;
   }

   // communication sessions:
   public void attachCommSession(CommunicationSession commSession, boolean asExclusive) throws NoMoreConnectionsException
   {
      synchronized(this.attachedCommSessions)
      {
         // An exclusive session blocks every further attach, and an exclusive request is refused
         // while any session is attached; all checks run before the add, so a refused call changes
         // nothing.
         if(null != this.exclusiveCommSession)
         {
            throw new NoMoreConnectionsException("Another exclusive communication session exists.");
         }
         if(true == asExclusive)
         {
            if(false == this.attachedCommSessions.isEmpty())
            {
               throw new NoMoreConnectionsException("Another communication session exists.");
            }
         }
         // get maximum count of parallel communications out of the configuration:
         int limit =  ApplicationSession.getParallelCommunicationsCount();
         // A limit of zero or below means no cap; with a limit of 2 and two sessions attached, a
         // third attach is refused.
         if(0 < limit)
         {
            if(this.attachedCommSessions.size() >= limit)
            {
               throw new NoMoreConnectionsException("Maximum of communication sessions per application reached.");
            }
         }

         this.attachedCommSessions.add(commSession);
         if(true == asExclusive)
         {
            this.exclusiveCommSession = commSession;
         }
      }
   }

   public void detachCommSession(CommunicationSession commSession)
   {
      synchronized(this.attachedCommSessions)
      {
         this.attachedCommSessions.remove(commSession);
         // Compared this way round so detaching works while no exclusive session is set;
         // commSession itself must not be null.
         if(commSession.equals(this.exclusiveCommSession))
         {
            this.exclusiveCommSession = null;
         }
      }
   }

   public String toString()
   {
      if(null == this.applicationId)
      {
         return super.toString();
      }
      else
      {
         return new StringBuffer().append(super.toString()).append("(").append(this.applicationId).append(")").toString();
      }
   }

   /*
    * Returns the timeout interval for automatic invalidation.
    */
   protected long getTimeoutInterval()
   {
      // get from config:
      return Configuration.getInstance().getLongParameter("B2V_com", "Application.Session.Timeout", true).longValue();
   }

   protected void doInvalidate(boolean byTimeout)
   {
      // invalidate all communication sessions
      synchronized(this.attachedCommSessions)
      {
         // Each session is taken out of the set through the iterator before it is invalidated, so
         // the set is empty afterwards.
         for(Iterator it = this.attachedCommSessions.iterator(); true == it.hasNext(); )
         {
            CommunicationSession commSession = (CommunicationSession)it.next();
            it.remove();
            commSession.invalidate();
         }
      }
   }
   
   protected long canInvalidateByTimeout(long revivedAfter)
   {
      long maxReviveTime = 0;
      synchronized(this.attachedCommSessions)
      {
         for(Iterator it = this.attachedCommSessions.iterator(); true == it.hasNext(); )
         {
            CommunicationSession commSession = (CommunicationSession)it.next();
            if(commSession.getReviveTime() > maxReviveTime)
            {
               maxReviveTime = commSession.getReviveTime();
            }
         }
      }
      // Example: revive times 100 and 250 with a timeout interval of 60 give 310 when revivedAfter
      // is 200, but -1 when it is 300 or when no session is attached.
      if(0 == maxReviveTime || maxReviveTime < revivedAfter)
      {
         // no recent communication sessions in list -> invalidate
         return -1;
      }
      else
      {
         // exists a communication session that is alive -> reset the timer
         return maxReviveTime+this.getTimeoutInterval();
      }
   }

   protected ApplicationSession(ApplicationId applicationId)
   {
      // Every session gets a fresh ApplicationSessionId, so an application ID registered again
      // gets a new session ID.
      super(new ApplicationSessionId());
      this.applicationId = applicationId;
   }

   /**
    * Returns the live set, not a copy; callers should lock on it as the methods here do.
    */
   protected Set getAttachedCommSessions()
   {
      return this.attachedCommSessions;
   }

   private static int getParallelCommunicationsCount()
   {
      return Configuration.getInstance().getLongParameter("B2V_com", "Application.ParallelCommunicationsCount", true).intValue();
   }

   private ApplicationId applicationId;
   private Set attachedCommSessions = new HashSet();

   private CommunicationSession exclusiveCommSession = null;
}
