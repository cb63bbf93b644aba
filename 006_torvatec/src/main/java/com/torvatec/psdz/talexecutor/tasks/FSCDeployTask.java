/*
 * Runs the FSC deploy logic of AbstractFSCDeployTask for one ECU under the FSC_DEPLOY category.
 * Unlike the pre-hardware-deinstall variant, it waits only for the PrepareVehicleFSCDeployTask
 * tasks and not for any backup tasks.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.annotations.FscDeploy;
import com.torvatec.psdz.tasks.fsc.deploy.FscDeployBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;

// FSCDeploy-Job ----- executed for each ECU
@FscDeploy
public class FSCDeployTask extends AbstractFSCDeployTask {

	public FSCDeployTask(// @formatter:off
			DiagAddress pDiagAddress, 
			TALLine pTALLine, 
			TaskApi pTaskApi, 
			TALExecutionParams pParams, 
			Programmer pProgrammer, 
			TopologyManager pTopology, 
			FscDeployBCI pFscDeployBCI ) {  // @formatter:on

		// Every argument is passed through unchanged; the constructor adds no state of its own.
		super(pDiagAddress, pTALLine, pTaskApi, pParams, pProgrammer, pTopology, pFscDeployBCI);
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pOn) {
		addDependencies(pOn.getTasks(PrepareVehicleFSCDeployTask.class));
	}

	@Override
	protected TACategories getTransactionsCategory() {
		return TACategories.FSC_DEPLOY;
	}
}
