package com.torvatec.esys.commons.exception;

/**
 * Thrown when a parsed value lies outside its allowed range. The value is the message parameter.
 */
public class EsysParseException extends EsysException {

    private static final long serialVersionUID = 1L;

    private final double value;

    public EsysParseException(String msg, double value) {
        super(msg, new Object[] { Double.valueOf(value) });
        this.value = value;
    }

    public final double getValue() {
        return value;
    }
}
