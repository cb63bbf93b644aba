/*
 * Implements the public HTTP configuration interface by forwarding each of its ten setters and
 * getters to an internal configuration object, and wraps every call in logging before the call,
 * after it and on failure, using the AspectJ runtime. Each public method builds a join point from
 * a static descriptor plus the receiver and any argument, then passes it to a matching Advice
 * method. The Advice method logs entry, calls a static Impl method that reads the shared delegate
 * field, logs completion and returns the result boxed as an Object. On failure it logs the
 * throwable, raises a warning event for PSdZRuntimeException and rethrows. The static descriptors
 * must exist before any call, so the class initializer builds them.
 */
package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.HttpConfiguration;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.HttpConfigurationInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.net.InetAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Delegates to the internal HTTP configuration and logs every call before and
 * after execution and on failure.
 */
public class HttpConfigurationBF implements HttpConfiguration {
    /**
     * Receives every setter and getter call once the logging around it has run. It is assigned
     * only in the constructor, so all calls on one instance reach the same internal object.
     */
    private HttpConfigurationInternal mHttpConfigurationInternal;
    /**
     * One static join point descriptor per public method, built once in ajc$preClinit and shared
     * by all instances and calls. Each holds the execution kind and method signature, while the
     * per-call join point adds the receiver and arguments.
     */
    private static JoinPoint.StaticPart setHttpServerAddressJp;
    private static JoinPoint.StaticPart setHttpServerPortJp;
    private static JoinPoint.StaticPart setHttpServerNatAddressJp;
    private static JoinPoint.StaticPart setHttpServerNatPortJp;
    private static JoinPoint.StaticPart setMaxHttpBandwidthJp;
    private static JoinPoint.StaticPart getHttpServerAddressJp;
    private static JoinPoint.StaticPart getHttpServerPortJp;
    private static JoinPoint.StaticPart getHttpServerNatAddressJp;
    private static JoinPoint.StaticPart getHttpServerNatPortJp;
    private static JoinPoint.StaticPart getMaxHttpBandwidthJp;

    static {
        // Fills the ten descriptor fields while the class initializes, so they are set before any
        // public method passes one to Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * The argument is stored without a null check. With null, the first call fails with a
     * NullPointerException inside its Impl method. That exception is logged by ThrowableLogger and
     * rethrown, but raises no warning event because it is not a PSdZRuntimeException.
     */
    public HttpConfigurationBF(HttpConfigurationInternal pHttpConfigurationImpl) {
        this.mHttpConfigurationInternal = pHttpConfigurationImpl;
    }

    @Override
    public void setHttpServerAddress(InetAddress pInetAddress) {
        InetAddress inetAddress = pInetAddress;
        // The join point records this as both the executing object and the target, plus the
        // address argument, so the loggers can report which call ran with which value. The same
        // object is passed twice, as a JoinPoint and cast to ProceedingJoinPoint; the cast relies
        // on the object that Factory.makeJP returns also implementing ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(setHttpServerAddressJp, this, this, inetAddress);
        setHttpServerAddressAdvice(this, inetAddress, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void setHttpServerPort(int pPort) {
        int port = pPort;
        // Join point arguments are Objects, so the int is boxed with Conversions.intObject first;
        // a port of 8080 reaches the loggers as the Integer 8080.
        JoinPoint joinPoint = Factory.makeJP(setHttpServerPortJp, (Object) this, (Object) this, (Object) Conversions.intObject(port));
        setHttpServerPortAdvice(this, port, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void setHttpServerNatAddress(InetAddress pAddress) {
        InetAddress inetAddress = pAddress;
        JoinPoint joinPoint = Factory.makeJP(setHttpServerNatAddressJp, this, this, inetAddress);
        setHttpServerNatAddressAdvice(this, inetAddress, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void setHttpServerNatPort(int pPort) {
        int port = pPort;
        JoinPoint joinPoint = Factory.makeJP(setHttpServerNatPortJp, (Object) this, (Object) this, (Object) Conversions.intObject(port));
        setHttpServerNatPortAdvice(this, port, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void setMaxHttpBandwidth(int pBytesPerSecond) {
        int bytesPerSecond = pBytesPerSecond;
        JoinPoint joinPoint = Factory.makeJP(setMaxHttpBandwidthJp, (Object) this, (Object) this, (Object) Conversions.intObject(bytesPerSecond));
        setMaxHttpBandwidthAdvice(this, bytesPerSecond, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public InetAddress getHttpServerAddress() {
        JoinPoint joinPoint = Factory.makeJP(getHttpServerAddressJp, this, this);
        // The Advice method returns Object, so the delegate's InetAddress is cast back here; a
        // null address passes through the cast unchanged.
        return (InetAddress) getHttpServerAddressAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public int getHttpServerPort() {
        JoinPoint joinPoint = Factory.makeJP(getHttpServerPortJp, this, this);
        // The Advice method boxed the delegate's int into an Integer; Conversions.intValue turns
        // it back into the primitive return value.
        return Conversions.intValue(getHttpServerPortAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    @Override
    public InetAddress getHttpServerNatAddress() {
        JoinPoint joinPoint = Factory.makeJP(getHttpServerNatAddressJp, this, this);
        return (InetAddress) getHttpServerNatAddressAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public int getHttpServerNatPort() {
        JoinPoint joinPoint = Factory.makeJP(getHttpServerNatPortJp, this, this);
        return Conversions.intValue(getHttpServerNatPortAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    @Override
    public int getMaxHttpBandwidth() {
        JoinPoint joinPoint = Factory.makeJP(getMaxHttpBandwidthJp, this, this);
        return Conversions.intValue(getMaxHttpBandwidthAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    /**
     * Does the real work for setHttpServerAddress: it forwards the address unchanged to the
     * delegate. It is static and takes the instance as target, so the Advice method can call it
     * without a receiver.
     */
    private static final void setHttpServerAddressImpl(HttpConfigurationBF target, InetAddress pInetAddress, JoinPoint jp) {
        target.mHttpConfigurationInternal.setHttpServerAddress(pInetAddress);
    }

    /**
     * Order of steps: log entry, run the Impl method, log completion, return. Completion is logged
     * only if the Impl method returns normally; any throwable skips straight to the catch block.
     * The return value is always null for this void setter, and the public method ignores it.
     */
    private static final Object setHttpServerAddressAdvice(HttpConfigurationBF target, InetAddress pInetAddress, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            setHttpServerAddressImpl(target, pInetAddress, pjp);
            result = null;
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            // Every throwable is logged first, whatever its type, so a failure is recorded even
            // when it is not a PSdZRuntimeException.
            new ThrowableLogger(pjp).log(t);
            // Only PSdZRuntimeException also becomes a warning event. The event manager is read
            // through the aspect's static field accessor, not through the apiLoggingAspect
            // parameter.
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            // Rethrowing a Throwable compiles in a method with no throws clause because the try
            // body throws no checked exceptions, so Java's precise rethrow treats t as unchecked.
            // The caller gets the original exception object.
            throw t;
        }
    }

    /**
     * Forwards the port to the delegate unchanged; no range check happens at this layer, so values
     * such as 0 or 70000 reach the delegate as given.
     */
    private static final void setHttpServerPortImpl(HttpConfigurationBF target, int pPort, JoinPoint jp) {
        target.mHttpConfigurationInternal.setHttpServerPort(pPort);
    }

    /**
     * Follows the same log, call, log or log, warn, rethrow sequence as the address setter advice,
     * with the port as the only difference.
     */
    private static final Object setHttpServerPortAdvice(HttpConfigurationBF target, int pPort, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            setHttpServerPortImpl(target, pPort, pjp);
            result = null;
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            new ThrowableLogger(pjp).log(t);
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            throw t;
        }
    }

    /**
     * Forwards the NAT address to the delegate; unlike the server address setter, it goes to the
     * NAT-specific method of the internal configuration.
     */
    private static final void setHttpServerNatAddressImpl(HttpConfigurationBF target, InetAddress pAddress, JoinPoint jp) {
        target.mHttpConfigurationInternal.setHttpServerNatAddress(pAddress);
    }

    /**
     * Uses the same wrapping as the other setter advice methods; the result stays null, and
     * failures are logged and rethrown as the original throwable.
     */
    private static final Object setHttpServerNatAddressAdvice(HttpConfigurationBF target, InetAddress pAddress, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            setHttpServerNatAddressImpl(target, pAddress, pjp);
            result = null;
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            new ThrowableLogger(pjp).log(t);
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            throw t;
        }
    }

    /**
     * Forwards the NAT port unchanged, with no range check at this layer.
     */
    private static final void setHttpServerNatPortImpl(HttpConfigurationBF target, int pPort, JoinPoint jp) {
        target.mHttpConfigurationInternal.setHttpServerNatPort(pPort);
    }

    /**
     * Uses the same wrapping as the other setter advice methods, applied to the NAT port.
     */
    private static final Object setHttpServerNatPortAdvice(HttpConfigurationBF target, int pPort, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            setHttpServerNatPortImpl(target, pPort, pjp);
            result = null;
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            new ThrowableLogger(pjp).log(t);
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            throw t;
        }
    }

    /**
     * Forwards the bandwidth limit, in bytes per second, unchanged; zero or negative values reach
     * the delegate without a check here.
     */
    private static final void setMaxHttpBandwidthImpl(HttpConfigurationBF target, int pBytesPerSecond, JoinPoint jp) {
        target.mHttpConfigurationInternal.setMaxHttpBandwidth(pBytesPerSecond);
    }

    /**
     * Uses the same wrapping as the other setter advice methods, applied to the bandwidth value.
     */
    private static final Object setMaxHttpBandwidthAdvice(HttpConfigurationBF target, int pBytesPerSecond, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            setMaxHttpBandwidthImpl(target, pBytesPerSecond, pjp);
            result = null;
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            new ThrowableLogger(pjp).log(t);
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            throw t;
        }
    }

    /**
     * Returns whatever address the delegate holds, including null, without copying or checking it.
     */
    private static final InetAddress getHttpServerAddressImpl(HttpConfigurationBF target, JoinPoint jp) {
        return target.mHttpConfigurationInternal.getHttpServerAddress();
    }

    /**
     * Here the result is the delegate's value rather than null, so completion is logged before the
     * address is handed back to the public getter.
     */
    private static final Object getHttpServerAddressAdvice(HttpConfigurationBF target, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            result = getHttpServerAddressImpl(target, pjp);
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            new ThrowableLogger(pjp).log(t);
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            throw t;
        }
    }

    private static final int getHttpServerPortImpl(HttpConfigurationBF target, JoinPoint jp) {
        return target.mHttpConfigurationInternal.getHttpServerPort();
    }

    /**
     * Same sequence as the address getter; the int is boxed so that every Advice method shares the
     * Object return type.
     */
    private static final Object getHttpServerPortAdvice(HttpConfigurationBF target, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            // The int from the delegate is boxed here and unboxed again in getHttpServerPort; a
            // stored port of 443 goes out as Integer 443 and comes back as int 443.
            result = Conversions.intObject(getHttpServerPortImpl(target, pjp));
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            new ThrowableLogger(pjp).log(t);
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            throw t;
        }
    }

    private static final InetAddress getHttpServerNatAddressImpl(HttpConfigurationBF target, JoinPoint jp) {
        return target.mHttpConfigurationInternal.getHttpServerNatAddress();
    }

    /**
     * Reads the NAT address through the delegate, wrapped in the same entry, completion and
     * failure logging as the other getters.
     */
    private static final Object getHttpServerNatAddressAdvice(HttpConfigurationBF target, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            result = getHttpServerNatAddressImpl(target, pjp);
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            new ThrowableLogger(pjp).log(t);
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            throw t;
        }
    }

    private static final int getHttpServerNatPortImpl(HttpConfigurationBF target, JoinPoint jp) {
        return target.mHttpConfigurationInternal.getHttpServerNatPort();
    }

    /**
     * Boxes the delegate's NAT port so the public getter can unbox it with Conversions.intValue.
     */
    private static final Object getHttpServerNatPortAdvice(HttpConfigurationBF target, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            result = Conversions.intObject(getHttpServerNatPortImpl(target, pjp));
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            new ThrowableLogger(pjp).log(t);
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            throw t;
        }
    }

    private static final int getMaxHttpBandwidthImpl(HttpConfigurationBF target, JoinPoint jp) {
        return target.mHttpConfigurationInternal.getMaxHttpBandwidth();
    }

    /**
     * Boxes the delegate's bandwidth value so the public getter can unbox it with
     * Conversions.intValue.
     */
    private static final Object getMaxHttpBandwidthAdvice(HttpConfigurationBF target, JoinPoint theJoinPoint, APILoggingAspect apiLoggingAspect, ProceedingJoinPoint pjp) {
        Object result = null;
        new BeforeExecutionLogger(pjp).log();
        try {
            result = Conversions.intObject(getMaxHttpBandwidthImpl(target, pjp));
            new AfterExecutionLogger(pjp).log();
            return result;
        } catch (Throwable t) {
            new ThrowableLogger(pjp).log(t);
            if (t instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) t);
            }
            throw t;
        }
    }

    /**
     * Builds the ten static descriptors from a single Factory bound to this class and its source
     * file name. Each one pairs the execution kind with a signature given as modifiers, method
     * name, declaring type, parameter types, parameter names, declared exceptions and return type,
     * followed by a position number.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HttpConfigurationBF.java", HttpConfigurationBF.class);
        setHttpServerAddressJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHttpServerAddress", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "java.net.InetAddress", "pInetAddress", "", "void"), 17);
        setHttpServerPortJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHttpServerPort", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "int", "pPort", "", "void"), 22);
        setHttpServerNatAddressJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHttpServerNatAddress", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "java.net.InetAddress", "pAddress", "", "void"), 27);
        setHttpServerNatPortJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHttpServerNatPort", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "int", "pPort", "", "void"), 32);
        setMaxHttpBandwidthJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setMaxHttpBandwidth", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "int", "pBytesPerSecond", "", "void"), 37);
        // For the getters, the parameter type, parameter name and exception strings are empty
        // because the methods take no arguments and declare no exceptions; only the return type
        // differs between them.
        getHttpServerAddressJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHttpServerAddress", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "", "", "", "java.net.InetAddress"), 42);
        getHttpServerPortJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHttpServerPort", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "", "", "", "int"), 47);
        getHttpServerNatAddressJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHttpServerNatAddress", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "", "", "", "java.net.InetAddress"), 52);
        getHttpServerNatPortJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHttpServerNatPort", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "", "", "", "int"), 57);
        getMaxHttpBandwidthJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMaxHttpBandwidth", "com.torvatec.psdz.api.impl.bf.HttpConfigurationBF", "", "", "", "int"), 62);
    }
}
