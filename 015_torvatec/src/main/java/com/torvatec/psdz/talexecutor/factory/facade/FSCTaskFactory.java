/*
 * Creates the FSC tasks for a TAL by overriding two TaskFactory hooks. One hook builds a
 * vehicle-level prepare and finalize pair, wrapped as skippable when
 * TALs.createPrepareOrFinalizeFscDeploy gives false. The other builds one task per TAL line: a
 * deploy task or a pre-hardware-deinstall deploy task, chosen by the first TA's flag, or a backup
 * task, with null for any other category. Line tasks get the programmer, the topology and, for
 * deploys, the FSC deploy component.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.talexecutor.tasks.FSCBackupTask;
import com.torvatec.psdz.talexecutor.tasks.FSCDeployPreHWDeinstallTask;
import com.torvatec.psdz.talexecutor.tasks.FSCDeployTask;
import com.torvatec.psdz.talexecutor.tasks.FinalizeVehicleFSCDeployTask;
import com.torvatec.psdz.talexecutor.tasks.PrepareVehicleFSCDeployTask;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.SkippableFinalizeTask;
import com.torvatec.psdz.tasks.base.SkippablePrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.fsc.deploy.FscDeployBCI;

import java.util.Arrays;
import java.util.List;

public class FSCTaskFactory extends TaskFactory {

	private final Programmer mProgrammer;
	private final FscDeployBCI mFscDeployBCI;

	/**
	 * Constructor
	 *
	 * @param pProgrammer
	 * @param pFscDeployBCI
	 */
	FSCTaskFactory(Programmer pProgrammer, FscDeployBCI pFscDeployBCI) {
		this.mProgrammer = pProgrammer;
		this.mFscDeployBCI = pFscDeployBCI;
	}

	/** {@inheritDoc} */
	@Override
	protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, TaskApi pTaskApi, TaskList pTaskList,
			TALExecutionParams pParams) {
		// The element is looked up or created under the task's unique name; the third argument is
		// the same flag tested below.
		TechnicalTALExecutionAction prepareVehicleFSCDeployTALElement =
			TALs.getOrCreateTechnicalTALExecutionAction(
				pTal, PrepareVehicleFSCDeployTask.getUniqueTaskName(), TALs.createPrepareOrFinalizeFscDeploy(pTal));
		PrepareTask prepare = new PrepareVehicleFSCDeployTask(prepareVehicleFSCDeployTALElement, pTaskApi, pParams, pTal);

		TechnicalTALExecutionAction finalizeVehicleFSCDeployTALElement =
			TALs.getOrCreateTechnicalTALExecutionAction(
				pTal, FinalizeVehicleFSCDeployTask.getUniqueTaskName(), TALs.createPrepareOrFinalizeFscDeploy(pTal));
		// The finalize task is tied to the prepare instance. The cast holds because prepare is
		// still the concrete PrepareVehicleFSCDeployTask here, before any wrapping below.
		FinalizeTask finalize = new FinalizeVehicleFSCDeployTask(
			finalizeVehicleFSCDeployTALElement, pTaskApi, pParams, (PrepareVehicleFSCDeployTask) prepare);

		// When the flag is false, both tasks are wrapped in their skippable forms; the finalize
		// task still refers to the unwrapped prepare task.
		if (!TALs.createPrepareOrFinalizeFscDeploy(pTal)) {
			prepare = new SkippablePrepareTask(prepare);
			finalize = new SkippableFinalizeTask(finalize);
		}

		return Arrays.asList(prepare, finalize);
	}

	/** {@inheritDoc} */
	@Override
	protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams,
			TAL pTal) {

		// The diagnostic address is read before the switch, so every line, whatever its category,
		// must carry an ECU identifier.
		DiagAddress ecuAddress = pTalLine.getECUIdentifier().getDiagAddress();
		switch (pTalLine.getTACategories()) {
			// Both deploy categories take the same path; the first TA's pre-hardware-deinstall
			// flag, not the category, picks the task type.
			case FSC_DEPLOY:
			case FSC_DEPLOY_PREHWD:
				if (isPreHardwareDeinstall(pTalLine)) {
					return new FSCDeployPreHWDeinstallTask(ecuAddress, pTalLine, pTaskApi, pParams, this.mProgrammer,
							this.mTopology, this.mFscDeployBCI);
				} else {
					return new FSCDeployTask(ecuAddress, pTalLine, pTaskApi, pParams, this.mProgrammer, this.mTopology,
							this.mFscDeployBCI);
				}
			case FSC_BACKUP:
				return new com.torvatec.psdz.talexecutor.tasks.FSCBackupTask(ecuAddress, pTalLine, pTaskApi, pParams,
						this.mProgrammer, this.mTopology);
			// Lines of any other category get no task from this factory.
			default:
				return null;
		}
	}

	/**
	 * Expects at least one TA of type FSCDeployTA; an empty list throws IndexOutOfBoundsException
	 * and another TA type throws ClassCastException.
	 */
	private static boolean isPreHardwareDeinstall(TALLine pTalLine) {
		List<TA> fscDeployTaList = pTalLine.getFSCDeploy().getTAs();
		// only the first TA of the line is checked
		boolean isPreHWDeinstall = ((FSCDeployTA) fscDeployTaList.get(0)).isPreHWDeinstall();
		return isPreHWDeinstall;
	}

}
