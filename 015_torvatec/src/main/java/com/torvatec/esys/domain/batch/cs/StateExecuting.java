/*
 * A state that accepts no batch commands: it advertises an empty action list, and every call to
 * executeAction throws IllegalActionException, leaving the server state untouched.
 */
package com.torvatec.esys.domain.batch.cs;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.IStateMachine;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public final class StateExecuting extends AbstractState
{
    public StateExecuting(IStateMachine stateMachine, IStateFactory factory, Logger logger)
    {
        super(stateMachine, factory, logger);
    }

    @Override
    public List<BatchAction> getAllowedActions()
    {
        return Collections.emptyList();
    }

    @Override
    public IBatchReturnCode executeAction(IStateMachine sm, BatchCommand cmd) throws EsysException
    {
        // Thrown for every action, including ones allowed in other states, so no command runs
        // while the server is in this state.
        throw new IllegalActionException(cmd.getBatchAction(), this);
    }
}
