// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public class ErgebnisEinzelprogrammierung extends Ergebnis {
  private BNTNVarianteInstanz[] bNTNVarianteInstanzen;
  public ErgebnisEinzelprogrammierung(BNTNVarianteInstanz[] bNTNVarianteInstanzen) {
    this.bNTNVarianteInstanzen = bNTNVarianteInstanzen;
  }

  public ErgebnisEinzelprogrammierung() {
  }

  public BNTNVarianteInstanz[] getBNTNVarianteInstanzen() {
    return bNTNVarianteInstanzen;
  }
}
