/*
 * Warning event that can wrap a Throwable and carry a string id next to the event ID. Every
 * constructor ends in the one taking a throwable, which hands source, code and arguments to the
 * parent.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.common.base.codes.PSdZCode;

import javax.annotation.Nonnull;

public class PSdZWarnEvent extends PSdZEvent {
    private static final long serialVersionUID = 4238607991467106774L;
    private Throwable mThrowable = null;
    private final String mEventID;
    /**
     * Stays at this default unless the id-taking constructor or setId replaces it.
     */
    private String mId = "NOT_AVAILABLE";

    public PSdZWarnEvent(@Nonnull String pId, Throwable pThrowable, @Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode, String pCurrentEventID, @Nonnull Object... pArgs) {
        this(pSource, pThrowable, pPSdZCode, pCurrentEventID, pArgs);
        // Assigned after delegation, so it overwrites the default set by the field initializer.
        this.mId = pId;
    }

    public PSdZWarnEvent(@Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode, String pCurrentEventID, @Nonnull Object... pArgs) {
        this(pSource, null, pPSdZCode, pCurrentEventID, pArgs);
    }

    public PSdZWarnEvent(@Nonnull Object pSource, Throwable pThrowable, @Nonnull PSdZCode pPSdZCode, String pCurrentEventID, @Nonnull Object... pArgs) {
        super(pSource, pPSdZCode, pArgs);
        this.mThrowable = pThrowable;
        this.mEventID = pCurrentEventID;
    }

    @Override
    public PSdZEventType getType() {
        return PSdZEventType.WARN;
    }

    @Override
    public String getEventID() {
        return this.mEventID;
    }

    public Throwable getThrowable() {
        return this.mThrowable;
    }

    public String getId() {
        return this.mId;
    }

    public void setId(String pId) {
        this.mId = pId;
    }

    @Override
    public String toString() {
        String result = super.toString();
        // The throwable's message is appended only when a throwable is wrapped, so events without
        // one print exactly as the parent prints them.
        if (this.mThrowable != null) {
            result = result + " wrapped throwable: " + this.mThrowable.getMessage();
        }

        return result;
    }
}
