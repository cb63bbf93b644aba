/*
 * Runs the PERFORM_QUICK_KDS_CHECK job for a system function and returns a
 * PerformQuickKdsCheckResult. Retry count, pause and KDS id are set as request parameters; unlike
 * the other KDS calls, no secure token is sent. After execute and terminateOnError, two responses
 * are read: the KDS_ACTION_STATUS text and a set of KdsQuickCheckResult entries. A
 * PSdZRuntimeException or IllegalArgumentException is turned into a KdsFailureResponse instead of
 * being thrown.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.ba.QuickKdsCheckBA;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatus;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsQuickCheckResult;
import com.torvatec.psdz.vehicle.connection.data.kds.PerformQuickKdsCheckResult;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class QuickCheckKdsBAImpl implements QuickKdsCheckBA {
	private final Logger mLogger;
	private final JobWrapperFactoryInternalBCI mFactory;

	public QuickCheckKdsBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
		mLogger = pLogger;
		mFactory = pFactory;
	}

	@Override
	public PerformQuickKdsCheckResult performQuickKdsCheck(final SystemFunction pSystemFunction,
			final KdsId pKdsId,
			final Integer pRetries, final Integer pTimeBetweenRetries) {
		mLogger.trace("performQuickKdsCheckJob started");
		final JobWrapperFactory.JobWrapper performQuickKdsCheckJob = mFactory.createJobWrapper(
				pSystemFunction, "PERFORM_QUICK_KDS_CHECK");
		LocalizableMessage cause = null;
		KdsFailureResponse failure = null;
		KdsActionStatus status = null;
		// Created before try and only filled on success, so the result always gets a non-null set,
		// which stays empty when a failure is recorded.
		final Set<KdsQuickCheckResult> quickCheckResultSet = new HashSet<>();
		try {
			final Long retries = pRetries.longValue();
			final Long timeBetweenRetries = pTimeBetweenRetries.longValue();
			// Integer arguments become Long request values, e.g. pRetries 2 becomes RETRIES 2L.
			final Long kdsId = (long) pKdsId.getValue();
			// set parameters to job
			performQuickKdsCheckJob.setRequestParameter("RETRIES", retries);
			performQuickKdsCheckJob.setRequestParameter("INTERVALL", timeBetweenRetries);
			performQuickKdsCheckJob.setRequestParameter("KDS_ID", kdsId);
			performQuickKdsCheckJob.execute()
			                       .terminateOnError();
			final String actionStatus =
					performQuickKdsCheckJob.getResponseParameter("KDS_ACTION_STATUS",
					                                             ParameterConversions.asString());
			// Both responses are read before the status is mapped, so a failure while reading
			// either one skips the status and the set together.
			final Set<KdsQuickCheckResult> quickCheckResult =
					performQuickKdsCheckJob.getResponseParameter("KDS_QUICKCHECK_RESULT",
					                                             KdsQuickCheckResult.asKdsQuickCheckResult());

			// status stays null whenever an exception was caught, so callers have to
			// check failure before relying on status.
			status = KdsActionStatus.valueOf(actionStatus);
			// Added only after valueOf has succeeded, so a rejected status string leaves the set
			// empty even though the job returned check results.
			quickCheckResultSet.addAll(quickCheckResult);
		} catch (final PSdZRuntimeException | IllegalArgumentException e) {
			// The message arguments are the KDS id in hex and the exception text; status stays
			// null on this path.
			cause =
					new LocalizableMessage(
							PSdZErrorCodes.FAILED_TO_PERFORM_QUICK_KDS_CHECK_FOR_KDS__WITH_ERROR__,
							new Object[] { pKdsId.getAsHexString(), e.getMessage() });
			failure = new KdsFailureResponse(pKdsId, cause);
			mLogger.trace("performQuickKdsCheckJob encountered an error: " + e.getMessage());
		}
		// Reached on success and after the catch, closing the wrapper before the result is
		// assembled.
		performQuickKdsCheckJob.close();
		// Combines the KDS id, the status or null, the failure or null, and the collected check
		// results.
		final PerformQuickKdsCheckResult result =
				new PerformQuickKdsCheckResult(pKdsId, status, failure, quickCheckResultSet);
		mLogger.trace("performQuickKdsCheckJob finished");
		return result;
	}
}
