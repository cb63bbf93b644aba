package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Implementation of the public Logic API.
 */
public class LogicBF implements Logic {

    /**
	 * Internal logic implementation that all calls are delegated to.
	 */
	private LogicInternal mLogicInternal;

	/**
	 * Body of generateTAL without the logging. It unwraps the public connection and delegates. The
	 * joinPoint argument is never read here.
	 */
	private final static TAL generateTAL_aroundBody36(LogicBF instance, com.torvatec.psdz.api.Connection pConnection,com.torvatec.psdz.api.data.SVT pSVTIst,com.torvatec.psdz.api.data.svb.Sollverbauung pSollverbauung,com.torvatec.psdz.api.data.swt.SWTAction pSWTAction,com.torvatec.psdz.api.data.tal.talfilter.TALFilter pTALFilter, java.io.File pBackupData, java.util.List pInstalledECUWhiteList,java.util.List pInstalledECUBlackList,org.xml.sax.InputSource pFSEQFile, org.xml.sax.InputSource pCSEQFile,com.torvatec.psdz.api.data.tal.TALGenerationConfigParams pConfigParams, JoinPoint joinPoint) {
		// The internal layer takes a ConnectionInternal, so the public Connection is unwrapped
		// first. This runs inside the logged region, so an unwrapping failure is logged and
		// reported like any other.
		com.torvatec.psdz.api.impl.api.internal.ConnectionInternal unwrappedConnection = com.torvatec.psdz.api.impl.bf.ConnectionBF.unwrapConnectionInternal(pConnection);
		// The last argument is always null on this path, so callers of the public API cannot
		// supply it.
		return instance.mLogicInternal.generateTAL(unwrappedConnection,pSVTIst,pSollverbauung,pSWTAction,pTALFilter,pBackupData,pInstalledECUWhiteList,pInstalledECUBlackList,pFSEQFile, pCSEQFile,pConfigParams, null);
	}

	/* generated aspect advice */
	private final static Object generateTAL_aroundBody37$advice(LogicBF instance, final com.torvatec.psdz.api.Connection pConnection,final com.torvatec.psdz.api.data.SVT pSVTIst,final com.torvatec.psdz.api.data.svb.Sollverbauung pSollverbauung,final com.torvatec.psdz.api.data.swt.SWTAction pSWTAction,final com.torvatec.psdz.api.data.tal.talfilter.TALFilter pTALFilter,final java.io.File pBackupData, final java.util.List pInstalledECUWhiteList,final java.util.List pInstalledECUBlackList,final org.xml.sax.InputSource pFSEQFile, final org.xml.sax.InputSource pCSEQFile,final com.torvatec.psdz.api.data.tal.TALGenerationConfigParams pConfigParams, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // This stays null only when the body yields no value. For the void fillFSC overloads the
        // advice returns null.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        // This runs outside the try block. If the before-logger throws, the delegated call never
        // runs, and neither the throwable logger nor the warn event sees the failure.
        beforeLogger.log();

        try {

            // The proceeding join point fills the joinPoint slot. The body ignores that parameter,
            // so its value has no effect on the result.
            result = LogicBF.generateTAL_aroundBody36(instance, pConnection,pSVTIst,pSollverbauung,pSWTAction,pTALFilter,pBackupData,pInstalledECUWhiteList,pInstalledECUBlackList,pFSEQFile, pCSEQFile,pConfigParams, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            // This is inside the try block. An exception from the after-logger is handed to the
            // throwable logger and rethrown, even though the delegated call already completed; its
            // result is then lost to the caller.
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            // Only PSdZRuntimeException also raises a warn event. Other throwables, including
            // Error and other runtime exceptions, are only logged and rethrown.
            if (throwable instanceof PSdZRuntimeException) {
                // The event manager is the static field of the aspect class. The aspectInstance
                // parameter is not read in this method.
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            // The same instance is rethrown, so callers see the original type and stack trace. No
            // throws clause is needed: the try block throws no checked exceptions, so Java treats
            // this as a precise rethrow.
            throw throwable;
        }
        
        // The value is returned as Object, here the TAL from the internal generateTAL.
        return result;
	}

	private final static com.torvatec.psdz.api.data.tal.TAL generateFCFNTAL_aroundBody38(LogicBF instance, java.util.List pSWTApplicationList,com.torvatec.psdz.api.data.SVT pSVTist,com.torvatec.psdz.api.data.tal.talfilter.TALFilter pTALFilter, JoinPoint joinPoint) {

		
		// FCFN TAL generation takes no connection, so nothing is unwrapped before delegating.
		return instance.mLogicInternal.generateFCFNTAL(pSWTApplicationList,pSVTist,pTALFilter);
		
	}

	/* generated aspect advice */
	private final static Object generateFCFNTAL_aroundBody39$advice(LogicBF instance, final java.util.List pSWTApplicationList,final com.torvatec.psdz.api.data.SVT pSVTist,final com.torvatec.psdz.api.data.tal.talfilter.TALFilter pTALFilter, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // This uses the same order as the generateTAL advice: log before, call and log after
        // inside the try, then log, warn and rethrow on failure.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.generateFCFNTAL_aroundBody38(instance, pSWTApplicationList,pSVTist,pTALFilter, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * Body of fillNCD. The connection is unwrapped as in generateTAL, and pErrorECUs is handed
	 * through as the same list reference.
	 */
	private final static boolean fillNCD_aroundBody40(LogicBF instance, com.torvatec.psdz.api.Connection pConnection,com.torvatec.psdz.api.data.tal.TAL pTAL,com.torvatec.psdz.api.data.FA pFA,com.torvatec.psdz.api.data.FP pFP,com.torvatec.psdz.api.FDL pFDL,com.torvatec.psdz.api.data.CodingType pCodingType, java.util.List pErrorECUs, JoinPoint joinPoint) {
		com.torvatec.psdz.api.impl.api.internal.ConnectionInternal unwrappedConnection = com.torvatec.psdz.api.impl.bf.ConnectionBF.unwrapConnectionInternal(pConnection);
		return instance.mLogicInternal.fillNCD(unwrappedConnection,pTAL,pFA,pFP,pFDL,pCodingType,pErrorECUs);
	}

	/* generated aspect advice */
	private final static Object fillNCD_aroundBody41$advice(LogicBF instance, final com.torvatec.psdz.api.Connection pConnection,final com.torvatec.psdz.api.data.tal.TAL pTAL,final com.torvatec.psdz.api.data.FA pFA,final com.torvatec.psdz.api.data.FP pFP,final com.torvatec.psdz.api.FDL pFDL,final com.torvatec.psdz.api.data.CodingType pCodingType, java.util.List pErrorECUs, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // On success this holds the boolean result boxed as a Boolean. It is never null on a
        // normal return.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            // The primitive boolean is autoboxed so it fits the Object result.
            result = LogicBF.fillNCD_aroundBody40(instance, pConnection,pTAL,pFA,pFP,pFDL,pCodingType, pErrorECUs, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * getMissingSGBMIDs needs only the SVT and no connection. The array from the internal layer is
	 * returned as is.
	 */
	private final static com.torvatec.psdz.api.data.SGBMID[] getMissingSGBMIDs_aroundBody42(LogicBF instance, com.torvatec.psdz.api.data.SVT pSVT, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.getMissingSGBMIDs(pSVT);
		
	}

	/* generated aspect advice */
	private final static Object getMissingSGBMIDs_aroundBody43$advice(LogicBF instance, final com.torvatec.psdz.api.data.SVT pSVT, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.getMissingSGBMIDs_aroundBody42(instance, pSVT, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * This overload takes a single SWTAction. The other fillFSC overload takes a list of SWT
	 * applications.
	 */
	private final static void fillFSC_aroundBody44(LogicBF instance, com.torvatec.psdz.api.data.tal.TAL pTAL,com.torvatec.psdz.api.data.swt.SWTAction pSWTAction, JoinPoint joinPoint) {

		instance.mLogicInternal.fillFSC(pTAL,pSWTAction);
		
	}

	/* generated aspect advice */
	private final static Object fillFSC_aroundBody45$advice(LogicBF instance, final com.torvatec.psdz.api.data.tal.TAL pTAL,final com.torvatec.psdz.api.data.swt.SWTAction pSWTAction, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            // fillFSC returns nothing, so there is no value to keep from this call.
            LogicBF.fillFSC_aroundBody44(instance, pTAL,pSWTAction, pProceedingJoinPoint);

            // The assignment keeps the success path explicit. The advice returns null for this
            // void method.
            result = null;

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * This fillFSC overload takes a list. It has its own body and advice pair, so both overloads
	 * are logged separately under their own join points.
	 */
	private final static void fillFSC_aroundBody46(LogicBF instance, com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplications, JoinPoint joinPoint) {

		instance.mLogicInternal.fillFSC(pTAL,pSWTApplications);
		
	}

	/* generated aspect advice */
	private final static Object fillFSC_aroundBody47$advice(LogicBF instance, final com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplications, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            // This path matches the single-action overload: no value, null returned after the
            // after-logger runs.
            LogicBF.fillFSC_aroundBody46(instance, pTAL, pSWTApplications, pProceedingJoinPoint);

            result = null;

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * The raw Map from the internal layer is returned unchanged, without element types.
	 */
	private final static Map getCAFsForSWE_aroundBody48(LogicBF instance, com.torvatec.psdz.api.data.SGBMID pSGBMID,java.lang.String pBRV,com.torvatec.psdz.api.data.ecu.DiagAddress pDiagAddress,com.torvatec.psdz.api.data.SGBMID pBootloader, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.getCAFsForSWE(pSGBMID,pBRV,pDiagAddress,pBootloader);
		
	}

	/* generated aspect advice */
	private final static Object getCAFsForSWE_aroundBody49$advice(LogicBF instance, final com.torvatec.psdz.api.data.SGBMID pSGBMID,final java.lang.String pBRV,final com.torvatec.psdz.api.data.ecu.DiagAddress pDiagAddress,final com.torvatec.psdz.api.data.SGBMID pBootloader, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.getCAFsForSWE_aroundBody48(instance, pSGBMID,pBRV,pDiagAddress,pBootloader, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * All three arguments are passed straight through. The TAL returned is whatever the internal
	 * layer yields.
	 */
	private final static com.torvatec.psdz.api.data.tal.TAL changeSWTActionType_aroundBody50(LogicBF instance, com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplicationIDs, java.util.List pSWTActionTypes, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.changeSWTActionType(pTAL,pSWTApplicationIDs,pSWTActionTypes);
		
	}

	/* generated aspect advice */
	private final static Object changeSWTActionType_aroundBody51$advice(LogicBF instance, final com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplicationIDs, java.util.List pSWTActionTypes, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.changeSWTActionType_aroundBody50(instance, pTAL, pSWTApplicationIDs, pSWTActionTypes, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * The whitelist and blacklist are handed over unchanged. Any rule for combining them lives in
	 * the internal layer.
	 */
	private final static com.torvatec.psdz.api.data.tal.TAL deleteSWTTransactions_aroundBody52(LogicBF instance, com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplicationWhitelist, java.util.List pSWTApplicationBlacklist, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.deleteSWTTransactions(pTAL,pSWTApplicationWhitelist,pSWTApplicationBlacklist);
		
	}

	/* generated aspect advice */
	private final static Object deleteSWTTransactions_aroundBody53$advice(LogicBF instance, final com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplicationWhitelist, java.util.List pSWTApplicationBlacklist, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.deleteSWTTransactions_aroundBody52(instance, pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * This overload is keyed by a BRV string and returns an array. The FA overload below returns a
	 * Set.
	 */
	private final static java.lang.String[] getErkennbareIStufen_aroundBody54(LogicBF instance, java.lang.String pBRV, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.getErkennbareIStufen(pBRV);
		
	}

	/* generated aspect advice */
	private final static Object getErkennbareIStufen_aroundBody55$advice(LogicBF instance, final java.lang.String pBRV, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.getErkennbareIStufen_aroundBody54(instance, pBRV, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * This overload is keyed by an FA and returns a raw Set, unlike the array returned for a BRV.
	 */
	private final static Set getErkennbareIStufen_aroundBody56(LogicBF instance, com.torvatec.psdz.api.data.FA pFA, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.getErkennbareIStufen(pFA);
		
	}
}
