package com.torvatec.esys.domain.sfa;

import java.util.Arrays;
import java.util.List;

/**
 * The LCS names that the LCS dialogs offer by name; the hex index of a name is its number, which
 * the read and write requests carry.
 */
public final class LcsValueObject {

    /** The named LCS, in the order of their numbers (hex index = position). */
    public enum LcsValue {
        SP_SWITCH
    }

    private static final LcsValueObject INSTANCE = new LcsValueObject();

    private LcsValueObject() {
    }

    public static LcsValueObject getInstance() {
        return INSTANCE;
    }

    public List<LcsValue> getLcsValueList() {
        return Arrays.asList(LcsValue.values());
    }

    /**
     * @throws IllegalArgumentException for a number that names no LCS
     */
    public LcsValue getLcsValueFromHexIndex(int index) {
        if (index < 0 || index >= LcsValue.values().length) {
            throw new IllegalArgumentException("No LCS name for index " + index);
        }
        return LcsValue.values()[index];
    }

    public int getHexIndexFromLcsValue(LcsValue value) {
        return value.ordinal();
    }
}
