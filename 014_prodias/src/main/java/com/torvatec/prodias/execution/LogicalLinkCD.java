/*
 * Captures a snapshot of one logical link's name, state, channel, access key, primitive and async
 * counts, timeouts and retry count when constructed, and turns it into JMX composite data. The
 * static block builds a single CompositeType from three parallel arrays of item names,
 * descriptions and open types, and toCompositeData fills the same names with the stored values.
 * Values are copied into fields in the constructor, so later changes to the link show up only in a
 * newly built instance.
 */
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

public class LogicalLinkCD
{
    /**
     * All fields are filled once in the constructor and have no setters.
     */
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

    // CompositeData (sub part)
    private static final String[] LOGICAL_LINK_NAMES = new String[] {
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
     * Names, descriptions and open types are parallel arrays: position i in each describes the
     * same item. The value array in toCompositeData must follow the same order and the same count
     * of twelve.
     */
    private static final String[] LOGICAL_LINK_DESCRIPTIONS = new String[] {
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
     * Each open type must match the boxed type of its value: ints box to Integer, the boolean to
     * Boolean and longs to Long. A mismatch makes CompositeDataSupport throw OpenDataException.
     */
    @SuppressWarnings("rawtypes")
    private static final OpenType[] LOGICAL_LINK_TYPES = new OpenType[] {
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

    /**
     * Runs once at class load, and the resulting type is shared by every instance and by the
     * LogicalLinks table type. An OpenDataException is rethrown unchecked, so class initialisation
     * fails.
     */
    static
    {
        try
        {
            LOGICAL_LINK_TYPE = new CompositeType("LogicalLink", "information about a logical link", LOGICAL_LINK_NAMES, LOGICAL_LINK_DESCRIPTIONS, LOGICAL_LINK_TYPES);
        } catch (OpenDataException e)
        {
            throw new RuntimeException("could not set up open types for JMX", e);
        }

    }
    public LogicalLinkCD(LogicalLink pMCDLogicalLink)
    {
        Precondition.notNull(pMCDLogicalLink, "MCDLogicalLink");

        mShortName = pMCDLogicalLink.getShortName();
        mState = pMCDLogicalLink.getStateAsString();

        // The channel and access key come from calls that can throw MCDException, and either
        // failure is replaced by "unknown" so the snapshot is still built.
        try
        {
            mCommunicationChannel = pMCDLogicalLink.getCommunicationChannel().getChannelAsString();
        } catch (MCDException ignored)
        {
            mCommunicationChannel = "unknown";
        }
        // A failure at any step of the chain from getDbObject to getString gives "unknown".
        try
        {
            mAccessKey = pMCDLogicalLink.getDbObject().getDbLocation().getAccessKey().getString();
        } catch (MCDException e)
        {
            mAccessKey = "unknown";
        }
        // These values are read outside any try block, so an exception from one of these calls
        // ends construction.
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
     * Shared type used as the row type of the logical link table.
     */
    public static CompositeType getCompositeType()
    {
        return LOGICAL_LINK_TYPE;
    }

    /**
     * Builds a new CompositeData on each call from the stored values, with ints, the boolean and
     * longs boxed to match the declared SimpleTypes.
     */
    public CompositeData toCompositeData() throws OpenDataException
    {
        Object[] itemValues = new Object[] {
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
        CompositeData logicalLink = new CompositeDataSupport(LOGICAL_LINK_TYPE, LOGICAL_LINK_NAMES, itemValues);
        return logicalLink;
    }

    public String getShortName()
    {
        return mShortName;
    }

    public String getState()
    {
        return mState;
    }

    public String getCommunicationChannel()
    {
        return mCommunicationChannel;
    }

    public String getAccessKey()
    {
        return mAccessKey;
    }

    public int getPrimitiveStackCount()
    {
        return mPrimitiveStackCount;
    }

    public boolean isInAsyncMode()
    {
        return mInAsyncMode;
    }

    public int getCurrentAsyncQueueSize()
    {
        return mCurrentAsyncQueueSize;
    }

    public long getSendTimeout()
    {
        return mSendTimeout;
    }

    public long getRecvTimeout()
    {
        return mRecvTimeout;
    }

    public long getAddRecvTimeout()
    {
        return mAddRecvTimeout;
    }

    public long getTotalRecvTimeout()
    {
        return mTotalRecvTimeout;
    }

    public long getRecvRetryCount()
    {
        return mRecvRetryCount;
    }

}
