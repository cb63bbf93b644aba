package com.torvatec.psdz.pam.programmer.jobs.prototype;

/**
 * Adds nothing. SWTLightStoreFSCJob.startJob resolves to SWTFullStoreFSCJob's inherited static
 * method.
 */
public class SWTLightStoreFSCJob extends SWTFullStoreFSCJob {

}
