package com.torvatec.psdz.securecoding.data;

/**
 * This enum defines behavior to define whether a backend shall be queried for calculating
 * an NCD.
 * 
 *
 */
public enum BackendNcdCalculation {
    /**
     * Forces to use the backend calculation mechanism no matter what.
     */
    FORCE,

    /**
     * Allows to use the backend calculation mechanism (depending on the
     * {@link ECUPermission ECU's permission}).
     */
    ALLOW,

    /**
     * NOT used.
     */
    MUST_NOT
}
