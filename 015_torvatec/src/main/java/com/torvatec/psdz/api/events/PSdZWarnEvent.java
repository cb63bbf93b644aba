/*
 * Wraps a warning as an event: a code with message arguments, an optional Throwable, an event ID,
 * an optional ExecutionContext and a string id. Every constructor ends in the full one, which
 * passes the code and arguments to the superclass. The id keeps its "NOT_AVAILABLE" default unless
 * the id-first constructor or setId replaces it, and toString adds the throwable's message.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;

import javax.annotation.Nonnull;

public class PSdZWarnEvent extends PSdZEvent {
    /** 
     * SerialVersionUID 
     */
    private static final long serialVersionUID = 4238607991467106774L;

    private Throwable mThrowable = null;
    private final String mEventID;
    private final ExecutionContext mExecutionContext;
    /**
     * setId accepts null, which would replace this default and be returned by getId.
     */
    private String mId = "NOT_AVAILABLE";

    public PSdZWarnEvent(@Nonnull String pId, Throwable pThrowable, @Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode, String pCurrentEventID, ExecutionContext pExecutionContext, @Nonnull Object... pArgs) {
        // Runs after the chained constructor, whose field initialisers have already set the
        // default, so this assignment wins.
        this(pSource, pThrowable, pPSdZCode, pCurrentEventID, pExecutionContext, pArgs);
        this.mId = pId;
    }

    public PSdZWarnEvent(@Nonnull Object pSource, Throwable pThrowable, @Nonnull PSdZCode pPSdZCode, String pCurrentEventID, @Nonnull Object... pArgs) {
        // The cast fixes the null's type to ExecutionContext so the call resolves to the full
        // constructor; events built this way return null from getExecutionContext.
        this(pSource, pThrowable, pPSdZCode, pCurrentEventID, (ExecutionContext) null, pArgs);
    }

    public PSdZWarnEvent(@Nonnull Object pSource, Throwable pThrowable, @Nonnull PSdZCode pPSdZCode, String pCurrentEventID, ExecutionContext pExecutionContext, @Nonnull Object... pArgs) {
        super(pSource, pPSdZCode, pArgs);
        this.mThrowable = pThrowable;
        this.mEventID = pCurrentEventID;
        this.mExecutionContext = pExecutionContext;
    }

    @Override
    public PSdZEventType getType() {
        return PSdZEventType.WARN;
    }

    @Override
    public String getEventID() {
        return this.mEventID;
    }
    
    /**
     * Returns wrapped throwable
     * 
     * @return wrapped throwable
     */
    public Throwable getThrowable() {
        return this.mThrowable;
    }
    
    /**
     * Returns the id of this warning, "NOT_AVAILABLE" if none was given
     * 
     * @return id
     */
    public String getId() {
        return this.mId;
    }
    
    public ExecutionContext getExecutionContext() {
        return this.mExecutionContext;
    }

    
    /**
     * see getId()
     * @param pId
     */
    public void setId(String pId) {
        this.mId = pId;
    }


    /* (non-Javadoc)
     * @see com.torvatec.psdz.api.events.PSdZEvent#toString()
     */
    @Override
    public String toString() {
        String result = super.toString();
        // If the throwable's getMessage returns null, string concatenation appends the text "null"
        // after the prefix.
        if (this.mThrowable != null) {
            result += " wrapped throwable: " + this.mThrowable.getMessage();
        }
        return result;
    }
    
}
