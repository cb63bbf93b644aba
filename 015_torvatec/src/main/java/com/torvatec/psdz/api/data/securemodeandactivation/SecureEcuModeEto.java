package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;

/**
 * Secure ECU Modes.
 *
 */
public enum SecureEcuModeEto implements Comparable<SecureEcuModeEto>, Serializable {

    /**
     * ECU is in Plant Secure Mode.
     */
    PLANT,

    /**
     * ECU is in Field Secure Mode.
     */
    FIELD,

    /**
     * ECU is in Engineering Secure Mode.
     */
    ENGINEERING
}
