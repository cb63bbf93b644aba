/*
 * Feeds SAX events through the inherited reader to the wrapped handler, which is set as its
 * content handler; validation events and the final result are passed straight to that same
 * handler.
 */
package com.torvatec.esys.domain.base.odx.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * Wrapper that will intern the String when possible.
 */
final class InterningUnmarshallerHandler
        extends InterningXMLReader
        implements SAXUnmarshallerHandler {

    private final SAXUnmarshallerHandler core;

    InterningUnmarshallerHandler(SAXUnmarshallerHandler core) {
        setContentHandler(core);
        this.core = core;
    }

    public void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException {
        core.handleEvent(event, canRecover);
    }

    /**
     * Any JAXBException or IllegalStateException from the wrapped handler reaches the caller
     * unchanged.
     */
    public Object getResult() throws JAXBException, IllegalStateException {
        return core.getResult();
    }
}
