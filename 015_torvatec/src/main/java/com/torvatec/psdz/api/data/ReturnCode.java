package com.torvatec.psdz.api.data;

/**
 * Return code of an ECU function.
 */
public enum ReturnCode {
    OK,
    ERROR,
    FUNCTION_NOT_SUPPORTED;
}
