/*
 * Groups three two-byte indices into a six-byte field: the Werks index at offset 0, the HO index
 * at 2 and the HO backup at 4. That field order differs from the constructor's parameter order.
 */
package com.torvatec.psdz.api.data.mvb;

public class BfIStufenBN2000
{

    public BfIStufenBN2000()
    {
    }

    public BfIStufenBN2000(BfIStufeIndex pHOIStufe, BfIStufeIndex pHOIStufeBackup,
            BfIStufeIndex pWerksIStufe)
    {
        mHOIStufe = pHOIStufe;
        mHOIStufeBackup = pHOIStufeBackup;
        mWerksIStufe = pWerksIStufe;
    }

    public void getFromByteField(byte bf[], int index)
    {
        // Reading always creates three new BfIStufeIndex objects, so index objects obtained before
        // the call are left unchanged.
        mWerksIStufe = new BfIStufeIndex();
        mHOIStufe = new BfIStufeIndex();
        mHOIStufeBackup = new BfIStufeIndex();
        mWerksIStufe.getFromByteField(bf, index);
        mHOIStufe.getFromByteField(bf, index + 2);
        mHOIStufeBackup.getFromByteField(bf, index + 4);
    }

    public int getByteFieldLength()
    {
        return 6;
    }

    /**
     * All three indices must be set and hold two bytes each; they are written in the same order
     * they are read.
     */
    public void setInByteField(byte bf[], int index)
    {
        mWerksIStufe.setInByteField(bf, index);
        mHOIStufe.setInByteField(bf, index + 2);
        mHOIStufeBackup.setInByteField(bf, index + 4);
    }

    public BfIStufeIndex getHOIStufe()
    {
        return mHOIStufe;
    }

    public void setHOIStufe(BfIStufeIndex pHOIStufe)
    {
        mHOIStufe = pHOIStufe;
    }

    public BfIStufeIndex getHOIStufeBackup()
    {
        return mHOIStufeBackup;
    }

    public void setHOIStufeBackup(BfIStufeIndex pHOIStufeBackup)
    {
        mHOIStufeBackup = pHOIStufeBackup;
    }

    public BfIStufeIndex getWerksIStufe()
    {
        return mWerksIStufe;
    }

    public void setWerksIStufe(BfIStufeIndex pWerksIStufe)
    {
        mWerksIStufe = pWerksIStufe;
    }

    private BfIStufeIndex mHOIStufe;
    private BfIStufeIndex mHOIStufeBackup;
    private BfIStufeIndex mWerksIStufe;
}
