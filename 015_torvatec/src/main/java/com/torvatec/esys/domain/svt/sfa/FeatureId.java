package com.torvatec.esys.domain.svt.sfa;

import com.torvatec.psdz.api.data.to.FeatureStatusEto;

/**
 * The Class FeatureId.
 */
public class FeatureId {

	/** The feature id. */
	protected String featureId;

	/** The token id. */
	protected String tokenId;

	/** The feature status. */
	protected FeatureStatusEto featureStatus;

	/**
	 * Instantiates a new feature id.
	 *
	 * @param featureId
	 *            the feature id
	 * @param tokenId
	 *            the token id
	 * @param status
	 *            the status
	 */
	public FeatureId(String featureId, String tokenId, FeatureStatusEto status) {
		// featureId should be hex digits without a "0x" prefix, because EcuIdentifierSfa parses it
		// base 16 and prefixes "0x". tokenId is null for entries built from a short status.
		this.featureId = featureId;
		this.tokenId = tokenId;
		this.featureStatus = status;
	}

	/**
	 * Gets the feature id.
	 *
	 * @return the feature id
	 */
	public String getFeatureId() {
		return featureId;
	}

	/**
	 * Sets the feature id.
	 *
	 * @param featureId
	 *            the new feature id
	 */
	public void setFeatureId(String featureId) {
		// Changing the id of a listed entry does not reorder it until the next getFeatureIDList
		// call.
		this.featureId = featureId;
	}

	/**
	 * Gets the token id.
	 *
	 * @return the token id
	 */
	public String getTokenId() {
		return tokenId;
	}

	/**
	 * Sets the token id.
	 *
	 * @param tokenId
	 *            the new token id
	 */
	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public FeatureStatusEto getStatus() {
		return featureStatus;
	}

	/**
	 * Sets the status.
	 *
	 * @param featureStatus
	 *            the new status
	 */
	public void setStatus(FeatureStatusEto featureStatus) {
		this.featureStatus = featureStatus;
	}

	@Override
	public String toString() {
		return featureId;
	}
}
