/*
 * Converts a KIS LogistischesTeil into the PSdZ one: each Lieferumfang becomes its toString text,
 * each Systemverbaukennung becomes an ECU built by KISSVK, and the TAIS number is copied.
 */
package com.torvatec.psdz.kis;

import com.torvatec.kis.export.Lieferumfang;
import com.torvatec.kis.export.Systemverbaukennung;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.svb.LogistischesTeil;

import java.util.ArrayList;
import java.util.List;

/**
 * Zuordnung der KIS- zu den PSdZ-Teilen.
 */
public class KISLT {

  /**
   * The private constructor leaves only the static factory in use.
   */
  private KISLT() {
  }

  public static LogistischesTeil createPSdZLogistischesTeil(com.torvatec.kis.export.LogistischesTeil kisLT, Connection pConnection) {
    List lumfar = new ArrayList();

    for (int k = 0; k < kisLT.getLieferumfaenge().length; k++) {
      Lieferumfang lieferumfang = kisLT.getLieferumfaenge()[k];
      lumfar.add(lieferumfang.toString());
    }

    List ecus = new ArrayList();
    for (int k = 0; k < kisLT.getSystemverbaukennungen().length; k++) {
      Systemverbaukennung systemverbaukennung = kisLT.getSystemverbaukennungen()[k];
      // Because each ECU is built through KISSVK.createPSdZECU, a missing BTLD-ID or an unmapped
      // base variant throws and aborts the whole part.
      ECU ecu = KISSVK.createPSdZECU(systemverbaukennung, pConnection);
      ecus.add(ecu);
    }
    return new LogistischesTeil((ECU[]) ecus.toArray(new ECU[ecus.size()]), (String[]) lumfar
        .toArray(new String[lumfar.size()]), kisLT.getSachnummerTAIS());
  }
}
