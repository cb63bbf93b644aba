package com.torvatec.psdz.pam.programmer.jobs.prototype;

/**
 * Adds nothing. SWTShortStoreFSCJob.startJob resolves to SWTFullStoreFSCJob's inherited static
 * method.
 */
public class SWTShortStoreFSCJob extends SWTFullStoreFSCJob {

}
