/*
 * Declares the calls the rest of the program makes to the KIS evaluation logic: startup and
 * shutdown on a root directory, an availability check, IStufe and software-unit queries, and
 * several target-configuration calculations. The annotation names KisAuswertelogik as the
 * implementor; it fetches the real KIS service once and forwards every method to it. Callers are
 * expected to test isAvailable() first, since in that implementation only start and stop tolerate
 * a missing service.
 */
package com.torvatec.psdz.kis.adapter.esi;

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
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;

/**
 * Registers KisAuswertelogik as the implementing class, in the DEFAULT service scope.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = KisAuswertelogik.class)
public interface KisAuswertelogikESI {

    /**
     * In KisAuswertelogik this is false when the registry lookup failed at construction, and it
     * stays false for that instance.
     */
    boolean isAvailable();

    /**
     * Returns null, without throwing, when no KIS is available; otherwise the result comes from
     * the service started on wurzelverzeichnis.
     */
    ErgebnisStart start(File wurzelverzeichnis);

    /**
     * Like start, returns null instead of throwing when no KIS is available.
     */
    ErgebnisStop stop();

    /**
     * Requires isAvailable(); in KisAuswertelogik this method and every method after it fails with
     * a NullPointerException when no KIS was found.
     */
    ErgebnisVorschauVerbauung getBntnNamen(String baureihe,
            Systemverbautabelle systemVerbauKennungsTabelle);

    ErgebnisVorschauVerbauung berechneVorschauVerbauung(IStufe iStufe,
            Fahrzeugauftrag fahrzeugauftrag);

    /**
     * The three Montagefortschritt overloads share their first five parameters; each longer one
     * adds one boolean, which the implementation passes on unchanged.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
            Systemverbautabelle istSystemverbaukennungsTabelle, Fahrzeugauftrag fahrzeugauftrag,
            IStufe zielIStufe, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter);

    ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
            Systemverbautabelle istSystemverbaukennungsTabelle, Fahrzeugauftrag fahrzeugauftrag,
            IStufe zielIStufe, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter, boolean softwarehistorieBeruecksichtigen);

    ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
            Systemverbautabelle istSystemverbaukennungsTabelle, Fahrzeugauftrag fahrzeugauftrag,
            IStufe zielIStufe, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter, boolean softwarehistorieBeruecksichtigen,
            boolean iStufeAusSollverbauungBerechnen);

    /**
     * Unlike Montagefortschritt, takes the actual IStufe as well as the target one.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(
            Systemverbautabelle istSystemverbaukennungsTabelle, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter);

    /**
     * The longest signature adds an array of Diagnoseadresse values and a reference IStufe after
     * the target IStufe; the shown implementation checks neither.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(
            Systemverbautabelle istSystemverbaukennungsTabelle, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe,
            Diagnoseadresse[] zielIstufenDiagnoseadressen, Randbedingung randbedingung,
            Optimierungsparameter optimierungsparameter, IStufe referenzIstufe);

    ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(
            Systemverbaukennung[] systemVerbauKennungen, IStufe zielIStufe);

    ErgebnisAbfrageIStufen getErkennbareIStufen(String baureihe);

    ErgebnisAbfrageIStufen getProgrammierbareIStufen(String baureihe);

    ErgebnisAbfrageBRV getBRVZuFahrzeugtyp(String fahrzeugtyp);

    ErgebnisAbfrageInstallationsinformation getInstallationsinformation();

    ErgebnisFlashLoeschroutine getFlashLoeschroutine(TechnischeEinheit technischeEinheit,
            String baureihe);

    /**
     * The IStufe and int arrays are separate parameters with no declared relation between their
     * lengths.
     */
    ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] zielIStufen, int[] infoObjektIds,
            String baureihe);

    ErgebnisKerfaHistorie berechneKerfaHistorie(
            Systemverbautabelle istSystemverbaukennungsTabelle, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe,
            Systemverbautabelle sollSystemverbaukennungsTabelle);

    ErgebnisAbfrageCAFs getProgrammierbareCAFs(String baureihe);

    ErgebnisSoftwareeinheiten getCodiereinheiten(String baureihe,
            TechnischeEinheit technischeEinheit, Diagnoseadresse sgbdAdresse, String sgbdVariante);

    /**
     * packlistenNummer is a plain int; no range is enforced at this level.
     */
    ErgebnisSoftwareeinheiten getPacklistenSWEs(IStufe zielIStufe, int packlistenNummer);

    /**
     * Each DA pair offers a form without and a form with Optimierungsparameter; in
     * KisAuswertelogik the shorter form does not supply a default itself but calls the delegate's
     * shorter overload.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(
            Systemverbaukennung werkSystemVerbauKennung, IStufe werkIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagnoseadresse);

    ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(
            Systemverbaukennung werkSystemVerbauKennung, IStufe werkIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagnoseadresse,
            Optimierungsparameter optimierungsparameter);

    /**
     * The service variant mirrors the werk variant's parameters, with the second IStufe named as
     * an actual rather than a werk IStufe.
     */
    ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(
            Systemverbaukennung werkSystemVerbauKennung, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagnoseadresse);

    ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(
            Systemverbaukennung werkSystemVerbauKennung, IStufe istIStufe,
            Fahrzeugauftrag fahrzeugauftrag, IStufe zielIStufe, Diagnoseadresse diagnoseadresse,
            Optimierungsparameter optimierungsparameter);
}
