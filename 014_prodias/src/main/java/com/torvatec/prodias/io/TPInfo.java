package com.torvatec.prodias.io;

import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

/**
 * A container class, combining different Tester Present <tt>CommunicationUnit</tt>'s together with
 * additional information for efficient tester present handling.
 *
 *
 */
class TPInfo
{
  /**
   * Logging support
   */
  private static final Log sLog = LoggerFactory.create();

  /** <tt>CommunicationUnit</tt>, expected to be a valid tester present message. */
  private final CommunicationUnit mCommunicationUnit;

  /** Period time to send the <tt>CommunicationUnit</tt> */
  private final long mPeriod;

  /**
   * If <tt>true</tt> we have to wait for a ACK from the ECU before resending the Tester Present message,
   * otherwise it is skipped for the current TP period cycle.
   */
  private final boolean mAwaitAck;

  /** Date when the message was queued by the Tester Present thread the last time. */
  private long mLastQueued;

  /**
   * If <tt>mLastSend</tt> is greater then {@code -1} it contains the timestamp of the last receive
   * of the Tester Present response message.
   */
  private long mLastSend;

  /**
   * Additional time (in msec) beyond the period to wait for an ACK before a skipped TP is logged.
   */
  private static final long ACK_DELAY = 100L;

  /**
   * Create a new Tester Present information container.
   *
   * @param pCommunicationUnit <tt>CommunicationUnit</tt>, may not be {@code null}.
   * @param pPeriod Period time to send the request, must be greater then 0.
   * @param pAwaitAck If <tt>true</tt> we wait for an ACK from the ECU before
   *    resending the Tester Present request message.
   */
  TPInfo(CommunicationUnit pCommunicationUnit, long pPeriod, boolean pAwaitAck)
  {
    Precondition.notNull(pCommunicationUnit, "CommunicationUnit");
    // The period must be strictly positive. Zero is rejected.
    Precondition.check(pPeriod > 0, "Period");
    mCommunicationUnit = pCommunicationUnit;
    mPeriod = pPeriod;
    mAwaitAck = pAwaitAck;
    // -1 means never queued or never sent. needsRetransmit and isLate test against it.
    mLastQueued = -1;
    mLastSend = -1;
  }

  /** @return The tester present <tt>CommunicationUnit</tt>. */
  public CommunicationUnit getCommunicationUnit() { return mCommunicationUnit; }

  /** @return The period time to send the <tt>CommunicationUnit</tt>. */
  public long getPeriod() { return mPeriod; }

  /** Mark that we have queued the request. */
  public synchronized void markQueued()
  {
    mLastQueued = System.currentTimeMillis();
  }

  /** @return The timestamp of the last queueing, {@code -1} if not queued. */
  public synchronized long getLastQueued() { return mLastQueued; }

  /** Reset the last time this message was send, if the TP module should send the msg again. */
  public synchronized void resetLastSend()
  {
    mLastSend = -1;
  }

  /** Reset the last time this message was queued, for resetting the busy send state */
  public synchronized void resetLastQueued()
  {
    // Resetting to -1 makes the next needsRetransmit return true at once.
    mLastQueued = -1;
  }

  /** Mark that we have sent the message */
  public synchronized void markSent()
  {
    mLastSend = System.currentTimeMillis();
  }

  /** @return The timestamp of the last send, {@code -1} if not sent. */
  public synchronized long getLastSend() { return mLastSend; }

  /**
   * @return <tt>true</tt> while the last queued request has not been acknowledged yet.
   */
  public synchronized boolean needsSentAck()
  {
    return mLastQueued != -1 && mLastSend < mLastQueued;
  }

  /**
   * Check if we need to retransmit this message to the ECU or not.
   * @return <tt>true</tt> if we have to send the communication unit to the ECU,
   *    <tt>false</tt> if we don't have to send it because we don't got the ACK.
   */
  public synchronized boolean needsRetransmit()
  {
    // If the TPInfo was not queued before (e.g. after a reset), we have to queue/send it immediatly.
    if (mLastQueued == -1)
    {
      return true;
    }
    final long now = System.currentTimeMillis();
    // The ACK was received if the message was sent at or after the last queueing.
    boolean gotAck = mLastSend != -1 && mLastSend >= mLastQueued;
    if (!gotAck && mAwaitAck)
    {
      // The skip is logged only after the period plus ACK_DELAY has passed. For example, with a
      // period of 2000 it is logged on every check more than 2100 ms after queueing.
      if (now > (mLastQueued + mPeriod + ACK_DELAY))
      {
        long lastOne = now - mLastQueued;
        String message =
            "will skip TP for target address " +
            mCommunicationUnit.getTA().getAddressAsString() +
            " because we didn't get a ACK for the last one after " +
            lastOne + " msec";
        // A delay of up to 4000 ms is logged as info; a longer one as a warning.
        if (lastOne <= 4000)
        {
          sLog.info(message);
        }
        else
        {
          sLog.warn(message);
        }
      }
      // The ECU is much too slow and we don't got the response yet, wait...
      return false;
    }
    // If no ACK is awaited, or the ACK has arrived, resend only after a full period since the last
    // queueing. For example, queued at 10000 with a period of 2000 gives true only after 12000.
    return now > (mLastQueued + mPeriod);
  }

  /**
   * Check if there is a latent danger that the ECU got stuck.
   * 
   * @return <tt>true</tt> if the last send was at least one and a half full period before.
   */
  public synchronized boolean isLate()
  {
    // Only units that wait for an ACK can be reported late.
    if (!mAwaitAck)
    {
      return false;
    }
    // Only checked once a send has answered the latest queueing. Otherwise this returns false.
    if (mLastQueued != -1 && mLastSend != -1 && mLastSend >= mLastQueued)
    {
      long now = System.currentTimeMillis();
      // Integer arithmetic multiplies before dividing. A period of 2000 gives 3000 ms after the
      // last send; a period of 1 gives 1 ms.
      return now > (mLastSend + 3 * mPeriod / 2);
    }
    return false;
  }

}
