package com.torvatec.psdz.api.data.msm;

/**
 * Version of an FsCSM.
 */
public enum FsCSMVersion {
    UNKNOWN,
    TEN;
}
