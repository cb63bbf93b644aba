// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

public class ErgebnisSoftwareeinheiten extends Ergebnis {
  private SoftwareZuIStufe[] softwareZuIStufe;
  public ErgebnisSoftwareeinheiten(SoftwareZuIStufe[] softwareZuIStufe) {
    this.softwareZuIStufe = softwareZuIStufe;
  }

  public ErgebnisSoftwareeinheiten() {
  }

  public SoftwareZuIStufe[] getSoftwareZuIStufe() {
    return softwareZuIStufe;
  }
}
