/*
 * Creates ActivateEcuTask instances for TAL lines, and all of them share the one BCI passed to the
 * constructor. It adds no TAL-wide prepare or finalize tasks. It returns null instead of a task
 * for a line whose ecu-activate TA list is null or empty. Each line gets a single-ECU resource
 * policy that puts its TAs in the FLASH_TA channel category.
 */
package com.torvatec.psdz.tasks.activation.impl;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.tasks.activation.spec.DoppelSpeicherSteuergeraeteBCI;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;

import java.util.Collections;
import java.util.List;

public class ActivateEcuTaskFactory extends TaskFactory {

  private final DoppelSpeicherSteuergeraeteBCI mDoppelSpeicherSteuergeraeteBCI;

  public ActivateEcuTaskFactory(DoppelSpeicherSteuergeraeteBCI pDoppelSpeicherSteuergeraeteBCI) {
    mDoppelSpeicherSteuergeraeteBCI = pDoppelSpeicherSteuergeraeteBCI;
  }

  @Override
  protected List<Task> createPrepareAndFinalizeTasks(TAL pFor, TaskApi pTaskApi,
      TaskList pTaskList, TALExecutionParams pParams) {
    // The empty list means no extra tasks run before or after the activation tasks for the whole
    // TAL.
    return Collections.emptyList();
  }

  @Override
  protected ResourcePolicy createResourcePolicy(TALLine pTalLine) {
    return new RsuActivationResourcePolicy(pTalLine.getECUIdentifier());
  }

  @Override
  protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList,
      TALExecutionParams pParams, TAL pTal) {

    // The list is read from the line's ecu-activate category, the same source ActivateEcuTask uses
    // for its steps.
    List<TA> listOfTA = pTalLine.getEcuActivate().getTAs();

    /* A transaction should contain TAs */
    if (listOfTA != null && !listOfTA.isEmpty()) {
      return new ActivateEcuTask(pTalLine, pTaskApi, pParams, mTopology,
          mDoppelSpeicherSteuergeraeteBCI);
    } else {
      return null;
    }
  }

  /**
   * A resource policy for one ECU whose only change from its parent is the channel category.
   */
  private static class RsuActivationResourcePolicy extends SingleEcuTaskResourcePolicy {

    RsuActivationResourcePolicy(ECUIdentifier pEcuIdentifier) {
      super(pEcuIdentifier);
    }

    @Override
    public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {
      return InterfaceChannelConfig.TAChannelCategory.FLASH_TA;
    }

  }
}
