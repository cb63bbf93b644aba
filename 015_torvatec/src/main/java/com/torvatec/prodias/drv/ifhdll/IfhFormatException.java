package com.torvatec.prodias.drv.ifhdll;

/**
 * A frame could not be converted to or from the interface handler format.
 */
public class IfhFormatException extends Exception {

    private static final long serialVersionUID = 1L;

    public IfhFormatException(String pMessage) {
        super(pMessage);
    }
}
