/*
 * Declares the singleton KIS lifecycle service, implemented by KisManagerBF, with start, stop and
 * shutdown calls alongside availability and version queries.
 */
package com.torvatec.psdz.kis.adapter.bci;

import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.bf.KisManagerBF;
import com.torvatec.psdz.kis.adapter.data.KisALFile;

import java.io.File;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = KisManagerBF.class)
public interface KisManagerBCI
{

   /**
    * Kis is available?
    * 
    * @return true, if kis is available
    */
   boolean isAvailable();
   
   
   KISVersion getVersion();
   
   
   Version getKisAlVersion();
   
   
   void start(File pExtLibDir, boolean pTrace);
   

   void stop();
   
   
   /**
    * KisFacadeAspect sets the thread class loader for this service's calls but does not convert
    * its exceptions to PSdZKisException.
    */
   void buildAndRegisterKisClassloader(KisALFile pKisALFile);
   
   
   void shutdown();
}
