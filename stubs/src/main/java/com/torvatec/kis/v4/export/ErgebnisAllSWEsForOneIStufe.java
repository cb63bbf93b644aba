// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public class ErgebnisAllSWEsForOneIStufe extends Ergebnis {
  private Systemverbaukennung[] sWEs;
  public ErgebnisAllSWEsForOneIStufe(Systemverbaukennung[] sWEs) {
    this.sWEs = sWEs;
  }

  public ErgebnisAllSWEsForOneIStufe() {
  }

  public Systemverbaukennung[] getSWEs() {
    return sWEs;
  }
}
