/*
 * Ends coding mode for the current connection. It reads the session's topology and coding-mode
 * observer from the registry and asks the inherited mode-change interface to return all ECUs to
 * application mode. When neither source reports coding mode it returns success without calling
 * that interface.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.CodingModeObserver;
import com.torvatec.psdz.tasks.extensions.modechange.DeactivateCodingAndProgModeJobName;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * The execution deactivates the CodingMode on all ECU's, if any ECU is in coding mode.
 */
class DeactivateCodingMode extends ActivateApplicationMode {
  private static final Logger sLogger = LoggerFactory.create();

  /**
   * @param pModeChange The bci to switch during the extension into application mode.
   */
  public DeactivateCodingMode(@Nonnull ModeChangeInternalBCI pModeChange) {
    super(pModeChange);
  }

  @Override
  protected TAResult executeExtension() {
    // Starting at SUCCESS is what the skip branch returns.
    TAResult result = new TAResult(TAReturnCode.SUCCESS);

    // Both lookups are keyed by the task step's connection session data, so they read the state of
    // this connection. The topology is fetched under the TopologyManager key.
    final Topology topology = Registry.getInstance().get(TopologyManager.class,
        getTaskApiFromTaskStep().getConnectionSessionData());

    CodingModeObserver codingModeObserver = Registry
        .getInstance().get(CodingModeObserver.class, getTaskApiFromTaskStep().getConnectionSessionData());

    // The job is skipped only when both checks agree. For example, if the observer reports false
    // but one ECU is listed in CODING, the job still runs.
    if (!codingModeObserver.isInCodingMode()
        && topology.getECUsInMode(Node.Mode.CODING).isEmpty()) {
      sLogger.trace("DeactivateCodingMode has not been executed because there was no ECU in Coding-Mode");
    } else {
      // No TAL is passed here, and the interface's result is returned without being mapped to
      // another return code.
      result = mModeChangeInternalBCI.activateApplicationModeOnAll(
          DeactivateCodingAndProgModeJobName.DEACTIVATE_CODING_MODE, null);
    }

    return result;
  }
}
