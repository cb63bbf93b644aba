/*
 * Warning event built from a PSdZTALThrowable. Its message id is looked up as a PSdZ code and its
 * message arguments become the event arguments, while the reported type is THROWABLE.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.common.base.codes.PSdZCodes;

import javax.annotation.Nonnull;

public class PSdZThrowableEvent extends PSdZWarnEvent {
    private static final long serialVersionUID = -8740920122560270514L;

    public PSdZThrowableEvent(@Nonnull Object pSource, String pCurrentEventID, PSdZTALThrowable pPSdZTALThrowable) {
        super(pSource, PSdZCodes.getPSdZCode(pPSdZTALThrowable.getMessageId()), pCurrentEventID, pPSdZTALThrowable.getMessageArgs());
    }

    @Override
    public PSdZEventType getType() {
        return PSdZEventType.THROWABLE;
    }
}
