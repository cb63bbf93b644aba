/*
 * Holds a software deployment TA with preferred and actual protocol, flash file size and estimated
 * execution time, and limits its SGBMID to software process classes. setSGBMID runs checkSGBMID
 * before handing the value to the parent, so a rejected value is never passed on.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class SWDeployTA extends TA {

  /** Preferred protocol */
  private Protocol mPreferredProtocol;

  /** Actual protocol */
  private Protocol mActualProtocol;

  /** Flash file size */
  private long mFlashFileSize;

  /** Estimated execution time */
  private long mEstimatedExecutionTime;

  /**
   * Instantiates a new sWDeploy ta.
   */
  public SWDeployTA() {
  }

  /**
   * Takes the four fields declared here straight from the source after the parent's copy
   * constructor has run.
   */
  public SWDeployTA(SWDeployTA pSWDeployTA) {
    super(pSWDeployTA);
    mPreferredProtocol = pSWDeployTA.mPreferredProtocol;
    mActualProtocol = pSWDeployTA.mActualProtocol;
    mFlashFileSize = pSWDeployTA.mFlashFileSize;
    mEstimatedExecutionTime = pSWDeployTA.mEstimatedExecutionTime;
  }

  /**
   * Validation comes first so an invalid SGBMID throws before super.setSGBMID is reached.
   */
  @Override
  public void setSGBMID(SGBMID pSGBMID) {
    checkSGBMID(pSGBMID);
    super.setSGBMID(pSGBMID);
  }

  /**
   * Throws PSdZArgumentException with SGBMID__IS_NOT_A_SOFTWARE unless the process class is one of
   * the six listed; a PC_SWFK value passes, and a null process class fails every comparison and
   * throws.
   */
  private static void checkSGBMID(SGBMID pSGBMID) {
    Precondition.notNull(pSGBMID, "pSGBMID");
    ProcessClass processClass = pSGBMID.getProcessClass();
    if ((processClass != ProcessClass.PC_SWFL) && (processClass != ProcessClass.PC_SWFF)
        && (processClass != ProcessClass.PC_IBAD) && (processClass != ProcessClass.PC_ENTD)
        && (processClass != ProcessClass.PC_NAVD) && (processClass != ProcessClass.PC_SWFK)) {
      throw new PSdZArgumentException(PSdZErrorCodes.SGBMID__IS_NOT_A_SOFTWARE, new Object[] { pSGBMID });
    }
  }

  public Protocol getPreferredProtocol() {
    return mPreferredProtocol;
  }

  public void setPreferredProtocol(Protocol pPreferredProtocol) {
    this.mPreferredProtocol = pPreferredProtocol;
  }

  public Protocol getActualProtocol() {
    return mActualProtocol;
  }

  public void setActualProtocol(Protocol pActualProtocol) {
    this.mActualProtocol = pActualProtocol;
  }

  /**
   * Returns a new SWDeployTA through the copy constructor, so the copy keeps this class's fields.
   */
  @Override
  public TA getCopyTA() {
    return new SWDeployTA(this);
  }

  public long getFlashFileSize() {
    return mFlashFileSize;
  }

  public void setFlashFileSize(long pFlashFileSize) {
    mFlashFileSize = pFlashFileSize;
  }

  public long getEstimatedExecutionTime() {
    return mEstimatedExecutionTime;
  }

  public void setEstimatedExecutionTime(long pEstimatedExecutionTime) {
    mEstimatedExecutionTime = pEstimatedExecutionTime;
  }
}
