package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.common.base.ByteUtil;

/**
 * Turns an interpretation with a raw byte value into one with unsigned bytes.
 */
public final class InterpretationConverter {

    private InterpretationConverter() {
    }

    public static InterpretationExternal convertInternalToExternal(InterpretationInternal pInternal) {
        InterpretationExternal external = new InterpretationExternal();
        external.setParamName(pInternal.getParamName());
        external.setTestID(pInternal.getTestID());
        byte[] value = pInternal.getValue();
        int[] unsigned = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            unsigned[i] = ByteUtil.byteToUnsignedByte(value[i]);
        }
        external.setValue(unsigned);
        return external;
    }
}
