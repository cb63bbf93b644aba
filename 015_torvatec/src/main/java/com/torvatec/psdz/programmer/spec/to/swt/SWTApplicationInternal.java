/*
 * Holds the programming-relevant data of one application entry: position, backup flag, application
 * ID, assembly part number, diagnostic address, two byte arrays and several status values. It is a
 * mutable holder with no logic beyond defaults, null checks and array copies. Setters marked
 * @Nonnull reject null through Precondition.notNull. The other setters store whatever they get,
 * null included. Both byte arrays are copied on the way in and on the way out, so no caller shares
 * the stored array.
 */
package com.torvatec.psdz.programmer.spec.to.swt;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.programmer.spec.to.ecu.DiagAddressInternal;

import javax.annotation.Nonnull;

public class SWTApplicationInternal {
  private int mPosition;
  private boolean mBackupPossible;
  private SWTApplicationIDInternal mSWTApplicationID;
  private String mAssemblyPartNo;
  private DiagAddressInternal mDiagnoseAddr;
  /**
   * Null until setFSC is called, and getFSC then returns null rather than an empty array; the same
   * holds for mFSCCert.
   */
  private byte[] mFSC;
  private byte[] mFSCCert;
  /**
   * Both FSCS status fields start as STATUS_INVALID, so a caller can read a defined status before
   * anything has been set.
   */
  private FSCSStatusInternal mFSCSStatus = FSCSStatusInternal.STATUS_INVALID;
  private FSCSCertStatusInternal mFSCSCertStatus = FSCSCertStatusInternal.STATUS_INVALID;
  /**
   * Has no default and no assignment in the constructor, so getSWTActionType returns null until
   * its setter is called.
   */
  private SWTActionTypeInternal mSWTActionType;
  private SWTTypeInternal mSWTType = SWTTypeInternal.TYPE_UNKNOWN;
  private SWSigStatusInternal mSWSigStatus;

  /**
   * Position starts at 0, the backup flag at false and the diagnostic address at null; the fields
   * set here get non-null starting values instead.
   */
  public SWTApplicationInternal() {
    super();
    this.mSWTApplicationID = new SWTApplicationIDInternal();
    this.mSWSigStatus = SWSigStatusInternal.STATUS_NOT_AVAILABLE;
    this.mAssemblyPartNo = "";
  }

  public int getPosition() {
    return this.mPosition;
  }

  public void setPosition(int pPosition) {
    this.mPosition = pPosition;
  }

  public boolean isBackupPossible() {
    return this.mBackupPossible;
  }

  public void setBackupPossible(boolean pBackupPossible) {
    this.mBackupPossible = pBackupPossible;
  }

  public SWTApplicationIDInternal getSWTApplicationID() {
    return mSWTApplicationID;
  }

  public void setSWTApplicationID(@Nonnull SWTApplicationIDInternal pSWTApplicationID) {
    Precondition.notNull(pSWTApplicationID, "pSWTApplicationID");
    this.mSWTApplicationID = pSWTApplicationID;
  }

  public String getAssemblyPartNo() {
    return mAssemblyPartNo;
  }

  /**
   * Unlike the constructor's empty-string default, this accepts null, so getAssemblyPartNo may
   * return null afterwards.
   */
  public void setAssemblyPartNo(String pAssemblyPartNo) {
    this.mAssemblyPartNo = pAssemblyPartNo;
  }

  public DiagAddressInternal getDiagnoseAddr() {
    return mDiagnoseAddr;
  }

  public void setDiagnoseAddr(DiagAddressInternal pDiagnoseAddr) {
    this.mDiagnoseAddr = pDiagnoseAddr;
  }

  public byte[] getFSC() {
    if (mFSC == null) return null;
    // Returns a copy, so writing into the result leaves the stored bytes unchanged.
    return mFSC.clone();
  }

  public void setFSC(@Nonnull byte[] pFSC) {
    Precondition.notNull(pFSC, "pFSC");
    // Copies on input as well, so later changes to the caller's array do not reach this object.
    this.mFSC = pFSC.clone();
  }

  public byte[] getFSCCert() {
    if (mFSCCert == null) return null;
    return mFSCCert.clone();
  }

  public void setFSCCert(@Nonnull byte[] pFSCCert) {
    Precondition.notNull(pFSCCert, "pFSCCert");
    this.mFSCCert = pFSCCert.clone();
  }

  public FSCSStatusInternal getFSCSStatus() {
    return mFSCSStatus;
  }

  public void setFSCSStatus(@Nonnull FSCSStatusInternal pFSCSStatus) {
    Precondition.notNull(pFSCSStatus, "pFSCSStatus");
    this.mFSCSStatus = pFSCSStatus;
  }

  public FSCSCertStatusInternal getFSCSCertStatus() {
    return mFSCSCertStatus;
  }

  public void setFSCSCertStatus(@Nonnull FSCSCertStatusInternal pFSCSCertStatus) {
    Precondition.notNull(pFSCSCertStatus, "pFSCSCertStatus");
    this.mFSCSCertStatus = pFSCSCertStatus;
  }

  public SWTActionTypeInternal getSWTActionType() {
    return mSWTActionType;
  }

  public void setSWTActionType(@Nonnull SWTActionTypeInternal pSWTActionType) {
    Precondition.notNull(pSWTActionType, "pSWTActionType");
    this.mSWTActionType = pSWTActionType;
  }

  public SWTTypeInternal getSWTType() {
    return mSWTType;
  }

  public void setSWTType(@Nonnull SWTTypeInternal pSWTType) {
    Precondition.notNull(pSWTType, "pSWTType");
    this.mSWTType = pSWTType;
  }

  public void setSWSigStatus(@Nonnull SWSigStatusInternal pSWSigStatus) {
    Precondition.notNull(pSWSigStatus, "pSWSigStatus");
    this.mSWSigStatus = pSWSigStatus;
  }

  public SWSigStatusInternal getSWSigStatus() {
    return mSWSigStatus;
  }
}
