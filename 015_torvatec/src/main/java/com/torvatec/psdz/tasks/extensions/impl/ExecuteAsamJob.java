/*
 * Single-ECU task extension that runs one named job through a GenericJob against the ECU that
 * SingleECUTaskExtension resolved from the topology. The job name also appears in toString(),
 * which the base class writes as the TAL element's name.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.tasks.extensions.jobs.GenericJob;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

class ExecuteAsamJob extends SingleECUTaskExtension {

	
	private final String mJobName;

	private final GenericJob mGenericJob;
	
	public ExecuteAsamJob(DiagAddress pEcuAddress, String pJobName, GenericJob pGenericJob, Topology pTopology) {
		super(pEcuAddress, pTopology);
		mJobName = pJobName;
		mGenericJob = pGenericJob;
	}
	

	@Override
	protected TAResult executeSingleEcuExtension() {
		return mGenericJob.execute(mEcuId, mJobName);
	}
	
	
	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + mJobName + "]: " + mEcuId;
	}
	
	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
