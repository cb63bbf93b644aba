package com.torvatec.psdz.jobs.uds;

/**
 * All behaviour comes from AbstractPerformECUFlashOrFlashBL; this class only gives the job its own
 * name.
 */
public class MCD3_PerformECUFlash extends AbstractPerformECUFlashOrFlashBL {
    // perform nothing - all code inherited
}
