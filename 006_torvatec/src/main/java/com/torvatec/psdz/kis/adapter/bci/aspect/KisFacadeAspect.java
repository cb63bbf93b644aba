/*
 * Wraps every public method executed within KisBF, SollverbauungBF and KisManagerBF.
 * adjustClassLoading has AdjustClassloaderBA add the KIS class loader to the thread, then restores
 * the previous context class loader. handleThrowable, for the first two classes only, logs system
 * info before and after each call. It turns other failures into a PSdZKisException whose code
 * marks KIS as unavailable, its AL version as too old, or a general KIS error.
 */
package com.torvatec.psdz.kis.adapter.bci.aspect;

import com.torvatec.psdz.api.exceptions.PSdZKisException;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.kis.adapter.ba.AdjustClassloaderBA;
import com.torvatec.psdz.kis.adapter.bci.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.constants.VersionConstant;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Facade. Proceed calls for external invocations of Kis
 */
@Aspect
public class KisFacadeAspect
{
   private static final KisFacadeAspect S_INSTANCE = new KisFacadeAspect();

   /**
    * AspectJ obtains the aspect through aspectOf; one shared instance serves every thread, which
    * works because the aspect keeps no fields.
    */
   public static KisFacadeAspect aspectOf()
   {
      return S_INSTANCE;
   }
   
   @Pointcut("within(com.torvatec.psdz.kis.adapter.bf.KisBF) && execution(public * *(..))")
   public void pointcutKisBF()
   {
   }
   
   
   @Pointcut("within(com.torvatec.psdz.kis.adapter.bf.SollverbauungBF) && execution(public * *(..))")
   public void pointcutSollverbauungBF()
   {
   }
   
   
   @Pointcut("within(com.torvatec.psdz.kis.adapter.bf.KisManagerBF) && execution(public * *(..))")
   public void pointcutKisManagerBF()
   {
   }
   
   
   /**
    * Adjust class loading for kis.jar classes
    * 
    * @param pProceedingJoinPoint
    * @return Proceed method execution within the correct class loader at the current thread
    * @throws Throwable 
    */
   @Around(value = "pointcutKisBF() || pointcutSollverbauungBF() || pointcutKisManagerBF()",
         argNames = "pProceedingJoinPoint")
   public Object adjustClassLoading(ProceedingJoinPoint pProceedingJoinPoint) throws Throwable
   {
      ClassLoader storedClassLoader = null;
      try
      {
         ClassLoader currentClassLoader = Thread.currentThread().getContextClassLoader();
         storedClassLoader = currentClassLoader;
         AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
         // Does nothing when no KIS loader has been built yet, so the call then runs with the
         // thread's unchanged loader.
         adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
         Object proceed = pProceedingJoinPoint.proceed();
         return proceed;
      } finally
      {
         // storedClassLoader stays null only if reading the context loader threw, in which case
         // nothing is restored.
         if (null != storedClassLoader)
         {
            Thread.currentThread().setContextClassLoader(storedClassLoader);
            
         }
      }
   }
   
   
   @Around(value = "pointcutKisBF() || pointcutSollverbauungBF()", argNames = "pProceedingJoinPoint")
   public Object handleThrowable(ProceedingJoinPoint pProceedingJoinPoint) throws Throwable
   {
      try
      {
         SystemInfoLogger.log();
         return pProceedingJoinPoint.proceed();
      } catch (PSdZKisException e)
      {
         // Rethrown as is so existing KIS errors keep their code and are not wrapped again.
         throw e;
      } catch (Throwable t)
      {
         Version kisAL_Version;
         try
         {
            KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
            if (false == kisManager.isAvailable())
            {
               throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, t);
            }
            kisAL_Version = kisManager.getKisAlVersion();
         } catch (Throwable e)
         {
            // Any failure of the lookup or version query counts as no KIS available; the cause is
            // still the original throwable t, not e.
            throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, t);
         }
         // True when the minimum supported KIS AL version compares greater than the installed one;
         // the message gets both versions as strings.
         if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAL_Version) > 0)
         {
            throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, t,
                                             new Object[] {VersionConstant.MIN_KIS_AL_VERSION.toString(),
                                                           kisAL_Version.toString() });
         }
         throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, t);
      } finally
      {
         SystemInfoLogger.log();
      }
   }
}
