/*
 * Implements the logconfig element as a wrapper around the content inherited from
 * LogconfigTypeImpl. Serialization writes the logconfig start tag. It then lets the superclass
 * emit namespace declarations, attributes and body in that order, and closes the element.
 * Unmarshalling runs through the inner Unmarshaller, a small state machine fed SAX-style events.
 * It accepts the logconfig start tag, hands the name element to the superclass's handler for this
 * same object, takes control back at the end tag and then returns every later event to its parent
 * handler.
 */
package com.torvatec.esys.domain.base.logconfig.impl;

import com.torvatec.esys.domain.base.logconfig.Logconfig;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.logconfig.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LogconfigImpl extends LogconfigTypeImpl implements com.torvatec.esys.domain.base.logconfig.Logconfig, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Refers to the same JAXBVersion class as ObjectFactory.version.
     */
    public static final Class version;
    /**
     * Shared by all instances and stays null until createRawValidator first runs.
     */
    private static Grammar schemaFragment;

    static {
        version = com.torvatec.esys.domain.base.logconfig.impl.JAXBVersion.class;
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return Logconfig.class;
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    /**
     * Together with the empty namespace above, this is the name serializeBody writes and the
     * Unmarshaller matches.
     */
    public String ____jaxb_ri____getLocalName() {
        return "logconfig";
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * The order is required: start tag, namespace URIs, endNamespaceDecls, attributes,
     * endAttributes, body, endElement. URIs and attributes come from super because this class's
     * own overrides of those methods are empty.
     */
    public void serializeBody(XMLSerializer context) throws SAXException {
        context.startElement("", "logconfig");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Emits nothing. serializeBody calls the superclass versions directly, so inherited attributes
     * are written only inside the logconfig element it opens.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
    }

    public void serializeURIs(XMLSerializer context) throws SAXException {
    }

    public Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.logconfig.Logconfig.class;
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call only, but every call still wraps it in a
        // new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State 0 expects the logconfig start tag, and state 1 expects name inside it. State 2 is the
     * state passed for resuming after the child handler and expects the logconfig end tag. State 3
     * means the element is finished, so every further event goes back to the parent.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Runs the public constructor first and then overwrites the state it set, so parsing can
         * resume mid-element.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return LogconfigImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
            switch (state) {
                case 0:
                    // Strings are compared by reference, so a match happens only when the caller
                    // passes the same String instances as these literals, such as interned names.
                    if ("logconfig" == ___local && "" == ___uri) {
                        // Attributes pushed here are popped at the logconfig end tag in state 2,
                        // so the context's attribute stack stays balanced only when that end tag
                        // is reached.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return;
                    }
                    break;
                case 1:
                    if ("name" == ___local && "" == ___uri) {
                        // The cast selects LogconfigTypeImpl's inner Unmarshaller, not this
                        // class's, bound to this same object; 2 is the state to continue in once
                        // it finishes.
                        spawnHandlerFromEnterElement(((LogconfigTypeImpl) LogconfigImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                case 3:
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                default:
                    break;
            }
            // Any unmatched start tag falls through to the base class, for example a tag other
            // than name in state 1 or anything at all in state 2.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
            switch (state) {
                case 2:
                    if ("logconfig" == ___local && "" == ___uri) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case 3:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events are forwarded to the parent only after the element is finished; in
         * every other state the base class receives them.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            switch (state) {
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            switch (state) {
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return;
            }
        }

        /**
         * Text is ignored in every state but 3, where it is forwarded to the parent. A
         * RuntimeException from that forwarding is reported through handleUnexpectedTextException
         * instead of propagating.
         */
        public void handleText(String value) throws SAXException {
            try {
                switch (state) {
                    case 3:
                        revertToParentFromText(value);
                        break;
                    default:
                        return;
                }
            }
            catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
    }

}
