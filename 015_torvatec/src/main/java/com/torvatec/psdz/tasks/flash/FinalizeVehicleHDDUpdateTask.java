/*
 * Runs the step that finalizes a vehicle HDD update and reports its progress. The constructor
 * installs an inner step whose doExecute passes the TAL's installed ECU list, the task API's
 * flashed and FeTraFla ECU lists and the fla-mode flag to
 * VehicleFlashJobsBCI.finalizeVehicleHddUpdate. The task registers every task annotated HDDUpdate
 * or PrepareVehicleHDDUpdate as a dependency. Progress events carry the event ID that the shared
 * EventManagerInternal reports as current at firing time.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleHDDUpdate;
import com.torvatec.psdz.tasks.base.annotations.HDDUpdate;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleHDDUpdate;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobsBCI;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Finalizes the vehicle HDD update. See {@link VehicleFlashJobsBCI#finalizeVehicleHddUpdate} for
 * details
 *
 */
@FinalizeVehicleHDDUpdate
public class FinalizeVehicleHDDUpdateTask extends FinalizeTask {

  /**
   * Unique name of this task.
   */
  private static final String FINALIZE_VEHICLE_HDD_UPDATE_TASK_NAME = "FinalizeVehicleHddUpdate";

  private final VehicleFlashJobsBCI mVehicleFlashJobs;
  /**
   * Looked up once per instance from the global registry; each progress event reads the current
   * event ID from it.
   */
  private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

  public FinalizeVehicleHDDUpdateTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction,
                                      TaskApi pExecCompanion, TALExecutionParams pParams, VehicleFlashJobsBCI pVehicleFlashJobs) {

    super(pTechnicalTALExecutionAction, pExecCompanion, pParams);
    mVehicleFlashJobs = pVehicleFlashJobs;
    // Set after super() so the inner step can reach mVehicleFlashJobs and the inherited mParams of
    // this instance.
    mTaskStep = new FinalizeVehicleHDDUpdateTaskStep();
  }

  public static String getUniqueTaskName() {
    return FINALIZE_VEHICLE_HDD_UPDATE_TASK_NAME;
  }

  @Override
  public void extractAndRegisterTasksIDependOn(TaskList pOn) {
    // One lookup with both annotations, so tasks carrying either HDDUpdate or
    // PrepareVehicleHDDUpdate become dependencies.
    addDependencies(pOn.getTasksByAnnotation(getTaskDependencies()));
  }

  private static List<Class<? extends Annotation>> getTaskDependencies() {
    List<Class<? extends Annotation>> result = new ArrayList<>();
    result.add(HDDUpdate.class);
    result.add(PrepareVehicleHDDUpdate.class);
    return result;
  }

  @Override
  protected void fireProgressEvent(ProgressInfo pProgressInfo) {
    // Only ACTION_STARTED gets the STARTED code; every other ProgressInfo value, whatever outcome
    // it carries, is sent with the FINISHED code and the given info.
    if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
      getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
          PSdZEventCodes.FINALIZE_VEHICLE_HDDUPDATE_STARTED, ProgressInfo.ACTION_STARTED,
          PSdZProgrammingStatus.finalizeVehicalHDDUpdate,
          mEventManager.getCurrentEventID()));
    }
    else {
      getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
          PSdZEventCodes.FINALIZE_VEHICLE_HDDUPDATE_FINISHED, pProgressInfo,
          PSdZProgrammingStatus.finalizeVehicalHDDUpdate,
          mEventManager.getCurrentEventID()));
    }
  }

  @Override
  public long getEstimatedDuration() {
    // Fixed 9000 ms estimate, independent of how many ECUs were flashed.
    return FINALIZE_VEHICLE_FLASH_DURATION_MS;
  }

  private class FinalizeVehicleHDDUpdateTaskStep extends FinalizeTaskStep {

    @Override
    public TaskResult doExecute() {
      // The TAL supplies the installed ECUs, the task API supplies the flashed and FeTraFla ECUs,
      // and the params supply the fla mode.
      mVehicleFlashJobs.finalizeVehicleHddUpdate(mParams.getTAL().getInstalledECUList_ist(),
          getTaskApi().getFlashedECUList(), getTaskApi().getFeTraFlaECUs(), mParams.isFlaMode());
      // The step reports FINISHED whenever the job call returns normally; no return value of that
      // call is inspected.
      return new TaskResult(TaskReturnCode.FINISHED);
    }
  }

  @Override
  public String toString() {
    return FINALIZE_VEHICLE_HDD_UPDATE_TASK_NAME;
  }

  private static final int FINALIZE_VEHICLE_FLASH_DURATION_MS = 9000;
}
