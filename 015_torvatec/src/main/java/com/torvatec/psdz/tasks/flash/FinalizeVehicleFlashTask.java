/*
 * Runs the finalize-vehicle-flash job after flashing, as a finalize task whose dependencies and
 * progress events depend on whether the task list will flash. mNeeded stays false until
 * extractAndRegisterTasksIDependOn runs, and it both widens the dependency set and gates progress
 * events. At execution the step first looks at the paired prepare task's TAL action and stops with
 * NOT_REQUIRED if preparation did not run. Otherwise it calls the job with the installed, flashed
 * and FeTraFla ECU lists, marks the TAL lines of ECUs with BN2000 errors as failed, and throws if
 * programming may not continue.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.BLFlash;
import com.torvatec.psdz.tasks.base.annotations.EcuActivation;
import com.torvatec.psdz.tasks.base.annotations.EcuPolling;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFlash;
import com.torvatec.psdz.tasks.base.annotations.Flash;
import com.torvatec.psdz.tasks.base.annotations.IBAFlash;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobs;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobsBCI;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Executes the finalize vehicle flash job for all flashed ECUs.
 * 
 */
@FinalizeVehicleFlash
public class FinalizeVehicleFlashTask extends FinalizeTask {

  /** The estimated duration of the finalize vehicle flash in ms. */
  private static final int FINALIZE_VEHICLE_FLASH_DURATION_MS = 9_000;
  /** The Finalize vehicle flash task name. */
  private static final String FINALIZE_VEHICLE_FLASH_TASK_NAME = "FinalizeVehicleFlash";
  /** Indicates if the finalize vehicle flash job was needed. **/
  private boolean mNeeded = false;
  private final EventManagerInternal mEventManager;
  private final VehicleFlashJobsBCI mVehicleFlashJobs;
  /**
   * The status of this task's TAL action decides at execution whether finalizing runs.
   */
  private final PrepareVehicleFlashTask mPrepareVehicleFlashTask;

  /**
   * Constructs a Finalize vehicle flash task.
   * 
   * @param pTechnicalTALExecutionAction the {@link TechnicalTALExecutionAction} for the task which
   *        was created during TAL creation
   * @param pTaskApi the task API
   * @param pParams the TAL execution parameters
   * @param pVehicleFlashJobs the vehicle flash jobs
   * @param pPrepareVehicleFlashTask the prepare vehicle flash task
   */
  public FinalizeVehicleFlashTask(final TechnicalTALExecutionAction pTechnicalTALExecutionAction,
      final TaskApi pTaskApi, final TALExecutionParams pParams,
      final VehicleFlashJobsBCI pVehicleFlashJobs,
      final PrepareVehicleFlashTask pPrepareVehicleFlashTask) {
    super(pTechnicalTALExecutionAction, pTaskApi, pParams);
    this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    this.mPrepareVehicleFlashTask = pPrepareVehicleFlashTask;
    this.mVehicleFlashJobs = pVehicleFlashJobs;
    // The inner step is non-static, so it reads the prepare task and vehicle flash jobs set just
    // above.
    this.mTaskStep = new FinalizeVehicleFlashTaskStep();
  }

  /**
   * Generates a unique task name (applied to corresponding TALExecutionAction and TaskList)
   * 
   * @return the task name
   */
  public static String getUniqueTaskName() {
    return FINALIZE_VEHICLE_FLASH_TASK_NAME;
  }

  @Override
  public void extractAndRegisterTasksIDependOn(final TaskList pOn) {
    // Caches whether flashing is planned, which fireProgressEvent later reads.
    mNeeded = pOn.thereWillBeFlashing();
    // Without flashing, the task waits only on tasks annotated PrepareVehicleFlash. With flashing,
    // it also waits on all flash, bootloader flash, IBA flash, activation and polling tasks.
    addDependencies(pOn.getTasksByAnnotation(getTaskDependencies(mNeeded)));
  }

  private static List<Class<? extends Annotation>> getTaskDependencies(boolean required) {
    List<Class<? extends Annotation>> result = new ArrayList<>();
    result.add(PrepareVehicleFlash.class);
    if (required) {
      result.add(Flash.class);
      result.add(BLFlash.class);
      result.add(IBAFlash.class);
      result.add(EcuActivation.class);
      result.add(EcuPolling.class);
    }
    return result;
  }

  @Override
  protected void fireProgressEvent(ProgressInfo pProgressInfo) {
    // No events are fired at all when no flashing is planned.
    if (mNeeded) {
      // ACTION_STARTED maps to the started code. Any other progress info maps to the finished
      // code, with that info passed through unchanged.
      if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
        getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
            PSdZEventCodes.FINALIZE_VEHICLE_FLASH_STARTED, ProgressInfo.ACTION_STARTED,
            PSdZProgrammingStatus.finalizeVehicalFlash, mEventManager.getCurrentEventID()));
      } else {
        getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
            PSdZEventCodes.FINALIZE_VEHICLE_FLASH_FINISHED, pProgressInfo,
            PSdZProgrammingStatus.finalizeVehicalFlash, mEventManager.getCurrentEventID()));
      }
    }
  }

  @Override
  public long getEstimatedDuration() {
    // A fixed estimate of 9,000 ms, not measured.
    return FINALIZE_VEHICLE_FLASH_DURATION_MS;
  }

  @Override
  public String toString() {
    return FINALIZE_VEHICLE_FLASH_TASK_NAME;
  }

  /**
   * Executes the actual finalize vehicle flash job.
   */
  private class FinalizeVehicleFlashTaskStep extends FinalizeTask.FinalizeTaskStep {
    @Override
    public TaskResult doExecute() {

      ExecutionStatus preparationStatus =
          mPrepareVehicleFlashTask.getTechnicalTALExecutionAction().getStatus();
      // NOT_REQUIRED, NOT_EXECUTABLE and INACTIVE all count as preparation not having run, so
      // there is nothing to finalize.
      if ((ExecutionStatus.NOT_REQUIRED == preparationStatus)
          || (ExecutionStatus.NOT_EXECUTABLE == preparationStatus)
          || (ExecutionStatus.INACTIVE == preparationStatus)) {
        // Records why the action was skipped on its TAL element.
        getTALElement().setCauseDescr("no_preparation_action");
        return new TaskResult(TaskReturnCode.NOT_REQUIRED);
      }

      // The flashed and FeTraFla ECU lists are collected by the task API while earlier flash tasks
      // ran.
      VehicleFlashJobs.FinalizeVehicleFlashResult result =
          mVehicleFlashJobs.finalizeVehicleFlash(mParams.getTAL().getInstalledECUList_ist(),
              getTaskApi().getFlashedECUList(), getTaskApi().getFeTraFlaECUs(),
              mParams.isFlaMode());

      /** Sets the status to FINISHED_WITH_ERROR for the ecus with BN2000 error. */
      List<TALLine> tallines = mParams.getTAL().getTALLines();
      for (ECUIdentifier ecuIdentifier : result.bn2000Errors) {
        for (int j = 0, m = tallines.size(); j < m; j++) {
          TALLine talline = tallines.get(j);
          if (ecuIdentifier.equals(talline.getECUIdentifier())) {
            talline.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
            break;
          }
        }
      }
      // This check comes after the status marking, so the BN2000 error marks stay on the TAL even
      // when the task then fails.
      if (!result.continueProgramming) {
        throw new PSdZCommunicationException(PSdZErrorCodes.FINALIZE_VEHICLE_FLASH_FAILED);
      }
      return new TaskResult(TaskReturnCode.FINISHED);
    }
  }
}
