/*
 * LENGTHKEYImpl holds the data-object reference of a positionable parameter, either as a
 * short-name reference or as an ODX link, together with an ID string, and moves that data between
 * objects and XML. serializeBody writes the parent's content first and then one reference element
 * chosen by which field is set. serializeAttributes writes the ID through the serializer's ID
 * handling before the parent's attributes. The inner Unmarshaller is a numbered state machine
 * driven by SAX-style callbacks: it stores the ID, passes parent attributes and elements to the
 * parent class's handler, and spawns child objects for the reference. createRawValidator builds a
 * verifier from one grammar stored in a static field and shared by all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.LENGTHKEY;

/**
 * Java content class for the LENGTH-KEY element declaration.
 * <p>The parameter refers to its DOP either by short name (DOP-SNREF) or by an ODX link;
 * only one of the two references is written when serializing.
 */
public class LENGTHKEYImpl extends com.torvatec.esys.domain.base.odx.impl.POSITIONABLEPARAMImpl implements com.torvatec.esys.domain.base.odx.LENGTHKEY, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.sun.xml.bind.marshaller.IdentifiableObject, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Short-name form of the reference. The unmarshaller fills it in states 5 or 8 by spawning an
     * SNREFImpl child. serializeBody writes it only while _DOPREF is null.
     */
    protected com.torvatec.esys.domain.base.odx.SNREF _DOPSNREF;
    /**
     * Link form of the reference. The unmarshaller assigns an ODXLINKImpl child when a DOCREF,
     * DOCTYPE or ID-REF attribute is seen in state 11 or 15. serializeBody writes it only while
     * _DOPSNREF is null.
     */
    protected com.torvatec.esys.domain.base.odx.ODXLINK _DOPREF;
    /**
     * During unmarshalling this is set only through eatText1, after whitespace is collapsed and
     * the value is entered in the context's ID table. It is also returned by ____jaxb____getId, so
     * the same string is used to identify this object.
     */
    protected java.lang.String _ID;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (LENGTHKEY.class);
    }

    public com.torvatec.esys.domain.base.odx.SNREF getDOPSNREF() {
        return _DOPSNREF;
    }

    /**
     * Accepts any value, null included, with no check against _DOPREF. If both references are left
     * non-null, serializeBody writes neither element.
     */
    public void setDOPSNREF(com.torvatec.esys.domain.base.odx.SNREF value) {
        _DOPSNREF = value;
    }

    public com.torvatec.esys.domain.base.odx.ODXLINK getDOPREF() {
        return _DOPREF;
    }

    /**
     * No check against _DOPSNREF is made here either. Setting a link while a short-name reference
     * is still set stops both from being serialized, so clear the other field when switching
     * forms.
     */
    public void setDOPREF(com.torvatec.esys.domain.base.odx.ODXLINK value) {
        _DOPREF = value;
    }

    public java.lang.String getID() {
        return _ID;
    }

    /**
     * A value set here goes straight into the field and skips the ID-table registration that
     * unmarshalling does in eatText1. It is passed through context.onID only when attributes are
     * serialized.
     */
    public void setID(java.lang.String value) {
        _ID = value;
    }

    /**
     * The handler is an inner-class instance bound to this object, so every value it parses is
     * written into this object's fields, not into a new object.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new LENGTHKEYImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The parent's content is emitted before the reference element, so the output keeps the
        // parent's elements ahead of the reference.
        super.serializeBody(context);
        // Link branch: taken only when the short-name reference is absent and a link is present.
        // Both null, or both non-null, fall through to the second test, which also fails for the
        // both-non-null case, so nothing is written.
        if ((_DOPSNREF == null)&&(_DOPREF!= null)) {
            // Each child is written in three passes in a fixed order: namespace URIs, then
            // attributes, then body. The end calls between passes tell the serializer that the
            // earlier phase is complete, so moving a call out of this order breaks the element.
            context.startElement("", "");
            if (_DOPREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                // The link object contributes any namespace declarations it needs before the
                // namespace phase is closed.
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DOPREF), "DOPREF");
            } else {
                if (_DOPREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DOPREF), "DOPREF");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DOPREF", _DOPREF);
                }
            }
            // Namespace declarations for the element must all be made before this point. The
            // attribute pass comes next.
            context.endNamespaceDecls();
            if (_DOPREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                // The link writes its own attributes onto the element that was just opened.
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DOPREF), "DOPREF");
            } else {
                if (_DOPREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ODXLINK"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DOPREF), "DOPREF");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DOPREF", _DOPREF);
                }
            }
            // Closes the attribute phase, which ends the start tag, so no attribute may be added
            // after this call.
            context.endAttributes();
            if (_DOPREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                // The link's content goes inside the element, after the start tag has been
                // completed.
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _DOPREF), "DOPREF");
            } else {
                if (_DOPREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _DOPREF), "DOPREF");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DOPREF", _DOPREF);
                }
            }
            // Closes the element opened for the link and ends this branch.
            context.endElement();
        } else {
            // Short-name branch: the mirror of the link branch, taken only when the link is
            // absent. It writes a DOP-SNREF element in no namespace.
            if ((_DOPSNREF!= null)&&(_DOPREF == null)) {
                context.startElement("", "DOP-SNREF");
                if (_DOPSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF) {
                    // As in the link branch, the child's namespace URIs are written before
                    // endNamespaceDecls.
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DOPSNREF), "DOPSNREF");
                } else {
                    if (_DOPSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DOPSNREF), "DOPSNREF");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DOPSNREF", _DOPSNREF);
                    }
                }
                // Ends the namespace phase of DOP-SNREF before the SNREF object writes its
                // attributes.
                context.endNamespaceDecls();
                if (_DOPSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF) {
                    // The SNREF object writes its attributes onto DOP-SNREF.
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DOPSNREF), "DOPSNREF");
                } else {
                    if (_DOPSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "SNREF"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DOPSNREF), "DOPSNREF");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DOPSNREF", _DOPSNREF);
                    }
                }
                // Completes the DOP-SNREF start tag. Body output follows.
                context.endAttributes();
                if (_DOPSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF) {
                    // The SNREF object writes its body inside DOP-SNREF.
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _DOPSNREF), "DOPSNREF");
                } else {
                    if (_DOPSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF) {
                        context.childAsBody(((com.sun.xml.bind.JAXBObject) _DOPSNREF), "DOPSNREF");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DOPSNREF", _DOPSNREF);
                    }
                }
                // Closes DOP-SNREF.
                context.endElement();
            }
        }
    }

    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The ID attribute of this element is written before the parent's attributes. This matches
        // the unmarshaller, which reads it in states 0 to 2 before handing attributes to the
        // parent handler in state 3.
        context.startAttribute("", "");
        try {
            // context.onID receives this object and the raw ID, and its result is the text
            // printed. This lets the serializer act on the ID before output instead of printing
            // the field as it stands.
            context.text(context.onID(this, _ID), "");
        } catch (java.lang.Exception e) {
            // A failure while producing the ID text is reported through the runtime's
            // print-conversion handler and is not rethrown here. Serialization continues to
            // endAttribute.
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        // Runs whether or not conversion failed, so the attribute opened above is always closed
        // before the parent adds its own.
        context.endAttribute();
        // The parent's attributes follow this element's ID.
        super.serializeAttributes(context);
    }

    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // This class declares no namespace URIs of its own. The parent's are the only ones
        // emitted.
        super.serializeURIs(context);
    }

    /**
     * Supplies the identifier for the IdentifiableObject contract. It reads the same _ID field
     * that eatText1 fills and setID overwrites.
     */
    public java.lang.String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports LENGTHKEY as the interface this object is bound to.
     */
    public java.lang.Class getPrimaryInterface() {
        return (LENGTHKEY.class);
    }

    /**
     * The grammar is deserialized only on the first call, when the static field is still null.
     * Later calls reuse it and wrap it in a new REDocumentDeclaration each time, so every
     * validator gets its own declaration object over the shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Static and lazily filled: null until the first createRawValidator call, then shared by all
     * instances of this class.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Non-static inner class, so it writes straight into the enclosing LENGTHKEYImpl. States 0 to
     * 2 read the ID attribute. State 3 hands parent attributes and elements to the parent handler,
     * which returns at state 4. State 4 picks the reference form: states 5 to 9 cover DOP-SNREF
     * and states 11 to 15 cover the link. State 10 is final and passes every event back to the
     * parent handler.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * this(context) runs the normal base setup first, and only then is state overwritten. This
         * lets a handler start partway through the machine instead of at the beginning.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        /**
         * Returns the enclosing object, the one that receives every value this handler parses.
         */
        public java.lang.Object owner() {
            return (LENGTHKEYImpl.this);
        }

        /**
         * The labelled loop lets a case change state and re-dispatch the same event. Case 0 relies
         * on this: after reading the ID from the pushed attributes it moves to 3 and runs case 3
         * on the same element. An event that no case handles ends up at the base class's
         * enterElement.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // Looks for the ID attribute among the attributes pushed for this element.
                        // A negative index means it is absent, and the event drops to the base
                        // handler.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            // eatAttribute takes the value out of the pending attributes, so the
                            // attribute is not seen again when case 3 runs.
                            final java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  3 :
                        // If a parent attribute is still pending, it is consumed and the same
                        // element event is resent to whichever handler is then current. This way
                        // the parent's attributes are processed before its elements.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        // SHORT-NAME starts the parent's content. An inner Unmarshaller of
                        // POSITIONABLEPARAMImpl is created on this same object, reached through
                        // the cast, and it returns control at state 4. Using this class's
                        // constructor here would restart this machine instead.
                        if ("SHORT-NAME" == ___local && "" == ___uri) {
                            spawnHandlerFromEnterElement((((com.torvatec.esys.domain.base.odx.impl.POSITIONABLEPARAMImpl) LENGTHKEYImpl.this).new Unmarshaller(context)), 4, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  4 :
                        // The first element test opens the link form. Its attributes are pushed
                        // without a text flag so that states 11 to 15 can read DOCREF, DOCTYPE,
                        // ID-REF and xsi:type from them.
                        if ("" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return;
                        }
                        // DOP-SNREF opens the short-name form. Its attributes are pushed so that
                        // states 5 to 8 can find SHORT-NAME and an optional xsi:type.
                        if ("DOP-SNREF" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return;
                        }
                        break;
                    case  5 :
                        // A still-pending SHORT-NAME attribute is consumed first, and the event
                        // then goes to the current handler. The xsi:type test below is reached
                        // only when SHORT-NAME is absent.
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  8 :
                        // State 8 is reached after an xsi:type attribute on DOP-SNREF has been
                        // read, so only SHORT-NAME is left to consume.
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  10 :
                        // This handler is finished. Any further element goes back to the parent
                        // handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  11 :
                        // Inside the link element, pending link attributes are consumed one kind
                        // at a time, in the order DOCREF, DOCTYPE, ID-REF, xsi:type.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  15 :
                        // State 15 follows a consumed xsi:type, so only the three link attributes
                        // remain possible.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Reached by every unmatched case through break.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * The raw text is whitespace-collapsed before use: leading and trailing whitespace is
         * dropped and inner runs become one space, so "  K  1 " becomes "K 1". It is then entered
         * in the context's ID table, and the returned value is stored in _ID.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                com.torvatec.esys.domain.base.odx.impl.LENGTHKEYImpl.this._ID = (((java.lang.String) context .addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value) )) );
            } catch (java.lang.Exception e) {
                // Parse or registration failures go to the base class's conversion handler instead
                // of propagating from here.
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement for end tags. Cases 9 and 12 close the reference element, and
         * states with pending attributes consume them and forward the end tag to the current
         * handler.
         */
        public void leaveElement(java.lang.String __uri, java.lang.String __local, java.lang.String __qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // Case 0 behaves as in enterElement, so an ID attribute is read even when
                        // the first event after the push is an end tag.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  3 :
                        // Parent attributes still pending at an end tag are consumed and the end
                        // tag is then forwarded, as in enterElement.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        break;
                    case  5 :
                        // Covers the end tag of DOP-SNREF when SHORT-NAME or xsi:type has not been
                        // consumed yet.
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        break;
                    case  8 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        break;
                    case  9 :
                        // State 9 is where the SNREF child returns. The end of DOP-SNREF pops the
                        // attributes pushed on entry and finishes the machine. Trace: DOP-SNREF
                        // moves 4 to 5, the SHORT-NAME attribute spawns the child with return
                        // state 9, and this end tag moves 9 to 10.
                        if ("DOP-SNREF" == __local && "" == __uri) {
                            context.popAttributes();
                            state = 10;
                            return;
                        }
                        break;
                    case  10 :
                        // After the reference element has closed, the end of the enclosing element
                        // is passed back to the parent handler.
                        revertToParentFromLeaveElement(__uri, __local, __qname);
                        return;
                    case  11 :
                        // Same attribute draining as in enterElement case 11, here triggered by
                        // the link element's end tag.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        break;
                    case  12 :
                        // The link child returns at state 12. The end of the link element pops the
                        // attributes pushed in state 4 and moves to the final state, balancing
                        // that push.
                        if ("" == __local && "" == __uri) {
                            context.popAttributes();
                            state = 10;
                            return;
                        }
                        break;
                    case  15 :
                        // Link attributes that remain after xsi:type are consumed when the end tag
                        // arrives.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveElement(__uri, __local, __qname);
                return;
            }
        }

        /**
         * Attribute starts choose between spawning a child object and advancing the state. Unlike
         * the other callbacks there is no re-dispatch loop, and unmatched events go to the base
         * enterAttribute.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  15 :
                    // Any one of the three link attributes creates the ODXLINKImpl child, assigns
                    // it to _DOPREF, and resumes this handler at state 12. Whichever attribute
                    // comes first triggers the spawn.
                    if ("DOCREF" == ___local && "" == ___uri) {
                        _DOPREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                        return;
                    }
                    if ("DOCTYPE" == ___local && "" == ___uri) {
                        _DOPREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                        return;
                    }
                    if ("ID-REF" == ___local && "" == ___uri) {
                        _DOPREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                        return;
                    }
                    break;
                case  0 :
                    // Start of the ID attribute. Its value arrives through handleText in state 1.
                    if ("" == ___local && "" == ___uri) {
                        state = 1;
                        return;
                    }
                    break;
                case  3 :
                    if ("" == ___local && "" == ___uri) {
                        // A parent attribute starts a parent-class handler on this object that
                        // returns at state 4, the same return state used for the SHORT-NAME
                        // element.
                        spawnHandlerFromEnterAttribute((((com.torvatec.esys.domain.base.odx.impl.POSITIONABLEPARAMImpl) LENGTHKEYImpl.this).new Unmarshaller(context)), 4, ___uri, ___local, ___qname);
                        return;
                    }
                    if ("SEMANTIC" == ___local && "" == ___uri) {
                        spawnHandlerFromEnterAttribute((((com.torvatec.esys.domain.base.odx.impl.POSITIONABLEPARAMImpl) LENGTHKEYImpl.this).new Unmarshaller(context)), 4, ___uri, ___local, ___qname);
                        return;
                    }
                    break;
                case  5 :
                    // xsi:type on DOP-SNREF moves through 6 and 7 to 8. Its text is not stored
                    // anywhere.
                    if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri && "type" == ___local) {
                        state = 6;
                        return;
                    }
                    if ("SHORT-NAME" == ___local && "" == ___uri) {
                        // SHORT-NAME creates the SNREFImpl child that reads the attribute. The
                        // child becomes _DOPSNREF, and control returns at state 9.
                        _DOPSNREF = ((com.torvatec.esys.domain.base.odx.impl.SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 9, ___uri, ___local, ___qname));
                        return;
                    }
                    break;
                case  8 :
                    if ("SHORT-NAME" == ___local && "" == ___uri) {
                        _DOPSNREF = ((com.torvatec.esys.domain.base.odx.impl.SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 9, ___uri, ___local, ___qname));
                        return;
                    }
                    break;
                case  10 :
                    // In the final state, attribute events go back to the parent handler.
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                case  11 :
                    if ("DOCREF" == ___local && "" == ___uri) {
                        _DOPREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                        return;
                    }
                    if ("DOCTYPE" == ___local && "" == ___uri) {
                        _DOPREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                        return;
                    }
                    if ("ID-REF" == ___local && "" == ___uri) {
                        _DOPREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                        return;
                    }
                    // xsi:type on the link element moves through 13 and 14 to 15, where only the
                    // three link attributes are still expected.
                    if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri && "type" == ___local) {
                        state = 13;
                        return;
                    }
                    break;
            }
            // Only cases that do not return reach this call.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Attribute ends finish the ID attribute (2 to 3) and the two xsi:type attributes (7 to 8
         * and 14 to 15). Pending attributes are drained as in the element callbacks.
         */
        public void leaveAttribute(java.lang.String __uri, java.lang.String __local, java.lang.String __qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // Re-dispatch as in enterElement: an ID found here is stored and case 3
                        // then runs on the same attribute end.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  2 :
                        // End of the ID attribute. The machine moves on to parent attributes and
                        // elements.
                        if ("" == __local && "" == __uri) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        break;
                    case  5 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        break;
                    case  7 :
                        // End of xsi:type on DOP-SNREF. Only SHORT-NAME is expected now.
                        if ("type" == __local && "http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                            state = 8;
                            return;
                        }
                        break;
                    case  8 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        break;
                    case  10 :
                        // Attribute ends after completion are passed back to the parent handler.
                        revertToParentFromLeaveAttribute(__uri, __local, __qname);
                        return;
                    case  11 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        break;
                    case  14 :
                        // End of xsi:type on the link element. DOCREF, DOCTYPE or ID-REF is
                        // expected next.
                        if ("type" == __local && "http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                            state = 15;
                            return;
                        }
                        break;
                    case  15 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveAttribute(__uri, __local, __qname);
                return;
            }
        }

        /**
         * Unlike the other callbacks, text in an unmatched state returns without reaching the base
         * class, so it is dropped. Text in states 4 or 9, for example, has no effect.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            // If the ID is still among the pending attributes, it is read from
                            // there and the text is then re-dispatched in state 3.
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final java.lang.String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue outer;
                            }
                            return;
                        case  1 :
                            // Text received during the ID attribute is the ID value. It is stored
                            // through eatText1, and the attribute end is then expected in state 2.
                            eatText1(value);
                            state = 2;
                            return;
                        case  3 :
                            // Text arriving while parent attributes are pending is sent to the
                            // current handler after the attribute has been consumed.
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "SEMANTIC");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  5 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  6 :
                            // The xsi:type text on DOP-SNREF only advances the state. The type
                            // name is neither checked nor kept.
                            state = 7;
                            return;
                        case  8 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  10 :
                            // Text after completion goes back to the parent handler.
                            revertToParentFromText(value);
                            return;
                        case  11 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  13 :
                            // As in state 6, the xsi:type text on the link element is skipped.
                            state = 14;
                            return;
                        case  15 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // Runtime exceptions thrown while handling text, including those from child
                // handlers reached through getCurrentHandler, are reported together with the
                // offending text instead of escaping the callback.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
