package com.torvatec.b2v.com.datastructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.util.timeouts.TimeoutManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Timeouts of sessions as the TimeoutManager runs them: a revive moves the deadline, a deferral
 * from the subclass keeps the session, and a session left alone is invalidated once.
 */
class AbstractSessionTest
{
    static class TestSession extends AbstractSession
    {
        final List<Boolean> invalidations = new ArrayList<>();

        long deferUntil = -1;

        TestSession()
        {
            super(new SessionId() {});
        }

        protected void doInvalidate(boolean byTimeout)
        {
            invalidations.add(byTimeout);
        }

        protected long canInvalidateByTimeout(long revivedAfter)
        {
            return deferUntil;
        }

        protected long getTimeoutInterval()
        {
            return 300;
        }
    }

    @Test
    void revivedOrDeferredSessionOutlivesItsDeadlineAndTimesOutOnce() throws Exception
    {
        TimeoutManager.startUp(LoggingContext.class);
        TestSession revived = new TestSession();
        TestSession deferred = new TestSession();
        deferred.deferUntil = System.currentTimeMillis() + 700;
        for (int i = 0; 3 > i; i++)
        {
            Thread.sleep(200);
            revived.revive();
        }
        assertTrue(revived.isValid());
        assertTrue(deferred.isValid());
        Thread.sleep(800);
        assertFalse(revived.isValid());
        assertFalse(deferred.isValid());
        assertEquals(List.of(true), revived.invalidations);
        assertEquals(List.of(true), deferred.invalidations);
        assertThrows(SessionInvalidException.class, revived::revive);
    }
}
