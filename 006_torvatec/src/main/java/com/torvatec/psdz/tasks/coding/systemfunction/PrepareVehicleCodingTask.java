/*
 * Prepares the vehicle for coding, but only when the task API reports executable coding
 * transactions. In that case it marks the session's vehicle-coding observer as done and passes the
 * TAL's installed ECU list to the coding jobs. The mNeeded flag is first set while dependencies
 * are registered on the flash and HDD-update finalizing tasks. It is set again just before
 * pre-processing, and the step, post-processing and progress events all read it. When it is false
 * the step only logs and still finishes, so having nothing to code is not a failure.
 */
package com.torvatec.psdz.tasks.coding.systemfunction;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.PrepareVehicleCodingObserver;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFlash;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleHddUpdate;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleCoding;
import com.torvatec.psdz.vehicle.connection.bci.CodingJobsBCI;

import org.apache.log4j.Logger;

@PrepareVehicleCoding
public class PrepareVehicleCodingTask extends PrepareTask {
  /**
   * Fixed estimate in milliseconds handed out by getEstimatedDuration; it does not depend on the
   * number of ECUs.
   */
  private static final int PREPARE_VEHICLE_CODING_DURATION_MS = 100;
  private final CodingJobsBCI mCodingJobs;

  /**
   * The step reads the outer task's fields, so it works only as the mTaskStep of the task that
   * created it.
   */
  private class PrepareVehicleCodingTaskStep extends PrepareTaskStep {
    private final Logger sLogger = LoggerFactory.create();

    private PrepareVehicleCodingTaskStep() {
      super();
    }

    @Override
    public TaskResult doExecute() {
      // The flag holds the last value set by extractAndRegisterTasksIDependOn or
      // isPreProcessingExecutable.
      if (PrepareVehicleCodingTask.this.mNeeded) {
        PrepareVehicleCodingObserver prepareVehicleCodingObserver =
            Registry.getInstance().get(PrepareVehicleCodingObserver.class,
                PrepareVehicleCodingTask.this.getTaskApi().getConnectionSessionData());
        // The observer is marked before prepareVehicleForCoding starts, not after it returns.
        prepareVehicleCodingObserver.setPreparationDone();
        PrepareVehicleCodingTask.this.mCodingJobs
            .prepareVehicleForCoding(PrepareVehicleCodingTask.this.mParams.getTAL()
                .getInstalledECUList_ist());
      } else {
        sLogger.info(
            "Will not execute PrepareVehicleCodingTaskStep, because there are no active coding transactions. This is not an error.");
      }
      // FINISHED is returned on both branches, including the skipped one.
      return new TaskResult(TaskReturnCode.FINISHED);
    }
  }

  /**
   * Declared below the inner class but read by it; starts false until one of the two refresh
   * points runs.
   */
  private boolean mNeeded = false;

  public PrepareVehicleCodingTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction,
      TaskApi pTaskApi, TALExecutionParams pParams, CodingJobsBCI pCodingJobs) {
    super(pTechnicalTALExecutionAction, pTaskApi, pParams);
    mCodingJobs = pCodingJobs;
    // The step is created after mCodingJobs is assigned, because the step reads that field when it
    // executes.
    mTaskStep = new PrepareVehicleCodingTaskStep();
  }

  public static String getUniqueTaskName() {
    return "PrepareVehicleCoding";
  }

  @Override
  public void extractAndRegisterTasksIDependOn(TaskList pOn) {
    addDependencies(pOn.getTasksByAnnotation(FinalizeVehicleFlash.class));
    addDependencies(pOn.getTasksByAnnotation(FinalizeVehicleHddUpdate.class));

    // Computed here as well, so the flag already has a value before pre-processing runs.
    mNeeded = getTaskApi().hasExecutableCodingTransactions();
  }

  @Override
  protected void fireProgressEvent(ProgressInfo pProgressInfo) {
    // When no coding is needed, no progress event is fired at all.
    if (mNeeded) {
      // Only ACTION_STARTED gets the STARTED code; any other progress value gets the FINISHED code
      // but keeps its own pProgressInfo, so finished and non-finished outcomes stay distinct.
      if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
        getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
            PSdZEventCodes.PREPARE_VEHICLE_FOR_CODING_STARTED, ProgressInfo.ACTION_STARTED,
            PSdZProgrammingStatus.prepareVehicalforCoding,
            getTaskApi().getEventManagerInternal().getCurrentEventID()));
      } else {
        getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
            PSdZEventCodes.PREPARE_VEHICLE_FOR_CODING_FINISHED, pProgressInfo,
            PSdZProgrammingStatus.prepareVehicalforCoding,
            getTaskApi().getEventManagerInternal().getCurrentEventID()));
      }
    }
  }

  @Override
  public long getEstimatedDuration() {
    return PREPARE_VEHICLE_CODING_DURATION_MS;
  }

  @Override
  protected boolean isPostProcessingExecutable() {
    return mNeeded;
  }

  @Override
  protected boolean isPreProcessingExecutable() {
    // Refreshes the flag from the task API, so the step and post-processing use this value rather
    // than the one from dependency registration.
    mNeeded = getTaskApi().hasExecutableCodingTransactions();
    return mNeeded;
  }

  @Override
  public String toString() {
    return getUniqueTaskName();
  }
}
