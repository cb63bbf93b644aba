/*
 * Holds one FLASHCLASS record and converts it between objects and XML. The record has a short
 * name, an ID, an optional OID and an optional long name and description. serializeBody writes the
 * SHORT-NAME element, then LONG-NAME and DESC only when those fields are set, and hands their
 * nested content to the child objects. serializeAttributes writes the ID and, if present, the OID.
 * Reading runs through the inner Unmarshaller, a state machine fed by SAX-style callbacks:
 * attributes fill _ID and _OID, SHORT-NAME text fills _SHORTNAME, and LONG-NAME and DESC content
 * goes to TEXTImpl and DESCRIPTIONImpl child handlers whose results land in _LONGNAME and _DESC.
 * createRawValidator builds a grammar once and shares it across all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.FLASHCLASS;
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
 * The methods below supply what these interfaces ask for: reading (createUnmarshaller), writing
 * (the three serialize methods), identity (____jaxb____getId) and validation (createRawValidator,
 * getPrimaryInterface).
 */
public class FLASHCLASSImpl implements FLASHCLASS, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    /**
     * Written by serializeBody even when null, as the text of SHORT-NAME. Filled during reading by
     * eatText3 from the SHORT-NAME element text, with no whitespace processing.
     */
    protected String _SHORTNAME;
    /**
     * During reading this holds the whitespace-collapsed value returned by context.addToIdTable,
     * so it is the form other objects resolve against. It is also returned by ____jaxb____getId.
     */
    protected String _ID;
    /**
     * Optional. serializeAttributes skips it when null, and eatText2 stores it exactly as read.
     */
    protected String _OID;
    /**
     * Optional child element. When null no LONG-NAME element is written. When reading, it is
     * replaced by the TEXTImpl that the child handler produces.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional child element, treated like _LONGNAME but produced by a DESCRIPTIONImpl child
     * handler and written as DESC.
     */
    protected DESCRIPTION _DESC;
    /**
     * Keeps a static reference from this class to JAXBVersion, so loading this class also requires
     * JAXBVersion to be present.
     */
    public final static Class version = JAXBVersion.class;
    /**
     * Static, so one grammar is shared by every instance. createRawValidator fills it on its first
     * call and reuses it after that.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface, but as a private static form.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return FLASHCLASS.class;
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

    /**
     * Stores the value exactly as given. Unlike the reading path in eatText1, it does not collapse
     * whitespace or register the value in the context's ID table.
     */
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

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * The handler is an inner-class instance bound to this object, so every value it parses is
     * written into this object's fields, and owner() reports this object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FLASHCLASSImpl.Unmarshaller(context);
    }

    /**
     * Element order is fixed: SHORT-NAME, then LONG-NAME, then DESC, each optional one only when
     * its field is non-null. For every element the serializer is driven through the same phases:
     * namespace declarations, attributes, then body.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME has no namespaces or attributes of its own, so both phases are closed at once
        // before its text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure is passed to Util.handlePrintConversionException instead of
        // escaping. Execution then continues, so endElement still closes SHORT-NAME.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // With _LONGNAME null, nothing at all is emitted for LONG-NAME; there is no empty element.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The child is serialized in three calls that match the serializer phases. childAsURIs
            // comes before endNamespaceDecls, childAsAttributes before endAttributes, and
            // childAsBody before endElement. Changing this order would place the child's output in
            // the wrong phase.
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                // A value that fails the type test is reported through
                // Util.handleTypeMismatchError, and the next phase call still runs.
                Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT") , context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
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
        // Same three-phase pattern as LONG-NAME, here with DESCRIPTION as the expected child type
        // and DESC as the element name.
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
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION") , context.getNamespaceContext()), null);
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
    }

    /**
     * Attributes of the enclosing element. The ID attribute is written every time and the OID
     * attribute only when set. A print failure in either is passed to
     * Util.handlePrintConversionException and the attribute is still closed.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The ID goes through context.onID together with this object rather than being printed
            // directly, so the serializer sees which object owns the ID it writes.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null OID produces no attribute at all, not an empty one.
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
     * No namespace declarations are contributed for this object's own element, so this phase has
     * nothing to write.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the same stored _ID as getID. After reading, that is the whitespace-collapsed form.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    public Class getPrimaryInterface() {
        return FLASHCLASS.class;
    }

    /**
     * Each call returns a new REDocumentDeclaration, but all of them wrap the one shared static
     * grammar.
     */
    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized only while the static field is null. Every later call, from
        // any instance, reuses it.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // SAX-driven state machine; each state marks a position in the FLASHCLASS content model.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes the context and a fixed string to the base handler, which keeps the state field
         * that every callback below switches on.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------");
        }

        /**
         * Lets a handler begin at a chosen state instead of the initial one. It delegates to the
         * public constructor first and then overwrites state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing FLASHCLASSImpl, the object whose fields this handler fills.
         */
        public Object owner() {
            return FLASHCLASSImpl.this;
        }

        /**
         * Handles an element start tag by state. Trace for an element with the ID attribute, no
         * OID, SHORT-NAME and DESC: state 0 finds the ID among the pushed attributes, stores it
         * and moves to 3. State 3 finds no OID and moves to 6. At 6 the SHORT-NAME start tag is
         * accepted (state 7), and text then end tag lead to 9. At 9 a DESC tag is not LONG-NAME,
         * so the handler moves to 15, which accepts DESC and moves to 16.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The loop lets a state pass the same event to a later state with continue outer. The
            // event is processed again until some state returns or breaks to the base-class
            // handling.
            outer:
            while (true) {
                switch (state) {
                    // State 9: LONG-NAME is optional. Any other start tag moves to 15 and is tried
                    // there as DESC.
                    case  9 :
                        // Names are compared with ==, which compares references in Java. A match
                        // therefore needs the caller to pass the same string instances as these
                        // literals.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        } else {
                        }
                        state = 15;
                        continue outer;
                    // State 0: before any element can be accepted, the attribute this state looks
                    // for is taken from the attributes the context holds. It is stored through
                    // eatText1 and the handler moves on to 3.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String value = context.eatAttribute(attIdx);
                            eatText1(value);
                            state = 3;
                            continue outer;
                        } else {
                        }
                        // When that attribute is absent, control reaches the base-class
                        // enterElement with the handler still in state 0.
                        break;
                    // State 6: only a SHORT-NAME start tag is accepted here. Its attributes are
                    // pushed so that the matching end tag in state 8 can pop them.
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        } else {
                        }
                        break;
                    // State 15: DESC is optional. Any other start tag moves to 21, where the event
                    // is passed back to the parent handler.
                    case  15 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        } else {
                        }
                        state = 21;
                        continue outer;
                    // State 10, inside LONG-NAME: pending attributes are consumed first, before
                    // the element event itself is handled.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            // The event is re-sent through context.getCurrentHandler() instead of
                            // being handled here, because consuming the attribute may have moved
                            // processing to another handler.
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                        }
                        // Next the xsi:type attribute is checked. Consuming it drives this handler
                        // through states 11, 12 and 13 before the event is re-sent.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                        }
                        break;
                    // State 19, after xsi:type on DESC: remaining attributes are consumed,
                    // otherwise a DESCRIPTIONImpl child takes over the element.
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // The child handler is created from this start tag and its result is
                            // stored in _DESC. This handler resumes in state 20, where the DESC
                            // end tag is expected.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 13, after xsi:type on LONG-NAME: only a remaining attribute is handled
                    // here. Any other element event goes to the base class.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                        }
                        break;
                    // State 21: this record's content is complete, so the event is handed back to
                    // the parent handler.
                    case  21 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 16, just inside DESC. The steps run in order: consume an attribute, or
                    // spawn a child for the matching name, or consume xsi:type, or finally spawn a
                    // DESCRIPTIONImpl child anyway.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                        }
                        // When no attribute is pending, the start tag is treated as the beginning
                        // of DESC content and given to a new DESCRIPTIONImpl, which resumes this
                        // handler in state 20.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 3: the OID attribute is optional. If found it is stored through
                    // eatText2; in both cases the handler moves to 6 and the same start tag is
                    // tried as SHORT-NAME.
                    case  3 :
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String value = context.eatAttribute(attIdx);
                                eatText2(value);
                                state = 6;
                                continue outer;
                            } else {
                            }
                            state = 6;
                            continue outer;
                        }
                }
                // Reached only through break, or for a state with no case. Any element event this
                // state machine does not expect goes to the base-class handling.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the ID attribute value. WhiteSpaceProcessor.collapse trims the ends and reduces
         * each inner run of whitespace to one space, so " FC  01 " becomes "FC 01". The result of
         * context.addToIdTable is what is stored.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                // A failure from the collapse or from the ID table is reported through
                // handleParseConversionException instead of escaping.
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID value exactly as read, with no whitespace processing or ID registration.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles end tags. States 8, 14 and 20 each wait for the end tag of SHORT-NAME, LONG-NAME
         * and DESC, and each pops the attributes pushed when that element started.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // An end tag in state 9 or 15 means the optional LONG-NAME or DESC is absent.
                    // The state jumps ahead and the event is retried, ending at 21, which hands it
                    // to the parent.
                    case  9 :
                        state = 15;
                        continue outer;
                    // State 8: SHORT-NAME text has been read. Only its own end tag is accepted,
                    // and it leads to 9, where LONG-NAME may follow.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        } else {
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue outer;
                    // State 14: the TEXTImpl child has finished. The LONG-NAME end tag closes it
                    // and leads to 15, where DESC may follow.
                    case  14 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        } else {
                        }
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        break;
                    // State 20: the DESCRIPTIONImpl child has finished. The DESC end tag leads to
                    // 21, after which further events go to the parent.
                    case  20 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        } else {
                        }
                        break;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        // An end tag straight after xsi:type on DESC still produces a
                        // DESCRIPTIONImpl child, so an empty DESC yields a non-null _DESC.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // State 0 on an end tag: the ID attribute is read from the held attributes
                    // here too, so the value is captured whichever event comes first.
                    case  0 :
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String value = context.eatAttribute(attIdx);
                                eatText1(value);
                                state = 3;
                                continue outer;
                            } else {
                            }
                            break;
                        }
                    // As in enterElement, the optional OID is picked up if held and the handler
                    // moves to 6 in either case. The end tag is then retried there.
                    case  3 :
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String value = context.eatAttribute(attIdx);
                                eatText2(value);
                                state = 6;
                                continue outer;
                            } else {
                            }
                            state = 6;
                            continue outer;
                        }
                }
                // End tags not expected in the current state go to the base-class handling.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute-start events move the ID and OID sub-states forward and hand attributes found
         * inside LONG-NAME or DESC to child handlers.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    // State 0: the start of the ID attribute leads to 1. The value then arrives
                    // through handleText and is closed by leaveAttribute in state 2.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        } else {
                        }
                        break;
                    case  9 :
                        state = 15;
                        continue outer;
                    // State 10: a matching attribute inside LONG-NAME starts a TEXTImpl child,
                    // which resumes this handler in 14. An xsi:type attribute is instead tracked
                    // through states 11, 12 and 13.
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        } else {
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        } else {
                        }
                        break;
                    // State 3: the start of the OID attribute leads to 4. Any other attribute
                    // means there is no OID, so the handler moves to 6 and retries there.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        } else {
                        }
                        state = 6;
                        continue outer;
                    // In state 9 or 15 an attribute event skips the missing optional elements and,
                    // at 21, goes to the parent.
                    case  15 :
                        state = 21;
                        continue outer;
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        } else {
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        } else {
                        }
                        break;
                    // State 16, inside DESC: a matching attribute spawns the DESCRIPTIONImpl
                    // child, and xsi:type leads to 17.
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        } else {
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        } else {
                        }
                        // Every other attribute also starts the DESCRIPTIONImpl child, so the
                        // child sees all of DESC's own attributes.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                }
                // Attribute starts not expected in the current state go to the base-class
                // handling.
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute-end events close the ID, OID and xsi:type sub-states, or re-send the event
         * after consuming an attribute inside LONG-NAME or DESC.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  9 :
                        state = 15;
                        continue outer;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        break;
                    case  0 :
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String value = context.eatAttribute(attIdx);
                                eatText1(value);
                                state = 3;
                                continue outer;
                            } else {
                            }
                            break;
                        }
                    // State 5: the OID value has been stored. Its end leads to 6, where SHORT-NAME
                    // is expected.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        } else {
                        }
                        break;
                    case  3 :
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String value = context.eatAttribute(attIdx);
                                eatText2(value);
                                state = 6;
                                continue outer;
                            } else {
                            }
                            state = 6;
                            continue outer;
                        }
                    case  21 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  15 :
                        state = 21;
                        continue outer;
                    // State 2: the ID value has been stored. Its end leads to 3, where the
                    // optional OID is checked.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        } else {
                        }
                        break;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // States 12 and 18 end the xsi:type attribute of LONG-NAME and DESC, leading
                    // to 13 and 19 respectively.
                    case  12 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return ;
                        } else {
                        }
                        break;
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        } else {
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                        }
                        // With nothing left to consume, the attribute end inside DESC starts the
                        // DESCRIPTIONImpl child, resuming this handler in 20.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles character data. Each state that expects a value stores it and advances. States
         * with no case, such as 2, 5, 6, 8, 14 and 20, drop the text silently through the default
         * branch.
         */
        public void handleText(String value)
            throws SAXException
        {
            // Any RuntimeException raised while handling text is passed to
            // handleUnexpectedTextException together with the text, not thrown to the caller.
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  9 :
                            state = 15;
                            continue outer;
                        // State 0 with held attributes: the held ID value is stored, not the text
                        // argument, and the text is then retried from state 3.
                        case  0 :
                            {
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    String attValue = context.eatAttribute(attIdx);
                                    eatText1(attValue);
                                    state = 3;
                                    continue outer;
                                } else {
                                }
                                // Without the ID attribute, text in state 0 is dropped and the
                                // state does not change.
                                return ;
                            }
                        // State 1: inside the ID attribute, so this text is the ID value itself.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            {
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    String attValue = context.eatAttribute(attIdx);
                                    eatText2(attValue);
                                    state = 6;
                                    continue outer;
                                } else {
                                }
                                // After the optional OID check, the same text is retried in state
                                // 6. There it reaches the default branch and is dropped.
                                state = 6;
                                continue outer;
                            }
                        // State 7: inside SHORT-NAME, so this text becomes _SHORTNAME, and the
                        // handler waits in 8 for the end tag.
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                            }
                            // Plain text directly inside LONG-NAME starts a TEXTImpl child from
                            // that text, which resumes this handler in state 14.
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, value));
                            return ;
                        // State 4: inside the OID attribute, so this text is stored as _OID.
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        case  15 :
                            state = 21;
                            continue outer;
                        case  19 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case  21 :
                            revertToParentFromText(value);
                            return ;
                        // States 11 and 17 only note that the xsi:type value went by. The value is
                        // not stored.
                        case  11 :
                            state = 12;
                            return ;
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, value));
                            return ;
                        case  17 :
                            state = 18;
                            return ;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                            }
                            // Text directly inside DESC, with no pending attribute, starts the
                            // DESCRIPTIONImpl child from that text.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                            return ;
                        // Unlisted states ignore text rather than raising an error.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text exactly as read. A failure is reported through
         * handleParseConversionException.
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

    }

}
