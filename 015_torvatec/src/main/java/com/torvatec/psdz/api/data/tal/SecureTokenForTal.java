package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

//@formatter:off
/**
 * The Class SecureTokenForTal represents any ECU specific token information, i.e.
 * tokens for SWFK activation and SFA activation. 
 */
//@formatter:on

public class SecureTokenForTal {

  /** The ECU for which this token applies */
  private ECUIdentifier mEcuIdentifier;

  /** The FeatureId for which this token applies */
  private long mFeatureId;

  /**
   * The token id.
   */
  private String mTokenId;

  /** Holds the ECU specific token information as serialized String object */
  private String mSerializedSecureToken;

  /**
   * Instantiates a new SecureTokenForTal.
   */
  public SecureTokenForTal() {
  }

  /**
   * Instantiates a new secure token for tal.
   * 
   * @param pEcuIdentifier
   *          the ECU identifier
   * @param pFeatureId
   *          the feature id
   * @param pTokenId
   *          the token id
   * @param pSerializedSecureToken
   *          the serialized secure token
   */
  public SecureTokenForTal(ECUIdentifier pEcuIdentifier, long pFeatureId, String pTokenId, String pSerializedSecureToken) {
    // No argument is checked. There are no setters, so these values never change, and the
    // no-argument constructor leaves everything null with a feature id of 0.
    mEcuIdentifier = pEcuIdentifier;
    mFeatureId = pFeatureId;
    mTokenId = pTokenId;
    mSerializedSecureToken = pSerializedSecureToken;
  }

  public ECUIdentifier getEcuIdentifier() {
    return mEcuIdentifier;
  }

  public long getFeatureId() {
    return mFeatureId;
  }

  public String getTokenId() {
    return mTokenId;
  }

  /**
   * The token content is kept as an opaque string; this class neither parses nor validates it.
   */
  public String getSerializedSecureToken() {
    return mSerializedSecureToken;
  }

}
