/*
 * Binds an environment-data XML structure to Java objects. On top of the base structure's content,
 * it holds one of two alternative children: an ALL-VALUE element read into an ALLVALUE object, or
 * a DTC-VALUES element read into a DTCVALUES object. serializeBody writes the base content first
 * and then whichever single child is set. The inner Unmarshaller walks a numbered state machine
 * over SAX-style events, filling the same two fields by spawning child handlers. Both directions
 * share the two protected fields, and createRawValidator reuses one grammar cached in a static
 * field for all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ALLVALUE;
import com.torvatec.esys.domain.base.odx.DTCVALUES;
import com.torvatec.esys.domain.base.odx.ENVDATA;
import com.sun.msv.grammar.Grammar;
import com.sun.xml.bind.JAXBObject;

/**
 * Extends the base structure, so its content is written and read before this class's own choice of
 * child; the runtime interfaces let the serializer, unmarshaller and validator drive the object.
 */
public class ENVDATAImpl extends com.torvatec.esys.domain.base.odx.impl.BASICSTRUCTUREImpl
    implements ENVDATA, JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Set by the unmarshaller when an ALL-VALUE element is read; serializeBody writes it only
     * while _DTCVALUES is null.
     */
    protected ALLVALUE _ALLVALUE;
    /**
     * Built from the DTC-VALUE entries inside a DTC-VALUES element; written only while _ALLVALUE
     * is null, so setting both fields makes serializeBody emit neither child.
     */
    protected DTCVALUES _DTCVALUES;
    /**
     * Holds the runtime version marker class; it carries no per-instance data.
     */
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Grammar shared by every instance; it stays null until the first createRawValidator call that
     * finds it null fills it, and is then reused.
     */
    private static Grammar schemaFragment;

    private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ENVDATA.class;
    }

    public ALLVALUE getALLVALUE() {
        return _ALLVALUE;
    }

    public void setALLVALUE(ALLVALUE value) {
        _ALLVALUE = value;
    }

    public DTCVALUES getDTCVALUES() {
        return _DTCVALUES;
    }

    public void setDTCVALUES(DTCVALUES value) {
        _DTCVALUES = value;
    }

    /**
     * Each call returns a fresh handler bound to this object, so the events it receives fill this
     * instance's fields.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new ENVDATAImpl.Unmarshaller(context);
    }

    /**
     * Writes the base structure's body, then one child element chosen from the two fields.
     * Example: ALLVALUE set and DTCVALUES null gives an ALL-VALUE element, and the reverse gives
     * DTC-VALUES; with both null or both set, nothing is added after the base content.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The base content goes first so that the child element follows it in document order.
        super.serializeBody(context);
        if ((_DTCVALUES == null)&&(_ALLVALUE!= null)) {
            // The calls follow the serializer's phases in a fixed order: start tag, the child's
            // namespace declarations, endNamespaceDecls, the child's attributes, endAttributes,
            // the child's body, and finally endElement.
            context.startElement("", "ALL-VALUE");
            if (_ALLVALUE instanceof ALLVALUE) {
                context.childAsURIs(((JAXBObject) _ALLVALUE), "ALLVALUE");
            } else {
                if (_ALLVALUE instanceof ALLVALUE) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ALLVALUE), "ALLVALUE");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ALLVALUE", _ALLVALUE);
                }
            }
            // Closes the namespace phase so the child's attributes can be written next.
            context.endNamespaceDecls();
            if (_ALLVALUE instanceof ALLVALUE) {
                context.childAsAttributes(((JAXBObject) _ALLVALUE), "ALLVALUE");
            } else {
                if (_ALLVALUE instanceof ALLVALUE) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ALL-VALUE"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ALLVALUE), "ALLVALUE");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ALLVALUE", _ALLVALUE);
                }
            }
            // Ends the attribute phase; from here on only element content is written.
            context.endAttributes();
            if (_ALLVALUE instanceof ALLVALUE) {
                context.childAsBody(((JAXBObject) _ALLVALUE), "ALLVALUE");
            } else {
                if (_ALLVALUE instanceof ALLVALUE) {
                    context.childAsBody(((JAXBObject) _ALLVALUE), "ALLVALUE");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ALLVALUE", _ALLVALUE);
                }
            }
            // Closes ALL-VALUE after the child's body, matching the startElement above.
            context.endElement();
        } else {
            // Reached when the ALL-VALUE case did not apply; of the three remaining combinations,
            // only DTCVALUES set with ALLVALUE null writes anything.
            if ((_DTCVALUES!= null)&&(_ALLVALUE == null)) {
                // Same phase order as the ALL-VALUE branch, with the DTCVALUES object supplying
                // the namespaces, attributes and body of the DTC-VALUES element.
                context.startElement("", "DTC-VALUES");
                if (_DTCVALUES instanceof DTCVALUES) {
                    context.childAsURIs(((JAXBObject) _DTCVALUES), "DTCVALUES");
                } else {
                    if (_DTCVALUES instanceof DTCVALUES) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _DTCVALUES), "DTCVALUES");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DTCVALUES", _DTCVALUES);
                    }
                }
                context.endNamespaceDecls();
                if (_DTCVALUES instanceof DTCVALUES) {
                    context.childAsAttributes(((JAXBObject) _DTCVALUES), "DTCVALUES");
                } else {
                    if (_DTCVALUES instanceof DTCVALUES) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DTC-VALUES"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _DTCVALUES), "DTCVALUES");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DTCVALUES", _DTCVALUES);
                    }
                }
                context.endAttributes();
                if (_DTCVALUES instanceof DTCVALUES) {
                    context.childAsBody(((JAXBObject) _DTCVALUES), "DTCVALUES");
                } else {
                    if (_DTCVALUES instanceof DTCVALUES) {
                        context.childAsBody(((JAXBObject) _DTCVALUES), "DTCVALUES");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DTCVALUES", _DTCVALUES);
                    }
                }
                context.endElement();
            }
        }
    }

    /**
     * Adds no attributes of its own; both children are elements, so only the base structure
     * contributes attributes here.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * Only the base structure declares namespaces here; a child's namespaces are declared inside
     * serializeBody once its element starts.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        super.serializeURIs(context);
    }

    public java.lang.Class getPrimaryInterface() {
        return ENVDATA.class;
    }

    /**
     * Wraps the cached grammar in a new document declaration on every call, so each validator gets
     * its own declaration while the grammar is built only when the field is still null.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    /**
     * Reads the element's events through a state machine kept in the inherited state field. State
     * 0 hands the base content to the base structure's handler, which returns in state 1. State 1
     * picks ALL-VALUE (state 8) or DTC-VALUES (state 2); for anything else it moves to the final
     * state 7. An optional xsi:type attribute steps through 9, 10, 11 or 3, 4, 5. The child
     * handlers return in 12 or 6, the closing tag moves to 7, and from 7 every event goes back to
     * the parent.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets a caller start the machine at a given state instead of the one the public
         * constructor leaves.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object this handler fills, so the runtime can reach the object
         * being built.
         */
        public java.lang.Object owner() {
            return ENVDATAImpl.this;
        }

        /**
         * Names are compared with == against literals, which matches only when the parser supplies
         * interned strings, as Java literals are.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            switch (state) {
                // After the xsi:type attribute has been skipped, the element starting here is the
                // first content of ALL-VALUE, so an ALLVALUE child handler takes over from this
                // event and returns control in state 12.
                case  11 :
                    _ALLVALUE = ((ALLVALUEImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, ___uri, ___local, ___qname, __atts));
                    return;
                case  2 :
                    // Inside DTC-VALUES, the first DTC-VALUE element starts a DTCVALUES child,
                    // which reads the DTC-VALUE entries and hands back control in state 6.
                    if (("DTC-VALUE" == ___local)&&("" == ___uri)) {
                        _DTCVALUES = ((DTCVALUESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DTCVALUESImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                    } else {
                        // A pending xsi:type attribute is consumed first, and the same event is
                        // then replayed to whichever handler is current, so the attribute is dealt
                        // with before any content.
                        if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    break;
                // State 7 means this structure is complete, so the event belongs to the parent's
                // content.
                case  7 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                // Inside ALL-VALUE, a pending xsi:type is handled first; otherwise the ALLVALUE
                // child starts straight away with this element.
                case  8 :
                    if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    _ALLVALUE = ((ALLVALUEImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, ___uri, ___local, ___qname, __atts));
                    return;
                // The base structure's content is read first; a matching pending attribute is
                // consumed and the event replayed to the current handler.
                case  0 :
                    if ((attIdx = context.getAttribute("", ""))>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                // Reached after an xsi:type on DTC-VALUES has been skipped; only a DTC-VALUE
                // element is accepted here.
                case  5 :
                    if (("DTC-VALUE" == ___local)&&("" == ___uri)) {
                        _DTCVALUES = ((DTCVALUESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DTCVALUESImpl.class), 6, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                // Choice point after the base content: the element name decides which of the two
                // alternatives is read, and the element's attributes are pushed so that later
                // states can look them up.
                case  1 :
                    if (("ALL-VALUE" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 8;
                        return ;
                    } else {
                        if (("DTC-VALUES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                    }
                    // Any other element means neither alternative is present; both fields stay
                    // null and the parent receives the element.
                    state = 7;
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Mirrors enterElement for closing tags; closing ALL-VALUE or DTC-VALUES also pops the
         * attributes pushed on entry.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            switch (state) {
                // A closing tag right after a skipped xsi:type means ALL-VALUE had no further
                // content; the ALLVALUE child is still created from this event.
                case  11 :
                    _ALLVALUE = ((ALLVALUEImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, ___uri, ___local, ___qname));
                    return;
                case  2 :
                    if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  7 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                case  8 :
                    if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    _ALLVALUE = ((ALLVALUEImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, ___uri, ___local, ___qname));
                    return;
                case  0 :
                    if ((attIdx = context.getAttribute("", ""))>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                // Closing ALL-VALUE after the child returned: popping the attributes pushed in
                // state 1 keeps the attribute stack balanced before the machine finishes in state
                // 7.
                case  12 :
                    if (("ALL-VALUE" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                // Same for DTC-VALUES after the DTCVALUES child has returned.
                case  6 :
                    if (("DTC-VALUES" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                // The structure ends without either alternative, so the machine finishes and the
                // parent sees the closing tag.
                case  1 :
                    state = 7;
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events drive the xsi:type detour: enterAttribute moves 2 to 3 and 8 to 9, the
         * following text moves on to 4 or 10, and leaveAttribute reaches 5 or 11.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  11 :
                    _ALLVALUE = ((ALLVALUEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, ___uri, ___local, ___qname));
                    return;
                case  2 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 3;
                        return ;
                    }
                    break;
                case  7 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                case  8 :
                    // Any other attribute on ALL-VALUE belongs to the ALLVALUE object, so the
                    // child handler is started with it.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 9;
                        return ;
                    }
                    _ALLVALUE = ((ALLVALUEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, ___uri, ___local, ___qname));
                    return;
                // Hands the base structure's part to the base class's own Unmarshaller, created on
                // this same object, which returns here in state 1.
                case  0 :
                    if (("" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterAttribute(((BASICSTRUCTUREImpl) ENVDATAImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  1 :
                    state = 7;
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            switch (state) {
                case  11 :
                    _ALLVALUE = ((ALLVALUEImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, ___uri, ___local, ___qname));
                    return;
                case  2 :
                    if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  7 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                case  8 :
                    if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    _ALLVALUE = ((ALLVALUEImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, ___uri, ___local, ___qname));
                    return;
                case  0 :
                    if ((attIdx = context.getAttribute("", ""))>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                // After the xsi:type text on ALL-VALUE, the attribute closes into state 11, where
                // the next event starts the ALLVALUE child.
                case  10 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 11;
                        return ;
                    }
                    break;
                // After the xsi:type text on DTC-VALUES, the attribute closes into state 5, which
                // then waits for the first DTC-VALUE element.
                case  4 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 5;
                        return ;
                    }
                    break;
                case  1 :
                    state = 7;
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text follows the same states. Any RuntimeException raised while routing the text is
         * passed, together with the text, to handleUnexpectedTextException instead of escaping.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                switch (state) {
                    case  11 :
                        _ALLVALUE = ((ALLVALUEImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, value));
                        return;
                    case  2 :
                        if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                    case  7 :
                        revertToParentFromText(value);
                        return;
                    case  8 :
                        if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        _ALLVALUE = ((ALLVALUEImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class), 12, value));
                        return;
                    case  0 :
                        if ((attIdx = context.getAttribute("", ""))>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                    // The xsi:type value on ALL-VALUE is read and dropped; only the state
                    // advances.
                    case  9 :
                        state = 10;
                        return;
                    // Same for the xsi:type value on DTC-VALUES: the value is not stored.
                    case  3 :
                        state = 4;
                        return;
                    // Text right after the base content ends this structure, and the text is
                    // passed on to the parent.
                    case  1 :
                        state = 7;
                        revertToParentFromText(value);
                        return;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
