/*
 * Adapts a PSdZ SGBMID to the KIS TechnischeEinheit interface, exposing its process class as a
 * numeric id and its versions as ints; createSGBMID goes the other way and builds a new SGBMID
 * from any TechnischeEinheit.
 */
package com.torvatec.psdz.kis;

import com.torvatec.kis.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * Implementierung des Interfaces <code>TechnischeEinheit</code>.
 */
public class KISTE implements TechnischeEinheit {

  private SGBMID mSGBMID = null;

  public KISTE(SGBMID pSGBMID) {
    if (pSGBMID == null) {
      throw new PSdZArgumentException("L_2_1", 201, "SGBMID must not be null", -1);
    }
    mSGBMID = pSGBMID;
  }

  public int getProzessKlasse() {
    return mSGBMID.getProcessClass().getId();
  }

  public String getNummer() {
    return mSGBMID.getID();
  }

  public int getHauptVersion() {
    return mSGBMID.getMainVersionAsInt();
  }

  public int getUnterVersion() {
    return mSGBMID.getSubVersionAsInt();
  }

  public int getPatchVersion() {
    return mSGBMID.getPatchVersionAsInt();
  }

  /**
   * The numeric process class is turned back into a ProcessClass through ProcessClass.parse; the
   * number and the main, sub and patch versions are each set from the matching getter.
   */
  public static SGBMID createSGBMID(TechnischeEinheit pTE) {
    SGBMID sgbmid = new SGBMID();
    sgbmid.setProcessClass(ProcessClass.parse(pTE.getProzessKlasse()));
    sgbmid.setID(pTE.getNummer());
    sgbmid.setMainVersion(pTE.getHauptVersion());
    sgbmid.setSubVersion(pTE.getUnterVersion());
    sgbmid.setPatchVersion(pTE.getPatchVersion());
    return sgbmid;
  }
}
