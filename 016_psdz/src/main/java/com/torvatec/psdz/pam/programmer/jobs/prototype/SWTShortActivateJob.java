package com.torvatec.psdz.pam.programmer.jobs.prototype;

/**
 * Adds nothing. SWTShortActivateJob.startJob resolves to SWTFullActivateJob's inherited static
 * method.
 */
public class SWTShortActivateJob extends SWTFullActivateJob {

}
