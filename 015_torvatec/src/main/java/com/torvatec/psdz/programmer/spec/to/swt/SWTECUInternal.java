/*
 * Groups the data for one control unit: identifier, VIN, root certificate status, signature
 * status, the list of its application entries and its version. The constructor fills the status
 * and version fields with "invalid" or "not available" constants, while identifier and VIN stay
 * null. The application list is owned by this object and is never replaced after construction. The
 * getter hands out that live list, and the setter refills it in place.
 */
package com.torvatec.psdz.programmer.spec.to.swt;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.programmer.spec.to.ecu.ECUIdentifierInternal;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SWTECUInternal {
  /**
   * No default is set, so getECUIdentifier returns null until setECUIdentifier is called.
   */
  private ECUIdentifierInternal mECUIdentifier;
  private String mVIN;
  private RootCertStatusInternal mRootCertStatus;
  private SWSigStatusInternal mSWSigStatus;
  private List<SWTApplicationInternal> mSWTApplications = new ArrayList<SWTApplicationInternal>();
  private SWTVersionInternal mSWTVersion;

  public ECUIdentifierInternal getECUIdentifier() {
    return mECUIdentifier;
  }

  public void setECUIdentifier(@Nonnull ECUIdentifierInternal pECUIdentifier) {
    Precondition.notNull(pECUIdentifier, "pECUIdentifier");
    this.mECUIdentifier = pECUIdentifier;
  }

  public String getVIN() {
    return mVIN;
  }

  public void setVIN(@Nullable String pVIN) {
    this.mVIN = pVIN;
  }

  public RootCertStatusInternal getRootCertStatus() {
    return mRootCertStatus;
  }

  public void setRootCertStatus(@Nonnull RootCertStatusInternal pRootCertStatus) {
    Precondition.notNull(pRootCertStatus, "pRootCertStatus");
    this.mRootCertStatus = pRootCertStatus;
  }

  public SWSigStatusInternal getSWSigStatus() {
    return mSWSigStatus;
  }

  public void setSWSigStatus(@Nonnull SWSigStatusInternal pSWSigStatus) {
    Precondition.notNull(pSWSigStatus, "pSWSigStatus");
    this.mSWSigStatus = pSWSigStatus;
  }

  /**
   * Returns the internal list itself; entries a caller adds or removes here change this object's
   * contents.
   */
  public List<SWTApplicationInternal> getSWTApplications() {
    return mSWTApplications;
  }

  public SWTVersionInternal getSWTVersion() {
    return mSWTVersion;
  }

  public void setSWTVersion(@Nonnull SWTVersionInternal pSWTVersion) {
    Precondition.notNull(pSWTVersion, "pSWTVersion");
    this.mSWTVersion = pSWTVersion;
  }

  /**
   * Refills the existing list instead of replacing it, so references obtained earlier from
   * getSWTApplications see the new entries.
   */
  public void setSWTApplications(@Nonnull List<SWTApplicationInternal> pSWTApplications) {
    Precondition.notNull(pSWTApplications, "pSWTApplications");
    // The temporary copy lets a caller pass the list from getSWTApplications back in. Without it,
    // clear() would empty the source first and addAll would add nothing. With three entries, the
    // copy keeps all three across the clear.
    List<SWTApplicationInternal> tApplications = new ArrayList<SWTApplicationInternal>(pSWTApplications);
    mSWTApplications.clear();
    mSWTApplications.addAll(tApplications);
  }

  public SWTECUInternal() {
    super();
    this.mRootCertStatus = RootCertStatusInternal.STATUS_INVALID;
    this.mSWSigStatus = SWSigStatusInternal.STATUS_INVALID;
    this.mSWTApplications = new ArrayList<SWTApplicationInternal>();
    this.mSWTVersion = SWTVersionInternal.SWT_VERSION_NOT_AVAILABLE;
  }
}
