/*
 * Holds the settings of one ECU, such as buses, block sizes, priorities, speeds and feature flags,
 * which are set through plain setters, and copies some of them into an ECU object. copyInto checks
 * the ECU, then writes the detail info, rebuilds the status info and merges the bus connections,
 * in that order. The bus step throws when no connected buses were set. toString renders all
 * settings for logs and returns a placeholder when any part of the rendering throws.
 */
package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class ECUProperties {
  private static final Logger S_LOGGER = LoggerFactory.create();
  private long mBusSpeed;
  private long mCodingPriority;
  /**
   * Final and owned here: setConnectedBuses replaces its content and getConnectedBuses hands out a
   * read-only view, so callers see later changes but cannot edit the list.
   */
  private final List<BusName> mConnectedBuses = new ArrayList<>();
  private DiagAddress mDiagAddress;
  private BusName mDiagnosticBusName;
  /**
   * Starts as a detail info built from byte 0, so copying into an ECU before setECUDetailInfo is
   * called still passes a non-null value.
   */
  private ECUDetailInfo mECUDetailInfo = new ECUDetailInfo((byte) 0);
  private long mFlashWriteSpeed;
  private boolean mHasIndividualData;
  private boolean mHttpEnabled;
  /** Set from the COM parameter SUPPORTS_OPTIMIZED_BTLD_UPDATE. */
  private boolean mSupportsOptimizedBtldUpdate;
  /** No COM parameter read here sets it: HTTP bootloader flash stays off unless set. */
  private boolean mHttpBtldFlashEnabled;
  private boolean mIsGateway;
  private long mIDRSupport;
  private long mIDRUseCase;
  private boolean mIsFlexrayISOTP;
  private boolean mIsCertEnabled;
  private boolean mIsKWP2000;
  private int mMaxBlockSizeLegacy;
  private int mMaxBlockSize;
  private int mMaxBlockSizeInProgrammingModeLegacy;
  private int mMaxBlockSizeInProgrammingMode;
  private int mModeChangeProgrammingPriority;
  private int mModeChangeCodingPriority;
  private int mModeChangeParameter;
  private long mPostprocessorsBitmask;
  private long mPreprocessorsBitmask;
  private int mResetMode = 0;

  // Copy data into ECU object
  public void copyInto(ECU pECU, boolean pIsFunctional) {
    Precondition.notNull(pECU, "ECU");

    // Bus connections are merged last, so when that step throws for lack of buses, the detail and
    // status info already written stay on the ECU.
    fillEcuDetailInfo(pECU);
    fillEcuStatusInfo(pECU, pIsFunctional);
    fillEcuBusConnectionInfo(pECU);
  }

  public void fillEcuDetailInfo(ECU pECU) {
    pECU.setDetailInfo(getECUDetailInfo());
  }

  /** As for a copy that is not functional: an existing status keeps its own flags. */
  public void fillEcuStatusInfo(ECU pECU) {
    fillEcuStatusInfo(pECU, false);
  }

  /**
   * Always sets a new status object. Without an existing status, the first three flags are true,
   * the changed and unsupported-SVK flags are false, and the Flexray ISOTP, certificate and
   * individual-data flags come from this object. With an existing status, its first five flags are
   * kept; Flexray ISOTP and certificate come from this object only when pIsFunctional is true and
   * are kept otherwise; individual data always comes from this object.
   */
  private void fillEcuStatusInfo(ECU pECU, boolean pIsFunctional) {
    ECUStatusInfo statusInfo = pECU.getStatusInfo();

    if (statusInfo == null) {
      statusInfo = new ECUStatusInfo(true, true, true, false, false, isFlexrayISOTP(),
          isCertEnabled(), isHasIndividualData());

      S_LOGGER.debug("New ECUStatusInfo object has been created, " + statusInfo.toString() + " for "
          + pECU.getPrimaryKey());
    } else {
      // Example: the existing certificate flag is true and this object's is false; a functional
      // copy sets false, while the public non-functional overload keeps true.
      statusInfo = new ECUStatusInfo(statusInfo.isInSVTSoll(), statusInfo.isSVKReadAnswered(),
          statusInfo.isIdentityResponseValid(), statusInfo.isECUChanged(),
          statusInfo.isUnsupportedSVKVersion(),
          pIsFunctional ? isFlexrayISOTP() : statusInfo.isFlexrayISOTP(),
          pIsFunctional ? isCertEnabled() : statusInfo.isCertEnabled(), isHasIndividualData());
    }

    pECU.setStatusInfo(statusInfo);
  }

  /**
   * Starts from this object's buses and throws, with the ECU's primary address offset and base
   * variant, when there are none. It then puts each bus already on the ECU that is missing in
   * front. Example: here [A, B], on the ECU [C, D]: C goes to index 0 giving [C, A, B], then D
   * giving [D, C, A, B], so the older buses end up reversed ahead of the new ones; a repeated
   * older bus is added once.
   */
  public void fillEcuBusConnectionInfo(ECU pECU) {
    // Copied because getConnectedBuses returns an unmodifiable view, and the merge below inserts
    // into this list.
    List<BusName> busNames = new ArrayList<>(getConnectedBuses());

    if (busNames.isEmpty()) {
      throw new PSdZSystemException(PSdZErrorCodes.INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN,
          new ExecutionContext(pECU.getPrimaryDiagAddress().getOffsetAsInt(),
              pECU.getBaseVariant()));
    }

    // extend to buses from older existing infos
    List<BusName> busses = pECU.getBusConnections();

    if (busses != null) {
      for (BusName bus : busses) {
        if (!busNames.contains(bus)) {
          busNames.add(0, bus);
        }
      }
    }

    pECU.setBusConnections(busNames);
  }

  private long getBusSpeed() {
    return mBusSpeed;
  }

  public long getCodingPriority() {
    return mCodingPriority;
  }

  public List<BusName> getConnectedBuses() {
    return Collections.unmodifiableList(mConnectedBuses);
  }

  private DiagAddress getDiagAddress() {
    return mDiagAddress;
  }

  public BusName getDiagnosticBusName() {
    return mDiagnosticBusName;
  }

  public ECUDetailInfo getECUDetailInfo() {
    return mECUDetailInfo;
  }

  public long getFlashWriteSpeed() {
    return mFlashWriteSpeed;
  }

  public long getIDRSupport() {
    return mIDRSupport;
  }

  public long getIDRUseCase() {
    return mIDRUseCase;
  }

  public void setIDRUseCase(long pIDRUseCase) {
    this.mIDRUseCase = pIDRUseCase;
  }

  public int getMaxBlockSize_Legacy() {
    return mMaxBlockSizeLegacy;
  }

  public int getMaxBlockSize() {
    return mMaxBlockSize;
  }

  public int getMaxBlockSizeInProgrammingMode_Legacy() {
    return mMaxBlockSizeInProgrammingModeLegacy;
  }

  public int getMaxBlockSizeInProgrammingMode() {
    return mMaxBlockSizeInProgrammingMode;
  }

  /** Priority of the ECU when switching to coding mode; 0 if it has no coding mode. */
  public int getModeChangeCodingPriority() {
    return mModeChangeCodingPriority;
  }

  public void setModeChangeCodingPriority(int pModeChangeCodingPriority) {
    mModeChangeCodingPriority = pModeChangeCodingPriority;
  }

  public int getModeChangeProgrammingPriority() {
    return mModeChangeProgrammingPriority;
  }

  public long getPostprocessorsBitmask() {
    return mPostprocessorsBitmask;
  }

  public long getPreprocessorsBitmask() {
    return mPreprocessorsBitmask;
  }

  /**
   * Linear scan using equals; an empty bus list gives false.
   */
  public boolean isConnectedToMost() {
    for (BusName busName : mConnectedBuses) {
      if (busName.equals(BusName.BUSNAME_MOST)) {
        return true;
      }
    }

    return false;
  }

  public boolean isFlexrayISOTP() {
    return mIsFlexrayISOTP;
  }

  public boolean isCertEnabled() {
    return mIsCertEnabled;
  }

  public boolean isGateway() {
    return mIsGateway;
  }

  public boolean isHasIndividualData() {
    return mHasIndividualData;
  }

  public boolean isHttpEnabled() {
    return mHttpEnabled;
  }

  public boolean isSupportsOptimizedBtldUpdate() {
    return mSupportsOptimizedBtldUpdate;
  }

  public void setSupportsOptimizedBtldUpdate(boolean pSupportsOptimizedBtldUpdate) {
    this.mSupportsOptimizedBtldUpdate = pSupportsOptimizedBtldUpdate;
  }

  public boolean isHttpBtldFlashEnabled() {
    return mHttpBtldFlashEnabled;
  }

  public void setBusSpeed(long pBusSpeed) {
    this.mBusSpeed = pBusSpeed;
  }

  public void setCodingPriority(long pCodingPriority) {
    this.mCodingPriority = pCodingPriority;
  }

  /**
   * Clears first, then copies, so later changes to the caller's collection do not reach this
   * object; duplicates are kept. A null argument makes addAll throw after the clear, which leaves
   * the list empty.
   */
  public void setConnectedBuses(Collection<BusName> pConnectedBusses) {
    this.mConnectedBuses.clear();
    this.mConnectedBuses.addAll(pConnectedBusses);
  }

  public void setDiagAddress(DiagAddress pDiagAddress) {
    this.mDiagAddress = pDiagAddress;
  }

  public void setDiagnosticBusName(BusName pBusName) {
    this.mDiagnosticBusName = pBusName;
  }

  public void setECUDetailInfo(ECUDetailInfo pECUDetailInfo) {
    this.mECUDetailInfo = pECUDetailInfo;
  }

  public void setFlashWriteSpeed(long pFlashWriteSpeed) {
    this.mFlashWriteSpeed = pFlashWriteSpeed;
  }

  public void setHasIndividualData(boolean pHasIndividualData) {
    this.mHasIndividualData = pHasIndividualData;
  }

  public void setHttpEnabled(boolean pHttpEnabled) {
    this.mHttpEnabled = pHttpEnabled;
  }

  public void setIDRSupport(long pIDRSupport) {
    this.mIDRSupport = pIDRSupport;
  }

  public void setIsFlexrayISOTP(boolean pIsFlexrayISOTP) {
    this.mIsFlexrayISOTP = pIsFlexrayISOTP;
  }

  public void setIsCertEnabled(boolean pIsCertEnabled) {
    this.mIsCertEnabled = pIsCertEnabled;
  }

  public void setIsGateway(boolean pIsGateway) {
    this.mIsGateway = pIsGateway;
  }

  public void setMaxBlockSize_Legacy(int pMaxBlockSize) {
    this.mMaxBlockSizeLegacy = pMaxBlockSize;
  }

  public void setMaxBlockSize(int pMaxBlockSize) {
    this.mMaxBlockSize = pMaxBlockSize;
  }

  public void setMaxBlockSizeInProgrammingMode_Legacy(int pMaxBlockSizeInProgrammingMode) {
    this.mMaxBlockSizeInProgrammingModeLegacy = pMaxBlockSizeInProgrammingMode;
  }

  public void setMaxBlockSizeInProgrammingMode(int pMaxBlockSizeInProgrammingMode) {
    this.mMaxBlockSizeInProgrammingMode = pMaxBlockSizeInProgrammingMode;
  }

  public int getModeChangeParameter() {
    return mModeChangeParameter;
  }

  public void setModeChangeProgrammingPriority(int pModeChangeProgrammingPriority) {
    this.mModeChangeProgrammingPriority = pModeChangeProgrammingPriority;
  }

  public void setModeChangeParameter(int pModeChangeParameter) {
    this.mModeChangeParameter = pModeChangeParameter;
  }

  public void setPostprocessorsBitmask(long pPostprocessorsBitmask) {
    this.mPostprocessorsBitmask = pPostprocessorsBitmask;
  }

  public void setPreprocessorsBitmask(long pPreprocessorsBitmask) {
    this.mPreprocessorsBitmask = pPreprocessorsBitmask;
  }

  @Override
  public String toString() {
    // The whole rendering sits inside try because getDiagAddress() is dereferenced and throws when
    // no address was set. Any exception is logged as a warning and the placeholder is returned.
    StringBuilder connectedBusses = new StringBuilder();

    try {
      if (mConnectedBuses != null) {
        int n = mConnectedBuses.size();

        // The comma goes before every element except the first, so [A, B] renders as A,B and an
        // empty list renders as an empty string.
        for (int i = 0; i < n; i++) {
          if (i > 0) {
            connectedBusses.append(',');
          }

          connectedBusses.append(mConnectedBuses.get(i).toString());
        }
      }

      // The labels differ from the member names: MaxBlockSize and
      // MaxBlockSizeInProgrammingOrCodingMode show the legacy values, while the GWAppMode and
      // GWProgMode labels show the non-legacy ones. The diagnostic bus name is concatenated, not
      // dereferenced, so a null name prints as null. Bus speed and diag address are read only
      // here, through their private getters.
      String result =
          getECUDetailInfo().toString() +
          ", " +
          getDiagAddress().toString() +
          ", FlashWriteSpeed=" +
          getFlashWriteSpeed() +
          ", BusSpeed=" +
          getBusSpeed() +
          ", BusName=" +
          getDiagnosticBusName() +
          ", ConnectedBusses=" +
          connectedBusses.toString() +
          ", CodingPriority=" +
          getCodingPriority() +
          ", IDR=" +
          getIDRSupport() +
          ", ModeChangeProgrammingPriority=" +
          getModeChangeProgrammingPriority() +
          ", MaxBlockSize=" +
          getMaxBlockSize_Legacy() +
          ", MaxBlockSizeInProgrammingOrCodingMode=" +
          getMaxBlockSizeInProgrammingMode_Legacy() +
          ", MaxBlocksizeGWAppMode=" +
          getMaxBlockSize() +
          ", MaxBlocksizeGWProgMode=" +
          getMaxBlockSizeInProgrammingMode() +
          ", HttpEnabled=" +
          isHttpEnabled() +
          ", IsFlexrayISOTP=" +
          isFlexrayISOTP() +
          ", IsCertEnabled=" +
          isCertEnabled() +
          ", isGateway=" +
          isGateway() +
          ", IDRUseCase=" +
          getIDRUseCase();

      return result;

    } catch (Exception e) {
      S_LOGGER.warn("exception creating a string representation", e);
    }

    return "<not available because of exception>";
  }

  public boolean isKWP2000() {
    return mIsKWP2000;
  }

  public void setKWP2000(boolean pIsKWP2000) {
    this.mIsKWP2000 = pIsKWP2000;
  }

  public int getResetMode() {
    return mResetMode;
  }

  public void setResetMode(int pResetMode) {
    // Zero and negative values are ignored, so the mode stays at its initial 0 until a positive
    // value arrives, and it cannot be set back to 0. For example, setResetMode(2) then
    // setResetMode(0) leaves 2.
    if (pResetMode > 0) {
      mResetMode = pResetMode;
    }
  }
}
