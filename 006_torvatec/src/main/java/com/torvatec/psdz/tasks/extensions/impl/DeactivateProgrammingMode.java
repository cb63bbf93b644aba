package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tasks.extensions.modechange.DeactivateCodingAndProgModeJobName;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import javax.annotation.Nonnull;

/**
 * The execution deactivates the ProgrammingMode on all ECU's.
 */
class DeactivateProgrammingMode extends ActivateApplicationMode {

  private final TAL mTal;

  /**
   * @param pModeChange The bci to switch during the extension into application mode.
   * @param pTAL The tal which should be modified during the function execution.
   */
  DeactivateProgrammingMode(@Nonnull ModeChangeInternalBCI pModeChange, @Nonnull TAL pTAL) {
    super(pModeChange);
    // Unlike coding-mode deactivation, this step needs a TAL, because it is handed to the bci on
    // every run.
    Precondition.notNull(pTAL, "pTAL");
    this.mTal = pTAL;
  }

  @Override
  protected TAResult executeExtension() {
    // This runs unconditionally. There is no check whether any ECU is actually in programming
    // mode.
    return mModeChangeInternalBCI.activateApplicationModeOnAll(
        DeactivateCodingAndProgModeJobName.DEACTIVATE_PROG_MODE, mTal);
  }

}
