package com.torvatec.psdz.pdx.access.swemetadata;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * What an ECU is told about one SWE of a transaction, as bytes: type id, layer, then the layer's data.
 */
public abstract class TransactionData {
    private final TransactionType mType;

    protected TransactionData(TransactionType pType) {
        mType = pType;
    }

    public TransactionType getTransactionType() {
        return mType;
    }

    /**
     * 4 for data of the flash reference (layer 4), 6 for data of the logical block (layer 6), 0 for coding data.
     */
    protected abstract int getLayer();

    protected abstract void writeData(ByteArrayOutputStream pOut);

    public byte[] getAsBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(mType.getId());
        out.write(getLayer());
        writeData(out);
        return out.toByteArray();
    }

    static void writeInt(ByteArrayOutputStream pOut, long pValue) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            pOut.write((int) (pValue >> shift));
        }
    }

    static void writeString(ByteArrayOutputStream pOut, String pValue) {
        byte[] b = pValue == null ? new byte[0] : pValue.getBytes(StandardCharsets.US_ASCII);
        pOut.write(b.length);
        pOut.write(b, 0, b.length);
    }
}
