package com.torvatec.psdz.tasks.base.resource;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Policy of a task on one ECU: it needs the ECU, the path to it, a TA channel and a share of the CPU.
 */
public class SingleEcuTaskResourcePolicy implements ResourcePolicy {

	private final ECUIdentifier mEcuIdentifier;

	public SingleEcuTaskResourcePolicy(ECUIdentifier pEcuIdentifier) {
		mEcuIdentifier = pEcuIdentifier;
	}

	@Override
	public ECUIdentifier getEcuIdentifier() {
		return mEcuIdentifier;
	}

	@Override
	public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {
		return InterfaceChannelConfig.TAChannelCategory.OTHER_TA;
	}

	@Override
	public boolean requiresResource(ResourceCategory pResourceCategory) {
		return true;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [" + mEcuIdentifier + "]";
	}
}
