package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Value object tying a token id to one feature on one ECU. equals and hashCode cover all four
 * fields.
 */
public class EcuFeatureTokenRelationForTal {
	private final ECUIdentifier mEcuIdentifier;
	private final long mFeatureId;
	private final int mFeatureGroup;
	private final String mTokenId;

	public EcuFeatureTokenRelationForTal(ECUIdentifier pEcuIdentifier, long pFeatureId, int pFeatureGroup,
			String pTokenId) {
		mEcuIdentifier = pEcuIdentifier;
		mFeatureId = pFeatureId;
		mFeatureGroup = pFeatureGroup;
		mTokenId = pTokenId;
	}

	/**
	 * 
	 * @return ECU identifier for the ECU for which the given token must be used for
	 *         the given feature
	 */
	public ECUIdentifier getEcuIdentifier() {
		return mEcuIdentifier;
	}

	/**
	 * 
	 * @return feature id
	 */
	public long getFeatureId() {
		return mFeatureId;
	}

	/**
	 * 
	 * @return feature group number/value
	 */
	public int getFeatureGroup() {
		return mFeatureGroup;
	}

	/**
	 * 
	 * @return token id
	 */
	public String getTokenId() {
		return mTokenId;
	}

	/**
	 * 
	 * @return feature Id as hex value with leading 0x
	 */
	public String getFeatureIdAsHexString() {
		String featureIdString = Long.toHexString(mFeatureId).toUpperCase();
		// Fill with leading 0s so we have 6 places
		while (featureIdString.length() < 6) {
			featureIdString = "0" + featureIdString;
		}
		featureIdString = "0x" + featureIdString;
		return featureIdString;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mEcuIdentifier == null) ? 0 : mEcuIdentifier.hashCode());
		result = prime * result + mFeatureGroup;
		// Folds the 64-bit id into an int by XOR of its high and low halves, the same result as
		// Long.hashCode.
		result = prime * result + (int) (mFeatureId ^ (mFeatureId >>> 32));
		result = prime * result + ((mTokenId == null) ? 0 : mTokenId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so subclass instances are never equal.
		if (getClass() != obj.getClass())
			return false;
		EcuFeatureTokenRelationForTal other = (EcuFeatureTokenRelationForTal) obj;
		if (mEcuIdentifier == null) {
			if (other.mEcuIdentifier != null)
				return false;
		} else if (!mEcuIdentifier.equals(other.mEcuIdentifier))
			return false;
		if (mFeatureGroup != other.mFeatureGroup)
			return false;
		if (mFeatureId != other.mFeatureId)
			return false;
		if (mTokenId == null) {
			if (other.mTokenId != null)
				return false;
		} else if (!mTokenId.equals(other.mTokenId))
			return false;
		return true;
	}

}
