/*
 * Callbacks for TAL execution termination, blocking, and available progress information.
 */
package com.torvatec.psdz.pam.scheduler;

public interface TALExecutionEventHandler {
    void onTerminated();

    void onBlocked();

    void onHasProgressInfo();
}
