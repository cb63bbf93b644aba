package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.EsysAppException;

/**
 * A file name that does not follow the naming rule of its kind (SWE, PDX container, ...).
 */
public class InvalidFileNameException extends EsysAppException
{
    private static final long serialVersionUID = 1L;

    public InvalidFileNameException(String msgId, Object[] params)
    {
        super(msgId, params);
    }

    public InvalidFileNameException(String msgId, Object[] params, Throwable cause)
    {
        super(msgId, params, cause);
    }
}
