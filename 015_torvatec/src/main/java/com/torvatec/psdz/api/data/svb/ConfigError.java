/*
 * Mutable record of one configuration error: a numeric code, a text, a diagnostic address and
 * three growing lists of configuration terms, part numbers and SGBMIDs. The code starts at 0 and
 * the text and address at null until set; the lists start empty and grow through the add methods
 * or through the live lists the getters return.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ConfigError
{

  private int mErrorCode;

  private String mErrorText;

  private DiagAddress mDiagAddr;

  /**
   * Final lists cannot be swapped out, so the getters always return non-null lists, and duplicates
   * are kept in insertion order.
   */
  private final List<String> mConfigTerms = new ArrayList<String>();

  private final List<String> mSNRs = new ArrayList<String>();

  private final List<SGBMID> mIDs = new ArrayList<SGBMID>();


  public void addSGBMID(final @Nonnull SGBMID pID)
  {
    this.mIDs.add(pID);
  }

  public void addConfigTerm(final @Nonnull String pTerm)
  {
    this.mConfigTerms.add(pTerm);
  }

  public void addSNR(final @Nonnull String pSNR)
  {
    this.mSNRs.add(pSNR);
  }

  public List<String> getConfigTerms()
  {
    return this.mConfigTerms;
  }

  public List<String> getSNRs()
  {
    return this.mSNRs;
  }

  public List<SGBMID> getSGBMIDs()
  {
    return this.mIDs;
  }

  public int getErrorCode()
  {
    return this.mErrorCode;
  }

  public void setErrorCode(final int pErrorCode)
  {
    this.mErrorCode = pErrorCode;
  }

  public String getErrorText()
  {
    return this.mErrorText;
  }

  public void setErrorText(final @Nullable String pErrorText)
  {
    this.mErrorText = pErrorText;
  }

  public DiagAddress getDiagAddress()
  {
    return this.mDiagAddr;
  }

  public void setDiagAddress(final @Nonnull DiagAddress pDiagAddr)
  {
    this.mDiagAddr = pDiagAddr;
  }

  @Override
  public String toString()
  {
    return "ConfigError [mErrorCode=" + this.mErrorCode + ", mErrorText=" + this.mErrorText + ", mDiagAddr="
           + this.mDiagAddr + ", mConfigTerms=" + this.mConfigTerms + ", mSNRs=" + this.mSNRs + ", mIDs=" + this.mIDs
           + "]";
  }
}
