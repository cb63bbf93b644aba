package com.torvatec.psdz.api.data;

/**
 * Knows the bootloader updates (BLUP) of the engine data.
 */
public interface BlupBCI {

    /** @return true if the SGBM number belongs to a known bootloader update (BLUP) */
    boolean isKnownBlup(long pSGBMNumber);
}
