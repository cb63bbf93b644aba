package com.torvatec.esys.domain.batch.returncode;

/**
 * Result of a batch action; its runtime exit code ends the batch process.
 */
public interface IBatchReturnCode
{
    IBatchReturnCode getWorstReturnCode(IBatchReturnCode codeToCompare);

    int getRuntimeExitCode();
}
