package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;

/**
 * Enum Class describing the different ways of linking SFAs to a vehicle.
 *
 */
public enum SfaLinkTypeEto implements Comparable<SfaLinkTypeEto>, Serializable {

    /**
     * SFAs get linked via a VIN.
     */
    VIN,

    /**
     * SFAs get linked via a ECUID.
     */
    ECU_UID,

    /**
     * SFAs get linked via a VIN and a ECUID.
     */
    VIN_ECU_UID;
}
