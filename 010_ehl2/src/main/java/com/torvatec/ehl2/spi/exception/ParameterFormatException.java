/*
 * Parameter exception for values that fail type or content checks, carrying element and parameter
 * names.
 */
package com.torvatec.ehl2.spi.exception;

public class ParameterFormatException extends ParameterException {

    /**
     * a param. has wrong type/contents.
     */ 
    public ParameterFormatException (String msg, String element, String pName) {
        super (msg, element, pName);
    }
    
    
}
