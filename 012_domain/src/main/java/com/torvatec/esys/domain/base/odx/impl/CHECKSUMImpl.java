/*
 * Maps a checksum record to and from XML: a short name, an optional long name and description, an
 * optional fill byte, a start address, an optional compressed size and algorithm, either an end
 * address or an uncompressed size, and a checksum result, plus an ID and an OID attribute. The
 * getters and setters only read and write the protected fields. serializeAttributes and
 * serializeBody write those fields through an XMLSerializer in one fixed element order. The inner
 * Unmarshaller is a state machine that takes parse callbacks (element and attribute starts and
 * ends, and text) and fills the fields of its enclosing instance, handing nested values to spawned
 * child handlers. createRawValidator builds a schema grammar once and keeps it in a static field
 * shared by all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.CHECKSUM;
import com.torvatec.esys.domain.base.odx.CHECKSUMRESULT;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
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
 * Each field is plain mutable state with no checks in its setter. The order of elements in
 * serializeBody and the state numbers in Unmarshaller must describe the same sequence, or
 * documents written by one side will be rejected by the other.
 */
public class CHECKSUMImpl implements CHECKSUM, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    /**
     * A primitive long cannot be null, so this flag records whether a compressed size was ever
     * given. setCOMPRESSEDSIZE and eatText5 set it to true and nothing in this class sets it back
     * to false. serializeBody writes COMPRESSED-SIZE only when the flag is true, so a size of 0
     * that was set explicitly is still written.
     */
    protected boolean has_COMPRESSEDSIZE;
    /**
     * This value has meaning only while has_COMPRESSEDSIZE is true. Before that it holds the
     * default 0, which serializeBody never writes.
     */
    protected long _COMPRESSEDSIZE;
    /**
     * When this is null, serializeBody leaves the CHECKSUM-ALG element out. When it is read, the
     * text is stored as is, with no whitespace collapsing.
     */
    protected String _CHECKSUMALG;
    /**
     * This field and _UNCOMPRESSEDSIZE form a choice. serializeBody writes SOURCE-END-ADDRESS only
     * when this field is set and _UNCOMPRESSEDSIZE is null.
     */
    protected SOURCEENDADDRESS _SOURCEENDADDRESS;
    protected String _SHORTNAME;
    /**
     * This is the other half of the end-address or uncompressed-size choice. It is written only
     * when it is set and _SOURCEENDADDRESS is null. If both fields are set, neither element is
     * written.
     */
    protected UNCOMPRESSEDSIZE _UNCOMPRESSEDSIZE;
    /**
     * This is stored as raw bytes and written as hexBinary text. Unlike FILLBYTE, serializeBody
     * writes it without any null check.
     */
    protected byte[] _SOURCESTARTADDRESS;
    /**
     * serializeBody always writes the CHECKSUM-RESULT element. A null value fails the instanceof
     * check and is passed to Util.handleTypeMismatchError.
     */
    protected CHECKSUMRESULT _CHECKSUMRESULT;
    /**
     * This value is written through context.onID, and while reading it is registered through
     * context.addToIdTable. That lets other elements refer to this object by this value.
     */
    protected String _ID;
    protected String _OID;
    protected TEXT _LONGNAME;
    /**
     * This is optional. When it is null, serializeBody writes no FILLBYTE element at all.
     */
    protected byte[] _FILLBYTE;
    protected DESCRIPTION _DESC;
    /**
     * This holds a reference to the JAXBVersion class in this package. It is public, static and
     * final, and no code here reads it.
     */
    public final static Class version = com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class;
    /**
     * This is created lazily by createRawValidator and then shared by every CHECKSUMImpl, because
     * it is static.
     */
    private static Grammar schemaFragment;

    /**
     * This returns the same interface class as getPrimaryInterface. No code shown here calls it.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return CHECKSUM.class;
    }

    public long getCOMPRESSEDSIZE() {
        return _COMPRESSEDSIZE;
    }

    /**
     * Setting any value, including 0, also marks the compressed size as present, so serializeBody
     * will emit it from then on.
     */
    public void setCOMPRESSEDSIZE(long value) {
        _COMPRESSEDSIZE = value;
        has_COMPRESSEDSIZE = true;
    }

    public String getCHECKSUMALG() {
        return _CHECKSUMALG;
    }

    public void setCHECKSUMALG(String value) {
        _CHECKSUMALG = value;
    }

    public SOURCEENDADDRESS getSOURCEENDADDRESS() {
        return _SOURCEENDADDRESS;
    }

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

    public byte[] getSOURCESTARTADDRESS() {
        return _SOURCESTARTADDRESS;
    }

    /**
     * The array reference is stored as given, with no copy, so later changes the caller makes to
     * the array show up in what gets serialized.
     */
    public void setSOURCESTARTADDRESS(byte[] value) {
        _SOURCESTARTADDRESS = value;
    }

    public CHECKSUMRESULT getCHECKSUMRESULT() {
        return _CHECKSUMRESULT;
    }

    public void setCHECKSUMRESULT(CHECKSUMRESULT value) {
        _CHECKSUMRESULT = value;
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

    public byte[] getFILLBYTE() {
        return _FILLBYTE;
    }

    /**
     * As with the start address, the caller's array is kept by reference, and setting null removes
     * FILLBYTE from the output.
     */
    public void setFILLBYTE(byte[] value) {
        _FILLBYTE = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so parsed values go straight into
     * this object's fields. The handler starts in state 0.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new CHECKSUMImpl.Unmarshaller(context);
    }

    /**
     * This writes the child elements in the order SHORT-NAME, LONG-NAME, DESC, FILLBYTE,
     * SOURCE-START-ADDRESS, COMPRESSED-SIZE, CHECKSUM-ALG, then either SOURCE-END-ADDRESS or
     * UNCOMPRESSED-SIZE, then CHECKSUM-RESULT. For every element the XMLSerializer calls run in
     * the same order: startElement, namespace declarations, endNamespaceDecls, attributes,
     * endAttributes, body text or child body, then endElement.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME is always written, even when _SHORTNAME is null. A conversion error is
        // reported through Util.handlePrintConversionException, and the element is still closed
        // afterwards so the output stays balanced.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional. Its TEXT value writes itself in three passes: its URIs before
        // endNamespaceDecls, its attributes before endAttributes, and its body before endElement.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof TEXT) {
                // childAsURIs must run before endNamespaceDecls so that any namespace the child
                // needs is declared on this element.
                context.childAsURIs(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_LONGNAME), "LONGNAME");
                } else {
                    // A value that is not a TEXT is reported as a type mismatch instead of being
                    // written.
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                // The child's attributes are added between endNamespaceDecls and endAttributes, so
                // they land on the LONG-NAME start tag.
                context.childAsAttributes(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                // The child's body is written last, just before endElement closes LONG-NAME.
                context.childAsBody(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject)_LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows the same three-pass pattern as LONG-NAME, this time with a DESCRIPTION
        // child. It is skipped entirely when _DESC is null.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_DESC), "DESC");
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
                    context.childAsAttributes(((JAXBObject)_DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject)_DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // FILLBYTE is written only when the array is non-null. HexBinaryType.save turns each byte
        // into two hex digits, so a 2-byte array becomes 4 characters of text.
        if (_FILLBYTE!= null) {
            context.startElement("", "FILLBYTE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(HexBinaryType.save(((byte[]) _FILLBYTE)), "FILLBYTE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // SOURCE-START-ADDRESS is always opened and closed. Its bytes are converted to hex in the
        // same way as FILLBYTE, and any exception from the conversion goes to
        // Util.handlePrintConversionException.
        context.startElement("", "SOURCE-START-ADDRESS");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(HexBinaryType.save(((byte[]) _SOURCESTARTADDRESS)), "SOURCESTARTADDRESS");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // The presence flag decides this, not the value. For example, after
        // setCOMPRESSEDSIZE(4096), printLong writes the decimal text 4096.
        if (has_COMPRESSEDSIZE) {
            context.startElement("", "COMPRESSED-SIZE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printLong(_COMPRESSEDSIZE), "COMPRESSEDSIZE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // CHECKSUM-ALG is written only when the string is non-null. The text goes out unchanged.
        if (_CHECKSUMALG!= null) {
            context.startElement("", "CHECKSUM-ALG");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_CHECKSUMALG, "CHECKSUMALG");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Only one side of the choice is written. For example, an end address with a null
        // uncompressed size writes SOURCE-END-ADDRESS. If both are null, or both are set, both
        // conditions are false and neither element appears.
        if ((_SOURCEENDADDRESS!= null)&&(_UNCOMPRESSEDSIZE == null)) {
            context.startElement("", "SOURCE-END-ADDRESS");
            if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                context.childAsURIs(((JAXBObject)_SOURCEENDADDRESS), "SOURCEENDADDRESS");
            } else {
                if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_SOURCEENDADDRESS), "SOURCEENDADDRESS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SOURCEENDADDRESS", _SOURCEENDADDRESS);
                }
            }
            context.endNamespaceDecls();
            if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                context.childAsAttributes(((JAXBObject)_SOURCEENDADDRESS), "SOURCEENDADDRESS");
            } else {
                if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "SOURCE-END-ADDRESS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_SOURCEENDADDRESS), "SOURCEENDADDRESS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SOURCEENDADDRESS", _SOURCEENDADDRESS);
                }
            }
            context.endAttributes();
            if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                context.childAsBody(((JAXBObject)_SOURCEENDADDRESS), "SOURCEENDADDRESS");
            } else {
                if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                    context.childAsBody(((JAXBObject)_SOURCEENDADDRESS), "SOURCEENDADDRESS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SOURCEENDADDRESS", _SOURCEENDADDRESS);
                }
            }
            context.endElement();
        } else {
            // This mirror condition writes UNCOMPRESSED-SIZE only when the end address is absent.
            if ((_SOURCEENDADDRESS == null)&&(_UNCOMPRESSEDSIZE!= null)) {
                context.startElement("", "UNCOMPRESSED-SIZE");
                if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                    context.childAsURIs(((JAXBObject)_UNCOMPRESSEDSIZE), "UNCOMPRESSEDSIZE");
                } else {
                    if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject)_UNCOMPRESSEDSIZE), "UNCOMPRESSEDSIZE");
                    } else {
                        Util.handleTypeMismatchError(context, this, "UNCOMPRESSEDSIZE", _UNCOMPRESSEDSIZE);
                    }
                }
                context.endNamespaceDecls();
                if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                    context.childAsAttributes(((JAXBObject)_UNCOMPRESSEDSIZE), "UNCOMPRESSEDSIZE");
                } else {
                    if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "UNCOMPRESSED-SIZE"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject)_UNCOMPRESSEDSIZE), "UNCOMPRESSEDSIZE");
                    } else {
                        Util.handleTypeMismatchError(context, this, "UNCOMPRESSEDSIZE", _UNCOMPRESSEDSIZE);
                    }
                }
                context.endAttributes();
                if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                    context.childAsBody(((JAXBObject)_UNCOMPRESSEDSIZE), "UNCOMPRESSEDSIZE");
                } else {
                    if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                        context.childAsBody(((JAXBObject)_UNCOMPRESSEDSIZE), "UNCOMPRESSEDSIZE");
                    } else {
                        Util.handleTypeMismatchError(context, this, "UNCOMPRESSEDSIZE", _UNCOMPRESSEDSIZE);
                    }
                }
                context.endElement();
            }
        }
        // CHECKSUM-RESULT always closes the element body and uses the same URI, attribute and body
        // passes as the other complex children. The Unmarshaller likewise expects it last, in
        // state 33.
        context.startElement("", "CHECKSUM-RESULT");
        if (_CHECKSUMRESULT instanceof CHECKSUMRESULT) {
            context.childAsURIs(((JAXBObject)_CHECKSUMRESULT), "CHECKSUMRESULT");
        } else {
            if (_CHECKSUMRESULT instanceof CHECKSUMRESULT) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject)_CHECKSUMRESULT), "CHECKSUMRESULT");
            } else {
                Util.handleTypeMismatchError(context, this, "CHECKSUMRESULT", _CHECKSUMRESULT);
            }
        }
        context.endNamespaceDecls();
        if (_CHECKSUMRESULT instanceof CHECKSUMRESULT) {
            context.childAsAttributes(((JAXBObject)_CHECKSUMRESULT), "CHECKSUMRESULT");
        } else {
            if (_CHECKSUMRESULT instanceof CHECKSUMRESULT) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "CHECKSUM-RESULT"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject)_CHECKSUMRESULT), "CHECKSUMRESULT");
            } else {
                Util.handleTypeMismatchError(context, this, "CHECKSUMRESULT", _CHECKSUMRESULT);
            }
        }
        context.endAttributes();
        if (_CHECKSUMRESULT instanceof CHECKSUMRESULT) {
            context.childAsBody(((JAXBObject)_CHECKSUMRESULT), "CHECKSUMRESULT");
        } else {
            if (_CHECKSUMRESULT instanceof CHECKSUMRESULT) {
                context.childAsBody(((JAXBObject)_CHECKSUMRESULT), "CHECKSUMRESULT");
            } else {
                Util.handleTypeMismatchError(context, this, "CHECKSUMRESULT", _CHECKSUMRESULT);
            }
        }
        context.endElement();
    }

    /**
     * The first attribute is always written, and its value comes from context.onID, which is given
     * both this object and _ID. The second attribute, holding the OID, is written only when _OID
     * is non-null. Print failures are reported, and each attribute is still ended.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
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
     * This element adds no namespace declarations of its own. Only its complex children declare
     * URIs, through childAsURIs in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * This gives the ID lookup the same value that getID returns.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * This reports CHECKSUM as the interface that this class implements.
     */
    public Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odx.CHECKSUM.class;
    }

    /**
     * The grammar is deserialized only on the first call and then kept in the static field. Each
     * call still wraps it in a new REDocumentDeclaration, so each validator has its own state over
     * the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Each callback runs a switch on the inherited state field inside a labeled loop. A return
     * means the event was consumed. continue LOOP moves to a new state and runs the same event
     * again, which is how optional parts get skipped. break LOOP hands the event to the superclass
     * as one this state does not accept.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string passed to super is kept exactly as written. The handler starts in state 0,
         * where it first looks for the ID attribute.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------------------------------------------");
        }

        /**
         * This lets a handler resume from a chosen state instead of 0. It first runs the normal
         * constructor and then overwrites state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * This returns the enclosing CHECKSUMImpl, the object that every eatText method and child
         * spawn writes into.
         */
        public Object owner() {
            return CHECKSUMImpl.this;
        }

        /**
         * This handles a child start tag. States 0 and 3 first read any pending attributes of this
         * element before the tag is matched. The even-numbered wait states then either accept the
         * expected element name or skip forward past optional ones.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
         LOOP: while (true) {
                switch (state) {
                    // The ID attribute has to be read before any child element is accepted.
                    // eatAttribute removes it from the pending set, eatText2 stores it, and the
                    // loop continues into state 3 with the same start tag.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue LOOP;
                        }
                        break LOOP;
                    // The OID attribute is optional. Whether or not it is present, the state moves
                    // to 6 and the same start tag is checked against SHORT-NAME.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue LOOP;
                        }
                        state = 6;
                        continue LOOP;
                    // SHORT-NAME is required. Any other tag falls through to super.enterElement.
                    // pushAttributes keeps the tag's attributes for the nested states, and state 7
                    // then waits for the name text.
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break LOOP;
                    // LONG-NAME is optional. If another tag arrives, the state jumps to 12 and the
                    // tag is checked again as a possible DESC.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue LOOP;
                    // While LONG-NAME's attributes are pending, the matching attribute is consumed
                    // and the event goes to context.getCurrentHandler(), which may be a child
                    // handler spawned by enterAttribute, so the child sees the tag.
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
                        break LOOP;
                    // DESC is optional. A non-matching tag moves on to 18, which is the FILLBYTE
                    // check. Here pushAttributes gets false, while the other elements pass true.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue LOOP;
                    // Once inside DESC, a nested start tag that matches no pending attribute
                    // creates a DESCRIPTIONImpl child handler. That child takes over and returns
                    // control in state 17, and the object it builds is stored in _DESC.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // This state is reached after DESC's xsi:type attribute has been read. Any
                    // nested start tag either goes through the remaining attribute or spawns the
                    // DESCRIPTIONImpl child.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // FILLBYTE is optional. If it is missing, the same tag is checked against
                    // SOURCE-START-ADDRESS.
                    case  18 :
                        if (("FILLBYTE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue LOOP;
                    // SOURCE-START-ADDRESS is required. Any other tag here falls to
                    // super.enterElement.
                    case  21 :
                        if (("SOURCE-START-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        break LOOP;
                    // COMPRESSED-SIZE is optional. If it is missing, the state jumps to 27 and the
                    // tag is checked as CHECKSUM-ALG.
                    case  24 :
                        if (("COMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue LOOP;
                    // CHECKSUM-ALG is optional. If it is missing, the tag is tested against the
                    // two choice elements in state 30.
                    case  27 :
                        if (("CHECKSUM-ALG" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 28;
                            return ;
                        }
                        state = 30;
                        continue LOOP;
                    // This is the choice. SOURCE-END-ADDRESS continues at 31 and UNCOMPRESSED-SIZE
                    // at 43. Any other tag goes to super, so this reader requires one of the two
                    // before CHECKSUM-RESULT.
                    case  30 :
                        if (("SOURCE-END-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 31;
                            return ;
                        }
                        if (("UNCOMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 43;
                            return ;
                        }
                        break LOOP;
                    // Inside SOURCE-END-ADDRESS only an xsi:type attribute is forwarded. Otherwise
                    // the start tag is not accepted here.
                    case  31 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break LOOP;
                    // CHECKSUM-RESULT is required after the choice element, which closes in state
                    // 32 or 44.
                    case  33 :
                        if (("CHECKSUM-RESULT" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 34;
                            return ;
                        }
                        break LOOP;
                    // CHECKSUM-RESULT may carry a TYPE attribute, an xsi:type attribute, or both.
                    // The one found is consumed and the event is forwarded to the current handler.
                    case  34 :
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
                        break LOOP;
                    // This state is reached after xsi:type has been read. Only the TYPE attribute
                    // is still checked before forwarding.
                    case  37 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break LOOP;
                    // The whole element has been read, so this tag belongs to the parent and
                    // control is handed back to the parent handler.
                    case  39 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  43 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break LOOP;
                    // This state is reached after LONG-NAME's xsi:type text. The remaining
                    // attribute is consumed and the tag is forwarded.
                    case  50 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break LOOP;
                    default:
                        break LOOP;
                }
            }
            // This is reached by every break LOOP. The superclass deals with a start tag that no
            // state accepted.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * The OID is stored exactly as given, with no whitespace collapsing, unlike the ID in
         * eatText2.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                java.lang.String tmp;
                tmp = value;
                (CHECKSUMImpl.this)._OID = ((java.lang.String) tmp);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * The ID text is collapsed first and then registered, so the stored value and the ID-table
         * key are the same string. For example, "  CS  1 " becomes "CS 1".
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                java.lang.String tmp;
                tmp = WhiteSpaceProcessor.collapse(value);
                // This records the ID so that references to this object can be resolved, and the
                // value returned by the call is what gets stored.
                tmp = context.addToIdTable(((java.lang.String) tmp));
                (CHECKSUMImpl.this)._ID = ((java.lang.String) tmp);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * This handles an end tag. Each of the states 8, 11, 17, 20, 23, 26, 29, 32, 38 and 44
         * waits for its own element's end tag, pops the attributes saved by enterElement, and
         * moves to the next wait state.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
         LOOP: while (true) {
                switch (state) {
                    // States 0 and 3 appear here as well, so an element that closes with no
                    // children still has its ID and OID attributes read before the end tag is
                    // handled.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue LOOP;
                        }
                        break LOOP;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue LOOP;
                        }
                        state = 6;
                        continue LOOP;
                    // This is the end of SHORT-NAME. Popping the attributes here balances the
                    // pushAttributes done in state 6.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break LOOP;
                    // States 9, 12, 18, 24 and 27 just jump forward. This lets an end tag skip
                    // past the optional parts until it reaches a state that checks it.
                    case  9 :
                        state = 12;
                        continue LOOP;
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
                        break LOOP;
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break LOOP;
                    case  12 :
                        state = 18;
                        continue LOOP;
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
                        (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // This is the end of DESC and the point where the spawned DESCRIPTIONImpl
                    // hands control back. State 18 then allows FILLBYTE.
                    case  17 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break LOOP;
                    case  18 :
                        state = 21;
                        continue LOOP;
                    case  20 :
                        if (("FILLBYTE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break LOOP;
                    // The end of SOURCE-START-ADDRESS leads to 24, where the optional size and
                    // algorithm elements begin.
                    case  23 :
                        if (("SOURCE-START-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break LOOP;
                    case  24 :
                        state = 27;
                        continue LOOP;
                    case  26 :
                        if (("COMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break LOOP;
                    case  27 :
                        state = 30;
                        continue LOOP;
                    case  29 :
                        if (("CHECKSUM-ALG" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break LOOP;
                    case  31 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break LOOP;
                    // The end of SOURCE-END-ADDRESS leads to 33, the same state that
                    // UNCOMPRESSED-SIZE's end tag reaches, so both branches join before
                    // CHECKSUM-RESULT.
                    case  32 :
                        if (("SOURCE-END-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break LOOP;
                    case  34 :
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
                        break LOOP;
                    case  37 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break LOOP;
                    // The end of CHECKSUM-RESULT is the last child. State 39 then returns control
                    // to the parent.
                    case  38 :
                        if (("CHECKSUM-RESULT" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break LOOP;
                    // The end tag seen here is the checksum element's own, and it is passed to the
                    // parent handler.
                    case  39 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  43 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break LOOP;
                    // This closes the UNCOMPRESSED-SIZE branch of the choice. It joins the
                    // end-address branch at state 33.
                    case  44 :
                        if (("UNCOMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break LOOP;
                    case  50 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break LOOP;
                    default:
                        break LOOP;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * This handles the start of an attribute. Some states only note which attribute is
         * starting, so that handleText knows how to store its value. Others spawn a child handler
         * that will read the attribute for a nested element.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
         LOOP: while (true) {
                switch (state) {
                    // The ID attribute starting takes the state from 0 to 1. handleText then reads
                    // the value and leaveAttribute moves from 2 to 3.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break LOOP;
                    // The OID attribute goes 3 to 4, then 5, then 6. If it is absent, the check
                    // moves on to state 6 and is repeated there.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue LOOP;
                    case  9 :
                        state = 12;
                        continue LOOP;
                    case  10 :
                        // An attribute on LONG-NAME makes a TEXTImpl child handler that finishes
                        // in state 11. An xsi:type attribute instead goes through states 48, 49
                        // and 50.
                        if (("" == ___local)&&("" == ___uri)) {
                            (CHECKSUMImpl.this)._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 48;
                            return ;
                        }
                        break LOOP;
                    case  12 :
                        state = 18;
                        continue LOOP;
                    // On DESC, an xsi:type attribute goes through states 14, 15 and 16. Any other
                    // attribute spawns the DESCRIPTIONImpl child, which finishes in 17.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        state = 21;
                        continue LOOP;
                    case  24 :
                        state = 27;
                        continue LOOP;
                    case  27 :
                        state = 30;
                        continue LOOP;
                    // The xsi:type on SOURCE-END-ADDRESS goes through states 40, 41 and 42, after
                    // which handleText spawns the end-address child.
                    case  31 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 40;
                            return ;
                        }
                        break LOOP;
                    // The TYPE attribute on CHECKSUM-RESULT spawns a CHECKSUMRESULTImpl that
                    // finishes in state 38. xsi:type goes through states 35, 36 and 37 first.
                    case  34 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            (CHECKSUMImpl.this)._CHECKSUMRESULT = ((CHECKSUMRESULTImpl) spawnChildFromEnterAttribute((CHECKSUMRESULTImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break LOOP;
                    case  37 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            (CHECKSUMImpl.this)._CHECKSUMRESULT = ((CHECKSUMRESULTImpl) spawnChildFromEnterAttribute((CHECKSUMRESULTImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        break LOOP;
                    case  39 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // The xsi:type on UNCOMPRESSED-SIZE goes through states 45, 46 and 47. Its
                    // value is then read in state 47.
                    case  43 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 45;
                            return ;
                        }
                        break LOOP;
                    case  50 :
                        if (("" == ___local)&&("" == ___uri)) {
                            (CHECKSUMImpl.this)._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break LOOP;
                    default:
                        break LOOP;
                }
            }
            // An attribute that the current state does not expect is left to the superclass.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * This handles the end of an attribute. In most states it just moves past the attribute
         * whose text was already read, finishing the three-step pattern of start, text and end
         * used for each attribute here.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
         LOOP: while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue LOOP;
                        }
                        break LOOP;
                    // The ID value was stored in state 1. Its end now lets the OID check in state
                    // 3 begin.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break LOOP;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue LOOP;
                        }
                        state = 6;
                        continue LOOP;
                    // The end of the OID attribute leads to state 6, which waits for SHORT-NAME.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break LOOP;
                    case  9 :
                        state = 12;
                        continue LOOP;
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
                        break LOOP;
                    case  12 :
                        state = 18;
                        continue LOOP;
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
                        (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // The end of DESC's xsi:type leads to 16, where DESC's content is read.
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break LOOP;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        state = 21;
                        continue LOOP;
                    case  24 :
                        state = 27;
                        continue LOOP;
                    case  27 :
                        state = 30;
                        continue LOOP;
                    case  31 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break LOOP;
                    case  34 :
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
                        break LOOP;
                    // After CHECKSUM-RESULT's xsi:type, state 37 still allows the TYPE attribute.
                    case  36 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break LOOP;
                    case  37 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break LOOP;
                    case  39 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // The end of the end-address xsi:type attribute leads to 42, where text spawns
                    // SOURCEENDADDRESSImpl.
                    case  41 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 42;
                            return ;
                        }
                        break LOOP;
                    case  43 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break LOOP;
                    // The end of the uncompressed-size xsi:type attribute leads to 47, where text
                    // spawns UNCOMPRESSEDSIZEImpl.
                    case  46 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 47;
                            return ;
                        }
                        break LOOP;
                    // The end of LONG-NAME's xsi:type attribute leads to 50, where the remaining
                    // attribute or the text is handed to a TEXTImpl child.
                    case  49 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 50;
                            return ;
                        }
                        break LOOP;
                    case  50 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break LOOP;
                    default:
                        break LOOP;
                }
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * This receives character data. Text states such as 1, 4, 7, 19, 22, 25 and 28 convert and
         * store the value and then move to the matching end state. A RuntimeException thrown
         * anywhere inside is passed, together with the text, to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
             LOOP: while (true) {
                    switch (state) {
                        // Text that arrives in state 0 without a pending ID attribute is dropped.
                        // The method returns without changing state.
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue LOOP;
                            }
                            return ;
                        // This is the ID attribute's value. After it is stored, state 2 waits for
                        // the attribute to end.
                        case  1 :
                            eatText2(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue LOOP;
                            }
                            state = 6;
                            continue LOOP;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        // This is the SHORT-NAME content. State 8 then waits for its end tag in
                        // leaveElement.
                        case  7 :
                            eatText6(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue LOOP;
                        // LONG-NAME text with no pending attribute spawns TEXTImpl straight from
                        // the text, and that child returns control in state 11.
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            (CHECKSUMImpl.this)._LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        case  12 :
                            state = 18;
                            continue LOOP;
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
                            (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                            return ;
                        // The xsi:type value is not stored anywhere. It only moves the state on so
                        // that the attribute's end can be matched. States 35, 40, 45 and 48 do the
                        // same.
                        case  14 :
                            state = 15;
                            return ;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            (CHECKSUMImpl.this)._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                            return ;
                        case  18 :
                            state = 21;
                            continue LOOP;
                        // This is the FILLBYTE content, decoded as hex by eatText3.
                        case  19 :
                            eatText3(value);
                            state = 20;
                            return ;
                        // This is the SOURCE-START-ADDRESS content, decoded as hex by eatText4.
                        case  22 :
                            eatText4(value);
                            state = 23;
                            return ;
                        case  24 :
                            state = 27;
                            continue LOOP;
                        // This is the COMPRESSED-SIZE content, parsed as a long by eatText5.
                        case  25 :
                            eatText5(value);
                            state = 26;
                            return ;
                        case  27 :
                            state = 30;
                            continue LOOP;
                        // This is the CHECKSUM-ALG content, stored unchanged by eatText7.
                        case  28 :
                            eatText7(value);
                            state = 29;
                            return ;
                        // The end-address text builds a SOURCEENDADDRESSImpl from the text itself.
                        // Its result goes into _SOURCEENDADDRESS and control comes back in state
                        // 32.
                        case  31 :
                            (CHECKSUMImpl.this)._SOURCEENDADDRESS = ((SOURCEENDADDRESSImpl) spawnChildFromText((SOURCEENDADDRESSImpl.class), 32, value));
                            return ;
                        // If no TYPE attribute and no xsi:type attribute is pending, the text is
                        // ignored and the state stays at 34.
                        case  34 :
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
                        case  35 :
                            state = 36;
                            return ;
                        case  37 :
                            attIdx = context.getAttribute("", "TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  39 :
                            revertToParentFromText(value);
                            return ;
                        case  40 :
                            state = 41;
                            return ;
                        case  42 :
                            (CHECKSUMImpl.this)._SOURCEENDADDRESS = ((SOURCEENDADDRESSImpl) spawnChildFromText((SOURCEENDADDRESSImpl.class), 32, value));
                            return ;
                        // The uncompressed-size text spawns UNCOMPRESSEDSIZEImpl, which returns to
                        // state 44, where leaveElement waits for the end tag.
                        case  43 :
                            (CHECKSUMImpl.this)._UNCOMPRESSEDSIZE = ((UNCOMPRESSEDSIZEImpl) spawnChildFromText((UNCOMPRESSEDSIZEImpl.class), 44, value));
                            return ;
                        case  45 :
                            state = 46;
                            return ;
                        case  47 :
                            (CHECKSUMImpl.this)._UNCOMPRESSEDSIZE = ((UNCOMPRESSEDSIZEImpl) spawnChildFromText((UNCOMPRESSEDSIZEImpl.class), 44, value));
                            return ;
                        case  48 :
                            state = 49;
                            return ;
                        case  50 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            (CHECKSUMImpl.this)._LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        // Text in any state not listed is dropped silently. Unlike unmatched tags
                        // and attributes, it is not passed to the superclass.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * FILLBYTE text has its whitespace collapsed before being decoded as hexBinary, so leading
         * and trailing spaces are accepted. Any exception thrown is reported through
         * handleParseConversionException, and in that case no assignment happens.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                byte[] tmp;
                tmp = HexBinaryType.load(WhiteSpaceProcessor.collapse(value));
                (CHECKSUMImpl.this)._FILLBYTE = ((byte[]) tmp);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws SAXException
        {
            try {
                byte[] tmp;
                // The decoded bytes replace _SOURCESTARTADDRESS. For example, the text "0A1B"
                // gives a 2-byte array.
                tmp = HexBinaryType.load(WhiteSpaceProcessor.collapse(value));
                (CHECKSUMImpl.this)._SOURCESTARTADDRESS = ((byte[]) tmp);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * The flag is set only after parseLong succeeds. If parsing throws, both _COMPRESSEDSIZE
         * and has_COMPRESSEDSIZE keep their earlier values.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                long tmp;
                // The whitespace is collapsed first, so text of " 4096 " parses to 4096.
                tmp = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                (CHECKSUMImpl.this)._COMPRESSEDSIZE = ((long) tmp);
                (CHECKSUMImpl.this).has_COMPRESSEDSIZE = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * SHORT-NAME text is stored without collapsing, so surrounding whitespace is kept. If the
         * runtime delivers the text in several pieces, only the last piece seen in state 7 is
         * stored, because the state then moves to 8.
         */
        private void eatText6(String value)
            throws SAXException
        {
            try {
                java.lang.String tmp;
                tmp = value;
                (CHECKSUMImpl.this)._SHORTNAME = ((java.lang.String) tmp);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * The algorithm name is stored exactly as received. serializeBody writes it back out
         * unchanged.
         */
        private void eatText7(String value)
            throws SAXException
        {
            try {
                String tmp;
                tmp = value;
                (CHECKSUMImpl.this)._CHECKSUMALG = ((String) tmp);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
