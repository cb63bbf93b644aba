// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

import java.io.File;

/** The evaluation logic over the knowledge base of the data folder given to {@link #start(File)}. */
public interface Auswertelogik {
  ErgebnisStart start(File wurzelverzeichnis);

  ErgebnisStop stop();

  ErgebnisVorschauVerbauung getBntnNamen(String baureihe, Systemverbautabelle svt);

  ErgebnisVorschauVerbauung berechneVorschauVerbauung(IStufe iStufe, Fahrzeugauftrag fa);

  ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt, Fahrzeugauftrag fa,
      IStufe zielIStufe, Randbedingung rb, Optimierungsparameter opt);

  ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt, Fahrzeugauftrag fa,
      IStufe zielIStufe, Randbedingung rb, Optimierungsparameter opt, boolean mitSVK);

  ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle svt, Fahrzeugauftrag fa,
      IStufe zielIStufe, Randbedingung rb, Optimierungsparameter opt, boolean mitSVK, boolean mitEABTTables);

  ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(Systemverbautabelle svt, IStufe istIStufe,
      Fahrzeugauftrag fa, IStufe zielIStufe, Randbedingung rb, Optimierungsparameter opt);

  ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(Systemverbautabelle svt, IStufe istIStufe,
      Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse[] das, Randbedingung rb, Optimierungsparameter opt,
      IStufe referenzIStufe);

  ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(Systemverbaukennung[] svks, IStufe zielIStufe);

  ErgebnisAbfrageIStufen getErkennbareIStufen(String baureihe);

  ErgebnisAbfrageIStufen getProgrammierbareIStufen(String baureihe);

  ErgebnisAbfrageCAFs getProgrammierbareCAFs(String baureihe);

  ErgebnisAbfrageBRV getBRVZuFahrzeugtyp(String fahrzeugtyp);

  ErgebnisAbfrageInstallationsinformation getInstallationsinformation();

  ErgebnisFlashLoeschroutine getFlashLoeschroutine(TechnischeEinheit te, String baureihe);

  ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] zielIStufen, int[] prozessklassen, String baureihe);

  ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufe(IStufe iStufe);

  ErgebnisSoftwareeinheiten getCodiereinheiten(String baureihe, TechnischeEinheit te, Diagnoseadresse da,
      String variante);

  ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse da);

  ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse da, Optimierungsparameter opt);

  ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse da);

  ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung svk, IStufe iStufeLast,
      Fahrzeugauftrag fa, IStufe zielIStufe, Diagnoseadresse da, Optimierungsparameter opt);

  ErgebnisSollverbauungsberechnung berechneSollverbauungRsu(Systemverbautabelle svtIst, IStufe iStufeBau,
      IStufe iStufeBasis, Fahrzeugauftrag faZiel, IStufe iStufeZiel, Randbedingung rb, Optimierungsparameter opt);

  ErgebnisUpdatehorizont getUpdatehorizont(IStufe iStufe);

  ErgebnisPotentielleCodiereinheiten berechnePotentielleCodiereinheiten(IStufe iStufeShip, Fahrzeugauftrag[] fas);

  ErgebnisMatchVerbauungen istverbauungMatchesSollverbauungGesamtflash(Systemverbautabelle svtIst, IStufe iStufeShip,
      Fahrzeugauftrag fa, IStufe iStufeLast);
}
