/*
 * Passes mode-change requests straight through to three injected job objects. Coding mode
 * activation and deactivation go to the coding job, programming mode changes go to the programming
 * job, and topology generation goes to the Ethernet topology job. No state is held besides those
 * references, and no call order is enforced here. generateEthernetTopology returns the
 * EthernetTopology type that the programming-mode methods take as input.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.vehicle.connection.bci.ModeChangeBCI;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange.ActivateAndDeactivateCodingModeJob;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange.ActivateAndDeactivateProgModeJob;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange.GenerateEthernetTopologyJob;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModeChangeBF implements ModeChangeBCI {

	private final ActivateAndDeactivateCodingModeJob mCodingJob;
	private final ActivateAndDeactivateProgModeJob mProgrammingJob;
	private final GenerateEthernetTopologyJob mGenerateEthernetTopologyJob;

	/**
	 * The parameter order (programming, coding, topology) differs from the field order, which
	 * matters when this class is wired by hand.
	 */
	public ModeChangeBF(final ActivateAndDeactivateProgModeJob pProgrammingJob,
			final ActivateAndDeactivateCodingModeJob pCodingJob,
			final GenerateEthernetTopologyJob pGenerateEthernetTopologyJob) {
		mProgrammingJob = pProgrammingJob;
		mCodingJob = pCodingJob;
		mGenerateEthernetTopologyJob = pGenerateEthernetTopologyJob;
	}

	/**
	 * Both coding methods hand the same list and preparation data to the one coding job and differ
	 * only in the method they call.
	 */
	@Override
	public ModeChangeResultData activateCodingMode(final List<ECUIdentifier> pListOfEcusToChangeMode,
			final PrepareModeChangeData pPrepareChangeModeDaten) {
		return mCodingJob.activateCodingMode(pListOfEcusToChangeMode, pPrepareChangeModeDaten);
	}

	@Override
	public ModeChangeResultData deactivateCodingMode(final List<ECUIdentifier> pListOfEcusToChangeMode,
			final PrepareModeChangeData pPrepareChangeModeDaten) {
		return mCodingJob.deactivateCodingMode(pListOfEcusToChangeMode, pPrepareChangeModeDaten);
	}

	@Override
	public ModeChangeResultData activateProgrammingMode(final EthernetTopology pEthernetTopology,
			final PrepareModeChangeData pPrepareChangeModeDaten) {
		return mProgrammingJob.activateProgMode(pEthernetTopology, pPrepareChangeModeDaten);
	}

	/**
	 * pEcusToBeSwitched is forwarded unchanged; the activation counterpart takes no such set.
	 */
	@Override
	public ModeChangeResultData deactivateProgrammingMode(final EthernetTopology pEthernetTopology,
			final PrepareModeChangeData pPrepareChangeModeDaten, final Set<ECUIdentifier> pEcusToBeSwitched) {
		return mProgrammingJob.deactivateProgMode(pEthernetTopology, pPrepareChangeModeDaten, pEcusToBeSwitched);
	}

	/**
	 * The only method here that declares PSdZMCDErrorException, which comes straight from
	 * createEthernetTopology since nothing catches it.
	 */
	@Override
	public EthernetTopology generateEthernetTopology(final Set<ECUIdentifier> pEthernetEcus,
			final Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx) throws PSdZMCDErrorException {
		return mGenerateEthernetTopologyJob.createEthernetTopology(pEthernetEcus, pProgrammingModePriorityFromOdx);
	}
}
