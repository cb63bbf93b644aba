/*
 * Holds the data of one table entry and converts it to and from XML. The getters and setters work
 * on plain fields. serializeURIs, serializeAttributes and serializeBody write those fields through
 * an XMLSerializer in a fixed element order, and the nested Unmarshaller rebuilds them from
 * SAX-style events. The Unmarshaller is a numbered state machine over the owning TABLEImpl's
 * fields: it reads the identifier, OID and SEMANTIC attributes, then the SHORT-NAME, LONG-NAME,
 * DESC, KEY-LABEL, STRUCT-LABEL, ADMIN-DATA and KEY-DOP-REF elements in that order, and finally
 * TABLE-ROW or TABLE-ROW-REF entries. Nested structures are handed to child handlers spawned for
 * TEXTImpl, DESCRIPTIONImpl, ADMINDATAImpl, ODXLINKImpl and the row wrapper classes, each told
 * which state to resume in when it finishes. The row list serves both directions; it is created on
 * first access through _getROWWRAPPER, while serialization reads the field without creating it.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.TABLE;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the TABLE interface plus the runtime contracts for unmarshalling
 * (createUnmarshaller), marshalling (the three serialize methods), ID lookup (____jaxb____getId)
 * and validation (createRawValidator). All per-object state lives in the protected fields below,
 * which the inner Unmarshaller writes directly instead of going through the setters.
 */
public class TABLEImpl
    implements TABLE, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Text of the SHORT-NAME element; serializeBody writes this element with no null check, unlike
     * the optional elements, and the Unmarshaller fills it through eatText4 in state 10.
     */
    protected String _SHORTNAME;
    /**
     * Optional child object; when null, no ADMIN-DATA element is written, and on reading it is
     * replaced by an ADMINDATAImpl spawned in state 31 or 34.
     */
    protected ADMINDATA _ADMINDATA;
    /**
     * Ordered row entries, null until first requested through _getROWWRAPPER; the serialize
     * methods treat null as an empty list and do not allocate one.
     */
    protected ListImpl _ROWWRAPPER;
    /**
     * Optional KEY-LABEL text, filled by eatText5 in state 25 and written only when non-null.
     */
    protected String _KEYLABEL;
    /**
     * Identifier stored after whitespace collapsing and registration in the context's ID table
     * (eatText3); serializeAttributes writes it through context.onID, and ____jaxb____getId
     * returns it unchanged.
     */
    protected String _ID;
    /**
     * Optional attribute value copied verbatim by eatText1; written only when non-null.
     */
    protected String _OID;
    /**
     * Optional SEMANTIC attribute, copied verbatim by eatText2 and written only when non-null.
     */
    protected String _SEMANTIC;
    /**
     * Optional LONG-NAME child, replaced by a TEXTImpl spawned from state 13 or 16; serializeBody
     * only writes its content when the value is a TEXT.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional STRUCT-LABEL text, filled by eatText6 in state 28.
     */
    protected String _STRUCTLABEL;
    /**
     * Optional KEY-DOP-REF link, spawned as an ODXLINKImpl when a DOCREF, DOCTYPE or ID-REF
     * attribute is seen in state 37 or 43.
     */
    protected ODXLINK _KEYDOPREF;
    /**
     * Optional DESC child, spawned as a DESCRIPTIONImpl in state 19 or 22.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by all instances; it stays null until the first createRawValidator call
     * deserializes it, and later calls reuse it.
     */
    private static Grammar schemaFragment;

    /**
     * Static helper that returns the same interface class as getPrimaryInterface.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return TABLE.class;
    }

    /**
     * Gets the value of the shortname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Sets the value of the shortname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    /**
     * Gets the value of the admindata property.
     * 
     * @return
     *     possible object is
     *     {@link ADMINDATA }
     *     
     */
    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    /**
     * Sets the value of the admindata property.
     * 
     * @param value
     *     allowed object is
     *     {@link ADMINDATA }
     *     
     */
    public void setADMINDATA(ADMINDATA value) {
        _ADMINDATA = value;
    }

    /**
     * Creates the backing list on first use, so instances that never receive rows keep _ROWWRAPPER
     * null. Every row the Unmarshaller stores goes through here, so the list exists by the time
     * the first TABLE-ROW or TABLE-ROW-REF is added.
     */
    protected ListImpl _getROWWRAPPER() {
        if (_ROWWRAPPER == null) {
            _ROWWRAPPER = new ListImpl(new ArrayList());
        }
        return _ROWWRAPPER;
    }

    /**
     * Gets the value of the rowwrapper property.
     * 
     */
    public List getROWWRAPPER() {
        // Returns the live list, not a copy: entries that callers add or remove appear in the next
        // serialization. There is no setter, so this is the only way for outside code to change
        // the rows. Each entry is cast to JAXBObject when serialized, so an entry that does not
        // implement it makes that cast throw ClassCastException.
        return _getROWWRAPPER();
    }

    /**
     * Gets the value of the keylabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKEYLABEL() {
        return _KEYLABEL;
    }

    /**
     * Sets the value of the keylabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKEYLABEL(String value) {
        _KEYLABEL = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return _ID;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        _ID = value;
    }

    /**
     * Gets the value of the oid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOID() {
        return _OID;
    }

    /**
     * Sets the value of the oid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOID(String value) {
        _OID = value;
    }

    /**
     * Gets the value of the semantic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSEMANTIC() {
        return _SEMANTIC;
    }

    /**
     * Sets the value of the semantic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSEMANTIC(String value) {
        _SEMANTIC = value;
    }

    /**
     * Gets the value of the longname property.
     * 
     * @return
     *     possible object is
     *     {@link TEXT }
     *     
     */
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Sets the value of the longname property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEXT }
     *     
     */
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    /**
     * Gets the value of the structlabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSTRUCTLABEL() {
        return _STRUCTLABEL;
    }

    /**
     * Sets the value of the structlabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSTRUCTLABEL(String value) {
        _STRUCTLABEL = value;
    }

    /**
     * Gets the value of the keydopref property.
     * 
     * @return
     *     possible object is
     *     {@link ODXLINK }
     *     
     */
    public ODXLINK getKEYDOPREF() {
        return _KEYDOPREF;
    }

    /**
     * Sets the value of the keydopref property.
     * 
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     *     
     */
    public void setKEYDOPREF(ODXLINK value) {
        _KEYDOPREF = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     * @return
     *     possible object is
     *     {@link DESCRIPTION }
     *     
     */
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value
     *     allowed object is
     *     {@link DESCRIPTION }
     *     
     */
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a fresh handler tied to this instance, so the values it reads are written
     * into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TABLEImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the fixed order SHORT-NAME, LONG-NAME, DESC, KEY-LABEL,
     * STRUCT-LABEL, ADMIN-DATA, KEY-DOP-REF, then the row entries. This matches the order that the
     * Unmarshaller's states 9 to 39 step through, so reordering one side alone produces output
     * that this class cannot read back. Each element follows the serializer's sequence:
     * startElement, namespace part, endNamespaceDecls, attributes, endAttributes, body,
     * endElement.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // idx3 and length3 walk the row list at the end of this method; the size is taken once up
        // front, so the list must not change length while serialization runs.
        int idx3 = 0;
        // A null list counts as zero rows. The field is read directly rather than through
        // _getROWWRAPPER, so serializing never allocates an empty list.
        int length3 = _ROWWRAPPER == null ? 0 :_ROWWRAPPER.size();
        // SHORT-NAME has no null guard: its start and end tags are emitted even when _SHORTNAME is
        // null. Any failure turning the value into text goes to
        // Util.handlePrintConversionException instead of leaving this method.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is written only when set. A TEXT value is handed to the serializer in three
        // passes (childAsURIs, childAsAttributes, childAsBody), so its namespace URIs, attributes
        // and content land in the matching phases of this element; a value of any other type goes
        // to Util.handleTypeMismatchError.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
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
            // Closes the namespace phase; it has to come after childAsURIs and before any
            // attribute output for this element.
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
            // Closes the attribute phase so the child's body can follow.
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
        // DESC uses the same three-pass pattern as LONG-NAME, with DESCRIPTION as the accepted
        // type.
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
        // KEY-LABEL and STRUCT-LABEL are plain text elements: no child object, just the string,
        // and each is emitted only when non-null.
        if (_KEYLABEL!= null) {
            context.startElement("", "KEY-LABEL");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_KEYLABEL, "KEYLABEL");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_STRUCTLABEL!= null) {
            context.startElement("", "STRUCT-LABEL");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_STRUCTLABEL, "STRUCTLABEL");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // ADMIN-DATA uses the same three-pass pattern, accepting an ADMINDATA value.
        if (_ADMINDATA!= null) {
            context.startElement("", "ADMIN-DATA");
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
        // KEY-DOP-REF comes last before the rows and uses the three-pass pattern with ODXLINK as
        // the accepted type, matching state 36 on the reading side.
        if (_KEYDOPREF!= null) {
            context.startElement("", "KEY-DOP-REF");
            if (_KEYDOPREF instanceof ODXLINK) {
                context.childAsURIs(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
            } else {
                if (_KEYDOPREF instanceof ODXLINK) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "KEYDOPREF", _KEYDOPREF);
                }
            }
            context.endNamespaceDecls();
            if (_KEYDOPREF instanceof ODXLINK) {
                context.childAsAttributes(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
            } else {
                if (_KEYDOPREF instanceof ODXLINK) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "KEYDOPREF", _KEYDOPREF);
                }
            }
            context.endAttributes();
            if (_KEYDOPREF instanceof ODXLINK) {
                context.childAsBody(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
            } else {
                if (_KEYDOPREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "KEYDOPREF", _KEYDOPREF);
                }
            }
            context.endElement();
        }
        // Row entries are written with childAsBody alone; no element is started here for them.
        // Their namespace and attribute parts are produced by the loops in serializeURIs and
        // serializeAttributes. For example, with two rows length3 is 2, and entries 0 and 1 are
        // passed in list order.
        while (idx3 != length3) {
            context.childAsBody(((JAXBObject) _ROWWRAPPER.get(idx3++)), "ROWWRAPPER");
        }
    }

    /**
     * Emits this element's own attributes: first the identifier, then OID and SEMANTIC only when
     * non-null, and then whatever each row entry contributes through childAsAttributes, in list
     * order.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx3 = 0;
        int length3 = _ROWWRAPPER == null ? 0 :_ROWWRAPPER.size();
        // The identifier attribute is always written. Its text is what context.onID(this, _ID)
        // returns rather than _ID directly, and conversion failures are reported through Util
        // instead of being thrown.
        context.startAttribute("", "");
        try {
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Written only when set, matching state 3 of the Unmarshaller, where this attribute is
        // optional.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // SEMANTIC is likewise written only when set, matching the optional state 6.
        if (_SEMANTIC!= null) {
            context.startAttribute("", "SEMANTIC");
            try {
                context.text(_SEMANTIC, "SEMANTIC");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Each row entry is asked for attributes on this element after this element's own
        // attributes have been written.
        while (idx3 != length3) {
            context.childAsAttributes(((JAXBObject) _ROWWRAPPER.get(idx3++)), "ROWWRAPPER");
        }
    }

    /**
     * Only row entries contribute namespace URIs at this level; the other child objects supply
     * theirs inside their own element blocks in serializeBody. A null row list gives zero
     * iterations.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx3 = 0;
        int length3 = _ROWWRAPPER == null ? 0 :_ROWWRAPPER.size();
        while (idx3 != length3) {
            context.childAsURIs(((JAXBObject) _ROWWRAPPER.get(idx3++)), "ROWWRAPPER");
        }
    }

    /**
     * Returns _ID as stored, the identifier this object is known by in the runtime's ID handling;
     * it is null for an instance that was never given an ID.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Tells the runtime which public interface this implementation stands for.
     */
    public Class getPrimaryInterface() {
        return TABLE.class;
    }

    /**
     * Builds a validator for this type. The grammar is deserialized only on the first call and
     * shared afterwards, while each call wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Non-static inner class, so every handler writes into the enclosing TABLEImpl's fields. The
     * int state, from 0 to 43, records how far through the TABLE content parsing has got. Each
     * event method switches on state: a matching case consumes the event and returns; a case for
     * an optional item that does not match moves to the next state and retries the same event with
     * continue outer; a state with no case hands the event to the base class.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Used by createUnmarshaller; the other constructor overwrites state after this one has
         * run.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------------------------");
        }

        /**
         * Lets a caller resume the machine at a chosen state instead of at the start.
         * this(context) runs first, so the base setup is done before state is overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled, which is always the enclosing instance.
         */
        public Object owner() {
            return TABLEImpl.this;
        }

        /**
         * Handles a start tag. States 0, 3 and 6 first drain the identifier, OID and SEMANTIC
         * attributes from the context; states 9 to 39 match the expected child element names; and
         * states inside a child element (13, 19, 31, 37 and similar) pass the event to a spawned
         * child handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The loop lets a state change re-dispatch the same event. For example, a DESC start
            // tag arriving in state 12 fails the LONG-NAME test, moves to 18 through continue
            // outer, matches DESC there, has its attributes pushed, and leaves the machine in
            // state 19.
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // The attribute found by this lookup is the one eatText3 turns into _ID.
                        // If it is missing, state 0 breaks out to the base handler, so this
                        // attribute is required, unlike those checked in states 3 and 6.
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText3($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    // Optional attribute feeding eatText1 (_OID); whether or not it is present,
                    // the machine ends up in state 6.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    // Optional SEMANTIC attribute; after it the machine sits in state 9, waiting
                    // for SHORT-NAME.
                    case  6 :
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx>= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 9;
                            continue outer;
                        }
                        state = 9;
                        continue outer;
                    case  9 :
                        // Names are compared with ==, which only matches when the caller passes
                        // the same String instances as these literals, such as interned names; a
                        // name built at run time would fail every test.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // SHORT-NAME is required: state 9 has no fallback, so any other tag
                            // here goes to the base handler. Its attributes stay pushed until
                            // leaveElement pops them in state 11.
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;
                    // From here on, each optional element has a fallback: a tag that does not
                    // match skips ahead (12 to 18, 24, 27, 30, 36, 39) without consuming the
                    // event.
                    case  12 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    // Inside LONG-NAME, when one of the looked-up attributes is still pending,
                    // consumeAttribute is called on it and the start tag is then forwarded to
                    // context.getCurrentHandler(), which may no longer be this handler once the
                    // attribute has been processed. With nothing pending, the tag is not accepted
                    // here.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // pushAttributes is called with false here, as for the other elements that
                    // hold a child object (ADMIN-DATA, KEY-DOP-REF), while the text-only elements
                    // pass true.
                    case  18 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 24;
                        continue outer;
                    // Inside DESC: after any pending attribute is handled, any other start tag
                    // spawns a DESCRIPTIONImpl that parses DESC's content. 23 is the state this
                    // handler resumes in afterwards.
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 22 is reached after an xsi:type attribute on DESC has been read (19,
                    // 20, 21, 22); from here the content is likewise handed to a spawned
                    // DESCRIPTIONImpl.
                    case  22 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname, __atts));
                        return ;
                    // KEY-LABEL and STRUCT-LABEL carry text only; their values are taken in
                    // handleText states 25 and 28.
                    case  24 :
                        if (("KEY-LABEL" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue outer;
                    case  27 :
                        if (("STRUCT-LABEL" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 28;
                            return ;
                        }
                        state = 30;
                        continue outer;
                    // ADMIN-DATA start; its content elements are handled in state 31.
                    case  30 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        state = 36;
                        continue outer;
                    // LANGUAGE, COMPANY-DOC-INFOS and DOC-REVISIONS each spawn an ADMINDATAImpl
                    // that takes over the content and resumes this handler in state 35. When no
                    // xsi:type attribute is pending, any other tag does the same.
                    case  31 :
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Reached after xsi:type on ADMIN-DATA has been read (31, 32, 33, 34); every
                    // start tag here spawns the ADMINDATAImpl.
                    case  34 :
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname, __atts));
                        return ;
                    // KEY-DOP-REF start; the link data comes in attributes, which states 37 and 43
                    // route to an ODXLINKImpl.
                    case  36 :
                        if (("KEY-DOP-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 37;
                            return ;
                        }
                        state = 39;
                        continue outer;
                    // Consumes whichever of DOCREF, DOCTYPE, ID-REF or xsi:type is still pending
                    // and forwards the start tag to the current handler; with none pending, a
                    // start tag is not accepted here.
                    case  37 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Row section: TABLE-ROW-REF and TABLE-ROW may be mixed in any order, and each
                    // spawns its own wrapper type, which is appended to the row list in document
                    // order. State 39 has no fallback, so at least one row has to appear before
                    // the content can end.
                    case  39 :
                        if (("TABLE-ROW-REF" == ___local)&&("" == ___uri)) {
                            _getROWWRAPPER().add(((ROWWRAPPERTABLEROWREFImpl) spawnChildFromEnterElement((ROWWRAPPERTABLEROWREFImpl.class), 40, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("TABLE-ROW" == ___local)&&("" == ___uri)) {
                            _getROWWRAPPER().add(((ROWWRAPPERTABLEROWImpl) spawnChildFromEnterElement((ROWWRAPPERTABLEROWImpl.class), 40, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    // After the first row, further rows keep the machine in state 40; any other
                    // start tag is handed back to the parent handler through
                    // revertToParentFromEnterElement.
                    case  40 :
                        if (("TABLE-ROW-REF" == ___local)&&("" == ___uri)) {
                            _getROWWRAPPER().add(((ROWWRAPPERTABLEROWREFImpl) spawnChildFromEnterElement((ROWWRAPPERTABLEROWREFImpl.class), 40, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("TABLE-ROW" == ___local)&&("" == ___uri)) {
                            _getROWWRAPPER().add(((ROWWRAPPERTABLEROWImpl) spawnChildFromEnterElement((ROWWRAPPERTABLEROWImpl.class), 40, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 43 follows an xsi:type on KEY-DOP-REF (37, 41, 42, 43) and checks the
                    // same three link attributes, without the type attribute.
                    case  43 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                // Events that the current state cannot accept are passed to the base
                // implementation.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * Stores the OID attribute exactly as read, with no whitespace processing; any exception
         * is reported through handleParseConversionException.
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
         * Stores SEMANTIC verbatim, with the same error path as eatText1.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _SEMANTIC = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Unlike the other eatText methods, this one normalizes the identifier before storing it.
         * WhiteSpaceProcessor.collapse trims it and folds inner whitespace runs into one space, so
         * "  T  1 " becomes "T 1". The result is registered with the context's ID table, and _ID
         * receives whatever addToIdTable returns.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. States 11, 17, 23, 26, 29, 35 and 38 close SHORT-NAME, LONG-NAME,
         * DESC, KEY-LABEL, STRUCT-LABEL, ADMIN-DATA and KEY-DOP-REF, popping the attributes pushed
         * at their start; the skip states pass the event onward as in enterElement.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // States 0, 3 and 6 drain pending attributes first here too, as they do in
                    // every event method, before any tag is matched.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText3($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx>= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 9;
                            continue outer;
                        }
                        state = 9;
                        continue outer;
                    // An ADMIN-DATA that had an xsi:type and then ends: the ADMINDATAImpl is
                    // spawned from the end tag itself, so _ADMINDATA is still set.
                    case  34 :
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname));
                        return ;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // SHORT-NAME ends; its attributes are popped, and the optional LONG-NAME comes
                    // next.
                    case  11 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue outer;
                    // ADMIN-DATA ends; its attributes are popped, and the optional KEY-DOP-REF
                    // comes next.
                    case  35 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue outer;
                    case  26 :
                        if (("KEY-LABEL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  36 :
                        state = 39;
                        continue outer;
                    // LONG-NAME ends once its TEXTImpl has returned control in state 17.
                    case  17 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    // An end tag in state 40 closes the element that holds this content; the event
                    // goes back to the parent through revertToParentFromLeaveElement.
                    case  40 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  27 :
                        state = 30;
                        continue outer;
                    // DESC ends after its DESCRIPTIONImpl has returned control; KEY-LABEL is next.
                    case  23 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 24;
                        continue outer;
                    case  30 :
                        state = 36;
                        continue outer;
                    case  29 :
                        if (("STRUCT-LABEL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    // Inside DESC after xsi:type, an end tag with no pending attribute means DESC
                    // has no content; a DESCRIPTIONImpl is still spawned, so _DESC ends up
                    // non-null.
                    case  22 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    // An empty ADMIN-DATA without xsi:type likewise still spawns an ADMINDATAImpl,
                    // so _ADMINDATA is set.
                    case  31 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname));
                        return ;
                    case  37 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // KEY-DOP-REF ends; next comes the row section in state 39, which needs at
                    // least one row.
                    case  38 :
                        if (("KEY-DOP-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  43 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles the start of an attribute. In states 0, 3 and 6, this element's attributes move
         * the machine to 1, 4 and 7, where handleText stores the value. Inside LONG-NAME, DESC,
         * ADMIN-DATA and KEY-DOP-REF, an xsi:type attribute starts its own three-step sequence,
         * and other attributes spawn the child object.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    // The identifier attribute is required: a different attribute in state 0 is
                    // not skipped but passed to the base handler.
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
                        state = 6;
                        continue outer;
                    case  6 :
                        if (("SEMANTIC" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue outer;
                    case  34 :
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname));
                        return ;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on LONG-NAME: states 14, 15 and 16 read its value without
                        // storing it and wait for the attribute's end, after which a TEXTImpl is
                        // spawned.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        break;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue outer;
                    case  18 :
                        state = 24;
                        continue outer;
                    case  22 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  30 :
                        state = 36;
                        continue outer;
                    // On ADMIN-DATA, xsi:type goes to state 32, and any other attribute spawns the
                    // ADMINDATAImpl to handle it.
                    case  31 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 32;
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    // Each link attribute spawns the ODXLINKImpl, which resumes this handler in
                    // state 38; xsi:type goes to 41 instead and continues in 43.
                    case  37 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 41;
                            return ;
                        }
                        break;
                    case  43 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue outer;
                    case  27 :
                        state = 30;
                        continue outer;
                    // An attribute in state 40 does not belong to the rows, so it is handed back
                    // to the parent.
                    case  40 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  36 :
                        state = 39;
                        continue outer;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles the end of an attribute. States 2, 5 and 8 close the identifier, OID and
         * SEMANTIC attributes and move to 3, 6 and 9. States 15, 21, 33 and 42 close an xsi:type
         * attribute and move to 16, 22, 34 and 43, from which the child object is spawned.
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
                        if (attIdx>= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText3($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  34 :
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname));
                        return ;
                    // The identifier attribute ends; state 3 checks for the optional OID next.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx>= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 9;
                            continue outer;
                        }
                        state = 9;
                        continue outer;
                    case  8 :
                        if (("SEMANTIC" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue outer;
                    case  37 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  43 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  18 :
                        state = 24;
                        continue outer;
                    case  40 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  21 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return ;
                        }
                        break;
                    case  22 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  31 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 35, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  42 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return ;
                        }
                        break;
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                    case  36 :
                        state = 39;
                        continue outer;
                    case  30 :
                        state = 36;
                        continue outer;
                    case  27 :
                        state = 30;
                        continue outer;
                    case  24 :
                        state = 27;
                        continue outer;
                    case  33 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return ;
                        }
                        break;
                }
                // Attribute-end events that no state accepts go to the base class.
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles character data. In states 1, 4, 7, 10, 25 and 28 the text is the value of the
         * identifier, OID, SEMANTIC, SHORT-NAME, KEY-LABEL or STRUCT-LABEL and goes to eatText3,
         * eatText1, eatText2, eatText4, eatText5 or eatText6; the next state then waits for the
         * matching end event. Text in a state with no case is dropped, because the loop simply
         * breaks.
         */
        public void handleText(final String value)
            throws SAXException
        {
            int attIdx;
            // A RuntimeException from any branch, including a spawned child, is passed to
            // handleUnexpectedTextException along with the text instead of propagating.
            try {
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText3($value);
                                state = 3;
                                continue outer;
                            }
                            // Unlike the other event methods, text in state 0 with no pending
                            // identifier attribute returns quietly instead of reaching the base
                            // handler.
                            return ;
                        // Worked case: for an identifier attribute value " T1 ", enterAttribute
                        // moves the machine to 1, this case stores "T1" through eatText3 and moves
                        // to 2, and leaveAttribute then moves to 3.
                        case  1 :
                            eatText3(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText1($value);
                                state = 6;
                                continue outer;
                            }
                            state = 6;
                            continue outer;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "SEMANTIC");
                            if (attIdx>= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText2($value);
                                state = 9;
                                continue outer;
                            }
                            state = 9;
                            continue outer;
                        case  7 :
                            eatText2(value);
                            state = 8;
                            return ;
                        // SHORT-NAME content is expected as a single text event; state 11 has no
                        // case, so any further text event before the end tag is ignored.
                        case  10 :
                            eatText4(value);
                            state = 11;
                            return ;
                        case  34 :
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 35, value));
                            return ;
                        // States 14, 20, 32 and 41 receive an xsi:type value: the text is not
                        // stored, and only the state advances to the step that waits for the
                        // attribute's end.
                        case  14 :
                            state = 15;
                            return ;
                        case  32 :
                            state = 33;
                            return ;
                        // LONG-NAME text with no pending attribute spawns the TEXTImpl from the
                        // text itself; that child resumes this handler in state 17.
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 17, value));
                            return ;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 17, value));
                            return ;
                        case  41 :
                            state = 42;
                            return ;
                        case  18 :
                            state = 24;
                            continue outer;
                        case  19 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 23, value));
                            return ;
                        case  20 :
                            state = 21;
                            return ;
                        case  22 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 23, value));
                            return ;
                        case  25 :
                            eatText5(value);
                            state = 26;
                            return ;
                        case  27 :
                            state = 30;
                            continue outer;
                        case  28 :
                            eatText6(value);
                            state = 29;
                            return ;
                        case  30 :
                            state = 36;
                            continue outer;
                        case  12 :
                            state = 18;
                            continue outer;
                        case  24 :
                            state = 27;
                            continue outer;
                        case  31 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 35, value));
                            return ;
                        case  37 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside KEY-DOP-REF with no pending link attribute is ignored.
                            return ;
                        case  43 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  36 :
                            state = 39;
                            continue outer;
                        // Text after the rows is returned to the parent handler.
                        case  40 :
                            revertToParentFromText(value);
                            return ;
                    }
                    // Reached for states with no text case, such as 9, 11 or 39; the text is
                    // discarded.
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME text as received, without whitespace processing.
         */
        private void eatText4(final String value)
            throws SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores KEY-LABEL text as received.
         */
        private void eatText5(final String value)
            throws SAXException
        {
            try {
                _KEYLABEL = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores STRUCT-LABEL text as received, with the same error path as the other eatText
         * methods.
         */
        private void eatText6(final String value)
            throws SAXException
        {
            try {
                _STRUCTLABEL = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
