/*
 * Runs the three jobs of a gateway table deployment: a vehicle-wide preparation job, a flash job
 * for one ECU and a vehicle-wide finalize job. Each method gets a new job from the shared job
 * wrapper factory, sets its request parameters, executes it and closes it in a finally block, so
 * the job is released even when a setter or the execution throws. The prepare and finalize jobs
 * send the same two parameters: the connection's master gateway access bus name and the list of
 * installed ECUs. The flash job sends the table's SWE name and version and a maximum block size.
 */
package com.torvatec.psdz.tasks.gatewaytables.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.List;

public class GatewayTableDeployJobs {

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
	private final ConnectionInternal mConnection;

	public GatewayTableDeployJobs(JobWrapperFactoryInternalBCI pJobWrapperFactory, ConnectionInternal pConnection) {

		this.mJobWrapperFactory = pJobWrapperFactory;
		this.mConnection = pConnection;
	}

	/**
	 * Returns the TAResult unchanged, so the caller decides what a failed flash means. The prepare
	 * and finalize methods instead call terminateOnError on their result and return nothing.
	 */
	public TAResult deploy(ECUIdentifier pDeployTo, SGBMID pGatewayTable, int pBlockSizeLimitImposedByGateways) {

		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pDeployTo, "PERFORM_ECU_FLASH_GWTB",
				TACategories.GATEWAY_TABLE_DEPLOY, PSdZProgrammingStatus.deployGatewayTable);

		job.setSgbmId(pGatewayTable);

		// getAsFileNamePrefix is called twice and yields a pair each time: element 0 is sent as
		// SWENAME and element 1 as SWEVERSION.
		String sweName = SgbmIDs.getAsFileNamePrefix(pGatewayTable)[0];
		String sweVersion = SgbmIDs.getAsFileNamePrefix(pGatewayTable)[1];

		try {
			job.setRequestParameter("SWENAME", sweName);
			job.setRequestParameter("SWEVERSION", sweVersion);
			// The block size is passed as an int, while the name and version are passed as
			// strings.
			job.setRequestParameter("MAX_BLOCKSIZE", pBlockSizeLimitImposedByGateways);
			return job.execute();
		} finally {
			job.close();
		}
	}

	public void prepareVehicle(List<ECUIdentifier> pInstalledECUs) {
		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapperForMultipleEcus("PREPARE_VEHICLE_FOR_GATEWAY_TABLE_DEPLOY");
		try {
			// The bus name is turned into its string form here; prepareVehicle and finalizeVehicle
			// send identical parameters and differ only in the job name.
			job.setRequestParameter("BUSNAME", this.mConnection.getMasterGatewayAccessBus().toString());
			job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUs));
			job.execute().terminateOnError();
		} finally {
			job.close();
		}
	}

	public void finalizeVehicle(List<ECUIdentifier> pInstalledECUs) {
		JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapperForMultipleEcus("FINALIZE_VEHICLE_GATEWAY_TABLE_DEPLOY");
		try {
			job.setRequestParameter("BUSNAME", this.mConnection.getMasterGatewayAccessBus().toString());
			job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUs));
			job.execute().terminateOnError();
		} finally {
			job.close();
		}
	}
}
