package com.torvatec.psdz.pdx.access.swemetadata;

import com.torvatec.psdz.api.data.SGBMID;

import java.io.ByteArrayOutputStream;

/**
 * A flash SWE known by its SGBM id and the number (hex) of its logical block.
 */
public class L6TransactionData extends TransactionData {
    private final SGBMID mSgbmid;
    private final String mLogicalBlockNumber;

    public L6TransactionData(TransactionType pType, SGBMID pSgbmid, String pLogicalBlockNumber) {
        super(pType);
        mSgbmid = pSgbmid;
        mLogicalBlockNumber = pLogicalBlockNumber;
    }

    @Override
    protected int getLayer() {
        return 6;
    }

    @Override
    protected void writeData(ByteArrayOutputStream pOut) {
        writeInt(pOut, mSgbmid.getIDAsLong());
        String b = mLogicalBlockNumber == null ? "" : mLogicalBlockNumber.trim().replaceFirst("^0[xX]", "");
        pOut.write(b.isEmpty() ? 0 : Integer.parseInt(b, 16));
    }

    @Override
    public String toString() {
        return "L6TransactionData [" + getTransactionType() + ", " + mSgbmid + ", block=" + mLogicalBlockNumber + "]";
    }
}
