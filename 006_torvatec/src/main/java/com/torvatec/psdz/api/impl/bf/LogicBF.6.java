package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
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
 * Public Logic implementation. Each operation delegates to mLogicInternal, turning Connection
 * arguments into ConnectionInternal first, and each is wrapped in the same before, after and
 * exception logging.
 */
public class LogicBF implements Logic {

    /**
     * Every body dereferences this field, so it must be set before the first call. Otherwise each
     * method fails with a NullPointerException, which gets no warn event.
     */
    private LogicInternal mLogicInternal;

    // Logs before and after the call; a PSdZRuntimeException additionally raises a warn event before it is rethrown.
    private static final java.lang.Object getErkennbareIStufen_aroundBody57$advice(LogicBF logic, FA pFA, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        // This stays null only until the delegate returns. Every path either assigns it or throws,
        // so a null return means the delegate itself returned null.
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = getErkennbareIStufen_aroundBody56(logic, pFA, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            // AfterExecutionLogger runs only when the delegate returned normally. A failing call
            // gets the ThrowableLogger entry instead, never both.
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            // Only a PSdZRuntimeException raises a warn event. Any other throwable, such as a
            // NullPointerException from an unset delegate, is logged and rethrown without one.
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            // The original throwable is rethrown unchanged, so callers see the same type and stack
            // trace. This compiles without a throws clause only because the try block raises no
            // checked exception. Adding a checked exception to the delegate would break it.
            throw throwable;
        }
        return result;
    }

    /**
     * No connection is involved here. The TAL and the filter go to the internal layer as given.
     */
    private static final TAL filterTAL_aroundBody58(LogicBF logic, TAL pTAL, TALFilter pTALFilter, JoinPoint joinPoint) {
        return logic.mLogicInternal.filterTAL(pTAL, pTALFilter);
    }

    private static final java.lang.Object filterTAL_aroundBody59$advice(LogicBF logic, TAL pTAL, TALFilter pTALFilter, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The body receives the proceeding join point as its JoinPoint argument but never
            // reads it.
            result = filterTAL_aroundBody58(logic, pTAL, pTALFilter, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    private static final TAL requestHDDUpdateTAL_aroundBody60(LogicBF logic, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa, JoinPoint joinPoint) {
        // The internal layer takes ConnectionInternal, so the public Connection is unwrapped
        // through ConnectionBF before every call that uses a connection.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.requestHDDUpdateTAL(unwrappedConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa);
    }

    private static final java.lang.Object requestHDDUpdateTAL_aroundBody61$advice(LogicBF logic, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The VIN overload forwards vinFromFa as given, null included. Apart from that it
            // matches the overload below.
            result = requestHDDUpdateTAL_aroundBody60(logic, pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    private static final TAL requestHDDUpdateTAL_aroundBody62(LogicBF logic, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // This overload has no VIN, so a missing VIN reaches the internal layer as null for
        // vinFromFa.
        return logic.mLogicInternal.requestHDDUpdateTAL(unwrappedConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, null);
    }

    private static final java.lang.Object requestHDDUpdateTAL_aroundBody63$advice(LogicBF logic, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestHDDUpdateTAL_aroundBody62(logic, pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    private static final StandardSVT fillEcuVariants_aroundBody64(LogicBF logic, Connection pConnection, StandardSVT pSVT, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.fillEcuVariants(unwrappedConnection, pSVT);
    }

    private static final java.lang.Object fillEcuVariants_aroundBody65$advice(LogicBF logic, Connection pConnection, StandardSVT pSVT, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = fillEcuVariants_aroundBody64(logic, pConnection, pSVT, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Works on data only: pBaureihe and pFP go to the internal layer without a connection.
     */
    private static final FP generateFPInterpretation_aroundBody66(LogicBF logic, String pBaureihe, FP pFP, JoinPoint joinPoint) {
        return logic.mLogicInternal.generateFPInterpretation(pBaureihe, pFP);
    }

    private static final java.lang.Object generateFPInterpretation_aroundBody67$advice(LogicBF logic, String pBaureihe, FP pFP, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateFPInterpretation_aroundBody66(logic, pBaureihe, pFP, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Calls the internal overload without the SAB check flag. The variant below forwards pSABCheck
     * explicitly.
     */
    private static final Sollverbauung generateSollverbauungMontageFortschritt_aroundBody68(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungMontageFortschritt(unwrappedConnection, pSVTIst, pFASoll, pOptions);
    }

    private static final java.lang.Object generateSollverbauungMontageFortschritt_aroundBody69$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungMontageFortschritt_aroundBody68(logic, pConnection, pSVTIst, pFASoll, pOptions, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Same as the overload above, except that pSABCheck is passed through unchanged.
     */
    private static final Sollverbauung generateSollverbauungMontageFortschritt_aroundBody70(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungMontageFortschritt(unwrappedConnection, pSVTIst, pFASoll, pOptions, pSABCheck);
    }

    private static final java.lang.Object generateSollverbauungMontageFortschritt_aroundBody71$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungMontageFortschritt_aroundBody70(logic, pConnection, pSVTIst, pFASoll, pOptions, pSABCheck, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * pECUsToBeFlashed is a raw List. Its element types are not checked here, and the list is
     * handed on as given.
     */
    private static final Sollverbauung generateSollverbauungEinzelflash_aroundBody72(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List pECUsToBeFlashed, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungEinzelflash(unwrappedConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed);
    }

    private static final java.lang.Object generateSollverbauungEinzelflash_aroundBody73$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List pECUsToBeFlashed, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungEinzelflash_aroundBody72(logic, pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    private static final Sollverbauung generateSollverbauungGesamtflash_aroundBody74(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungGesamtflash(unwrappedConnection, pSVTIst, pFASoll, pOptions);
    }

    private static final java.lang.Object generateSollverbauungGesamtflash_aroundBody75$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungGesamtflash_aroundBody74(logic, pConnection, pSVTIst, pFASoll, pOptions, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Unlike the other generateSollverbauung methods, this one returns an SVT and takes no SVT or
     * options. It needs only the target FA and pIStufeSoll.
     */
    private static final SVT generateSollverbauungVorschau_aroundBody76(LogicBF logic, Connection pConnection, FA pFASoll, String pIStufeSoll, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungVorschau(unwrappedConnection, pFASoll, pIStufeSoll);
    }
}
