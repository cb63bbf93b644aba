/*
 * Finds the ECUs in a TAL whose programming counter no longer allows the work planned for them.
 * check first reduces the TAL to one planned kind of work per ECU with mapBLFlashOrSWDeployToECUs.
 * getExhaustedECUs then requests each of those ECUs' programming counter through the precondition
 * interface and keeps the ECUs whose counter is too low. A bootloader flash needs a counter that
 * allows several programmings, while a software deployment needs only one. When the tester
 * identification property is "FF", the check is skipped and an empty list is returned, unless the
 * caller forces the check.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.bci.ProgrammingPreconditionBCI;
import com.torvatec.psdz.vehicle.connection.data.ProgrammingCounter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class CheckProgrammingCounter implements CheckProgrammingCounterBCI {

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Names the kind of work planned per ECU; a bootloader flash outranks a software deployment
	 * when one ECU has both.
	 */
	private enum PlannedTAs {
		BLUpdatePlaned, SWDeployPlaned
	};

	private final ConfigurationInternal mConfigurationInternal;
	private final ProgrammingPreconditionBCI mProgrammingPreconditionBCI;

	public CheckProgrammingCounter(ConfigurationInternal pConfigurationInternal,
			ProgrammingPreconditionBCI pProgrammingPreconditionBCI) {
		this.mConfigurationInternal = pConfigurationInternal;
		this.mProgrammingPreconditionBCI = pProgrammingPreconditionBCI;

	}

	@Override
	public List<ECUIdentifier> check(TAL pToCheckFrom, boolean pForceCheck) {
		// development tester ("FF") skips the check unless it is forced
		Object testereinsatzkennung = mConfigurationInternal.getPSdZProperties().get("Testereinsatzkennung");
		if (testereinsatzkennung != null && "FF".equals(testereinsatzkennung.toString()) && !pForceCheck) {
			sLogger.info("ignoring programming counter in \"development tester\" mode ");
			return new ArrayList<ECUIdentifier>();
		}

		// ECUs with neither bootloader flash nor software deployment actions never get into this
		// map, so their counters are never requested.
		Map<ECUIdentifier, PlannedTAs> pToCheck = mapBLFlashOrSWDeployToECUs(pToCheckFrom);
		Set<ECUIdentifier> exhaustedECUs = getExhaustedECUs(pToCheck);
		return new ArrayList<ECUIdentifier>(exhaustedECUs);
	}

	private Set<ECUIdentifier> getExhaustedECUs(Map<ECUIdentifier, PlannedTAs> pFilterFrom) {
		Set<ECUIdentifier> exhaustedECUs = new HashSet<ECUIdentifier>();

		for (Map.Entry<ECUIdentifier, PlannedTAs> ecuToBLFlashOrSWDeploy : pFilterFrom.entrySet()) {
			ECUIdentifier ecuID = ecuToBLFlashOrSWDeploy.getKey();
			ProgrammingCounter programmingCounter = mProgrammingPreconditionBCI.requestProgrammingCounter(ecuID);

			PlannedTAs plannedTAs = ecuToBLFlashOrSWDeploy.getValue();

			// Bootloader work is the stricter case: it fails unless the counter allows several
			// programmings, whereas a deployment fails only when not even one is left.
			switch (plannedTAs) {
			case BLUpdatePlaned:
				if (!programmingCounter.isProgrammableSeveralTimes()) {
					exhaustedECUs.add(ecuID);
				}
				break;

			case SWDeployPlaned:
				if (!programmingCounter.isProgrammableAtLeastOnce()) {
					exhaustedECUs.add(ecuID);
				}
				break;
			default:
				throw new IllegalStateException(
						"unhandled value " + ecuToBLFlashOrSWDeploy.getValue() + " for type " + PlannedTAs.class.getName());
			}

		}

		return exhaustedECUs;
	}

	private static Map<ECUIdentifier, PlannedTAs> mapBLFlashOrSWDeployToECUs(TAL pGetFrom) {
		Map<ECUIdentifier, PlannedTAs> result = new HashMap<ECUIdentifier, PlannedTAs>();
		for (TALLine currLine : pGetFrom.getTALLines()) {

			if (!currLine.getBLFlash().getTAs().isEmpty()) {
				result.put(currLine.getECUIdentifier(), PlannedTAs.BLUpdatePlaned);
			} else if (!currLine.getSWDeploy().getTAs().isEmpty() && !result.containsKey(currLine.getECUIdentifier())) {
				result.put(currLine.getECUIdentifier(), PlannedTAs.SWDeployPlaned);
			}
		}

		return result;
	}
}
