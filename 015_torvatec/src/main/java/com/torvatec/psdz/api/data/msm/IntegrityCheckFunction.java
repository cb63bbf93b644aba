package com.torvatec.psdz.api.data.msm;

/**
 * Integrity check function of an FsCSM.
 */
public enum IntegrityCheckFunction {
    None,
    F70,
    F71;
}
