// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public class ErgebnisPotentielleCodiereinheiten extends Ergebnis {
  private java.util.Map<Fahrzeugauftrag, Ergebnis> fahrzeugauftraegeNichtInOrdnung;
  private java.util.Map<Fahrzeugauftrag, CafdBtldMapping[]> fahrzeugauftraegeInOrdnung;
  public ErgebnisPotentielleCodiereinheiten(java.util.Map<Fahrzeugauftrag, CafdBtldMapping[]> fahrzeugauftraegeInOrdnung, java.util.Map<Fahrzeugauftrag, Ergebnis> fahrzeugauftraegeNichtInOrdnung) {
    this.fahrzeugauftraegeInOrdnung = fahrzeugauftraegeInOrdnung;
    this.fahrzeugauftraegeNichtInOrdnung = fahrzeugauftraegeNichtInOrdnung;
  }

  public ErgebnisPotentielleCodiereinheiten() {
  }

  public java.util.Map<Fahrzeugauftrag, CafdBtldMapping[]> getFahrzeugauftraegeInOrdnung() {
    return fahrzeugauftraegeInOrdnung;
  }

  public java.util.Map<Fahrzeugauftrag, Ergebnis> getFahrzeugauftraegeNichtInOrdnung() {
    return fahrzeugauftraegeNichtInOrdnung;
  }
}
