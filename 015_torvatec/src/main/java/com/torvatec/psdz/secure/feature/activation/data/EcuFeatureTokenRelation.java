/*
 * Links one ECU, feature group, feature id and token id into an immutable value whose equality
 * covers all four fields. The serialVersionUID constant is returned by a static getter.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.FeatureId;

public class EcuFeatureTokenRelation {
	private static final long serialVersionUID = -8461031000756530112L;

	private final ECUIdentifier mECUIdentifier;
	private final FeatureGroup mFeatureGroup;
	private final FeatureId mFeatureId;
	private final String mTokenId;

	public EcuFeatureTokenRelation(ECUIdentifier pECUIdentifier,
			FeatureGroup pFeatureGroup, FeatureId pFeatureId, String pTokenId) {
		this.mECUIdentifier = pECUIdentifier;
		this.mFeatureGroup = pFeatureGroup;
		this.mFeatureId = pFeatureId;
		this.mTokenId = pTokenId;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public ECUIdentifier getECUIdentifier() {
		return mECUIdentifier;
	}

	public FeatureGroup getFeatureGroup() {
		return mFeatureGroup;
	}

	public FeatureId getFeatureId() {
		return mFeatureId;
	}

	public String getTokenId() {
		return mTokenId;
	}

	/**
	 * Folds the four fields into the hash in declaration order with prime 31, where a null field
	 * adds 0, so equal relations hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result =
				prime
				* result
				+ ((mECUIdentifier == null) ? 0 : mECUIdentifier.hashCode());
		result =
				prime * result
				+ ((mFeatureGroup == null) ? 0 : mFeatureGroup.hashCode());
		result =
				prime * result
				+ ((mFeatureId == null) ? 0 : mFeatureId.hashCode());
		result =
				prime * result
				+ ((mTokenId == null) ? 0 : mTokenId.hashCode());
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
		EcuFeatureTokenRelation other = (EcuFeatureTokenRelation) obj;
		if (mECUIdentifier == null) {
			if (other.mECUIdentifier != null)
				return false;
		}
		else if (!mECUIdentifier.equals(other.mECUIdentifier))
			return false;
		// FeatureGroup is an enum, so reference comparison acts as equality here, and a null group
		// matches only another null.
		if (mFeatureGroup != other.mFeatureGroup)
			return false;
		if (mFeatureId == null) {
			if (other.mFeatureId != null)
				return false;
		}
		else if (!mFeatureId.equals(other.mFeatureId))
			return false;
		// Token ids are compared by string content, so two relations whose ids have the same text
		// but are separate String objects are equal.
		if (mTokenId == null) {
			if (other.mTokenId != null)
				return false;
		}
		else if (!mTokenId.equals(other.mTokenId))
			return false;
		return true;
	}

}
