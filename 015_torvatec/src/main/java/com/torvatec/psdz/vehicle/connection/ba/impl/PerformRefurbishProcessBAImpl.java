/*
 * Runs the PERFORM_REFURBISH_PROCESS job for a system function and reports its outcome as a
 * KdsActionStatusResult. It follows the same sequence as the change-of-operation-mode call:
 * convert the retry count, pause, KDS id and secure token, set them as request parameters,
 * execute, check for errors, then map KDS_ACTION_STATUS through KdsActionStatus.valueOf. It also
 * sends a numeric ACTION_ID taken from the KdsActionId. Two catch blocks turn a
 * PSdZRuntimeException or an IllegalArgumentException into a KdsFailureResponse, leaving status
 * null.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.ba.PerformRefurbishProcessBA;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatus;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class PerformRefurbishProcessBAImpl implements PerformRefurbishProcessBA {
	private final Logger mLogger;
	private final JobWrapperFactoryInternalBCI mFactory;

	public PerformRefurbishProcessBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
		mLogger = pLogger;
		mFactory = pFactory;
	}

	/**
	 * Either status is set from the job's response or failure is set from a caught exception; the
	 * result always carries pKdsId.
	 */
	@Override
	public KdsActionStatusResult performRefurbishProcess(final SystemFunction pSystemFunction,
			final KdsId pKdsId,
			final SecureToken pSecureToken, final KdsActionId pKdsActionId, final Integer pRetries,
			final Integer pTimeBetweenRetries) {
		mLogger.trace("performRefurbishProcessJob started");
		final JobWrapperFactory.JobWrapper performRefurbishProcessJob = mFactory.createJobWrapper(
				pSystemFunction, "PERFORM_REFURBISH_PROCESS");
		LocalizableMessage cause = null;
		KdsFailureResponse failure = null;
		KdsActionStatus status = null;
		try {
			final Long retries = pRetries.longValue();
			final Long timeBetweenRetries = pTimeBetweenRetries.longValue();
			final Long kdsId = (long) pKdsId.getValue();
			// The action id is sent as its numerical value widened to Long, next to the KDS id, so
			// the job receives both numbers.
			final Long actionId = (long) pKdsActionId.getNumericalValue();

			// Converted before any parameter is set; if this throws a caught type, the job is
			// never executed and only a failure is returned.
			final byte[] token = SecureToken.convertTokenToHex(pSecureToken.getEcuIdentifier(),
			                                                   pSecureToken.getSerializedSecureToken());
			// set parameters to job
			performRefurbishProcessJob.setRequestParameter("RETRIES", retries);
			performRefurbishProcessJob.setRequestParameter("INTERVALL", timeBetweenRetries);
			performRefurbishProcessJob.setRequestParameter("KDS_ID", kdsId);
			performRefurbishProcessJob.setRequestParameter("ACTION_ID", actionId);
			performRefurbishProcessJob.setRequestParameter("SECURE_TOKEN", token);
			performRefurbishProcessJob.execute()
			                          .terminateOnError();
			final String actionStatus =
					performRefurbishProcessJob.getResponseParameter("KDS_ACTION_STATUS",
					                                                ParameterConversions.asString());
			status = KdsActionStatus.valueOf(actionStatus);
		} catch (final PSdZRuntimeException e) {
			cause =
					new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_PERFORM_REFURBISH_PROCESS_FOR_KDS__WITH_ERROR__,
							new Object[] { pKdsId.getAsHexString(), e.getMessage() });
			failure = new KdsFailureResponse(pKdsId, cause);
			mLogger.trace("performRefurbishProcessJob encountered an error: " + e.getMessage());
		} catch (final IllegalArgumentException e) {
			cause =
					new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_PERFORM_REFURBISH_PROCESS_FOR_KDS__WITH_ERROR__,
							new Object[] { pKdsId.getAsHexString(), e.getMessage() });
			failure = new KdsFailureResponse(pKdsId, cause);
			mLogger.trace("performRefurbishProcessJob returned an invalid KdsActionStatus: " + e.getMessage());
		}
		// Runs after success or after either catch, so the wrapper is closed before the result
		// object is created.
		performRefurbishProcessJob.close();
		final KdsActionStatusResult result = new KdsActionStatusResult(pKdsId, status,
		                                                               failure);
		mLogger.trace("performRefurbishProcessJob finished");
		return result;
	}
}
