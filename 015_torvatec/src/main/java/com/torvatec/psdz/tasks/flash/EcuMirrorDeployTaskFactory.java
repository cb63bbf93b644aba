/*
 * Builds the tasks for ECU mirror deploy: an optional prepare-vehicle-flash task for the whole
 * TAL, one mirror deploy task per TAL line that carries mirror-deploy TAs, and a per-ECU resource
 * policy that classes each such task as a flash TA. The flash jobs go to each per-line task and
 * the vehicle flash jobs to the prepare task. Both are fixed at construction.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobsBCI;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Creates the ECU mirror deploy tasks and the prepare vehicle flash task.
 * 
 */
public class EcuMirrorDeployTaskFactory extends TaskFactory {
  private final FlashJobsBCI mFlashJobs;
  private final VehicleFlashJobsBCI mVehicleFlashJobs;

  /**
   * Constructs a Factory for ECU mirror deploy tasks.
   * 
   * @param pFlashJobs the flash jobs
   * @param pVehicleFlashJobs the vehicle flash jobs
   */
  public EcuMirrorDeployTaskFactory(final FlashJobsBCI pFlashJobs,
      final VehicleFlashJobsBCI pVehicleFlashJobs) {
    this.mFlashJobs = pFlashJobs;
    this.mVehicleFlashJobs = pVehicleFlashJobs;
  }

  @Override
  protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, final TaskApi pTaskApi,
      final TaskList pTaskList, final TALExecutionParams pParams) {
    // When the TAL needs no vehicle flash preparation, no prepare or finalize task is produced at
    // all.
    if (!TALs.isPrepareVehicleFlashTaskNecessary(pTal)) {
      return Collections.emptyList();
    }
    String uniqueTaskNameForPrepare = PrepareVehicleFlashTask.getUniqueTaskName();
    // Creates a system-function action under the unique prepare name and adds it to the TAL,
    // giving the prepare task its own TAL element.
    TechnicalTALExecutionAction prepareTALElement = TALs.createSystemFunctionAndAddToTAL(pTal,
        uniqueTaskNameForPrepare, TALs.isPrepareVehicleFlashTaskNecessary(pTal));
    // The prepare task gets the whole task list and TAL, not a single line.
    PrepareTask prepare = new PrepareVehicleFlashTask(prepareTALElement, pTaskApi, mVehicleFlashJobs,
        pParams, pTaskList, pTal);
    return Arrays.asList(prepare);
  }

  @Override
  protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList,
      TALExecutionParams pParams, TAL pTal) {
    List<TA> listOfTA = pTalLine.getEcuMirrorDeploy().getTAs();
    DiagAddress ecuAddress = pTalLine.getECUIdentifier().getDiagAddress();
    // The ECU address above is read before this check, but it is only used when the line has
    // mirror-deploy TAs. A line with a null or empty TA list yields null instead of a task.
    if (listOfTA == null || listOfTA.isEmpty()) {
      return null;
    }
    // mTopology is not declared here, so it comes from the TaskFactory superclass.
    return new EcuMirrorDeployTask(ecuAddress, pTalLine, pTaskApi, mFlashJobs, pParams, mTopology);
  }

  @Override
  protected ResourcePolicy createResourcePolicy(TALLine pTalLine) {
    return new EcuMirrorDeployResourcePolicy(pTalLine.getECUIdentifier());
  }

  /**
   * Binds resources to the single ECU of the TAL line. The only difference from the base policy is
   * the channel category.
   */
  private static class EcuMirrorDeployResourcePolicy extends SingleEcuTaskResourcePolicy {

    EcuMirrorDeployResourcePolicy(ECUIdentifier pEcuIdentifier) {
      super(pEcuIdentifier);
    }

    @Override
    public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {
      // Mirror deploy competes for the same channel category as flash TAs.
      return InterfaceChannelConfig.TAChannelCategory.FLASH_TA;
    }
  }
}
