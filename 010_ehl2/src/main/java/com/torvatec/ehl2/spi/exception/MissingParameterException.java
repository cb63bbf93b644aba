/*
 * Parameter exception for absent required parameters; it adds nothing beyond ParameterException.
 */
package com.torvatec.ehl2.spi.exception;

public class MissingParameterException extends ParameterException {

    /**
     *  required param(s) are missing.
     */ 
    public MissingParameterException (String msg, String element, String pName) {
        super (msg, element, pName);
    }
    
    
}
