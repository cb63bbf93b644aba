package com.torvatec.psdz.jobs.uds;

/**
 * Same job as {@link MCD3_SWTFullDisableFSC}, under the SWT Light job name.
 */
public class MCD3_SWTLightDisableFSC extends MCD3_SWTFullDisableFSC {
    // no implementation
}
