/*
 * Accumulates per-address traffic statistics: counts, sums and sums of squares for sent sizes,
 * acknowledge times, received PDU sizes and receive times, so a mean and standard deviation can
 * later be derived from each. The three update methods are synchronized on the instance while the
 * getters are not, so a reader wanting one consistent set of values must hold the instance's
 * monitor, as CommunicationInfoCD does. A sample that fails a check is dropped entirely, leaving
 * every counter and sum untouched.
 */
package com.torvatec.prodias.io;

import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.Date;

import org.apache.commons.logging.Log;

/**
 * Represents communication statistics for the given communication address. The
 * update methods are synchronized.
 */
public class CommunicationInfo
{
  private static final Log sLog             = LoggerFactory.create();
  private String           mCommunicationAddress;
  private int              mSendCount;
  private int              mAckCount;
  private int              mReceiveCount;
  private long             mSendSize;
  /**
   * Squares are kept as doubles next to each long sum; the variance is later sumSquare/count minus
   * the mean squared.
   */
  private double           mSendSizeSquare;
  private long             mReceiveSize;
  private double           mReceiveSizeSquare;
  private long             mAckTime;
  private double           mAckTimeSquare;
  private long             mReceiveTime;
  private double           mReceiveTimeSquare;

  /**
   * Sole constructor
   * 
   * @param pCommunicationAddress the communication address
   */
  public CommunicationInfo(String pCommunicationAddress)
  {
    super();
    Precondition.notNull(pCommunicationAddress, "CommunicationAddress");
    mCommunicationAddress = pCommunicationAddress;
  }

  public synchronized void updateSend(CommunicationUnit pCommunicationUnit)
  {
    Precondition.notNull(pCommunicationUnit, "CommunicationUnit");
    int sendSize = pCommunicationUnit.getRequestData().length;
    mSendCount++;
    mSendSize += sendSize;
    // Casting before multiplying does the product in double, so a large int size does not wrap
    // around.
    mSendSizeSquare += (double) sendSize * sendSize;
  }

  /**
   * Updates the acknowledgement timing.
   *
   * @param pCommunicationUnit the communication unit
   */
  public synchronized void updateAck(CommunicationUnit pCommunicationUnit)
  {
    Precondition.notNull(pCommunicationUnit, "CommunicationUnit");
    // The start time is when the unit was written, falling back to when it was queued if it was
    // never marked written.
    Date sendDate = pCommunicationUnit.getWrittenDate();
    if (sendDate == null)
    {
      sendDate = pCommunicationUnit.getQueueDate();
    }
    Date ackDate = pCommunicationUnit.getSentDate();
    if (sendDate == null || ackDate == null)
    {
      sLog.warn("could not update ack, sendDate=" + sendDate + ", ackDate=" + ackDate);
      return;
    }
    // Date.getTime is in milliseconds, so a unit written at 1000 and sent at 1250 adds 250 msec.
    long ackTime = ackDate.getTime() - sendDate.getTime();
    // A negative interval, e.g. a sent date before the written date, is rejected rather than
    // lowering the sums.
    if (ackTime < 0)
    {
      sLog.warn("will not update ack, got a negative ack time, sendDate=" + sendDate + ", ackDate=" + ackDate);
      return;
    }
    mAckTime += ackTime;
    mAckTimeSquare += ackTime * ackTime;
    mAckCount++;
  }

  /**
   * Updates the receive info
   *
   * @param pCommunicationUnit the communication unit
   * @param pCommunicationReply the communication reply
   */
  public synchronized void updateReceive(CommunicationUnit pCommunicationUnit, CommunicationReply pCommunicationReply)
  {
    Precondition.notNull(pCommunicationUnit, "CommunicationUnit");
    Precondition.notNull(pCommunicationReply, "CommunicationReply");
    Date sendDate = pCommunicationUnit.getWrittenDate();
    if (sendDate == null)
    {
      sendDate = pCommunicationUnit.getQueueDate();
    }
    Date receiveDate = pCommunicationUnit.getReceiveDate();
    if (sendDate == null || receiveDate == null)
    {
      sLog.warn("could not update receive, sendDate=" + sendDate + ", receiveDate=" + receiveDate);
      return;
    }
    // A reply with PDU offset -1 has no PDU to measure, so the sample is dropped before any sum
    // changes.
    if (!pCommunicationReply.hasPduData())
    {
      sLog.warn("could not update receive, no PDU data available");
      return;
    }
    // Only bytes from the PDU offset on are counted: 20 reply bytes with offset 4 give a size of
    // 16.
    int receiveSize = pCommunicationReply.getReplyData().length - pCommunicationReply.getPduOffset();
    long receiveTime = receiveDate.getTime() - sendDate.getTime();
    if (receiveTime < 0)
    {
      sLog.warn("will not update receive, got a negative receive time, sendDate=" + sendDate + ", receiveDate="
          + receiveDate);
      return;
    }
    // Count, size and time advance together, so receive size and receive time always share one
    // sample count.
    mReceiveCount++;
    mReceiveSize += receiveSize;
    mReceiveSizeSquare += (double) receiveSize * receiveSize;
    mReceiveTime += receiveTime;
    mReceiveTimeSquare += receiveTime * receiveTime;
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

  public long getSendSize()
  {
    return mSendSize;
  }

  public double getSendSizeSquare()
  {
    return mSendSizeSquare;
  }

  public long getReceiveSize()
  {
    return mReceiveSize;
  }

  public double getReceiveSizeSquare()
  {
    return mReceiveSizeSquare;
  }

  /**
   * @return the ack time in msec
   */
  public long getAckTime()
  {
    return mAckTime;
  }

  public double getAckTimeSquare()
  {
    return mAckTimeSquare;
  }

  /**
   * @return the receive time in msec
   */
  public long getReceiveTime()
  {
    return mReceiveTime;
  }

  public double getReceiveTimeSquare()
  {
    return mReceiveTimeSquare;
  }
}
