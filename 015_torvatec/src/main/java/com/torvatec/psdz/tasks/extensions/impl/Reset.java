/*
 * Single-ECU task extension that resets one ECU through ResetJobBCI after working out which bus
 * and communication parameters the reset goes over. It reads the topology from the registry for
 * the current connection session. When IP recovery is available, it adds the master gateway's
 * Ethernet address and a gateway flag to the ECU's com params. It then picks the bus based on
 * programming mode and on whether the ECU is the master gateway. ECUs matched by the MMC condition
 * are reset only when that condition allows it, and then always with the after-bootloader-flash
 * flag set to false.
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
import com.torvatec.psdz.tasks.extensions.bci.ResetJobBCI;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.Map;

import org.apache.log4j.Logger;

class Reset extends SingleECUTaskExtension {

	private static final Logger LOGGER = LoggerFactory.create();

	private static final String RESET_MMC = "ResetMMC";
	private static final String GW_TCPIP_ADDRESS = "GW_TCPIP_Address";
	private static final String IS_GW_BOOLEAN = "IS_GW_Boolean";
	private static final String IP_RECOVERY_NECESSARY = "This may influence a necessary IP-Recovery after reset.";
	private final ResetJobBCI mJob;
	private final DiagAddress mDiagAddressToBeReset;
	private final boolean mAfterBootloaderFlash;
	private final ResetMMCCondition mMmcCondition;
	private final ConnectionInternal mConnectionInternal;

	public Reset(DiagAddress pDiagAddressToBeReset, Topology pTopology, ResetJobBCI pJob,
			ResetMMCCondition pCondition, boolean pAfterBootloaderFlash,
			ConnectionInternal pConnectionInternal) {
		super(pDiagAddressToBeReset, pTopology);
		mDiagAddressToBeReset = pDiagAddressToBeReset;
		mJob = pJob;
		mAfterBootloaderFlash = pAfterBootloaderFlash;
		mMmcCondition = pCondition;
		mConnectionInternal = pConnectionInternal;
	}

	@Override
	protected TAResult executeSingleEcuExtension() {
		// Uses the registry's topology for this connection session, not the constructor topology
		// that the base class used to resolve mEcuId.
		final Topology actualTopology = Registry.getInstance().get(Topology.class,
				mConnectionInternal.getConnectionSessionData());
		final Node nodeForEcuToBeReset = actualTopology.getNode(mEcuId);
		String busName = "";
		final AccessLink accessLinkForEcuToBeReset = actualTopology.getAccessLink(mEcuId.getDiagAddress());
		// Entries added to this map below are passed along to performECUReset.
		Map<String, String> communicationParameters = accessLinkForEcuToBeReset.getComParams();
		if (JobVersionHelper.isIPRecoveryAvailable(mConnectionInternal.getConnectionSessionData())) {
			// Determine masterGatewayEcuId
			ECUIdentifier masterGatewayEcuId = null;
			try {
				masterGatewayEcuId = actualTopology.getMasterGateway();
			} catch (PSdZStateException exc) {
				LOGGER.info(
						"Determining Master-Gateway (masterGatewayEcuId) in SingleECUTaskExtension (Reset) failed with exception: "
								+ exc + ". " + IP_RECOVERY_NECESSARY);
			}
			// Extend comPara with masterGatewayEcu IP-Address
			if (masterGatewayEcuId != null) {
				try {
					if (masterGatewayEcuId.getDiagAddress() != null) {
						AccessLink accessLink = actualTopology.getAccessLink(masterGatewayEcuId.getDiagAddress());
						if (accessLink instanceof EthernetAccessLink) {
							EthernetAccessLink masterAccessLink = (EthernetAccessLink) accessLink;
							communicationParameters.put(GW_TCPIP_ADDRESS, String.valueOf(masterAccessLink.getAddress()));
							// IS_GW_Boolean is true when the ECU to reset is its own gateway,
							// which the base class sets up when the node has no gateway.
							if (mEcuId.equals(mGatewayEcuOfEcuId)) {
								communicationParameters.put(IS_GW_BOOLEAN, Boolean.TRUE.toString());
							} else {
								communicationParameters.put(IS_GW_BOOLEAN, Boolean.FALSE.toString());
							}
						} else {
							LOGGER.info("AccessLink is instance of " + accessLink.getClass().getSimpleName());
							LOGGER.info(
									"Determining Master-Gateway (masterAccessLink) IP-Address in SingleECUTaskExtension (Reset) is not possible (Cast). "
											+ IP_RECOVERY_NECESSARY);
						}
					} else {
						LOGGER.info("DiagAddress of masterGatewayEcuId is NULL. " + IP_RECOVERY_NECESSARY);
					}
				} catch (Exception exc) {
					// Catch every possible exception
					// so that performECUReset is still executed afterwards
					LOGGER.info(
							"Determining Master-Gateway (masterAccessLink) IP-Address in SingleECUTaskExtension (Reset) failed with exception: "
									+ exc + ". " + IP_RECOVERY_NECESSARY);
				}
				// Update mGatewayEcuOfEcuId
				mGatewayEcuOfEcuId = masterGatewayEcuId;
			}
		}
		
		// From here on, mGatewayEcuOfEcuId may hold the master gateway instead of the node's own
		// gateway, if IP recovery was available and a master gateway was found. In programming
		// mode, a non-master ECU gets a bus string built from its diagnostic bus and diagnostic
		// address. The master gateway, like any ECU outside programming mode, uses the
		// connection's master-gateway access bus, or the diagnostic bus name when that is null.
		if(nodeForEcuToBeReset.isInProgrammingMode()) {
			// As in the lookup above, a master gateway that cannot be determined is tolerated.
			if (!mEcuId.equals(masterGatewayOrNull(actualTopology))) {
				// This branch is also taken when masterGatewayOrNull returns null, because
				// equals(null) is false.
				busName = BusNames.createBusAsStringWith(nodeForEcuToBeReset.getDiagnosticBus().getName(),
						mEcuId.getDiagAddress());
			} else {
				BusName ofTheMasterGateway = mConnectionInternal.getMasterGatewayAccessBus();
				busName = ofTheMasterGateway != null ? ofTheMasterGateway.toString()
						: nodeForEcuToBeReset.getDiagnosticBus().getName().toString();
			}
		} else {
			BusName ofTheMasterGateway = mConnectionInternal.getMasterGatewayAccessBus();
			busName = ofTheMasterGateway != null ? ofTheMasterGateway.toString()
					: nodeForEcuToBeReset.getDiagnosticBus().getName().toString();
		}
		// Example: for an MMC address where reset is not allowed, SUCCESS is returned without
		// calling the job; where reset is allowed, the job runs with the after-bootloader-flash
		// flag forced to false.
		if (mMmcCondition.isMMCAddress(mEcuId)) {			
			if (mMmcCondition.isResetAllowedForMMCAddress(mEcuId)) {
				return mJob.performECUReset(mEcuId, false, mGatewayEcuOfEcuId, busName, communicationParameters);
			}
			return new TAResult(TAReturnCode.SUCCESS);
		}
		return mJob.performECUReset(mEcuId, mAfterBootloaderFlash, mGatewayEcuOfEcuId, busName, communicationParameters);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// mEcuId is set only after executeExtension has resolved the node, so before that the
		// label uses the raw diagnostic address.
		if (mEcuId == null) {
			stringBuilder.append(getClass().getSimpleName() + ": " + mDiagAddressToBeReset);
		}
		else {
			if(mMmcCondition.isMMCAddress(mEcuId)) {
				stringBuilder.append(RESET_MMC);
			}
			else {
				stringBuilder.append(getClass().getSimpleName());
			}
			stringBuilder.append(": " + mEcuId);
		}
		return stringBuilder.toString();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
