/*
 * Reads an ECU's unique identifier. After checking that secure-ECU-mode jobs are available for the
 * session, it runs READ_ECU_UID on the ECU, wraps the ECU_UID response string in an EcuUid and
 * closes the job in a finally block.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.vehicle.connection.ba.EcuServiceBA;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class EcuServiceBAImpl implements EcuServiceBA {
	private static final Logger S_LOGGER = LoggerFactory.create();

	private final ConnectionInternal mConnection;
	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public EcuServiceBAImpl(final ConnectionInternal pConnection,
			final JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
		this.mConnection = pConnection;
		this.mJobWrapperFactory = pJobWrapperFactoryInternal;
	}

	/**
	 * The availability check happens before the wrapper is created, so a failing check leaves
	 * nothing to close.
	 */
	@Override
	public EcuUid readEcuUidFromEcu(final ECUIdentifier pEcuIdentifier) {
		S_LOGGER.trace("readEcuUidFromEcu started");

		JobVersionHelper.checkSecureEcuModeJobsAvailable(mConnection.getConnectionSessionData());

		JobWrapperFactory.JobWrapper readEcuUidJob = mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "READ_ECU_UID");
		try {
			readEcuUidJob.execute().terminateOnError();

			// The string is read only after terminateOnError() returns, and the finally block
			// still closes the wrapper if reading or constructing EcuUid fails.
			return new EcuUid(readEcuUidJob.getResponseParameter("ECU_UID", ParameterConversions.asString()));
		} finally {
			readEcuUidJob.close();
			S_LOGGER.trace("readEcuUidFromEcu finished");
		}
	}
}
