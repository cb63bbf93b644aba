/*
 * Warning event whose message text comes from the AEP event type, which is handed to the parent as
 * the only message argument. It reports type AEP and keeps both the type and the event ID for its
 * own getters.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.common.base.codes.PSdZEventCodes;

import javax.annotation.Nonnull;

public class PSdZAEPEvent extends PSdZWarnEvent {
    private static final long serialVersionUID = 909105210917558940L;
    private final AEPEventType mAEPEventType;
    private final String mEventID;

    public PSdZAEPEvent(@Nonnull Object pSource, @Nonnull PSdZEventCodes pPSdZCode, String pCurrentEventID, @Nonnull AEPEventType pAEPEventType) {
        super(pSource, pPSdZCode, pCurrentEventID, pAEPEventType.getMessage());
        this.mAEPEventType = pAEPEventType;
        this.mEventID = pCurrentEventID;
    }

    public AEPEventType getAEPEventType() {
        return this.mAEPEventType;
    }

    @Override
    public PSdZEventType getType() {
        return PSdZEventType.AEP;
    }

    @Override
    public String getEventID() {
        return this.mEventID;
    }
}
