/*
 * Holds one diagnostic trouble code record (short name, numeric trouble code, optional display
 * code, a TEXT child, optional level, optional SDGS child, and ID and OID attributes) and converts
 * it to and from XML. Writing goes through serializeURIs, serializeAttributes and serializeBody on
 * an XMLSerializer, which emit the child elements in a fixed order. Reading uses the inner
 * Unmarshaller, a state machine fed element, attribute and text events by an UnmarshallingContext;
 * it fills the outer object's fields as values arrive and spawns child handlers for TEXT and SDGS.
 * The two primitive fields carry has_ flags, because a primitive cannot be null; setters and
 * parsing set these flags. createRawValidator builds a grammar once, keeps it in a static field
 * shared by every instance, and wraps it for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DTC;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of the <code>DTC</code> interface.
 */
public class DTCImpl
    implements DTC, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Primary interface that this class implements.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.DTC.class;
    }

    /**
     * Optional; serializeBody writes its element only when this is non-null, and parsing stores
     * the text as received, without whitespace processing.
     */
    protected String _DISPLAYTROUBLECODE;
    /**
     * Always written by serializeBody, so a null value here is passed to context.text as it is;
     * parsing stores the element text unchanged.
     */
    protected String _SHORTNAME;
    /**
     * serializeBody writes this child only when it is a TEXT instance; any other value, including
     * null (which fails instanceof), goes to handleTypeMismatchError instead.
     */
    protected com.torvatec.esys.domain.base.odx.TEXT _TEXT;
    /**
     * When read, the value is whitespace-collapsed and registered through context.addToIdTable;
     * when written, it goes through context.onID.
     */
    protected String _ID;
    /**
     * Optional attribute; it is written only when non-null and read without whitespace processing.
     */
    protected String _OID;
    /**
     * Marks whether _LEVEL holds a real value, because the default 0 cannot signal absence; only
     * when this is true does serializeBody write the LEVEL element.
     */
    protected boolean has_LEVEL;
    protected short _LEVEL;
    protected com.torvatec.esys.domain.base.odx.SDGS _SDGS;
    /**
     * Required value: each of the three serialize methods reports a missing-object error while
     * this is false. No shown code sets it back to false once set.
     */
    protected boolean has_TROUBLECODE;
    protected int _TROUBLECODE;

    public String getDISPLAYTROUBLECODE() {
        return _DISPLAYTROUBLECODE;
    }

    public void setDISPLAYTROUBLECODE(String value) {
        _DISPLAYTROUBLECODE = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public com.torvatec.esys.domain.base.odx.TEXT getTEXT() {
        return _TEXT;
    }

    public void setTEXT(com.torvatec.esys.domain.base.odx.TEXT value) {
        _TEXT = value;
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

    /**
     * Returns 0 when no level was ever stored; only has_LEVEL tells that apart from a real level
     * of 0.
     */
    public short getLEVEL() {
        return _LEVEL;
    }

    public void setLEVEL(short value) {
        // Setting the flag here means a level of 0 set explicitly is still written out; no shown
        // method clears the flag again.
        _LEVEL = value;
        has_LEVEL = true;
    }

    public com.torvatec.esys.domain.base.odx.SDGS getSDGS() {
        return _SDGS;
    }

    public void setSDGS(com.torvatec.esys.domain.base.odx.SDGS value) {
        _SDGS = value;
    }

    /**
     * Returns 0 until a value is set or parsed; has_TROUBLECODE distinguishes that from a real
     * code of 0.
     */
    public int getTROUBLECODE() {
        return _TROUBLECODE;
    }

    public void setTROUBLECODE(int value) {
        // Together with the value, this is what stops the serialize methods from reporting
        // TROUBLECODE as missing.
        _TROUBLECODE = value;
        has_TROUBLECODE = true;
    }

    /**
     * Each call returns a fresh handler bound to this object, so parsing writes straight into this
     * instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.odx.impl.DTCImpl.Unmarshaller(context);
    }

    /**
     * Emits SHORT-NAME, TROUBLE-CODE, DISPLAY-TROUBLE-CODE (if non-null), TEXT, LEVEL (if
     * has_LEVEL) and then the SDGS element (if non-null), in that order; the Unmarshaller's states
     * expect the same order when reading.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The method does not return after reporting, so if reportError returns, TROUBLE-CODE is
        // still written below with the current value, 0 by default.
        if (has_TROUBLECODE == false) {
            context.reportError(Util.createMissingObjectError(this, "TROUBLECODE"));
        }
        // Every simple element follows the same sequence: start, close namespace declarations,
        // close attributes, then text, then end; text can only follow once the start tag's
        // declarations and attributes are closed.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "TROUBLE-CODE");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // printInt turns the stored int into its lexical form, e.g. 4660 becomes "4660".
            context.text(DatatypeConverter.printInt(_TROUBLECODE), "TROUBLECODE");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_DISPLAYTROUBLECODE!= null) {
            context.startElement("", "DISPLAY-TROUBLE-CODE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_DISPLAYTROUBLECODE, "DISPLAYTROUBLECODE");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // A child object is written in three passes that match the serializer's phases:
        // childAsURIs before namespace declarations close, childAsAttributes before attributes
        // close, and childAsBody for content; reordering these would put output in the wrong
        // phase.
        context.startElement("", "TEXT");
        // A null _TEXT fails this test, so a DTC without TEXT reaches handleTypeMismatchError here
        // and again in each of the next two passes.
        if (_TEXT instanceof com.torvatec.esys.domain.base.odx.TEXT) {
            context.childAsURIs(((JAXBObject) _TEXT), "TEXT");
        } else {
            if (_TEXT instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _TEXT), "TEXT");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "TEXT", _TEXT);
            }
        }
        context.endNamespaceDecls();
        if (_TEXT instanceof com.torvatec.esys.domain.base.odx.TEXT) {
            context.childAsAttributes(((JAXBObject) _TEXT), "TEXT");
        } else {
            if (_TEXT instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _TEXT), "TEXT");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "TEXT", _TEXT);
            }
        }
        context.endAttributes();
        if (_TEXT instanceof com.torvatec.esys.domain.base.odx.TEXT) {
            context.childAsBody(((JAXBObject) _TEXT), "TEXT");
        } else {
            if (_TEXT instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsBody(((JAXBObject) _TEXT), "TEXT");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "TEXT", _TEXT);
            }
        }
        context.endElement();
        // printShort gives the lexical form of the level, e.g. 3 becomes "3"; the element is
        // skipped entirely while has_LEVEL is false.
        if (has_LEVEL) {
            context.startElement("", "LEVEL");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printShort(_LEVEL), "LEVEL");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // The SDGS child is written with the same three-pass sequence as TEXT, but only when
        // present, because it is optional.
        if (_SDGS!= null) {
            context.startElement("", "");
            if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS) {
                context.childAsURIs(((JAXBObject) _SDGS), "");
            } else {
                if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SDGS), "");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endNamespaceDecls();
            if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS) {
                context.childAsAttributes(((JAXBObject) _SDGS), "");
            } else {
                if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SDGS), "");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endAttributes();
            if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS) {
                context.childAsBody(((JAXBObject) _SDGS), "");
            } else {
                if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS) {
                    context.childAsBody(((JAXBObject) _SDGS), "");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Runs in the attribute phase of this element's start tag: first the ID attribute, then the
     * OID attribute when it is set.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (has_TROUBLECODE == false) {
            context.reportError(Util.createMissingObjectError(this, "TROUBLECODE"));
        }
        context.startAttribute("", "");
        try {
            // The ID attribute is written unconditionally, unlike OID; the text written is
            // whatever context.onID returns for this object and _ID.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Optional attribute; a null OID produces no attribute at all.
        if (_OID != null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * This type contributes no namespace URIs of its own; the method only repeats the TROUBLECODE
     * check, so a caller that runs all three serialize methods gets that report up to three times.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (has_TROUBLECODE == false) {
            context.reportError(Util.createMissingObjectError(this, "TROUBLECODE"));
        }
    }

    /**
     * Identifier accessor for IdentifiableObject; returns the same field as getID.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Each state stands for a position in the DTC content: 0 to 2 read the ID attribute, 3 to 5
     * the optional OID, 6 to 8 SHORT-NAME, 9 to 11 TROUBLE-CODE, 12 to 14 the optional
     * DISPLAY-TROUBLE-CODE, 15 to 17 and 28 to 30 TEXT, 18 to 20 the optional LEVEL, 21 to 26 the
     * optional SDGS, and 27 is the end, where events go back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------");
        }

        /**
         * Sets the state after the normal constructor has run, so the handler resumes at
         * startState instead of wherever the base class leaves it.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The outer DTCImpl whose fields this handler fills.
         */
        public Object owner() {
            return (com.torvatec.esys.domain.base.odx.impl.DTCImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // states that only consume optional attributes re-dispatch the event in the new state
            while (true) {
                switch (state) {
                    case  30 :
                        // After consumeAttribute, the event is passed to
                        // context.getCurrentHandler() rather than this switch, so whichever
                        // handler is current once the attribute is consumed receives it.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  16 :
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
                        // Names are compared with ==, so a match needs the context to deliver the
                        // identical (interned) string objects that the literals are, not merely
                        // equal ones.
                        if (("" == ___local)&&("" == ___uri)) {
                            // The SDGS child handler is spawned from this start tag and is given
                            // state 26; leaveElement's case 26 is where this handler takes the
                            // matching end tag, pops the attributes and moves to 27.
                            _SDGS = ((com.torvatec.esys.domain.base.odx.impl.SDGSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SDGSImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // OID is optional: whether or not the attribute is present, the state moves on
                    // to 6 and the same event is re-examined there, e.g. the SHORT-NAME start tag.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            // eatAttribute returns the attribute's text, which is stored through
                            // the same helper as the attribute event path (states 4 and 5) uses.
                            String ___v = context.eatAttribute(attIdx);
                            eatText1(___v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // The ID attribute is consumed here when a start tag arrives in state 0;
                    // eatText2 collapses and registers it before OID is looked for in state 3.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String ___v = context.eatAttribute(attIdx);
                            eatText2(___v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  25 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _SDGS = ((com.torvatec.esys.domain.base.odx.impl.SDGSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SDGSImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // LEVEL is optional; for any other tag the state skips to 21 and loops, e.g.
                    // an SDGS start tag right after TEXT moves 18 to 21 and is handled there.
                    case  18 :
                        if (("LEVEL" == ___local)&&("" == ___uri)) {
                            // Each pushAttributes here is matched by a popAttributes in
                            // leaveElement when the same element closes (states 8, 11, 14, 17, 20
                            // and 26).
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue;
                    // For example, a DTC without DISPLAY-TROUBLE-CODE: the TEXT start tag arrives
                    // in state 12, fails this test, state becomes 15, and the loop handles it as
                    // TEXT.
                    case  12 :
                        if (("DISPLAY-TROUBLE-CODE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    // Content is complete, so the event is handed back to the parent handler.
                    case  27 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  15 :
                        if (("TEXT" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        break;
                    // SDGS is optional too: any other tag moves to 27, which passes the event to
                    // the parent.
                    case  21 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        state = 27;
                        continue;
                    case  9 :
                        if (("TROUBLE-CODE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;
                }
                // Events that no case accepts fall through to the base handler.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores OID text exactly as received, including any surrounding whitespace.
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
         * Whitespace is collapsed first, e.g. "  x  y " becomes "x y", and the result of
         * addToIdTable is what gets stored as _ID.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * End tags close the element the current state is in; states 12, 18 and 21 let the
         * parent's end tag skip optional parts, e.g. a DTC ending right after TEXT runs 18, 21 and
         * then 27, which hands the end tag back to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  30 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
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
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  20 :
                        // popAttributes undoes the push done when LEVEL opened in enterElement,
                        // keeping the context's attribute stack balanced.
                        if (("LEVEL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String ___v = context.eatAttribute(attIdx);
                            eatText1(___v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String ___v = context.eatAttribute(attIdx);
                            eatText2(___v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  27 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // The SDGS child handler has finished; this closes the SDGS element and ends
                    // the DTC content.
                    case  26 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  11 :
                        if (("TROUBLE-CODE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  17 :
                        if (("TEXT" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  18 :
                        state = 21;
                        continue;
                    case  21 :
                        state = 27;
                        continue;
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  14 :
                        if (("DISPLAY-TROUBLE-CODE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute starts drive the attribute path: state 0 to 1 for ID, 3 to 4 for OID, 16 or 30
         * for TEXT, and 22 to 23 for the SDGS type attribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  30 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // The TEXT child handler is spawned from the attribute event and
                            // resumes this handler at 17, where the TEXT end tag is expected.
                            _TEXT = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _TEXT = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        // An xsi:type attribute on TEXT is walked through states 28, 29 and 30;
                        // handleText in state 28 only advances the state, so the type value itself
                        // is not stored.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    case  22 :
                        // The same walk for xsi:type on the SDGS element, through states 23, 24
                        // and 25, also without storing the value.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        break;
                    case  27 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    // If the next attribute is not the OID attribute, OID is taken as absent and
                    // the event is re-examined from state 6.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  12 :
                        state = 15;
                        continue;
                    case  18 :
                        state = 21;
                        continue;
                    case  21 :
                        state = 27;
                        continue;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute ends close the paths begun in enterAttribute: 2 to 3 after ID, 5 to 6 after
         * OID, 29 to 30 and 24 to 25 after the xsi:type values.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  30 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  16 :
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
                        break;
                    case  29 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 30;
                            return ;
                        }
                        break;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String ___v = context.eatAttribute(attIdx);
                            eatText1(___v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  24 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  27 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        state = 15;
                        continue;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String ___v = context.eatAttribute(attIdx);
                            eatText2(___v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 27;
                        continue;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text is routed by state: value states (1, 4, 7, 10, 13, 19) store it through an eatText
         * helper and advance one state; text in states not listed, e.g. whitespace between
         * elements in state 9, is dropped by the default branch.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  30 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // TEXT content that starts with text rather than an element or
                            // attribute spawns the TEXT child from that text, again resuming at
                            // 17.
                            _TEXT = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 17, value));
                            return ;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _TEXT = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 17, value));
                            return ;
                        case  19 :
                            eatText6(value);
                            state = 20;
                            return ;
                        case  22 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text in state 22 with no xsi:type attribute pending is ignored.
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String ___v = context.eatAttribute(attIdx);
                                eatText1(___v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        // The xsi:type value text is skipped, so only the state moves.
                        case  28 :
                            state = 29;
                            return ;
                        case  1 :
                            eatText2(value);
                            state = 2;
                            return ;
                        case  27 :
                            revertToParentFromText(value);
                            return ;
                        case  12 :
                            state = 15;
                            continue;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String ___v = context.eatAttribute(attIdx);
                                eatText2(___v);
                                state = 3;
                                continue;
                            }
                            // Text before the ID attribute has been read is ignored and the state
                            // stays at 0.
                            return ;
                        case  18 :
                            state = 21;
                            continue;
                        case  13 :
                            eatText5(value);
                            state = 14;
                            return ;
                        case  21 :
                            state = 27;
                            continue;
                        case  23 :
                            state = 24;
                            return ;
                        case  10 :
                            eatText4(value);
                            state = 11;
                            return ;
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME text unchanged, with no whitespace collapsing.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws SAXException
        {
            try {
                // The text is collapsed before parsing, so " 4660 " gives 4660; the flag on the
                // next line is set only when parseInt succeeds, so a bad value leaves
                // has_TROUBLECODE false.
                _TROUBLECODE = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_TROUBLECODE = true;
            } catch (Exception e) {
                // Parse failures, e.g. non-numeric text, go to the base handler instead of
                // propagating from here.
                handleParseConversionException(e);
            }
        }

        private void eatText5(String value)
            throws SAXException
        {
            try {
                _DISPLAYTROUBLECODE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(String value)
            throws SAXException
        {
            try {
                // Same pattern as the trouble code: collapse, parse as short, and set has_LEVEL
                // only after a successful parse.
                _LEVEL = DatatypeConverter.parseShort(WhiteSpaceProcessor.collapse(value));
                has_LEVEL = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    public final static Class version = com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class;
    /**
     * Static, so the grammar is shared by every DTCImpl and built only on the first
     * createRawValidator call that finds it null.
     */
    private static Grammar schemaFragment;

    /**
     * Each call wraps the shared grammar in a new REDocumentDeclaration, so callers do not share
     * the declaration object itself.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            // The deserialized result is cast to Grammar and kept for all later calls.
            schemaFragment = ((Grammar) SchemaDeserializer.deserialize(""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Returns the same interface class as PRIMARY_INTERFACE_CLASS.
     */
    public Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.DTC.class);
    }

}
