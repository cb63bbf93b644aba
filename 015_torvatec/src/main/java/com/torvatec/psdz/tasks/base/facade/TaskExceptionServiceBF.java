/*
 * Exposes throwable recording through the TaskExceptionServiceBCI interface by passing each call
 * straight to the injected TalThrowableHandlerBA, with no logic of its own.
 */
package com.torvatec.psdz.tasks.base.facade;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.tasks.base.bci.TaskExceptionServiceBCI;
import com.torvatec.psdz.tasks.base.behavior.TalThrowableHandlerBA;

public class TaskExceptionServiceBF implements TaskExceptionServiceBCI {
    private final TalThrowableHandlerBA mTalThrowableHandler;

    public TaskExceptionServiceBF(final TalThrowableHandlerBA pTalThrowableHandler) {
        this.mTalThrowableHandler = pTalThrowableHandler;
    }

    @Override
    public void setThrowableAsFailureCause(final Throwable pThrowable, final TALElement pTalElement, final String pNextID) {
        // Arguments pass on unchanged, so any null checks rest with the handler.
        this.mTalThrowableHandler.setThrowableAsFailureCause(pThrowable, pTalElement, pNextID);
    }
}
