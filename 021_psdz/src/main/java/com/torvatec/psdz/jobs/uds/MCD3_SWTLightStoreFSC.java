package com.torvatec.psdz.jobs.uds;

/**
 * Same job as {@link MCD3_SWTFullStoreFSC}, under the SWT Light job name.
 */
public class MCD3_SWTLightStoreFSC extends MCD3_SWTFullStoreFSC {
    // no implementation
}
