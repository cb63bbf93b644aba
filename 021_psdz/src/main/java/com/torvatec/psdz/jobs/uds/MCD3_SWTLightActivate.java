package com.torvatec.psdz.jobs.uds;

/**
 * Same job as {@link MCD3_SWTFullActivate}, under the SWT Light job name.
 */
public class MCD3_SWTLightActivate extends MCD3_SWTFullActivate {
    // no implementation
}
