package com.torvatec.esys.domain.batch.cs;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.IStateMachine;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.util.List;

/**
 * A State defines which command actions are executable while the server is running
 */
public interface IState
{
    /**
     * @return All actions that are available while this state
     */
    public List<BatchAction> getAllowedActions();

    /**
     * Executes a command depending on the current state and the given command
     * @param sm The current session state machine to use to handle state changes
     * @param action The command to execute
     * @return The return code of this execution
     * @throws EsysException On any error
     */
    public IBatchReturnCode executeAction(IStateMachine sm, BatchCommand action) throws EsysException;
}
