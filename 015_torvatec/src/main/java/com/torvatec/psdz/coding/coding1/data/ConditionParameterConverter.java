package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.common.base.ByteUtil;

/**
 * Turns a condition parameter with a raw byte value into one with unsigned bytes.
 */
public final class ConditionParameterConverter {

    private ConditionParameterConverter() {
    }

    public static ConditionParameterExternal convertInternalToExternal(ConditionParameterInternal pInternal) {
        ConditionParameterExternal external = new ConditionParameterExternal();
        external.setName(pInternal.getName());
        external.setComment(pInternal.getComment());
        external.setTestId(pInternal.getTestId());
        external.setDefaults(pInternal.getDefaults());
        for (ActivatingCondition condition : pInternal.getActivatingConditions()) {
            external.addActivatingCondition(condition);
        }
        byte[] value = pInternal.getValue();
        int[] unsigned = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            unsigned[i] = ByteUtil.byteToUnsignedByte(value[i]);
        }
        external.setValue(unsigned);
        return external;
    }
}
