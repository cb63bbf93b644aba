package com.torvatec.prodias.io;

import com.torvatec.prodias.util.Precondition;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * JMX compliant {@link CompositeData} for {@link CommunicationInfo}
 */
public class CommunicationInfoCD
{

    /** The communication address as string */
    private String mCommunicationAddress;

    /** The number of sent PDUs */
    private int    mSendCount;

    /** The number of acknowledges */
    private int    mAckCount;

    /** The number of received PDUs */
    private int    mReceiveCount;

    /** The sent data size mean */
    private double mSendSizeMean;

    /** The sent data size standard deviation */
    private double mSendSizeDeviation;

    /** The received data size mean */
    private double mReceiveSizeMean;

    /** The received data size standard deviation */
    private double mReceiveSizeDeviation;

    /** The acknowledgement time mean */
    private double mAckTimeMean;

    /** The acknowledgement time standard deviation */
    private double mAckTimeDeviation;

    /** The receive time mean */
    private double mReceiveTimeMean;

    /** The receive time standard deviation */
    private double mReceiveTimeDeviation;

    /**  JMX attribute names for CommunicationInfo */
    private static final String[]           COMMUNICATION_INFO_NAMES =
                                                             {
            "communicationAddress", "sendCount", "ackCount", "receiveCount",
            "sendSizeMean", "sendSizeDeviation", "receiveSizeMean", "receiveSizeDeviation", "ackTimeMean",
            "ackTimeDeviation", "receiveTimeMean", "receiveTimeDeviation"                  };

    /**  JMX attribute descriptions for CommunicationInfo */
    private static final String[]           COMMUNICATION_INFO_DESCRIPTIONS =
                                                             {
            "communication address as a hex string with leading 0x", "number of sent PDUs",
            "number of acknowledged PDUs", "number of received PDUs", "mean size of sent PDUs",
            "standard deviation of the sent PDUs", "mean size of received PDUs",
            "standard deviation of the received PDUs", "mean PDU acknowledge time in msec",
            "standard deviation of the PDU receive time", "mean PDU acknowledge time in msec",
            "standard deviation of the PDU receive time",                                  };

    /**  JMX attribute types for CommunicationInfo */
    private static final OpenType<?>[]      COMMUNICATION_INFO_TYPES =
                                                             {
            SimpleType.STRING, SimpleType.INTEGER, SimpleType.INTEGER, SimpleType.INTEGER,
            SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE,
            SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE,                       };

    /** The JMX composite type for the CommunicationInfo */
    private static final CompositeType      COMMUNICATION_INFO_TYPE;

    /**
     * The names, descriptions and types arrays are parallel: same length, and entry i of each
     * describes the same item. A length mismatch makes the CompositeType constructor throw here.
     */
    static
    {
        try
        {
            COMMUNICATION_INFO_TYPE = new CompositeType("CommunicationInfo",
                    "information about one communication address", COMMUNICATION_INFO_NAMES,
                    COMMUNICATION_INFO_DESCRIPTIONS, COMMUNICATION_INFO_TYPES);
        }
        catch ( OpenDataException ex )
        {
            // Failing the static initializer makes class loading fail with
            // ExceptionInInitializerError. Every later use of this class then fails as well.
            throw new RuntimeException("could not set up open types for JMX", ex);
        }
    }

    /** Create a new CommunicationInfoCD.
     * 
     * @param pCommunicationInfo
     *            the CommunicationInfo to create a CompositeData from */
    public CommunicationInfoCD(CommunicationInfo pCommunicationInfo)
    {
        Precondition.notNull(pCommunicationInfo, "CommunicationInfo");

        // All counters and sums are read under the info object's monitor. The snapshot is
        // consistent only against writers that lock the same object. Later changes to the info are
        // not reflected in this object.
        synchronized ( pCommunicationInfo )
        {
            mCommunicationAddress = pCommunicationInfo.getCommunicationAddress();
            mSendCount = pCommunicationInfo.getSendCount();
            mAckCount = pCommunicationInfo.getAckCount();
            mReceiveCount = pCommunicationInfo.getReceiveCount();
            // With a zero count, the mean and deviation stay at their default 0.0 instead of
            // dividing by zero.
            if ( mSendCount > 0 )
            {
                mSendSizeMean = (double) pCommunicationInfo.getSendSize() / mSendCount;
                // This is the population deviation, sqrt(sum of squares / n - mean²). Example:
                // sizes 2 and 4 give sum 6, squares 20, n 2, so mean 3, then 20/2 - 9 = 1, and the
                // deviation is 1.
                mSendSizeDeviation =
                        Math.sqrt(pCommunicationInfo.getSendSizeSquare() / mSendCount - mSendSizeMean
                                * mSendSizeMean);
            }
            // Acknowledge times are averaged over the acknowledge count, not the send count.
            if ( mAckCount > 0 )
            {
                mAckTimeMean = (double) pCommunicationInfo.getAckTime() / mAckCount;
                mAckTimeDeviation =
                        Math.sqrt(pCommunicationInfo.getAckTimeSquare() / mAckCount - mAckTimeMean
                                * mAckTimeMean);
            }
            // Both receive size and receive time statistics use the receive count as the divisor.
            if ( mReceiveCount > 0 )
            {
                mReceiveSizeMean = (double) pCommunicationInfo.getReceiveSize() / mReceiveCount;
                mReceiveSizeDeviation =
                        Math.sqrt(pCommunicationInfo.getReceiveSizeSquare() / mReceiveCount - mReceiveSizeMean
                                * mReceiveSizeMean);
                mReceiveTimeMean = (double) pCommunicationInfo.getReceiveTime() / mReceiveCount;
                mReceiveTimeDeviation =
                        Math.sqrt(pCommunicationInfo.getReceiveTimeSquare() / mReceiveCount - mReceiveTimeMean
                                * mReceiveTimeMean);
            }
        }
    }

    /**
     * Return the JMX composite data type for {@link CommunicationInfo}s
     * 
     * @return the JMX composite data type
     */
    public static CompositeType getCompositeType()
    {
        // The type is built once in the static block and shared by all instances.
        return COMMUNICATION_INFO_TYPE;
    }

    /** Return a composite data view of this CommunicationInfo
     * 
     * @return the composite data
     * @throws OpenDataException
     *             on errors during the data collection */
    public CompositeData toCompositeData() throws OpenDataException
    {
        // The values must follow the order of COMMUNICATION_INFO_NAMES. The ints autobox to
        // Integer and the doubles to Double, matching the INTEGER and DOUBLE open types.
        Object[] itemValues =
                {
                        mCommunicationAddress, mSendCount, mAckCount, mReceiveCount, mSendSizeMean,
                        mSendSizeDeviation, mReceiveSizeMean, mReceiveSizeDeviation, mAckTimeMean,
                        mAckTimeDeviation, mReceiveTimeMean, mReceiveTimeDeviation };

        // CompositeDataSupport checks each value against its declared open type and throws
        // OpenDataException on a mismatch.
        CompositeData communicationInfo =
                new CompositeDataSupport(COMMUNICATION_INFO_TYPE, COMMUNICATION_INFO_NAMES, itemValues);

        return communicationInfo;
    }

    /**
     * Returns a string representation of the object.
     * <p>
     * The string is formed by the communication address enclosed in single quotes, the counts and the statistics.
     *
     * @return a string representation of the object.
     */
    @Override
    public String toString()
    {
        // The address is wrapped in single quotes; a null address prints as 'null'.
        return new StringBuilder().append("CommunicationInfo{")
                .append("CommunicationAddress=")
                .append('\''
                        + mCommunicationAddress)
                .append('\'')
                .append(", sendCount="
                        + mSendCount)
                .append(", ackCount="
                        + mAckCount)
                .append(", receiveCount="
                        + mReceiveCount)
                .append(", sendSizeMean="
                        + mSendSizeMean)
                .append(", sendSizeDeviation="
                        + mSendSizeDeviation)
                .append(", receiveSizeMean="
                        + mReceiveSizeMean)
                .append(", receiveSizeDeviation="
                        + mReceiveSizeDeviation)
                .append(", ackTimeMean="
                        + mAckTimeMean)
                .append(", ackTimeDeviation="
                        + mAckTimeDeviation)
                .append(", receiveTimeMean="
                        + mReceiveTimeMean)
                .append(", receiveTimeDeviation="
                        + mReceiveTimeDeviation)
                .append('}')
                .toString();
    }

    /**
     * @return the communication address
     */
    public String getCommunicationAddress()
    {
        return mCommunicationAddress;
    }

    /**
     * @return the number of times something was send to this address
     */
    public int getSendCount()
    {
        return mSendCount;
    }

    /**
     * @return the ack count
     */
    public int getAckCount()
    {
        return mAckCount;
    }

    /**
     * @return the receive count
     */
    public int getReceiveCount()
    {
        return mReceiveCount;
    }

    /**
     * @return the sendSizeMean
     */
    public double getSendSizeMean()
    {
        return mSendSizeMean;
    }

    /**
     * @return the sendSizeDeviation
     */
    public double getSendSizeDeviation()
    {
        return mSendSizeDeviation;
    }

    /**
     * @return the receiveSizeMean
     */
    public double getReceiveSizeMean()
    {
        return mReceiveSizeMean;
    }

    /**
     * @return the receiveSizeDeviation
     */
    public double getReceiveSizeDeviation()
    {
        return mReceiveSizeDeviation;
    }

    /**
     * @return the ackTimeMean
     */
    public double getAckTimeMean()
    {
        return mAckTimeMean;
    }

    /**
     * @return the ackTimeDeviation
     */
    public double getAckTimeDeviation()
    {
        return mAckTimeDeviation;
    }

    /**
     * @return the receiveTimeMean
     */
    public double getReceiveTimeMean()
    {
        return mReceiveTimeMean;
    }

    /**
     * @return the receiveTimeDeviation
     */
    public double getReceiveTimeDeviation()
    {
        return mReceiveTimeDeviation;
    }

}
