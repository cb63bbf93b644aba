/*
 * Wraps any throwable from TAL execution in a PSdZTALThrowable bound to the TAL element and the
 * next ID, fires it as a throwable event in the TAL execution context, then resets the element's
 * failures to that one throwable. The event goes out before the element is changed.
 */
package com.torvatec.psdz.tasks.base.behavior.impl;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZThrowableEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.behavior.TalThrowableHandlerBA;

public class TalThrowableHandlerBAImpl implements TalThrowableHandlerBA {
    private final EventManagerInternal mEventManager;

    public TalThrowableHandlerBAImpl(EventManagerInternal pEventManager) {
        this.mEventManager = pEventManager;

    }

    @Override
    public void setThrowableAsFailureCause(final Throwable pThrowable, final TALElement pTalElement, final String pNextID) {
        PSdZTALThrowable psdzTalThrowable = null;

        // The casts choose the matching PSdZTALThrowable constructor overload; the MCD check comes
        // first, so a throwable that is both types would take the MCD overload.
        if (pThrowable instanceof PSdZMCDErrorException) {
            final PSdZMCDErrorException psdzMcdErrorException = (PSdZMCDErrorException) pThrowable;
            psdzTalThrowable = new PSdZTALThrowable(psdzMcdErrorException, pTalElement, pNextID);
        } else if (pThrowable instanceof PSdZRuntimeException) {
            final PSdZRuntimeException psdzException = (PSdZRuntimeException) pThrowable;
            psdzTalThrowable = new PSdZTALThrowable(psdzException, pTalElement, pNextID);
        } else {
            psdzTalThrowable = new PSdZTALThrowable(pThrowable, pTalElement, pNextID);
        }

        // The event takes the current event ID from the event manager; firing before the element
        // is updated means listeners still see its earlier failures.
        final PSdZThrowableEvent throwableEvent =
                new PSdZThrowableEvent(this, this.mEventManager.getCurrentEventID(), psdzTalThrowable,
                        new ExecutionContext(ContextCategory.TAL));
        this.mEventManager.firePSdZEvent(throwableEvent);

        // Clearing first makes the new throwable replace the failures that clearFailures drops
        // instead of piling up beside them; the same object is then stored both as TAL throwable
        // and as failure cause.
        pTalElement.clearFailures();
        pTalElement.addPSdZTALThrowable(psdzTalThrowable);
        pTalElement.addFailureCause(psdzTalThrowable);
    }
}
