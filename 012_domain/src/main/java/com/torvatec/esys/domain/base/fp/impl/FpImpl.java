/*
 * Binds the root element of a vehicle profile, reusing TFzgProfilImpl for all content and adding
 * only the element wrapper for writing, reading and validation. Serialization opens the element,
 * then lets the superclass emit namespace URIs, attributes and body in that order. Reading goes
 * through the inner Unmarshaller, a state machine that accepts the root start tag and hands a
 * version attribute or header child to a TFzgProfilImpl unmarshaller. It then closes on the
 * matching end tag and afterwards returns every event to its parent handler.
 */
package com.torvatec.esys.domain.base.fp.impl;

import com.torvatec.esys.domain.base.fp.Fp;
import com.torvatec.esys.domain.base.fp.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.fp.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of the {@link Fp} root element.
 */
public class FpImpl
    extends TFzgProfilImpl
    implements Fp, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static Class version = (JAXBVersion.class);

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (Fp.class);
    }

    /**
     * Returns the same namespace and local name that serializeBody writes and the Unmarshaller
     * compares against, so these three places must change together.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "";
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FpImpl.Unmarshaller(context);
    }

    /**
     * Each super call writes into its own phase: endNamespaceDecls closes the namespace
     * declarations before any attributes are written, and endAttributes comes before the child
     * content, so the calls must keep this order.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty because serializeBody already writes the inherited attributes and URIs inside the
     * element it opens itself, so a caller asking this object for them gets nothing extra.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (Fp.class);
    }

    private static Grammar schemaFragment;

    /**
     * The grammar is deserialized only while schemaFragment is still null; later calls reuse the
     * cached Grammar and just wrap it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State 0 expects the root start tag, 1 is inside it, 2 is reached once the spawned profile
     * handler hands control back, and 3 follows the end tag. Any event that the current state does
     * not match falls through to the superclass handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return FpImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
            throws SAXException
        {
            switch (state) {
                case (0):
                    // On the root start tag the attributes are pushed, so that state 1 can look up
                    // and consume the version attribute from the context.
                    if (("" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(attrs, false);
                        state = 1;
                        return ;
                    }
                    break;
                case (1):
                    {
                        // While a version attribute is still unconsumed, it is consumed first and
                        // the same start tag is re-sent to the context's current handler instead
                        // of being handled here, so the attribute is dealt with before the child
                        // element.
                        int attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        if (("header" == ___local)&&("" == ___uri)) {
                            // A header child starts the TFzgProfilImpl unmarshaller for this same
                            // object to read the profile content; control comes back in state 2.
                            spawnHandlerFromEnterElement((((TFzgProfilImpl) owner()).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break;
                    }
                // After the end tag every event belongs to the enclosing element, so it is handed
                // back to the parent handler.
                case (3):
                    revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, attrs);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case (1):
                    {
                        // The same pending-attribute check runs before an end tag, so a version
                        // attribute on an element with no header child is still consumed before
                        // the end tag is handled.
                        int attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                case (2):
                    // Only the matching end tag leaves state 2; popping here balances the push
                    // made at the start tag.
                    if (("" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case (3):
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case (1):
                    // A version attribute that arrives as an event is also read by the profile
                    // unmarshaller, which returns control in state 2.
                    if (("version" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterAttribute((((TFzgProfilImpl) owner()).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case (3):
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case (1):
                    {
                        int attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                case (3):
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case (1):
                        {
                            int attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // In state 1, text that arrives with no pending version attribute is
                            // dropped without error.
                            return ;
                        }
                    case (3):
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
