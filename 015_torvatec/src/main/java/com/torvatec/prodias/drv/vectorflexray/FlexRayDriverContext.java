package com.torvatec.prodias.drv.vectorflexray;

import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Holds the callbacks of the calling system, used to pass fatal errors and reported issues on.
 */
public class FlexRayDriverContext
{
    private final Consumer<Throwable> fatalConsumer;

    private final BiConsumer<FlexRayIssue, Object[]> issueConsumer;

    /**
     * Constructor.
     * 
     * @param fatalConsumer
     *            consumer on fatal errors
     * @param issueConsumer
     *            consumer of reported issues
     */
    public FlexRayDriverContext(final Consumer<Throwable> fatalConsumer,
            final BiConsumer<FlexRayIssue, Object[]> issueConsumer)
    {
        // Both callbacks are checked once here, so the forwarding methods need no null checks; a
        // null argument throws NullPointerException at construction.
        this.fatalConsumer = Objects.requireNonNull(fatalConsumer);
        this.issueConsumer = Objects.requireNonNull(issueConsumer);
    }

    /**
     * Passes a fatal error to the fatal error consumer.
     * 
     * @param cause
     *            the cause of this fatal error
     */
    public void fatalErrorOccurred(final Throwable cause)
    {
        // The consumer runs synchronously on the caller's thread, and anything it throws
        // propagates to the caller.
        this.fatalConsumer.accept(cause);
    }

    /**
     * Reports an issue to the issue consumer; might be a warning or error.
     * 
     * @param issue
     *            the issue
     * @param details
     *            details of the issue
     */
    public void reportIssue(final FlexRayIssue issue, final Object... details)
    {
        // details is passed on as given; it is an empty array when the caller supplies no details.
        this.issueConsumer.accept(issue, details);
    }
}
