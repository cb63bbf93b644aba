package com.torvatec.psdz.secure.feature.activation.data;

/**
 * What a feature token is bound to: the vehicle, the ECU's unique id, or both.
 */
public enum SfaLinkType {
    VIN,
    ECU_UID,
    VIN_ECU_UID
}
