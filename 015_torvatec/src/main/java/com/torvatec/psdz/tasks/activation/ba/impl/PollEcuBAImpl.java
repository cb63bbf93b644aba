package com.torvatec.psdz.tasks.activation.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tasks.activation.ba.PollEcuBA;
import com.torvatec.psdz.vehicle.connection.data.PollAfterActivationResult;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

/**
 * Runs the ECU's job POLL_AFTER_ACTIVATION; its result names the error, session and sub session.
 */
public class PollEcuBAImpl implements PollEcuBA {

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public PollEcuBAImpl(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
		mJobWrapperFactory = pJobWrapperFactory;
	}

	@Override
	public PollAfterActivationResult pollEcuAfterActivation(ECUIdentifier pEcuIdentifier, long pTimeOfActivation) {
		JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "POLL_AFTER_ACTIVATION");
		try {
			job.setOptionalRequestParameter("TIME_OF_ACTIVATION", pTimeOfActivation);
			job.execute().terminateOnError();
			return job.getResponseParameter("POLL_AFTER_ACTIVATION_RESULT",
					PollAfterActivationResult.asPollAfterActivationResult());
		} finally {
			job.close();
		}
	}
}
