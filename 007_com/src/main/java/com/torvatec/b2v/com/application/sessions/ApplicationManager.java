package com.torvatec.b2v.com.application.sessions;

import com.torvatec.b2v.com.application.ApplicationId;
import com.torvatec.b2v.com.datastructures.SessionInvalidException;
import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.security.ApplicationSecurity;
import com.torvatec.b2v.com.security.AuthorisationFailedException;
import com.torvatec.b2v.com.security.Security;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/*
 * Class to manage the sessions of the applications.
 * It maintains one application session for each application ID and
 * 3 different objects can refer to the same session (refer to
 * ApplicationID, ApplicationSessionID and the session itself).
 */
public class ApplicationManager implements Serializable
{
   // singleton instance
   private static ApplicationManager theInstance = null;

   // singleton private constructor
   private ApplicationManager()
   {
   }

   /*
    * Gets the instance of this class.
    */
   public static final ApplicationManager getInstance() throws IllegalStateException
   {
      // Only startUp creates the instance. Before that and after shutDown, this throws instead of
      // returning null.
      if (null == theInstance)
      {
         throw new IllegalStateException("ApplicationManager is not initialized.");
      }

      return theInstance;
   }

   public static void startUp()
   {
      LOGGER.log("Starting application manager.", Level.TRACE, Category.APPLICATION);
      // Each call replaces the instance, so sessions registered with an earlier instance can no
      // longer be reached through getInstance.
      theInstance = new ApplicationManager();
      LOGGER.log("Application manager has been started", Level.TRACE, Category.APPLICATION);
   }

   public static void shutDown()
   {
      LOGGER.log("Shutting down application manager.", Level.TRACE, Category.APPLICATION);
      // Sessions still held in the maps are not invalidated here. Later getInstance calls throw,
      // including the one in ApplicationSessionLS.doInvalidate.
      theInstance = null;
      LOGGER.log("Application manager has been shut down", Level.TRACE, Category.APPLICATION);
   }

   /*
    * Revive the session for an application with the given ID.
    * It returns the ApplicationSessionId if such session exists.
    */
   public synchronized ApplicationSessionId reviveApplication(ApplicationId applicationId)
   {
      LOGGER.log("Application revive request for application ID: \"{0}\".", Level.DEBUG, Category.APPLICATION, (new Object[] {applicationId})); 
      // Check if an application with the given application ID was registered before.
      ApplicationSession appSession = (ApplicationSession)this.sessionsByApplicationId.get(applicationId);
      // Unlike registerApplication, a missing or unrevivable session yields null and no new
      // session is created.
      if (null != appSession)
      {
         // found -> try to revive
         LoggingContext.get().setApplicationId(appSession.getApplicationId().toString());
         try
         {
            appSession.revive();
            LOGGER.log("Application session for application ID \"{0}\" revived.", Level.INFO, Category.APPLICATION, (new Object[] {applicationId})); 
            return (ApplicationSessionId)appSession.getIdentifier();
         }
         catch (SessionInvalidException e)
         {
         }
      }

      // no sessions found or cannot be revived -> return null
      LOGGER.log("Application session for application ID \"{0}\" not found or invalid.", Level.INFO, Category.APPLICATION, (new Object[] {applicationId}));
      return null;
   }

   /*
    * Creates an application session for an application with the given ID.
    * If there is already a session for this application it is returned and no
    * new session is created.
    * It returns the ApplicationSessionId of the session.
    */
   public synchronized ApplicationSessionId registerApplication(ApplicationSecurity security)
   {
      LOGGER.log("Application registration request for application ID: \"{0}\".", Level.DEBUG, Category.APPLICATION, (new Object[] {security.getIdentifier()}));
      // check if an application with the same application ID has been registered before
      ApplicationSession session = (ApplicationSession)this.sessionsByApplicationId.get(security.getIdentifier());
      // A revivable session for this application ID is reused, so repeated registration returns
      // the same session ID.
      if (null != session)
      {
         // found -> try to revive
         LoggingContext.get().setApplicationId(session.getApplicationId().toString());
         try
         {
            session.revive();
            LOGGER.log("Application session for application ID \"{0}\" revived.", Level.INFO, Category.APPLICATION, (new Object[] {security.getIdentifier()}));
            return (ApplicationSessionId)session.getIdentifier(); // the old session is reused
         }
         catch (SessionInvalidException e)
         {
            // could not be revived -> register as new application
         }
      }
      
      // create new session
      LoggingContext.get().setApplicationId(security.getIdentifier().toString());
      // Reached when no session exists or revive failed. The put below then replaces the
      // application-ID entry, while an old session stays in sessionsBySessionId until its own
      // deregistration.
      session = ApplicationSessionLS.createSession((ApplicationId)security.getIdentifier());
      // The key "Security" must match the lookup in authorizeOperation.
      session.getProperties().put("Security", security);
      // Both maps change together under this object's lock, so every session reachable by
      // application ID is also reachable by session ID.
      this.sessionsByApplicationId.put(security.getIdentifier(), session);
      this.sessionsBySessionId.put(session.getIdentifier(), session);
      
      
      LOGGER.log("Application with ID \"{0}\" registered.", Level.INFO, Category.APPLICATION, (new Object[] {security.getIdentifier()}));
      return (ApplicationSessionId)session.getIdentifier();
   }

   /*
    * Destroys the session associated with the given session ID.
    */
   public void deregisterApplication(ApplicationSessionId applicationSessionId) throws AuthorisationFailedException
   {
      LOGGER.log("Deregistering application with session ID: \"{0}\".", Level.INFO, Category.APPLICATION, (new Object[] {applicationSessionId}));
      // check authorization and obtain the session object
      ApplicationSession appSession = authorizeOperation(applicationSessionId, "deregisterApplication");
      if (null != appSession) {
    	  LoggingContext.get().setApplicationId(appSession.getApplicationId().toString());
    	  appSession.invalidate();
      }
   }

   /*
    * Checks the security and tries to revive the session associated with the
    * given session ID. If operations succeed, the ApplicationSession object is
    * returned.
    */
   public ApplicationSession authorizeOperation(ApplicationSessionId applicationSessionId, String operation)
         throws AuthorisationFailedException
   {
      // Both lookup failures become AuthorisationFailedException, so callers handle one exception
      // type. Revive runs before the permission check, even when the operation is then denied.
      try
      {
         // load the session
         ApplicationSession appSession = getSession(applicationSessionId, true);

         // check permission
         Security appSecurity = (Security)appSession.getProperties().get("Security");
         appSecurity.authorize(operation);
         return appSession;
      }
      catch (SessionInvalidException e)
      {
         throw new AuthorisationFailedException(e.getMessage(), e);
      }
      catch (NoSuchApplicationException e)
      {
         throw new AuthorisationFailedException(e.getMessage(), e);
      }
   }

   /*
    * Removes the given session from the registry.
    */
   synchronized void deregisterApplication(ApplicationSession toBeDeregistered)
   {
      // Package-private. ApplicationSessionLS.doInvalidate calls this for its own session.
      LOGGER.log("Deregistering application session with ID: \"{0}\".", Level.INFO, Category.APPLICATION, (new Object[] {toBeDeregistered.getIdentifier()}));
      LoggingContext.get().setApplicationId(toBeDeregistered.getApplicationId().toString());

      // try to remove the application session from sessionsbyId
      ApplicationSession removed = (ApplicationSession)this.sessionsBySessionId.remove(toBeDeregistered.getIdentifier());
      if (null == removed)
      {
         // the session is already removed in this case all cleanup is 
         // already done. So, just return silently
         return;
      }
      // remove the session from sessionsByApplicationId but only if it is
      // still refered to:
      ApplicationSession appSession = (ApplicationSession)this.sessionsByApplicationId.get(toBeDeregistered
            .getApplicationId());
      // registerApplication may have put a newer session under the same application ID. That entry
      // must not be removed along with the old session.
      if (null != appSession && appSession.equals(toBeDeregistered))
      {
         this.sessionsByApplicationId.remove(toBeDeregistered.getApplicationId());
      }
   }

   /*
    * Gets the session object associated with the given session ID.
    */
   private synchronized ApplicationSession getSession(ApplicationSessionId sessionId, boolean autoRevive)
         throws NoSuchApplicationException, SessionInvalidException
   {
      // try to get the session object with given session ID
      ApplicationSession appSession = (ApplicationSession)this.sessionsBySessionId.get(sessionId);
      // An unknown or already deregistered ID gives NoSuchApplicationException rather than null.
      if (null == appSession)
      {
         throw new NoSuchApplicationException("No session with given identifier found.");
      }

      // Set before revive or checkValidity so that their log output carries the application ID.
      LoggingContext.get().setApplicationId(appSession.getApplicationId().toString());
      // auto-revive session if requested
      if (true == autoRevive)
      {
         // if the session is not valid an exception will be thrown
         appSession.revive();
      }
      else
      {
         // if the session is not valid an exception will be thrown
         appSession.checkValidity();
      }
      return appSession;
   }

   /**
    * Both maps are guarded by this object's monitor, and every access goes through a synchronized
    * method.
    */
   private Map sessionsByApplicationId = new HashMap();
   private Map sessionsBySessionId = new HashMap();

   private static final Logger LOGGER = Logger.getLogger(ApplicationManager.class);

   private static final long serialVersionUID = 1L;
}
