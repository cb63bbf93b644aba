// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public class ErgebnisFlashLoeschroutine extends Ergebnis {
  private TechnischeEinheit flashroutine;
  private TechnischeEinheit loeschroutine;
  public ErgebnisFlashLoeschroutine(TechnischeEinheit loeschroutine, TechnischeEinheit flashroutine) {
    this.loeschroutine = loeschroutine;
    this.flashroutine = flashroutine;
  }

  public ErgebnisFlashLoeschroutine() {
  }

  public TechnischeEinheit getLoeschroutine() {
    return loeschroutine;
  }

  public TechnischeEinheit getFlashroutine() {
    return flashroutine;
  }
}
