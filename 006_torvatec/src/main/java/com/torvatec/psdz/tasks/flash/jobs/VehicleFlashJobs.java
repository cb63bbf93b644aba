/*
 * Runs the vehicle-wide jobs that bracket flashing. Each job addresses many ECUs at once and sends
 * the master gateway access bus name, the FLA mode, the "IEF" flag set to true, and the
 * installed-ECU list. prepareVehicleForFlash collects precondition errors and throws a
 * VEHICLE_ERROR when the vehicle answers that programming may not continue. finalizeVehicleFlash
 * instead returns that continue flag, plus a list of BN2000 errors, without throwing. The
 * HDD-update variants reuse both jobs: prepare is called with a duration of 0, and finalize throws
 * when the flag is false.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import com.torvatec.psdz.vehicle.connection.data.systemfunction.PreConditionError;
import com.torvatec.psdz.vehicle.connection.data.systemfunction.PreConditionErrorParser;
import com.torvatec.psdz.vehicle.connection.data.systemfunction.PrepareVehicleResult;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterComposer;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class VehicleFlashJobs implements VehicleFlashJobsBCI {
	private static final Logger sLogger = LoggerFactory.create();

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	private final ConnectionInternal mConnection;
	private final EventManagerInternal mEventManager;

	protected VehicleFlashJobs(JobWrapperFactoryInternalBCI pJobWrapperFactory, ConnectionInternal pConnection,
			EventManagerInternal pEventManager) {
		this.mJobWrapperFactory = pJobWrapperFactory;
		this.mConnection = pConnection;
		this.mEventManager = pEventManager;
	}

	/**
	 * "CHECK_AEP" is always sent as false. The duration is passed as an optional parameter, so a
	 * value of 0 is still sent.
	 */
	@Override
	public PrepareVehicleResult prepareVehicleForFlash(List<ECUIdentifier> pInstalledECUList, boolean pFlaMode,
			int pDuration) {
		sLogger.trace("prepareVehicleforFlash started");
		PrepareVehicleResult prepareVehicleResult = new PrepareVehicleResult();
		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory
				.createJobWrapperForMultipleEcus("PREPARE_VEHICLE_FOR_FLASH");
		// This is assigned only inside try. The check below is reached only when the try block
		// completes normally, so the flag has always been read by then.
		boolean continueProgramming;
		try {
			job.setRequestParameter("BUSNAME", this.mConnection.getMasterGatewayAccessBus().toString());
			job.setRequestParameter("FLAMODE", pFlaMode);
			job.setRequestParameter("IEF", true);
			job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUList));
			job.setOptionalRequestParameter("CHECK_AEP", Boolean.valueOf(false));
			job.setOptionalRequestParameter("DURATION", Integer.valueOf(pDuration));

			job.execute().terminateOnError();

			// An empty list is passed as the default for when "FAILED_PRECONDITIONS" is absent, so
			// addPreconditionErrors receives a list.
			List<PreConditionError> preconditionErrors = job.getResponseParameter("FAILED_PRECONDITIONS",
					asPreconditionErrors(), Collections.emptyList());
			prepareVehicleResult.addPreconditionErrors(preconditionErrors);
			continueProgramming = job.getResponseParameter("CF", ParameterConversions.asBoolean()).booleanValue();
		} finally {
			job.close();
			sLogger.trace("prepareVehicleforFlash finished");
		}

		// This check runs after the job is closed. When it throws, the precondition errors already
		// collected are not returned to the caller.
		if (!continueProgramming) {
			throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
					PSdZErrorCodes.CANCEL_PREPARE_VEHICLE_FOR_FLASH);
		}

		return prepareVehicleResult;
	}

	/**
	 * Adds the flashed-ECU list as "FEL" and the FeTraFla ECUs as the optional "FETRAFLAEL",
	 * composed by FeTraFlaEcuListComposer. A false "CF" is stored in the result rather than
	 * thrown.
	 */
	@Override
	public FinalizeVehicleFlashResult finalizeVehicleFlash(List<ECUIdentifier> pInstalledECUList,
			List<ECUIdentifier> pFlashedECUList, List<FeTraFlaECU> pFeTraFlaECUList, boolean pUseFlaMode) {
		sLogger.trace("izeVehicleFlash started");
		FinalizeVehicleFlashResult result = new FinalizeVehicleFlashResult();
		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory
				.createJobWrapperForMultipleEcus("FINALIZE_VEHICLE_FLASH");
		try {
			job.setRequestParameter("BUSNAME", this.mConnection.getMasterGatewayAccessBus().toString());
			job.setRequestParameter("FLAMODE", pUseFlaMode);
			job.setRequestParameter("IEF", true);
			job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUList));
			job.setRequestParameter("FEL", ParameterConversions.fromEcuIdentifiers(pFlashedECUList));
			job.setOptionalRequestParameter("FETRAFLAEL", fromFeTraFlaEcus(pFeTraFlaECUList));

			job.execute().terminateOnError();

			result.continueProgramming = job.getResponseParameter("CF", ParameterConversions.asBoolean())
					.booleanValue();
			// An empty list is passed as the default for when "BN2000_ERRORS_LIST" is absent, and
			// it replaces the field's initial ArrayList.
			result.bn2000Errors = job.getResponseParameter("BN2000_ERRORS_LIST",
					ParameterConversions.asEcuIdentifiers(), Collections.emptyList());
		} finally {
			job.close();
			sLogger.trace("FinaizeVehicleFlash finished");
		}

		return result;
	}

	@Override
	public PrepareVehicleResult prepareVehicleForHddUpdate(
			List<ECUIdentifier> pInstalledECUListIst,
			boolean pUseFlaMode) {
		// A duration of 0 is still sent, because prepareVehicleForFlash always sets "DURATION".
		return prepareVehicleForFlash(pInstalledECUListIst, pUseFlaMode, 0);
	}

	@Override
	public void finalizeVehicleHddUpdate(List<ECUIdentifier> pInstalledECUListIst,
			List<ECUIdentifier> pFlashedECUs, List<FeTraFlaECU> pFeTraFlaECUs, boolean pUseFlaMode) {
		// Only the continue flag is checked. The BN2000 error list in the result is discarded.
		FinalizeVehicleFlashResult result = finalizeVehicleFlash(pInstalledECUListIst, pFlashedECUs, pFeTraFlaECUs,
				pUseFlaMode);

		if (!result.continueProgramming) {
			throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
					PSdZErrorCodes.FINALIZE_VEHICLE_FOR_HDDUPDATE_EXECUTED_WITH_ERRORS);
		}
	}

	/**
	 * Returns a new composer for each request.
	 */
	private static RequestParameterComposer fromFeTraFlaEcus(List<FeTraFlaECU> pFeTraFlaEcus) {
		return new FeTraFlaEcuListComposer(pFeTraFlaEcus);
	}

	/**
	 * Returns a new parser for each request.
	 */
	private static ResponseParameterParser<List<PreConditionError>> asPreconditionErrors() {
		return new PreConditionErrorParser();
	}

	private static ResponseParameterParser<ApprovalChargingState> asApprovalChargingState() {
		return new ApprovalChargingStateParser();
	}

	/**
	 * A mutable holder whose fields are public and written directly by finalizeVehicleFlash. By
	 * default the flag is false and the list is empty. The one-argument constructor sets only the
	 * flag.
	 */
	public static class FinalizeVehicleFlashResult {
		public boolean continueProgramming = false;
		public List<ECUIdentifier> bn2000Errors = new ArrayList<>();

		public FinalizeVehicleFlashResult() {
		}

		public FinalizeVehicleFlashResult(boolean pContinueProgramming) {
			this.continueProgramming = pContinueProgramming;
		}
	}
}
