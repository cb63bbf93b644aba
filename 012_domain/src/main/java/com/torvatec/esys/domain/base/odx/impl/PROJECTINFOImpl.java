/*
 * Stores project information made of an ECU family description and a modification letter, both
 * optional strings, plus a company data link and a project idents object, and converts it to and
 * from XML. serializeBody writes the parts in a fixed order: ECU-FAMILY-DESC, MODIFICATION-LETTER,
 * COMPANY-DATA-REF, PROJECT-IDENTS. It skips the two strings when they are null. Reading uses the
 * inner Unmarshaller, a numbered-state machine that createUnmarshaller binds to this instance. It
 * takes element, attribute and text events in that same order, stores the strings directly, and
 * hands the link and the idents to spawned ODXLINKImpl and PROJECTIDENTSImpl children.
 * createRawValidator supplies a grammar for the MSV verifier, shared by every instance.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.PROJECTINFO;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;

/**
 * Content class for <code>PROJECTINFO</code>, holding the ECU family description,
 * the modification letter, the company data reference and the project idents.
 */
public class PROJECTINFOImpl implements PROJECTINFO, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Null until it is set or until a MODIFICATION-LETTER element is read. While it is null,
     * serializeBody writes no MODIFICATION-LETTER element at all.
     */
    protected java.lang.String _MODIFICATIONLETTER;
    /**
     * During unmarshalling this is filled by an ODXLINKImpl child, spawned when COMPANY-DATA-REF
     * carries a DOCREF, DOCTYPE or ID-REF attribute. serializeBody always writes COMPANY-DATA-REF,
     * so a null here ends in Util.handleTypeMismatchError instead of link data.
     */
    protected com.torvatec.esys.domain.base.odx.ODXLINK _COMPANYDATAREF;
    /**
     * Null until it is set or until an ECU-FAMILY-DESC element is read. While it is null,
     * serializeBody leaves that element out.
     */
    protected java.lang.String _ECUFAMILYDESC;
    /**
     * Built by a PROJECTIDENTSImpl child that the unmarshaller spawns at the first PROJECT-IDENT
     * inside PROJECT-IDENTS. As with the company link, serializeBody always writes this element
     * and sends a null to Util.handleTypeMismatchError.
     */
    protected com.torvatec.esys.domain.base.odx.PROJECTIDENTS _PROJECTIDENTS;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Gets the value for <code>MODIFICATIONLETTER</code> element.
     */
    public java.lang.String getMODIFICATIONLETTER() {
        // Returns null when the element was missing from the parsed input or was never set.
        return this._MODIFICATIONLETTER;
    }

    /**
     * Sets the value for <code>MODIFICATIONLETTER</code> element.
     */
    public void setMODIFICATIONLETTER(java.lang.String value) {
        // No check is made. Null is accepted and removes the element from serialized output.
        this._MODIFICATIONLETTER = value;
    }

    /**
     * Gets the value for <code>COMPANYDATAREF</code> element.
     */
    public com.torvatec.esys.domain.base.odx.ODXLINK getCOMPANYDATAREF() {
        return this._COMPANYDATAREF;
    }

    /**
     * Sets the value for <code>COMPANYDATAREF</code> element.
     */
    public void setCOMPANYDATAREF(com.torvatec.esys.domain.base.odx.ODXLINK value) {
        // Null is accepted here without complaint. The check happens only at serialization time,
        // where a null leads to Util.handleTypeMismatchError for each of the three write passes.
        this._COMPANYDATAREF = value;
    }

    /**
     * Gets the value for <code>ECUFAMILYDESC</code> element.
     */
    public java.lang.String getECUFAMILYDESC() {
        return this._ECUFAMILYDESC;
    }

    /**
     * Sets the value for <code>ECUFAMILYDESC</code> element.
     */
    public void setECUFAMILYDESC(java.lang.String value) {
        this._ECUFAMILYDESC = value;
    }

    /**
     * Gets the value for <code>PROJECTIDENTS</code> element.
     */
    public com.torvatec.esys.domain.base.odx.PROJECTIDENTS getPROJECTIDENTS() {
        return this._PROJECTIDENTS;
    }

    /**
     * Sets the value for <code>PROJECTIDENTS</code> element.
     */
    public void setPROJECTIDENTS(com.torvatec.esys.domain.base.odx.PROJECTIDENTS value) {
        // Null is accepted here, but serializeBody will then report a type mismatch for
        // PROJECT-IDENTS.
        this._PROJECTIDENTS = value;
    }

    /**
     * Each call creates a fresh handler that starts in state 0 and whose owner is this instance.
     * Everything it parses is therefore written straight into this object's fields.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new PROJECTINFOImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The optional ECU-FAMILY-DESC is written first when present. The unmarshaller accepts it
        // only before MODIFICATION-LETTER, so changing this order would make the output unreadable
        // by it.
        if (this._ECUFAMILYDESC!= null) {
            context.startElement("", "ECU-FAMILY-DESC");
            // The serializer expects namespace declarations first, then attributes, then content.
            // A plain text element has none of the first two, so both phases are closed at once
            // before the text.
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // Any exception raised while writing the text goes to
                // Util.handlePrintConversionException instead of leaving this method directly.
                context.text(this._ECUFAMILYDESC, "ECUFAMILYDESC");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // MODIFICATION-LETTER is optional as well and comes second, again only when a value is
        // present.
        if (this._MODIFICATIONLETTER!= null) {
            context.startElement("", "MODIFICATION-LETTER");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._MODIFICATIONLETTER, "MODIFICATIONLETTER");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // COMPANY-DATA-REF has no null guard and is always opened. Its content comes from the
        // ODXLINK object in three passes: namespace URIs, attributes, then body. Each pass is
        // closed by the matching end call on the serializer.
        context.startElement("", "COMPANY-DATA-REF");
        if (_COMPANYDATAREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
            // childAsURIs lets the link declare any namespaces it needs while declarations for
            // this element are still open.
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._COMPANYDATAREF), "COMPANYDATAREF");
        } else {
            if (_COMPANYDATAREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._COMPANYDATAREF), "COMPANYDATAREF");
            } else {
                // Reached when the field is null, because the field's declared type makes every
                // non-null value an ODXLINK. The attribute and body passes below react the same
                // way.
                Util.handleTypeMismatchError(context, this, "COMPANYDATAREF", _COMPANYDATAREF);
            }
        }
        // Closes the declaration phase. From here on only attributes may still be added to
        // COMPANY-DATA-REF.
        context.endNamespaceDecls();
        if (_COMPANYDATAREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
            // The link's own attributes are written onto COMPANY-DATA-REF before endAttributes
            // closes the tag.
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._COMPANYDATAREF), "COMPANYDATAREF");
        } else {
            if (_COMPANYDATAREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("","ODXLINK"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._COMPANYDATAREF), "COMPANYDATAREF");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPANYDATAREF", _COMPANYDATAREF);
            }
        }
        context.endAttributes();
        if (_COMPANYDATAREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
            // childAsBody writes whatever content the link object has inside the element.
            context.childAsBody(((com.sun.xml.bind.JAXBObject) this._COMPANYDATAREF), "COMPANYDATAREF");
        } else {
            if (_COMPANYDATAREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) this._COMPANYDATAREF), "COMPANYDATAREF");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPANYDATAREF", _COMPANYDATAREF);
            }
        }
        context.endElement();
        // PROJECT-IDENTS repeats the same three-pass pattern. The wrapper element is written here,
        // and the PROJECTIDENTS object supplies everything inside it.
        context.startElement("", "PROJECT-IDENTS");
        if (_PROJECTIDENTS instanceof com.torvatec.esys.domain.base.odx.PROJECTIDENTS) {
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._PROJECTIDENTS), "PROJECTIDENTS");
        } else {
            if (_PROJECTIDENTS instanceof com.torvatec.esys.domain.base.odx.PROJECTIDENTS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._PROJECTIDENTS), "PROJECTIDENTS");
            } else {
                // As with the company link, only a null field can reach this mismatch call.
                Util.handleTypeMismatchError(context, this, "PROJECTIDENTS", _PROJECTIDENTS);
            }
        }
        context.endNamespaceDecls();
        if (_PROJECTIDENTS instanceof com.torvatec.esys.domain.base.odx.PROJECTIDENTS) {
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._PROJECTIDENTS), "PROJECTIDENTS");
        } else {
            if (_PROJECTIDENTS instanceof com.torvatec.esys.domain.base.odx.PROJECTIDENTS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("","PROJECT-IDENTS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._PROJECTIDENTS), "PROJECTIDENTS");
            } else {
                Util.handleTypeMismatchError(context, this, "PROJECTIDENTS", _PROJECTIDENTS);
            }
        }
        context.endAttributes();
        if (_PROJECTIDENTS instanceof com.torvatec.esys.domain.base.odx.PROJECTIDENTS) {
            context.childAsBody(((com.sun.xml.bind.JAXBObject) this._PROJECTIDENTS), "PROJECTIDENTS");
        } else {
            if (_PROJECTIDENTS instanceof com.torvatec.esys.domain.base.odx.PROJECTIDENTS) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) this._PROJECTIDENTS), "PROJECTIDENTS");
            } else {
                Util.handleTypeMismatchError(context, this, "PROJECTIDENTS", _PROJECTIDENTS);
            }
        }
        // Closes PROJECT-IDENTS, the last child. Nothing follows it in the body.
        context.endElement();
    }

    /**
     * Left empty because this object adds no attributes of its own to its enclosing element. All
     * attributes are written by the child objects inside their own elements.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Also empty: every element this class writes uses the empty namespace URI, so it has no
     * namespaces of its own to declare.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Reports the PROJECTINFO interface, not this implementation class, as the type this object
     * stands for.
     */
    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.PROJECTINFO.class);
    }

    /**
     * The grammar is deserialized on the first call and kept in the static schemaFragment, which
     * every instance shares. Later calls reuse it while it is non-null. Each call still wraps it
     * in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.torvatec.esys.domain.base.odx.PROJECTINFO.class);
    }

    /**
     * Filled lazily by createRawValidator. It stays null until validation is first requested.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * State machine that fills this object from SAX events.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The handler starts in state 0, and the states follow document order. States 0–2 read the
         * optional ECU-FAMILY-DESC and 3–5 the optional MODIFICATION-LETTER. States 6–8 and 16–18
         * handle COMPANY-DATA-REF and its link attributes, 9–14 handle PROJECT-IDENTS, and 15
         * hands every later event back to the parent handler.
         */
        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------------------");
        }

        /**
         * Lets a caller start the machine at startState instead of 0. The value should be one of
         * the states handled in the switch statements below; any other value sends every event to
         * the superclass fallbacks.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing PROJECTINFOImpl, the object whose fields this handler fills.
         */
        public java.lang.Object owner() {
            return (com.torvatec.esys.domain.base.odx.impl.PROJECTINFOImpl.this);
        }

        /**
         * Names are compared with ==, which works because the literals are interned. The incoming
         * names must be the same interned instances, or no case will match.
         */
        public void enterElement(java.lang.String __uri, java.lang.String __local, java.lang.String __qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            // The labeled loop lets a state that skips an optional element change state and
            // re-examine the same event, without waiting for another SAX event.
            outer:
            while (true) {
                switch (state) {
                    // Example: if the first child is COMPANY-DATA-REF, state 0 does not match and
                    // moves to 3. State 3 then moves to 6, and state 6 accepts the element and
                    // enters state 7, all within one call.
                    case  0 :
                        if (("ECU-FAMILY-DESC" == __local)&&("" == __uri)) {
                            // The attribute frame pushed here is popped in leaveElement state 2.
                            // The push and pop must stay paired, or later lookups would read the
                            // wrong attributes.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // ECU-FAMILY-DESC is optional, so any other element falls through to the
                        // MODIFICATION-LETTER check.
                        state = 3;
                        continue outer;
                    case  3 :
                        if (("MODIFICATION-LETTER" == __local)&&("" == __uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        // MODIFICATION-LETTER is optional too, so control moves on to the required
                        // COMPANY-DATA-REF check.
                        state = 6;
                        continue outer;
                    case  6 :
                        if (("COMPANY-DATA-REF" == __local)&&("" == __uri)) {
                            // These attributes stay on the stack so that states 7 and 18 can find
                            // and consume DOCREF, DOCTYPE, ID-REF and xsi:type. They are popped in
                            // leaveElement state 8.
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        // COMPANY-DATA-REF is required. Any other element here is not skipped but
                        // passed to super.enterElement.
                        break;
                    case  15 :
                        // State 15 means this object is complete. The element belongs to the
                        // parent, so both control and the event are handed back.
                        revertToParentFromEnterElement(__uri, __local, __qname, __atts);
                        return ;
                    case  7 :
                        // In state 7, COMPANY-DATA-REF is open but its attributes are not yet
                        // processed. Each known attribute is looked up in turn. The first one
                        // present is consumed, and the same event is resent to
                        // context.getCurrentHandler(), which after consumption may no longer be
                        // this handler.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                            return ;
                        }
                        // If none of the four attributes is present, this element cannot be
                        // handled here and goes to super.enterElement.
                        break;
                    case  9 :
                        if (("PROJECT-IDENTS" == __local)&&("" == __uri)) {
                            // Attributes of PROJECT-IDENTS are pushed here and popped in
                            // leaveElement state 14.
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        break;
                    case  10 :
                        if (("PROJECT-IDENT" == __local)&&("" == __uri)) {
                            // The first PROJECT-IDENT spawns a PROJECTIDENTSImpl child that
                            // receives this same event. The number 14 is the state this handler
                            // resumes in afterwards, where the closing PROJECT-IDENTS tag is
                            // expected.
                            _PROJECTIDENTS = ((com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTSImpl.class), 14, __uri, __local, __qname, __atts));
                            return ;
                        }
                        // An xsi:type attribute on PROJECT-IDENTS is consumed first.
                        // enterAttribute then steps through states 11–13, and PROJECT-IDENT is
                        // accepted in state 13.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                            return ;
                        }
                        break;
                    case  18 :
                        // State 18 follows a skipped xsi:type on COMPANY-DATA-REF, so only the
                        // three link attributes are left to look for.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                            return ;
                        }
                        break;
                    case  13 :
                        if (("PROJECT-IDENT" == __local)&&("" == __uri)) {
                            // This is the same spawn as in state 10, reached once the xsi:type on
                            // PROJECT-IDENTS has been stepped over.
                            _PROJECTIDENTS = ((com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTSImpl.class), 14, __uri, __local, __qname, __atts));
                            return ;
                        }
                        break;
                }
                // Every unmatched case ends here, and the superclass deals with the unexpected
                // element.
                super.enterElement(__uri, __local, __qname, __atts);
                return ;
            }
        }

        public void leaveElement(java.lang.String __uri, java.lang.String __local, java.lang.String __qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  2 :
                        // ECU-FAMILY-DESC closes after its text. The frame pushed on entry is
                        // restored, and the machine moves to the MODIFICATION-LETTER position.
                        if (("ECU-FAMILY-DESC" == __local)&&("" == __uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  0 :
                        // A closing tag in state 0 or 3 means an optional element was absent.
                        // Example: PROJECTINFO closing at once moves from state 0 to 3 to 6. State
                        // 6 has no case here, so super.leaveElement receives the tag.
                        state = 3;
                        continue outer;
                    case  5 :
                        if (("MODIFICATION-LETTER" == __local)&&("" == __uri)) {
                            // Closing MODIFICATION-LETTER restores its frame, and the machine then
                            // waits for COMPANY-DATA-REF.
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue outer;
                    case  8 :
                        // COMPANY-DATA-REF closes after the link child has handed control back in
                        // state 8.
                        if (("COMPANY-DATA-REF" == __local)&&("" == __uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  15 :
                        // The closing tag belongs to the parent, because this object's content is
                        // already complete.
                        revertToParentFromLeaveElement(__uri, __local, __qname);
                        return ;
                    case  18 :
                        // A COMPANY-DATA-REF that closes with link attributes still pending has
                        // them consumed here. The close is then resent to the handler that is
                        // current after consumption.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return ;
                        }
                        break;
                    case  7 :
                        // Same attribute sweep as in state 18, plus xsi:type, which state 7 has
                        // not yet stepped over.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return ;
                        }
                        break;
                    case  10 :
                        // A pending xsi:type on an empty PROJECT-IDENTS is consumed before the
                        // close is resent.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return ;
                        }
                        break;
                    case  14 :
                        // PROJECT-IDENTS closes after the idents child has finished. From state 15
                        // on, every later event goes back to the parent.
                        if (("PROJECT-IDENTS" == __local)&&("" == __uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                }
                // Unmatched closing tags are passed to the superclass.
                super.leaveElement(__uri, __local, __qname);
                return ;
            }
        }

        public void enterAttribute(java.lang.String __uri, java.lang.String __local, java.lang.String __qname)
            throws org.xml.sax.SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    // In states 0 and 3 the optional string elements are absent, so the state
                    // jumps ahead to 6 and the attribute is tried again there.
                    case  0 :
                        state = 3;
                        continue outer;
                    case  3 :
                        state = 6;
                        continue outer;
                    case  15 :
                        // An attribute arriving after PROJECT-IDENTS has closed belongs to the
                        // parent.
                        revertToParentFromEnterAttribute(__uri, __local, __qname);
                        return ;
                    case  7 :
                        // Any of the three link attributes creates the ODXLINKImpl child, which
                        // receives this attribute event. The child hands control back in state 8,
                        // where the closing COMPANY-DATA-REF is expected.
                        if (("DOCREF" == __local)&&("" == __uri)) {
                            _COMPANYDATAREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 8, __uri, __local, __qname));
                            return ;
                        }
                        if (("DOCTYPE" == __local)&&("" == __uri)) {
                            _COMPANYDATAREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 8, __uri, __local, __qname));
                            return ;
                        }
                        if (("ID-REF" == __local)&&("" == __uri)) {
                            _COMPANYDATAREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 8, __uri, __local, __qname));
                            return ;
                        }
                        // The xsi:type value is not stored. States 16 and 17 only step over its
                        // text and end, and state 18 then looks for the link attributes.
                        if (("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                    case  10 :
                        // On PROJECT-IDENTS, xsi:type is stepped over through states 11 and 12 and
                        // ends in 13.
                        if (("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    case  18 :
                        // After xsi:type, these three names still start the link child, with the
                        // same return state 8.
                        if (("DOCREF" == __local)&&("" == __uri)) {
                            _COMPANYDATAREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 8, __uri, __local, __qname));
                            return ;
                        }
                        if (("DOCTYPE" == __local)&&("" == __uri)) {
                            _COMPANYDATAREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 8, __uri, __local, __qname));
                            return ;
                        }
                        if (("ID-REF" == __local)&&("" == __uri)) {
                            _COMPANYDATAREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 8, __uri, __local, __qname));
                            return ;
                        }
                        break;
                }
                // Attributes no state accepts are passed to the superclass.
                super.enterAttribute(__uri, __local, __qname);
                return ;
            }
        }

        public void leaveAttribute(java.lang.String __uri, java.lang.String __local, java.lang.String __qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue outer;
                    case  3 :
                        state = 6;
                        continue outer;
                    case  15 :
                        // The attribute belongs to the parent, since this object is already
                        // complete.
                        revertToParentFromLeaveAttribute(__uri, __local, __qname);
                        return ;
                    case  7 :
                        // Same consume-and-resend sweep as in the element handlers, this time
                        // forwarding the attribute end.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return ;
                        }
                        break;
                    case  17 :
                        // End of the skipped xsi:type on COMPANY-DATA-REF. State 18 then waits for
                        // a link attribute.
                        if (("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                            state = 18;
                            return ;
                        }
                        break;
                    case  10 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return ;
                        }
                        break;
                    case  12 :
                        // End of the skipped xsi:type on PROJECT-IDENTS. State 13 now waits for
                        // the first PROJECT-IDENT.
                        if (("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                            state = 13;
                            return ;
                        }
                        break;
                    case  18 :
                        // After xsi:type, only the three link attribute names are checked before
                        // the event is forwarded.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return ;
                        }
                        break;
                }
                // Unmatched attribute ends are passed to the superclass.
                super.leaveAttribute(__uri, __local, __qname);
                return ;
            }
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // A RuntimeException raised while handling text, including in handlers reached through
            // getCurrentHandler, is passed to handleUnexpectedTextException.
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  1 :
                            // Text of ECU-FAMILY-DESC. Moving to state 2 keeps only the first text
                            // event. State 2 has no case here, so any further text before the
                            // closing tag is dropped.
                            eatText2(value);
                            state = 2;
                            return ;
                        case  0 :
                            // Text while the optional elements are still possible skips ahead,
                            // just as the element handlers do.
                            state = 3;
                            continue outer;
                        case  4 :
                            // Text of MODIFICATION-LETTER, stored by eatText1. As in state 1, only
                            // the first text event is kept.
                            eatText1(value);
                            state = 5;
                            return ;
                        case  16 :
                            // The value of a skipped xsi:type on COMPANY-DATA-REF is passed over
                            // without being kept.
                            state = 17;
                            return ;
                        case  3 :
                            state = 6;
                            continue outer;
                        case  15 :
                            revertToParentFromText(value);
                            return ;
                        case  7 :
                            // Pending link attributes are consumed before the text is forwarded to
                            // the handler that is then current.
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  10 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  11 :
                            // The value of a skipped xsi:type on PROJECT-IDENTS is passed over
                            // without being kept.
                            state = 12;
                            return ;
                        case  18 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                    }
                    // Unlike the other event methods, text no state accepts is dropped here
                    // instead of being passed to the superclass.
                    return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // The text is stored as received, with no trimming or conversion. It is reached
                // only from handleText state 4.
                _MODIFICATIONLETTER = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // The ECU-FAMILY-DESC text is stored as received. It is reached only from
                // handleText state 1.
                _ECUFAMILYDESC = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
