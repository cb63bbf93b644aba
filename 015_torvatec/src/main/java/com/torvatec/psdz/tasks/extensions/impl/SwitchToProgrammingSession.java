/*
 * Switches a single ECU into its programming session by handing the ECU id, a gateway id, a bus
 * name and a map of communication parameters to the injected job. The current topology is looked
 * up in the registry using the connection's session data. The communication parameters come from
 * the access link of the ECU being reset. When IP recovery is available, the master gateway's
 * TCP/IP address and a gateway flag are also put into that map, and the master gateway becomes the
 * gateway id passed to the job. Any failure to resolve the master gateway is only logged at info
 * level, and the job still runs with whatever parameters were gathered.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.tasks.extensions.jobs.SwitchToProgrammingSessionJobBCI;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

class SwitchToProgrammingSession extends SingleECUTaskExtension {

	private static final Logger LOGGER = LoggerFactory.create();
	private final SwitchToProgrammingSessionJobBCI mJob;
	/**
	 * Keys under which the master gateway data is put into the job's communication parameter map.
	 */
	private static final String GW_TCPIP_ADDRESS = "GW_TCPIP_Address";
	private static final String IS_GW_BOOLEAN = "IS_GW_Boolean";
	/**
	 * Suffix appended to every info log about a failed master gateway lookup.
	 */
	private static final String IP_RECOVERY_NECESSARY = "This may influence a necessary IP-Recovery after reset.";

	private final ConnectionInternal mConnectionInternal;

	SwitchToProgrammingSession(@Nonnull DiagAddress pEcuAddress, @Nonnull SwitchToProgrammingSessionJobBCI pJob,
			@Nonnull Topology pTopology, @Nonnull ConnectionInternal pConnectionInternal) {
		super(pEcuAddress, pTopology);
		mJob = pJob;
		mConnectionInternal = pConnectionInternal;
	}

	@Override
	protected TAResult executeSingleEcuExtension() {
		// The topology is read from the registry on every execution, not from the topology given
		// to the constructor.
		Topology actualTopology = Registry.getInstance().get(Topology.class, mConnectionInternal.getConnectionSessionData());
		Node nodeForEcuToBeReset = actualTopology.getNode(mEcuId);
		// Placeholder only; both branches of the bus decision below overwrite it.
		String busName = "";
		AccessLink accessLinkForEcuToBeReset = actualTopology.getAccessLink(mEcuId.getDiagAddress());
		// Later puts write into the map returned by getComParams, and this same map object is the
		// one passed to the job.
		Map<String, String> communicationParameters4Job = accessLinkForEcuToBeReset.getComParams();

		if (JobVersionHelper.isIPRecoveryAvailable(mConnectionInternal.getConnectionSessionData())) {
			ECUIdentifier masterGatewayEcuId = null;
			// A PSdZStateException here leaves masterGatewayEcuId null, which skips all master
			// gateway handling below.
			try {
				masterGatewayEcuId = actualTopology.getMasterGateway();
			} catch (PSdZStateException exc) {
				LOGGER.info("Determining Master-Gateway (masterGatewayEcuId) in SingleECUTaskExtension (SwitchToProgrammingSession) failed with exception: "
						+ exc + ". " + IP_RECOVERY_NECESSARY);
			}
			if (masterGatewayEcuId != null) {
				try {
					if (masterGatewayEcuId.getDiagAddress() != null) {
						AccessLink accessLink = actualTopology.getAccessLink(masterGatewayEcuId.getDiagAddress());
						// Only an Ethernet link exposes the IP address, so any other link type is
						// logged and no IP entries are added.
						if (accessLink instanceof EthernetAccessLink) {
							EthernetAccessLink masterAccessLink = (EthernetAccessLink) accessLink;
							communicationParameters4Job.put(GW_TCPIP_ADDRESS,
									String.valueOf(masterAccessLink.getAddress()));
							// Compares with the gateway value held before the assignment further
							// down, so "true" means the ECU was already recorded as its own
							// gateway.
							if (mEcuId.equals(mGatewayEcuOfEcuId)) {
								communicationParameters4Job.put(IS_GW_BOOLEAN, Boolean.TRUE.toString());
							} else {
								communicationParameters4Job.put(IS_GW_BOOLEAN, Boolean.FALSE.toString());
							}
						} else {
							LOGGER.info("AccessLink is instance of " + accessLink.getClass().getSimpleName());
							LOGGER.info("Determining Master-Gateway (masterAccessLink) IP-Address in SingleECUTaskExtension (SwitchToProgrammingSession) is not possible (Cast). "
									+ IP_RECOVERY_NECESSARY);
						}
					} else {
						LOGGER.info("DiagAddress of masterGatewayEcuId is NULL. " + IP_RECOVERY_NECESSARY);
					}
				} catch (Exception exc) {
					LOGGER.info("Determining Master-Gateway (masterAccessLink) IP-Address in SingleECUTaskExtension (SwitchToProgrammingSession) failed with exception: "
							+ exc + ". " + IP_RECOVERY_NECESSARY);
				}
				// Runs even when the IP lookup above failed, so the job always receives the master
				// gateway as the gateway once one was found.
				mGatewayEcuOfEcuId = masterGatewayEcuId;
			}
		}

		// an ECU other than the master gateway that is already in programming mode is addressed via its own
		// diagnostic bus, otherwise the access bus of the master gateway is used
		if (nodeForEcuToBeReset.isInProgrammingMode() && !mEcuId.equals(masterGatewayOrNull(actualTopology))) {
			busName = BusNames.createBusAsStringWith(nodeForEcuToBeReset.getDiagnosticBus().getName(),
					mEcuId.getDiagAddress());
		} else {
			BusName ofTheMasterGateway = mConnectionInternal.getMasterGatewayAccessBus();
			// Falls back to the ECU's own diagnostic bus name when the connection reports no
			// master gateway access bus.
			busName = (ofTheMasterGateway != null) ? ofTheMasterGateway.toString()
					: nodeForEcuToBeReset.getDiagnosticBus().getName().toString();
		}

		// The job's result is returned unchanged as this extension's result.
		return mJob.switchEcuToProgrammingSession(mEcuId, mGatewayEcuOfEcuId, busName, communicationParameters4Job);
	}

	@Override
	public String getName() {
		return this.getClass().getSimpleName();
	}

}
