package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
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

/**
 * check internal requirements for software deployment (number of allowed write
 * cycles)
 */
public class CheckProgrammingCounter implements CheckProgrammingCounterBCI {

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * service to access internal configuration
	 */
	private final ConfigurationBCI mConfigurationInternal;

	/**
	 * service for reading programming counter
	 */
	private final ProgrammingPreconditionBCI mProgrammingPreconditionBCI;

	public CheckProgrammingCounter(ConfigurationBCI pConfigurationInternal,
			ProgrammingPreconditionBCI pProgrammingPreconditionBCI) {
		mConfigurationInternal = pConfigurationInternal;
		mProgrammingPreconditionBCI = pProgrammingPreconditionBCI;
	}

	/**
	 * Returns the ECUs whose programming counter does not allow the planned TA. If the
	 * Testereinsatzkennung property is "FF" or "F8" and pForceCheck is false, no counter is read
	 * and the list is empty. With pForceCheck set, counters are read in every mode.
	 */
	@Override
	public List<ECUIdentifier> check(TAL pToCheckFrom, boolean pForceCheck) {
		String operationModus;
		Object testereinsatzkennung = mConfigurationInternal.getPSdZProperties().get("Testereinsatzkennung");

		if (testereinsatzkennung != null && (("FF").equals(testereinsatzkennung.toString())
				|| ("F8").equals(testereinsatzkennung.toString())) && !pForceCheck) {
			// Only the log text differs between the two skipped modes: F8 is logged as inVehicle
			// tester and FF as development tester.
			operationModus = ("F8").equals(testereinsatzkennung.toString()) ? "inVehicle tester" : "development tester";
			sLogger.info("ignoring programming counter in \"" + operationModus + "\" mode ");
			return new ArrayList<>();
		}
		Map<ECUIdentifier, PlannedTAs> pToCheck = mapBLFlashOrSWDeployToECUs(pToCheckFrom);
		// The map holds one entry per ECU, so each ECU's counter is requested once even if it
		// appears on several TAL lines.
		Set<ECUIdentifier> exhaustedECUs = getExhaustedECUs(pToCheck);
		// The order follows the HashSet, not the order of the TAL lines.
		return new ArrayList<>(exhaustedECUs);
	}

	/**
	 * @param pFilterFrom
	 *            ECUs mapped to their planned TA operation
	 * @return set of ecus where programming counter is exhausted, i.e. no TA task
	 *         can be executed
	 * @throws IllegalStateException
	 *             on an unhandled planned TA value
	 */
	private Set<ECUIdentifier> getExhaustedECUs(Map<ECUIdentifier, PlannedTAs> pFilterFrom) {
		Set<ECUIdentifier> exhaustedECUs = new HashSet<>();
		for (Map.Entry<ECUIdentifier, PlannedTAs> ecuToBLFlashOrSWDeploy : pFilterFrom.entrySet()) {
			ECUIdentifier ecuID = ecuToBLFlashOrSWDeploy.getKey();
			ProgrammingCounter programmingCounter = mProgrammingPreconditionBCI.requestProgrammingCounter(ecuID);
			switch (ecuToBLFlashOrSWDeploy.getValue()) {
				// A bootloader update needs the ECU to be programmable several more times. A
				// software deploy needs only one remaining cycle.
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
				// Reached only if PlannedTAs gains a value that is not handled here.
				default:
					throw new IllegalStateException("unhandled value " + ecuToBLFlashOrSWDeploy.getValue() +
							" for type " + PlannedTAs.class.getName());
			}
		}
		return exhaustedECUs;
	}

	/**
	 * get ECUs where TA with BLFlash or SWDeploy operation is planned
	 *
	 * @param pGetFrom TAL to get data from
	 * @return map of ECUs to their planned TA operation
	 */
	private static Map<ECUIdentifier, PlannedTAs> mapBLFlashOrSWDeployToECUs(TAL pGetFrom) {
		Map<ECUIdentifier, PlannedTAs> result = new HashMap<>();
		for (TALLine currLine : pGetFrom.getTALLines()) {
			// A BLFlash line overwrites an earlier SWDeploy entry, and a later SWDeploy line never
			// replaces it, so BLFlash wins whatever the line order. Lines with neither are left
			// out and never checked.
			if (!currLine.getBLFlash().getTAs().isEmpty()) {
				result.put(currLine.getECUIdentifier(), PlannedTAs.BLUpdatePlaned);
			} else if (!currLine.getSWDeploy().getTAs().isEmpty()) {
				if (!result.containsKey(currLine.getECUIdentifier())) {
					// BLFlash TA should be more significant than swdeploy
					result.put(currLine.getECUIdentifier(), PlannedTAs.SWDeployPlaned);
				}
			}
		}
		return result;
	}

	/**
	 * which common ta operation is planned for an ecu
	 */
	enum PlannedTAs {
		BLUpdatePlaned,
		SWDeployPlaned
	}
}
