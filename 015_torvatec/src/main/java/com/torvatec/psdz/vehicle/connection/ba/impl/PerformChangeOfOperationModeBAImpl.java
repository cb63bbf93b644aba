/*
 * Runs the PERFORM_CHANGE_OF_OPERATION_MODE job for a system function and packs its outcome into a
 * KdsActionStatusResult. Retry count, retry pause, KDS id and the secure token, converted to
 * bytes, are set as request parameters. Only after that is the job executed and checked with
 * terminateOnError. The returned KDS_ACTION_STATUS text is mapped through KdsActionStatus.valueOf.
 * A PSdZRuntimeException or IllegalArgumentException raised in that sequence is turned into a
 * KdsFailureResponse instead of being thrown to the caller.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.ba.PerformChangeOfOperationModeBA;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatus;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class PerformChangeOfOperationModeBAImpl implements PerformChangeOfOperationModeBA {
	private final Logger mLogger;
	private final JobWrapperFactoryInternalBCI mFactory;

	public PerformChangeOfOperationModeBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
		mLogger = pLogger;
		mFactory = pFactory;
	}

	/**
	 * The result always echoes pKdsId and holds either a status after success or a failure after a
	 * caught PSdZRuntimeException or an unknown KDS_ACTION_STATUS, never both.
	 */
	@Override
	public KdsActionStatusResult performChangeOfOperationMode(final SystemFunction pSystemFunction,
			final KdsId pKdsId,
			final SecureToken pSecureToken, final Integer pRetries, final Integer pTimeBetweenRetries) {
		mLogger.trace("performChangeOfOperationModeJob started");
		final JobWrapperFactory.JobWrapper performChangeOfOperationModeJob =
				mFactory.createJobWrapper(pSystemFunction,
				                          "PERFORM_CHANGE_OF_OPERATION_MODE");
		// These locals start null and are filled in by only one of the two paths: status by the
		// try block, cause and failure by the catch.
		LocalizableMessage cause = null;
		KdsFailureResponse failure = null;
		KdsActionStatus status = null;
		try {
			// Integer arguments are widened to Long for the job parameters, e.g. pRetries 3
			// becomes RETRIES 3L and pTimeBetweenRetries 500 becomes INTERVALL 500L.
			final Long retries = pRetries.longValue();
			final Long timeBetweenRetries = pTimeBetweenRetries.longValue();
			final Long kdsId = (long) pKdsId.getValue();
			// The token is built before any parameter is set, so if the conversion throws, the job
			// never executes and the catch records the failure.
			final byte[] token = SecureToken.convertTokenToHex(pSecureToken.getEcuIdentifier(),
			                                                   pSecureToken.getSerializedSecureToken());
			// set parameters to job
			performChangeOfOperationModeJob.setRequestParameter("RETRIES", retries);
			// The retry pause goes under the key INTERVALL, spelled as the job expects it; the
			// same key is used by the refurbish and quick-check calls.
			performChangeOfOperationModeJob.setRequestParameter("INTERVALL", timeBetweenRetries);
			performChangeOfOperationModeJob.setRequestParameter("KDS_ID", kdsId);
			performChangeOfOperationModeJob.setRequestParameter("SECURE_TOKEN", token);
			performChangeOfOperationModeJob.execute()
			                               .terminateOnError();
			final String actionStatus = performChangeOfOperationModeJob.getResponseParameter(
					"KDS_ACTION_STATUS", ParameterConversions.asString());
			// If valueOf throws IllegalArgumentException for the returned text, the catch below
			// records it as a failure instead of passing it to the caller.
			status = KdsActionStatus.valueOf(actionStatus);
		} catch (final PSdZRuntimeException | IllegalArgumentException e) {
			// The message arguments are the KDS id in hex and the exception text, in that order.
			cause =
					new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_PERFORM_CHANGE_OF_OPERATION_MODE_FOR_KDS__WITH_ERROR__,
							new Object[] { pKdsId.getAsHexString(), e.getMessage() });
			failure = new KdsFailureResponse(pKdsId, cause);
			mLogger.trace("performChangeOfOperationModeJob encountered an error: " + e.getMessage());
		}
		// Reached both after success and after a caught exception, so the wrapper is closed before
		// the result is built.
		performChangeOfOperationModeJob.close();
		final KdsActionStatusResult result = new KdsActionStatusResult(pKdsId, status,
		                                                               failure);
		mLogger.trace("performChangeOfOperationModeJob finished");
		return result;
	}
}
