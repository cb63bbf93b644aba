/*
 * Converts an ECU identification between ECUIdentBN2000 and a fixed 51-byte layout. The layout
 * holds the ZB number, hardware number, seven-byte hardware reference, program reference, data
 * reference, a coding-index byte and a two-byte big-endian change index. Reading and writing walk
 * these parts in the same order, each advancing an offset by the part's length. The copy
 * constructor and getAsECUIdentBN2000 convert each part through its own Bf wrapper.
 */
package com.torvatec.psdz.api.data.mvb;

public class BfECUIdentBN2000
{

    public BfECUIdentBN2000()
    {
    }

    public BfECUIdentBN2000(int pAenderungsIndex, byte pCodierIndex, BfDatenRef pDatenRef,
            BfSNR pHWNr, BfHWRef pHWRef, BfPrgRef pProgrammRef, BfSNR pZBNr)
    {
        mAenderungsIndex = pAenderungsIndex;
        mCodierIndex = pCodierIndex;
        mDatenRef = pDatenRef;
        mHWNr = pHWNr;
        mHWRef = pHWRef;
        mProgrammRef = pProgrammRef;
        mZBNr = pZBNr;
    }

    /**
     * Wraps each nested value in its Bf class; BfDatenRef turns a null data reference into blank
     * defaults.
     */
    public BfECUIdentBN2000(ECUIdentBN2000 pECUIdentBN2000)
    {
        mAenderungsIndex = pECUIdentBN2000.getAenderungsIndex();
        mCodierIndex = pECUIdentBN2000.getCodierIndex();
        mDatenRef = new BfDatenRef(pECUIdentBN2000.getDatenRef());
        mHWNr = new BfSNR(pECUIdentBN2000.getHWNr());
        mHWRef = new BfHWRef(pECUIdentBN2000.getHWRef());
        mProgrammRef = new BfPrgRef(pECUIdentBN2000.getProgrammRef());
        mZBNr = new BfSNR(pECUIdentBN2000.getZBNr());
    }

    public ECUIdentBN2000 getAsECUIdentBN2000()
    {
        ECUIdentBN2000 res = new ECUIdentBN2000();
        res.setAenderungsIndex(mAenderungsIndex);
        res.setCodierIndex(mCodierIndex);
        res.setDatenRef(mDatenRef.getAsDatenRef());
        res.setHWNr(mHWNr.getAsSNR());
        res.setHWRef(mHWRef.getAsHWRef());
        res.setProgrammRef(mProgrammRef.getAsPrgRef());
        res.setZBNr(mZBNr.getAsSNR());
        return res;
    }

    public void getFromByteField(byte bf[], int index)
    {
        String tmp = "";
        int idx = 0;
        String str = "";
        BfSNR bs = new BfSNR();
        bs.getFromByteField(bf, index + idx);
        // Both SNRs advance the offset by a fixed 6 bytes, so the hardware reference starts at
        // byte 12.
        idx += 6;
        mZBNr = bs;
        bs = new BfSNR();
        bs.getFromByteField(bf, index + idx);
        idx += 6;
        mHWNr = bs;
        str = "";
        // The seven hardware-reference bytes are built into a string and handed to HWRef, instead
        // of going through BfHWRef.getFromByteField.
        for (int i = 0; i < 7; i++)
        {
            tmp = Character.toString((char) bf[index + idx++]);
            str = (new StringBuffer()).append(str).append(tmp).toString();
        }

        mHWRef = new BfHWRef(new HWRef(str));
        mProgrammRef = new BfPrgRef();
        mProgrammRef.getFromByteField(bf, index + idx);
        idx += mProgrammRef.getByteFieldLength();
        mDatenRef = new BfDatenRef();
        mDatenRef.getFromByteField(bf, index + idx);
        idx += mDatenRef.getByteFieldLength();
        mCodierIndex = bf[index + idx++];
        try
        {
            // Combines two bytes big-endian, with the 255 masks stopping sign extension: 0x01,
            // 0x2C gives 256 * 1 + 44 = 300, and 0xFF, 0xFF gives 65535.
            mAenderungsIndex = 256 * (bf[index + idx++] & 255) + (bf[index + idx++] & 255);
        } catch (Throwable tex)
        {
            // If the buffer ends before both bytes are read, the index-out-of-bounds exception
            // lands here and the change index becomes 0.
            mAenderungsIndex = 0;
        }
    }

    /**
     * A constant rather than a sum of the parts: the fixed parts take 6 + 6 + 7 + 1 + 2 plus five
     * in the data reference, 27 in all, so 51 matches only when each of the two program references
     * takes 12 bytes.
     */
    public int getByteFieldLength()
    {
        return 51;
    }

    public void setInByteField(byte bf[], int index)
    {
        int idx = 0;
        mZBNr.setInByteField(bf, index + idx);
        idx += mZBNr.getByteFieldLength();
        mHWNr.setInByteField(bf, index + idx);
        idx += mHWNr.getByteFieldLength();
        mHWRef.setInByteField(bf, index + idx);
        idx += mHWRef.getByteFieldLength();
        mProgrammRef.setInByteField(bf, index + idx);
        idx += mProgrammRef.getByteFieldLength();
        mDatenRef.setInByteField(bf, index + idx);
        idx += mDatenRef.getByteFieldLength();
        bf[index + idx++] = mCodierIndex;
        // High byte then low byte, the reverse of the read: 300 is written as 1, 44, and bits
        // above the lower 16 are dropped.
        bf[index + idx++] = (byte) (mAenderungsIndex >> 8);
        bf[index + idx++] = (byte) (mAenderungsIndex & 255);
    }

    public int getAenderungsIndex()
    {
        return mAenderungsIndex;
    }

    public void setAenderungsIndex(int pAenderungsIndex)
    {
        mAenderungsIndex = pAenderungsIndex;
    }

    public byte getCodierIndex()
    {
        return mCodierIndex;
    }

    public void setCodierIndex(byte pCodierIndex)
    {
        mCodierIndex = pCodierIndex;
    }

    public BfDatenRef getDatenRef()
    {
        return mDatenRef;
    }

    public void setDatenRef(BfDatenRef pDatenRef)
    {
        mDatenRef = pDatenRef;
    }

    public BfSNR getHWNr()
    {
        return mHWNr;
    }

    public void setHWNr(BfSNR pHWNr)
    {
        mHWNr = pHWNr;
    }

    public BfHWRef getHWRef()
    {
        return mHWRef;
    }

    public void setHWRef(BfHWRef pHWRef)
    {
        mHWRef = pHWRef;
    }

    public BfPrgRef getProgrammRef()
    {
        return mProgrammRef;
    }

    public void setProgrammRef(BfPrgRef pProgrammRef)
    {
        mProgrammRef = pProgrammRef;
    }

    public BfSNR getZBNr()
    {
        return mZBNr;
    }

    public void setZBNr(BfSNR pZBNr)
    {
        mZBNr = pZBNr;
    }

    private int mAenderungsIndex;
    private byte mCodierIndex;
    private BfDatenRef mDatenRef;
    private BfSNR mHWNr;
    private BfHWRef mHWRef;
    private BfPrgRef mProgrammRef;
    private BfSNR mZBNr;
}
