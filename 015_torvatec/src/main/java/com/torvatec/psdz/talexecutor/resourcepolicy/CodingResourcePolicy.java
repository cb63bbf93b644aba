package com.torvatec.psdz.talexecutor.resourcepolicy;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

/**
 * A coding task holds a coding channel and the path to its ECU.
 */
public class CodingResourcePolicy implements ResourcePolicy {

	private final ECUIdentifier mEcuIdentifier;

	public CodingResourcePolicy(ECUIdentifier pEcuIdentifier) {
		mEcuIdentifier = pEcuIdentifier;
	}

	@Override
	public ECUIdentifier getEcuIdentifier() {
		return mEcuIdentifier;
	}

	@Override
	public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {
		return InterfaceChannelConfig.TAChannelCategory.CODING_TA;
	}

	@Override
	public boolean requiresResource(ResourceCategory pResourceCategory) {
		switch (pResourceCategory) {
		case TA:
		case PATH_TO_ECU:
			return true;
		default:
			return false;
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [" + mEcuIdentifier + "]";
	}
}
