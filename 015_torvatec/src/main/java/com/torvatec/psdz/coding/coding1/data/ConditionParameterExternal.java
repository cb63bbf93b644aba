package com.torvatec.psdz.coding.coding1.data;

/**
 * A value a function can take (unsigned bytes), chosen when its activating condition holds.
 */
public class ConditionParameterExternal extends AbstractConditionParameter {
    private int[] mValue = new int[0];

    public int[] getValue() {
        return mValue.clone();
    }

    public void setValue(int... pValue) {
        mValue = pValue.clone();
    }
}
