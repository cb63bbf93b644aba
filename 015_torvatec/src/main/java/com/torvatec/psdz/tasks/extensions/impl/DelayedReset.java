package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.tasks.extensions.bci.ResetJobBCI;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Resets, once at the end, every ECU that flashing registered in the session's topology for a
 * delayed reset (ECUs whose finalization reported programming dependencies). Every ECU is reset
 * even if an earlier reset failed; the first failing result is returned.
 */
class DelayedReset extends TaskExtension {

	private static final Logger LOGGER = LoggerFactory.create();

	private final ResetJobBCI mJob;

	DelayedReset(ResetJobBCI pJob) {
		mJob = pJob;
	}

	@Override
	protected TAResult executeExtension() {
		final Topology topology = Registry.getInstance().get(Topology.class,
				getTaskApiFromTaskStep().getConnectionSessionData());
		final Map<ECUIdentifier, Integer> ecus = topology == null ? null : topology.getEcusToBeResetWithDelayedReset();
		TAResult result = new TAResult(TAReturnCode.SUCCESS);
		if (ecus == null || ecus.isEmpty()) {
			LOGGER.debug("no ECU registered for delayed reset");
			return result;
		}
		for (Map.Entry<ECUIdentifier, Integer> entry : ecus.entrySet()) {
			LOGGER.info("delayed reset of " + entry.getKey() + " (programming dependencies " + entry.getValue() + ")");
			final TAResult reset = mJob.performECUReset(entry.getKey(), false, null, "", new HashMap<String, String>());
			if (reset != null && reset.getTAReturnCode() != TAReturnCode.SUCCESS
					&& result.getTAReturnCode() == TAReturnCode.SUCCESS) {
				result = reset;
			}
		}
		return result;
	}

	@Override
	public String getName() {
		return "DelayedReset";
	}

	@Override
	public String toString() {
		return "DelayedReset";
	}
}
