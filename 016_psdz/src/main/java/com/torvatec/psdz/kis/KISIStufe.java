/*
 * Wraps a non-null IStufe string for KIS and returns it unchanged as the identifier; a null
 * argument raises PSdZArgumentException at construction.
 */
package com.torvatec.psdz.kis;

import com.torvatec.kis.export.IStufe;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * Implementierung des Interfaces <code>IStufe</code>.
 */
public class KISIStufe implements IStufe {

  private String mIStufe = null;

  public KISIStufe(String pIStufe) {
    if (pIStufe == null) {
      throw new PSdZArgumentException("L_2_1", 334, "IStufe must not be null", -1);
    }
    mIStufe = pIStufe;
  }

  public String getBezeichner() {
    return mIStufe;
  }

}
