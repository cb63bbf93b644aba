// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

/** Result of a query: error code 0 and the no-error text mean success. */
public abstract class Ergebnis {
  public static final String KEIN_FEHLER = "Es ist kein Fehler aufgetreten.";
  private int fehlerCode;
  private String fehlerText = KEIN_FEHLER;

  public int getFehlerCode() {
    return fehlerCode;
  }

  public String getFehlerText() {
    return fehlerText;
  }

  public boolean isOK() {
    return fehlerCode == 0;
  }

  public boolean isNOK() {
    return !isOK();
  }

  public void setFehler(int code, String text) {
    fehlerCode = code;
    fehlerText = text;
  }
}
