package com.torvatec.prodias.execution;

import asam.d.MCDException;

import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.util.Precondition;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * A composite data data object for the {@link LogicalLink} class.
 * It contains the basic logical link information: short name, state,
 * communication channel access key, primitive stack count, async mode setting, timeouts and retry counters.
 */
public class LogicalLinkCD {
    private String mShortName;
    private String mState;
    private String mCommunicationChannel;
    private String mAccessKey;
    private int mPrimitiveStackCount;
    private boolean mInAsyncMode;
    private int mCurrentAsyncQueueSize;
    private long mSendTimeout;
    private long mRecvTimeout;
    private long mAddRecvTimeout;
    private long mTotalRecvTimeout;
    private long mRecvRetryCount;

    /**
     * The names, descriptions and types arrays are matched by position: entry i of each describes
     * the same item, so all three must keep the same length and order.
     */
    private static final String[] LOGICAL_LINK_NAMES = {
            "shortName",
            "state",
            "communicationChannel",
            "accessKey",
            "primitiveStackCount",
            "inAsyncMode",
            "currentAsyncQueueSize",
            "sendTimeout",
            "recvTimeout",
            "addRecvTimeout",
            "totalRecvTimeout",
            "recvRetryCount"
    };

    /**
     * Each description must stay at the same index as its item name in LOGICAL_LINK_NAMES.
     */
    private static final String[] LOGICAL_LINK_DESCRIPTIONS = {
            "the short name of the logical link, never null",
            "the state of the logical link as a string, never null",
            "the communication channel of the logical link as a string, never null",
            "the access key string of the logical link, never null",
            "the number of stacked primitives",
            "flag if we are in async mode",
            "the number of async queued primitives",
            "the send (T2) timeout in msec",
            "the receive (P2) timeout in msec",
            "the additional receive (P2Star) timeout in msec",
            "the total receive (P2_MAX_RX) timeout in msec",
            "the low level retry count"
    };

    /**
     * Types must agree with the boxed field values in toCompositeData: int fields box to Integer,
     * boolean to Boolean and long to Long. Any other pairing makes building the composite data
     * fail with OpenDataException.
     */
    private static final OpenType<?>[] LOGICAL_LINK_TYPES = {
            SimpleType.STRING,
            SimpleType.STRING,
            SimpleType.STRING,
            SimpleType.STRING,
            SimpleType.INTEGER,
            SimpleType.BOOLEAN,
            SimpleType.INTEGER,
            SimpleType.LONG,
            SimpleType.LONG,
            SimpleType.LONG,
            SimpleType.LONG,
            SimpleType.LONG
    };

    private static final CompositeType LOGICAL_LINK_TYPE;

    static {
        try {
            // Built once for the class and shared by every instance. A length or order mismatch
            // among the three arrays makes this constructor throw.
            LOGICAL_LINK_TYPE = new CompositeType(
                    "LogicalLink",
                    "information about a logical link",
                    LOGICAL_LINK_NAMES,
                    LOGICAL_LINK_DESCRIPTIONS,
                    LOGICAL_LINK_TYPES
            );
        }
        catch (OpenDataException e) {
            // Rethrown unchecked so that a bad type definition stops the class from loading
            // instead of leaving LOGICAL_LINK_TYPE unset.
            throw new RuntimeException("could not set up open types for JMX", e);
        }
    }

    /**
     * Create a new LogicalLinkCD object from a logical link object.
     *
     * @param pMCDLogicalLink the logical link
     */
    public LogicalLinkCD(LogicalLink pMCDLogicalLink) {
        // Checked before the first read from the link.
        Precondition.notNull(pMCDLogicalLink, "MCDLogicalLink");

        // set all properties from MCD logical link
        mShortName = pMCDLogicalLink.getShortName();
        mState = pMCDLogicalLink.getStateAsString();
        // A failed channel lookup does not abort construction; the field falls back to "unknown".
        try {
            mCommunicationChannel = pMCDLogicalLink.getCommunicationChannel().getChannelAsString();
        }
        catch (MCDException e) {
            mCommunicationChannel = "unknown";
        }
        // The access key is reached through the database object chain. An MCDException anywhere
        // along that chain yields "unknown" instead.
        try {
            mAccessKey = pMCDLogicalLink.getDbObject().getDbLocation().getAccessKey().getString();
        }
        catch (MCDException e) {
            mAccessKey = "unknown";
        }
        // Every value is copied once in this constructor, so the object is a snapshot and does not
        // follow later changes on the link.
        mPrimitiveStackCount = pMCDLogicalLink.getPrimitiveStackCount();
        mInAsyncMode = pMCDLogicalLink.isInAsyncMode();
        mCurrentAsyncQueueSize = pMCDLogicalLink.getCurrentAsyncQueueSize();
        mSendTimeout = pMCDLogicalLink.getSendTimeout();
        mRecvTimeout = pMCDLogicalLink.getRecvTimeout();
        mAddRecvTimeout = pMCDLogicalLink.getAddRecvTimeout();
        mTotalRecvTimeout = pMCDLogicalLink.getTotalRecvTimeout();
        mRecvRetryCount = pMCDLogicalLink.getRecvRetryCount();
    }

    /**
     * Return the composite type for the logical link.
     *
     * @return the composite type
     */
    public static CompositeType getCompositeType() {
        return LOGICAL_LINK_TYPE;
    }

    /**
     * Convert the current content into a composite data object.
     *
     * @return the composite data object
     * @throws OpenDataException if there is an open types error
     */
    public CompositeData toCompositeData() throws OpenDataException {
        // Values must be in the same order as LOGICAL_LINK_NAMES, because CompositeDataSupport
        // pairs names and values by index and checks each value against the type at that index.
        Object[] lLinkCD = {
                mShortName,
                mState,
                mCommunicationChannel,
                mAccessKey,
                mPrimitiveStackCount,
                mInAsyncMode,
                mCurrentAsyncQueueSize,
                mSendTimeout,
                mRecvTimeout,
                mAddRecvTimeout,
                mTotalRecvTimeout,
                mRecvRetryCount
        };

        // Uses the shared type, so every instance yields data of the same CompositeType.
        return new CompositeDataSupport(LOGICAL_LINK_TYPE, LOGICAL_LINK_NAMES, lLinkCD);
    }

    /**
     * Return the short name of the logical link.
     *
     * @return the short name
     */
    public String getShortName() {
        return mShortName;
    }

    /**
     * Return the state of the logical link.
     *
     * @return the state
     */
    public String getState() {
        return mState;
    }

    /**
     * Return the communication channel of the logical link.
     *
     * @return the communication channel
     */
    public String getCommunicationChannel() {
        return mCommunicationChannel;
    }

    /**
     * Return the access key of the logical link.
     *
     * @return the access key
     */
    public String getAccessKey() {
        return mAccessKey;
    }

    /**
     * Return the current number of stacked primitives.
     *
     * @return the current number of stacked primitives
     */
    public int getPrimitiveStackCount() {
        return mPrimitiveStackCount;
    }

    /**
     * Flag if we are running in async mode.
     *
     * @return true if we are in async mode
     */
    public boolean isInAsyncMode() {
        return mInAsyncMode;
    }

    /**
     * Return the current number of async queued primitives.
     *
     * @return the number of async queued primitives
     */
    public int getCurrentAsyncQueueSize() {
        return mCurrentAsyncQueueSize;
    }

    /**
     * Return the send (T2) timeout in msec.
     *
     * @return the send timeout
     */
    public long getSendTimeout() {
        return mSendTimeout;
    }

    /**
     * Return the receive (P2) timeout in msec.
     *
     * @return the receive timeout
     */
    public long getRecvTimeout() {
        return mRecvTimeout;
    }

    /**
     * Return the additional receive (P2Star) timeout in msec.
     *
     * @return the additional receive timeout
     */
    public long getAddRecvTimeout() {
        return mAddRecvTimeout;
    }

    /**
     * Return the total receive (P2Max) timeout in msec.
     *
     * @return the total receive timeout
     */
    public long getTotalRecvTimeout() {
        return mTotalRecvTimeout;
    }

    /**
     * Return the low level retry counter.
     *
     * @return the low level retry counter
     */
    public long getRecvRetryCount() {
        return mRecvRetryCount;
    }
}
