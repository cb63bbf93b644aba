package com.torvatec.psdz.pam.programmer.jobs.prototype;

/**
 * Adds nothing. SWTLightDisableFSCJob.startJob resolves to SWTFullDisableFSCJob's inherited static
 * method.
 */
public class SWTLightDisableFSCJob extends SWTFullDisableFSCJob {

}
