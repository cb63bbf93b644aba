/*
 * Describes one feature to request a token for: the feature id, the SFA link type, an optional ECU
 * UID, an enable type, and optional lists of validity conditions and feature-specific fields.
 * DirectTokensRequestParameter reads these getters to build each Features entry of its JSON body.
 * Equality and hashing cover all six fields.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.core.common.data.FeatureId;

import java.util.List;

import javax.annotation.Nonnull;

public class FeatureRequest {

	private FeatureId mFeatureId;
	private SfaLinkType mLinkType;
	private EcuUid mEcuUid;
	private int mEnableType;
	private List<ValidityCondition> mValidityConditions;
	private List<FeatureSpecificField> mFeatureSpecificFields;

	/**
	 * Leaves every reference field null and the enable type at 0. Afterwards the setters can fill
	 * only the feature id, link type and ECU UID.
	 */
	public FeatureRequest() {

	}

	public FeatureRequest(@Nonnull FeatureId pFeatureId,
			@Nonnull SfaLinkType pLinkType,
			EcuUid pEcuUid,
			List<ValidityCondition> pValidityConditions,
			List<FeatureSpecificField> pFeatureSpecificFields,
			int pEnableType) {
		// The feature id and link type are checked with Precondition.notNull before any field is
		// assigned. The ECU UID and both lists may be null.
		Precondition.notNull(pFeatureId, "pFeatureId");
		Precondition.notNull(pLinkType, "pLinkType");

		this.mFeatureId = pFeatureId;
		this.mLinkType = pLinkType;
		this.mEcuUid = pEcuUid;
		this.mEnableType = pEnableType;
		this.mValidityConditions = pValidityConditions;
		this.mFeatureSpecificFields = pFeatureSpecificFields;
	}

	/**
	 * With no enable type or lists given, the request keeps enable type 0 and null lists. Its JSON
	 * therefore gets EnableType 0 and no ValidityConditions or FeatureSpecificFields.
	 */
	public FeatureRequest(@Nonnull FeatureId pFeatureId,
			@Nonnull SfaLinkType pLinkType,
			EcuUid pEcuUid) {
		Precondition.notNull(pFeatureId, "pFeatureId");
		Precondition.notNull(pLinkType, "pLinkType");

		this.mFeatureId = pFeatureId;
		this.mLinkType = pLinkType;
		this.mEcuUid = pEcuUid;
	}

	public FeatureId getFeatureId() {
		return this.mFeatureId;
	}

	public SfaLinkType getSfaLinkType() {
		return this.mLinkType;
	}

	public EcuUid getEcuUid() {
		return mEcuUid;
	}

	/**
	 * The setters skip the constructor checks and accept null.
	 */
	public void setFeatureId(FeatureId pFeatureID) {
		mFeatureId = pFeatureID;
	}

	public void setSfaLinkType(SfaLinkType pSfaLinkType) {
		this.mLinkType = pSfaLinkType;
	}

	public void setEcuUid(EcuUid pEcuUid) {
		mEcuUid = pEcuUid;
	}

	public int getEnableType() {
		return mEnableType;
	}

	public List<ValidityCondition> getValidityConditions() {
		return mValidityConditions;
	}

	public List<FeatureSpecificField> getFeatureSpecificFields() {
		return mFeatureSpecificFields;
	}

	/**
	 * Every field feeds the hash. Changing a request through a setter after it is stored in a hash
	 * set, such as the per-ECU sets read by DirectTokensRequestParameter, leaves it under a stale
	 * hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result =
				prime * result
				+ ((mEcuUid == null) ? 0 : mEcuUid.hashCode());
		result = prime * result + mEnableType;
		result =
				prime * result
				+ ((mFeatureId == null) ? 0 : mFeatureId.hashCode());
		result =
				prime * result
				+ ((mFeatureSpecificFields == null) ? 0 : mFeatureSpecificFields.hashCode());
		result =
				prime * result
				+ ((mLinkType == null) ? 0 : mLinkType.hashCode());
		result =
				prime * result
				+ ((mValidityConditions == null) ? 0 : mValidityConditions.hashCode());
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
		FeatureRequest other = (FeatureRequest) obj;
		if (mEcuUid == null) {
			if (other.mEcuUid != null)
				return false;
		}
		else if (!mEcuUid.equals(other.mEcuUid))
			return false;
		if (mEnableType != other.mEnableType) {
			return false;
		}
		if (mFeatureId == null) {
			if (other.mFeatureId != null)
				return false;
		}
		else if (!mFeatureId.equals(other.mFeatureId))
			return false;
		// The lists are compared with List.equals, so the same elements in a different order make
		// two requests unequal.
		if (mFeatureSpecificFields == null) {
			if (other.mFeatureSpecificFields != null)
				return false;
		}
		else if (!mFeatureSpecificFields.equals(other.mFeatureSpecificFields))
			return false;
		if (mLinkType != other.mLinkType)
			return false;
		if (mValidityConditions == null) {
			if (other.mValidityConditions != null)
				return false;
		}
		else if (!mValidityConditions.equals(other.mValidityConditions))
			return false;
		return true;
	}
}
