package com.torvatec.prodias.io;

import com.torvatec.prodias.util.Precondition;

import java.util.Arrays;

/** This class provides an abstract class for different communication replies.
 * 
 */
public abstract class AbstractCommunicationReply implements CommunicationReply
{

    /** The source address */
    private CommunicationAddress mSA;

    /** The target address */
    private CommunicationAddress mTA;

    /** The reply data */
    private byte[]               mReplyData;

    /** The PDU offset */
    private int                  mPduOffset;

    /** Creates a new AbstractCommunicationReply.
     * 
     * @param pSA
     *            the source address
     * @param pTA
     *            the target address
     * @param pReplyData
     *            the reply data
     * @param pPduOffset
     *            the PDU offset, or -1 if there is no PDU data */
    public AbstractCommunicationReply(CommunicationAddress pSA, CommunicationAddress pTA, byte[] pReplyData,
            int pPduOffset)
    {
        // precondition: non-null values
        Precondition.notNull(pSA, "SA");
        Precondition.notNull(pTA, "TA");
        Precondition.notNull(pReplyData, "ReplyData");

        // precondition: within offset range
        if (pPduOffset < -1 || pPduOffset >= pReplyData.length)
            throw new IllegalArgumentException(
                    "illegal PDU offset "
                            + pPduOffset
                            + " for reply length "
                            + pReplyData.length);

        // The offset check above allows -1 for "no PDU data" and otherwise 0 to length-1. For an
        // 8-byte reply the valid offsets are -1 to 7, and an empty reply accepts only -1.
        mSA = pSA;
        mTA = pTA;
        mPduOffset = pPduOffset;
        // The caller's array is stored as given, and getReplyData returns this same array.
        mReplyData = pReplyData;
    }

    /** {@inheritDoc} */
    @Override
    public CommunicationAddress getSA()
    {
        return mSA;
    }

    /** {@inheritDoc} */
    @Override
    public CommunicationAddress getTA()
    {
        return mTA;
    }

    /** {@inheritDoc} */
    @Override
    public byte[] getReplyData()
    {
        return mReplyData;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasPduData()
    {
        // -1 is the only sentinel, and lower values are rejected by the constructor. Every other
        // stored offset is therefore a valid index into the reply data.
        return mPduOffset != -1;
    }

    /** {@inheritDoc} */
    @Override
    public int getPduOffset()
    {
        return mPduOffset;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append("AbstractCommunicationReply");
        result.append(" [SA=");
        result.append(mSA);
        result.append(", TA=");
        result.append(mTA);
        result.append(", ReplyData=");
        // Arrays.toString prints every byte as a signed decimal, so long replies produce long
        // strings.
        result.append(Arrays.toString(mReplyData));
        result.append(", PduOffset=");
        result.append(mPduOffset);
        result.append("]");
        return result.toString();
    }

}
