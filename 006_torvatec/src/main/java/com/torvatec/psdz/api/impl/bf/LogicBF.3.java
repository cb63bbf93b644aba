package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.w3c.dom.Document;

/**
 * Facade over LogicInternal. Each public method builds a join point and runs the delegate call
 * inside the logging advice. Each advice method logs before the call, logs after it on success,
 * and logs and reports failures. The paired static methods below make the actual delegate call.
 */
public class LogicBF implements Logic {

  /**
   * Every body method reaches the real logic through this delegate. The bodies never use the join
   * point they receive.
   */
  private LogicInternal mLogicInternal;
  private static JoinPoint.StaticPart ajc$tjp_44;
  private static JoinPoint.StaticPart ajc$tjp_45;
  private static JoinPoint.StaticPart ajc$tjp_46;
  private static JoinPoint.StaticPart ajc$tjp_47;
  private static JoinPoint.StaticPart ajc$tjp_48;

  // Public API calls are routed through the logging advice, which wraps the delegate call.
  @Override
  public SubCVN generateSubCVN(
      NCD pNCN,
      long pPolynom,
      long pInitializeValue,
      boolean pBigEnddian,
      boolean pRefOut,
      long pXorOut) {
    // The primitive arguments are boxed into this array only so the join point can expose them to
    // the loggers. The advice still receives the original primitives as separate parameters. The
    // slot order must match the parameter order, or the logged values end up under the wrong
    // parameters.
    Object[] args = new Object[6];
    args[0] = pNCN;
    args[1] = Conversions.longObject(pPolynom);
    args[2] = Conversions.longObject(pInitializeValue);
    args[3] = Conversions.booleanObject(pBigEnddian);
    args[4] = Conversions.booleanObject(pRefOut);
    args[5] = Conversions.longObject(pXorOut);
    // Each public method uses its own static part (44 to 48 here), which identifies the method in
    // the log output. Reusing one across methods would log calls under the wrong signature.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_44, this, this, args);
    // The same join point is passed both as JoinPoint and as ProceedingJoinPoint. The cast relies
    // on the object from Factory.makeJP also implementing ProceedingJoinPoint; if it does not,
    // every call fails with ClassCastException before the delegate runs.
    return (SubCVN)
        generateSubCVN_aroundBody89$advice(
            this,
            pNCN,
            pPolynom,
            pInitializeValue,
            pBigEnddian,
            pRefOut,
            pXorOut,
            joinPoint,
            APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
  }

  @Override
  public int requestCVNposition(SGBMID pSgbmid) {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_45, this, this, pSgbmid);
    // The advice returns Object, so the int result comes back boxed and is unboxed here.
    return Conversions.intValue(
        requestCVNposition_aroundBody91$advice(
            this, pSgbmid, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
  }

  @Override
  public SubCVN requestSubCVN(SGBMID pSgbmid) throws PSdZResourceException {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_46, this, this, pSgbmid);
    return (SubCVN)
        requestSubCVN_aroundBody93$advice(
            this, pSgbmid, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  @Override
  public SubCVN requestSubCVN(Connection pConnection, SGBMID pSgbmid)
      throws PSdZResourceException {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_47, this, this, pConnection, pSgbmid);
    return (SubCVN)
        requestSubCVN_aroundBody95$advice(
            this,
            pConnection,
            pSgbmid,
            joinPoint,
            APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
  }

  @Override
  public Map<ECUIdentifier, ObdData> requestRelevantObdData(Connection pConnection, SVT pSVTIst)
      throws PSdZResourceException {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_48, this, this, pConnection, pSVTIst);
    // The raw Map cast is unchecked; the key and value types depend on what the delegate returns.
    return (Map)
        requestRelevantObdData_aroundBody97$advice(
            this,
            pConnection,
            pSVTIst,
            joinPoint,
            APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Body of the getFsCSMDiagAddresses call: passes the ECU list and the three address arrays to
   * the delegate unchanged and in the same order.
   */
  private static final Collection getFsCSMDiagAddresses_aroundBody0(
      LogicBF self,
      List pEcuList,
      DiagAddress[] pAddedEcuDAs,
      DiagAddress[] pExchangedEcuDAs,
      DiagAddress[] pBLupdatedEcuDAs,
      JoinPoint joinPoint) {
    return self.mLogicInternal.getFsCSMDiagAddresses(
        pEcuList, pAddedEcuDAs, pExchangedEcuDAs, pBLupdatedEcuDAs);
  }

  /**
   * Around-advice for getFsCSMDiagAddresses. The other advice methods in this class follow the
   * same order: log before, call the body, log after, and on any Throwable log it, maybe raise a
   * warn event, then rethrow.
   */
  private static final Object getFsCSMDiagAddresses_aroundBody1$advice(
      LogicBF self,
      List pEcuList,
      DiagAddress[] pAddedEcuDAs,
      DiagAddress[] pExchangedEcuDAs,
      DiagAddress[] pBLupdatedEcuDAs,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    // Stays null and is returned only if the delegate completes. Every failure path leaves through
    // the rethrow, so a null return means the delegate itself returned null.
    Object pResult = null;
    // Logged before the try, so an exception thrown while logging the entry is neither caught nor
    // reported here, and the delegate is not called.
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult =
          getFsCSMDiagAddresses_aroundBody0(
              self,
              pEcuList,
              pAddedEcuDAs,
              pExchangedEcuDAs,
              pBLupdatedEcuDAs,
              pProceedingJoinPoint);

      // The after-logger runs inside the try, so an exception it throws is caught below and
      // reported as a failure of the call, even though the delegate call already returned.
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      // A new logger per failure, bound to the same join point, so the error entry names the same
      // method and arguments as the entry logged before the call.
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      // Only PSdZRuntimeException also raises a warn event through the aspect's event manager.
      // Checked exceptions and other runtime errors are logged and rethrown without an event.
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      // Rethrows the original throwable unchanged, so callers see the same exception type the
      // delegate raised. Logging only observes the failure; it never swallows or converts it.
      throw pThrowable;
    }

    return pResult;
  }

  private static final String[] getSANrn_aroundBody2(
      LogicBF self,
      SVT pSVTIst,
      FA pFASoll,
      String pIStufeSoll,
      DiagAddress pDiagAddress,
      JoinPoint joinPoint) {
    return self.mLogicInternal.getSANrn(pSVTIst, pFASoll, pIStufeSoll, pDiagAddress);
  }

  private static final Object getSANrn_aroundBody3$advice(
      LogicBF self,
      SVT pSVTIst,
      FA pFASoll,
      String pIStufeSoll,
      DiagAddress pDiagAddress,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult =
          getSANrn_aroundBody2(
              self, pSVTIst, pFASoll, pIStufeSoll, pDiagAddress, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  private static final List requestSuccessor_aroundBody4(
      LogicBF self,
      Connection pConnection,
      SVT pSVTIst,
      DiagAddress pCurrentECU,
      String pSollIStufe,
      JoinPoint joinPoint) {
    // The public Connection is unwrapped to its internal form because the delegate only accepts
    // ConnectionInternal.
    ConnectionInternal lConnectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mLogicInternal.requestSuccessor(
        lConnectionInternal, pSVTIst, pCurrentECU, pSollIStufe);
  }

  private static final Object requestSuccessor_aroundBody5$advice(
      LogicBF self,
      Connection pConnection,
      SVT pSVTIst,
      DiagAddress pCurrentECU,
      String pSollIStufe,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult =
          requestSuccessor_aroundBody4(
              self, pConnection, pSVTIst, pCurrentECU, pSollIStufe, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  private static final Document decryptVerifyCAF_aroundBody6(
      LogicBF self, SGBMID pCAF, JoinPoint joinPoint) {
    return self.mLogicInternal.decryptVerifyCAF(pCAF);
  }

  private static final Object decryptVerifyCAF_aroundBody7$advice(
      LogicBF self,
      SGBMID pCAF,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = decryptVerifyCAF_aroundBody6(self, pCAF, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  private static final Document decryptVerifyCAF_aroundBody8(
      LogicBF self, File pCAF, JoinPoint joinPoint) {
    return self.mLogicInternal.decryptVerifyCAF(pCAF);
  }

  private static final Object decryptVerifyCAF_aroundBody9$advice(
      LogicBF self,
      File pCAF,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = decryptVerifyCAF_aroundBody8(self, pCAF, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  private static final FDL generateFDL_aroundBody10(
      LogicBF self, NCD pNCD, SGBMID pCAF, JoinPoint joinPoint) {
    return self.mLogicInternal.generateFDL(pNCD, pCAF);
  }

  private static final Object generateFDL_aroundBody11$advice(
      LogicBF self,
      NCD pNCD,
      SGBMID pCAF,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = generateFDL_aroundBody10(self, pNCD, pCAF, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * The only body without arguments; its join point carries just the target.
   */
  private static final FDL createEmptyFDL_aroundBody12(LogicBF self, JoinPoint joinPoint) {
    return self.mLogicInternal.createEmptyFDL();
  }

  private static final Object createEmptyFDL_aroundBody13$advice(
      LogicBF self,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = createEmptyFDL_aroundBody12(self, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  private static final NCD[] generateNoVehicleNCD_aroundBody14(
      LogicBF self, SGBMID[] pSGBMIDs, FA pFA, FP pFP, JoinPoint joinPoint) {
    return self.mLogicInternal.generateNoVehicleNCD(pSGBMIDs, pFA, pFP);
  }

  private static final Object generateNoVehicleNCD_aroundBody15$advice(
      LogicBF self,
      SGBMID[] pSGBMIDs,
      FA pFA,
      FP pFP,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult =
          generateNoVehicleNCD_aroundBody14(self, pSGBMIDs, pFA, pFP, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  private static final NCD[] generateNCD_aroundBody16(
      LogicBF self, SGBMID[] pSGBMIDs, JoinPoint joinPoint) {
    return self.mLogicInternal.generateNCD(pSGBMIDs);
  }

  private static final Object generateNCD_aroundBody17$advice(
      LogicBF self,
      SGBMID[] pSGBMIDs,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = generateNCD_aroundBody16(self, pSGBMIDs, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Overload of generateNCD taking FA, FP and FDL arrays; the arguments are passed to the delegate
   * unchanged.
   */
  private static final NCD[] generateNCD_aroundBody18(
      LogicBF self, FA pFA, FP pFP, FDL[] pCAFs, JoinPoint joinPoint) {
    return self.mLogicInternal.generateNCD(pFA, pFP, pCAFs);
  }
}
