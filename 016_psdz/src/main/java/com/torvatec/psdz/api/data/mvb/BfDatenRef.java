/*
 * Converts a DatenRef between its API object and a byte layout made of a program reference, then
 * one creator char and four version chars, so the total is five bytes plus the program reference
 * length.
 */
package com.torvatec.psdz.api.data.mvb;

public class BfDatenRef
{

    public BfDatenRef()
    {
    }

    public BfDatenRef(DatenRef pDatenRef)
    {
        // A null DatenRef yields four '\0' version chars, a blank creator char and an empty
        // BfPrgRef, so getAsDatenRef and setInByteField still have objects to work with.
        if (pDatenRef == null)
        {
            mDatenVersion = new char[4];
            mErstellerDatenVersion = ' ';
            mPrgRef = new BfPrgRef();
        } else
        {
            mDatenVersion = pDatenRef.getDatenVersion().toCharArray();
            mErstellerDatenVersion = pDatenRef.getErstellerDatenVersion();
            mPrgRef = new BfPrgRef(pDatenRef.getPrgRef());
        }
    }

    public DatenRef getAsDatenRef()
    {
        DatenRef res = new DatenRef();
        res.setDatenVersion(new String(mDatenVersion));
        res.setErstellerDatenVersion(mErstellerDatenVersion);
        res.setPrgRef(mPrgRef.getAsPrgRef());
        return res;
    }

    public BfDatenRef(char pDatenVersion[], char pErstellerDatenVersion, BfPrgRef pPrgRef)
    {
        mDatenVersion = pDatenVersion;
        mErstellerDatenVersion = pErstellerDatenVersion;
        mPrgRef = pPrgRef;
    }

    /**
     * Replaces the program reference with a fresh one and reads it first, because its length
     * decides where the creator char and version start.
     */
    public void getFromByteField(byte bf[], int index)
    {
        int idx = 0;
        mPrgRef = new BfPrgRef();
        mPrgRef.getFromByteField(bf, index + idx);
        idx += mPrgRef.getByteFieldLength();
        mErstellerDatenVersion = (char) bf[index + idx++];
        mDatenVersion = new char[4];
        for (int i = 0; i < 4; i++)
            mDatenVersion[i] = (char) bf[index + idx++];

    }

    /**
     * Needs mPrgRef set; after the no-argument constructor, call getFromByteField or setPrgRef
     * first.
     */
    public int getByteFieldLength()
    {
        return 5 + mPrgRef.getByteFieldLength();
    }

    public void setInByteField(byte bf[], int index)
    {
        int idx = 0;
        mPrgRef.setInByteField(bf, index + idx);
        idx += mPrgRef.getByteFieldLength();
        bf[index + idx++] = (byte) mErstellerDatenVersion;
        // Each char is cut to its low eight bits, and mDatenVersion must hold at least four chars.
        for (int i = 0; i < 4; i++)
            bf[index + idx++] = (byte) mDatenVersion[i];

    }

    public char[] getDatenVersion()
    {
        return mDatenVersion;
    }

    public void setDatenVersion(char pDatenVersion[])
    {
        mDatenVersion = pDatenVersion;
    }

    public char getErstellerDatenVersion()
    {
        return mErstellerDatenVersion;
    }

    public void setErstellerDatenVersion(char pErstellerDatenVersion)
    {
        mErstellerDatenVersion = pErstellerDatenVersion;
    }

    public BfPrgRef getPrgRef()
    {
        return mPrgRef;
    }

    public void setPrgRef(BfPrgRef pPrgRef)
    {
        mPrgRef = pPrgRef;
    }

    private char mDatenVersion[];
    private char mErstellerDatenVersion;
    private BfPrgRef mPrgRef;
}
