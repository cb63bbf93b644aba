/*
 * Builds a TALExecutionContext and attaches it to a TAL. addExecutionContextToTAL checks its
 * arguments, fills the shared base fields through the inherited setBaseContext, then copies the
 * VIN, the execution configuration and the tester fingerprint values before adding the finished
 * context to the TAL. Diagnostic addresses for gateways and excluded ECUs are turned into ECU
 * identifiers by looking them up in the given topology.
 */
package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tal.behavior.ExecutionContextBA;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;

import java.util.ArrayList;
import java.util.List;

public class ExecutionContextBAImpl extends TALBaseContext implements ExecutionContextBA {

	/**
	 * The context is filled completely before it is added, so the TAL never holds a half-built
	 * execution context.
	 */
	@Override
	public void addExecutionContextToTAL(TAL pTAL, ConnectionInternal pConnectionInternal,
			TALExecutionParams pTALExecutionParams, Topology pTopology) {
		Precondition.notNull(pTAL, "pCurrentTAL");
		Precondition.notNull(pConnectionInternal, "pConnectionInternal");
		Precondition.notNull(pTALExecutionParams, "pTALExecutionParams");
		Precondition.notNull(pTAL, "pTopology");

		TALExecutionContext context = new TALExecutionContext();
		setBaseContext(context, pConnectionInternal);
		addVIN(context, pTALExecutionParams);
		addExecutionConfig(context, pTALExecutionParams, pTopology);
		addFingerprint(context);

		pTAL.addExecutionContext(context);
	}


	private void addVIN(TALExecutionContext pContext, TALExecutionParams pTALExecutionParams) {
		// The VIN is optional; when it is null the context's VIN field is simply left unset.
		if (pTALExecutionParams.getVin() != null) {
			pContext.setVinForConnection(pTALExecutionParams.getVin().toString());
		}
	}

	private void addExecutionConfig(TALExecutionContext pContext, TALExecutionParams pTALExecutionParams,
			Topology pTopology) {
		// The params must carry a non-null execution config, because its getters are called
		// directly with no check.
		TALExecutionConfig talExecutionConfig = pTALExecutionParams.getTALExecutionConfig();
		pContext.setParallel(talExecutionConfig.isParallel());
		pContext.setTaMaxRepeat(talExecutionConfig.getTAMaxRepeat());
		pContext.setUseFlaMode(talExecutionConfig.isUseFlaMode());
		pContext.setUseProgCounter(talExecutionConfig.isUseProgrammingCounter());
		pContext.setUseAEP(talExecutionConfig.isUseAEP());
		pContext.setCodingType(talExecutionConfig.getCodingType());
		pContext.setMileage(talExecutionConfig.getMileage());

		// The HDD update URL is copied only when present, so an absent URL leaves the context's
		// default value.
		if (talExecutionConfig.getHddUpdateURL() != null) {
			pContext.setHddUpdateUrl(talExecutionConfig.getHddUpdateURL());
		}

		boolean progModeSwitch = talExecutionConfig.getProgrammingModeSwitch();
		pContext.setProgModeSwitchActive(progModeSwitch);
		// The gateway list is built and set only when the switch is on; otherwise the context's
		// gateway list is never set.
		if (progModeSwitch) {
			List<ECUIdentifier> ecuList = new ArrayList<ECUIdentifier>();
			for (DiagAddress diagAddress : talExecutionConfig.getGWsToSwitchToProgrammingMode()) {
				Node node = pTopology.getNode(diagAddress);
				if (node != null) {
					ecuList.add(node.getECUId());
				} else {
					// An address missing from the topology is still kept, with the name "UNKNOWN",
					// so no requested gateway is dropped. For example, a gateway address with no
					// node becomes ECUIdentifier(address, "UNKNOWN").
					ecuList.add(new ECUIdentifier(diagAddress, "UNKNOWN"));
				}
			}
			pContext.setGwToSwitchToProgMode(ecuList);

		}

		pContext.setManageRoe(talExecutionConfig.isManageRoe());

		// Adding blacklist to context
		List<ECUIdentifier> ecuBlackList = new ArrayList<ECUIdentifier>();
		// Unlike the gateway list, the blacklist is built whatever the switch value is; an empty
		// input list yields an empty list on the context.
		for (DiagAddress diagAddress : talExecutionConfig.getECUsNotToSwitchToProgrammingMode()) {
			Node node = pTopology.getNode(diagAddress);
			if (node != null) {
				ecuBlackList.add(node.getECUId());
			} else {
				ecuBlackList.add(new ECUIdentifier(diagAddress, "UNKNOWN"));
			}
		}
		pContext.setECUsNotToSwitchToProgrammingMode(ecuBlackList);
	}

	/**
	 * Each fingerprint value is set only when the helper returns non-null, leaving missing values
	 * unset.
	 */
	private void addFingerprint(TALExecutionContext pContext) {

		String testerServiceID = FingerprintHelper.getTesterServiceID();
		if (testerServiceID != null) {
			pContext.setTesterServiceID(testerServiceID);
		}

		String organizationID = FingerprintHelper.getOrganizationID();
		if (organizationID != null) {
			pContext.setOrganizationID(organizationID);
		}

		String progDevSerial = FingerprintHelper.getProgDevSerial();
		if (progDevSerial != null) {
			pContext.setProgDevSerial(progDevSerial);
		}

		String progDevType = FingerprintHelper.getProgDevType();
		if (progDevType != null) {
			pContext.setProgDevType(progDevType);
		}
	}
}
