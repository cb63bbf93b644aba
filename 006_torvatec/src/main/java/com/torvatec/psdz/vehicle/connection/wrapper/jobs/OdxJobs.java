/*
 * Reads the version of the diagnostic job library through one multi-ECU job wrapper and returns it
 * as a JobVersion. The wrapper is created, given its request parameter, executed and checked, then
 * asked for four response strings. It is closed in a finally block, so it is released whether the
 * read succeeds or throws.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = OdxJobs.class)
public class OdxJobs {
	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	/**
	 * Only the job wrapper factory is kept; the connection argument is not stored.
	 */
	public OdxJobs(final ConnectionInternal pConnection, final JobWrapperFactoryInternalBCI pJobWrapperFactory) {
		this.mJobWrapperFactory = pJobWrapperFactory;
	}

	public JobVersion getJobLibraryVersion() {
		JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapperForMultipleEcus("GET_JOB_LIB_VERSION");
		try {
			// The bus name request parameter must be set before execute so the job runs with it.
			job.setRequestParameter("BUSNAME", BusName.BUSNAME_UNKNOWN.toString());

			// Stops with an exception before any response parameter is read, so the getters below
			// only run on a successful job.
			job.execute().terminateOnError();

			String major = job.getResponseParameter("MAJOR", ParameterConversions.asString());
			String minor = job.getResponseParameter("MINOR", ParameterConversions.asString());
			String patch = job.getResponseParameter("PATCH", ParameterConversions.asString());
			String date = job.getResponseParameter("DATE", ParameterConversions.asString());

			// MAJOR, MINOR and PATCH form the version, while DATE is carried beside it in the
			// JobVersion.
			Version version = new Version(major, minor, patch);

			JobVersion result = new JobVersion(version, date);

			return result;
		} finally {
			job.close();
		}
	}
}
