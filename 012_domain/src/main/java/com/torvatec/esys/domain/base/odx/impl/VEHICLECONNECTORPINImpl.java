/*
 * Holds one connector pin record (an identifier, an optional OID, a TYPE, a short name, an
 * optional long name and description, and a pin number) and converts it to and from XML. The three
 * serialize methods write attributes and then the elements SHORT-NAME, LONG-NAME, DESC and
 * PIN_NUMBER, in that fixed order. The inner Unmarshaller reads the same order back as a numbered
 * state machine driven by element, attribute and text callbacks. It hands nested LONG-NAME and
 * DESC content to TEXTImpl and DESCRIPTIONImpl handlers and writes the parsed values straight into
 * the enclosing object's fields. The has_PINNUMBER flag is shared by both directions: parsing sets
 * it, and every serialize method checks it.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.VEHICLECONNECTORPIN;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.serializer.Util;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each implemented interface is backed by a method here: UnmarshallableObject by
 * createUnmarshaller, XMLSerializable by the serialize methods, IdentifiableObject by
 * ____jaxb____getId, ValidatableObject by createRawValidator, and JAXBObject by
 * getPrimaryInterface.
 */
public class VEHICLECONNECTORPINImpl implements VEHICLECONNECTORPIN, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Tells "pin number never set" apart from a stored 0, since a long field defaults to 0. It is
     * set only by setPINNUMBER and by a successful eatPinNumber, and nothing here clears it. Each
     * serialize method reports a missing-object error while it is false.
     */
    protected boolean has_PINNUMBER;
    /**
     * Reads as 0 until a setter or the unmarshaller stores a value. Check has_PINNUMBER to know
     * whether 0 is real.
     */
    protected long _PINNUMBER;
    protected String _SHORTNAME;
    /**
     * When unmarshalled, this holds the value returned by addToIdTable after whitespace
     * collapsing, not the raw attribute text.
     */
    protected String _ID;
    protected String _OID;
    protected TEXT _LONGNAME;
    protected String _TYPE;
    protected DESCRIPTION _DESC;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Static, so every instance shares it. It stays null until the first createRawValidator call
     * fills it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return VEHICLECONNECTORPIN.class;
    }

    public long getPINNUMBER() {
        return _PINNUMBER;
    }

    /**
     * Setting the flag here is what keeps the serializers from reporting PINNUMBER as missing.
     */
    public void setPINNUMBER(long value) {
        _PINNUMBER = value;
        has_PINNUMBER = true;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public String getID() {
        return _ID;
    }

    public void setID(String value) {
        _ID = value;
    }

    public String getOID() {
        return _OID;
    }

    public void setOID(String value) {
        _OID = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public String getTYPE() {
        return _TYPE;
    }

    public void setTYPE(String value) {
        _TYPE = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call builds a new handler bound to this instance, so everything it parses lands in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new VEHICLECONNECTORPINImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the same order the Unmarshaller's states expect them:
     * SHORT-NAME, then optional LONG-NAME, then optional DESC, then PIN_NUMBER. Reordering them
     * here would make the output unreadable by that state machine.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The error is reported, but writing continues, so PIN_NUMBER is still emitted below with
        // the default value 0.
        if (!has_PINNUMBER) {
            context.reportError(Util.createMissingObjectError(this, "PINNUMBER"));
        }
        // Every element follows the same call sequence: startElement, endNamespaceDecls,
        // endAttributes, then content, then endElement. Namespace declarations must close before
        // attributes, and attributes must close before content.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure to print the value goes to handlePrintConversionException instead of
        // propagating out of the method.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is written only when non-null. This matches the reader, which skips from state
        // 12 to 18 when no LONG-NAME element appears.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The child object is written in three passes tied to the serializer phases.
            // childAsURIs runs before endNamespaceDecls, childAsAttributes before endAttributes,
            // and childAsBody supplies the element content.
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsURIs(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", (_LONGNAME));
                }
            }
            context.endNamespaceDecls();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsAttributes(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", (_LONGNAME));
                }
            }
            context.endAttributes();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsBody(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.childAsBody(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", (_LONGNAME));
                }
            }
            context.endElement();
        }
        // DESC is optional in the same way as LONG-NAME and is written with the same three-pass
        // pattern. It is skipped when null, which matches the reader's skip from state 18 to 24.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", (_DESC));
                }
            }
            context.endNamespaceDecls();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", (_DESC));
                }
            }
            context.endAttributes();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject)(_DESC)), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", (_DESC));
                }
            }
            context.endElement();
        }
        // PIN_NUMBER is written unconditionally, whether or not has_PINNUMBER is set.
        context.startElement("", "PIN_NUMBER");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // printLong gives the decimal lexical form; for example, 42 becomes "42" and -7
            // becomes "-7".
            context.text(javax.xml.bind.DatatypeConverter.printLong(_PINNUMBER), "PINNUMBER");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Writes the identifier attribute, then the OID attribute only when it is non-null, then TYPE.
     * This is the same sequence the Unmarshaller consumes in states 0, 3 and 6.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (!has_PINNUMBER) {
            context.reportError(Util.createMissingObjectError(this, "PINNUMBER"));
        }
        context.startAttribute("", "");
        try {
            // The identifier is passed through the serializer's onID hook together with this
            // object before it is printed as the attribute text.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null OID is simply left out; the reader treats it as optional in state 3.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "TYPE");
        try {
            context.text(_TYPE, "TYPE");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Declares no namespaces for this object; the only work is the missing pin number check.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (!has_PINNUMBER) {
            context.reportError(Util.createMissingObjectError(this, "PINNUMBER"));
        }
    }

    /**
     * Supplies the identifier for IdentifiableObject; it is the same _ID field that eatId fills
     * during parsing.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    public Class getPrimaryInterface() {
        return VEHICLECONNECTORPIN.class;
    }

    /**
     * The first call deserializes the schema fragment and caches it in the static field. Each call
     * then wraps that cached grammar in a new REDocumentDeclaration, so validators do not share
     * verifier state.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
"" +
"");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * An inner class, so parsed values go straight into the enclosing object. The inherited state
     * field records progress: 0–2 the identifier attribute, 3–5 the optional OID, 6–8 TYPE, 9–11
     * SHORT-NAME, 12–17 the optional LONG-NAME, 18–23 the optional DESC, 24–26 PIN_NUMBER, and 27
     * finished.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------");
        }

        /**
         * Resumes parsing at a given point in the sequence. The one-argument constructor runs
         * first, and its starting state is then overwritten with startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, the object that holds the parsed result.
         */
        public Object owner() {
            return VEHICLECONNECTORPINImpl.this;
        }

        /**
         * The loop lets a state that moves on without consuming the event (continue) re-dispatch
         * the same element to the next state. Return means the event was handled; break passes an
         * unexpected element to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  12 :
                        // Names are compared with ==, so a match requires the caller to pass the
                        // very String objects of these literals (interned strings); equal but
                        // distinct strings never match.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        // No LONG-NAME: move to the DESC slot and retry this same element there.
                        state = 18;
                        continue;
                    case  0 :
                        // The identifier attribute must be taken before anything else. If it is
                        // still pending in the context, eatAttribute removes it and eatId stores
                        // it. Otherwise the event falls to the base class.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatId($value$);
                            state = 3;
                            continue;
                        }
                        break;
                    case  19 :
                        // Inside DESC, an attribute still pending for the child is replayed with
                        // consumeAttribute. The same element event is then forwarded to whatever
                        // handler the context now reports as current.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // Otherwise a DESCRIPTIONImpl child handles the event. The 23 passed
                            // in is the state this handler resumes in, which waits for the closing
                            // DESC tag.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // A pending xsi:type attribute on DESC is consumed and forwarded the same
                        // way before any child is created.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  3 :
                        // The OID is optional: state 6 follows whether or not the attribute is
                        // present.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatOid($value$);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  9 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;
                    case  24 :
                        // PIN_NUMBER is required; any other element in state 24 goes to the base
                        // class.
                        if (("PIN_NUMBER" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        break;
                    case  18 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        // No DESC: move to the PIN_NUMBER slot and retry this same element there.
                        state = 24;
                        continue;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  13 :
                        // Inside LONG-NAME, a pending attribute or xsi:type is consumed and
                        // forwarded; anything else falls to the base class.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  22 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  27 :
                        // After PIN_NUMBER has closed, the event belongs to the enclosing content,
                        // so control goes back to the parent handler with the same event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  6 :
                        // TYPE is required here; without it the element is rejected through the
                        // base class.
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatType($value$);
                            state = 9;
                            continue;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the text exactly as given, with no whitespace collapsing, unlike eatId and
         * eatPinNumber.
         */
        private void eatType(final String $value$)
            throws SAXException
        {
            try {
                _TYPE = ($value$);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * The OID is also stored verbatim.
         */
        private void eatOid(final String $value$)
            throws SAXException
        {
            try {
                _OID = ($value$);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace first ("  a   b " becomes "a b"), then registers the value in the
         * context's id table and keeps what addToIdTable returns.
         */
        private void eatId(final String $value$)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse($value$));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Closing tags advance 11→12, 17→18, 23→24 and 26→27. Each pops the attribute set pushed
         * when that element opened, keeping the context's attribute stack balanced.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  17 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatId($value$);
                            state = 3;
                            continue;
                        }
                        break;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // A close event in state 19 with nothing pending means the DESC body was
                        // empty, so a DESCRIPTIONImpl child is still created and resumes at 23.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatOid($value$);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  23 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  27 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatType($value$);
                            state = 9;
                            continue;
                        }
                        break;
                    case  11 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // A close event here means neither optional element appeared. The state
                    // cascades 12 → 18 → 24, so the tag is judged at the PIN_NUMBER slot.
                    case  12 :
                        state = 18;
                        continue;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  18 :
                        state = 24;
                        continue;
                    case  22 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  26 :
                        if (("PIN_NUMBER" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute starts move 0→1, 3→4 and 6→7 for this object's own attributes. An xsi:type
         * start moves 13→14 inside LONG-NAME and 19→20 inside DESC.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  12 :
                        state = 18;
                        continue;
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        // State 20 waits for the xsi:type text.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // A TEXTImpl child takes the attribute; this handler resumes at 17,
                            // which waits for the LONG-NAME close.
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // State 4 expects the OID text; any other attribute moves on to the
                            // TYPE check in state 6.
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  27 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 24;
                        continue;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        break;
                    case  22 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Each attribute end closes what enterAttribute opened: 2→3, 5→6, 8→9, 15→16 and 21→22.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatId($value$);
                            state = 3;
                            continue;
                        }
                        break;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatOid($value$);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  27 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatType($value$);
                            state = 9;
                            continue;
                        }
                        break;
                    case  22 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        state = 24;
                        continue;
                    case  21 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text for attributes (states 1, 4, 7) and for simple element content (10, 25) is stored.
         * In states 14 and 20 the xsi:type text only advances the state and its value is not kept.
         * Runtime exceptions go to handleUnexpectedTextException.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  16 :
                            {
                                int attIdx =context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text in LONG-NAME with no pending attribute starts a TEXTImpl
                                // child, which receives this text and returns control at state 17.
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 17, value));
                                return ;
                            }
                        case  3 :
                            {
                                int attIdx =context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    final String $value$ = context.eatAttribute(attIdx);
                                    eatOid($value$);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            }
                        case  27 :
                            revertToParentFromText(value);
                            return ;
                        case  19 :
                            {
                                int attIdx =context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 23, value));
                                return ;
                            }
                        case  1 :
                            // Attribute text arrives raw here; eatId collapses it and then
                            // registers it.
                            eatId(value);
                            state = 2;
                            return ;
                        case  22 :
                            {
                                int attIdx =context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 23, value));
                                return ;
                            }
                        case  20 :
                            state = 21;
                            return ;
                        case  10 :
                            eatShortName(value);
                            state = 11;
                            return ;
                        case  12 :
                            state = 18;
                            continue;
                        case  7 :
                            eatType(value);
                            state = 8;
                            return ;
                        case  6 :
                            {
                                int attIdx =context.getAttribute("", "TYPE");
                                if (attIdx >= 0) {
                                    final String $value$ = context.eatAttribute(attIdx);
                                    eatType($value$);
                                    state = 9;
                                    continue;
                                }
                                // With no TYPE pending, the text is dropped and the state stays at
                                // 6.
                                return ;
                            }
                        case  0 :
                            {
                                int attIdx =context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    final String $value$ = context.eatAttribute(attIdx);
                                    eatId($value$);
                                    state = 3;
                                    continue;
                                }
                                return ;
                            }
                        case  18 :
                            state = 24;
                            continue;
                        case  4 :
                            eatOid(value);
                            state = 5;
                            return ;
                        case  14 :
                            // The xsi:type value in LONG-NAME is discarded; only the position in
                            // the sequence changes.
                            state = 15;
                            return ;
                        case  13 :
                            {
                                int attIdx =context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 17, value));
                                return ;
                            }
                        case  25 :
                            eatPinNumber(value);
                            state = 26;
                            return ;
                    }
                    // States not listed, such as 9 or 24 between elements, ignore the text
                    // entirely; for example, indentation whitespace is silently dropped.
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Collapses whitespace and parses a long: " 42 " stores 42 and sets the flag. Non-numeric
         * text, or a value outside the long range, makes parseLong throw.
         * handleParseConversionException then takes it, and this call does not set the flag.
         */
        private void eatPinNumber(final String $value$)
            throws SAXException
        {
            try {
                _PINNUMBER = (javax.xml.bind.DatatypeConverter.parseLong(com.sun.xml.bind.WhiteSpaceProcessor.collapse($value$)));
                has_PINNUMBER = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * The short name is stored verbatim, with no whitespace processing.
         */
        private void eatShortName(final String $value$)
            throws SAXException
        {
            try {
                _SHORTNAME = ($value$);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
