/*
 * Queries ECUs through diagnostic jobs for their programming counter and for the preconditions
 * that block programming, and turns the raw job responses into counter and precondition objects.
 * Each request builds a job wrapper from the injected factory, sets its parameters, executes it,
 * aborts on a job error and reads named response parameters. The wrapper is closed in a finally
 * block however the call ends. The connection supplies the session data used to check which job
 * versions exist, plus the bus name and communication parameters for the multi-ECU job.
 * Precondition codes become language-mapper ids by numeric range: a prefix plus the code, and for
 * ECU-specific codes also the diagnostic address.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.connection.bci.ProgrammingPreconditionBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.ProgrammingPreConditionTo;
import com.torvatec.psdz.vehicle.connection.data.ProgrammingCounter;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ProgrammingPreconditionBF implements ProgrammingPreconditionBCI {
	/**
	 * Base for codes 0xC0 to 0xFE, which are ECU-specific; the diagnostic address shifted left by
	 * eight bits is added on top of it.
	 */
	private static final int ECU_PREFIX = 0x10000; // 0x00010000
	/**
	 * Base for codes 0x01 to 0xBF, which do not depend on the ECU's address.
	 */
	private static final int ALLG_PREFIX = 0x20000; // 0x00020000

	private static final Logger S_LOGGER = LoggerFactory.create();
	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
	private final ConnectionInternal mConnectionInternal;

	public ProgrammingPreconditionBF(final JobWrapperFactoryInternalBCI pJobWrapperFactory,
			final ConnectionInternal pConnectionInternal) {
		this.mJobWrapperFactory = pJobWrapperFactory;
		this.mConnectionInternal = pConnectionInternal;
	}

	@Override
	public ProgrammingCounter requestProgrammingCounter(ECUIdentifier pEcuId) {
		S_LOGGER.trace(("requestProgrammingCounter started"));

		// Declared outside the try so the finally block can close it; it stays null if creating
		// the wrapper throws, hence the null check there.
		JobWrapperFactory.JobWrapper jobWrapper = null;
		try {
			String checkProgrammingCounterJob = "CHECK_PROGRAMMING_COUNTER";

			// The extended job runs only when the session data reports it as available, otherwise
			// the basic job runs; the result is read from PROGC in both cases.
			if (JobVersionHelper.isCheckProgrammingCounterExtendedAvailable(
					this.mConnectionInternal.getConnectionSessionData())) {
				checkProgrammingCounterJob = "CHECK_PROGRAMMING_COUNTER_EXTENDED";
			}
			jobWrapper = this.mJobWrapperFactory.createJobWrapper(pEcuId, checkProgrammingCounterJob);
			jobWrapper.execute().terminateOnError();

			int programmingCounter = jobWrapper.getResponseParameter("PROGC", 
					ParameterConversions.asInt()).intValue();
			return new ProgrammingCounter(programmingCounter);
		} catch (PSdZRuntimeException e) {
			S_LOGGER.warn("ignore exception in requestProgrammingCounter and return a positive result (ECU mehrmals programmierbar [0x00]).", e);
			return ProgrammingCounter.PROGRAMMABLE_SEVERAL_TIMES_INSTANCE;
		} finally {
			if (jobWrapper != null) {
				jobWrapper.close();
			}
			S_LOGGER.trace(("requestProgrammingCounter finished"));
		}
	}

	@Override
	public Map<ECUIdentifier, List<ProgrammingPreConditionTo>> requestProgrammingPreConditions(
			List<ECUIdentifier> pEcusToCheckPreConditions) {
		Precondition.notNull(pEcusToCheckPreConditions, "pEcusToCheckPreConditions");

		S_LOGGER.trace(("checkVehiclePreConditions started"));

		// Runs before the wrapper is created, so nothing needs closing if this check throws.
		JobVersionHelper.checkProgrammingPreconditionsAvailable(this.mConnectionInternal.getConnectionSessionData());

		Map<ECUIdentifier, List<ProgrammingPreConditionTo>> result = new HashMap<>();
		JobWrapperFactory.JobWrapper jobWrapper = this.mJobWrapperFactory
				.createJobWrapperForMultipleEcus("CHECK_VEHICLE_PRE_CONDITIONS");
		try {
			// The job is addressed through the master gateway's access bus, passed in its string
			// form.
			jobWrapper.setRequestParameter("BUSNAME",
					this.mConnectionInternal.getMasterGatewayAccessBus().toString());

			ParameterUtil.setJobParamDefaultComParams(jobWrapper.getRequestParameters(), this.mConnectionInternal);

			// All ECUs to check go into the IEL list, so a single job run covers every one of
			// them.
			ParameterUtil.setJobParamEcuIdList(jobWrapper.getRequestParameters(),
					"IEL", pEcusToCheckPreConditions);

			jobWrapper.execute().terminateOnError();

			MCDResponseParameters response = jobWrapper.getResponseParameters();

			result = createResultMap(response);
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			jobWrapper.close();
			S_LOGGER.trace(("checkVehiclePreConditions finished"));
		}
		return result;
	}

	/**
	 * Walks the ECUS_PRECONDS list, where each entry gives one ECU (diagnostic address plus BV)
	 * and its PRECOND_LIST; each item of that list becomes one transfer object holding the raw
	 * code, its mapper id and the message arguments. An ECU with an empty list still gets a key
	 * mapped to an empty list, and if two entries yield equal identifiers the later list replaces
	 * the earlier one.
	 */
	private Map<ECUIdentifier, List<ProgrammingPreConditionTo>> createResultMap(MCDResponseParameters pResponse) {
		Map<ECUIdentifier, List<ProgrammingPreConditionTo>> resultMap = new HashMap<>();
		try {
			MCDResponseParameters ecusPreconds = pResponse.getItemByName("ECUS_PRECONDS").getParameters();
			for (int i = 0; i < ecusPreconds.getCount(); i++) {
				List<ProgrammingPreConditionTo> toList = new ArrayList<>();
				MCDResponseParameters precondStruct = ecusPreconds.getItemByIndex(i).getParameters();
				// Read as an unsigned 32-bit value, then cast to int for both the DiagAddress and
				// the mapper id.
				long da = precondStruct.getItemByName("DIAG_ADDRESS").getValue().getUint32();
				String bv = precondStruct.getItemByName("BV").getValue().getUnicode2string();
				ECUIdentifier ecuId = new ECUIdentifier(new DiagAddress((int) da), bv);
				MCDResponseParameters precondParams = precondStruct.getItemByName("PRECOND_LIST")
						.getParameters();
				for (int j = 0; j < precondParams.getCount(); j++) {
					MCDResponseParameters precondList = precondParams.getItemByIndex(j).getParameters();
					long precondId = precondList.getItemByName("PRECONDITION").getValue().getUint32();
					int languageMapperId = mapEcusPrecondsToLanguageMapperId((int) precondId, (int)da);
					// Lowercase hex behind a fixed "0x0", e.g. 0xC5 gives "0x0c5" and 0x05 gives
					// "0x05".
					String precondIdAsHexString = "0x0" + Long.toHexString(precondId);
					// Message arguments: the ECU identifier first, then the code in hex.
					final Object[] args = new Object[] { ecuId, precondIdAsHexString };
					ProgrammingPreConditionTo to = new ProgrammingPreConditionTo((int) precondId, languageMapperId,
							args);
					toList.add(to);
				}
				resultMap.put(ecuId, toList);
			}
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e);
		}
		return resultMap;
	}

	/**
	 * Codes 0x01 to 0xBF map to ALLG_PREFIX plus the code, e.g. 0x05 gives 0x20005. Codes 0xC0 to
	 * 0xFE map to ECU_PREFIX plus the address shifted by eight bits plus the code, e.g. address
	 * 0x12 with code 0xC5 gives 0x10000 + 0x1200 + 0xC5 = 0x112C5. Any other value, including 0x00
	 * and 0xFF, yields 0.
	 */
	private int mapEcusPrecondsToLanguageMapperId(int pPrecond, int pDiagAddress) {
		int languageMapperId = 0x00;
		if ((pPrecond >= 0x01) && (pPrecond <= 0xBF)) {
			languageMapperId = ProgrammingPreconditionBF.ALLG_PREFIX + pPrecond; // 0x000200xx
		} else if ((pPrecond > 0xBF) && (pPrecond <= 0xFE)) {
			languageMapperId = ProgrammingPreconditionBF.ECU_PREFIX + (pDiagAddress << 8) + pPrecond; // 0x00010000 + SG + xx
		}
		return languageMapperId;
	}

}
