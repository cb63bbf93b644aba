package com.torvatec.esys.domain.tal;

/**
 * Listener for the state changes of a TAL execution (ProgrammingControl).
 */
public interface IExecutionStateChangedListener
{
    void executionStateChanged(int state);

    void notifyMsmVcmUpdateFinished();

    void notifyCancelFinished();
}
