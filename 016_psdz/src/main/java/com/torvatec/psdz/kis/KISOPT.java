/*
 * Supplies fixed KIS optimisation settings: at most one result, extended validity on, and the
 * other three switches off or zero; only the usage flag depends on the constructor argument.
 */
package com.torvatec.psdz.kis;

import com.torvatec.kis.export.Optimierungsparameter;

/**
 * Implementierung des Interfaces <code>Optimierungsparameter</code>.
 */
public class KISOPT implements Optimierungsparameter {
  private boolean mExtendedOperation = false;

  public KISOPT(boolean pExtendedOperation) {
    mExtendedOperation = pExtendedOperation;
  }

  public int getMaximaleErgebnisanzahl() {
    return 1;
  }

  /**
   * Extended operation gives 1, otherwise 2.
   */
  public int getVerwendungskennzeichen() {
    return mExtendedOperation ? 1 : 2;
  }
  
  public boolean isVerlaengerteGueltigkeit() {
    return true;
  }

  public boolean isAltteilteaufbrauch() {
    return false;
  }

  public boolean isVariantenreduzierung() {
    return false;
  }

  public int getMaximaleLaufzeit() {
    return 0;
  }

}
