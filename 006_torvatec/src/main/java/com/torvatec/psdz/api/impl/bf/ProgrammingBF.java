/*
 * Exposes the Programming operations by handing each call to a ProgrammingInternal delegate, with
 * every call routed through one fixed logging path built on the AspectJ runtime. Each public
 * method packs its arguments into a join point made from a static signature record, then calls a
 * private static ...WithLogging method for that operation. That method logs the call, runs the
 * matching ...Body method and logs again on success. Every body that takes a Connection first
 * converts it with ConnectionBF.unwrapConnectionInternal, and all bodies then call the delegate.
 * On any Throwable the wrapper logs it, raises a warning event when it is a PSdZRuntimeException,
 * and rethrows it unchanged. The static ajc$tjp_ records are filled during class initialization,
 * which the JVM completes before any instance exists, so they are set before any public method
 * reads them.
 */
package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMF310Result;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.ProgrammingInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;
import com.torvatec.psdz.api.macros.PrePostProcessingHandler;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Facade over {@link ProgrammingInternal}; every call is wrapped with the woven logging advice of
 * {@link APILoggingAspect} (log before, log after, log and report exceptions).
 */
public class ProgrammingBF
implements Programming {
    /**
     * Delegate that does the real work, assigned only in the constructor and read by every ...Body
     * method through the ProgrammingBF instance passed in. The constructor does not check it for
     * null. A null here therefore fails inside the try block of the calling ...WithLogging method,
     * where it is logged through ThrowableLogger and rethrown, rather than failing at
     * construction.
     */
    private ProgrammingInternal mProgrammingInternal;
    /**
     * Static signature records, one per public method, filled once by ajc$preClinit and shared by
     * all instances. ajc$tjp_0 and ajc$tjp_1 describe the two executeAsync overloads. ajc$tjp_2 to
     * ajc$tjp_6 describe requestExecutionStatus, cancel, the untimed and timed join, and release.
     * ajc$tjp_7 describes executeASAMJob, and ajc$tjp_8 to ajc$tjp_11 describe the four
     * requestSWTStatus overloads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    /**
     * ajc$tjp_12 to ajc$tjp_19 cover the msm_ methods in the order they are declared below: batch
     * update, F310 generate, F30 with F40 fingerprint, F40 exchange, F25 check, F50 distribute,
     * F11 read status and F310 check.
     */
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * ajc$tjp_20 to ajc$tjp_26 cover callSWTDiagService, getExecutionTimeEstimate,
     * requestBackupdata, executeHDDUpdate, requestHDDUpdateStatus, checkProgrammingCounter and
     * checkProgrammingPower. The fields are listed in text order of their names, so ajc$tjp_10
     * comes before ajc$tjp_2. Only the numeric suffix links a field to its method.
     */
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;

    /**
     * Stores the delegate and nothing else. All join point signatures are static, so no
     * per-instance setup is needed.
     */
    public ProgrammingBF(ProgrammingInternal pProgrammingInternal) {
        this.mProgrammingInternal = pProgrammingInternal;
    }

    /**
     * Variant that also carries a PrePostProcessingHandler. It returns the String that the
     * delegate's eight-argument executeAsync produces, passed back unchanged apart from the cast
     * from the wrapper's Object result.
     */
    public String executeAsync(Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfig pTALExecutionConfig, PrePostProcessingHandler pPrePostProcessingHandler) {
        Connection connection = pConnection;
        TAL tal = pTAL;
        SVT svt = pSVTSoll;
        FA fa = pFA;
        FDL fdl = pFDL;
        VIN vin = pVIN;
        TALExecutionConfig executionConfig = pTALExecutionConfig;
        PrePostProcessingHandler prePostProcessingHandler = pPrePostProcessingHandler;
        // Eight arguments exceed the fixed-arity Factory.makeJP overloads, so they go into an
        // Object array. Keep the array in the same order as the parameter types and names recorded
        // in ajc$tjp_0, so each value lines up with its declared name.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{connection, tal, svt, fa, fdl, vin, executionConfig, prePostProcessingHandler});
        // The same object is passed twice, once as a JoinPoint and once cast to
        // ProceedingJoinPoint. The cast holds because the AspectJ runtime's join point
        // implementation also implements ProceedingJoinPoint. APILoggingAspect.aspectOf() supplies
        // the aspect instance.
        return (String)ProgrammingBF.executeAsyncWithLogging(this, connection, tal, svt, fa, fdl, vin, executionConfig, prePostProcessingHandler, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Same flow as the handler variant, but with no PrePostProcessingHandler. Java chooses between
     * the two executeAsyncWithLogging overloads by argument count, so this call reaches the
     * seven-argument executeAsyncBody.
     */
    @Override
    public String executeAsync(Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfig pTALExecutionConfig) {
        Connection connection = pConnection;
        TAL tal = pTAL;
        SVT svt = pSVTSoll;
        FA fa = pFA;
        FDL fdl = pFDL;
        VIN vin = pVIN;
        TALExecutionConfig executionConfig = pTALExecutionConfig;
        // Uses ajc$tjp_1, not ajc$tjp_0, so the join point describes this seven-parameter
        // signature rather than the eight-parameter one.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{connection, tal, svt, fa, fdl, vin, executionConfig});
        return (String)ProgrammingBF.executeAsyncWithLogging(this, connection, tal, svt, fa, fdl, vin, executionConfig, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Takes only an execution id and no Connection, so its body calls the delegate without an
     * unwrap step. A single argument uses the one-argument Factory.makeJP overload instead of an
     * array.
     */
    @Override
    public TAL requestExecutionStatus(String pTalExecutionId) {
        String talExecutionId = pTalExecutionId;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, talExecutionId);
        return (TAL)ProgrammingBF.requestExecutionStatusWithLogging(this, talExecutionId, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Returns the TAL that the delegate's cancel hands back. As with the other id-only calls, the
     * delegate call is the only work inside the logged try block.
     */
    @Override
    public TAL cancel(String pTalExecutionId) {
        String talExecutionId = pTalExecutionId;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, talExecutionId);
        return (TAL)ProgrammingBF.cancelWithLogging(this, talExecutionId, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Untimed join. Both join overloads call a method named joinWithLogging, and the presence or
     * absence of the long parameter decides which body runs: joinBody here, joinWaitBody for the
     * timed form.
     */
    @Override
    public TAL join(String pTalExecutionId) {
        String talExecutionId = pTalExecutionId;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, talExecutionId);
        return (TAL)ProgrammingBF.joinWithLogging(this, talExecutionId, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Worked trace: join("x", 5000) builds a join point from ajc$tjp_5 with the arguments "x" and
     * Long 5000. It then calls the long-taking joinWithLogging, which runs joinWaitBody and
     * finally mProgrammingInternal.join("x", 5000).
     */
    @Override
    public TAL join(String pTalExecutionId, long pWaitMillis) {
        String talExecutionId = pTalExecutionId;
        long waitMillis = pWaitMillis;
        // The primitive wait is boxed with Conversions.longObject because join point arguments are
        // Objects. The original long, not the boxed copy, is what travels on to the delegate.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, talExecutionId, Conversions.longObject(waitMillis));
        return (TAL)ProgrammingBF.joinWithLogging(this, talExecutionId, waitMillis, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Void method, so releaseWithLogging returns null and the result is dropped here. Failures
     * still reach the caller, because the wrapper rethrows whatever the delegate throws.
     */
    @Override
    public void release(String pTalExecutionId) {
        String talExecutionId = pTalExecutionId;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, talExecutionId);
        ProgrammingBF.releaseWithLogging(this, talExecutionId, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Passes the job id and input map through unchanged. The Object result is cast to a raw Map,
     * so the String keys of the returned map are not checked at run time.
     */
    @Override
    public Map<String, Object> executeASAMJob(Connection pConnection, ECUIdentifier pECUIdentifier, String pJobID, Map<String, ?> pInputParameter) {
        Connection connection = pConnection;
        ECUIdentifier ecuIdentifier = pECUIdentifier;
        String jobId = pJobID;
        Map<String, ?> inputParameter = pInputParameter;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{connection, ecuIdentifier, jobId, inputParameter});
        return (Map)ProgrammingBF.executeASAMJobWithLogging(this, connection, ecuIdentifier, jobId, inputParameter, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Overload that names the ECU directly by ECUIdentifier. The periodical-check flag is boxed
     * only for the join point array and is passed to the wrapper as a primitive. The wrapper's
     * ECUIdentifier parameter type selects the matching requestSWTStatusBody.
     */
    @Override
    public SWTAction requestSWTStatus(Connection pConnection, ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck) {
        Connection connection = pConnection;
        ECUIdentifier ecuIdentifier = pECU;
        SWTApplicationID swtApplicationId = pSWID;
        boolean periodicalCheck = pPeriodicalCheck;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{connection, ecuIdentifier, swtApplicationId, Conversions.booleanObject(periodicalCheck)});
        return (SWTAction)ProgrammingBF.requestSWTStatusWithLogging(this, connection, ecuIdentifier, swtApplicationId, periodicalCheck, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Same shape as the ECUIdentifier overload but takes an SVT. The static type of the second
     * argument alone routes the call to the SVT-taking wrapper and body. Changing that parameter
     * type therefore changes which delegate method runs.
     */
    @Override
    public SWTAction requestSWTStatus(Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck) {
        Connection connection = pConnection;
        SVT svt = pSVT;
        SWTApplicationID swtApplicationId = pSWID;
        boolean periodicalCheck = pPeriodicalCheck;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this, new Object[]{connection, svt, swtApplicationId, Conversions.booleanObject(periodicalCheck)});
        return (SWTAction)ProgrammingBF.requestSWTStatusWithLogging(this, connection, svt, swtApplicationId, periodicalCheck, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Adds the pFSCGetEnabled flag, which becomes the last argument of the delegate's
     * five-argument requestSWTStatus. The two booleans are boxed separately and sit at indexes 3
     * and 4 of the join point array.
     */
    @Override
    public SWTAction requestSWTStatus(Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCGetEnabled) {
        Connection connection = pConnection;
        SVT svt = pSVT;
        SWTApplicationID swtApplicationId = pSWID;
        boolean periodicalCheck = pPeriodicalCheck;
        boolean fscGetEnabled = pFSCGetEnabled;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this, new Object[]{connection, svt, swtApplicationId, Conversions.booleanObject(periodicalCheck), Conversions.booleanObject(fscGetEnabled)});
        return (SWTAction)ProgrammingBF.requestSWTStatusWithLogging(this, connection, svt, swtApplicationId, periodicalCheck, fscGetEnabled, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Overload with only a connection and the periodical-check flag. Two arguments fit the
     * two-argument Factory.makeJP overload, so no array is built.
     */
    @Override
    public SWTAction requestSWTStatus(Connection pConnection, boolean pPeriodicalCheck) {
        Connection connection = pConnection;
        boolean periodicalCheck = pPeriodicalCheck;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this, connection, Conversions.booleanObject(periodicalCheck));
        return (SWTAction)ProgrammingBF.requestSWTStatusWithLogging(this, connection, periodicalCheck, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Void call taking the pComplete flag and two SVTs. They travel in the order pSVTIst then
     * pSVTSoll through the join point, wrapper, body and delegate. Swapping them at any step would
     * swap them at the delegate.
     */
    @Override
    public void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(Connection pConnection, boolean pComplete, SVT pSVTIst, SVT pSVTSoll) {
        Connection connection = pConnection;
        boolean complete = pComplete;
        SVT svtIst = pSVTIst;
        SVT svtSoll = pSVTSoll;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this, new Object[]{connection, Conversions.booleanObject(complete), svtIst, svtSoll});
        ProgrammingBF.msm_batchUpdateGenerateAndStoreTSLAndDistributeKeysWithLogging(this, connection, complete, svtIst, svtSoll, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Takes a StandardSVT rather than a plain SVT. Returns the delegate's MSMF310Result after the
     * connection has been unwrapped inside the logged try block.
     */
    @Override
    public MSMF310Result msm_F310_generateAndStoreTSL(Connection pConnection, StandardSVT pSVT) {
        Connection connection = pConnection;
        StandardSVT standardSVT = pSVT;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this, connection, standardSVT);
        return (MSMF310Result)ProgrammingBF.msm_F310_generateAndStoreTSLWithLogging(this, connection, standardSVT, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Void, so as with the other void methods the wrapper yields null and only an exception
     * carries information back to the caller.
     */
    @Override
    public void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(Connection pConnection, StandardSVT pSVTSoll) {
        Connection connection = pConnection;
        StandardSVT standardSVT = pSVTSoll;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this, connection, standardSVT);
        ProgrammingBF.msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprintWithLogging(this, connection, standardSVT, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Returns the delegate's MSMResultF40, cast back from the wrapper's Object result. The
     * StandardSVT argument is passed as pSVTSoll all the way down.
     */
    @Override
    public MSMResultF40 msm_F40_ExchangeAndCheckFingerprints(Connection pConnection, StandardSVT pSVTSoll) {
        Connection connection = pConnection;
        StandardSVT standardSVT = pSVTSoll;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this, connection, standardSVT);
        return (MSMResultF40)ProgrammingBF.msm_F40_ExchangeAndCheckFingerprintsWithLogging(this, connection, standardSVT, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * The DiagAddress list goes to the delegate as passed. The body declares it as a raw List, so
     * its element types are not checked on the way through.
     */
    @Override
    public F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(Connection pConnection, List<DiagAddress> pDiagAdrs, StandardSVT pSVTSoll) {
        Connection connection = pConnection;
        List<DiagAddress> diagAddresses = pDiagAdrs;
        StandardSVT standardSVT = pSVTSoll;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{connection, diagAddresses, standardSVT});
        return (F25SignalKeyVerificationResult)ProgrammingBF.msm_F25_checkMsmSystemInitialisationWithLogging(this, connection, diagAddresses, standardSVT, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Connection-only call that returns the delegate's F50SignalKeyDeployResult. The single
     * argument uses the one-argument makeJP overload.
     */
    @Override
    public F50SignalKeyDeployResult msm_F50_distributeVehicleKey(Connection pConnection) {
        Connection connection = pConnection;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this, connection);
        return (F50SignalKeyDeployResult)ProgrammingBF.msm_F50_distributeVehicleKeyWithLogging(this, connection, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * The only method here that declares PSdZRuntimeException in its throws clause, and ajc$tjp_18
     * records that type in its signature. At run time it follows the same logging and
     * warning-event path as every other method.
     */
    @Override
    public MSMResultF11 msm_F11_readStatus(Connection pConnection) throws PSdZRuntimeException {
        Connection connection = pConnection;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, connection);
        return (MSMResultF11)ProgrammingBF.msm_F11_readStatusWithLogging(this, connection, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Connection-only check that returns the delegate's MSMResult through the wrapper's Object
     * result.
     */
    @Override
    public MSMResult msm_F310_checkStoreTSL(Connection pConnection) {
        Connection connection = pConnection;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_19, this, this, connection);
        return (MSMResult)ProgrammingBF.msm_F310_checkStoreTSLWithLogging(this, connection, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Chooses a diagnostic service through SWTDiagServices and forwards the parameter map keyed by
     * SWTDiagServiceParams as given. The body receives it as a raw Map.
     */
    @Override
    public SWTDiagServiceResult callSWTDiagService(Connection pConnection, ECUIdentifier pECUIdentifier, SWTDiagServices pService, Map<SWTDiagServiceParams, ?> pParams) {
        Connection connection = pConnection;
        ECUIdentifier ecuIdentifier = pECUIdentifier;
        SWTDiagServices service = pService;
        Map<SWTDiagServiceParams, ?> params = pParams;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this, new Object[]{connection, ecuIdentifier, service, params});
        return (SWTDiagServiceResult)ProgrammingBF.callSWTDiagServiceWithLogging(this, connection, ecuIdentifier, service, params, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Passes the TAL and the parallel flag to the delegate and returns the TAL the delegate
     * produces. The flag is boxed only for the join point.
     */
    @Override
    public TAL getExecutionTimeEstimate(Connection pConnection, TAL pTAL, boolean pParallel) {
        Connection connection = pConnection;
        TAL tal = pTAL;
        boolean parallel = pParallel;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this, new Object[]{connection, tal, Conversions.booleanObject(parallel)});
        return (TAL)ProgrammingBF.getExecutionTimeEstimateWithLogging(this, connection, tal, parallel, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Id-only void call with a target directory. No connection is involved, so nothing is
     * unwrapped and the File reaches the delegate unchanged.
     */
    @Override
    public void requestBackupdata(String pTALExecutionID, File pTargetDir) {
        String talExecutionId = pTALExecutionID;
        File targetDir = pTargetDir;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_22, this, this, talExecutionId, targetDir);
        ProgrammingBF.requestBackupdataWithLogging(this, talExecutionId, targetDir, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Ten arguments, five of them primitives boxed with Conversions for the join point. For
     * example, pTAMaxRepeat 3 becomes Integer 3 at index 6 of the array, while the int 3 itself
     * goes on to executeHDDUpdateWithLogging.
     */
    @Override
    public String executeHDDUpdate(Connection pConnection, TAL pTAL, FA pFA, VIN pVIN, boolean pDebugMode, boolean pStopOnError, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, String pHDDUpdateURL) {
        Connection connection = pConnection;
        TAL tal = pTAL;
        FA fa = pFA;
        VIN vin = pVIN;
        boolean debugMode = pDebugMode;
        boolean stopOnError = pStopOnError;
        int taMaxRepeat = pTAMaxRepeat;
        boolean step = pStep;
        boolean useFlaMode = pUseFlaMode;
        String hddUpdateUrl = pHDDUpdateURL;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_23, this, this, new Object[]{connection, tal, fa, vin, Conversions.booleanObject(debugMode), Conversions.booleanObject(stopOnError), Conversions.intObject(taMaxRepeat), Conversions.booleanObject(step), Conversions.booleanObject(useFlaMode), hddUpdateUrl});
        return (String)ProgrammingBF.executeHDDUpdateWithLogging(this, connection, tal, fa, vin, debugMode, stopOnError, taMaxRepeat, step, useFlaMode, hddUpdateUrl, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Id-only status query that returns the delegate's TAL. Its body has no unwrap step because no
     * Connection is taken.
     */
    @Override
    public TAL requestHDDUpdateStatus(String pTALExecutionID) {
        String talExecutionId = pTALExecutionID;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_24, this, this, talExecutionId);
        return (TAL)ProgrammingBF.requestHDDUpdateStatusWithLogging(this, talExecutionId, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Returns the delegate's list of ECUIdentifier values. The wrapper and body handle it as a raw
     * List, and this raw cast restores the element type only at compile time.
     */
    @Override
    public List<ECUIdentifier> checkProgrammingCounter(Connection pConnection, TAL pTAL) {
        Connection connection = pConnection;
        TAL tal = pTAL;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_25, this, this, connection, tal);
        return (List)ProgrammingBF.checkProgrammingCounterWithLogging(this, connection, tal, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * The only public method with a primitive return value, so its result has to cross the
     * Object-returning wrapper in boxed form.
     */
    @Override
    public boolean checkProgrammingPower(Connection pConnection, TAL pTAL, boolean pParallel) {
        Connection connection = pConnection;
        TAL tal = pTAL;
        boolean parallel = pParallel;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_26, this, this, new Object[]{connection, tal, Conversions.booleanObject(parallel)});
        // The body's boolean is boxed with Conversions.booleanObject inside the wrapper and
        // unboxed here with Conversions.booleanValue. Because it is boxed from a primitive, the
        // value reaching this unboxing is never null.
        return Conversions.booleanValue(ProgrammingBF.checkProgrammingPowerWithLogging(this, connection, tal, parallel, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint));
    }

    /**
     * Body for the handler variant: converts the public Connection to a ConnectionInternal and
     * calls the delegate. It runs inside the wrapper's try block, so a failure in
     * unwrapConnectionInternal is logged and rethrown like a failure of the delegate.
     */
    private static final String executeAsyncBody(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfig pTALExecutionConfig, PrePostProcessingHandler pPrePostProcessingHandler, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.executeAsync(connection, pTAL, pSVTSoll, pFA, pFDL, pVIN, pTALExecutionConfig, pPrePostProcessingHandler);
    }

    /**
     * Logging template that every ...WithLogging method repeats with only the body call changed.
     * It returns Object so that one shape serves String, TAL, list, map, void (null) and boxed
     * boolean results. The body is handed the ProceedingJoinPoint in its JoinPoint parameter.
     */
    private static final Object executeAsyncWithLogging(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfig pTALExecutionConfig, PrePostProcessingHandler pPrePostProcessingHandler, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        // The before-log sits outside the try block. An exception thrown by it reaches the caller
        // without passing through ThrowableLogger or the warning event.
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.executeAsyncBody(programmingBF, pConnection, pTAL, pSVTSoll, pFA, pFDL, pVIN, pTALExecutionConfig, pPrePostProcessingHandler, pProceedingJoinPoint);
            // The after-log runs only when the body returned normally. It is inside the try block,
            // so an exception from it is treated as a failure of the call and is logged by the
            // catch block.
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            // Catches Throwable, errors included, so every failure of the body or the after-log is
            // logged before leaving. Nothing is swallowed, because the same object is rethrown.
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            // Only PSdZRuntimeException gets the extra warning event; other throwables are just
            // logged and rethrown. The event manager comes from the aspect's mEventManagerInternal
            // field through the long accessor method.
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            // Rethrowing the caught object keeps its type and stack trace, so callers of the
            // public method see exactly what the delegate threw.
            throw throwable;
        }
    }

    /**
     * Seven-argument counterpart of the body above. It is identical except that no
     * PrePostProcessingHandler is passed to the delegate.
     */
    private static final String executeAsyncBody(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfig pTALExecutionConfig, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.executeAsync(connection, pTAL, pSVTSoll, pFA, pFDL, pVIN, pTALExecutionConfig);
    }

    /**
     * Same template as the eight-argument wrapper. Java picks it by arity from the seven-argument
     * executeAsync, and it calls the seven-argument body.
     */
    private static final Object executeAsyncWithLogging(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfig pTALExecutionConfig, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.executeAsyncBody(programmingBF, pConnection, pTAL, pSVTSoll, pFA, pFDL, pVIN, pTALExecutionConfig, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Delegates the id straight through. There is no Connection, so there is no unwrap step that
     * could fail before the delegate is reached.
     */
    private static final TAL requestExecutionStatusBody(ProgrammingBF programmingBF, String pTalExecutionId, JoinPoint thisJoinPoint) {
        return programmingBF.mProgrammingInternal.requestExecutionStatus(pTalExecutionId);
    }

    /**
     * Logging wrapper for requestExecutionStatus. The TAL leaves as Object, and the public method
     * casts it back.
     */
    private static final Object requestExecutionStatusWithLogging(ProgrammingBF programmingBF, String pTalExecutionId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.requestExecutionStatusBody(programmingBF, pTalExecutionId, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Forwards the id to the delegate's cancel and returns its TAL unchanged.
     */
    private static final TAL cancelBody(ProgrammingBF programmingBF, String pTalExecutionId, JoinPoint thisJoinPoint) {
        return programmingBF.mProgrammingInternal.cancel(pTalExecutionId);
    }

    /**
     * Logging wrapper for cancel, with the same before, after and failure handling as the others.
     */
    private static final Object cancelWithLogging(ProgrammingBF programmingBF, String pTalExecutionId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.cancelBody(programmingBF, pTalExecutionId, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Forwards the id to the delegate's single-argument join.
     */
    private static final TAL joinBody(ProgrammingBF programmingBF, String pTalExecutionId, JoinPoint thisJoinPoint) {
        return programmingBF.mProgrammingInternal.join(pTalExecutionId);
    }

    /**
     * Wrapper for the untimed join. It shares its name with the timed wrapper below, and the
     * missing long parameter is what makes the untimed public join resolve to this one.
     */
    private static final Object joinWithLogging(ProgrammingBF programmingBF, String pTalExecutionId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.joinBody(programmingBF, pTalExecutionId, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Body for the timed join, forwarding both the id and the wait in milliseconds. Its name
     * differs from joinBody even though both wrappers are named joinWithLogging.
     */
    private static final TAL joinWaitBody(ProgrammingBF programmingBF, String pTalExecutionId, long pWaitMillis, JoinPoint thisJoinPoint) {
        return programmingBF.mProgrammingInternal.join(pTalExecutionId, pWaitMillis);
    }

    /**
     * Wrapper for the timed join. Its long parameter sits between the id and the join point,
     * matching the public call.
     */
    private static final Object joinWithLogging(ProgrammingBF programmingBF, String pTalExecutionId, long pWaitMillis, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.joinWaitBody(programmingBF, pTalExecutionId, pWaitMillis, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Void body that forwards the id to the delegate's release.
     */
    private static final void releaseBody(ProgrammingBF programmingBF, String pTalExecutionId, JoinPoint thisJoinPoint) {
        programmingBF.mProgrammingInternal.release(pTalExecutionId);
    }

    /**
     * Wrapper for release. It returns Object only so that it keeps the common template shape.
     */
    private static final Object releaseWithLogging(ProgrammingBF programmingBF, String pTalExecutionId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            ProgrammingBF.releaseBody(programmingBF, pTalExecutionId, pProceedingJoinPoint);
            // For a void body obj is set to null explicitly, so the wrapper still has a value to
            // return after the after-log.
            obj = null;
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Unwraps the connection and forwards the ECU, job id and raw input map to the delegate's
     * executeASAMJob.
     */
    private static final Map executeASAMJobBody(ProgrammingBF programmingBF, Connection pConnection, ECUIdentifier pECUIdentifier, String pJobID, Map pInputParameter, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.executeASAMJob(connection, pECUIdentifier, pJobID, pInputParameter);
    }

    /**
     * Logging wrapper for executeASAMJob. The returned map passes through as Object.
     */
    private static final Object executeASAMJobWithLogging(ProgrammingBF programmingBF, Connection pConnection, ECUIdentifier pECUIdentifier, String pJobID, Map pInputParameter, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.executeASAMJobBody(programmingBF, pConnection, pECUIdentifier, pJobID, pInputParameter, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Body for the ECUIdentifier overload of requestSWTStatus: unwraps the connection, then
     * forwards the ECU, the application id and the flag.
     */
    private static final SWTAction requestSWTStatusBody(ProgrammingBF programmingBF, Connection pConnection, ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.requestSWTStatus(connection, pECU, pSWID, pPeriodicalCheck);
    }

    /**
     * Wrapper for the ECUIdentifier overload. Its third parameter type distinguishes it from the
     * SVT-taking wrapper with the same arity.
     */
    private static final Object requestSWTStatusWithLogging(ProgrammingBF programmingBF, Connection pConnection, ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.requestSWTStatusBody(programmingBF, pConnection, pECU, pSWID, pPeriodicalCheck, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Body for the SVT overload: after unwrapping, it forwards the SVT in place of an
     * ECUIdentifier.
     */
    private static final SWTAction requestSWTStatusBody(ProgrammingBF programmingBF, Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.requestSWTStatus(connection, pSVT, pSWID, pPeriodicalCheck);
    }

    /**
     * Wrapper for the SVT overload, with the same arity as the ECUIdentifier wrapper but a
     * different parameter type.
     */
    private static final Object requestSWTStatusWithLogging(ProgrammingBF programmingBF, Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.requestSWTStatusBody(programmingBF, pConnection, pSVT, pSWID, pPeriodicalCheck, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Body for the five-argument overload. It passes both flags in order, pPeriodicalCheck then
     * pFSCGetEnabled.
     */
    private static final SWTAction requestSWTStatusBody(ProgrammingBF programmingBF, Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCGetEnabled, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.requestSWTStatus(connection, pSVT, pSWID, pPeriodicalCheck, pFSCGetEnabled);
    }

    /**
     * Wrapper for the five-argument overload, chosen by its extra boolean.
     */
    private static final Object requestSWTStatusWithLogging(ProgrammingBF programmingBF, Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCGetEnabled, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.requestSWTStatusBody(programmingBF, pConnection, pSVT, pSWID, pPeriodicalCheck, pFSCGetEnabled, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Body for the connection-and-flag overload. It is the only requestSWTStatus body with no ECU,
     * SVT or application id.
     */
    private static final SWTAction requestSWTStatusBody(ProgrammingBF programmingBF, Connection pConnection, boolean pPeriodicalCheck, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.requestSWTStatus(connection, pPeriodicalCheck);
    }

    /**
     * Wrapper for the connection-and-flag overload.
     */
    private static final Object requestSWTStatusWithLogging(ProgrammingBF programmingBF, Connection pConnection, boolean pPeriodicalCheck, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.requestSWTStatusBody(programmingBF, pConnection, pPeriodicalCheck, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Void body that unwraps the connection and forwards the flag and both SVTs in Ist-then-Soll
     * order.
     */
    private static final void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeysBody(ProgrammingBF programmingBF, Connection pConnection, boolean pComplete, SVT pSVTIst, SVT pSVTSoll, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        programmingBF.mProgrammingInternal.msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(connection, pComplete, pSVTIst, pSVTSoll);
    }

    /**
     * Wrapper for the batch update. As with the other void wrappers, it returns null on success.
     */
    private static final Object msm_batchUpdateGenerateAndStoreTSLAndDistributeKeysWithLogging(ProgrammingBF programmingBF, Connection pConnection, boolean pComplete, SVT pSVTIst, SVT pSVTSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            ProgrammingBF.msm_batchUpdateGenerateAndStoreTSLAndDistributeKeysBody(programmingBF, pConnection, pComplete, pSVTIst, pSVTSoll, pProceedingJoinPoint);
            // Explicit null result after the void body, kept so the template returns a value after
            // the after-log.
            obj = null;
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Unwraps the connection and forwards the StandardSVT to the delegate's
     * msm_F310_generateAndStoreTSL.
     */
    private static final MSMF310Result msm_F310_generateAndStoreTSLBody(ProgrammingBF programmingBF, Connection pConnection, StandardSVT pSVT, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.msm_F310_generateAndStoreTSL(connection, pSVT);
    }

    /**
     * Wrapper for the F310 generate call. Its MSMF310Result leaves as Object.
     */
    private static final Object msm_F310_generateAndStoreTSLWithLogging(ProgrammingBF programmingBF, Connection pConnection, StandardSVT pSVT, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.msm_F310_generateAndStoreTSLBody(programmingBF, pConnection, pSVT, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Void body that unwraps the connection and forwards the target StandardSVT.
     */
    private static final void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprintBody(ProgrammingBF programmingBF, Connection pConnection, StandardSVT pSVTSoll, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        programmingBF.mProgrammingInternal.msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(connection, pSVTSoll);
    }

    /**
     * Wrapper for the F30 with F40 fingerprint call.
     */
    private static final Object msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprintWithLogging(ProgrammingBF programmingBF, Connection pConnection, StandardSVT pSVTSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            ProgrammingBF.msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprintBody(programmingBF, pConnection, pSVTSoll, pProceedingJoinPoint);
            // Null result for this void body, returned once the after-log has run.
            obj = null;
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Unwraps the connection and returns the delegate's MSMResultF40 for the given StandardSVT.
     */
    private static final MSMResultF40 msm_F40_ExchangeAndCheckFingerprintsBody(ProgrammingBF programmingBF, Connection pConnection, StandardSVT pSVTSoll, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.msm_F40_ExchangeAndCheckFingerprints(connection, pSVTSoll);
    }

    /**
     * Wrapper for the F40 exchange call.
     */
    private static final Object msm_F40_ExchangeAndCheckFingerprintsWithLogging(ProgrammingBF programmingBF, Connection pConnection, StandardSVT pSVTSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.msm_F40_ExchangeAndCheckFingerprintsBody(programmingBF, pConnection, pSVTSoll, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Unwraps the connection and forwards the address list and the StandardSVT in that order.
     */
    private static final F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisationBody(ProgrammingBF programmingBF, Connection pConnection, List pDiagAdrs, StandardSVT pSVTSoll, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.msm_F25_checkMsmSystemInitialisation(connection, pDiagAdrs, pSVTSoll);
    }

    /**
     * Wrapper for the F25 check. Its list parameter is raw here as in the body.
     */
    private static final Object msm_F25_checkMsmSystemInitialisationWithLogging(ProgrammingBF programmingBF, Connection pConnection, List pDiagAdrs, StandardSVT pSVTSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.msm_F25_checkMsmSystemInitialisationBody(programmingBF, pConnection, pDiagAdrs, pSVTSoll, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Connection-only body: unwraps the connection, then calls the delegate's
     * msm_F50_distributeVehicleKey.
     */
    private static final F50SignalKeyDeployResult msm_F50_distributeVehicleKeyBody(ProgrammingBF programmingBF, Connection pConnection, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.msm_F50_distributeVehicleKey(connection);
    }

    /**
     * Wrapper for the F50 call.
     */
    private static final Object msm_F50_distributeVehicleKeyWithLogging(ProgrammingBF programmingBF, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.msm_F50_distributeVehicleKeyBody(programmingBF, pConnection, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Connection-only body for the F11 status read. A PSdZRuntimeException thrown here is what the
     * wrapper turns into a warning event.
     */
    private static final MSMResultF11 msm_F11_readStatusBody(ProgrammingBF programmingBF, Connection pConnection, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.msm_F11_readStatus(connection);
    }

    /**
     * Wrapper for the F11 status read.
     */
    private static final Object msm_F11_readStatusWithLogging(ProgrammingBF programmingBF, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.msm_F11_readStatusBody(programmingBF, pConnection, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Connection-only body for the F310 check.
     */
    private static final MSMResult msm_F310_checkStoreTSLBody(ProgrammingBF programmingBF, Connection pConnection, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.msm_F310_checkStoreTSL(connection);
    }

    /**
     * Wrapper for the F310 check.
     */
    private static final Object msm_F310_checkStoreTSLWithLogging(ProgrammingBF programmingBF, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.msm_F310_checkStoreTSLBody(programmingBF, pConnection, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Unwraps the connection and forwards the ECU, the service selector and the raw parameter map.
     */
    private static final SWTDiagServiceResult callSWTDiagServiceBody(ProgrammingBF programmingBF, Connection pConnection, ECUIdentifier pECUIdentifier, SWTDiagServices pService, Map pParams, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.callSWTDiagService(connection, pECUIdentifier, pService, pParams);
    }

    /**
     * Wrapper for callSWTDiagService.
     */
    private static final Object callSWTDiagServiceWithLogging(ProgrammingBF programmingBF, Connection pConnection, ECUIdentifier pECUIdentifier, SWTDiagServices pService, Map pParams, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.callSWTDiagServiceBody(programmingBF, pConnection, pECUIdentifier, pService, pParams, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Unwraps the connection and forwards the TAL and the parallel flag to the delegate's
     * estimate.
     */
    private static final TAL getExecutionTimeEstimateBody(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, boolean pParallel, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.getExecutionTimeEstimate(connection, pTAL, pParallel);
    }

    /**
     * Wrapper for getExecutionTimeEstimate.
     */
    private static final Object getExecutionTimeEstimateWithLogging(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, boolean pParallel, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.getExecutionTimeEstimateBody(programmingBF, pConnection, pTAL, pParallel, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Void body that forwards the id and the target directory, with no connection involved.
     */
    private static final void requestBackupdataBody(ProgrammingBF programmingBF, String pTALExecutionID, File pTargetDir, JoinPoint thisJoinPoint) {
        programmingBF.mProgrammingInternal.requestBackupdata(pTALExecutionID, pTargetDir);
    }

    /**
     * Wrapper for requestBackupdata.
     */
    private static final Object requestBackupdataWithLogging(ProgrammingBF programmingBF, String pTALExecutionID, File pTargetDir, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            ProgrammingBF.requestBackupdataBody(programmingBF, pTALExecutionID, pTargetDir, pProceedingJoinPoint);
            // Null result for this void body, keeping the template's return after the after-log.
            obj = null;
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Unwraps the connection and forwards the remaining nine arguments in their declared order.
     * The boolean flags are all the same type, so only their position keeps them apart.
     */
    private static final String executeHDDUpdateBody(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, FA pFA, VIN pVIN, boolean pDebugMode, boolean pStopOnError, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, String pHDDUpdateURL, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.executeHDDUpdate(connection, pTAL, pFA, pVIN, pDebugMode, pStopOnError, pTAMaxRepeat, pStep, pUseFlaMode, pHDDUpdateURL);
    }

    /**
     * Wrapper for executeHDDUpdate. The String result passes through as Object.
     */
    private static final Object executeHDDUpdateWithLogging(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, FA pFA, VIN pVIN, boolean pDebugMode, boolean pStopOnError, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, String pHDDUpdateURL, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.executeHDDUpdateBody(programmingBF, pConnection, pTAL, pFA, pVIN, pDebugMode, pStopOnError, pTAMaxRepeat, pStep, pUseFlaMode, pHDDUpdateURL, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Id-only body that forwards to the delegate's requestHDDUpdateStatus.
     */
    private static final TAL requestHDDUpdateStatusBody(ProgrammingBF programmingBF, String pTALExecutionID, JoinPoint thisJoinPoint) {
        return programmingBF.mProgrammingInternal.requestHDDUpdateStatus(pTALExecutionID);
    }

    /**
     * Wrapper for requestHDDUpdateStatus.
     */
    private static final Object requestHDDUpdateStatusWithLogging(ProgrammingBF programmingBF, String pTALExecutionID, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.requestHDDUpdateStatusBody(programmingBF, pTALExecutionID, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Unwraps the connection and returns the delegate's list of ECUs for the given TAL.
     */
    private static final List checkProgrammingCounterBody(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.checkProgrammingCounter(connection, pTAL);
    }

    /**
     * Wrapper for checkProgrammingCounter. The list passes through as Object.
     */
    private static final Object checkProgrammingCounterWithLogging(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            obj = ProgrammingBF.checkProgrammingCounterBody(programmingBF, pConnection, pTAL, pProceedingJoinPoint);
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    /**
     * Unwraps the connection and returns the delegate's primitive boolean for the TAL and the
     * parallel flag.
     */
    private static final boolean checkProgrammingPowerBody(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, boolean pParallel, JoinPoint thisJoinPoint) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return programmingBF.mProgrammingInternal.checkProgrammingPower(connection, pTAL, pParallel);
    }

    /**
     * Wrapper for checkProgrammingPower. It is the only wrapper that has to box its body's result.
     */
    private static final Object checkProgrammingPowerWithLogging(ProgrammingBF programmingBF, Connection pConnection, TAL pTAL, boolean pParallel, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object obj = null;
        BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeExecutionLogger.log();
        try {
            // Boxing is required because the template returns Object. The public method undoes it
            // with Conversions.booleanValue.
            obj = Conversions.booleanObject(ProgrammingBF.checkProgrammingPowerBody(programmingBF, pConnection, pTAL, pParallel, pProceedingJoinPoint));
            AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterExecutionLogger.log();
            return obj;
        }
        catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            throw throwable;
        }
    }

    static {
        // Runs when the class is initialized, before any constructor or public method can execute,
        // so every ajc$tjp_ field is set before a join point is built from it.
        ProgrammingBF.ajc$preClinit();
    }

    /**
     * Builds one method-execution static part per public method and stores it in the matching
     * ajc$tjp_ field. Each entry gives the method name, the declaring class, the colon-separated
     * parameter types and names, an exceptions list and a return type.
     */
    private static void ajc$preClinit() {
        // One Factory serves all entries, naming the source file and ProgrammingBF as the
        // declaring class.
        Factory factory = new Factory("ProgrammingBF.java", ProgrammingBF.class);
        // Types are fully qualified and in the same order as the Object array built in the
        // eight-argument executeAsync. The exceptions string is empty because the method declares
        // none.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "executeAsync", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.FDL:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.tal.TALExecutionConfig:com.torvatec.psdz.api.macros.PrePostProcessingHandler", "pConnection:pTAL:pSVTSoll:pFA:pFDL:pVIN:pTALExecutionConfig:pPrePostProcessingHandler", "", "java.lang.String"), 43);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "executeAsync", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.FDL:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.tal.TALExecutionConfig", "pConnection:pTAL:pSVTSoll:pFA:pFDL:pVIN:pTALExecutionConfig", "", "java.lang.String"), 52);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWTStatus", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.swt.SWTApplicationID:boolean:boolean", "pConnection:pSVT:pSWID:pPeriodicalCheck:pFSCGetEnabled", "", "com.torvatec.psdz.api.data.swt.SWTAction"), 109);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWTStatus", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:boolean", "pConnection:pPeriodicalCheck", "", "com.torvatec.psdz.api.data.swt.SWTAction"), 118);
        // Records void as the return type. The matching public method returns nothing, and its
        // wrapper returns null.
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:boolean:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.SVT", "pConnection:pComplete:pSVTIst:pSVTSoll", "", "void"), 125);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F310_generateAndStoreTSL", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pSVT", "", "com.torvatec.psdz.api.data.msm.MSMF310Result"), 135);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pSVTSoll", "", "void"), 142);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F40_ExchangeAndCheckFingerprints", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pSVTSoll", "", "com.torvatec.psdz.api.data.msm.MSMResultF40"), 151);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F25_checkMsmSystemInitialisation", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:java.util.List:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pDiagAdrs:pSVTSoll", "", "com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult"), 158);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F50_distributeVehicleKey", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult"), 166);
        // The only entry with a non-empty exceptions string, matching the throws clause on
        // msm_F11_readStatus.
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F11_readStatus", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection", "pConnection", "com.torvatec.psdz.api.exceptions.PSdZRuntimeException", "com.torvatec.psdz.api.data.msm.MSMResultF11"), 173);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "msm_F310_checkStoreTSL", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.MSMResult"), 180);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestExecutionStatus", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "java.lang.String", "pTalExecutionId", "", "com.torvatec.psdz.api.data.tal.TAL"), 61);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "callSWTDiagService", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.swt.SWTDiagServices:java.util.Map", "pConnection:pECUIdentifier:pService:pParams", "", "com.torvatec.psdz.api.data.swt.SWTDiagServiceResult"), 187);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getExecutionTimeEstimate", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:boolean", "pConnection:pTAL:pParallel", "", "com.torvatec.psdz.api.data.tal.TAL"), 195);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestBackupdata", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "java.lang.String:java.io.File", "pTALExecutionID:pTargetDir", "", "void"), 202);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "executeHDDUpdate", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.VIN:boolean:boolean:int:boolean:boolean:java.lang.String", "pConnection:pTAL:pFA:pVIN:pDebugMode:pStopOnError:pTAMaxRepeat:pStep:pUseFlaMode:pHDDUpdateURL", "", "java.lang.String"), 207);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestHDDUpdateStatus", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "java.lang.String", "pTALExecutionID", "", "com.torvatec.psdz.api.data.tal.TAL"), 216);
        // The return type is given as java.util.List without its element type, so the recorded
        // signature carries no generic information.
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkProgrammingCounter", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL", "pConnection:pTAL", "", "java.util.List"), 221);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkProgrammingPower", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:boolean", "pConnection:pTAL:pParallel", "", "boolean"), 228);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancel", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "java.lang.String", "pTalExecutionId", "", "com.torvatec.psdz.api.data.tal.TAL"), 66);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "join", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "java.lang.String", "pTalExecutionId", "", "com.torvatec.psdz.api.data.tal.TAL"), 71);
        // Distinguished from ajc$tjp_4 only by its extra long parameter, mirroring the two join
        // overloads.
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "join", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "java.lang.String:long", "pTalExecutionId:pWaitMillis", "", "com.torvatec.psdz.api.data.tal.TAL"), 76);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "release", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "java.lang.String", "pTalExecutionId", "", "void"), 81);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "executeASAMJob", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:java.lang.String:java.util.Map", "pConnection:pECUIdentifier:pJobID:pInputParameter", "", "java.util.Map"), 86);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWTStatus", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.swt.SWTApplicationID:boolean", "pConnection:pECU:pSWID:pPeriodicalCheck", "", "com.torvatec.psdz.api.data.swt.SWTAction"), 94);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWTStatus", "com.torvatec.psdz.api.impl.bf.ProgrammingBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.swt.SWTApplicationID:boolean", "pConnection:pSVT:pSWID:pPeriodicalCheck", "", "com.torvatec.psdz.api.data.swt.SWTAction"), 102);
    }
}
