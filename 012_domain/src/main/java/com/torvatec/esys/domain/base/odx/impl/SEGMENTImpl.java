/*
 * Maps one segment record between Java fields and XML, in the JAXB runtime style used across this
 * package. The outer class holds the values and writes them out. serializeAttributes writes an
 * identifier and an optional second identifier, and serializeBody writes the child elements in a
 * fixed order. The inner Unmarshaller is a numbered state machine. The SAX-style callbacks
 * (enterElement, leaveElement, enterAttribute, leaveAttribute, handleText) advance one shared
 * state field and fill the enclosing object's fields directly. Complex children such as LONG-NAME
 * and DESC are handed to spawned child handlers, which then return control at a chosen state.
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
 * Each instance is both the data bean behind SEGMENT and its own marshalling and validation
 * source, so every field here is read by serializeBody or serializeAttributes and written by the
 * inner Unmarshaller.
 */
public class SEGMENTImpl implements SEGMENT, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Records whether _COMPRESSEDSIZE carries a real value, because a primitive long cannot be
     * null. serializeBody emits COMPRESSED-SIZE only when this is true. It is set by
     * setCOMPRESSEDSIZE and by eatText3, and nothing shown resets it to false.
     */
    protected boolean has_COMPRESSEDSIZE;
    /**
     * Holds 0 until set, so 0 alone does not mean the element was present; check
     * has_COMPRESSEDSIZE instead.
     */
    protected long _COMPRESSEDSIZE;
    /**
     * At most one of this and _UNCOMPRESSEDSIZE is written by serializeBody, and only when the
     * other is null.
     */
    protected SOURCEENDADDRESS _SOURCEENDADDRESS;
    /**
     * Written unconditionally as SHORT-NAME, even when null, because serializeBody has no null
     * check for it.
     */
    protected String _SHORTNAME;
    protected UNCOMPRESSEDSIZE _UNCOMPRESSEDSIZE;
    /**
     * Held as raw bytes and converted to and from hexBinary text only at the XML boundary. For
     * example, {0x12, 0x34} is written as "1234".
     */
    protected byte[] _SOURCESTARTADDRESS;
    /**
     * Written through context.onID, and on parsing it is whitespace-collapsed and registered in
     * the context's ID table by eatText2.
     */
    protected String _ID;
    protected String _OID;
    /**
     * Optional. The LONG-NAME element is emitted only when this is non-null.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional. The DESC element is emitted only when this is non-null.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = JAXBVersion.class;
    /**
     * Shared by all instances. It is built on the first createRawValidator call and reused for
     * every later call.
     */
    private static Grammar schemaFragment;

    /**
     * Supplies the interface that getPrimaryInterface reports, so callers see SEGMENT rather than
     * this implementation class.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return SEGMENT.class;
    }

    /**
     * Gets the value of the compressedsize property.
     * 
     */
    public long getCOMPRESSEDSIZE() {
        // Returns 0 when no value was ever set or parsed; use has_COMPRESSEDSIZE to tell that
        // apart from an explicit 0.
        return _COMPRESSEDSIZE;
    }

    /**
     * Sets the value of the compressedsize property.
     * 
     */
    public void setCOMPRESSEDSIZE(long value) {
        // Assigning the value also marks it present. After any call, even setCOMPRESSEDSIZE(0),
        // serializeBody writes a COMPRESSED-SIZE element.
        _COMPRESSEDSIZE = value;
        has_COMPRESSEDSIZE = true;
    }

    /**
     * Gets the value of the sourceendaddress property.
     *
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.SOURCEENDADDRESS}
     */
    public SOURCEENDADDRESS getSOURCEENDADDRESS() {
        return _SOURCEENDADDRESS;
    }

    /**
     * Sets the value of the sourceendaddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.SOURCEENDADDRESS}
     */
    public void setSOURCEENDADDRESS(SOURCEENDADDRESS value) {
        _SOURCEENDADDRESS = value;
    }

    /**
     * Gets the value of the shortname property.
     * 
     */
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Sets the value of the shortname property.
     * 
     */
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    /**
     * Gets the value of the uncompressedsize property.
     * 
     */
    public UNCOMPRESSEDSIZE getUNCOMPRESSEDSIZE() {
        return _UNCOMPRESSEDSIZE;
    }

    /**
     * Sets the value of the uncompressedsize property.
     * 
     */
    public void setUNCOMPRESSEDSIZE(UNCOMPRESSEDSIZE value) {
        _UNCOMPRESSEDSIZE = value;
    }

    /**
     * Gets the value of the sourcestartaddress property.
     * 
     */
    public byte[] getSOURCESTARTADDRESS() {
        // Returns the stored array itself, so changes a caller makes to its bytes change what
        // serializeBody later writes.
        return _SOURCESTARTADDRESS;
    }

    /**
     * Sets the value of the sourcestartaddress property.
     * 
     */
    public void setSOURCESTARTADDRESS(byte[] value) {
        // Keeps the caller's array reference as is; later edits to that array show up in this
        // object.
        _SOURCESTARTADDRESS = value;
    }

    /**
     * Gets the value of the id property.
     * 
     */
    public String getID() {
        return _ID;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setID(String value) {
        _ID = value;
    }

    /**
     * Gets the value of the oid property.
     * 
     */
    public String getOID() {
        return _OID;
    }

    /**
     * Sets the value of the oid property.
     * 
     */
    public void setOID(String value) {
        _OID = value;
    }

    /**
     * Gets the value of the longname property.
     * 
     */
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Sets the value of the longname property.
     * 
     */
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     */
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Sets the value of the desc property.
     * 
     */
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call builds a fresh state machine that starts at state 0 and writes parsed values
     * straight into this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SEGMENTImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in the fixed order SHORT-NAME, LONG-NAME, DESC, SOURCE-START-ADDRESS,
     * COMPRESSED-SIZE, then either UNCOMPRESSED-SIZE or SOURCE-END-ADDRESS. The unmarshaller's
     * states accept the same order.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Each simple element follows the serializer's required call order: start the element,
        // close namespace declarations, close attributes, write the text, end the element.
        // Skipping a step breaks the serializer's internal sequence.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // The property name is passed along so that a failed print conversion can be reported
            // against SHORTNAME. The catch block hands any exception to Util rather than aborting.
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // A complex child is written in three passes over the same object, matching the
        // serializer's phases: childAsURIs declares namespaces, childAsAttributes writes its
        // attributes, and childAsBody writes its content. Each pass must come after the
        // corresponding end call for the previous phase.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Namespace declarations must be closed before any attribute of LONG-NAME is written.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Attributes must be closed before the TEXT child writes its body content.
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC uses the same three-pass order as LONG-NAME, with DESCRIPTION as the child type.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // SOURCE-START-ADDRESS is always written, even when the byte array was never set.
        context.startElement("", "SOURCE-START-ADDRESS");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // Hex-encodes the bytes. For example, {0x12, 0x34} becomes "1234", and eatText5
            // reverses this on parsing.
            context.text(HexBinaryType.save(((byte[]) _SOURCESTARTADDRESS)), "SOURCESTARTADDRESS");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // The presence flag, not the value, decides emission: a value of 0 is written whenever the
        // flag is true, and nothing is written when it is false.
        if (has_COMPRESSEDSIZE) {
            context.startElement("", "COMPRESSED-SIZE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printLong gives decimal text. For example, 1048576 is written as "1048576".
                context.text(DatatypeConverter.printLong(_COMPRESSEDSIZE), "COMPRESSEDSIZE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // The two end-of-segment forms exclude each other. UNCOMPRESSED-SIZE is written when only
        // it is set. With both set, or both null, neither branch runs and neither element appears.
        if ((_SOURCEENDADDRESS == null)&&(_UNCOMPRESSEDSIZE!= null)) {
            context.startElement("", "UNCOMPRESSED-SIZE");
            if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                context.childAsURIs(((JAXBObject)((UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE)), "UNCOMPRESSEDSIZE");
            } else {
                if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)((UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE)), "UNCOMPRESSEDSIZE");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNCOMPRESSEDSIZE", _UNCOMPRESSEDSIZE);
                }
            }
            context.endNamespaceDecls();
            if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                context.childAsAttributes(((JAXBObject)((UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE)), "UNCOMPRESSEDSIZE");
            } else {
                if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "UNCOMPRESSED-SIZE"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)((UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE)), "UNCOMPRESSEDSIZE");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNCOMPRESSEDSIZE", _UNCOMPRESSEDSIZE);
                }
            }
            context.endAttributes();
            if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                context.childAsBody(((JAXBObject)((UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE)), "UNCOMPRESSEDSIZE");
            } else {
                if (_UNCOMPRESSEDSIZE instanceof UNCOMPRESSEDSIZE) {
                    context.childAsBody(((JAXBObject)((UNCOMPRESSEDSIZE) _UNCOMPRESSEDSIZE)), "UNCOMPRESSEDSIZE");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNCOMPRESSEDSIZE", _UNCOMPRESSEDSIZE);
                }
            }
            context.endElement();
        } else {
            // SOURCE-END-ADDRESS is written only when _UNCOMPRESSEDSIZE is null, mirroring the
            // condition above.
            if ((_SOURCEENDADDRESS!= null)&&(_UNCOMPRESSEDSIZE == null)) {
                context.startElement("", "SOURCE-END-ADDRESS");
                if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                    context.childAsURIs(((JAXBObject)((SOURCEENDADDRESS) _SOURCEENDADDRESS)), "SOURCEENDADDRESS");
                } else {
                    if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject)((SOURCEENDADDRESS) _SOURCEENDADDRESS)), "SOURCEENDADDRESS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "SOURCEENDADDRESS", _SOURCEENDADDRESS);
                    }
                }
                context.endNamespaceDecls();
                if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                    context.childAsAttributes(((JAXBObject)((SOURCEENDADDRESS) _SOURCEENDADDRESS)), "SOURCEENDADDRESS");
                } else {
                    if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "SOURCE-END-ADDRESS"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject)((SOURCEENDADDRESS) _SOURCEENDADDRESS)), "SOURCEENDADDRESS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "SOURCEENDADDRESS", _SOURCEENDADDRESS);
                    }
                }
                context.endAttributes();
                if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                    context.childAsBody(((JAXBObject)((SOURCEENDADDRESS) _SOURCEENDADDRESS)), "SOURCEENDADDRESS");
                } else {
                    if (_SOURCEENDADDRESS instanceof SOURCEENDADDRESS) {
                        context.childAsBody(((JAXBObject)((SOURCEENDADDRESS) _SOURCEENDADDRESS)), "SOURCEENDADDRESS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "SOURCEENDADDRESS", _SOURCEENDADDRESS);
                    }
                }
                context.endElement();
            }
        }
    }

    /**
     * Writes the identifier from _ID through context.onID every time. _OID is written only when it
     * is non-null. Each attribute follows the start, text, end order.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The serializer's onID sees this object and its _ID before the text is written.
            // Conversion errors go to Util instead of propagating.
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
     * Declares no namespaces of its own. Namespace work for children happens in serializeBody
     * through childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Gives the marshaller this object's ID through the IdentifiableObject contract. It is the
     * same value serializeAttributes passes to onID.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * @return
     *     PRIMARY_INTERFACE_CLASS()
     */
    public Class getPrimaryInterface() {
        // Reports SEGMENT as the type callers should see.
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Builds a validator for this type from the shared schema fragment.
     */
    public DocumentDeclaration createRawValidator() {
        // Lazy initialisation: only the first call deserializes the fragment, and later calls
        // reuse the cached Grammar.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Parses a SEGMENT as a state machine over the int field state. Each callback switches on the
     * current state. Some cases change state and use continue outer to retry the same event; this
     * is how optional parts are skipped. Cases that match nothing fall through to the superclass
     * handler. Reaching state 30 means the whole segment has been read, and every callback then
     * returns control to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------------------------------");
        }

        /**
         * Lets a caller resume parsing from a given state instead of 0. The assignment must follow
         * this(context), because the delegated constructor runs first.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is always the enclosing SEGMENTImpl instance.
         */
        public Object owner() {
            return (SEGMENTImpl.this);
        }

        /**
         * Handles an opening child tag. The tag names are compared with ==, which works only when
         * the incoming strings are the same interned instances as the literals.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The loop lets a case move to the next state and re-examine the same element. For
            // example, in state 9 a DESC tag is not LONG-NAME, so state becomes 15, the loop
            // repeats, DESC matches, and state becomes 16.
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // Before any child tag is handled, any pending attribute that feeds _ID is
                        // consumed from the context's attribute set. This pre-consumption also
                        // appears in leaveElement, leaveAttribute and handleText for states 0 and
                        // 3.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            // The ID comes before the optional OID, so reading moves to state 3
                            // and the same element is examined again.
                            state = 3;
                            continue outer;
                        }
                        break;
                    // SHORT-NAME is required here. Any other tag falls to super.enterElement.
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // Pushes this element's attributes onto the context. The matching
                            // popAttributes runs in leaveElement state 8.
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        break;
                    // OID is optional: whether or not an attribute for it is present, reading
                    // moves on to state 6.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 6;
                            continue outer;
                        } else {
                            state = 6;
                            continue outer;
                        }
                    // LONG-NAME is optional. Without it, state 15 tries DESC for the same tag.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return;
                        } else {
                            state = 15;
                            continue outer;
                        }
                    // Inside LONG-NAME. If attributes are still pending on the context, they are
                    // consumed and the event is re-sent to whichever handler is now current. A
                    // pending xsi:type attribute is consumed the same way.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                        }
                        break;
                    // State 13 follows the xsi:type attribute on LONG-NAME and handles remaining
                    // attributes the same way as state 10.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // SOURCE-START-ADDRESS is required once the optional name and description
                    // parts are done.
                    case  21 :
                        if (("SOURCE-START-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return;
                        }
                        break;
                    // DESC is optional. Without it, state 21 tries SOURCE-START-ADDRESS for the
                    // same tag.
                    case  15 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return;
                        } else {
                            state = 21;
                            continue outer;
                        }
                    // Inside DESC. If no attributes are pending, a child DESCRIPTIONImpl is
                    // spawned for this tag. State 20 is the state that later matches the closing
                    // DESC tag.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                // Spawning returns the new child object, which is stored at once
                                // so _DESC is set before its content is parsed.
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                } else {
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                    return;
                                }
                            }
                        }
                    // State 19 follows the xsi:type attribute on DESC. Apart from pending
                    // attributes, every element spawns the DESCRIPTION child.
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                        }
                    // After the optional COMPRESSED-SIZE, one of UNCOMPRESSED-SIZE (state 34) or
                    // SOURCE-END-ADDRESS (state 28) must follow. Any other tag falls to super.
                    case  27 :
                        if (("UNCOMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 34;
                            return;
                        } else {
                            if (("SOURCE-END-ADDRESS" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 28;
                                return;
                            }
                        }
                        break;
                    // Inside SOURCE-END-ADDRESS. Only a pending xsi:type attribute is handled
                    // here; other tags fall to super.
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // COMPRESSED-SIZE is optional. Without it, state 27 handles the same tag.
                    case  24 :
                        if (("COMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return;
                        } else {
                            state = 27;
                            continue outer;
                        }
                    // Parsing of this segment is complete. The tag belongs to whatever follows, so
                    // control and the event go back to the parent handler.
                    case  30 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // Inside UNCOMPRESSED-SIZE. It accepts only a pending xsi:type attribute
                    // before its text.
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                }
                // Any state or tag not matched above is passed to the superclass, which handles
                // unexpected input.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Stores the OID text exactly as received, with no whitespace processing.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _OID = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace and then registers the value in the context's ID table, storing
         * what that call returns. For example, "  seg  1 " becomes "seg 1" before registration.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _ID = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles a closing tag. Each "inside" state matches only its own element name, then pops
         * that element's attributes and moves to the state after it.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    // A closing tag right after SOURCE-START-ADDRESS means COMPRESSED-SIZE was
                    // skipped, so state 27 gets the same event.
                    case  24 :
                        state = 27;
                        continue outer;
                    // SHORT-NAME text has been read (state 8), so its close pops attributes and
                    // moves to the optional LONG-NAME check.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 6;
                            continue outer;
                        } else {
                            state = 6;
                            continue outer;
                        }
                    // Closing SOURCE-END-ADDRESS after its child was read reaches the final state
                    // 30.
                    case  29 :
                        if (("SOURCE-END-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return;
                        }
                        break;
                    // After completion, the closing tag is the parent's own end tag and is handed
                    // back to the parent.
                    case  30 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // State 14 is the return state given when the TEXT child was spawned. The
                    // LONG-NAME close leads to the optional DESC.
                    case  14 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return;
                        }
                        break;
                    // A close in state 15 means DESC was absent. The loop retries the event in
                    // state 21.
                    case  15 :
                        state = 21;
                        continue outer;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        }
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // State 38 is the return state given to the UNCOMPRESSED-SIZE child. Its close
                    // also ends the segment at state 30.
                    case  38 :
                        if (("UNCOMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return;
                        }
                        break;
                    // State 20 is the return state of the DESCRIPTION child. Its close moves on to
                    // SOURCE-START-ADDRESS.
                    case  20 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return;
                        }
                        break;
                    // After the compressed size text was parsed (state 26), the close moves to the
                    // choice between the two end forms.
                    case  26 :
                        if (("COMPRESSED-SIZE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return;
                        }
                        break;
                    // The close of SOURCE-START-ADDRESS leads to state 24, the optional
                    // COMPRESSED-SIZE.
                    case  23 :
                        if (("SOURCE-START-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return;
                        }
                        break;
                    // A close in state 9 means LONG-NAME was absent, so the check moves on to
                    // DESC.
                    case  9 :
                        state = 15;
                        continue outer;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Handles the start of an attribute. Matching states record which attribute is open, and
         * the text callback then stores its value.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  9 :
                        state = 15;
                        continue outer;
                    case  10 :
                        // An attribute on LONG-NAME that is not xsi:type spawns the TEXT child to
                        // consume it, with state 14 as the return state.
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        } else {
                            // An xsi:type attribute is tracked through states 11, 12 and 13: its
                            // text is skipped in handleText and its close is matched in
                            // leaveAttribute.
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 11;
                                return;
                            }
                        }
                        break;
                    case  34 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return;
                        }
                        break;
                    // The second identifier attribute moves to state 4, where handleText passes
                    // its value to eatText1. Any other attribute skips OID and retries in state 6.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        } else {
                            state = 6;
                            continue outer;
                        }
                    case  24 :
                        state = 27;
                        continue outer;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        }
                    // The identifier attribute starts the chain 1, 2, 3: handleText stores the
                    // value through eatText2 and leaveAttribute closes it.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                    case  28 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return;
                        }
                        break;
                    case  30 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  16 :
                        // On DESC, any attribute other than xsi:type is given to a new DESCRIPTION
                        // child, with state 20 as the return state.
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 17;
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    case  15 :
                        state = 21;
                        continue outer;
                }
                // Attributes that no state expects are passed to the superclass.
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Handles the end of an attribute. Each match closes the attribute opened in
         * enterAttribute and moves to the state after it.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  9 :
                        state = 15;
                        continue outer;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        }
                    case  24 :
                        state = 27;
                        continue outer;
                    // Closes xsi:type on UNCOMPRESSED-SIZE. State 37 then accepts the size text.
                    case  36 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return;
                        }
                        break;
                    // Closes xsi:type on LONG-NAME and moves to state 13 for the rest of its
                    // content.
                    case  12 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return;
                        }
                        break;
                    // Closes the identifier attribute. State 3 then looks for the optional OID.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  30 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                        }
                        break;
                    // Closes xsi:type on SOURCE-END-ADDRESS. State 33 then accepts its content
                    // text.
                    case  32 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 33;
                            return;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue outer;
                    // Closes xsi:type on DESC and moves to state 19.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return;
                        }
                        break;
                    // Closes the OID attribute and moves to the required SHORT-NAME.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 6;
                            continue outer;
                        } else {
                            state = 6;
                            continue outer;
                        }
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Routes character data by state. Simple values go to the eatText methods, complex
         * contents spawn child handlers, and xsi:type text is skipped. Any RuntimeException raised
         * while doing this is caught and reported with the offending text.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        // Text after SOURCE-END-ADDRESS's xsi:type creates the SOURCEENDADDRESS
                        // child, which returns at state 29 for the closing tag.
                        case  33 :
                            _SOURCEENDADDRESS = ((SOURCEENDADDRESSImpl) spawnChildFromText((SOURCEENDADDRESSImpl.class), 29, value));
                            return;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText2($value);
                                state = 3;
                                continue outer;
                            }
                            // With no pending identifier attribute, text in state 0 is dropped and
                            // the state does not change.
                            return;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText1($value);
                                state = 6;
                                continue outer;
                            } else {
                                state = 6;
                                continue outer;
                            }
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 14, value));
                                return;
                            }
                        case  9 :
                            state = 15;
                            continue outer;
                        // The text inside SHORT-NAME becomes _SHORTNAME. State 8 then waits for
                        // the closing tag.
                        case  7 :
                            eatText4(value);
                            state = 8;
                            return;
                        // The value of DESC's xsi:type is read but not stored; only the state
                        // advances.
                        case  17 :
                            state = 18;
                            return;
                        case  30 :
                            revertToParentFromText(value);
                            return;
                        // The hexBinary text of SOURCE-START-ADDRESS is decoded by eatText5. State
                        // 23 then waits for the close.
                        case  22 :
                            eatText5(value);
                            state = 23;
                            return;
                        case  31 :
                            state = 32;
                            return;
                        case  19 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 20, value));
                                return;
                            }
                        case  11 :
                            state = 12;
                            return;
                        // The COMPRESSED-SIZE text is parsed as a long by eatText3.
                        case  25 :
                            eatText3(value);
                            state = 26;
                            return;
                        // Text inside UNCOMPRESSED-SIZE, with or without xsi:type (state 37),
                        // creates the child object, which returns at state 38.
                        case  34 :
                            _UNCOMPRESSEDSIZE = ((UNCOMPRESSEDSIZEImpl) spawnChildFromText((UNCOMPRESSEDSIZEImpl.class), 38, value));
                            return;
                        case  37 :
                            _UNCOMPRESSEDSIZE = ((UNCOMPRESSEDSIZEImpl) spawnChildFromText((UNCOMPRESSEDSIZEImpl.class), 38, value));
                            return;
                        case  28 :
                            _SOURCEENDADDRESS = ((SOURCEENDADDRESSImpl) spawnChildFromText((SOURCEENDADDRESSImpl.class), 29, value));
                            return;
                        // The OID attribute's value is stored. State 5 then waits for the
                        // attribute to close.
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 20, value));
                                    return;
                                }
                            }
                        // The identifier attribute's value is stored. State 2 then waits for the
                        // attribute to close.
                        case  1 :
                            eatText2(value);
                            state = 2;
                            return;
                        case  35 :
                            state = 36;
                            return;
                        case  15 :
                            state = 21;
                            continue outer;
                        case  24 :
                            state = 27;
                            continue outer;
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 14, value));
                                return;
                            }
                        // Text in any other state, such as whitespace between elements, is
                        // ignored.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // Runtime failures from any branch above are reported together with the text that
                // caused them, instead of escaping the callback.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Collapses whitespace and then parses a decimal long. For example, " 4096 " becomes 4096
         * with the flag set to true. On a parse failure such as "abc", neither field is changed
         * before the exception is handed to handleParseConversionException.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                _COMPRESSEDSIZE = ((long) DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value)));
                has_COMPRESSEDSIZE = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * The SHORT-NAME text is kept verbatim. Unlike the ID and size values, it is not
         * whitespace-collapsed.
         */
        private void eatText4(final String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace and then decodes hexBinary. For example, " 1234 " becomes the bytes
         * {0x12, 0x34}. Conversion errors go to handleParseConversionException.
         */
        private void eatText5(final String value)
            throws SAXException
        {
            try {
                _SOURCESTARTADDRESS = ((byte[]) HexBinaryType.load(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
