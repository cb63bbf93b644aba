/*
 * Ends a TAL execution with a single step that calls the TAL system function interface with the
 * installed ECU list and the ROE and TAS management flags from the execution configuration. When
 * dependencies are registered, the task list is asked whether an ID restore will follow. That
 * answer decides whether the task waits for the ID restore finalizers or for the FSC deploy
 * finalizers, and in either case it also waits for all vehicle preparation tasks. Any exception
 * from the final call becomes a warning event and a FATAL_ERROR result rather than propagating.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicle;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFscDeploy;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleIDRestore;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicle;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;

import org.apache.log4j.Logger;

@FinalizeVehicle
public class FinalizeTALExecutionTask extends FinalizeTask {

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * The estimate returned by getEstimatedDuration, whatever the TAL contains.
	 */
	private static final int FINALIZE_DURATION_MS = 3000;

	/**
	 * The fixed name returned by getUniqueTaskName.
	 */
	private static final String FINALIZE_TAL_TASK_NAME = "FinalizeTALExecution";

	private final TalSystemFunctionBCI mTalSystemFunctionBCI;

	/**
	 * Set only in extractAndRegisterTasksIDependOn, from whether the task list will hold an ID
	 * restore.
	 */
	private boolean mNeeded = false;

	public FinalizeTALExecutionTask(// @formatter:off
			TechnicalTALExecutionAction pTechnicalTALExecutionAction, 
			TaskApi pTaskAPI, 
			TALExecutionParams pParams, 
			TalSystemFunctionBCI pTalSystemFunctionBCI //
	) { // @formatter:on

		super(pTechnicalTALExecutionAction, pTaskAPI, pParams);
		this.mTalSystemFunctionBCI = pTalSystemFunctionBCI;
		// Installs the step in the field inherited from FinalizeTask, which runs it.
		mTaskStep = new FinalizeTALTaskStep();
	}

	public static String getUniqueTaskName() {
		return FINALIZE_TAL_TASK_NAME;
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pOn) {
		mNeeded = pOn.thereWillBeIdRestore();
		addDependencies(pOn.getTasksByAnnotation(PrepareVehicle.class));
		// Exactly one of the two finalizer groups is added: the ID restore finalizers when a
		// restore will follow, otherwise the FSC deploy finalizers.
		if (mNeeded) {
			addDependencies(pOn.getTasksByAnnotation(FinalizeVehicleIDRestore.class));
		} else {
			addDependencies(pOn.getTasksByAnnotation(FinalizeVehicleFscDeploy.class));
		}
	}

	@Override
	protected void fireProgressEvent(// @formatter:off
			ProgressInfo pProgressInfo // @formatter:on
	) {
		// Only ACTION_STARTED maps to the started code. Every other progress value, including a
		// finish with error, is sent under the finished code, with the value passed through
		// unchanged.
		if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
			getTaskApi().firePSdZEvent(//
					new PSdZProgressEvent( // @formatter:off
							this, 
							PSdZEventCodes.FINALIZE_TALEXECUTION_STARTED,
							pProgressInfo, 
							PSdZProgrammingStatus.finalizeTALExecution, //
						getTaskApi().getEventManagerInternal().getCurrentEventID() //
					)); // @formatter:on
		} else {
			getTaskApi().firePSdZEvent(//
					new PSdZProgressEvent( // @formatter:off
							this, 
							PSdZEventCodes.FINALIZE_TALEXECUTION_FINISHED,
							pProgressInfo, 
							PSdZProgrammingStatus.finalizeTALExecution, //
						getTaskApi().getEventManagerInternal().getCurrentEventID() //
					)); // @formatter:on
		}
	}

	@Override
	public long getEstimatedDuration() {
		return FINALIZE_DURATION_MS;
	}

	@Override
	public String toString() {
		return "FinalizeTALTask";
	}

	private class FinalizeTALTaskStep extends FinalizeTask.FinalizeTaskStep {
		private FinalizeTALTaskStep() {
		}

		@Override
		public TaskResult doExecute() {
			FinalizeTALExecutionTask.sLogger.trace("FinalizeTALTask started");
			try {
				// Uses the installed ECU list of the TAL together with the configuration's ROE and
				// TAS management flags.
				FinalizeTALExecutionTask.this.mTalSystemFunctionBCI.finalizeTALExecution( // @formatter:off
					FinalizeTALExecutionTask.this.mParams//
					.getTAL().getInstalledECUList_ist(), //
					FinalizeTALExecutionTask.this.mParams.getTALExecutionConfig().isManageRoe(), //
					FinalizeTALExecutionTask.this.mParams.getTALExecutionConfig().isManageTas() //
				); // @formatter:on
			} catch (Exception e) {
				// Any exception is caught here, logged at trace level, reported as a warning event
				// carrying the exception, and turned into a FATAL_ERROR result.
				FinalizeTALExecutionTask.sLogger.trace("FinalizeTALTask failed");
				FinalizeTALExecutionTask.this.getTaskApi().firePSdZEvent(//
						new PSdZWarnEvent( // @formatter:off
								this, 
								e, PSdZEventCodes.FINALIZATION_OF_TAL_EXECUTION_FAILED_WITH_EXCEPTION, //
								getTaskApi().getEventManagerInternal().getCurrentEventID() //
						)); // @formatter:on
				return new TaskResult(TaskReturnCode.FATAL_ERROR);
			}
			FinalizeTALExecutionTask.sLogger.trace("FinalizeTALTask finished");
			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}
}
