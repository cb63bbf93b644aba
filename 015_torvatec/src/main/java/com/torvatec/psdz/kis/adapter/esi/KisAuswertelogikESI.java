/*
 * Declares the registry contract for the KIS evaluation logic: the lifecycle calls isAvailable,
 * start and stop; queries for IStufe lists, BRV, SWEs and Codiereinheiten; and several
 * berechneSollverbauung variants built from an installation table or Systemverbaukennung, a
 * vehicle order, target IStufe values and optional Randbedingung and Optimierungsparameter. In
 * KisAuswertelogikBmw, start, stop and isAvailable go to the inherited KisAuswertelogik methods,
 * and every other method is forwarded to getAuswertelogik() with its result returned unchanged.
 * Most parameters are raw v4 export types, but berechneSollverbauungRsu,
 * berechnePotentielleCodiereinheiten and istverbauungMatchesSollverbauungGesamtflash take the
 * mapping package's adapter types instead.
 */
package com.torvatec.psdz.kis.adapter.esi;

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
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.esi.impl.KisAuswertelogikBmw;
import com.torvatec.psdz.kis.adapter.mapping.KISCondition;
import com.torvatec.psdz.kis.adapter.mapping.KISOPT;
import com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter;

import java.io.File;

/**
 * Registry service interface to the KIS evaluation logic, implemented by {@link KisAuswertelogikBmw}.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = KisAuswertelogikBmw.class)
public interface KisAuswertelogikESI {

  /**
   * The implementation answers this through the inherited KisAuswertelogik method rather than
   * through getAuswertelogik().
   */
  public boolean isAvailable();

  /**
   * Receives the parameter configuration directory, and the outcome comes back in the returned
   * ErgebnisStart.
   */
  public ErgebnisStart start(File parameterConfigDir);

  public ErgebnisStop stop();

  /**
   * The same free String comment argument also appears on getErkennbareIStufen,
   * getProgrammierbareIStufen and getBRVZuFahrzeugtyp.
   */
  public ErgebnisVorschauVerbauung getBntnNamen(String comment, Systemverbautabelle svt);

  public ErgebnisVorschauVerbauung berechneVorschauVerbauung(IStufe iStufe, Fahrzeugauftrag fa);

  /**
   * Shortest of three overloads; the implementation forwards it to the delegate's five-argument
   * variant, so any default for isAppList and isFiltered is chosen downstream.
   */
  public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt,
      Fahrzeugauftrag fa, IStufe iStufeSoll, Randbedingung randbedingung, Optimierungsparameter optimierungsparameter);

  /**
   * Adds isAppList; the next overload adds isFiltered on top of it.
   */
  public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt,
      Fahrzeugauftrag fa, IStufe iStufeSoll, Randbedingung randbedingung, Optimierungsparameter optimierungsparameter,
      boolean isAppList);

  public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt,
      Fahrzeugauftrag fa, IStufe iStufeSoll, Randbedingung randbedingung, Optimierungsparameter optimierungsparameter,
      boolean isAppList, boolean isFiltered);

  /**
   * Unlike the Montagefortschritt overloads, this takes a second IStufe, iStufeSvt, besides
   * iStufeSoll; both share a type, so a swapped order still compiles.
   */
  public ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(Systemverbautabelle svt,
      IStufe iStufeSvt, Fahrzeugauftrag fa, IStufe iStufeSoll, Randbedingung rb, Optimierungsparameter parameter);

  /**
   * Takes three IStufe parameters (iStufeSvt, iStufeSoll, iStufeLast) plus an array of
   * Diagnoseadresse values, so the argument order must be kept exactly.
   */
  public ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(Systemverbautabelle svt, IStufe iStufeSvt,
      Fahrzeugauftrag fa, IStufe iStufeSoll, Diagnoseadresse[] vecDiagAdr, Randbedingung randbedingung,
      Optimierungsparameter optimierungsparameter, IStufe iStufeLast);


  /**
   * Works from an array of Systemverbaukennung rather than a whole Systemverbautabelle.
   */
  public ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(Systemverbaukennung[] vecSVerKennung,
      IStufe iStufeSvt);

  public ErgebnisAbfrageIStufen getErkennbareIStufen(String comment);

  public ErgebnisAbfrageIStufen getProgrammierbareIStufen(String comment);

  public ErgebnisAbfrageBRV getBRVZuFahrzeugtyp(String comment);

  /**
   * Along with stop and isAvailable, one of only three methods without parameters.
   */
  public ErgebnisAbfrageInstallationsinformation getInstallationsinformation();

  /**
   * iStufeSoll is passed as a String here, not as an IStufe object.
   */
  public ErgebnisFlashLoeschroutine getFlashLoeschroutine(TechnischeEinheit technischeEinheit, String iStufeSoll);

  public ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] vecIStufe, int[] vecTyp, String language);

  public ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufe(IStufe iStufe);

  /**
   * istufe and fa are plain Strings, unlike the calculation methods that take IStufe and
   * Fahrzeugauftrag objects.
   */
  public ErgebnisSoftwareeinheiten getCodiereinheiten(String istufe, TechnischeEinheit typTE,
      Diagnoseadresse diagnoseadresse, String fa);

  /**
   * iStufeLast and iStufeShip are both IStufe, so swapping them compiles; the overload below adds
   * an Optimierungsparameter.
   */
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe iStufeShip, Diagnoseadresse da);

  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe iStufeShip, Diagnoseadresse da, Optimierungsparameter parameter);

  /**
   * Same parameter lists as the DAWerk pair, but the implementation calls the delegate's DAService
   * methods.
   */
  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe iStufeShip, Diagnoseadresse da);

  public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe iStufeShip, Diagnoseadresse da, Optimierungsparameter parameter);

  /**
   * Declared without public, but interface members are implicitly public, so it belongs to the
   * same contract as the others.
   */
  ErgebnisSollverbauungsberechnung berechneSollverbauungRsu(KisSystemverbautabelleAdapter svtIst, KisIStufe iStufeBau,
      KisIStufe iStufeBasis, KisFahrzeugauftrag fahrzeugauftragZiel, KisIStufe iStufeZiel, KISCondition rb,
      KISOPT optimierungsparameter);

  ErgebnisUpdatehorizont getUpdatehorizont(IStufe iStufeMot);

  /**
   * Takes several vehicle orders together with a single istufeShip in one call.
   */
  ErgebnisPotentielleCodiereinheiten berechnePotentielleCodiereinheiten(KisIStufe istufeShip,
      KisFahrzeugauftrag[] fahrzeugauftraege);

  /**
   * Compares the actual installation ({@code svtIst}) with the target installation derived from the given
   * I-Stufen and vehicle order.
   */
  ErgebnisMatchVerbauungen istverbauungMatchesSollverbauungGesamtflash(KisSystemverbautabelleAdapter svtIst,
      KisIStufe istufeShip, KisFahrzeugauftrag fahrzeugauftrag, KisIStufe istufeLast);
}
