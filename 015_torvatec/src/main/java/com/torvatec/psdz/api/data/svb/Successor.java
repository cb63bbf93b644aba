/*
 * Extends ECUVariantInstance with an SVT fixed at construction; the constructor hands pSachNrTAIS,
 * pNameTAIS and pTyp to the superclass, then sets the BestellTeil and the LogistischesTeil through
 * inherited setters.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SVT;

import javax.annotation.Nonnull;

public class Successor extends ECUVariantInstance {

  private final SVT mSVT;

  public Successor(@Nonnull String pSachNrTAIS, @Nonnull String pNameTAIS, int pTyp,
      @Nonnull BestellTeil pBT, LogistischesTeil anlieferteil, @Nonnull SVT pSVT) {
    super(pSachNrTAIS, pNameTAIS, pTyp);
    this.mSVT = pSVT;
    setBestellbaresTeil(pBT);
    setAnlieferteil(anlieferteil);
  }

  public SVT getSVT() {
    return mSVT;
  }

  @Override
  public String toString() {
    return "Successor [mSVT=" + mSVT + ", " + super.toString() + "]";
  }
}
