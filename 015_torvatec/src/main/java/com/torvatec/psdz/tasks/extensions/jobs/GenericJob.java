package com.torvatec.psdz.tasks.extensions.jobs;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

/**
 * Runs a diagnostic job, named by the configuration, without parameters on an ECU.
 */
public class GenericJob {

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public GenericJob(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
		mJobWrapperFactory = pJobWrapperFactory;
	}

	public TAResult execute(ECUIdentifier pEcuId, String pJobName) {
		JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapper(pEcuId, pJobName);
		try {
			return job.execute();
		} finally {
			job.close();
		}
	}
}
