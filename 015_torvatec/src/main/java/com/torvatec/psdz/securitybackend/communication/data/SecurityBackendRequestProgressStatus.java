package com.torvatec.psdz.securitybackend.communication.data;

public enum SecurityBackendRequestProgressStatus
{
    /**
     * Used by GenericBackendResult.createWithoutRequest when the request id has no request behind
     * it.
     */
    UNKNOWN_REQUEST_ID,

    RUNNING,

    SUCCESS,

    ERROR
}
