/*
 * Wraps an EventManagerBCI delegate so that every public EventManager call is logged through
 * AspectJ runtime join points. Each public method builds a JoinPoint from a static signature part
 * and the call's arguments, then hands it to a matching "Advised" helper. The helper logs before
 * the call and calls the delegate through an "invoke" helper. On success it logs after the call.
 * On failure it logs the throwable and raises a warn event for PSdZRuntimeException before
 * rethrowing. The static parts are built once in the static initializer, so they exist before any
 * instance method can run.
 */
package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.PSdZExceptionListener;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;
import com.torvatec.psdz.event.bci.EventManagerBCI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EventManagerBF implements EventManager {
   /**
    * The only object that does real work. It is assigned once in the constructor and never
    * reassigned here. If it is null, the NullPointerException surfaces inside an invoke helper and
    * is logged and rethrown, but it raises no warn event because it is not a PSdZRuntimeException.
    */
   private EventManagerBCI mEventManager;
   /**
    * One static part per public method, holding that method's signature for the loggers. All of
    * them are filled by initStaticParts from the static initializer, so they are never null by the
    * time an instance method builds a join point.
    */
   private static JoinPoint.StaticPart addEventListenerJp;
   private static JoinPoint.StaticPart addExceptionListenerJp;
   private static JoinPoint.StaticPart removeEventListenerJp;
   private static JoinPoint.StaticPart removeExceptionListenerJp;
   private static JoinPoint.StaticPart setEventIdJp;
   private static JoinPoint.StaticPart getCurrentEventIdJp;
   private static JoinPoint.StaticPart shutdownJp;

   /**
    * Stores the delegate as given, with no null check, so a missing delegate only fails on the
    * first call.
    */
   public EventManagerBF(EventManagerBCI pEventManager) {
      this.mEventManager = pEventManager;
   }

   /**
    * The argument array keeps the declared parameter order, which matches the parameter names
    * recorded in addEventListenerJp, so loggers can pair names with values. The same join point
    * object is passed both as a plain JoinPoint and cast to ProceedingJoinPoint.
    */
   public void addPSdZEventListener(PSdZEventListener pListener, String pEventID, PSdZEventType[] pEventTypes) {
      JoinPoint joinPoint = Factory.makeJP(addEventListenerJp, this, this, new Object[]{pListener, pEventID, pEventTypes});
      addPSdZEventListenerAdvised(this, pListener, pEventID, pEventTypes, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Uses the single-argument makeJP overload, so the join point carries exactly one argument, the
    * listener, possibly null.
    */
   public void addPSdZExceptionListener(PSdZExceptionListener pListener) {
      JoinPoint joinPoint = Factory.makeJP(addExceptionListenerJp, this, this, pListener);
      addPSdZExceptionListenerAdvised(this, pListener, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Same pattern as the add methods, with removeEventListenerJp describing the call.
    */
   public void removePSdZEventListener(PSdZEventListener pListener) {
      JoinPoint joinPoint = Factory.makeJP(removeEventListenerJp, this, this, pListener);
      removePSdZEventListenerAdvised(this, pListener, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public void removePSdZExceptionListener(PSdZExceptionListener pListener) {
      JoinPoint joinPoint = Factory.makeJP(removeExceptionListenerJp, this, this, pListener);
      removePSdZExceptionListenerAdvised(this, pListener, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * The event ID string is passed through unchanged, and null is not rejected here. It reaches
    * the delegate after the before-log.
    */
   public void setEventID(String pEventID) {
      JoinPoint joinPoint = Factory.makeJP(setEventIdJp, this, this, pEventID);
      setEventIDAdvised(this, pEventID, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public String getCurrentEventID() {
      // Uses the no-argument makeJP overload. The helper returns Object, so the cast restores the
      // delegate's String, and a null result passes through the cast unchanged.
      JoinPoint joinPoint = Factory.makeJP(getCurrentEventIdJp, this, this);
      return (String)getCurrentEventIDAdvised(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Shutdown goes through the same logging path, so a failing shutdown is logged and, for
    * PSdZRuntimeException, reported as a warn event like any other call.
    */
   public void shutdown() {
      JoinPoint joinPoint = Factory.makeJP(shutdownJp, this, this);
      shutdownAdvised(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   static {
      // Runs once when the class is initialized, before any constructor or public method, which
      // guarantees the static parts used by Factory.makeJP are set.
      initStaticParts();
   }

   /**
    * The only step that touches the delegate. The joinPoint parameter is not read, so behaviour
    * depends only on self and the listener arguments.
    */
   private static final void invokeAddPSdZEventListener(EventManagerBF self, PSdZEventListener pListener, String pEventID, PSdZEventType[] pEventTypes, JoinPoint joinPoint) {
      self.mEventManager.addPSdZEventListener(pListener, pEventID, pEventTypes);
   }

   // Logging around-advice: logs before and after the call, logs any throwable and reports runtime exceptions as warn events.
   private static final Object addPSdZEventListenerAdvised(EventManagerBF self, PSdZEventListener pListener, String pEventID, PSdZEventType[] pEventTypes, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      // Before-logging sits outside the try. If it throws, the exception escapes with no throwable
      // log and no warn event, and the delegate is not called.
      BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLogger.log();

      Object returnValue;
      try {
         // Calls the delegate; any throwable from it, checked or not, is caught below.
         invokeAddPSdZEventListener(self, pListener, pEventID, pEventTypes, pProceedingJoinPoint);
         result = null;
         // After-logging sits inside the try. If it throws, the catch block logs and rethrows that
         // failure even though the delegate already succeeded.
         AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLogger.log();
         returnValue = result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         // Only PSdZRuntimeException and its subtypes raise a warn event. Any other throwable is
         // logged and rethrown without one.
         if (throwable instanceof PSdZRuntimeException) {
            // Reads the aspect's mEventManagerInternal field through its static accessor and asks
            // it to create a warn event for the exception. The exception was already written out
            // by the throwable logger just above.
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         // Rethrows the original throwable unchanged, so callers see the same exception type and
         // stack trace the delegate produced.
         throw throwable;
      }

      // Always null here, since the wrapped method is void. The caller discards this value.
      return returnValue;
   }

   private static final void invokeAddPSdZExceptionListener(EventManagerBF self, PSdZExceptionListener pListener, JoinPoint joinPoint) {
      self.mEventManager.addPSdZExceptionListener(pListener);
   }

   /**
    * Same before, after and throwable logging as addPSdZEventListenerAdvised. The only difference
    * is the delegate call made through invokeAddPSdZExceptionListener.
    */
   private static final Object addPSdZExceptionListenerAdvised(EventManagerBF self, PSdZExceptionListener pListener, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLogger.log();

      Object returnValue;
      try {
         invokeAddPSdZExceptionListener(self, pListener, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLogger.log();
         returnValue = result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }

      return returnValue;
   }

   private static final void invokeRemovePSdZEventListener(EventManagerBF self, PSdZEventListener pListener, JoinPoint joinPoint) {
      self.mEventManager.removePSdZEventListener(pListener);
   }

   /**
    * Mirrors the other void wrappers: before-log outside the try, delegate call and after-log
    * inside it, and a warn event only for PSdZRuntimeException.
    */
   private static final Object removePSdZEventListenerAdvised(EventManagerBF self, PSdZEventListener pListener, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLogger.log();

      Object returnValue;
      try {
         invokeRemovePSdZEventListener(self, pListener, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLogger.log();
         returnValue = result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }

      return returnValue;
   }

   private static final void invokeRemovePSdZExceptionListener(EventManagerBF self, PSdZExceptionListener pListener, JoinPoint joinPoint) {
      self.mEventManager.removePSdZExceptionListener(pListener);
   }

   /**
    * Same logging and rethrow path as removePSdZEventListenerAdvised, routed to the delegate's
    * exception-listener removal.
    */
   private static final Object removePSdZExceptionListenerAdvised(EventManagerBF self, PSdZExceptionListener pListener, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLogger.log();

      Object returnValue;
      try {
         invokeRemovePSdZExceptionListener(self, pListener, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLogger.log();
         returnValue = result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }

      return returnValue;
   }

   private static final void invokeSetEventID(EventManagerBF self, String pEventID, JoinPoint joinPoint) {
      self.mEventManager.setEventID(pEventID);
   }

   /**
    * Same wrapper shape as the listener methods. A failure while setting the event ID is logged,
    * reported if it is a PSdZRuntimeException, and rethrown.
    */
   private static final Object setEventIDAdvised(EventManagerBF self, String pEventID, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLogger.log();

      Object returnValue;
      try {
         invokeSetEventID(self, pEventID, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLogger.log();
         returnValue = result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }

      return returnValue;
   }

   /**
    * Returns whatever the delegate reports, including null, without checks or conversion.
    */
   private static final String invokeGetCurrentEventID(EventManagerBF self, JoinPoint joinPoint) {
      return self.mEventManager.getCurrentEventID();
   }

   private static final Object getCurrentEventIDAdvised(EventManagerBF self, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLogger.log();

      Object returnValue;
      try {
         // Unlike the void wrappers, the result comes from the delegate instead of being reset to
         // null. It is returned only after the after-log succeeds.
         result = invokeGetCurrentEventID(self, pProceedingJoinPoint);
         AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLogger.log();
         returnValue = result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }

      // Holds the delegate's event ID, which getCurrentEventID casts back to String.
      return returnValue;
   }

   private static final void invokeShutdown(EventManagerBF self, JoinPoint joinPoint) {
      self.mEventManager.shutdown();
   }

   /**
    * Last of the wrappers, identical in flow to the other void ones.
    */
   private static final Object shutdownAdvised(EventManagerBF self, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
      beforeExecutionLogger.log();

      Object returnValue;
      try {
         invokeShutdown(self, pProceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
         afterExecutionLogger.log();
         returnValue = result;
      } catch (Throwable throwable) {
         ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
         throwableLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }

      return returnValue;
   }

   private static void initStaticParts() {
      // One Factory serves every static part and records the file name and declaring class for
      // each of them.
      Factory factory = new Factory("EventManagerBF.java", EventManagerBF.class);
      // Each part is a "method-execution" signature with the declaring type, the colon-separated
      // parameter types and names, an empty exception list and the return type. The array
      // parameter uses the JVM "[L...;" form.
      addEventListenerJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addPSdZEventListener", "com.torvatec.psdz.api.impl.bf.EventManagerBF", "com.torvatec.psdz.api.PSdZEventListener:java.lang.String:[Lcom.torvatec.psdz.api.events.PSdZEventType;", "pListener:pEventID:pEventTypes", "", "void"), 17);
      addExceptionListenerJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addPSdZExceptionListener", "com.torvatec.psdz.api.impl.bf.EventManagerBF", "com.torvatec.psdz.api.PSdZExceptionListener", "pListener", "", "void"), 22);
      removeEventListenerJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removePSdZEventListener", "com.torvatec.psdz.api.impl.bf.EventManagerBF", "com.torvatec.psdz.api.PSdZEventListener", "pListener", "", "void"), 27);
      removeExceptionListenerJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removePSdZExceptionListener", "com.torvatec.psdz.api.impl.bf.EventManagerBF", "com.torvatec.psdz.api.PSdZExceptionListener", "pListener", "", "void"), 32);
      setEventIdJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setEventID", "com.torvatec.psdz.api.impl.bf.EventManagerBF", "java.lang.String", "pEventID", "", "void"), 37);
      // The empty parameter type and name strings match the no-argument makeJP call in
      // getCurrentEventID, and the return type is recorded as java.lang.String.
      getCurrentEventIdJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentEventID", "com.torvatec.psdz.api.impl.bf.EventManagerBF", "", "", "", "java.lang.String"), 42);
      // Like getCurrentEventIdJp, this part has no parameters, matching the argument-free join
      // point built in shutdown.
      shutdownJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shutdown", "com.torvatec.psdz.api.impl.bf.EventManagerBF", "", "", "", "void"), 47);
   }
}
