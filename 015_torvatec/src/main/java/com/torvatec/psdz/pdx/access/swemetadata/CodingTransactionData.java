package com.torvatec.psdz.pdx.access.swemetadata;

import com.torvatec.psdz.api.data.SGBMID;

import java.io.ByteArrayOutputStream;

/**
 * A deployed SWE (coding data, gateway table) known by its process class, id and version.
 */
public class CodingTransactionData extends TransactionData {
    private final SGBMID mSgbmid;

    public CodingTransactionData(TransactionType pType, SGBMID pSgbmid) {
        super(pType);
        mSgbmid = pSgbmid;
    }

    @Override
    protected int getLayer() {
        return 0;
    }

    @Override
    protected void writeData(ByteArrayOutputStream pOut) {
        pOut.write(mSgbmid.getProcessClass().getId());
        writeInt(pOut, mSgbmid.getIDAsLong());
        pOut.write(mSgbmid.getMainVersionAsInt());
        pOut.write(mSgbmid.getSubVersionAsInt());
        pOut.write(mSgbmid.getPatchVersionAsInt());
    }

    @Override
    public String toString() {
        return "CodingTransactionData [" + getTransactionType() + ", " + mSgbmid + "]";
    }
}
