// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

/** The coding data units (CAFD) that can be programmed in a Baureihenverbund. */
public class ErgebnisAbfrageCAFs extends Ergebnis {
  private TechnischeEinheit[] cafs;

  public ErgebnisAbfrageCAFs(TechnischeEinheit[] cafs) {
    this.cafs = cafs;
  }

  public ErgebnisAbfrageCAFs() {
  }

  public TechnischeEinheit[] getCAFs() {
    return cafs;
  }
}
