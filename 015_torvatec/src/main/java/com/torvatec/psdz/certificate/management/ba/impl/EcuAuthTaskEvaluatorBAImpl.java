/*
 * Folds executed ECU authentication tasks into one EcuAuthResult. A task that reports an error
 * becomes a failure response, with an error code chosen by its type, and is logged. Any other task
 * adds its ECU to a map, with a status code parsed from the task's result status. Every list
 * element is cast to AbstractEcuAuthTask, so an element of another type throws ClassCastException.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.EcuAuthTaskEvaluatorBA;
import com.torvatec.psdz.certificate.management.data.EcuAuthResult;
import com.torvatec.psdz.certificate.management.data.EcuAuthStatusCode;
import com.torvatec.psdz.certificate.management.tasks.AbstractEcuAuthTask;
import com.torvatec.psdz.certificate.management.tasks.ActivateEcuAuthTask;
import com.torvatec.psdz.certificate.management.tasks.DeactivateEcuAuthTask;
import com.torvatec.psdz.certificate.management.tasks.LockEcuAuthTask;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Implementation of {@link EcuAuthTaskEvaluatorBA}
 * 
 */
public class EcuAuthTaskEvaluatorBAImpl implements EcuAuthTaskEvaluatorBA {

	private static final Logger S_LOGGER = LoggerFactory.create();

	protected EcuAuthTaskEvaluatorBAImpl() {
		// nothing to do
	}

	@Override
	public <T> EcuAuthResult evaluateEcuAuthTasks(List<T> pExecutedEcuAuthTasks) {

		Set<EcuFailureResponse> failureResponses = new HashSet<>();
		Map<ECUIdentifier, EcuAuthStatusCode> resultMap = new HashMap<>();

		for (T task : pExecutedEcuAuthTasks) {
			// The generic parameter does not restrict the element type; the cast enforces it at
			// run time.
			AbstractEcuAuthTask ecuAuthTask = (AbstractEcuAuthTask) task;

			if (ecuAuthTask.getError() != null) {

				// Tasks of any subclass other than the three below keep this fallback code.
				PSdZErrorCode psdzErrorCode = PSdZErrorCodes.UNKNOWN_PSDZ_CODE;
				if (task instanceof ActivateEcuAuthTask) {
					psdzErrorCode = PSdZErrorCodes.FAILED_TO_ACTIVATE_ECU_AUTH_ON_ECU__WITH_ERROR__;
				} else if (task instanceof DeactivateEcuAuthTask) {
					psdzErrorCode = PSdZErrorCodes.FAILED_TO_DEACTIVATE_ECU_AUTH_ON_ECU__WITH_ERROR__;
				} else if (task instanceof LockEcuAuthTask) {
					psdzErrorCode = PSdZErrorCodes.FAILED_TO_LOCK_ECU_AUTH_ON_ECU__WITH_ERROR__;
				}

				failureResponses.add(new EcuFailureResponse(ecuAuthTask.getEcuIdentifier(), new LocalizableMessage(
						psdzErrorCode, new Object[] { ecuAuthTask.getEcuIdentifier(), ecuAuthTask.getError() })));
				
				// The exception is built only to get its formatted message for the log and is
				// never thrown.
				S_LOGGER.error(new PSdZRuntimeException(psdzErrorCode,
                        new Object [] { ecuAuthTask.getEcuIdentifier(), ecuAuthTask.getError() }).getMessage());
			} else {
				ECUIdentifier identifier = ecuAuthTask.getEcuIdentifier();
				// valueOf throws if the status text names no EcuAuthStatusCode constant, which
				// ends the whole evaluation.
				EcuAuthStatusCode code = EcuAuthStatusCode.valueOf(ecuAuthTask.getResultStatus());
				
				// Failed tasks never reach the map; if two successful tasks share an ECU, the
				// later task's status replaces the earlier one.
				resultMap.put(identifier, code);
			}
		}

		return new EcuAuthResult(resultMap, failureResponses);
	}
}
