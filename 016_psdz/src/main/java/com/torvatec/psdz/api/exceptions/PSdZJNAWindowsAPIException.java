/*
 * Wraps a failed Windows API call as a runtime exception with an undefined error category and the
 * Windows API access error code, keeping the raw Windows error code and the failing method's name
 * for callers to read.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PSdZJNAWindowsAPIException extends PSdZRuntimeException {
    /**
     * Both constructors end up overwriting this -1.
     */
    private int mWindowsErrorCode = -1;
    private String mMethodName;

    public PSdZJNAWindowsAPIException(int pWindowsErrorCode, @Nullable String pMethodName) {
        // Passes no cause.
        this(pWindowsErrorCode, pMethodName, null);
    }

    public PSdZJNAWindowsAPIException(int pWindowsErrorCode, @Nullable String pMethodName,
            @Nonnull Throwable pCausingError) {
        super(ErrorCategory.UNDEFINED_ERROR, PSdZErrorCodes.WINDOWS_API_ACCESS_ERROR, pCausingError);
        mWindowsErrorCode = pWindowsErrorCode;
        mMethodName = pMethodName;
    }

    public int getWindowsErrorCode() {
        return mWindowsErrorCode;
    }

    public String getMethodName() {
        return mMethodName;
    }
}
