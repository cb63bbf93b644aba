/*
 * Runs GET_KDS_CLIENTS_FOR_REFURBISH for a system function and returns the KdsIds from the
 * response together with an optional failure. A PSdZRuntimeException raised while setting
 * parameters, executing or reading the response is caught and turned into a KdsFailureResponse
 * with a localizable message. In that case the caller receives a result object rather than that
 * exception. The logger is injected instead of created statically.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.ba.GetKdsClientsForRefurbishBA;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsClientsForRefurbishResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class GetKdsClientsForRefurbishBAImpl implements GetKdsClientsForRefurbishBA {

	private final Logger mLogger;
	private final JobWrapperFactoryInternalBCI mFactory;

	/**
	 * Creates a new GetKdsClientsForRefurbishBAImpl.
	 */
	public GetKdsClientsForRefurbishBAImpl(final Logger pLogger,
			final JobWrapperFactoryInternalBCI pFactory) {
		this.mLogger = pLogger;
		this.mFactory = pFactory;
	}

	/**
	 * Returns a result whose key list is empty and whose failure is set when a
	 * PSdZRuntimeException was caught. On success, the list holds the converted KEY_DATA_ITEM
	 * entries and the failure is null.
	 */
	@Override
	public KdsClientsForRefurbishResult getKdsClientsForRefurbish(
			final SystemFunction pSystemFunction, final Integer pRetries,
			final Integer pTimeBetweenRetries) {
		this.mLogger.trace("getKdsClientsForRefurbishJob started");
		final JobWrapperFactory.JobWrapper getClientJob = this.mFactory.createJobWrapper(
				pSystemFunction, "GET_KDS_CLIENTS_FOR_REFURBISH");
		LocalizableMessage cause = null;
		final List<KdsId> keys = new ArrayList<KdsId>();
		KdsFailureResponse failure = null;
		try {
			// The boxed retry count and interval are widened to Long before being set as RETRIES
			// and INTERVALL request parameters.
			final Long retries = pRetries.longValue();
			final Long timeBetweenRetries = pTimeBetweenRetries.longValue();
			getClientJob.setRequestParameter("RETRIES", retries);
			getClientJob.setRequestParameter("INTERVALL", timeBetweenRetries);
			getClientJob.execute().terminateOnError();
			final List<KdsId> entry = getClientJob.getResponseParameter(
					"KEY_DATA_ITEM", KdsId.asKdsIdList());
			// addAll is the last step of the try, so keys stays empty whenever the catch runs.
			keys.addAll(entry);
		} catch (final PSdZRuntimeException e) {
			// The caught exception's message is placed into the localizable message as its single
			// argument.
			cause = new LocalizableMessage(
					PSdZErrorCodes.FAILED_TO_GET_KDS_CLIENTS_FOR_REFURBISH_WITH_ERROR__,
					new Object[] { e.getMessage() });
			// Built with null as the first argument and the message as the cause.
			failure = new KdsFailureResponse(null, cause);
			this.mLogger
					.trace("getKdsClientsForRefurbishJob encountered an error: "
							+ e.getMessage());
		}
		getClientJob.close();
		final KdsClientsForRefurbishResult result = new KdsClientsForRefurbishResult(
				keys, failure);
		this.mLogger.trace("getKdsClientsForRefurbishJob finished");
		return result;
	}

}
