package com.torvatec.psdz.tasks.base.resource;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Tells the resource builders which resources a task needs: for which ECU, on which TA channel, and
 * of which categories.
 */
public interface ResourcePolicy {

	/** Kinds of resources a task may need. */
	enum ResourceCategory {
		/** a channel of the vehicle interface for the TA's kind */
		TA,
		/** the buses and gateways on the way to the ECU */
		PATH_TO_ECU,
		/** the ECU itself */
		ECU,
		/** a share of the tester's processors */
		CPU
	}

	ECUIdentifier getEcuIdentifier();

	InterfaceChannelConfig.TAChannelCategory getTAChannelCategory();

	boolean requiresResource(ResourceCategory pResourceCategory);
}
