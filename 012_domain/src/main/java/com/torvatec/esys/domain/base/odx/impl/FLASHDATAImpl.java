/*
 * Holds one flash-data record as a JAXB-bound object and moves it to and from XML. The getters and
 * setters share the protected fields with two paths. serializeBody and serializeAttributes write
 * the fields through an XMLSerializer. The inner Unmarshaller, made by createUnmarshaller, is a
 * numbered state machine that fills the same fields from SAX-style events and hands LONG-NAME,
 * DESC, DATAFORMAT and ENCRYPT-COMPRESS-METHOD content to child handlers. Both paths keep the
 * element order SHORT-NAME, LONG-NAME, DESC, DATAFORMAT, ENCRYPT-COMPRESS-METHOD, so a change to
 * one needs the same change to the other. createRawValidator builds validators from a grammar that
 * is loaded once and kept in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DATAFORMAT;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ENCRYPTCOMPRESSMETHOD;
import com.torvatec.esys.domain.base.odx.FLASHDATA;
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
 * Implements the FLASHDATA accessors together with the JAXB runtime contracts for serializing,
 * unmarshalling, validating and identifying this object, so the runtime can drive all of them on
 * the same instance.
 */
public class FLASHDATAImpl implements FLASHDATA, JAXBObject, XMLSerializable, UnmarshallableObject, ValidatableObject, IdentifiableObject
{

    /**
     * Text of the required SHORT-NAME element. serializeBody always writes it, and state 7 of the
     * Unmarshaller fills it through eatText3.
     */
    protected String _SHORTNAME;
    /**
     * Identifier taken from an attribute in state 0 or 1. eatText2 collapses its whitespace and
     * registers it with addToIdTable. On output it passes through onID, and ____jaxb____getId also
     * returns it.
     */
    protected String _ID;
    /**
     * Optional attribute value set by eatText1 in state 3 or 4. serializeAttributes writes it only
     * when it is non-null.
     */
    protected String _OID;
    /**
     * Optional LONG-NAME child, which the Unmarshaller builds as a TEXTImpl. When it is null the
     * element is left out on output.
     */
    protected TEXT _LONGNAME;
    /**
     * Required DATAFORMAT child, which the Unmarshaller builds as a DATAFORMATImpl once a
     * SELECTION attribute arrives in state 19 or 22. serializeBody opens its element even when
     * this field is null.
     */
    protected DATAFORMAT _DATAFORMAT;
    /**
     * Optional DESC child, built as a DESCRIPTIONImpl. When it is null the element is left out on
     * output.
     */
    protected DESCRIPTION _DESC;
    /**
     * Optional ENCRYPT-COMPRESS-METHOD child, built as an ENCRYPTCOMPRESSMETHODImpl once a TYPE
     * attribute arrives in state 25 or 28.
     */
    protected ENCRYPTCOMPRESSMETHOD _ENCRYPTCOMPRESSMETHOD;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.FLASHDATA.class;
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

    /**
     * Values stored here, and in the other child setters, must also implement JAXBObject, because
     * serializeBody casts each child to JAXBObject before writing it.
     */
    @Override
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    @Override
    public DATAFORMAT getDATAFORMAT() {
        return _DATAFORMAT;
    }

    @Override
    public void setDATAFORMAT(DATAFORMAT value) {
        _DATAFORMAT = value;
    }

    @Override
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    @Override
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    @Override
    public ENCRYPTCOMPRESSMETHOD getENCRYPTCOMPRESSMETHOD() {
        return _ENCRYPTCOMPRESSMETHOD;
    }

    @Override
    public void setENCRYPTCOMPRESSMETHOD(ENCRYPTCOMPRESSMETHOD value) {
        _ENCRYPTCOMPRESSMETHOD = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so the events it receives are
     * written into this object's fields rather than into a copy.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FLASHDATAImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the Unmarshaller expects. SHORT-NAME and DATAFORMAT
     * are always written; LONG-NAME, DESC and ENCRYPT-COMPRESS-METHOD are written only when their
     * fields are non-null. Every element here uses the same call sequence: startElement, namespace
     * declarations, endNamespaceDecls, attributes, endAttributes, body, endElement. Keep that
     * sequence when adding an element.
     */
    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries only text, so its namespace and attribute phases are closed at once,
        // before the text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure while converting the text goes to Util.handlePrintConversionException. If that
        // handler returns, the element is still closed below.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional, so a null field writes nothing for it.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The child is written in three passes, childAsURIs, childAsAttributes and
            // childAsBody. Each pass is labelled with the field name, and each casts the value to
            // JAXBObject.
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closing the namespace phase here, and the attribute phase after childAsAttributes,
            // fixes the points at which the child's declarations and attributes end before its
            // body is written.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text((DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext())), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC is optional and is written in the same three passes as LONG-NAME, after it and
        // before DATAFORMAT.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text((DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext())), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // DATAFORMAT has no null check. Its element is always opened, and because a null
        // _DATAFORMAT fails every instanceof test, each of the three phases reports it through
        // Util.handleTypeMismatchError.
        context.startElement("", "DATAFORMAT");
        if (_DATAFORMAT instanceof com.torvatec.esys.domain.base.odx.DATAFORMAT) {
            context.childAsURIs(((JAXBObject) _DATAFORMAT), "DATAFORMAT");
        } else {
            if (_DATAFORMAT instanceof com.torvatec.esys.domain.base.odx.DATAFORMAT) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _DATAFORMAT), "DATAFORMAT");
            } else {
                Util.handleTypeMismatchError(context, this, "DATAFORMAT", _DATAFORMAT);
            }
        }
        context.endNamespaceDecls();
        if (_DATAFORMAT instanceof com.torvatec.esys.domain.base.odx.DATAFORMAT) {
            context.childAsAttributes(((JAXBObject) _DATAFORMAT), "DATAFORMAT");
        } else {
            if (_DATAFORMAT instanceof com.torvatec.esys.domain.base.odx.DATAFORMAT) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text((DatatypeConverter.printQName(new QName("", "DATAFORMAT"), context.getNamespaceContext())), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _DATAFORMAT), "DATAFORMAT");
            } else {
                Util.handleTypeMismatchError(context, this, "DATAFORMAT", _DATAFORMAT);
            }
        }
        context.endAttributes();
        if (_DATAFORMAT instanceof com.torvatec.esys.domain.base.odx.DATAFORMAT) {
            context.childAsBody(((JAXBObject) _DATAFORMAT), "DATAFORMAT");
        } else {
            if (_DATAFORMAT instanceof com.torvatec.esys.domain.base.odx.DATAFORMAT) {
                context.childAsBody(((JAXBObject) _DATAFORMAT), "DATAFORMAT");
            } else {
                Util.handleTypeMismatchError(context, this, "DATAFORMAT", _DATAFORMAT);
            }
        }
        context.endElement();
        // ENCRYPT-COMPRESS-METHOD is written last and only when set, which matches states 24 to 29
        // of the Unmarshaller.
        if (_ENCRYPTCOMPRESSMETHOD!= null) {
            context.startElement("", "ENCRYPT-COMPRESS-METHOD");
            if (_ENCRYPTCOMPRESSMETHOD instanceof com.torvatec.esys.domain.base.odx.ENCRYPTCOMPRESSMETHOD) {
                context.childAsURIs(((JAXBObject) _ENCRYPTCOMPRESSMETHOD), "ENCRYPTCOMPRESSMETHOD");
            } else {
                if (_ENCRYPTCOMPRESSMETHOD instanceof com.torvatec.esys.domain.base.odx.ENCRYPTCOMPRESSMETHOD) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ENCRYPTCOMPRESSMETHOD), "ENCRYPTCOMPRESSMETHOD");
                } else {
                    Util.handleTypeMismatchError(context, this, "ENCRYPTCOMPRESSMETHOD", _ENCRYPTCOMPRESSMETHOD);
                }
            }
            context.endNamespaceDecls();
            if (_ENCRYPTCOMPRESSMETHOD instanceof com.torvatec.esys.domain.base.odx.ENCRYPTCOMPRESSMETHOD) {
                context.childAsAttributes(((JAXBObject) _ENCRYPTCOMPRESSMETHOD), "ENCRYPTCOMPRESSMETHOD");
            } else {
                if (_ENCRYPTCOMPRESSMETHOD instanceof com.torvatec.esys.domain.base.odx.ENCRYPTCOMPRESSMETHOD) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text((DatatypeConverter.printQName(new QName("", "ENCRYPT-COMPRESS-METHOD"), context.getNamespaceContext())), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ENCRYPTCOMPRESSMETHOD), "ENCRYPTCOMPRESSMETHOD");
                } else {
                    Util.handleTypeMismatchError(context, this, "ENCRYPTCOMPRESSMETHOD", _ENCRYPTCOMPRESSMETHOD);
                }
            }
            context.endAttributes();
            if (_ENCRYPTCOMPRESSMETHOD instanceof com.torvatec.esys.domain.base.odx.ENCRYPTCOMPRESSMETHOD) {
                context.childAsBody(((JAXBObject) _ENCRYPTCOMPRESSMETHOD), "ENCRYPTCOMPRESSMETHOD");
            } else {
                if (_ENCRYPTCOMPRESSMETHOD instanceof com.torvatec.esys.domain.base.odx.ENCRYPTCOMPRESSMETHOD) {
                    context.childAsBody(((JAXBObject) _ENCRYPTCOMPRESSMETHOD), "ENCRYPTCOMPRESSMETHOD");
                } else {
                    Util.handleTypeMismatchError(context, this, "ENCRYPTCOMPRESSMETHOD", _ENCRYPTCOMPRESSMETHOD);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes this element's own attributes. The _ID value is always written after passing through
     * context.onID; the _OID value is written only when non-null. A conversion failure goes to
     * handlePrintConversionException, after which the attribute is still closed.
     */
    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // No null check guards _ID. onID receives this object together with the field value,
            // and its return value is the text that gets written.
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
     * Writes no namespace declarations for this element. The children's declarations are written
     * from serializeBody through childAsURIs.
     */
    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns FLASHDATA as the interface that this class implements for the bound type.
     */
    @Override
    public Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odx.FLASHDATA.class;
    }

    /**
     * The grammar is deserialized on the first call and kept in the static schemaFragment for
     * every later call on any instance. Each call still wraps it in a new REDocumentDeclaration,
     * so callers do not share validator objects.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all instances; it stays null until createRawValidator first runs.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same value as getID, for the IdentifiableObject contract.
     */
    @Override
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Event handler that fills the enclosing FLASHDATAImpl from enterElement, leaveElement,
     * enterAttribute, leaveAttribute and text events. The inherited state field runs from 0 to 33:
     * 0 to 5 read two attributes, 6 to 8 read SHORT-NAME, 9 to 11 and 31 to 33 read LONG-NAME, 12
     * to 17 read DESC, 18 to 23 read DATAFORMAT, and 24 to 29 read ENCRYPT-COMPRESS-METHOD. State
     * 30 hands control back to the parent handler. An event that a state cannot accept goes to the
     * superclass method of the same name.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------");
        }

        /**
         * Lets a caller resume the machine at a given state. state is assigned after
         * this(context), so nothing the delegated constructor sets can overwrite it.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, whose fields the states below assign.
         */
        @Override
        public Object owner() {
            return FLASHDATAImpl.this;
        }

        /**
         * Each pass of the loop handles the event in the current state. continue re-dispatches the
         * same event after a state change that consumed nothing, return ends the handling, and
         * break hands the event to super.enterElement. Optional elements rely on this. For
         * example, with no LONG-NAME, a DESC start tag arriving in state 9 moves to 12 and is
         * accepted there. A DATAFORMAT tag in state 9 moves to 12, then to 18, and is accepted in
         * 18.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    // An attribute still held by the context is read here. eatText2 stores it as
                    // the identifier and the machine moves to state 3. If none is found, the event
                    // goes to the superclass.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    // LONG-NAME is optional, so any other element moves to state 12 and is retried
                    // there.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue ;
                    // DATAFORMAT is required. Any other element in this state breaks out to the
                    // superclass handler.
                    case  18 :
                        if (("DATAFORMAT" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        break;
                    // All children have been read, so the event is handed back to the parent
                    // handler.
                    case  30 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  24 :
                        if (("ENCRYPT-COMPRESS-METHOD" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        state = 30;
                        continue ;
                    // Inside DATAFORMAT, a pending SELECTION attribute is consumed first, or
                    // failing that a pending xsi:type. The element event is then re-sent to
                    // context.getCurrentHandler(). In enterAttribute, SELECTION in this state
                    // spawns the DATAFORMATImpl child.
                    case  19 :
                        attIdx = context.getAttribute("", "SELECTION");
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
                    // Reached after an xsi:type on DATAFORMAT has passed through states 20 and 21.
                    // Only SELECTION is still awaited here.
                    case  22 :
                        attIdx = context.getAttribute("", "SELECTION");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // The second attribute is optional. If it is found, eatText1 stores it in
                    // _OID. Either way the machine moves to state 6 and retries the event there.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue ;
                        } else {
                            state = 6;
                            continue ;
                        }
                    // SHORT-NAME is required and must be the first child element.
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // The element's attributes are pushed so the following states can look
                            // them up. The matching close in leaveElement pops them, so each push
                            // here has exactly one pop there.
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // Reached after an xsi:type on DESC has passed through states 14 and 15. If no
                    // attribute is pending, any element event here spawns the DESCRIPTIONImpl
                    // child. State 17, the one passed to the spawn, then waits for the closing
                    // DESC tag.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside DESC before any xsi:type is read. A pending attribute is forwarded
                    // first, then a pending xsi:type; otherwise the event itself starts the
                    // DESCRIPTIONImpl child.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // DESC is optional. Its attributes are pushed with false, where every other
                    // child element here is pushed with true.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue ;
                    // Reached after an xsi:type on ENCRYPT-COMPRESS-METHOD has passed through
                    // states 26 and 27. Only TYPE is still awaited here.
                    case  28 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // The ENCRYPTCOMPRESSMETHODImpl child is started by its TYPE attribute in
                    // enterAttribute. Here a pending TYPE, then a pending xsi:type, is consumed
                    // and the event is re-sent.
                    case  25 :
                        attIdx = context.getAttribute("", "TYPE");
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
                    // Reached after an xsi:type on LONG-NAME has passed through states 31 and 32.
                    case  33 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside LONG-NAME, a pending attribute or a pending xsi:type is consumed
                    // before the event is re-sent. The TEXTImpl child itself is spawned from
                    // enterAttribute or handleText.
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
                }
                // States with no case, and cases whose checks failed and broke out, fall through
                // to the superclass here, after which the loop ends.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            } while (true);
        }

        /**
         * Stores the attribute value in _OID as given, with no whitespace processing. Any failure
         * goes to handleParseConversionException.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before registering the value, so "  A  1 " becomes "A 1". The value
         * kept in _ID is whatever context.addToIdTable returns.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles closing tags in the same way that enterElement handles start tags. States 8, 11,
         * 17, 23 and 29 each match their child's end tag, pop the attributes pushed on entry and
         * move to the next slot. The moves from 9 to 12, 12 to 18 and 24 to 30 let an end tag skip
         * optional children that are absent. For example, with only SHORT-NAME and DATAFORMAT
         * present, the parent's end tag arrives in state 24, moves to 30 and goes back to the
         * parent.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  28 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  25 :
                        attIdx = context.getAttribute("", "TYPE");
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
                    case  12 :
                        state = 18;
                        continue ;
                    // The ENCRYPT-COMPRESS-METHOD child has been built, so its pushed attributes
                    // are popped and this handler is done.
                    case  29 :
                        if (("ENCRYPT-COMPRESS-METHOD" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 30;
                        continue ;
                    case  22 :
                        attIdx = context.getAttribute("", "SELECTION");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // The enclosing element is closing, so control returns to the parent handler.
                    case  30 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // DATAFORMAT is closing. The ENCRYPT-COMPRESS-METHOD slot, state 24, comes
                    // next.
                    case  23 :
                        if (("DATAFORMAT" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue ;
                    // This repeats the attribute intake from enterElement, so the two attributes
                    // are read whichever kind of event arrives first.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    case  19 :
                        attIdx = context.getAttribute("", "SELECTION");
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
                    // If no attribute is pending, an end tag in this state also spawns the
                    // DESCRIPTIONImpl child, so an empty DESC still assigns an object to _DESC.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  33 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue ;
                        } else {
                            state = 6;
                            continue ;
                        }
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
                    // DESC is closing. Its pushed attributes are popped, and DATAFORMAT, state 18,
                    // is expected next.
                    case  17 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    // LONG-NAME is closing. DESC is tried next in state 12.
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // SHORT-NAME is closing. LONG-NAME is tried next in state 9.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles attribute starts. States 0 and 3 move into their value-reading states, 1 and 4.
         * An xsi:type on a child enters a side chain: 10 to 31, 13 to 14, 19 to 20, 25 to 26. The
         * attribute a child is built from spawns that child: SELECTION for DATAFORMAT, TYPE for
         * ENCRYPT-COMPRESS-METHOD, and any attribute for DESC or, after its xsi:type, LONG-NAME.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    // The second attribute is optional, so any other attribute moves to state 6
                    // and is retried there.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue ;
                    // TYPE starts the ENCRYPTCOMPRESSMETHODImpl child. State 29, passed to the
                    // spawn, waits for the closing ENCRYPT-COMPRESS-METHOD tag.
                    case  28 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            _ENCRYPTCOMPRESSMETHOD = ((ENCRYPTCOMPRESSMETHODImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ENCRYPTCOMPRESSMETHODImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  25 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            _ENCRYPTCOMPRESSMETHOD = ((ENCRYPTCOMPRESSMETHODImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ENCRYPTCOMPRESSMETHODImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue ;
                    case  30 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  24 :
                        state = 30;
                        continue ;
                    // SELECTION starts the DATAFORMATImpl child. State 23, passed to the spawn,
                    // waits for the closing DATAFORMAT tag.
                    case  22 :
                        if (("SELECTION" == ___local)&&("" == ___uri)) {
                            _DATAFORMAT = ((DATAFORMATImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DATAFORMATImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  19 :
                        if (("SELECTION" == ___local)&&("" == ___uri)) {
                            _DATAFORMAT = ((DATAFORMATImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DATAFORMATImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue ;
                    // Any attribute in this state starts the DESCRIPTIONImpl child.
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // An xsi:type is read through states 14 to 16. Any other attribute starts the
                    // DESCRIPTIONImpl child at once.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // After LONG-NAME's xsi:type, this attribute starts the TEXTImpl child. State
                    // 11 waits for the closing LONG-NAME tag.
                    case  33 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles attribute ends. States 2 and 5 move on to the second-attribute scan (3) and to
         * SHORT-NAME (6). States 15, 21, 27 and 32 finish an xsi:type, so the owning child
         * continues in 16, 22, 28 or 33. The other cases repeat the pending-attribute forwarding
         * done in enterElement.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  12 :
                        state = 18;
                        continue ;
                    case  30 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  32 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 33;
                            return ;
                        }
                        break;
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue ;
                        } else {
                            state = 6;
                            continue ;
                        }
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
                    case  19 :
                        attIdx = context.getAttribute("", "SELECTION");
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
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue ;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  24 :
                        state = 30;
                        continue ;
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  25 :
                        attIdx = context.getAttribute("", "TYPE");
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
                    case  28 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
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
                    case  21 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  22 :
                        attIdx = context.getAttribute("", "SELECTION");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  27 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Text supplies the value for attribute and element states. State 1 feeds eatText2, state
         * 4 feeds eatText1 and state 7 feeds eatText3 for SHORT-NAME. States 14, 20, 26 and 31
         * advance an xsi:type chain by one step without storing the value. Text in any state
         * without a case, such as 8 or 17, is dropped by the default branch. A RuntimeException
         * from any step goes to handleUnexpectedTextException.
         */
        @Override
        public void handleText(final String value)
            throws SAXException
        {
            try {
                int attIdx;
                do {
                    switch (state) {
                        // If no TYPE is pending, the text is dropped here rather than passed to
                        // the superclass.
                        case  28 :
                            attIdx = context.getAttribute("", "TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  25 :
                            attIdx = context.getAttribute("", "TYPE");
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
                            return ;
                        // The xsi:type value itself is not kept; the state only advances.
                        case  26 :
                            state = 27;
                            return ;
                        case  20 :
                            state = 21;
                            return ;
                        case  12 :
                            state = 18;
                            continue ;
                        // Text after the last child is handed back to the parent handler.
                        case  30 :
                            revertToParentFromText(value);
                            return ;
                        case  24 :
                            state = 30;
                            continue ;
                        case  22 :
                            attIdx = context.getAttribute("", "SELECTION");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  19 :
                            attIdx = context.getAttribute("", "SELECTION");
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
                            return ;
                        // This is the value of the second attribute. State 5 then waits for the
                        // attribute to end.
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        case  33 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // If no attribute is pending, text starts the TEXTImpl child, which
                            // the closing LONG-NAME tag in state 11 then ends.
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        case  14 :
                            state = 15;
                            return ;
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        // This is the value of the identifier attribute. State 2 then waits for
                        // the attribute to end.
                        case  1 :
                            eatText2(value);
                            state = 2;
                            return ;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, value));
                            return ;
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
                            // If neither attribute is pending, text starts the DESCRIPTIONImpl
                            // child, and state 17 waits for the closing DESC tag.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, value));
                            return ;
                        // A further text event before the SHORT-NAME end tag arrives in state 8,
                        // which this method ignores.
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue ;
                            } else {
                                state = 6;
                                continue ;
                            }
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue ;
                            }
                            return ;
                        case  31 :
                            state = 32;
                            return ;
                        default:
                            return ;
                    }
                } while (true);
            } catch (RuntimeException e) {
                // The text being handled is passed along with the exception.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text as given, without the whitespace collapsing that eatText2
         * applies. Any failure goes to handleParseConversionException.
         */
        private void eatText3(final String value)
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
