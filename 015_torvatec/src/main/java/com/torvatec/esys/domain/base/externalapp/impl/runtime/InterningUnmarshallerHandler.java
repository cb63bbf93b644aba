/*
 * Wraps another SAXUnmarshallerHandler in an InterningXMLReader. The reader passes its SAX events
 * on to core, which is set as its content handler, while validation events and getResult are
 * forwarded straight to the same core.
 */
package com.torvatec.esys.domain.base.externalapp.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

final class InterningUnmarshallerHandler
 extends InterningXMLReader
 implements SAXUnmarshallerHandler {
    
    /** The core handler. */
    private final SAXUnmarshallerHandler core;
    
    InterningUnmarshallerHandler( SAXUnmarshallerHandler core ) {
        setContentHandler(core);
        this.core = core;
    }
    
    public void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException {
        core.handleEvent(event,canRecover);
    }

    public Object getResult() throws JAXBException, IllegalStateException {
        return core.getResult();
    }

}
