package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.tal.specification.SweBCI;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Public facade for Logic. Each operation is split into a body method that delegates and an advice
 * method that wraps that body in before, after and error logging. Calls go to mLogicInternal,
 * except requestSweList with the ignore flag, which goes to mSweBCI.
 */
public class LogicBF implements Logic {
    /**
     * Final and set once, so every call on this instance shares the same internal logic object.
     */
    private final LogicInternal mLogicInternal;
    private final SweBCI mSweBCI;

    // Logging advice: logs before and after the call, logs any throwable and raises a warn event for PSdZ runtime exceptions
    private static final Object generateFPInterpretation_aroundBody63$advice(LogicBF logic, String pBaureihe, FP pFP, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        // The before entry is written ahead of the try, so it is logged even when the body fails.
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The body receives pProceedingJoinPoint instead of the advice's own join argument.
            // The body methods never read that parameter, so either would serve as the code
            // stands.
            functionResult = generateFPInterpretation_aroundBody62(logic, pBaureihe, pFP, pProceedingJoinPoint);
            // This is only reached on success. A failing call gets the throwable log instead of
            // the after log, never both.
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            // Throwables that are not PSdZRuntimeException are logged but raise no warn event.
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            // The same object is rethrown, so callers see the original type and stack trace. This
            // compiles without a throws clause only because the body declares no checked
            // exceptions. Adding a checked exception to a body would break this rethrow.
            throw exception;
        }
    }

    private static final Sollverbauung generateSollverbauungMontageFortschritt_aroundBody64(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck, JoinPoint join) {
        // LogicInternal takes a ConnectionInternal, so the public Connection is unwrapped before
        // every call that needs one. Operations without a connection skip this step.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        // pSABCheck is passed through unchanged, and only this variant takes it.
        return logicInternal.generateSollverbauungMontageFortschritt(unwrappedConnection, pSVTIst, pFASoll, pOptions, pSABCheck);
    }

    /**
     * This follows the same logging pattern as the generateFPInterpretation advice above, as do
     * all advice methods below.
     */
    private static final Object generateSollverbauungMontageFortschritt_aroundBody65$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungMontageFortschritt_aroundBody64(logic, pConnection, pSVTIst, pFASoll, pOptions, pSABCheck, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    /**
     * pECUsToBeFlashed is a raw List, so its element type is not checked here. That is left to
     * generateSollverbauungEinzelflash.
     */
    private static final Sollverbauung generateSollverbauungEinzelflash_aroundBody66(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List pECUsToBeFlashed, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        return logicInternal.generateSollverbauungEinzelflash(unwrappedConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed);
    }

    private static final Object generateSollverbauungEinzelflash_aroundBody67$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List pECUsToBeFlashed, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungEinzelflash_aroundBody66(logic, pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    /**
     * This matches the Einzelflash variant except that it takes no ECU list.
     */
    private static final Sollverbauung generateSollverbauungGesamtflash_aroundBody68(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        return logicInternal.generateSollverbauungGesamtflash(unwrappedConnection, pSVTIst, pFASoll, pOptions);
    }

    private static final Object generateSollverbauungGesamtflash_aroundBody69$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungGesamtflash_aroundBody68(logic, pConnection, pSVTIst, pFASoll, pOptions, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    /**
     * Unlike the other generate methods, this returns an SVT rather than a Sollverbauung. It also
     * takes pIStufeSoll as a String rather than an IStufe.
     */
    private static final SVT generateSollverbauungVorschau_aroundBody70(LogicBF logic, Connection pConnection, FA pFASoll, String pIStufeSoll, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        return logicInternal.generateSollverbauungVorschau(unwrappedConnection, pFASoll, pIStufeSoll);
    }

    private static final Object generateSollverbauungVorschau_aroundBody71$advice(LogicBF logic, Connection pConnection, FA pFASoll, String pIStufeSoll, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungVorschau_aroundBody70(logic, pConnection, pFASoll, pIStufeSoll, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    /**
     * The ForDaService and ForDaWerk variants take the same arguments in the same order. They
     * differ only in which LogicInternal method they call.
     */
    private static final Sollverbauung generateSollverbauungForDaService_aroundBody72(LogicBF logic, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        return logicInternal.generateSollverbauungForDaService(unwrappedConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions);
    }

    private static final Object generateSollverbauungForDaService_aroundBody73$advice(LogicBF logic, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungForDaService_aroundBody72(logic, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final Sollverbauung generateSollverbauungForDaWerk_aroundBody74(LogicBF logic, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        return logicInternal.generateSollverbauungForDaWerk(unwrappedConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption);
    }

    private static final Object generateSollverbauungForDaWerk_aroundBody75$advice(LogicBF logic, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungForDaWerk_aroundBody74(logic, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    /**
     * This name differs from requestSweList only in case. This one takes no flag, does no null
     * check here and delegates to mLogicInternal rather than mSweBCI.
     */
    private static final List requestSWEList_aroundBody76(LogicBF logic, TAL pTAL, JoinPoint join) {
        LogicInternal logicInternal = logic.mLogicInternal;
        return logicInternal.requestSWEList(pTAL);
    }

    private static final Object requestSWEList_aroundBody77$advice(LogicBF logic, TAL pTAL, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = requestSWEList_aroundBody76(logic, pTAL, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final List requestSweList_aroundBody78(LogicBF logic, TAL pTal, boolean pIgnoreSwDelete, JoinPoint join) {
        // A null TAL is rejected here, under the name "TAL", before SweBCI is reached.
        Precondition.notNull(pTal, "TAL");
        Precondition.notNull(pIgnoreSwDelete, "IgnoreSwDelete");
        SweBCI sweBCI = logic.mSweBCI;
        return sweBCI.requestSweList(pTal, pIgnoreSwDelete);
    }

    private static final Object requestSweList_aroundBody79$advice(LogicBF logic, TAL pTal, boolean pIgnoreSwDelete, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = requestSweList_aroundBody78(logic, pTal, pIgnoreSwDelete, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final StandardSVT fillBntnNames_aroundBody80(LogicBF logic, String pBrv, StandardSVT pSvt, JoinPoint join) {
        LogicInternal logicInternal = logic.mLogicInternal;
        return logicInternal.fillBntnNames(pBrv, pSvt);
    }

    private static final Object fillBntnNames_aroundBody81$advice(LogicBF logic, String pBrv, StandardSVT pSvt, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = fillBntnNames_aroundBody80(logic, pBrv, pSvt, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    /**
     * pNCD goes to generateSubCVN with no null check in this facade.
     */
    private static final SubCVN generateSubCVN_aroundBody82(LogicBF logic, NCD pNCD, JoinPoint join) {
        LogicInternal logicInternal = logic.mLogicInternal;
        return logicInternal.generateSubCVN(pNCD);
    }

    private static final Object generateSubCVN_aroundBody83$advice(LogicBF logic, NCD pNCD, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSubCVN_aroundBody82(logic, pNCD, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }
}
