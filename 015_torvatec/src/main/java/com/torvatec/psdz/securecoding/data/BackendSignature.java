package com.torvatec.psdz.securecoding.data;

/**
 * This enum defines behavior to define whether a backend shall be queried for signing an NCD.
 * 
 *
 */
public enum BackendSignature {
    /**
     * Forces to use backend signing mechanism no matter what.
     */
    FORCE,

    /**
     * Allows to use the backend signature (depending on the {@link ECUPermission ECU's permission}).
     */
    ALLOW,

    /**
     * NOT used.
     */
    MUST_NOT
}
