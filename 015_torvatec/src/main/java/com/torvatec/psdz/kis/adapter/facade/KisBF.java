/*
 * Serves the thirteen KisBCI queries by handing them to the registered KisAuswertelogikESI, or,
 * for getBntnNamen, to KISUtil. Each public method builds an AspectJ JoinPoint from its static
 * descriptor and sends its arguments down a fixed chain: ClassLoaderAdvice, then Wrapper, then
 * ErrorHandling, then Impl. Because the class loader step is outermost, the error mapping and the
 * SystemInfoLogger calls still run with the KIS class loader installed as the thread context
 * loader. The previous loader is put back only after the error mapping finishes. All instances
 * share the static descriptors and the logger, which the static initializer fills before any call
 * can reach them.
 */
package com.torvatec.psdz.kis.adapter.facade;

import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.ErgebnisAllSWEsForOneIStufe;
import com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.v4.export.ErgebnisPotentielleCodiereinheiten;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten;
import com.torvatec.kis.v4.export.ErgebnisUpdatehorizont;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZKisException;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.kis.adapter.behaviour.AdjustClassloaderBA;
import com.torvatec.psdz.kis.adapter.constants.VersionConstant;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;
import com.torvatec.psdz.kis.adapter.esi.KisAuswertelogikESI;
import com.torvatec.psdz.kis.adapter.management.KISUtil;
import com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr;
import com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbaukennungAdapter;
import com.torvatec.psdz.kis.adapter.mapping.KisTechnischeEinheit;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;
import com.torvatec.psdz.kis.adapter.spec.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.spec.aspect.KisFacadeAspect;
import com.torvatec.psdz.kis.adapter.util.ErgebnisUpdatehorizontConverter;
import com.torvatec.psdz.kis.adapter.util.KisFaHelper;
import com.torvatec.psdz.kis.adapter.util.PotentialCafdsResultConverter;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * KIS facade. Every public call runs through two advice layers: one that installs the KIS class loader
 * as thread context class loader, and one that maps failures to {@link PSdZKisException}.
 */
public class KisBF implements KisBCI {
    /**
     * Assigned in the static initializer after initJoinPoints. The Impl methods use it for the
     * KIS_TIMING start and finish lines and for info lines that carry KIS error text and error
     * code.
     */
    private static final Logger sLogger;
    /**
     * Only calculatePotentialCAFDsImpl reads this marker. If the KIS error text equals it exactly,
     * or is null, the result counts as a success; any other text becomes a KIS_ERROR__ exception.
     */
    private final String NO_ERROR = "Es ist kein Fehler aufgetreten.";
    /**
     * Static descriptor for berechneEinzelprogrammierung. It is set once by initJoinPoints during
     * class initialization and combined with the live arguments by Factory.makeJP on each call.
     * The twelve fields below follow the same pattern for their own public methods.
     */
    private static JoinPoint.StaticPart berechneEinzelprogrammierungJoinPoint;
    private static JoinPoint.StaticPart berechneVorschauVerbauungJoinPoint;
    private static JoinPoint.StaticPart getBntnNamenJoinPoint;
    private static JoinPoint.StaticPart getBRVZuFahrzeugtypJoinPoint;
    private static JoinPoint.StaticPart getCodiereinheitenJoinPoint;
    private static JoinPoint.StaticPart getErkennbareIStufenJoinPoint;
    private static JoinPoint.StaticPart getFlashLoeschroutineJoinPoint;
    private static JoinPoint.StaticPart getProgrammierbareIStufenJoinPoint;
    private static JoinPoint.StaticPart getProgrammierbareSWEsJoinPoint;
    private static JoinPoint.StaticPart getAllSWEsForOneIStufeJoinPoint;
    private static JoinPoint.StaticPart getProgrammierbareIStufenBezeichnerJoinPoint;
    private static JoinPoint.StaticPart getUpdateHorizontJoinPoint;
    private static JoinPoint.StaticPart calculatePotentialCAFDsJoinPoint;

    /**
     * Runs the evaluation logic for one ECU against a target I-Stufe string. The call goes through
     * the class loader and error handling layers, so failures surface only as PSdZKisException.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(ECU pECU, String pSollIStufe) {
        ECU ecu = pECU;
        String sollIStufe = pSollIStufe;
        // Packs the static descriptor, this (as both this and target) and the two arguments into a
        // runtime JoinPoint. The same object is passed on twice, once as JoinPoint and once cast
        // to ProceedingJoinPoint.
        JoinPoint makeJP = Factory.makeJP(berechneEinzelprogrammierungJoinPoint, this, this, ecu, sollIStufe);
        // The advice chain returns the Impl result as Object without changing it, so this cast
        // always matches what berechneEinzelprogrammierungImpl produced.
        return (ErgebnisEinzelprogrammierung) berechneEinzelprogrammierungClassLoaderAdvice(this, ecu, sollIStufe, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Asks the evaluation logic for a preview based on a target vehicle order and I-Stufe. Either
     * argument may be null, because the Impl maps null to null instead of wrapping it.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public ErgebnisVorschauVerbauung berechneVorschauVerbauung(FA pFASoll, String pIStufeSoll) {
        FA fa = pFASoll;
        String istufeSoll = pIStufeSoll;
        JoinPoint makeJP = Factory.makeJP(berechneVorschauVerbauungJoinPoint, this, this, fa, istufeSoll);
        return (ErgebnisVorschauVerbauung) berechneVorschauVerbauungClassLoaderAdvice(this, fa, istufeSoll, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Looks up the evaluation logic in the Registry on every call; the facade keeps no reference
     * of its own. All Impl methods except getBntnNamenImpl and
     * getProgrammierbareIStufenBezeichnerImpl reach the KIS layer through this lookup.
     */
    private KisAuswertelogikESI getAuswertelogik() {
        return Registry.getInstance().get(KisAuswertelogikESI.class);
    }

    /**
     * Passes a BRV name and an SVT to KISUtil.getBntnNamen and returns the SVT that KISUtil gives
     * back. The call gets the same class loader and error mapping as the calls that use the
     * registry.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public SVT getBntnNamen(String brv, SVT originalSvt) {
        String brvName = brv;
        SVT svt = originalSvt;
        JoinPoint makeJP = Factory.makeJP(getBntnNamenJoinPoint, this, this, brvName, svt);
        return (SVT) getBntnNamenClassLoaderAdvice(this, brvName, svt, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Resolves a vehicle order type string to its BRV string through the evaluation logic, and
     * unwraps the BRV from the KIS result object.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public String getBRVZuFahrzeugtyp(String pTypeOfFahrzeugauftrag) {
        String typeOfFahrzeugauftrag = pTypeOfFahrzeugauftrag;
        JoinPoint makeJP = Factory.makeJP(getBRVZuFahrzeugtypJoinPoint, this, this, typeOfFahrzeugauftrag);
        return (String) getBRVZuFahrzeugtypClassLoaderAdvice(this, typeOfFahrzeugauftrag, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Fetches coding units for an ECU identified by SGBMID, BRV, diagnostic address and bootloader
     * SGBMID.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public ErgebnisSoftwareeinheiten getCodiereinheiten(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader) {
        SGBMID sgbmid = pSGBMID;
        String brv = pBRV;
        DiagAddress address = pDiagAddress;
        SGBMID bootloader = pBootloader;
        // With four arguments the code fills an Object[] by hand and uses the array overload of
        // Factory.makeJP, since that factory has fixed-arity overloads only for small argument
        // counts.
        JoinPoint.StaticPart staticPart = getCodiereinheitenJoinPoint;
        Object[] objArr = new Object[4];
        objArr[0] = sgbmid;
        objArr[1] = brv;
        objArr[2] = address;
        objArr[3] = bootloader;
        JoinPoint makeJP = Factory.makeJP(staticPart, this, this, objArr);
        return (ErgebnisSoftwareeinheiten) getCodiereinheitenClassLoaderAdvice(this, sgbmid, brv, address, bootloader, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Returns the recognisable I-Stufen for a series group straight from the evaluation logic,
     * wrapped in the usual layers.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public ErgebnisAbfrageIStufen getErkennbareIStufen(String pBaureihenverbund) {
        String baureihenverbund = pBaureihenverbund;
        JoinPoint makeJP = Factory.makeJP(getErkennbareIStufenJoinPoint, this, this, baureihenverbund);
        return (ErgebnisAbfrageIStufen) getErkennbareIStufenClassLoaderAdvice(this, baureihenverbund, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Looks up the flash erase routine result for an SGBMID within a BRV.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public ErgebnisFlashLoeschroutine getFlashLoeschroutine(SGBMID pSGBMID, String pBRV) {
        SGBMID sgbmid = pSGBMID;
        String brv = pBRV;
        JoinPoint makeJP = Factory.makeJP(getFlashLoeschroutineJoinPoint, this, this, sgbmid, brv);
        return (ErgebnisFlashLoeschroutine) getFlashLoeschroutineClassLoaderAdvice(this, sgbmid, brv, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Returns the programmable I-Stufen for a series group.
     * getProgrammierbareIStufenBezeichnerImpl also calls this public method, so it serves as both
     * an entry point and an internal building block.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public ErgebnisAbfrageIStufen getProgrammierbareIStufen(String pBaureihenverbund) {
        String baureihenverbund = pBaureihenverbund;
        JoinPoint makeJP = Factory.makeJP(getProgrammierbareIStufenJoinPoint, this, this, baureihenverbund);
        return (ErgebnisAbfrageIStufen) getProgrammierbareIStufenClassLoaderAdvice(this, baureihenverbund, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Forwards KIS IStufe objects, an int array and a series group to getProgrammierbareSWEs on
     * the evaluation logic without converting them.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] paramArrayOfIStufe, int[] paramArrayOfInt, String pBaureihenverbund) {
        IStufe[] stufes = paramArrayOfIStufe;
        int[] is = paramArrayOfInt;
        String baureihenverbund = pBaureihenverbund;
        // Three arguments are likewise passed to Factory.makeJP as an explicit Object[], in the
        // same order as the method parameters.
        JoinPoint.StaticPart staticPart = getProgrammierbareSWEsJoinPoint;
        Object[] objArr = new Object[3];
        objArr[0] = stufes;
        objArr[1] = is;
        objArr[2] = baureihenverbund;
        JoinPoint makeJP = Factory.makeJP(staticPart, this, this, objArr);
        return (ErgebnisAbfrageSWEs) getProgrammierbareSWEsClassLoaderAdvice(this, stufes, is, baureihenverbund, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Returns every SWE for one KIS IStufe, passing the object through unchanged.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufe(IStufe pIStufe) {
        IStufe stufe = pIStufe;
        JoinPoint makeJP = Factory.makeJP(getAllSWEsForOneIStufeJoinPoint, this, this, stufe);
        return (ErgebnisAllSWEsForOneIStufe) getAllSWEsForOneIStufeClassLoaderAdvice(this, stufe, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Reduces the result of getProgrammierbareIStufen to a trimmed array of I-Stufe designators,
     * one entry per returned IStufe and in the same order.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public String[] getProgrammierbareIStufenBezeichner(String pBaureihenverbund) {
        String baureihenverbund = pBaureihenverbund;
        JoinPoint makeJP = Factory.makeJP(getProgrammierbareIStufenBezeichnerJoinPoint, this, this, baureihenverbund);
        return (String[]) getProgrammierbareIStufenBezeichnerClassLoaderAdvice(this, baureihenverbund, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Returns the base I-Stufen of the update horizon for a target I-Stufe, converted to strings.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public String[] getUpdateHorizont(TargetSelector pTs, String pTargetIStufe) {
        TargetSelector selector = pTs;
        String targetIStufe = pTargetIStufe;
        JoinPoint makeJP = Factory.makeJP(getUpdateHorizontJoinPoint, this, this, selector, targetIStufe);
        return (String[]) getUpdateHorizontClassLoaderAdvice(this, selector, targetIStufe, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Computes potential CAFDs for a PSdZ IStufe and a set of vehicle orders. Unlike the other
     * methods, it turns a KIS error text in the result into an exception instead of only logging
     * it.
     */
    @Override // com.torvatec.psdz.kis.adapter.spec.KisBCI
    public PotentialCafdsResult calculatePotentialCAFDs(com.torvatec.psdz.api.data.IStufe iStufe, FA[] fahrzeugauftraege) {
        com.torvatec.psdz.api.data.IStufe stufe = iStufe;
        FA[] fas = fahrzeugauftraege;
        JoinPoint makeJP = Factory.makeJP(calculatePotentialCAFDsJoinPoint, this, this, stufe, fas);
        return (PotentialCafdsResult) calculatePotentialCAFDsClassLoaderAdvice(this, stufe, fas, makeJP, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Gets its result by adapting the single ECU into a KisSystemverbaukennungAdapter and wrapping
     * the target I-Stufe string in a KisIStufe, then calling the evaluation logic. pSollIStufe is
     * wrapped even when it is null, unlike in berechneVorschauVerbauungImpl.
     */
    private static final ErgebnisEinzelprogrammierung berechneEinzelprogrammierungImpl(KisBF kisBF, ECU pECU, String pSollIStufe, JoinPoint proceedingJoinPoint) {
        KisSystemverbaukennungAdapter kissvk = new KisSystemverbaukennungAdapter(pECU);
        // The evaluation logic takes an array of adapters, so the one ECU is passed as a
        // one-element array.
        KisSystemverbaukennungAdapter[] ksvks = {kissvk};
        // The start and finish timing lines bracket only the KIS call. If the call throws, the
        // finished line is never written and the exception moves on to the error handling layer.
        sLogger.log(LogLevel.KIS_TIMING, "berechneEinzelprogrammierung started");
        ErgebnisEinzelprogrammierung eep = kisBF.getAuswertelogik().berechneEinzelprogrammierung(ksvks, new KisIStufe(pSollIStufe));
        sLogger.log(LogLevel.KIS_TIMING, "berechneEinzelprogrammierung finished");
        return eep;
    }

    /**
     * Maps every failure of the Impl into a PSdZKisException whose error code reflects the KIS
     * state. An existing PSdZKisException passes through untouched. For anything else, the code
     * checks whether KIS is available and whether its version is new enough, and picks
     * NO_KIS_AVAILABLE, KIS_AL_TOO_OLD____ or KIS_ERROR. The original throwable is always kept as
     * the cause.
     */
    private static final Object berechneEinzelprogrammierungErrorHandling(KisBF kisBF, ECU pECU, String pSollIStufe, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // System info is logged before the Impl runs and again in the finally block, so each
            // call writes it twice, whether the call succeeds or fails.
            SystemInfoLogger.log();
            return berechneEinzelprogrammierungImpl(kisBF, pECU, pSollIStufe, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            // Any failure while checking KIS itself yields NO_KIS_AVAILABLE: the registry lookup,
            // isAvailable or getKisAlVersion. The explicit throw on the unavailable path is caught
            // by the inner catch and replaced with an equal exception, so both routes give the
            // same code and cause.
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // compareTo greater than zero means the minimum version is newer than the one found on
            // the classpath. For example, a minimum of 5.2 against 5.1 on the classpath yields
            // KIS_AL_TOO_OLD____, with "5.2" and "5.1" as message parameters. Equal or newer
            // versions fall through to the generic code.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            // KIS is reachable and new enough, so the failure is reported as a plain KIS_ERROR,
            // with the original throwable attached.
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Forwards to the error handling layer and re-fetches KisFacadeAspect.aspectOf() for it. It
     * passes the same join point object in both the JoinPoint and the ProceedingJoinPoint
     * positions.
     */
    private static final ErgebnisEinzelprogrammierung berechneEinzelprogrammierungWrapper(KisBF kisBF, ECU ecu, String sollIStufe, JoinPoint joinPoint) {
        return (ErgebnisEinzelprogrammierung) berechneEinzelprogrammierungErrorHandling(kisBF, ecu, sollIStufe, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Outermost layer of berechneEinzelprogrammierung. It records the thread's current context
     * class loader, installs the KIS class loader through AdjustClassloaderBA, runs the rest of
     * the chain, and restores the recorded loader on every exit path, including exceptions.
     */
    private static final Object berechneEinzelprogrammierungClassLoaderAdvice(KisBF kisBF, ECU pECU, String pSollIStufe, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            // The loader is captured before the insert step, so it is restored even when the
            // insert or the registry lookup throws.
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneEinzelprogrammierungWrapper(kisBF, pECU, pSollIStufe, proceedingJoinPoint);
        } finally {
            // When the thread had no context loader (null), nothing is restored, and the thread
            // keeps whatever loader the insert step set.
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Builds KIS arguments only for non-null inputs: a KisIStufe from the I-Stufe string and a
     * KisFahrzeugauftrag from the FA. A null input is passed to the evaluation logic as null. Note
     * that the evaluation logic takes the I-Stufe first and the order second, the reverse of the
     * public signature.
     */
    private static final ErgebnisVorschauVerbauung berechneVorschauVerbauungImpl(KisBF kisBF, FA pFASoll, String pIStufeSoll, JoinPoint proceedingJoinPoint) {
        sLogger.log(LogLevel.KIS_TIMING, "berechneVorschauVerbauung started");
        ErgebnisVorschauVerbauung evv = kisBF.getAuswertelogik().berechneVorschauVerbauung(pIStufeSoll == null ? null : new KisIStufe(pIStufeSoll), pFASoll == null ? null : new KisFahrzeugauftrag(pFASoll));
        sLogger.log(LogLevel.KIS_TIMING, "berechneVorschauVerbauung finished");
        return evv;
    }

    /**
     * Same classification as the other ErrorHandling methods: PSdZKisException passes through;
     * otherwise the result is NO_KIS_AVAILABLE, KIS_AL_TOO_OLD____ or KIS_ERROR, depending on
     * KisManagerBCI.
     */
    private static final Object berechneVorschauVerbauungErrorHandling(KisBF kisBF, FA pFASoll, String pIStufeSoll, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return berechneVorschauVerbauungImpl(kisBF, pFASoll, pIStufeSoll, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            // Unavailability and a failed lookup both lead to NO_KIS_AVAILABLE, with the original
            // failure as the cause.
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // Only a classpath version strictly lower than MIN_KIS_AL_VERSION reports the too-old
            // code.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts the Object from the error handling layer back to ErgebnisVorschauVerbauung; the
     * value is the Impl result, unchanged.
     */
    private static final ErgebnisVorschauVerbauung berechneVorschauVerbauungWrapper(KisBF kisBF, FA fa, String istufeSoll, JoinPoint joinPoint) {
        return (ErgebnisVorschauVerbauung) berechneVorschauVerbauungErrorHandling(kisBF, fa, istufeSoll, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader around berechneVorschauVerbauung and restores the previous
     * non-null context loader afterwards.
     */
    private static final Object berechneVorschauVerbauungClassLoaderAdvice(KisBF kisBF, FA pFASoll, String pIStufeSoll, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return berechneVorschauVerbauungWrapper(kisBF, pFASoll, pIStufeSoll, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * The only Impl that does not use the evaluation logic: it delegates straight to the static
     * KISUtil.getBntnNamen and writes no timing lines.
     */
    private static final SVT getBntnNamenImpl(KisBF kisBF, String brv, SVT originalSvt, JoinPoint proceedingJoinPoint) {
        return KISUtil.getBntnNamen(brv, originalSvt);
    }

    /**
     * Error mapping for getBntnNamen. Failures inside KISUtil are classified with the same
     * availability and version checks as calls that go through the evaluation logic.
     */
    private static final Object getBntnNamenErrorHandling(KisBF kisBF, String brv, SVT originalSvt, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getBntnNamenImpl(kisBF, brv, originalSvt, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                // The KisManagerBCI lookup goes through the Registry each time a failure is
                // handled; no manager reference is held between calls.
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // Too-old reporting passes the minimum version first and the classpath version second
            // as message parameters.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to SVT; any SVT returned by KISUtil passes through unchanged.
     */
    private static final SVT getBntnNamenWrapper(KisBF kisBF, String brvName, SVT svt, JoinPoint joinPoint) {
        return (SVT) getBntnNamenErrorHandling(kisBF, brvName, svt, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader for the KISUtil call and puts back the recorded loader in the
     * finally block.
     */
    private static final Object getBntnNamenClassLoaderAdvice(KisBF kisBF, String brv, SVT originalSvt, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getBntnNamenWrapper(kisBF, brv, originalSvt, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Reads the BRV string from the KIS result object. If the evaluation logic returns null, the
     * dereference throws NullPointerException, which the error handling layer turns into one of
     * its codes.
     */
    private static final String getBRVZuFahrzeugtypImpl(KisBF kisBF, String pTypeOfFahrzeugauftrag, JoinPoint proceedingJoinPoint) {
        return kisBF.getAuswertelogik().getBRVZuFahrzeugtyp(pTypeOfFahrzeugauftrag).getBRV();
    }

    /**
     * Error mapping for getBRVZuFahrzeugtyp. Any runtime failure from the Impl, including a
     * NullPointerException on the result, reaches the Throwable branch.
     */
    private static final Object getBRVZuFahrzeugtypErrorHandling(KisBF kisBF, String pTypeOfFahrzeugauftrag, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getBRVZuFahrzeugtypImpl(kisBF, pTypeOfFahrzeugauftrag, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                // If KisManagerBCI is missing from the registry or reports unavailable, the caller
                // sees NO_KIS_AVAILABLE rather than the underlying failure code.
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to String; the BRV value from the Impl passes through unchanged.
     */
    private static final String getBRVZuFahrzeugtypWrapper(KisBF kisBF, String typeOfFahrzeugauftrag, JoinPoint joinPoint) {
        return (String) getBRVZuFahrzeugtypErrorHandling(kisBF, typeOfFahrzeugauftrag, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader for the BRV lookup and restores the previous non-null loader
     * on exit.
     */
    private static final Object getBRVZuFahrzeugtypClassLoaderAdvice(KisBF kisBF, String pTypeOfFahrzeugauftrag, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getBRVZuFahrzeugtypWrapper(kisBF, pTypeOfFahrzeugauftrag, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Converts the PSdZ types into KIS arguments, in the order the evaluation logic expects: BRV
     * first, then the SGBMID as a KisTechnischeEinheit, then the diagnostic address offset as an
     * int in a KISDiagAdr, and last the bootloader's getNummer value rather than the whole unit.
     */
    private static final ErgebnisSoftwareeinheiten getCodiereinheitenImpl(KisBF kisBF, SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader, JoinPoint proceedingJoinPoint) {
        sLogger.log(LogLevel.KIS_TIMING, "getCodiereinheiten started");
        // A null pDiagAddress fails here at getOffsetAsInt with a NullPointerException, which the
        // error handling layer then classifies.
        ErgebnisSoftwareeinheiten ec = kisBF.getAuswertelogik().getCodiereinheiten(pBRV, new KisTechnischeEinheit(pSGBMID), new KISDiagAdr(pDiagAddress.getOffsetAsInt()), new KisTechnischeEinheit(pBootloader).getNummer());
        sLogger.log(LogLevel.KIS_TIMING, "getCodiereinheiten finished");
        return ec;
    }

    /**
     * Error mapping for getCodiereinheiten. Conversion failures in the argument adapters are
     * classified the same way as failures inside the evaluation logic.
     */
    private static final Object getCodiereinheitenErrorHandling(KisBF kisBF, SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getCodiereinheitenImpl(kisBF, pSGBMID, pBRV, pDiagAddress, pBootloader, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // A KIS version equal to MIN_KIS_AL_VERSION is accepted here, and the failure is
            // reported as KIS_ERROR.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to ErgebnisSoftwareeinheiten, keeping all four arguments in their public order.
     */
    private static final ErgebnisSoftwareeinheiten getCodiereinheitenWrapper(KisBF kisBF, SGBMID sgbmid, String brv, DiagAddress address, SGBMID bootloader, JoinPoint joinPoint) {
        return (ErgebnisSoftwareeinheiten) getCodiereinheitenErrorHandling(kisBF, sgbmid, brv, address, bootloader, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader for the coding unit query. The adapter objects are therefore
     * also built while the KIS loader is the context loader.
     */
    private static final Object getCodiereinheitenClassLoaderAdvice(KisBF kisBF, SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getCodiereinheitenWrapper(kisBF, pSGBMID, pBRV, pDiagAddress, pBootloader, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Passes the series group string straight to the evaluation logic and returns its result
     * without inspecting the error text.
     */
    private static final ErgebnisAbfrageIStufen getErkennbareIStufenImpl(KisBF kisBF, String pBaureihenverbund, JoinPoint proceedingJoinPoint) {
        sLogger.log(LogLevel.KIS_TIMING, "getErkennbareIStufen started");
        ErgebnisAbfrageIStufen eai = kisBF.getAuswertelogik().getErkennbareIStufen(pBaureihenverbund);
        sLogger.log(LogLevel.KIS_TIMING, "getErkennbareIStufen finished");
        return eai;
    }

    /**
     * Error mapping for getErkennbareIStufen. Error text inside a returned result is not an
     * exception, so it goes back to the caller unchanged.
     */
    private static final Object getErkennbareIStufenErrorHandling(KisBF kisBF, String pBaureihenverbund, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getErkennbareIStufenImpl(kisBF, pBaureihenverbund, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                // The availability check happens only after a failure, so a KIS that is
                // unavailable but still returns normally is never flagged here.
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to ErgebnisAbfrageIStufen for the public method.
     */
    private static final ErgebnisAbfrageIStufen getErkennbareIStufenWrapper(KisBF kisBF, String baureihenverbund, JoinPoint joinPoint) {
        return (ErgebnisAbfrageIStufen) getErkennbareIStufenErrorHandling(kisBF, baureihenverbund, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader around getErkennbareIStufen and restores the previous non-null
     * loader.
     */
    private static final Object getErkennbareIStufenClassLoaderAdvice(KisBF kisBF, String pBaureihenverbund, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getErkennbareIStufenWrapper(kisBF, pBaureihenverbund, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Wraps the SGBMID in a KisTechnischeEinheit and passes the BRV string as is. The result is
     * returned with any KIS error text left in it.
     */
    private static final ErgebnisFlashLoeschroutine getFlashLoeschroutineImpl(KisBF kisBF, SGBMID pSGBMID, String pBRV, JoinPoint proceedingJoinPoint) {
        sLogger.log(LogLevel.KIS_TIMING, "getFlashLoeschroutine started");
        ErgebnisFlashLoeschroutine erg = kisBF.getAuswertelogik().getFlashLoeschroutine(new KisTechnischeEinheit(pSGBMID), pBRV);
        sLogger.log(LogLevel.KIS_TIMING, "getFlashLoeschroutine finished");
        return erg;
    }

    /**
     * Error mapping for getFlashLoeschroutine, with the same three outcomes as the other
     * ErrorHandling methods.
     */
    private static final Object getFlashLoeschroutineErrorHandling(KisBF kisBF, SGBMID pSGBMID, String pBRV, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getFlashLoeschroutineImpl(kisBF, pSGBMID, pBRV, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                // getKisAlVersion runs inside the inner try, so an exception there also counts as
                // KIS not being available.
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to ErgebnisFlashLoeschroutine for the public method.
     */
    private static final ErgebnisFlashLoeschroutine getFlashLoeschroutineWrapper(KisBF kisBF, SGBMID sgbmid, String brv, JoinPoint joinPoint) {
        return (ErgebnisFlashLoeschroutine) getFlashLoeschroutineErrorHandling(kisBF, sgbmid, brv, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader around the flash erase routine query and restores the previous
     * non-null loader.
     */
    private static final Object getFlashLoeschroutineClassLoaderAdvice(KisBF kisBF, SGBMID pSGBMID, String pBRV, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getFlashLoeschroutineWrapper(kisBF, pSGBMID, pBRV, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Returns the programmable I-Stufen result unchanged. Callers such as
     * getProgrammierbareIStufenBezeichnerImpl have to check its error text themselves.
     */
    private static final ErgebnisAbfrageIStufen getProgrammierbareIStufenImpl(KisBF kisBF, String pBaureihenverbund, JoinPoint proceedingJoinPoint) {
        sLogger.log(LogLevel.KIS_TIMING, "getProgrammierbareIStufen started");
        ErgebnisAbfrageIStufen back = kisBF.getAuswertelogik().getProgrammierbareIStufen(pBaureihenverbund);
        sLogger.log(LogLevel.KIS_TIMING, "getProgrammierbareIStufen finished");
        return back;
    }

    /**
     * Error mapping for getProgrammierbareIStufen. When this method runs nested inside
     * getProgrammierbareIStufenBezeichner, its PSdZKisException passes unchanged through the outer
     * error handling layer.
     */
    private static final Object getProgrammierbareIStufenErrorHandling(KisBF kisBF, String pBaureihenverbund, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getProgrammierbareIStufenImpl(kisBF, pBaureihenverbund, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // For a nested call the version check can run twice, but the outer layer only rethrows
            // the inner PSdZKisException.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to ErgebnisAbfrageIStufen for the public method.
     */
    private static final ErgebnisAbfrageIStufen getProgrammierbareIStufenWrapper(KisBF kisBF, String baureihenverbund, JoinPoint joinPoint) {
        return (ErgebnisAbfrageIStufen) getProgrammierbareIStufenErrorHandling(kisBF, baureihenverbund, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * When this runs nested, the loader it records is already the KIS loader installed by the
     * outer call. Restoring it therefore leaves the KIS loader in place until the outer advice
     * finishes.
     */
    private static final Object getProgrammierbareIStufenClassLoaderAdvice(KisBF kisBF, String pBaureihenverbund, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getProgrammierbareIStufenWrapper(kisBF, pBaureihenverbund, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Hands the KIS IStufe array, the int array and the series group to the evaluation logic
     * without any conversion or null check.
     */
    private static final ErgebnisAbfrageSWEs getProgrammierbareSWEsImpl(KisBF kisBF, IStufe[] paramArrayOfIStufe, int[] paramArrayOfInt, String pBaureihenverbund, JoinPoint proceedingJoinPoint) {
        sLogger.log(LogLevel.KIS_TIMING, "getProgrammierbareSWEs started");
        ErgebnisAbfrageSWEs ergebnisAbfrageSWEs = kisBF.getAuswertelogik().getProgrammierbareSWEs(paramArrayOfIStufe, paramArrayOfInt, pBaureihenverbund);
        sLogger.log(LogLevel.KIS_TIMING, "getProgrammierbareSWEs finished");
        return ergebnisAbfrageSWEs;
    }

    /**
     * Error mapping for getProgrammierbareSWEs. Problems with the arrays show up only through
     * whatever the evaluation logic throws.
     */
    private static final Object getProgrammierbareSWEsErrorHandling(KisBF kisBF, IStufe[] paramArrayOfIStufe, int[] paramArrayOfInt, String pBaureihenverbund, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getProgrammierbareSWEsImpl(kisBF, paramArrayOfIStufe, paramArrayOfInt, pBaureihenverbund, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // A version below the minimum turns any failure into KIS_AL_TOO_OLD____, even when the
            // version is not what caused it.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to ErgebnisAbfrageSWEs, keeping the argument order of the public method.
     */
    private static final ErgebnisAbfrageSWEs getProgrammierbareSWEsWrapper(KisBF kisBF, IStufe[] stufes, int[] is, String baureihenverbund, JoinPoint joinPoint) {
        return (ErgebnisAbfrageSWEs) getProgrammierbareSWEsErrorHandling(kisBF, stufes, is, baureihenverbund, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader around the SWE query and restores the previous non-null
     * loader.
     */
    private static final Object getProgrammierbareSWEsClassLoaderAdvice(KisBF kisBF, IStufe[] paramArrayOfIStufe, int[] paramArrayOfInt, String pBaureihenverbund, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getProgrammierbareSWEsWrapper(kisBF, paramArrayOfIStufe, paramArrayOfInt, pBaureihenverbund, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Passes one KIS IStufe to the evaluation logic and returns its result unchanged, between
     * timing lines.
     */
    private static final ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufeImpl(KisBF kisBF, IStufe pIStufe, JoinPoint proceedingJoinPoint) {
        sLogger.log(LogLevel.KIS_TIMING, "getAllSWEsForOneIStufe started");
        ErgebnisAllSWEsForOneIStufe back = kisBF.getAuswertelogik().getAllSWEsForOneIStufe(pIStufe);
        sLogger.log(LogLevel.KIS_TIMING, "getAllSWEsForOneIStufe finished");
        return back;
    }

    /**
     * Error mapping for getAllSWEsForOneIStufe, using the same KisManagerBCI checks.
     */
    private static final Object getAllSWEsForOneIStufeErrorHandling(KisBF kisBF, IStufe pIStufe, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getAllSWEsForOneIStufeImpl(kisBF, pIStufe, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                // The version is read only when the manager reports itself available.
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to ErgebnisAllSWEsForOneIStufe for the public method.
     */
    private static final ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufeWrapper(KisBF kisBF, IStufe stufe, JoinPoint joinPoint) {
        return (ErgebnisAllSWEsForOneIStufe) getAllSWEsForOneIStufeErrorHandling(kisBF, stufe, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader around the single-I-Stufe SWE query and restores the previous
     * non-null loader.
     */
    private static final Object getAllSWEsForOneIStufeClassLoaderAdvice(KisBF kisBF, IStufe pIStufe, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getAllSWEsForOneIStufeWrapper(kisBF, pIStufe, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Calls the public getProgrammierbareIStufen rather than the evaluation logic, so that query
     * runs through its own full advice chain, nested inside this one. KIS error text is only
     * logged; the I-Stufen array is still converted and returned.
     */
    private static final String[] getProgrammierbareIStufenBezeichnerImpl(KisBF kisBF, String pBaureihenverbund, JoinPoint joinPoint) {
        ErgebnisAbfrageIStufen eai = kisBF.getProgrammierbareIStufen(pBaureihenverbund);
        // The error text and code are written at info level, in the form "Error message from KIS:
        // text(code)". Execution continues afterwards.
        if (eai.getFehlerText() != null) {
            sLogger.info("Error message from KIS: " + eai.getFehlerText() + '(' + eai.getFehlerCode() + ')');
        }
        // The output array has the same length and order as getIStufen(). If that array is null,
        // the length access throws NullPointerException, and the error handling layer classifies
        // it. An empty array gives an empty result.
        String[] programmableIStufen = new String[eai.getIStufen().length];
        for (int i = 0; i < eai.getIStufen().length; i++) {
            IStufe iStufe = eai.getIStufen()[i];
            // Each designator goes through StringUtil.safeTrim before it is stored.
            programmableIStufen[i] = StringUtil.safeTrim(iStufe.getBezeichner());
        }
        return programmableIStufen;
    }

    /**
     * Error mapping for the designator list. A PSdZKisException from the nested
     * getProgrammierbareIStufen call is rethrown as is.
     */
    private static final Object getProgrammierbareIStufenBezeichnerErrorHandling(KisBF kisBF, String pBaureihenverbund, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getProgrammierbareIStufenBezeichnerImpl(kisBF, pBaureihenverbund, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // The version comparison uses the same MIN_KIS_AL_VERSION constant as every other
            // facade method.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to String[]; the trimmed designators pass through unchanged.
     */
    private static final String[] getProgrammierbareIStufenBezeichnerWrapper(KisBF kisBF, String baureihenverbund, JoinPoint joinPoint) {
        return (String[]) getProgrammierbareIStufenBezeichnerErrorHandling(kisBF, baureihenverbund, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Outer class loader advice. The nested getProgrammierbareIStufen call records and restores
     * the KIS loader, and this level then restores the caller's original loader.
     */
    private static final Object getProgrammierbareIStufenBezeichnerClassLoaderAdvice(KisBF kisBF, String pBaureihenverbund, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getProgrammierbareIStufenBezeichnerWrapper(kisBF, pBaureihenverbund, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Wraps the target I-Stufe string in a KisIStufe, asks the evaluation logic for the update
     * horizon, and converts its base I-Stufen to strings with ErgebnisUpdatehorizontConverter.
     */
    private static final String[] getUpdateHorizontImpl(KisBF kisBF, TargetSelector pTs, String pTargetIStufe, JoinPoint proceedingJoinPoint) {
        IStufe targetIStufe = new KisIStufe(pTargetIStufe);
        ErgebnisUpdatehorizont eUh = kisBF.getAuswertelogik().getUpdatehorizont(targetIStufe);
        // As with the designator list, KIS error text only produces an info log line. The base
        // I-Stufen are converted and returned regardless.
        if (eUh.getFehlerText() != null) {
            sLogger.info("Error message from KIS: " + eUh.getFehlerText() + '(' + eUh.getFehlerCode() + ')');
        }
        return ErgebnisUpdatehorizontConverter.convertIStufenKisToString(eUh.getBasisIStufen());
    }

    /**
     * Error mapping for getUpdateHorizont. Failures in the converter are classified like failures
     * in the evaluation logic.
     */
    private static final Object getUpdateHorizontErrorHandling(KisBF kisBF, TargetSelector pTs, String pTargetIStufe, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return getUpdateHorizontImpl(kisBF, pTs, pTargetIStufe, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // Too-old reporting includes both version strings so the message can show the required
            // and the found version.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to String[] for the public method.
     */
    private static final String[] getUpdateHorizontWrapper(KisBF kisBF, TargetSelector selector, String targetIStufe, JoinPoint joinPoint) {
        return (String[]) getUpdateHorizontErrorHandling(kisBF, selector, targetIStufe, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader around the update horizon query and restores the previous
     * non-null loader.
     */
    private static final Object getUpdateHorizontClassLoaderAdvice(KisBF kisBF, TargetSelector pTs, String pTargetIStufe, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return getUpdateHorizontWrapper(kisBF, pTs, pTargetIStufe, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    /**
     * Converts the PSdZ IStufe through its toString into a KisIStufe and the FA array through
     * KisFaHelper. It then asks the evaluation logic for potential coding units and converts a
     * successful result with PotentialCafdsResultConverter.
     */
    private static final PotentialCafdsResult calculatePotentialCAFDsImpl(KisBF kisBF, com.torvatec.psdz.api.data.IStufe iStufe, FA[] fahrzeugauftraege, JoinPoint proceedingJoinPoint) {
        KisIStufe kisIStufe = new KisIStufe(iStufe.toString());
        KisFahrzeugauftrag[] kisFahrzeugauftraege = KisFaHelper.toKisFahrzeugauftragAsArrary(fahrzeugauftraege);
        ErgebnisPotentielleCodiereinheiten potentielleCodiereinheiten = kisBF.getAuswertelogik().berechnePotentielleCodiereinheiten(kisIStufe, kisFahrzeugauftraege);
        potentielleCodiereinheiten.getFehlerText();
        // Success means the error text is null or equals NO_ERROR exactly. A text that differs
        // only in spacing or case counts as an error.
        if (potentielleCodiereinheiten.getFehlerText() == null || potentielleCodiereinheiten.getFehlerText().equals(kisBF.NO_ERROR)) {
            PotentialCafdsResult potentialCAFDsResult = PotentialCafdsResultConverter.convert(potentielleCodiereinheiten);
            return potentialCAFDsResult;
        }
        // Error path: logs text and code at info level, then throws KIS_ERROR__ with the error
        // text as its only message parameter. This PSdZKisException passes unchanged through the
        // error handling layer, so the availability and version checks are skipped.
        sLogger.info("Error message from KIS: " + potentielleCodiereinheiten.getFehlerText() + '(' + potentielleCodiereinheiten.getFehlerCode() + ')');
        throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR__, new Object[]{potentielleCodiereinheiten.getFehlerText()});
    }

    /**
     * Error mapping for calculatePotentialCAFDs. The KIS_ERROR__ raised by the Impl goes out
     * through the first catch. Any other failure, including a null iStufe failing at toString,
     * gets the usual classification.
     */
    private static final Object calculatePotentialCAFDsErrorHandling(KisBF kisBF, com.torvatec.psdz.api.data.IStufe iStufe, FA[] fahrzeugauftraege, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SystemInfoLogger.log();
            return calculatePotentialCAFDsImpl(kisBF, iStufe, fahrzeugauftraege, proceedingJoinPoint);
        } catch (PSdZKisException kisException) {
            throw kisException;
        } catch (Throwable originalThrowable) {
            Version versionInClasspath;
            try {
                KisManagerBCI kisManagerBCI = Registry.getInstance().get(KisManagerBCI.class);
                if (!kisManagerBCI.isAvailable()) {
                    throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
                }
                versionInClasspath = kisManagerBCI.getKisAlVersion();
            } catch (Throwable th) {
                throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE, originalThrowable);
            }
            // This check runs only for exceptions that are not already PSdZKisException, never for
            // KIS error text.
            if (VersionConstant.MIN_KIS_AL_VERSION.compareTo(versionInClasspath) > 0) {
                throw new PSdZKisException(PSdZErrorCodes.KIS_AL_TOO_OLD____, originalThrowable, new Object[]{VersionConstant.MIN_KIS_AL_VERSION.toString(), versionInClasspath.toString()});
            }
            throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR, originalThrowable);
        } finally {
            SystemInfoLogger.log();
        }
    }

    /**
     * Recasts to PotentialCafdsResult, the converter's output.
     */
    private static final PotentialCafdsResult calculatePotentialCAFDsWrapper(KisBF kisBF, com.torvatec.psdz.api.data.IStufe stufe, FA[] fas, JoinPoint joinPoint) {
        return (PotentialCafdsResult) calculatePotentialCAFDsErrorHandling(kisBF, stufe, fas, joinPoint, KisFacadeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Installs the KIS class loader around the potential CAFD calculation, including argument
     * conversion and result conversion, and restores the previous non-null loader.
     */
    private static final Object calculatePotentialCAFDsClassLoaderAdvice(KisBF kisBF, com.torvatec.psdz.api.data.IStufe iStufe, FA[] fahrzeugauftraege, JoinPoint joinPoint, KisFacadeAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        ClassLoader originalClassloader = null;
        try {
            originalClassloader = Thread.currentThread().getContextClassLoader();
            Registry.getInstance().get(AdjustClassloaderBA.class).insertKisClassLoaderIntoThreadClassLoader();
            return calculatePotentialCAFDsWrapper(kisBF, iStufe, fahrzeugauftraege, proceedingJoinPoint);
        } finally {
            if (originalClassloader != null) {
                Thread.currentThread().setContextClassLoader(originalClassloader);
            }
        }
    }

    // Builds the static join point descriptions of the public facade methods.
    private static void initJoinPoints() {
        // The Factory is bound to KisBF.class, and every descriptor made here describes a public
        // method execution with its parameter types, parameter names and return type. These must
        // match the real signatures, because the aspect reads the call's details from them.
        Factory factory = new Factory("KisBF.java", KisBF.class);
        berechneEinzelprogrammierungJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneEinzelprogrammierung", "com.torvatec.psdz.kis.adapter.facade.KisBF", "com.torvatec.psdz.api.data.ecu.ECU:java.lang.String", "pECU:pSollIStufe", "", "com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung"), 50);
        berechneVorschauVerbauungJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "berechneVorschauVerbauung", "com.torvatec.psdz.kis.adapter.facade.KisBF", "com.torvatec.psdz.api.data.FA:java.lang.String", "pFASoll:pIStufeSoll", "", "com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung"), 63);
        // Array types are written in JVM descriptor form, for example "[Ljava.lang.String;" for
        // String[] and "[I" for int[].
        getProgrammierbareIStufenBezeichnerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProgrammierbareIStufenBezeichner", "com.torvatec.psdz.kis.adapter.facade.KisBF", "java.lang.String", "pBaureihenverbund", "", "[Ljava.lang.String;"), 151);
        getUpdateHorizontJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUpdateHorizont", "com.torvatec.psdz.kis.adapter.facade.KisBF", "com.torvatec.psdz.api.data.TargetSelector:java.lang.String", "pTs:pTargetIStufe", "", "[Ljava.lang.String;"), 168);
        calculatePotentialCAFDsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculatePotentialCAFDs", "com.torvatec.psdz.kis.adapter.facade.KisBF", "com.torvatec.psdz.api.data.IStufe:[Lcom.torvatec.psdz.api.data.FA;", "iStufe:fahrzeugauftraege", "", "com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult"), 184);
        getBntnNamenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getBntnNamen", "com.torvatec.psdz.kis.adapter.facade.KisBF", "java.lang.String:com.torvatec.psdz.api.data.SVT", "brv:originalSvt", "", "com.torvatec.psdz.api.data.SVT"), 84);
        getBRVZuFahrzeugtypJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getBRVZuFahrzeugtyp", "com.torvatec.psdz.kis.adapter.facade.KisBF", "java.lang.String", "pTypeOfFahrzeugauftrag", "", "java.lang.String"), 89);
        getCodiereinheitenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCodiereinheiten", "com.torvatec.psdz.kis.adapter.facade.KisBF", "com.torvatec.psdz.api.data.SGBMID:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.SGBMID", "pSGBMID:pBRV:pDiagAddress:pBootloader", "", "com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten"), 94);
        getErkennbareIStufenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getErkennbareIStufen", "com.torvatec.psdz.kis.adapter.facade.KisBF", "java.lang.String", "pBaureihenverbund", "", "com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen"), 105);
        getFlashLoeschroutineJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFlashLoeschroutine", "com.torvatec.psdz.kis.adapter.facade.KisBF", "com.torvatec.psdz.api.data.SGBMID:java.lang.String", "pSGBMID:pBRV", "", "com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine"), 113);
        getProgrammierbareIStufenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProgrammierbareIStufen", "com.torvatec.psdz.kis.adapter.facade.KisBF", "java.lang.String", "pBaureihenverbund", "", "com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen"), 122);
        getProgrammierbareSWEsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProgrammierbareSWEs", "com.torvatec.psdz.kis.adapter.facade.KisBF", "[Lcom.torvatec.kis.v4.export.IStufe;:[I:java.lang.String", "paramArrayOfIStufe:paramArrayOfInt:pBaureihenverbund", "", "com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs"), 130);
        getAllSWEsForOneIStufeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAllSWEsForOneIStufe", "com.torvatec.psdz.kis.adapter.facade.KisBF", "com.torvatec.kis.v4.export.IStufe", "pIStufe", "", "com.torvatec.kis.v4.export.ErgebnisAllSWEsForOneIStufe"), 143);
    }

    static {
        // initJoinPoints runs first in class initialization, so every static descriptor is set
        // before any instance can call Factory.makeJP. The logger is created afterwards; it is
        // first needed when an Impl method runs.
        initJoinPoints();
        sLogger = LoggerFactory.create();
    }
}
