package com.torvatec.psdz.kis.adapter.data;

/**
 * Error code and text of a KIS result.
 */
public class ErrorDetails {

    private final String errorCode;
    private final String errorText;

    public ErrorDetails(String errorCode, String errorText) {
        this.errorCode = errorCode;
        this.errorText = errorText;
    }

    public ErrorDetails(int errorCode, String errorText) {
        this(String.valueOf(errorCode), errorText);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }
}
