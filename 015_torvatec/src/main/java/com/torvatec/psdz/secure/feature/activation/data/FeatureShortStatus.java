/*
 * Pairs a feature id with its feature status, holding only two of the fields that
 * FeatureLongStatus carries.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.FeatureId;

public class FeatureShortStatus {
	private final FeatureId mFeatureId;
	private final FeatureStatusEnum mFeatureStatus;

	public FeatureShortStatus(FeatureId pFeatureId, FeatureStatusEnum pFeatureStatus) {
		this.mFeatureId = pFeatureId;
		this.mFeatureStatus = pFeatureStatus;
	}

	public FeatureId getFeatureId() {
		return mFeatureId;
	}

	public FeatureStatusEnum getFeatureStatus() {
		return mFeatureStatus;
	}

}
