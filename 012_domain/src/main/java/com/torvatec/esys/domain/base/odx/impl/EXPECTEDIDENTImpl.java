/*
 * Holds one identifier record (a short name, optional long name and description, identification
 * values, and ID/OID attributes) and moves it to and from XML through the JAXB runtime classes.
 * Writing goes through serializeAttributes for ID and OID, then serializeBody for the child
 * elements SHORT-NAME, LONG-NAME, DESC and IDENT-VALUES, in that fixed order. Reading goes through
 * the inner Unmarshaller, a numbered state machine fed SAX-style callbacks that fills the
 * enclosing object's fields, spawns child objects for nested content and then hands control back
 * to its parent. createRawValidator builds a schema grammar once and shares it through a static
 * field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.EXPECTEDIDENT;
import com.torvatec.esys.domain.base.odx.IDENTVALUES;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the runtime interfaces so the same object can be marshalled, unmarshalled, looked up
 * by ID and validated. The fields are plain storage, and the setters do no checking, so whatever
 * is stored is only tested when serializeBody runs.
 */
public class EXPECTEDIDENTImpl implements EXPECTEDIDENT, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    /**
     * Written as the text of SHORT-NAME by serializeBody, with no null check. When reading, it is
     * filled by eatText2 with the element text exactly as received.
     */
    protected String _SHORTNAME;
    /**
     * Written as IDENT-VALUES on every serializeBody call. A null value fails each instanceof test
     * there, so each of the three serialization phases calls Util.handleTypeMismatchError instead
     * of writing the child.
     */
    protected IDENTVALUES _IDENTVALUES;
    /**
     * Read through eatText0, which collapses whitespace and registers the value in the context's
     * ID table. Written through context.onID, and returned unchanged by ____jaxb____getId.
     */
    protected String _ID;
    /**
     * Optional. serializeAttributes skips it when null, and eatText1 stores it without the
     * whitespace collapsing that the ID gets.
     */
    protected String _OID;
    /**
     * Optional child. It is written only when non-null and is filled on reading by a TEXTImpl
     * child that the unmarshaller spawns inside LONG-NAME.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional child. It is written only when non-null and is filled on reading by a
     * DESCRIPTIONImpl child that the unmarshaller spawns inside DESC.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Shared by all instances and filled lazily on the first createRawValidator call. Later calls
     * reuse the same grammar object.
     */
    private static Grammar schemaFragment;

 
    /**
     * Returns the same interface class that getPrimaryInterface reports.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return EXPECTEDIDENT.class;
    }

    @Override
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    @Override
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    @Override
    public IDENTVALUES getIDENTVALUES() {
        return _IDENTVALUES;
    }

    /**
     * Accepts null without complaint; a null here only shows up later, as type-mismatch reports
     * when serializeBody writes IDENT-VALUES.
     */
    @Override
    public void setIDENTVALUES(IDENTVALUES value) {
        _IDENTVALUES = value;
    }

    @Override
    public String getID() {
        return _ID;
    }

    @Override
    public void setID(String value) {
        _ID = value;
    }

    @Override
    public String getOID() {
        return _OID;
    }

    @Override
    public void setOID(String value) {
        _OID = value;
    }

    @Override
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    @Override
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    @Override
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    @Override
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a fresh handler that writes into this instance rather than a new object,
     * so the caller must hold the instance it wants filled.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new EXPECTEDIDENTImpl.Unmarshaller(context);
    }

    /**
     * Emits the children in the order SHORT-NAME, LONG-NAME, DESC, IDENT-VALUES, which is the
     * order the Unmarshaller steps through (states 6, 9, 12, 15). Changing one side without the
     * other breaks round-tripping. Each element follows the serializer's fixed sequence: start
     * element, namespace URIs, endNamespaceDecls, attributes, endAttributes, body, endElement.
     */
    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no namespaces or attributes of its own, so both declaration phases
        // are closed at once before the text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Skipped when null. On reading, a missing LONG-NAME is handled by state 9 moving straight
        // to 12.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The child adds its namespace URIs before endNamespaceDecls closes the declaration
            // phase; it must run before any attribute is written.
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            // Second phase: the child writes its own attributes onto the LONG-NAME element, before
            // endAttributes switches to content.
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            // Third phase: the child writes its content, after which LONG-NAME is closed.
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // Same three-phase sequence as LONG-NAME, applied to the optional description. On reading,
        // its absence is handled by state 12 moving on to 15.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // Written without a null check, unlike LONG-NAME and DESC, because the unmarshaller
        // requires IDENT-VALUES (state 15 has no skip path). When the field is null, the element
        // is still opened and closed, and the mismatch handler is called in each phase.
        context.startElement("", "IDENT-VALUES");
        if (_IDENTVALUES instanceof IDENTVALUES) {
            context.childAsURIs(((JAXBObject) _IDENTVALUES), "IDENTVALUES");
        } else {
            if (_IDENTVALUES instanceof IDENTVALUES) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _IDENTVALUES), "IDENTVALUES");
            } else {
                Util.handleTypeMismatchError(context, this, "IDENTVALUES", _IDENTVALUES);
            }
        }
        context.endNamespaceDecls();
        if (_IDENTVALUES instanceof IDENTVALUES) {
            context.childAsAttributes(((JAXBObject) _IDENTVALUES), "IDENTVALUES");
        } else {
            if (_IDENTVALUES instanceof IDENTVALUES) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "IDENT-VALUES"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _IDENTVALUES), "IDENTVALUES");
            } else {
                Util.handleTypeMismatchError(context, this, "IDENTVALUES", _IDENTVALUES);
            }
        }
        context.endAttributes();
        if (_IDENTVALUES instanceof IDENTVALUES) {
            context.childAsBody(((JAXBObject) _IDENTVALUES), "IDENTVALUES");
        } else {
            if (_IDENTVALUES instanceof IDENTVALUES) {
                context.childAsBody(((JAXBObject) _IDENTVALUES), "IDENTVALUES");
            } else {
                Util.handleTypeMismatchError(context, this, "IDENTVALUES", _IDENTVALUES);
            }
        }
        context.endElement();
    }

    /**
     * The ID attribute is always written. Its value is whatever context.onID returns for this
     * object and _ID, so the serializer sees every ID it emits. OID follows only when set.
     */
    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // Conversion failures are sent to Util.handlePrintConversionException, and the
            // attribute is still closed afterwards.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespace URIs for this object; nested objects declare their own through
     * childAsURIs inside serializeBody.
     */
    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the same value as getID, so lookups through IdentifiableObject and through the
     * EXPECTEDIDENT interface agree.
     */
    @Override
    public String ____jaxb____getId() {
        return _ID;
    }

    @Override
    public Class getPrimaryInterface() {
        return EXPECTEDIDENT.class;
    }

    /**
     * Deserializes the grammar only when schemaFragment is still null, then wraps the shared
     * grammar in a new REDocumentDeclaration on every call, so each caller gets its own
     * declaration object.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine that fills the enclosing object from SAX events.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Hands the context and the state-table string to the base handler, which holds the shared
         * state field that every callback below switches on.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------");
        }

        /**
         * Lets a caller start the machine at a given state instead of the base class's starting
         * state; the assignment must follow this(context), which would otherwise be the last word
         * on state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, not the handler, so the runtime can link the filled
         * object into its parent.
         */
        @Override
        public Object owner() {
            return com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTImpl.this;
        }

        /**
         * Each case either consumes the event and returns, or changes state and retries the same
         * event through continue OUTER. An event that no case accepts breaks out to the base
         * class. The names are compared with ==, so this relies on the parser passing the same
         * String instances as the literals (interned names).
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            OUTER:
            while (true) {
                switch (state) {
                    // State 0 expects the ID attribute. If it is pending in the context, it is
                    // eaten here and the same event is retried in state 3, so an element start can
                    // arrive before any separate attribute events.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText0(v);
                            state = 3;
                            continue OUTER;
                        }
                        break;
                    // State 3 is the optional OID. With no OID pending, it falls through to 6. For
                    // example, SHORT-NAME starting while in state 3 goes 3 to 6, matches, and ends
                    // in state 7.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue OUTER;
                        }
                        state = 6;
                        continue OUTER;
                    case  6 :
                        // The element's attributes are pushed so they can be looked up by later
                        // states; leaveElement in state 8 pops them when SHORT-NAME closes.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        break;
                    // State 9 is the optional LONG-NAME. Any other element retries in 12, so DESC
                    // arriving here ends in state 13, and IDENT-VALUES arriving here goes through
                    // 12 and 15 to 16.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return;
                        }
                        state = 12;
                        continue OUTER;
                    // Inside LONG-NAME. A pending attribute is consumed, which can install a child
                    // handler, and the same event is then re-sent to whichever handler is now
                    // current, not necessarily this one.
                    case  10 :
                        attIdx = context.getAttribute("", "");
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
                    // State 12 is the optional DESC. Without it, the machine moves to 15, where
                    // IDENT-VALUES is required.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return;
                        }
                        state = 15;
                        continue OUTER;
                    // Inside DESC. Whatever element appears, a DESCRIPTIONImpl child is spawned to
                    // read it, with return state 14. Pending attributes and xsi:type are consumed
                    // first and the event is re-sent to the current handler.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return;
                    // State 15 has no fallback. Anything other than IDENT-VALUES falls through to
                    // the base class, making IDENT-VALUES mandatory.
                    case  15 :
                        if (("IDENT-VALUES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return;
                        }
                        break;
                    // State 19 is reached after an xsi:type attribute on IDENT-VALUES has been
                    // read. The first IDENT-VALUE element then spawns the IDENTVALUESImpl child,
                    // which returns to state 20.
                    case  19 :
                        if (("IDENT-VALUE" == ___local)&&("" == ___uri)) {
                            _IDENTVALUES = ((IDENTVALUESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.IDENTVALUESImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // The first IDENT-VALUE element starts an IDENTVALUESImpl child that reads the
                    // contents and returns to state 20 when it is done.
                    case  16 :
                        if (("IDENT-VALUE" == ___local)&&("" == ___uri)) {
                            _IDENTVALUES = ((IDENTVALUESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.IDENTVALUESImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // State 21 means the record is complete. Any further event belongs to the
                    // parent, so it is handed back together with control.
                    case  21 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // State 24 follows an xsi:type attribute on DESC. Any element start spawns the
                    // DESCRIPTIONImpl child, just as in state 13, after a pending attribute has
                    // been consumed.
                    case  24 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return;
                    // State 27 follows an xsi:type attribute on LONG-NAME. Only a pending
                    // attribute is handled here; anything else goes to the base class.
                    case  27 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Stores the OID text exactly as received, including surrounding whitespace.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before registering the value in the context's ID table, so "  a  b
         * " is stored and registered as "a b". The stored value is whatever addToIdTable returns,
         * cast to String.
         */
        private void eatText0(String value)
            throws SAXException
        {
            try {
                _ID = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement for closing tags. It pops the attributes pushed at each start tag
         * and moves past optional parts when their closing tag or an empty section is met.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            OUTER:
            while (true) {
                switch (state) {
                    // Same ID pickup as in enterElement, so a pending ID is consumed whichever
                    // event arrives first.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText0(v);
                            state = 3;
                            continue OUTER;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue OUTER;
                        }
                        state = 6;
                        continue OUTER;
                    // SHORT-NAME closes after its text; the attributes pushed at its start are
                    // popped here and the machine moves to the optional LONG-NAME.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return;
                        }
                        break;
                    // An empty LONG-NAME with no pending attribute spawns no child here and falls
                    // through to the base class.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // Closing an enclosing element while in 9 or 12 skips the optional parts. For
                    // example, 9 goes to 12, which goes to 15, where only IDENT-VALUES is
                    // accepted.
                    case  9 :
                        state = 12;
                        continue OUTER;
                    case  14 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return;
                        }
                        break;
                    // An empty DESC still spawns a DESCRIPTIONImpl from its closing tag, so _DESC
                    // is set even when the element has no content.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  12 :
                        state = 15;
                        continue OUTER;
                    // IDENT-VALUES closes once the child has returned to 20. The pushed attributes
                    // are popped, and state 21 hands later events to the parent.
                    case  20 :
                        if (("IDENT-VALUES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return;
                        }
                        break;
                    // IDENT-VALUES closing with no IDENT-VALUE inside, and no xsi:type pending, is
                    // passed to the base class.
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  21 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  24 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  27 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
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
         * Attribute events come as enter, text, leave. State 0 takes 1, 2, 3 for ID, and state 3
         * takes 4, 5, 6 for OID. The xsi:type chains are 16, 17, 18, 19 on IDENT-VALUES, 13, 22,
         * 23, 24 on DESC and 10, 25, 26, 27 on LONG-NAME.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            OUTER:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                    case  3 :
                        // When the attribute in state 3 is not OID, the event is retried in state
                        // 6 rather than rejected.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue OUTER;
                    case  9 :
                        state = 12;
                        continue OUTER;
                    // An attribute event inside LONG-NAME either starts the TEXTImpl child, which
                    // returns to 11, or begins reading xsi:type.
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue OUTER;
                    // An attribute on DESC other than xsi:type starts the DESCRIPTIONImpl child,
                    // which then receives the attribute.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  16 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return;
                        }
                        break;
                    case  24 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  21 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  27 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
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
         * Finishes the attribute chains started in enterAttribute. Each leave moves to the state
         * where element content or the next attribute is expected.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            OUTER:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText0(v);
                            state = 3;
                            continue OUTER;
                        }
                        break;
                    // ID attribute done: the next state, 3, looks for the optional OID.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue OUTER;
                        }
                        state = 6;
                        continue OUTER;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    // After xsi:type on IDENT-VALUES, state 19 waits for the first IDENT-VALUE
                    // element.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return;
                        }
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // After xsi:type on LONG-NAME, state 27 waits for content handled by the
                    // TEXTImpl child.
                    case  26 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 27;
                            return;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue OUTER;
                    // After xsi:type on DESC, state 24 spawns the DESCRIPTIONImpl child on the
                    // next event.
                    case  23 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 24;
                            return;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  12 :
                        state = 15;
                        continue OUTER;
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  21 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  24 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return;
                    case  27 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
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
         * Text arriving in a state that expects a value is stored. Text in any state with no case,
         * such as 6 or 15, leaves through break OUTER and is dropped without error. A
         * RuntimeException from any step is passed to handleUnexpectedTextException along with the
         * text.
         */
        @Override
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                OUTER:
                while (true) {
                    switch (state) {
                        // With no ID pending, text in state 0 is dropped: the method returns
                        // without calling the base class.
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText0(v);
                                state = 3;
                                continue OUTER;
                            }
                            return;
                        // The three value states 1, 4 and 7 store ID, OID and SHORT-NAME text in
                        // turn and advance to the state where the matching leave event is
                        // expected.
                        case  1 :
                            eatText0(value);
                            state = 2;
                            return;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return;
                        case  7 :
                            eatText2(value);
                            state = 8;
                            return;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue OUTER;
                            }
                            state = 6;
                            continue OUTER;
                        // Text inside LONG-NAME with no pending attribute becomes the content of a
                        // new TEXTImpl child, which returns to 11.
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return;
                        // The xsi:type value itself is never read. States 17, 25 and 22 just
                        // advance, so the concrete classes spawned afterwards are fixed.
                        case  17 :
                            state = 18 ;
                            return;
                        case  25 :
                            state = 26 ;
                            return;
                        case  22 :
                            state = 23 ;
                            return;
                        case  9 :
                            state = 12;
                            continue OUTER;
                        // After xsi:type on DESC, text becomes the content of a new
                        // DESCRIPTIONImpl child unless an attribute is still pending.
                        case  24 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return;
                        case  13 :
                            attIdx = context.getAttribute("", "");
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return;
                        case  12 :
                            state = 15;
                            continue OUTER;
                        // Inside IDENT-VALUES, only a pending xsi:type is acted on. Other text is
                        // dropped by break OUTER.
                        case  16 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break OUTER;
                        case  21 :
                            revertToParentFromText(value);
                            return;
                        case  27 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return;
                        default:
                            break OUTER;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text exactly as received; unlike the ID, it is not
         * whitespace-collapsed.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
