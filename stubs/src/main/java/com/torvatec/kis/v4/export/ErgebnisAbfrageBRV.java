// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public class ErgebnisAbfrageBRV extends Ergebnis {
  private String bRV;
  public ErgebnisAbfrageBRV(String bRV) {
    this.bRV = bRV;
  }

  public ErgebnisAbfrageBRV() {
  }

  public String getBRV() {
    return bRV;
  }
}
