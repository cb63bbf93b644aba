package com.torvatec.psdz.coding.coding1.data;

/**
 * Turns a data group with raw byte values into one with unsigned byte values.
 */
public final class DataGroupConverter {

    private DataGroupConverter() {
    }

    public static DataGroupExternal convertInternalToExternal(DataGroupInternal pInternal) {
        DataGroupExternal external = new DataGroupExternal();
        external.setName(pInternal.getName());
        external.setDataGroupClass(pInternal.getDataGroupClass());
        external.setBlockAddress(pInternal.getBlockAddress());
        external.setUnits(pInternal.getUnits());
        external.addActivatingConditions(pInternal.getActivatingConditions());
        for (FunctionInternal function : pInternal.getFunctions()) {
            external.addFunction(FunctionConverter.convertInternalToExternal(function));
        }
        return external;
    }
}
