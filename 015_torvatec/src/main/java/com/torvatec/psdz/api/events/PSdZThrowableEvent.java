package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCodes;

import javax.annotation.Nonnull;

/**
 * PSdZThrowableEvent wraps a PSdZTALThrowable as a warn event, using the
 * throwable's message id as code and its message arguments as event arguments.
 */
public class PSdZThrowableEvent extends PSdZWarnEvent {
    /// SerialVersionUID
    private static final long serialVersionUID = -8740920122560270514L;

    /**
     * Passes no throwable, so getThrowable returns null and toString adds no throwable text.
     * pPSdZTALThrowable must not be null, because its message ID and arguments are read here.
     */
    public PSdZThrowableEvent(@Nonnull Object pSource, String pCurrentEventID, PSdZTALThrowable pPSdZTALThrowable, ExecutionContext pExecutionContext) {
        super(pSource, null, PSdZCodes.getPSdZCode(pPSdZTALThrowable.getMessageId()), pCurrentEventID, pExecutionContext, pPSdZTALThrowable.getMessageArgs());
    }

    /**
     * Reports THROWABLE rather than the inherited WARN.
     */
    @Override
    public PSdZEventType getType() {
        return PSdZEventType.THROWABLE;
    }

}
