package com.torvatec.psdz.security.api.data;

/**
 * Contains required data to generate a HASH for NCDCoding2.
 */
public class NcdCoding2ParamsForSigning {

  private final byte[] mUserData;
  private final byte[] mCafId;
  private final byte[] mCps;
  private final String mBootloaderId;

  /**
   * Constructor.
   * 
   * @param pUserdata
   * @param pCafId
   * @param pCps
   * @param pBootloaderId
   */
  public NcdCoding2ParamsForSigning(final byte[] pUserdata,
                                    final byte[] pCafId,
                                    final byte[] pCps,
                                    final String pBootloaderId) {
    // The arrays are kept by reference and not copied, and no argument is checked for null, so a
    // caller that later changes an array also changes what the getters return.
    mUserData = pUserdata;
    mCafId = pCafId;
    mCps = pCps;
    mBootloaderId = pBootloaderId;
  }

  /**
   * Returns UserData or DateTime as byte array.
   * 
   * @return the mUserData
   */
  public byte[] getUserData() {
    return mUserData;
  }

  /**
   * @return the mCafId
   */
  public byte[] getCafId() {
    return mCafId;
  }

  /**
   * @return the mCps
   */
  public byte[] getCps() {
    return mCps;
  }

  /**
   * @return the mBootloaderId
   */
  public String getBootloaderId() {
    return mBootloaderId;
  }
}
