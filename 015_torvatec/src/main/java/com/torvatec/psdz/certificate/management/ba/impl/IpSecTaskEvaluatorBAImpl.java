/*
 * Turns lists of executed IPsec and SecOC counter tasks into result objects by sorting each task's
 * outcome into either a failure entry or a success value. The activate, deactivate and lock
 * methods share one pattern. A task with a non-null error becomes an EcuFailureResponse carrying a
 * localizable message and is logged. Otherwise its result status is converted to an
 * IPSecEcuStatusCode keyed by the task's ECU. The set-counter method collects only failures, the
 * get-counter method returns one counter value alongside the failures, and no state besides the
 * logger is kept between calls.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.IpSecTaskEvaluatorBA;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;
import com.torvatec.psdz.certificate.management.data.IPSecEcuStatusCode;
import com.torvatec.psdz.certificate.management.tasks.ActivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.DeactivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.GetSecOcCounterTask;
import com.torvatec.psdz.certificate.management.tasks.LockIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.SetSecOcCounterTask;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class IpSecTaskEvaluatorBAImpl
		implements
		IpSecTaskEvaluatorBA{
	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * An empty task list yields an empty map and an empty failure set; each task lands in exactly
	 * one of the two collections, chosen by whether getError() is null.
	 */
	@Override
	public IPSecEcuResult evaluateActivateIpSecTask(List<ActivateIpSecTask> pExecutedIpSecTasks){
		Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();
		Map<ECUIdentifier, IPSecEcuStatusCode> resultMap = new HashMap<>();
		for(ActivateIpSecTask task : pExecutedIpSecTasks) {
			if(task.getError() != null) {
				failureResponses.add(new EcuFailureResponse(task.getEcuIdentifier(), new LocalizableMessage(PSdZErrorCodes.FAILED_TO_ACTIVATE_IPSEC_ON_ECU__WITH_ERROR__, task.getEcuIdentifier(), task.getError())));
				// The PSdZRuntimeException is built only to format the same error code and
				// arguments into a log message; it is never thrown, so evaluation continues with
				// the next task.
				S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_ACTIVATE_IPSEC_ON_ECU__WITH_ERROR__, task.getEcuIdentifier(), task.getError()).getMessage());
			} else {
				ECUIdentifier identifier = task.getEcuIdentifier();
				IPSecEcuStatusCode code = IPSecEcuStatusCode.valueOf(task.getResultStatus());
				// If two tasks carry the same ECU identifier, the later task's status replaces the
				// earlier one in the HashMap.
				resultMap.put(identifier, code);
			}
		}
		return new IPSecEcuResult(resultMap, failureResponses);
	}

	/**
	 * Same split as the activate evaluation, differing only in the error code attached to
	 * failures.
	 */
	@Override
	public IPSecEcuResult evaluateDeactivateIpSecTask(List<DeactivateIpSecTask> pExecutedIpSecTasks) {
		Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();
		Map<ECUIdentifier, IPSecEcuStatusCode> resultMap = new HashMap<>();
		for(DeactivateIpSecTask task : pExecutedIpSecTasks) {
			if(task.getError() != null) {
				failureResponses.add(new EcuFailureResponse(task.getEcuIdentifier(), new LocalizableMessage(PSdZErrorCodes.FAILED_TO_DEACTIVATE_IPSEC_ON_ECU__WITH_ERROR__, task.getEcuIdentifier(), task.getError())));
				S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_DEACTIVATE_IPSEC_ON_ECU__WITH_ERROR__, task.getEcuIdentifier(), task.getError()).getMessage());
			} else {
				ECUIdentifier identifier = task.getEcuIdentifier();
				IPSecEcuStatusCode code = IPSecEcuStatusCode.valueOf(task.getResultStatus());
				resultMap.put(identifier, code);
			}
		}
		return new IPSecEcuResult(resultMap, failureResponses);
	}
	
	/**
	 * Same split as activate and deactivate, with the lock-specific error code for failures.
	 */
	@Override
	public IPSecEcuResult evaluateLockIpSecTask(List<LockIpSecTask> pExecutedIpSecTasks) {
		Set<EcuFailureResponse> failureResponses = new HashSet<EcuFailureResponse>();
		Map<ECUIdentifier, IPSecEcuStatusCode> resultMap = new HashMap<>();
		for(LockIpSecTask task : pExecutedIpSecTasks) {
			if(task.getError() != null) {
				failureResponses.add(new EcuFailureResponse(task.getEcuIdentifier(), new LocalizableMessage(PSdZErrorCodes.FAILED_TO_LOCK_IPSEC_ON_ECU__WITH_ERROR__, task.getEcuIdentifier(), task.getError())));
				S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_LOCK_IPSEC_ON_ECU__WITH_ERROR__, task.getEcuIdentifier(), task.getError()).getMessage());
			} else {
				ECUIdentifier identifier = task.getEcuIdentifier();
				IPSecEcuStatusCode code = IPSecEcuStatusCode.valueOf(task.getResultStatus());
				resultMap.put(identifier, code);
			}
		}
		return new IPSecEcuResult(resultMap, failureResponses);
	}

	/**
	 * Successful set-counter tasks contribute nothing, so an empty returned set means every task
	 * succeeded or the list was empty.
	 */
	@Override
	public Set<EcuFailureResponse> evaluateSetSecOcCounter(List<SetSecOcCounterTask> pExecutedSecOcTasks){
		Set<EcuFailureResponse> failures = new HashSet<EcuFailureResponse>();

		for (SetSecOcCounterTask task : pExecutedSecOcTasks) {
			if(task.getError() != null) {
				EcuFailureResponse error = new EcuFailureResponse(task.getEcuIdentifier(), new LocalizableMessage(PSdZErrorCodes.FAILED_TO_SET_SEC_OC_COUNTER_FOR__WITH_ERROR__, task.getEcuIdentifier(), task.getError()));
				failures.add(error);
				S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_SET_SEC_OC_COUNTER_FOR__WITH_ERROR__, task.getEcuIdentifier(), task.getError()).getMessage());
			}
		}
		return failures;
	}

	@Override
	public GetSecOcCounterResult evaluateGetSecOcCounter(List<GetSecOcCounterTask> pExecutedSecOcTasks){
		// Stays null when no task succeeds, including for an empty list, and is then passed as
		// null into the result.
		Long mCurrentCounterValue = null;
		Set<EcuFailureResponse> failures = new HashSet<EcuFailureResponse>();

		for(GetSecOcCounterTask task : pExecutedSecOcTasks) {
			if(task.getError() != null) {
				EcuFailureResponse error = new EcuFailureResponse(task.getEcuIdentifier(), new LocalizableMessage(PSdZErrorCodes.FAILED_TO_GET_SEC_OC_COUNTER_FOR__WITH_ERROR__, task.getEcuIdentifier(), task.getError()));
				failures.add(error);
				S_LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_GET_SEC_OC_COUNTER_FOR__WITH_ERROR__, task.getEcuIdentifier(), task.getError()).getMessage());
			} else {
				// With several successful tasks, the value from the last one in list order
				// overwrites earlier ones; for example values 5 then 9 yield 9.
				mCurrentCounterValue = task.getResultStatus();
			}
		}
		
		GetSecOcCounterResult result = new GetSecOcCounterResult(mCurrentCounterValue, failures);
		return result;
	}
}
