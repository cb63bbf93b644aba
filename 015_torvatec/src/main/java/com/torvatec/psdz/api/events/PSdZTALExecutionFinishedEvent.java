package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.codes.PSdZCode;

import javax.annotation.Nonnull;

/**
 * PSdZTALExecutionFinishedEvent is emitted by PSdZMethods and signals that the it has finished 
 * executing its TAL operations and that an updated TAL instance is available for retrieval
 *  
 *
 */

public class PSdZTALExecutionFinishedEvent extends PSdZEvent {

	/** 
     * SerialVersionUID 
     */
    private static final long serialVersionUID = 262214550906759030L;

    private final TAL mTAL;
    private final String mEventID;

    /**
     * Stores the TAL reference as given, so later changes to that TAL object show through getTAL.
     * No message arguments are passed to the superclass.
     */
    public PSdZTALExecutionFinishedEvent(@Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode, @Nonnull TAL pTAL, String pCurrentEventID) {
        super(pSource, pPSdZCode);
        this.mTAL = pTAL;
        this.mEventID = pCurrentEventID;
    }

    @Override
    public PSdZEventType getType() {
        return PSdZEventType.TAL_EXECUTION_FINISHED;
    }

    @Override
    public String getEventID() {
        return this.mEventID;
    }

    /**
     * Returns the updated TAL instance
     * 
     * @return the updated TAL instance
     */
    public TAL getTAL() {
        return this.mTAL;
    }
}
