package com.torvatec.psdz.tasks.activation.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.tasks.activation.ba.ActivateEcuBA;
import com.torvatec.psdz.vehicle.connection.data.ActivateRsuEcuResult;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

/**
 * Runs the ECU's job ACTIVATE_RSU_ECU with the fingerprint, the mirror protocol version, the
 * programming token and the task id; its result names the sub task, error and return code.
 */
public class ActivateEcuBAImpl implements ActivateEcuBA {

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public ActivateEcuBAImpl(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
		mJobWrapperFactory = pJobWrapperFactory;
	}

	@Override
	public ActivateRsuEcuResult activateRsuEcu(ECUIdentifier pEcuIdentifier, byte[] pFingerprint,
			EcuActivationConfig pEcuActivationConfig, int pTaskId) {
		JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "ACTIVATE_RSU_ECU");
		try {
			job.setRequestParameter("FINGERPRINT", pFingerprint);
			job.setRequestParameter("TASK_ID", pTaskId);
			job.setRequestParameter("PROTOCOL_VERSION", pEcuActivationConfig.getProtocolVersion().getAsBytes());
			job.setOptionalRequestParameter("PROGRAMMING_TOKEN", pEcuActivationConfig.getProgrammingToken());
			job.execute().terminateOnError();
			return job.getResponseParameter("ACTIVATE_RSU_ECU_RESULT", ActivateRsuEcuResult.asActivateRsuEcuResult());
		} finally {
			job.close();
		}
	}
}
