package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALGenerationMode;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.io.File;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.xml.sax.InputSource;

/**
 * Implements Logic by delegating each call to mLogicInternal. Each operation comes as a pair: a
 * body method that does the delegation, and an around-advice method that wraps the body with
 * before, after and failure logging. Both methods of a pair take the same arguments, so adding a
 * parameter means changing both.
 */
public class LogicBF implements Logic {

    /**
     * Every body method dereferences this field. It must therefore be set before any Logic method
     * is called.
     */
    private LogicInternal mLogicInternal;

    // Logs before and after the call; exceptions are logged, reported as warn events if unlogged, and rethrown
    private static final Object generateNCD_aroundBody19$advice(LogicBF logicBF, FA pFA, FP pFP, FDL[] pCAFs,
        JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // This initial null is never returned. Each path either returns the body's result or
        // rethrows.
        Object result = null;

        // Before-logging runs outside the try. If it throws, the body never runs, and the error
        // skips ThrowableLogger and the warn event entirely. Every advice method here has the same
        // order.
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateNCD_aroundBody18(logicBF, pFA, pFP, pCAFs, pProceedingJoinPoint);

            // After-logging sits inside the try, so if it throws, the call's result is lost and
            // the error is treated like a failure of the call itself: logged, possibly raised as a
            // warn event, and rethrown. This applies to every advice method in this class.
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            // Only PSdZRuntimeException gets a warn event. Any other Throwable, including an
            // Error, is logged and rethrown without one.
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            // The caught instance itself is rethrown, not wrapped. Callers therefore see the
            // original type and stack trace.
            throw throwable;
        }

    }

    /**
     * Body of generateFP. The FA is handed straight to the internal logic with no check of its own
     * here.
     */
    private static final FP generateFP_aroundBody20(LogicBF logicBF, FA pFA, JoinPoint joinPoint) {
        return logicBF.mLogicInternal.generateFP(pFA);
    }

    /**
     * Wraps generateFP with the same log, warn-event and rethrow sequence as the generateNCD
     * advice above.
     */
    private static final Object generateFP_aroundBody21$advice(LogicBF logicBF, FA pFA, JoinPoint thisJoinPoint,
        APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateFP_aroundBody20(logicBF, pFA, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    /**
     * Body of getPossibleIStufe. The array comes back exactly as the internal logic returns it.
     */
    private static final String[] getPossibleIStufe_aroundBody22(LogicBF logicBF, FA pFA, JoinPoint joinPoint) {
        return logicBF.mLogicInternal.getPossibleIStufe(pFA);
    }

    private static final Object getPossibleIStufe_aroundBody23$advice(LogicBF logicBF, FA pFA, JoinPoint thisJoinPoint,
        APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = getPossibleIStufe_aroundBody22(logicBF, pFA, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    private static final SVT generateSVTSoll_aroundBody24(LogicBF logicBF, Connection pConnection, FA pFAIst, FA pFASoll,
        SVT pSVTIst, String pIStufeShipment, String pIStufeIst, String pIStufeSoll, JoinPoint joinPoint) {

        // The unwrap runs inside the body, and the body runs inside the advice's try. So if the
        // Connection cannot be unwrapped, the failure is logged and reported the same way as a
        // failure of the internal call.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        return logicBF.mLogicInternal.generateSVTSoll(unwrappedConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment,
            pIStufeIst, pIStufeSoll);
    }

    /**
     * Wraps the Connection overload of generateSVTSoll, so a failed unwrap also passes through
     * this logging.
     */
    private static final Object generateSVTSoll_aroundBody25$advice(LogicBF logicBF, Connection pConnection, FA pFAIst, FA pFASoll,
        SVT pSVTIst, String pIStufeShipment, String pIStufeIst, String pIStufeSoll, JoinPoint thisJoinPoint,
        APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateSVTSoll_aroundBody24(logicBF, pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst,
                pIStufeSoll, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    /**
     * This generateSVTSoll overload takes no Connection. Nothing is unwrapped, and the call goes
     * to the connectionless generateSVTSoll of the internal logic.
     */
    private static final SVT generateSVTSoll_aroundBody26(LogicBF logicBF, FA pFAIst, FA pFASoll, SVT pSVTIst,
        String pIStufeShipment, String pIStufeIst, String pIStufeSoll, JoinPoint joinPoint) {

        return logicBF.mLogicInternal.generateSVTSoll(pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst,
            pIStufeSoll);
    }

    private static final Object generateSVTSoll_aroundBody27$advice(LogicBF logicBF, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
        String pIStufeIst, String pIStufeSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateSVTSoll_aroundBody26(logicBF, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst,
                pIStufeSoll, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    private static final TAL generateTAL_aroundBody28(LogicBF logicBF, Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung,
        SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList, VIN vinFromFa, JoinPoint joinPoint) {

        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        // vinFromFa is forwarded unchanged, so whatever the caller passes, including null, reaches
        // the internal logic.
        return logicBF.mLogicInternal.generateTAL(unwrappedConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa);

    }

    /**
     * Wraps the VIN overload of generateTAL. The before, after and failure handling is the same as
     * in every other advice here.
     */
    private static final Object generateTAL_aroundBody29$advice(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
        Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData,
        List pInstalledECUWhiteList, List pInstalledECUBlackList, VIN vinFromFa, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateTAL_aroundBody28(logicBF, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    private static final TAL generateTAL_aroundBody30(LogicBF logicBF, Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung,
        SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList, JoinPoint joinPoint) {

        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        // This overload has no VIN parameter, so it passes null where the VIN overload above
        // forwards vinFromFa. Both reach the same internal generateTAL.
        return logicBF.mLogicInternal.generateTAL(unwrappedConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, null);

    }

    private static final Object generateTAL_aroundBody31$advice(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
        Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData,
        List pInstalledECUWhiteList, List pInstalledECUBlackList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateTAL_aroundBody30(logicBF, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                pInstalledECUWhiteList, pInstalledECUBlackList, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    private static final TAL generateTAL_aroundBody32(LogicBF logicBF, Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
                                   TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList,
                                   InputSource pFSEQFile, InputSource pCSEQFile, TALGenerationMode pGenMode, JoinPoint joinPoint) {

        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        // This overload passes a TALGenerationMode along with the two InputSource arguments. The
        // next overload passes TALGenerationConfigParams and a VIN in their place.
        return logicBF.mLogicInternal.generateTAL(unwrappedConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pGenMode);
    }

    private static final Object generateTAL_aroundBody33$advice(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
                                         Sollverbauung pSollverbauung, SWTAction pSWTAction,
                                         TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList,
                                         List pInstalledECUBlackList, InputSource pFSEQFile, InputSource pCSEQFile,
                                         TALGenerationMode pGenMode, JoinPoint thisJoinPoint,
                                         APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateTAL_aroundBody32(logicBF, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pGenMode, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    private static final TAL generateTAL_aroundBody34(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
        Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData,
        List pInstalledECUWhiteList, List pInstalledECUBlackList, InputSource pFSEQFile, InputSource pCSEQFile,
        TALGenerationConfigParams pConfigParams, VIN vinFromFa, JoinPoint joinPoint) {

        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        return logicBF.mLogicInternal.generateTAL(unwrappedConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pConfigParams, vinFromFa);
    }

    private static final Object generateTAL_aroundBody35$advice(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
        Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData,
        List pInstalledECUWhiteList, List pInstalledECUBlackList, InputSource pFSEQFile, InputSource pCSEQFile,
        TALGenerationConfigParams pConfigParams, VIN vinFromFa, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateTAL_aroundBody34(logicBF, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pConfigParams, vinFromFa, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

}
