/*
 * Represents a four-part version number (major, minor, patch, index) with ordering, equality and
 * two text forms. compareTo orders versions part by part through an int array built in fixed
 * order. equals is defined through compareTo, and hashCode mixes the same four fields, so equal
 * versions hash alike. Both string forms join the parts with "-".
 */
package com.torvatec.psdz.programmer.spec.to.swt;

public final class SWTLibVersionInternal implements Comparable<SWTLibVersionInternal> {
  private static final int VERSION_NOT_AVAILABLE = 0;
  private static final String SEPARATOR = "-";
  /**
   * All four parts are 0; it serves as the "not available" value, for example inside
   * SWTVersionInternal.SWT_VERSION_NOT_AVAILABLE.
   */
  public static final SWTLibVersionInternal SWT_LIB_VERSION_NOT_AVAILABLE =
      new SWTLibVersionInternal(VERSION_NOT_AVAILABLE, VERSION_NOT_AVAILABLE, VERSION_NOT_AVAILABLE,
          VERSION_NOT_AVAILABLE);
  private int mMajorVersion;
  private int mMinorVersion;
  private int mPatchNumber;
  private int mIndex;

  public SWTLibVersionInternal() {
    super();
  }

  public SWTLibVersionInternal(int pMajorVersion, int pMinorVersion, int pPatchNumber,
      int pIndex) {
    super();
    this.mMajorVersion = pMajorVersion;
    this.mMinorVersion = pMinorVersion;
    this.mPatchNumber = pPatchNumber;
    this.mIndex = pIndex;
  }

  public int getMajorVersion() {
    return mMajorVersion;
  }

  public void setMajorVersion(int pMajorVersion) {
    this.mMajorVersion = pMajorVersion;
  }

  public int getMinorVersion() {
    return mMinorVersion;
  }

  public void setMinorVersion(int pMinorVersion) {
    this.mMinorVersion = pMinorVersion;
  }

  public int getPatchNumber() {
    return mPatchNumber;
  }

  public void setPatchNumber(int pPatchNumber) {
    this.mPatchNumber = pPatchNumber;
  }

  public int getIndex() {
    return mIndex;
  }

  public void setIndex(int pIndex) {
    this.mIndex = pIndex;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + mIndex;
    result = prime * result + mMajorVersion;
    result = prime * result + mMinorVersion;
    result = prime * result + mPatchNumber;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (!(obj instanceof SWTLibVersionInternal)) return false;
    SWTLibVersionInternal other = (SWTLibVersionInternal) obj;
    // Equal exactly when compareTo finds all four parts equal.
    int result = compareTo(other);
    return result == 0;
  }

  @Override
  public String toString() {
    // For parts 1, 2, 3, 4 this yields "SWTLibVersion [SWTLibVersion= 1-2-3-4]".
    return new StringBuilder("SWTLibVersion [SWTLibVersion= ").append(mMajorVersion).append(SEPARATOR)
        .append(mMinorVersion).append(SEPARATOR).append(mPatchNumber).append(SEPARATOR).append(mIndex)
        .append("]").toString();
  }

  @Override
  public int compareTo(SWTLibVersionInternal pSWTLibVersionToCompare) {
    int result = 0;
    int[] swtLibVersionAsArray = getSWTLibVersionAsIntArray(this);
    int[] swtLibVersionAsArrayToCompare = getSWTLibVersionAsIntArray(pSWTLibVersionToCompare);
    int versionArrayLength = swtLibVersionAsArray.length;
    for(int i = 0; i < versionArrayLength; i++){
      // Boxing to Long makes Long.compareTo give -1, 0 or 1, with no subtraction that could
      // overflow for extreme int values.
      Long longSwtLibVersionsArray = (long) swtLibVersionAsArray[i];
      Long longSwtLibVersionAsArrayToCompare = (long) swtLibVersionAsArrayToCompare[i];
      result = longSwtLibVersionsArray.compareTo(longSwtLibVersionAsArrayToCompare);
      if(result != 0) {
        return result;
      }
    }
    return result;
  }

  /**
   * The bare dotted form used for XML, for example "1-2-3-4", without the label and brackets that
   * toString adds.
   */
  public String getAsStringForXml() {
    return new StringBuilder(String.valueOf(this.mMajorVersion)).append(SEPARATOR)
        .append(this.mMinorVersion).append(SEPARATOR).append(this.mPatchNumber)
        .append(SEPARATOR).append(this.mIndex).toString();
  }

  private static int[] getSWTLibVersionAsIntArray(SWTLibVersionInternal pSWTLibVersion) {
    // The element order here sets the comparison priority in compareTo.
    int[] swtLibVersionAsIntArray =
        new int[] { pSWTLibVersion.getMajorVersion(), pSWTLibVersion.getMinorVersion(),
            pSWTLibVersion.getPatchNumber(), pSWTLibVersion.getIndex() };
    return swtLibVersionAsIntArray;
  }
}
