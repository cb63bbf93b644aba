package com.torvatec.psdz.api.data.to;

/**
 * Engine function an overall result belongs to.
 */
public enum PSdZFunctionTypeEto {
    SFA,
    CERT,
    VCM,
    SEM,
    LCS,
    SOC;
}
