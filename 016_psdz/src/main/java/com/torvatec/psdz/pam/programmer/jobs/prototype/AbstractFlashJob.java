package com.torvatec.psdz.pam.programmer.jobs.prototype;

/**
 * Base class for flash jobs. Inherits the all-purpose PAM helper functions of <code>AbstractJob</code>.
 */
public abstract class AbstractFlashJob extends AbstractJob {
}
