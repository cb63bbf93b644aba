package com.torvatec.psdz.api.data.xml;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

/**
 * Handler for xml-xslt processing.
 * 
 *
 */
class XSLTErrorHandler implements ErrorListener {
    /**
     * Rethrows an error.
     *  
     * @see javax.xml.transform.ErrorListener#error(TransformerException)
     */
    public void error(TransformerException pException) throws TransformerException {
        // Rethrowing makes newTemplates fail, so no template is cached.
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
        // Even a stylesheet warning is rethrown, so compilation stops and sCompiledXSLT keeps its
        // previous value.
        throw pException;
    }
}
