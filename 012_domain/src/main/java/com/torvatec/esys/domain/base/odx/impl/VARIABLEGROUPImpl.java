/*
 * Maps one VARIABLEGROUP XML element to and from Java fields: an ID and an optional OID attribute,
 * a required SHORT-NAME element, and optional LONG-NAME and DESC child elements. Writing goes
 * through serializeAttributes for the two attributes and serializeBody for the three elements.
 * Reading goes through the inner Unmarshaller, an integer state machine that the unmarshalling
 * context drives with enter/leave element, enter/leave attribute and text events. The Unmarshaller
 * writes straight into the enclosing instance's fields. LONG-NAME and DESC content is handed to
 * spawned TEXTImpl and DESCRIPTIONImpl handlers. Serialization emits the elements in the same
 * order that the state machine accepts them.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.VARIABLEGROUP;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.marshaller.IdentifiableObject;

/**
 * Implementation of <CODE>VARIABLEGROUP</CODE> that is responsible for unmarshalling.
 */
public class VARIABLEGROUPImpl
    implements VARIABLEGROUP, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{


    /**
     * Text content of the SHORT-NAME element, stored by eatText3 exactly as received.
     * serializeBody writes the element even when this is null, so the value is expected to be
     * present.
     */
    protected java.lang.String _SHORTNAME;
    /**
     * Identifier attribute value. eatText2 collapses whitespace and registers it in the context's
     * id table before storing it. serializeAttributes always writes it, and ____jaxb____getId
     * exposes it for identity lookup.
     */
    protected java.lang.String _ID;
    /**
     * Optional attribute value, stored uncollapsed by eatText1. serializeAttributes omits the
     * attribute when this is null.
     */
    protected java.lang.String _OID;
    /**
     * Optional LONG-NAME child. When it is null, serializeBody writes no LONG-NAME element. When
     * reading, it is filled by a spawned TEXTImpl handler.
     */
    protected com.torvatec.esys.domain.base.odx.TEXT _LONGNAME;
    /**
     * Optional DESC child. When it is null, serializeBody writes no DESC element. When reading, it
     * is filled by a spawned DESCRIPTIONImpl handler.
     */
    protected com.torvatec.esys.domain.base.odx.DESCRIPTION _DESC;

    /**
     * The JAXB version this class was generated into.
     */
    public static final java.lang.Class version = com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class;

    /**
     * Gets the primary interface implemented by this class.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        // Returns the same interface class as getPrimaryInterface.
        return com.torvatec.esys.domain.base.odx.VARIABLEGROUP.class;
    }

    public java.lang.String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Setters store the reference as given, with no checks; a null here only takes effect at
     * serialization time.
     */
    public void setSHORTNAME(java.lang.String value) {
        _SHORTNAME = value;
    }

    public java.lang.String getID() {
        return _ID;
    }

    public void setID(java.lang.String value) {
        _ID = value;
    }

    public java.lang.String getOID() {
        return _OID;
    }

    public void setOID(java.lang.String value) {
        _OID = value;
    }

    public com.torvatec.esys.domain.base.odx.TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Holds any TEXT implementation. Serialization casts it to JAXBObject, so the value must also
     * implement that interface.
     */
    public void setLONGNAME(com.torvatec.esys.domain.base.odx.TEXT value) {
        _LONGNAME = value;
    }

    public com.torvatec.esys.domain.base.odx.DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * As with setLONGNAME, serialization later casts this value to JAXBObject.
     */
    public void setDESC(com.torvatec.esys.domain.base.odx.DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call builds a fresh state machine whose owner is this instance, so parsed values land
     * in this object's fields rather than in a new one.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new VARIABLEGROUPImpl.Unmarshaller(context);
    }

    /**
     * Writes child elements in the order SHORT-NAME, LONG-NAME, DESC. The Unmarshaller accepts
     * only this order (states 6, 9, 12), so changing one side without the other breaks
     * round-tripping.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // SHORT-NAME has no null guard, unlike the two optional elements. It carries no attributes
        // and no namespace declarations, so both phases are closed right away, before its text.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A failure while converting the value is routed to the Util handler instead of
            // propagating, so the element is still closed below.
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Each child element follows the serializer's phase order: start the element, then let the
        // child declare namespaces, close declarations, let the child write attributes, close
        // attributes, write the child body, and end the element. Skipping or reordering a phase
        // call would desynchronise the serializer.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                // Namespace phase: the child object contributes whatever declarations its own
                // content needs before endNamespaceDecls closes that phase.
                context.childAsURIs(((com.sun.xml.bind.JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject)_LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closes the namespace phase for LONG-NAME; after this, only attributes may be added.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                // Attribute phase: the TEXT child writes its own attributes onto the LONG-NAME
                // start tag.
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject)_LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Ends the attribute phase so the child body can be written as element content.
            context.endAttributes();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                // Body phase: the TEXT child writes its content inside LONG-NAME.
                context.childAsBody(((com.sun.xml.bind.JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject)_LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC uses the same three-phase child protocol as LONG-NAME, with the DESCRIPTION type in
        // place of TEXT.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject)_DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // Closes the namespace phase for DESC before the child writes its attributes.
            context.endNamespaceDecls();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject)_DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // Ends the attribute phase so the DESCRIPTION child can write its body.
            context.endAttributes();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject)_DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the identifier attribute unconditionally and the second attribute only when _OID is
     * non-null. The order matches the Unmarshaller, which reads the ID in state 0 before the other
     * attribute in state 3.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startAttribute("", "");
        try {
            // The ID is passed through context.onID together with this object, and the returned
            // string is what gets written, not _ID directly.
            context.text(context.onID(this, _ID), "");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                // _OID is written as stored, with no whitespace processing, mirroring eatText1.
                context.text(_OID, "");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * This type declares no namespaces of its own; child objects declare theirs from serializeBody
     * through childAsURIs.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Identity accessor used through IdentifiableObject; it returns the same field as getID.
     */
    public java.lang.String ____jaxb____getId() {
        return _ID;
    }

    public java.lang.Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odx.VARIABLEGROUP.class;
    }

    /**
     * Grammar shared by every instance. It is built on the first createRawValidator call and
     * reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns a new validator declaration on each call, but deserializes the schema fragment only
     * once, because later calls find schemaFragment already set.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Unmarshals the content of a VARIABLEGROUP as a state machine driven by SAX events.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes the context and a fixed string to the base handler; the starting value of state
         * comes from that base class.
         */
        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "----------------------");
        }

        /**
         * Lets a caller begin at a chosen state instead of the base start. For example, startState
         * 6 skips both attribute steps and expects SHORT-NAME next.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Gives the base handler the enclosing VARIABLEGROUPImpl, the object every field
         * assignment in this state machine writes into.
         */
        public java.lang.Object owner() {
            return com.torvatec.esys.domain.base.odx.impl.VARIABLEGROUPImpl.this;
        }

        /**
         * State map: 0 reads the ID, 3 the optional OID, 6 to 8 handle SHORT-NAME, 9 to 11 the
         * optional LONG-NAME, 12 to 14 the optional DESC, and 15 hands control back to the parent.
         * The loop lets a state change its state and re-dispatch the same event with continue. Any
         * break falls through to the base handler. Name checks use ==, so they match only when the
         * incoming strings are the same instances as the literals.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int ___attIdx;
            java.lang.String v;
            while (true) {
                switch (state) {
                    // Attributes of the element are looked up in the context rather than waited
                    // for as events. If one is found, eatText2 stores it as the ID and the same
                    // event is re-run in state 3.
                    case  0 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            v = context.eatAttribute(___attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // The second attribute is optional. Whether or not it is found, the machine
                    // moves to 6 and re-dispatches, so the element event is then checked against
                    // SHORT-NAME.
                    case  3 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            v = context.eatAttribute(___attIdx);
                            eatText1(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // SHORT-NAME is required. Any other element here falls to the base handler
                    // instead of advancing.
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // Its attributes are pushed so that leaveElement state 8 can pop them.
                            // Each push must be matched by one pop, or later attribute lookups
                            // would see the wrong set.
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        break;
                    // LONG-NAME is optional. If another element arrives, the machine moves to 12
                    // and tests the same event against DESC.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return;
                        }
                        state = 12;
                        continue;
                    // Inside LONG-NAME: a matching attribute is consumed and the event is re-sent
                    // to whatever handler the context now has as current.
                    case  10 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        // An xsi:type attribute on LONG-NAME is consumed the same way;
                        // enterAttribute then routes it through states 19, 20 and 21.
                        ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // DESC is optional. If another element arrives, state 15 returns the event to
                    // the parent handler.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            // Unlike SHORT-NAME and LONG-NAME, DESC attributes are pushed with
                            // false; leaveElement state 14 pops them.
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return;
                        }
                        state = 15;
                        continue;
                    // Inside DESC, with no attribute to consume: a DESCRIPTIONImpl child handler
                    // is spawned, stored in _DESC, and set to resume this machine at 14. Every
                    // branch returns, so control never falls into case 15.
                    case  13 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (___attIdx >= 0) {
                                    context.consumeAttribute(___attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                } else {
                                    _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                    return;
                                }
                            }
                        }
                    // All content of this element is done. The event belongs to the parent, so it
                    // is reverted to the parent handler together with this element's result.
                    case  15 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // Reached after an xsi:type attribute on DESC has been read and closed (states
                    // 16 to 18). Both remaining branches spawn the same DESCRIPTIONImpl child.
                    case  18 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                        }
                    // Reached after an xsi:type attribute on LONG-NAME (states 19 to 21). Only a
                    // pending attribute is handled here; anything else goes to the base handler.
                    case  21 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Every state that cannot accept this element ends here, leaving the decision to
                // the base handler.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Stores the second attribute's text verbatim; no whitespace is trimmed or collapsed.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _OID = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before registering the ID, so for example " a  b " is stored and
         * registered as "a b". The value returned by addToIdTable is what gets kept.
         */
        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _ID = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Closing tags are matched in states 8 (SHORT-NAME), 11 (LONG-NAME) and 14 (DESC), each
         * popping the attributes pushed when the element opened. States 0 and 3 still drain
         * pending attributes first, in case the element closes before any other event.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int ___attIdx;
            java.lang.String v;
            while (true) {
                switch (state) {
                    case  0 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            v = context.eatAttribute(___attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  3 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            v = context.eatAttribute(___attIdx);
                            eatText1(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // Only the SHORT-NAME end tag is accepted after its text; the pop balances the
                    // push made in enterElement state 6.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    // An end tag here means neither optional element appeared. For example, the
                    // parent closes right after SHORT-NAME: 9 goes to 12, then 15, then
                    // revertToParentFromLeaveElement.
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // End of LONG-NAME, reached after the TEXTImpl child returns control in state
                    // 11.
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    // An end tag inside DESC with no attribute to handle still spawns a
                    // DESCRIPTIONImpl, so an empty DESC produces an object rather than leaving
                    // _DESC unset.
                    case  13 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        }
                    // End of DESC after its child finishes; the pop balances the push made in
                    // enterElement state 12.
                    case  14 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return;
                        }
                        break;
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    // After an xsi:type on DESC, an end tag spawns the DESCRIPTIONImpl child, so
                    // even an empty typed DESC sets _DESC.
                    case  18 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  21 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Used when attributes arrive as events. States 0 and 3 move to 1 and 4, where handleText
         * receives the value, and leaveAttribute then moves on from 2 and 5.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                    case  3 :
                        // If the second attribute's name does not match, it is absent. The machine
                        // moves to 6 and re-dispatches, which then falls to the base handler,
                        // since 6 has no attribute case.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        // An attribute of LONG-NAME that matches is handed to a new TEXTImpl,
                        // which returns control at 11.
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return;
                        }
                        // xsi:type on LONG-NAME enters 19. handleText then goes to 20 without
                        // storing the type value, and leaveAttribute goes to 21.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    // For DESC, any attribute other than xsi:type starts the DESCRIPTIONImpl
                    // child, so the child receives its own attributes.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        }
                        // xsi:type on DESC enters 16. Trace: text goes to 17 with the value
                        // dropped, leave goes to 18, and the next event spawns DESCRIPTIONImpl and
                        // returns at 14.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  18 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  21 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Closes attribute events: 2 to 3 after the ID value, 5 to 6 after the second attribute,
         * 17 to 18 and 20 to 21 after an xsi:type value. States 10, 13, 18 and 21 forward to the
         * current handler when an attribute is still pending.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int ___attIdx;
            java.lang.String v;
            while (true) {
                switch (state) {
                    case  0 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            v = context.eatAttribute(___attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // Ends the ID attribute event. The next state, 3, then looks for the second
                    // attribute.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            v = context.eatAttribute(___attIdx);
                            eatText1(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // Ends the second attribute event. The machine now expects the SHORT-NAME
                    // element in state 6.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            // A leaveAttribute inside DESC with nothing pending also spawns the
                            // DESCRIPTIONImpl child, which resumes this machine at 14.
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        }
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    // Closes the xsi:type attribute on DESC. State 18 then starts the
                    // DESCRIPTIONImpl child on the next event.
                    case  17 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 18;
                            return;
                        }
                        break;
                    case  18 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  20 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 21;
                            return;
                        }
                        break;
                    case  21 :
                        ___attIdx = context.getAttribute("", "");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Text is stored only in states 1 (ID), 4 (second attribute) and 7 (SHORT-NAME content).
         * States 10, 13, 18 and 21 start or forward to a child handler. In states 16 and 19 the
         * xsi:type value is read and discarded. Text in states without a case, and in state 0 with
         * no pending attribute, is silently ignored.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int ___attIdx;
                java.lang.String v;
                while (true) {
                    switch (state) {
                        case  0 :
                            ___attIdx = context.getAttribute("", "");
                            if (___attIdx >= 0) {
                                v = context.eatAttribute(___attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            return;
                        case  1 :
                            // Same path as the attribute lookup in state 0: the value is collapsed
                            // and registered as the ID.
                            eatText2(value);
                            state = 2;
                            return;
                        case  3 :
                            ___attIdx = context.getAttribute("", "");
                            if (___attIdx >= 0) {
                                v = context.eatAttribute(___attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return;
                        case  7 :
                            // Content of SHORT-NAME. Moving to 8 means only the SHORT-NAME end tag
                            // is accepted next.
                            eatText3(value);
                            state = 8;
                            return;
                        case  9 :
                            state = 12;
                            continue;
                        case  10 :
                            ___attIdx = context.getAttribute("", "");
                            if (___attIdx >= 0) {
                                context.consumeAttribute(___attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // Text directly inside LONG-NAME creates the TEXTImpl child from that
                            // text, and control comes back at 11.
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return;
                        case  12 :
                            state = 15;
                            continue;
                        case  13 :
                            ___attIdx = context.getAttribute("", "");
                            if (___attIdx >= 0) {
                                context.consumeAttribute(___attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (___attIdx >= 0) {
                                    context.consumeAttribute(___attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                                    return;
                                }
                            }
                        case  15 :
                            revertToParentFromText(value);
                            return;
                        // The xsi:type value for DESC is not stored or checked. The state only
                        // advances so that leaveAttribute can match it in 17.
                        case  16 :
                            state = 17;
                            return;
                        case  18 :
                            ___attIdx = context.getAttribute("", "");
                            if (___attIdx >= 0) {
                                context.consumeAttribute(___attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return;
                        // Likewise, the xsi:type value for LONG-NAME is dropped; 20 waits for that
                        // attribute to close.
                        case  19 :
                            state = 20;
                            return;
                        case  21 :
                            ___attIdx = context.getAttribute("", "");
                            if (___attIdx >= 0) {
                                context.consumeAttribute(___attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return;
                        default:
                            return;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // Any RuntimeException raised from any state while handling text is reported
                // through the base handler, with the offending text, instead of escaping this
                // method.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME text exactly as received, keeping surrounding whitespace, unlike the
         * ID path in eatText2.
         */
        private void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
