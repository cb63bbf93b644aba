package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.registry.Registry;

import javax.annotation.Nonnull;

/**
 * A {@link PSdZWarnEvent} wraps a throwable which can be null if there is no
 * original throwable and the code. The code can be used to get a
 * language-dependent error message.
 */
public class PSdZWarnEvent
    extends PSdZEvent
{
    /**
     * Null unless the second constructor receives a throwable.
     */
    private Throwable       mThrowable = null;
    private final String    mEventID;

    /**
     * Creates a {@link PSdZWarnEvent} with the given "code". No "parent"
     * throwable is set.
     *
     * @param pSource the source that fired this event. Never null.
     * @param pPSdZCode the raised code for a more detailed information. Never
     *        null.
     * @param pArgs the arguments for the event. Any amount of arguments
     *        including no argument.
     */
    public PSdZWarnEvent( @Nonnull final Object pSource, @Nonnull final PSdZCode pPSdZCode,
        @Nonnull final Object... pArgs )
    {
        super( pSource, pPSdZCode, pArgs );
        final EventManager eventManager = Registry.getInstance().get( EventManager.class );
        // The event ID is captured at construction, as in the other constructor.
        mEventID = eventManager.getCurrentEventID();
    }

    /**
     * Creates a {@link PSdZWarnEvent} with the given throwable and the given
     * code.
     *
     * @param pSource the source that fired this event. Never null.
     * @param pThrowable the original throwable. Can be null.
     * @param pPSdZCode the raised code for a more detailed information. Never
     *        null.
     * @param pArgs the arguments for the event. Any amount of arguments
     *        including no argument.
     */
    public PSdZWarnEvent( @Nonnull final Object pSource, final Throwable pThrowable,
        @Nonnull final PSdZCode pPSdZCode, @Nonnull final Object... pArgs )
    {
        super( pSource, pPSdZCode, pArgs );
        mThrowable = pThrowable;
        final EventManager eventManager = Registry.getInstance().get( EventManager.class );
        mEventID = eventManager.getCurrentEventID();
    }

    /**
     * Returns always PSdZEventType.WARN.
     * 
     * @return {@link PSdZEventType#WARN}
     */
    @Override
    public PSdZEventType getType()
    {
        return PSdZEventType.WARN;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.psdz.api.events.PSdZEvent#getEventID()
     */
    @Override
    public String getEventID()
    {
        return mEventID;
    }

    /**
     * Returns the original exception (or "parent" exception) or null if there
     * was no original exception.
     *
     * @deprecated Use "getThrowable".
     * @return the original exception (or "parent" exception) or null
     */
    @Deprecated
    public Exception getException()
    {
        // An Error or other non-Exception throwable yields null here even though getThrowable
        // returns it.
        if ( mThrowable instanceof Exception )
            return (Exception) mThrowable;
        return null;
    }

    /**
     * Returns the original throwable (or "parent" throwable) or null if there
     * was no original throwable.
     *
     * @return the original throwable (or "parent" throwable) or null
     */
    public Throwable getThrowable()
    {
        return mThrowable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // If the throwable has no message, concatenation appends the text "null", giving "...
        // wrapped throwable: null".
        String result = super.toString();
        if ( mThrowable != null )
            result += " wrapped throwable: " + mThrowable.getMessage();
        return result;
    }
}
