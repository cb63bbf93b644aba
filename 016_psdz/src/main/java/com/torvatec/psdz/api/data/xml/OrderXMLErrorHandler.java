package com.torvatec.psdz.api.data.xml;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

/**
 * Handler for OrderXMLs.
 * 
 */
class OrderXMLErrorHandler implements ErrorListener {
    /**
     * Rethrows an error.
     *  
     * @see javax.xml.transform.ErrorListener#error(TransformerException)
     */
    public void error(TransformerException pException) throws TransformerException {
        // Rethrowing makes transform fail; OrderXML turns the exception into a PSdZStateException.
        throw pException;
    }
    
    /**
     * Rethrows a fatal error.
     *  
     * @see javax.xml.transform.ErrorListener#fatalError(TransformerException)
     */
    public void fatalError(TransformerException pException) throws TransformerException {
        throw pException;
    }
    
    /**
     * Rethrows a warning.
     *  
     * @see javax.xml.transform.ErrorListener#warning(TransformerException)
     */
    public void warning(TransformerException pException) throws TransformerException {
        // Warnings are rethrown as well, so any warning ends the order transformation just like an
        // error.
        throw pException;
    }
}
