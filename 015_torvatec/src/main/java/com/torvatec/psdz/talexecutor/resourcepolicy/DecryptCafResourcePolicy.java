package com.torvatec.psdz.talexecutor.resourcepolicy;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

/**
 * Decrypting a CAF talks to no ECU: it only needs a share of the CPU.
 */
public class DecryptCafResourcePolicy implements ResourcePolicy {

	@Override
	public ECUIdentifier getEcuIdentifier() {
		return null;
	}

	@Override
	public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {
		return InterfaceChannelConfig.TAChannelCategory.OTHER_TA;
	}

	@Override
	public boolean requiresResource(ResourceCategory pResourceCategory) {
		return pResourceCategory == ResourceCategory.CPU;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
