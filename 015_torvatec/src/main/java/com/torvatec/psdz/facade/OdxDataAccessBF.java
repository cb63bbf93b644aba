/*
 * Exposes the OdxDataAccess operations as a facade that checks required arguments and forwards
 * each call to the OdxDataAccessBCI held in the field, wrapping every call in API logging. Each
 * public method builds a join point from a prebuilt static part plus its arguments and passes it
 * to a matching WithLogging method. That method logs before the call, runs the Impl method, and
 * logs after success. On any throwable it logs it, raises a warn event when the throwable is a
 * PSdZRuntimeException, and rethrows it. The static parts are built once in the static initializer
 * and shared by all instances.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.OdxDataAccess;
import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.vehicle.connection.bci.OdxDataAccessBCI;

import java.util.List;

import javax.annotation.Nonnull;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Adds no state of its own beyond the delegate, so the facade is as usable across threads as that
 * delegate is.
 */
public class OdxDataAccessBF implements OdxDataAccess {
   /**
    * Every operation ends in a call on this delegate.
    */
   private final OdxDataAccessBCI mOdxDataAccessBCI;
   /**
    * Each static part describes one public method for the loggers and is paired with that method
    * by name. They are filled by initJoinPoints and only read afterwards.
    */
   private static JoinPoint.StaticPart jpGetVcmDiagAddress;
   private static JoinPoint.StaticPart jpGetDiagAddressesForProgrammingProtocol;
   private static JoinPoint.StaticPart jpGetDiagAddressesForHighVoltageSupportEcus;
   private static JoinPoint.StaticPart jpGetProgrammingProtocolForApplicationNumber;
   private static JoinPoint.StaticPart jpFillEcu;

   static {
      // Must run before any public method, because those methods pass these static parts to
      // Factory.makeJP.
      initJoinPoints();
   }

   /**
    * The delegate is stored as given and is the target of every forwarded call.
    */
   public OdxDataAccessBF(OdxDataAccessBCI pOdxDataAccessBCI) {
      this.mOdxDataAccessBCI = pOdxDataAccessBCI;
   }

   public DiagAddress getVcmDiagAddress(@Nonnull TargetSelector pTargetSelector) {
      // The join point carries this instance as both the executing object and the target, plus the
      // argument, so the loggers can report what was called and with which value.
      JoinPoint point = Factory.makeJP(jpGetVcmDiagAddress, this, this, (Object)pTargetSelector);
      // The cast relies on the object from makeJP also implementing ProceedingJoinPoint, which is
      // the type the loggers take. The wrapper returns Object, so the result is cast back to
      // DiagAddress.
      return (DiagAddress)getVcmDiagAddressWithLogging(this, pTargetSelector, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   public List<DiagAddress> getDiagAddressesForProgrammingProtocol(ProgrammingProtocol pProtocol, @Nonnull TargetSelector pTargetSelector, @Nonnull SVT pSVT) {
      // With three arguments they are packed into an explicit Object array for the join point.
      JoinPoint point = Factory.makeJP(jpGetDiagAddressesForProgrammingProtocol, this, this, new Object[]{pProtocol, pTargetSelector, pSVT});
      // pProtocol is not checked on the way down, so a null protocol reaches the delegate
      // unchanged. The wrapper's Object result is cast to a raw List.
      return (List)getDiagAddressesForProgrammingProtocolWithLogging(this, pProtocol, pTargetSelector, pSVT, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   public List<DiagAddress> getDiagAddressesForHighVoltageSupportEcus(TargetSelector pTargetSelector, SVT pSVT) {
      JoinPoint point = Factory.makeJP(jpGetDiagAddressesForHighVoltageSupportEcus, this, this, (Object)pTargetSelector, (Object)pSVT);
      return (List)getDiagAddressesForHighVoltageSupportEcusWithLogging(this, pTargetSelector, pSVT, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   public ProgrammingProtocol getProgrammingProtocolForApplicationNumber(@Nonnull TargetSelector pTargetSelector, int pApplicationNumber) {
      // Conversions.intObject boxes the int so it can sit in the join point's argument list with
      // the other objects.
      JoinPoint point = Factory.makeJP(jpGetProgrammingProtocolForApplicationNumber, this, this, (Object)pTargetSelector, Conversions.intObject(pApplicationNumber));
      return (ProgrammingProtocol)getProgrammingProtocolForApplicationNumberWithLogging(this, pTargetSelector, pApplicationNumber, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   public void fillEcu(TargetSelector pTargetSelector, ECU pECU) {
      JoinPoint point = Factory.makeJP(jpFillEcu, this, this, (Object)pTargetSelector, (Object)pECU);
      // fillEcu returns nothing; the wrapper's result, always null here, is discarded.
      fillEcuWithLogging(this, pTargetSelector, pECU, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)point);
   }

   /**
    * Checks the selector before delegating, so a failed check is raised inside the wrapper's try
    * block and logged there. The joinPoint parameter is not read.
    */
   private static final DiagAddress getVcmDiagAddressImpl(OdxDataAccessBF instance, TargetSelector pTargetSelector, JoinPoint joinPoint) {
      Precondition.notNull(pTargetSelector, "TargetSelector");
      return instance.mOdxDataAccessBCI.getVcmDiagAddress(pTargetSelector);
   }

   // Logs before and after the call; on failure logs the throwable and raises a warn event for PSdZ runtime exceptions
   private static final Object getVcmDiagAddressWithLogging(OdxDataAccessBF instance, TargetSelector pTargetSelector, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      // The before-entry is written outside the try, so it is logged even when the call later
      // fails.
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         // Runs the check and the delegate call.
         result = getVcmDiagAddressImpl(instance, pTargetSelector, proceedingJoinPoint);
         // The after-entry is reached only on success; a thrown exception skips it and goes to the
         // catch.
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
         throwableLogger.log(throwable);
         // Only this exception type gets the extra warn event; every other throwable is logged and
         // rethrown with no event.
         if (throwable instanceof PSdZRuntimeException) {
            // Reads the logging aspect's internal event manager through a static accessor and
            // records a warn event for the exception.
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         // Rethrows the same object unchanged, so callers see the original type and stack trace.
         // No checked exception can come from the try body, so the method needs no throws clause.
         throw throwable;
      }
   }

   /**
    * Both the selector and the SVT are required, but the protocol is forwarded as given.
    */
   private static final List getDiagAddressesForProgrammingProtocolImpl(OdxDataAccessBF instance, ProgrammingProtocol pProtocol, TargetSelector pTargetSelector, SVT pSVT, JoinPoint joinPoint) {
      Precondition.notNull(pTargetSelector, "TargetSelector");
      Precondition.notNull(pSVT, "SVT");
      return instance.mOdxDataAccessBCI.getDiagAddressesForProgrammingProtocol(pProtocol, pTargetSelector, pSVT);
   }

   /**
    * Same before, after and failure logging sequence as the diagnostic address wrapper, around the
    * protocol lookup.
    */
   private static final Object getDiagAddressesForProgrammingProtocolWithLogging(OdxDataAccessBF instance, ProgrammingProtocol pProtocol, TargetSelector pTargetSelector, SVT pSVT, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = getDiagAddressesForProgrammingProtocolImpl(instance, pProtocol, pTargetSelector, pSVT, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Requires both the selector and the SVT before asking the delegate for the addresses.
    */
   private static final List getDiagAddressesForHighVoltageSupportEcusImpl(OdxDataAccessBF instance, TargetSelector pTargetSelector, SVT pSVT, JoinPoint joinPoint) {
      Precondition.notNull(pTargetSelector, "TargetSelector");
      Precondition.notNull(pSVT, "SVT");
      return instance.mOdxDataAccessBCI.getDiagAddressesForHighVoltageSupportEcus(pTargetSelector, pSVT);
   }

   /**
    * Same logging sequence, around the high-voltage address lookup.
    */
   private static final Object getDiagAddressesForHighVoltageSupportEcusWithLogging(OdxDataAccessBF instance, TargetSelector pTargetSelector, SVT pSVT, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = getDiagAddressesForHighVoltageSupportEcusImpl(instance, pTargetSelector, pSVT, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Only the selector is checked. The application number is a primitive and is passed to the
    * delegate without any range check.
    */
   private static final ProgrammingProtocol getProgrammingProtocolForApplicationNumberImpl(OdxDataAccessBF instance, TargetSelector pTargetSelector, int pApplicationNumber, JoinPoint joinPoint) {
      Precondition.notNull(pTargetSelector, "TargetSelector");
      return instance.mOdxDataAccessBCI.getProgrammingProtocolForApplicationNumber(pTargetSelector, pApplicationNumber);
   }

   /**
    * Same logging sequence, around the protocol lookup by application number.
    */
   private static final Object getProgrammingProtocolForApplicationNumberWithLogging(OdxDataAccessBF instance, TargetSelector pTargetSelector, int pApplicationNumber, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = getProgrammingProtocolForApplicationNumberImpl(instance, pTargetSelector, pApplicationNumber, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Fills the given ECU in place through the delegate instead of returning a value, so the
    * caller's ECU object is the output.
    */
   private static final void fillEcuImpl(OdxDataAccessBF instance, TargetSelector pTargetSelector, ECU pECU, JoinPoint joinPoint) {
      Precondition.notNull(pTargetSelector, "TargetSelector");
      Precondition.notNull(pECU, "ECU");
      // pECU is checked first because this line calls getPrimaryKey on it. Swapping the two checks
      // would dereference a null ECU before its own check.
      Precondition.notNull(pECU.getPrimaryKey(), "ECU.PrimaryLey");
      instance.mOdxDataAccessBCI.fillEcu(pTargetSelector, pECU);
   }

   /**
    * Keeps the Object return of the other wrappers, so all five share one shape even though the
    * wrapped method is void.
    */
   private static final Object fillEcuWithLogging(OdxDataAccessBF instance, TargetSelector pTargetSelector, ECU pECU, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         fillEcuImpl(instance, pTargetSelector, pECU, proceedingJoinPoint);
         // A void call has no value, so null is returned after success.
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   // Builds the static join point descriptions used for the API logging
   private static void initJoinPoints() {
      // The factory is tied to this class and file name, which label the static parts it builds.
      Factory factory = new Factory("OdxDataAccessBF.java", OdxDataAccessBF.class);
      // Each signature lists the method name, declaring class, parameter types and names joined by
      // colons, and the return type. These must match the public methods for the logged names and
      // arguments to line up.
      jpGetVcmDiagAddress = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVcmDiagAddress", "com.torvatec.psdz.facade.OdxDataAccessBF", "com.torvatec.psdz.api.data.TargetSelector", "pTargetSelector", "", "com.torvatec.psdz.api.data.ecu.DiagAddress"), 31);
      jpGetDiagAddressesForProgrammingProtocol = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDiagAddressesForProgrammingProtocol", "com.torvatec.psdz.facade.OdxDataAccessBF", "com.torvatec.psdz.api.data.ProgrammingProtocol:com.torvatec.psdz.api.data.TargetSelector:com.torvatec.psdz.api.data.SVT", "pProtocol:pTargetSelector:pSVT", "", "java.util.List"), 37);
      jpGetDiagAddressesForHighVoltageSupportEcus = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDiagAddressesForHighVoltageSupportEcus", "com.torvatec.psdz.facade.OdxDataAccessBF", "com.torvatec.psdz.api.data.TargetSelector:com.torvatec.psdz.api.data.SVT", "pTargetSelector:pSVT", "", "java.util.List"), 45);
      jpGetProgrammingProtocolForApplicationNumber = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProgrammingProtocolForApplicationNumber", "com.torvatec.psdz.facade.OdxDataAccessBF", "com.torvatec.psdz.api.data.TargetSelector:int", "pTargetSelector:pApplicationNumber", "", "com.torvatec.psdz.api.data.ProgrammingProtocol"), 54);
      // fillEcu is described with a void return, matching its public signature.
      jpFillEcu = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillEcu", "com.torvatec.psdz.facade.OdxDataAccessBF", "com.torvatec.psdz.api.data.TargetSelector:com.torvatec.psdz.api.data.ecu.ECU", "pTargetSelector:pECU", "", "void"), 61);
   }
}
