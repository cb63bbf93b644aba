package com.torvatec.psdz.coding.coding1.data;

/**
 * The meaning of a function's value as read from an NCD: the matching parameter and the value (unsigned bytes).
 */
public class InterpretationExternal extends AbstractInterpretation {
    private int[] mValue = new int[0];

    public int[] getValue() {
        return mValue.clone();
    }

    public void setValue(int... pValue) {
        mValue = pValue.clone();
    }
}
