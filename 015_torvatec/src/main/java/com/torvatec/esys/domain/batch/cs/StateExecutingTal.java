/*
 * Represents the server while a TAL run is in progress, with CS_TALABORT as the only accepted
 * command. StateConnected creates it, injects the running abortable through setTalExecutionLogic
 * and switches to it before the run starts. An abort request then calls that abortable and, on
 * success, moves the server to a new StateConnected.
 */
package com.torvatec.esys.domain.batch.cs;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.IStateMachine;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.tal.IAbortable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public final class StateExecutingTal extends AbstractState
{
    private static final List<BatchAction> ACTIONS = new ArrayList<>();

    static
    {
        ACTIONS.add(BatchAction.CS_TALABORT);
    }

    /**
     * Must be set before CS_TALABORT arrives, because it is dereferenced without a null check.
     */
    private IAbortable talExecutionLogic;

    public StateExecutingTal(IStateMachine stateMachine, IStateFactory factory, Logger logger)
    {
        super(stateMachine, factory, logger);
    }

    @Override
    public IBatchReturnCode executeAction(IStateMachine sm, BatchCommand cmd) throws EsysException
    {
        switch (cmd.getBatchAction())
        {
            case CS_TALABORT:
                cmd.getBatchLogic().log(Messages.getString("C441", null, 3));
                IBatchReturnCode result;
                if (this.talExecutionLogic.abortTalExecution())
                    result = StandardBatchReturnCode.RETURNCODE_OK;
                else
                    result = StandardBatchReturnCode.RETURNCODE_ERROR;

                // A refused abort keeps this state, so the abort can be sent again.
                return setState(result, create(StateConnected.class), this);

            default:
                // Every action other than CS_TALABORT is rejected while the TAL runs.
                throw new IllegalActionException(cmd.getBatchAction(), this);
        }
    }

    @Override
    public List<BatchAction> getAllowedActions()
    {
        return ACTIONS;
    }

    public void setTalExecutionLogic(IAbortable talExecutionLogic)
    {
        this.talExecutionLogic = talExecutionLogic;
    }
}
