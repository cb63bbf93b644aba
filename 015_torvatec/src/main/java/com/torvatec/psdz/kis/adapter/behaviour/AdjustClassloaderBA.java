package com.torvatec.psdz.kis.adapter.behaviour;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.data.KisALFile;

/**
 * Helper for the class loader of kis.jar.
 */

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = AdjustClassloaderBAImpl.class)
public interface AdjustClassloaderBA
{
   /**
    * Insert class loader into current thread.
    */
   void insertKisClassLoaderIntoThreadClassLoader();
   
   
   /**
    * Creates the loader on the first call only. A later call ignores its file and registers the
    * existing loader again.
    */
   void buildAndRegisterKisClassloader(KisALFile pKisALFile);
   
   
   /**
    * Return if ClassLoader for Kis.jar already initialized
    */
   boolean hasKisClassloader();
   
   
   void reset();
   
}
