/*
 * Maps one XML element with a required SHORT-NAME child, optional LONG-NAME, DESC and
 * MATCHING-COMPONENTS children, and two attributes held in _ID and _OID, to and from a bean of
 * those six properties. serializeBody and serializeAttributes write the fields back out as
 * XMLSerializer events. The inner Unmarshaller walks SAX-style events through a numbered state
 * machine and fills the enclosing object's fields, handing nested content to TEXTImpl,
 * DESCRIPTIONImpl and MATCHINGCOMPONENTSImpl handlers. createRawValidator builds a validator from
 * a schema grammar that is cached in a static field and shared by all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.INFOCOMPONENT;
import com.torvatec.esys.domain.base.odx.MATCHINGCOMPONENTS;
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
 * Plain holder of the INFOCOMPONENT properties that also takes part in marshalling, unmarshalling,
 * ID tracking and validation through the runtime interfaces it implements; the fields are
 * protected and written directly by the inner Unmarshaller rather than through the setters.
 */
public class INFOCOMPONENTImpl
    implements INFOCOMPONENT, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Text of the SHORT-NAME child, stored exactly as received with no whitespace processing;
     * serializeBody writes this element even when the field is null.
     */
    protected String _SHORTNAME;
    protected MATCHINGCOMPONENTS _MATCHINGCOMPONENTS;
    /**
     * Value registered in the unmarshalling context's ID table after whitespace collapsing; it is
     * also what ____jaxb____getId reports and what serializeAttributes passes through
     * context.onID.
     */
    protected String _ID;
    /**
     * Optional attribute value kept verbatim; serializeAttributes writes it only when non-null, so
     * null means the attribute is absent.
     */
    protected String _OID;
    protected TEXT _LONGNAME;
    protected DESCRIPTION _DESC;
    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Grammar shared by every instance, filled on the first createRawValidator call and reused by
     * later calls.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return INFOCOMPONENT.class;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public MATCHINGCOMPONENTS getMATCHINGCOMPONENTS() {
        return _MATCHINGCOMPONENTS;
    }

    public void setMATCHINGCOMPONENTS(MATCHINGCOMPONENTS value) {
        _MATCHINGCOMPONENTS = value;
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

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so the unmarshalled values land in
     * this object's fields and not in a copy.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the child elements in a fixed order: SHORT-NAME, then LONG-NAME, DESC and
     * MATCHING-COMPONENTS, each of the last three only when its field is non-null. The
     * Unmarshaller expects that same order, so changing it here produces XML that the Unmarshaller
     * cannot read back.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME is written unconditionally and has neither namespace declarations nor
        // attributes, so both sections are closed at once before its text is written; a conversion
        // failure is passed to Util instead of ending serialization.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Each optional child follows the serializer's required sequence: startElement, namespace
        // URIs from the child, endNamespaceDecls, the child's attributes, endAttributes, the
        // child's body, and endElement; calling these out of order would break the serializer's
        // element bookkeeping.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The field's declared type already guarantees TEXT, so this first branch handles
            // every non-null value; the nested checks and the error report below sit behind it.
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Namespace declarations must be closed before any attribute of LONG-NAME is emitted,
            // which is why the child's URIs are gathered before this call and its attributes after
            // it.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject)_LONGNAME), "LONGNAME");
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
            // Attributes are closed before the child body is delegated, so the TEXT object writes
            // its content into an element that is already fully opened.
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC is handled exactly like LONG-NAME, with the DESCRIPTION object supplying URIs,
        // attributes and body in three separate passes around the serializer's section boundaries.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)_DESC), "DESC");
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
                context.childAsAttributes(((JAXBObject)_DESC), "DESC");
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
                context.childAsBody(((JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // The MATCHING-COMPONENTS wrapper element is opened here, and the MATCHINGCOMPONENTS
        // object writes everything inside it; this matches the Unmarshaller, which spawns
        // MATCHINGCOMPONENTSImpl on the inner MATCHING-COMPONENT element.
        if (_MATCHINGCOMPONENTS!= null) {
            context.startElement("", "MATCHING-COMPONENTS");
            if (_MATCHINGCOMPONENTS instanceof MATCHINGCOMPONENTS) {
                context.childAsURIs(((JAXBObject)_MATCHINGCOMPONENTS), "MATCHINGCOMPONENTS");
            } else {
                if (_MATCHINGCOMPONENTS instanceof MATCHINGCOMPONENTS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _MATCHINGCOMPONENTS), "MATCHINGCOMPONENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "MATCHINGCOMPONENTS", _MATCHINGCOMPONENTS);
                }
            }
            context.endNamespaceDecls();
            if (_MATCHINGCOMPONENTS instanceof MATCHINGCOMPONENTS) {
                context.childAsAttributes(((JAXBObject)_MATCHINGCOMPONENTS), "MATCHINGCOMPONENTS");
            } else {
                if (_MATCHINGCOMPONENTS instanceof MATCHINGCOMPONENTS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "MATCHING-COMPONENTS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _MATCHINGCOMPONENTS), "MATCHINGCOMPONENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "MATCHINGCOMPONENTS", _MATCHINGCOMPONENTS);
                }
            }
            context.endAttributes();
            if (_MATCHINGCOMPONENTS instanceof MATCHINGCOMPONENTS) {
                context.childAsBody(((JAXBObject)_MATCHINGCOMPONENTS), "MATCHINGCOMPONENTS");
            } else {
                if (_MATCHINGCOMPONENTS instanceof MATCHINGCOMPONENTS) {
                    context.childAsBody(((JAXBObject) _MATCHINGCOMPONENTS), "MATCHINGCOMPONENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "MATCHINGCOMPONENTS", _MATCHINGCOMPONENTS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the attribute held in _ID on every call and the one held in _OID only when it is set;
     * both are written in the same order as the Unmarshaller consumes them in states 0 and 3.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // onID lets the serializer record this object under its ID before the returned text is
            // written; a failure while printing is passed to Util so that the remaining attributes
            // are still written.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null _OID skips the attribute entirely rather than writing an empty value.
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
     * Left empty because this element's own attributes need no namespace declarations; the
     * children declare theirs through childAsURIs in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Gives the identity support the raw _ID field, the same value that unmarshalling registered
     * in the ID table.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports INFOCOMPONENT and not this implementation class, so callers identify the object by
     * its interface.
     */
    public Class getPrimaryInterface() {
        return INFOCOMPONENT.class;
    }

    /**
     * Each call wraps the shared grammar in a new REDocumentDeclaration, so validators are not
     * shared, but the grammar is.
     */
    public DocumentDeclaration createRawValidator() {
        // Deserializing happens only while the static field is still null; later calls go straight
        // to building the declaration.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader for one INFOCOMPONENT element. The int state records how far the content
     * has been read: 0 to 5 cover the two attributes, 6 to 8 SHORT-NAME, 9 to 11 LONG-NAME, 12 to
     * 14 DESC, 15 to 20 MATCHING-COMPONENTS, and 21 is the final state, while 22 to 27 track an
     * xsi:type attribute met inside DESC or LONG-NAME.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            // Starts in state 0, the first attribute, because the base handler's state field is
            // not changed here.
            super(context, "----------------------------");
        }

        /**
         * Lets a caller resume at any point of the state machine by overriding the state after
         * normal construction.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The handler belongs to the enclosing object, which is the one whose fields are being
         * filled.
         */
        public Object owner() {
            return INFOCOMPONENTImpl.this;
        }

        /**
         * Dispatches a start tag by state. A matching tag sets the next state and returns; a
         * skipped optional child changes state and uses continue to test the same tag again;
         * anything that is neither matched nor skipped ends at the base handler call after the
         * loop.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The loop runs again only through continue, which re-dispatches the same event under
            // the new state; break leaves the loop and hands the event to the base handler.
            do {
                switch (state) {
                    // A start tag can arrive while attributes are still pending in the context, so
                    // the first attribute is pulled directly, collapsed and registered as _ID, and
                    // the tag is then re-checked in state 3.
                    case  0 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        }
                        break;
                    }
                    // The second attribute is optional: it is stored in _OID when present, and
                    // either way the machine moves to state 6 and retries the tag against
                    // SHORT-NAME.
                    case  3 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    }
                    // SHORT-NAME is required; any other tag here breaks to the base handler. The
                    // names are compared with ==, which works only when the parser supplies
                    // interned strings identical to these literals.
                    case  6 : {
                        if ("SHORT-NAME" == ___local) {
                            if ("" == ___uri) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                        }
                        break;
                    }
                    // LONG-NAME is optional. Example: for the tag sequence SHORT-NAME then
                    // MATCHING-COMPONENTS, a MATCHING-COMPONENTS start in state 9 moves to 12,
                    // fails the DESC test, moves to 15 and is accepted there as
                    // MATCHING-COMPONENTS.
                    case  9 : {
                        if ("LONG-NAME" == ___local) {
                            if ("" == ___uri) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return ;
                            }
                        }
                        state = 12;
                        continue;
                    }
                    // Inside LONG-NAME, a pending attribute is consumed, and the same start tag is
                    // then forwarded to whatever handler is now current; the consume step appears
                    // to trigger the attribute events that spawn the TEXT child.
                    case  10 : {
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
                    }
                    // DESC is optional; unlike SHORT-NAME and LONG-NAME, its attributes are pushed
                    // with false as the second argument.
                    case  12 : {
                        if ("DESC" == ___local) {
                            if ("" == ___uri) {
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return ;
                            }
                        }
                        state = 15;
                        continue;
                    }
                    // Inside DESC the handler first routes pending attributes, then checks for the
                    // empty name pair, then xsi:type, and finally spawns DESCRIPTIONImpl for any
                    // other start tag.
                    case  13 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                // The 14 passed here is the state in which leaveElement expects
                                // the closing DESC tag, so the child hands control back there and
                                // the result is stored in _DESC.
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Any other tag inside DESC also starts a DESCRIPTION child, so DESC
                        // content is never rejected by this handler itself.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // MATCHING-COMPONENTS is the last optional child; when it is absent, the
                    // machine goes straight to the final state 21.
                    case  15 : {
                        if ("MATCHING-COMPONENTS" == ___local) {
                            if ("" == ___uri) {
                                context.pushAttributes(__atts, false);
                                state = 16;
                                return ;
                            }
                        }
                        state = 21;
                        continue;
                    }
                    // The wrapper's first inner MATCHING-COMPONENT element starts a
                    // MATCHINGCOMPONENTSImpl child that resumes this handler in state 20, where
                    // the closing wrapper tag is expected.
                    case  16 : {
                        if ("MATCHING-COMPONENT" == ___local) {
                            if ("" == ___uri) {
                                _MATCHINGCOMPONENTS = ((MATCHINGCOMPONENTSImpl) spawnChildFromEnterElement((MATCHINGCOMPONENTSImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // Reached after an xsi:type attribute on the MATCHING-COMPONENTS wrapper has
                    // passed through states 17 and 18; from here only a MATCHING-COMPONENT start
                    // is accepted.
                    case  19 : {
                        if ("MATCHING-COMPONENT" == ___local) {
                            if ("" == ___uri) {
                                _MATCHINGCOMPONENTS = ((MATCHINGCOMPONENTSImpl) spawnChildFromEnterElement((MATCHINGCOMPONENTSImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                        }
                        break;
                    }
                    // After the last child, any further start tag belongs to the parent, so
                    // control and the event are handed back.
                    case  21 : {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // Reached after an xsi:type attribute on DESC has been read through states 22
                    // and 23; the DESCRIPTION child is then spawned just as in state 13.
                    case  24 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // Reached after an xsi:type attribute on LONG-NAME has passed through states
                    // 25 and 26; only a further pending attribute is routed from here.
                    case  27 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            // Any start tag that no state accepted ends up here.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the second attribute verbatim in _OID; no whitespace processing is applied,
         * unlike the _ID path.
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
         * Collapses whitespace before registering the value, so "  a   b " becomes "a b" and that
         * collapsed value is both stored in _ID and entered in the ID table.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                // The value that addToIdTable returns is what gets stored, so _ID holds the
                // context's form of the ID rather than the raw input.
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles end tags with the same dispatch rules as enterElement: each closing tag pops the
         * attributes pushed for its element and moves to the next child slot.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        }
                        break;
                    }
                    case  3 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    }
                    // State 8 follows the SHORT-NAME text; only the closing SHORT-NAME tag is
                    // accepted, and it leads to the optional LONG-NAME slot.
                    case  8 : {
                        if ("SHORT-NAME" == ___local) {
                            if ("" == ___uri) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                        }
                        break;
                    }
                    // An end tag in state 9 means LONG-NAME was skipped, so the same tag is tested
                    // again against the later slots.
                    case  9 : {
                        state = 12;
                        continue;
                    }
                    case  10 : {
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
                    }
                    // The TEXT child returns here once LONG-NAME's content is done, and the
                    // closing tag returns the machine to the DESC slot.
                    case  11 : {
                        if ("LONG-NAME" == ___local) {
                            if ("" == ___uri) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                        }
                        break;
                    }
                    case  12 : {
                        state = 15;
                        continue;
                    }
                    case  13 : {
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
                        // An element closed with no content still gets a DESCRIPTION object, so an
                        // empty DESC leaves _DESC non-null.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    // The DESCRIPTION child returns control here, and the closing DESC tag pops
                    // the attributes that were pushed in state 12.
                    case  14 : {
                        if ("DESC" == ___local) {
                            if ("" == ___uri) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                        }
                        break;
                    }
                    // With no MATCHING-COMPONENTS present, the end tag falls through to state 21,
                    // where it is handed to the parent.
                    case  15 : {
                        state = 21;
                        continue;
                    }
                    case  16 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // After the MATCHINGCOMPONENTS child returns, only the wrapper's closing tag
                    // is accepted, which also ends this element's content.
                    case  20 : {
                        if ("MATCHING-COMPONENTS" == ___local) {
                            if ("" == ___uri) {
                                context.popAttributes();
                                state = 21;
                                return ;
                            }
                        }
                        break;
                    }
                    // The closing tag of this element itself arrives here and is passed up so that
                    // the parent can resume.
                    case  21 : {
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    case  24 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  27 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute starts only record which attribute value is expected next; the value itself
         * arrives later through handleText, in states 1, 4, 25, 22 or 17.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    // The first attribute opens state 1, whose text handleText sends to eatText2.
                    case  0 : {
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                state = 1;
                                return ;
                            }
                        }
                        break;
                    }
                    // When the second attribute is not the one seen next, it counts as absent and
                    // the event is re-tested under state 6.
                    case  3 : {
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                state = 4;
                                return ;
                            }
                        }
                        state = 6;
                        continue;
                    }
                    case  9 : {
                        state = 12;
                        continue;
                    }
                    // Inside LONG-NAME, an attribute with the empty name pair starts the TEXT
                    // child directly, while xsi:type is tracked by this handler through states 25
                    // to 27.
                    case  10 : {
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                                return ;
                            }
                        }
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 25;
                                return ;
                            }
                        }
                        break;
                    }
                    case  12 : {
                        state = 15;
                        continue;
                    }
                    // Inside DESC, xsi:type is tracked locally through states 22 to 24; every
                    // other attribute starts the DESCRIPTION child, which resumes this handler in
                    // state 14.
                    case  13 : {
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                                return ;
                            }
                        }
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 22;
                                return ;
                            }
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  15 : {
                        state = 21;
                        continue;
                    }
                    // Only xsi:type is accepted on the MATCHING-COMPONENTS wrapper, tracked
                    // through states 17 to 19.
                    case  16 : {
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 17;
                                return ;
                            }
                        }
                        break;
                    }
                    case  21 : {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  24 : {
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                                return ;
                            }
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    // After xsi:type on LONG-NAME, a further attribute with the empty name pair
                    // starts the TEXT child.
                    case  27 : {
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                                return ;
                            }
                        }
                        break;
                    }
                }
                break;
            } while (true);
            // Attributes that no state accepted are passed to the base handler.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Attribute ends close the expected-value states: 2 leads to 3, 5 to 6, 18 to 19, 23 to
         * 24, and 26 to 27. States 0 and 3 can still pull pending values straight from the
         * context.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        }
                        break;
                    }
                    // Ends the first attribute after its value was taken in state 1, which opens
                    // the optional second attribute slot.
                    case  2 : {
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                state = 3;
                                return ;
                            }
                        }
                        break;
                    }
                    case  3 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    }
                    // Ends the second attribute, so the next event must be the SHORT-NAME start.
                    case  5 : {
                        if ("" == ___local) {
                            if ("" == ___uri) {
                                state = 6;
                                return ;
                            }
                        }
                        break;
                    }
                    case  9 : {
                        state = 12;
                        continue;
                    }
                    case  10 : {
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
                    }
                    case  12 : {
                        state = 15;
                        continue;
                    }
                    case  13 : {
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  15 : {
                        state = 21;
                        continue;
                    }
                    case  16 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // The xsi:type value on the wrapper has been read and is not stored; closing
                    // it leaves state 19, where the inner element is expected.
                    case  18 : {
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 19;
                                return ;
                            }
                        }
                        break;
                    }
                    case  21 : {
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    // The xsi:type value on DESC is read but not stored in any field; closing it
                    // leads to state 24, which spawns DESCRIPTIONImpl.
                    case  23 : {
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 24;
                                return ;
                            }
                        }
                        break;
                    }
                    case  24 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    // The xsi:type value on LONG-NAME is likewise not stored; closing it leads to
                    // state 27.
                    case  26 : {
                        if ("type" == ___local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                                state = 27;
                                return ;
                            }
                        }
                        break;
                    }
                    case  27 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                }
                break;
            } while (true);
            // Attribute ends that no state accepted go to the base handler.
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is routed by state to one of three eat methods or to a spawned child; text that
         * arrives in a state with no case is dropped by the return after the switch. A
         * RuntimeException raised anywhere in the routing is reported through
         * handleUnexpectedTextException instead of propagating.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                do {
                    switch (state) {
                        case  0 : {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            return ;
                        }
                        // The text of the first attribute becomes _ID, and state 2 then waits for
                        // that attribute's end.
                        case  1 : {
                            eatText2(value);
                            state = 2;
                            return ;
                        }
                        case  3 : {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                        // The text of the second attribute becomes _OID, and state 5 then waits
                        // for that attribute's end.
                        case  4 : {
                            eatText1(value);
                            state = 5;
                            return ;
                        }
                        // The content of SHORT-NAME is stored, and state 8 then requires the
                        // closing SHORT-NAME tag.
                        case  7 : {
                            eatText3(value);
                            state = 8;
                            return ;
                        }
                        case  9 : {
                            state = 12;
                            continue;
                        }
                        // Text directly inside LONG-NAME with no pending attribute starts the TEXT
                        // child, so simple text content still produces a TEXT object.
                        case  10 : {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        }
                        case  12 : {
                            state = 15;
                            continue;
                        }
                        case  13 : {
                            int attIdx = context.getAttribute("", "");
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 14, value));
                            return ;
                        }
                        case  15 : {
                            state = 21;
                            continue;
                        }
                        // Text inside the wrapper is ignored unless an xsi:type attribute is still
                        // pending.
                        case  16 : {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        }
                        // States 17, 22 and 25 only step past the xsi:type value; the value itself
                        // is discarded.
                        case  17 : {
                            state = 18;
                            return ;
                        }
                        case  21 : {
                            revertToParentFromText(value);
                            return ;
                        }
                        case  22 : {
                            state = 23;
                            return ;
                        }
                        case  24 : {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 14, value));
                            return ;
                        }
                        case  25 : {
                            state = 26;
                            return ;
                        }
                        case  27 : {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        }
                    }
                    // Text in any state not listed above is ignored rather than rejected.
                    return ;
                } while (true);
            } catch (RuntimeException e) {
                // Only runtime exceptions reach this point; a SAXException thrown by a handler
                // still propagates to the caller.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME text exactly as given; the try block routes any conversion failure to
         * the base handler's conversion error path.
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
