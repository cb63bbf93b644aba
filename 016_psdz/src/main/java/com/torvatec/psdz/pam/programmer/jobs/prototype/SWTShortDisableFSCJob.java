package com.torvatec.psdz.pam.programmer.jobs.prototype;

/**
 * Adds nothing. SWTShortDisableFSCJob.startJob resolves to SWTFullDisableFSCJob's inherited static
 * method.
 */
public class SWTShortDisableFSCJob extends SWTFullDisableFSCJob {

}
