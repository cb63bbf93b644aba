package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.tal.FilterAndTALModifier;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.xml.sax.InputSource;

/**
 * Public facade over LogicInternal. Each operation has a body method that does the work and an
 * advice method that wraps it with API logging. The advice hands the ProceedingJoinPoint to the
 * loggers for context; thisJoinPoint and aspectInstance go unused.
 */
public class LogicBF implements Logic {
   
   /**
    * Used only by operations that need internal logic. TAL filtering and modification call
    * FilterAndTALModifier statically and never read this field.
    */
   private final LogicInternal mLogicInternal;
   
   // Logging advice: logs before and after the call, logs failures and raises a warn event for PSdZ runtime exceptions
   private static final Object getMissingSGBMIDs_aroundBody39$advice(LogicBF self, SVT pSVT, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      // If the body throws, result stays null but that path always rethrows. So null comes back
      // only when a body returns null or is void.
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = getMissingSGBMIDs_aroundBody38(self, pSVT, pProceedingJoinPoint);
           // The after-logger runs only when the body returns normally. A failed call leaves a
           // before entry and a throwable entry, but no after entry.
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           // Only PSdZRuntimeException raises a warn event. Any other Throwable, including Errors,
           // is logged and rethrown without an event.
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           // The caught throwable is rethrown unchanged, so callers see the same exception as
           // without logging. The warn event is added on top of it, not in place of it.
           throw _x;
       }
       return result;
   }

   /**
    * Fills FSC data into the given TAL for a single SWT action. Nothing is returned, so any effect
    * shows only in pTAL.
    */
   private static final void fillFSC_aroundBody40(LogicBF self, TAL pTAL, SWTAction pSWTAction, JoinPoint point) {
       FilterAndTALModifier.fillFSC(pTAL, pSWTAction);
   }
   
   private static final Object fillFSC_aroundBody41$advice(LogicBF self, TAL pTAL, SWTAction pSWTAction, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           fillFSC_aroundBody40(self, pTAL, pSWTAction, pProceedingJoinPoint);
           // The body is void, so this advice always returns null. Callers of the advice get no
           // value back for fillFSC.
           result = null;
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * Overload taking a list of SWT applications in place of one SWT action.
    */
   private static final void fillFSC_aroundBody42(LogicBF self, TAL pTAL, List pSWTApplications, JoinPoint point) {
       FilterAndTALModifier.fillFSC(pTAL, pSWTApplications);
   }

   private static final Object fillFSC_aroundBody43$advice(LogicBF self, TAL pTAL, List pSWTApplications, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           fillFSC_aroundBody42(self, pTAL, pSWTApplications, pProceedingJoinPoint);
           // Void body as above, so this advice also always returns null.
           result = null;
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * Passes table, FSC list and SWT ECU list straight through and returns the internal result as
    * is.
    */
   private static final FSCTable fillFSCTable_aroundBody44(LogicBF self, FSCTable pTable, List pFscs, List pSWTECUs, JoinPoint point) {
       return self.mLogicInternal.fillFSCTable(pTable, pFscs, pSWTECUs);
   }

   private static final Object fillFSCTable_aroundBody45$advice(LogicBF self, FSCTable pTable, List pFscs, List pSWTECUs, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = fillFSCTable_aroundBody44(self, pTable, pFscs, pSWTECUs, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * pSGBMID and pBootloader are both SGBMID, so swapping them compiles without error. They are
    * passed on in this order.
    */
   private static final Map getCAFsForSWE_aroundBody46(LogicBF self, SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader, JoinPoint point) {
       return self.mLogicInternal.getCAFsForSWE(pSGBMID, pBRV, pDiagAddress, pBootloader);
   }

   private static final Object getCAFsForSWE_aroundBody47$advice(LogicBF self, SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = getCAFsForSWE_aroundBody46(self, pSGBMID, pBRV, pDiagAddress, pBootloader, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * Both lists are raw Lists and are handed on without any check on their contents or their
    * lengths here.
    */
   private static final TAL changeSWTActionType_aroundBody48(LogicBF self, TAL pTAL, List pSWTApplicationIDs, List pSWTActionTypes, JoinPoint point) {
       return FilterAndTALModifier.changeSWTActionType(pTAL, pSWTApplicationIDs, pSWTActionTypes);
   }

   private static final Object changeSWTActionType_aroundBody49$advice(LogicBF self, TAL pTAL, List pSWTApplicationIDs, List pSWTActionTypes, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = changeSWTActionType_aroundBody48(self, pTAL, pSWTApplicationIDs, pSWTActionTypes, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * Whitelist and blacklist are both raw Lists, so a swap compiles without error. Whitelist goes
    * first to the modifier.
    */
   private static final TAL deleteSWTTransactions_aroundBody50(LogicBF self, TAL pTAL, List pSWTApplicationWhitelist, List pSWTApplicationBlacklist, JoinPoint point) {
       return FilterAndTALModifier.deleteSWTTransactions(pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist);
   }

   private static final Object deleteSWTTransactions_aroundBody51$advice(LogicBF self, TAL pTAL, List pSWTApplicationWhitelist, List pSWTApplicationBlacklist, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = deleteSWTTransactions_aroundBody50(self, pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * The BRV-string overload returns an array; the FA overload below returns a Set.
    */
   private static final String[] getErkennbareIStufen_aroundBody52(LogicBF self, String pBRV, JoinPoint point) {
       return self.mLogicInternal.getErkennbareIStufen(pBRV);
   }

   private static final Object getErkennbareIStufen_aroundBody53$advice(LogicBF self, String pBRV, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = getErkennbareIStufen_aroundBody52(self, pBRV, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * FA-based overload; it returns a Set, unlike the array from the BRV-string variant.
    */
   private static final Set getErkennbareIStufen_aroundBody54(LogicBF self, FA pFA, JoinPoint point) {
       return self.mLogicInternal.getErkennbareIStufen(pFA);
   }

   private static final Object getErkennbareIStufen_aroundBody55$advice(LogicBF self, FA pFA, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = getErkennbareIStufen_aroundBody54(self, pFA, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * Filtering is static; self and mLogicInternal are not used.
    */
   private static final TAL filterTAL_aroundBody56(LogicBF self, TAL pTAL, TALFilter pTALFilter, JoinPoint point) {
       return FilterAndTALModifier.filterTAL(pTAL, pTALFilter);
   }

   private static final Object filterTAL_aroundBody57$advice(LogicBF self, TAL pTAL, TALFilter pTALFilter, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = filterTAL_aroundBody56(self, pTAL, pTALFilter, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * pSVTIst and pSVTSoll share a type, so a swapped pair compiles without error. They are passed
    * on in Ist, then Soll order.
    */
   private static final TAL requestHDDUpdateTAL_aroundBody58(LogicBF self, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa,
                                                             JoinPoint point) {
       // The public Connection is unwrapped to its ConnectionInternal before delegating, because
       // the internal call takes the internal type, not the facade's.
       ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
       return self.mLogicInternal.requestHDDUpdateTAL(unwrappedConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa);
   }

   private static final Object requestHDDUpdateTAL_aroundBody59$advice(LogicBF self, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa,
                                            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = requestHDDUpdateTAL_aroundBody58(self, pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final StandardSVT fillEcuVariants_aroundBody60(LogicBF self, Connection pConnection, StandardSVT pSVT, JoinPoint point) {
       // Same unwrap as for the HDD update TAL; the internal fillEcuVariants call likewise takes
       // the internal connection.
       ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
       return self.mLogicInternal.fillEcuVariants(unwrappedConnection, pSVT);
   }

   private static final Object fillEcuVariants_aroundBody61$advice(LogicBF self, Connection pConnection, StandardSVT pSVT, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = fillEcuVariants_aroundBody60(self, pConnection, pSVT, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   /**
    * Passes the Baureihe string and the FP straight to the internal logic and returns its result.
    */
   private static final FP generateFPInterpretation_aroundBody62(LogicBF self, String pBaureihe, FP pFP, JoinPoint point) {
       return self.mLogicInternal.generateFPInterpretation(pBaureihe, pFP);
   }
}
