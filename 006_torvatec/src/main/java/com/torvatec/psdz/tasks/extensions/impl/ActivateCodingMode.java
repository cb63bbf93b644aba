package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Switches all whitelisted ECUs into coding mode with one call through the mode-change bci. The
 * ECUs are not switched one by one.
 */
class ActivateCodingMode extends MultipleECUTaskExtension {

  private static final Logger sLogger = LoggerFactory.create();

  private final ModeChangeInternalBCI mModeChangeInternalBCI;

  private final TAL mTAL;

  /**
   * Switches the ECUs of a whitelist into coding mode during the execution of a TAL.
   *
   * @param pModeChange The bci to switch during the extension into coding mode.
   * @param ecusToSwitchToCodingMode The list of ECUs to switch to the coding mode.
   * @param pTopologyManager The topology bci.
   * @param pTAL The TAL under execution.
   */
  public ActivateCodingMode(ModeChangeInternalBCI pModeChange, Set<DiagAddress> ecusToSwitchToCodingMode,
      TopologyManager pTopologyManager, @Nonnull TAL pTAL) {
    super(ecusToSwitchToCodingMode);
    this.mModeChangeInternalBCI = pModeChange;
    this.mTAL = pTAL;
  }

  @Override
  protected TAResult executeMultipleEcuExtension(List<DiagAddress> pCodingModeWhiteList) {
    // The TAL is passed along with the list. The bci receives the whitelist in the order the base
    // class copied it.
    TAResult result = mModeChangeInternalBCI.activateCodingMode(pCodingModeWhiteList, mTAL);
    // Any code other than SUCCESS is reported as CANCEL_TAL, keeping the exception of the failed
    // switch.
    if (result.getTAReturnCode().equals(TAReturnCode.SUCCESS)) {
      return result;
    } else {
      return new TAResult(TAReturnCode.CANCEL_TAL, result.getException());
    }
  }

  @Override
  public TaskResult onThrowable(Throwable pThrowable) {
    sLogger.error("problem while executing tal", pThrowable);
    TaskResult taskResult = new TaskResult(TaskReturnCode.FATAL_ERROR, pThrowable);
    return taskResult;
  }

}
