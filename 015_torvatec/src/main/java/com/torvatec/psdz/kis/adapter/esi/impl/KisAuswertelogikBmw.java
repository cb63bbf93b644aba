/*
 * Implements the KIS evaluation contract by forwarding each call. start, stop and isAvailable go
 * to the inherited KisAuswertelogik methods through super, and every other method calls
 * getAuswertelogik(), passes its arguments in the same order and returns the result unchanged. No
 * argument is checked, converted or defaulted here, so nulls and array references reach the
 * delegate exactly as given. There is no try or catch, so exceptions from the delegate reach the
 * caller. getAuswertelogik() is called anew on each request, and nothing is cached in this class.
 */
package com.torvatec.psdz.kis.adapter.esi.impl;

import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.ErgebnisAbfrageBRV;
import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.ErgebnisAbfrageInstallationsinformation;
import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.ErgebnisAllSWEsForOneIStufe;
import com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen;
import com.torvatec.kis.v4.export.ErgebnisPotentielleCodiereinheiten;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.ErgebnisStart;
import com.torvatec.kis.v4.export.ErgebnisStop;
import com.torvatec.kis.v4.export.ErgebnisUpdatehorizont;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Optimierungsparameter;
import com.torvatec.kis.v4.export.Randbedingung;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.kis.adapter.esi.KisAuswertelogikESI;
import com.torvatec.psdz.kis.adapter.mapping.KISCondition;
import com.torvatec.psdz.kis.adapter.mapping.KISOPT;
import com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter;

import java.io.File;

/**
 * Implementation of {@link KisAuswertelogikESI} that delegates each call to the underlying evaluation logic.
 */
public class KisAuswertelogikBmw extends KisAuswertelogik implements KisAuswertelogikESI {

  @Override
  public ErgebnisVorschauVerbauung getBntnNamen(String comment, Systemverbautabelle svt) {
    // svt is the raw export Systemverbautabelle, not the adapter type that
    // berechneSollverbauungRsu uses.
    return getAuswertelogik().getBntnNamen(comment, svt);
  }

  @Override
  public ErgebnisVorschauVerbauung berechneVorschauVerbauung(IStufe iStufe, Fahrzeugauftrag fa) {
    return getAuswertelogik().berechneVorschauVerbauung(iStufe, fa);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt,
      Fahrzeugauftrag fa, IStufe iStufeSoll, Randbedingung randbedingung,
      Optimierungsparameter optimierungsparameter) {
    // This goes to the delegate's five-argument overload instead of the longer one with chosen
    // flag values, so the delegate decides how isAppList and isFiltered behave when they are
    // absent.
    return getAuswertelogik().berechneSollverbauungMontagefortschritt(svt, fa, iStufeSoll, randbedingung,
        optimierungsparameter);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt,
      Fahrzeugauftrag fa, IStufe iStufeSoll, Randbedingung randbedingung, Optimierungsparameter optimierungsparameter,
      boolean isAppList) {
    // Each overload maps to the delegate overload with the same parameters; isAppList passes
    // straight through.
    return getAuswertelogik().berechneSollverbauungMontagefortschritt(svt, fa, iStufeSoll, randbedingung,
        optimierungsparameter, isAppList);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt,
      Fahrzeugauftrag fa, IStufe iStufeSoll, Randbedingung randbedingung, Optimierungsparameter optimierungsparameter,
      boolean isAppList, boolean isFiltered) {
    // Both flags are forwarded as given; no combination is rejected here.
    return getAuswertelogik().berechneSollverbauungMontagefortschritt(svt, fa, iStufeSoll, randbedingung,
        optimierungsparameter, isAppList, isFiltered);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(Systemverbautabelle svt, IStufe iStufeSvt,
      Fahrzeugauftrag fa, IStufe iStufeSoll, Randbedingung rb, Optimierungsparameter parameter) {
    // iStufeSvt and iStufeSoll share a type, so the order here must match the delegate's
    // signature, because a swap would still compile.
    return getAuswertelogik().berechneSollverbauungGesamtflash(svt, iStufeSvt, fa, iStufeSoll, rb, parameter);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(Systemverbautabelle svt, IStufe iStufeSvt,
      Fahrzeugauftrag fa, IStufe iStufeSoll, Diagnoseadresse[] vecDiagAdr, Randbedingung randbedingung,
      Optimierungsparameter optimierungsparameter, IStufe iStufeLast) {
    // vecDiagAdr is handed over as the same array reference, so any change the delegate makes to
    // it is visible to the caller.
    return getAuswertelogik().berechneSollverbauungEinzelflash(svt, iStufeSvt, fa, iStufeSoll, vecDiagAdr, randbedingung,
        optimierungsparameter, iStufeLast);
  }

  @Override
  public ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(Systemverbaukennung[] vecSVerKennung,
      IStufe iStufeSvt) {
    return getAuswertelogik().berechneEinzelprogrammierung(vecSVerKennung, iStufeSvt);
  }

  @Override
  public ErgebnisAbfrageIStufen getErkennbareIStufen(String comment) {
    // The comment string is forwarded unchanged, as it is in getProgrammierbareIStufen and
    // getBRVZuFahrzeugtyp.
    return getAuswertelogik().getErkennbareIStufen(comment);
  }

  @Override
  public ErgebnisAbfrageIStufen getProgrammierbareIStufen(String comment) {
    return getAuswertelogik().getProgrammierbareIStufen(comment);
  }

  @Override
  public ErgebnisAbfrageBRV getBRVZuFahrzeugtyp(String comment) {
    return getAuswertelogik().getBRVZuFahrzeugtyp(comment);
  }

  @Override
  public ErgebnisAbfrageInstallationsinformation getInstallationsinformation() {
    return getAuswertelogik().getInstallationsinformation();
  }

  @Override
  public ErgebnisFlashLoeschroutine getFlashLoeschroutine(TechnischeEinheit technischeEinheit, String iStufeSoll) {
    // iStufeSoll stays a String, and no IStufe lookup happens here.
    return getAuswertelogik().getFlashLoeschroutine(technischeEinheit, iStufeSoll);
  }

  @Override
  public ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] vecIStufe, int[] vecTyp, String language) {
    // Both arrays are forwarded as the same references, not copied.
    return getAuswertelogik().getProgrammierbareSWEs(vecIStufe, vecTyp, language);
  }

  @Override
  public ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufe(IStufe iStufe) {
    return getAuswertelogik().getAllSWEsForOneIStufe(iStufe);
  }

  @Override
  public ErgebnisSoftwareeinheiten getCodiereinheiten(String istufe, TechnischeEinheit typTE,
      Diagnoseadresse diagnoseadresse, String fa) {
    return getAuswertelogik().getCodiereinheiten(istufe, typTE, diagnoseadresse, fa);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe iStufeShip, Diagnoseadresse da) {
    // The overload without Optimierungsparameter maps to the delegate's five-argument variant, so
    // no default parameter object is built here.
    return getAuswertelogik().berechneSollverbauungForDAWerk(svk, iStufeLast, fa, iStufeShip, da);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe iStufeShip, Diagnoseadresse da, Optimierungsparameter parameter) {
    return getAuswertelogik().berechneSollverbauungForDAWerk(svk, iStufeLast, fa, iStufeShip, da, parameter);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe iStufeShip, Diagnoseadresse da) {
    // Mirrors the DAWerk pair but calls the delegate's DAService methods, so a parameter added to
    // one pair needs the same change in the other.
    return getAuswertelogik().berechneSollverbauungForDAService(svk, iStufeLast, fa, iStufeShip, da);
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe iStufeShip, Diagnoseadresse da, Optimierungsparameter parameter) {
    return getAuswertelogik().berechneSollverbauungForDAService(svk, iStufeLast, fa, iStufeShip, da, parameter);
  }

  @Override
  public ErgebnisStart start(File parameterConfigDir) {
    // Goes to the inherited KisAuswertelogik.start instead of through getAuswertelogik(); stop and
    // isAvailable below take the same route.
    return super.start(parameterConfigDir);
  }

  @Override
  public ErgebnisStop stop() {
    return super.stop();
  }

  @Override
  public boolean isAvailable() {
    return super.isAvailable();
  }

  @Override
  public ErgebnisSollverbauungsberechnung berechneSollverbauungRsu(KisSystemverbautabelleAdapter svtIst,
      KisIStufe iStufeBau, KisIStufe iStufeBasis, KisFahrzeugauftrag fahrzeugauftragZiel, KisIStufe iStufeZiel,
      KISCondition rb, KISOPT optimierungsparameter) {
    // Unlike the other berechneSollverbauung methods, this receives the mapping package's adapter
    // types and passes them on without converting them to export types.
    return getAuswertelogik().berechneSollverbauungRsu(svtIst, iStufeBau, iStufeBasis, fahrzeugauftragZiel,
        iStufeZiel, rb, optimierungsparameter);
  }

  @Override
  public ErgebnisUpdatehorizont getUpdatehorizont(IStufe iStufeMot) {
    // The local variable only holds the delegate's result, which is returned unchanged.
    ErgebnisUpdatehorizont eUh = getAuswertelogik().getUpdatehorizont(iStufeMot);
    return eUh;
  }

  @Override
  public ErgebnisPotentielleCodiereinheiten berechnePotentielleCodiereinheiten(KisIStufe istufeShip,
      KisFahrzeugauftrag[] fahrzeugauftraege) {
    // The fahrzeugauftraege array is forwarded as the same reference, not copied.
    return getAuswertelogik().berechnePotentielleCodiereinheiten(istufeShip, fahrzeugauftraege);
  }

  @Override
  public ErgebnisMatchVerbauungen istverbauungMatchesSollverbauungGesamtflash(KisSystemverbautabelleAdapter svtIst,
      KisIStufe istufeShip, KisFahrzeugauftrag fahrzeugauftrag, KisIStufe istufeLast) {
    // istufeShip and istufeLast are both KisIStufe, so their order must match the delegate's
    // parameters exactly.
    return getAuswertelogik().istverbauungMatchesSollverbauungGesamtflash(svtIst, istufeShip, fahrzeugauftrag,
        istufeLast);
  }
}
