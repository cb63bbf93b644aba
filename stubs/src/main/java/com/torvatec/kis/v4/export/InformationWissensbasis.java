// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

/** Facts about one loaded knowledge base. */
public interface InformationWissensbasis {
  String getBaureihenverbund();

  int getHauptVersion();

  int getUnterVersion();

  int getPatchVersion();

  String getVerwendungskennzeichen();

  java.util.Date getAusleitdatum();

  String getNameInitiator();

  String getStatusWert();

  String getStatusKommentar();

  int getIStufenAnzahl();

  int getIStufenAnzahlProgrammierbar();
}
