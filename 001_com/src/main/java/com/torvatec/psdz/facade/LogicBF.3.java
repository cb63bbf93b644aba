package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.tal.TalGeneratorBCI;

import java.io.File;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.xml.sax.InputSource;

/**
 * Facade implementing Logic. Each operation has a static body method and an advice method. The
 * body delegates to mLogicInternal or to the TalGeneratorBCI in the Registry. The advice runs that
 * body with before, after and throwable logging from APILoggingAspect.
 */
public class LogicBF implements Logic {

    /**
     * Receives every delegation except TAL generation, which goes to the generator looked up in
     * the Registry.
     */
    private final LogicInternal mLogicInternal;

    /**
     * Around advice for generateNoVehicleNCD. It logs before the body and logs again on success.
     * Any throwable is logged and rethrown unchanged, so callers see the original exception type.
     */
    private static final Object generateNoVehicleNCD_aroundBody19$advice(LogicBF aThis, SGBMID[] pSGBMIDs, FA pFA,
            FP pFP, JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        // Stays null only when the body itself returns null, because every failing path rethrows
        // before the return.
        Object result = null;

        // Before logging runs outside the try. An exception thrown from it therefore skips the
        // throwable logging and the warning event.
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateNoVehicleNCD_aroundBody18(aThis, pSGBMIDs, pFA, pFP,
                pProceedingJoinPoint);
            // After logging sits inside the try and runs only when the body succeeds. If it
            // throws, that is handled like a body failure: logged as a throwable and rethrown.
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            // Only PSdZRuntimeException raises a warning event. Every other throwable, errors
            // included, is only logged.
            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                // Reads the event manager held by APILoggingAspect through its static accessor.
                // The warning is created for the exception as thrown, before it leaves this
                // method.
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            // Rethrows the same instance, so its type and stack trace survive the logging.
            throw e;
        }
        return result;
    }

    /**
     * Body for generateFP: hands the FA straight to mLogicInternal and returns its FP.
     */
    private static final FP generateFP_aroundBody20(LogicBF aThis, FA pFA, JoinPoint thisJoinPoint) {
        return aThis.mLogicInternal.generateFP(pFA);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around generateFP.
     */
    private static final Object generateFP_aroundBody21$advice(LogicBF aThis, FA pFA, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateFP_aroundBody20(aThis, pFA, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    /**
     * Body for getPossibleIStufe: forwards the FA to mLogicInternal and returns its array as is.
     */
    private static final String[] getPossibleIStufe_aroundBody22(LogicBF aThis, FA pFA,
            JoinPoint thisJoinPoint) {
        return aThis.mLogicInternal.getPossibleIStufe(pFA);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around getPossibleIStufe.
     */
    private static final Object getPossibleIStufe_aroundBody23$advice(LogicBF aThis, FA pFA,
            JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.getPossibleIStufe_aroundBody22(aThis, pFA, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    /**
     * generateSVTSoll overload with a connection. The public Connection must be turned into a
     * ConnectionInternal before the internal logic sees it.
     */
    private static final SVT generateSVTSoll_aroundBody24(LogicBF aThis,
            Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
            String pIStufeIst, String pIStufeSoll, JoinPoint thisJoinPoint) {
        // mLogicInternal takes only the internal connection type, so the API-level Connection is
        // unwrapped first.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return aThis.mLogicInternal.generateSVTSoll(unwrappedConnection,
            pFAIst,
            pFASoll,
            pSVTIst,
            pIStufeShipment,
            pIStufeIst,
            pIStufeSoll);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around the connection
     * overload of generateSVTSoll.
     */
    private static final Object generateSVTSoll_aroundBody25$advice(LogicBF aThis,
            Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
            String pIStufeIst, String pIStufeSoll, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateSVTSoll_aroundBody24(aThis,
                pConnection,
                pFAIst,
                pFASoll,
                pSVTIst,
                pIStufeShipment,
                pIStufeIst,
                pIStufeSoll,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    /**
     * generateSVTSoll overload without a connection. The FA, SVT and IStufe arguments go to
     * mLogicInternal in the same order as in the connection overload.
     */
    private static final SVT generateSVTSoll_aroundBody26(LogicBF aThis, FA pFAIst, FA pFASoll, SVT pSVTIst,
            String pIStufeShipment, String pIStufeIst, String pIStufeSoll,
            JoinPoint thisJoinPoint) {
        return aThis.mLogicInternal.generateSVTSoll(pFAIst,
            pFASoll,
            pSVTIst,
            pIStufeShipment,
            pIStufeIst,
            pIStufeSoll);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around the
     * connection-less generateSVTSoll.
     */
    private static final Object generateSVTSoll_aroundBody27$advice(LogicBF aThis, FA pFAIst, FA pFASoll,
            SVT pSVTIst, String pIStufeShipment, String pIStufeIst, String pIStufeSoll,
            JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateSVTSoll_aroundBody26(aThis,
                pFAIst,
                pFASoll,
                pSVTIst,
                pIStufeShipment,
                pIStufeIst,
                pIStufeSoll,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    /**
     * Short generateTAL overload. It makes the same generator call as the full overload, with the
     * FSEQ file, CSEQ file and config params left out.
     */
    private static final TAL generateTAL_aroundBody28(LogicBF aThis, Connection pConnection,
            SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter,
            File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList,
            VIN vinFromFa, JoinPoint thisJoinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // The generator is looked up in the Registry on every call rather than kept in a field.
        // Whatever instance is registered at call time is the one used.
        TalGeneratorBCI talGeneratorBCI = Registry.getInstance().get(TalGeneratorBCI.class);
        // The three nulls fill the positions the full overload uses for pFSEQFile, pCSEQFile and
        // pConfigParams, in that order.
        return talGeneratorBCI.generateTAL(unwrappedConnection,
            pSVTIst,
            pSollverbauung,
            pSWTAction,
            pTALFilter,
            pBackupData,
            pInstalledECUWhiteList,
            pInstalledECUBlackList,
            null,
            null,
            null,
            vinFromFa);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around the short
     * generateTAL overload.
     */
    private static final Object generateTAL_aroundBody29$advice(LogicBF aThis,
            Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
            TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList,
            List pInstalledECUBlackList, VIN vinFromFa, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateTAL_aroundBody28(aThis,
                pConnection,
                pSVTIst,
                pSollverbauung,
                pSWTAction,
                pTALFilter,
                pBackupData,
                pInstalledECUWhiteList,
                pInstalledECUBlackList,
                vinFromFa,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    /**
     * Full connection-based generateTAL overload. All arguments reach the generator in declaration
     * order after the connection is unwrapped.
     */
    private static final TAL generateTAL_aroundBody30(LogicBF aThis, Connection pConnection,
            SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter,
            File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList,
            InputSource pFSEQFile, InputSource pCSEQFile, TALGenerationConfigParams pConfigParams,
            VIN vinFromFa, JoinPoint thisJoinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        return talGenerator.generateTAL(unwrappedConnection,
            pSVTIst,
            pSollverbauung,
            pSWTAction,
            pTALFilter,
            pBackupData,
            pInstalledECUWhiteList,
            pInstalledECUBlackList,
            pFSEQFile,
            pCSEQFile,
            pConfigParams,
            vinFromFa);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around the full
     * connection-based generateTAL overload.
     */
    private static final Object generateTAL_aroundBody31$advice(LogicBF aThis,
            Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
            TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList,
            List pInstalledECUBlackList, InputSource pFSEQFile, InputSource pCSEQFile,
            TALGenerationConfigParams pConfigParams, VIN vinFromFa, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateTAL_aroundBody30(aThis,
                pConnection,
                pSVTIst,
                pSollverbauung,
                pSWTAction,
                pTALFilter,
                pBackupData,
                pInstalledECUWhiteList,
                pInstalledECUBlackList,
                pFSEQFile,
                pCSEQFile,
                pConfigParams,
                vinFromFa,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    /**
     * TargetSelector overload of generateTAL. No connection is unwrapped here. The selector goes
     * to the generator in place of a connection, and no ECU white or black lists are passed.
     */
    private static final TAL generateTAL_aroundBody32(LogicBF aThis,
            TargetSelector pTargetSelector, SVT pSVTistK, Sollverbauung pSVBSollK,
            SWTAction pSwtActionK, TALFilter pTALFilter, File pBackupData,
            TALGenerationConfigParams pConfigParams, VIN pVinFromFa, JoinPoint thisJoinPoint) {
        TalGeneratorBCI talGeneratorBCI = Registry.getInstance().get(TalGeneratorBCI.class);
        return talGeneratorBCI.generateTAL(pTargetSelector,
            pSVTistK,
            pSVBSollK,
            pSwtActionK,
            pTALFilter,
            pBackupData,
            pConfigParams,
            pVinFromFa);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around the TargetSelector
     * overload of generateTAL.
     */
    private static final Object generateTAL_aroundBody33$advice(LogicBF aThis,
            TargetSelector pTargetSelector, SVT pSVTistK, Sollverbauung pSVBSollK,
            SWTAction pSwtActionK, TALFilter pTALFilter, File pBackupData,
            TALGenerationConfigParams pConfigParams, VIN pVinFromFa, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateTAL_aroundBody32(aThis,
                pTargetSelector,
                pSVTistK,
                pSVBSollK,
                pSwtActionK,
                pTALFilter,
                pBackupData,
                pConfigParams,
                pVinFromFa,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    /**
     * Body for generateFCFNTAL: builds a TAL from the SWT application list, the SVT and the
     * filter. No connection is involved.
     */
    private static final TAL generateFCFNTAL_aroundBody34(LogicBF aThis, List pSWTApplicationList,
            SVT pSVTist, TALFilter pTALFilter, JoinPoint thisJoinPoint) {
        TalGeneratorBCI talGeneratorBCI = Registry.getInstance().get(TalGeneratorBCI.class);
        return talGeneratorBCI.generateFCFNTAL(pSWTApplicationList, pSVTist, pTALFilter);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around generateFCFNTAL.
     */
    private static final Object generateFCFNTAL_aroundBody35$advice(LogicBF aThis, List pSWTApplicationList,
            SVT pSVTist, TALFilter pTALFilter, JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateFCFNTAL_aroundBody34(aThis,
                pSWTApplicationList,
                pSVTist,
                pTALFilter,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    /**
     * Body for fillNCD: unwraps the connection, forwards every argument unchanged, and returns the
     * boolean from mLogicInternal.
     */
    private static final boolean fillNCD_aroundBody36(LogicBF aThis, Connection pConnection, TAL pTAL,
            FA pFA, FP pFP, FDL pFDL, CodingType pCodingType, List pErrorECUs,
            JoinPoint thisJoinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return aThis.mLogicInternal.fillNCD(unwrappedConnection,
            pTAL,
            pFA,
            pFP,
            pFDL,
            pCodingType,
            pErrorECUs);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around fillNCD.
     */
    private static final Object fillNCD_aroundBody37$advice(LogicBF aThis, Connection pConnection, TAL pTAL,
            FA pFA, FP pFP, FDL pFDL, CodingType pCodingType, List pErrorECUs,
            JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The advice returns Object, so the primitive boolean is boxed here. On success the
            // result is therefore never null.
            result = Conversions.booleanObject(LogicBF.fillNCD_aroundBody36(aThis,
                pConnection,
                pTAL,
                pFA,
                pFP,
                pFDL,
                pCodingType,
                pErrorECUs,
                pProceedingJoinPoint));
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    /**
     * Body for getMissingSGBMIDs: forwards the SVT to mLogicInternal and returns its array as is.
     */
    private static final SGBMID[] getMissingSGBMIDs_aroundBody38(LogicBF aThis, SVT pSVT,
            JoinPoint thisJoinPoint) {
        return aThis.mLogicInternal.getMissingSGBMIDs(pSVT);
    }

}
