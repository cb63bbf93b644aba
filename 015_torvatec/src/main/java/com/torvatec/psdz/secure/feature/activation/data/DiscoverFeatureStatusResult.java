/*
 * Pairs a set of feature statuses with a failure string. Both references are stored as given, so
 * either may be null, and the set is shared with the caller.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import java.util.Set;

public class DiscoverFeatureStatusResult {
	final Set<FeatureStatus> mFeatureStatusSet;
	final String mFailure;

	public DiscoverFeatureStatusResult(
		Set<FeatureStatus> featureStatusSet,
		String failure) {
		this.mFeatureStatusSet = featureStatusSet;
		this.mFailure = failure;
	}

	public Set<FeatureStatus> getFeatureStatusSet() {
		return mFeatureStatusSet;
	}

	public String getFailure() {
		return mFailure;
	}
}
