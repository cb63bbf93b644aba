/*
 * Looks up one status job from the registry, bound to the connection's session data, and asks it
 * for each listed ECU's SWT status in list order. Each raw byte response is collected under that
 * ECU's diagnostic address.
 */
package com.torvatec.psdz.programming.behaviour.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.programming.behaviour.RequestSWTStatusBA;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.RequestSWTStatusForECUJob;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestSWTStatusImpl implements RequestSWTStatusBA {

	@Override
	public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(final ConnectionInternal connection,
			final List<ECUIdentifier> ecuIdentifiers) {
		// An empty list yields an empty map; ECUs sharing a diagnostic address keep only the last
		// response.
		final Map<DiagAddress, byte[]> result = new HashMap<>();
		// Fetched once and reused for every ECU in the loop.
		final RequestSWTStatusForECUJob requestSWTStatusForECUJob = Registry.getInstance()
				.get(RequestSWTStatusForECUJob.class, connection.getConnectionSessionData());
		for (final ECUIdentifier ecuIdentifier : ecuIdentifiers) {
			final byte[] response = requestSWTStatusForECUJob.getSWTStatusAsByteArray(ecuIdentifier, null, false, true);
			result.put(ecuIdentifier.getDiagAddress(), response);
		}
		return result;
	}

}
