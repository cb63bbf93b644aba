/*
 * Defines five fixed transaction states as shared constants; the constructor is private, so no
 * other instances can exist and callers can compare states by reference.
 */
package com.torvatec.psdz.api.events;

public final class TransactionInfo
{
    public static final TransactionInfo ACTION_STARTED  = new TransactionInfo("action started");

    public static final TransactionInfo ACTION_REPEATING = new TransactionInfo("action repeating");

    public static final TransactionInfo ACTION_FINISHED = new TransactionInfo("action finished");

    public static final TransactionInfo ACTION_FINISHED_WITH_ERROR = new TransactionInfo("action finished with error");

    public static final TransactionInfo ACTION_PROGRESSINFO = new TransactionInfo("action progress info");

    /**
     * Human-readable label for the state, returned by getName; equality does not depend on it.
     */
    private final String                mName;

    private TransactionInfo(String pName) {
        this.mName = pName;
    }

    public String getName() {
        return mName;
    }
}
