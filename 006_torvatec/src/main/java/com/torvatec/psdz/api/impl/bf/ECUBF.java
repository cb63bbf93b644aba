/*
 * ECUBF carries out the public ECU operations by handing each call to an ECUInternal delegate,
 * with entry, exit and failure logging around every call. Each public method builds an AspectJ
 * join point from a static descriptor and its own arguments, then passes it to a matching Advice
 * method. The Advice method logs entry, calls the matching Body method, and logs exit. On a
 * throwable it logs the failure, raises a warning event for PSdZRuntimeException, and rethrows.
 * The Body method converts the public Connection into a ConnectionInternal and forwards to the
 * same-named ECUInternal method. The static descriptors are filled once, by the static
 * initializer, before any instance can be used.
 */
package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.ECUInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds no state but the delegate, so results and side effects come entirely from ECUInternal; the
 * class itself only adds logging and the connection conversion.
 */
public class ECUBF implements ECU {
  /**
   * Set once by the constructor and read by every Body method through its self parameter. Nothing
   * checks it for null, so a null surfaces only when a Body method dereferences it. That happens
   * inside the Advice try block, where the NullPointerException is logged and rethrown, but it
   * raises no warning event because it is not a PSdZRuntimeException.
   */
  private ECUInternal mEcuInternal;

  // Static join point descriptors used by the woven logging advice, one per public method
  private static JoinPoint.StaticPart jpRequestCPS;
  /**
   * The two requestNCD overloads need separate descriptors because they share a name; their
   * signatures differ only in the third parameter type, SGBMID here versus NCD for
   * jpRequestNCDByPrepared.
   */
  private static JoinPoint.StaticPart jpRequestNCDByCaf;
  private static JoinPoint.StaticPart jpFillECU;
  /**
   * Likewise the two requestSVT overloads are told apart by their parameter lists: Connection
   * alone here, Connection plus List for jpRequestSVTByList.
   */
  private static JoinPoint.StaticPart jpRequestSVT;
  private static JoinPoint.StaticPart jpRequestSVTByList;
  private static JoinPoint.StaticPart jpRequestNCDByPrepared;
  /**
   * The descriptors for the byte[]-returning methods record their return type in JVM array
   * notation rather than as a Java type name.
   */
  private static JoinPoint.StaticPart jpRequestECUSerialNumber;
  private static JoinPoint.StaticPart jpRequestECUSGBDID;
  private static JoinPoint.StaticPart jpRequestDevelopmentInfo;
  private static JoinPoint.StaticPart jpRequestGWSZ;
  /**
   * The List-returning descriptors record plain java.util.List, without the element type.
   */
  private static JoinPoint.StaticPart jpRequestECUConnectedBusses;
  private static JoinPoint.StaticPart jpCheckECUConnectedBussesInSVT;
  private static JoinPoint.StaticPart jpRequestContextInfoFromVehicle;

  /**
   * Accepts the delegate as given; one ECUBF can serve calls on any number of connections, because
   * the connection is passed in on each call rather than stored.
   */
  public ECUBF(ECUInternal pEcuInternal) {
    this.mEcuInternal = pEcuInternal;
  }

  @Override
  public byte[] requestCPS(Connection pConnection, ECUIdentifier pECUIdentifier) {
    // Factory.makeJP takes this as both the executing object and the target, followed by the
    // arguments in declaration order. That order matches the parameter names given in
    // jpRequestCPS's signature, pConnection then pECUIdentifier, so the loggers can pair each name
    // with its value.
    JoinPoint point = Factory.makeJP(jpRequestCPS, this, this, pConnection, pECUIdentifier);
    // The same join point is passed twice, typed as JoinPoint and cast to ProceedingJoinPoint. The
    // cast relies on the AspectJ runtime factory returning a ProceedingJoinPoint implementation.
    // The Advice method returns Object, so the cast back to byte[] restores the declared type.
    return (byte[]) requestCPSAdvice(this, pConnection, pECUIdentifier, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public NCD requestNCD(Connection pConnection, ECUIdentifier pECUIdentifier, SGBMID pCAF) {
    // With three arguments the Object[] form of makeJP is used, since the AspectJ factory's
    // fixed-arity overloads take at most two arguments.
    JoinPoint point = Factory.makeJP(jpRequestNCDByCaf, this, this, new Object[]{pConnection, pECUIdentifier, pCAF});
    return (NCD) requestNCDByCafAdvice(this, pConnection, pECUIdentifier, pCAF, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public void fillECU(Connection pConnection, com.torvatec.psdz.api.data.ecu.ECU pECU) {
    JoinPoint point = Factory.makeJP(jpFillECU, this, this, pConnection, pECU);
    // The Advice return value is discarded here because fillECU is void; fillECUAdvice returns
    // null whenever it returns normally.
    fillECUAdvice(this, pConnection, pECU, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public StandardSVT requestSVT(Connection pConnection) {
    JoinPoint point = Factory.makeJP(jpRequestSVT, this, this, pConnection);
    // Overload resolution picks this one-argument requestSVT, which routes through
    // requestSVTAdvice and so never reaches the list-based delegate method.
    return (StandardSVT) requestSVTAdvice(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public StandardSVT requestSVT(Connection pConnection, List<ECUIdentifier> pInstalledECUList) {
    JoinPoint point = Factory.makeJP(jpRequestSVTByList, this, this, pConnection, pInstalledECUList);
    // The installed-ECU list is passed through untouched, in the order the caller supplied, as the
    // second join point argument and then to the delegate.
    return (StandardSVT) requestSVTByListAdvice(this, pConnection, pInstalledECUList, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public NCD requestNCD(Connection pConnection, ECUIdentifier pECUIdentifier, NCD pNCDPrepared) {
    JoinPoint point = Factory.makeJP(jpRequestNCDByPrepared, this, this, new Object[]{pConnection, pECUIdentifier, pNCDPrepared});
    // This overload differs from the SGBMID one only by taking a prepared NCD, so its call goes
    // through its own descriptor and its own Advice and Body pair.
    return (NCD) requestNCDByPreparedAdvice(this, pConnection, pECUIdentifier, pNCDPrepared, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public byte[] requestECUSerialNumber(Connection pConnection, ECUIdentifier pECUId) {
    JoinPoint point = Factory.makeJP(jpRequestECUSerialNumber, this, this, pConnection, pECUId);
    // Returns the delegate's byte array as is; this layer neither copies nor inspects it.
    return (byte[]) requestECUSerialNumberAdvice(this, pConnection, pECUId, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public byte[] requestECUSGBDID(Connection pConnection, ECUIdentifier pECUId) {
    JoinPoint point = Factory.makeJP(jpRequestECUSGBDID, this, this, pConnection, pECUId);
    // Follows the same pattern as requestECUSerialNumber: two arguments, a byte array result, and
    // its own descriptor.
    return (byte[]) requestECUSGBDIDAdvice(this, pConnection, pECUId, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public byte[] requestDevelopmentInfo(Connection pConnection, ECUIdentifier pECUID, SGBMID pSGBMID) {
    // Three arguments again, so the Object[] form of makeJP is used, holding connection, ECU
    // identifier and SGBMID in that order.
    JoinPoint point = Factory.makeJP(jpRequestDevelopmentInfo, this, this, new Object[]{pConnection, pECUID, pSGBMID});
    return (byte[]) requestDevelopmentInfoAdvice(this, pConnection, pECUID, pSGBMID, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public GWSZ requestGWSZ(Connection pConnection) {
    JoinPoint point = Factory.makeJP(jpRequestGWSZ, this, this, pConnection);
    // With only a connection argument, the single-argument makeJP overload is used.
    return (GWSZ) requestGWSZAdvice(this, pConnection, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public List<BusName> requestECUConnectedBusses(Connection pConnection, ECUIdentifier pECUID) {
    JoinPoint point = Factory.makeJP(jpRequestECUConnectedBusses, this, this, pConnection, pECUID);
    // The cast is to raw List, so it is unchecked. No element is checked to be a BusName here; a
    // wrong element type would fail only when a caller reads that element.
    return (List) requestECUConnectedBussesAdvice(this, pConnection, pECUID, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public List<ECUIdentifier> checkECUConnectedBussesInSVT(Connection pConnection, SVT pSVT) {
    JoinPoint point = Factory.makeJP(jpCheckECUConnectedBussesInSVT, this, this, pConnection, pSVT);
    // The SVT is passed to the delegate unchanged, and the returned raw list is cast without
    // checking its elements, as in requestECUConnectedBusses.
    return (List) checkECUConnectedBussesInSVTAdvice(this, pConnection, pSVT, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  @Override
  public List<ECUContextInfo> requestContextInfoFromVehicle(Connection pConnection, List<ECUIdentifier> pECUs, List<ECUContextItem> pContextItems) {
    JoinPoint point = Factory.makeJP(jpRequestContextInfoFromVehicle, this, this, new Object[]{pConnection, pECUs, pContextItems});
    // Both input lists go to the delegate as the same objects the caller passed. The result is
    // cast to List without checking its elements.
    return (List) requestContextInfoFromVehicleAdvice(this, pConnection, pECUs, pContextItems, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
  }

  /**
   * Called only from requestCPSAdvice inside its try block, so anything thrown by the connection
   * conversion or by the delegate reaches that catch.
   */
  private static final byte[] requestCPSBody(ECUBF self, Connection pConnection, ECUIdentifier pECUIdentifier, JoinPoint jp) {
    // The public Connection is converted on every call, so a request always uses the internal
    // connection that corresponds to the Connection passed in.
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestCPS(connOfModule, pECUIdentifier);
  }

  /**
   * Every Advice method in this class follows this shape. Failures from the delegate or from the
   * after-logger are all handled by the single catch below.
   */
  private static final Object requestCPSAdvice(ECUBF self, Connection pConnection, ECUIdentifier pECUIdentifier, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    // Stays null if the delegate returns null. The try block either assigns it or throws, so the
    // method never returns it unassigned by the body call.
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    // Entry logging runs outside the try block. If the before-logger itself throws, the failure
    // propagates with no throwable log and no warning event.
    logger.log();
    try {
      result = ECUBF.requestCPSBody(self, pConnection, pECUIdentifier, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      // Exit logging runs inside the try block, so it happens only after the delegate returns. An
      // exception from the after-logger goes to the catch like a delegate failure.
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      // Only PSdZRuntimeException and its subclasses raise a warning event. Other
      // RuntimeExceptions and Errors are logged and rethrown without one.
      if (e instanceof PSdZRuntimeException) {
        // The event manager is reached through a static accessor on APILoggingAspect, not through
        // the aspectInstance parameter.
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      // The try block throws no checked exceptions, so Java lets the Throwable variable be
      // rethrown without a throws clause. The caller receives the original exception object, not a
      // wrapper.
      throw e;
    }
    return result;
  }

  /**
   * Forwards the SGBMID unchanged; choosing the delegate's SGBMID overload depends on pCAF's
   * static type.
   */
  private static final NCD requestNCDByCafBody(ECUBF self, Connection pConnection, ECUIdentifier pECUIdentifier, SGBMID pCAF, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestNCD(connOfModule, pECUIdentifier, pCAF);
  }

  /**
   * Worked case: for requestNCD(conn, id, caf), the entry log sees arguments conn, id, caf. If the
   * delegate throws a PSdZRuntimeException, the steps are entry log, throwable log, warning event,
   * rethrow, with no exit log.
   */
  private static final Object requestNCDByCafAdvice(ECUBF self, Connection pConnection, ECUIdentifier pECUIdentifier, SGBMID pCAF, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestNCDByCafBody(self, pConnection, pECUIdentifier, pCAF, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * Runs the delegate only for its effect on the passed ECU object; no value is returned through
   * this layer.
   */
  private static final void fillECUBody(ECUBF self, Connection pConnection, com.torvatec.psdz.api.data.ecu.ECU pECU, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    self.mEcuInternal.fillECU(connOfModule, pECU);
  }

  /**
   * Returns Object only to match the other Advice methods' shape.
   */
  private static final Object fillECUAdvice(ECUBF self, Connection pConnection, com.torvatec.psdz.api.data.ecu.ECU pECU, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      ECUBF.fillECUBody(self, pConnection, pECU, proceedingJoinPoint);
      // Set explicitly to null after the void body call, so a normal return yields null.
      result = null;
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * Takes only the connection, so the delegate's one-argument requestSVT is selected.
   */
  private static final StandardSVT requestSVTBody(ECUBF self, Connection pConnection, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestSVT(connOfModule);
  }

  /**
   * Same before, after and throwable sequence as requestCPSAdvice. The result is whatever
   * StandardSVT the delegate returned, including null.
   */
  private static final Object requestSVTAdvice(ECUBF self, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestSVTBody(self, pConnection, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * The list parameter is raw here, but passing it on still selects the delegate's list-taking
   * requestSVT overload.
   */
  private static final StandardSVT requestSVTByListBody(ECUBF self, Connection pConnection, List pInstalledECUList, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestSVT(connOfModule, pInstalledECUList);
  }

  /**
   * A failure from requestSVTByListBody follows the same path as the other Advice methods: log,
   * warning event only for PSdZRuntimeException, then rethrow.
   */
  private static final Object requestSVTByListAdvice(ECUBF self, Connection pConnection, List pInstalledECUList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestSVTByListBody(self, pConnection, pInstalledECUList, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * Forwards the prepared NCD as the third argument, which selects the delegate's NCD overload
   * rather than its SGBMID one.
   */
  private static final NCD requestNCDByPreparedBody(ECUBF self, Connection pConnection, ECUIdentifier pECUIdentifier, NCD pNCDPrepared, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestNCD(connOfModule, pECUIdentifier, pNCDPrepared);
  }

  /**
   * Uses the jpRequestNCDByPrepared descriptor through the join point it receives, so its logs
   * carry the NCD-typed signature.
   */
  private static final Object requestNCDByPreparedAdvice(ECUBF self, Connection pConnection, ECUIdentifier pECUIdentifier, NCD pNCDPrepared, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestNCDByPreparedBody(self, pConnection, pECUIdentifier, pNCDPrepared, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * The serial number bytes come straight from the delegate for the given ECU identifier.
   */
  private static final byte[] requestECUSerialNumberBody(ECUBF self, Connection pConnection, ECUIdentifier pECUId, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestECUSerialNumber(connOfModule, pECUId);
  }

  /**
   * Worked case: if the delegate returns a byte array, the exit log runs and that array is
   * returned unchanged. If it throws IllegalStateException, the failure is logged and rethrown
   * without a warning event.
   */
  private static final Object requestECUSerialNumberAdvice(ECUBF self, Connection pConnection, ECUIdentifier pECUId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestECUSerialNumberBody(self, pConnection, pECUId, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * Same shape as requestECUSerialNumberBody; only the delegate method differs.
   */
  private static final byte[] requestECUSGBDIDBody(ECUBF self, Connection pConnection, ECUIdentifier pECUId, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestECUSGBDID(connOfModule, pECUId);
  }

  /**
   * Follows the standard sequence; an exception from the after-logger here is logged as if the
   * request had failed.
   */
  private static final Object requestECUSGBDIDAdvice(ECUBF self, Connection pConnection, ECUIdentifier pECUId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestECUSGBDIDBody(self, pConnection, pECUId, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * Passes the SGBMID along with the ECU identifier so the delegate can select which development
   * info to return.
   */
  private static final byte[] requestDevelopmentInfoBody(ECUBF self, Connection pConnection, ECUIdentifier pECUID, SGBMID pSGBMID, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestDevelopmentInfo(connOfModule, pECUID, pSGBMID);
  }

  /**
   * A null byte[] from the delegate is returned as null after the exit log; no check is made here.
   */
  private static final Object requestDevelopmentInfoAdvice(ECUBF self, Connection pConnection, ECUIdentifier pECUID, SGBMID pSGBMID, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestDevelopmentInfoBody(self, pConnection, pECUID, pSGBMID, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * Needs only the connection; no ECU identifier is involved.
   */
  private static final GWSZ requestGWSZBody(ECUBF self, Connection pConnection, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestGWSZ(connOfModule);
  }

  /**
   * Same logging sequence; the cast back to GWSZ happens in requestGWSZ, not here.
   */
  private static final Object requestGWSZAdvice(ECUBF self, Connection pConnection, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestGWSZBody(self, pConnection, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * Raw List return; element typing is restored only by the unchecked cast in the public method.
   */
  private static final List requestECUConnectedBussesBody(ECUBF self, Connection pConnection, ECUIdentifier pECUID, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestECUConnectedBusses(connOfModule, pECUID);
  }

  /**
   * An empty list from the delegate is returned as is after the exit log, since nothing here
   * inspects the result.
   */
  private static final Object requestECUConnectedBussesAdvice(ECUBF self, Connection pConnection, ECUIdentifier pECUID, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestECUConnectedBussesBody(self, pConnection, pECUID, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * The SVT goes to the delegate unchanged; the list of ECU identifiers comes entirely from
   * ECUInternal.
   */
  private static final List checkECUConnectedBussesInSVTBody(ECUBF self, Connection pConnection, SVT pSVT, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.checkECUConnectedBussesInSVT(connOfModule, pSVT);
  }

  /**
   * Same sequence as the other Advice methods; checking the SVT against connected buses is done by
   * the delegate, not here.
   */
  private static final Object checkECUConnectedBussesInSVTAdvice(ECUBF self, Connection pConnection, SVT pSVT, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.checkECUConnectedBussesInSVTBody(self, pConnection, pSVT, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * Both lists are forwarded in the order given, ECUs first and context items second, matching the
   * delegate's parameters.
   */
  private static final List requestContextInfoFromVehicleBody(ECUBF self, Connection pConnection, List pECUs, List pContextItems, JoinPoint jp) {
    ConnectionInternal connOfModule = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mEcuInternal.requestContextInfoFromVehicle(connOfModule, pECUs, pContextItems);
  }

  /**
   * Last of the Advice methods. Like the others, it logs the three arguments on entry and rethrows
   * the original exception after logging it.
   */
  private static final Object requestContextInfoFromVehicleAdvice(ECUBF self, Connection pConnection, List pECUs, List pContextItems, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    Object result = null;
    BeforeExecutionLogger logger = new BeforeExecutionLogger(proceedingJoinPoint);
    logger.log();
    try {
      result = ECUBF.requestContextInfoFromVehicleBody(self, pConnection, pECUs, pContextItems, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
    }
    catch (Throwable e) {
      ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
      throwableLogger.log(e);
      if (e instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
      }
      throw e;
    }
    return result;
  }

  /**
   * Builds one static descriptor per public method. Called from the static initializer, so the JVM
   * runs it once, before any ECUBF instance exists.
   */
  private static void initJoinPoints() {
    // The factory records this file name and class as the source of every static part it makes.
    Factory factory = new Factory("ECUBF.java", ECUBF.class);
    // makeSJP takes the kind, method execution, and a signature. The signature gives modifiers "1"
    // (the value of Modifier.PUBLIC), the declaring type, colon-separated parameter types and
    // names, an empty exception list, and the return type.
    jpRequestCPS = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCPS", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier", "pConnection:pECUIdentifier", "", "[B"), 28);
    jpRequestNCDByCaf = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestNCD", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.SGBMID", "pConnection:pECUIdentifier:pCAF", "", "com.torvatec.psdz.api.data.caf.NCD"), 35);
    // Assignments run in a different order from the field declarations. Each one is independent,
    // so the order does not matter.
    jpRequestECUConnectedBusses = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestECUConnectedBusses", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier", "pConnection:pECUID", "", "java.util.List"), 98);
    jpCheckECUConnectedBussesInSVT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkECUConnectedBussesInSVT", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT", "pConnection:pSVT", "", "java.util.List"), 105);
    // Both list parameters are recorded as plain java.util.List, so the logged signature shows no
    // element types.
    jpRequestContextInfoFromVehicle = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestContextInfoFromVehicle", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:java.util.List:java.util.List", "pConnection:pECUs:pContextItems", "", "java.util.List"), 112);
    // fillECU's descriptor records the return type as void, matching the null that fillECUAdvice
    // returns.
    jpFillECU = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillECU", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECU", "pConnection:pECU", "", "void"), 42);
    jpRequestSVT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSVT", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.StandardSVT"), 49);
    // Differs from jpRequestSVT only in the added java.util.List parameter and its name; this is
    // what keeps the two overloads' logs apart.
    jpRequestSVTByList = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSVT", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:java.util.List", "pConnection:pInstalledECUList", "", "com.torvatec.psdz.api.data.StandardSVT"), 56);
    // Differs from jpRequestNCDByCaf in the third parameter's type and name, NCD and pNCDPrepared.
    jpRequestNCDByPrepared = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestNCD", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.caf.NCD", "pConnection:pECUIdentifier:pNCDPrepared", "", "com.torvatec.psdz.api.data.caf.NCD"), 63);
    jpRequestECUSerialNumber = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestECUSerialNumber", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier", "pConnection:pECUId", "", "[B"), 70);
    jpRequestECUSGBDID = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestECUSGBDID", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier", "pConnection:pECUId", "", "[B"), 77);
    jpRequestDevelopmentInfo = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestDevelopmentInfo", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.SGBMID", "pConnection:pECUID:pSGBMID", "", "[B"), 84);
    // Last descriptor to be set. After this every public method has a non-null static part to pass
    // to makeJP.
    jpRequestGWSZ = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestGWSZ", "com.torvatec.psdz.api.impl.bf.ECUBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.GWSZ"), 91);
  }

  static {
    // Class initialization completes before any constructor or method of ECUBF runs, so every
    // public method sees its descriptor already set.
    ECUBF.initJoinPoints();
  }
}
