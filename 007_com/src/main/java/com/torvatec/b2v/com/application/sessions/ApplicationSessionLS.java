/*
 * Concrete application session that ApplicationManager creates through the package-private
 * factory; on invalidation it first removes itself from the manager's registries, then lets the
 * base class invalidate its communication sessions.
 */
package com.torvatec.b2v.com.application.sessions;

import com.torvatec.b2v.com.application.ApplicationId;

public class ApplicationSessionLS extends ApplicationSession
{
   static ApplicationSession createSession(ApplicationId applicationId)
   {
      return new ApplicationSessionLS(applicationId);
   }

   protected void doInvalidate(boolean byTimeout)
   {
      // Needs a started manager: getInstance throws IllegalStateException after shutDown.
      ApplicationManager.getInstance().deregisterApplication(this);
      super.doInvalidate(byTimeout);
   }

   private ApplicationSessionLS(ApplicationId applicationId)
   {
      super(applicationId);
   }

   private static final long serialVersionUID = 1L;
}
