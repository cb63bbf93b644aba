/*
 * Maps a PSdZ SVT to the KIS Systemverbautabelle by wrapping each ECU in a KISSVK, and builds a
 * new SVT from a KIS table through createPSdZSVT.
 */
package com.torvatec.psdz.kis;

import com.torvatec.kis.export.Systemverbaukennung;
import com.torvatec.kis.export.Systemverbautabelle;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implementierung des Interfaces <code>Systemverbautabelle</code>.
 */
public class KISSVT implements Systemverbautabelle {

  private static final Logger sLogger = Logger.getLogger(KISSVT.class);

  private SVT mSVT = null;

  public KISSVT(SVT pSVT) {
    if (pSVT == null) {
      throw new PSdZArgumentException("L_2_1", 227, "SVT must not be null", -1);
    }
    mSVT = pSVT;
  }

  public Systemverbaukennung[] getSystemverbaukennungen() {
    List ecus = mSVT.getECUs();
    int n = ecus.size();
    Systemverbaukennung[] back = new KISSVK[n];
    for (int i = 0; i < n; i++) {
      ECU ecu = (ECU) ecus.get(i);
      back[i] = new KISSVK(ecu);
    }
    return back;
  }

  /**
   * ECUs are added in the order of the KIS entries; since KISSVK.createPSdZECU throws when it
   * finds no BTLD-ID or base variant, one bad entry ends the conversion and no partial SVT is
   * returned.
   */
  public static SVT createPSdZSVT(Systemverbautabelle pKISSVT, Connection pConnection) {
    SVT back = new SVT();
    Systemverbaukennung[] svks = pKISSVT.getSystemverbaukennungen();
    for (int i = 0; i < svks.length; i++) {
      Systemverbaukennung svk = svks[i];
      ECU ecu = KISSVK.createPSdZECU(svk, pConnection);
      back.getECUs().add(ecu);
    }
    return back;
  }

}
