/*
 * Holds the communication session ID that each channel implementation reports through
 * getSessionId; subclasses pass it once to the protected constructor and nothing here changes it
 * afterwards, so a channel stays bound to one session.
 */
package com.torvatec.b2v.com.communication;

import com.torvatec.b2v.com.communication.sessions.CommunicationSessionId;

import java.io.Serializable;

public abstract class CommunicationChannelBase implements CommunicationChannel, Serializable
{
   public CommunicationSessionId getSessionId()
   {
      return this.sessionId;
   }

   // **************************************************************************
   //
   // Constructor
   //
   // **************************************************************************

   protected CommunicationChannelBase(CommunicationSessionId theSessionId)
   {
      // No null check: a null ID is stored and later returned by getSessionId.
      this.sessionId = theSessionId;
   }

   // **************************************************************************
   //
   // Fields
   //
   // **************************************************************************

   private static final long serialVersionUID = 1L;

   /*
    * SessionId of this channel.
    */
   private CommunicationSessionId sessionId;

}
