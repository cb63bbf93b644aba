// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public class ErgebnisAbfrageIStufen extends Ergebnis {
  private IStufe[] iStufen;
  public ErgebnisAbfrageIStufen(IStufe[] iStufen) {
    this.iStufen = iStufen;
  }

  public ErgebnisAbfrageIStufen() {
  }

  public IStufe[] getIStufen() {
    return iStufen;
  }
}
