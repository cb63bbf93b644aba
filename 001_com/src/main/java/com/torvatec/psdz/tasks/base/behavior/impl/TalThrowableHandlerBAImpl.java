/*
 * Records a throwable as the failure of a TAL element and announces it. The throwable is wrapped
 * in a PSdZTALThrowable, and the constructor used depends on its runtime type. The wrapper is
 * fired as a PSdZThrowableEvent through the event manager, and then it replaces all earlier
 * failures on the element.
 */
package com.torvatec.psdz.tasks.base.behavior.impl;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZThrowableEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.behavior.TalThrowableHandlerBA;

/**
 * Implementation of TalThrowableHandlerBA.
 *
 */
public class TalThrowableHandlerBAImpl implements TalThrowableHandlerBA {
    private final EventManagerInternal mEventManager;

    /**
     * Constructor of TalThrowableHandlerBAImpl.
     *
     * @param pEventManager Event manager
     */
    public TalThrowableHandlerBAImpl(final EventManagerInternal pEventManager) {
        this.mEventManager = pEventManager;
    }

    @Override
    public void setThrowableAsFailureCause(final Throwable pThrowable, final TALElement pTalElement,
            final String pNextID) {
        PSdZTALThrowable talThrowable = null;
        // Each branch casts so that the matching PSdZTALThrowable constructor overload is called;
        // any other throwable goes to the Throwable overload.
        if (pThrowable instanceof PSdZMCDErrorException) {
            final PSdZMCDErrorException psdzMcdErrorException = (PSdZMCDErrorException) pThrowable;
            talThrowable = new PSdZTALThrowable(psdzMcdErrorException, pTalElement, pNextID);
        } else if (pThrowable instanceof PSdZRuntimeException) {
            final PSdZRuntimeException psdzException = (PSdZRuntimeException) pThrowable;
            talThrowable = new PSdZTALThrowable(psdzException, pTalElement, pNextID);
        } else {
            talThrowable = new PSdZTALThrowable(pThrowable, pTalElement, pNextID);
        }
        // The event takes the event manager's current event ID, while pNextID numbers only the TAL
        // throwable.
        final PSdZThrowableEvent event = new PSdZThrowableEvent(this, this.mEventManager.getCurrentEventID(),
                talThrowable);
        this.mEventManager.firePSdZEvent(event);
        // The event is fired before the element is updated; clearing first leaves this throwable
        // as the element's sole failure cause.
        pTalElement.clearFailures();
        pTalElement.addPSdZTALThrowable(talThrowable);
        pTalElement.addFailureCause(talThrowable);
    }
}
