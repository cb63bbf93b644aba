package com.torvatec.psdz.pam.programmer.jobs.prototype;

/**
 * Adds nothing. SWTLightActivateJob.startJob resolves to SWTFullActivateJob's inherited static
 * method.
 */
public class SWTLightActivateJob extends SWTFullActivateJob {

}
