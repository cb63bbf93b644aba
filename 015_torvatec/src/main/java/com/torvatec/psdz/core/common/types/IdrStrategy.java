package com.torvatec.psdz.core.common.types;

/**
 * Each constant carries a fixed numeric code from 0 to 3, returned by intValue() and matched by
 * valueOf(int).
 */
public enum IdrStrategy {
    IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED(0),

    IDR_CLASSIC(1),

    IDR_LIGHT(2),

    IDR_SUPPORT_PIA_CLIENT(3);
    private final int code;

    private IdrStrategy(int code){
        this.code = code;
    }

    public int intValue() {
        return this.code;
    }

    /**
     * Looks up the strategy by its numeric code; unknown codes map to
     * {@link #IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED}.
     */
    public static IdrStrategy valueOf(int pId) {
        // Linear scan over the four constants. Any code outside 0..3, such as -1 or 4, falls
        // through to the code-0 constant, so an unknown code cannot be told apart from 0.
        for (IdrStrategy value : values()) {
            if(value.intValue() == pId) {
                return value;
            }
        }
        return IdrStrategy.IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED;
    }
}
