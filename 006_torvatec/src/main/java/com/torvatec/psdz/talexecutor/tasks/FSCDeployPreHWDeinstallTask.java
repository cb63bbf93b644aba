/*
 * Runs the FSC deploy logic of AbstractFSCDeployTask under the FSC_DEPLOY_PREHWD category, which
 * is the deploy done before hardware deinstallation. It waits for every vehicle backup
 * preparation, ID backup and FSC backup task in the list, so the FSC backup finalization has run
 * first and has written the backed-up FSCs into this ECU's deploy TAs.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.annotations.FscDeployPreHw;
import com.torvatec.psdz.tasks.fsc.deploy.FscDeployBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;

@FscDeployPreHw
public class FSCDeployPreHWDeinstallTask extends AbstractFSCDeployTask {

	public FSCDeployPreHWDeinstallTask( // @formatter:off
			DiagAddress pEcuAddress, 
			TALLine pTALLine, 
			TaskApi pTaskApi, 
			TALExecutionParams pParams, 
			Programmer pProgrammer, 
			TopologyManager pTopology, 
			FscDeployBCI pFscDeployBCI //
	) { // @formatter:on
		super(pEcuAddress, pTALLine, pTaskApi, pParams, pProgrammer, pTopology, pFscDeployBCI);
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pOn) {
		// Dependencies accumulate across the three calls; a class with no task in the list adds
		// nothing.
		addDependencies(pOn.getTasks(PrepareVehicleBackupTask.class));
		addDependencies(pOn.getTasks(IDBackupTask.class));
		addDependencies(pOn.getTasks(FSCBackupTask.class));
	}

	@Override
	protected TACategories getTransactionsCategory() {
		return TACategories.FSC_DEPLOY_PREHWD;
	}
}
