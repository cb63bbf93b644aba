/*
 * Fixed set of constants, each holding a display text that toString returns instead of the
 * constant's own name.
 */
package com.torvatec.psdz.api.documentation;

public enum PsdzCallerConstants {
    ESYS("E-Sys"),
    CASCADE("Cascade"),
    ISTA("ISTA"),
    FAT("Fat"),
    VIPR("VIPR"),
    ZFUS("ZFUS");

    private final String mCaptureText;

    PsdzCallerConstants(String pName) {
        this.mCaptureText = pName;
    }

    @Override
    public String toString() {
        return mCaptureText;
    }
}
