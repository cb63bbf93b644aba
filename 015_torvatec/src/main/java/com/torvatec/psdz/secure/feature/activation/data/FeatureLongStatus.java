/*
 * Carries the full status of one feature on one ECU: its feature status and validation status,
 * plus optional activation details. The four identifying fields are final. The token id,
 * activation mileage, activation time and condition list are set only by the longer constructor
 * and have no setters.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.FeatureId;

import java.util.Date;
import java.util.List;

public class FeatureLongStatus {
	private final ECUIdentifier mECUIdentifier;
	private final FeatureId mFeatureId;
	private final FeatureStatusEnum mFeatureStatus;
	private final ValidationStatus mValidationStatus;
	private String mTokenId;
	private int mMileageOfActivation;
	private Date mTimeOfActivation;
	private List<FeatureCondition> mFeatureConditions;

	public FeatureLongStatus(ECUIdentifier pECUIdentifier, FeatureId pFeatureId,
			FeatureStatusEnum pFeatureStatus,
			ValidationStatus pValidationStatus, String pTokenId,
			int pMileageOfActivation, Date pTimeOfActivation,
			List<FeatureCondition> pFeatureConditions) {
		this.mECUIdentifier = pECUIdentifier;
		this.mFeatureId = pFeatureId;
		this.mFeatureStatus = pFeatureStatus;
		this.mValidationStatus = pValidationStatus;
		this.mTokenId = pTokenId;
		this.mMileageOfActivation = pMileageOfActivation;
		this.mTimeOfActivation = pTimeOfActivation;
		this.mFeatureConditions = pFeatureConditions;
	}

	/**
	 * Leaves the token id, activation time and condition list null and the activation mileage at
	 * 0, so callers must check for null before using them.
	 */
	public FeatureLongStatus(ECUIdentifier pECUIdentifier, FeatureId pFeatureId,
			FeatureStatusEnum pFeatureStatus,
			ValidationStatus pValidationStatus) {
		this.mECUIdentifier = pECUIdentifier;
		this.mFeatureId = pFeatureId;
		this.mFeatureStatus = pFeatureStatus;
		this.mValidationStatus = pValidationStatus;
	}

	public FeatureId getFeatureId() {
		return mFeatureId;
	}

	public FeatureStatusEnum getFeatureStatus() {
		return mFeatureStatus;
	}

	public ValidationStatus getValidationStatus() {
		return mValidationStatus;
	}

	public String getTokenId() {
		return mTokenId;
	}

	public int getMileageOfActivation() {
		return mMileageOfActivation;
	}

	/**
	 * Returns the stored Date itself, as the list getter does, so a caller that changes either one
	 * changes this status too.
	 */
	public Date getTimeOfActivation() {
		return mTimeOfActivation;
	}

	public List<FeatureCondition> getFeatureConditions() {
		return mFeatureConditions;
	}

	public ECUIdentifier getECUIdentifier() {
		return this.mECUIdentifier;
	}

}
