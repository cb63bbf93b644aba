// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public class ErgebnisVorschauVerbauung extends Ergebnis {
  private Systemverbautabelle systemverbautabelle;
  public ErgebnisVorschauVerbauung(Systemverbautabelle systemverbautabelle) {
    this.systemverbautabelle = systemverbautabelle;
  }

  public ErgebnisVorschauVerbauung() {
  }

  public Systemverbautabelle getSystemverbautabelle() {
    return systemverbautabelle;
  }
}
