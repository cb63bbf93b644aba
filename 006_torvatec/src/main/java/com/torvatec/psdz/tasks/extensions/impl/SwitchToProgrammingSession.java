/*
 * Switches one ECU into its programming session. After the base class resolves the ECU and its
 * gateway, it reads the session's current topology for bus name and communication parameters, then
 * passes them with both identifiers to the switch job, whose result is returned unchanged.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.tasks.extensions.jobs.SwitchToProgrammingSessionJobBCI;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.Map;

import javax.annotation.Nonnull;

class SwitchToProgrammingSession extends SingleECUTaskExtension {

	private final SwitchToProgrammingSessionJobBCI mJob;
	private final ConnectionInternal mConnectionInternal;

	SwitchToProgrammingSession(@Nonnull DiagAddress pEcuAddress, @Nonnull SwitchToProgrammingSessionJobBCI pJob,
			@Nonnull Topology pTopology, @Nonnull ConnectionInternal pConnectionInternal) {
		super(pEcuAddress, pTopology);
		this.mJob = pJob;
		this.mConnectionInternal = pConnectionInternal;
	}

	@Override
	protected TAResult executeSingleEcuExtension() {
		// Read from the registry for this connection's session, not the topology given to the
		// constructor, so current node modes decide the bus.
		final Topology actualTopology = Registry.getInstance().get(Topology.class,
				mConnectionInternal.getConnectionSessionData());
		final Node nodeForEcuToBeReset = actualTopology.getNode(mEcuId);
		String busName = "";
		AccessLink acLink = actualTopology.getAccessLink(mEcuId.getDiagAddress());
		// The ECU's access link supplies the communication parameters handed to the job.
		Map<String, String> comParams = acLink.getComParams();

		// An ECU already in programming mode that is not the master gateway gets a bus string
		// built from its diagnostic bus and address. Every other case uses the master gateway's
		// access bus, or the node's diagnostic bus name when the connection reports no such bus.
		if (nodeForEcuToBeReset.isInProgrammingMode() && !actualTopology.getMasterGateway().equals(mEcuId)) {
			busName = BusNames.createBusAsStringWith(nodeForEcuToBeReset.getDiagnosticBus().getName(),
					mEcuId.getDiagAddress());
		} else {
			BusName ofTheMasterGateway = mConnectionInternal.getMasterGatewayAccessBus();
			busName = ofTheMasterGateway != null ? ofTheMasterGateway.toString()
					: nodeForEcuToBeReset.getDiagnosticBus().getName().toString();
		}
		// mGatewayEcuOfEcuId equals mEcuId when the node has no gateway.
		return mJob.switchEcuToProgrammingSession(mEcuId, mGatewayEcuOfEcuId, busName, comParams);
	}

}
