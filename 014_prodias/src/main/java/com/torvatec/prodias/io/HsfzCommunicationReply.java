package com.torvatec.prodias.io;

import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.Precondition;

/**
 * Implementation of the CommunicationReply interface for HSFZ replies.
 *
 *
 */
public class HsfzCommunicationReply extends AbstractCommunicationReply
{

  /**
   * HSFZ frame.
   */
  private final HsfzFrame mHsfzFrame;

  /**
   * Create a new HsfzCommunicationReply.
   *
   * @param pHeader HSFZ header (length 6).
   * @param pData HSFZ data (at least SA/TA).
   */
  public HsfzCommunicationReply(byte[] pHeader, byte[] pData)
  {
    // SA and TA come from the first two data bytes. If data is too short, -1 takes the place of
    // each missing address, and the payload offset 2 is passed only when bytes follow SA/TA. A
    // null data array fails here, before any check.
    super(DefaultCommunicationAddress.getCommunicationAddress((pData.length > 0) ? pData[0] : (byte) -1), DefaultCommunicationAddress.getCommunicationAddress((pData.length > 1) ? pData[1]
        : (byte) -1), pData, (pData.length > 2) ? 2 : -1);
    // The header must have exactly 6 bytes. This check can only run after the super call, which
    // Java requires to come first.
    Precondition.hasSize(pHeader, 6);
    mHsfzFrame = new HsfzFrame(pHeader, pData);
  }

  /**
   * {@inheritDoc}
   */
  public int getControlCode()
  {
    return mHsfzFrame.getControlCode();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isResponse()
  {
    return mHsfzFrame.isResponse();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isReceiveAck()
  {
    return mHsfzFrame.isReceiveAck();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isControlReply()
  {
    return mHsfzFrame.isControlReply();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isAliveCheckRequest()
  {
    return mHsfzFrame.isAliveCheckRequest();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isError()
  {
    return mHsfzFrame.isError();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isOutOfMemory()
  {
    return mHsfzFrame.isOutOfMemory();
  }

  /**
   * @return The HSFZ header of the frame.
   */
  byte[] getHsfzHeader()
  {
    return mHsfzFrame.getHeader();
  }

  /**
   * @return The HSFZ data of the frame.
   */
  byte[] getHsfzData()
  {
    return mHsfzFrame.getData();
  }
}
