package com.torvatec.psdz.jobs.uds;

/**
 * Same base as MCD3_PerformECUFlash; the separate class gives the bootloader flash its own job
 * name.
 */
public class MCD3_PerformECUFlashBL extends AbstractPerformECUFlashOrFlashBL {
    // perform nothing - all code inherited
}
