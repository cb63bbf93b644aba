/*
 * Adapts the public Programming API onto an internal ProgrammingBCI and a few services held in the
 * Registry. Most public methods pack their arguments into an AspectJ JoinPoint built from a static
 * descriptor. They hand it to a static *WithLogging wrapper, which logs before the call, runs the
 * matching *Body method and logs after it. On any Throwable the wrapper logs it, raises a warn
 * event for PSdZRuntimeException and rethrows. Body methods that take a Connection convert it to
 * ConnectionInternal through ConnectionBF, then forward to the delegate or to a service fetched by
 * the connection's session data. The descriptors are filled once in the static initializer, before
 * any call can use them.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.data.BatHafSwitch1StatusCto;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ProgrammingPreConditionCto;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.BatHafSwitch1StatusMapper;
import com.torvatec.psdz.facade.mapper.ProgrammingPreConditionToMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.programmer.services.SwtDiagServicesBCI;
import com.torvatec.psdz.programming.spec.ProgrammingBCI;
import com.torvatec.psdz.vehicle.connection.bci.ProgrammingPreconditionBCI;
import com.torvatec.psdz.vehicle.connection.bci.RequestBatHafSwitch1StatusBCI;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;
import com.torvatec.psdz.vehicle.connection.bci.to.ProgrammingPreConditionTo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.annotation.Nonnull;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds no per-call state. The delegate given to the constructor is the only instance field, the
 * join point descriptors are static, and services are fetched from the Registry on each call.
 * executeAsyncNcdProvided and requestBatHafSwitch1Status, at the end of the class, skip the
 * JoinPoint and logging path and do their work inline.
 */
public class ProgrammingBF implements Programming {
   /**
    * Most Body methods reach the internal layer through target.mProgrammingInternal, because the
    * Body methods are static and receive this object as their target argument. The constructor
    * does not check it, so a null delegate shows up as a NullPointerException on the first call
    * that forwards to it.
    */
   private final ProgrammingBCI mProgrammingInternal;
   // Static join point descriptors used by the API logging wrappers.
   private static JoinPoint.StaticPart executeAsyncPart;
   /**
    * The two executeAsync overloads differ in signature, so each needs its own descriptor. The
    * NCD-map overload uses this one and the FA/FDL overload uses executeAsyncPart.
    */
   private static JoinPoint.StaticPart executeAsyncNcdPart;
   private static JoinPoint.StaticPart requestExecutionStatusPart;
   private static JoinPoint.StaticPart cancelPart;
   private static JoinPoint.StaticPart joinPart;
   /**
    * Kept separate from joinPart because join(String, long) carries the wait time as a second
    * argument and has its own method signature.
    */
   private static JoinPoint.StaticPart joinWaitPart;
   private static JoinPoint.StaticPart releasePart;
   private static JoinPoint.StaticPart executeAsamJobPart;
   /**
    * Each of the four requestSWTStatus overloads has its own descriptor: ECU, SVT, FSC and
    * connection-only. The SVT and FSC forms reach the same internal call, and differ only in
    * whether the FSC flag is fixed to false.
    */
   private static JoinPoint.StaticPart requestSwtStatusEcuPart;
   private static JoinPoint.StaticPart requestSwtStatusSvtPart;
   private static JoinPoint.StaticPart requestSwtStatusFscPart;
   private static JoinPoint.StaticPart requestSwtStatusConnPart;
   private static JoinPoint.StaticPart msmBatchUpdatePart;
   private static JoinPoint.StaticPart msmF310GenerateAndStoreTslPart;
   private static JoinPoint.StaticPart msmF30DistributeCommunicationKeyPart;
   private static JoinPoint.StaticPart msmF40ExchangeAndCheckFingerprintsPart;
   private static JoinPoint.StaticPart msmF25CheckMsmSystemInitialisationPart;
   private static JoinPoint.StaticPart msmF50DistributeVehicleKeyPart;
   private static JoinPoint.StaticPart msmF11ReadStatusPart;
   private static JoinPoint.StaticPart msmF310CheckStoreTslPart;
   private static JoinPoint.StaticPart callSwtDiagServicePart;
   private static JoinPoint.StaticPart executionTimeEstimatePart;
   private static JoinPoint.StaticPart requestBackupdataPart;
   private static JoinPoint.StaticPart executeHddUpdatePart;
   private static JoinPoint.StaticPart requestHddUpdateStatusPart;
   private static JoinPoint.StaticPart checkProgrammingCounterPart;
   private static JoinPoint.StaticPart checkProgrammingPowerPart;
   private static JoinPoint.StaticPart requestSwtStatusAsByteArrayPart;
   private static JoinPoint.StaticPart checkProgrammingPreConditionsPart;

   static {
      // Must run before any instance method builds a JoinPoint, because Factory.makeJP receives
      // these static fields and they stay null until initJoinPoints assigns them. As a static
      // initializer it runs once, when the class is initialised, which happens before any instance
      // is constructed.
      initJoinPoints();
   }

   /**
    * Takes the internal programming implementation that the Body methods forward to. The facade
    * adds argument checks, Connection unwrapping and logging around it.
    */
   public ProgrammingBF(ProgrammingBCI pProgrammingInternal) {
      this.mProgrammingInternal = pProgrammingInternal;
   }

   @Override
   public String executeAsync(Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfig pTALExecutionConfig) {
      // Builds the join point with this object as both the executing object and the target. The
      // arguments go in declared order so they line up with the parameter list recorded in
      // executeAsyncPart. More than two arguments go in an Object array; the one- and two-argument
      // methods below use the matching makeJP overloads instead.
      JoinPoint point = Factory.makeJP(executeAsyncPart, this, this, new Object[]{pConnection, pTAL, pSVTSoll, pFA, pFDL, pVIN, pTALExecutionConfig});
      // The same JoinPoint object is passed twice, once as JoinPoint and once cast to
      // ProceedingJoinPoint; the wrapper gives the cast one to its loggers and to the Body. The
      // wrapper returns Object, so a cast recovers the String result.
      return (String)executeAsyncWithLogging(this, pConnection, pTAL, pSVTSoll, pFA, pFDL, pVIN, pTALExecutionConfig, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public String executeAsync(Connection pConnection, TAL pTAL, SVT pSVTSoll, VIN pVIN, Map<SGBMID, NCD> pMapSgbmidToNcd, TALExecutionConfig pTALExecutionConfig) {
      // This overload takes NCDs keyed by SGBMID. Its Body accepts the call only when the
      // configuration's coding type is NCD_PROVIDED, the mirror image of the rule in the FA/FDL
      // overload.
      JoinPoint point = Factory.makeJP(executeAsyncNcdPart, this, this, new Object[]{pConnection, pTAL, pSVTSoll, pVIN, pMapSgbmidToNcd, pTALExecutionConfig});
      return (String)executeAsyncNcdWithLogging(this, pConnection, pTAL, pSVTSoll, pVIN, pMapSgbmidToNcd, pTALExecutionConfig, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public TAL requestExecutionStatus(String pTalExecutionId) {
      // A single argument goes straight into makeJP, without an array. The TAL is resolved by the
      // internal layer from the execution id alone, so no Connection is needed here.
      JoinPoint point = Factory.makeJP(requestExecutionStatusPart, this, this, pTalExecutionId);
      return (TAL)requestExecutionStatusWithLogging(this, pTalExecutionId, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public TAL cancel(String pTalExecutionId) {
      // Cancels by execution id. The TAL handed back is whatever the internal cancel returns,
      // passed through unchanged apart from the cast.
      JoinPoint point = Factory.makeJP(cancelPart, this, this, pTalExecutionId);
      return (TAL)cancelWithLogging(this, pTalExecutionId, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public TAL join(String pTalExecutionId) {
      // Join without a timeout. Any waiting is done by the internal join; this method only logs
      // around it.
      JoinPoint point = Factory.makeJP(joinPart, this, this, pTalExecutionId);
      return (TAL)joinWithLogging(this, pTalExecutionId, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public TAL join(String pTalExecutionId, long pWaitMillis) {
      // The wait time is boxed by Conversions.longObject for the join point's argument list, while
      // the primitive long goes unchanged to the wrapper. For a call with 5000, the join point
      // holds Long 5000 and the internal join receives 5000L.
      JoinPoint point = Factory.makeJP(joinWaitPart, this, this, pTalExecutionId, Conversions.longObject(pWaitMillis));
      return (TAL)joinWaitWithLogging(this, pTalExecutionId, pWaitMillis, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public void release(String pTalExecutionId) {
      JoinPoint point = Factory.makeJP(releasePart, this, this, pTalExecutionId);
      // release returns nothing, so the wrapper's Object result, which is null on every successful
      // run, is discarded.
      releaseWithLogging(this, pTalExecutionId, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public Map<String, Object> executeASAMJob(Connection pConnection, ECUIdentifier pECUIdentifier, String pJobID, Map<String, ?> pInputParameter) {
      // The input map is passed untouched to the internal executeASAMJob together with the
      // unwrapped connection. The raw result map is cast back to Map<String, Object> without a
      // check.
      JoinPoint point = Factory.makeJP(executeAsamJobPart, this, this, new Object[]{pConnection, pECUIdentifier, pJobID, pInputParameter});
      return (Map<String, Object>)executeAsamJobWithLogging(this, pConnection, pECUIdentifier, pJobID, pInputParameter, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public SWTAction requestSWTStatus(Connection pConnection, ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck) {
      // ECU-addressed form. The ECU and application id go unchanged to the internal
      // requestSWTStatus; the periodical-check flag is boxed only for the join point's argument
      // list.
      JoinPoint point = Factory.makeJP(requestSwtStatusEcuPart, this, this, new Object[]{pConnection, pECU, pSWID, Conversions.booleanObject(pPeriodicalCheck)});
      return (SWTAction)requestSwtStatusEcuWithLogging(this, pConnection, pECU, pSWID, pPeriodicalCheck, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public SWTAction requestSWTStatus(Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck) {
      // SVT-addressed form without an FSC flag. Its Body forwards to the same five-argument
      // internal call as the next overload, with the flag set to false.
      JoinPoint point = Factory.makeJP(requestSwtStatusSvtPart, this, this, new Object[]{pConnection, pSVT, pSWID, Conversions.booleanObject(pPeriodicalCheck)});
      return (SWTAction)requestSwtStatusSvtWithLogging(this, pConnection, pSVT, pSWID, pPeriodicalCheck, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public SWTAction requestSWTStatus(Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCGetEnabled) {
      // Both booleans are boxed for the join point, and the Body forwards them as given. So
      // requestSWTStatus(c, svt, id, p, false) and the four-argument SVT form reach the internal
      // layer with identical arguments.
      JoinPoint point = Factory.makeJP(requestSwtStatusFscPart, this, this, new Object[]{pConnection, pSVT, pSWID, Conversions.booleanObject(pPeriodicalCheck), Conversions.booleanObject(pFSCGetEnabled)});
      return (SWTAction)requestSwtStatusFscWithLogging(this, pConnection, pSVT, pSWID, pPeriodicalCheck, pFSCGetEnabled, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public SWTAction requestSWTStatus(Connection pConnection, boolean pPeriodicalCheck) {
      // Connection-wide form with no ECU, SVT or application id. Only the connection and the
      // periodical-check flag reach the internal call.
      JoinPoint point = Factory.makeJP(requestSwtStatusConnPart, this, this, pConnection, Conversions.booleanObject(pPeriodicalCheck));
      return (SWTAction)requestSwtStatusConnWithLogging(this, pConnection, pPeriodicalCheck, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(Connection pConnection, boolean pComplete, SVT pSVTIst, SVT pSVTSoll) {
      // All four batch arguments go into the join point, with pComplete boxed. The Body forwards
      // them in the same order after unwrapping the connection.
      JoinPoint point = Factory.makeJP(msmBatchUpdatePart, this, this, new Object[]{pConnection, Conversions.booleanObject(pComplete), pSVTIst, pSVTSoll});
      msmBatchUpdateGenerateAndStoreTSLAndDistributeKeysWithLogging(this, pConnection, pComplete, pSVTIst, pSVTSoll, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public void msm_F310_generateAndStoreTSL(Connection pConnection, StandardSVT pSVT) {
      // The msm_* methods from here on follow one pattern. The connection, plus the SVT or the
      // diagnostic address list where present, is put in the join point. The Body forwards it to
      // the matching internal msm method, and the result is cast back to the declared type or
      // dropped for void methods.
      JoinPoint point = Factory.makeJP(msmF310GenerateAndStoreTslPart, this, this, pConnection, pSVT);
      msmF310GenerateAndStoreTSLWithLogging(this, pConnection, pSVT, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(Connection pConnection, StandardSVT pSVTSoll) {
      JoinPoint point = Factory.makeJP(msmF30DistributeCommunicationKeyPart, this, this, pConnection, pSVTSoll);
      msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprintWithLogging(this, pConnection, pSVTSoll, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public MSMResultF40 msm_F40_ExchangeAndCheckFingerprints(Connection pConnection, StandardSVT pSVTSoll) {
      JoinPoint point = Factory.makeJP(msmF40ExchangeAndCheckFingerprintsPart, this, this, pConnection, pSVTSoll);
      return (MSMResultF40)msmF40ExchangeAndCheckFingerprintsWithLogging(this, pConnection, pSVTSoll, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(Connection pConnection, List<DiagAddress> pDiagAdrs, StandardSVT pSVTSoll) {
      // Three arguments, so they travel in an Object array. The address list is recorded as a raw
      // java.util.List in its descriptor.
      JoinPoint point = Factory.makeJP(msmF25CheckMsmSystemInitialisationPart, this, this, new Object[]{pConnection, pDiagAdrs, pSVTSoll});
      return (F25SignalKeyVerificationResult)msmF25CheckMsmSystemInitialisationWithLogging(this, pConnection, pDiagAdrs, pSVTSoll, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public F50SignalKeyDeployResult msm_F50_distributeVehicleKey(Connection pConnection) {
      // Takes only the connection, so makeJP gets a single argument and no array.
      JoinPoint point = Factory.makeJP(msmF50DistributeVehicleKeyPart, this, this, pConnection);
      return (F50SignalKeyDeployResult)msmF50DistributeVehicleKeyWithLogging(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public MSMResultF11 msm_F11_readStatus(Connection pConnection) throws PSdZRuntimeException {
      // Declared to throw PSdZRuntimeException, which is also the exception type listed in
      // msmF11ReadStatusPart's signature. Being unchecked, it passes through the wrapper like any
      // other throwable, after the warn event is raised.
      JoinPoint point = Factory.makeJP(msmF11ReadStatusPart, this, this, pConnection);
      return (MSMResultF11)msmF11ReadStatusWithLogging(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public MSMResult msm_F310_checkStoreTSL(Connection pConnection) {
      // Returns the generic MSMResult type rather than a function-specific result class like the
      // F11 and F40 calls above.
      JoinPoint point = Factory.makeJP(msmF310CheckStoreTslPart, this, this, pConnection);
      return (MSMResult)msmF310CheckStoreTSLWithLogging(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public SWTDiagServiceResult callSWTDiagService(Connection pConnection, ECUIdentifier pECUIdentifier, SWTDiagServices pService, Map<SWTDiagServiceParams, ?> pParams) {
      // The Body reads the parameter map for every service, so it must be non-null even for
      // services that need no parameters. Which keys each service uses is shown in
      // callSwtDiagServiceBody.
      JoinPoint point = Factory.makeJP(callSwtDiagServicePart, this, this, new Object[]{pConnection, pECUIdentifier, pService, pParams});
      return (SWTDiagServiceResult)callSwtDiagServiceWithLogging(this, pConnection, pECUIdentifier, pService, pParams, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public TAL getExecutionTimeEstimate(Connection pConnection, TAL pTAL, boolean pParallel) {
      // pParallel is boxed for the join point. The Body hands the TAL and the flag to the internal
      // getExecutionTimeEstimate and returns the TAL it produces.
      JoinPoint point = Factory.makeJP(executionTimeEstimatePart, this, this, new Object[]{pConnection, pTAL, Conversions.booleanObject(pParallel)});
      return (TAL)getExecutionTimeEstimateWithLogging(this, pConnection, pTAL, pParallel, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public void requestBackupdata(String pTALExecutionID, File pTargetDir) {
      // Takes an execution id and a target directory and needs no Connection. Because the method
      // is void, the wrapper's null result is discarded.
      JoinPoint point = Factory.makeJP(requestBackupdataPart, this, this, pTALExecutionID, pTargetDir);
      requestBackupdataWithLogging(this, pTALExecutionID, pTargetDir, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public String executeHDDUpdate(Connection pConnection, TAL pTAL, FA pFA, VIN pVIN, TALExecutionConfig pTalExecutionConfig) {
      // Unlike the executeAsync overloads, no coding type check is made before forwarding. The
      // configuration reaches the internal HDD update as given.
      JoinPoint point = Factory.makeJP(executeHddUpdatePart, this, this, new Object[]{pConnection, pTAL, pFA, pVIN, pTalExecutionConfig});
      return (String)executeHddUpdateWithLogging(this, pConnection, pTAL, pFA, pVIN, pTalExecutionConfig, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public TAL requestHDDUpdateStatus(String pTALExecutionID) {
      // Resolved by execution id alone, like requestExecutionStatus; no Connection is unwrapped.
      JoinPoint point = Factory.makeJP(requestHddUpdateStatusPart, this, this, pTALExecutionID);
      return (TAL)requestHddUpdateStatusWithLogging(this, pTALExecutionID, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public List<ECUIdentifier> checkProgrammingCounter(Connection pConnection, TAL pTAL) {
      // The wrapper returns the internal list as Object. The raw List cast hands it back as
      // List<ECUIdentifier> without a check.
      JoinPoint point = Factory.makeJP(checkProgrammingCounterPart, this, this, pConnection, pTAL);
      return (List)checkProgrammingCounterWithLogging(this, pConnection, pTAL, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public boolean checkProgrammingPower(Connection pConnection, TAL pTAL, boolean pParallel) {
      JoinPoint point = Factory.makeJP(checkProgrammingPowerPart, this, this, new Object[]{pConnection, pTAL, Conversions.booleanObject(pParallel)});
      // The wrapper boxes the internal boolean with Conversions.booleanObject so it can return
      // Object, and Conversions.booleanValue unboxes it here. A true from checkProgrammingPower
      // becomes Boolean.TRUE in the wrapper and true again for the caller.
      return Conversions.booleanValue(checkProgrammingPowerWithLogging(this, pConnection, pTAL, pParallel, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point));
   }

   @Override
   public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(@Nonnull Connection pConnection, @Nonnull List<ECUIdentifier> pECUIdentifier) {
      // The @Nonnull marks state the contract. Nothing in this method or its Body checks them
      // before the call is forwarded.
      JoinPoint point = Factory.makeJP(requestSwtStatusAsByteArrayPart, this, this, pConnection, pECUIdentifier);
      return (Map)requestSwtStatusAsByteArrayWithLogging(this, pConnection, pECUIdentifier, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   @Override
   public Map<ECUIdentifier, List<ProgrammingPreConditionCto>> checkProgrammingPreConditions(Connection pConnection, List<ECUIdentifier> pEcusToCheckPreConditions) {
      JoinPoint point = Factory.makeJP(checkProgrammingPreConditionsPart, this, this, pConnection, pEcusToCheckPreConditions);
      // The result is not the delegate's answer passed through. The Body fetches a precondition
      // service from the Registry and converts its transfer objects into
      // ProgrammingPreConditionCto values.
      return (Map)checkProgrammingPreConditionsWithLogging(this, pConnection, pEcusToCheckPreConditions, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   /**
    * The service is resolved per call from the Registry, keyed by the connection's session data. A
    * null connection gives a null key rather than a NullPointerException here.
    */
   private static ProgrammingPreconditionBCI getProgrammingPreconditionBci(ConnectionInternal pConnection) {
      return Registry.getInstance().get(ProgrammingPreconditionBCI.class, getConnectionSessionData(pConnection));
   }

   private static ConnectionSessionData getConnectionSessionData(ConnectionInternal pConnection) {
      // Starts as null, so a null connection returns null instead of failing on
      // getConnectionSessionData. What the Registry then does with a null key is up to the
      // Registry.
      ConnectionSessionData connectionSessionData = null;
      if (null != pConnection) {
         connectionSessionData = pConnection.getConnectionSessionData();
      }

      return connectionSessionData;
   }

   /**
    * Builds a new HashMap with the same ECU keys, mapping each list element by element through
    * ProgrammingPreConditionToMapper and keeping list order. For example, {ecuA: [t1, t2]} becomes
    * {ecuA: [mapToCto(t1), mapToCto(t2)]}. The input map is only read and an empty input gives an
    * empty map. A key whose list is null fails with a NullPointerException when its iterator is
    * requested.
    */
   private Map<ECUIdentifier, List<ProgrammingPreConditionCto>> createPrecondCtoFromPrecondTo(Map<ECUIdentifier, List<ProgrammingPreConditionTo>> toToMap) {
      Map<ECUIdentifier, List<ProgrammingPreConditionCto>> resultMap = new HashMap();
      Iterator entryIterator = toToMap.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Entry<ECUIdentifier, List<ProgrammingPreConditionTo>> ecu = (Entry)entryIterator.next();
         // The list is fetched from the map by key rather than taken from the entry. For a map
         // whose get agrees with its entries, this is the same list.
         Collection<ProgrammingPreConditionTo> entryPrecondCtos = (Collection)toToMap.get(((Entry)ecu).getKey());
         List<ProgrammingPreConditionCto> precondCtos = new ArrayList();
         Iterator precondIterator = entryPrecondCtos.iterator();

         while(precondIterator.hasNext()) {
            ProgrammingPreConditionTo precondTo = (ProgrammingPreConditionTo)precondIterator.next();
            precondCtos.add(ProgrammingPreConditionToMapper.INSTANCE.mapToCto(precondTo));
         }

         // Each key gets a fresh list, so the returned map shares no lists with the input.
         resultMap.put((ECUIdentifier)(((Entry)ecu).getKey()), precondCtos);
      }

      return resultMap;
   }

   private static final String executeAsyncBody(ProgrammingBF target, Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfig pTALExecutionConfig, JoinPoint point) {
      // The FA/FDL overload refuses NCD_PROVIDED, which belongs to the NCD-map overloads; any
      // other coding type passes. A null configuration fails on getCodingType with a
      // NullPointerException before the precondition is evaluated.
      Precondition.check(CodingType.NCD_PROVIDED != pTALExecutionConfig.getCodingType(), "CodingType");
      // The internal API works on ConnectionInternal, so the public Connection is converted first.
      // Every Body that takes a Connection does this before forwarding.
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // The String the internal layer returns passes back unchanged through the wrapper.
      return target.mProgrammingInternal.executeAsync(connectionInternal, pTAL, pSVTSoll, pFA, pFDL, pVIN, pTALExecutionConfig);
   }

   // Logs before and after the call; a PSdZRuntimeException additionally raises a warn event before it is rethrown.
   private static final Object executeAsyncWithLogging(ProgrammingBF target, Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfig pTALExecutionConfig, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      // The before log is written outside the try. A failure while writing it is therefore not
      // routed through the ThrowableLogger or the warn event below.
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = executeAsyncBody(target, pConnection, pTAL, pSVTSoll, pFA, pFDL, pVIN, pTALExecutionConfig, pProceedingJoinPoint);
         // The after logger is built and run only when the Body returns normally. On an exception,
         // control jumps to the catch and only the throwable is logged.
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         // Only PSdZRuntimeException and its subclasses get the extra warn event. Other throwables
         // are logged and rethrown without one.
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         // Rethrown as caught, so callers see the original throwable rather than a wrapped one.
         throw throwable;
      }
   }

   private static final String executeAsyncNcdBody(ProgrammingBF target, Connection pConnection, TAL pTAL, SVT pSVTSoll, VIN pVIN, Map pMapSgbmidToNcd, TALExecutionConfig pTALExecutionConfig, JoinPoint point) {
      // The map is checked before the coding type. A call with both a null map and a wrong coding
      // type is therefore rejected for the map first.
      Precondition.notNull(pMapSgbmidToNcd, "pMapSgbmidToNcd");
      // The exact opposite of the FA/FDL overload's rule. As far as the coding type is concerned,
      // every TALExecutionConfig is accepted by exactly one of the two executeAsync overloads.
      Precondition.check(pTALExecutionConfig.getCodingType() == CodingType.NCD_PROVIDED, "CodingType");
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // The SGBMID-to-NCD map is forwarded as received. It reaches the same internal executeAsync
      // signature that executeAsyncNcdProvided calls with RequestNcd keys.
      return target.mProgrammingInternal.executeAsync(connectionInternal, pTAL, pSVTSoll, pVIN, pMapSgbmidToNcd, pTALExecutionConfig);
   }

   /**
    * Same before, after and throwable logging sequence as executeAsyncWithLogging, wrapped around
    * executeAsyncNcdBody.
    */
   private static final Object executeAsyncNcdWithLogging(ProgrammingBF target, Connection pConnection, TAL pTAL, SVT pSVTSoll, VIN pVIN, Map pMapSgbmidToNcd, TALExecutionConfig pTALExecutionConfig, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = executeAsyncNcdBody(target, pConnection, pTAL, pSVTSoll, pVIN, pMapSgbmidToNcd, pTALExecutionConfig, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final TAL requestExecutionStatusBody(ProgrammingBF target, String pTalExecutionId, JoinPoint point) {
      // No Connection is involved; the internal layer resolves the status from the execution id
      // alone.
      return target.mProgrammingInternal.requestExecutionStatus(pTalExecutionId);
   }

   private static final Object requestExecutionStatusWithLogging(ProgrammingBF target, String pTalExecutionId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestExecutionStatusBody(target, pTalExecutionId, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final TAL cancelBody(ProgrammingBF target, String pTalExecutionId, JoinPoint point) {
      // Forwards only the execution id. Any change to the TAL's state is made by the internal
      // cancel.
      return target.mProgrammingInternal.cancel(pTalExecutionId);
   }

   private static final Object cancelWithLogging(ProgrammingBF target, String pTalExecutionId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = cancelBody(target, pTalExecutionId, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final TAL joinBody(ProgrammingBF target, String pTalExecutionId, JoinPoint point) {
      return target.mProgrammingInternal.join(pTalExecutionId);
   }

   private static final Object joinWithLogging(ProgrammingBF target, String pTalExecutionId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = joinBody(target, pTalExecutionId, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final TAL joinWaitBody(ProgrammingBF target, String pTalExecutionId, long pWaitMillis, JoinPoint point) {
      // Passes the wait time through unchanged. No range check is made here, so zero or negative
      // values reach the internal join as given.
      return target.mProgrammingInternal.join(pTalExecutionId, pWaitMillis);
   }

   private static final Object joinWaitWithLogging(ProgrammingBF target, String pTalExecutionId, long pWaitMillis, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = joinWaitBody(target, pTalExecutionId, pWaitMillis, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void releaseBody(ProgrammingBF target, String pTalExecutionId, JoinPoint point) {
      // Has no result; the wrapper supplies null as its Object return value.
      target.mProgrammingInternal.release(pTalExecutionId);
   }

   private static final Object releaseWithLogging(ProgrammingBF target, String pTalExecutionId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         releaseBody(target, pTalExecutionId, pProceedingJoinPoint);
         // Set explicitly so that a void operation still returns a defined value from the
         // Object-typed wrapper.
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final Map executeAsamJobBody(ProgrammingBF target, Connection pConnection, ECUIdentifier pECUIdentifier, String pJobID, Map pInputParameter, JoinPoint point) {
      // The job id and input map are forwarded without checks; the internal executeASAMJob
      // interprets them.
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      return target.mProgrammingInternal.executeASAMJob(connectionInternal, pECUIdentifier, pJobID, pInputParameter);
   }

   private static final Object executeAsamJobWithLogging(ProgrammingBF target, Connection pConnection, ECUIdentifier pECUIdentifier, String pJobID, Map pInputParameter, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = executeAsamJobBody(target, pConnection, pECUIdentifier, pJobID, pInputParameter, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final SWTAction requestSwtStatusEcuBody(ProgrammingBF target, Connection pConnection, ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      return target.mProgrammingInternal.requestSWTStatus(connectionInternal, pECU, pSWID, pPeriodicalCheck);
   }

   private static final Object requestSwtStatusEcuWithLogging(ProgrammingBF target, Connection pConnection, ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestSwtStatusEcuBody(target, pConnection, pECU, pSWID, pPeriodicalCheck, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final SWTAction requestSwtStatusSvtBody(ProgrammingBF target, Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // The four-argument SVT form is implemented by the five-argument internal call with the FSC
      // flag fixed to false.
      return target.mProgrammingInternal.requestSWTStatus(connectionInternal, pSVT, pSWID, pPeriodicalCheck, false);
   }

   private static final Object requestSwtStatusSvtWithLogging(ProgrammingBF target, Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestSwtStatusSvtBody(target, pConnection, pSVT, pSWID, pPeriodicalCheck, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final SWTAction requestSwtStatusFscBody(ProgrammingBF target, Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCGetEnabled, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Unlike the SVT Body above, the FSC flag here is the caller's choice.
      return target.mProgrammingInternal.requestSWTStatus(connectionInternal, pSVT, pSWID, pPeriodicalCheck, pFSCGetEnabled);
   }

   private static final Object requestSwtStatusFscWithLogging(ProgrammingBF target, Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCGetEnabled, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestSwtStatusFscBody(target, pConnection, pSVT, pSWID, pPeriodicalCheck, pFSCGetEnabled, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final SWTAction requestSwtStatusConnBody(ProgrammingBF target, Connection pConnection, boolean pPeriodicalCheck, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Only the connection and the flag are forwarded; no ECU or application id is selected.
      return target.mProgrammingInternal.requestSWTStatus(connectionInternal, pPeriodicalCheck);
   }

   private static final Object requestSwtStatusConnWithLogging(ProgrammingBF target, Connection pConnection, boolean pPeriodicalCheck, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestSwtStatusConnBody(target, pConnection, pPeriodicalCheck, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void msmBatchUpdateGenerateAndStoreTSLAndDistributeKeysBody(ProgrammingBF target, Connection pConnection, boolean pComplete, SVT pSVTIst, SVT pSVTSoll, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Both SVTs are forwarded in the order received, pSVTIst first and then pSVTSoll. Nothing is
      // returned, so the wrapper returns null once this completes.
      target.mProgrammingInternal.msmBatchUpdateGenerateAndStoreTSLAndDistributeKeys(connectionInternal, pComplete, pSVTIst, pSVTSoll);
   }

   private static final Object msmBatchUpdateGenerateAndStoreTSLAndDistributeKeysWithLogging(ProgrammingBF target, Connection pConnection, boolean pComplete, SVT pSVTIst, SVT pSVTSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         msmBatchUpdateGenerateAndStoreTSLAndDistributeKeysBody(target, pConnection, pComplete, pSVTIst, pSVTSoll, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void msmF310GenerateAndStoreTSLBody(ProgrammingBF target, Connection pConnection, StandardSVT pSVT, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Forwards the StandardSVT unchanged; the internal method returns nothing.
      target.mProgrammingInternal.msmF310GenerateAndStoreTSL(connectionInternal, pSVT);
   }

   private static final Object msmF310GenerateAndStoreTSLWithLogging(ProgrammingBF target, Connection pConnection, StandardSVT pSVT, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         msmF310GenerateAndStoreTSLBody(target, pConnection, pSVT, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprintBody(ProgrammingBF target, Connection pConnection, StandardSVT pSVTSoll, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Forwards only the target SVT; the internal call returns nothing, so the wrapper yields
      // null.
      target.mProgrammingInternal.msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprint(connectionInternal, pSVTSoll);
   }

   private static final Object msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprintWithLogging(ProgrammingBF target, Connection pConnection, StandardSVT pSVTSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprintBody(target, pConnection, pSVTSoll, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final MSMResultF40 msmF40ExchangeAndCheckFingerprintsBody(ProgrammingBF target, Connection pConnection, StandardSVT pSVTSoll, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // The MSMResultF40 from the internal layer is returned as is, and the public method casts it
      // back from Object.
      return target.mProgrammingInternal.msmF40ExchangeAndCheckFingerprints(connectionInternal, pSVTSoll);
   }

   private static final Object msmF40ExchangeAndCheckFingerprintsWithLogging(ProgrammingBF target, Connection pConnection, StandardSVT pSVTSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = msmF40ExchangeAndCheckFingerprintsBody(target, pConnection, pSVTSoll, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final F25SignalKeyVerificationResult msmF25CheckMsmSystemInitialisationBody(ProgrammingBF target, Connection pConnection, List pDiagAdrs, StandardSVT pSVTSoll, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // The diagnostic address list is forwarded raw and without checks, so an empty or null list
      // goes through as given.
      return target.mProgrammingInternal.msmF25CheckMsmSystemInitialisation(connectionInternal, pDiagAdrs, pSVTSoll);
   }

   private static final Object msmF25CheckMsmSystemInitialisationWithLogging(ProgrammingBF target, Connection pConnection, List pDiagAdrs, StandardSVT pSVTSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = msmF25CheckMsmSystemInitialisationBody(target, pConnection, pDiagAdrs, pSVTSoll, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final F50SignalKeyDeployResult msmF50DistributeVehicleKeyBody(ProgrammingBF target, Connection pConnection, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Needs only the connection; the F50SignalKeyDeployResult comes straight from the internal
      // call.
      return target.mProgrammingInternal.msmF50DistributeVehicleKey(connectionInternal);
   }

   private static final Object msmF50DistributeVehicleKeyWithLogging(ProgrammingBF target, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = msmF50DistributeVehicleKeyBody(target, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final MSMResultF11 msmF11ReadStatusBody(ProgrammingBF target, Connection pConnection, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Reads the status with nothing but the connection. The declared PSdZRuntimeException is
      // documented on the public method.
      return target.mProgrammingInternal.msmF11ReadStatus(connectionInternal);
   }

   private static final Object msmF11ReadStatusWithLogging(ProgrammingBF target, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = msmF11ReadStatusBody(target, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final MSMResult msmF310CheckStoreTSLBody(ProgrammingBF target, Connection pConnection, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Takes no SVT, unlike msm_F310_generateAndStoreTSL; only the unwrapped connection is
      // forwarded.
      return target.mProgrammingInternal.msmF310CheckStoreTSL(connectionInternal);
   }

   private static final Object msmF310CheckStoreTSLWithLogging(ProgrammingBF target, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = msmF310CheckStoreTSLBody(target, pConnection, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final SWTDiagServiceResult callSwtDiagServiceBody(ProgrammingBF target, Connection pConnection, ECUIdentifier pECUIdentifier, SWTDiagServices pService, Map pParams, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // This Body does not use mProgrammingInternal; the SWT diagnostic service is fetched from
      // the Registry by the connection's session data. getConnectionSessionData is called directly
      // on the unwrapped connection, not through the null-tolerant helper above.
      SwtDiagServicesBCI diagCommunicationManager = Registry.getInstance().get(SwtDiagServicesBCI.class, connectionInternal.getConnectionSessionData());
      // The application id and certificate type are read before the switch for every service, even
      // those that ignore them. A missing key gives null, a null map fails here with a
      // NullPointerException, and a value of the wrong type fails the cast with a
      // ClassCastException.
      SWTApplicationID applicationId = (SWTApplicationID)pParams.get(SWTDiagServiceParams.ParamSWID);
      String certificateType = (String)pParams.get(SWTDiagServiceParams.ParamCertificateType);
      // Chooses the diagnostic call by the service code. For example, SWTStoreCert reads the
      // certificate bytes from ParamCertificate and stores them with the application id and
      // certificate type read above.
      switch(pService.getService()) {
      case SWTDiagServices.SWTGetSigSID:
         return diagCommunicationManager.requestSID(pECUIdentifier, applicationId);
      case SWTDiagServices.SWTPeriodicalCheck:
         return diagCommunicationManager.periodicalCheck(pECUIdentifier, applicationId);
      case SWTDiagServices.SWTGetCert:
         return diagCommunicationManager.requestCertificate(pECUIdentifier, applicationId, certificateType);
      case SWTDiagServices.SWTCheckCert:
         return diagCommunicationManager.checkCertificate(pECUIdentifier, applicationId, certificateType);
      case SWTDiagServices.SWTStoreCert:
         // Byte payloads are read only inside the case that needs them, so other services never
         // touch ParamCertificate, ParamFSC or ParamVIN.
         byte[] certificate = (byte[])pParams.get(SWTDiagServiceParams.ParamCertificate);
         return diagCommunicationManager.storeCertificate(pECUIdentifier, applicationId, certificate, certificateType);
      case SWTDiagServices.SWTGetFSC:
         return diagCommunicationManager.requestFsc(pECUIdentifier, applicationId);
      case SWTDiagServices.SWTStoreFSC:
         byte[] fsc = (byte[])pParams.get(SWTDiagServiceParams.ParamFSC);
         return diagCommunicationManager.storeFsc(pECUIdentifier, applicationId, fsc);
      case SWTDiagServices.SWTCheckFSC:
         return diagCommunicationManager.checkFsc(pECUIdentifier, applicationId);
      case SWTDiagServices.SWTDisableFSC:
         return diagCommunicationManager.disableFsc(pECUIdentifier, applicationId);
      case SWTDiagServices.SWTGetStatus:
         // SWTGetStatus and SWTGetKeyFactor address only the ECU; the application id read above is
         // not passed on.
         return diagCommunicationManager.requestStatus(pECUIdentifier);
      case SWTDiagServices.SWTGetKeyFactor:
         return diagCommunicationManager.requestKeyFactor(pECUIdentifier);
      case SWTDiagServices.SWTGetSoftwareIDFunctional:
         // Needs neither an ECU nor an application id, so both values read above are ignored for
         // this service.
         return diagCommunicationManager.requestSoftwareId();
      case SWTDiagServices.SWTReadDataByIdentifierVIN:
         return diagCommunicationManager.requestVin(pECUIdentifier);
      case SWTDiagServices.SWTWriteDataByIdentifierVIN:
         byte[] vin = (byte[])pParams.get(SWTDiagServiceParams.ParamVIN);
         return diagCommunicationManager.writeVin(pECUIdentifier, vin);
      default:
         // Any service code without a case here is reported as a PSdZStateException carrying
         // UNSUPPORTED_SWT_SERVICE__ and the requested service object. A new service code
         // therefore needs its own case before it can be called.
         throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_SWT_SERVICE__, new Object[]{pService});
      }
   }

   private static final Object callSwtDiagServiceWithLogging(ProgrammingBF target, Connection pConnection, ECUIdentifier pECUIdentifier, SWTDiagServices pService, Map pParams, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = callSwtDiagServiceBody(target, pConnection, pECUIdentifier, pService, pParams, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final TAL executionTimeEstimateBody(ProgrammingBF target, Connection pConnection, TAL pTAL, boolean pParallel, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // The TAL and the parallel flag go to the internal estimate unchanged, and the TAL it
      // returns is passed back.
      return target.mProgrammingInternal.getExecutionTimeEstimate(connectionInternal, pTAL, pParallel);
   }

   private static final Object getExecutionTimeEstimateWithLogging(ProgrammingBF target, Connection pConnection, TAL pTAL, boolean pParallel, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = executionTimeEstimateBody(target, pConnection, pTAL, pParallel, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void requestBackupdataBody(ProgrammingBF target, String pTALExecutionID, File pTargetDir, JoinPoint point) {
      // Forwards the directory as given. Whether it must exist is decided by the internal
      // requestBackupdata.
      target.mProgrammingInternal.requestBackupdata(pTALExecutionID, pTargetDir);
   }

   private static final Object requestBackupdataWithLogging(ProgrammingBF target, String pTALExecutionID, File pTargetDir, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         requestBackupdataBody(target, pTALExecutionID, pTargetDir, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final String executeHddUpdateBody(ProgrammingBF target, Connection pConnection, TAL pTAL, FA pFA, VIN pVIN, TALExecutionConfig pTalExecutionConfig, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Unlike executeAsyncBody, no coding type check is made; the configuration reaches the
      // internal HDD update as given.
      return target.mProgrammingInternal.executeHDDUpdate(connectionInternal, pTAL, pFA, pVIN, pTalExecutionConfig);
   }

   private static final Object executeHddUpdateWithLogging(ProgrammingBF target, Connection pConnection, TAL pTAL, FA pFA, VIN pVIN, TALExecutionConfig pTalExecutionConfig, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = executeHddUpdateBody(target, pConnection, pTAL, pFA, pVIN, pTalExecutionConfig, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final TAL requestHddUpdateStatusBody(ProgrammingBF target, String pTALExecutionID, JoinPoint point) {
      // Resolved by execution id alone, with no connection unwrapping.
      return target.mProgrammingInternal.requestHDDUpdateStatus(pTALExecutionID);
   }

   private static final Object requestHddUpdateStatusWithLogging(ProgrammingBF target, String pTALExecutionID, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestHddUpdateStatusBody(target, pTALExecutionID, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final List checkCounterBody(ProgrammingBF target, Connection pConnection, TAL pTAL, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Returns the internal list unchanged; the public method restores its element type with an
      // unchecked cast.
      return target.mProgrammingInternal.checkProgrammingCounter(connectionInternal, pTAL);
   }

   private static final Object checkProgrammingCounterWithLogging(ProgrammingBF target, Connection pConnection, TAL pTAL, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = checkCounterBody(target, pConnection, pTAL, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final boolean checkPowerBody(ProgrammingBF target, Connection pConnection, TAL pTAL, boolean pParallel, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Returns a primitive boolean, which the wrapper must box before it can return it as Object.
      return target.mProgrammingInternal.checkProgrammingPower(connectionInternal, pTAL, pParallel);
   }

   private static final Object checkProgrammingPowerWithLogging(ProgrammingBF target, Connection pConnection, TAL pTAL, boolean pParallel, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         // A false from checkPowerBody is stored here as Boolean.FALSE, and the public method
         // unboxes it again.
         result = Conversions.booleanObject(checkPowerBody(target, pConnection, pTAL, pParallel, pProceedingJoinPoint));
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final Map requestSwtStatusBytesBody(ProgrammingBF target, Connection pConnection, List pECUIdentifier, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // The ECU list goes to the internal requestSwtStatusAsByteArray unchanged. The map of byte
      // arrays per diagnostic address is returned without being copied here.
      return target.mProgrammingInternal.requestSwtStatusAsByteArray(connectionInternal, pECUIdentifier);
   }

   private static final Object requestSwtStatusAsByteArrayWithLogging(ProgrammingBF target, Connection pConnection, List pECUIdentifier, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestSwtStatusBytesBody(target, pConnection, pECUIdentifier, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final Map checkPreConditionsBody(ProgrammingBF target, Connection pConnection, List pEcusToCheckPreConditions, JoinPoint point) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // The precondition service comes from the Registry rather than mProgrammingInternal, keyed
      // by the unwrapped connection's session data.
      ProgrammingPreconditionBCI progrPrecondBci = getProgrammingPreconditionBci(connectionInternal);
      // The ECU list is passed as given. The returned map's lists hold transfer objects that are
      // not yet in the public form.
      Map failedProgrammingPreConditions = progrPrecondBci.requestProgrammingPreConditions(pEcusToCheckPreConditions);
      // Converted to the public CTO form; the result has the same keys and list sizes as the map
      // returned above.
      Map<ECUIdentifier, List<ProgrammingPreConditionCto>> preconditionCheckResult = target.createPrecondCtoFromPrecondTo(failedProgrammingPreConditions);
      return preconditionCheckResult;
   }

   private static final Object checkProgrammingPreConditionsWithLogging(ProgrammingBF target, Connection pConnection, List pEcusToCheckPreConditions, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();

      try {
         result = checkPreConditionsBody(target, pConnection, pEcusToCheckPreConditions, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.getMEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static void initJoinPoints() {
      // Every descriptor below is made by this one Factory for this class, and each static
      // StaticPart field is assigned exactly once in this method.
      Factory factory = new Factory("ProgrammingBF.java", ProgrammingBF.class);
      // Each makeMethodSig call gives the modifiers, method name, declaring type, colon-separated
      // parameter types, matching parameter names, declared exception types and return type. The
      // argument lists built in the public methods must line up one-to-one with these types and
      // names.
      executeAsyncPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "executeAsync", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.FDL:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.tal.TALExecutionConfig", "pConnection:pTAL:pSVTSoll:pFA:pFDL:pVIN:pTALExecutionConfig", "", "java.lang.String"), 64);
      // Generic parameters are recorded by their erased type, so the SGBMID-to-NCD map appears as
      // java.util.Map.
      executeAsyncNcdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "executeAsync", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.VIN:java.util.Map:com.torvatec.psdz.api.data.tal.TALExecutionConfig", "pConnection:pTAL:pSVTSoll:pVIN:pMapSgbmidToNcd:pTALExecutionConfig", "", "java.lang.String"), 74);
      requestSwtStatusFscPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWTStatus", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.swt.SWTApplicationID:boolean:boolean", "pConnection:pSVT:pSWID:pPeriodicalCheck:pFSCGetEnabled", "", "com.torvatec.psdz.api.data.swt.SWTAction"), 134);
      requestSwtStatusConnPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWTStatus", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:boolean", "pConnection:pPeriodicalCheck", "", "com.torvatec.psdz.api.data.swt.SWTAction"), 143);
      msmBatchUpdatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:boolean:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.SVT", "pConnection:pComplete:pSVTIst:pSVTSoll", "", "void"), 150);
      msmF310GenerateAndStoreTslPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F310_generateAndStoreTSL", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pSVT", "", "void"), 159);
      msmF30DistributeCommunicationKeyPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pSVTSoll", "", "void"), 166);
      msmF40ExchangeAndCheckFingerprintsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F40_ExchangeAndCheckFingerprints", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pSVTSoll", "", "com.torvatec.psdz.api.data.msm.MSMResultF40"), 175);
      msmF25CheckMsmSystemInitialisationPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F25_checkMsmSystemInitialisation", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:java.util.List:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pDiagAdrs:pSVTSoll", "", "com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult"), 183);
      msmF50DistributeVehicleKeyPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F50_distributeVehicleKey", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult"), 191);
      // The only descriptor with a non-empty exception list, matching the throws clause of
      // msm_F11_readStatus.
      msmF11ReadStatusPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F11_readStatus", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection", "pConnection", "com.torvatec.psdz.api.exceptions.PSdZRuntimeException", "com.torvatec.psdz.api.data.msm.MSMResultF11"), 198);
      msmF310CheckStoreTslPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F310_checkStoreTSL", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.MSMResult"), 205);
      requestExecutionStatusPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestExecutionStatus", "com.torvatec.psdz.facade.ProgrammingBF", "java.lang.String", "pTalExecutionId", "", "com.torvatec.psdz.api.data.tal.TAL"), 85);
      callSwtDiagServicePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "callSWTDiagService", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.swt.SWTDiagServices:java.util.Map", "pConnection:pECUIdentifier:pService:pParams", "", "com.torvatec.psdz.api.data.swt.SWTDiagServiceResult"), 212);
      executionTimeEstimatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getExecutionTimeEstimate", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:boolean", "pConnection:pTAL:pParallel", "", "com.torvatec.psdz.api.data.tal.TAL"), 262);
      requestBackupdataPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestBackupdata", "com.torvatec.psdz.facade.ProgrammingBF", "java.lang.String:java.io.File", "pTALExecutionID:pTargetDir", "", "void"), 269);
      executeHddUpdatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "executeHDDUpdate", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.tal.TALExecutionConfig", "pConnection:pTAL:pFA:pVIN:pTalExecutionConfig", "", "java.lang.String"), 274);
      requestHddUpdateStatusPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestHDDUpdateStatus", "com.torvatec.psdz.facade.ProgrammingBF", "java.lang.String", "pTALExecutionID", "", "com.torvatec.psdz.api.data.tal.TAL"), 282);
      checkProgrammingCounterPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkProgrammingCounter", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL", "pConnection:pTAL", "", "java.util.List"), 287);
      checkProgrammingPowerPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkProgrammingPower", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:boolean", "pConnection:pTAL:pParallel", "", "boolean"), 294);
      requestSwtStatusAsByteArrayPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSwtStatusAsByteArray", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:java.util.List", "pConnection:pECUIdentifier", "", "java.util.Map"), 311);
      checkProgrammingPreConditionsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkProgrammingPreConditions", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:java.util.List", "pConnection:pEcusToCheckPreConditions", "", "java.util.Map"), 318);
      cancelPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancel", "com.torvatec.psdz.facade.ProgrammingBF", "java.lang.String", "pTalExecutionId", "", "com.torvatec.psdz.api.data.tal.TAL"), 90);
      joinPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "join", "com.torvatec.psdz.facade.ProgrammingBF", "java.lang.String", "pTalExecutionId", "", "com.torvatec.psdz.api.data.tal.TAL"), 95);
      // Differs from joinPart only by the added long parameter.
      joinWaitPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "join", "com.torvatec.psdz.facade.ProgrammingBF", "java.lang.String:long", "pTalExecutionId:pWaitMillis", "", "com.torvatec.psdz.api.data.tal.TAL"), 100);
      releasePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "release", "com.torvatec.psdz.facade.ProgrammingBF", "java.lang.String", "pTalExecutionId", "", "void"), 105);
      executeAsamJobPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "executeASAMJob", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:java.lang.String:java.util.Map", "pConnection:pECUIdentifier:pJobID:pInputParameter", "", "java.util.Map"), 110);
      requestSwtStatusEcuPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWTStatus", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.swt.SWTApplicationID:boolean", "pConnection:pECU:pSWID:pPeriodicalCheck", "", "com.torvatec.psdz.api.data.swt.SWTAction"), 118);
      // The order of assignment here does not matter, because no descriptor depends on another.
      // What matters is that each field is set before its public method first runs.
      requestSwtStatusSvtPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWTStatus", "com.torvatec.psdz.facade.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.swt.SWTApplicationID:boolean", "pConnection:pSVT:pSWID:pPeriodicalCheck", "", "com.torvatec.psdz.api.data.swt.SWTAction"), 126);
   }

   /**
    * Same rules as the executeAsync overload with NCDs: the map must be given and the coding type
    * must be NCD_PROVIDED. Each request keeps its CAFD and BTLD.
    */
   @Override
   public String executeAsyncNcdProvided(Connection pConnection, TAL pTAL, SVT pSVTSoll, VIN pVIN,
         Map<RequestNcdEto, NCD> pRequestNcdToNcd, TALExecutionConfig pTALExecutionConfig) {
      // The map is checked before the coding type. A null TALExecutionConfig fails on
      // getCodingType with a NullPointerException instead of a precondition error.
      Precondition.notNull(pRequestNcdToNcd, "pRequestNcdToNcd");
      Precondition.check(pTALExecutionConfig.getCodingType() == CodingType.NCD_PROVIDED, "CodingType");
      // The public RequestNcdEto keys are translated into internal RequestNcd keys in a new map.
      // Values are carried over unchanged, and the caller's map is only read.
      Map<RequestNcd, NCD> ncds = new HashMap<>();
      for (Entry<RequestNcdEto, NCD> entry : pRequestNcdToNcd.entrySet()) {
         RequestNcdEto request = entry.getKey();
         // A request without a BTLD becomes a CAFD-only RequestNcd; for example, CAFD c with BTLD
         // null maps to new RequestNcd(c). If two requests translate to equal RequestNcd keys, the
         // one iterated later replaces the earlier one in the HashMap.
         ncds.put(request.getBtld() == null ? new RequestNcd(request.getCafd())
               : new RequestNcd(request.getCafd(), request.getBtld()), entry.getValue());
      }
      // This method bypasses the JoinPoint and logging wrappers, so it writes no before, after or
      // throwable log entries and raises no warn event.
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      // Reaches the same internal executeAsync signature as executeAsyncNcdBody, but the map
      // carries RequestNcd keys instead of SGBMID keys.
      return mProgrammingInternal.executeAsync(connectionInternal, pTAL, pSVTSoll, pVIN, ncds, pTALExecutionConfig);
   }

   /**
    * The BAT HAF ECU is the ECU of the SVT whose base variant contains "BAT"; an SVT without one
    * is a state error.
    */
   @Override
   public GenericPsdzResult<BatHafSwitch1StatusCto> requestBatHafSwitch1Status(Connection pConnection, SVT pSvt) {
      // Checked before the ECU scan, so a null SVT is reported by name rather than as a
      // NullPointerException from getECUList.
      Precondition.notNull(pSvt, "pSvt");
      ECUIdentifier batHaf = null;
      for (com.torvatec.psdz.api.data.ecu.ECU ecu : pSvt.getECUList()) {
         // The match is a case-sensitive substring test, ECUs with a null base variant are
         // skipped, and the first match in list order wins. With base variants [null, "ABC",
         // "XBATY", "BAT2"], the ECU with "XBATY" is chosen and the loop stops.
         if (ecu.getBaseVariant() != null && ecu.getBaseVariant().contains("BAT")) {
            batHaf = ecu.getPrimaryKey();
            break;
         }
      }
      // Stops before any service lookup, so the service is never called without a target ECU.
      if (batHaf == null) {
         throw new PSdZStateException("P_2_1", 0, "SVT contains no BAT HAF ECU", -1);
      }
      // Like checkProgrammingPreConditions, the service comes from the Registry, resolved by the
      // connection's session data through the null-tolerant helper.
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
      RequestBatHafSwitch1StatusBCI service = Registry.getInstance()
            .get(RequestBatHafSwitch1StatusBCI.class, getConnectionSessionData(connectionInternal));
      // Only the found ECU's identifier is sent; the SVT is not used after the scan.
      BatHafSwitch1Status status = service.requestBatHafSwitch1Status(batHaf);
      // Pairs the status, mapped to its public CTO, with a status set built from the failures the
      // service reported. A caller thus gets both the switch status and any failure responses in
      // one result object.
      return new GenericPsdzResult<>(BatHafSwitch1StatusMapper.INSTANCE.mapToCto(status),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(status.getFailures()));
   }
}
