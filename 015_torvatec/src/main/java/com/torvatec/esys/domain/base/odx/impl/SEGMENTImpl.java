/*
 * Holds one SEGMENT record and converts it to and from XML. The getters and setters work on plain
 * fields. serializeBody writes the child elements in a fixed order: SHORT-NAME, LONG-NAME, DESC,
 * SOURCE-START-ADDRESS, COMPRESSED-SIZE, then one of UNCOMPRESSED-SIZE or SOURCE-END-ADDRESS;
 * serializeAttributes writes the id and the optional OID. Reading runs through the inner
 * Unmarshaller, a numbered state machine that the runtime feeds with element, attribute and text
 * events and that writes straight into the enclosing object's fields. Nested LONG-NAME, DESC, size
 * and end-address content goes to child handlers that resume this one at a given state, and
 * createRawValidator supplies a grammar built once and shared by every instance.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.SEGMENT;
import com.torvatec.esys.domain.base.odx.SOURCEENDADDRESS;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.UNCOMPRESSEDSIZE;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.datatype.xsd.HexBinaryType;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the marshalling, unmarshalling, identity and validation interfaces, so that each of
 * those runtime parts can work on the same object. Field names follow the XML element names with
 * the hyphens removed.
 */
public class SEGMENTImpl implements SEGMENT, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Records whether COMPRESSED-SIZE is present, because the primitive long cannot be null.
     * Setting the value to 0 still marks it present, and serializeBody writes the element only
     * while this flag is true.
     */
    protected boolean has_COMPRESSEDSIZE;
    /**
     * Only meaningful when has_COMPRESSEDSIZE is true; on a new instance it reads as 0 whether or
     * not a size was ever given.
     */
    protected long _COMPRESSEDSIZE;
    /**
     * Paired with _UNCOMPRESSEDSIZE: serializeBody writes at most one of the two, and the
     * unmarshaller fills only the one that occurs in the input.
     */
    protected SOURCEENDADDRESS _SOURCEENDADDRESS;
    protected String _SHORTNAME;
    protected UNCOMPRESSEDSIZE _UNCOMPRESSEDSIZE;
    /**
     * Raw address bytes, written out as hexBinary text with two hex digits per byte, so a 4-byte
     * address becomes 8 characters.
     */
    protected byte[] _SOURCESTARTADDRESS;
    /**
     * Put into the unmarshalling context's ID table when read and passed through onID when
     * written, so ID references can be matched to this object.
     */
    protected String _ID;
    /**
     * Optional; it is written only when non-null and is stored exactly as read, with no whitespace
     * handling.
     */
    protected String _OID;
    protected TEXT _LONGNAME;
    protected DESCRIPTION _DESC;
    public final static Class version = JAXBVersion.class;
    /**
     * Parsed validation grammar cached by createRawValidator for all instances; it stays null
     * until the first call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Returns the interface this class stands for, the same value that getPrimaryInterface
     * returns.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return SEGMENT.class;
    }

    public long getCOMPRESSEDSIZE() {
        return _COMPRESSEDSIZE;
    }

    /**
     * Also sets the presence flag, so every value passed here, 0 included, will be marshalled.
     */
    public void setCOMPRESSEDSIZE(long value) {
        _COMPRESSEDSIZE = value;
        has_COMPRESSEDSIZE = true;
    }

    public SOURCEENDADDRESS getSOURCEENDADDRESS() {
        return _SOURCEENDADDRESS;
    }

    /**
     * Nothing here clears _UNCOMPRESSEDSIZE; when both are set, serializeBody writes neither of
     * the two elements.
     */
    public void setSOURCEENDADDRESS(SOURCEENDADDRESS value) {
        _SOURCEENDADDRESS = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public UNCOMPRESSEDSIZE getUNCOMPRESSEDSIZE() {
        return _UNCOMPRESSEDSIZE;
    }

    public void setUNCOMPRESSEDSIZE(UNCOMPRESSEDSIZE value) {
        _UNCOMPRESSEDSIZE = value;
    }

    /**
     * Returns the stored array itself, so the caller and this object see the same bytes.
     */
    public byte[] getSOURCESTARTADDRESS() {
        return _SOURCESTARTADDRESS;
    }

    /**
     * Keeps the array reference as given, so later changes the caller makes to the array show up
     * in this object and in its output.
     */
    public void setSOURCESTARTADDRESS(byte[] value) {
        _SOURCESTARTADDRESS = value;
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
     * Returns a new handler tied to this instance; the runtime drives it with SAX events, and it
     * fills this object's fields directly rather than building a separate result.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SEGMENTImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in schema order. Each element goes through the same sequence:
     * startElement, then namespace declarations closed by endNamespaceDecls, then attributes
     * closed by endAttributes, then content, then endElement. SHORT-NAME and SOURCE-START-ADDRESS
     * are always written, LONG-NAME and DESC only when non-null, COMPRESSED-SIZE only when
     * flagged, and then the size or end-address choice.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no namespace declarations or attributes, so both phases are closed at
        // once before the text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure goes to Util.handlePrintConversionException instead of escaping; if
        // that returns, endElement below still closes the tag.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional; a null field writes no element at all.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The TEXT object writes its own namespace declarations, attributes and body in the
            // three phases below. Each call passes the field name that error reports use.
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsURIs(((JAXBObject)(((TEXT)(TEXT) _LONGNAME))), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(((TEXT)(TEXT) _LONGNAME))), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsAttributes(((JAXBObject)(((TEXT)(TEXT) _LONGNAME))), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(((TEXT)(TEXT) _LONGNAME))), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsBody(((JAXBObject)(((TEXT)(TEXT) _LONGNAME))), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.childAsBody(((JAXBObject)(((TEXT)(TEXT) _LONGNAME))), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows the same optional three-phase pattern as LONG-NAME, with the DESCRIPTION
        // object writing its own declarations, attributes and body.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)(((DESCRIPTION)(DESCRIPTION) _DESC))), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(((DESCRIPTION)(DESCRIPTION) _DESC))), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject)(((DESCRIPTION)(DESCRIPTION) _DESC))), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(((DESCRIPTION)(DESCRIPTION) _DESC))), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject)(((DESCRIPTION)(DESCRIPTION) _DESC))), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject)(((DESCRIPTION)(DESCRIPTION) _DESC))), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // SOURCE-START-ADDRESS is written on every call, whether or not an address was ever set.
        context.startElement("", "SOURCE-START-ADDRESS");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // Encodes the bytes as hexBinary, for example the two bytes 0x12 and 0x34 become the
            // text 1234. Any failure in encoding goes to the conversion handler.
            context.text(HexBinaryType.save(((byte[])_SOURCESTARTADDRESS)), "SOURCESTARTADDRESS");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Skipped unless a size was set through setCOMPRESSEDSIZE or read from XML; a value of
        // 4096 is printed as the decimal text 4096.
        if (has_COMPRESSEDSIZE) {
            context.startElement("", "COMPRESSED-SIZE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printLong gives the decimal form, so a negative value such as -1 would appear as
                // -1 in the output.
                context.text(DatatypeConverter.printLong(_COMPRESSEDSIZE), "COMPRESSEDSIZE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // The last element is a choice. UNCOMPRESSED-SIZE is written when only it is set, and
        // SOURCE-END-ADDRESS when only it is set. When both are set, or neither, this method
        // writes neither element and reports nothing here.
        if ((_SOURCEENDADDRESS == null)&&(_UNCOMPRESSEDSIZE!= null)) {
            context.startElement("", "UNCOMPRESSED-SIZE");
            // The UNCOMPRESSED-SIZE object supplies its own declarations, attributes and body, as
            // the other complex children do.
            if ((_UNCOMPRESSEDSIZE) instanceof UNCOMPRESSEDSIZE) {
                context.childAsURIs(((JAXBObject)(((UNCOMPRESSEDSIZE)(UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE))), "UNCOMPRESSEDSIZE");
            } else {
                if ((_UNCOMPRESSEDSIZE) instanceof UNCOMPRESSEDSIZE) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(((UNCOMPRESSEDSIZE)(UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE))), "UNCOMPRESSEDSIZE");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNCOMPRESSEDSIZE", _UNCOMPRESSEDSIZE);
                }
            }
            context.endNamespaceDecls();
            if ((_UNCOMPRESSEDSIZE) instanceof UNCOMPRESSEDSIZE) {
                context.childAsAttributes(((JAXBObject)(((UNCOMPRESSEDSIZE)(UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE))), "UNCOMPRESSEDSIZE");
            } else {
                if ((_UNCOMPRESSEDSIZE) instanceof UNCOMPRESSEDSIZE) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "UNCOMPRESSED-SIZE"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(((UNCOMPRESSEDSIZE)(UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE))), "UNCOMPRESSEDSIZE");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNCOMPRESSEDSIZE", _UNCOMPRESSEDSIZE);
                }
            }
            context.endAttributes();
            if ((_UNCOMPRESSEDSIZE) instanceof UNCOMPRESSEDSIZE) {
                context.childAsBody(((JAXBObject)(((UNCOMPRESSEDSIZE)(UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE))), "UNCOMPRESSEDSIZE");
            } else {
                if ((_UNCOMPRESSEDSIZE) instanceof UNCOMPRESSEDSIZE) {
                    context.childAsBody(((JAXBObject)(((UNCOMPRESSEDSIZE)(UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE))), "UNCOMPRESSEDSIZE");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNCOMPRESSEDSIZE", _UNCOMPRESSEDSIZE);
                }
            }
            context.endElement();
        } else {
            // Second branch of the choice, taken only when the end address is set and the
            // uncompressed size is not.
            if ((_SOURCEENDADDRESS!= null)&&(_UNCOMPRESSEDSIZE == null)) {
                context.startElement("", "SOURCE-END-ADDRESS");
                // The SOURCE-END-ADDRESS object writes its own declarations, attributes and
                // content through the same three phases.
                if ((_SOURCEENDADDRESS) instanceof SOURCEENDADDRESS) {
                    context.childAsURIs(((JAXBObject)(((SOURCEENDADDRESS)(SOURCEENDADDRESS) _SOURCEENDADDRESS))), "SOURCEENDADDRESS");
                } else {
                    if ((_SOURCEENDADDRESS) instanceof SOURCEENDADDRESS) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject)(((SOURCEENDADDRESS)(SOURCEENDADDRESS) _SOURCEENDADDRESS))), "SOURCEENDADDRESS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "SOURCEENDADDRESS", _SOURCEENDADDRESS);
                    }
                }
                context.endNamespaceDecls();
                if ((_SOURCEENDADDRESS) instanceof SOURCEENDADDRESS) {
                    context.childAsAttributes(((JAXBObject)(((SOURCEENDADDRESS)(SOURCEENDADDRESS) _SOURCEENDADDRESS))), "SOURCEENDADDRESS");
                } else {
                    if ((_SOURCEENDADDRESS) instanceof SOURCEENDADDRESS) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "SOURCE-END-ADDRESS"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject)(((SOURCEENDADDRESS)(SOURCEENDADDRESS) _SOURCEENDADDRESS))), "SOURCEENDADDRESS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "SOURCEENDADDRESS", _SOURCEENDADDRESS);
                    }
                }
                context.endAttributes();
                if ((_SOURCEENDADDRESS) instanceof SOURCEENDADDRESS) {
                    context.childAsBody(((JAXBObject)(((SOURCEENDADDRESS)(SOURCEENDADDRESS) _SOURCEENDADDRESS))), "SOURCEENDADDRESS");
                } else {
                    if ((_SOURCEENDADDRESS) instanceof SOURCEENDADDRESS) {
                        context.childAsBody(((JAXBObject)(((SOURCEENDADDRESS)(SOURCEENDADDRESS) _SOURCEENDADDRESS))), "SOURCEENDADDRESS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "SOURCEENDADDRESS", _SOURCEENDADDRESS);
                    }
                }
                context.endElement();
            }
        }
    }

    /**
     * Writes the identifier attribute first, then the OID attribute only when _OID is non-null.
     * This matches the unmarshaller, which takes the id in state 0 and the OID in state 3.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // onID gives the serializer the chance to record the identifier for this object; the
            // string it returns is the one written.
            context.text(context.onID(this, this._ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null OID produces no attribute, so reading the output back leaves _OID null again.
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
     * This type adds no namespace declarations of its own in the URI phase.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Used for ID handling to obtain this object's identifier; it returns the same value as getID.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    public Class getPrimaryInterface() {
        return SEGMENT.class;
    }

    /**
     * Deserializes the grammar only on the first call and keeps it in the static field. Each call
     * then wraps that shared grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Non-static inner class, so each handler writes into the SEGMENTImpl that created it. The
     * state field records how far parsing has come: 0 to 5 cover the id and OID attributes, 6 to 8
     * SHORT-NAME, 9 to 11 and 36 to 38 LONG-NAME, 12 to 17 DESC, 18 to 20 SOURCE-START-ADDRESS, 21
     * to 23 COMPRESSED-SIZE, 24 to 26 and 28 to 30 SOURCE-END-ADDRESS, 31 to 35 UNCOMPRESSED-SIZE,
     * and 27 means finished. Names are compared with ==, so they must arrive as the very String
     * instances used in the literals.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------------------------------");
        }

        /**
         * Starts at the given state instead of the one the single-argument constructor leaves, so
         * parsing can resume part-way through the content.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object this handler fills, so the runtime can hand the finished
         * SEGMENTImpl to its parent.
         */
        public Object owner() {
            return SEGMENTImpl.this;
        }

        /**
         * Handles a start tag. A case either consumes the event and returns, or moves to a later
         * state and uses continue REDO to try the same tag again. This is how optional parts are
         * skipped: a DESC start tag seen in state 9 finds no LONG-NAME, moves to 12, is retried
         * there, and matches DESC to reach 13. Cases that break pass the tag on to
         * super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
            throws SAXException
        {
            int attIdx;
            REDO:do {
                switch (state) {
                    case  0 :
                        // If the id is still pending as an attribute of the enclosing start tag,
                        // it is taken now, so no child tag is matched before the id is read.
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue REDO;
                        }
                        break;
                    case  3 :
                        // OID is optional: if none is pending, the state still moves to 6 and the
                        // same tag is retried against SHORT-NAME.
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue REDO;
                        }
                        state = 6;
                        continue REDO;
                    case  6 :
                        // SHORT-NAME is required; any other tag here falls through to
                        // super.enterElement.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  9 :
                        // LONG-NAME is optional, so a tag that does not match moves on to the DESC
                        // check without being consumed.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue REDO;
                    case  10 :
                        // Inside LONG-NAME: while an attribute meant for the child is pending, it
                        // is consumed and the same start tag is forwarded to whatever handler the
                        // context now holds as current.
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                        } else {
                            if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                    return ;
                                }
                            }
                        }
                        break;
                    case  12 :
                        // DESC is optional; a tag that does not match skips ahead to the
                        // SOURCE-START-ADDRESS check at 18.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue REDO;
                    case  13 :
                        // Inside DESC: pending attributes are consumed first and the tag is
                        // re-sent to the current handler. Otherwise a DESCRIPTIONImpl child is
                        // spawned from this tag with 17 as the state to resume in, where the
                        // closing DESC tag is expected.
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, attrs));
                                return ;
                            } else {
                                if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                                    {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                        return ;
                                    }
                                } else {
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, attrs));
                                    return ;
                                }
                            }
                        }
                    // Reached after the xsi:type attribute on DESC has been read; any remaining
                    // content now starts the DESCRIPTIONImpl child, again resuming at 17.
                    case  16 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, attrs));
                                return ;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, attrs));
                                return ;
                            }
                        }
                    case  18 :
                        // SOURCE-START-ADDRESS is required after the optional parts; any other tag
                        // falls through to super.
                        if (("SOURCE-START-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 19;
                            return ;
                        }
                        break;
                    case  21 :
                        // COMPRESSED-SIZE is optional; a tag that does not match is retried
                        // against the final choice at 24.
                        if (("COMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue REDO;
                    case  24 :
                        // Final choice: UNCOMPRESSED-SIZE leads to 31 and SOURCE-END-ADDRESS to
                        // 25. No state skips past this choice, so a segment must contain one of
                        // the two to be accepted here.
                        if (("UNCOMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 31;
                            return ;
                        }
                        if (("SOURCE-END-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 25;
                            return ;
                        }
                        break;
                    case  25 :
                        // A start tag inside SOURCE-END-ADDRESS is handled here only while an
                        // xsi:type attribute is pending; that attribute is consumed and the tag
                        // forwarded.
                        if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                        }
                        break;
                    case  27 :
                        // State 27 means all content has been read; any further event is handed
                        // back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                        return ;
                    case  31 :
                        // Same rule as state 25, for the content of UNCOMPRESSED-SIZE.
                        if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                        }
                        break;
                    case  38 :
                        // State 38 follows an xsi:type on LONG-NAME; a still-pending attribute is
                        // consumed and the tag forwarded to the current handler.
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, attrs);
                return ;
            } while (true);
        }

        /**
         * Collapses whitespace before registering, so "  A1 " is stored as "A1". The stored value
         * is what addToIdTable returns, and conversion failures go to
         * handleParseConversionException.
         */
        private void eatId(final String value)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the text unchanged: unlike eatId, no whitespace is collapsed and nothing is put
         * into the ID table.
         */
        private void eatOid(final String value)
            throws SAXException
        {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. Each closing tag pops the attributes pushed at its start and
         * advances: SHORT-NAME 8 to 9, LONG-NAME 11 to 12, DESC 17 to 18, SOURCE-START-ADDRESS 20
         * to 21, COMPRESSED-SIZE 23 to 24, SOURCE-END-ADDRESS 26 to 27, UNCOMPRESSED-SIZE 32 to
         * 27. Every pushAttributes in enterElement is paired with one of these popAttributes
         * calls.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            REDO:do {
                switch (state) {
                    case  0 :
                        // Pending id and OID attributes are also taken here, so they are read
                        // whichever kind of event arrives first.
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue REDO;
                        }
                        break;
                    case  3 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue REDO;
                        }
                        state = 6;
                        continue REDO;
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        // No LONG-NAME was present; move on to the DESC check and retry the same
                        // end tag.
                        state = 12;
                        continue REDO;
                    case  10 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        } else {
                            if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return ;
                                }
                            }
                        }
                        break;
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        // No DESC was present; move on to the SOURCE-START-ADDRESS state and
                        // retry.
                        state = 18;
                        continue REDO;
                    case  13 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        } else {
                            if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return ;
                                }
                            } else {
                                // An end tag directly inside DESC with no pending attribute still
                                // spawns a DESCRIPTIONImpl, so even an empty DESC element sets
                                // _DESC.
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                                return ;
                            }
                        }
                    case  16 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        } else {
                            // After an xsi:type on DESC, an end tag likewise creates the
                            // DESCRIPTIONImpl child, resuming at 17.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  17 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  20 :
                        if (("SOURCE-START-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        // COMPRESSED-SIZE was absent; retry at the choice state 24.
                        state = 24;
                        continue REDO;
                    case  23 :
                        if (("COMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  25 :
                        if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    case  26 :
                        if (("SOURCE-END-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27 :
                        // Parsing of this segment is complete, so the end tag belongs to the
                        // parent and is returned to it.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  31 :
                        if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    case  32 :
                        if (("UNCOMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            // Both alternatives of the final choice end in state 27.
                            state = 27;
                            return ;
                        }
                        break;
                    case  38 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles the start of an attribute. In 0 and 3 the id and OID attributes move to the text
         * states 1 and 4. In 10, 13 and 38 an ordinary attribute starts a child object. An
         * xsi:type attribute in 10, 13, 25 or 31 moves to 36, 14, 28 or 33, so its value is read
         * and passed over before the child begins.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            REDO:do {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        // No OID attribute: the OID part is skipped and this attribute is retried
                        // against state 6.
                        state = 6;
                        continue REDO;
                    case  9 :
                        state = 12;
                        continue REDO;
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // Spawns the TEXTImpl for LONG-NAME from this attribute, resuming at
                            // 11 to wait for the closing LONG-NAME tag.
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // An xsi:type on LONG-NAME: its value passes through 36 and 37 in
                            // handleText and leaveAttribute and ends at 38.
                            state = 36;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue REDO;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        // Inside DESC any other attribute also spawns the DESCRIPTIONImpl, which
                        // then deals with that attribute itself.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                        return ;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                            return ;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  21 :
                        state = 24;
                        continue REDO;
                    case  25 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    case  27 :
                        // The segment is finished, so an attribute event goes back to the parent
                        // handler.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  31 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 33;
                            return ;
                        }
                        break;
                    case  38 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles the end of an attribute. States 2 and 5 close the id and OID attributes, moving
         * to 3 and 6. States 15, 29, 34 and 37 close an xsi:type attribute, moving to 16, 30, 35
         * and 38, where the next event creates the child object.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            REDO:do {
                switch (state) {
                    case  0 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue REDO;
                        }
                        break;
                    case  2 :
                        // Closes the id attribute whose text was read in state 1, moving on to the
                        // optional OID.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue REDO;
                        }
                        state = 6;
                        continue REDO;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue REDO;
                    case  10 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        } else {
                            if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                }
                            }
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue REDO;
                    case  13 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        } else {
                            if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                }
                            } else {
                                // Inside DESC with no pending attribute, the end of an attribute
                                // still starts the DESCRIPTIONImpl child, resuming at 17.
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                                return ;
                            }
                        }
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                    case  16 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  21 :
                        state = 24;
                        continue REDO;
                    case  25 :
                        if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    case  27 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  29 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 30;
                            return ;
                        }
                        break;
                    case  31 :
                        if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    case  34 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break;
                    case  37 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 38;
                            return ;
                        }
                        break;
                    case  38 :
                        if ((attIdx = context.getAttribute("", "") )>= 0) {
                            {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles character data. States 1, 4, 7, 19 and 22 convert the text through an eat method
         * and advance one state. States 14, 28, 33 and 36 receive the xsi:type value and only
         * advance, so the type name is not stored. In 10, 13, 16, 25, 30, 31, 35 and 38 the text
         * starts a child object. Text in a state with no case leaves the loop with no effect, and
         * a RuntimeException goes to handleUnexpectedTextException.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                int attIdx;
                REDO:do {
                    switch (state) {
                        case  0 :
                            if ((attIdx = context.getAttribute("", "") )>= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatId(v);
                                state = 3;
                                continue REDO;
                            }
                            // With no id pending, text seen in state 0 is dropped.
                            return ;
                        case  1 :
                            // Text of the id attribute opened in enterAttribute state 0.
                            eatId(value);
                            state = 2;
                            return ;
                        case  3 :
                            if ((attIdx = context.getAttribute("", "") )>= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatOid(v);
                                state = 6;
                                continue REDO;
                            }
                            state = 6;
                            continue REDO;
                        case  4 :
                            eatOid(value);
                            state = 5;
                            return ;
                        case  7 :
                            // Content of SHORT-NAME, stored unchanged before the closing tag moves
                            // to 9.
                            eatShortName(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue REDO;
                        case  10 :
                            if ((attIdx = context.getAttribute("", "") )>= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            } else {
                                // LONG-NAME with plain text and no pending attribute becomes a
                                // TEXTImpl built from that text, resuming at 11.
                                _LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 11, value));
                                return ;
                            }
                        case  12 :
                            state = 18;
                            continue REDO;
                        case  13 :
                            if ((attIdx = context.getAttribute("", "") )>= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            } else {
                                if ((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type") )>= 0) {
                                    {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().text(value);
                                        return ;
                                    }
                                } else {
                                    // DESC with text and no pending attribute becomes a
                                    // DESCRIPTIONImpl built from that text, resuming at 17.
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 17, value));
                                    return ;
                                }
                            }
                        case  14 :
                            // Value of the xsi:type attribute on DESC; it is passed over and not
                            // kept.
                            state = 15;
                            return ;
                        case  16 :
                            if ((attIdx = context.getAttribute("", "") )>= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 17, value));
                                return ;
                            }
                        case  19 :
                            // Hex text is decoded into bytes, for example "0A1B" becomes the two
                            // bytes 0x0A and 0x1B; the closing tag is then expected in 20.
                            eatSourceStartAddress(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue REDO;
                        case  22 :
                            // Parses the size and moves to 23, where the closing COMPRESSED-SIZE
                            // tag is expected.
                            eatCompressedSize(value);
                            state = 23;
                            return ;
                        case  25 :
                            // SOURCE-END-ADDRESS content is parsed by a SOURCEENDADDRESSImpl
                            // child, resuming at 26 for the closing tag.
                            _SOURCEENDADDRESS = ((SOURCEENDADDRESSImpl) spawnChildFromText(SOURCEENDADDRESSImpl.class, 26, value));
                            return ;
                        case  27 :
                            revertToParentFromText(value);
                            return ;
                        case  28 :
                            state = 29;
                            return ;
                        case  30 :
                            // Same as state 25, reached after an xsi:type attribute on
                            // SOURCE-END-ADDRESS has been read.
                            _SOURCEENDADDRESS = ((SOURCEENDADDRESSImpl) spawnChildFromText(SOURCEENDADDRESSImpl.class, 26, value));
                            return ;
                        case  31 :
                            // UNCOMPRESSED-SIZE content is parsed by an UNCOMPRESSEDSIZEImpl
                            // child, resuming at 32 for the closing tag.
                            _UNCOMPRESSEDSIZE = ((UNCOMPRESSEDSIZEImpl) spawnChildFromText(UNCOMPRESSEDSIZEImpl.class, 32, value));
                            return ;
                        case  33 :
                            state = 34;
                            return ;
                        case  35 :
                            _UNCOMPRESSEDSIZE = ((UNCOMPRESSEDSIZEImpl) spawnChildFromText(UNCOMPRESSEDSIZEImpl.class, 32, value));
                            return ;
                        case  36 :
                            state = 37;
                            return ;
                        case  38 :
                            if ((attIdx = context.getAttribute("", "") )>= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            } else {
                                _LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 11, value));
                                return ;
                            }
                    }
                    break;
                } while (true);
            } catch (RuntimeException e) {
                // Runtime failures while handling text, including those from spawned children, go
                // to handleUnexpectedTextException instead of leaving this method.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Collapses whitespace, then decodes hexBinary, so " 0A1B " is read as 0x0A, 0x1B.
         * Conversion failures go to handleParseConversionException.
         */
        private void eatSourceStartAddress(final String value)
            throws SAXException
        {
            try {
                _SOURCESTARTADDRESS = HexBinaryType.load(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the text exactly as given; leading and trailing spaces are kept, and
         * serializeBody writes them back unchanged.
         */
        private void eatShortName(final String value)
            throws SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace and parses a long, so " 512 " gives 512. The flag is set only after
         * parsing succeeds, so text such as "abc" leaves both the value and has_COMPRESSEDSIZE as
         * they were.
         */
        private void eatCompressedSize(final String value)
            throws SAXException
        {
            try {
                _COMPRESSEDSIZE = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                has_COMPRESSEDSIZE = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
