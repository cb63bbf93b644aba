// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public class ErgebnisAbfrageSWEs extends Ergebnis {
  private Systemverbaukennung[] programmierbareSWEs;
  public ErgebnisAbfrageSWEs(Systemverbaukennung[] programmierbareSWEs) {
    this.programmierbareSWEs = programmierbareSWEs;
  }

  public ErgebnisAbfrageSWEs() {
  }

  public Systemverbaukennung[] getProgrammierbareSWEs() {
    return programmierbareSWEs;
  }
}
