/*
 * Reports whether the batch server is running by taking the server state from the batch instance
 * and handing it to BatchLogic.checkServerRunning.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.cs.IState;
import com.torvatec.esys.domain.batch.cs.IStateFactory;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class ServerCheckRunningCommand extends BatchCommand {

    private IStateFactory stateFactory = null;

    public ServerCheckRunningCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
    }

    public void setStateMachine(IStateFactory stateFactory) {
        this.stateFactory = stateFactory;
    }

    @Override
    public void checkCommandLine() throws EsysException {
        // do nothing
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        // setStateMachine must have been called first with an object that is an EsysBatch. A null
        // factory ends in a NullPointerException and any other type in a ClassCastException.
        final IState serverState = ((EsysBatch) this.stateFactory).getServerState();
        return getBatchLogic().checkServerRunning(serverState);
    }
}
