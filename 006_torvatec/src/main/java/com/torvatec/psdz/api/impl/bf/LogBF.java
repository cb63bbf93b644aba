/*
 * Implements the Log API by passing each call to a LogInternal delegate and wrapping every call in
 * entry, exit and failure logging. Each public method builds an AspectJ join point and hands it to
 * a private static advice method. The join point holds a static part made once in the class
 * initializer, plus this object and the call's arguments. The advice logs entry, runs the matching
 * body method that calls the delegate, then logs exit and returns the result as an Object; on any
 * throwable it logs it, raises a warn event for PSdZRuntimeException, and rethrows. Instances
 * share only the static parts; the delegate is the one per-instance field.
 */
package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.LogInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.io.File;
import java.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds no logging state of its own: every public method only forwards to mLogInternal, so the
 * behaviour behind the Log contract lives in the delegate.
 */
public class LogBF implements Log {
    /**
     * Delegate used by every body method, assigned only in the constructor. A null here only shows
     * up as a NullPointerException on the first call, which the advice logs and rethrows.
     */
    private LogInternal mLogInternal;
    /**
     * One static part per public method, shared by all instances and null until initJoinPoints
     * runs. Each holds the signature that the join point passes to the loggers along with target
     * and arguments.
     */
    private static JoinPoint.StaticPart setLogIdPoint;
    private static JoinPoint.StaticPart setLogIdWithFilePoint;
    private static JoinPoint.StaticPart setThresholdPoint;
    private static JoinPoint.StaticPart getThresholdPoint;
    private static JoinPoint.StaticPart closeLogPoint;
    private static JoinPoint.StaticPart activateConsoleLogPoint;
    private static JoinPoint.StaticPart deactivateConsoleLogPoint;
    private static JoinPoint.StaticPart setPropertiesPoint;
    private static JoinPoint.StaticPart getPropertiesPoint;
    private static JoinPoint.StaticPart getCurrentLogIdPoint;
    private static JoinPoint.StaticPart getCurrentLogIdOrDefaultPoint;

    /**
     * Stores the delegate without checking it; no work or logging happens at construction.
     */
    public LogBF(LogInternal pLogInternal) {
        this.mLogInternal = pLogInternal;
    }

    @Override
    public void setLogId(String pLogId) {
        // This object is passed as both this and target, with the raw argument, so the loggers see
        // the call as made. The advice's Object result is dropped because the method is void.
        setLogIdAdvice(this, pLogId, Factory.makeJP(setLogIdPoint, this, this, pLogId), APILoggingAspect.aspectOf());
    }

    @Override
    public void setLogId(String pSessionLogId, File pLogFile) {
        // Arguments go to makeJP in the same order as the parameter names in
        // setLogIdWithFilePoint's signature, pSessionLogId then pLogFile. Keep the two in step if
        // the signature changes.
        setLogIdWithFileAdvice(this, pSessionLogId, pLogFile, Factory.makeJP(setLogIdWithFilePoint, this, this, pSessionLogId, pLogFile), APILoggingAspect.aspectOf());
    }

    @Override
    public void setThreshold(int pThreshold) {
        // makeJP takes only objects, so the int is boxed with Conversions.intObject for the join
        // point. The advice still gets the primitive for the delegate call.
        setThresholdAdvice(this, pThreshold, Factory.makeJP(setThresholdPoint, this, this, Conversions.intObject(pThreshold)), APILoggingAspect.aspectOf());
    }

    @Override
    public int getThreshold() {
        // getThresholdAdvice returns a boxed Integer as Object; Conversions.intValue turns it back
        // into the int the Log interface requires.
        return Conversions.intValue(getThresholdAdvice(this, Factory.makeJP(getThresholdPoint, this, this), APILoggingAspect.aspectOf()));
    }

    @Override
    public void closeLog(String pSessionLogId) {
        // The session id goes both into the join point for logging and straight to closeLogAdvice
        // for the delegate call.
        closeLogAdvice(this, pSessionLogId, Factory.makeJP(closeLogPoint, this, this, pSessionLogId), APILoggingAspect.aspectOf());
    }

    @Override
    public void activateConsoleLog() {
        // The no-argument form of makeJP is used, so the loggers get a join point with an empty
        // argument list.
        activateConsoleLogAdvice(this, Factory.makeJP(activateConsoleLogPoint, this, this), APILoggingAspect.aspectOf());
    }

    @Override
    public void deactivateConsoleLog() {
        deactivateConsoleLogAdvice(this, Factory.makeJP(deactivateConsoleLogPoint, this, this), APILoggingAspect.aspectOf());
    }

    @Override
    public void setProperties(Properties pProperties) {
        setPropertiesAdvice(this, pProperties, Factory.makeJP(setPropertiesPoint, this, this, pProperties), APILoggingAspect.aspectOf());
    }

    @Override
    public Properties getProperties() {
        // The cast holds because getPropertiesAdvice only returns what getPropertiesBody produced,
        // which is typed Properties. A null from the delegate passes through unchanged.
        return (Properties) getPropertiesAdvice(this, Factory.makeJP(getPropertiesPoint, this, this), APILoggingAspect.aspectOf());
    }

    @Override
    public String getCurrentLogId() {
        // The advice returns the String from getCurrentLogIdBody as Object, so the cast cannot
        // fail; null from the delegate comes back as null.
        return (String) getCurrentLogIdAdvice(this, Factory.makeJP(getCurrentLogIdPoint, this, this), APILoggingAspect.aspectOf());
    }

    @Override
    public String getCurrentLogIdOrDefault() {
        // Same cast reasoning as getCurrentLogId; any defaulting happens in the delegate, not
        // here.
        return (String) getCurrentLogIdOrDefaultAdvice(this, Factory.makeJP(getCurrentLogIdOrDefaultPoint, this, this), APILoggingAspect.aspectOf());
    }

    /**
     * Each body method holds the real work of one public method, here a single delegate call. The
     * advice calls it between entry and exit logging.
     */
    private static void setLogIdBody(LogBF _this, String pLogId, JoinPoint joinPoint) {
        _this.mLogInternal.setLogId(pLogId);
    }

    /**
     * Shared flow of all advice methods: log entry, run the body, log exit, return the result. On
     * a throwable, log it, raise a warn event for PSdZRuntimeException, and rethrow the same
     * object so callers see the original exception.
     */
    private static final Object setLogIdAdvice(LogBF _this, String pLogId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        // The object built by Factory.makeJP also implements ProceedingJoinPoint, and each logger
        // takes that type, so the cast is needed.
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object obj = null;
        // Entry logging sits before the try. If BeforeExecutionLogger throws, the delegate is not
        // called and neither the throwable logging nor the warn event runs.
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            setLogIdBody(_this, pLogId, thisJoinPoint);
            // Void methods report null as their result.
            obj = null;
            // Exit logging sits inside the try, so a throwable from AfterExecutionLogger is
            // handled like one from the body: logged, and warned if it is a PSdZRuntimeException.
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return obj;
        } catch (Throwable th) {
            // Every throwable is logged here, Errors and checked types included, before any type
            // test.
            new ThrowableLogger(proceedingJoinPoint).log(th);
            // Only PSdZRuntimeException and its subclasses also raise a warn event. It is raised
            // through createWarnEventForExceptionUnlogged on the object returned by the static
            // APILoggingAspect accessor; other throwables are only logged.
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            // th is effectively final and the try body throws no checked exception, so the rethrow
            // needs no throws clause. Adding a call with a checked exception to the body would
            // stop this compiling.
            throw th;
        }
    }

    /**
     * Body of the two-argument setLogId: forwards the session id and file to the delegate
     * unchanged.
     */
    private static void setLogIdWithFileBody(LogBF _this, String pSessionLogId, File pLogFile, JoinPoint joinPoint) {
        _this.mLogInternal.setLogId(pSessionLogId, pLogFile);
    }

    /**
     * Same before, after and throwable handling as setLogIdAdvice, with the file added to the
     * arguments.
     */
    private static final Object setLogIdWithFileAdvice(LogBF _this, String pSessionLogId, File pLogFile, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object result = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            setLogIdWithFileBody(_this, pSessionLogId, pLogFile, thisJoinPoint);
            result = null;
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return result;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    /**
     * Body of setThreshold: passes the int through with no range check; any limit on its value is
     * up to the delegate.
     */
    private static void setThresholdBody(LogBF _this, int pThreshold, JoinPoint joinPoint) {
        _this.mLogInternal.setThreshold(pThreshold);
    }

    /**
     * Void advice for setThreshold: the result stays null and the int is used only in the body
     * call.
     */
    private static final Object setThresholdAdvice(LogBF _this, int pThreshold, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object result = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            setThresholdBody(_this, pThreshold, thisJoinPoint);
            result = null;
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return result;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    /**
     * Body of getThreshold: returns the delegate's value as a primitive int.
     */
    private static int getThresholdBody(LogBF _this, JoinPoint joinPoint) {
        return _this.mLogInternal.getThreshold();
    }

    private static final Object getThresholdAdvice(LogBF _this, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object result = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            // The body's int is boxed so it can return as Object; exit logging runs only after the
            // value is taken, so a failing delegate call skips it.
            result = Conversions.intObject(getThresholdBody(_this, thisJoinPoint));
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return result;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    /**
     * Body of closeLog: forwards the session id as given, with no null or empty check here.
     */
    private static void closeLogBody(LogBF _this, String pSessionLogId, JoinPoint joinPoint) {
        _this.mLogInternal.closeLog(pSessionLogId);
    }

    /**
     * Void advice for closeLog; a throwable from the delegate is logged and rethrown, never
     * swallowed.
     */
    private static final Object closeLogAdvice(LogBF _this, String pSessionLogId, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object result = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            closeLogBody(_this, pSessionLogId, thisJoinPoint);
            result = null;
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return result;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    /**
     * Body of activateConsoleLog: a single delegate call with no arguments.
     */
    private static void activateConsoleLogBody(LogBF _this, JoinPoint joinPoint) {
        _this.mLogInternal.activateConsoleLog();
    }

    /**
     * No-argument void advice; the join point carries only this object, so the logs identify the
     * call by signature alone.
     */
    private static final Object activateConsoleLogAdvice(LogBF _this, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object obj = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            activateConsoleLogBody(_this, thisJoinPoint);
            obj = null;
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return obj;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    /**
     * Body of deactivateConsoleLog: a single delegate call; calling it without activateConsoleLog
     * first is not checked here.
     */
    private static void deactivateConsoleLogBody(LogBF _this, JoinPoint joinPoint) {
        _this.mLogInternal.deactivateConsoleLog();
    }

    /**
     * Same flow as activateConsoleLogAdvice, ending with a null result for the void method.
     */
    private static final Object deactivateConsoleLogAdvice(LogBF _this, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object result = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            deactivateConsoleLogBody(_this, thisJoinPoint);
            result = null;
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return result;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    /**
     * Body of setProperties: hands the caller's Properties to the delegate without copying it
     * here.
     */
    private static void setPropertiesBody(LogBF _this, Properties pProperties, JoinPoint joinPoint) {
        _this.mLogInternal.setProperties(pProperties);
    }

    /**
     * Void advice for setProperties; the same Properties object also sits in the join point given
     * to the loggers.
     */
    private static final Object setPropertiesAdvice(LogBF _this, Properties pProperties, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object result = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            setPropertiesBody(_this, pProperties, thisJoinPoint);
            result = null;
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return result;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    /**
     * Body of getProperties: returns whatever Properties the delegate gives.
     */
    private static Properties getPropertiesBody(LogBF _this, JoinPoint joinPoint) {
        return _this.mLogInternal.getProperties();
    }

    private static final Object getPropertiesAdvice(LogBF _this, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object result = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            // The Properties object is returned as is, with no copy made here.
            result = getPropertiesBody(_this, thisJoinPoint);
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return result;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    /**
     * Body of getCurrentLogId: returns the delegate's current id, which may be null.
     */
    private static String getCurrentLogIdBody(LogBF _this, JoinPoint joinPoint) {
        return _this.mLogInternal.getCurrentLogId();
    }

    private static final Object getCurrentLogIdAdvice(LogBF _this, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object result = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            // The String is stored as the Object result and passed back through getCurrentLogId's
            // cast.
            result = getCurrentLogIdBody(_this, thisJoinPoint);
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return result;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    /**
     * Body of getCurrentLogIdOrDefault: forwards to the delegate method of the same name.
     */
    private static String getCurrentLogIdOrDefaultBody(LogBF _this, JoinPoint joinPoint) {
        return _this.mLogInternal.getCurrentLogIdOrDefault();
    }

    private static final Object getCurrentLogIdOrDefaultAdvice(LogBF _this, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance) {
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) thisJoinPoint;
        Object result = null;
        new BeforeExecutionLogger(proceedingJoinPoint).log();
        try {
            // As in getCurrentLogIdAdvice, the String travels back as Object and is cast in the
            // public method.
            result = getCurrentLogIdOrDefaultBody(_this, thisJoinPoint);
            new AfterExecutionLogger(proceedingJoinPoint).log();
            return result;
        } catch (Throwable th) {
            new ThrowableLogger(proceedingJoinPoint).log(th);
            if (th instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) th);
            }
            throw th;
        }
    }

    static {
        // Runs when the class is initialised, so every static part is set before any public method
        // builds a join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The factory is tied to LogBF and its source file name and makes every static part for
        // this class.
        Factory factory = new Factory("LogBF.java", LogBF.class);
        // Each static part describes a "method-execution" join point, giving the declaring class,
        // parameter types and names joined by colons, no exceptions, and the return type. These
        // strings must match the real public methods so the loggers report correct signatures.
        setLogIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLogId", "com.torvatec.psdz.api.impl.bf.LogBF", "java.lang.String", "pLogId", "", "void"), 18);
        // The two setLogId overloads differ only in their parameter type lists, "java.lang.String"
        // versus "java.lang.String:java.io.File".
        setLogIdWithFilePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLogId", "com.torvatec.psdz.api.impl.bf.LogBF", "java.lang.String:java.io.File", "pSessionLogId:pLogFile", "", "void"), 23);
        // Assignments here follow a different order from the field declarations; all that matters
        // is that each field is assigned once before use.
        getCurrentLogIdOrDefaultPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentLogIdOrDefault", "com.torvatec.psdz.api.impl.bf.LogBF", "", "", "", "java.lang.String"), 68);
        setThresholdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setThreshold", "com.torvatec.psdz.api.impl.bf.LogBF", "int", "pThreshold", "", "void"), 28);
        getThresholdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getThreshold", "com.torvatec.psdz.api.impl.bf.LogBF", "", "", "", "int"), 33);
        closeLogPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "closeLog", "com.torvatec.psdz.api.impl.bf.LogBF", "java.lang.String", "pSessionLogId", "", "void"), 38);
        activateConsoleLogPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "activateConsoleLog", "com.torvatec.psdz.api.impl.bf.LogBF", "", "", "", "void"), 43);
        deactivateConsoleLogPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deactivateConsoleLog", "com.torvatec.psdz.api.impl.bf.LogBF", "", "", "", "void"), 48);
        setPropertiesPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setProperties", "com.torvatec.psdz.api.impl.bf.LogBF", "java.util.Properties", "pProperties", "", "void"), 53);
        getPropertiesPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProperties", "com.torvatec.psdz.api.impl.bf.LogBF", "", "", "", "java.util.Properties"), 58);
        getCurrentLogIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentLogId", "com.torvatec.psdz.api.impl.bf.LogBF", "", "", "", "java.lang.String"), 63);
    }
}
