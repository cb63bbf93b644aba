/*
 * Exposes the target-installation calculations of the SollverbauungBCI interface. Eleven of its
 * twelve public methods forward to the KisAuswertelogikESI service found in the Registry; the Ik
 * variant only checks its inputs and returns a fixed empty result. Each public method builds an
 * AspectJ join point from its arguments and its own static part, then runs a fixed chain: the
 * class-loader advice, then the delegate, then the log advice, then the Impl method. The log
 * advice calls SystemInfoLogger around the Impl call and turns any failure that is not already a
 * PSdZKisException into one, choosing the error code from KIS availability and its version
 * compared with VersionConstant.MIN_KIS_AL_VERSION. The context class loader is put back only
 * after logging and error mapping have finished. The static parts are the only shared state; the
 * static initialiser writes them once.
 */
package com.torvatec.psdz.kis.adapter.facade;

import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.EreignisMessage;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.IIframe;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.psdz.api.exceptions.PSdZKisException;
import com.torvatec.psdz.api.ik.data.VariantIdentifier;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.kis.adapter.behaviour.AdjustClassloaderBA;
import com.torvatec.psdz.kis.adapter.constants.VersionConstant;
import com.torvatec.psdz.kis.adapter.esi.KisAuswertelogikESI;
import com.torvatec.psdz.kis.adapter.esi.KisAuswertelogikIkESI;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.kis.adapter.spec.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.spec.aspect.KisFacadeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Has no instance fields. Each public method hands this instance to static helpers as their first
 * argument, so the twelve static parts below are the only state in the class.
 */
public class SollverbauungBF implements com.torvatec.psdz.kis.adapter.spec.SollverbauungBCI {
    /**
     * Static parts follow the declaration order of the public methods: staticPart0 belongs to
     * berechneSollverbauungEinzelflash and staticPart11 to
     * generateSollverbauungGesamtflashWithMatcher. Each pairs the kind method-execution with that
     * method's signature. A public method must pass its own part to makeJP, or its join point
     * would describe a different method.
     */
    private static JoinPoint.StaticPart staticPart0;
    private static JoinPoint.StaticPart staticPart1;
    /**
     * Pairs with staticPart1 under the same method name. Its signature adds KISOPT, so the two
     * DAService overloads get distinct join point descriptions.
     */
    private static JoinPoint.StaticPart staticPart2;
    /**
     * staticPart3 and staticPart4 do the same for the two berechneSollverbauungForDAWerk
     * overloads; the trailing Optimierungsparameter is what tells them apart.
     */
    private static JoinPoint.StaticPart staticPart3;
    private static JoinPoint.StaticPart staticPart4;
    private static JoinPoint.StaticPart staticPart5;
    /**
     * staticPart6 to staticPart8 cover the three berechneSollverbauungMontagefortschritt
     * overloads, in this order: the adapter-typed one, then the export-typed ones with one boolean
     * and with two booleans.
     */
    private static JoinPoint.StaticPart staticPart6;
    private static JoinPoint.StaticPart staticPart7;
    private static JoinPoint.StaticPart staticPart8;
    /**
     * Describes the Ik variant, the only signature here whose parameters come from the psdz api
     * packages rather than the KIS adapter or export packages.
     */
    private static JoinPoint.StaticPart staticPart9;
    /**
     * Describes the RSU variant, which has three KisIStufe parameters.
     */
    private static JoinPoint.StaticPart staticPart10;
    /**
     * The only static part whose signature declares ErgebnisMatchVerbauungen as its return type.
     */
    private static JoinPoint.StaticPart staticPart11;

    /**
     * Puts all eight arguments into the join point, with the kdas array as a single element, and
     * then enters the chain at the class-loader advice. Every advice step returns Object, so the
     * result is cast back to ErgebnisSollverbauungsberechnung at this point.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter svtist, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufeship, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag fasoll, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufesoll, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr[] kdas, com.torvatec.psdz.kis.adapter.mapping.KISCondition cond, com.torvatec.psdz.kis.adapter.mapping.KISOPT opt, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufesoll2) {
        // makeJP records this as both the executing object and the target. The same JoinPoint is
        // passed again as the ProceedingJoinPoint argument, so both advice parameters refer to one
        // object.
        JoinPoint joinPoint = Factory.makeJP(staticPart0, this, this, new Object[]{svtist, istufeship, fasoll, istufesoll, kdas, cond, opt, istufesoll2});
        // The argument order here fixes the order at every later step, down to the service call.
        // istufeship, istufesoll and istufesoll2 share one type, so swapping two of them anywhere
        // in the chain would still compile.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungEinzelflashClassLoaderAdvice(this, svtist, istufeship, fasoll, istufesoll, kdas, cond, opt, istufesoll2, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Overload without KISOPT. It has its own static part and its own chain of helpers, so edits
     * to one DAService variant do not reach the other.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(com.torvatec.kis.v4.export.Systemverbaukennung kis_svk, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr) {
        JoinPoint joinPoint = Factory.makeJP(staticPart1, this, this, new Object[]{kis_svk, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr});
        // Enters the chain through berechneSollverbauungForDAServiceClassLoaderAdvice, which ends
        // in the five-argument berechneSollverbauungForDAService on the evaluation service.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungForDAServiceClassLoaderAdvice(this, kis_svk, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Takes the same inputs as the previous overload plus KISOPT, which is carried unchanged
     * through every helper to the six-argument service call.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(com.torvatec.kis.v4.export.Systemverbaukennung kis_svk, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr, com.torvatec.psdz.kis.adapter.mapping.KISOPT opt) {
        // Uses staticPart2, so the join point reports six arguments with opt last.
        JoinPoint joinPoint = Factory.makeJP(staticPart2, this, this, new Object[]{kis_svk, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, opt});
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungForDAServiceWithOptClassLoaderAdvice(this, kis_svk, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, opt, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Accepts the KIS export types directly instead of the adapter mapping types. Nothing in this
     * class converts them, so the evaluation service receives the same references the caller
     * passed.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(com.torvatec.kis.v4.export.Systemverbaukennung paramSystemverbaukennung, com.torvatec.kis.v4.export.IStufe paramIStufe1, com.torvatec.kis.v4.export.Fahrzeugauftrag paramFahrzeugauftrag, com.torvatec.kis.v4.export.IStufe paramIStufe2, com.torvatec.kis.v4.export.Diagnoseadresse paramDiagnoseadresse) {
        // The Diagnoseadresse here is a single value, unlike the KISDiagAdr array of the
        // Einzelflash variant.
        JoinPoint joinPoint = Factory.makeJP(staticPart3, this, this, new Object[]{paramSystemverbaukennung, paramIStufe1, paramFahrzeugauftrag, paramIStufe2, paramDiagnoseadresse});
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungForDAWerkClassLoaderAdvice(this, paramSystemverbaukennung, paramIStufe1, paramFahrzeugauftrag, paramIStufe2, paramDiagnoseadresse, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Adds Optimierungsparameter as the sixth argument. It is routed through its own WithOpt
     * helpers to the six-argument berechneSollverbauungForDAWerk.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(com.torvatec.kis.v4.export.Systemverbaukennung paramSystemverbaukennung, com.torvatec.kis.v4.export.IStufe paramIStufe1, com.torvatec.kis.v4.export.Fahrzeugauftrag paramFahrzeugauftrag, com.torvatec.kis.v4.export.IStufe paramIStufe2, com.torvatec.kis.v4.export.Diagnoseadresse paramDiagnoseadresse, com.torvatec.kis.v4.export.Optimierungsparameter paramOptimierungsparameter) {
        JoinPoint joinPoint = Factory.makeJP(staticPart4, this, this, new Object[]{paramSystemverbaukennung, paramIStufe1, paramFahrzeugauftrag, paramIStufe2, paramDiagnoseadresse, paramOptimierungsparameter});
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungForDAWerkWithOptClassLoaderAdvice(this, paramSystemverbaukennung, paramIStufe1, paramFahrzeugauftrag, paramIStufe2, paramDiagnoseadresse, paramOptimierungsparameter, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Unlike Einzelflash, Gesamtflash takes no diagnostic addresses. The condition and the
     * optimisation values are the last two arguments and keep that position down to the service.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter svtist, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufeship, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag fasoll, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufesoll, com.torvatec.psdz.kis.adapter.mapping.KISCondition cond, com.torvatec.psdz.kis.adapter.mapping.KISOPT opt) {
        JoinPoint joinPoint = Factory.makeJP(staticPart5, this, this, new Object[]{svtist, istufeship, fasoll, istufesoll, cond, opt});
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungGesamtflashClassLoaderAdvice(this, svtist, istufeship, fasoll, istufesoll, cond, opt, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Adapter-typed Montagefortschritt overload with a single KisIStufe. It shares its name with
     * two export-typed overloads below, and Java chooses among them by argument types at the call
     * site.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt) {
        JoinPoint joinPoint = Factory.makeJP(staticPart6, this, this, new Object[]{kisSystemverbautabelleAdapter, kisFahrzeugauftrag, kisIStufe, kisCondition, kisopt});
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungMontagefortschrittClassLoaderAdvice(this, kisSystemverbautabelleAdapter, kisFahrzeugauftrag, kisIStufe, kisCondition, kisopt, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Export-typed overload with one boolean. paramBoolean1 is boxed with
     * Conversions.booleanObject only because the join point holds its arguments as Objects; the
     * chain below passes the primitive.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(com.torvatec.kis.v4.export.Systemverbautabelle paramSystemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag paramFahrzeugauftrag, com.torvatec.kis.v4.export.IStufe paramIStufe, com.torvatec.kis.v4.export.Randbedingung paramRandbedingung, com.torvatec.kis.v4.export.Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1) {
        JoinPoint joinPoint = Factory.makeJP(staticPart7, this, this, new Object[]{paramSystemverbautabelle, paramFahrzeugauftrag, paramIStufe, paramRandbedingung, paramOptimierungsparameter, Conversions.booleanObject(paramBoolean1)});
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungMontagefortschrittTableClassLoaderAdvice(this, paramSystemverbautabelle, paramFahrzeugauftrag, paramIStufe, paramRandbedingung, paramOptimierungsparameter, paramBoolean1, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Two-boolean overload. Both flags are boxed in order for the join point and passed on as
     * primitives, flag1 then flag2, to the seven-argument service call.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(com.torvatec.kis.v4.export.Systemverbautabelle paramSystemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag paramFahrzeugauftrag, com.torvatec.kis.v4.export.IStufe paramIStufe, com.torvatec.kis.v4.export.Randbedingung paramRandbedingung, com.torvatec.kis.v4.export.Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, boolean paramBoolean2) {
        JoinPoint joinPoint = Factory.makeJP(staticPart8, this, this, new Object[]{paramSystemverbautabelle, paramFahrzeugauftrag, paramIStufe, paramRandbedingung, paramOptimierungsparameter, Conversions.booleanObject(paramBoolean1), Conversions.booleanObject(paramBoolean2)});
        // The Table and TableWithFlags helper chains are separate, so the one-flag and two-flag
        // overloads never share an Impl.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungMontagefortschrittTableWithFlagsClassLoaderAdvice(this, paramSystemverbautabelle, paramFahrzeugauftrag, paramIStufe, paramRandbedingung, paramOptimierungsparameter, paramBoolean1, paramBoolean2, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Ik variant: the only public method whose result does not come from the evaluation service,
     * because its chain ends in berechneSollverbauungIkImpl.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungIk(com.torvatec.psdz.api.ik.data.VariantIdentifier pVariantIdentifier, com.torvatec.psdz.api.data.IStufe pIStufe) {
        // With exactly two arguments this uses the makeJP overload that takes them separately
        // instead of an Object array.
        JoinPoint joinPoint = Factory.makeJP(staticPart9, this, this, pVariantIdentifier, pIStufe);
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungIkClassLoaderAdvice(this, pVariantIdentifier, pIStufe, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * RSU variant with three KisIStufe values: ship, basis and soll, in that order. They share one
     * type, so a swap anywhere in the chain would compile and change the calculation's inputs.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungRsu(com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter svtist, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufeship, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufebasis, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag fasoll, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufesoll, com.torvatec.psdz.kis.adapter.mapping.KISCondition cond, com.torvatec.psdz.kis.adapter.mapping.KISOPT opt) {
        JoinPoint joinPoint = Factory.makeJP(staticPart10, this, this, new Object[]{svtist, istufeship, istufebasis, fasoll, istufesoll, cond, opt});
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungRsuClassLoaderAdvice(this, svtist, istufeship, istufebasis, fasoll, istufesoll, cond, opt, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Matcher variant: it returns ErgebnisMatchVerbauungen and ends in
     * istverbauungMatchesSollverbauungGesamtflash. The casts here and in its delegate both use the
     * match type, so they have to change together with the service's return type.
     */
    @Override
    public com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen generateSollverbauungGesamtflashWithMatcher(com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter svtIst, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufeShip, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag fahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe istufeSoll) {
        JoinPoint joinPoint = Factory.makeJP(staticPart11, this, this, new Object[]{svtIst, istufeShip, fahrzeugauftrag, istufeSoll});
        return (com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen) generateSollverbauungGesamtflashWithMatcherClassLoaderAdvice(this, svtIst, istufeShip, fahrzeugauftrag, istufeSoll, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Innermost step of the Einzelflash chain, called only from the log advice inside its try
     * block. Anything it throws that is not already a PSdZKisException is therefore mapped there.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflashImpl(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr[] kisDiagAdrs, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe3, JoinPoint joinPoint) {
        // The service is looked up on every call rather than kept in a field, so whatever the
        // Registry holds at call time is used.
        return getAuswertelogik().berechneSollverbauungEinzelflash(kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdrs, kisCondition, kisopt, kisIStufe3);
    }

    /**
     * Looks up the service in the Registry singleton by interface class. Eleven of the twelve Impl
     * methods come through here, all except the Ik one. A failing lookup happens inside the log
     * advice's try and is mapped like any other calculation failure.
     */
    private static KisAuswertelogikESI getAuswertelogik() {
        return Registry.getInstance().get(KisAuswertelogikESI.class);
    }

    /**
     * Same Registry lookup, keyed by the Ik evaluation interface.
     */
    private static KisAuswertelogikIkESI getAuswertelogikIk() {
        return Registry.getInstance().get(KisAuswertelogikIkESI.class);
    }

    // Logs system info around the call and maps unexpected failures to KIS error codes
    private static final Object berechneSollverbauungEinzelflashLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr[] kisDiagAdrs, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe3, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Declared outside the try so that the version read in the inner try is still in scope for
        // the comparison after it. Every path that leaves it unassigned throws first, which
        // satisfies Java's definite-assignment rule.
        Version version;
        try {
            // First of two SystemInfoLogger.log calls. The second sits in finally, so log runs
            // once before and once after the calculation, whether it returns or throws.
            SystemInfoLogger.log();
            return berechneSollverbauungEinzelflashImpl(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdrs, kisCondition, kisopt, kisIStufe3, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                // The lookup, isAvailable and getKisAlVersion share this inner try, so a failure
                // in any of them ends as NO_KIS_AVAILABLE.
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    // This throw is caught by the catch clause just below, which replaces it with
                    // a new exception of the same code and cause. The caller sees NO_KIS_AVAILABLE
                    // either way.
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                // Reached only when isAvailable returned true, so the version is never requested
                // from an unavailable KIS.
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // A compareTo result above zero means the minimum orders after the reported version,
            // that is, the installed KIS AL is older than required. Equal versions give zero and
            // fall through to KIS_ERROR.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // The message arguments are the minimum first and the reported version second,
                // both as strings, with the original failure as cause.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            // Reached when KIS is available and new enough. For example, if the service throws an
            // IllegalStateException while KIS reports a version not below the minimum, the caller
            // gets a PSdZKisException with KIS_ERROR and that IllegalStateException as its cause.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            // Runs after whichever exception above has been built, and before the result or the
            // exception goes back through the delegate to the class-loader advice.
            SystemInfoLogger.log();
        }
    }

    /**
     * Links the class-loader advice to the log advice and casts the log advice's Object back to
     * the calculation type. The join point it receives is passed on both as JoinPoint and as
     * ProceedingJoinPoint: one object in two roles.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflashDelegate(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr[] kisDiagAdrs, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe3, JoinPoint joinPoint) {
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungEinzelflashLogAdvice(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdrs, kisCondition, kisopt, kisIStufe3, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the call with the KIS class loader as context class loader and restores the original afterwards
    private static final Object berechneSollverbauungEinzelflashClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr[] kisDiagAdrs, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe3, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Starts as null so the finally block can tell whether a loader was captured at all.
        ClassLoader classLoader = null;
        try {
            // Captured before the KIS loader is inserted; this is the value put back afterwards.
            classLoader = Thread.currentThread().getContextClassLoader();

            // AdjustClassloaderBA is fetched from the Registry on every call, like the evaluation
            // service.
            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Must come before the delegate call, so that the log advice, its KisManagerBCI
            // lookups and the calculation all run with the KIS loader as context class loader.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungEinzelflashDelegate(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdrs, kisCondition, kisopt, kisIStufe3, proceedingJoinPoint);
        } finally {
            // Restores the loader on return and on any exception, including one from the Registry
            // lookup or the insert call. If the thread had no context loader, the captured value
            // is null and nothing is put back.
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Passes the five values to the evaluation service in the order received; no KISOPT is
     * involved on this path.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAServiceImpl(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr, JoinPoint joinPoint) {
        return getAuswertelogik().berechneSollverbauungForDAService(systemverbaukennung, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr);
    }

    /**
     * Applies the same mapping as the Einzelflash log advice to the five-argument DAService call:
     * KIS exceptions pass through, and other failures become NO_KIS_AVAILABLE, KIS_AL_TOO_OLD____
     * or KIS_ERROR.
     */
    private static final Object berechneSollverbauungForDAServiceLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungForDAServiceImpl(sollverbauungBF, systemverbaukennung, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                // If isAvailable returns false, this branch ends the check before any version is
                // read.
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                // Also catches the NO_KIS_AVAILABLE thrown by the availability check above, so
                // that branch and a failed manager lookup produce the same outcome.
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Delegate for the five-argument DAService chain. It only casts the result and fetches the
     * aspect instance for the log advice.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAServiceDelegate(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr, JoinPoint joinPoint) {
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungForDAServiceLogAdvice(sollverbauungBF, systemverbaukennung, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungForDAServiceClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Each public method performs this swap itself. A nested facade call on the same
            // thread saves the loader it finds, which is already the KIS loader, and puts that
            // back before the outer call restores the original.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungForDAServiceDelegate(sollverbauungBF, systemverbaukennung, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, proceedingJoinPoint);
        } finally {
            // Runs after the log advice's own finally, so the second SystemInfoLogger.log call
            // still runs under the KIS loader.
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Calls the six-argument service overload. kisopt is the only argument that sets it apart from
     * the DAService Impl above.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAServiceWithOptImpl(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint) {
        return getAuswertelogik().berechneSollverbauungForDAService(systemverbaukennung, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, kisopt);
    }

    /**
     * Error mapping for the KISOPT variant. A failure of the optimised call is classified exactly
     * like one of the plain call.
     */
    private static final Object berechneSollverbauungForDAServiceWithOptLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungForDAServiceWithOptImpl(sollverbauungBF, systemverbaukennung, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, kisopt, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    // The same unavailable-KIS outcome as on every other path; the KISOPT argument
                    // has no effect on the classification.
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // The version check uses the same VersionConstant minimum for every method, so one
                // constant governs all twelve paths.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Casts the log advice's Object back for the KISOPT DAService path.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAServiceWithOptDelegate(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint) {
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungForDAServiceWithOptLogAdvice(sollverbauungBF, systemverbaukennung, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, kisopt, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungForDAServiceWithOptClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr kisDiagAdr, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Inserted for the KISOPT DAService path before its delegate runs.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungForDAServiceWithOptDelegate(sollverbauungBF, systemverbaukennung, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, kisopt, proceedingJoinPoint);
        } finally {
            // Restores the loader captured at entry whether the six-argument call returned or
            // threw.
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Forwards the export-typed values unchanged to the five-argument
     * berechneSollverbauungForDAWerk.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerkImpl(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe2, com.torvatec.kis.v4.export.Diagnoseadresse diagnoseadresse, JoinPoint joinPoint) {
        return getAuswertelogik().berechneSollverbauungForDAWerk(systemverbaukennung, iStufe, fahrzeugauftrag, iStufe2, diagnoseadresse);
    }

    /**
     * Log advice for the DAWerk call. Because the service lookup happens inside the Impl, a failed
     * lookup of the evaluation service is also mapped here.
     */
    private static final Object berechneSollverbauungForDAWerkLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe2, com.torvatec.kis.v4.export.Diagnoseadresse diagnoseadresse, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungForDAWerkImpl(sollverbauungBF, systemverbaukennung, iStufe, fahrzeugauftrag, iStufe2, diagnoseadresse, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            // Keeps a KIS exception from the service, for example one whose code is already
            // KIS_ERROR, exactly as thrown.
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                // Covers a missing KisManagerBCI in the Registry as well as failures of its
                // methods.
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // Example: if KIS is available but reports a version that orders below
                // MIN_KIS_AL_VERSION, compareTo is positive and this exception carries both
                // version strings, with the service failure as cause.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            // Runs on every path out of the try, including the three mapped throws above.
            SystemInfoLogger.log();
        }
    }

    /**
     * Delegate for DAWerk; its result type matches that of the public method, so the public cast
     * and this one agree.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerkDelegate(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe2, com.torvatec.kis.v4.export.Diagnoseadresse diagnoseadresse, JoinPoint joinPoint) {
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungForDAWerkLogAdvice(sollverbauungBF, systemverbaukennung, iStufe, fahrzeugauftrag, iStufe2, diagnoseadresse, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungForDAWerkClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe2, com.torvatec.kis.v4.export.Diagnoseadresse diagnoseadresse, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Makes the KIS loader the context class loader for the DAWerk call.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungForDAWerkDelegate(sollverbauungBF, systemverbaukennung, iStufe, fahrzeugauftrag, iStufe2, diagnoseadresse, proceedingJoinPoint);
        } finally {
            // Skipped only when the captured loader was null.
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Passes Optimierungsparameter as the sixth argument to the service's
     * berechneSollverbauungForDAWerk overload.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerkWithOptImpl(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe2, com.torvatec.kis.v4.export.Diagnoseadresse diagnoseadresse, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, JoinPoint joinPoint) {
        return getAuswertelogik().berechneSollverbauungForDAWerk(systemverbaukennung, iStufe, fahrzeugauftrag, iStufe2, diagnoseadresse, optimierungsparameter);
    }

    /**
     * Log advice for DAWerk with optimisation parameters; its error mapping is the same as for the
     * plain DAWerk call.
     */
    private static final Object berechneSollverbauungForDAWerkWithOptLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe2, com.torvatec.kis.v4.export.Diagnoseadresse diagnoseadresse, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungForDAWerkWithOptImpl(sollverbauungBF, systemverbaukennung, iStufe, fahrzeugauftrag, iStufe2, diagnoseadresse, optimierungsparameter, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    // Uses the original service failure as cause, not any problem with the manager
                    // itself.
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // The two version strings let the message show what was required and what was
                // found.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerkWithOptDelegate(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe2, com.torvatec.kis.v4.export.Diagnoseadresse diagnoseadresse, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, JoinPoint joinPoint) {
        // Casts the log advice result for the DAWerk-with-parameters path.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungForDAWerkWithOptLogAdvice(sollverbauungBF, systemverbaukennung, iStufe, fahrzeugauftrag, iStufe2, diagnoseadresse, optimierungsparameter, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungForDAWerkWithOptClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbaukennung systemverbaukennung, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe2, com.torvatec.kis.v4.export.Diagnoseadresse diagnoseadresse, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Each call inserts the KIS loader again; nothing here checks whether it is already
            // present.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungForDAWerkWithOptDelegate(sollverbauungBF, systemverbaukennung, iStufe, fahrzeugauftrag, iStufe2, diagnoseadresse, optimierungsparameter, proceedingJoinPoint);
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Forwards the six adapter-typed values to berechneSollverbauungGesamtflash in the received
     * order.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflashImpl(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint) {
        return getAuswertelogik().berechneSollverbauungGesamtflash(kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisCondition, kisopt);
    }

    /**
     * Log advice for Gesamtflash; the two SystemInfoLogger.log calls bracket the service call on
     * success and on failure.
     */
    private static final Object berechneSollverbauungGesamtflashLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungGesamtflashImpl(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisCondition, kisopt, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            // Rethrown as is, so the caller can read the original KIS code.
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    // Availability is checked before the version, so an unavailable KIS never
                    // reaches the version comparison.
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // Raised only when the manager could be queried and its version is older than the
                // minimum.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            // Generic KIS_ERROR for an available, sufficiently new KIS, wrapping the failure from
            // the Gesamtflash call.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflashDelegate(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint) {
        // Casts back to the calculation type for the Gesamtflash chain.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungGesamtflashLogAdvice(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisCondition, kisopt, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungGesamtflashClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Makes the KIS loader the context class loader for the Gesamtflash call.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungGesamtflashDelegate(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisCondition, kisopt, proceedingJoinPoint);
        } finally {
            // Restores on every exit, so callers see their own loader again after any Gesamtflash
            // outcome.
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Adapter-typed Montagefortschritt Impl. Note that the argument order here (table, order,
     * IStufe) differs from the Gesamtflash order.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschrittImpl(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint) {
        return getAuswertelogik().berechneSollverbauungMontagefortschritt(kisSystemverbautabelleAdapter, kisFahrzeugauftrag, kisIStufe, kisCondition, kisopt);
    }

    /**
     * Log advice for the adapter-typed Montagefortschritt call, mapping failures the same way as
     * the other methods.
     */
    private static final Object berechneSollverbauungMontagefortschrittLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungMontagefortschrittImpl(sollverbauungBF, kisSystemverbautabelleAdapter, kisFahrzeugauftrag, kisIStufe, kisCondition, kisopt, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    // Reports NO_KIS_AVAILABLE with the Montagefortschritt failure as cause.
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // KIS_AL_TOO_OLD____ for an outdated KIS AL on the adapter-typed
                // Montagefortschritt path.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschrittDelegate(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint) {
        // Delegate for the adapter-typed overload; its name has no Table suffix, which keeps it
        // apart from the export-typed chains.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungMontagefortschrittLogAdvice(sollverbauungBF, kisSystemverbautabelleAdapter, kisFahrzeugauftrag, kisIStufe, kisCondition, kisopt, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungMontagefortschrittClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Inserted before the adapter-typed Montagefortschritt delegate runs.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungMontagefortschrittDelegate(sollverbauungBF, kisSystemverbautabelleAdapter, kisFahrzeugauftrag, kisIStufe, kisCondition, kisopt, proceedingJoinPoint);
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Passes flag1 to the six-argument service overload. True and false both go through unchanged,
     * since nothing here checks them.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschrittTableImpl(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbautabelle systemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Randbedingung randbedingung, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, boolean flag1, JoinPoint joinPoint) {
        return getAuswertelogik().berechneSollverbauungMontagefortschritt(systemverbautabelle, fahrzeugauftrag, iStufe, randbedingung, optimierungsparameter, flag1);
    }

    /**
     * Log advice for the one-flag overload; the flag has no influence on error mapping.
     */
    private static final Object berechneSollverbauungMontagefortschrittTableLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbautabelle systemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Randbedingung randbedingung, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, boolean flag1, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungMontagefortschrittTableImpl(sollverbauungBF, systemverbautabelle, fahrzeugauftrag, iStufe, randbedingung, optimierungsparameter, flag1, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            // Passes through a KIS exception from the one-flag calculation unchanged.
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // The same too-old check as everywhere else; flag1 plays no part in it.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschrittTableDelegate(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbautabelle systemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Randbedingung randbedingung, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, boolean flag1, JoinPoint joinPoint) {
        // Forwards flag1 as a primitive; only the public method boxed it, for the join point.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungMontagefortschrittTableLogAdvice(sollverbauungBF, systemverbautabelle, fahrzeugauftrag, iStufe, randbedingung, optimierungsparameter, flag1, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungMontagefortschrittTableClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbautabelle systemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Randbedingung randbedingung, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, boolean flag1, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Swaps in the KIS loader for the one-flag overload.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungMontagefortschrittTableDelegate(sollverbauungBF, systemverbautabelle, fahrzeugauftrag, iStufe, randbedingung, optimierungsparameter, flag1, proceedingJoinPoint);
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Passes flag1 and flag2 in order to the seven-argument service overload; swapping them would
     * compile, because both are boolean.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschrittTableWithFlagsImpl(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbautabelle systemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Randbedingung randbedingung, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, boolean flag1, boolean flag2, JoinPoint joinPoint) {
        return getAuswertelogik().berechneSollverbauungMontagefortschritt(systemverbautabelle, fahrzeugauftrag, iStufe, randbedingung, optimierungsparameter, flag1, flag2);
    }

    /**
     * Log advice for the two-flag overload, with the same classification of failures.
     */
    private static final Object berechneSollverbauungMontagefortschrittTableWithFlagsLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbautabelle systemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Randbedingung randbedingung, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, boolean flag1, boolean flag2, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungMontagefortschrittTableWithFlagsImpl(sollverbauungBF, systemverbautabelle, fahrzeugauftrag, iStufe, randbedingung, optimierungsparameter, flag1, flag2, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                // A failed query of the manager gives NO_KIS_AVAILABLE for the two-flag path too.
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            // Generic KIS_ERROR for the two-flag path when KIS is available and new enough.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschrittTableWithFlagsDelegate(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbautabelle systemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Randbedingung randbedingung, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, boolean flag1, boolean flag2, JoinPoint joinPoint) {
        // Delegate for the two-flag chain; both flags travel as primitives.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungMontagefortschrittTableWithFlagsLogAdvice(sollverbauungBF, systemverbautabelle, fahrzeugauftrag, iStufe, randbedingung, optimierungsparameter, flag1, flag2, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungMontagefortschrittTableWithFlagsClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.kis.v4.export.Systemverbautabelle systemverbautabelle, com.torvatec.kis.v4.export.Fahrzeugauftrag fahrzeugauftrag, com.torvatec.kis.v4.export.IStufe iStufe, com.torvatec.kis.v4.export.Randbedingung randbedingung, com.torvatec.kis.v4.export.Optimierungsparameter optimierungsparameter, boolean flag1, boolean flag2, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Swaps in the KIS loader for the two-flag overload.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungMontagefortschrittTableWithFlagsDelegate(sollverbauungBF, systemverbautabelle, fahrzeugauftrag, iStufe, randbedingung, optimierungsparameter, flag1, flag2, proceedingJoinPoint);
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    // Only validates the input; the result is a fixed, empty and successful calculation
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungIkImpl(SollverbauungBF sollverbauungBF, VariantIdentifier variantIdentifier, com.torvatec.psdz.api.data.IStufe iStufe, JoinPoint joinPoint) {
        // Checks run before anything else. A null argument fails here, and unless Precondition
        // throws a PSdZKisException, the log advice turns that failure into NO_KIS_AVAILABLE,
        // KIS_AL_TOO_OLD____ or KIS_ERROR, depending on the KIS state.
        Precondition.notNull(variantIdentifier, "pVariantIdentifier");
        Precondition.notNull(iStufe, "pIstufe");
        variantIdentifier.getIdentifier();
        new KisIStufe(iStufe.toString());
        // The returned anonymous result keeps no state: every array getter builds a new empty
        // array on each call, and the base iframe is null.
        return new ErgebnisSollverbauungsberechnung() {
            @Override
            public IIframe getBaseIframe() {
                // Null rather than an empty iframe; callers reading the base iframe of an Ik
                // result must handle null.
                return null;
            }

            @Override
            public Systemverbaukennung[] getEinbauendeSVK() {
                // No installing SVKs are reported; the array has length zero.
                return new Systemverbaukennung[0];
            }

            @Override
            public EreignisMessage[] getEreignisCodes() {
                // No event codes, which matches the successful overall result below.
                return new EreignisMessage[0];
            }

            @Override
            public boolean getGesamtErgebnisOK() {
                // Always true. Because setGesamtErgebnisOK ignores its argument, calling set with
                // false and then get still gives true.
                return true;
            }

            @Override
            public IIframe[] getIframes() {
                // No iframes are reported for the Ik calculation.
                return new IIframe[0];
            }

            @Override
            public Diagnoseadresse[] getInIframeEingebauteDiagnoseadressen() {
                // No diagnostic addresses installed in an iframe.
                return new Diagnoseadresse[0];
            }

            // Accepts any value and stores nothing, so the result cannot be marked as failed.
            @Override
            public void setGesamtErgebnisOK(boolean gesamtErgebnisOK) {
            }

            @Override
            public Systemverbaukennung[] getAusbauendeSVK() {
                // No removing SVKs either; all five array getters return length-zero arrays.
                return new Systemverbaukennung[0];
            }
        };
    }

    /**
     * Even though the Ik Impl never calls the evaluation service, a failed precondition still
     * triggers the KIS availability and version queries here.
     */
    private static final Object berechneSollverbauungIkLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.api.ik.data.VariantIdentifier variantIdentifier, com.torvatec.psdz.api.data.IStufe iStufe, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            // Success here only means both arguments passed the precondition checks and the
            // KisIStufe could be built from iStufe's string form.
            return berechneSollverbauungIkImpl(sollverbauungBF, variantIdentifier, iStufe, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    // For the Ik path, an unavailable KIS can still determine the error code of a
                    // plain input failure.
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // Reached on the Ik path only when the input checks failed and KIS is available
                // but older than the minimum.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungIkDelegate(SollverbauungBF sollverbauungBF, com.torvatec.psdz.api.ik.data.VariantIdentifier variantIdentifier, com.torvatec.psdz.api.data.IStufe iStufe, JoinPoint joinPoint) {
        // Casts the Ik log advice result back to the calculation type; the anonymous result
        // satisfies that type.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungIkLogAdvice(sollverbauungBF, variantIdentifier, iStufe, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungIkClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.api.ik.data.VariantIdentifier variantIdentifier, com.torvatec.psdz.api.data.IStufe iStufe, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // The Ik path swaps in the KIS loader like every other path, so building KisIStufe and
            // mapping errors both run under that loader.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungIkDelegate(sollverbauungBF, variantIdentifier, iStufe, proceedingJoinPoint);
        } finally {
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Passes the three IStufe values as ship, basis and soll, followed by the order, the soll
     * stage, the condition and the options, to berechneSollverbauungRsu.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungRsuImpl(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe3, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint) {
        return getAuswertelogik().berechneSollverbauungRsu(kisSystemverbautabelleAdapter, kisIStufe, kisIStufe2, kisFahrzeugauftrag, kisIStufe3, kisCondition, kisopt);
    }

    /**
     * Log advice for the RSU call, bracketing it with SystemInfoLogger.log and mapping non-KIS
     * failures.
     */
    private static final Object berechneSollverbauungRsuLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe3, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungRsuImpl(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisIStufe2, kisFahrzeugauftrag, kisIStufe3, kisCondition, kisopt, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            // A KIS exception from the RSU calculation keeps its code.
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // Version strings for the message come from Version.toString on the minimum and on
                // the reported version.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    private static final com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung berechneSollverbauungRsuDelegate(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe3, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint) {
        // Delegate for the RSU chain, casting to the calculation type.
        return (com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung) berechneSollverbauungRsuLogAdvice(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisIStufe2, kisFahrzeugauftrag, kisIStufe3, kisCondition, kisopt, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object berechneSollverbauungRsuClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe3, com.torvatec.psdz.kis.adapter.mapping.KISCondition kisCondition, com.torvatec.psdz.kis.adapter.mapping.KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Inserts the KIS loader before the RSU delegate runs.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungRsuDelegate(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisIStufe2, kisFahrzeugauftrag, kisIStufe3, kisCondition, kisopt, proceedingJoinPoint);
        } finally {
            // Restores the caller's loader after the RSU call, whatever its outcome.
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Calls the service's match method rather than a berechne method; its result describes how the
     * installed state matches the Gesamtflash target.
     */
    private static final com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen generateSollverbauungGesamtflashWithMatcherImpl(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, JoinPoint joinPoint) {
        return getAuswertelogik().istverbauungMatchesSollverbauungGesamtflash(kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2);
    }

    /**
     * Log advice for the matcher. The error mapping is the same, but on success the Object carries
     * an ErgebnisMatchVerbauungen.
     */
    private static final Object generateSollverbauungGesamtflashWithMatcherLogAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Version version;
        try {
            SystemInfoLogger.log();
            return generateSollverbauungGesamtflashWithMatcherImpl(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            // Passes through a KIS exception from the matcher unchanged.
            throw kisException;
        } catch (Throwable originalThrowable) {
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                version = kisManagerBCI.getKisAlVersion();
            } catch (Throwable e) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(version) > 0) {
                // KIS_AL_TOO_OLD____ applies to the matcher just as to the calculations.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), version.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    private static final com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen generateSollverbauungGesamtflashWithMatcherDelegate(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, JoinPoint joinPoint) {
        // The cast to ErgebnisMatchVerbauungen must match what the matcher Impl returns; a
        // calculation-type cast here would fail at run time.
        return (com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen) generateSollverbauungGesamtflashWithMatcherLogAdvice(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object generateSollverbauungGesamtflashWithMatcherClassLoaderAdvice(SollverbauungBF sollverbauungBF, com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe, com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag kisFahrzeugauftrag, com.torvatec.psdz.kis.adapter.mapping.KisIStufe kisIStufe2, JoinPoint joinPoint, KisFacadeAspect kisFacadeAspect, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader classLoader = null;
        try {
            classLoader = Thread.currentThread().getContextClassLoader();

            AdjustClassloaderBA adjustClassloader = Registry.getInstance().get(AdjustClassloaderBA.class);
            // Inserts the KIS loader for the matcher call.
            adjustClassloader.insertKisClassLoaderIntoThreadClassLoader();
            return generateSollverbauungGesamtflashWithMatcherDelegate(sollverbauungBF, kisSystemverbautabelleAdapter, kisIStufe, kisFahrzeugauftrag, kisIStufe2, proceedingJoinPoint);
        } finally {
            // The last restore in the class; like every other path, it puts back only a non-null
            // captured loader.
            if (classLoader != null) {
                Thread.currentThread().setContextClassLoader(classLoader);
            }
        }
    }

    /**
     * Builds all twelve static parts in one pass, each from a method signature given as strings.
     * The strings are: modifier flag 1 (the value of java.lang.reflect.Modifier.PUBLIC), method
     * name, declaring class, colon-separated parameter types, matching parameter names and return
     * type. They must agree with the real public signatures, since they are what describes each
     * method to anything that reads a join point's signature.
     */
    private static void ajc$preClinit() {
        // One Factory serves all twelve parts; it is tied to this source file name and this class.
        Factory factory = new Factory("SollverbauungBF.java", SollverbauungBF.class);
        // The KISDiagAdr[] parameter is written in JVM descriptor form, with a leading [L and a
        // trailing semicolon, within the colon-separated list.
        staticPart0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungEinzelflash", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:[Lcom.torvatec.psdz.kis.adapter.mapping.KISDiagAdr;:com.torvatec.psdz.kis.adapter.mapping.KISCondition:com.torvatec.psdz.kis.adapter.mapping.KISOPT:com.torvatec.psdz.kis.adapter.mapping.KisIStufe", "svtist:istufeship:fasoll:istufesoll:kdas:cond:opt:istufesoll2", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 36);
        staticPart1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungForDAService", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.kis.v4.export.Systemverbaukennung:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr", "kis_svk:kisIStufe:kisFahrzeugauftrag:kisIStufe2:kisDiagAdr", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 45);
        // Differs from staticPart1 only by the trailing KISOPT type and the opt name, which is
        // what separates the two DAService overloads.
        staticPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungForDAService", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.kis.v4.export.Systemverbaukennung:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr:com.torvatec.psdz.kis.adapter.mapping.KISOPT", "kis_svk:kisIStufe:kisFahrzeugauftrag:kisIStufe2:kisDiagAdr:opt", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 53);
        staticPart3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungForDAWerk", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.kis.v4.export.Systemverbaukennung:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Fahrzeugauftrag:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Diagnoseadresse", "paramSystemverbaukennung:paramIStufe1:paramFahrzeugauftrag:paramIStufe2:paramDiagnoseadresse", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 61);
        staticPart4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungForDAWerk", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.kis.v4.export.Systemverbaukennung:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Fahrzeugauftrag:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Diagnoseadresse:com.torvatec.kis.v4.export.Optimierungsparameter", "paramSystemverbaukennung:paramIStufe1:paramFahrzeugauftrag:paramIStufe2:paramDiagnoseadresse:paramOptimierungsparameter", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 70);
        staticPart5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungGesamtflash", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KISCondition:com.torvatec.psdz.kis.adapter.mapping.KISOPT", "svtist:istufeship:fasoll:istufesoll:cond:opt", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 80);
        staticPart6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungMontagefortschritt", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KISCondition:com.torvatec.psdz.kis.adapter.mapping.KISOPT", "kisSystemverbautabelleAdapter:kisFahrzeugauftrag:kisIStufe:kisCondition:kisopt", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 87);
        // A primitive parameter is written by its keyword, boolean, unlike the fully qualified
        // class names around it.
        staticPart7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungMontagefortschritt", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.kis.v4.export.Systemverbautabelle:com.torvatec.kis.v4.export.Fahrzeugauftrag:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Randbedingung:com.torvatec.kis.v4.export.Optimierungsparameter:boolean", "paramSystemverbautabelle:paramFahrzeugauftrag:paramIStufe:paramRandbedingung:paramOptimierungsparameter:paramBoolean1", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 96);
        // Lists boolean twice, which separates this two-flag overload from staticPart7.
        staticPart8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungMontagefortschritt", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.kis.v4.export.Systemverbautabelle:com.torvatec.kis.v4.export.Fahrzeugauftrag:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Randbedingung:com.torvatec.kis.v4.export.Optimierungsparameter:boolean:boolean", "paramSystemverbautabelle:paramFahrzeugauftrag:paramIStufe:paramRandbedingung:paramOptimierungsparameter:paramBoolean1:paramBoolean2", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 105);
        // The only signature with parameters from the psdz api packages; the names
        // pVariantIdentifier and pIStufe match the public method.
        staticPart9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungIk", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.psdz.api.ik.data.VariantIdentifier:com.torvatec.psdz.api.data.IStufe", "pVariantIdentifier:pIStufe", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 116);
        staticPart10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneSollverbauungRsu", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KISCondition:com.torvatec.psdz.kis.adapter.mapping.KISOPT", "svtist:istufeship:istufebasis:fasoll:istufesoll:cond:opt", "", "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"), 181);
        // Return type ErgebnisMatchVerbauungen, matching the matcher's public method and its
        // casts.
        staticPart11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSollverbauungGesamtflashWithMatcher", "com.torvatec.psdz.kis.adapter.facade.SollverbauungBF", "com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe", "svtIst:istufeShip:fahrzeugauftrag:istufeSoll", "", "com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen"), 190);
    }

    static {
        // The JVM completes this before any instance can exist, so no public method can run while
        // the static parts are still null.
        ajc$preClinit();
    }
}
