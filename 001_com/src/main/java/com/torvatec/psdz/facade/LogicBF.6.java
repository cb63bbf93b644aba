package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.coding.coding1.spec.NcdCoding1BCI;
import com.torvatec.psdz.coding.coding2.spec.CodingServiceBCI;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;

import java.io.File;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;

/*
 * Woven wrapper pairs for the coding, CVN, OBD, target-configuration and SVT
 * conversion operations. Each pair has a body that forwards to the internal
 * logic or coding services, and an advice that adds before, after and
 * exception logging around that body.
 */
public class LogicBF implements Logic {
    /**
     * Backs the CVN, OBD, target-configuration, signing and conversion calls. It is final, so it
     * is set once per instance.
     */
    private final LogicInternal mLogicInternal;
    /**
     * Backs the File overload of valueOf and getAsCoding2Xml.
     */
    private final CodingServiceBCI mCodingService;
    /**
     * Backs only the String overload of valueOf.
     */
    private final NcdCoding1BCI mCoding1Bci;

    /**
     * The polynomial, initial value, byte-order, reflect-output and xor-out arguments are
     * forwarded unchanged. No range or consistency check happens at this layer.
     */
    private static final SubCVN generateSubCVN_aroundBody84(LogicBF logic, NCD pNCN, long pPolynom,
            long pInitializeValue, boolean pBigEnddian, boolean pRefOut, long pXorOut, JoinPoint joinPoint) {
        return logic.mLogicInternal.generateSubCVN(pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut);
    }

    /**
     * Returns Object so one advice shape fits every operation. The public method casts it back to
     * SubCVN.
     */
    private static final Object generateSubCVN_aroundBody85$advice(LogicBF logic, NCD pNCN, long pPolynom,
            long pInitializeValue, boolean pBigEnddian, boolean pRefOut, long pXorOut, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        // Stays null unless the body returns. A failing call never reaches the return below.
        Object result = null;
        // The before-logger runs outside the try block. If it fails, the failure propagates
        // without exception logging and the body never runs.
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSubCVN_aroundBody84(logic, pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut,
                    pXorOut, pProceedingJoinPoint);
            // The after-logger is built only on a normal return. If it throws, the catch below
            // reports that as a failure of the call, even though the body already succeeded.
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            // Only PSdZRuntimeException gets the additional warn event. Other throwables are just
            // logged and rethrown.
            if (throwable instanceof PSdZRuntimeException) {
                // The event manager is read through APILoggingAspect's static accessor, not
                // through the aspectInstance parameter.
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            // The same throwable is rethrown unchanged, so callers see the original type and
            // stack. Logging is the only side effect of this handler.
            throw throwable;
        }
    }

    /**
     * Returns a primitive int, which the advice must box before returning it as Object.
     */
    private static final int requestCVNposition_aroundBody86(LogicBF logic, SGBMID pSgbmid, JoinPoint joinPoint) {
        return logic.mLogicInternal.requestCVNposition(pSgbmid);
    }

    private static final Object requestCVNposition_aroundBody87$advice(LogicBF logic, SGBMID pSgbmid,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Conversions.intObject boxes the int result. The public method unboxes it, so a null
            // result cannot occur on the success path here.
            result = Conversions.intObject(requestCVNposition_aroundBody86(logic, pSgbmid, pProceedingJoinPoint));
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * The public Connection is unwrapped before forwarding, because the internal logic works on
     * ConnectionInternal.
     */
    private static final SubCVN requestSubCVN_aroundBody88(LogicBF logic, Connection pConnection, SGBMID pSgbmid,
            JoinPoint joinPoint) {
        // Unwrapping happens inside the body, so any failure while unwrapping is logged by the
        // advice like a failure of the call itself.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.requestSubCVN(unwrappedConnection, pSgbmid);
    }

    private static final Object requestSubCVN_aroundBody89$advice(LogicBF logic, Connection pConnection,
            SGBMID pSgbmid, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestSubCVN_aroundBody88(logic, pConnection, pSgbmid, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * The raw Map from the internal logic is returned as is, without copying or type checking.
     */
    private static final Map requestRelevantObdData_aroundBody90(LogicBF logic, Connection pConnection, SVT pSVTIst,
            JoinPoint joinPoint) {
        // Same unwrapping rule as requestSubCVN: the internal call always receives the
        // ConnectionInternal, never the facade connection.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.requestRelevantObdData(unwrappedConnection, pSVTIst);
    }

    private static final Object requestRelevantObdData_aroundBody91$advice(LogicBF logic, Connection pConnection,
            SVT pSVTIst, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestRelevantObdData_aroundBody90(logic, pConnection, pSVTIst, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * All four inputs, including the base IStufe and the generate options, go to the internal
     * logic in the same order as in the public signature.
     */
    private static final Sollverbauung generateSollverbauungRsu_aroundBody92(LogicBF logic, SVT pSVTIst, FA pFASoll,
            SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe, JoinPoint joinPoint) {
        return logic.mLogicInternal.generateSollverbauungRsu(pSVTIst, pFASoll, pOptions, pBasisIStufe);
    }

    private static final Object generateSollverbauungRsu_aroundBody93$advice(LogicBF logic, SVT pSVTIst, FA pFASoll,
            SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungRsu_aroundBody92(logic, pSVTIst, pFASoll, pOptions, pBasisIStufe,
                    pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Returns the signature bytes exactly as the internal logic produces them.
     */
    private static final byte[] signCodingData_aroundBody94(LogicBF logic, NCD pNcd, SGBMID pSGBMID, JoinPoint joinPoint) {
        return logic.mLogicInternal.signCodingData(pNcd, pSGBMID);
    }

    private static final Object signCodingData_aroundBody95$advice(LogicBF logic, NCD pNcd, SGBMID pSGBMID,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = signCodingData_aroundBody94(logic, pNcd, pSGBMID, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * The String overload of valueOf goes to the coding-1 service. The File overload below goes to
     * the coding service instead, so the two overloads are not interchangeable.
     */
    private static final NCD valueOf_aroundBody96(LogicBF logic, String pMotorolaS, JoinPoint joinPoint) {
        return logic.mCoding1Bci.valueOf(pMotorolaS);
    }

    private static final Object valueOf_aroundBody97$advice(LogicBF logic, String pMotorolaS,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = valueOf_aroundBody96(logic, pMotorolaS, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Reads the NCD from an XML file through the coding service, not through mCoding1Bci.
     */
    private static final NCD valueOf_aroundBody98(LogicBF logic, File pNcdXmlFile, JoinPoint joinPoint) {
        return logic.mCodingService.valueOf(pNcdXmlFile);
    }

    private static final Object valueOf_aroundBody99$advice(LogicBF logic, File pNcdXmlFile, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = valueOf_aroundBody98(logic, pNcdXmlFile, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * The public name says Coding2Xml, but the call goes to the coding service's getAsXml.
     */
    private static final String getAsCoding2Xml_aroundBody100(LogicBF logic, NCD pNcd, JoinPoint joinPoint) {
        return logic.mCodingService.getAsXml(pNcd);
    }

    private static final Object getAsCoding2Xml_aroundBody101$advice(LogicBF logic, NCD pNcd,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = getAsCoding2Xml_aroundBody100(logic, pNcd, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * The byte array is forwarded as given. Its length and layout are checked, if at all, by the
     * internal logic.
     */
    private static final IStufenTriple convertByteArrayToIStufenTriple_aroundBody102(LogicBF logic, byte[] pTriple,
            JoinPoint joinPoint) {
        return logic.mLogicInternal.convertByteArrayToIStufenTriple(pTriple);
    }

    private static final Object convertByteArrayToIStufenTriple_aroundBody103$advice(LogicBF logic, byte[] pTriple,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = convertByteArrayToIStufenTriple_aroundBody102(logic, pTriple, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Takes a raw Map and passes it through without checking key or value types.
     */
    private static final StandardSVT convertSVTLightToStandardSVT_aroundBody104(LogicBF logic, Map pSvtLight,
            JoinPoint joinPoint) {
        return logic.mLogicInternal.convertSVTLightToStandardSVT(pSvtLight);
    }

    private static final Object convertSVTLightToStandardSVT_aroundBody105$advice(LogicBF logic, Map pSvtLight,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = convertSVTLightToStandardSVT_aroundBody104(logic, pSvtLight, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }
}
