package com.torvatec.prodias.drv.ifhdll;

/**
 * The interface handler library could not be used as expected.
 */
public class IfhAccessException extends Exception {

    private static final long serialVersionUID = 1L;

    public IfhAccessException(String pMessage) {
        super(pMessage);
    }
}
