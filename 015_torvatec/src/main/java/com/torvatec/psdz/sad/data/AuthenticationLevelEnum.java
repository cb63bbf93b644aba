package com.torvatec.psdz.sad.data;

/**
 * Authentication levels of the ECU authentication with their numeric levels.
 */
public enum AuthenticationLevelEnum {
    AUTH_LEVEL_PROG(2),
    AUTH_LEVEL_DEV(79),
    AUTH_LEVEL_SAFTEY(67),
    AUTH_LEVEL_CODING(65);

    private final int mIntValue;

    AuthenticationLevelEnum(int pIntValue) {
        mIntValue = pIntValue;
    }

    public int getIntValue() {
        return mIntValue;
    }
}
