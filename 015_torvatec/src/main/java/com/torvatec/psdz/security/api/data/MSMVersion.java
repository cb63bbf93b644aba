package com.torvatec.psdz.security.api.data;

/**
 * MSM version as the security library builds the transport key list for it.
 */
public enum MSMVersion {
    UNKNOWN,
    TEN,
    ELEVEN;
}
