package com.torvatec.psdz.api.data.certificate;

/**
 * Outcome of the authentication of one ECU.
 */
public enum EcuAuthStatusCodeEto {
    OK,
    ERROR,
    OPERATION_ALREADY_RUNNING,
    FORBIDDEN,
    INVALID;
}
