/*
 * Session-scoped holder of a cancelled flag for a TAL run. reset clears the flag while holding the
 * instance lock, so it is serialized with other synchronized methods.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TalCancelObserverImpl.class)
public class TalCancelObserverImpl implements TalCancelObserver {

   private boolean mCancelled;

   public synchronized void reset() {
      mCancelled = false;
   }

}
