package com.torvatec.psdz.coding.coding1.data;

/**
 * The meaning of a function's value as read from an NCD, with the value as raw bytes.
 */
public class InterpretationInternal extends AbstractInterpretation {
    private byte[] mValue = new byte[0];

    public byte[] getValue() {
        return mValue.clone();
    }

    public void setValue(byte... pValue) {
        mValue = pValue.clone();
    }
}
