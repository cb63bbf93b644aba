// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

/** Whether the actual installation matches the target one, with the target calculation. */
public class ErgebnisMatchVerbauungen extends Ergebnis {
  private final boolean match;
  private final ErgebnisSollverbauungsberechnung ergebnisSollverbauungsberechnung;

  public ErgebnisMatchVerbauungen(boolean match, ErgebnisSollverbauungsberechnung ergebnisSollverbauungsberechnung) {
    this.match = match;
    this.ergebnisSollverbauungsberechnung = ergebnisSollverbauungsberechnung;
  }

  public boolean isMatch() {
    return match;
  }

  public ErgebnisSollverbauungsberechnung getErgebnisSollverbauungsberechnung() {
    return ergebnisSollverbauungsberechnung;
  }
}
