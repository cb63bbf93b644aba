/*
 * Bundles a feature id, an ECU diagnostic address and a token detailed status into a mutable value
 * object whose equality covers all three fields. It can be built empty and filled through the
 * setters, or filled in one step by the three-argument constructor.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.core.common.data.FeatureId;

public class DetailedStatus {
	private FeatureId mFeatureId;
	private DiagAddress mDiagAddress;
	private TokenDetailedStatus mTokenDetailedStatus;

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public DetailedStatus() {}

	public DetailedStatus(FeatureId pFeatureId, DiagAddress pDiagAddress,
			TokenDetailedStatus pTokenDetailedStatus) {
		this.mFeatureId = pFeatureId;
		this.mDiagAddress = pDiagAddress;
		this.mTokenDetailedStatus = pTokenDetailedStatus;
	}

	public FeatureId getFeatureId() {
		return mFeatureId;
	}

	public DiagAddress getDiagAddress() {
		return mDiagAddress;
	}

	public TokenDetailedStatus getTokenDetailedStatus() {
		return mTokenDetailedStatus;
	}

	public void setFeatureId(FeatureId pFeatureId) {
		this.mFeatureId = pFeatureId;
	}

	public void setDiagAddress(DiagAddress pDiagAddress) {
		this.mDiagAddress = pDiagAddress;
	}

	public void setTokenDetailedStatus(
			TokenDetailedStatus pTokenDetailedStatus) {
		this.mTokenDetailedStatus = pTokenDetailedStatus;
	}

	/**
	 * Combines the three fields with the usual prime-31 scheme, where a null field adds 0. A
	 * setter call changes the hash, so an instance stored in a hash set should not be modified
	 * afterwards.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result =
				prime * result
				+ ((mDiagAddress == null) ? 0 : mDiagAddress.hashCode());
		result =
				prime * result
				+ ((mFeatureId == null) ? 0 : mFeatureId.hashCode());
		result =
				prime
				* result
				+ ((mTokenDetailedStatus == null) ? 0
						: mTokenDetailedStatus.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DetailedStatus other = (DetailedStatus) obj;
		if (mDiagAddress == null) {
			if (other.mDiagAddress != null)
				return false;
		}
		else if (!mDiagAddress.equals(other.mDiagAddress))
			return false;
		if (mFeatureId == null) {
			if (other.mFeatureId != null)
				return false;
		}
		else if (!mFeatureId.equals(other.mFeatureId))
			return false;
		// The token detailed status is compared by reference identity, not through equals as the
		// other two fields are.
		if (mTokenDetailedStatus != other.mTokenDetailedStatus)
			return false;
		return true;
	}

}
