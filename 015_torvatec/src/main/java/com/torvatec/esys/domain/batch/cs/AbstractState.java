package com.torvatec.esys.domain.batch.cs;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.IStateMachine;
import com.torvatec.esys.domain.batch.cmd.BatchCommand;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import org.apache.log4j.Logger;

public abstract class AbstractState implements IState
{
    private final Logger logger;
    private final IStateFactory factory;
    private final IStateMachine stateMachine;

    /**
     * Takes the arguments as given, with no null checks. A null state machine fails only when
     * setState runs.
     */
    public AbstractState(IStateMachine stateMachine, IStateFactory factory, Logger logger)
    {
        this.factory = factory;
        this.stateMachine = stateMachine;
        this.logger = logger;
    }

    /**
     * Sets the given state whatever the result is, because it passes it as both the ok and the
     * error state.
     */
    protected final IBatchReturnCode setState(IBatchReturnCode result, IState okAndError)
    {
        return setState(result, okAndError, okAndError);
    }

    /**
     * Sets the new state for the server depending on the return code to either
     * the ok or the error state and returns the given return code to allow chaining
     * @param result The return code to check
     * @param ok The state in case of return code ok
     * @param error The state in case of return code error
     * @return The given result.
     */
    protected final IBatchReturnCode setState(IBatchReturnCode result, IState ok, IState error)
    {
        // Compares by reference, so only this exact constant counts as success. Any other code,
        // including one that also means success, selects the error state.
        if (result == StandardBatchReturnCode.RETURNCODE_OK)
            stateMachine.setServerState(ok);
        else
            stateMachine.setServerState(error);

        // Returns the result unchanged, so callers can write "return
        // setState(cmd.executeCommand(), ...)".
        return result;
    }

    protected final <T extends IState> T create(Class<T> type) throws EsysException
    {
        return factory.createState(type);
    }

    protected final IStateMachine getStateMachine()
    {
        return stateMachine;
    }

    protected final IStateFactory getFactory()
    {
        return factory;
    }

    @Override
    public abstract IBatchReturnCode executeAction(IStateMachine sm, BatchCommand cmd) throws EsysException;

    /**
     * @return the Logger
     */
    public final Logger getLogger()
    {
        return logger;
    }

}
