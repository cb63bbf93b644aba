/*
 * Runs one named generic job on a single ECU after the base class has resolved and checked that
 * ECU in the topology. The job's result is returned unchanged.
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
    this.mJobName = pJobName;
    this.mGenericJob = pGenericJob;
  }

  @Override
  protected TAResult executeSingleEcuExtension() {
    // mEcuId is set by the base class just before this call.
    return mGenericJob.execute(mEcuId, mJobName);
  }

  @Override
  public String toString() {
    // The base class uses this text as the TAL element name, e.g. "ExecuteAsamJob[name]: ecu".
    return new StringBuilder(getClass().getSimpleName()).append("[").append(mJobName).append("]").append(": ")
        .append(mEcuId).toString();
  }

}
