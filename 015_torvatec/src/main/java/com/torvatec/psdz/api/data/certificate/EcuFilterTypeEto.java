package com.torvatec.psdz.api.data.certificate;

/**
 * Filter of an ECU list by security feature.
 */
public enum EcuFilterTypeEto {
    IS_CERT_ENABLED,
    SECOC,
    IPSEC_ENABLED,
    SFA;
}
