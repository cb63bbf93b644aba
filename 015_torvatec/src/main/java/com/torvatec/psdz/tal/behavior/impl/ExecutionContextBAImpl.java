/*
 * Builds a fresh TALExecutionContext and appends it to a TAL in a fixed order: connection fields
 * via the inherited setBaseContext, then the VIN, then flags and ECU lists copied from the
 * execution config, then tester fingerprint values. The topology serves only to turn diagnostic
 * addresses into ECU identifiers. An address with no node falls back to an identifier paired with
 * the text UNKNOWN. All steps write to one context object, which reaches the TAL only after every
 * step has run.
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

	@Override
	public void addExecutionContextToTAL(TAL pCurrentTAL, ConnectionInternal pConnectionInternal, TALExecutionParams pTALExecutionParams,
			Topology pTopology) {
		// These checks run before the context is created, so nothing is attached to the TAL ahead
		// of them.
		Precondition.notNull(pCurrentTAL, "pCurrentTAL");
		Precondition.notNull(pConnectionInternal, "pConnectionInternal");
		Precondition.notNull(pTALExecutionParams, "pTALExecutionParams");
		Precondition.notNull(pCurrentTAL, "pTopology");

		TALExecutionContext executionContext = new TALExecutionContext();
		setBaseContext(executionContext, pConnectionInternal);
		addVIN(executionContext, pTALExecutionParams);
		addExecutionConfig(executionContext, pTALExecutionParams, pTopology);
		addFingerprint(executionContext);
		
		// Attaching comes last, so the TAL only receives the context once every step above has
		// finished.
		pCurrentTAL.addExecutionContext(executionContext);
	}

	private void addVIN(TALExecutionContext pExecutionContext, TALExecutionParams pTALExecutionParams) {
		// A null VIN leaves the connection VIN field unset.
		if(pTALExecutionParams.getVin() != null) { 
			pExecutionContext.setVinForConnection(pTALExecutionParams.getVin().toString());
		}
	}
	
	private void addExecutionConfig(TALExecutionContext pExecutionContext, TALExecutionParams pTALExecutionParams, Topology pTopology) {
		// The config is read without a null check, so the execution parameters must carry one.
		TALExecutionConfig internalTalExecutionConfig = pTALExecutionParams.getTALExecutionConfig();
		pExecutionContext.setParallel(internalTalExecutionConfig.isParallel());
		pExecutionContext.setTaMaxRepeat(internalTalExecutionConfig.getTAMaxRepeat());
		pExecutionContext.setUseFlaMode(internalTalExecutionConfig.isUseFlaMode());
		pExecutionContext.setUseProgCounter(internalTalExecutionConfig.isUseProgrammingCounter());
		pExecutionContext.setUseAEP(internalTalExecutionConfig.isUseAEP());
		pExecutionContext.setCodingType(internalTalExecutionConfig.getCodingType());
		pExecutionContext.setMileage(internalTalExecutionConfig.getMileage());
		if (internalTalExecutionConfig.getHddUpdateURL() != null) {
			pExecutionContext.setHddUpdateUrl(internalTalExecutionConfig.getHddUpdateURL());
		}
		// The switch list is resolved only when this flag is on. When it is off, the context's
		// ECUs-to-switch list is never set.
		boolean progModeSwitchActive = internalTalExecutionConfig.getProgrammingModeSwitch();
		pExecutionContext.setProgModeSwitchActive(progModeSwitchActive);
		if (progModeSwitchActive) {
			List<ECUIdentifier> ecusToSwitch = new ArrayList<>();
			// Each address yields one identifier, in input order. For example, three addresses
			// with one absent from the topology give two node ids and one address paired with
			// UNKNOWN.
			for (DiagAddress addr : internalTalExecutionConfig.getECUsToSwitchToProgrammingMode()) {
				Node node = pTopology.getNode(addr);
				if (node != null) {
					ecusToSwitch.add(node.getECUId());
				} else {
					ecusToSwitch.add(new ECUIdentifier(addr, "UNKNOWN"));
				}
			}
			pExecutionContext.setECUsToSwitchToProgMode(ecusToSwitch);
		}
		pExecutionContext.setManageRoe(internalTalExecutionConfig.isManageRoe());
		pExecutionContext.setManageTas(internalTalExecutionConfig.isManageTas());
		pExecutionContext.setEnableOptimizableBLFlash(internalTalExecutionConfig.isEnableOptimizableBLFlash());
		// Unlike the switch list, this list is always built and set, possibly empty, whatever the
		// programming-mode flag says.
		List<ECUIdentifier> ecusNotToSwitch = new ArrayList<>();
		for (DiagAddress addr : internalTalExecutionConfig.getECUsNotToSwitchToProgrammingMode()) {
			Node node = pTopology.getNode(addr);
			if (node != null) {
				ecusNotToSwitch.add(node.getECUId());
			} else {
				ecusNotToSwitch.add(new ECUIdentifier(addr, "UNKNOWN"));
			}
		}
		pExecutionContext.setECUsNotToSwitchToProgrammingMode(ecusNotToSwitch);
		pExecutionContext.setExpectedSgbmidValidationActive(internalTalExecutionConfig.isExpectedSgbmidValidationActive());
		// This list uses the same address-to-identifier fallback, so any change to that rule has
		// to be made in all three loops.
		List<ECUIdentifier> ecusToPreventUDSFallback = new ArrayList<>();
		for (DiagAddress addr : internalTalExecutionConfig.getECUsToPreventUDSFallback()) {
			Node node = pTopology.getNode(addr);
			if (node != null) {
				ecusToPreventUDSFallback.add(node.getECUId());
			} else {
				ecusToPreventUDSFallback.add(new ECUIdentifier(addr, "UNKNOWN"));
			}
		}
		pExecutionContext.setECUsToPreventUDSFallback(ecusToPreventUDSFallback);
	}

	private void addFingerprint(TALExecutionContext pCurrentTALExecutionContext) {
        // Each fingerprint value is copied only when the helper returns non-null. An absent value
        // leaves the field at the new context's default.
        String serviceID = FingerprintHelper.getTesterServiceID();
        if (serviceID != null) {
        	pCurrentTALExecutionContext.setTesterServiceID(serviceID);
        }
        String organizationID = FingerprintHelper.getOrganizationID();
        if (organizationID != null) {
        	pCurrentTALExecutionContext.setOrganizationID(organizationID);
        }
        String progDevSerial = FingerprintHelper.getProgDevSerial();
        if (progDevSerial != null) {
        	pCurrentTALExecutionContext.setProgDevSerial(progDevSerial);
        }
        String progDevType = FingerprintHelper.getProgDevType();
        if (progDevType != null) {
        	pCurrentTALExecutionContext.setProgDevType(progDevType);
        }
	}

}
