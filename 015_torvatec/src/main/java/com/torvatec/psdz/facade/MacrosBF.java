/*
 * Exposes the macro operations of the diagnostic API by forwarding each call to a MacrosBCI held
 * from construction, with logging wrapped around every call. Each public method packs its
 * arguments into an AspectJ join point built from one of ten static method descriptions, then
 * hands off to a matching private advice method. That advice logs entry, runs a private body
 * method, logs the exit or the throwable, and rethrows any failure after raising a warning event
 * for PSdZRuntimeException. Body methods that take a public Connection unwrap it to
 * ConnectionInternal before delegating, and checkCoding also turns the internal result into a
 * transfer object with a status set. The static descriptions are filled once when the class
 * initialises, before any public method can read them.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.macros.Macros;
import com.torvatec.psdz.api.macros.SollverbauungTAL;
import com.torvatec.psdz.api.macros.data.CheckCodingResultCto;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.CheckCodingResultMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.facade.util.TALExecutionConfigInternalWrapper;
import com.torvatec.psdz.macros.data.CheckCodingResult;
import com.torvatec.psdz.macros.spec.MacrosBCI;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;

import java.io.File;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.InputSource;

/**
 * Implements the public Macros interface; this class holds no mutable state of its own, so
 * concurrent callers share only the delegate and the static descriptions.
 */
public class MacrosBF implements Macros {
  /**
   * Delegate that does the actual macro work; each of the ten body methods reaches it through the
   * self argument rather than through this, because those bodies are static.
   */
  private final MacrosBCI mMacrosInternal;
  
  /**
   * Static join point descriptions, one per public method, numbered in declaration order: 0 is
   * checkCoding, 2 and 3 are the two getInstalledECUList overloads, and 9 is
   * requestTALMontagefortschritt. They are set only by ajc$preClinit and are read on every call
   * when a join point is made.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  private static JoinPoint.StaticPart ajc$tjp_1;
  private static JoinPoint.StaticPart ajc$tjp_2;
  private static JoinPoint.StaticPart ajc$tjp_3;
  private static JoinPoint.StaticPart ajc$tjp_4;
  private static JoinPoint.StaticPart ajc$tjp_5;
  private static JoinPoint.StaticPart ajc$tjp_6;
  private static JoinPoint.StaticPart ajc$tjp_7;
  private static JoinPoint.StaticPart ajc$tjp_8;
  private static JoinPoint.StaticPart ajc$tjp_9;
  
  static {
    // Runs when the class initialises, so all ten descriptions exist before any instance can call
    // Factory.makeJP with one of them.
    ajc$preClinit();
  }
  
  /**
   * Stores the delegate as given; the constructor does no null check, so a null here only surfaces
   * later when a body method dereferences it.
   */
  public MacrosBF(MacrosBCI pMacrosInternal) {
    this.mMacrosInternal = pMacrosInternal;
  }
  
  /**
   * Builds a join point carrying all five arguments and passes it through the logging advice,
   * which in turn runs the body that delegates to the internal checkCoding.
   */
  public GenericPsdzResult<CheckCodingResultCto> checkCoding(Connection pConnection, StandardSVT pSVT, String pVIN, DiagAddress[] pECUs, boolean pIsBlackList) {
    // The primitive flag is boxed with Conversions.booleanObject because the join point argument
    // array holds only objects; the loggers read arguments from this array.
    Object[] args = new Object[] { pConnection, pSVT, pVIN, pECUs, Conversions.booleanObject(pIsBlackList) };
    // The same instance is passed as both the executing object and the target, since the join
    // point describes execution of this very method.
    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
    // The advice returns Object, so the result is cast back to the declared return type; the join
    // point is passed twice, once as the plain join point and once cast to ProceedingJoinPoint for
    // the loggers.
    return (GenericPsdzResult) checkCoding_aroundBody1$advice(this, pConnection, pSVT, pVIN, pECUs, pIsBlackList, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * Runs a TAL by forwarding through the logging advice; the body converts both the connection and
   * the execution config to their internal forms before delegating.
   */
  public String executeTAL(Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, List<SWTApplication> pSWTApplications, VIN pVIN, TALExecutionConfig pTALExecutionConfig) {
    Object[] args = new Object[] { pConnection, pTAL, pSVTSoll, pFA, pSWTApplications, pVIN, pTALExecutionConfig };
    JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, args);
    return (String) executeTAL_aroundBody3$advice(this, pConnection, pTAL, pSVTSoll, pFA, pSWTApplications, pVIN, pTALExecutionConfig, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * Variant that lists installed ECUs from an SVT; it takes no connection, so its body delegates
   * without any unwrapping.
   */
  public List<ECUIdentifier> getInstalledECUList(StandardSVT pSVT, DiagAddress[] pECUFilterList, boolean pIsBlackList) {
    Object[] args = new Object[] { pSVT, pECUFilterList, Conversions.booleanObject(pIsBlackList) };
    JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, args);
    return (List) getInstalledECUList_aroundBody5$advice(this, pSVT, pECUFilterList, pIsBlackList, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * Overload that lists installed ECUs from an FA plus an I-level string; it uses its own
   * description, number 3, so logs can tell the two overloads apart.
   */
  public List<ECUIdentifier> getInstalledECUList(FA pFA, String pIStufe, DiagAddress[] pECUFilterList, boolean pIsBlackList) {
    Object[] args = new Object[] { pFA, pIStufe, pECUFilterList, Conversions.booleanObject(pIsBlackList) };
    JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, args);
    return (List) getInstalledECUList_aroundBody7$advice(this, pFA, pIStufe, pECUFilterList, pIsBlackList, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * Only two arguments, so this uses the makeJP overload taking them separately instead of
   * building an array first.
   */
  public SVT requestSVTIstFunctional(Connection pConnection, List<ECUIdentifier> pInstalledECUList) {
    // pInstalledECUList is passed on as is; the list contents are not checked here.
    JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, pConnection, pInstalledECUList);
    return (SVT) requestSVTIstFunctional_aroundBody9$advice(this, pConnection, pInstalledECUList, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * Single-argument call: the list is given straight to makeJP and returned from the delegate
   * unchanged apart from the cast to List.
   */
  public List<SGBMID> checkSWEs(List<SGBMID> pSWEList) {
    JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, pSWEList);
    return (List) checkSWEs_aroundBody11$advice(this, pSWEList, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * The boolean force flag is boxed for the join point, while the primitive value itself is what
   * the body passes to the delegate.
   */
  public SVT requestSVTist(Connection pConnection, boolean pForceUpdate) {
    JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, pConnection, Conversions.booleanObject(pForceUpdate));
    return (SVT) requestSVTist_aroundBody13$advice(this, pConnection, pForceUpdate, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * Largest argument set in the class; the order of the fifteen values in the array must match the
   * parameter name list in description 7, otherwise logs would pair names with the wrong values.
   */
  public SollverbauungTAL requestTALEinzelflash(Connection pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, Integer pMaximaleLaufzeit, boolean pFehlertolerant, List<DiagAddress> pECUsToBeFlashed, boolean pCheckProgrammingcounter, boolean pCheckProgrammingDeps) {
    // pMaximaleLaufzeit is already an Integer and is stored as is, possibly null; only the three
    // primitive flags need boxing.
    Object[] args = new Object[] { pConnection, pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pMaximaleLaufzeit, Conversions.booleanObject(pFehlertolerant), pECUsToBeFlashed, Conversions.booleanObject(pCheckProgrammingcounter), Conversions.booleanObject(pCheckProgrammingDeps) };
    JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, args);
    return (SollverbauungTAL) requestTALEinzelflash_aroundBody15$advice(this, pConnection, pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pMaximaleLaufzeit, pFehlertolerant, pECUsToBeFlashed, pCheckProgrammingcounter, pCheckProgrammingDeps, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * Same shape as requestTALEinzelflash but with separate white and black ECU lists in place of a
   * single list of ECUs to flash; the array order matches description 8.
   */
  public SollverbauungTAL requestTALGesamtflash(Connection pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, Integer pMaximaleLaufzeit, boolean pFehlertolerant, boolean pCheckProgrammingcounter, boolean pCheckProgrammingDeps) {
    Object[] args = new Object[] { pConnection, pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pInstalledECUWhiteList, pInstalledECUBlackList, pMaximaleLaufzeit, Conversions.booleanObject(pFehlertolerant), Conversions.booleanObject(pCheckProgrammingcounter), Conversions.booleanObject(pCheckProgrammingDeps) };
    JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, args);
    return (SollverbauungTAL) requestTALGesamtflash_aroundBody17$advice(this, pConnection, pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pInstalledECUWhiteList, pInstalledECUBlackList, pMaximaleLaufzeit, pFehlertolerant, pCheckProgrammingcounter, pCheckProgrammingDeps, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * Returns a plain TAL rather than a SollverbauungTAL; the twelve arguments go into the join
   * point in declaration order to match description 9.
   */
  public TAL requestTALMontagefortschritt(Connection pConnection, StandardSVT pSVTist, SWTAction pSWTActionIst, Sollverbauung pSVB, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pWhiteListRelevantForAddingEcuInInstalledEcuListSollFromTal, List<DiagAddress> pBlackListRelevantForIgnoringEcuInInstalledEcuListSollFromTal, VIN vinFromFa, TALGenerationConfig pTALGenerationConfig) {
    Object[] args = new Object[] { pConnection, pSVTist, pSWTActionIst, pSVB, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pWhiteListRelevantForAddingEcuInInstalledEcuListSollFromTal, pBlackListRelevantForIgnoringEcuInInstalledEcuListSollFromTal, vinFromFa, pTALGenerationConfig };
    JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, args);
    return (TAL) requestTALMontagefortschritt_aroundBody19$advice(this, pConnection, pSVTist, pSWTActionIst, pSVB, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pWhiteListRelevantForAddingEcuInInstalledEcuListSollFromTal, pBlackListRelevantForIgnoringEcuInInstalledEcuListSollFromTal, vinFromFa, pTALGenerationConfig, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }
  
  /**
   * Body of checkCoding: unwraps the connection, runs the internal check, derives a status set
   * from the failure responses, and wraps the mapped result together with that status.
   */
  private static final GenericPsdzResult checkCoding_aroundBody0(MacrosBF self, Connection pConnection, StandardSVT pSVT, String pVIN, DiagAddress[] pECUs, boolean pIsBlackList, JoinPoint point) {
    // The delegate works on ConnectionInternal, so the public connection handle has to be
    // converted first.
    ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
    CheckCodingResult checkCodingResult = self.mMacrosInternal.checkCoding(connectionInternal, pSVT, pVIN, pECUs, pIsBlackList);
    // Status comes only from the failure responses of the internal result; if getFailuresResponses
    // returns null or the result itself is null, behaviour depends on the helper and on this
    // dereference.
    PsdzResultStatusEto resultStatusEto = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(checkCodingResult.getFailuresResponses());
    // The internal CheckCodingResult is converted to the public CheckCodingResultCto through the
    // shared mapper instance, so callers never see the internal type.
    return new GenericPsdzResult(CheckCodingResultMapper.INSTANCE.mapToCto(checkCodingResult), resultStatusEto);
  }
  
  /**
   * Logging wrapper for checkCoding: entry is logged before the body runs, exit only after it
   * returns normally, and any throwable is logged and rethrown. The body is called directly
   * instead of through proceed, so no other advice runs between these logs and the delegate.
   */
  private static final Object checkCoding_aroundBody1$advice(MacrosBF self, Connection pConnection, StandardSVT pSVT, String pVIN, DiagAddress[] pECUs, boolean pIsBlackList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    // The before logger gets the proceeding join point, from which it can read the method
    // description and the argument array built by the public method.
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      // The body receives the proceeding join point as its point argument, though none of the
      // bodies read it.
      result = checkCoding_aroundBody0(self, pConnection, pSVT, pVIN, pECUs, pIsBlackList, pProceedingJoinPoint);
      // Built only on the success path, so a failing call produces a throwable log entry and never
      // an exit entry.
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      // Catches Throwable, not just Exception, so errors are logged as well before being passed
      // on.
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      // Only PSdZRuntimeException also raises a warning event, through the event manager field
      // held by the APILoggingAspect class; other throwables are only logged.
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      // Rethrows the original object, so the caller sees the same exception type and stack trace
      // the delegate raised.
      throw throwable;
    } 
  }
  
  /**
   * Body of executeTAL: unwraps the connection and the execution config, then returns the
   * delegate's string as is.
   */
  private static final String executeTAL_aroundBody2(MacrosBF self, Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, List<SWTApplication> pSWTApplications, VIN pVIN, TALExecutionConfig pTALExecutionConfig, JoinPoint point) {
    ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
    // The public TALExecutionConfig is exchanged for its internal counterpart, which is the type
    // the delegate's executeTAL accepts.
    TALExecutionConfigInternal talExecutionConfigInternal = TALExecutionConfigInternalWrapper.getInternal(pTALExecutionConfig);
    return self.mMacrosInternal.executeTAL(connectionInternal, pTAL, pSVTSoll, pFA, pSWTApplications, pVIN, talExecutionConfigInternal);
  }
  
  /**
   * Same logging wrapper as for checkCoding, applied to executeTAL; a PSdZRuntimeException from
   * either unwrap step or the delegate also triggers the warning event.
   */
  private static final Object executeTAL_aroundBody3$advice(MacrosBF self, Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, List<SWTApplication> pSWTApplications, VIN pVIN, TALExecutionConfig pTALExecutionConfig, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      result = executeTAL_aroundBody2(self, pConnection, pTAL, pSVTSoll, pFA, pSWTApplications, pVIN, pTALExecutionConfig, pProceedingJoinPoint);
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      throw throwable;
    } 
  }
  
  /**
   * Body for the SVT overload: a direct pass-through to the delegate with the filter array and
   * blacklist flag unchanged.
   */
  private static final List getInstalledECUList_aroundBody4(MacrosBF self, StandardSVT pSVT, DiagAddress[] pECUFilterList, boolean pIsBlackList, JoinPoint point) {
    return self.mMacrosInternal.getInstalledECUList(pSVT, pECUFilterList, pIsBlackList);
  }
  
  /**
   * Logging wrapper for the SVT-based getInstalledECUList; the list returned by the body is passed
   * back untouched.
   */
  private static final Object getInstalledECUList_aroundBody5$advice(MacrosBF self, StandardSVT pSVT, DiagAddress[] pECUFilterList, boolean pIsBlackList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      result = getInstalledECUList_aroundBody4(self, pSVT, pECUFilterList, pIsBlackList, pProceedingJoinPoint);
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      throw throwable;
    } 
  }
  
  /**
   * Body for the FA overload: the I-level string, filter array and flag are forwarded unchanged.
   */
  private static final List getInstalledECUList_aroundBody6(MacrosBF self, FA pFA, String pIStufe, DiagAddress[] pECUFilterList, boolean pIsBlackList, JoinPoint point) {
    return self.mMacrosInternal.getInstalledECUList(pFA, pIStufe, pECUFilterList, pIsBlackList);
  }
  
  /**
   * Logging wrapper for the FA-based getInstalledECUList, paired with description 3 through the
   * join point built by the public method.
   */
  private static final Object getInstalledECUList_aroundBody7$advice(MacrosBF self, FA pFA, String pIStufe, DiagAddress[] pECUFilterList, boolean pIsBlackList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      result = getInstalledECUList_aroundBody6(self, pFA, pIStufe, pECUFilterList, pIsBlackList, pProceedingJoinPoint);
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      throw throwable;
    } 
  }
  
  /**
   * Body of requestSVTIstFunctional: unwraps the connection and delegates with the ECU list as
   * given.
   */
  private static final SVT requestSVTIstFunctional_aroundBody8(MacrosBF self, Connection pConnection, List pInstalledECUList, JoinPoint point) {
    ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mMacrosInternal.requestSVTIstFunctional(connectionInternal, pInstalledECUList);
  }
  
  /**
   * Logging wrapper for requestSVTIstFunctional; a failure in unwrapping the connection is logged
   * here just like a failure in the delegate.
   */
  private static final Object requestSVTIstFunctional_aroundBody9$advice(MacrosBF self, Connection pConnection, List pInstalledECUList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      result = requestSVTIstFunctional_aroundBody8(self, pConnection, pInstalledECUList, pProceedingJoinPoint);
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      throw throwable;
    } 
  }
  
  /**
   * Body of checkSWEs: passes the list straight to the delegate and returns whatever list it gives
   * back.
   */
  private static final List checkSWEs_aroundBody10(MacrosBF self, List pSWEList, JoinPoint point) {
    return self.mMacrosInternal.checkSWEs(pSWEList);
  }
  
  /**
   * Logging wrapper for checkSWEs; it follows the same before, after and throwable sequence as the
   * other wrappers.
   */
  private static final Object checkSWEs_aroundBody11$advice(MacrosBF self, List pSWEList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      result = checkSWEs_aroundBody10(self, pSWEList, pProceedingJoinPoint);
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      throw throwable;
    } 
  }
  
  /**
   * Body of requestSVTist: unwraps the connection and forwards the force flag unchanged to the
   * delegate.
   */
  private static final SVT requestSVTist_aroundBody12(MacrosBF self, Connection pConnection, boolean pForceUpdate, JoinPoint point) {
    ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mMacrosInternal.requestSVTist(connectionInternal, pForceUpdate);
  }
  
  /**
   * Logging wrapper for requestSVTist; the join point logged here carries the boxed force flag
   * built in the public method.
   */
  private static final Object requestSVTist_aroundBody13$advice(MacrosBF self, Connection pConnection, boolean pForceUpdate, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      result = requestSVTist_aroundBody12(self, pConnection, pForceUpdate, pProceedingJoinPoint);
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      throw throwable;
    } 
  }
  
  /**
   * Body of requestTALEinzelflash: unwraps the connection and forwards the other fourteen
   * arguments in the same order to the delegate.
   */
  private static final SollverbauungTAL requestTALEinzelflash_aroundBody14(MacrosBF self, Connection pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, Integer pMaximaleLaufzeit, boolean pFehlertolerant, List pECUsToBeFlashed, boolean pCheckProgrammingcounter, boolean pCheckProgrammingDeps, JoinPoint point) {
    ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mMacrosInternal.requestTALEinzelflash(connectionInternal, pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pMaximaleLaufzeit, pFehlertolerant, pECUsToBeFlashed, pCheckProgrammingcounter, pCheckProgrammingDeps);
  }
  
  /**
   * Logging wrapper for requestTALEinzelflash; the logged arguments come from the join point
   * array, while the delegate receives the original typed parameters.
   */
  private static final Object requestTALEinzelflash_aroundBody15$advice(MacrosBF self, Connection pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, Integer pMaximaleLaufzeit, boolean pFehlertolerant, List pECUsToBeFlashed, boolean pCheckProgrammingcounter, boolean pCheckProgrammingDeps, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      result = requestTALEinzelflash_aroundBody14(self, pConnection, pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pMaximaleLaufzeit, pFehlertolerant, pECUsToBeFlashed, pCheckProgrammingcounter, pCheckProgrammingDeps, pProceedingJoinPoint);
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      throw throwable;
    } 
  }
  
  /**
   * Body of requestTALGesamtflash: unwraps the connection and passes the remaining fifteen
   * arguments on in order, including both ECU lists.
   */
  private static final SollverbauungTAL requestTALGesamtflash_aroundBody16(MacrosBF self, Connection pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List pInstalledECUWhiteList, List pInstalledECUBlackList, Integer pMaximaleLaufzeit, boolean pFehlertolerant, boolean pCheckProgrammingcounter, boolean pCheckProgrammingDeps, JoinPoint point) {
    ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mMacrosInternal.requestTALGesamtflash(connectionInternal, pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pInstalledECUWhiteList, pInstalledECUBlackList, pMaximaleLaufzeit, pFehlertolerant, pCheckProgrammingcounter, pCheckProgrammingDeps);
  }
  
  /**
   * Logging wrapper for requestTALGesamtflash, built the same way as the single-flash wrapper but
   * tied to description 8.
   */
  private static final Object requestTALGesamtflash_aroundBody17$advice(MacrosBF self, Connection pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List pInstalledECUWhiteList, List pInstalledECUBlackList, Integer pMaximaleLaufzeit, boolean pFehlertolerant, boolean pCheckProgrammingcounter, boolean pCheckProgrammingDeps, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      result = requestTALGesamtflash_aroundBody16(self, pConnection, pSVTist, pSWTStatusIst, pIStufeSoll, pIStufeShip, pFAsoll, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pInstalledECUWhiteList, pInstalledECUBlackList, pMaximaleLaufzeit, pFehlertolerant, pCheckProgrammingcounter, pCheckProgrammingDeps, pProceedingJoinPoint);
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      throw throwable;
    } 
  }
  
  /**
   * Body of requestTALMontagefortschritt: unwraps the connection and forwards the SVB, filter,
   * sequence sources, both ECU lists, VIN and generation config in order.
   */
  private static final TAL requestTALMontagefortschritt_aroundBody18(MacrosBF self, Connection pConnection, StandardSVT pSVTist, SWTAction pSWTActionIst, Sollverbauung pSVB, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List pWhiteListRelevantForAddingEcuInInstalledEcuListSollFromTal, List pBlackListRelevantForIgnoringEcuInInstalledEcuListSollFromTal, VIN vinFromFa, TALGenerationConfig pTALGenerationConfig, JoinPoint point) {
    ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mMacrosInternal.requestTALMontagefortschritt(connectionInternal, pSVTist, pSWTActionIst, pSVB, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pWhiteListRelevantForAddingEcuInInstalledEcuListSollFromTal, pBlackListRelevantForIgnoringEcuInInstalledEcuListSollFromTal, vinFromFa, pTALGenerationConfig);
  }
  
  /**
   * Logging wrapper for requestTALMontagefortschritt; like every wrapper here it returns Object,
   * and the public method casts the result to TAL.
   */
  private static final Object requestTALMontagefortschritt_aroundBody19$advice(MacrosBF self, Connection pConnection, StandardSVT pSVTist, SWTAction pSWTActionIst, Sollverbauung pSVB, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List pWhiteListRelevantForAddingEcuInInstalledEcuListSollFromTal, List pBlackListRelevantForIgnoringEcuInInstalledEcuListSollFromTal, VIN vinFromFa, TALGenerationConfig pTALGenerationConfig, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();
    try {
      result = requestTALMontagefortschritt_aroundBody18(self, pConnection, pSVTist, pSWTActionIst, pSVB, pTALFilter, pBackupPath, pFSEQFile, pCSEQFile, pWhiteListRelevantForAddingEcuInInstalledEcuListSollFromTal, pBlackListRelevantForIgnoringEcuInInstalledEcuListSollFromTal, vinFromFa, pTALGenerationConfig, pProceedingJoinPoint);
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException)
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable); 
      throw throwable;
    } 
  }
  
  // Builds the static join point descriptions used by the logging advice.
  private static void ajc$preClinit() {
    // One factory, keyed to this class, creates all ten descriptions so that they share the same
    // source type.
    Factory factory = new Factory("MacrosBF.java", MacrosBF.class);
    // Each description records the kind "method-execution" and a method signature made of name,
    // declaring type, colon-separated parameter types, matching parameter names, and return type;
    // array parameters use the JVM form, as in the DiagAddress array here.
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkCoding", "com.torvatec.psdz.facade.MacrosBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:java.lang.String:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:boolean", "pConnection:pSVT:pVIN:pECUs:pIsBlackList", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 54);
    ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "executeTAL", "com.torvatec.psdz.facade.MacrosBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:java.util.List:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.tal.TALExecutionConfig", "pConnection:pTAL:pSVTSoll:pFA:pSWTApplications:pVIN:pTALExecutionConfig", "", "java.lang.String"), 67);
    ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInstalledECUList", "com.torvatec.psdz.facade.MacrosBF", "com.torvatec.psdz.api.data.StandardSVT:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:boolean", "pSVT:pECUFilterList:pIsBlackList", "", "java.util.List"), 81);
    ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInstalledECUList", "com.torvatec.psdz.facade.MacrosBF", "com.torvatec.psdz.api.data.FA:java.lang.String:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:boolean", "pFA:pIStufe:pECUFilterList:pIsBlackList", "", "java.util.List"), 87);
    // The raw java.util.List in these signatures carries no element type, so logs show only List
    // for the ECU and SWE lists.
    ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSVTIstFunctional", "com.torvatec.psdz.facade.MacrosBF", "com.torvatec.psdz.api.Connection:java.util.List", "pConnection:pInstalledECUList", "", "com.torvatec.psdz.api.data.SVT"), 93);
    ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkSWEs", "com.torvatec.psdz.facade.MacrosBF", "java.util.List", "pSWEList", "", "java.util.List"), 100);
    ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSVTist", "com.torvatec.psdz.facade.MacrosBF", "com.torvatec.psdz.api.Connection:boolean", "pConnection:pForceUpdate", "", "com.torvatec.psdz.api.data.SVT"), 105);
    ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestTALEinzelflash", "com.torvatec.psdz.facade.MacrosBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.swt.SWTAction:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:org.xml.sax.InputSource:org.xml.sax.InputSource:java.lang.Integer:boolean:java.util.List:boolean:boolean", "pConnection:pSVTist:pSWTStatusIst:pIStufeSoll:pIStufeShip:pFAsoll:pTALFilter:pBackupPath:pFSEQFile:pCSEQFile:pMaximaleLaufzeit:pFehlertolerant:pECUsToBeFlashed:pCheckProgrammingcounter:pCheckProgrammingDeps", "", "com.torvatec.psdz.api.macros.SollverbauungTAL"), 112);
    ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestTALGesamtflash", "com.torvatec.psdz.facade.MacrosBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.swt.SWTAction:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:org.xml.sax.InputSource:org.xml.sax.InputSource:java.util.List:java.util.List:java.lang.Integer:boolean:boolean:boolean", "pConnection:pSVTist:pSWTStatusIst:pIStufeSoll:pIStufeShip:pFAsoll:pTALFilter:pBackupPath:pFSEQFile:pCSEQFile:pInstalledECUWhiteList:pInstalledECUBlackList:pMaximaleLaufzeit:pFehlertolerant:pCheckProgrammingcounter:pCheckProgrammingDeps", "", "com.torvatec.psdz.api.macros.SollverbauungTAL"), 126);
    // Last of the ten descriptions; adding a public method here would need its own new static
    // part, an entry in this method, and a matching wrapper and body.
    ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestTALMontagefortschritt", "com.torvatec.psdz.facade.MacrosBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:org.xml.sax.InputSource:org.xml.sax.InputSource:java.util.List:java.util.List:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.tal.TALGenerationConfig", "pConnection:pSVTist:pSWTActionIst:pSVB:pTALFilter:pBackupPath:pFSEQFile:pCSEQFile:pWhiteListRelevantForAddingEcuInInstalledEcuListSollFromTal:pBlackListRelevantForIgnoringEcuInInstalledEcuListSollFromTal:vinFromFa:pTALGenerationConfig", "", "com.torvatec.psdz.api.data.tal.TAL"), 142);
  }
}
