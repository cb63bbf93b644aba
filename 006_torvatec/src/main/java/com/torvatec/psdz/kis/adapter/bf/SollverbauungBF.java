/*
 * Exposes the Sollverbauung calculations of KisAuswertelogikESI through the SollverbauungBCI
 * interface, passing each call through two layers of around advice before it reaches the delegate.
 * Each public overload packs its arguments into an AspectJ join point and enters the outer layer.
 * The outer layer saves the thread's context class loader, installs the KIS class loader through
 * AdjustClassloaderBA, and puts the saved loader back in a finally block. The inner layer,
 * supplied with the KisFacadeAspect instance, calls SystemInfoLogger.log before and after the
 * delegate and turns any other failure into a PSdZKisException. The code of that exception depends
 * on KisManagerBCI availability and on the installed version compared with
 * VersionConstant.MIN_KIS_AL_VERSION. The static join-point parts that every call reads are built
 * once, in the static initializer.
 */
package com.torvatec.psdz.kis.adapter.bf;

import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Optimierungsparameter;
import com.torvatec.kis.v4.export.Randbedingung;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.psdz.api.exceptions.PSdZKisException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.kis.adapter.ba.AdjustClassloaderBA;
import com.torvatec.psdz.kis.adapter.bci.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.bci.SollverbauungBCI;
import com.torvatec.psdz.kis.adapter.bci.aspect.KisFacadeAspect;
import com.torvatec.psdz.kis.adapter.constants.VersionConstant;
import com.torvatec.psdz.kis.adapter.esi.KisAuswertelogikESI;
import com.torvatec.psdz.kis.adapter.mapping.KISCondition;
import com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr;
import com.torvatec.psdz.kis.adapter.mapping.KISOPT;
import com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Has no instance fields. The only state a call changes is the calling thread's context class
 * loader, which the outer advice resets from the value it saved before returning or throwing.
 */
public class SollverbauungBF implements SollverbauungBCI {

    /**
     * Logger obtained from LoggerFactory.create() with no argument. It is assigned in the static
     * block only after ajc$preClinit has filled the join-point parts.
     */
    private static final Logger sLogger;

    /**
     * Static join-point part for berechneSollverbauungEinzelflash. ajc$tjp_0 to ajc$tjp_8 map one
     * to one onto the nine public overloads, in the order they appear in the class, and each
     * public method passes its own part to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Part for the five-argument berechneSollverbauungForDAService, which has no KISOPT.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Part for the six-argument berechneSollverbauungForDAService, which ends with KISOPT opt.
     */
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * Part for the five-argument berechneSollverbauungForDAWerk, which uses only export-model
     * types.
     */
    private static JoinPoint.StaticPart ajc$tjp_3;
    /**
     * Part for the berechneSollverbauungForDAWerk overload that adds Optimierungsparameter.
     */
    private static JoinPoint.StaticPart ajc$tjp_4;
    /**
     * Part for berechneSollverbauungGesamtflash.
     */
    private static JoinPoint.StaticPart ajc$tjp_5;
    /**
     * Part for the berechneSollverbauungMontagefortschritt overload that takes KIS mapping types.
     */
    private static JoinPoint.StaticPart ajc$tjp_6;
    /**
     * Part for the export-model berechneSollverbauungMontagefortschritt overload with one boolean.
     */
    private static JoinPoint.StaticPart ajc$tjp_7;
    /**
     * Part for the export-model berechneSollverbauungMontagefortschritt overload with two
     * booleans.
     */
    private static JoinPoint.StaticPart ajc$tjp_8;

    /**
     * Resolves the evaluation component from the Registry singleton on every call instead of
     * caching it, so the KisAuswertelogikESI registered at call time is the one used. The call
     * happens inside both advice layers. A failed lookup therefore runs under the KIS class loader
     * and is classified like any other KIS failure.
     */
    private KisAuswertelogikESI getAuswertelogik() {
        return com.torvatec.psdz.common.registry.Registry.getInstance().get(KisAuswertelogikESI.class);
    }

    static {
        // Must fill every ajc$tjp_ field before a public method reads one. Placing the call in the
        // static initializer ensures this, because class initialization finishes before any method
        // of the class can run.
        ajc$preClinit();
        sLogger = LoggerFactory.create();
    }

    /**
     * Entry for the Einzelflash calculation. It is the only overload that takes an array of
     * KISDiagAdr and two target KisIStufe values, istufesoll and istufesoll2. Failures raised
     * inside the inner advice reach the caller as PSdZKisException. A failure while the class
     * loader is being installed reaches the caller as thrown.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(KisSystemverbautabelleAdapter svtist,
        KisIStufe istufeship, KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISDiagAdr[] kdas, KISCondition cond,
        KISOPT opt, KisIStufe istufesoll2) {
        // The Object array becomes the join point's argument list, in declaration order. The kdas
        // array is stored as one element, not spread into separate entries, so the list has eight
        // entries.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0,
            this,
            this,
            new Object[] { svtist, istufeship, fasoll, istufesoll, kdas, cond, opt, istufesoll2 });
        // The cast is needed because the advice methods return Object. The same makeJP object is
        // passed twice: once as JoinPoint and once cast to ProceedingJoinPoint for the advice's
        // proceed parameter.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungEinzelflash_aroundBody3$advice(this,
            svtist,
            istufeship,
            fasoll,
            istufesoll,
            kdas,
            cond,
            opt,
            istufesoll2,
            makeJP,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)makeJP);
    }

    /**
     * ForDAService overload without optimisation options. The first argument is an export-model
     * Systemverbaukennung and the rest are KIS mapping types. It uses ajc$tjp_1 and enters the
     * chain at aroundBody7.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung kis_svk,
        KisIStufe kisIStufe, KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr) {
        // The five arguments are captured in the same order as in the signature string registered
        // for ajc$tjp_1.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_1,
            this,
            this,
            new Object[] { kis_svk, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr });
        // Starts the class-loader layer. That layer reaches the delegate through aroundBody6, then
        // aroundBody5, then aroundBody4.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungForDAService_aroundBody7$advice(this,
            kis_svk,
            kisIStufe,
            kisFahrzeugauftrag,
            kisIStufe2,
            kisDiagAdr,
            makeJP,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)makeJP);
    }

    /**
     * Same as the five-argument ForDAService overload, plus a trailing KISOPT that is forwarded
     * unchanged. It uses ajc$tjp_2 and enters the chain at aroundBody11.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung kis_svk,
        KisIStufe kisIStufe, KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr,
        KISOPT opt) {
        // opt is the sixth and last entry of the argument list, matching the sixth name in the
        // signature for ajc$tjp_2.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_2,
            this,
            this,
            new Object[] { kis_svk, kisIStufe, kisFahrzeugauftrag, kisIStufe2, kisDiagAdr, opt });
        // The chain for this overload runs aroundBody11, aroundBody10, aroundBody9, then
        // aroundBody8.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungForDAService_aroundBody11$advice(this,
            kis_svk,
            kisIStufe,
            kisFahrzeugauftrag,
            kisIStufe2,
            kisDiagAdr,
            opt,
            makeJP,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)makeJP);
    }

    /**
     * ForDAWerk overload built entirely on export-model types (IStufe, Fahrzeugauftrag,
     * Diagnoseadresse) instead of the Kis* mapping types. It uses ajc$tjp_3 and enters the chain
     * at aroundBody15.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung paramSystemverbaukennung,
        IStufe paramIStufe1, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2,
        Diagnoseadresse paramDiagnoseadresse) {
        // The two IStufe arguments keep their order, paramIStufe1 then paramIStufe2. The delegate
        // receives them in that order.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_3,
            this,
            this,
            new Object[] { paramSystemverbaukennung, paramIStufe1, paramFahrzeugauftrag, paramIStufe2, paramDiagnoseadresse });
        // The chain for this overload runs aroundBody15, aroundBody14, aroundBody13, then
        // aroundBody12.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungForDAWerk_aroundBody15$advice(this,
            paramSystemverbaukennung,
            paramIStufe1,
            paramFahrzeugauftrag,
            paramIStufe2,
            paramDiagnoseadresse,
            makeJP,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)makeJP);
    }

    /**
     * ForDAWerk overload that adds an Optimierungsparameter as the last argument. It uses
     * ajc$tjp_4 and enters the chain at aroundBody19.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung paramSystemverbaukennung,
        IStufe paramIStufe1, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2, Diagnoseadresse paramDiagnoseadresse,
        Optimierungsparameter paramOptimierungsparameter) {
        // The six references are captured in signature order, with paramOptimierungsparameter
        // last.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_4,
            this,
            this,
            new Object[] { paramSystemverbaukennung,
                paramIStufe1,
                paramFahrzeugauftrag,
                paramIStufe2,
                paramDiagnoseadresse,
                paramOptimierungsparameter });
        // The chain for this overload runs aroundBody19, aroundBody18, aroundBody17, then
        // aroundBody16.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungForDAWerk_aroundBody19$advice(this,
            paramSystemverbaukennung,
            paramIStufe1,
            paramFahrzeugauftrag,
            paramIStufe2,
            paramDiagnoseadresse,
            paramOptimierungsparameter,
            makeJP,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)makeJP);
    }

    /**
     * Gesamtflash calculation. It takes the same leading four arguments as Einzelflash, but no
     * KISDiagAdr array and no second target IStufe. It uses ajc$tjp_5 and enters the chain at
     * aroundBody23.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(KisSystemverbautabelleAdapter svtist,
        KisIStufe istufeship, KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISCondition cond, KISOPT opt) {
        // Six entries are captured, with cond and opt following the four state and order
        // arguments.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_5,
            this,
            this,
            new Object[] { svtist, istufeship, fasoll, istufesoll, cond, opt });
        // The chain for this overload runs aroundBody23, aroundBody22, aroundBody21, then
        // aroundBody20.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungGesamtflash_aroundBody23$advice(this,
            svtist,
            istufeship,
            fasoll,
            istufesoll,
            cond,
            opt,
            makeJP,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)makeJP);
    }

    /**
     * Montagefortschritt over KIS mapping types. Unlike Gesamtflash, it takes a single KisIStufe,
     * and the KisFahrzeugauftrag comes before it. It uses ajc$tjp_6 and enters the chain at
     * aroundBody27.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe, KISCondition kisCondition, KISOPT kisopt) {
        // The argument order here (table, order, level, condition, options) must match the type
        // list registered for ajc$tjp_6.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_6,
            this,
            this,
            new Object[] { kisSystemverbautabelleAdapter, kisFahrzeugauftrag, kisIStufe, kisCondition, kisopt });
        // The chain for this overload runs aroundBody27, aroundBody26, aroundBody25, then
        // aroundBody24.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungMontagefortschritt_aroundBody27$advice(this,
            kisSystemverbautabelleAdapter, kisFahrzeugauftrag,
            kisIStufe, kisCondition, kisopt, makeJP,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)makeJP);
    }

    /**
     * Export-model Montagefortschritt with one boolean flag. The flag is passed through untouched,
     * so its meaning lies with the delegate. It uses ajc$tjp_7 and enters the chain at
     * aroundBody31.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle paramSystemverbautabelle,
        Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung,
        Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1) {
        // The argument list can hold only objects, so Conversions.booleanObject boxes
        // paramBoolean1 into a Boolean for the join point. The advice methods still receive the
        // primitive value.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_7,
            this,
            this,
            new Object[] { paramSystemverbautabelle,
                paramFahrzeugauftrag,
                paramIStufe,
                paramRandbedingung,
                paramOptimierungsparameter,
                Conversions.booleanObject(paramBoolean1) });
        // The primitive paramBoolean1 is handed directly to the advice, so the delegate sees the
        // caller's value and not the boxed copy.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungMontagefortschritt_aroundBody31$advice(this,
            paramSystemverbautabelle,
            paramFahrzeugauftrag,
            paramIStufe,
            paramRandbedingung,
            paramOptimierungsparameter,
            paramBoolean1,
            makeJP,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)makeJP);
    }

    /**
     * Export-model Montagefortschritt with two boolean flags. It uses ajc$tjp_8 and enters the
     * chain at aroundBody35.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle paramSystemverbautabelle,
        Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung,
        Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, boolean paramBoolean2) {
        // Both booleans are boxed in order, paramBoolean1 then paramBoolean2, giving a seven-entry
        // argument list that lines up with the seven names registered for ajc$tjp_8.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_8,
            this,
            this,
            new Object[] { paramSystemverbautabelle,
                paramFahrzeugauftrag,
                paramIStufe,
                paramRandbedingung,
                paramOptimierungsparameter,
                Conversions.booleanObject(paramBoolean1),
                Conversions.booleanObject(paramBoolean2) });
        // The two primitives keep their positions all the way down to the delegate call in
        // aroundBody32.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungMontagefortschritt_aroundBody35$advice(this,
            paramSystemverbautabelle,
            paramFahrzeugauftrag,
            paramIStufe,
            paramRandbedingung,
            paramOptimierungsparameter,
            paramBoolean1,
            paramBoolean2,
            makeJP,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)makeJP);
    }

    /**
     * Builds one method-execution static part per public overload. Each makeMethodSig call gets,
     * in order: a modifier string ("1", the value of java.lang.reflect.Modifier.PUBLIC); the
     * method name; the declaring type; the colon-separated parameter types; the colon-separated
     * parameter names; the exception-types entry; and the return type. The signature objects
     * report these strings as given. When a public signature changes, its entry here has to change
     * with it.
     */
    private static void ajc$preClinit() {
        // The file name and class given here become the source file and declaring class recorded
        // for every part this factory creates.
        Factory factory = new Factory("SollverbauungBF.java", SollverbauungBF.class);
        // The type entry "[Lcom.torvatec.psdz.kis.adapter.mapping.KISDiagAdr;" is the JVM name of the
        // array parameter kdas.
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1",
                "berechneSollverbauungEinzelflash",
                "com.torvatec.psdz.kis.adapter.bf.SollverbauungBF",
                "com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:[Lcom.torvatec.psdz.kis.adapter.mapping.KISDiagAdr;:com.torvatec.psdz.kis.adapter.mapping.KISCondition:com.torvatec.psdz.kis.adapter.mapping.KISOPT:com.torvatec.psdz.kis.adapter.mapping.KisIStufe",
                "svtist:istufeship:fasoll:istufesoll:kdas:cond:opt:istufesoll2",
                "",
                "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"),
            29);
        // ajc$tjp_1 and ajc$tjp_2 share the method name. Only their type and name lists tell the
        // two ForDAService overloads apart.
        ajc$tjp_1 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1",
                "berechneSollverbauungForDAService",
                "com.torvatec.psdz.kis.adapter.bf.SollverbauungBF",
                "com.torvatec.kis.v4.export.Systemverbaukennung:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr",
                "kis_svk:kisIStufe:kisFahrzeugauftrag:kisIStufe2:kisDiagAdr",
                "",
                "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"),
            40);
        // The six-entry lists differ from ajc$tjp_1 only by the trailing KISOPT type and the name
        // opt.
        ajc$tjp_2 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1",
                "berechneSollverbauungForDAService",
                "com.torvatec.psdz.kis.adapter.bf.SollverbauungBF",
                "com.torvatec.kis.v4.export.Systemverbaukennung:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr:com.torvatec.psdz.kis.adapter.mapping.KISOPT",
                "kis_svk:kisIStufe:kisFahrzeugauftrag:kisIStufe2:kisDiagAdr:opt",
                "",
                "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"),
            48);
        // The ForDAWerk signatures list only types from com.torvatec.kis.v4.export, mirroring the
        // export-model parameters of the two overloads.
        ajc$tjp_3 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1",
                "berechneSollverbauungForDAWerk",
                "com.torvatec.psdz.kis.adapter.bf.SollverbauungBF",
                "com.torvatec.kis.v4.export.Systemverbaukennung:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Fahrzeugauftrag:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Diagnoseadresse",
                "paramSystemverbaukennung:paramIStufe1:paramFahrzeugauftrag:paramIStufe2:paramDiagnoseadresse",
                "",
                "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"),
            58);
        // Adds Optimierungsparameter as the sixth type, with the name paramOptimierungsparameter.
        ajc$tjp_4 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1",
                "berechneSollverbauungForDAWerk",
                "com.torvatec.psdz.kis.adapter.bf.SollverbauungBF",
                "com.torvatec.kis.v4.export.Systemverbaukennung:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Fahrzeugauftrag:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Diagnoseadresse:com.torvatec.kis.v4.export.Optimierungsparameter",
                "paramSystemverbaukennung:paramIStufe1:paramFahrzeugauftrag:paramIStufe2:paramDiagnoseadresse:paramOptimierungsparameter",
                "",
                "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"),
            68);
        // The Gesamtflash signature has six entries. There is no array type in its list, unlike
        // ajc$tjp_0.
        ajc$tjp_5 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1",
                "berechneSollverbauungGesamtflash",
                "com.torvatec.psdz.kis.adapter.bf.SollverbauungBF",
                "com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KISCondition:com.torvatec.psdz.kis.adapter.mapping.KISOPT",
                "svtist:istufeship:fasoll:istufesoll:cond:opt",
                "",
                "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"),
            79);
        // This Montagefortschritt entry uses KIS mapping types. Its type list puts
        // KisFahrzeugauftrag before KisIStufe, as the method does.
        ajc$tjp_6 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1",
                "berechneSollverbauungMontagefortschritt",
                "com.torvatec.psdz.kis.adapter.bf.SollverbauungBF",
                "com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter:com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag:com.torvatec.psdz.kis.adapter.mapping.KisIStufe:com.torvatec.psdz.kis.adapter.mapping.KISCondition:com.torvatec.psdz.kis.adapter.mapping.KISOPT",
                "kisSystemverbautabelleAdapter:kisFahrzeugauftrag:kisIStufe:kisCondition:kisopt",
                "",
                "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"),
            88);
        // The primitive parameter is written as boolean, matching the declared signature, even
        // though the runtime argument list carries a boxed Boolean.
        ajc$tjp_7 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1",
                "berechneSollverbauungMontagefortschritt",
                "com.torvatec.psdz.kis.adapter.bf.SollverbauungBF",
                "com.torvatec.kis.v4.export.Systemverbautabelle:com.torvatec.kis.v4.export.Fahrzeugauftrag:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Randbedingung:com.torvatec.kis.v4.export.Optimierungsparameter:boolean",
                "paramSystemverbautabelle:paramFahrzeugauftrag:paramIStufe:paramRandbedingung:paramOptimierungsparameter:paramBoolean1",
                "",
                "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"),
            98);
        // Both flags appear as boolean, in the same order as paramBoolean1 and paramBoolean2.
        ajc$tjp_8 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1",
                "berechneSollverbauungMontagefortschritt",
                "com.torvatec.psdz.kis.adapter.bf.SollverbauungBF",
                "com.torvatec.kis.v4.export.Systemverbautabelle:com.torvatec.kis.v4.export.Fahrzeugauftrag:com.torvatec.kis.v4.export.IStufe:com.torvatec.kis.v4.export.Randbedingung:com.torvatec.kis.v4.export.Optimierungsparameter:boolean:boolean",
                "paramSystemverbautabelle:paramFahrzeugauftrag:paramIStufe:paramRandbedingung:paramOptimierungsparameter:paramBoolean1:paramBoolean2",
                "",
                "com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung"),
            111);
    }

    /**
     * Innermost step of the Einzelflash chain, and the only one that reaches the calculation. It
     * forwards all eight arguments in their original order to the KisAuswertelogikESI found by
     * getAuswertelogik, and returns its result without checking it.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash_aroundBody0(SollverbauungBF _this, KisSystemverbautabelleAdapter svtist, KisIStufe istufeship,
        KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISDiagAdr[] kdas, KISCondition cond, KISOPT opt, KisIStufe istufesoll2, JoinPoint joinPoint) {
        return _this.getAuswertelogik().berechneSollverbauungEinzelflash(svtist,
            istufeship,
            fasoll,
            istufesoll,
            kdas,
            cond,
            opt,
            istufesoll2);
    }

    // Logs system info around the call and maps any failure to a PSdZKisException
    private static final Object berechneSollverbauungEinzelflash_aroundBody1$advice(SollverbauungBF _this, KisSystemverbautabelleAdapter svtist, KisIStufe istufeship,
        KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISDiagAdr[] kdas, KISCondition cond, KISOPT opt, KisIStufe istufesoll2, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        // This code already runs inside the class-loader advice. The KIS class loader is therefore
        // the context loader both while the delegate runs and while a failure is classified.
        try {
            // Logged before the delegate is called. The finally block logs again on success and on
            // failure alike, so SystemInfoLogger.log runs twice per call that gets this far.
            SystemInfoLogger.log();
            return berechneSollverbauungEinzelflash_aroundBody0(_this,
                svtist,
                istufeship,
                fasoll,
                istufesoll,
                kdas,
                cond,
                opt,
                istufesoll2,
                proceedingJoinPoint);
        } catch (PSdZKisException e) {
            // An exception that is already a PSdZKisException passes through unchanged. The code
            // chosen deeper down is kept rather than being rewrapped as KIS_ERROR.
            throw e;
        } catch (Throwable originalThrowable) {
            // Assigned only when a manager is found and reports itself available. Every other path
            // leaves by throwing, which satisfies Java's definite-assignment rule for the
            // comparison below.
            Version kisAlVersion;
            // Three cases end the same way: no KisManagerBCI can be obtained, isAvailable or
            // getKisAlVersion throws, or the manager reports it is unavailable. Each ends as
            // NO_KIS_AVAILABLE, with the original calculation failure as the cause.
            try {
                KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManager.isAvailable()) {
                    // This exception is itself caught by the catch clause below, which throws a
                    // new PSdZKisException with the same code and cause. The caller sees the same
                    // result either way.
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                kisAlVersion = kisManager.getKisAlVersion();
            } catch (Throwable managerError) {
                // managerError is not attached. The cause is always the Throwable from the
                // calculation call.
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // compareTo greater than zero means the required minimum ranks above the reported
            // version. In that case the error is KIS_AL_TOO_OLD____, carrying both versions as
            // strings. A reported version equal to or above the minimum falls through to
            // KIS_ERROR.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAlVersion) > 0) {
                // The message arguments are the minimum first and the installed version second.
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____,
                    originalThrowable,
                    new Object[] { VersionConstant.MIN_KIS_AL_VERSION.toString(), kisAlVersion.toString() });
            }
            // Reached only when KIS is available and new enough. The failure is then attributed to
            // the calculation itself and reported with the generic KIS_ERROR code.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            // Runs after whichever exception above has been built and thrown. It also runs before
            // the outer advice restores the context class loader.
            SystemInfoLogger.log();
        }
    }

    /**
     * Bridge between the two layers. The class-loader advice calls this method, and it enters the
     * error-mapping advice with the same join point, now typed as ProceedingJoinPoint.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash_aroundBody2(SollverbauungBF _this, KisSystemverbautabelleAdapter svtist, KisIStufe istufeship,
        KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISDiagAdr[] kdas, KISCondition cond, KISOPT opt, KisIStufe istufesoll2, JoinPoint joinPoint) {
        // KisFacadeAspect.aspectOf() is fetched anew for each entry into the inner advice.
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungEinzelflash_aroundBody1$advice(_this,
            svtist,
            istufeship,
            fasoll,
            istufesoll,
            kdas,
            cond,
            opt,
            istufesoll2,
            joinPoint,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)joinPoint);
    }

    // Runs the call with the KIS class loader and restores the original context class loader afterwards
    private static final Object berechneSollverbauungEinzelflash_aroundBody3$advice(SollverbauungBF _this, KisSystemverbautabelleAdapter svtist, KisIStufe istufeship,
        KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISDiagAdr[] kdas, KISCondition cond, KISOPT opt, KisIStufe istufesoll2, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        // Starts as null, so the finally block restores only a loader that was actually read.
        ClassLoader originalClassloader = null;
        try {
            // Read before the insertion because the insertion changes the thread's context loader.
            // Without this copy, the finally block would have nothing to put back.
            originalClassloader = Thread.currentThread().getContextClassLoader();
            // AdjustClassloaderBA is looked up on each call. An exception from the lookup or the
            // insertion leaves without the PSdZKisException mapping, because the inner advice has
            // not been entered yet.
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            // Returns the delegate's result straight through. The finally block still runs, so the
            // caller's loader is back in place before the value reaches the public method.
            return berechneSollverbauungEinzelflash_aroundBody2(_this,
                svtist,
                istufeship,
                fasoll,
                istufesoll,
                kdas,
                cond,
                opt,
                istufesoll2,
                proceedingJoinPoint);
        } finally {
            ClassLoader classloader = originalClassloader;
            // If getContextClassLoader returned null, nothing is written back, and the thread
            // keeps whatever loader the insertion left.
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(classloader);
            }
        }
    }

    /**
     * Innermost ForDAService step without options. It forwards kis_svk, the two KisIStufe values
     * and the order and diagnosis-address arguments, in the same order, to the delegate's
     * five-argument variant.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService_aroundBody4(SollverbauungBF _this, Systemverbaukennung kis_svk, KisIStufe kisIStufe,
        KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr, JoinPoint joinPoint) {
        return _this.getAuswertelogik().berechneSollverbauungForDAService(kis_svk,
            kisIStufe,
            kisFahrzeugauftrag,
            kisIStufe2,
            kisDiagAdr);
    }

    /**
     * Error-mapping layer for the five-argument ForDAService overload, with the same
     * classification as the Einzelflash inner advice. It is entered only through aroundBody6.
     */
    private static final Object berechneSollverbauungForDAService_aroundBody5$advice(SollverbauungBF _this, Systemverbaukennung kis_svk, KisIStufe kisIStufe,
        KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        // Everything in this try block, including the Registry lookup inside getAuswertelogik, is
        // covered by the catch clauses below.
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungForDAService_aroundBody4(_this,
                kis_svk,
                kisIStufe,
                kisFahrzeugauftrag,
                kisIStufe2,
                kisDiagAdr,
                proceedingJoinPoint);
        } catch (PSdZKisException e) {
            // Keeps any PSdZKisException raised by the delegate exactly as thrown.
            throw e;
        } catch (Throwable originalThrowable) {
            Version kisAlVersion;
            try {
                // Registry access, isAvailable and getKisAlVersion are all guarded by the
                // enclosing catch, so any failure among them becomes NO_KIS_AVAILABLE.
                KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManager.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                kisAlVersion = kisManager.getKisAlVersion();
            } catch (Throwable managerError) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // An outdated reported version gets KIS_AL_TOO_OLD____. Availability is checked first,
            // so a missing KIS is never reported as outdated.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAlVersion) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____,
                    originalThrowable,
                    new Object[] { VersionConstant.MIN_KIS_AL_VERSION.toString(), kisAlVersion.toString() });
            }
            // Final fallback once availability and version have both passed.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            // The closing log call runs whether the delegate returned or any of the exceptions
            // above is on its way out.
            SystemInfoLogger.log();
        }
    }

    /**
     * Connects the ForDAService class-loader layer to its error-mapping layer, casting the
     * advice's Object result back to the calculation result type.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService_aroundBody6(SollverbauungBF _this, Systemverbaukennung kis_svk, KisIStufe kisIStufe,
        KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr, JoinPoint joinPoint) {
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungForDAService_aroundBody5$advice(_this,
            kis_svk,
            kisIStufe,
            kisFahrzeugauftrag,
            kisIStufe2,
            kisDiagAdr,
            joinPoint,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Class-loader layer for the five-argument ForDAService overload. It wraps the whole inner
     * chain, so the loader swap covers both log calls.
     */
    private static final Object berechneSollverbauungForDAService_aroundBody7$advice(SollverbauungBF _this, Systemverbaukennung kis_svk, KisIStufe kisIStufe,
        KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        // A null start value lets the finally block skip the restore if reading the current loader
        // failed.
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            // The thread's loader is changed from this point until the finally block runs.
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungForDAService_aroundBody6(_this,
                kis_svk,
                kisIStufe,
                kisFahrzeugauftrag,
                kisIStufe2,
                kisDiagAdr,
                proceedingJoinPoint);
        } finally {
            // Restores the loader saved before the insertion, on normal return and on exception
            // alike.
            ClassLoader classloader = originalClassloader;
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(classloader);
            }
        }
    }

    /**
     * Innermost step of the ForDAService overload with options. It adds opt as the sixth argument
     * to the delegate call.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService_aroundBody8(SollverbauungBF _this, Systemverbaukennung kis_svk, KisIStufe kisIStufe,
        KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr, KISOPT opt, JoinPoint joinPoint) {
        return _this.getAuswertelogik().berechneSollverbauungForDAService(kis_svk,
            kisIStufe,
            kisFahrzeugauftrag,
            kisIStufe2,
            kisDiagAdr,
            opt);
    }

    /**
     * Error-mapping layer for the ForDAService overload with KISOPT. It is reached through
     * aroundBody10.
     */
    private static final Object berechneSollverbauungForDAService_aroundBody9$advice(SollverbauungBF _this, Systemverbaukennung kis_svk, KisIStufe kisIStufe,
        KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr, KISOPT opt, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        // The guarded region starts before the first log call. A failure in SystemInfoLogger.log
        // here is therefore classified as a KIS failure too.
        try {
            SystemInfoLogger.log();
            return berechneSollverbauungForDAService_aroundBody8(_this,
                kis_svk,
                kisIStufe,
                kisFahrzeugauftrag,
                kisIStufe2,
                kisDiagAdr,
                opt,
                proceedingJoinPoint);
        } catch (PSdZKisException e) {
            // Passes existing facade exceptions on without adding another layer of wrapping.
            throw e;
        } catch (Throwable originalThrowable) {
            Version kisAlVersion;
            try {
                // The manager is fetched only after a failure, so successful calls never touch
                // KisManagerBCI.
                KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManager.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                kisAlVersion = kisManager.getKisAlVersion();
            } catch (Throwable managerError) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // Same version test as the other chains, using the shared
            // VersionConstant.MIN_KIS_AL_VERSION.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAlVersion) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____,
                    originalThrowable,
                    new Object[] { VersionConstant.MIN_KIS_AL_VERSION.toString(), kisAlVersion.toString() });
            }
            // Every failure that is neither a facade exception nor an availability or version
            // problem ends here.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Bridge for the ForDAService overload with options. It passes opt on unchanged to
     * aroundBody9.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService_aroundBody10(SollverbauungBF _this, Systemverbaukennung kis_svk, KisIStufe kisIStufe,
        KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr, KISOPT opt, JoinPoint joinPoint) {
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungForDAService_aroundBody9$advice(_this,
            kis_svk,
            kisIStufe,
            kisFahrzeugauftrag,
            kisIStufe2,
            kisDiagAdr,
            opt,
            joinPoint,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Class-loader layer for the ForDAService overload with KISOPT.
     */
    private static final Object berechneSollverbauungForDAService_aroundBody11$advice(SollverbauungBF _this, Systemverbaukennung kis_svk, KisIStufe kisIStufe,
        KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe2, KISDiagAdr kisDiagAdr, KISOPT opt, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            // Captured before insertKisClassLoaderIntoThreadClassLoader so the restore can undo
            // it.
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungForDAService_aroundBody10(_this,
                kis_svk,
                kisIStufe,
                kisFahrzeugauftrag,
                kisIStufe2,
                kisDiagAdr,
                opt,
                proceedingJoinPoint);
        } finally {
            // The local copy is what gets restored. Because the value is non-null, the thread gets
            // back exactly the loader it had on entry.
            ClassLoader classloader = originalClassloader;
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(classloader);
            }
        }
    }

    /**
     * Innermost ForDAWerk step. It forwards the five export-model arguments to the delegate's
     * matching variant without converting them.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk_aroundBody12(SollverbauungBF _this, Systemverbaukennung paramSystemverbaukennung,
        IStufe paramIStufe1, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2, Diagnoseadresse paramDiagnoseadresse, JoinPoint joinPoint) {
        return _this.getAuswertelogik().berechneSollverbauungForDAWerk(paramSystemverbaukennung,
            paramIStufe1,
            paramFahrzeugauftrag,
            paramIStufe2,
            paramDiagnoseadresse);
    }

    /**
     * Error-mapping layer for the five-argument ForDAWerk overload. It is entered only through
     * aroundBody14.
     */
    private static final Object berechneSollverbauungForDAWerk_aroundBody13$advice(SollverbauungBF _this, Systemverbaukennung paramSystemverbaukennung, IStufe paramIStufe1,
        Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2, Diagnoseadresse paramDiagnoseadresse, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // As in every chain, this first log call and the one in the finally block bracket the
            // delegate call.
            SystemInfoLogger.log();
            return berechneSollverbauungForDAWerk_aroundBody12(_this,
                paramSystemverbaukennung,
                paramIStufe1,
                paramFahrzeugauftrag,
                paramIStufe2,
                paramDiagnoseadresse,
                proceedingJoinPoint);
        } catch (PSdZKisException e) {
            // Rethrows facade exceptions unchanged.
            throw e;
        } catch (Throwable originalThrowable) {
            Version kisAlVersion;
            try {
                // Any Throwable from this lookup block, including the PSdZKisException thrown
                // inside it, ends as NO_KIS_AVAILABLE with originalThrowable as the cause.
                KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManager.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                kisAlVersion = kisManager.getKisAlVersion();
            } catch (Throwable managerError) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // The comparison runs only with a non-null result of getKisAlVersion from an available
            // manager.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAlVersion) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____,
                    originalThrowable,
                    new Object[] { VersionConstant.MIN_KIS_AL_VERSION.toString(), kisAlVersion.toString() });
            }
            // Generic KIS failure, with the calculation's Throwable as the cause.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Bridge for the five-argument ForDAWerk overload between aroundBody15 and aroundBody13.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk_aroundBody14(SollverbauungBF _this, Systemverbaukennung paramSystemverbaukennung,
        IStufe paramIStufe1, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2, Diagnoseadresse paramDiagnoseadresse, JoinPoint joinPoint) {
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungForDAWerk_aroundBody13$advice(_this,
            paramSystemverbaukennung,
            paramIStufe1,
            paramFahrzeugauftrag,
            paramIStufe2,
            paramDiagnoseadresse,
            joinPoint,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Class-loader layer for the five-argument ForDAWerk overload.
     */
    private static final Object berechneSollverbauungForDAWerk_aroundBody15$advice(SollverbauungBF _this, Systemverbaukennung paramSystemverbaukennung, IStufe paramIStufe1,
        Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2, Diagnoseadresse paramDiagnoseadresse, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            // Read first, so the restore always targets the loader from before this call.
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungForDAWerk_aroundBody14(_this,
                paramSystemverbaukennung,
                paramIStufe1,
                paramFahrzeugauftrag,
                paramIStufe2,
                paramDiagnoseadresse,
                proceedingJoinPoint);
        } finally {
            // Runs after the inner chain, including its closing log call.
            ClassLoader classloader = originalClassloader;
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(classloader);
            }
        }
    }

    /**
     * Innermost ForDAWerk step with Optimierungsparameter. It passes the parameter through as the
     * sixth argument.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk_aroundBody16(SollverbauungBF _this, Systemverbaukennung paramSystemverbaukennung,
        IStufe paramIStufe1, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2, Diagnoseadresse paramDiagnoseadresse, Optimierungsparameter paramOptimierungsparameter, JoinPoint joinPoint) {
        return _this.getAuswertelogik().berechneSollverbauungForDAWerk(paramSystemverbaukennung,
            paramIStufe1,
            paramFahrzeugauftrag,
            paramIStufe2,
            paramDiagnoseadresse,
            paramOptimierungsparameter);
    }

    /**
     * Error-mapping layer for the ForDAWerk overload with Optimierungsparameter.
     */
    private static final Object berechneSollverbauungForDAWerk_aroundBody17$advice(SollverbauungBF _this, Systemverbaukennung paramSystemverbaukennung, IStufe paramIStufe1,
        Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2, Diagnoseadresse paramDiagnoseadresse, Optimierungsparameter paramOptimierungsparameter, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Logged inside the guarded region, before the delegate call.
            SystemInfoLogger.log();
            return berechneSollverbauungForDAWerk_aroundBody16(_this,
                paramSystemverbaukennung,
                paramIStufe1,
                paramFahrzeugauftrag,
                paramIStufe2,
                paramDiagnoseadresse,
                paramOptimierungsparameter,
                proceedingJoinPoint);
        } catch (PSdZKisException e) {
            // Lets an existing facade exception through as is.
            throw e;
        } catch (Throwable originalThrowable) {
            Version kisAlVersion;
            try {
                // The manager is resolved through the same Registry singleton that supplies the
                // evaluation component.
                KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManager.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                kisAlVersion = kisManager.getKisAlVersion();
            } catch (Throwable managerError) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // Only a reported version ranked below the minimum takes this branch.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAlVersion) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____,
                    originalThrowable,
                    new Object[] { VersionConstant.MIN_KIS_AL_VERSION.toString(), kisAlVersion.toString() });
            }
            // Reached when KIS is present and recent enough.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            // The second log call for this invocation.
            SystemInfoLogger.log();
        }
    }

    /**
     * Bridge for the ForDAWerk overload with options. It casts the inner advice's Object result
     * back to ErgebnisSollverbauungsberechnung.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk_aroundBody18(SollverbauungBF _this, Systemverbaukennung paramSystemverbaukennung,
        IStufe paramIStufe1, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2, Diagnoseadresse paramDiagnoseadresse, Optimierungsparameter paramOptimierungsparameter, JoinPoint joinPoint) {
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungForDAWerk_aroundBody17$advice(_this,
            paramSystemverbaukennung,
            paramIStufe1,
            paramFahrzeugauftrag,
            paramIStufe2,
            paramDiagnoseadresse,
            paramOptimierungsparameter,
            joinPoint,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Class-loader layer for the ForDAWerk overload with Optimierungsparameter.
     */
    private static final Object berechneSollverbauungForDAWerk_aroundBody19$advice(SollverbauungBF _this, Systemverbaukennung paramSystemverbaukennung, IStufe paramIStufe1,
        Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe2, Diagnoseadresse paramDiagnoseadresse, Optimierungsparameter paramOptimierungsparameter, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            // Installs the KIS loader for the duration of the inner chain.
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungForDAWerk_aroundBody18(_this,
                paramSystemverbaukennung,
                paramIStufe1,
                paramFahrzeugauftrag,
                paramIStufe2,
                paramDiagnoseadresse,
                paramOptimierungsparameter,
                proceedingJoinPoint);
        } finally {
            // Undoes the insertion whenever a loader was read.
            ClassLoader classloader = originalClassloader;
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(classloader);
            }
        }
    }

    /**
     * Innermost Gesamtflash step. It forwards the six arguments, in the same order, to the
     * delegate's Gesamtflash calculation.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash_aroundBody20(SollverbauungBF _this, KisSystemverbautabelleAdapter svtist,
        KisIStufe istufeship, KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISCondition cond, KISOPT opt, JoinPoint joinPoint) {
        return _this.getAuswertelogik().berechneSollverbauungGesamtflash(svtist,
            istufeship,
            fasoll,
            istufesoll,
            cond,
            opt);
    }

    /**
     * Error-mapping layer for Gesamtflash. It is reached through aroundBody22.
     */
    private static final Object berechneSollverbauungGesamtflash_aroundBody21$advice(SollverbauungBF _this, KisSystemverbautabelleAdapter svtist, KisIStufe istufeship,
        KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISCondition cond, KISOPT opt, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Logging happens after the class loader swap, because the outer layer has already run
            // its insertion.
            SystemInfoLogger.log();
            return berechneSollverbauungGesamtflash_aroundBody20(_this,
                svtist,
                istufeship,
                fasoll,
                istufesoll,
                cond,
                opt,
                proceedingJoinPoint);
        } catch (PSdZKisException e) {
            // Existing facade exceptions keep their code.
            throw e;
        } catch (Throwable originalThrowable) {
            Version kisAlVersion;
            try {
                // A failure in any of these three calls is handled the same way as an unavailable
                // manager.
                KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManager.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                kisAlVersion = kisManager.getKisAlVersion();
            } catch (Throwable managerError) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // The version check uses the shared minimum constant and runs only after availability
            // is confirmed.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAlVersion) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____,
                    originalThrowable,
                    new Object[] { VersionConstant.MIN_KIS_AL_VERSION.toString(), kisAlVersion.toString() });
            }
            // Default code when neither availability nor version explains the failure.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Bridge for Gesamtflash between the class-loader layer and the error-mapping layer.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash_aroundBody22(SollverbauungBF _this, KisSystemverbautabelleAdapter svtist,
        KisIStufe istufeship, KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISCondition cond, KISOPT opt, JoinPoint joinPoint) {
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungGesamtflash_aroundBody21$advice(_this,
            svtist,
            istufeship,
            fasoll,
            istufesoll,
            cond,
            opt,
            joinPoint,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Class-loader layer for Gesamtflash.
     */
    private static final Object berechneSollverbauungGesamtflash_aroundBody23$advice(SollverbauungBF _this, KisSystemverbautabelleAdapter svtist, KisIStufe istufeship,
        KisFahrzeugauftrag fasoll, KisIStufe istufesoll, KISCondition cond, KISOPT opt, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            // The saved loader is what the finally block puts back.
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungGesamtflash_aroundBody22(_this,
                svtist,
                istufeship,
                fasoll,
                istufesoll,
                cond,
                opt,
                proceedingJoinPoint);
        } finally {
            // Restores the loader on every exit once it has been read.
            ClassLoader classloader = originalClassloader;
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(classloader);
            }
        }
    }

    /**
     * Innermost step of the Montagefortschritt overload with KIS mapping types. It forwards the
     * five arguments to the delegate's matching variant.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt_aroundBody24(SollverbauungBF _this, KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe, KISCondition kisCondition, KISOPT kisopt, JoinPoint joinPoint) {
        return _this.getAuswertelogik().berechneSollverbauungMontagefortschritt(kisSystemverbautabelleAdapter,
            kisFahrzeugauftrag,
            kisIStufe,
            kisCondition,
            kisopt);
    }

    /**
     * Error-mapping layer for the KIS-typed Montagefortschritt overload.
     */
    private static final Object berechneSollverbauungMontagefortschritt_aroundBody25$advice(SollverbauungBF _this, KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe, KISCondition kisCondition, KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // The first of two log calls around the delegate.
            SystemInfoLogger.log();
            return berechneSollverbauungMontagefortschritt_aroundBody24(_this,
                kisSystemverbautabelleAdapter, kisFahrzeugauftrag,
                kisIStufe, kisCondition, kisopt, proceedingJoinPoint);
        } catch (PSdZKisException e) {
            // Facade exceptions are rethrown as they are.
            throw e;
        } catch (Throwable originalThrowable) {
            Version kisAlVersion;
            try {
                // Looked up only after the calculation has failed.
                KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManager.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                kisAlVersion = kisManager.getKisAlVersion();
            } catch (Throwable managerError) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // A reported version below the minimum is reported with both version strings.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAlVersion) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____,
                    originalThrowable,
                    new Object[] { VersionConstant.MIN_KIS_AL_VERSION.toString(), kisAlVersion.toString() });
            }
            // Generic fallback code.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Bridge for the KIS-typed Montagefortschritt overload, reached from aroundBody27.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt_aroundBody26(SollverbauungBF _this, KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe, KISCondition kisCondition, KISOPT kisopt, JoinPoint joinPoint) {
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungMontagefortschritt_aroundBody25$advice(_this,
            kisSystemverbautabelleAdapter, kisFahrzeugauftrag,
            kisIStufe, kisCondition, kisopt, joinPoint,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Class-loader layer for the KIS-typed Montagefortschritt overload.
     */
    private static final Object berechneSollverbauungMontagefortschritt_aroundBody27$advice(SollverbauungBF _this, KisSystemverbautabelleAdapter kisSystemverbautabelleAdapter, KisFahrzeugauftrag kisFahrzeugauftrag, KisIStufe kisIStufe, KISCondition kisCondition, KISOPT kisopt, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            // The KIS loader is in place from here until the finally block.
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungMontagefortschritt_aroundBody26(_this,
                kisSystemverbautabelleAdapter, kisFahrzeugauftrag,
                kisIStufe, kisCondition, kisopt, proceedingJoinPoint);
        } finally {
            // Puts back the loader captured on entry.
            ClassLoader classloader = originalClassloader;
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(classloader);
            }
        }
    }

    /**
     * Innermost step of the one-flag Montagefortschritt overload. It passes paramBoolean1 to the
     * delegate as the same primitive the caller supplied.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt_aroundBody28(SollverbauungBF _this, Systemverbautabelle paramSystemverbautabelle, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung, Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, JoinPoint joinPoint) {
        return _this.getAuswertelogik().berechneSollverbauungMontagefortschritt(paramSystemverbautabelle,
            paramFahrzeugauftrag,
            paramIStufe,
            paramRandbedingung,
            paramOptimierungsparameter,
            paramBoolean1);
    }

    /**
     * Error-mapping layer for the one-flag Montagefortschritt overload.
     */
    private static final Object berechneSollverbauungMontagefortschritt_aroundBody29$advice(SollverbauungBF _this, Systemverbautabelle paramSystemverbautabelle, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung, Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Logged before the delegate call, inside the guarded region.
            SystemInfoLogger.log();
            return berechneSollverbauungMontagefortschritt_aroundBody28(_this,
                paramSystemverbautabelle,
                paramFahrzeugauftrag,
                paramIStufe,
                paramRandbedingung,
                paramOptimierungsparameter,
                paramBoolean1,
                proceedingJoinPoint);
        } catch (PSdZKisException e) {
            // Rethrows existing facade exceptions unchanged.
            throw e;
        } catch (Throwable originalThrowable) {
            Version kisAlVersion;
            try {
                // Failures here and an unavailable manager both lead to NO_KIS_AVAILABLE.
                KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManager.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                kisAlVersion = kisManager.getKisAlVersion();
            } catch (Throwable managerError) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // Outdated installations are reported with KIS_AL_TOO_OLD____.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAlVersion) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____,
                    originalThrowable,
                    new Object[] { VersionConstant.MIN_KIS_AL_VERSION.toString(), kisAlVersion.toString() });
            }
            // Everything else becomes KIS_ERROR.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Bridge for the one-flag Montagefortschritt overload. It forwards the primitive flag, not the
     * Boolean stored in the join point.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt_aroundBody30(SollverbauungBF _this, Systemverbautabelle paramSystemverbautabelle, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung, Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, JoinPoint joinPoint) {
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungMontagefortschritt_aroundBody29$advice(_this,
            paramSystemverbautabelle,
            paramFahrzeugauftrag,
            paramIStufe,
            paramRandbedingung,
            paramOptimierungsparameter,
            paramBoolean1,
            joinPoint,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Class-loader layer for the one-flag Montagefortschritt overload.
     */
    private static final Object berechneSollverbauungMontagefortschritt_aroundBody31$advice(SollverbauungBF _this, Systemverbautabelle paramSystemverbautabelle, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung, Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            // Changes the thread's context loader for the inner chain.
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungMontagefortschritt_aroundBody30(_this,
                paramSystemverbautabelle,
                paramFahrzeugauftrag,
                paramIStufe,
                paramRandbedingung,
                paramOptimierungsparameter,
                paramBoolean1,
                proceedingJoinPoint);
        } finally {
            // Restores the saved loader after the inner chain finishes or fails.
            ClassLoader classloader = originalClassloader;
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(classloader);
            }
        }
    }

    /**
     * Innermost step of the two-flag Montagefortschritt overload. Both primitive flags go to the
     * delegate in their original order.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt_aroundBody32(SollverbauungBF _this, Systemverbautabelle paramSystemverbautabelle, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung, Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, boolean paramBoolean2, JoinPoint joinPoint) {
        return _this.getAuswertelogik().berechneSollverbauungMontagefortschritt(paramSystemverbautabelle,
            paramFahrzeugauftrag,
            paramIStufe,
            paramRandbedingung,
            paramOptimierungsparameter,
            paramBoolean1,
            paramBoolean2);
    }

    /**
     * Error-mapping layer for the two-flag Montagefortschritt overload, reached through
     * aroundBody34.
     */
    private static final Object berechneSollverbauungMontagefortschritt_aroundBody33$advice(SollverbauungBF _this, Systemverbautabelle paramSystemverbautabelle, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung, Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, boolean paramBoolean2, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // The opening log call. Its counterpart sits in the finally block.
            SystemInfoLogger.log();
            return berechneSollverbauungMontagefortschritt_aroundBody32(_this,
                paramSystemverbautabelle,
                paramFahrzeugauftrag,
                paramIStufe,
                paramRandbedingung,
                paramOptimierungsparameter,
                paramBoolean1,
                paramBoolean2,
                proceedingJoinPoint);
        } catch (PSdZKisException e) {
            // Keeps facade exceptions as thrown.
            throw e;
        } catch (Throwable originalThrowable) {
            Version kisAlVersion;
            try {
                // Availability lookup, reached only after the calculation has failed.
                KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManager.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                kisAlVersion = kisManager.getKisAlVersion();
            } catch (Throwable managerError) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // Version comparison against the shared minimum.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(kisAlVersion) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____,
                    originalThrowable,
                    new Object[] { VersionConstant.MIN_KIS_AL_VERSION.toString(), kisAlVersion.toString() });
            }
            // Fallback code for the two-flag overload, the same as in every other chain.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            // Final log call, run on every exit from this layer.
            SystemInfoLogger.log();
        }
    }

    /**
     * Bridge for the two-flag Montagefortschritt overload, carrying both primitives unchanged.
     */
    private static final ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt_aroundBody34(SollverbauungBF _this, Systemverbautabelle paramSystemverbautabelle, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung, Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, boolean paramBoolean2, JoinPoint joinPoint) {
        return (ErgebnisSollverbauungsberechnung)berechneSollverbauungMontagefortschritt_aroundBody33$advice(_this,
            paramSystemverbautabelle,
            paramFahrzeugauftrag,
            paramIStufe,
            paramRandbedingung,
            paramOptimierungsparameter,
            paramBoolean1,
            paramBoolean2,
            joinPoint,
            KisFacadeAspect.aspectOf(),
            (ProceedingJoinPoint)joinPoint);
    }

    /**
     * Class-loader layer for the two-flag Montagefortschritt overload, the outermost advice this
     * public method calls.
     */
    private static final Object berechneSollverbauungMontagefortschritt_aroundBody35$advice(SollverbauungBF _this, Systemverbautabelle paramSystemverbautabelle, Fahrzeugauftrag paramFahrzeugauftrag, IStufe paramIStufe, Randbedingung paramRandbedingung, Optimierungsparameter paramOptimierungsparameter, boolean paramBoolean1, boolean paramBoolean2, JoinPoint joinPoint, KisFacadeAspect ajc$aspectInstance,
        ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            // Installs the KIS loader before any logging or delegate work in the inner chain.
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneSollverbauungMontagefortschritt_aroundBody34(_this,
                paramSystemverbautabelle,
                paramFahrzeugauftrag,
                paramIStufe,
                paramRandbedingung,
                paramOptimierungsparameter,
                paramBoolean1,
                paramBoolean2,
                proceedingJoinPoint);
        } finally {
            // Restores the caller's loader, provided one was read on entry.
            ClassLoader classloader = originalClassloader;
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(classloader);
            }
        }
    }
}
