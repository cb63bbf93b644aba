package com.torvatec.psdz.pdx.access.swemetadata;

import java.io.ByteArrayOutputStream;

/**
 * A flash SWE known by its reference number and the start address of its first flash segment (hex).
 */
public class L4TransactionData extends TransactionData {
    private final String mReferenceNumber;
    private final String mTargetStartAddress;

    public L4TransactionData(TransactionType pType, String pReferenceNumber, String pTargetStartAddress) {
        super(pType);
        mReferenceNumber = pReferenceNumber;
        mTargetStartAddress = pTargetStartAddress;
    }

    @Override
    protected int getLayer() {
        return 4;
    }

    @Override
    protected void writeData(ByteArrayOutputStream pOut) {
        writeString(pOut, mReferenceNumber);
        String a = mTargetStartAddress == null ? "0" : mTargetStartAddress.trim().replaceFirst("^0[xX]", "");
        writeInt(pOut, a.isEmpty() ? 0 : Long.parseLong(a, 16));
    }

    @Override
    public String toString() {
        return "L4TransactionData [" + getTransactionType() + ", ref=" + mReferenceNumber + ", start="
                + mTargetStartAddress + "]";
    }
}
