/*
 * Declares no members of its own, so it behaves exactly as AbstractUDSPerformECUFlashJob.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

public class PerformECUFlashBLJob extends AbstractUDSPerformECUFlashJob {
}
