package com.torvatec.psdz.programming.behaviour.impl;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.programming.behaviour.ProgrammingIkBA;
import com.torvatec.psdz.talexecutor.spec.TALExecutorBCI;

/**
 * Hands the TAL to the TAL executor without target SVT, FA, FDL and NCDs; the TAL is bound to no VIN.
 */
public class ProgrammingIkBAImpl implements ProgrammingIkBA {

    private final TALExecutorBCI mTALExecutor;

    public ProgrammingIkBAImpl(TALExecutorBCI pTALExecutor) {
        mTALExecutor = pTALExecutor;
    }

    @Override
    public String executeAsync(ConnectionSessionData pConnectionSessionData, TAL pTAL) {
        Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");
        Precondition.notNull(pTAL, "pTAL");
        return mTALExecutor.executeTALAsync(pConnectionSessionData, pTAL, null, null, null, null, VIN.EMPTY_VIN,
                new TALExecutionConfig());
    }
}
