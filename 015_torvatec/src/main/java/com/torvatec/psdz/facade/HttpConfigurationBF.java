/*
 * Exposes an HTTP server configuration API (server address and port, NAT address and port,
 * bandwidth limit) as a facade over a HttpConfigurationInternal and wraps every call in the same
 * AspectJ logging sequence. Each public getter or setter builds a JoinPoint from a static
 * descriptor and hands it to a static advice method. That method logs before the call, runs a
 * small body method that forwards to the internal configuration, and logs after it. If anything is
 * thrown, the advice logs it, raises a warning event when it is a PSdZRuntimeException, and
 * rethrows it unchanged. The only state shared across calls is the final internal configuration
 * and the ten static descriptors filled when the class is initialised.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.HttpConfiguration;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.http.server.bci.HttpConfigurationInternal;

import java.net.InetAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds no configuration values of its own, so reads and writes through any number of instances
 * sharing one HttpConfigurationInternal all see the same settings.
 */
public class HttpConfigurationBF implements HttpConfiguration {
    /**
     * One static descriptor per public method, indexed in declaration order from
     * setHttpServerAddress (0) to getMaxHttpBandwidth (9); each public method must pass the
     * matching index to Factory.makeJP or its log lines describe the wrong method.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;
    private static JoinPoint.StaticPart ajc$tjp_5 = null;
    private static JoinPoint.StaticPart ajc$tjp_6 = null;
    private static JoinPoint.StaticPart ajc$tjp_7 = null;
    private static JoinPoint.StaticPart ajc$tjp_8 = null;
    private static JoinPoint.StaticPart ajc$tjp_9 = null;
    /**
     * Target of every forwarded call, assigned once in the constructor and never replaced; it is
     * not null-checked, so a null here surfaces as an exception inside the body methods, which the
     * advice then logs and rethrows.
     */
    private final HttpConfigurationInternal mHttpConfigurationInternal;

    static {
        // Runs when the class is initialised, so every descriptor is set before any instance
        // method can build a join point from it.
        ajc$preClinit();
    }

    // Builds the static join point descriptors used by the logging advice.
    private static void ajc$preClinit() {
        // The Factory is tied to this class, so every descriptor it makes names
        // HttpConfigurationBF as the declaring type.
        Factory factory = new Factory("HttpConfigurationBF.java", HttpConfigurationBF.class);
        // The signature strings give method name, declaring type, parameter types and names, and
        // return type; they must match the real methods, because the loggers read them from the
        // join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHttpServerAddress", "com.torvatec.psdz.facade.HttpConfigurationBF", "java.net.InetAddress", "pInetAddress", "", "void"), 27);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHttpServerPort", "com.torvatec.psdz.facade.HttpConfigurationBF", "int", "pPort", "", "void"), 32);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHttpServerNatAddress", "com.torvatec.psdz.facade.HttpConfigurationBF", "java.net.InetAddress", "pAddress", "", "void"), 37);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHttpServerNatPort", "com.torvatec.psdz.facade.HttpConfigurationBF", "int", "pPort", "", "void"), 42);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setMaxHttpBandwidth", "com.torvatec.psdz.facade.HttpConfigurationBF", "int", "pBytesPerSecond", "", "void"), 47);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHttpServerAddress", "com.torvatec.psdz.facade.HttpConfigurationBF", "", "", "", "java.net.InetAddress"), 52);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHttpServerPort", "com.torvatec.psdz.facade.HttpConfigurationBF", "", "", "", "int"), 57);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHttpServerNatAddress", "com.torvatec.psdz.facade.HttpConfigurationBF", "", "", "", "java.net.InetAddress"), 62);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHttpServerNatPort", "com.torvatec.psdz.facade.HttpConfigurationBF", "", "", "", "int"), 67);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMaxHttpBandwidth", "com.torvatec.psdz.facade.HttpConfigurationBF", "", "", "", "int"), 72);
    }

    /**
     * Stores the internal configuration without copying or validating it; all later calls on this
     * facade go to that same object.
     */
    public HttpConfigurationBF(HttpConfigurationInternal pHttpConfigurationImpl) {
        this.mHttpConfigurationInternal = pHttpConfigurationImpl;
    }

    @Override
    public void setHttpServerAddress(InetAddress pInetAddress) {
        // The argument is packed into the join point so the before-logger can report what value
        // the caller passed.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, pInetAddress);
        // The same join point is passed twice, once as JoinPoint and once cast to
        // ProceedingJoinPoint; the cast only succeeds because the object Factory.makeJP returns is
        // also a ProceedingJoinPoint. The advice returns null for setters, and that value is
        // dropped here.
        HttpConfigurationBF.adviseSetHttpServerAddress_aroundBody1$advice(this, pInetAddress, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void setHttpServerPort(int pPort) {
        // The int is boxed with Conversions.intObject because join point arguments are held as
        // objects; for example, port 8080 is stored as Integer 8080.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, Conversions.intObject(pPort));
        HttpConfigurationBF.adviseSetHttpServerPort_aroundBody3$advice(this, pPort, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void setHttpServerNatAddress(InetAddress pAddress) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, pAddress);
        HttpConfigurationBF.adviseSetHttpServerNatAddress_aroundBody5$advice(this, pAddress, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void setHttpServerNatPort(int pPort) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, Conversions.intObject(pPort));
        HttpConfigurationBF.adviseSetHttpServerNatPort_aroundBody7$advice(this, pPort, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void setMaxHttpBandwidth(int pBytesPerSecond) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, Conversions.intObject(pBytesPerSecond));
        HttpConfigurationBF.adviseSetMaxHttpBandwidth_aroundBody9$advice(this, pBytesPerSecond, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public InetAddress getHttpServerAddress() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
        // The advice returns Object, so the InetAddress from the internal configuration is cast
        // back here; any value the internal getter returns, null included, is passed through as
        // is.
        return (InetAddress) HttpConfigurationBF.adviseGetHttpServerAddress_aroundBody11$advice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public int getHttpServerPort() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this);
        // Reverses the boxing done in the advice: Integer 8080 from the body becomes int 8080
        // again. A non-null value always reaches this point, since the advice returns only after
        // the body has succeeded.
        return Conversions.intValue(HttpConfigurationBF.adviseGetHttpServerPort_aroundBody13$advice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    @Override
    public InetAddress getHttpServerNatAddress() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this);
        return (InetAddress) HttpConfigurationBF.adviseGetHttpServerNatAddress_aroundBody15$advice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public int getHttpServerNatPort() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this);
        return Conversions.intValue(HttpConfigurationBF.adviseGetHttpServerNatPort_aroundBody17$advice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    @Override
    public int getMaxHttpBandwidth() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this);
        return Conversions.intValue(HttpConfigurationBF.adviseGetMaxHttpBandwidth_aroundBody19$advice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    /**
     * Holds the real work of the setter; the join point parameter is accepted but not read.
     */
    private static final void doSetHttpServerAddress_aroundBody0(HttpConfigurationBF httpConfigurationBF, InetAddress pInetAddress, JoinPoint joinPoint) {
        httpConfigurationBF.mHttpConfigurationInternal.setHttpServerAddress(pInetAddress);
    }

    /**
     * Same structure as the other nine advice methods: before-log, body, after-log, then on any
     * throwable an error log, an optional warning event and a rethrow. A change to the logging
     * policy must be made in all ten.
     */
    private static final Object adviseSetHttpServerAddress_aroundBody1$advice(HttpConfigurationBF httpConfigurationBF, InetAddress pInetAddress, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result;
        // Logged before the try block, so a failure in the before-logger itself skips the body and
        // is not passed to the ThrowableLogger.
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            // Runs inside the try so every failure from the internal configuration, checked or
            // not, reaches the catch below.
            doSetHttpServerAddress_aroundBody0(httpConfigurationBF, pInetAddress, pProceedingJoinPoint);
            // Setters have no return value, so the advice reports null; the public setter does not
            // use it.
            Object noResult = null;
            // Sits inside the try, so a throwable raised by the after-logger is also logged and
            // rethrown even though the setting was already applied.
            new AfterExecutionLogger(pProceedingJoinPoint).log();
            result = noResult;
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            // Only PSdZRuntimeException and its subtypes produce a warning event; any other
            // throwable is logged and rethrown with no event.
            if (throwable instanceof PSdZRuntimeException) {
                // Gets the event manager held by APILoggingAspect through its static accessor and
                // raises a warning event for the exception.
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            // Rethrows the same object, so callers see the original type and stack trace; the
            // facade never swaps or suppresses an exception.
            throw throwable;
        }
        return result;
    }

    /**
     * Passes the port to the internal configuration without any range check, so values such as 0
     * or negatives reach it as they are.
     */
    private static final void doSetHttpServerPort_aroundBody2(HttpConfigurationBF httpConfigurationBF, int pPort, JoinPoint joinPoint) {
        httpConfigurationBF.mHttpConfigurationInternal.setHttpServerPort(pPort);
    }

    /**
     * Same logging sequence as the server address setter, applied to the port.
     */
    private static final Object adviseSetHttpServerPort_aroundBody3$advice(HttpConfigurationBF httpConfigurationBF, int pPort, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result;
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            doSetHttpServerPort_aroundBody2(httpConfigurationBF, pPort, pProceedingJoinPoint);
            Object noResult = null;
            new AfterExecutionLogger(pProceedingJoinPoint).log();
            result = noResult;
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Forwards the NAT address without any null check.
     */
    private static final void doSetHttpServerNatAddress_aroundBody4(HttpConfigurationBF httpConfigurationBF, InetAddress pAddress, JoinPoint joinPoint) {
        httpConfigurationBF.mHttpConfigurationInternal.setHttpServerNatAddress(pAddress);
    }

    /**
     * Same logging sequence as the other setters; on success the NAT address is already stored
     * when the after-log runs.
     */
    private static final Object adviseSetHttpServerNatAddress_aroundBody5$advice(HttpConfigurationBF httpConfigurationBF, InetAddress pAddress, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result;
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            doSetHttpServerNatAddress_aroundBody4(httpConfigurationBF, pAddress, pProceedingJoinPoint);
            Object noResult = null;
            new AfterExecutionLogger(pProceedingJoinPoint).log();
            result = noResult;
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Forwards the NAT port unchanged; no relation to the server port is checked here.
     */
    private static final void doSetHttpServerNatPort_aroundBody6(HttpConfigurationBF httpConfigurationBF, int pPort, JoinPoint joinPoint) {
        httpConfigurationBF.mHttpConfigurationInternal.setHttpServerNatPort(pPort);
    }

    /**
     * Same logging sequence as the other setters, for the NAT port.
     */
    private static final Object adviseSetHttpServerNatPort_aroundBody7$advice(HttpConfigurationBF httpConfigurationBF, int pPort, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result;
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            doSetHttpServerNatPort_aroundBody6(httpConfigurationBF, pPort, pProceedingJoinPoint);
            Object noResult = null;
            new AfterExecutionLogger(pProceedingJoinPoint).log();
            result = noResult;
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Passes the bandwidth value through unchanged; any limit or meaning of zero or negative
     * values is left to the internal configuration.
     */
    private static final void doSetMaxHttpBandwidth_aroundBody8(HttpConfigurationBF httpConfigurationBF, int pBytesPerSecond, JoinPoint joinPoint) {
        httpConfigurationBF.mHttpConfigurationInternal.setMaxHttpBandwidth(pBytesPerSecond);
    }

    /**
     * Same logging sequence as the other setters, for the bandwidth limit.
     */
    private static final Object adviseSetMaxHttpBandwidth_aroundBody9$advice(HttpConfigurationBF httpConfigurationBF, int pBytesPerSecond, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result;
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            doSetMaxHttpBandwidth_aroundBody8(httpConfigurationBF, pBytesPerSecond, pProceedingJoinPoint);
            Object noResult = null;
            new AfterExecutionLogger(pProceedingJoinPoint).log();
            result = noResult;
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Returns whatever address the internal configuration holds; the facade keeps no copy.
     */
    private static final InetAddress doGetHttpServerAddress_aroundBody10(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint) {
        return httpConfigurationBF.mHttpConfigurationInternal.getHttpServerAddress();
    }

    /**
     * Getter advice differs from setter advice only in storing the body's value in result before
     * the after-log and returning it.
     */
    private static final Object adviseGetHttpServerAddress_aroundBody11$advice(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        // Starts as null, but it is returned only on the success path, where it has already been
        // set from the body.
        Object result = null;
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            result = doGetHttpServerAddress_aroundBody10(httpConfigurationBF, pProceedingJoinPoint);
            new AfterExecutionLogger(pProceedingJoinPoint).log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Returns the internal port as a primitive int; boxing happens one level up in the advice.
     */
    private static final int doGetHttpServerPort_aroundBody12(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint) {
        return httpConfigurationBF.mHttpConfigurationInternal.getHttpServerPort();
    }

    /**
     * Same sequence as the address getter; the int is boxed because the advice returns Object.
     */
    private static final Object adviseGetHttpServerPort_aroundBody13$advice(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            // For example, an internal port of 443 leaves this advice as Integer 443 and is turned
            // back into the int 443 by getHttpServerPort.
            result = Conversions.intObject(doGetHttpServerPort_aroundBody12(httpConfigurationBF, pProceedingJoinPoint));
            new AfterExecutionLogger(pProceedingJoinPoint).log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Reads the NAT address from the internal configuration on every call, so it reflects any
     * setter call made earlier through any facade sharing that object.
     */
    private static final InetAddress doGetHttpServerNatAddress_aroundBody14(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint) {
        return httpConfigurationBF.mHttpConfigurationInternal.getHttpServerNatAddress();
    }

    /**
     * Same logging sequence as the other address getter.
     */
    private static final Object adviseGetHttpServerNatAddress_aroundBody15$advice(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            result = doGetHttpServerNatAddress_aroundBody14(httpConfigurationBF, pProceedingJoinPoint);
            new AfterExecutionLogger(pProceedingJoinPoint).log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Returns the internal NAT port as a primitive int.
     */
    private static final int doGetHttpServerNatPort_aroundBody16(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint) {
        return httpConfigurationBF.mHttpConfigurationInternal.getHttpServerNatPort();
    }

    /**
     * Same sequence as the server port getter; the value is boxed here and unboxed by
     * getHttpServerNatPort.
     */
    private static final Object adviseGetHttpServerNatPort_aroundBody17$advice(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            // If the body throws, result is never assigned and the catch path rethrows instead of
            // returning.
            result = Conversions.intObject(doGetHttpServerNatPort_aroundBody16(httpConfigurationBF, pProceedingJoinPoint));
            new AfterExecutionLogger(pProceedingJoinPoint).log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Returns the bandwidth value exactly as the internal configuration reports it.
     */
    private static final int doGetMaxHttpBandwidth_aroundBody18(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint) {
        return httpConfigurationBF.mHttpConfigurationInternal.getMaxHttpBandwidth();
    }

    /**
     * Last of the ten advice methods; its logging and exception handling match the others.
     */
    private static final Object adviseGetMaxHttpBandwidth_aroundBody19$advice(HttpConfigurationBF httpConfigurationBF, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        new BeforeExecutionLogger(pProceedingJoinPoint).log();
        try {
            // A value of 0 is boxed to Integer 0 and unboxed back to 0, so a zero from the
            // internal configuration reaches the caller unchanged.
            result = Conversions.intObject(doGetMaxHttpBandwidth_aroundBody18(httpConfigurationBF, pProceedingJoinPoint));
            new AfterExecutionLogger(pProceedingJoinPoint).log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        // Reached only when the body and the after-log both completed without throwing.
        return result;
    }
}
