/*
 * Holds one reply as delivered: source and target addresses, the raw reply bytes and the index
 * where the PDU starts inside them, with -1 meaning the reply carries no PDU.
 */
package com.torvatec.prodias.io;

import com.torvatec.prodias.util.Precondition;

import java.util.Arrays;

public abstract class AbstractCommunicationReply implements CommunicationReply
{
  private final CommunicationAddress mSA;
  private final CommunicationAddress mTA;
  private final byte[]               mReplyData;
  private final int                  mPduOffset;

  public AbstractCommunicationReply(CommunicationAddress pSA, CommunicationAddress pTA, byte[] pReplyData, int pPduOffset)
  {
    super();
    Precondition.notNull(pSA, "SA");
    Precondition.notNull(pTA, "TA");
    Precondition.notNull(pReplyData, "ReplyData");
    // Accepts -1 up to the last index, so a 10-byte reply allows -1 through 9 and an empty array
    // allows only -1.
    if (pPduOffset < -1 || pPduOffset >= pReplyData.length)
    {
      throw new IllegalArgumentException("illegal PDU offset " + pPduOffset + " for reply length " + pReplyData.length);
    }
    mSA = pSA;
    mTA = pTA;
    mPduOffset = pPduOffset;
    // The array is kept and later returned as given, so callers share it.
    mReplyData = pReplyData;
  }

  @Override
  public CommunicationAddress getSA()
  {
    return mSA;
  }

  @Override
  public CommunicationAddress getTA()
  {
    return mTA;
  }

  @Override
  public byte[] getReplyData()
  {
    return mReplyData;
  }

  @Override
  public boolean hasPduData()
  {
    return mPduOffset != -1;
  }

  @Override
  public int getPduOffset()
  {
    return mPduOffset;
  }

  @Override
  public String toString()
  {
    return "AbstractCommunicationReply [SA=" + mSA + ", TA=" + mTA + ", ReplyData=" + Arrays.toString(mReplyData)
        + ", PduOffset=" + mPduOffset + "]";
  }
}
