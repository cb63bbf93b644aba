/*
 * Maps an element with a SHORT-NAME child, optional LONG-NAME, DESC and ADMIN-DATA children, a
 * PARAMS child, an ID attribute and an optional OID attribute onto seven fields, and converts
 * between those fields and XML. Writing starts with serializeAttributes and serializeBody, which
 * pass each child object's namespace declarations, attributes and content to the XMLSerializer in
 * a fixed order. Reading uses the inner Unmarshaller, which createUnmarshaller builds for each
 * parse. It is a state machine over an integer state that consumes element, attribute and text
 * events in schema order. It stores simple values itself and spawns child handlers whose results
 * go straight into the enclosing object's fields. createRawValidator builds validators over a
 * grammar that all instances share in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.PARAMS;
import com.torvatec.esys.domain.base.odx.REQUEST;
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
 * Daten der Anfrage
 * 
 */
public class REQUESTImpl
    implements REQUEST, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Text of the SHORT-NAME child, stored unchanged by eatText3 during parsing; serializeBody
     * writes the SHORT-NAME element with this text without checking for null.
     */
    protected String _SHORTNAME;
    /**
     * Optional ADMIN-DATA child; during parsing it receives the ADMINDATAImpl spawned in states 16
     * or 19, and when null no ADMIN-DATA element is written.
     */
    protected ADMINDATA _ADMINDATA;
    /**
     * ID attribute value; the parser collapses its whitespace and registers it in the context's ID
     * table, and output passes it through context.onID before writing.
     */
    protected String _ID;
    /**
     * Optional OID attribute, kept exactly as read; serializeAttributes writes it only when it is
     * non-null.
     */
    protected String _OID;
    /**
     * Optional LONG-NAME child, filled from a spawned TEXTImpl during parsing and skipped on
     * output when null.
     */
    protected TEXT _LONGNAME;
    /**
     * PARAMS child; unlike the other children it is written on every call, so a null or foreign
     * value reaches Util.handleTypeMismatchError instead of being omitted.
     */
    protected PARAMS _PARAMS;
    /**
     * Optional DESC child, filled from a spawned DESCRIPTIONImpl during parsing and skipped on
     * output when null.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by every instance; createRawValidator fills it on its first call and reuses
     * it on all later calls.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface object as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return REQUEST.class;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Sets the value of the SHORTNAME property.
     * 
     */
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    /**
     * Sets the value of the ADMINDATA property.
     * 
     */
    public void setADMINDATA(ADMINDATA value) {
        _ADMINDATA = value;
    }

    /**
     * Returns the collapsed form stored during parsing; a value set through setID is returned as
     * given, because only eatText1 registers IDs in the ID table.
     */
    public String getID() {
        return _ID;
    }

    /**
     * Sets the value of the ID property.
     * 
     */
    public void setID(String value) {
        _ID = value;
    }

    /**
     * Null when the parsed element had no OID attribute, which also makes serializeAttributes
     * leave that attribute out.
     */
    public String getOID() {
        return _OID;
    }

    /**
     * Sets the value of the OID property.
     * 
     */
    public void setOID(String value) {
        _OID = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Sets the value of the LONGNAME property.
     * 
     */
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    /**
     * May be null on a freshly built object; serializeBody then reports a type mismatch for the
     * required PARAMS element.
     */
    public PARAMS getPARAMS() {
        return _PARAMS;
    }

    /**
     * Sets the value of the PARAMS property.
     * 
     */
    public void setPARAMS(PARAMS value) {
        _PARAMS = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Sets the value of the DESC property.
     * 
     */
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so one parse fills this object's
     * fields; handlers should not be shared between parses.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new REQUESTImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in schema order: SHORT-NAME, then LONG-NAME, DESC and ADMIN-DATA if
     * present, then PARAMS. For each complex child it writes namespace declarations, then
     * attributes, then content.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME is written with no namespace declarations or attributes, so both phases are
        // closed right away before its text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure goes to Util.handlePrintConversionException instead of propagating
        // directly, and the element is closed afterwards.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional; a null field writes nothing at all, not even an empty element.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // When the value is a TEXT, its namespace declarations come from the child; any other
            // value ends in Util.handleTypeMismatchError.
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
            // The serializer expects namespace declarations, then attributes, then content; moving
            // these end calls would break the order in which the child's parts are written.
            context.endNamespaceDecls();
            // The child writes its own attributes here; a non-TEXT value again reaches
            // Util.handleTypeMismatchError.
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
            // The child writes its content; the same TEXT check decides between writing and
            // reporting a mismatch.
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
        // DESC follows the same three-phase pattern as LONG-NAME, checked against DESCRIPTION; it
        // is skipped when null.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            // A DESCRIPTION value supplies its own namespace declarations; any other value is
            // reported as a type mismatch.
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
            // Attributes of the DESC child, written after the namespace phase and before its
            // content.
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
            // Content of the DESC child, written after endAttributes closes the attribute phase.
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
        // ADMIN-DATA is also optional and follows the same three-phase pattern, checked against
        // ADMINDATA.
        if (_ADMINDATA!= null) {
            context.startElement("", "ADMIN-DATA");
            // An ADMINDATA value supplies its own namespace declarations; any other value is
            // reported as a type mismatch.
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endNamespaceDecls();
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ADMIN-DATA"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endAttributes();
            // Content of the ADMIN-DATA child, written last before its end tag.
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endElement();
        }
        // PARAMS is opened without a null check. With _PARAMS null, each of the three instanceof
        // tests fails, so the start tag is written and Util.handleTypeMismatchError is called
        // three times, once per phase, before the element is closed.
        context.startElement("", "PARAMS");
        if (_PARAMS instanceof PARAMS) {
            context.childAsURIs(((JAXBObject) _PARAMS), "PARAMS");
        } else {
            if (_PARAMS instanceof PARAMS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _PARAMS), "PARAMS");
            } else {
                Util.handleTypeMismatchError(context, this, "PARAMS", _PARAMS);
            }
        }
        context.endNamespaceDecls();
        if (_PARAMS instanceof PARAMS) {
            context.childAsAttributes(((JAXBObject) _PARAMS), "PARAMS");
        } else {
            if (_PARAMS instanceof PARAMS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "PARAMS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _PARAMS), "PARAMS");
            } else {
                Util.handleTypeMismatchError(context, this, "PARAMS", _PARAMS);
            }
        }
        context.endAttributes();
        if (_PARAMS instanceof PARAMS) {
            context.childAsBody(((JAXBObject) _PARAMS), "PARAMS");
        } else {
            if (_PARAMS instanceof PARAMS) {
                context.childAsBody(((JAXBObject) _PARAMS), "PARAMS");
            } else {
                Util.handleTypeMismatchError(context, this, "PARAMS", _PARAMS);
            }
        }
        // Closes PARAMS, the last child of this element.
        context.endElement();
    }

    /**
     * Writes the ID attribute first and then the optional OID, matching the order in which the
     * parser reads them in states 0 and 3.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The ID is passed through context.onID with this object, and the returned string is
            // written as the attribute text.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // OID is left out entirely when null, matching the parser, which also accepts the element
        // without it.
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
     * Left empty: this element adds no namespace declarations of its own, and the children declare
     * theirs inside serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Gives IdentifiableObject the same ID value that getID returns.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    public Class getPrimaryInterface() {
        return REQUEST.class;
    }

    /**
     * The first call fills the shared grammar and later calls reuse it; each call still returns a
     * new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Parses one element with a state machine. 0 to 2 read the ID attribute, 3 to 5 read the
     * optional OID, 6 to 8 read SHORT-NAME and 9 to 11 the optional LONG-NAME. 12 to 14 read the
     * optional DESC, 15 to 20 the optional ADMIN-DATA, 21 to 23 read PARAMS, and 24 returns
     * control to the parent handler. The other states walk through an xsi:type attribute on a
     * child.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------");
        }

        /**
         * Sets state after the base constructor has run, so the handler can begin partway through
         * the element; a startState of 6, for example, expects SHORT-NAME next.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing REQUESTImpl, the object whose fields every spawned child result is
         * written into.
         */
        public Object owner() {
            return REQUESTImpl.this;
        }

        /**
         * Some states only decide that optional content is absent. They set a later state and use
         * continue outer to handle the same event again. An event that no state accepts goes once
         * to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer : while (true) {
                switch (state) {
                    // The ID attribute is read from the attributes pushed for this element, and
                    // state 3 then gets the same element event.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    // LONG-NAME is optional; any other element skips to state 12. For example, a
                    // DESC start tag goes 9, then 12, matches there and moves to 13.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    // SHORT-NAME is required, so any other element here falls through to the base
                    // handler.
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // ADMIN-DATA is optional; any other element skips to state 21, where PARAMS is
                    // expected.
                    case  15 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 21;
                        continue outer;
                    // Reached after an xsi:type attribute on DESC has been read. A pending
                    // attribute is consumed first; otherwise the element starts a DESCRIPTIONImpl
                    // child, which returns control in state 14.
                    case  30 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            // consumeAttribute replays the pending attribute as events, which can
                            // change the current handler, so the element event is sent again
                            // through getCurrentHandler instead of being handled here.
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside ADMIN-DATA. The three known child element names start an
                    // ADMINDATAImpl child at once. If an xsi:type attribute is pending it is
                    // consumed first; any other element also starts the child. In every case the
                    // child hands back in state 20.
                    case  16 :
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside PARAMS. A PARAM element starts a PARAMSImpl child, which hands back
                    // in state 23, and a pending xsi:type attribute is consumed first. Other
                    // elements reach the base handler.
                    case  22 :
                        if (("PARAM" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._PARAMS = ((PARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PARAMSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // PARAMS is closed, so the element belongs to the parent and is passed up
                    // along with control.
                    case  24 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // OID is optional. State 6 follows whether or not the attribute was found, and
                    // gets the same element event.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    // After LONG-NAME's xsi:type has been read, only a pending attribute leads
                    // onward; elements otherwise reach the base handler.
                    case  33 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside DESC before any xsi:type has been seen. Pending attributes are
                    // consumed before a DESCRIPTIONImpl child is started for the element.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside LONG-NAME. The TEXTImpl child is started only from attribute or text
                    // events, so an element here needs a pending attribute to be accepted.
                    case  10 :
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
                    // DESC is optional; any other element skips to state 15 to try ADMIN-DATA.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue outer;
                    // PARAMS is required after the optional children, so any other element reaches
                    // the base handler.
                    case  21 :
                        if (("PARAMS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        break;
                    // After ADMIN-DATA's xsi:type has been read, every element starts the
                    // ADMINDATAImpl child without checking xsi:type again.
                    case  19 :
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // After PARAMS's xsi:type has been read, only PARAM is accepted.
                    case  27 :
                        if (("PARAM" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._PARAMS = ((PARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PARAMSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                // Reached only by states that did not return or continue; the event is passed to
                // the base handler once and the loop ends.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * Stores the ID after collapsing whitespace and registering it in the ID table. For
         * example, "  R1 \n" becomes "R1", and that value ends up in _ID. Conversion failures go
         * to handleParseConversionException.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                REQUESTImpl.this._ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID exactly as received, with no whitespace processing, unlike the ID.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                REQUESTImpl.this._OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * End tags close the children: SHORT-NAME moves 8 to 9, LONG-NAME 11 to 12, DESC 14 to 15,
         * ADMIN-DATA 20 to 21 and PARAMS 23 to 24. Each pops the attributes pushed when that
         * element began.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer : while (true) {
                switch (state) {
                    // An end tag can also be the first event, so the ID attribute is read here
                    // too, as it is for a start tag.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    // An end tag right after DESC's xsi:type still starts a DESCRIPTIONImpl child,
                    // so a DESC with no content still produces an object.
                    case  30 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  33 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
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
                        REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // popAttributes balances the pushAttributes done when LONG-NAME began; leaving
                    // it out would leave the wrong attributes on top for the later children.
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // ADMIN-DATA is absent, so the end tag is tried against state 21, which has no
                    // end-tag case and passes it to the base handler.
                    case  15 :
                        state = 21;
                        continue outer;
                    // The SHORT-NAME text has been stored; its end tag leads to the optional
                    // LONG-NAME.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    // LONG-NAME is absent, so the end tag is tried against the DESC checks.
                    case  9 :
                        state = 12;
                        continue outer;
                    // ADMIN-DATA's child has handed back; its end tag pops its attributes and
                    // leads to PARAMS.
                    case  20 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    // An empty ADMIN-DATA carrying only xsi:type still produces an ADMINDATAImpl
                    // from its end tag.
                    case  19 :
                        REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // Closing PARAMS leaves the handler in state 24, where every later event goes
                    // to the parent.
                    case  23 :
                        if (("PARAMS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    // Inside PARAMS with no PARAM read, an end tag is accepted only when it can
                    // replay a pending xsi:type attribute; otherwise the base handler receives it.
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Inside LONG-NAME, an end tag is accepted only through a pending attribute.
                    case  10 :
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
                    // DESC's child has handed back; the end tag pops the attributes and leads to
                    // the ADMIN-DATA checks.
                    case  14 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    // An ADMIN-DATA with no content and no xsi:type still produces an
                    // ADMINDATAImpl, built from the end tag.
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  24 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // The OID step is optional here as well and moves to state 6 either way.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    // DESC is absent, so the end tag is tried against the ADMIN-DATA checks.
                    case  12 :
                        state = 15;
                        continue outer;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Attribute starts move the state machine: the ID attribute goes 0 to 1 and the OID 3 to
         * 4. xsi:type goes 10 to 31 on LONG-NAME, 13 to 28 on DESC, 16 to 17 on ADMIN-DATA and 22
         * to 25 on PARAMS.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer : while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  10 :
                        // Any attribute of LONG-NAME other than xsi:type starts the TEXTImpl
                        // child, which hands back in state 11.
                        if (("" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        // The xsi:type value that follows is read in state 31 and then dropped; it
                        // does not select a different class.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue outer;
                    case  19 :
                        // After ADMIN-DATA's xsi:type, any attribute starts the ADMINDATAImpl
                        // child.
                        REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // Only xsi:type is handled on PARAMS; other attributes reach the base handler.
                    case  22 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue outer;
                    case  30 :
                        if (("" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  24 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // An attribute other than the OID means the OID is absent, so the same
                    // attribute event is tried again in state 6.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue outer;
                    // After LONG-NAME's xsi:type, the next matching attribute starts the TEXTImpl
                    // child.
                    case  33 :
                        if (("" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // Inside DESC, xsi:type is read by this handler; every other attribute starts
                    // the DESCRIPTIONImpl child at once.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // Inside ADMIN-DATA, xsi:type is read by this handler; any other attribute
                    // starts the ADMINDATAImpl child.
                    case  16 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  12 :
                        state = 15;
                        continue outer;
                }
                // Reached by states with no matching attribute case; the base handler receives the
                // event once.
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Attribute ends close the attribute states: 2 to 3 after the ID, 5 to 6 after the OID,
         * and 18 to 19, 26 to 27, 29 to 30 and 32 to 33 after each xsi:type.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer : while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    // An attribute end after ADMIN-DATA's xsi:type starts the ADMINDATAImpl child
                    // from that event.
                    case  19 :
                        REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  30 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // PARAMS's xsi:type is complete; state 27 then accepts only PARAM elements.
                    case  26 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 27;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue outer;
                    // The OID check runs here as well, so the optional attribute is settled before
                    // state 6.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 12;
                        continue outer;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  13 :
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
                        REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // The OID has been stored; next comes SHORT-NAME.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    // The ID has been stored; next comes the optional OID.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    // DESC's xsi:type is complete; state 30 starts the DESCRIPTIONImpl child on
                    // the next event.
                    case  29 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 30;
                            return ;
                        }
                        break;
                    // LONG-NAME's xsi:type is complete; state 33 starts the TEXTImpl child on the
                    // next attribute or text.
                    case  32 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 33;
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
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // ADMIN-DATA's xsi:type is complete; state 19 starts the ADMINDATAImpl child
                    // on the next event.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    case  33 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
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
                    // PARAMS is closed, so the attribute event and control go back to the parent.
                    case  24 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Text events: state 1 gives the ID, 4 the OID and 7 the SHORT-NAME. The text of each
         * xsi:type only advances its state and is not kept. A state without a case drops the text
         * without calling the base handler. Runtime errors go to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer : while (true) {
                    switch (state) {
                        // Without a pending ID attribute the text is dropped and the state stays
                        // 0.
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue outer;
                            }
                            return ;
                        // OID text is stored and state 5 then waits for the attribute to end.
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue outer;
                            }
                            state = 6;
                            continue outer;
                        // SHORT-NAME text is stored unchanged; state 8 has no text case, so only
                        // the end tag moves the handler on.
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        // Text directly inside ADMIN-DATA starts the ADMINDATAImpl child unless an
                        // xsi:type attribute is pending, in which case the attribute is replayed
                        // first.
                        case  16 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, value));
                            return ;
                        // Text inside DESC replays any pending attribute first; otherwise it
                        // starts the DESCRIPTIONImpl child.
                        case  13 :
                            attIdx = context.getAttribute("", "");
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
                            REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return ;
                        // ADMIN-DATA is absent; the text is tried in state 21, which has no case
                        // and drops it.
                        case  15 :
                            state = 21;
                            continue outer;
                        case  19 :
                            REQUESTImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 20, value));
                            return ;
                        // After LONG-NAME's xsi:type, text starts the TEXTImpl child unless an
                        // attribute is still pending.
                        case  33 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            REQUESTImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        case  9 :
                            state = 12;
                            continue outer;
                        // Text inside LONG-NAME starts the TEXTImpl child, which hands back in
                        // state 11 when the content is done.
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            REQUESTImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        // ADMIN-DATA's xsi:type text is passed over and only the state advances.
                        case  17 :
                            state = 18;
                            return ;
                        // ID attribute text goes through eatText1, so it is collapsed and
                        // registered before state 2.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        // PARAMS's xsi:type text is passed over and only the state advances.
                        case  25 :
                            state = 26;
                            return ;
                        case  12 :
                            state = 15;
                            continue outer;
                        case  24 :
                            revertToParentFromText(value);
                            return ;
                        // Text inside PARAMS before any PARAM is dropped unless a pending xsi:type
                        // attribute replays it to the current handler.
                        case  22 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // DESC's xsi:type text is passed over and only the state advances.
                        case  28 :
                            state = 29;
                            return ;
                        case  30 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            REQUESTImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return ;
                        // LONG-NAME's xsi:type text is passed over and only the state advances.
                        case  31 :
                            state = 32;
                            return ;
                    }
                    // Leaves the loop for states without a text case, so unexpected text is
                    // ignored instead of reported.
                    break;
                }
            } catch (RuntimeException e) {
                // RuntimeExceptions thrown while handling text, including those from spawned
                // children, are passed to handleUnexpectedTextException together with the text.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text as received, without trimming or collapsing whitespace.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                REQUESTImpl.this._SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
