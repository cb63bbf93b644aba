package com.torvatec.b2v.com.datastructures;

import com.torvatec.b2v.com.util.timeouts.TimeoutHandler;
import com.torvatec.b2v.com.util.timeouts.TimeoutManager;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/**
 * Base of the sessions. A session is valid from its creation until it is invalidated, either
 * explicitly or by the {@link TimeoutManager} when it has not been revived within
 * {@link #getTimeoutInterval()}. Subclasses may defer a timeout through
 * {@link #canInvalidateByTimeout(long)} and clean up in {@link #doInvalidate(boolean)}.
 */
public abstract class AbstractSession implements Session, TimeoutHandler, Serializable
{
    private static final long serialVersionUID = 1L;

    private final SessionId identifier;

    private final Map properties = new Hashtable();

    private boolean valid = true;

    private long reviveTime;

    protected AbstractSession(SessionId identifier)
    {
        this.identifier = identifier;
        this.reviveTime = System.currentTimeMillis();
        TimeoutManager.register(this, getTimeoutTime());
    }

    public SessionId getIdentifier()
    {
        return this.identifier;
    }

    /**
     * Free-form properties of the session, e.g. its "Security" object.
     */
    public Map getProperties()
    {
        return this.properties;
    }

    public synchronized boolean isValid()
    {
        return this.valid;
    }

    public synchronized long getReviveTime()
    {
        return this.reviveTime;
    }

    /**
     * Absolute time at which the session times out unless it is revived before.
     */
    public long getTimeoutTime()
    {
        return getReviveTime() + getTimeoutInterval();
    }

    public void checkValidity() throws SessionInvalidException
    {
        if (false == isValid())
        {
            throw new SessionInvalidException("Session " + this + " is not valid anymore.");
        }
    }

    public void revive() throws SessionInvalidException
    {
        revive(false);
    }

    /**
     * Revives the session.
     * @param rescheduleTimeout true to move the pending timeout at once, for a session whose
     *        timeout interval has just changed.
     */
    public void revive(boolean rescheduleTimeout) throws SessionInvalidException
    {
        manageValidity(true, rescheduleTimeout, 0, false);
    }

    public void invalidate()
    {
        manageValidity(false, false, 0, true);
    }

    /**
     * Called by the {@link TimeoutManager}. A session revived in the meantime gets its new
     * deadline; otherwise it times out unless {@link #canInvalidateByTimeout(long)} gives a new
     * deadline.
     */
    public long handleTimeout(long currentTime)
    {
        if (false == isValid())
        {
            return 0;
        }
        long timeoutTime = getTimeoutTime();
        if (timeoutTime > currentTime)
        {
            return timeoutTime;
        }
        // Not revived within the interval: the session times out unless the subclass defers it.
        manageValidity(false, false, currentTime - getTimeoutInterval() + 1, true);
        if (false == isValid())
        {
            return 0;
        }
        long deferredTo = canInvalidateByTimeout(currentTime - getTimeoutInterval());
        return Math.max(deferredTo, getTimeoutTime());
    }

    public String toString()
    {
        return getClass().getName() + "[" + this.identifier + "]";
    }

    /**
     * Revives and/or invalidates this session.
     * @param revive revive now; throws SessionInvalidException if the session is invalid.
     * @param rescheduleTimeout with revive: move the pending timeout to the new deadline.
     * @param revivedAfter with invalidate: 0 invalidates unconditionally; otherwise the session
     *        is invalidated by timeout only if it has not been revived since this time and
     *        {@link #canInvalidateByTimeout(long)} gives no deadline in the future.
     * @param invalidate invalidate as described above.
     */
    protected void manageValidity(boolean revive, boolean rescheduleTimeout, long revivedAfter, boolean invalidate)
        throws SessionInvalidException
    {
        boolean byTimeout = (0 != revivedAfter);
        synchronized (this)
        {
            if (true == revive)
            {
                checkValidity();
                this.reviveTime = System.currentTimeMillis();
            }
            if ((false == invalidate) || (false == this.valid))
            {
                invalidate = false;
            }
            else if ((true == byTimeout)
                && ((this.reviveTime >= revivedAfter) || (System.currentTimeMillis() < canInvalidateByTimeout(revivedAfter))))
            {
                invalidate = false;
            }
            else
            {
                this.valid = false;
            }
        }
        if ((true == revive) && (true == rescheduleTimeout))
        {
            TimeoutManager.change(this, getTimeoutTime());
        }
        // Cleanup runs outside the session lock: it calls into the managers, which call into
        // sessions while holding their own locks.
        if (true == invalidate)
        {
            doInvalidate(byTimeout);
        }
    }

    /**
     * Releases what the session holds. Called once, when the session becomes invalid.
     */
    protected abstract void doInvalidate(boolean byTimeout);

    /**
     * @param revivedAfter time since which a revive counts as recent.
     * @return a new absolute deadline to defer the timeout to; one not in the future (e.g. 0 or
     *         -1) lets the session time out.
     */
    protected abstract long canInvalidateByTimeout(long revivedAfter);

    /**
     * @return the time in milliseconds the session stays valid without revive.
     */
    protected abstract long getTimeoutInterval();
}
