/*
 * Resets one ECU. After the base class resolves the ECU and its gateway, it reads the session's
 * current topology to choose a bus name and communication parameters, then calls the reset job.
 * ECUs that the MMC condition flags are either skipped with success or reset without the
 * after-bootloader-flash flag.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.tasks.extensions.bci.ResetJobBCI;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.Map;

class Reset extends SingleECUTaskExtension {

	private final ResetJobBCI mJob;
	private final DiagAddress mDiagAddressToBeReset;
	private final boolean mAfterBootloaderFlash;
	private final ResetMMCCondition mMmcCondition;
	private final ConnectionInternal mConnectionInternal;
	/**
	 * For MMC addresses this label replaces the class name in toString.
	 */
	private static final String RESET_MMC = "ResetMMC";

	public Reset(DiagAddress pDiagAddressToBeReset, Topology pTopology, ResetJobBCI pJob,
			ResetMMCCondition pCondition, boolean pAfterBootloaderFlash, ConnectionInternal pConnectionInternal) {
		super(pDiagAddressToBeReset, pTopology);
		this.mDiagAddressToBeReset = pDiagAddressToBeReset;
		this.mJob = pJob;
		this.mAfterBootloaderFlash = pAfterBootloaderFlash;
		this.mMmcCondition = pCondition;
		this.mConnectionInternal = pConnectionInternal;
	}

	@Override
	protected TAResult executeSingleEcuExtension() {
		// This topology is read from the registry for the session rather than taken from the
		// constructor, so it shows the current node states.
		final Topology actualTopology = Registry.getInstance().get(Topology.class,
				mConnectionInternal.getConnectionSessionData());
		final Node nodeForEcuToBeReset = actualTopology.getNode(mEcuId);
		String busName = "";
		AccessLink acLink = actualTopology.getAccessLink(mEcuId.getDiagAddress());
		// The communication parameters come from the ECU's access link and go to the job
		// unchanged.
		Map<String, String> comParams = acLink.getComParams();

		// An ECU in programming mode that is not the master gateway gets a bus string built from
		// its diagnostic bus and its address. Otherwise the master gateway's access bus is used,
		// falling back to the node's diagnostic bus name when the connection reports none.
		if (nodeForEcuToBeReset.isInProgrammingMode() && !actualTopology.getMasterGateway().equals(mEcuId)) {
			busName = BusNames.createBusAsStringWith(nodeForEcuToBeReset.getDiagnosticBus().getName(),
					mEcuId.getDiagAddress());
		} else {
			BusName ofTheMasterGateway = mConnectionInternal.getMasterGatewayAccessBus();
			busName = ofTheMasterGateway != null ? ofTheMasterGateway.toString()
					: nodeForEcuToBeReset.getDiagnosticBus().getName().toString();
		}

		// The lookups above still run for MMC ECUs whose reset is not allowed; these then report
		// success without any reset.
		if (mMmcCondition.isMMCAddress(mEcuId) && !mMmcCondition.isResetAllowedForMMCAddress(mEcuId)) {
			return new TAResult(TAReturnCode.SUCCESS);
		}

		if (mMmcCondition.isMMCAddress(mEcuId)) {
			// MMC ECUs always get false for the after-bootloader-flash flag, whatever the
			// constructor received.
			return mJob.performECUReset(mEcuId, false, mGatewayEcuOfEcuId, busName, comParams);
		} else {
			return mJob.performECUReset(mEcuId, mAfterBootloaderFlash, mGatewayEcuOfEcuId, busName, comParams);

		}
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		// Before the base class resolves the ECU, only the raw address is known. Afterward the
		// text reads e.g. "ResetMMC: id" or "Reset: id".
		if (this.mEcuId == null) {
			stringBuilder.append((this.getClass().getSimpleName() + ": " + this.mDiagAddressToBeReset));
		} else {
			if (mMmcCondition.isMMCAddress(mEcuId)) {
				stringBuilder.append(RESET_MMC);
			} else {
				stringBuilder.append(getClass().getSimpleName());
			}

			stringBuilder.append(": " + mEcuId);
		}
		return stringBuilder.toString();
	}

}
