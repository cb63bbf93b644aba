package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * A running TAL execution that can be aborted.
 */
public interface IAbortable
{
    /**
     * @return true if the execution was aborted
     */
    boolean abortTalExecution() throws EsysException;
}
