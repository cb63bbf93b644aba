package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

//@formatter:on
/**
 * The Class FeatureLongStatusForTal represents a record of the calculated status per
 * FeatureId per ECU.
 */
//@formatter:off
public class FeatureLongStatusForTal {

  /** The ECU for which this status record is stored */
  private final ECUIdentifier mEcuIdentifier;

  /** The FeatureId for which this status record is stored */
  private final long mFeatureId;

  /**
   * The status for the referenced ECU/FeatureId pair as a bitfield
   */
  private final int mFeatureStatus;

  /** The validation status */
  private final int mValidationStatus;

  /** The token id */
  private final String mTokenId;

  /**
   * Instantiates a new FeatureLongStatusForTal with the given parameters.
   *
   * @param pEcuIdentifier the ecu identifier
   * @param pFeatureId the feature id
   * @param pFeatureStatus the feature status
   * @param pValidationStatus the validation status
   * @param pTokenId the token id
   */
  public FeatureLongStatusForTal(ECUIdentifier pEcuIdentifier, long pFeatureId, int pFeatureStatus,
      int pValidationStatus, String pTokenId) {
    // No argument is checked, so a null ECU identifier or token id is stored as given. All fields
    // are final, so an instance never changes after construction.
    mEcuIdentifier = pEcuIdentifier;
    mFeatureId = pFeatureId;
    mFeatureStatus = pFeatureStatus;
    mValidationStatus = pValidationStatus;
    mTokenId = pTokenId;
  }

  /**
   * Gets the ecu identifier.
   *
   * @return the ecu identifier
   */
  public ECUIdentifier getEcuIdentifier() {
    return mEcuIdentifier;
  }

  /**
   * Gets the feature id.
   *
   * @return the feature id
   */
  public long getFeatureId() {
    return mFeatureId;
  }

  /**
   * Gets the feature status.
   *
   * @return the feature status
   */
  public int getFeatureStatus() {
    return mFeatureStatus;
  }

  /**
   * Gets the validation status.
   *
   * @return the validation status
   */
  public int getValidationStatus() {
    return mValidationStatus;
  }

  /**
   * Gets the token id.
   *
   * @return the token id
   */
  public String getTokenId() {
    return mTokenId;
  }

  /**
   * Gets the feature id as hex string.
   *
   * @return the feature id as hex string
   */
  public String getFeatureIdAsHexString() {
    // Produces upper-case hex, padded with leading zeros to at least six digits and prefixed with
    // "0x": 255 gives "0x0000FF", and 0x1234567 gives "0x1234567" unpadded. Negative ids give the
    // sixteen-digit two's-complement form, so -1 gives "0xFFFFFFFFFFFFFFFF".
    String featureId = Long.toHexString(mFeatureId).toUpperCase();
    while (featureId.length() < 6) {
      featureId = "0" + featureId;
    }
    return "0x" + featureId;
  }

}
