/*
 * Holds at most one KISClassLoader for kis.jar and adds it to the class loading of the calling
 * thread. buildAndRegisterKisClassloader creates it on first use,
 * insertKisClassLoaderIntoThreadClassLoader applies it again on later calls, and reset closes and
 * drops it so the next build starts fresh.
 */
package com.torvatec.psdz.kis.adapter.ba;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.classloading.ExtLibClassLoader;
import com.torvatec.psdz.kis.adapter.classloader.KISClassLoader;
import com.torvatec.psdz.kis.adapter.data.KisALFile;

import org.apache.log4j.Logger;

/**
 * Helper for the class loader of kis.jar.
 */
public class AdjustClassloaderBAImpl implements
                                     AdjustClassloaderBA
{
   private static final Logger sLogger = LoggerFactory.create();
   
   private volatile KISClassLoader mKisClassLoader;
   
   
   @Override
   public void buildAndRegisterKisClassloader(KisALFile pKisALFile)
   {
      if (null != mKisClassLoader)
      {
         sLogger.trace("kis class loader already created");
      } else
      {
         // Only the first build reads the file; while a loader exists, later calls ignore
         // pKisALFile, even if it names another jar.
         mKisClassLoader = new KISClassLoader(pKisALFile.toUrl());
         sLogger.trace("class loader for kis.jar created, for file: " + pKisALFile);
      }
      ExtLibClassLoader.extendClassLoadingOfCurrentThread(mKisClassLoader);
   }
   
   
   /**
    * Insert class loader into current thread.
    */
   @Override
   public void insertKisClassLoaderIntoThreadClassLoader()
   {
      if (null == mKisClassLoader)
      {
         /*- no class loader built yet, nothing to insert */
         return;
      }
      ExtLibClassLoader.extendClassLoadingOfCurrentThread(mKisClassLoader);
   }
   
   
   @Override
   public void reset()
   {
      if (null != mKisClassLoader)
      {
         try
         {
            mKisClassLoader.close();
         } catch (Throwable e)
         {
            sLogger.warn("problem on closing kis class loader " + mKisClassLoader, e);
         }
      }
      // Cleared even if close failed, so hasKisClassloader turns false and the next build creates
      // a new loader.
      mKisClassLoader = null;
   }
   
   
   @Override
   public boolean hasKisClassloader()
   {
      return (null != mKisClassLoader);
   }
   
}
