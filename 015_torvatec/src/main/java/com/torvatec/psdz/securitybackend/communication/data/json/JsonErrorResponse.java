/*
 * Holds an error code and message with getters only; unset, the code reads 0 and the message null.
 */
package com.torvatec.psdz.securitybackend.communication.data.json;

public class JsonErrorResponse
{

    private int ErrorCode;

    private String ErrorMsg;

    public int getErrorCode()
    {
        return ErrorCode;
    }

    public String getErrorMsg()
    {
        return ErrorMsg;
    }
}
