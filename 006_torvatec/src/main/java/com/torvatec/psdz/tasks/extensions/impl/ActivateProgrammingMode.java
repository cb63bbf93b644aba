package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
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
 * Switches all whitelisted ECUs into programming mode with one call through the mode-change bci.
 * The TAL execution parameters and topology manager are accepted but not stored.
 */
class ActivateProgrammingMode extends MultipleECUTaskExtension {

    private static final Logger sLogger = LoggerFactory.create();

    private final ModeChangeInternalBCI mModeChangeInternalBCI;

    private final TAL mTAL;

    /**
     * Switches the ECUs of a whitelist into programming mode during the execution of a TAL.
     *
     * @param pModeChange The bci to switch during the extension into programming mode.
     * @param pProgrammingModeWhiteList The white list, to distinct which ECU's have to reach the programming mode.
     * @param pTopologyManager The topology bci.
     * @param pTAL The TAL under execution.
     * @param pTALExecutionParams The TAL execution parameters.
     */
    public ActivateProgrammingMode(ModeChangeInternalBCI pModeChange, Set<DiagAddress> pProgrammingModeWhiteList,
                                   TopologyManager pTopologyManager, @Nonnull TAL pTAL, TALExecutionParams pTALExecutionParams) {
        super(pProgrammingModeWhiteList);
        this.mModeChangeInternalBCI = pModeChange;
        this.mTAL = pTAL;
    }

    @Override
    protected TAResult executeMultipleEcuExtension(List<DiagAddress> pProgrammingModeWhiteList) {
        // The whitelist arrives as a fresh list copied from the set given to the constructor.
        TAResult result = mModeChangeInternalBCI.activateProgrammingMode(pProgrammingModeWhiteList, mTAL);
        // Only SUCCESS is passed through unchanged. Every other code becomes CANCEL_TAL, and the
        // exception of the failed switch is carried over.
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
