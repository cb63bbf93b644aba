package com.torvatec.psdz.kis;

import com.torvatec.kis.export.BNTNFragment;
import com.torvatec.kis.export.Randbedingung;

/**
 * Implementierung des Interfaces <code>Randbedingung</code>
 * ohne zu behaltende oder zu entfernende BNTN-Anteile.
 */
public class KISCondition implements Randbedingung {

  /**
   * Both fragment lists are always empty arrays, never null.
   */
  public BNTNFragment[] getZuBehaltendeBNTNAnteile() {
    return new BNTNFragment[0];
  }

  public BNTNFragment[] getZuEntfernendeBNTNAnteile() {
    return new BNTNFragment[0];
  }

}
