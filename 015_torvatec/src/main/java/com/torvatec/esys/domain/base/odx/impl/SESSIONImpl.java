/*
 * Holds one session record, with its name texts, child lists and ID and OID attributes, and moves
 * it between Java objects and XML. Writing goes through serializeAttributes for ID and OID and
 * serializeBody for the child elements, in one fixed order that leaves out unset optional
 * children. Reading goes through the inner Unmarshaller returned by createUnmarshaller: an integer
 * state machine, fed by element, attribute and text events, that fills the enclosing object's
 * fields and spawns child handlers for nested objects. createRawValidator builds a schema grammar
 * once and keeps it in a static field that every instance shares.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.CHECKSUMS;
import com.torvatec.esys.domain.base.odx.DATABLOCKREFS;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.EXPECTEDIDENTS;
import com.torvatec.esys.domain.base.odx.SDGS;
import com.torvatec.esys.domain.base.odx.SECURITYS;
import com.torvatec.esys.domain.base.odx.SESSION;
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
 * Each interface lets the runtime treat a session a different way: as a bound object, as an
 * unmarshalling target, as a serializer source, as an ID holder and as something to validate. The
 * methods below supply each of those hooks.
 */
public class SESSIONImpl implements SESSION, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    // fields
    protected EXPECTEDIDENTS _EXPECTEDIDENTS;
    /**
     * serializeBody writes this as SHORT-NAME text with no null check, unlike the optional
     * children. During parsing, eatText3 stores the element's text here unchanged.
     */
    protected String _SHORTNAME;
    /**
     * Optional. When it is null, serializeBody leaves out the SECURITYS element, and the parser
     * fills it only when a SECURITYS element appears in its slot.
     */
    protected SECURITYS _SECURITYS;
    /**
     * Optional. When it is null, serializeBody leaves out CHECKSUMS, and the parser fills it only
     * from a CHECKSUMS element placed after EXPECTED-IDENTS.
     */
    protected CHECKSUMS _CHECKSUMS;
    /**
     * Identifier written as an attribute through context.onID and also returned by
     * ____jaxb____getId. The parser collapses its whitespace and registers it in the context's ID
     * table before storing it.
     */
    protected String _ID;
    /**
     * Optional attribute, written only when non-null. eatText1 parses it exactly as given, without
     * the whitespace collapsing applied to _ID.
     */
    protected String _OID;
    /**
     * Optional LONG-NAME content, held as a TEXT object. The parser fills it with a TEXTImpl
     * spawned in state 10 or state 51.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional SDGS content. serializeBody writes it last, and the Unmarshaller parses it last
     * before control returns to the parent.
     */
    protected SDGS _SDGS;
    /**
     * The one complex child that serializeBody writes with no null check. The parser reaches
     * DATABLOCK-REFS through state 33, which has no fallback, so the element is required on input
     * too.
     */
    protected DATABLOCKREFS _DATABLOCKREFS;
    /**
     * Optional description. The parser fills it with a DESCRIPTIONImpl spawned in state 13 or
     * state 16.
     */
    protected DESCRIPTION _DESC;

    /**
     * Ties this class to the JAXBVersion class through a public static Class reference.
     */
    public static final Class version = JAXBVersion.class;

    /**
     * Returns the same SESSION interface as getPrimaryInterface, as a private static helper.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return SESSION.class;
    }

    /**
     * Gets the value of the EXPECTEDIDENTS property.
     */
    public EXPECTEDIDENTS getEXPECTEDIDENTS() {
        // Returns the stored reference itself, or null when the element was absent from parsed
        // input or never set.
        return _EXPECTEDIDENTS;
    }

    /**
     * Sets the value of the EXPECTEDIDENTS property.
     */
    public void setEXPECTEDIDENTS(EXPECTEDIDENTS value) {
        // Stores the caller's object as is, with no copy. Passing null makes serializeBody leave
        // EXPECTED-IDENTS out.
        _EXPECTEDIDENTS = ((EXPECTEDIDENTS) value);
    }

    /**
     * Gets the value of the SHORTNAME property.
     */
    public String getSHORTNAME() {
        // Returns the text exactly as parsed, including any surrounding whitespace, because
        // eatText3 does not trim it.
        return _SHORTNAME;
    }

    /**
     * Sets the value of the SHORTNAME property.
     */
    public void setSHORTNAME(String value) {
        // No trimming or null check here. serializeBody emits whatever is stored as the SHORT-NAME
        // text.
        _SHORTNAME = value;
    }

    /**
     * Gets the value of the SECURITYS property.
     */
    public SECURITYS getSECURITYS() {
        return _SECURITYS;
    }

    /**
     * Sets the value of the SECURITYS property.
     */
    public void setSECURITYS(SECURITYS value) {
        // Null removes SECURITYS from the output. Any other value is written through the child's
        // own serialize hooks.
        _SECURITYS = ((SECURITYS) value);
    }

    /**
     * Gets the value of the CHECKSUMS property.
     */
    public CHECKSUMS getCHECKSUMS() {
        return _CHECKSUMS;
    }

    /**
     * Sets the value of the CHECKSUMS property.
     */
    public void setCHECKSUMS(CHECKSUMS value) {
        // Null removes CHECKSUMS from the output. The object is kept by reference, so later
        // changes to it show up when serializing.
        _CHECKSUMS = ((CHECKSUMS) value);
    }

    /**
     * Gets the value of the ID property.
     */
    public String getID() {
        // Returns the same value as ____jaxb____getId, so the accessor and the runtime's ID lookup
        // always agree.
        return _ID;
    }

    /**
     * Sets the value of the ID property.
     */
    public void setID(String value) {
        // Stored verbatim. Unlike the parsing path in eatText2, this neither collapses whitespace
        // nor adds the value to an ID table.
        _ID = value;
    }

    /**
     * Gets the value of the OID property.
     */
    public String getOID() {
        return _OID;
    }

    /**
     * Sets the value of the OID property.
     */
    public void setOID(String value) {
        // Null means serializeAttributes writes no OID attribute.
        _OID = value;
    }

    /**
     * Gets the value of the LONGNAME property.
     * @return
     *     possible object is
     *     {@link TEXT }
     *     
     */
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Sets the value of the LONGNAME property.
     * @param value
     *     allowed object is
     *     {@link TEXT }
     *     
     */
    public void setLONGNAME(TEXT value) {
        // Null makes serializeBody skip LONG-NAME. A non-null value is written as a LONG-NAME
        // element whose attributes and content come from the TEXT object.
        _LONGNAME = ((TEXT) value);
    }

    /**
     * Gets the value of the SDGS property.
     */
    public SDGS getSDGS() {
        return _SDGS;
    }

    /**
     * Sets the value of the SDGS property.
     */
    public void setSDGS(SDGS value) {
        // Null makes serializeBody skip SDGS, the last child it writes.
        _SDGS = ((SDGS) value);
    }

    /**
     * Gets the value of the DATABLOCKREFS property.
     */
    public DATABLOCKREFS getDATABLOCKREFS() {
        return _DATABLOCKREFS;
    }

    /**
     * Sets the value of the DATABLOCKREFS property.
     */
    public void setDATABLOCKREFS(DATABLOCKREFS value) {
        // Keep this set before serializing. DATABLOCK-REFS is always written, and with null every
        // instanceof test there fails, sending each of the three phases to
        // Util.handleTypeMismatchError.
        _DATABLOCKREFS = ((DATABLOCKREFS) value);
    }

    /**
     * Gets the value of the DESC property.
     */
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Sets the value of the DESC property.
     */
    public void setDESC(DESCRIPTION value) {
        // Null makes serializeBody skip DESC, which otherwise sits between LONG-NAME and
        // EXPECTED-IDENTS.
        _DESC = ((DESCRIPTION) value);
    }

    /**
     * Create a new unmarshaller instance for this class type.
    **/
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        // Each call makes a fresh handler tied to this instance, so parsed values land in this
        // object's fields. Two handlers created for the same object would write the same fields.
        return new SESSIONImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in one order: SHORT-NAME, LONG-NAME, DESC, EXPECTED-IDENTS, CHECKSUMS,
     * SECURITYS, DATABLOCK-REFS, SDGS. This matches the order the Unmarshaller accepts on input.
     * Each complex child goes through three calls on the same open element: childAsURIs before
     * endNamespaceDecls, childAsAttributes before endAttributes, and childAsBody before
     * endElement. That way its namespace declarations, attributes and content each land in the
     * right phase.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no namespace declarations or attributes, so both phases are closed
        // right after the start tag, before its text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A failure converting the value is passed to Util.handlePrintConversionException,
            // with this object and the serializer, instead of leaving this block directly.
            // endElement follows whenever that handler returns.
            context.text(((String) _SHORTNAME), "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional. Nothing is written, not even an empty element, when the field is
        // null.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof TEXT) {
                // With _LONGNAME non-null and declared as TEXT, this branch is taken, so the TEXT
                // object adds its namespace declarations to the LONG-NAME element here.
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                // The TEXT object's attributes are written onto LONG-NAME itself, so the wrapper
                // element and the object share one element rather than nesting.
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
            if (_LONGNAME instanceof TEXT) {
                // The TEXT object's content becomes the content of LONG-NAME before the element is
                // closed.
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
        // DESC follows the same optional three-phase pattern as LONG-NAME, using the DESCRIPTION
        // child.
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
        // EXPECTED-IDENTS is written only when set. On input, the Unmarshaller expects its content
        // to open with an EXPECTED-IDENT element.
        if (_EXPECTEDIDENTS!= null) {
            context.startElement("", "EXPECTED-IDENTS");
            if (_EXPECTEDIDENTS instanceof EXPECTEDIDENTS) {
                context.childAsURIs(((JAXBObject) _EXPECTEDIDENTS), "EXPECTEDIDENTS");
            } else {
                if (_EXPECTEDIDENTS instanceof EXPECTEDIDENTS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _EXPECTEDIDENTS), "EXPECTEDIDENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "EXPECTEDIDENTS", _EXPECTEDIDENTS);
                }
            }
            context.endNamespaceDecls();
            if (_EXPECTEDIDENTS instanceof EXPECTEDIDENTS) {
                context.childAsAttributes(((JAXBObject) _EXPECTEDIDENTS), "EXPECTEDIDENTS");
            } else {
                if (_EXPECTEDIDENTS instanceof EXPECTEDIDENTS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "EXPECTED-IDENTS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _EXPECTEDIDENTS), "EXPECTEDIDENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "EXPECTEDIDENTS", _EXPECTEDIDENTS);
                }
            }
            context.endAttributes();
            if (_EXPECTEDIDENTS instanceof EXPECTEDIDENTS) {
                context.childAsBody(((JAXBObject) _EXPECTEDIDENTS), "EXPECTEDIDENTS");
            } else {
                if (_EXPECTEDIDENTS instanceof EXPECTEDIDENTS) {
                    context.childAsBody(((JAXBObject) _EXPECTEDIDENTS), "EXPECTEDIDENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "EXPECTEDIDENTS", _EXPECTEDIDENTS);
                }
            }
            context.endElement();
        }
        // CHECKSUMS is written only when set. The parser expects its content to begin with a
        // CHECKSUM element.
        if (_CHECKSUMS!= null) {
            context.startElement("", "CHECKSUMS");
            if (_CHECKSUMS instanceof CHECKSUMS) {
                context.childAsURIs(((JAXBObject) _CHECKSUMS), "CHECKSUMS");
            } else {
                if (_CHECKSUMS instanceof CHECKSUMS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _CHECKSUMS), "CHECKSUMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "CHECKSUMS", _CHECKSUMS);
                }
            }
            context.endNamespaceDecls();
            if (_CHECKSUMS instanceof CHECKSUMS) {
                context.childAsAttributes(((JAXBObject) _CHECKSUMS), "CHECKSUMS");
            } else {
                if (_CHECKSUMS instanceof CHECKSUMS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "CHECKSUMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _CHECKSUMS), "CHECKSUMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "CHECKSUMS", _CHECKSUMS);
                }
            }
            context.endAttributes();
            if (_CHECKSUMS instanceof CHECKSUMS) {
                context.childAsBody(((JAXBObject) _CHECKSUMS), "CHECKSUMS");
            } else {
                if (_CHECKSUMS instanceof CHECKSUMS) {
                    context.childAsBody(((JAXBObject) _CHECKSUMS), "CHECKSUMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "CHECKSUMS", _CHECKSUMS);
                }
            }
            context.endElement();
        }
        // SECURITYS is written only when set. The parser expects its content to begin with a
        // SECURITY element.
        if (_SECURITYS!= null) {
            context.startElement("", "SECURITYS");
            if (_SECURITYS instanceof SECURITYS) {
                context.childAsURIs(((JAXBObject) _SECURITYS), "SECURITYS");
            } else {
                if (_SECURITYS instanceof SECURITYS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SECURITYS), "SECURITYS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITYS", _SECURITYS);
                }
            }
            context.endNamespaceDecls();
            if (_SECURITYS instanceof SECURITYS) {
                context.childAsAttributes(((JAXBObject) _SECURITYS), "SECURITYS");
            } else {
                if (_SECURITYS instanceof SECURITYS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "SECURITYS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SECURITYS), "SECURITYS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITYS", _SECURITYS);
                }
            }
            context.endAttributes();
            if (_SECURITYS instanceof SECURITYS) {
                context.childAsBody(((JAXBObject) _SECURITYS), "SECURITYS");
            } else {
                if (_SECURITYS instanceof SECURITYS) {
                    context.childAsBody(((JAXBObject) _SECURITYS), "SECURITYS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITYS", _SECURITYS);
                }
            }
            context.endElement();
        }
        // DATABLOCK-REFS has no null guard, so it is always written. Its content must begin with a
        // DATABLOCK-REF element for the parser to read it back.
        context.startElement("", "DATABLOCK-REFS");
        if (_DATABLOCKREFS instanceof DATABLOCKREFS) {
            context.childAsURIs(((JAXBObject) _DATABLOCKREFS), "DATABLOCKREFS");
        } else {
            if (_DATABLOCKREFS instanceof DATABLOCKREFS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _DATABLOCKREFS), "DATABLOCKREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "DATABLOCKREFS", _DATABLOCKREFS);
            }
        }
        context.endNamespaceDecls();
        if (_DATABLOCKREFS instanceof DATABLOCKREFS) {
            context.childAsAttributes(((JAXBObject) _DATABLOCKREFS), "DATABLOCKREFS");
        } else {
            if (_DATABLOCKREFS instanceof DATABLOCKREFS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DATABLOCK-REFS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _DATABLOCKREFS), "DATABLOCKREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "DATABLOCKREFS", _DATABLOCKREFS);
            }
        }
        context.endAttributes();
        if (_DATABLOCKREFS instanceof DATABLOCKREFS) {
            context.childAsBody(((JAXBObject) _DATABLOCKREFS), "DATABLOCKREFS");
        } else {
            if (_DATABLOCKREFS instanceof DATABLOCKREFS) {
                context.childAsBody(((JAXBObject) _DATABLOCKREFS), "DATABLOCKREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "DATABLOCKREFS", _DATABLOCKREFS);
            }
        }
        context.endElement();
        // SDGS comes last and is written only when set, through the same three calls as the other
        // complex children.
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
     * Writes the ID attribute unconditionally and the OID attribute only when it is non-null.
     * These attributes belong to the element the caller has open, which is why no start or end
     * element calls appear here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The ID goes through context.onID together with this object, and the string it
            // returns, not the raw field, is what gets written. Conversion failures go to
            // Util.handlePrintConversionException.
            context.text(context.onID(this, ((String) _ID)), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // OID is optional, so a null field produces no attribute at all rather than an empty one.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(((String) _OID), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Contributes no namespace declarations of its own. Every element and attribute this class
     * writes is given an empty namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the same identifier as getID, for the runtime's IdentifiableObject interface.
     */
    public java.lang.String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports SESSION as the interface this object stands for.
     */
    public Class getPrimaryInterface() {
        return SESSION.class;
    }

    /** Grammar fragment. This may be null initially. */
    private static Grammar schemaFragment;

    /**
     * Builds a validator over this class's grammar, deserializing the grammar on first use only.
     */
    public DocumentDeclaration createRawValidator() {
        // Only the first call deserializes. The result stays in the static field, so every
        // instance and every later call shares one grammar.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((
                ""));
        }
        // A new REDocumentDeclaration is made per call, so each caller gets its own verifier
        // object over the shared grammar.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader for one SESSION element. The int state, inherited from
     * AbstractUnmarshallingEventHandlerImpl, records how far the parse has got: 0 to 5 cover the
     * ID and OID attributes, 6 to 8 SHORT-NAME, 9 to 11 LONG-NAME, 12 to 17 DESC, 18 to 23
     * EXPECTED-IDENTS, 24 to 29 CHECKSUMS, 30 to 32 SECURITYS, 33 to 35 DATABLOCK-REFS, 36 to 41
     * SDGS, and 42 the end. States 43 to 51 are xsi:type detours. As an inner class, it writes
     * straight into the enclosing SESSIONImpl's fields.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            // Passes the context and a fixed string to the base class. No state is set here.
            super(context, "----------------------------------------------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            // Lets a caller resume parsing at a given state rather than at the base class's
            // default.
            state = startState;
        }

        public Object owner() {
            // Reports the enclosing SESSIONImpl as the object this handler fills.
            return SESSIONImpl.this;
        }

        /**
         * Every event method has the same shape: a loop around a switch on state. A case that
         * matches the event updates state and returns. A case for an absent optional element moves
         * state to the next slot and uses continue to try the same event again. A case that breaks
         * hands the event to the base class. Names are compared with ==, which works only when the
         * names passed in are interned strings, as the literals are.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        {
                            // In state 0 the ID attribute may still be pending among the stored
                            // attributes. If so, it is read and stored through eatText2, and state
                            // 3 then checks for OID.
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                final String $value = context.eatAttribute(idx);
                                eatText2($value);
                                state = 3;
                                continue ;
                            }
                            break;
                        }
                    case  3:
                        {
                            // OID is optional. Whether or not the attribute is present, the
                            // machine moves on to state 6 and retries the same start tag.
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                final String $value = context.eatAttribute(idx);
                                eatText1($value);
                                state = 6;
                                continue ;
                            }
                            state = 6;
                            continue ;
                        }
                    case  6:
                        // SHORT-NAME is required. Any other start tag in state 6 breaks to the
                        // base class.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  9:
                        // Example: a session holding only SHORT-NAME and DATABLOCK-REFS reaches
                        // here with the DATABLOCK-REFS tag. The test fails, so the loop runs 9,
                        // 12, 18, 24, 30 and then 33, where the tag finally matches and state
                        // becomes 34.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        // With LONG-NAME absent, the tag is not consumed; the DESC slot gets the
                        // same tag next.
                        state = 12;
                        continue ;
                    case  10:
                        {
                            // Inside LONG-NAME, an attribute still waiting in the context is
                            // consumed first. The start tag is then re-sent to
                            // context.getCurrentHandler(), which may no longer be this handler
                            // once the attribute has been processed.
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            // A pending xsi:type attribute is handled the same way: it is
                            // consumed, then the tag is replayed to the current handler.
                            idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  12:
                        // DESC is optional. If the tag is anything else, state skips ahead to 18
                        // and the same tag is tried against EXPECTED-IDENTS.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue ;
                    case  13:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            if (("" == ___local)&&("" == ___uri)) {
                                // Spawns a DESCRIPTIONImpl child to receive this start tag. When
                                // that child finishes, control returns here in state 17, which
                                // waits for the DESC end tag.
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            // With no pending attributes and any other tag, a DESCRIPTIONImpl
                            // child is still spawned, so whatever appears inside DESC is read by
                            // that child.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                    case  16:
                        {
                            // State 16 is reached after an xsi:type attribute on DESC has been
                            // read. It spawns the DESCRIPTIONImpl child the same way as state 13,
                            // minus the xsi:type check.
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                    case  18:
                        // EXPECTED-IDENTS is optional. A non-matching tag moves on to CHECKSUMS in
                        // state 24.
                        if (("EXPECTED-IDENTS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 24;
                        continue ;
                    case  19:
                        {
                            if (("EXPECTED-IDENT" == ___local)&&("" == ___uri)) {
                                // The first EXPECTED-IDENT starts an EXPECTEDIDENTSImpl child that
                                // takes over. It returns control in state 23, which awaits the
                                // EXPECTED-IDENTS end tag.
                                _EXPECTEDIDENTS = ((EXPECTEDIDENTSImpl) spawnChildFromEnterElement((EXPECTEDIDENTSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            // An xsi:type attribute on EXPECTED-IDENTS is consumed first and the
                            // tag is then replayed. After that detour, state 22 accepts only
                            // EXPECTED-IDENT.
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  22:
                        if (("EXPECTED-IDENT" == ___local)&&("" == ___uri)) {
                            _EXPECTEDIDENTS = ((EXPECTEDIDENTSImpl) spawnChildFromEnterElement((EXPECTEDIDENTSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  24:
                        // CHECKSUMS is optional. If it is absent, the same tag is tried against
                        // SECURITYS in state 30.
                        if (("CHECKSUMS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        state = 30;
                        continue ;
                    case  25:
                        {
                            if (("CHECKSUM" == ___local)&&("" == ___uri)) {
                                // A CHECKSUMSImpl child takes over from the first CHECKSUM element
                                // and hands control back in state 29.
                                _CHECKSUMS = ((CHECKSUMSImpl) spawnChildFromEnterElement((CHECKSUMSImpl.class), 29, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  28:
                        if (("CHECKSUM" == ___local)&&("" == ___uri)) {
                            _CHECKSUMS = ((CHECKSUMSImpl) spawnChildFromEnterElement((CHECKSUMSImpl.class), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  30:
                        // SECURITYS is optional. If it is absent, the tag falls through to the
                        // DATABLOCK-REFS check in state 33.
                        if (("SECURITYS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        state = 33;
                        continue ;
                    case  31:
                        {
                            if (("SECURITY" == ___local)&&("" == ___uri)) {
                                // The SECURITYSImpl child returns in state 32, the state that
                                // waits for the SECURITYS end tag.
                                _SECURITYS = ((SECURITYSImpl) spawnChildFromEnterElement((SECURITYSImpl.class), 32, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  33:
                        // DATABLOCK-REFS is required. Unlike the optional slots, there is no move
                        // to a later state, so any other tag reaches the base class.
                        if (("DATABLOCK-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        break;
                    case  34:
                        {
                            if (("DATABLOCK-REF" == ___local)&&("" == ___uri)) {
                                // Starts the DATABLOCKREFSImpl child at the first DATABLOCK-REF.
                                // Control returns in state 35.
                                _DATABLOCKREFS = ((DATABLOCKREFSImpl) spawnChildFromEnterElement((DATABLOCKREFSImpl.class), 35, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  36:
                        // The SDGS slot is optional, so a non-matching start tag moves to state
                        // 42.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 37;
                            return ;
                        }
                        state = 42;
                        continue ;
                    case  37:
                        {
                            if (("" == ___local)&&("" == ___uri)) {
                                // Spawns the SDGSImpl child, which returns control in state 41.
                                _SDGS = ((SDGSImpl) spawnChildFromEnterElement((SDGSImpl.class), 41, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  40:
                        if (("" == ___local)&&("" == ___uri)) {
                            _SDGS = ((SDGSImpl) spawnChildFromEnterElement((SDGSImpl.class), 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  42:
                        // State 42 means this element's content is complete. Any further start tag
                        // belongs to the parent, so it is handed back there.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // States 45 and 48 come after an xsi:type attribute on DATABLOCK-REFS or
                    // SECURITYS has been read. Each accepts only the first entry element of its
                    // list.
                    case  45:
                        if (("DATABLOCK-REF" == ___local)&&("" == ___uri)) {
                            _DATABLOCKREFS = ((DATABLOCKREFSImpl) spawnChildFromEnterElement((DATABLOCKREFSImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  48:
                        if (("SECURITY" == ___local)&&("" == ___uri)) {
                            _SECURITYS = ((SECURITYSImpl) spawnChildFromEnterElement((SECURITYSImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 51, reached after xsi:type on LONG-NAME, only replays pending
                    // attributes here. A start tag with none pending goes to the base class.
                    case  51:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    default:
                        break;
                }
                // Reached by every break: the base class receives the start tag that this state
                // could not place.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the OID attribute text exactly as given. A failure goes to
         * handleParseConversionException.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                SESSIONImpl.this._OID = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                // Collapsing trims the ends and shrinks inner whitespace runs to one space.
                // Example: ' S1 ' becomes 'S1', and 'a  b' becomes 'a b'. The value is then
                // registered in the context's ID table, and the string addToIdTable returns is
                // what gets stored.
                SESSIONImpl.this._ID = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement for end tags. It closes each wrapper element with popAttributes,
         * matching the pushAttributes done at that element's start tag, and skips optional slots
         * the same way.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                final String $value = context.eatAttribute(idx);
                                eatText2($value);
                                state = 3;
                                continue ;
                            }
                            break;
                        }
                    case  3:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                final String $value = context.eatAttribute(idx);
                                eatText1($value);
                                state = 6;
                                continue ;
                            }
                            state = 6;
                            continue ;
                        }
                    case  8:
                        // SHORT-NAME's end tag is accepted only in state 8, after its text was
                        // stored. The pushed attributes are popped and LONG-NAME becomes possible.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9:
                        // An end tag here means no children followed SHORT-NAME. The chain 12, 18,
                        // 24, 30 leads to state 33, which has no case for end tags, so the base
                        // class receives it because DATABLOCK-REFS is missing.
                        state = 12;
                        continue ;
                    case  10:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  11:
                        // Reached after the TEXTImpl child hands control back. Popping here undoes
                        // the pushAttributes from the LONG-NAME start tag.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12:
                        state = 18;
                        continue ;
                    case  13:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            // An end tag with no attributes pending still spawns a
                            // DESCRIPTIONImpl. An empty DESC element therefore yields a
                            // description object instead of leaving _DESC null.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  16:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  17:
                        // Closes DESC and moves on to EXPECTED-IDENTS.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18:
                        state = 24;
                        continue ;
                    case  19:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  23:
                        // Closes EXPECTED-IDENTS after the EXPECTEDIDENTSImpl child returns
                        // control in state 23.
                        if (("EXPECTED-IDENTS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24:
                        state = 30;
                        continue ;
                    case  25:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  29:
                        // Closes CHECKSUMS; the child handed control back in state 29.
                        if (("CHECKSUMS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  30:
                        state = 33;
                        continue ;
                    case  31:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  32:
                        // Closes SECURITYS; the child handed control back in state 32.
                        if (("SECURITYS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  34:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  35:
                        // Closes DATABLOCK-REFS and opens the optional SDGS slot in state 36.
                        if (("DATABLOCK-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  36:
                        // An end tag in state 36 is the SESSION element's own end tag, since SDGS
                        // was absent. The step to 42 passes it to the parent.
                        state = 42;
                        continue ;
                    case  37:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  41:
                        if (("" == ___local)&&("" == ___uri)) {
                            // Closes SDGS; nothing else may follow.
                            context.popAttributes();
                            state = 42;
                            return ;
                        }
                        break;
                    case  42:
                        // The SESSION end tag is given back to the parent handler, which ends this
                        // handler's work.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  51:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    default:
                        break;
                }
                // Any end tag not matched above goes to the base class.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Called when an attribute begins. It moves the state so that handleText knows which field
         * the coming value belongs to.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        if (("" == ___local)&&("" == ___uri)) {
                            // The identifier attribute begins. State 1 makes handleText route its
                            // value to eatText2.
                            state = 1;
                            return ;
                        }
                        break;
                    case  3:
                        if (("" == ___local)&&("" == ___uri)) {
                            // The OID attribute begins. State 4 makes handleText route its value
                            // to eatText1. Any other attribute skips the OID slot.
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue ;
                    case  9:
                        state = 12;
                        continue ;
                    case  10:
                        if (("" == ___local)&&("" == ___uri)) {
                            // An attribute of the LONG-NAME element is passed to a newly spawned
                            // TEXTImpl child, which returns control in state 11.
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // xsi:type on LONG-NAME enters the detour through 49, 50 and 51. Its
                            // value is read but not kept.
                            state = 49;
                            return ;
                        }
                        break;
                    case  12:
                        state = 18;
                        continue ;
                    case  13:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // xsi:type on DESC enters states 14, 15 and 16 before the
                            // DESCRIPTIONImpl child is spawned.
                            state = 14;
                            return ;
                        }
                        // Any other attribute on DESC is given to a new DESCRIPTIONImpl child.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  16:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  18:
                        state = 24;
                        continue ;
                    case  19:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // xsi:type on EXPECTED-IDENTS passes through states 20, 21 and 22
                            // before the first EXPECTED-IDENT.
                            state = 20;
                            return ;
                        }
                        break;
                    case  24:
                        state = 30;
                        continue ;
                    case  25:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // xsi:type on CHECKSUMS takes the detour through 26, 27 and 28.
                            state = 26;
                            return ;
                        }
                        break;
                    case  30:
                        state = 33;
                        continue ;
                    case  31:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // xsi:type on SECURITYS takes the detour through 46, 47 and 48.
                            state = 46;
                            return ;
                        }
                        break;
                    case  34:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // xsi:type on DATABLOCK-REFS takes the detour through 43, 44 and 45.
                            state = 43;
                            return ;
                        }
                        break;
                    case  36:
                        state = 42;
                        continue ;
                    case  37:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // xsi:type on SDGS takes the detour through 38, 39 and 40.
                            state = 38;
                            return ;
                        }
                        break;
                    case  42:
                        // Attributes that arrive after the content is complete belong to the
                        // parent.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  51:
                        if (("" == ___local)&&("" == ___uri)) {
                            // After xsi:type on LONG-NAME, a further attribute is what spawns the
                            // TEXTImpl child.
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Ends an attribute and moves from its value state to the slot that follows it.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                final String $value = context.eatAttribute(idx);
                                eatText2($value);
                                state = 3;
                                continue ;
                            }
                            break;
                        }
                    case  2:
                        if (("" == ___local)&&("" == ___uri)) {
                            // End of the ID attribute, whose value state 1 already stored. State 3
                            // now looks for OID.
                            state = 3;
                            return ;
                        }
                        break;
                    case  3:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                final String $value = context.eatAttribute(idx);
                                eatText1($value);
                                state = 6;
                                continue ;
                            }
                            state = 6;
                            continue ;
                        }
                    case  5:
                        if (("" == ___local)&&("" == ___uri)) {
                            // End of the OID attribute. State 6 waits for SHORT-NAME.
                            state = 6;
                            return ;
                        }
                        break;
                    case  9:
                        state = 12;
                        continue ;
                    case  10:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  12:
                        state = 18;
                        continue ;
                    case  13:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            // As in leaveElement, an event reaching state 13 with nothing pending
                            // creates a DESCRIPTIONImpl child. That child receives the event and
                            // returns in state 17.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  15:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // End of xsi:type on DESC. State 16 then spawns the DESCRIPTIONImpl
                            // child.
                            state = 16;
                            return ;
                        }
                        break;
                    case  16:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  18:
                        state = 24;
                        continue ;
                    case  19:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  21:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // End of xsi:type on EXPECTED-IDENTS. State 22 now accepts only an
                            // EXPECTED-IDENT start tag.
                            state = 22;
                            return ;
                        }
                        break;
                    case  24:
                        state = 30;
                        continue ;
                    case  25:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  27:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // End of xsi:type on CHECKSUMS. State 28 accepts only a CHECKSUM start
                            // tag.
                            state = 28;
                            return ;
                        }
                        break;
                    case  30:
                        state = 33;
                        continue ;
                    case  31:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  34:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  36:
                        state = 42;
                        continue ;
                    case  37:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  39:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // End of xsi:type on SDGS. State 40 then spawns the SDGSImpl child on
                            // the next start tag it accepts.
                            state = 40;
                            return ;
                        }
                        break;
                    case  42:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  44:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // End of xsi:type on DATABLOCK-REFS. State 45 accepts only a
                            // DATABLOCK-REF.
                            state = 45;
                            return ;
                        }
                        break;
                    case  47:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // End of xsi:type on SECURITYS. State 48 accepts only a SECURITY.
                            state = 48;
                            return ;
                        }
                        break;
                    case  50:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // End of xsi:type on LONG-NAME. State 51 then hands the next attribute
                            // or text to a TEXTImpl child.
                            state = 51;
                            return ;
                        }
                        break;
                    case  51:
                        {
                            int idx = context.getAttribute("", "");
                            if (idx>= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    default:
                        break;
                }
                // Any attribute end not matched above goes to the base class.
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Routes character data to the field chosen by the current state. States with no case drop
         * the text. A RuntimeException from any step goes to handleUnexpectedTextException along
         * with the text that caused it.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0:
                            {
                                int idx = context.getAttribute("", "");
                                if (idx>= 0) {
                                    final String $value = context.eatAttribute(idx);
                                    eatText2($value);
                                    state = 3;
                                    continue ;
                                }
                                // Text arriving in state 0 with no ID attribute pending is
                                // ignored.
                                return ;
                            }
                        case  1:
                            // State 1 is inside the ID attribute, so this text is its value. State
                            // 2 then waits for the attribute's end.
                            eatText2(value);
                            state = 2;
                            return ;
                        case  3:
                            {
                                int idx = context.getAttribute("", "");
                                if (idx>= 0) {
                                    final String $value = context.eatAttribute(idx);
                                    eatText1($value);
                                    state = 6;
                                    continue ;
                                }
                                state = 6;
                                continue ;
                            }
                        case  4:
                            // State 4 is inside the OID attribute; state 5 waits for its end.
                            eatText1(value);
                            state = 5;
                            return ;
                        case  7:
                            // State 7 is inside SHORT-NAME, so its text becomes _SHORTNAME and
                            // state 8 waits for the end tag. If the text arrives in more than one
                            // call, only this first piece is stored, because state 8 has no text
                            // case.
                            eatText3(value);
                            state = 8;
                            return ;
                        case  9:
                            state = 12;
                            continue ;
                        case  10:
                            {
                                // A pending attribute inside LONG-NAME is consumed first. The text
                                // is then replayed to the current handler, which may now be the
                                // TEXTImpl child.
                                int idx = context.getAttribute("", "");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text directly inside LONG-NAME with no attribute pending starts
                                // the TEXTImpl child, which receives this text and returns in
                                // state 11.
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                                return ;
                            }
                        case  12:
                            state = 18;
                            continue ;
                        case  13:
                            {
                                int idx = context.getAttribute("", "");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text in DESC likewise starts a DESCRIPTIONImpl child, which
                                // returns control in state 17.
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                                return ;
                            }
                        case  14:
                            // This case and the cases for states 20, 26, 38, 43, 46 and 49 receive
                            // the text of an xsi:type attribute. The value is not stored; only the
                            // state advances, to await the attribute's end.
                            state = 15;
                            return ;
                        case  16:
                            {
                                int idx = context.getAttribute("", "");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                                return ;
                            }
                        case  18:
                            state = 24;
                            continue ;
                        case  19:
                            {
                                int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text inside EXPECTED-IDENTS before its first child element, such
                                // as indentation, is dropped. The same holds for the other list
                                // wrappers in states 25, 31, 34 and 37.
                                return ;
                            }
                        case  20:
                            state = 21;
                            return ;
                        case  24:
                            state = 30;
                            continue ;
                        case  25:
                            {
                                int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            }
                        case  26:
                            state = 27;
                            return ;
                        case  30:
                            state = 33;
                            continue ;
                        case  31:
                            {
                                int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            }
                        case  34:
                            {
                                int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            }
                        case  36:
                            state = 42;
                            continue ;
                        case  37:
                            {
                                int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            }
                        case  38:
                            state = 39;
                            return ;
                        case  42:
                            // Text after the content is complete belongs to the parent.
                            revertToParentFromText(value);
                            return ;
                        case  43:
                            state = 44;
                            return ;
                        case  46:
                            state = 47;
                            return ;
                        case  49:
                            state = 50;
                            return ;
                        case  51:
                            {
                                int idx = context.getAttribute("", "");
                                if (idx>= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // After xsi:type on LONG-NAME, text starts the TEXTImpl child in
                                // the same way as state 10.
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                                return ;
                            }
                        default:
                            // Any other state drops the text without calling the base class.
                            return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText3(String value)
            throws SAXException
        {
            try {
                // Stores the SHORT-NAME text as received, without trimming. A failure goes to
                // handleParseConversionException.
                SESSIONImpl.this._SHORTNAME = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
