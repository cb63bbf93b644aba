package com.torvatec.esys.domain.batch.cs;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Creates the states of the client/server batch mode.
 */
public interface IStateFactory
{
    <T extends IState> T createState(Class<T> type) throws EsysException;
}
