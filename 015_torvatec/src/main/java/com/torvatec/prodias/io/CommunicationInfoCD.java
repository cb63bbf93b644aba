/*
 * Takes a consistent snapshot of one CommunicationInfo and turns its counts, sums and sums of
 * squares into means and standard deviations, which can be exported as JMX CompositeData under one
 * fixed CompositeType. The type is built once from three parallel arrays of item names,
 * descriptions and open types, and toCompositeData supplies values in that same order. Derived
 * values are computed only in the constructor and no setter changes them, so each instance
 * reflects the source at construction time.
 */
package com.torvatec.prodias.io;

import com.torvatec.prodias.util.Precondition;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * Represents a {@link CommunicationInfo} as {@link CompositeData}
 */
public class CommunicationInfoCD
{
  /*  items
    communicationAddress -> String
    sendCount -> Integer
    ackCount -> Integer
    receiveCount -> Integer
    sendSizeMean -> Double
    sendSizeDeviation -> Double
    receiveSizeMean -> Double
    receiveSizeDeviation -> Double
    ackTimeMean -> Double
    ackTimeDeviation -> Double
    receiveTimeMean -> Double
    receiveTimeDeviation -> Double
   */

  private String mCommunicationAddress;
  private int    mSendCount;
  private int    mAckCount;
  private int    mReceiveCount;
  private double mSendSizeMean;
  private double mSendSizeDeviation;
  private double mReceiveSizeMean;
  private double mReceiveSizeDeviation;
  private double mAckTimeMean;
  private double mAckTimeDeviation;
  private double mReceiveTimeMean;
  private double mReceiveTimeDeviation;

  /**
   * Index i here must match index i in the descriptions, the types and the itemValues array in
   * toCompositeData; reordering one without the others mislabels values or fails type checking.
   */
  private static final String[] COMMUNICATION_INFO_NAMES = { "communicationAddress", "sendCount", "ackCount",
          "receiveCount", "sendSizeMean", "sendSizeDeviation", "receiveSizeMean", "receiveSizeDeviation", "ackTimeMean",
          "ackTimeDeviation", "receiveTimeMean", "receiveTimeDeviation" };

  private static final String[] COMMUNICATION_INFO_DESCRIPTIONS = { "communication address as a hex string with leading 0x",
          "number of sent PDUs", "number of acknowledged PDUs", "number of received PDUs", "mean size of sent PDUs",
          "standard deviation of the sent PDUs", "mean size of received PDUs", "standard deviation of the received PDUs", "mean PDU acknowledge time in msec",
          "standard deviation of the PDU receive time", "mean PDU acknowledge time in msec", "standard deviation of the PDU receive time" };

  /**
   * Integer entries pair with the int counts and Double with the double statistics; the autoboxed
   * values must match these exactly or CompositeDataSupport rejects them.
   */
  private static final OpenType<?>[]  COMMUNICATION_INFO_TYPES = { SimpleType.STRING, SimpleType.INTEGER, SimpleType.INTEGER,
          SimpleType.INTEGER, SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE, SimpleType.DOUBLE };

  private static final CompositeType  COMMUNICATION_INFO_TYPE;

  static
  {
    try
    {
      // Built once at class load; an OpenDataException, e.g. from duplicate item names, becomes a
      // RuntimeException, so class initialization fails instead of leaving the type unset.
      COMMUNICATION_INFO_TYPE = new CompositeType("CommunicationInfo",
                                                  "information about one communication address",
                                                  COMMUNICATION_INFO_NAMES,
                                                  COMMUNICATION_INFO_DESCRIPTIONS, 
                                                  COMMUNICATION_INFO_TYPES);
    }
    catch (OpenDataException e)
    {
      throw new RuntimeException("could not set up open types for JMX", e); 
    }
  }

  /**
   * Sole constructor
   * 
   * @param pCommunicationInfo the communication info to construct from
   */
  public CommunicationInfoCD(CommunicationInfo pCommunicationInfo)
  {
    super();
    Precondition.notNull(pCommunicationInfo, "CommunicationInfo");
    // CommunicationInfo's synchronized update methods lock the same instance, so holding its
    // monitor keeps an update from landing between reading a sum and its sum of squares.
    synchronized (pCommunicationInfo)
    {
      mCommunicationAddress = pCommunicationInfo.getCommunicationAddress();
      mSendCount = pCommunicationInfo.getSendCount();
      mAckCount = pCommunicationInfo.getAckCount();
      mReceiveCount = pCommunicationInfo.getReceiveCount();
      // Each statistic group is guarded by its own count, so a zero count avoids division by zero
      // and leaves that mean and deviation at 0.0.
      if (mSendCount > 0)
      {
        mSendSizeMean = (double)pCommunicationInfo.getSendSize() / mSendCount;
        // Population deviation, sqrt(sumSquare/n - mean^2): sizes 2 and 6 give mean 8/2 = 4,
        // sumSquare 40, 40/2 - 16 = 4, deviation 2.
        mSendSizeDeviation = Math.sqrt(pCommunicationInfo.getSendSizeSquare() / mSendCount - mSendSizeMean * mSendSizeMean);
      }
      if (mAckCount > 0)
      {
        mAckTimeMean = (double)pCommunicationInfo.getAckTime() / mAckCount;
        mAckTimeDeviation = Math.sqrt(pCommunicationInfo.getAckTimeSquare() / mAckCount - mAckTimeMean * mAckTimeMean);
      }
      // Receive size and receive time share mReceiveCount because updateReceive adds to both in
      // the same step.
      if (mReceiveCount > 0)
      {
        mReceiveSizeMean = (double)pCommunicationInfo.getReceiveSize() / mReceiveCount;
        mReceiveSizeDeviation = Math.sqrt(pCommunicationInfo.getReceiveSizeSquare() / mReceiveCount - mReceiveSizeMean * mReceiveSizeMean);
        mReceiveTimeMean = (double)pCommunicationInfo.getReceiveTime() / mReceiveCount;
        mReceiveTimeDeviation = Math.sqrt(pCommunicationInfo.getReceiveTimeSquare() / mReceiveCount - mReceiveTimeMean
                * mReceiveTimeMean);
      }
    }
  }

  /**
   * @return the composite type
   */
  public static CompositeType getCompositeType()
  {
    // Shared static type describing the items of every instance created by toCompositeData.
    return COMMUNICATION_INFO_TYPE;
  }
  
  /**
   * @return this instance as {@link CompositeData}
   */
  public CompositeData toCompositeData() throws OpenDataException
  {
    // Ints box to Integer and doubles to Double, matching the open types declared for each
    // position.
    Object[] itemValues = { mCommunicationAddress, mSendCount, mAckCount, mReceiveCount, mSendSizeMean, mSendSizeDeviation
        ,mReceiveSizeMean, mReceiveSizeDeviation, mAckTimeMean, mAckTimeDeviation, mReceiveTimeMean, mReceiveTimeDeviation };
    // The support class checks each value against its declared type and throws OpenDataException
    // on a mismatch.
    return new CompositeDataSupport(COMMUNICATION_INFO_TYPE, COMMUNICATION_INFO_NAMES, itemValues);
  }
  
  @Override
  public String toString()
  {
    // The label reads CommunicationInfo and lists the derived means and deviations, not the raw
    // sums.
    return "CommunicationInfo{" +
            "CommunicationAddress='" + mCommunicationAddress + '\'' +
            ", sendCount=" + mSendCount +
            ", ackCount=" + mAckCount +
            ", receiveCount=" + mReceiveCount +
            ", sendSizeMean=" + mSendSizeMean +
            ", sendSizeDeviation=" + mSendSizeDeviation +
            ", receiveSizeMean=" + mReceiveSizeMean +
            ", receiveSizeDeviation=" + mReceiveSizeDeviation +
            ", ackTimeMean=" + mAckTimeMean +
            ", ackTimeDeviation=" + mAckTimeDeviation +
            ", receiveTimeMean=" + mReceiveTimeMean +
            ", receiveTimeDeviation=" + mReceiveTimeDeviation +
            '}';
  }

  public String getCommunicationAddress()
  {
    return mCommunicationAddress;
  }

  public int getSendCount()
  {
    return mSendCount;
  }

  public int getAckCount()
  {
    return mAckCount;
  }
  
  public int getReceiveCount()
  {
    return mReceiveCount;
  }

  public double getSendSizeMean()
  {
    return mSendSizeMean;
  }

  public double getSendSizeDeviation()
  {
    return mSendSizeDeviation;
  }

  public double getReceiveSizeMean()
  {
    return mReceiveSizeMean;
  }

  public double getReceiveSizeDeviation()
  {
    return mReceiveSizeDeviation;
  }

  /**
   * @return the mean ack time in msec
   */
  public double getAckTimeMean()
  {
    return mAckTimeMean;
  }

  public double getAckTimeDeviation()
  {
    return mAckTimeDeviation;
  }

  /**
   * @return the mean receive time in msec
   */
  public double getReceiveTimeMean()
  {
    return mReceiveTimeMean;
  }

  public double getReceiveTimeDeviation()
  {
    return mReceiveTimeDeviation;
  }
}
