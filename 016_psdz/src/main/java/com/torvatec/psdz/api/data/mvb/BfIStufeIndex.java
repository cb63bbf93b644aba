/*
 * Wraps a two-byte index and copies it to and from a byte array at a given offset.
 */
package com.torvatec.psdz.api.data.mvb;

public class BfIStufeIndex
{

    public BfIStufeIndex()
    {
    }

    public BfIStufeIndex(byte pIndex[])
    {
        mIndex = pIndex;
    }

    public void getFromByteField(byte bf[], int index)
    {
        // the no-argument constructor leaves the index unallocated
        if (mIndex == null)
            mIndex = new byte[2];
        // An array supplied earlier is overwritten in place, so a caller still holding it sees the
        // new bytes.
        mIndex[0] = bf[index];
        mIndex[1] = bf[index + 1];
    }

    public int getByteFieldLength()
    {
        return 2;
    }

    /**
     * Needs an index array of at least two bytes.
     */
    public void setInByteField(byte bf[], int index)
    {
        bf[index] = mIndex[0];
        bf[index + 1] = mIndex[1];
    }

    public byte[] getIndex()
    {
        return mIndex;
    }

    public void setIndex(byte pIndex[])
    {
        mIndex = pIndex;
    }

    private byte mIndex[];
}
