package com.torvatec.psdz.common.base.xml;

/**
 * Failure to read or write XML data.
 */
public class XmlException extends Exception {
    private static final long serialVersionUID = 1L;

    public XmlException(final String pMessage) {
        super(pMessage);
    }

    public XmlException(final String pMessage, final Throwable pCause) {
        super(pMessage, pCause);
    }
}
