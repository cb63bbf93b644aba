/*
 * Transfer action for deleting optional software. It holds a preferred and an actual protocol, and
 * accepts only SGBMIDs of process class PC_SWFK through its setter.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class SWDeleteTA
  extends TA
{
  private Protocol mPreferredProtocol;
  private Protocol mActualProtocol;
  
  public SWDeleteTA()
  {
  }
  
  public SWDeleteTA(SWDeleteTA pSWDeleteTA)
  {
    super(pSWDeleteTA);
    // The copy constructor copies both protocol fields after the base fields.
    this.mPreferredProtocol = pSWDeleteTA.mPreferredProtocol;
    this.mActualProtocol = pSWDeleteTA.mActualProtocol;
  }
  
  @Override
  public void setSGBMID(SGBMID pSGBMID)
  {
    // Validation runs first, so a rejected ID never reaches the base setter.
    checkSGBMID(pSGBMID);
    super.setSGBMID(pSGBMID);
  }
  
  private void checkSGBMID(SGBMID pSGBMID)
  {
    // Checking for null here prevents a NullPointerException from getProcessClass.
    Precondition.notNull(pSGBMID, "pSGBMID");
    ProcessClass processClass = pSGBMID.getProcessClass();
    // Any process class other than PC_SWFK fails, and the offending SGBMID is passed as the error
    // argument.
    if (processClass != ProcessClass.PC_SWFK) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SGBMID__IS_NOT_AN_OPTIONAL_SOFTWARE, new Object[] { pSGBMID });
    }
  }
  
  public Protocol getPreferredProtocol()
  {
    return this.mPreferredProtocol;
  }
  
  /**
   * Neither protocol setter validates, so null is accepted.
   */
  public void setPreferredProtocol(Protocol pPreferredProtocol)
  {
    this.mPreferredProtocol = pPreferredProtocol;
  }
  
  public Protocol getActualProtocol()
  {
    return this.mActualProtocol;
  }
  
  public void setActualProtocol(Protocol pActualProtocol)
  {
    this.mActualProtocol = pActualProtocol;
  }
}
