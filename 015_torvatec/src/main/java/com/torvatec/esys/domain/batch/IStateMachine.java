package com.torvatec.esys.domain.batch;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.cs.IState;

/**
 * Holds the current state of the client/server batch mode.
 */
public interface IStateMachine
{
    void setServerState(IState serverState);

    /**
     * Checks that the current state allows the action and switches to the executing state.
     *
     * @return the state that allowed the action
     */
    IState checkAction(BatchAction action) throws EsysException;
}
