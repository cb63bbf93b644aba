/*
 * Reads the public keys held for one KdsId by running the READ_PUBLIC_KEY job on a job wrapper
 * created from the injected factory for the given SystemFunction. Each call creates a fresh
 * wrapper, sets the request parameters, executes it, reads the KEY_DATA_ITEM response and closes
 * the wrapper, so no state is shared between calls. A caught PSdZRuntimeException does not
 * propagate; it is turned into a KdsFailureResponse. The caller therefore receives a
 * ReadPublicKeyResult carrying either the collected keys or that failure. The two overloads differ
 * only in whether a KEY_TYPE parameter is sent.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.ba.ReadPublicKeyBA;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsPublicKeyResult;
import com.torvatec.psdz.vehicle.connection.data.kds.ReadPublicKeyResult;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class ReadPublicKeyBAImpl implements ReadPublicKeyBA {
	
	/**
	 * Logger supplied by the caller rather than created here; it receives only trace messages.
	 */
	private final Logger mLogger;
	/**
	 * Source of the job wrappers; each readPublicKey call obtains and closes its own wrapper.
	 */
	private final JobWrapperFactoryInternalBCI mFactory;
	
	public ReadPublicKeyBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
		mLogger = pLogger;
		mFactory = pFactory;
	}

	/**
	 * Variant that also sends the KEY_TYPE request parameter; in every other respect it follows
	 * the same steps as the overload without a key type.
	 */
	public ReadPublicKeyResult readPublicKey(SystemFunction pSystemFunction, KdsId pKdsId, Long pKeyType,
			Integer pRetries, Integer pTimeBetweenRetries) {
		JobWrapperFactory.JobWrapper readPublicKeyJob = mFactory.createJobWrapper(pSystemFunction, "READ_PUBLIC_KEY");
		mLogger.trace("readPublicKeyJob started");
		LocalizableMessage cause = null;
		Set<KdsPublicKeyResult> keys = new HashSet<>();
		KdsFailureResponse failure = null;
		try {
			// Retry count and interval are converted to Long before being set as job parameters.
			Long retries = pRetries.longValue();
			Long timeBetweenRetries = pTimeBetweenRetries.longValue();
			// The KdsId value is widened to long so that it is passed to the job as a Long, like
			// the other parameters.
			Long kdsId = (long)pKdsId.getValue();
			readPublicKeyJob.setRequestParameter("KEY_TYPE", pKeyType);
			readPublicKeyJob.setRequestParameter("RETRIES", retries);
			readPublicKeyJob.setRequestParameter("INTERVALL", timeBetweenRetries);
			readPublicKeyJob.setRequestParameter("KDS_ID", kdsId);
			// An error raised by execute or terminateOnError lands in the catch below, so the
			// response is read only if neither throws.
			readPublicKeyJob.execute().terminateOnError();
			Set<KdsPublicKeyResult> entry = readPublicKeyJob.getResponseParameter("KEY_DATA_ITEM", KdsPublicKeyResult.asKdsPublicKeyResult());
			// This is the only place keys are filled, so after a caught error the key set stays
			// empty.
			keys.addAll(entry);
		} catch (PSdZRuntimeException e) {
			// The message arguments are the KdsId as a hex string and the text of the caught
			// exception.
			cause = new LocalizableMessage(PSdZErrorCodes.FAILED_TO_READ_PUBLIC_KEY_FOR_KDS__WITH_ERROR__, new Object[] {pKdsId.getAsHexString(), e.getMessage()});
			failure = new KdsFailureResponse(pKdsId, cause);
			mLogger.trace("readPublicKeyJob encountered an error: " + e.getMessage());
		}
		// Reached after both the success path and the caught-error path.
		readPublicKeyJob.close();
		// On success failure is still null; after a caught error keys is empty and failure is set.
		ReadPublicKeyResult result = new ReadPublicKeyResult(keys, failure);
		mLogger.trace("readPublicKeyJob finished");
		return result;
	}
	
	/**
	 * Same steps as the overload above, but no KEY_TYPE parameter is sent.
	 */
	public ReadPublicKeyResult readPublicKey(SystemFunction pSystemFunction, KdsId pKdsId, Integer pRetries, Integer pTimeBetweenRetries) {
		JobWrapperFactory.JobWrapper readPublicKeyJob = mFactory.createJobWrapper(pSystemFunction, "READ_PUBLIC_KEY");
		mLogger.trace("readPublicKeyJob started");
		LocalizableMessage cause = null;
		Set<KdsPublicKeyResult> keys = new HashSet<>();
		KdsFailureResponse failure = null;
		try {
			Long retries = pRetries.longValue();
			Long timeBetweenRetries = pTimeBetweenRetries.longValue();
			Long kdsId = (long)pKdsId.getValue();
			readPublicKeyJob.setRequestParameter("RETRIES", retries);
			readPublicKeyJob.setRequestParameter("INTERVALL", timeBetweenRetries);
			readPublicKeyJob.setRequestParameter("KDS_ID", kdsId);
			readPublicKeyJob.execute().terminateOnError();
			Set<KdsPublicKeyResult> entry = readPublicKeyJob.getResponseParameter("KEY_DATA_ITEM", KdsPublicKeyResult.asKdsPublicKeyResult());
			keys.addAll(entry);
		} catch (PSdZRuntimeException e) {
			cause = new LocalizableMessage(PSdZErrorCodes.FAILED_TO_READ_PUBLIC_KEY_FOR_KDS__WITH_ERROR__, new Object[] {pKdsId.getAsHexString(), e.getMessage()});
			failure = new KdsFailureResponse(pKdsId, cause);
			mLogger.trace("readPublicKeyJob encountered an error: " + e.getMessage());
		}
		readPublicKeyJob.close();
		ReadPublicKeyResult result = new ReadPublicKeyResult(keys, failure);
		mLogger.trace("readPublicKeyJob finished");
		return result;
	}

}
