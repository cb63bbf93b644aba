/*
 * Wraps a ConnectionInternal behind the Connection API so that calls made through it are logged.
 * Apart from the two accessors marked ExcludeFromApiLogging, each public method builds a JoinPoint
 * from a static signature part and passes it to a matching private advice method. That advice
 * method logs entry and calls an Impl method that delegates to the wrapped connection. It then
 * logs the exit, or logs and rethrows any throwable. Results come back as Object, so the public
 * methods cast or unbox them. The signature parts are static, shared by all instances, and filled
 * once by the static initializer.
 */
package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;
import com.torvatec.psdz.api.impl.bf.aspect.ExcludeFromApiLogging;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConnectionBF implements Connection {
   /**
    * Every logged call ends up on this object; it is set once and never replaced, so all calls on
    * one wrapper reach the same connection.
    */
   private final ConnectionInternal mConnectionInternal;
   /**
    * One signature part per logged method, assigned only in initJoinPoints; checkPoint and
    * checkEcuPoint separate the two check overloads.
    */
   private static JoinPoint.StaticPart changeProgrammingTargetPoint;
   private static JoinPoint.StaticPart closePoint;
   private static JoinPoint.StaticPart getTargetSelectorPoint;
   private static JoinPoint.StaticPart toStringPoint;
   private static JoinPoint.StaticPart checkPoint;
   private static JoinPoint.StaticPart checkEcuPoint;
   private static JoinPoint.StaticPart getEcuStatisticsMapPoint;
   private static JoinPoint.StaticPart getEcuStatisticsPoint;

   /**
    * The argument is stored without a null check; a null here only shows up later as a
    * NullPointerException inside an Impl method, which the advice logs and rethrows.
    */
   public ConnectionBF(ConnectionInternal pConnectionInternal) {
      this.mConnectionInternal = pConnectionInternal;
   }

   public void changeProgrammingTarget(TargetSelector pTargetSelector) {
      TargetSelector targetSelector = pTargetSelector;
      // The target selector is recorded as the join point's single argument, and the same join
      // point object is handed to every logger for this call; the cast below relies on the object
      // from Factory.makeJP also being a ProceedingJoinPoint.
      JoinPoint joinPoint = Factory.makeJP(changeProgrammingTargetPoint, this, this, targetSelector);
      changeProgrammingTargetAdvice(this, targetSelector, joinPoint, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
   }

   public void close() throws PSdZCommunicationException {
      // No arguments are recorded, yet close is still logged before and after, and its failure
      // goes through the same throwable logging as the other calls.
      JoinPoint joinPoint = Factory.makeJP(closePoint, this, this);
      closeAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
   }

   public TargetSelector getTargetSelector() {
      JoinPoint joinPoint = Factory.makeJP(getTargetSelectorPoint, this, this);
      // The advice returns whatever the wrapped connection returned, null included, typed as
      // Object, so it is cast back here.
      return (TargetSelector) getTargetSelectorAdvice(this, joinPoint, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
   }

   /**
    * toString is routed through the loggers too, so printing or concatenating this wrapper
    * triggers log calls, and the text returned is the wrapped connection's own toString.
    */
   public String toString() {
      JoinPoint joinPoint = Factory.makeJP(toStringPoint, this, this);
      return (String) toStringAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
   }

   public boolean check() {
      JoinPoint joinPoint = Factory.makeJP(checkPoint, this, this);
      // checkAdvice boxes the boolean with Conversions.booleanObject; it is unboxed again here, so
      // true leaves as Boolean.TRUE and returns as true.
      return Conversions.booleanValue(
            checkAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
   }

   public boolean check(ECUIdentifier pECUId) {
      ECUIdentifier ecuIdentifier = pECUId;
      // The ECU identifier becomes the join point argument; checkEcuPoint, not checkPoint, is used
      // so the join point names the one-argument overload.
      JoinPoint joinPoint = Factory.makeJP(checkEcuPoint, this, this, ecuIdentifier);
      return Conversions.booleanValue(
            checkEcuAdvice(this, ecuIdentifier, joinPoint, APILoggingAspect.aspectOf(),
                  (ProceedingJoinPoint) joinPoint));
   }

   public Map<Integer, ECUStatistics> getEcuStatisticsMap() {
      JoinPoint joinPoint = Factory.makeJP(getEcuStatisticsMapPoint, this, this);
      // The cast is to the raw Map type, so the Integer and ECUStatistics element types are not
      // checked at runtime; a mismatch would only fail where entries are read.
      return (Map) getEcuStatisticsMapAdvice(this, joinPoint, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
   }

   public Map<Integer, Integer> getEcuStatistics() {
      JoinPoint joinPoint = Factory.makeJP(getEcuStatisticsPoint, this, this);
      // Same raw-Map cast as above; the Integer-to-Integer element types are assumed, not
      // verified.
      return (Map) getEcuStatisticsAdvice(this, joinPoint, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
   }

   /**
    * Not routed through any advice method, so reading the wrapped connection produces no log
    * entries.
    */
   @ExcludeFromApiLogging
   public ConnectionInternal getConnectionInternal() {
      return this.mConnectionInternal;
   }

   @ExcludeFromApiLogging
   public static ConnectionInternal unwrapConnectionInternal(Connection pConnection) {
      ConnectionInternal cIntern = null;
      // ConnectionBF is tested first, so a wrapper yields the connection inside it rather than
      // being treated as a ConnectionInternal itself.
      if (pConnection instanceof ConnectionBF) {
         cIntern = ((ConnectionBF) pConnection).getConnectionInternal();
      } else if (pConnection instanceof ConnectionInternal) {
         // A Connection that already is a ConnectionInternal is returned as the same object, with
         // no wrapper to unwrap.
         cIntern = (ConnectionInternal) pConnection;
      }
      // Null input and any other Connection type leave cIntern null, so callers must handle a null
      // result; for example, passing null returns null, since instanceof is false for null.
      return cIntern;
   }

   private static final void changeProgrammingTargetImpl(ConnectionBF _this, TargetSelector pTargetSelector,
         JoinPoint thisJoinPoint) {
      // The only place this call reaches the wrapped connection; logging around it comes from
      // changeProgrammingTargetAdvice.
      _this.mConnectionInternal.changeProgrammingTarget(pTargetSelector);
   }

   // Each advice logs before and after the delegated call; failures are logged and rethrown.
   private static final Object changeProgrammingTargetAdvice(ConnectionBF _this, TargetSelector pTargetSelector,
         JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      // The delegated method returns void, so result stays null and changeProgrammingTarget
      // discards it.
      Object result = null;
      // Entry logging sits outside the try, so a failure in the before-logger propagates without
      // reaching the throwable logger and without calling the delegate.
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();
      try {
         changeProgrammingTargetImpl(_this, pTargetSelector, pProceedingJoinPoint);
         result = null;
         // Exit logging sits inside the try, so if the after-logger throws, the throwable path
         // runs even though the delegated call itself succeeded.
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         // Only PSdZRuntimeException and its subclasses raise a warn event; any other throwable,
         // such as a NullPointerException, is logged and rethrown without one.
         if (throwable instanceof PSdZRuntimeException) {
            // The event manager is read statically from APILoggingAspect through this accessor,
            // not from the aspectInstance argument.
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                  .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
         }
         // The same throwable object is rethrown, so the caller sees the original exception after
         // it has been logged.
         throw throwable;
      }
   }

   private static final void closeImpl(ConnectionBF _this, JoinPoint thisJoinPoint) {
      _this.mConnectionInternal.close();
   }

   private static final Object closeAdvice(ConnectionBF _this, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
         ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();
      try {
         // The wrapped close is the only step that can fail here besides the loggers; its
         // exception takes the catch path below.
         closeImpl(_this, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         // The throwable is logged before the warn-event check, so an exception thrown inside
         // ThrowableLogger.log would replace the original throwable.
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                  .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
         }
         throw throwable;
      }
   }

   private static final TargetSelector getTargetSelectorImpl(ConnectionBF _this, JoinPoint thisJoinPoint) {
      // Returns the wrapped connection's selector directly; this wrapper keeps no selector of its
      // own.
      return _this.mConnectionInternal.getTargetSelector();
   }

   private static final Object getTargetSelectorAdvice(ConnectionBF _this, JoinPoint thisJoinPoint,
         APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();
      try {
         // The result is stored before the after-logger is created; AfterExecutionLogger receives
         // only the join point, not this result.
         result = getTargetSelectorImpl(_this, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                  .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
         }
         throw throwable;
      }
   }

   private static final String toStringImpl(ConnectionBF _this, JoinPoint thisJoinPoint) {
      // Delegates text generation entirely, so two wrappers around the same connection produce the
      // same string.
      return _this.mConnectionInternal.toString();
   }

   private static final Object toStringAdvice(ConnectionBF _this, JoinPoint thisJoinPoint,
         APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();
      try {
         // The string from the wrapped connection passes back unchanged as Object and is cast in
         // toString.
         result = toStringImpl(_this, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                  .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
         }
         throw throwable;
      }
   }

   private static final boolean checkImpl(ConnectionBF _this, JoinPoint thisJoinPoint) {
      // The boolean primitive returned here is boxed by the advice method that calls it.
      return _this.mConnectionInternal.check();
   }

   private static final Object checkAdvice(ConnectionBF _this, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
         ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();
      try {
         // Boxing keeps the boolean inside the Object result shared by all advice methods, for
         // example false becomes Boolean.FALSE.
         result = Conversions.booleanObject(checkImpl(_this, pProceedingJoinPoint));
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                  .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
         }
         throw throwable;
      }
   }

   private static final boolean checkEcuImpl(ConnectionBF _this, ECUIdentifier pECUId, JoinPoint thisJoinPoint) {
      // The ECU identifier is passed through unchanged, including null, so any validation happens
      // in the wrapped connection.
      return _this.mConnectionInternal.check(pECUId);
   }

   private static final Object checkEcuAdvice(ConnectionBF _this, ECUIdentifier pECUId, JoinPoint thisJoinPoint,
         APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();
      try {
         // Same boxing as in checkAdvice, applied to the per-ECU result.
         result = Conversions.booleanObject(checkEcuImpl(_this, pECUId, pProceedingJoinPoint));
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                  .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
         }
         throw throwable;
      }
   }

   private static final Map getEcuStatisticsMapImpl(ConnectionBF _this, JoinPoint thisJoinPoint) {
      // Declared with the raw Map type, so the generic element types of the wrapped result are
      // lost until getEcuStatisticsMap casts it.
      return _this.mConnectionInternal.getEcuStatisticsMap();
   }

   private static final Object getEcuStatisticsMapAdvice(ConnectionBF _this, JoinPoint thisJoinPoint,
         APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();
      try {
         // The map reference is carried back as Object with no inspection of its entries.
         result = getEcuStatisticsMapImpl(_this, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                  .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
         }
         throw throwable;
      }
   }

   private static final Map getEcuStatisticsImpl(ConnectionBF _this, JoinPoint thisJoinPoint) {
      // Raw Map return as well; getEcuStatistics restores the declared Integer-to-Integer type
      // only through an unchecked cast.
      return _this.mConnectionInternal.getEcuStatistics();
   }

   private static final Object getEcuStatisticsAdvice(ConnectionBF _this, JoinPoint thisJoinPoint,
         APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeLogger.log();
      try {
         // The statistics map returned by the wrapped connection is passed back as is, null
         // included.
         result = getEcuStatisticsImpl(_this, pProceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                  .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
         }
         throw throwable;
      }
   }

   /**
    * Each signature names, in order of the string arguments shown, the method, its declaring
    * class, parameter types, parameter names, declared exceptions and return type; these strings
    * must match the public methods if they are renamed or their parameters change.
    */
   private static void initJoinPoints() {
      Factory factory = new Factory("ConnectionBF.java", ConnectionBF.class);
      // Every part is of kind method-execution; changeProgrammingTarget's signature records one
      // TargetSelector parameter named pTargetSelector.
      changeProgrammingTargetPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "changeProgrammingTarget", "com.torvatec.psdz.api.impl.bf.ConnectionBF",
                  "com.torvatec.psdz.api.data.TargetSelector", "pTargetSelector", "", "void"),
            22);
      // Only close lists an exception type, PSdZCommunicationException, matching its throws
      // clause.
      closePoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "close", "com.torvatec.psdz.api.impl.bf.ConnectionBF", "", "",
                  "com.torvatec.psdz.api.exceptions.PSdZCommunicationException", "void"),
            27);
      getTargetSelectorPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getTargetSelector", "com.torvatec.psdz.api.impl.bf.ConnectionBF", "", "", "",
                  "com.torvatec.psdz.api.data.TargetSelector"),
            32);
      // toString is described as a method of this class returning String, even though the text
      // comes from the wrapped connection.
      toStringPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "toString", "com.torvatec.psdz.api.impl.bf.ConnectionBF", "", "", "",
                  "java.lang.String"),
            37);
      checkPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "check", "com.torvatec.psdz.api.impl.bf.ConnectionBF", "", "", "", "boolean"), 42);
      // Both check signatures use the name check; only the parameter strings tell them apart, so
      // each must stay paired with the public overload that uses it.
      checkEcuPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "check", "com.torvatec.psdz.api.impl.bf.ConnectionBF",
                  "com.torvatec.psdz.api.data.ecu.ECUIdentifier", "pECUId", "", "boolean"),
            47);
      getEcuStatisticsMapPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getEcuStatisticsMap", "com.torvatec.psdz.api.impl.bf.ConnectionBF", "", "", "",
                  "java.util.Map"),
            52);
      // getEcuStatistics and getEcuStatisticsMap both record java.util.Map as their return type;
      // the generic arguments are not part of these signatures.
      getEcuStatisticsPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getEcuStatistics", "com.torvatec.psdz.api.impl.bf.ConnectionBF", "", "", "",
                  "java.util.Map"),
            57);
   }

   static {
      // The static initializer runs once when the class is initialized, before any constructor or
      // static method runs, so every signature part is set before a public method passes it to
      // Factory.makeJP.
      initJoinPoints();
   }
}
