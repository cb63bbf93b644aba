/*
 * Holds one team member's data and converts it to and from XML through the JAXB runtime support
 * classes. Plain getters and setters hold thirteen fields. Two of them (_ID and _OID) are written
 * as attributes; the rest are child elements, and three of those are nested bound objects.
 * serializeAttributes and serializeBody write the values out. The inner Unmarshaller rebuilds them
 * from SAX-style events by walking a numbered state chain whose element order matches the order
 * serializeBody writes in. The validation grammar is held in one static field that all instances
 * share.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.TEAMMEMBER;

/**
 * Besides TEAMMEMBER, this class implements the runtime interfaces through which the marshaller
 * (serializeBody, serializeAttributes, serializeURIs), the unmarshaller (createUnmarshaller), ID
 * handling (____jaxb____getId) and the validator (createRawValidator) reach it.
 */
public class TEAMMEMBERImpl implements TEAMMEMBER, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable, com.sun.xml.bind.marshaller.IdentifiableObject, com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject
{

    /**
     * Text of the optional ZIP element. It stays null when ZIP is absent on input, and null makes
     * serializeBody leave the element out.
     */
    protected String _ZIP;
    /**
     * Text of SHORT-NAME. This is the only simple child that serializeBody writes without a null
     * check, and the only one the Unmarshaller requires (state 6 breaks instead of skipping).
     */
    protected String _SHORTNAME;
    protected String _PHONE;
    /**
     * Text of the optional DEPARTMENT element, read in state 19 and written right after ROLES.
     */
    protected String _DEPARTMENT;
    /**
     * Value of the optional second attribute. It is written only when non-null and is read by
     * eatText1 without any whitespace processing.
     */
    protected String _OID;
    /**
     * Nested bound object for LONG-NAME. On input, a TEXTImpl child handler spawned in state 10
     * fills it. On output, its own JAXBObject methods write its URIs, attributes and body.
     */
    protected com.torvatec.esys.domain.base.odxcc.TEXT _LONGNAME;
    protected String _EMAIL;
    /**
     * Nested DESC object, filled by a DESCRIPTIONImpl child handler that is spawned from state 13
     * on the first event inside DESC.
     */
    protected com.torvatec.esys.domain.base.odxcc.DESCRIPTION _DESC;
    protected String _CITY;
    /**
     * Nested ROLES object, filled by a ROLESImpl child handler spawned from state 16.
     */
    protected com.torvatec.esys.domain.base.odxcc.ROLES _ROLES;
    protected String _ADDRESS;
    /**
     * Identifier attribute. On input its whitespace is collapsed and it is registered in the
     * context's ID table. serializeAttributes writes it without a null check.
     */
    protected String _ID;
    /**
     * Text written between PHONE and EMAIL and read in state 34 by eatText6.
     */
    protected String _FAX;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion.class);
    /**
     * Grammar cache shared by every instance; createRawValidator fills it on first use.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Names the generated interface this class implements; getPrimaryInterface returns it.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return TEAMMEMBER.class;
    }

    /**
     * The accessors store and return references with no checks or copies. A null value makes the
     * matching optional element drop out of serializeBody.
     */
    public String getZIP() {
        return _ZIP;
    }

    public void setZIP(String value) {
        _ZIP = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Setting null here does not remove SHORT-NAME from the output, because serializeBody writes
     * that element unconditionally.
     */
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public String getPHONE() {
        return _PHONE;
    }

    public void setPHONE(String value) {
        _PHONE = value;
    }

    public String getDEPARTMENT() {
        return _DEPARTMENT;
    }

    public void setDEPARTMENT(String value) {
        _DEPARTMENT = value;
    }

    public String getOID() {
        return _OID;
    }

    /**
     * A null OID suppresses the second attribute entirely in serializeAttributes.
     */
    public void setOID(String value) {
        _OID = value;
    }

    public com.torvatec.esys.domain.base.odxcc.TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(com.torvatec.esys.domain.base.odxcc.TEXT value) {
        _LONGNAME = value;
    }

    public String getEMAIL() {
        return _EMAIL;
    }

    public void setEMAIL(String value) {
        _EMAIL = value;
    }

    public com.torvatec.esys.domain.base.odxcc.DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(com.torvatec.esys.domain.base.odxcc.DESCRIPTION value) {
        _DESC = value;
    }

    public String getCITY() {
        return _CITY;
    }

    public void setCITY(String value) {
        _CITY = value;
    }

    public com.torvatec.esys.domain.base.odxcc.ROLES getROLES() {
        return _ROLES;
    }

    /**
     * The stored ROLES object is cast to JAXBObject during serializeBody, so a value set here must
     * also implement that interface.
     */
    public void setROLES(com.torvatec.esys.domain.base.odxcc.ROLES value) {
        _ROLES = value;
    }

    public String getADDRESS() {
        return _ADDRESS;
    }

    public void setADDRESS(String value) {
        _ADDRESS = value;
    }

    public String getID() {
        return _ID;
    }

    /**
     * Assigning an ID here does not touch the unmarshalling context's ID table; only eatText2
     * registers IDs there.
     */
    public void setID(String value) {
        _ID = value;
    }

    public String getFAX() {
        return _FAX;
    }

    public void setFAX(String value) {
        _FAX = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance through the one-argument
     * constructor, so incoming events write straight into this object's fields.
     */
    public com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context) {
        return new TEAMMEMBERImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in a fixed order: SHORT-NAME, LONG-NAME, DESC, ROLES, DEPARTMENT,
     * ADDRESS, ZIP, CITY, PHONE, the fax text, then EMAIL. This order must stay in step with the
     * Unmarshaller's state chain (6 through 39), or reading the output back would not land each
     * element in its field.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "SHORT-NAME");
        // A text-only element has no namespace declarations or attributes of its own, so both
        // header phases are closed at once before its content.
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // Exceptions raised while writing the text are caught and handed to
            // Util.handlePrintConversionException, together with this object and the serializer.
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // A nested object writes itself in three passes that follow the structure of a start tag:
        // namespace URIs, then attributes, then body. Each end call closes one phase, so the
        // passes cannot be reordered.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The JAXBObject cast means a TEXT value set from outside must also implement
            // JAXBObject, or a ClassCastException is thrown here.
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            context.endElement();
        }
        if (_DESC!= null) {
            context.startElement("", "DESC");
            context.childAsURIs(((com.sun.xml.bind.JAXBObject)(( com.torvatec.esys.domain.base.odxcc.DESCRIPTION) _DESC)), "DESC");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject)(( com.torvatec.esys.domain.base.odxcc.DESCRIPTION) _DESC)), "DESC");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject)(( com.torvatec.esys.domain.base.odxcc.DESCRIPTION) _DESC)), "DESC");
            context.endElement();
        }
        if (_ROLES!= null) {
            context.startElement("", "ROLES");
            context.childAsURIs(((com.sun.xml.bind.JAXBObject)(( com.torvatec.esys.domain.base.odxcc.ROLES) _ROLES)), "ROLES");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject)(( com.torvatec.esys.domain.base.odxcc.ROLES) _ROLES)), "ROLES");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject)(( com.torvatec.esys.domain.base.odxcc.ROLES) _ROLES)), "ROLES");
            context.endElement();
        }
        // Each remaining text child is optional and is skipped completely when its field is null,
        // so no empty element is produced for it.
        if (_DEPARTMENT!= null) {
            context.startElement("", "DEPARTMENT");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_DEPARTMENT, "DEPARTMENT");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ADDRESS!= null) {
            context.startElement("", "ADDRESS");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_ADDRESS, "ADDRESS");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ZIP!= null) {
            context.startElement("", "ZIP");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_ZIP, "ZIP");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_CITY!= null) {
            context.startElement("", "CITY");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_CITY, "CITY");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_PHONE!= null) {
            context.startElement("", "PHONE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_PHONE, "PHONE");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Placed between PHONE and EMAIL to match states 33 to 35, where the Unmarshaller stores
        // this text into _FAX.
        if (_FAX!= null) {
            context.startElement("", "");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_FAX, "");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_EMAIL!= null) {
            context.startElement("", "EMAIL");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_EMAIL, "EMAIL");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Writes the ID attribute first and unconditionally, then OID only when set. The Unmarshaller
     * expects them in the same order, in states 0 and 3.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startAttribute("", "");
        try {
            // The attribute text is whatever context.onID returns for this object and _ID, not the
            // raw field itself.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * The body is empty, so this object adds no namespace URIs when a parent asks for them.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Exposes the same _ID value that eatText2 registered through addToIdTable, as the
     * IdentifiableObject contract requires.
     */
    public java.lang.String ____jaxb____getId() {
        return _ID;
    }

    public java.lang.Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Builds a validator from the schema fragment of this element,
     * deserializing the fragment on first use.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        // A new REDocumentDeclaration wraps the shared cached grammar on every call.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader that fills the enclosing instance. The inherited int state marks the
     * position in the expected content. States 0 to 5 cover the two attributes, 6 to 8 SHORT-NAME,
     * 9 to 11 LONG-NAME, 12 to 14 DESC and 15 to 17 ROLES. Each later text-only element then takes
     * three states (start, text, end), from 18 up to 38. State 39 means the content is complete.
     * An absent optional element is skipped by jumping to the next group's first state without
     * consuming the event.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context) {
            super(context, "----------------------------------------");
        }

        /**
         * Lets a caller start at any point in the chain, for example 6 to begin at SHORT-NAME once
         * the attributes are handled. It runs the one-argument constructor first and then
         * overwrites state.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, the object every field assignment in this handler writes
         * to.
         */
        public Object owner() {
            return TEAMMEMBERImpl.this;
        }

        /**
         * Handles a start tag. The labelled loop lets a case set a new state and continue L to
         * retry the same event there. A return means the event was consumed; a break hands it to
         * the base class. Example: ROLES arriving in state 12 fails the DESC test and moves to 15,
         * where ROLES matches, its attributes are pushed and the state becomes 16.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            L: do {
                switch (state) {
                    case  12 :
                        // Names are compared with ==, so the incoming uri and local name must be
                        // the same interned instances as these literals. DESC and ROLES push their
                        // attributes with false; every other element here pushes with true.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue L;
                    case  24 :
                        if (("ZIP" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue L;
                    case  27 :
                        if (("CITY" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 28;
                            return ;
                        }
                        state = 30;
                        continue L;
                    // All content has been read, so this start tag belongs to whatever follows
                    // this element, and the event is passed back to the parent handler.
                    case  39 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // The identifier attribute is expected first. If getAttribute finds it,
                    // eatText2 stores it and the loop retries in state 3. Otherwise the break
                    // leaves the event to the base class.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 3;
                            continue L;
                        }
                        break;
                    // OID is optional: it is eaten if present, and state 6 is reached either way.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 6;
                            continue L;
                        }
                        state = 6;
                        continue L;
                    // Inside DESC the content is delegated. A pending attribute is consumed and
                    // the event is replayed to the handler now current in the context. Otherwise a
                    // DESCRIPTIONImpl child handler is spawned, stored in _DESC, and given 14 as
                    // the state to resume in.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            _DESC = ((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                    // Any start tag inside ROLES, whether its name is ROLE or not, spawns a
                    // ROLESImpl child that resumes this handler at 17.
                    case  16 :
                        if (("ROLE" == ___local)&&("" == ___uri)) {
                            _ROLES = ((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            _ROLES = ((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                    case  18 :
                        if (("DEPARTMENT" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue L;
                    case  15 :
                        if (("ROLES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue L;
                    case  30 :
                        if (("PHONE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 31;
                            return ;
                        }
                        state = 33;
                        continue L;
                    case  21 :
                        if (("ADDRESS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue L;
                    // SHORT-NAME is mandatory. Unlike the optional states, a mismatch breaks out
                    // instead of advancing, so the base class receives the event.
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue L;
                    // Inside LONG-NAME a pending attribute is consumed and the event is replayed
                    // to the context's current handler. A start tag with no pending attribute
                    // falls through to the base class.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Optional fax slot. On a match its text arrives in state 34 and is stored by
                    // eatText6; otherwise the chain moves on to EMAIL.
                    case  33 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 34;
                            return ;
                        }
                        state = 36;
                        continue L;
                    // EMAIL is the last optional element: a match leads through 37 and 38, and a
                    // mismatch goes straight to 39.
                    case  36 :
                        if (("EMAIL" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 37;
                            return ;
                        }
                        state = 39;
                        continue L;
                }
                break;
            } while (true);
            // Reached only through a break, meaning no state in the chain accepted this start tag.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the OID attribute text unchanged, unlike eatText2, which collapses whitespace.
         * Failures are routed to handleParseConversionException.
         */
        private void eatText1(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace the way XML Schema does for ID values, then registers the result
         * through addToIdTable and keeps the string that call returns. Example: "  tm  1 " becomes
         * "tm 1" before registration.
         */
        private void eatText2(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _ID = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. Each closing state (8, 11, 14, 17, 20 and every third one up to 38)
         * pops the attributes pushed at entry and steps to the next group. The waiting states
         * advance without consuming, so an end tag carries the chain forward. Example: with only
         * SHORT-NAME read, the state is 9, and the enclosing end tag walks through 12, 15, 18, 21,
         * 24, 27, 30, 33 and 36 to 39, where it goes back to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            L: do {
                switch (state) {
                    // An end tag while ROLES is open and has no content still hands the event to a
                    // new ROLESImpl child, so _ROLES is set even for an empty ROLES element.
                    case  16 :
                        _ROLES = ((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        state = 18;
                        continue L;
                    case  36 :
                        state = 39;
                        continue L;
                    case  27 :
                        state = 30;
                        continue L;
                    case  24 :
                        state = 27;
                        continue L;
                    case  21 :
                        state = 24;
                        continue L;
                    // SHORT-NAME closes here; its text was already stored by eatText4 in state 7.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  20 :
                        if (("DEPARTMENT" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  17 :
                        if (("ROLES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  35 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  14 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Attributes are checked in every event method, not only enterElement, so ID
                    // and OID are picked up by whichever event first reaches this handler.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 3;
                            continue L;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 6;
                            continue L;
                        }
                        state = 6;
                        continue L;
                    case  26 :
                        if (("ZIP" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  29 :
                        if (("CITY" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  23 :
                        if (("ADDRESS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  32 :
                        if (("PHONE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    // An empty DESC still gets a DESCRIPTIONImpl child, and that child receives
                    // this end tag.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  39 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        state = 15;
                        continue L;
                    case  9 :
                        state = 12;
                        continue L;
                    case  38 :
                        if (("EMAIL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    case  33 :
                        state = 36;
                        continue L;
                    case  30 :
                        state = 33;
                        continue L;
                    case  18 :
                        state = 21;
                        continue L;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attribute events that arrive one at a time. For ID (0, 1, 2) and OID (3, 4, 5),
         * enterAttribute moves to a text state, handleText stores the value, and leaveAttribute
         * moves on.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            L: do {
                switch (state) {
                    case  16 :
                        _ROLES = ((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        state = 18;
                        continue L;
                    case  36 :
                        state = 39;
                        continue L;
                    case  27 :
                        state = 30;
                        continue L;
                    case  24 :
                        state = 27;
                        continue L;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        } else {
                            _DESC = ((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  39 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  33 :
                        state = 36;
                        continue L;
                    // A matching attribute event inside LONG-NAME spawns a TEXTImpl child to read
                    // it, resuming at 11.
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  30 :
                        state = 33;
                        continue L;
                    case  12 :
                        state = 15;
                        continue L;
                    case  18 :
                        state = 21;
                        continue L;
                    // A different attribute here means OID is absent, so the loop retries the
                    // event from state 6.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue L;
                    // Only a matching attribute may come first. Anything else breaks out to the
                    // base class.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue L;
                    case  9 :
                        state = 12;
                        continue L;
                }
                break;
            } while (true);
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute. States 2 and 5 close the ID and OID attributes. The delegating
         * states pass the event to a child handler or to the context's current handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            L: do {
                switch (state) {
                    case  16 :
                        _ROLES = ((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        state = 18;
                        continue L;
                    case  36 :
                        state = 39;
                        continue L;
                    case  27 :
                        state = 30;
                        continue L;
                    case  24 :
                        state = 27;
                        continue L;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  39 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  33 :
                        state = 36;
                        continue L;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  30 :
                        state = 33;
                        continue L;
                    case  12 :
                        state = 15;
                        continue L;
                    case  18 :
                        state = 21;
                        continue L;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 6;
                            continue L;
                        }
                        state = 6;
                        continue L;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 3;
                            continue L;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue L;
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue L;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Routes character data. The states right after a text-only start tag (7, 19, 22, 25, 28,
         * 31, 34, 37) store the text with the matching eatText method and step to that element's
         * closing state. States 1 and 4 store attribute values. A RuntimeException inside the
         * chain is reported through handleUnexpectedTextException together with the offending
         * text.
         */
        public void handleText(final String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            try {
                L: do {
                    switch (state) {
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text directly inside DESC starts a DESCRIPTIONImpl child, which
                            // receives this text as its first event.
                            _DESC = ((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 14, value));
                            return ;
                        case  39 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            eatText2(value);
                            state = 2;
                            return ;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        case  21 :
                            state = 24;
                            continue L;
                        case  37 :
                            eatText5(value);
                            state = 38;
                            return ;
                        case  24 :
                            state = 27;
                            continue L;
                        case  27 :
                            state = 30;
                            continue L;
                        case  15 :
                            state = 18;
                            continue L;
                        case  16 :
                            _ROLES = ((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl) spawnChildFromText((com.torvatec.esys.domain.base.odxcc.impl.ROLESImpl.class), 17, value));
                            return ;
                        case  31 :
                            eatText3(value);
                            state = 32;
                            return ;
                        case  22 :
                            eatText10(value);
                            state = 23;
                            return ;
                        case  33 :
                            state = 36;
                            continue L;
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside LONG-NAME with no pending attribute becomes a TEXTImpl
                            // child, stored in _LONGNAME and resuming at 11.
                            _LONGNAME = ((com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl.class), 11, value));
                            return ;
                        case  28 :
                            eatText8(value);
                            state = 29;
                            return ;
                        case  7 :
                            eatText4(value);
                            state = 8;
                            return ;
                        case  34 :
                            eatText6(value);
                            state = 35;
                            return ;
                        case  25 :
                            eatText9(value);
                            state = 26;
                            return ;
                        case  36 :
                            state = 39;
                            continue L;
                        case  30 :
                            state = 33;
                            continue L;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText2($value);
                                state = 3;
                                continue L;
                            }
                            break;
                        case  12 :
                            state = 15;
                            continue L;
                        case  18 :
                            state = 21;
                            continue L;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText1($value);
                                state = 6;
                                continue L;
                            }
                            state = 6;
                            continue L;
                        case  19 :
                            eatText7(value);
                            state = 20;
                            return ;
                        case  9 :
                            state = 12;
                            continue L;
                    }
                    break;
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * From here on, each eatText method stores one element's text as-is into a single field.
         * Only eatText2 transforms its input. This one takes PHONE text from state 31.
         */
        private void eatText3(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _PHONE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fed from state 7, the only text state reached after the mandatory SHORT-NAME tag.
         */
        private void eatText4(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fed from state 37, the last text state before the chain ends at 39.
         */
        private void eatText5(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _EMAIL = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fed from state 34, so the fax text is stored only after PHONE has been handled or
         * skipped.
         */
        private void eatText6(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _FAX = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fed from state 19, the first simple text element after the nested ROLES group.
         */
        private void eatText7(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _DEPARTMENT = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fed from state 28, reached after the optional ZIP group.
         */
        private void eatText8(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _CITY = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fed from state 25, which the chain reaches after ADDRESS has been read or skipped.
         */
        private void eatText9(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _ZIP = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fed from state 22, reached after DEPARTMENT has been read or skipped.
         */
        private void eatText10(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _ADDRESS = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
