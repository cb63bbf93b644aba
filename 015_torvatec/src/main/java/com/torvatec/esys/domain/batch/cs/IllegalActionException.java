package com.torvatec.esys.domain.batch.cs;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;

/**
 * An action that the current state of the batch server does not allow.
 */
public class IllegalActionException extends EsysException
{
    private static final long serialVersionUID = 1L;

    public IllegalActionException(BatchAction action, IState state)
    {
        super("Action " + action + " is not allowed in state " + state.getClass().getSimpleName()); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
