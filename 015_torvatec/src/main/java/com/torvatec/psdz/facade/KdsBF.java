/*
 * Exposes the KDS key and refurbish operations of a vehicle connection through the public Kds API,
 * converting API objects to internal ones and back. Each public method builds an AspectJ join
 * point from a static part prepared in the class initializer and passes it to a matching logging
 * wrapper. The wrapper logs entry, calls an execute method, and then logs either success or the
 * throwable. The execute method checks required arguments, fills in default retry settings, maps
 * inputs with the mapper singletons, and calls the KdsJobsBCI service found for the connection's
 * session. It then maps that service's result back to an API result object.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Kds;
import com.torvatec.psdz.api.data.kds.KdsActionIdEto;
import com.torvatec.psdz.api.data.kds.KdsActionStatusResultCto;
import com.torvatec.psdz.api.data.kds.KdsClientsForRefurbishResultCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.PerformQuickKdsCheckResultCto;
import com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.KdsActionIdMapper;
import com.torvatec.psdz.facade.mapper.KdsActionStatusResultMapper;
import com.torvatec.psdz.facade.mapper.KdsClientsForRefurbishResultMapper;
import com.torvatec.psdz.facade.mapper.KdsIdMapper;
import com.torvatec.psdz.facade.mapper.PerformQuickKdsCheckResultMapper;
import com.torvatec.psdz.facade.mapper.ReadPublicKeyResultMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenMapper;
import com.torvatec.psdz.vehicle.connection.bci.KdsJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsClientsForRefurbishResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.PerformQuickKdsCheckResult;
import com.torvatec.psdz.vehicle.connection.data.kds.ReadPublicKeyResult;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Instances hold no fields of their own. All per-call data travels as method arguments, and the
 * only shared state is the static join point parts, which are written once in the static
 * initializer and only read afterwards.
 */
public class KdsBF implements Kds {
  /**
   * Used by the default-resolving helpers to trace when a null argument is replaced by a default.
   */
  private static final Logger S_LOGGER = LoggerFactory.create();
  private static final int DEFAULT_KEYTYPE = 0;
  /**
   * Holds one static join point part per public method. Each describes that method's signature for
   * the logging classes. These are assigned during class initialization, so every public method
   * can use them from its first call.
   */
  private static JoinPoint.StaticPart readPublicKeyJoinPoint;
  private static JoinPoint.StaticPart readPublicKeyWithKeyTypeJoinPoint;
  private static JoinPoint.StaticPart getKdsClientsForRefurbishJoinPoint;
  private static JoinPoint.StaticPart performRefurbishProcessJoinPoint;
  private static JoinPoint.StaticPart performChangeOfOperationModeJoinPoint;
  private static JoinPoint.StaticPart switchOnComponentTheftProtectionJoinPoint;
  private static JoinPoint.StaticPart performQuickKdsCheckJoinPoint;

  /**
   * Reads the public key without a key type. The work runs through readPublicKeyWithLogging and
   * then executeReadPublicKey, which sends null as the key type to the service.
   */
  public ReadPublicKeyResultCto readPublicKey(Connection pConnection, KdsIdCto pKdsId,
      Integer pRetries, Integer pTimeBetweenRetries) {
    // The argument array must keep the same order as the parameter name string in the matching
    // makeMethodSig call, so that the logging classes pair each value with the right name.
    JoinPoint joinPoint = Factory.makeJP(readPublicKeyJoinPoint, this, this,
        new Object[] {pConnection, pKdsId, pRetries, pTimeBetweenRetries});
    // The wrapper returns Object, so the cast restores the API result type. Passing the join point
    // as a ProceedingJoinPoint relies on the object from Factory.makeJP also implementing that
    // interface; otherwise a ClassCastException is thrown before any logging.
    return (ReadPublicKeyResultCto) readPublicKeyWithLogging(this, pConnection, pKdsId, pRetries,
        pTimeBetweenRetries, joinPoint, APILoggingAspect.aspectOf(),
        (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Overload that passes an explicit key type through to the service, using its own join point
   * part and logging wrapper.
   */
  public ReadPublicKeyResultCto readPublicKey(Connection pConnection, KdsIdCto pKdsId,
      Long pKeyType, Integer pRetries, Integer pTimeBetweenRetries) {
    JoinPoint joinPoint = Factory.makeJP(readPublicKeyWithKeyTypeJoinPoint, this, this,
        new Object[] {pConnection, pKdsId, pKeyType, pRetries, pTimeBetweenRetries});
    return (ReadPublicKeyResultCto) readPublicKeyWithKeyTypeWithLogging(this, pConnection, pKdsId,
        pKeyType, pRetries, pTimeBetweenRetries, joinPoint, APILoggingAspect.aspectOf(),
        (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Lists KDS clients for refurbishing. It is the one operation here that takes no KdsId, so only
   * the connection is required.
   */
  public KdsClientsForRefurbishResultCto getKdsClientsForRefurbish(Connection pConnection,
      Integer pRetries, Integer pTimeBetweenRetries) {
    JoinPoint joinPoint = Factory.makeJP(getKdsClientsForRefurbishJoinPoint, this, this,
        new Object[] {pConnection, pRetries, pTimeBetweenRetries});
    return (KdsClientsForRefurbishResultCto) getKdsClientsForRefurbishWithLogging(this,
        pConnection, pRetries, pTimeBetweenRetries, joinPoint, APILoggingAspect.aspectOf(),
        (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Runs a refurbish process for one KDS client. It needs a secure token and an action id besides
   * the client id, and all four object arguments are required.
   */
  public KdsActionStatusResultCto performRefurbishProcess(Connection pConnection, KdsIdCto pKdsId,
      SecureTokenEto pSecureToken, KdsActionIdEto pKdsActionId, Integer pRetries,
      Integer pTimeBetweenRetries) {
    JoinPoint joinPoint = Factory.makeJP(performRefurbishProcessJoinPoint, this, this,
        new Object[] {pConnection, pKdsId, pSecureToken, pKdsActionId, pRetries,
            pTimeBetweenRetries});
    return (KdsActionStatusResultCto) performRefurbishProcessWithLogging(this, pConnection,
        pKdsId, pSecureToken, pKdsActionId, pRetries, pTimeBetweenRetries, joinPoint,
        APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Changes the operation mode of one KDS client and needs a secure token. There is no action id
   * here, unlike performRefurbishProcess.
   */
  public KdsActionStatusResultCto performChangeOfOperationMode(Connection pConnection,
      KdsIdCto pKdsId, SecureTokenEto pSecureToken, Integer pRetries, Integer pTimeBetweenRetries) {
    JoinPoint joinPoint = Factory.makeJP(performChangeOfOperationModeJoinPoint, this, this,
        new Object[] {pConnection, pKdsId, pSecureToken, pRetries, pTimeBetweenRetries});
    return (KdsActionStatusResultCto) performChangeOfOperationModeWithLogging(this, pConnection,
        pKdsId, pSecureToken, pRetries, pTimeBetweenRetries, joinPoint,
        APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Switches on component theft protection for one KDS client. Only the connection and client id
   * are required, with no token.
   */
  public KdsActionStatusResultCto switchOnComponentTheftProtection(Connection pConnection,
      KdsIdCto pKdsId, Integer pRetries, Integer pTimeBetweenRetries) {
    JoinPoint joinPoint = Factory.makeJP(switchOnComponentTheftProtectionJoinPoint, this, this,
        new Object[] {pConnection, pKdsId, pRetries, pTimeBetweenRetries});
    return (KdsActionStatusResultCto) switchOnComponentTheftProtectionWithLogging(this,
        pConnection, pKdsId, pRetries, pTimeBetweenRetries, joinPoint,
        APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Runs a quick KDS check for one client. It returns its own result type rather than
   * KdsActionStatusResultCto.
   */
  public PerformQuickKdsCheckResultCto performQuickKdsCheck(Connection pConnection, KdsIdCto pKdsId,
      Integer pRetries, Integer pTimeBetweenRetries) {
    JoinPoint joinPoint = Factory.makeJP(performQuickKdsCheckJoinPoint, this, this,
        new Object[] {pConnection, pKdsId, pRetries, pTimeBetweenRetries});
    return (PerformQuickKdsCheckResultCto) performQuickKdsCheckWithLogging(this, pConnection,
        pKdsId, pRetries, pTimeBetweenRetries, joinPoint, APILoggingAspect.aspectOf(),
        (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Finds the KDS job service for a connection. It unwraps the public Connection to its internal
   * form, takes that connection's session data, and asks the registry for the KdsJobsBCI
   * registered for that session data. It is called anew on every operation, so nothing is cached
   * in this class between calls.
   */
  private static KdsJobsBCI getSessionScopedService(Connection pConnection) {
    ConnectionSessionData connectionSessionData =
        ConnectionBF.unwrapConnectionInternal(pConnection).getConnectionSessionData();
    KdsJobsBCI sessionScopedCertificateService = Registry.getInstance()
        .get(KdsJobsBCI.class, connectionSessionData);
    return sessionScopedCertificateService;
  }

  /**
   * Replaces only a null retry count, with 3. Any given value, including 0 or a negative number,
   * is passed through unchanged. For example, null gives 3, and 0 stays 0.
   */
  private static Integer determineNumberOfRetries(Integer pRetries) {
    if (pRetries == null) {
      S_LOGGER.trace("Setting retries to default 3");
      return Integer.valueOf(3);
    }
    return pRetries;
  }

  /**
   * Replaces only a null interval, with 10000 ms. For example, a call with (null retries, 500
   * interval) reaches the service as 3 retries with 500 ms between them. A zero interval is kept
   * as 0.
   */
  private static Integer determineIntervall(Integer pTimeBetweenRetries) {
    if (pTimeBetweenRetries == null) {
      S_LOGGER.trace("Setting pTimeBetweenRetries to default 10000 ms");
      return Integer.valueOf(10000);
    }
    return pTimeBetweenRetries;
  }

  private static Long determineKeyType(Long pKeyType) {
    if (pKeyType == null) {
      S_LOGGER.trace("Setting pKeyType to default 0x00");
      return 0L;
    }
    return pKeyType;
  }

  /*
   * Reports a PSdZ runtime exception to the event manager of the API logging aspect.
   */
  private static void createWarnEventIfPsdzException(Throwable throwable) {
    // Other throwables get no warn event. The calling wrapper has already logged them and rethrows
    // them unchanged.
    if (throwable instanceof PSdZRuntimeException) {
      APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
          .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
    }
  }

  /**
   * Required arguments are checked before defaults are resolved or the service is looked up, so a
   * missing connection or id fails before any session access.
   */
  private static final ReadPublicKeyResultCto executeReadPublicKey(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, Integer pRetries, Integer pTimeBetweenRetries,
      JoinPoint joinPoint) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pKdsId, "pKdsId");
    Integer retries = determineNumberOfRetries(pRetries);
    Integer timeBetweenRetries = determineIntervall(pTimeBetweenRetries);

    // This overload sends null as the key type to the service. The KdsId is mapped to its internal
    // form inline, inside the call.
    ReadPublicKeyResult readPublicKeyResult = getSessionScopedService(pConnection)
        .readPublicKey(KdsIdMapper.INSTANCE.mapToInternal(pKdsId), null, retries,
            timeBetweenRetries);
    ReadPublicKeyResultCto readPublicKeyResultCto = ReadPublicKeyResultMapper.INSTANCE
        .mapToCto(readPublicKeyResult);

    return readPublicKeyResultCto;
  }

  // Runs the call wrapped in the before/after/exception logging of the API logging aspect.
  private static final Object readPublicKeyWithLogging(KdsBF instance, Connection pConnection,
      KdsIdCto pKdsId, Integer pRetries, Integer pTimeBetweenRetries, JoinPoint joinPoint,
      APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    // Declared before the try only so that it can be assigned inside it. The value returned is
    // always the one assigned in the try block.
    Object result = null;
    BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
    // Entry logging runs before the execute method, so calls that later fail their argument checks
    // are still logged on entry.
    beforeLogger.log();
    try {
      result = executeReadPublicKey(instance, pConnection, pKdsId, pRetries, pTimeBetweenRetries,
          proceedingJoinPoint);
      // Success logging runs inside the try. If it throws, that throwable is handled by the catch
      // below like a failure of the operation itself.
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
      exceptionLogger.log(throwable);
      createWarnEventIfPsdzException(throwable);
      // The same throwable is rethrown after logging, so callers see the original exception. A
      // Throwable can be rethrown here without a throws clause because the try block throws only
      // unchecked exceptions.
      throw throwable;
    }
  }

  /**
   * Same flow as executeReadPublicKey, except that pKeyType is forwarded to the service as given.
   * A null key type therefore reaches the service as null.
   */
  private static final ReadPublicKeyResultCto executeReadPublicKeyWithKeyType(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, Long pKeyType, Integer pRetries,
      Integer pTimeBetweenRetries, JoinPoint joinPoint) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pKdsId, "pKdsId");
    Integer retries = determineNumberOfRetries(pRetries);
    Integer timeBetweenRetries = determineIntervall(pTimeBetweenRetries);

    // The key type is not checked or defaulted on this path, unlike retries and interval.
    ReadPublicKeyResult readPublicKeyResult = getSessionScopedService(pConnection)
        .readPublicKey(KdsIdMapper.INSTANCE.mapToInternal(pKdsId), pKeyType, retries,
            timeBetweenRetries);
    ReadPublicKeyResultCto readPublicKeyResultCto = ReadPublicKeyResultMapper.INSTANCE
        .mapToCto(readPublicKeyResult);

    return readPublicKeyResultCto;
  }

  private static final Object readPublicKeyWithKeyTypeWithLogging(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, Long pKeyType, Integer pRetries,
      Integer pTimeBetweenRetries, JoinPoint joinPoint, APILoggingAspect aspectInstance,
      ProceedingJoinPoint proceedingJoinPoint) {
    // The wrapper flow is the same as readPublicKeyWithLogging: log entry, execute, log success,
    // or log the throwable, raise a warn event for PSdZ exceptions, and rethrow.
    Object result = null;
    BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
    beforeLogger.log();
    try {
      result = executeReadPublicKeyWithKeyType(instance, pConnection, pKdsId, pKeyType, pRetries,
          pTimeBetweenRetries, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
      exceptionLogger.log(throwable);
      createWarnEventIfPsdzException(throwable);
      throw throwable;
    }
  }

  /**
   * Only the connection is checked, because the service call takes just the resolved retry count
   * and interval.
   */
  private static final KdsClientsForRefurbishResultCto executeGetKdsClientsForRefurbish(
      KdsBF instance, Connection pConnection, Integer pRetries, Integer pTimeBetweenRetries,
      JoinPoint joinPoint) {
    Precondition.notNull(pConnection, "pConnection");
    Integer retries = determineNumberOfRetries(pRetries);
    Integer timeBetweenRetries = determineIntervall(pTimeBetweenRetries);

    // The service result is handed straight to the mapper, without a null check in this method.
    KdsClientsForRefurbishResult kdsClientsForRefurbishResult = getSessionScopedService(pConnection)
        .getKdsClientsForRefurbish(retries, timeBetweenRetries);
    KdsClientsForRefurbishResultCto kdsClientsForRefurbishResultCto =
        KdsClientsForRefurbishResultMapper.INSTANCE.mapToCto(kdsClientsForRefurbishResult);

    return kdsClientsForRefurbishResultCto;
  }

  private static final Object getKdsClientsForRefurbishWithLogging(KdsBF instance,
      Connection pConnection, Integer pRetries, Integer pTimeBetweenRetries, JoinPoint joinPoint,
      APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    // Follows the same logging pattern as the other wrappers, around
    // executeGetKdsClientsForRefurbish.
    Object result = null;
    BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
    beforeLogger.log();
    try {
      result = executeGetKdsClientsForRefurbish(instance, pConnection, pRetries,
          pTimeBetweenRetries, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
      exceptionLogger.log(throwable);
      createWarnEventIfPsdzException(throwable);
      throw throwable;
    }
  }

  /**
   * All four object arguments are checked before anything is mapped, so the mappers are never
   * called with a null input from this path.
   */
  private static final KdsActionStatusResultCto executePerformRefurbishProcess(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, SecureTokenEto pSecureToken,
      KdsActionIdEto pKdsActionId, Integer pRetries, Integer pTimeBetweenRetries,
      JoinPoint joinPoint) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pKdsId, "pKdsId");
    Precondition.notNull(pSecureToken, "pSecureToken");
    Precondition.notNull(pKdsActionId, "pKdsActionId");

    Integer retries = determineNumberOfRetries(pRetries);
    Integer timeBetweenRetries = determineIntervall(pTimeBetweenRetries);

    // Token, client id and action id are each mapped to their internal types before the service
    // call. The service takes them in the order id, token, action id, followed by retries and
    // interval.
    SecureToken token = SecureTokenMapper.INSTANCE.mapToInternal(pSecureToken);
    KdsId kdsId = KdsIdMapper.INSTANCE.mapToInternal(pKdsId);
    KdsActionId actionId = KdsActionIdMapper.INSTANCE.mapToInternal(pKdsActionId);
    KdsActionStatusResult kdsActionStatusResult = getSessionScopedService(pConnection)
        .performRefurbishProcess(kdsId, token, actionId, retries, timeBetweenRetries);
    // The status result is mapped with the same mapper that the operation-mode and
    // theft-protection calls use.
    KdsActionStatusResultCto kdsActionStatusResultCto =
        KdsActionStatusResultMapper.INSTANCE.mapToCto(kdsActionStatusResult);

    return kdsActionStatusResultCto;
  }

  private static final Object performRefurbishProcessWithLogging(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, SecureTokenEto pSecureToken,
      KdsActionIdEto pKdsActionId, Integer pRetries, Integer pTimeBetweenRetries,
      JoinPoint joinPoint, APILoggingAspect aspectInstance,
      ProceedingJoinPoint proceedingJoinPoint) {
    // Follows the same logging pattern as the other wrappers, around
    // executePerformRefurbishProcess.
    Object result = null;
    BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
    beforeLogger.log();
    try {
      result = executePerformRefurbishProcess(instance, pConnection, pKdsId, pSecureToken,
          pKdsActionId, pRetries, pTimeBetweenRetries, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
      exceptionLogger.log(throwable);
      createWarnEventIfPsdzException(throwable);
      throw throwable;
    }
  }

  private static final KdsActionStatusResultCto executePerformChangeOfOperationMode(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, SecureTokenEto pSecureToken, Integer pRetries,
      Integer pTimeBetweenRetries, JoinPoint joinPoint) {
    // The secure token is required here as well as the connection and client id.
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pKdsId, "pKdsId");
    Precondition.notNull(pSecureToken, "pSecureToken");

    Integer retries = determineNumberOfRetries(pRetries);
    Integer timeBetweenRetries = determineIntervall(pTimeBetweenRetries);

    // Both inputs are mapped before the session service is looked up. A mapping failure therefore
    // happens before any registry access.
    SecureToken token = SecureTokenMapper.INSTANCE.mapToInternal(pSecureToken);
    KdsId kdsId = KdsIdMapper.INSTANCE.mapToInternal(pKdsId);
    KdsActionStatusResult kdsActionStatusResult = getSessionScopedService(pConnection)
        .performChangeOfOperationMode(kdsId, token, retries, timeBetweenRetries);
    KdsActionStatusResultCto kdsActionStatusResultCto =
        KdsActionStatusResultMapper.INSTANCE.mapToCto(kdsActionStatusResult);

    return kdsActionStatusResultCto;
  }

  private static final Object performChangeOfOperationModeWithLogging(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, SecureTokenEto pSecureToken, Integer pRetries,
      Integer pTimeBetweenRetries, JoinPoint joinPoint, APILoggingAspect aspectInstance,
      ProceedingJoinPoint proceedingJoinPoint) {
    // Follows the same logging pattern as the other wrappers, around
    // executePerformChangeOfOperationMode.
    Object result = null;
    BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
    beforeLogger.log();
    try {
      result = executePerformChangeOfOperationMode(instance, pConnection, pKdsId, pSecureToken,
          pRetries, pTimeBetweenRetries, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
      exceptionLogger.log(throwable);
      createWarnEventIfPsdzException(throwable);
      throw throwable;
    }
  }

  private static final KdsActionStatusResultCto executeSwitchOnComponentTheftProtection(
      KdsBF instance, Connection pConnection, KdsIdCto pKdsId, Integer pRetries,
      Integer pTimeBetweenRetries, JoinPoint joinPoint) {
    // Only the connection and client id are checked; this operation takes no token.
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pKdsId, "pKdsId");

    Integer retries = determineNumberOfRetries(pRetries);
    Integer timeBetweenRetries = determineIntervall(pTimeBetweenRetries);

    KdsId kdsId = KdsIdMapper.INSTANCE.mapToInternal(pKdsId);
    // The service call gets the mapped id and the resolved retry settings. Its status result goes
    // through the shared status mapper.
    KdsActionStatusResult kdsActionStatusResult = getSessionScopedService(pConnection)
        .switchOnComponentTheftProtection(kdsId, retries, timeBetweenRetries);
    KdsActionStatusResultCto kdsActionStatusResultCto =
        KdsActionStatusResultMapper.INSTANCE.mapToCto(kdsActionStatusResult);

    return kdsActionStatusResultCto;
  }

  private static final Object switchOnComponentTheftProtectionWithLogging(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, Integer pRetries, Integer pTimeBetweenRetries,
      JoinPoint joinPoint, APILoggingAspect aspectInstance,
      ProceedingJoinPoint proceedingJoinPoint) {
    // Follows the same logging pattern as the other wrappers, around
    // executeSwitchOnComponentTheftProtection.
    Object result = null;
    BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
    beforeLogger.log();
    try {
      result = executeSwitchOnComponentTheftProtection(instance, pConnection, pKdsId, pRetries,
          pTimeBetweenRetries, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
      exceptionLogger.log(throwable);
      createWarnEventIfPsdzException(throwable);
      throw throwable;
    }
  }

  private static final PerformQuickKdsCheckResultCto executePerformQuickKdsCheck(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, Integer pRetries, Integer pTimeBetweenRetries,
      JoinPoint joinPoint) {
    // The connection and client id are required, and the retry settings fall back to 3 and 10000
    // ms when null.
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pKdsId, "pKdsId");

    Integer retries = determineNumberOfRetries(pRetries);
    Integer timeBetweenRetries = determineIntervall(pTimeBetweenRetries);

    // The id is mapped inline, and the check result is converted with its own mapper.
    PerformQuickKdsCheckResult performQuickKdsCheckResult = getSessionScopedService(pConnection)
        .performQuickKdsCheck(KdsIdMapper.INSTANCE.mapToInternal(pKdsId), retries,
            timeBetweenRetries);
    PerformQuickKdsCheckResultCto performQuickKdsCheckResultCto =
        PerformQuickKdsCheckResultMapper.INSTANCE.mapToCto(performQuickKdsCheckResult);

    return performQuickKdsCheckResultCto;
  }

  private static final Object performQuickKdsCheckWithLogging(KdsBF instance,
      Connection pConnection, KdsIdCto pKdsId, Integer pRetries, Integer pTimeBetweenRetries,
      JoinPoint joinPoint, APILoggingAspect aspectInstance,
      ProceedingJoinPoint proceedingJoinPoint) {
    // Follows the same logging pattern as the other wrappers, around executePerformQuickKdsCheck.
    Object result = null;
    BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
    beforeLogger.log();
    try {
      result = executePerformQuickKdsCheck(instance, pConnection, pKdsId, pRetries,
          pTimeBetweenRetries, proceedingJoinPoint);
      AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
      exceptionLogger.log(throwable);
      createWarnEventIfPsdzException(throwable);
      throw throwable;
    }
  }

  static {
    // Builds one method-execution static part for each public method, using a factory tied to this
    // class. Each signature lists the declaring type, the parameter types, the parameter names and
    // the return type. These must match the public methods and their argument arrays, or the
    // logged names and values will not line up.
    Factory factory = new Factory("KdsBF.java", KdsBF.class);
    readPublicKeyJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "readPublicKey", "com.torvatec.psdz.facade.KdsBF",
            "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.kds.KdsIdCto:java.lang.Integer:java.lang.Integer",
            "pConnection:pKdsId:pRetries:pTimeBetweenRetries", "",
            "com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto"),
        48);

    // Describes the readPublicKey overload that takes a Long key type, which is its third
    // parameter.
    readPublicKeyWithKeyTypeJoinPoint =
        factory.makeSJP("method-execution", factory.makeMethodSig("1", "readPublicKey",
            "com.torvatec.psdz.facade.KdsBF",
            "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.kds.KdsIdCto:java.lang.Long:java.lang.Integer:java.lang.Integer",
            "pConnection:pKdsId:pKeyType:pRetries:pTimeBetweenRetries", "",
            "com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto"), 66);
    // Describes getKdsClientsForRefurbish, whose parameters are the connection and the two retry
    // settings.
    getKdsClientsForRefurbishJoinPoint =
        factory.makeSJP("method-execution", factory.makeMethodSig("1", "getKdsClientsForRefurbish",
            "com.torvatec.psdz.facade.KdsBF",
            "com.torvatec.psdz.api.Connection:java.lang.Integer:java.lang.Integer",
            "pConnection:pRetries:pTimeBetweenRetries", "",
            "com.torvatec.psdz.api.data.kds.KdsClientsForRefurbishResultCto"), 85);
    // Describes performRefurbishProcess with its six parameters, in call order.
    performRefurbishProcessJoinPoint =
        factory.makeSJP("method-execution", factory.makeMethodSig("1", "performRefurbishProcess",
            "com.torvatec.psdz.facade.KdsBF",
            "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.kds.KdsIdCto:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto:com.torvatec.psdz.api.data.kds.KdsActionIdEto:java.lang.Integer:java.lang.Integer",
            "pConnection:pKdsId:pSecureToken:pKdsActionId:pRetries:pTimeBetweenRetries", "",
            "com.torvatec.psdz.api.data.kds.KdsActionStatusResultCto"), 102);
    // Describes performChangeOfOperationMode, whose parameters are the connection, id, token and
    // the two retry settings.
    performChangeOfOperationModeJoinPoint =
        factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "performChangeOfOperationMode", "com.torvatec.psdz.facade.KdsBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.kds.KdsIdCto:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto:java.lang.Integer:java.lang.Integer",
                "pConnection:pKdsId:pSecureToken:pRetries:pTimeBetweenRetries", "",
                "com.torvatec.psdz.api.data.kds.KdsActionStatusResultCto"),
            126);
    // Describes switchOnComponentTheftProtection, whose parameters are the connection, id and the
    // two retry settings.
    switchOnComponentTheftProtectionJoinPoint =
        factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "switchOnComponentTheftProtection", "com.torvatec.psdz.facade.KdsBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.kds.KdsIdCto:java.lang.Integer:java.lang.Integer",
                "pConnection:pKdsId:pRetries:pTimeBetweenRetries", "",
                "com.torvatec.psdz.api.data.kds.KdsActionStatusResultCto"),
            148);
    // Describes performQuickKdsCheck, which returns PerformQuickKdsCheckResultCto.
    performQuickKdsCheckJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "performQuickKdsCheck", "com.torvatec.psdz.facade.KdsBF",
            "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.kds.KdsIdCto:java.lang.Integer:java.lang.Integer",
            "pConnection:pKdsId:pRetries:pTimeBetweenRetries", "",
            "com.torvatec.psdz.api.data.kds.PerformQuickKdsCheckResultCto"),
        167);
  }
}
