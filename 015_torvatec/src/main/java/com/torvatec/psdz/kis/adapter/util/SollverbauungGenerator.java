/*
 * Connects PSdZ vehicle data to the KIS rule-calculation interfaces and converts the answers back.
 * Each generate method wraps its inputs in KIS adapter objects (SVT, FA, I-Stufe, condition,
 * options), calls one of the injected interfaces, checks the returned error code and turns the
 * result into PSdZ types. Sollverbauung calculations go through mSollverbauungBCI, and
 * SollverbauungConverter converts their results with the help of mSoftwarelogisticBCI; catalogue
 * queries (I-Stufen, SWEs, CAFs, flash routines, successors) go through mKisBCI. mKisManagerBCI
 * only supplies the installed KIS version, which decides in two places whether a newer call with
 * extra parameters is made, or a warning event is fired and an older call is used instead.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.BNTNVarianteInstanz;
import com.torvatec.kis.v4.export.BestellbaresTeil;
import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.ErgebnisAllSWEsForOneIStufe;
import com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.SoftwareZuIStufe;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.BestellTeil;
import com.torvatec.psdz.api.data.svb.LogistischesTeil;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.ik.data.VariantIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.kis.KISVersionHelper;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.kis.adapter.mapping.KISCondition;
import com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr;
import com.torvatec.psdz.kis.adapter.mapping.KISOPT;
import com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbaukennungAdapter;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;
import com.torvatec.psdz.kis.adapter.spec.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.spec.SoftwarelogisticBCI;
import com.torvatec.psdz.kis.adapter.spec.SollverbauungBCI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class SollverbauungGenerator {
    /**
     * Used only for getVersion(), to choose between the newer and the older Sollverbauung calls.
     */
    private final KisManagerBCI mKisManagerBCI;
    /**
     * Target of every berechneSollverbauung* call and of the Gesamtflash matcher call.
     */
    private final SollverbauungBCI mSollverbauungBCI;
    /**
     * Handed to SollverbauungConverter for result conversion; also turns a KIS Systemverbautabelle
     * directly into a PSdZ SVT.
     */
    private final SoftwarelogisticBCI mSoftwarelogisticBCI;
    /**
     * Answers the catalogue queries: preview, CAFs, I-Stufen, SWEs, flash/erase routines and
     * single-ECU programming.
     */
    private final KisBCI mKisBCI;

    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Looked up from the Registry once, when each instance is created, not each time a warning
     * event is fired.
     */
    private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

    /**
     * The third argument is the KisBCI and the fourth the SoftwarelogisticBCI; swapping them in a
     * call compiles only if the types match, so keep this order in mind.
     */
    public SollverbauungGenerator(final KisManagerBCI mKisManagerBCI, final SollverbauungBCI mSollverbauungBCI,
            final KisBCI mKisBci, final SoftwarelogisticBCI pSoftwarelogisticBCI) {
        this.mKisManagerBCI = mKisManagerBCI;
        this.mSollverbauungBCI = mSollverbauungBCI;
        this.mKisBCI = mKisBci;
        this.mSoftwarelogisticBCI = pSoftwarelogisticBCI;
    }

    /**
     * Runs the assembly-progress (Montagefortschritt) calculation with a plain I-Stufe string, no
     * TAL restrictions and default options. The raw KIS result is returned without its error code
     * being checked, so the caller must check it; generateSVTSollIntern does.
     */
    public ErgebnisSollverbauungsberechnung calculateSollverbaungMontagefortschritt(
            final ConnectionSessionData pConnectionSessionData, final FA pFASoll, final SVT pSVTIst,
            final String pIStufeSoll) {
        // The invisible-process-class filter is applied to a new SVT built from pSVTIst, never to
        // the caller's pSVTIst itself.
        SVT svtIstCopy = null;
        if (pSVTIst != null) {
            svtIstCopy = new SVT(pSVTIst);
            svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
        }
        // A null SVT-Ist becomes an empty SVT carrying the session's target selector, or a null
        // selector without session data. The condition gets two empty address arrays, so no ECU is
        // marked for exchange or SW update. The options are KISOPT(0, 0, false), with no
        // generation period and no fault tolerance.
        final ErgebnisSollverbauungsberechnung esvb = this.mSollverbauungBCI.berechneSollverbauungMontagefortschritt(
                (svtIstCopy == null)
                        ? new KisSystemverbautabelleAdapter(
                        new SVT(pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector()))
                        : new KisSystemverbautabelleAdapter(svtIstCopy), new KisFahrzeugauftrag(pFASoll),
                (pIStufeSoll == null) ? null : new KisIStufe(pIStufeSoll), new KISCondition(new DiagAddress[0], new DiagAddress[0]),
                new KISOPT(0, 0, false));
        return esvb;
    }

    /**
     * Copies the TAL filter's exchange and software-update address lists into a KIS condition.
     * pTalFilter must not be null, because both lists are read from it directly.
     */
    private static KISCondition createKISCondition(final TALFilter pTalFilter) {
        final DiagAddress[] exc = pTalFilter.requestECUExchangeList();
        final DiagAddress[] swu = pTalFilter.requestECUSWUpdateList();
        final KISCondition cond = new KISCondition(exc, swu);
        return cond;
    }

    /**
     * Computes target installations for flashing only the listed ECUs. pOptions, pTalFilter and
     * pECUsToBeFlashed are dereferenced and must not be null. pFASoll and pSVTIst may be null: the
     * FA is then passed as null and the SVT falls back to an empty one built from the session's
     * target selector.
     */
    public Sollverbauung[] generateSollverbauungEinzelflash(final ConnectionSessionData pConnectionSessionData,
            final SVT pSVTIst, final FA pFASoll, final SollverbauungGenerateConfig pOptions,
            final List<DiagAddress> pECUsToBeFlashed, final TALFilter pTalFilter) {
        SVT svtIstCopy = null;
        if (pSVTIst != null) {
            svtIstCopy = new SVT(pSVTIst);
            svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
        }
        final KisFahrzeugauftrag fasoll = (pFASoll == null) ? null : new KisFahrzeugauftrag(pFASoll);
        final KisSystemverbautabelleAdapter kisSvtIst = (svtIstCopy == null)
                ? new KisSystemverbautabelleAdapter(
                new SVT(pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector()))
                : new KisSystemverbautabelleAdapter(svtIstCopy);
        // A missing shipment or target I-Stufe in the options is passed to KIS as null, not as an
        // empty I-Stufe.
        final KisIStufe istufeship = (pOptions.getIStufeShipment() == null) ? null
                : new KisIStufe(pOptions.getIStufeShipment().toString());
        final KisIStufe istufesoll = (pOptions.getIStufeSoll() == null) ? null
                : new KisIStufe(pOptions.getIStufeSoll().toString());
        final KISCondition cond = createKISCondition(pTalFilter);
        // Across this class the first KISOPT argument is always 0; the second and third come from
        // the config's maximum generation period and fault-tolerance flag.
        final KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());
        // Each DiagAddress is reduced to its integer offset; for example, addresses with offsets
        // 0x10 and 0x12 become KISDiagAdr(16) and KISDiagAdr(18), in list order.
        final KISDiagAdr[] kdas = new KISDiagAdr[pECUsToBeFlashed.size()];
        for (int i = 0; i < pECUsToBeFlashed.size(); ++i) {
            final DiagAddress diagAddress = pECUsToBeFlashed.get(i);
            kdas[i] = new KISDiagAdr(diagAddress.getOffsetAsInt());
        }
        S_LOGGER.log(LogLevel.KIS_TIMING, "berechneSollverbauungEinzelflash started");
        final ErgebnisSollverbauungsberechnung esvb = this.mSollverbauungBCI.berechneSollverbauungEinzelflash(kisSvtIst,
                istufeship, fasoll, istufesoll, kdas, cond, opt, istufesoll);
        S_LOGGER.log(LogLevel.KIS_TIMING, "berechneSollverbauungEinzelflash finished");
        // A non-zero KIS error code is turned into a PSdZSystemException before any conversion, so
        // the converter only sees results with code 0.
        checkErgebnisSollverbauungForErrorAndThrowException(esvb);
        final Sollverbauung[] svbs = SollverbauungConverter.createSollverbauung(esvb, pConnectionSessionData,
                this.mSoftwarelogisticBCI);
        return svbs;
    }

    /**
     * Version-aware assembly-progress calculation used by generateSollverbauungMontageFortschritt.
     * pOptions must not be null. On an installed KIS below the minimum version, pSABCheck cannot
     * be passed on and is dropped, and a warning event plus two warn logs are emitted.
     */
    private ErgebnisSollverbauungsberechnung calculateSollverbaungMontagefortschritt(
            final ConnectionSessionData pConnectionSessionData, final FA pFASoll,
            final SollverbauungGenerateConfig pOptions, final KISCondition cond, final SVT pSVTIst,
            final boolean pSABCheck) {
        SVT svtIstCopy = null;
        if (pSVTIst != null) {
            svtIstCopy = new SVT(pSVTIst);
            svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
        }
        final KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());
        ErgebnisSollverbauungsberechnung esvb;
        // The newer KIS signature takes the SAB-check flag as an extra last argument; both
        // branches otherwise pass the same values, including the CAFD patch-version comparison
        // flag.
        if (KISVersionHelper.greaterOrEqualThanMininumRequired(this.mKisManagerBCI.getVersion())) {
            esvb = this.mSollverbauungBCI.berechneSollverbauungMontagefortschritt(
                    (svtIstCopy == null)
                            ? new KisSystemverbautabelleAdapter(
                            new SVT(pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector()))
                            : new KisSystemverbautabelleAdapter(svtIstCopy),
                    (pFASoll == null) ? null : new KisFahrzeugauftrag(pFASoll),
                    (pOptions.getIStufeSoll() == null) ? null : new KisIStufe(pOptions.getIStufeSoll().toString()), cond, opt,
                    pOptions.getConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion(), pSABCheck);
        } else {
            // The event carries the installed and the minimum versions; the log line below repeats
            // them as text.
            createWarnEventAndWarnLog(this.mKisManagerBCI.getVersion());
            S_LOGGER.warn(
                    new StringBuilder().append("Installed KIS: ").append(this.mKisManagerBCI.getVersion())
                            .append(" is older than required :").append(KISVersionHelper.getMinimumRequiredKISVersion()).toString());
            esvb = this.mSollverbauungBCI.berechneSollverbauungMontagefortschritt(
                    (svtIstCopy == null)
                            ? new KisSystemverbautabelleAdapter(
                            new SVT(pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector()))
                            : new KisSystemverbautabelleAdapter(svtIstCopy),
                    (pFASoll == null) ? null : new KisFahrzeugauftrag(pFASoll),
                    (pOptions.getIStufeSoll() == null) ? null : new KisIStufe(pOptions.getIStufeSoll().toString()), cond, opt,
                    pOptions.getConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion());
        }
        return esvb;
    }

    /**
     * DA-Werk calculation for one ECU without options; also the fallback when options are given
     * but the installed KIS is too old. pIStufeBau, pIStufeZiel and pDiagnoseAddresse are
     * dereferenced and must not be null.
     */
    private ErgebnisSollverbauungsberechnung calculateSollverbauungForDaWerkWithoutSollverbauungGenerateConfig(
            final IStufe pIStufeBau, final FA pFa, final IStufe pIStufeZiel, final DiagAddress pDiagnoseAddresse,
            final Systemverbaukennung kisSvk) {
        return this.mSollverbauungBCI.berechneSollverbauungForDAWerk(kisSvk,
                new KisIStufe(pIStufeBau.toString()), new KisFahrzeugauftrag(pFa),
                new KisIStufe(pIStufeZiel.toString()), new KISDiagAdr(pDiagnoseAddresse.getOffsetAsInt()));
    }

    /**
     * Same DA-Werk call, with an options object built from the config's generation period and
     * fault tolerance.
     */
    private ErgebnisSollverbauungsberechnung calculateSollverbauungForDaWerkWithSollverbauungGenerateConfig(
            final IStufe pIStufeBau, final FA pFa, final IStufe pIStufeZiel, final DiagAddress pDiagnoseAddresse,
            final Systemverbaukennung kisSvk, final SollverbauungGenerateConfig pOptions) {
        final KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());
        return this.mSollverbauungBCI.berechneSollverbauungForDAWerk(kisSvk,
                new KisIStufe(pIStufeBau.toString()), new KisFahrzeugauftrag(pFa),
                new KisIStufe(pIStufeZiel.toString()), new KISDiagAdr(pDiagnoseAddresse.getOffsetAsInt()), opt);
    }

    /**
     * DA-Service calculation for one ECU without options; the same non-null rules for the I-Stufen
     * and diagnostic address apply.
     */
    private ErgebnisSollverbauungsberechnung calculateSollverbauungWithoutSollverbauungGenerateConfig(
            final IStufe pIStufeBau, final FA pFa, final IStufe pIStufeZiel, final DiagAddress pDiagnoseAddresse,
            final Systemverbaukennung kisSvk) {
        return this.mSollverbauungBCI.berechneSollverbauungForDAService(kisSvk, new KisIStufe(pIStufeBau.toString()),
                new KisFahrzeugauftrag(pFa), new KisIStufe(pIStufeZiel.toString()),
                new KISDiagAdr(pDiagnoseAddresse.getOffsetAsInt()));
    }

    /**
     * DA-Service calculation with options built from the config; it matches the call inlined in
     * generateSollverbauungForDaService.
     */
    private ErgebnisSollverbauungsberechnung calculateSollverbauungWithSollverbauungGenerateConfig(
            final IStufe pIStufeBau, final FA pFa, final IStufe pIStufeZiel, final DiagAddress pDiagnoseAddresse,
            final Systemverbaukennung kisSvk, final SollverbauungGenerateConfig pOptions) {
        final KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());
        return this.mSollverbauungBCI.berechneSollverbauungForDAService(kisSvk, new KisIStufe(pIStufeBau.toString()),
                new KisFahrzeugauftrag(pFa), new KisIStufe(pIStufeZiel.toString()),
                new KISDiagAdr(pDiagnoseAddresse.getOffsetAsInt()), opt);
    }

    /**
     * Fires a KIS-context warning event whose parameters are the installed and minimum required
     * KIS versions, under the event manager's current event ID, then logs that the older KIS
     * method will be called.
     */
    private void createWarnEventAndWarnLog(final KISVersion installed) {
        final PSdZWarnEvent warning = new PSdZWarnEvent(this, null, PSdZEventCodes.INSTALLED_KIS__IS_OLDER_THAN_REQUIRED__,
                mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.KIS),
                new Object[]{installed, KISVersionHelper.getMinimumRequiredKISVersion()});
        mEventManager.firePSdZEvent(warning);
        S_LOGGER.warn("PSDZ will call old method of KIS!");
    }

    /**
     * Computes the factory (DA-Werk) target installation for the ECU at one diagnostic address. It
     * returns only the first converted Sollverbauung, or null when the converter yields none; the
     * DA-Service variant throws in that case instead.
     */
    public Sollverbauung generateSollverbauungForDaWerk(final ConnectionSessionData pConnectionSessionData,
            final SVT pSvtIst, final IStufe pIStufeBau, final FA pFa, final IStufe pIStufeZiel,
            final DiagAddress pDiagnoseAddresse, final SollverbauungGenerateConfig pOptions) {
        Systemverbaukennung kisSvk = null;
        // Every ECU is checked with no early exit, so if several ECUs list the address, the last
        // one wins; if none does, kisSvk stays null and is passed to KIS as null.
        final List<ECU> ecusFromSvt = pSvtIst.getECUs();
        for (final ECU ecu : ecusFromSvt) {
            if (ecu.getDiagAddresses().contains(pDiagnoseAddresse)) {
                kisSvk = new KisSystemverbaukennungAdapter(ecu);
            }
        }
        ErgebnisSollverbauungsberechnung esvb;
        // Without options the older call is used directly and no version check happens; with
        // options the installed version decides whether they can be passed at all.
        if (pOptions == null) {
            esvb = this.calculateSollverbauungForDaWerkWithoutSollverbauungGenerateConfig(pIStufeBau, pFa, pIStufeZiel,
                    pDiagnoseAddresse, kisSvk);
        } else {
            final KISVersion installed = this.mKisManagerBCI.getVersion();
            if (KISVersionHelper.greaterOrEqualThanMininumRequired(installed)) {
                esvb = this.calculateSollverbauungForDaWerkWithSollverbauungGenerateConfig(pIStufeBau, pFa, pIStufeZiel,
                        pDiagnoseAddresse, kisSvk, pOptions);
            } else {
                // Too-old KIS: the options are dropped entirely and the warning event records why.
                createWarnEventAndWarnLog(installed);
                esvb = this.calculateSollverbauungForDaWerkWithoutSollverbauungGenerateConfig(pIStufeBau, pFa, pIStufeZiel,
                        pDiagnoseAddresse, kisSvk);
            }
        }
        checkErgebnisSollverbauungForErrorAndThrowException(esvb);
        final Sollverbauung[] svbs = SollverbauungConverter.createSollverbauung(esvb, pConnectionSessionData,
                this.mSoftwarelogisticBCI);
        // An empty or null conversion result is reported as null, so callers must handle a null
        // return.
        if (svbs == null || svbs.length < 1) {
            return null;
        }
        return svbs[0];
    }

    /**
     * Calculation for one ECU in service (DA-Service): as {@link #generateSollverbauungForDaWerk}, with the
     * service calculation of the rule library.
     */
    public Sollverbauung generateSollverbauungForDaService(final ConnectionSessionData pConnectionSessionData,
            final SVT pSvtIst, final IStufe pIStufeBau, final FA pFa, final IStufe pIStufeZiel,
            final DiagAddress pDiagnoseAddresse, final SollverbauungGenerateConfig pOptions) {
        // As in the DA-Werk variant, the last ECU whose diagnostic addresses contain the address
        // is used.
        Systemverbaukennung kisSvk = null;
        for (final ECU ecu : pSvtIst.getECUs()) {
            if (ecu.getDiagAddresses().contains(pDiagnoseAddresse)) {
                kisSvk = new KisSystemverbaukennungAdapter(ecu);
            }
        }
        final ErgebnisSollverbauungsberechnung esvb;
        // Unlike the DA-Werk path, no KIS version check is done here, so given options are always
        // passed to KIS.
        if (pOptions == null) {
            esvb = this.calculateSollverbauungWithoutSollverbauungGenerateConfig(pIStufeBau, pFa, pIStufeZiel,
                    pDiagnoseAddresse, kisSvk);
        } else {
            esvb = this.mSollverbauungBCI.berechneSollverbauungForDAService(kisSvk, new KisIStufe(pIStufeBau.toString()),
                    new KisFahrzeugauftrag(pFa), new KisIStufe(pIStufeZiel.toString()),
                    new KISDiagAdr(pDiagnoseAddresse.getOffsetAsInt()),
                    new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance()));
        }
        checkErgebnisSollverbauungForErrorAndThrowException(esvb);
        final Sollverbauung[] svbs = SollverbauungConverter.createSollverbauung(esvb, pConnectionSessionData,
                this.mSoftwarelogisticBCI);
        // An empty result is an error here, so this method never returns null.
        if (svbs == null || svbs.length < 1) {
            throw new PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_GENERATE_SOLLVERBAUUNG,
                    new ExecutionContext(ContextCategory.KIS));
        }
        return svbs[0];
    }

    /**
     * Computes target installations for a full flash of the vehicle. pOptions and pTalFilter must
     * not be null; null SVT-Ist and FA-Soll are handled as in generateSollverbauungEinzelflash.
     */
    public Sollverbauung[] generateSollverbauungGesamtflash(final ConnectionSessionData pConnectionSessionData,
            final SVT pSVTIst, final FA pFASoll, final SollverbauungGenerateConfig pOptions, final TALFilter pTalFilter) {
        SVT svtIstCopy = null;
        if (pSVTIst != null) {
            svtIstCopy = new SVT(pSVTIst);
            svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
        }
        final KisFahrzeugauftrag fasoll = (pFASoll == null) ? null : new KisFahrzeugauftrag(pFASoll);
        final KisSystemverbautabelleAdapter svtist = (svtIstCopy == null)
                ? new KisSystemverbautabelleAdapter(
                new SVT(pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector()))
                : new KisSystemverbautabelleAdapter(svtIstCopy);
        final KisIStufe istufeship = (pOptions.getIStufeShipment() == null) ? null
                : new KisIStufe(pOptions.getIStufeShipment().toString());
        final KisIStufe istufesoll = (pOptions.getIStufeSoll() == null) ? null
                : new KisIStufe(pOptions.getIStufeSoll().toString());
        // The TAL filter's exchange and SW-update lists restrict the calculation through the
        // condition object.
        final KISCondition cond = createKISCondition(pTalFilter);
        final KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());
        S_LOGGER.log(LogLevel.KIS_TIMING, "berechneSollverbauungGesamtflash started");
        final ErgebnisSollverbauungsberechnung esvb = this.mSollverbauungBCI.berechneSollverbauungGesamtflash(svtist,
                istufeship, fasoll, istufesoll, cond, opt);
        S_LOGGER.log(LogLevel.KIS_TIMING, "berechneSollverbauungGesamtflash finished");
        checkErgebnisSollverbauungForErrorAndThrowException(esvb);
        final Sollverbauung[] svbs = SollverbauungConverter.createSollverbauung(esvb, pConnectionSessionData,
                this.mSoftwarelogisticBCI);
        return svbs;
    }

    /**
     * Public entry for the assembly-progress calculation with TAL restrictions and options: builds
     * the condition, then the private overload copies and filters the SVT and chooses the KIS
     * signature by version.
     */
    public Sollverbauung[] generateSollverbauungMontageFortschritt(
            final ConnectionSessionData pConnectionSessionData, final SVT pSVTIst, final FA pFASoll,
            final SollverbauungGenerateConfig pOptions, final TALFilter pTalFilter, final boolean pSABCheck) {
        // The condition is built before the KIS version is checked, so a null pTalFilter fails
        // even on the older path.
        final KISCondition cond = createKISCondition(pTalFilter);
        final ErgebnisSollverbauungsberechnung esvb = this.calculateSollverbaungMontagefortschritt(
                pConnectionSessionData, pFASoll, pOptions, cond, pSVTIst, pSABCheck);
        S_LOGGER.log(LogLevel.KIS_TIMING, "berechneSollverbauungMontagefortschritt finished");
        checkErgebnisSollverbauungForErrorAndThrowException(esvb);
        final Sollverbauung[] svbs = SollverbauungConverter.createSollverbauung(esvb, pConnectionSessionData,
                this.mSoftwarelogisticBCI);
        return svbs;
    }

    /**
     * Calculates a Sollverbauung from a variant identifier (IK path). With no connection session
     * data, null is passed to the converter; an empty result throws, and only the first
     * Sollverbauung is returned.
     */
    public Sollverbauung generateSollverbauung(@Nonnull final VariantIdentifier pVariantIdentifier,
            @Nonnull final IStufe pIStufeSoll) {
        S_LOGGER.debug("berechneSollverbauung started");
        final ErgebnisSollverbauungsberechnung esvb = this.mSollverbauungBCI.berechneSollverbauungIk(pVariantIdentifier,
                pIStufeSoll);
        S_LOGGER.debug("berechneSollverbauung finished");
        checkErgebnisSollverbauungForErrorAndThrowException(esvb);
        final Sollverbauung[] possibleSollverbauung = SollverbauungConverter.createSollverbauung(esvb, null,
                this.mSoftwarelogisticBCI);
        if (possibleSollverbauung.length < 1) {
            throw new PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_GENERATE_SOLLVERBAUUNG,
                    new ExecutionContext(ContextCategory.KIS));
        }
        return possibleSollverbauung[0];
    }

    /**
     * Computes the target SVT for FA-Soll and I-Stufe-Soll via the assembly-progress calculation
     * and stamps FA-Soll's VIN on it. FA-Ist, I-Stufe-Ist and I-Stufe-Shipment only go into the
     * info log; the KIS call uses FA-Soll, SVT-Ist and I-Stufe-Soll.
     */
    public SVT generateSVTSollIntern(final FA pFAIst, final SVT pSVTIst, final String pIStufeIst,
            final String pIStufeShipment, final FA pFASoll, final String pIStufeSoll,
            @Nullable final ConnectionInternal pConnection) {
        // FA-Soll, its VIN and I-Stufe-Soll are required; the VIN is needed because it is written
        // into the resulting SVT.
        Precondition.notNull(pFASoll, "pFASoll");
        Precondition.notNull(pFASoll.getVIN(), "pFASoll VIN");
        Precondition.notNull(pIStufeSoll, "pIStufeSoll");
        // A syntactically present but invalid FA-Soll is rejected before KIS is called.
        if (!pFASoll.isStandardValid()) {
            throw new PSdZArgumentException(PSdZErrorCodes.FASOLL_IS_NOT_VALID);
        }
        final String vin = pFASoll.getVIN();
        // The log message is built only if info logging is enabled; absent optional inputs show as
        // "n/a".
        if (S_LOGGER.isInfoEnabled()) {
            final StringBuilder sb = new StringBuilder("Will call KIS");
            sb.append(" with FA-Ist= ").append(pFAIst == null ? "n/a" : pFAIst.getAsStringForLogging());
            sb.append(", IStufe-Ist= ").append((pIStufeIst == null) ? "n/a" : pIStufeIst);
            sb.append(", IStufe-Shipment= ").append((pIStufeShipment == null) ? "n/a" : pIStufeShipment);
            sb.append(", FA-Soll= ").append(pFASoll.getAsStringForLogging());
            sb.append(", IStufe-Soll= ").append(pIStufeSoll);
            S_LOGGER.info(sb.toString());
        }
        S_LOGGER.log(LogLevel.KIS_TIMING, "berechneSollverbauungMontagefortschritt started");
        // The connection is optional; without it the session data stays null and the SVT fallback
        // uses a null target selector.
        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = pConnection.getConnectionSessionData();
        }
        final ErgebnisSollverbauungsberechnung back = this.calculateSollverbaungMontagefortschritt(
                connectionSessionData, pFASoll, pSVTIst, pIStufeSoll);
        S_LOGGER.log(LogLevel.KIS_TIMING, "berechneSollverbauungMontagefortschritt finished");
        final int ec = back.getFehlerCode();
        // Error code 0 alone is not enough: a successful answer with no Sollverbauung is also
        // treated as a failure.
        if (ec == 0) {
            final com.torvatec.kis.v4.export.Sollverbauung[] results = back.getSollverbauungen();
            if (results == null || results.length < 1) {
                throw new PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_GENERATE_SOLLVERBAUUNG,
                        new ExecutionContext(ContextCategory.KIS));
            }
            // Only the first Sollverbauung's Systemverbautabelle is used; any further alternatives
            // are ignored.
            final Systemverbautabelle kisSVT = results[0].getSystemverbautabelle();
            final SVT svt = this.mSoftwarelogisticBCI.createSvtFromKisSvt(kisSVT);
            svt.setVIN(vin);
            return svt;
        }
        // Any non-zero code leads here, and the exception carries both the KIS error code and the
        // KIS error text.
        throw new PSdZStateException(PSdZErrorCodes.KIS_RETURNED_AN_ERROR_ERROR_CODE__ERROR_TEXT__,
                new Object[]{ec, back.getFehlerText()});
    }

    /**
     * Asks KIS for a preview installation of FA-Soll at I-Stufe-Soll and converts its
     * Systemverbautabelle into a PSdZ SVT. A non-zero KIS error code becomes a runtime exception
     * carrying the KIS error text.
     */
    public SVT generateSollverbauungVorschau(final ConnectionInternal pConnection, final FA pFASoll,
            final String pIStufeSoll) {
        final ErgebnisVorschauVerbauung evv = this.mKisBCI.berechneVorschauVerbauung(pFASoll, pIStufeSoll);
        if (evv.getFehlerCode() != 0) {
            throw new PSdZRuntimeException(PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(ContextCategory.KIS),
                    new Object[]{evv.getFehlerText()});
        }
        return this.mSoftwarelogisticBCI.createSvtFromKisSvt(evv.getSystemverbautabelle());
    }

    /**
     * Maps each I-Stufe designation returned by KIS to the SGBMIDs of the technical units (coding
     * units) listed for it. The map is a HashMap, so entries have no order; if KIS returns the
     * same designation twice, the later list replaces the earlier one.
     */
    public Map<String, List<SGBMID>> getCAFsForSWE(final SGBMID pSGBMID, final String pBRV,
            final DiagAddress pDiagAddress, final SGBMID pBootloader) {
        final ErgebnisSoftwareeinheiten ec = this.mKisBCI.getCodiereinheiten(pSGBMID, pBRV, pDiagAddress, pBootloader);
        if (ec.getFehlerCode() != 0) {
            throw new PSdZSystemException(PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(ContextCategory.KIS),
                    new Object[]{ec.getFehlerText()});
        }
        final SoftwareZuIStufe[] cs = ec.getSoftwareZuIStufe();
        final Map<String, List<SGBMID>> res = new HashMap<>();
        // An empty SoftwareZuIStufe array gives an empty map rather than an error.
        for (final SoftwareZuIStufe c : cs) {
            final String bez = c.getIStufe().getBezeichner();
            final List<SGBMID> cafs = new ArrayList<>();
            for (int j = 0; j < c.getTechnischeEinheiten().length; ++j) {
                final TechnischeEinheit technischeEinheit = c.getTechnischeEinheiten()[j];
                cafs.add(KISTE.createSGBMID(technischeEinheit));
            }
            res.put(bez, cafs);
        }
        return res;
    }

    /**
     * Returns the designations of the I-Stufen KIS can recognise for the given series group, in
     * the order KIS returned them.
     */
    public String[] getErkennbareIStufen(final String pBRV) {
        final ErgebnisAbfrageIStufen eai = this.mKisBCI.getErkennbareIStufen(pBRV);
        if (eai.getFehlerCode() != 0) {
            throw new PSdZSystemException(PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(ContextCategory.KIS),
                    new Object[]{eai.getFehlerText()});
        }
        final String[] res = new String[eai.getIStufen().length];
        for (int i = 0; i < eai.getIStufen().length; ++i) {
            final com.torvatec.kis.v4.export.IStufe iStufe = eai.getIStufen()[i];
            res[i] = iStufe.getBezeichner();
        }
        return res;
    }

    /**
     * Looks up the erase and flash routines for an SGBMID. Every exception, including the KIS
     * error thrown inside the try block, is caught and turned into a FlashEraseRoutineInfo with
     * both values null, so callers only ever see failure as nulls.
     */
    public FlashEraseRoutineInfo getFlashEraseRoutine(final SGBMID pSGBMID, final String pBRV,
            final ECUIdentifier pEcuId) {
        try {
            final ErgebnisFlashLoeschroutine erg = this.mKisBCI.getFlashLoeschroutine(pSGBMID, pBRV);
            if (erg.getFehlerCode() != 0) {
                throw new PSdZRuntimeException(PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(ContextCategory.KIS),
                        new Object[]{erg.getFehlerText()});
            }
            // The erase routine (Loeschroutine) becomes the first constructor argument and the
            // flash routine the second; each is null when KIS returns none.
            SGBMID sie;
            if (erg.getLoeschroutine() != null) {
                sie = KISTE.createSGBMID(erg.getLoeschroutine());
            } else {
                sie = null;
            }
            SGBMID sif;
            if (erg.getFlashroutine() != null) {
                sif = KISTE.createSGBMID(erg.getFlashroutine());
            } else {
                sif = null;
            }
            return new FlashEraseRoutineInfo(sie, sif);
        } catch (Exception e) {
            S_LOGGER.warn(new StringBuilder().append("No KIS Available: ")
                    .append(PSdZEventCodes.ERROR_WHILE_RETRIEVING_FLASH_ERASE_ROUTINES_RETURN_FLASH_ERASE_ROUTINE_INFO_NULL_NULL.getMessage())
                    .toString());
            return new FlashEraseRoutineInfo(null, null);
        }
    }

    /**
     * Returns the designations of the I-Stufen that can be programmed for the vehicle type of the
     * given FA. The series group is looked up from the FA's type first, and the programmable
     * I-Stufen are then requested for that group.
     */
    public String[] getPossibleIStufe(final FA pFA) {
        Precondition.notNull(pFA, "pFA");
        if (!pFA.isStandardValid()) {
            throw new PSdZArgumentException(PSdZErrorCodes.INVALID_FA);
        }
        final String brv = this.mKisBCI.getBRVZuFahrzeugtyp(pFA.getType());
        final ErgebnisAbfrageIStufen back = this.mKisBCI.getProgrammierbareIStufen(brv);
        final int ec = back.getFehlerCode();
        if (ec == 0) {
            final StringBuilder sb = new StringBuilder();
            final com.torvatec.kis.v4.export.IStufe[] iStufenKIS = back.getIStufen();
            // A null I-Stufen array from KIS yields an empty result instead of a
            // NullPointerException.
            final String[] iStufen = new String[(iStufenKIS == null) ? 0 : iStufenKIS.length];
            for (int i = 0; i < iStufen.length; ++i) {
                iStufen[i] = iStufenKIS[i].getBezeichner();
                sb.append(iStufen[i]);
                // The separator is added only between entries; for example, ["A", "B", "C"] is
                // logged as "A, B, C".
                if (i < iStufen.length - 1) {
                    sb.append(", ");
                }
            }
            S_LOGGER.info(new StringBuilder().append("KIS returned the following I-Stufen: ").append(sb.toString()).toString());
            return iStufen;
        }
        // Unlike the other queries, a failure here reports only the numeric error code, not the
        // KIS error text.
        throw new PSdZStateException(PSdZErrorCodes.KIS_ACCESS_FAILED_ERROR_CODE__, new Object[]{ec});
    }

    /**
     * Groups the given I-Stufen by series group and asks KIS once per group for the programmable
     * SWEs, concatenating all SGBMIDs. Identical IDs from different groups are kept twice. If any
     * group fails, an exception is thrown and the results already gathered are discarded.
     */
    public SGBMID[] getProgrammableSWEs(final String[] pIStufen) {
        final Map<String, List<KisIStufe>> iStufenByBrv = KisIStufen.mapByBaureihenverband(pIStufen);
        final List<SGBMID> result = new ArrayList<>();
        // An empty process-class array is sent with every request.
        final int[] prozessklassen = new int[0];
        // For example, I-Stufen belonging to two series groups cause two KIS requests, and their
        // results are appended in the map's iteration order.
        for (final Map.Entry<String, List<KisIStufe>> entry : iStufenByBrv.entrySet()) {
            final List<KisIStufe> iStufen = entry.getValue();
            final KisIStufe[] kisIStufen = iStufen.toArray(new KisIStufe[iStufen.size()]);
            S_LOGGER.log(LogLevel.KIS_TIMING, "getProgrammierbareSWEs started");
            final ErgebnisAbfrageSWEs ergebnisAbfrageSWEs = this.mKisBCI.getProgrammierbareSWEs(kisIStufen, prozessklassen,
                    entry.getKey());
            S_LOGGER.log(LogLevel.KIS_TIMING, "getProgrammierbareSWEs finished");
            if (ergebnisAbfrageSWEs.getFehlerCode() != 0) {
                throw new PSdZSystemException(PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(ContextCategory.KIS),
                        new Object[]{ergebnisAbfrageSWEs.getFehlerText()});
            }
            final List<SGBMID> sgbmIdsFromCurrentRequest = KISTE.extractAllSgbmIDs(ergebnisAbfrageSWEs);
            S_LOGGER.debug(new StringBuilder().append("getProgrammierbareSWEs for kis i-stufen: ")
                    .append(Arrays.toString(kisIStufen)).append(" resulted in these sgbmIDs: ")
                    .append(sgbmIdsFromCurrentRequest).toString());
            result.addAll(sgbmIdsFromCurrentRequest);
        }
        return result.toArray(new SGBMID[result.size()]);
    }

    /**
     * Returns one PSdZ ECU for each SWE that KIS lists for the given I-Stufe, in KIS order. A null
     * I-Stufe is rejected, and a non-zero KIS error code becomes a runtime exception.
     */
    public List<ECU> getAllSWEsForOneIStufe(final IStufe pIStufe) {
        Precondition.notNull(pIStufe, "IStufe");
        final KisIStufe kisIStufe = new KisIStufe(pIStufe.toString());
        S_LOGGER.log(LogLevel.KIS_TIMING, "getAllSWEsForOneIStufe started");
        final ErgebnisAllSWEsForOneIStufe ergebnisAllSWEsForOneIStufe = this.mKisBCI.getAllSWEsForOneIStufe(kisIStufe);
        S_LOGGER.log(LogLevel.KIS_TIMING, "getAllSWEsForOneIStufe finished");
        if (ergebnisAllSWEsForOneIStufe.getFehlerCode() != 0) {
            throw new PSdZRuntimeException(PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(ContextCategory.KIS),
                    new Object[]{ergebnisAllSWEsForOneIStufe.getFehlerText()});
        }
        final List<ECU> ecuList = new ArrayList<ECU>();
        for (final Systemverbaukennung systemverbaukennung : ergebnisAllSWEsForOneIStufe.getSWEs()) {
            final ECU ecu = KISSVK.createPSdZECU(systemverbaukennung);
            ecuList.add(ecu);
        }
        return ecuList;
    }

    /**
     * Lists the successor parts for the ECU at pCurrentECU when programming to pSollIStufe. Each
     * successor carries its own single-ECU SVT built from the KIS system identifier.
     */
    public List<Successor> requestSuccessor(final ConnectionInternal pConnection, final SVT pSVTIst,
            final DiagAddress pCurrentECU, final String pSollIStufe) {
        final List<ECU> ecus = pSVTIst.getECUList();
        ECU ecu = null;
        // Matching uses only the primary diagnostic address and stops at the first hit, unlike the
        // DA methods, which match any address and keep the last hit.
        for (final ECU ecu2 : ecus) {
            if (ecu2.getPrimaryDiagAddress().equals(pCurrentECU)) {
                ecu = ecu2;
                break;
            }
        }
        if (ecu == null) {
            throw new PSdZSystemException(PSdZErrorCodes.ECU_NOT_FOUND_IN_SVT,
                    new ExecutionContext(pCurrentECU.getOffsetAsInt(), null));
        }
        // The KIS call receives the ECU found in the SVT, not the bare diagnostic address.
        final ErgebnisEinzelprogrammierung eep = this.mKisBCI.berechneEinzelprogrammierung(ecu, pSollIStufe);
        if (eep.isNOK()) {
            throw new PSdZSystemException(PSdZErrorCodes.KIS_ERGEBNIS_NOT_OK__,
                    new ExecutionContext(pCurrentECU.getOffsetAsInt(), null), new Object[]{eep.getFehlerText()});
        }
        final List<Successor> res = new ArrayList<>();
        final BNTNVarianteInstanz[] kvis = eep.getBNTNVarianteInstanzen();
        // Each BNTN variant instance yields one Successor, in KIS order.
        for (final BNTNVarianteInstanz kvi : kvis) {
            final BestellbaresTeil bt = kvi.getBestellbaresTeil();
            final BestellTeil pbt = handleBestellbaresTeil(bt);
            LogistischesTeil anlieferteil = null;
            // IncompatibleClassChangeError (for example NoSuchMethodError) occurs when the loaded
            // KIS export class has no getAnlieferTeil. The warning is logged and the successor is
            // built with a null delivery part instead of failing.
            try {
                final com.torvatec.kis.v4.export.LogistischesTeil anlieferteilFromKis = kvi.getAnlieferTeil();
                anlieferteil = AnlieferteilConverter.kis2Psdz(anlieferteilFromKis);
            } catch (IncompatibleClassChangeError er) {
                S_LOGGER.warn(PSdZErrorCodes.KIS_TOO_OLD_NO_ANLIEFERTEIL, er);
            }
            final Systemverbaukennung ksvk = kvi.getSystemverbaukennung();
            final ECU pecu = KISSVK.createPSdZECU(ksvk);
            // Without a connection the single-ECU SVT has a null target selector.
            final SVT svt = new SVT(pConnection == null ? null : pConnection.getTargetSelector());
            svt.addECU(pecu, true, true);
            final Successor successor = new Successor(kvi.getSachnummerTAIS(), kvi.getNameTAIS(), kvi.getTyp(), pbt,
                    anlieferteil, svt);
            res.add(successor);
        }
        return res;
    }

    /**
     * Shared check for all Sollverbauung results: a non-zero error code becomes a
     * PSdZSystemException carrying the KIS error text, and code 0 passes silently.
     */
    private static void checkErgebnisSollverbauungForErrorAndThrowException(
            final ErgebnisSollverbauungsberechnung pErgebnisSollverbauungsberechnung) {
        if (pErgebnisSollverbauungsberechnung.getFehlerCode() != 0) {
            throw new PSdZSystemException(PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(ContextCategory.KIS),
                    new Object[]{pErgebnisSollverbauungsberechnung.getFehlerText()});
        }
    }

    /**
     * Converts a KIS orderable part into a BestellTeil with its TAIS number, name, type,
     * additional text reference and technical units; the delivery scopes are converted from the
     * part itself.
     */
    private static BestellTeil handleBestellbaresTeil(final BestellbaresTeil pBT) {
        final List<LogistischesTeil> lus = LogistischesTeilConverter.kis2Psdz(pBT.getLieferumfaenge());
        // Muster is always converted from an empty KIS array, so it never carries data from pBT.
        final List<LogistischesTeil> mus = LogistischesTeilConverter.kis2Psdz(new com.torvatec.kis.v4.export.LogistischesTeil[0]);
        final BestellTeil res = new BestellTeil(pBT.getSachnummerTAIS(), pBT.getNameTAIS(), pBT.getTyp(),
                pBT.getZusatzTextRef(), TechnischeEinheitConverter.kis2PSdZ(pBT.getTechnischeEinheiten()));
        res.setLieferumfaenge(lus);
        res.setMuster(mus);
        return res;
    }

    /**
     * Computes target installations for the RSU case against a basis I-Stufe. pSVTIst, pFASoll,
     * pOptions, pTalFilter and pBasisIStufe are all used directly, so there is no empty-SVT
     * fallback here, and no session data reaches the converter.
     */
    public Sollverbauung[] generateSollverbauungRsu(final SVT pSVTIst, final FA pFASoll,
            final SollverbauungGenerateConfig pOptions, final TALFilter pTalFilter,
            final IStufe pBasisIStufe) {
        final SVT svtIstCopy = new SVT(pSVTIst);
        svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
        final KisFahrzeugauftrag fasoll = new KisFahrzeugauftrag(pFASoll);
        final KisSystemverbautabelleAdapter svtist = new KisSystemverbautabelleAdapter(svtIstCopy);
        final KisIStufe istufeship = (pOptions.getIStufeShipment() == null) ? null
                : new KisIStufe(pOptions.getIStufeShipment().toString());
        final KisIStufe istufesoll = (pOptions.getIStufeSoll() == null) ? null
                : new KisIStufe(pOptions.getIStufeSoll().toString());
        // The basis I-Stufe is required, unlike the shipment and target I-Stufen, which may be
        // absent from the options.
        final KisIStufe istufebasis = new KisIStufe(pBasisIStufe.toString());
        final KISCondition cond = createKISCondition(pTalFilter);
        final KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());
        S_LOGGER.log(LogLevel.KIS_TIMING, "generateSollverbauungRSU started");
        final ErgebnisSollverbauungsberechnung esvb = this.mSollverbauungBCI.berechneSollverbauungRsu(svtist, istufeship,
                istufebasis, fasoll, istufesoll, cond, opt);
        S_LOGGER.log(LogLevel.KIS_TIMING, "generateSollverbauungRSU finished");
        checkErgebnisSollverbauungForErrorAndThrowException(esvb);
        final Sollverbauung[] svbs = SollverbauungConverter.createSollverbauung(esvb, null, this.mSoftwarelogisticBCI);
        return svbs;
    }

    /**
     * Runs a full-flash calculation together with a KIS match check and wraps the first
     * Sollverbauung together with the match flag. Only the I-Stufen are taken from the options; no
     * TAL condition and no KISOPT are passed.
     */
    public SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(final SVT svtIst, final FA faSoll,
            final SollverbauungGenerateConfig options) {
        final SVT svtIstCopy = new SVT(svtIst);
        svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
        final KisFahrzeugauftrag faSollKis = new KisFahrzeugauftrag(faSoll);
        final KisSystemverbautabelleAdapter svtIstKis = new KisSystemverbautabelleAdapter(svtIstCopy);
        final KisIStufe iStufeShipKis = (options.getIStufeShipment() == null) ? null
                : new KisIStufe(options.getIStufeShipment().toString());
        final KisIStufe iStufeSollKis = (options.getIStufeSoll() == null) ? null
                : new KisIStufe(options.getIStufeSoll().toString());
        // The error check and the conversion both work on the Sollverbauung result nested in the
        // match result.
        final ErgebnisMatchVerbauungen ergebnisMatchVerbauungen = this.mSollverbauungBCI.generateSollverbauungGesamtflashWithMatcher(
                svtIstKis, iStufeShipKis, faSollKis, iStufeSollKis);
        checkErgebnisSollverbauungForErrorAndThrowException(ergebnisMatchVerbauungen.getErgebnisSollverbauungsberechnung());
        final Sollverbauung[] sollverbauungs = SollverbauungConverter.createSollverbauung(
                ergebnisMatchVerbauungen.getErgebnisSollverbauungsberechnung(), null, this.mSoftwarelogisticBCI);
        // If the conversion yields nothing, null is returned, so the match flag is lost in that
        // case.
        if (sollverbauungs != null && sollverbauungs.length >= 1) {
            final SollverbauungMatchWrapper sollverbauungMatchWrapper = new SollverbauungMatchWrapper(
                    sollverbauungs[0], ergebnisMatchVerbauungen.isMatch());
            return sollverbauungMatchWrapper;
        }
        return null;
    }
}
