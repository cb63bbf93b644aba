/*
 * Adapts a PSdZ FA to the KIS Fahrzeugauftrag interface by passing each getter on to the wrapped
 * FA; the word getters copy FA lists into new String arrays.
 */
package com.torvatec.psdz.kis;

import com.torvatec.kis.export.Fahrzeugauftrag;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * Implementierung des Interfaces <code>Fahrzeugauftrag</code>.
 */
public class KISFA implements Fahrzeugauftrag {

  private FA mFA = null;

  private static final String[] STRING_ARRAY = new String[0];

  /**
   * Rejects null up front, so the getters can use mFA without checks.
   */
  public KISFA(FA pFA) {
    if (pFA == null) {
      throw new PSdZArgumentException("L_2_1", 288, "FA must not be null", -1);
    }
    mFA = pFA;
  }

  public String getTypschluessel() {
    return mFA.getType();
  }

  public String getBaustand() {
    return mFA.getZeitkriterium();
  }

  public String getEntwicklungsbaureihe() {
    return mFA.getEntwicklungsbaureihe();
  }

  public String getLackCode() {
    return mFA.getLackcode();
  }

  public String getPolsterCode() {
    return mFA.getPolstercode();
  }

  /**
   * toArray with the shared empty array allocates a new array of the list's size, so STRING_ARRAY
   * itself is never filled; every element must be a String or the store into the array fails.
   */
  public String[] getEWorte() {
    List eWordList = mFA.getEWords();
    return (String[]) eWordList.toArray(STRING_ARRAY);
  }

  public String[] getKWorte() {
      List hoWordList = mFA.getHOWords();
      return (String[]) hoWordList.toArray(STRING_ARRAY);
  }

  public String[] getSALAPA() {
      List salapaList = mFA.getSALAPAs();
      return (String[]) salapaList.toArray(STRING_ARRAY);
  }
}
