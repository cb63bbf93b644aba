/*
 * Pairs an LH number with a library version to form one version value. Equality and hash code
 * cover both fields and accept nulls in either. A shared constant built from the two "not
 * available" constants marks an unknown version, and SWTECUInternal uses it as its default.
 */
package com.torvatec.psdz.programmer.spec.to.swt;

public final class SWTVersionInternal {
  private static final String SWTVERSION = "swtVersion";
  private static final String LHNUMBER = "lhNumber";
  private static final String SWTLIBVERSION = "swtLibVersion";

  public static final SWTVersionInternal SWT_VERSION_NOT_AVAILABLE = new SWTVersionInternal(
      LHNumberInternal.LH_NUMBER_NOT_AVAILABLE, SWTLibVersionInternal.SWT_LIB_VERSION_NOT_AVAILABLE);

  private SWTLibVersionInternal mSWTLibVersion;
  private LHNumberInternal mLHnumber;

  /**
   * Leaves both fields null; equals, hashCode and toString all accept that state.
   */
  public SWTVersionInternal() {
    super();
  }

  public SWTVersionInternal(LHNumberInternal pLHnumber, SWTLibVersionInternal pSWTLibVersion) {
    super();
    this.mLHnumber = pLHnumber;
    this.mSWTLibVersion = pSWTLibVersion;
  }

  public SWTLibVersionInternal getSWTLibVersion() {
    return mSWTLibVersion;
  }

  public void setSWTLibVersion(SWTLibVersionInternal pSWTLibVersion) {
    this.mSWTLibVersion = pSWTLibVersion;
  }

  public LHNumberInternal getLHnumber() {
    return mLHnumber;
  }

  public void setLHnumber(LHNumberInternal pLHnumber) {
    this.mLHnumber = pLHnumber;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null field adds 0, so two instances with both fields null hash alike.
    result = prime * result + ((mLHnumber == null) ? 0 : mLHnumber.hashCode());
    result = prime * result + ((mSWTLibVersion == null) ? 0 : mSWTLibVersion.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (!(obj instanceof SWTVersionInternal)) return false;
    SWTVersionInternal other = (SWTVersionInternal) obj;
    // Two nulls count as equal here, and a null never equals a non-null value; the same rule
    // applies to the library version below.
    if (mLHnumber == null) {
      if (other.mLHnumber != null) return false;
    } else if (!mLHnumber.equals(other.mLHnumber)) return false;
    if (mSWTLibVersion == null) {
      if (other.mSWTLibVersion != null) return false;
    } else if (!mSWTLibVersion.equals(other.mSWTLibVersion)) return false;
    return true;
  }

  @Override
  public String toString() {
    // A null field shows up as "null" in the text because StringBuilder.append prints null
    // references that way.
    return new StringBuilder("SWTVersion [mSWTLibVersion=").append(this.mSWTLibVersion)
        .append(", mLHnumber=").append(this.mLHnumber).append("]").toString();
  }
}
