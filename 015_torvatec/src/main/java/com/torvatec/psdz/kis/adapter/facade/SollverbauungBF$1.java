/*
 * Supplies a fixed "success, no data" result for a Sollverbauung calculation: isOK is true, isNOK
 * is false, the error text is empty, the error code is 0, the Sollverbauung array has length zero
 * and the explain info is null. Each public method builds an AspectJ join point from its own
 * static part and passes it through two nested wrappers down to a private body that returns the
 * constant. The outer wrapper puts the KIS class loader into the current thread and then restores
 * the saved context loader. The inner wrapper logs system info before and after the body and turns
 * unexpected throwables into PSdZKisException error codes. The static parts are filled once by
 * ajc$preClinit from the static initializer, so they exist before any method runs.
 */
package com.torvatec.psdz.kis.adapter.facade;

import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.Sollverbauung;
import com.torvatec.psdz.api.exceptions.PSdZKisException;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.kis.adapter.behaviour.AdjustClassloaderBA;
import com.torvatec.psdz.kis.adapter.constants.VersionConstant;
import com.torvatec.psdz.kis.adapter.spec.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.spec.aspect.KisFacadeAspect;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint$StaticPart;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SollverbauungBF$1 implements ErgebnisSollverbauungsberechnung {
    /**
     * Static join point parts, one per public method: 0 isOK, 1 isNOK, 2 getFehlerText, 3
     * getFehlerCode, 4 getSollverbauungen, 5 getExplainInfo. Each is assigned once in
     * ajc$preClinit and only read afterwards.
     */
    private static JoinPoint$StaticPart ajc$tjp_0;
    private static JoinPoint$StaticPart ajc$tjp_1;
    private static JoinPoint$StaticPart ajc$tjp_2;
    private static JoinPoint$StaticPart ajc$tjp_3;
    private static JoinPoint$StaticPart ajc$tjp_4;
    private static JoinPoint$StaticPart ajc$tjp_5;
    /**
     * Enclosing SollverbauungBF instance handed to the constructor; none of the methods here read
     * it.
     */
    final SollverbauungBF this$0;

    static {
        // Runs before any instance exists, so every ajc$tjp field is set by the time a public
        // method calls Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * Only stores the enclosing instance; the result carries no other state, so all instances
     * answer the same way.
     */
    SollverbauungBF$1(SollverbauungBF sollverbauungBF) {
        this.this$0 = sollverbauungBF;
    }

    /**
     * Always yields true, unless a wrapper throws first, for example when the KIS class loader
     * cannot be inserted.
     */
    public boolean isOK() {
        // The same object is passed as both this and target, since the join point describes the
        // execution of this method on this instance.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // The wrapper chain returns a boxed Boolean as Object; Conversions.booleanValue unboxes it
        // back to the primitive the interface requires.
        return Conversions.booleanValue(
                isOKWithClassloader$aroundBody4$advice(this, joinPoint, KisFacadeAspect.aspectOf(),
                        (ProceedingJoinPoint) joinPoint));
    }

    /**
     * Mirror of isOK with the opposite constant: always yields false through the same wrapper
     * chain.
     */
    public boolean isNOK() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        return Conversions.booleanValue(
                isNOKWithClassloader$aroundBody10$advice(this, joinPoint, KisFacadeAspect.aspectOf(),
                        (ProceedingJoinPoint) joinPoint));
    }

    /**
     * Yields the empty string, never null, after the class loader and logging wrappers have run.
     */
    @Override // com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung
    public String getFehlerText() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        return (String) getFehlerTextWithClassloader$aroundBody16$advice(this, joinPoint, KisFacadeAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Yields 0; the int travels boxed as an Integer through the Object-typed wrappers and is
     * unboxed by Conversions.intValue.
     */
    @Override // com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung
    public int getFehlerCode() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
        return Conversions.intValue(
                getFehlerCodeWithClassloader$aroundBody22$advice(this, joinPoint, KisFacadeAspect.aspectOf(),
                        (ProceedingJoinPoint) joinPoint));
    }

    /**
     * Yields a new zero-length array on every call, so callers can loop over it without a null
     * check.
     */
    @Override // com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung
    public Sollverbauung[] getSollverbauungen() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
        return (Sollverbauung[]) getSollverbauungenWithClassloader$aroundBody28$advice(this, joinPoint,
                KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Unlike the other getters this one yields null, so callers must check before using the map.
     */
    public Map<String, Object> getExplainInfo() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
        // The raw Map cast is unchecked; it only passes along the null returned by the innermost
        // body.
        return (Map) getExplainInfoWithClassloader$aroundBody34$advice(this, joinPoint, KisFacadeAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Innermost body of isOK; the join point parameter is ignored and the constant is returned.
     */
    private static final boolean isOKImpl$aroundBody0(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint) {
        return true;
    }

    /**
     * Logging and error-mapping wrapper shared in the same form by all six methods. A
     * PSdZKisException passes through unchanged, so an error already carrying a code is not
     * wrapped twice.
     */
    private static final Object isOKLogged$advice(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // First log call, before the body; the finally block logs a second time, so a
            // successful call logs twice.
            SystemInfoLogger.log();
            // Boxes the primitive because the wrapper returns Object; isOKUnwrapped unboxes it
            // again.
            return Conversions
                    .booleanObject(isOKImpl$aroundBody0(sollverbauungBF$1, proceedingJoinPoint));
        } catch (PSdZKisException e) {
            throw e;
        } catch (Throwable originalThrowable) {
            // Map any other failure to a KIS error code, depending on KIS availability and version
            Version version;
            try {
                // Checks KIS availability only after a failure, so a successful call never touches
                // the registry.
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                // When KIS is not available the error code is NO_KIS_AVAILABLE. This exception is
                // thrown inside the try, so the catch below catches it and throws an equivalent
                // NO_KIS_AVAILABLE exception with the same cause.
                if (!kisManagerBCI.isAvailable()) {
                    PSdZKisException pSdZKisException = new PSdZKisException(
                            PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                    throw pSdZKisException;
                }
                // The version is read only when KIS is available; version stays unassigned on
                // every path that throws, so the comparison below always sees a value.
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable lookupFailure) {
                // Any failure while looking up the manager or its version, including a missing
                // registry entry, is reported as NO_KIS_AVAILABLE with the original throwable as
                // cause, not the lookup failure.
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // compareTo greater than zero means the required minimum is above the installed
            // version. For example, a minimum of 3.0 against an installed 2.5 gives
            // KIS_AL_TOO_OLD____, with both version strings passed as message arguments in the
            // order minimum, installed.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable,
                        new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            // Reached only when KIS is available and new enough, so the failure is reported as a
            // general KIS_ERROR that wraps the original throwable.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            // Runs on success and on every thrown exception alike, so each call ends with a log
            // entry.
            SystemInfoLogger.log();
        }
    }

    /**
     * Bridges from the class loader wrapper into the logging wrapper. The cast to
     * ProceedingJoinPoint relies on the object from Factory.makeJP also implementing that
     * interface.
     */
    private static final boolean isOKUnwrapped$aroundBody2$advice(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint) {
        return Conversions.booleanValue(
                isOKLogged$advice(sollverbauungBF$1, joinPoint, KisFacadeAspect.aspectOf(),
                        (ProceedingJoinPoint) joinPoint));
    }

    /**
     * Outer wrapper, in the same form for all six methods: it swaps the thread's class loader for
     * the duration of the call.
     */
    private static final Object isOKWithClassloader$aroundBody4$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        // Starts as null so the finally block can tell whether the previous loader was captured.
        ClassLoader classLoader = null;
        try {
            // The current loader must be saved before the KIS loader is inserted, otherwise the
            // finally block would have nothing to restore.
            classLoader = Thread.currentThread().getContextClassLoader();
            AdjustClassloaderBA adjustClassloaderBA = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Must run before the inner wrappers, so that anything they or the body load resolves
            // through the KIS class loader.
            adjustClassloaderBA.insertKisClassLoaderIntoThreadClassLoader();
            return Conversions.booleanObject(
                    isOKUnwrapped$aroundBody2$advice(sollverbauungBF$1, proceedingJoinPoint));
        } finally {
            // Restores the saved loader even when the call throws. If the saved loader is null,
            // the context loader is left as it was after the insert call.
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Innermost body of isNOK; returns the constant false.
     */
    private static final boolean isNOKImpl$aroundBody6(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint) {
        return false;
    }

    /**
     * Same logging and error mapping as isOKLogged, wrapped around the isNOK body.
     */
    private static final Object isNOKLogged$advice(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return Conversions
                    .booleanObject(
                            isNOKImpl$aroundBody6(sollverbauungBF$1, proceedingJoinPoint));
        } catch (PSdZKisException e) {
            // Rethrown as is, so codes set deeper in the chain keep their value.
            throw e;
        } catch (Throwable originalThrowable) {
            Version version;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    PSdZKisException pSdZKisException = new PSdZKisException(
                            PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                    throw pSdZKisException;
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable lookupFailure) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable,
                        new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Unboxes the Boolean from the logging wrapper so the class loader wrapper can box it again
     * for its own Object return.
     */
    private static final boolean isNOKUnwrapped$aroundBody8$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint) {
        return Conversions.booleanValue(
                isNOKLogged$advice(sollverbauungBF$1, joinPoint, KisFacadeAspect.aspectOf(),
                        (ProceedingJoinPoint) joinPoint));
    }

    /**
     * Class loader wrapper for isNOK; it saves, inserts and restores the loader in the same order
     * as for isOK.
     */
    private static final Object isNOKWithClassloader$aroundBody10$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();
            AdjustClassloaderBA adjustClassloaderBA = Registry.getInstance().get(AdjustClassloaderBA.class);
            adjustClassloaderBA.insertKisClassLoaderIntoThreadClassLoader();
            return Conversions.booleanObject(
                    isNOKUnwrapped$aroundBody8$advice(sollverbauungBF$1, proceedingJoinPoint));
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Innermost body of getFehlerText; the empty string means that no error text is present.
     */
    private static final String getFehlerText_aroundBody12(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint) {
        return "";
    }

    /**
     * Same logging and error mapping as the other wrappers; the String needs no boxing, so it is
     * returned directly as Object.
     */
    private static final Object getFehlerTextLogged$advice(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getFehlerText_aroundBody12(sollverbauungBF$1, proceedingJoinPoint);
        } catch (PSdZKisException e) {
            throw e;
        } catch (Throwable originalThrowable) {
            Version version;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    PSdZKisException pSdZKisException = new PSdZKisException(
                            PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                    throw pSdZKisException;
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable lookupFailure) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable,
                        new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Casts the Object from the logging wrapper back to String; the value is always the empty
     * string from the body.
     */
    private static final String getFehlerTextUnwrapped$aroundBody14$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint) {
        return (String) getFehlerTextLogged$advice(sollverbauungBF$1, joinPoint, KisFacadeAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Class loader wrapper for getFehlerText; the result passes through without conversion.
     */
    private static final Object getFehlerTextWithClassloader$aroundBody16$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();
            AdjustClassloaderBA adjustClassloaderBA = Registry.getInstance().get(AdjustClassloaderBA.class);
            adjustClassloaderBA.insertKisClassLoaderIntoThreadClassLoader();
            return getFehlerTextUnwrapped$aroundBody14$advice(sollverbauungBF$1, proceedingJoinPoint);
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Innermost body of getFehlerCode; returns 0 to go with isOK being true.
     */
    private static final int getFehlerCode_aroundBody18(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint) {
        return 0;
    }

    /**
     * Boxes the int with Conversions.intObject because this wrapper, like the others, returns
     * Object.
     */
    private static final Object getFehlerCodeLogged$advice(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return Conversions
                    .intObject(getFehlerCode_aroundBody18(sollverbauungBF$1, proceedingJoinPoint));
        } catch (PSdZKisException e) {
            throw e;
        } catch (Throwable originalThrowable) {
            Version version;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    PSdZKisException pSdZKisException = new PSdZKisException(
                            PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                    throw pSdZKisException;
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable lookupFailure) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable,
                        new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Unboxes the Integer; a non-Integer here would fail at the conversion, but the body only ever
     * returns the int 0.
     */
    private static final int getFehlerCodeUnwrapped$aroundBody20$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint) {
        return Conversions.intValue(
                getFehlerCodeLogged$advice(sollverbauungBF$1, joinPoint, KisFacadeAspect.aspectOf(),
                        (ProceedingJoinPoint) joinPoint));
    }

    /**
     * Class loader wrapper for getFehlerCode; it boxes the int again for the Object-typed chain,
     * and the public method unboxes it at the end.
     */
    private static final Object getFehlerCodeWithClassloader$aroundBody22$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();
            AdjustClassloaderBA adjustClassloaderBA = Registry.getInstance().get(AdjustClassloaderBA.class);
            adjustClassloaderBA.insertKisClassLoaderIntoThreadClassLoader();
            return Conversions.intObject(
                    getFehlerCodeUnwrapped$aroundBody20$advice(sollverbauungBF$1, proceedingJoinPoint));
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * A fresh empty array is created on every call, so no array is shared between callers.
     */
    private static final Sollverbauung[] getSollverbauungen_aroundBody24(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint) {
        return new Sollverbauung[0];
    }

    /**
     * Logging and error mapping for getSollverbauungen; the array is an Object and is returned
     * without boxing.
     */
    private static final Object getSollverbauungenLogged$advice(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getSollverbauungen_aroundBody24(sollverbauungBF$1, proceedingJoinPoint);
        } catch (PSdZKisException e) {
            throw e;
        } catch (Throwable originalThrowable) {
            Version version;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    PSdZKisException pSdZKisException = new PSdZKisException(
                            PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                    throw pSdZKisException;
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable lookupFailure) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable,
                        new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Casts back to Sollverbauung[]; the cast always holds, because the body returns that array
     * type.
     */
    private static final Sollverbauung[] getSollverbauungenUnwrapped$aroundBody26$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint) {
        return (Sollverbauung[]) getSollverbauungenLogged$advice(sollverbauungBF$1, joinPoint,
                KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Class loader wrapper for getSollverbauungen, with the same save, insert and restore order.
     */
    private static final Object getSollverbauungenWithClassloader$aroundBody28$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();
            AdjustClassloaderBA adjustClassloaderBA = Registry.getInstance().get(AdjustClassloaderBA.class);
            adjustClassloaderBA.insertKisClassLoaderIntoThreadClassLoader();
            return getSollverbauungenUnwrapped$aroundBody26$advice(sollverbauungBF$1, proceedingJoinPoint);
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Innermost body of getExplainInfo; returns null, not an empty map.
     */
    private static final Map getExplainInfo_aroundBody30(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint) {
        return null;
    }

    /**
     * Logging and error mapping for getExplainInfo; the null result passes through the try
     * unchanged.
     */
    private static final Object getExplainInfoLogged$advice(SollverbauungBF$1 sollverbauungBF$1,
            JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getExplainInfo_aroundBody30(sollverbauungBF$1, proceedingJoinPoint);
        } catch (PSdZKisException e) {
            throw e;
        } catch (Throwable originalThrowable) {
            Version version;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    PSdZKisException pSdZKisException = new PSdZKisException(
                            PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                    throw pSdZKisException;
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable lookupFailure) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable,
                        new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Casting null to Map succeeds, so this step never throws on the value from the body.
     */
    private static final Map getExplainInfoUnwrapped$aroundBody32$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint) {
        return (Map) getExplainInfoLogged$advice(sollverbauungBF$1, joinPoint, KisFacadeAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Class loader wrapper for getExplainInfo; the null result is returned after the loader is
     * restored.
     */
    private static final Object getExplainInfoWithClassloader$aroundBody34$advice(
            SollverbauungBF$1 sollverbauungBF$1, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();
            AdjustClassloaderBA adjustClassloaderBA = Registry.getInstance().get(AdjustClassloaderBA.class);
            adjustClassloaderBA.insertKisClassLoaderIntoThreadClassLoader();
            return getExplainInfoUnwrapped$aroundBody32$advice(sollverbauungBF$1, proceedingJoinPoint);
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Builds the six static join point parts in the same order as the fields. It must finish
     * before any public method runs, because Factory.makeJP reads these fields.
     */
    private static void ajc$preClinit() {
        // One Factory serves all six descriptors; it is given the source name and this class as
        // the declaring type.
        Factory factory = new Factory("SollverbauungBF.java", SollverbauungBF$1.class);
        // Static part for isOK: a method-execution signature with no parameters and a boolean
        // return. Its kind must match the ProceedingJoinPoint use in the wrappers.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "isOK", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF$1", "", "", "", "boolean"),
                132);
        // Static part for isNOK, read by isNOK through ajc$tjp_1.
        ajc$tjp_1 = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "isNOK", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF$1", "", "", "", "boolean"),
                137);
        // Static part for getFehlerText, read through ajc$tjp_2, with return type
        // java.lang.String.
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFehlerText",
                "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF$1", "", "", "", "java.lang.String"), 142);
        // Static part for getFehlerCode, read through ajc$tjp_3, with the primitive int return
        // type.
        ajc$tjp_3 = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "getFehlerCode", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF$1", "", "", "", "int"),
                147);
        // Static part for getSollverbauungen; the return type is written in the JVM array form for
        // a Sollverbauung array.
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSollverbauungen", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF$1",
                        "", "", "", "[Lcom.torvatec.kis.v4.export.Sollverbauung;"),
                152);
        // Static part for getExplainInfo, read through ajc$tjp_5, with the raw java.util.Map
        // return type.
        ajc$tjp_5 = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "getExplainInfo", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF$1", "", "", "", "java.util.Map"),
                157);
    }
}
