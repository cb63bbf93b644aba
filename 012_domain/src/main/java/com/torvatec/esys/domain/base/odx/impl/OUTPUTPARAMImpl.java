/*
 * Maps one output-parameter record between XML and Java objects: seven fields hold the parsed
 * values, serializeBody and serializeAttributes write them back as XML, and the inner Unmarshaller
 * fills them from a stream of parser events. Reading is a state machine whose integer state moves
 * through a fixed order: the ID attribute, then the optional OID and SEMANTIC attributes, then the
 * SHORT-NAME, LONG-NAME, DESC and DOP-BASE-REF elements. Child elements are handed to new
 * TEXTImpl, DESCRIPTIONImpl and ODXLINKImpl handlers, whose results land in the matching fields.
 * Writing follows the same element order, so a round trip keeps the layout the reader expects.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.OUTPUTPARAM;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.sun.msv.grammar.Grammar;

import javax.xml.namespace.QName;

/**
 * Implements the OUTPUTPARAM interface and the runtime contracts for marshalling, unmarshalling,
 * ID lookup and validation, so one instance serves as both the data holder and the object the
 * serializer and unmarshalling context work with.
 */
public class OUTPUTPARAMImpl implements OUTPUTPARAM, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.sun.xml.bind.marshaller.IdentifiableObject, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Text of the SHORT-NAME element; set by eatText4 while reading, and written out by
     * serializeBody even when null.
     */
    protected String _SHORTNAME;
    /**
     * Identifier of this object; registered in the context's ID table while reading and passed
     * through onID while writing, so other objects can refer to it.
     */
    protected String _ID;
    /**
     * Optional attribute value stored as read; serializeAttributes writes it only when it is
     * non-null.
     */
    protected String _OID;
    /**
     * Value of the optional SEMANTIC attribute, kept as raw text with no whitespace processing.
     */
    protected String _SEMANTIC;
    /**
     * Optional LONG-NAME child; null means the element was absent, and the serializer then skips
     * it entirely.
     */
    protected TEXT _LONGNAME;
    /**
     * Required DOP-BASE-REF child, filled by an ODXLINKImpl handler when one of the DOCREF,
     * DOCTYPE or ID-REF attributes is seen.
     */
    protected ODXLINK _DOPBASEREF;
    /**
     * Optional DESC child; serializeBody writes it only when non-null.
     */
    protected DESCRIPTION _DESC;
    /**
     * Public constant holding a reference to the JAXBVersion class in this package.
     */
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return OUTPUTPARAM.class;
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

    public String getSEMANTIC() {
        return _SEMANTIC;
    }

    public void setSEMANTIC(String value) {
        _SEMANTIC = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public ODXLINK getDOPBASEREF() {
        return _DOPBASEREF;
    }

    public void setDOPBASEREF(ODXLINK value) {
        _DOPBASEREF = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Returns a fresh state-machine handler bound to this instance, so each unmarshal call starts
     * from the handler's initial state and writes into this object's fields.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new OUTPUTPARAMImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in fixed order: SHORT-NAME always, LONG-NAME and DESC only when
     * set, and DOP-BASE-REF always. For each child element, the serializer must receive namespace
     * declarations, then attributes, then body, in that order. That is why every child is visited
     * three times, through childAsURIs, childAsAttributes and childAsBody, separated by
     * endNamespaceDecls and endAttributes.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // SHORT-NAME is written without any null check, so a null short name still produces an
        // element and reaches context.text with a null value.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A failure while converting the value is routed to the shared Util handler instead of
            // escaping, so one bad field does not abort the whole write.
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional: when the field is null the element is skipped and no type check
        // runs.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // First pass: the child contributes its namespace declarations before
            // endNamespaceDecls closes that phase.
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Namespace declarations must be closed before any attribute of this element is
            // written.
            context.endNamespaceDecls();
            // Second pass: the child writes its own attributes onto the LONG-NAME start tag.
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closing the attribute phase lets the child's body content follow.
            context.endAttributes();
            // Third pass: the child writes its nested content, after which the element is closed.
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows LONG-NAME and is likewise written only when set, using the same three-pass
        // sequence.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // DOP-BASE-REF is written unconditionally. When _DOPBASEREF is null the instanceof test
        // fails, so each of the three passes reports a type mismatch for DOPBASEREF through
        // Util.handleTypeMismatchError.
        context.startElement("", "DOP-BASE-REF");
        // Namespace pass for the link child; must run before endNamespaceDecls on the next lines.
        if (_DOPBASEREF instanceof ODXLINK) {
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DOPBASEREF), "DOPBASEREF");
        } else {
            if (_DOPBASEREF instanceof ODXLINK) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DOPBASEREF), "DOPBASEREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DOPBASEREF", _DOPBASEREF);
            }
        }
        // Ends the namespace phase for DOP-BASE-REF so the link's attributes can be written.
        context.endNamespaceDecls();
        if (_DOPBASEREF instanceof ODXLINK) {
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DOPBASEREF), "DOPBASEREF");
        } else {
            if (_DOPBASEREF instanceof ODXLINK) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DOPBASEREF), "DOPBASEREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DOPBASEREF", _DOPBASEREF);
            }
        }
        // Ends the attribute phase; the link's body content, if any, comes next.
        context.endAttributes();
        if (_DOPBASEREF instanceof ODXLINK) {
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _DOPBASEREF), "DOPBASEREF");
        } else {
            if (_DOPBASEREF instanceof ODXLINK) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _DOPBASEREF), "DOPBASEREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DOPBASEREF", _DOPBASEREF);
            }
        }
        // Closes DOP-BASE-REF, the last element this object writes.
        context.endElement();
    }

    /**
     * Writes this element's own attributes: the ID always, through context.onID so the serializer
     * can track it, then OID and SEMANTIC only when they are non-null. The order matches the order
     * the Unmarshaller reads them in.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The ID attribute is written even when _ID is null; onID receives this object together
        // with the value.
        context.startAttribute("", "");
        try {
            // onID returns the text to emit for the ID; conversion failures are reported through
            // Util and do not propagate.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Skipped entirely when null, so an absent OID on input stays absent on output.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // SEMANTIC is optional in the same way: a null value writes no attribute.
        if (_SEMANTIC!= null) {
            context.startAttribute("", "SEMANTIC");
            try {
                context.text(_SEMANTIC, "SEMANTIC");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespace URIs for this element's own attributes; child objects declare theirs
     * during serializeBody.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Exposes the raw ID value to the JAXB runtime for ID and reference resolution; it returns the
     * same field as getID.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Tells the runtime which public interface this implementation stands for, so the class is
     * reported as OUTPUTPARAM.
     */
    public Class getPrimaryInterface() {
        return OUTPUTPARAM.class;
    }

    /**
     * Schema grammar shared by all instances; it stays null until createRawValidator first builds
     * it.
     */
    private static Grammar schemaFragment;

    /**
     * Builds a validator declaration over the cached schema fragment; each call wraps the same
     * Grammar in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The fragment is deserialized on the first call and reused by every later call on any
        // instance.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads SAX-style events into the enclosing object by moving the integer state field through a
     * fixed sequence. Example trace for an element with only the ID, SHORT-NAME and DOP-BASE-REF:
     * 0 to 3 (ID eaten), 3 to 6 and 6 to 9 (optional attributes absent), 9 to 10 on SHORT-NAME, 10
     * to 11 on its text, 11 to 12 on its end, 12 to 18 and 18 to 24 (no LONG-NAME or DESC), 24 to
     * 25 on DOP-BASE-REF, 25 to 26 when a link child is spawned, 26 to 27 on its end, and state 27
     * hands every later event back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Starts the handler with the base class's initial state; the string argument is passed to
         * the base class unchanged.
         */
        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------------------------------");
        }

        /**
         * Lets a caller begin the machine at a chosen state instead of the initial one; state is
         * overwritten only after the one-argument constructor has run.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing OUTPUTPARAMImpl instance, not a new one.
         */
        public Object owner() {
            return OUTPUTPARAMImpl.this;
        }

        /**
         * Handles the start of an element. Element and namespace names are compared with ==, so
         * they must arrive as interned strings; equal but separately built strings would not match
         * any case. Each case either consumes the event and returns, moves to a later state and
         * loops again with continue, or breaks to the base class at the bottom.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // The loop lets a state that only skips an optional part advance and re-examine the
            // same event in the next state, for example 3 to 6 to 9 when the optional attributes
            // are missing.
            while (true) {
                switch (state) {
                    // DOP-BASE-REF is the only element accepted here; its attributes are pushed so
                    // that state 25 can look them up.
                    case  24 :
                        if (("DOP-BASE-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        break;
                    // Inside DOP-BASE-REF, the first of DOCREF, DOCTYPE, ID-REF or xsi:type that
                    // is present is consumed. Consuming it replays the attribute through this
                    // handler's attribute events, where enterAttribute spawns the link child or
                    // records xsi:type. The element event is then passed on to whatever handler is
                    // current.
                    case  25 :
                        {
                            // getAttribute returns a negative index when the pushed attribute set
                            // has no such attribute, so the next lookup is tried.
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "ID-REF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    // Once DOP-BASE-REF has ended, any further element belongs to the parent, so
                    // control and this event go back to it.
                    case  27 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Start of DESC content. A pending attribute or xsi:type is consumed first so
                    // that attribute handling can create the child. In every other case the event
                    // goes to a new DESCRIPTIONImpl handler that returns to state 23.
                    case  19 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        // Both branches below spawn the same child with the same return state; the
                        // order only decides whether the xsi:type lookup runs first.
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        // Any other element inside DESC starts the description child, so DESC
                        // content is always handed to DESCRIPTIONImpl.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Reached after an xsi:type attribute on DESC has been read (states 20 and
                    // 21). From here the next element spawns the description child directly.
                    case  22 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Start of LONG-NAME content: only a pending attribute or an xsi:type
                    // attribute is acted on here; any other element falls to the base class.
                    case  13 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    // Reads the optional OID attribute from the pushed attributes if present.
                    // Either way, state 6 is next.
                    case  3 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String $value = context.eatAttribute(idx);
                                eatText3($value);
                                state = 6;
                                continue;
                            }
                        }
                        // When the attribute is missing it is simply skipped, and the same event
                        // is examined again in state 6.
                        state = 6;
                        continue;
                    // Optional SEMANTIC attribute: eaten into _SEMANTIC through eatText2 if
                    // present. In both cases the machine moves on to the SHORT-NAME state.
                    case  6 :
                        {
                            int idx = context.getAttribute("", "SEMANTIC");
                            if (idx >= 0) {
                                String $value = context.eatAttribute(idx);
                                eatText2($value);
                                state = 9;
                                continue;
                            }
                        }
                        state = 9;
                        continue;
                    // DESC is optional: if this element is DESC its attributes are pushed and
                    // state 19 waits for its content.
                    case  18 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        // Any element other than DESC means DESC is absent, so the same element is
                        // tried as DOP-BASE-REF in state 24.
                        state = 24;
                        continue;
                    // Initial state: the required ID attribute is read from the pushed attributes
                    // and stored through eatText1. If it is missing, the event falls to the base
                    // class.
                    case  0 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String $value = context.eatAttribute(idx);
                                eatText1($value);
                                state = 3;
                                continue;
                            }
                        }
                        // No ID attribute was found, so the base class receives the element event.
                        break;
                    // SHORT-NAME is required: any other element here falls to the base class. Its
                    // attributes are pushed with the flag set to true, as for LONG-NAME.
                    case  9 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;
                    // LONG-NAME is optional; a different element sends the machine to state 18 to
                    // try DESC instead.
                    case  12 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        // Skipping LONG-NAME keeps the same element and re-examines it as a
                        // possible DESC.
                        state = 18;
                        continue;
                    // Reached after xsi:type on LONG-NAME has been read (states 14 and 15); only a
                    // pending attribute is handled before the base class gets the event.
                    case  16 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    // After xsi:type on DOP-BASE-REF (states 28 and 29), any remaining DOCREF,
                    // DOCTYPE or ID-REF attribute is consumed so that the link child is created.
                    case  30 :
                        {
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "ID-REF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                }
                // Reached from every case that breaks; the base class handles an element this
                // state does not accept.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * Collapses whitespace in the ID value, registers it in the context's ID table, and stores
         * the value addToIdTable returns. Any exception goes to handleParseConversionException.
         */
        private void eatText1(String $value)
            throws org.xml.sax.SAXException
        {
            try {
                // Collapsing comes before registration, so an ID with leading or repeated spaces
                // is registered in its collapsed form.
                _ID = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse($value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the SEMANTIC value exactly as received, without trimming or collapsing.
         */
        private void eatText2(String $value)
            throws org.xml.sax.SAXException
        {
            try {
                _SEMANTIC = $value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID value exactly as received, without whitespace processing.
         */
        private void eatText3(String $value)
            throws org.xml.sax.SAXException
        {
            try {
                _OID = $value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles the end of an element. The end tags of SHORT-NAME, LONG-NAME, DESC and
         * DOP-BASE-REF pop the attribute set pushed at their start and advance the state. Optional
         * parts that were never seen are skipped by looping.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    // End of SHORT-NAME after its text: pops its attributes and moves to the
                    // optional LONG-NAME.
                    case  11 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // The parent ends right after SHORT-NAME: LONG-NAME and then DESC are skipped
                    // via states 18 and 24, and the event reaches the base class from there.
                    case  12 :
                        state = 18;
                        continue;
                    // An element that ends while its DOP-BASE-REF attributes are still pending:
                    // the first one found is consumed to create the link child, which then
                    // receives the end event.
                    case  25 :
                        {
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "ID-REF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    // After DOP-BASE-REF the parent's own end tag arrives, so control and the
                    // event go back to the parent handler.
                    case  27 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // DESC that ends with no nested element still gets a DESCRIPTIONImpl child,
                    // spawned from the end event, so _DESC is set even for empty content.
                    case  19 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        // The child returns to state 23, where DESC's own end tag is expected.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    // The ID attribute may still be pending when an end event arrives; it is eaten
                    // here exactly as in enterElement.
                    case  0 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String $value = context.eatAttribute(idx);
                                eatText1($value);
                                state = 3;
                                continue;
                            }
                        }
                        break;
                    // The OID attribute, if present, is eaten before the end event moves on;
                    // otherwise it is skipped.
                    case  3 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String $value = context.eatAttribute(idx);
                                eatText3($value);
                                state = 6;
                                continue;
                            }
                        }
                        state = 6;
                        continue;
                    case  6 :
                        {
                            int idx = context.getAttribute("", "SEMANTIC");
                            if (idx >= 0) {
                                String $value = context.eatAttribute(idx);
                                eatText2($value);
                                state = 9;
                                continue;
                            }
                        }
                        state = 9;
                        continue;
                    // End of LONG-NAME once the TEXTImpl child has returned: pops its attributes
                    // and moves toward DESC.
                    case  17 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    // Empty DESC content after an xsi:type: the description child is created from
                    // the end event so _DESC is not left null.
                    case  22 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    // After xsi:type on LONG-NAME, a pending attribute is consumed and the end
                    // event forwarded to the new child.
                    case  16 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    // Skipping the optional DESC when the parent ends: state 24 is tried next.
                    case  18 :
                        state = 24;
                        continue;
                    // End of DOP-BASE-REF after the link child has returned: pops its attributes
                    // and enters the final state 27.
                    case  26 :
                        if (("DOP-BASE-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    // LONG-NAME ending while attributes are still pending: one is consumed and the
                    // end event forwarded to the child it creates.
                    case  13 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    // End of DESC once the description child has returned: pops the DESC
                    // attributes and moves to DOP-BASE-REF.
                    case  23 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    // After xsi:type on DOP-BASE-REF, a remaining link attribute is consumed so
                    // the ODXLINKImpl child exists before it sees the end event.
                    case  30 :
                        {
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "ID-REF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                }
                // The base class receives any end event this state does not expect.
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles the start of an attribute, including those replayed by consumeAttribute. States
         * that read an attribute value move to a waiting state such as 1, 4 or 7, where handleText
         * stores the value. Link, text and description attributes create the matching child
         * handler instead.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    // Start of the ID attribute; state 1 waits for its text.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    // Attributes here cannot belong to LONG-NAME, so LONG-NAME and DESC are
                    // skipped and the attribute is tried again later in the sequence.
                    case  12 :
                        state = 18;
                        continue;
                    // Each of the three link attributes on DOP-BASE-REF starts an ODXLINKImpl
                    // child that returns to state 26. xsi:type is only recorded by moving to state
                    // 28.
                    case  25 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _DOPBASEREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _DOPBASEREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _DOPBASEREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        // The xsi:type value itself is not stored; handleText only steps 28 to 29
                        // and leaveAttribute 29 to 30.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    // After xsi:type on LONG-NAME, the next matching attribute starts the TEXTImpl
                    // child, which returns to state 17.
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // SEMANTIC starts here and its value is awaited in state 7. Any other
                    // attribute means SEMANTIC is absent, so state 9 is tried.
                    case  6 :
                        if (("SEMANTIC" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    // DESC is absent, so the attribute is tried as part of DOP-BASE-REF.
                    case  18 :
                        state = 24;
                        continue;
                    // Start of the optional OID attribute; state 4 waits for its text. Otherwise
                    // state 6 is tried.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    // An attribute inside DESC either starts the description child or, for
                    // xsi:type, moves through states 20 to 22 first.
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type is checked before the catch-all spawn below, so it is not
                        // handed to the description child.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return ;
                        }
                        // Every other attribute on DESC is handed to the description child, which
                        // returns to state 23.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    // Attributes after DOP-BASE-REF belong to the parent.
                    case  27 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // After DESC's xsi:type, every attribute starts the description child.
                    case  22 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    // The matching attribute on LONG-NAME starts the text child; xsi:type is
                    // instead recorded by moving to state 14.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        // States 14, 15 and 16 step over the xsi:type value and its end before the
                        // text child is spawned.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        break;
                    // After DOP-BASE-REF's xsi:type, only the three link attributes are accepted;
                    // they start the ODXLINKImpl child.
                    case  30 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _DOPBASEREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _DOPBASEREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _DOPBASEREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                }
                // The base class receives any attribute start this state does not accept.
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles the end of an attribute. Waiting states 2, 5, 8, 15, 21 and 29 advance past the
         * value just read. States that still hold pending attributes consume one and forward the
         * end event to the child it creates.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  12 :
                        state = 18;
                        continue;
                    // End of xsi:type on LONG-NAME: state 16 now waits for the attribute or text
                    // that starts the TEXTImpl child.
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                    // The ID attribute may still be pending here; it is eaten directly, as in the
                    // element events.
                    case  0 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String $value = context.eatAttribute(idx);
                                eatText1($value);
                                state = 3;
                                continue;
                            }
                        }
                        break;
                    // The OID attribute, if still pending, is eaten now; otherwise the machine
                    // moves on to SEMANTIC.
                    case  3 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String $value = context.eatAttribute(idx);
                                eatText3($value);
                                state = 6;
                                continue;
                            }
                        }
                        state = 6;
                        continue;
                    case  6 :
                        {
                            int idx = context.getAttribute("", "SEMANTIC");
                            if (idx >= 0) {
                                String $value = context.eatAttribute(idx);
                                eatText2($value);
                                state = 9;
                                continue;
                            }
                        }
                        state = 9;
                        continue;
                    // End of SEMANTIC after its value: the machine now expects SHORT-NAME.
                    case  8 :
                        if (("SEMANTIC" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    // End of xsi:type on DESC: state 22 will spawn the description child on the
                    // next event.
                    case  21 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return ;
                        }
                        break;
                    // End of the ID attribute; the optional OID is examined next.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    // After xsi:type on LONG-NAME, a pending attribute is consumed and the end
                    // event is forwarded to the new child.
                    case  16 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    // A pending link attribute or xsi:type on DOP-BASE-REF is consumed, and the
                    // end event goes to the current handler.
                    case  25 :
                        {
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "ID-REF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    // Any attribute end after DOP-BASE-REF belongs to the parent.
                    case  27 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // End of xsi:type on DOP-BASE-REF: state 30 now accepts only the link
                    // attributes.
                    case  29 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 30;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 24;
                        continue;
                    // Pending attributes in DESC are consumed first. If none is pending, the
                    // description child is created from this end event.
                    case  19 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        // The description child returns to state 23, where DESC's end tag is
                        // expected.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    // After DESC's xsi:type, the description child is created here unless a
                    // pending attribute creates it first.
                    case  22 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    // After DOP-BASE-REF's xsi:type, a remaining link attribute is consumed so the
                    // link child is created before it sees this event.
                    case  30 :
                        {
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("", "ID-REF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    // Pending attribute or xsi:type on LONG-NAME: consuming it starts the child,
                    // which receives the end event.
                    case  13 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    // End of the OID attribute; SEMANTIC is examined next.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                }
                // The base class receives any attribute end this state does not accept.
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles character data. Waiting states store the text: 1 for the ID, 4 for OID, 7 for
         * SEMANTIC and 10 for SHORT-NAME. Text inside LONG-NAME and DESC creates the matching
         * child. In any state without a case the text is dropped without error, because the loop
         * simply breaks.
         */
        public void handleText(String $value)
            throws org.xml.sax.SAXException
        {
            // A RuntimeException thrown while handling the text is reported through
            // handleUnexpectedTextException together with the text that caused it.
            try {
                while (true) {
                    switch (state) {
                        // A text event can arrive while the OID attribute is still pending; it is
                        // eaten first, then SEMANTIC and the later states see the same text.
                        case  3 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    String $value2 = context.eatAttribute(idx);
                                    eatText3($value2);
                                    state = 6;
                                    continue;
                                }
                            }
                            state = 6;
                            continue;
                        // The xsi:type value on LONG-NAME is read past without being stored; state
                        // 15 waits for the attribute's end.
                        case  14 :
                            state = 15;
                            return ;
                        // The xsi:type value on DESC is likewise not stored; state 21 waits for
                        // the attribute's end.
                        case  20 :
                            state = 21;
                            return ;
                        // The SEMANTIC value arrives as text and is stored unchanged; state 8
                        // waits for the attribute's end.
                        case  7 :
                            eatText2($value);
                            state = 8;
                            return ;
                        case  6 :
                            {
                                int idx = context.getAttribute("", "SEMANTIC");
                                if (idx >= 0) {
                                    String $value2 = context.eatAttribute(idx);
                                    eatText2($value2);
                                    state = 9;
                                    continue;
                                }
                            }
                            state = 9;
                            continue;
                        case  12 :
                            state = 18;
                            continue;
                        // Text in LONG-NAME after xsi:type: a pending attribute is consumed first.
                        // Otherwise the text itself starts the TEXTImpl child, which returns to
                        // state 17.
                        case  16 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            // Spawning from text means text-only LONG-NAME content still produces
                            // a TEXTImpl in _LONGNAME.
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 17, $value));
                            return ;
                        // The OID value arrives as text; state 5 waits for the attribute's end.
                        case  4 :
                            eatText3($value);
                            state = 5;
                            return ;
                        case  18 :
                            state = 24;
                            continue;
                        case  19 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            {
                                int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, $value));
                            return ;
                        case  25 :
                            {
                                int idx = context.getAttribute("", "DOCREF");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            {
                                int idx = context.getAttribute("", "DOCTYPE");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            {
                                int idx = context.getAttribute("", "ID-REF");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            {
                                int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            break;
                        // SHORT-NAME's text is stored unchanged; state 11 then waits for its end
                        // tag. Only one text event is accepted here, since state 11 has no text
                        // case.
                        case  10 :
                            eatText4($value);
                            state = 11;
                            return ;
                        case  22 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 23, $value));
                            return ;
                        // The ID value arrives as text and goes through eatText1, so it is
                        // collapsed and registered in the ID table.
                        case  1 :
                            eatText1($value);
                            state = 2;
                            return ;
                        // The xsi:type value on DOP-BASE-REF is not stored; state 29 waits for the
                        // attribute's end.
                        case  28 :
                            state = 29;
                            return ;
                        case  13 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 17, $value));
                            return ;
                        // Text after DOP-BASE-REF belongs to the parent, so control and the text
                        // go back to it.
                        case  27 :
                            revertToParentFromText($value);
                            return ;
                        case  30 :
                            {
                                int idx = context.getAttribute("", "DOCREF");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            {
                                int idx = context.getAttribute("", "DOCTYPE");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            {
                                int idx = context.getAttribute("", "ID-REF");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text($value);
                                    return ;
                                }
                            }
                            break;
                        // The ID attribute can still be pending in the initial state; it is eaten
                        // here and the same text is then examined in state 3.
                        case  0 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    String $value2 = context.eatAttribute(idx);
                                    eatText1($value2);
                                    state = 3;
                                    continue;
                                }
                            }
                            break;
                    }
                    // Leaves the loop after any case that breaks, so unmatched text is neither
                    // stored nor reported.
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        /**
         * Stores SHORT-NAME's text unchanged; a later text event in the same element is not
         * appended, because state 11 does not accept text.
         */
        private void eatText4(String $value)
            throws org.xml.sax.SAXException
        {
            try {
                _SHORTNAME = $value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
