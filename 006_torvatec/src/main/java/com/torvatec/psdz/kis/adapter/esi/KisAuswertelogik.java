/*
 * Adapts the KIS Auswertelogik service to the KisAuswertelogikESI interface by forwarding each
 * call to a delegate that is fetched once from the KIS Registry at construction. When that lookup
 * fails, the failure is logged and the delegate stays null for the object's lifetime, and
 * isAvailable() then returns false. Only start and stop check for this case and return null. Every
 * other method calls the delegate directly, so callers must check isAvailable() before using them.
 * Arguments and results pass through unchanged, with no caching or conversion.
 */
package com.torvatec.psdz.kis.adapter.esi;

import com.torvatec.kis.v4.export.Auswertelogik;
import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.ErgebnisAbfrageBRV;
import com.torvatec.kis.v4.export.ErgebnisAbfrageCAFs;
import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.ErgebnisAbfrageInstallationsinformation;
import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.v4.export.ErgebnisKerfaHistorie;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.ErgebnisStart;
import com.torvatec.kis.v4.export.ErgebnisStop;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Optimierungsparameter;
import com.torvatec.kis.v4.export.Randbedingung;
import com.torvatec.kis.v4.export.Registry;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Implementation for interface KisAuswertelogikESI.
 */
public class KisAuswertelogik implements KisAuswertelogikESI {

    /**
     * Logger element.
     */
    private static Logger sLogger = LoggerFactory.create();

    /**
     * Set once by the constructor from getAuswertelogik() and never changed afterwards; null means
     * no KIS service could be obtained.
     */
    private final Auswertelogik mAuswertelogik;

    /**
     * Looks up the Auswertelogik implementation in the KIS Registry singleton and casts it. Any
     * failure, including a failed cast, is caught and turned into a null return, so the
     * constructor does not fail because of the lookup.
     */
    private static Auswertelogik getAuswertelogik() {
        try {
            return (Auswertelogik) Registry.getInstance().get(Auswertelogik.class);
        } catch (final IllegalStateException e) {
            sLogger.debug("cannot access kis: " + e.getMessage()
                    + ". This is only reasonable, if it happens during the first PDX import."
                    + " Otherwise the import directory might be broken.");
        } catch (final Throwable t) {
            sLogger.warn("exception: " + t, t);
        }
        return null;
    }

    public KisAuswertelogik() {
        this.mAuswertelogik = getAuswertelogik();
        // A missing delegate is logged here once, and again on each later start or stop call.
        if (this.mAuswertelogik == null) {
            sLogger.info("no kis available");
        }
    }

    @Override
    public ErgebnisStart start(File wurzelverzeichnis) {
        // Guarded: without a delegate this returns null rather than throwing, so callers must
        // handle a null ErgebnisStart.
        if (this.mAuswertelogik == null) {
            sLogger.info("no kis available");
            return null;
        }
        return this.mAuswertelogik.start(wurzelverzeichnis);
    }

    @Override
    public ErgebnisStop stop() {
        // Same guard as start; without a delegate the call only logs and returns null.
        if (this.mAuswertelogik == null) {
            sLogger.info("no kis available");
            return null;
        }
        return this.mAuswertelogik.stop();
    }

    /**
     * From here on no method checks for a missing delegate, so with isAvailable() false each call
     * throws a NullPointerException.
     */
    @Override
    public ErgebnisVorschauVerbauung getBntnNamen(String baureihe,
            Systemverbautabelle systemVerbauKennungsTabelle) {
        return this.mAuswertelogik.getBntnNamen(baureihe, systemVerbauKennungsTabelle);
    }

    @Override
    public ErgebnisVorschauVerbauung berechneVorschauVerbauung(IStufe iStufe,
            Fahrzeugauftrag fahrzeugauftrag) {
        return this.mAuswertelogik.berechneVorschauVerbauung(iStufe, fahrzeugauftrag);
    }

    /**
     * Three overloads of this calculation follow, each adding one flag to the previous argument
     * list. Each passes its own arguments to the matching delegate overload, so any values for the
     * omitted flags are chosen by the delegate, not here.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
            Systemverbautabelle istSystemverbaukennungsTabelle, Fahrzeugauftrag fahrzeugauftrag,
            IStufe zielIStufe, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter) {
        return this.mAuswertelogik.berechneSollverbauungMontagefortschritt(
                istSystemverbaukennungsTabelle, fahrzeugauftrag, zielIStufe, randbedingung,
                optimierungsparameter);
    }

    /**
     * Adds softwarehistorieBeruecksichtigen and forwards it unchanged along with the five shared
     * arguments.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
            Systemverbautabelle istSystemverbaukennungsTabelle, Fahrzeugauftrag fahrzeugauftrag,
            IStufe zielIStufe, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter, boolean softwarehistorieBeruecksichtigen) {
        return this.mAuswertelogik.berechneSollverbauungMontagefortschritt(
                istSystemverbaukennungsTabelle, fahrzeugauftrag, zielIStufe, randbedingung,
                optimierungsparameter, softwarehistorieBeruecksichtigen);
    }

    /**
     * Adds iStufeAusSollverbauungBerechnen on top of the previous overload; both booleans are
     * passed straight through.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
            Systemverbautabelle istSystemverbaukennungsTabelle, Fahrzeugauftrag fahrzeugauftrag,
            IStufe zielIStufe, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter, boolean softwarehistorieBeruecksichtigen,
            boolean iStufeAusSollverbauungBerechnen) {
        return this.mAuswertelogik.berechneSollverbauungMontagefortschritt(
                istSystemverbaukennungsTabelle, fahrzeugauftrag, zielIStufe, randbedingung,
                optimierungsparameter, softwarehistorieBeruecksichtigen,
                iStufeAusSollverbauungBerechnen);
    }

    /**
     * Takes both an actual and a target IStufe in addition to the installed system table, and
     * forwards all six arguments in the same order.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(
            Systemverbautabelle istSystemverbaukennungsTabelle, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter) {
        return this.mAuswertelogik.berechneSollverbauungGesamtflash(istSystemverbaukennungsTabelle,
                istIStufe, fahrzeugauftrag, zielIStufe, randbedingung, optimierungsparameter);
    }

    /**
     * The diagnostic address array and the reference IStufe are handed over as given; null or
     * empty arrays are not checked here.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(
            Systemverbautabelle istSystemverbaukennungsTabelle, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe,
            Diagnoseadresse[] zielIstufenDiagnoseadressen, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter, IStufe referenzIstufe) {
        return this.mAuswertelogik.berechneSollverbauungEinzelflash(
                istSystemverbaukennungsTabelle, istIStufe, fahrzeugauftrag, zielIStufe,
                zielIstufenDiagnoseadressen, randbedingung, optimierungsparameter, referenzIstufe);
    }

    /**
     * Passes the same array reference to the delegate; this adapter makes no copy.
     */
    @Override
    public ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(
            Systemverbaukennung[] systemVerbauKennungen, IStufe zielIStufe) {
        return this.mAuswertelogik.berechneEinzelprogrammierung(systemVerbauKennungen, zielIStufe);
    }

    /**
     * The two IStufe queries differ only in the delegate method they call; both take just the
     * baureihe string.
     */
    @Override
    public ErgebnisAbfrageIStufen getErkennbareIStufen(String baureihe) {
        return this.mAuswertelogik.getErkennbareIStufen(baureihe);
    }

    @Override
    public ErgebnisAbfrageIStufen getProgrammierbareIStufen(String baureihe) {
        return this.mAuswertelogik.getProgrammierbareIStufen(baureihe);
    }

    @Override
    public ErgebnisAbfrageBRV getBRVZuFahrzeugtyp(String fahrzeugtyp) {
        return this.mAuswertelogik.getBRVZuFahrzeugtyp(fahrzeugtyp);
    }

    /**
     * Takes no arguments, but still requires a delegate.
     */
    @Override
    public ErgebnisAbfrageInstallationsinformation getInstallationsinformation() {
        return this.mAuswertelogik.getInstallationsinformation();
    }

    @Override
    public ErgebnisFlashLoeschroutine getFlashLoeschroutine(TechnischeEinheit technischeEinheit,
            String baureihe) {
        return this.mAuswertelogik.getFlashLoeschroutine(technischeEinheit, baureihe);
    }

    /**
     * Both arrays go to the delegate untouched; the adapter neither compares their lengths nor
     * checks them for null.
     */
    @Override
    public ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] zielIStufen, int[] infoObjektIds,
            String baureihe) {
        return this.mAuswertelogik.getProgrammierbareSWEs(zielIStufen, infoObjektIds, baureihe);
    }

    @Override
    public ErgebnisKerfaHistorie berechneKerfaHistorie(
            Systemverbautabelle istSystemverbaukennungsTabelle, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe,
            Systemverbautabelle sollSystemverbaukennungsTabelle) {
        return this.mAuswertelogik.berechneKerfaHistorie(istSystemverbaukennungsTabelle, istIStufe,
                fahrzeugauftrag, zielIStufe, sollSystemverbaukennungsTabelle);
    }

    @Override
    public ErgebnisAbfrageCAFs getProgrammierbareCAFs(String baureihe) {
        return this.mAuswertelogik.getProgrammierbareCAFs(baureihe);
    }

    /**
     * All four lookup keys are forwarded in order; sgbdAdresse and sgbdVariante are not validated
     * here.
     */
    @Override
    public ErgebnisSoftwareeinheiten getCodiereinheiten(String baureihe,
            TechnischeEinheit technischeEinheit, Diagnoseadresse sgbdAdresse, String sgbdVariante) {
        return this.mAuswertelogik.getCodiereinheiten(baureihe, technischeEinheit, sgbdAdresse,
                sgbdVariante);
    }

    /**
     * packlistenNummer is passed on as a raw int with no range check.
     */
    @Override
    public ErgebnisSoftwareeinheiten getPacklistenSWEs(IStufe zielIStufe, int packlistenNummer) {
        return this.mAuswertelogik.getPacklistenSWEs(zielIStufe, packlistenNummer);
    }

    /**
     * The DAWerk and DAService pairs follow the same pattern: the shorter overload omits
     * Optimierungsparameter and calls the delegate's shorter overload rather than supplying a
     * default itself.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(
            Systemverbaukennung werkSystemVerbauKennung, IStufe werkIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagnoseadresse) {
        return this.mAuswertelogik.berechneSollverbauungForDAWerk(werkSystemVerbauKennung,
                werkIStufe, fahrzeugauftrag, zielIStufe, diagnoseadresse);
    }

    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(
            Systemverbaukennung werkSystemVerbauKennung, IStufe werkIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagnoseadresse,
            Optimierungsparameter optimierungsparameter) {
        return this.mAuswertelogik.berechneSollverbauungForDAWerk(werkSystemVerbauKennung,
                werkIStufe, fahrzeugauftrag, zielIStufe, diagnoseadresse, optimierungsparameter);
    }

    /**
     * Same argument shape as the DAWerk variant, but the second argument is named as an actual
     * IStufe and is routed to the service calculation.
     */
    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(
            Systemverbaukennung werkSystemVerbauKennung, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagnoseadresse) {
        return this.mAuswertelogik.berechneSollverbauungForDAService(werkSystemVerbauKennung,
                istIStufe, fahrzeugauftrag, zielIStufe, diagnoseadresse);
    }

    @Override
    public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(
            Systemverbaukennung werkSystemVerbauKennung, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagnoseadresse,
            Optimierungsparameter optimierungsparameter) {
        return this.mAuswertelogik.berechneSollverbauungForDAService(werkSystemVerbauKennung,
                istIStufe, fahrzeugauftrag, zielIStufe, diagnoseadresse, optimierungsparameter);
    }

    /**
     * The only availability test: true exactly when the constructor's registry lookup produced a
     * delegate. Because the field is final, the answer never changes for this instance.
     */
    @Override
    public boolean isAvailable() {
        return this.mAuswertelogik != null;
    }

}
