package com.torvatec.esys.domain.tal;

/**
 * Overall result of a TAL execution.
 */
public enum TalExecutionStatus
{
    Finished, Warning, Error
}
