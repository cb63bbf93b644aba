// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

/** Version of the library and the knowledge bases it has loaded. */
public class ErgebnisAbfrageInstallationsinformation extends Ergebnis {
  private final String version;
  private final InformationWissensbasis[] infosWissensbasen;

  public ErgebnisAbfrageInstallationsinformation(String version, InformationWissensbasis[] infosWissensbasen) {
    this.version = version;
    this.infosWissensbasen = infosWissensbasen;
  }

  private int teil(int i) {
    String[] p = version.split("\\.");
    return i < p.length ? Integer.parseInt(p[i]) : 0;
  }

  public int getALHauptVersion() {
    return teil(0);
  }

  public int getALUnterVersion() {
    return teil(1);
  }

  public int getALPatchVersion() {
    return teil(2);
  }

  public String getALDatum() {
    return WissensbasisAuswertelogik.DATUM;
  }

  public InformationWissensbasis[] getInfosWissensbasen() {
    return infosWissensbasen;
  }
}
