/*
 * Holds a pair of three-character codes and treats the pair as one six-character value. Both
 * setters, and so the constructor, reject any other length with a PSdZArgumentException, and a
 * null argument fails on length().
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class ZZZPPP {
  public ZZZPPP(final String pZZZ, final String pPPP) {
    setZZZ(pZZZ);
    setPPP(pPPP);
  }

  /**
   * For example, ZZZ "ABC" and PPP "123" give "ABC123".
   */
  public String getZZZPPP() {
    return this.mZZZ + this.mPPP;
  }

  public String getPPP() {
    return this.mPPP;
  }

  public void setPPP(final String pPPP) {
    if (pPPP.length() != 3) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.LENGTH_OF_P_PPP_MUST_BE_3);
    }
    this.mPPP = pPPP;
  }

  public String getZZZ() {
    return this.mZZZ;
  }

  public void setZZZ(final String pZZZ) {
    if (pZZZ.length() != 3) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.LENGTH_OF_P_ZZZ_MUST_BE_3);
    }
    this.mZZZ = pZZZ;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == null) {
      return false;
    } else if (!(o instanceof ZZZPPP)) {
      return false;
    }
    ZZZPPP other = (ZZZPPP) o;
    // Since both parts are exactly three characters, equal concatenations imply equal parts, which
    // keeps this consistent with hashCode.
    return other.getZZZPPP().equals(getZZZPPP());
  }

  @Override
  public int hashCode() {
    return this.mPPP.hashCode() ^ this.mZZZ.hashCode();
  }

  private String mPPP;
  private String mZZZ;
}
