/*
 * Callback that TimeoutManager runs when a handler's time is reached; return a time above zero to
 * reschedule, or zero or less to drop the handler.
 */
package com.torvatec.b2v.com.util.timeouts;

public interface TimeoutHandler
{
    public long handleTimeout(long currentTime);
}
