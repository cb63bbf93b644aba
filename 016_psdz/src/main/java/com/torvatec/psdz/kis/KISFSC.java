/*
 * Builds an FSCBestellInfo whose TAIS number list holds the number of each given FSC part, in
 * array order; an empty array yields an empty list.
 */
package com.torvatec.psdz.kis;

import com.torvatec.kis.export.FSCTeil;
import com.torvatec.psdz.api.data.svb.FSCBestellInfo;

/**
 * Erzeugt eine <code>FSCBestellInfo</code> aus den
 * TAIS-Sachnummern der KIS-FSC-Teile.
 */
public class KISFSC {
  public static FSCBestellInfo createFSC(FSCTeil[] pTeile) {
    FSCBestellInfo res = new FSCBestellInfo();
    for (int i = 0; i < pTeile.length; i++) {
      FSCTeil fscTeil = pTeile[i];
      res.getSachNrTAIS().add(fscTeil.getSachnummerTAIS());
    }
    return res;
  }
}
