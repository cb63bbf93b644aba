/*
 * Reports an invalid or missing parameter, recording the element and parameter names; toString
 * adds the parameter name on its own line.
 */
package com.torvatec.ehl2.spi.exception;

public class ParameterException extends EHLInternalException {

    private String element;    

    /**
     * name of element that caused the exception.
     */
    public String getElement() {
        return element;
    }


    private String pName;
    
    /**
     * name of invalid rsp. missing parameter. 
     */
    public String getParameterName() {
        return pName;
    }
    
    
    public ParameterException (String msg, String element, String pName) {
        super (msg);
        this.element = element;
        this.pName = pName;
    }


    public String toString() {
        String res = super.toString();
        // Example: pName "port" appends a line reading parameter name = 'port'; the element name
        // is not included.
        res = res + "\nparameter name = " + "'" + getParameterName() + "'";
        return res;
    }

}
