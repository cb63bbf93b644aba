/*
 * Holds one session description record as a JAXB-style bound object: plain string fields for its
 * text values, a priority with a separate presence flag, and child objects for the long name,
 * description, two references, flash class references and special data groups. Writing goes
 * through serializeAttributes for the two attributes and serializeBody for the child elements,
 * both driven by an XMLSerializer. Reading goes through the inner Unmarshaller, whose integer
 * state advances as element, attribute and text events arrive, writing straight into the outer
 * object's fields and handing nested content to child handlers. The child order in serializeBody
 * matches the order in which the Unmarshaller's states accept elements, so both sides must change
 * together. createRawValidator lazily builds one grammar shared by all instances for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.FLASHCLASSREFS;
import com.torvatec.esys.domain.base.odx.SDGS;
import com.torvatec.esys.domain.base.odx.SESSIONDESC;
import com.torvatec.esys.domain.base.odx.SNREF;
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
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One instance carries a session description's data and also serves as its own serializer and
 * validator source, while the nested Unmarshaller fills its fields during reading.
 */
public class SESSIONDESCImpl implements SESSIONDESC, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Text of the SHORT-NAME child. serializeBody writes that element whether or not this is null,
     * and reading sets it from the element text in state 7 without trimming.
     */
    protected String _SHORTNAME;
    /**
     * Attribute value that serializeAttributes writes on every call, null or not. Reading expects
     * it first, since the Unmarshaller starts by waiting for it in state 0.
     */
    protected String _DIRECTION;
    /**
     * Optional; a null value leaves the PARTNUMBER element out of the output. Reading stores the
     * element text exactly as received.
     */
    protected String _PARTNUMBER;
    /**
     * Reference written inside DIAG-COMM-SNREF. That element is always emitted, so a null here
     * reaches Util.handleTypeMismatchError in each of the three write phases, because null fails
     * every instanceof test.
     */
    protected SNREF _DIAGCOMMSNREF;
    /**
     * Presence flag for _PRIORITY, needed because a long cannot be null. setPRIORITY and
     * eatPriority set it; nothing in this class sets it back to false, so once set, PRIORITY is
     * written on every later serialization.
     */
    protected boolean has_PRIORITY;
    /**
     * Meaningful only while has_PRIORITY is true; an instance that never received a priority
     * reports 0, which looks the same as an explicit 0.
     */
    protected long _PRIORITY;
    /**
     * Optional attribute; serializeAttributes writes it only when non-null, and reading moves from
     * state 3 to state 6 whether or not it is present.
     */
    protected String _OID;
    /**
     * Optional child; serializeBody skips the LONG-NAME element when this is null. Reading fills
     * it with a TEXTImpl spawned in state 10 or 51.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional child written last by serializeBody. Reading fills it with an SDGSImpl spawned in
     * state 40 or 45, just before the handler reaches its final state 42.
     */
    protected SDGS _SDGS;
    /**
     * Reference written inside the required SESSION-SNREF element; like _DIAGCOMMSNREF, a null
     * leads to the type-mismatch handler rather than to an omitted element.
     */
    protected SNREF _SESSIONSNREF;
    /**
     * Optional group of flash class references. Reading creates the FLASHCLASSREFSImpl when the
     * first FLASH-CLASS-REF child starts inside FLASH-CLASS-REFS.
     */
    protected FLASHCLASSREFS _FLASHCLASSREFS;
    /**
     * Optional description, skipped on output when null. Reading creates a DESCRIPTIONImpl from
     * whichever event first arrives inside DESC, whether an attribute, a child element or text.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by every instance, built on the first createRawValidator call and reused by
     * all later calls.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return SESSIONDESC.class;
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
     * Gets the value of the direction property.
     * 
     */
    public String getDIRECTION() {
        return _DIRECTION;
    }

    /**
     * Sets the value of the direction property.
     * 
     */
    public void setDIRECTION(String value) {
        _DIRECTION = value;
    }

    /**
     * Gets the value of the partnumber property.
     * 
     */
    public String getPARTNUMBER() {
        return _PARTNUMBER;
    }

    /**
     * Sets the value of the partnumber property.
     * 
     */
    public void setPARTNUMBER(String value) {
        _PARTNUMBER = value;
    }

    /**
     * Gets the value of the diagcommsnref property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.impl.SNREFImpl}
     */
    public SNREF getDIAGCOMMSNREF() {
        return _DIAGCOMMSNREF;
    }

    /**
     * Sets the value of the diagcommsnref property.
     * 
     */
    public void setDIAGCOMMSNREF(SNREF value) {
        _DIAGCOMMSNREF = value;
    }

    /**
     * Gets the value of the priority property.
     * 
     */
    public long getPRIORITY() {
        // Returns 0 when no priority was ever set or read; only has_PRIORITY tells an absent value
        // from a real 0.
        return _PRIORITY;
    }

    /**
     * Sets the value of the priority property.
     * 
     */
    public void setPRIORITY(long value) {
        _PRIORITY = value;
        // Marks the value as present so serializeBody emits PRIORITY; without the flag, any value
        // set here, 0 or not, would be left out of the output.
        has_PRIORITY = true;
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
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.impl.TEXTImpl}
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
     * Gets the value of the sdgs property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.impl.SDGSImpl}
     */
    public SDGS getSDGS() {
        return _SDGS;
    }

    /**
     * Sets the value of the sdgs property.
     * 
     */
    public void setSDGS(SDGS value) {
        _SDGS = value;
    }

    /**
     * Gets the value of the sessionsnref property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.impl.SNREFImpl}
     */
    public SNREF getSESSIONSNREF() {
        return _SESSIONSNREF;
    }

    /**
     * Sets the value of the sessionsnref property.
     * 
     */
    public void setSESSIONSNREF(SNREF value) {
        _SESSIONSNREF = value;
    }

    /**
     * Gets the value of the flashclassrefs property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl}
     */
    public FLASHCLASSREFS getFLASHCLASSREFS() {
        return _FLASHCLASSREFS;
    }

    /**
     * Sets the value of the flashclassrefs property.
     * 
     */
    public void setFLASHCLASSREFS(FLASHCLASSREFS value) {
        _FLASHCLASSREFS = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl}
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
     * Each call creates a new handler bound to this object, so the events it receives write
     * straight into this instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Emits the children in the order SHORT-NAME, LONG-NAME, DESC, PARTNUMBER, PRIORITY,
     * SESSION-SNREF, DIAG-COMM-SNREF, FLASH-CLASS-REFS, then the special data groups. This is the
     * order the Unmarshaller's states accept them, so output written here and read back lands in
     * the same fields. Optional parts are skipped when null or, for priority, when the flag is
     * unset.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // A text-only element closes both its namespace and attribute phases at once, because it
        // has neither of its own, then writes its text and ends.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure to print the value goes to Util.handlePrintConversionException together with
        // this object instead of escaping directly; endElement follows only if that handler
        // returns normally.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Written only when set. A child object goes through three passes that follow the
        // serializer's phases: namespace URIs, then attributes, then body, each produced by the
        // child's own JAXBObject side.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof TEXT) {
                // The cast requires the stored TEXT to implement JAXBObject as well; a TEXT that
                // does not fails here with ClassCastException.
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // The namespace phase closes only after the child has contributed its URIs, so the
            // child's declarations can still belong to this element's start tag.
            context.endNamespaceDecls();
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
            // The child's attributes go on the LONG-NAME start tag, and this call ends the
            // attribute phase before the child's content is written.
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
        // Follows the same three-pass pattern as LONG-NAME, with DESCRIPTION as the expected type
        // and the same need for the value to be a JAXBObject.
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
        // Optional; a null part number writes nothing at all for this element.
        if (_PARTNUMBER!= null) {
            context.startElement("", "PARTNUMBER");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_PARTNUMBER, "PARTNUMBER");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Example: after setPRIORITY(0) the flag is true, so this writes PRIORITY with the text 0
        // from DatatypeConverter.printLong; an object never given a priority gets no PRIORITY
        // element.
        if (has_PRIORITY) {
            context.startElement("", "PRIORITY");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printLong(_PRIORITY), "PRIORITY");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Required element: it is opened even when _SESSIONSNREF is null, and then each of the
        // three phases below calls Util.handleTypeMismatchError, since null fails instanceof
        // SNREF.
        context.startElement("", "SESSION-SNREF");
        if (_SESSIONSNREF instanceof SNREF) {
            context.childAsURIs(((JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
        } else {
            if (_SESSIONSNREF instanceof SNREF) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "SESSIONSNREF", _SESSIONSNREF);
            }
        }
        context.endNamespaceDecls();
        if (_SESSIONSNREF instanceof SNREF) {
            context.childAsAttributes(((JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
        } else {
            if (_SESSIONSNREF instanceof SNREF) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "SNREF"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "SESSIONSNREF", _SESSIONSNREF);
            }
        }
        context.endAttributes();
        if (_SESSIONSNREF instanceof SNREF) {
            context.childAsBody(((JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
        } else {
            if (_SESSIONSNREF instanceof SNREF) {
                context.childAsBody(((JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "SESSIONSNREF", _SESSIONSNREF);
            }
        }
        context.endElement();
        // Also required, and written right after SESSION-SNREF; the reader accepts it only in
        // state 30, which it reaches by closing SESSION-SNREF.
        context.startElement("", "DIAG-COMM-SNREF");
        if (_DIAGCOMMSNREF instanceof SNREF) {
            context.childAsURIs(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
        } else {
            if (_DIAGCOMMSNREF instanceof SNREF) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
            }
        }
        context.endNamespaceDecls();
        if (_DIAGCOMMSNREF instanceof SNREF) {
            context.childAsAttributes(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
        } else {
            if (_DIAGCOMMSNREF instanceof SNREF) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "SNREF"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
            }
        }
        context.endAttributes();
        if (_DIAGCOMMSNREF instanceof SNREF) {
            context.childAsBody(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
        } else {
            if (_DIAGCOMMSNREF instanceof SNREF) {
                context.childAsBody(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
            }
        }
        context.endElement();
        // Optional; when present, the FLASHCLASSREFS child writes its own content, including its
        // FLASH-CLASS-REF entries, inside this element.
        if (_FLASHCLASSREFS!= null) {
            context.startElement("", "FLASH-CLASS-REFS");
            if (_FLASHCLASSREFS instanceof FLASHCLASSREFS) {
                context.childAsURIs(((JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
            } else {
                if (_FLASHCLASSREFS instanceof FLASHCLASSREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FLASHCLASSREFS", _FLASHCLASSREFS);
                }
            }
            context.endNamespaceDecls();
            if (_FLASHCLASSREFS instanceof FLASHCLASSREFS) {
                context.childAsAttributes(((JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
            } else {
                if (_FLASHCLASSREFS instanceof FLASHCLASSREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "FLASH-CLASS-REFS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FLASHCLASSREFS", _FLASHCLASSREFS);
                }
            }
            context.endAttributes();
            if (_FLASHCLASSREFS instanceof FLASHCLASSREFS) {
                context.childAsBody(((JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
            } else {
                if (_FLASHCLASSREFS instanceof FLASHCLASSREFS) {
                    context.childAsBody(((JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FLASHCLASSREFS", _FLASHCLASSREFS);
                }
            }
            context.endElement();
        }
        // Special data groups, optional and written last; the reader looks for them in state 39,
        // after the flash class references or in their place.
        if (_SDGS!= null) {
            context.startElement("", "");
            if (_SDGS instanceof SDGS) {
                context.childAsURIs(((JAXBObject) _SDGS), "");
            } else {
                if (_SDGS instanceof SDGS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SDGS), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endNamespaceDecls();
            if (_SDGS instanceof SDGS) {
                context.childAsAttributes(((JAXBObject) _SDGS), "");
            } else {
                if (_SDGS instanceof SDGS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SDGS), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endAttributes();
            if (_SDGS instanceof SDGS) {
                context.childAsBody(((JAXBObject) _SDGS), "");
            } else {
                if (_SDGS instanceof SDGS) {
                    context.childAsBody(((JAXBObject) _SDGS), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endElement();
        }
    }

    /**
     * DIRECTION is written on every call, even when null; the OID attribute follows only when set.
     * A print failure in either goes to Util.handlePrintConversionException.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "DIRECTION");
        try {
            context.text(_DIRECTION, "DIRECTION");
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
     * Contributes no namespace declarations for this object.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Lets the runtime map this implementation back to the SESSIONDESC interface.
     */
    public Class getPrimaryInterface() {
        return SESSIONDESC.class;
    }

    /**
     * Deserializes the schema grammar once and caches it in schemaFragment; every call still
     * returns a new REDocumentDeclaration wrapped around that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine driven by SAX events; a state change followed by "continue" re-dispatches the same event.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Used by createUnmarshaller; the starting state is whatever the superclass sets up, and
         * the string argument is passed to it unchanged.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------------------");
        }

        /**
         * Chains to the public constructor and then overrides the state, so a handler can start
         * partway through the sequence, for example at state 24 when everything before
         * SESSION-SNREF has already been handled.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * Reports the outer instance as the object this handler is filling.
         */
        public Object owner() {
            return SESSIONDESCImpl.this;
        }

        /**
         * Dispatches an element start by state. Names are compared with ==, so a case matches only
         * when the runtime passes interned strings; an equal but separate String object falls
         * through to the superclass.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // State 0: the DIRECTION attribute is required first. If the context still
                    // holds it, it is consumed and stored, and the loop re-runs the element event
                    // in state 3; otherwise the event goes to the superclass.
                    case  0 :
                        attIdx = context.getAttribute("", "DIRECTION");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatDirection(v);
                            state = 3;
                            continue ;
                        }
                        break ;
                    // State 3: the OID attribute is optional, so the loop moves to state 6 whether
                    // or not it was found and consumed.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    // State 6: SHORT-NAME must be the first child. Its attributes are pushed, and
                    // state 7 then waits for the text that eatShortName stores.
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break ;
                    // State 9: LONG-NAME is optional. Any other element moves to state 12 and is
                    // checked as a possible DESC, and so on down the chain of optional states.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue ;
                    // State 10, inside LONG-NAME: a matching attribute still pending in the
                    // context is consumed and the same start event is re-sent to the context's
                    // current handler, which may by then be a different one. Without such an
                    // attribute the event goes to the superclass.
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
                        break ;
                    // State 12: DESC is optional. Its attributes are pushed with false, as for
                    // every element here whose content is read by a child object, while text-only
                    // elements use true.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue ;
                    // State 13, first event inside DESC: unless a pending attribute redirects it,
                    // any child element creates the DESCRIPTIONImpl, which takes over and returns
                    // control in state 17, where the closing DESC tag is expected.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 16, reached after an xsi:type attribute on DESC has been read: any
                    // element now creates the DESCRIPTIONImpl, with the same return state 17.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 18: PARTNUMBER is optional; when it starts, state 19 waits for its
                    // text.
                    case  18 :
                        if (("PARTNUMBER" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue ;
                    // State 21: PRIORITY is optional; when it starts, state 22 waits for text that
                    // eatPriority converts.
                    case  21 :
                        if (("PRIORITY" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue ;
                    // State 24: SESSION-SNREF is required. Anything else is handed to the
                    // superclass; for example, a repeated LONG-NAME arriving in state 12 passes
                    // through 18 and 21 to this case and is not accepted.
                    case  24 :
                        if (("SESSION-SNREF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        break ;
                    // State 25, inside SESSION-SNREF: the reference is carried by a SHORT-NAME
                    // attribute, so a start event here is only re-sent after that attribute, or an
                    // xsi:type attribute, is consumed from the context.
                    case  25 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    // State 28, after xsi:type was read on SESSION-SNREF: only a pending
                    // SHORT-NAME attribute can still redirect the event.
                    case  28 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // State 30: DIAG-COMM-SNREF is required and must come directly after
                    // SESSION-SNREF.
                    case  30 :
                        if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        break ;
                    // State 31: handled like state 25, but for the diagnostic communication
                    // reference.
                    case  31 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    // State 33: FLASH-CLASS-REFS is optional; without it the loop moves on to the
                    // special data groups in state 39.
                    case  33 :
                        if (("FLASH-CLASS-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        state = 39;
                        continue ;
                    // State 34: the first FLASH-CLASS-REF child creates the FLASHCLASSREFSImpl,
                    // which returns control in state 38, where the closing FLASH-CLASS-REFS is
                    // matched.
                    case  34 :
                        if (("FLASH-CLASS-REF" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._FLASHCLASSREFS = ((FLASHCLASSREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // State 37, after xsi:type on FLASH-CLASS-REFS: only a FLASH-CLASS-REF child
                    // is accepted.
                    case  37 :
                        if (("FLASH-CLASS-REF" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._FLASHCLASSREFS = ((FLASHCLASSREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break ;
                    // State 39: the special data groups are optional; without them the loop goes
                    // on to the final state 42.
                    case  39 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 40;
                            return ;
                        }
                        state = 42;
                        continue ;
                    // State 40: the first child element creates the SDGSImpl, which returns
                    // control in state 41.
                    case  40 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._SDGS = ((SDGSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SDGSImpl.class), 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // State 42: every child has been handled, so the event belongs to the parent
                    // and is given back through revertToParentFromEnterElement.
                    case  42 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 45, after xsi:type on the special data groups element: a child element
                    // creates the SDGSImpl, as in state 40.
                    case  45 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._SDGS = ((SDGSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SDGSImpl.class), 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break ;
                    // State 48, after xsi:type on DIAG-COMM-SNREF: only a pending SHORT-NAME
                    // attribute is acted on.
                    case  48 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // State 51, after xsi:type on LONG-NAME: only a pending attribute can redirect
                    // a start event.
                    case  51 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                }
                // Any case that breaks ends here, handing the event to the superclass handler.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the raw attribute text with no whitespace processing and no format check.
         */
        private void eatOid(String value)
            throws SAXException
        {
            try {
                SESSIONDESCImpl.this._OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the raw attribute text with no whitespace processing and no format check.
         */
        private void eatDirection(String value)
            throws SAXException
        {
            try {
                SESSIONDESCImpl.this._DIRECTION = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Dispatches an element end. Closing tags are matched in states 8, 11, 17, 20, 23, 29, 32,
         * 38 and 41, each popping the attributes pushed at the matching start and moving to the
         * next child's state.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // State 0: an end event that arrives before DIRECTION was seen still consumes
                    // a pending DIRECTION attribute first, as enterElement does.
                    case  0 :
                        attIdx = context.getAttribute("", "DIRECTION");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatDirection(v);
                            state = 3;
                            continue ;
                        }
                        break ;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    // State 8: the SHORT-NAME text is stored; its closing tag pops the pushed
                    // attributes and moves to state 9.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break ;
                    // State 9: if this element closes right after SHORT-NAME, the event runs
                    // through 12, 18 and 21 to state 24, which has no case here, so the superclass
                    // gets it because the required SESSION-SNREF is missing.
                    case  9 :
                        state = 12;
                        continue ;
                    // State 10: a LONG-NAME that closes with no content, and no pending attribute,
                    // goes to the superclass; no TEXTImpl is created on this path.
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
                        break ;
                    // State 11: the TEXTImpl has finished, and the closing LONG-NAME pops
                    // attributes and moves to the DESC check.
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break ;
                    case  12 :
                        state = 18;
                        continue ;
                    // State 13: a DESC that closes while empty still creates a DESCRIPTIONImpl
                    // from the end event, with state 17 as the return point where that closing tag
                    // is matched.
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
                        SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // State 16: after xsi:type on an otherwise empty DESC, the end event likewise
                    // creates the DESCRIPTIONImpl.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // State 17: the description child is done; the closing DESC pops attributes
                    // and moves to the PARTNUMBER check.
                    case  17 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break ;
                    case  18 :
                        state = 21;
                        continue ;
                    // State 20: the part number text is stored; the closing tag moves to the
                    // PRIORITY check.
                    case  20 :
                        if (("PARTNUMBER" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break ;
                    case  21 :
                        state = 24;
                        continue ;
                    // State 23: the priority is parsed; the closing tag moves to state 24, where
                    // SESSION-SNREF is required.
                    case  23 :
                        if (("PRIORITY" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break ;
                    // State 25: a SESSION-SNREF that closes without a pending SHORT-NAME or
                    // xsi:type attribute gets no SNREFImpl and goes to the superclass.
                    case  25 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    case  28 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // State 29: the session reference child is done; the closing tag moves to
                    // state 30, which requires DIAG-COMM-SNREF.
                    case  29 :
                        if (("SESSION-SNREF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break ;
                    case  31 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    // State 32: the diagnostic communication reference is done; the closing tag
                    // moves to the optional FLASH-CLASS-REFS check.
                    case  32 :
                        if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break ;
                    case  33 :
                        state = 39;
                        continue ;
                    // State 34: an empty FLASH-CLASS-REFS, with no FLASH-CLASS-REF inside, is not
                    // matched here and goes to the superclass unless an xsi:type attribute is
                    // still pending.
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // State 38: the flash class references child is done; the closing tag moves on
                    // to the special data groups check.
                    case  38 :
                        if (("FLASH-CLASS-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break ;
                    case  39 :
                        state = 42;
                        continue ;
                    // State 40: an empty special data groups element likewise falls to the
                    // superclass unless an xsi:type attribute is pending.
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // State 41: the SDGSImpl is done; its closing tag moves to the final state 42.
                    case  41 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 42;
                            return ;
                        }
                        break ;
                    // State 42: the end event belongs to the parent and is passed up through
                    // revertToParentFromLeaveElement.
                    case  42 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  48 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  51 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Dispatches an attribute start. Starts only move the state; the value arrives later
         * through handleText and the end through leaveAttribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // State 0 to 1: DIRECTION begins, and its text is read in state 1.
                    case  0 :
                        if (("DIRECTION" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break ;
                    // State 3: the OID attribute goes to state 4; any other attribute means OID is
                    // absent, and the event is checked again from state 6.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue ;
                    // States 9, 12, 18, 21, 33 and 39 are optional-element checkpoints; an
                    // attribute event just slides past them toward the next state that can handle
                    // it.
                    case  9 :
                        state = 12;
                        continue ;
                    // State 10: an attribute on LONG-NAME creates the TEXTImpl at once, so the
                    // child reads its own attributes; xsi:type instead goes to state 49, where its
                    // value is skipped.
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 49;
                            return ;
                        }
                        break ;
                    case  12 :
                        state = 18;
                        continue ;
                    // State 13: any attribute other than xsi:type creates the DESCRIPTIONImpl and
                    // lets it handle that attribute.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // State 16: after xsi:type, every attribute creates the DESCRIPTIONImpl.
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        state = 21;
                        continue ;
                    case  21 :
                        state = 24;
                        continue ;
                    // State 25: the SHORT-NAME attribute creates the SNREFImpl for the session
                    // reference, returning in state 29; xsi:type goes to state 26.
                    case  25 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._SESSIONSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return ;
                        }
                        break ;
                    // State 28: after xsi:type, the SHORT-NAME attribute creates the session
                    // SNREFImpl.
                    case  28 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._SESSIONSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        break ;
                    // State 31: the SHORT-NAME attribute creates the SNREFImpl for the diagnostic
                    // communication reference, returning in state 32; xsi:type goes to state 46.
                    case  31 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._DIAGCOMMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 32, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 46;
                            return ;
                        }
                        break ;
                    case  33 :
                        state = 39;
                        continue ;
                    // State 34: only xsi:type is recognised as an attribute of FLASH-CLASS-REFS,
                    // moving to state 35.
                    case  34 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break ;
                    case  39 :
                        state = 42;
                        continue ;
                    // State 40: only xsi:type is recognised on the special data groups element,
                    // moving to state 43.
                    case  40 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return ;
                        }
                        break ;
                    // State 42: the attribute belongs to the parent and is handed back.
                    case  42 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // State 48: after xsi:type, the SHORT-NAME attribute creates the diagnostic
                    // communication SNREFImpl.
                    case  48 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._DIAGCOMMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 32, ___uri, ___local, ___qname));
                            return ;
                        }
                        break ;
                    // State 51: after xsi:type, an attribute on LONG-NAME creates the TEXTImpl.
                    case  51 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SESSIONDESCImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break ;
                }
                // Attributes matched by no case end up in the superclass, for example any
                // attribute other than DIRECTION while still in state 0.
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Dispatches an attribute end. States 2, 5, 15, 27, 36, 44, 47 and 50 close the attributes
         * whose text was read in the state just before each of them.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "DIRECTION");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatDirection(v);
                            state = 3;
                            continue ;
                        }
                        break ;
                    // State 2 to 3: DIRECTION is complete, and the OID check follows.
                    case  2 :
                        if (("DIRECTION" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break ;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    // State 5 to 6: OID is complete, and SHORT-NAME is expected next.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break ;
                    case  9 :
                        state = 12;
                        continue ;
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
                        break ;
                    case  12 :
                        state = 18;
                        continue ;
                    // State 13: an attribute end inside DESC that no pending attribute redirects
                    // creates the DESCRIPTIONImpl.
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
                        SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // The xsi:type value on DESC was skipped in state 14; its end moves to state
                    // 16, where the next event creates the DESCRIPTIONImpl.
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break ;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        state = 21;
                        continue ;
                    case  21 :
                        state = 24;
                        continue ;
                    case  25 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    // The xsi:type on SESSION-SNREF ends; state 28 then waits for the SHORT-NAME
                    // attribute.
                    case  27 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break ;
                    case  28 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  31 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    case  33 :
                        state = 39;
                        continue ;
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // The xsi:type on FLASH-CLASS-REFS ends; state 37 then waits for a
                    // FLASH-CLASS-REF child.
                    case  36 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break ;
                    case  39 :
                        state = 42;
                        continue ;
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  42 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // The xsi:type on the special data groups element ends; state 45 then waits
                    // for a child element.
                    case  44 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 45;
                            return ;
                        }
                        break ;
                    // The xsi:type on DIAG-COMM-SNREF ends; state 48 then waits for the SHORT-NAME
                    // attribute.
                    case  47 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 48;
                            return ;
                        }
                        break ;
                    case  48 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // The xsi:type on LONG-NAME ends; state 51 then creates the TEXTImpl from the
                    // next attribute or text.
                    case  50 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 51;
                            return ;
                        }
                        break ;
                    case  51 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Dispatches character data. Unlike the other dispatchers it has no superclass fallback:
         * text in a state without a case is dropped by the default branch.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                        // State 0: text before DIRECTION was seen is dropped unless the pending
                        // DIRECTION attribute can be consumed first.
                        case  0 :
                            attIdx = context.getAttribute("", "DIRECTION");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatDirection(v);
                                state = 3;
                                continue ;
                            }
                            return ;
                        // State 1: this is the DIRECTION attribute's text; state 2 waits for the
                        // attribute's end.
                        case  1 :
                            eatDirection(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatOid(v);
                                state = 6;
                                continue ;
                            }
                            state = 6;
                            continue ;
                        // State 4: this is the OID attribute's text; state 5 waits for the
                        // attribute's end.
                        case  4 :
                            eatOid(value);
                            state = 5;
                            return ;
                        // State 7: the SHORT-NAME text is stored and state 8 waits for the closing
                        // tag; a second text event in state 8 reaches the default branch and is
                        // ignored.
                        case  7 :
                            eatShortName(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue ;
                        // State 10: text directly inside LONG-NAME creates the TEXTImpl and passes
                        // it the value, returning in state 11.
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            SESSIONDESCImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        case  12 :
                            state = 18;
                            continue ;
                        // State 13: text directly inside DESC creates the DESCRIPTIONImpl unless a
                        // pending attribute redirects it.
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
                            SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, value));
                            return ;
                        // States 14, 26, 35, 43, 46 and 49 receive an xsi:type value; the text is
                        // neither stored nor checked, only the state advances.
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
                            SESSIONDESCImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, value));
                            return ;
                        case  18 :
                            state = 21;
                            continue ;
                        // State 19: the PARTNUMBER text is stored as received, and state 20 waits
                        // for the closing tag.
                        case  19 :
                            eatPartNumber(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue ;
                        // State 22: the PRIORITY text is parsed, and state 23 waits for the
                        // closing tag.
                        case  22 :
                            eatPriority(value);
                            state = 23;
                            return ;
                        // State 25: text inside SESSION-SNREF is dropped unless a pending
                        // attribute redirects it.
                        case  25 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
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
                        case  26 :
                            state = 27;
                            return ;
                        case  28 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  31 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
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
                        case  33 :
                            state = 39;
                            continue ;
                        case  34 :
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
                        case  39 :
                            state = 42;
                            continue ;
                        case  40 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // State 42: the text belongs to the parent and is handed back through
                        // revertToParentFromText.
                        case  42 :
                            revertToParentFromText(value);
                            return ;
                        case  43 :
                            state = 44;
                            return ;
                        case  46 :
                            state = 47;
                            return ;
                        case  48 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  49 :
                            state = 50;
                            return ;
                        case  51 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            SESSIONDESCImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // Conversion failures inside the eat methods are handled there; this catch covers
                // other runtime failures during dispatch, passing along the text that caused them.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatPriority(String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so text such as " 42 " gives 42. Text
                // such as 4x2 makes parseLong throw and goes to handleParseConversionException,
                // leaving has_PRIORITY as it was, because the flag is set only after a successful
                // parse.
                SESSIONDESCImpl.this._PRIORITY = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                SESSIONDESCImpl.this.has_PRIORITY = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatPartNumber(String value)
            throws SAXException
        {
            try {
                // Stores the element text without trimming, unlike eatPriority.
                SESSIONDESCImpl.this._PARTNUMBER = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatShortName(String value)
            throws SAXException
        {
            try {
                // Stores the element text without trimming, unlike eatPriority.
                SESSIONDESCImpl.this._SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
