/*
 * Binds the Fp root element onto the TFzgProfilImpl content model. It adds the element name, the
 * enclosing start and end tags when serializing, a lazily built validator and an unmarshalling
 * state machine. Serialization writes the start tag, then lets the superclass add namespace
 * declarations, attributes and body in that order before closing the tag. Unmarshalling accepts
 * the root start tag and hands the version attribute and the header content to the superclass's
 * unmarshaller. On the root end tag it moves to a final state that passes every later event back
 * to the parent handler.
 */
package com.torvatec.esys.domain.base.fp.impl;

import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingEventHandler;
import com.sun.msv.verifier.DocumentDeclaration;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Inherits all fields and content handling from TFzgProfilImpl and adds only what the root element
 * needs.
 */
public class FpImpl extends com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl implements com.torvatec.esys.domain.base.fp.Fp, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.fp.impl.runtime.ValidatableObject
{
    
    public final static Class version = com.torvatec.esys.domain.base.fp.impl.JAXBVersion.class;
    
    private final static Class PRIMARY_INTERFACE_CLASS() {return com.torvatec.esys.domain.base.fp.Fp.class;
    }
    
    /**
     * Both name methods return the same empty pair used by serializeBody, ObjectFactory's root
     * QName and the unmarshaller's root match. Changing one means changing all of them.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }
    
    public String ____jaxb_ri____getLocalName() {
        return "";
    }
    
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }
    
    /**
     * Writes the phases in the order start tag, namespace declarations, attributes, body, end tag,
     * and closes each phase with endNamespaceDecls and endAttributes. The super calls reach
     * TFzgProfilImpl's versions and skip the empty overrides below.
     */
    public void serializeBody(com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializer context)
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
     * Empty because serializeBody already writes the inherited attributes inside this element's
     * own start tag.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializer context)
        throws SAXException
    {
    }
    
    /**
     * Empty for the same reason: serializeBody writes the inherited namespace declarations itself.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializer context)
        throws SAXException
    {
    }
    
    public Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.fp.Fp.class;
    }
    
    /**
     * Builds the grammar once and caches it in the static schemaFragment. Later calls reuse it and
     * only wrap it in a new REDocumentDeclaration, so each validator gets its own declaration over
     * a shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if(schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("" );
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    
    private static com.sun.msv.grammar.Grammar schemaFragment;
    
    /**
     * State machine for one Fp element. State 0 waits for the root start tag, 1 is inside it, 2 is
     * where it resumes after the superclass unmarshaller, and 3 means the root has ended. Each
     * method tries the current state's cases and otherwise falls through to the base class.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.fp.impl.runtime.AbstractUnmarshallingEventHandlerImpl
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
        
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The do/while(false) gives each case a break target, so an unmatched case breaks out
            // and the event goes to super.enterElement.
            do {
                switch (this.state) {
                    case 0:
                        // Names are compared with ==, so this relies on them arriving as interned
                        // strings; an equal name that is not interned would not match.
                        if (("" == ___local)&&("" == ___uri)) {
                            // These attributes stay on the context's stack until the root end tag
                            // pops them in state 2.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case 1:
                        // A version attribute that is still unconsumed is handled before any
                        // child: it is consumed and the same start tag is replayed to whatever
                        // handler is now current.
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("header" == ___local)&&("" == ___uri)) {
                            // The cast makes .new create TFzgProfilImpl's own Unmarshaller, which
                            // FpImpl.Unmarshaller otherwise hides. Bound to this same object, it
                            // fills the inherited fields, and this handler then resumes in state
                            // 2.
                            spawnHandlerFromEnterElement((((com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl) FpImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case 3:
                        // After the root has closed, every event belongs to an enclosing handler,
                        // so it is passed back up.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            } while (false);
            super.enterElement(___uri, ___local, ___qname, __atts);
        }
        
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    case 1:
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case 2:
                        // Only the root end tag is accepted here, and popping matches the push
                        // made in state 0.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case 3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (false);
            super.leaveElement(___uri, ___local, ___qname);
        }
        
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (this.state) {
                    case 1:
                        if (("version" == ___local)&&("" == ___uri)) {
                            // The version attribute is parsed by the superclass unmarshaller as
                            // well, again resuming in state 2.
                            spawnHandlerFromEnterAttribute((((com.torvatec.esys.domain.base.fp.impl.TFzgProfilImpl) FpImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case 3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (false);
            super.enterAttribute(___uri, ___local, ___qname);
        }
        
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    case 1:
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case 3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (false);
            super.leaveAttribute(___uri, ___local, ___qname);
        }
        
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            // Runtime exceptions thrown while handling the text go to
            // handleUnexpectedTextException instead of escaping the SAX callback.
            try {
                do {
                    switch (this.state) {
                        case 1:
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case 3:
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                } while (false);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
        
    }
    
}
