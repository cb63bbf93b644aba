/*
 * Holds one session record and converts it to and from XML through the JAXB runtime classes it
 * imports. The record has a short name, an optional long name, description, expected idents,
 * checksums and securitys, a data block refs child, an optional SDGS child, and two attributes,
 * the first of which is an ID. Writing runs through serializeAttributes and then serializeBody,
 * which emits the child elements in a fixed order. Reading runs through the inner Unmarshaller, a
 * numbered state machine that takes element, attribute and text events, stores simple values
 * straight into the outer object's fields and hands nested content to child handlers of the
 * matching Impl classes. Writer and reader rely on the same element order and the same
 * optional/required split, so a change to one side has to be mirrored in the other.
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
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements SESSION together with the runtime hooks for marshalling (XMLSerializable),
 * unmarshalling (UnmarshallableObject), ID lookup (IdentifiableObject) and validation
 * (ValidatableObject). The setters store references without copying or checking them, so
 * serializeBody writes whatever the last setter call or the Unmarshaller left in each field.
 */
public class SESSIONImpl implements SESSION, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Filled by the Unmarshaller when an EXPECTED-IDENTS element is read. A null value means the
     * element is left out when serializing.
     */
    protected EXPECTEDIDENTS _EXPECTEDIDENTS;
    /**
     * Text of the SHORT-NAME element. serializeBody writes that element even when this field is
     * null and passes the null on to context.text.
     */
    protected String _SHORTNAME;
    /**
     * Filled from a SECURITYS wrapper. The wrapper is optional in both directions.
     */
    protected SECURITYS _SECURITYS;
    /**
     * Filled from a CHECKSUMS wrapper. The wrapper is optional in both directions.
     */
    protected CHECKSUMS _CHECKSUMS;
    /**
     * Set during unmarshalling from the first attribute, after whitespace collapsing and
     * registration in the context's ID table. serializeAttributes always writes it, going through
     * context.onID.
     */
    protected String _ID;
    /**
     * Set from the optional second attribute exactly as read. It is written back only when
     * non-null.
     */
    protected String _OID;
    /**
     * Filled by a TEXTImpl child started inside LONG-NAME.
     */
    protected TEXT _LONGNAME;
    /**
     * Last child in document order. Null means it is omitted.
     */
    protected SDGS _SDGS;
    /**
     * serializeBody writes this field unconditionally. When it is null, every instanceof test
     * fails, so each serializer pass ends in Util.handleTypeMismatchError instead of writing
     * content.
     */
    protected DATABLOCKREFS _DATABLOCKREFS;
    /**
     * Filled by a DESCRIPTIONImpl child. An empty DESC element still produces a child object
     * rather than leaving this field null.
     */
    protected DESCRIPTION _DESC;
    /**
     * Public constant referring to the JAXBVersion class of this package.
     */
    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Validation grammar shared by all instances. createRawValidator loads it on the first call
     * that finds it null and reuses it after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return SESSION.class;
    }

    public EXPECTEDIDENTS getEXPECTEDIDENTS() {
        return _EXPECTEDIDENTS;
    }

    public void setEXPECTEDIDENTS(EXPECTEDIDENTS value) {
        _EXPECTEDIDENTS = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Any value, including null, is accepted. A null still produces a SHORT-NAME element when
     * serializing.
     */
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public SECURITYS getSECURITYS() {
        return _SECURITYS;
    }

    public void setSECURITYS(SECURITYS value) {
        _SECURITYS = value;
    }

    public CHECKSUMS getCHECKSUMS() {
        return _CHECKSUMS;
    }

    public void setCHECKSUMS(CHECKSUMS value) {
        _CHECKSUMS = value;
    }

    public String getID() {
        return _ID;
    }

    /**
     * Whatever is stored here is what serializeAttributes hands to context.onID and what
     * ____jaxb____getId returns.
     */
    public void setID(String value) {
        _ID = value;
    }

    public String getOID() {
        return _OID;
    }

    /**
     * Setting null removes the second attribute from serialized output.
     */
    public void setOID(String value) {
        _OID = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public SDGS getSDGS() {
        return _SDGS;
    }

    public void setSDGS(SDGS value) {
        _SDGS = value;
    }

    public DATABLOCKREFS getDATABLOCKREFS() {
        return _DATABLOCKREFS;
    }

    /**
     * Because the element is written without a null guard, this should be set before serializing.
     */
    public void setDATABLOCKREFS(DATABLOCKREFS value) {
        _DATABLOCKREFS = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Returns a new state machine that writes directly into this instance's fields. Running two
     * parses against one instance leaves the later values in place.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SESSIONImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in schema order. Each present child follows the sequence the serializer
     * expects: start the element, declare namespaces (childAsURIs), endNamespaceDecls, write
     * attributes (childAsAttributes), endAttributes, write the body (childAsBody), endElement. Any
     * new child needs the same sequence, because attributes and namespace declarations must be
     * complete before body content starts.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME has no null guard, so it is always produced. It carries no namespace
        // declarations or attributes of its own.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure converting the value to text is not thrown from here. It is passed to
        // Util.handlePrintConversionException with this object as the source.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Optional element. When _LONGNAME is null nothing is written, and the reader accepts that
        // because its state 9 can move straight to state 15.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // Each of the three passes repeats the type test. A value that passes is cast to
            // JAXBObject and given the matching pass; anything else is reported to
            // Util.handleTypeMismatchError under the property name.
            if (((_LONGNAME) instanceof TEXT)) {
                context.childAsURIs(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if (((_LONGNAME) instanceof com.torvatec.esys.domain.base.odx.TEXT)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Every namespace declaration for this element must be made before this call, which is
            // why the child's URI pass runs first.
            context.endNamespaceDecls();
            if (((_LONGNAME) instanceof TEXT)) {
                context.childAsAttributes(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if (((_LONGNAME) instanceof com.torvatec.esys.domain.base.odx.TEXT)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closes the attribute section, so the child's attributes must already be written.
            // Anything emitted afterwards becomes element content.
            context.endAttributes();
            // The body pass writes the child's content between the start tag and end tag.
            if (((_LONGNAME) instanceof TEXT)) {
                context.childAsBody(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if (((_LONGNAME) instanceof com.torvatec.esys.domain.base.odx.TEXT)) {
                    context.childAsBody(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // Optional DESC uses the same three-pass pattern and is skipped entirely when null. This
        // matches the reader, whose state 15 moves on to 21 when DESC is absent.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (((_DESC) instanceof DESCRIPTION)) {
                context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
            } else {
                if (((_DESC) instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (((_DESC) instanceof DESCRIPTION)) {
                context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
            } else {
                if (((_DESC) instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (((_DESC) instanceof DESCRIPTION)) {
                context.childAsBody(((JAXBObject)(_DESC)), "DESC");
            } else {
                if (((_DESC) instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)) {
                    context.childAsBody(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // Optional EXPECTED-IDENTS. When it is absent, the reader's state 21 moves on to 24.
        if (_EXPECTEDIDENTS!= null) {
            context.startElement("", "EXPECTED-IDENTS");
            if (((_EXPECTEDIDENTS) instanceof EXPECTEDIDENTS)) {
                context.childAsURIs(((JAXBObject)(_EXPECTEDIDENTS)), "EXPECTEDIDENTS");
            } else {
                if (((_EXPECTEDIDENTS) instanceof com.torvatec.esys.domain.base.odx.EXPECTEDIDENTS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_EXPECTEDIDENTS)), "EXPECTEDIDENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "EXPECTEDIDENTS", _EXPECTEDIDENTS);
                }
            }
            context.endNamespaceDecls();
            if (((_EXPECTEDIDENTS) instanceof EXPECTEDIDENTS)) {
                context.childAsAttributes(((JAXBObject)(_EXPECTEDIDENTS)), "EXPECTEDIDENTS");
            } else {
                if (((_EXPECTEDIDENTS) instanceof com.torvatec.esys.domain.base.odx.EXPECTEDIDENTS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "EXPECTED-IDENTS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_EXPECTEDIDENTS)), "EXPECTEDIDENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "EXPECTEDIDENTS", _EXPECTEDIDENTS);
                }
            }
            context.endAttributes();
            if (((_EXPECTEDIDENTS) instanceof EXPECTEDIDENTS)) {
                context.childAsBody(((JAXBObject)(_EXPECTEDIDENTS)), "EXPECTEDIDENTS");
            } else {
                if (((_EXPECTEDIDENTS) instanceof com.torvatec.esys.domain.base.odx.EXPECTEDIDENTS)) {
                    context.childAsBody(((JAXBObject)(_EXPECTEDIDENTS)), "EXPECTEDIDENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "EXPECTEDIDENTS", _EXPECTEDIDENTS);
                }
            }
            context.endElement();
        }
        // Optional CHECKSUMS. When it is absent, the reader's state 24 moves on to 30.
        if (_CHECKSUMS!= null) {
            context.startElement("", "CHECKSUMS");
            if (((_CHECKSUMS) instanceof CHECKSUMS)) {
                context.childAsURIs(((JAXBObject)(_CHECKSUMS)), "CHECKSUMS");
            } else {
                if (((_CHECKSUMS) instanceof com.torvatec.esys.domain.base.odx.CHECKSUMS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_CHECKSUMS)), "CHECKSUMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "CHECKSUMS", _CHECKSUMS);
                }
            }
            context.endNamespaceDecls();
            if (((_CHECKSUMS) instanceof CHECKSUMS)) {
                context.childAsAttributes(((JAXBObject)(_CHECKSUMS)), "CHECKSUMS");
            } else {
                if (((_CHECKSUMS) instanceof com.torvatec.esys.domain.base.odx.CHECKSUMS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "CHECKSUMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_CHECKSUMS)), "CHECKSUMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "CHECKSUMS", _CHECKSUMS);
                }
            }
            context.endAttributes();
            if (((_CHECKSUMS) instanceof CHECKSUMS)) {
                context.childAsBody(((JAXBObject)(_CHECKSUMS)), "CHECKSUMS");
            } else {
                if (((_CHECKSUMS) instanceof com.torvatec.esys.domain.base.odx.CHECKSUMS)) {
                    context.childAsBody(((JAXBObject)(_CHECKSUMS)), "CHECKSUMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "CHECKSUMS", _CHECKSUMS);
                }
            }
            context.endElement();
        }
        // Optional SECURITYS. When it is absent, the reader's state 30 moves on to 36.
        if (_SECURITYS!= null) {
            context.startElement("", "SECURITYS");
            if (((_SECURITYS) instanceof SECURITYS)) {
                context.childAsURIs(((JAXBObject)(_SECURITYS)), "SECURITYS");
            } else {
                if (((_SECURITYS) instanceof com.torvatec.esys.domain.base.odx.SECURITYS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_SECURITYS)), "SECURITYS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITYS", _SECURITYS);
                }
            }
            context.endNamespaceDecls();
            if (((_SECURITYS) instanceof SECURITYS)) {
                context.childAsAttributes(((JAXBObject)(_SECURITYS)), "SECURITYS");
            } else {
                if (((_SECURITYS) instanceof com.torvatec.esys.domain.base.odx.SECURITYS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "SECURITYS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_SECURITYS)), "SECURITYS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITYS", _SECURITYS);
                }
            }
            context.endAttributes();
            if (((_SECURITYS) instanceof SECURITYS)) {
                context.childAsBody(((JAXBObject)(_SECURITYS)), "SECURITYS");
            } else {
                if (((_SECURITYS) instanceof com.torvatec.esys.domain.base.odx.SECURITYS)) {
                    context.childAsBody(((JAXBObject)(_SECURITYS)), "SECURITYS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITYS", _SECURITYS);
                }
            }
            context.endElement();
        }
        // DATABLOCK-REFS is written without a null check, matching the reader, where state 36 has
        // no skip transition and any other tag is passed to the superclass.
        context.startElement("", "DATABLOCK-REFS");
        // With a non-null DATABLOCKREFS value, this first pass lets the child add namespace
        // declarations before they are closed.
        if (((_DATABLOCKREFS) instanceof DATABLOCKREFS)) {
            context.childAsURIs(((JAXBObject)(_DATABLOCKREFS)), "DATABLOCKREFS");
        } else {
            if (((_DATABLOCKREFS) instanceof com.torvatec.esys.domain.base.odx.DATABLOCKREFS)) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject)(_DATABLOCKREFS)), "DATABLOCKREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "DATABLOCKREFS", _DATABLOCKREFS);
            }
        }
        context.endNamespaceDecls();
        if (((_DATABLOCKREFS) instanceof DATABLOCKREFS)) {
            context.childAsAttributes(((JAXBObject)(_DATABLOCKREFS)), "DATABLOCKREFS");
        } else {
            if (((_DATABLOCKREFS) instanceof com.torvatec.esys.domain.base.odx.DATABLOCKREFS)) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "DATABLOCK-REFS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject)(_DATABLOCKREFS)), "DATABLOCKREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "DATABLOCKREFS", _DATABLOCKREFS);
            }
        }
        context.endAttributes();
        if (((_DATABLOCKREFS) instanceof DATABLOCKREFS)) {
            context.childAsBody(((JAXBObject)(_DATABLOCKREFS)), "DATABLOCKREFS");
        } else {
            if (((_DATABLOCKREFS) instanceof com.torvatec.esys.domain.base.odx.DATABLOCKREFS)) {
                context.childAsBody(((JAXBObject)(_DATABLOCKREFS)), "DATABLOCKREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "DATABLOCKREFS", _DATABLOCKREFS);
            }
        }
        context.endElement();
        // Final optional child, the SDGS content. When it is absent, the reader's state 39 moves
        // on to 42.
        if (_SDGS!= null) {
            // This element name must stay equal to the one Unmarshaller states 39 and 40 compare
            // against, or written documents will not read back.
            context.startElement("", "");
            if (((_SDGS) instanceof SDGS)) {
                context.childAsURIs(((JAXBObject)(_SDGS)), "");
            } else {
                if (((_SDGS) instanceof com.torvatec.esys.domain.base.odx.SDGS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_SDGS)), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endNamespaceDecls();
            if (((_SDGS) instanceof SDGS)) {
                context.childAsAttributes(((JAXBObject)(_SDGS)), "");
            } else {
                if (((_SDGS) instanceof com.torvatec.esys.domain.base.odx.SDGS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_SDGS)), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endAttributes();
            if (((_SDGS) instanceof SDGS)) {
                context.childAsBody(((JAXBObject)(_SDGS)), "");
            } else {
                if (((_SDGS) instanceof com.torvatec.esys.domain.base.odx.SDGS)) {
                    context.childAsBody(((JAXBObject)(_SDGS)), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the SESSION start tag's attributes. The first is always written; the second only when
     * _OID is set. The names used here must match those the Unmarshaller looks up in states 0 and
     * 3.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The ID is passed through context.onID together with this object rather than printed
            // directly. Any exception from that call or from the text conversion goes to
            // Util.handlePrintConversionException.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null OID leaves the attribute out. This mirrors the reader, where state 3 continues to
        // state 6 when the attribute is missing.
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
     * Declares no namespaces of its own. Children declare theirs through childAsURIs inside
     * serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the same value serializeAttributes writes, so ID lookups and the marshalled
     * attribute agree.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports SESSION as the interface the runtime associates with this class.
     */
    public Class getPrimaryInterface() {
        return (SESSION.class);
    }

    /**
     * Builds a validator for this type. The grammar is deserialized on the first call that finds
     * schemaFragment null; each call then wraps the shared grammar in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills this SESSION from SAX events.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds the handler to the unmarshalling context. The string argument is handed to the
         * superclass as given.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------------------");
        }

        /**
         * Lets a caller start the machine in a chosen state. The assignment comes after the main
         * constructor, so it replaces whatever state that constructor set.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing SESSIONImpl, not a separate result.
         */
        public Object owner() {
            return SESSIONImpl.this;
        }

        /**
         * Reacts to a start tag according to the current state. Single-value parts (attributes,
         * SHORT-NAME text) are stored here directly, while each wrapper's content is delegated to
         * a child handler created with spawnChildFromEnterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // Inside this loop, continue NextState re-runs the switch after a state change that
            // reads no input, such as skipping an absent optional element. return means the event
            // was handled. break leaves the loop so super.enterElement receives a tag with no
            // transition from the current state.
            NextState : while (true) {
                switch (state) {
                    // States 0 and 3 read the SESSION tag's attributes from the context before any
                    // child element is accepted. The same two cases appear in leaveElement,
                    // leaveAttribute and handleText, so whichever event comes first triggers them.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            // eatAttribute removes the value from the context, and eatText1 stores
                            // it in _ID. State 3 then looks for the second attribute.
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue NextState;
                        }
                        // Without the first attribute the machine stays in state 0, and the tag
                        // goes to the superclass.
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue NextState;
                        }
                        // The second attribute is optional. Whether or not it is present, the
                        // machine reaches state 6 and tests the same start tag again there.
                        state = 6;
                        continue NextState;
                    case  6 :
                        // Names are compared with ==, so a match needs the incoming strings to be
                        // the very instances these literals denote. Literals are interned, so this
                        // holds when the names are interned too.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // Pushes SHORT-NAME's attributes so lookups inside the element see
                            // them. leaveElement pops them in state 8 when the matching end tag
                            // arrives.
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // LONG-NAME is optional. Any other tag moves to state 15 and is tried against
                    // DESC, and so on down the chain of optional elements.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 15;
                        continue NextState;
                    // Inside LONG-NAME, a nested start tag only goes on after a pending attribute
                    // is consumed. The attribute callbacks for state 10 start the TEXTImpl child,
                    // and the tag is then re-sent to whichever handler the context now holds as
                    // current.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // A pending xsi:type attribute is consumed the same way. enterAttribute
                        // moves to state 11 for it.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // A nested start tag with no pending attribute has no transition here.
                        // LONG-NAME content begins with an attribute or text instead.
                        break;
                    // State 13 is reached after an xsi:type attribute has been read. Only the
                    // remaining attribute can still route a start tag to the child.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Optional DESC. Any other tag continues the chain at state 21.
                    case  15 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 21;
                        continue NextState;
                    // Unlike LONG-NAME, DESC lets a nested start tag start its DESCRIPTIONImpl
                    // child directly.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // State 20 is where leaveElement waits for the closing DESC tag, so
                            // the child hands control back there once its content is finished.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // When no attribute is pending and the name test fails, the start tag
                        // still begins the DESCRIPTIONImpl child rather than being rejected.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 19 follows an xsi:type attribute on DESC. Both branches below create
                    // the same DESCRIPTIONImpl child, whatever the tag's name.
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Optional EXPECTED-IDENTS wrapper. Any other tag moves the chain on to state
                    // 24.
                    case  21 :
                        if (("EXPECTED-IDENTS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue NextState;
                    // The first EXPECTED-IDENT start tag passes control to an EXPECTEDIDENTSImpl
                    // child. The child returns control at state 23, where the wrapper's end tag is
                    // awaited.
                    case  22 :
                        if (("EXPECTED-IDENT" == ___local)&&("" == ___uri)) {
                            _EXPECTEDIDENTS = ((EXPECTEDIDENTSImpl) spawnChildFromEnterElement((EXPECTEDIDENTSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // An xsi:type on the wrapper is consumed and passes through attribute
                        // states 49, 50 and 51. EXPECTED-IDENT is accepted only after that.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Optional CHECKSUMS. Any other tag continues at state 30.
                    case  24 :
                        if (("CHECKSUMS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        state = 30;
                        continue NextState;
                    // The first CHECKSUM tag starts the CHECKSUMSImpl child. Control comes back at
                    // state 29 for the closing wrapper tag.
                    case  25 :
                        if (("CHECKSUM" == ___local)&&("" == ___uri)) {
                            _CHECKSUMS = ((CHECKSUMSImpl) spawnChildFromEnterElement((CHECKSUMSImpl.class), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 28 is reached after an xsi:type on CHECKSUMS. Only a CHECKSUM tag is
                    // accepted now.
                    case  28 :
                        if (("CHECKSUM" == ___local)&&("" == ___uri)) {
                            _CHECKSUMS = ((CHECKSUMSImpl) spawnChildFromEnterElement((CHECKSUMSImpl.class), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Optional SECURITYS. Any other tag continues at state 36.
                    case  30 :
                        if (("SECURITYS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        state = 36;
                        continue NextState;
                    // The first SECURITY tag starts the SECURITYSImpl child, which returns at
                    // state 35.
                    case  31 :
                        if (("SECURITY" == ___local)&&("" == ___uri)) {
                            _SECURITYS = ((SECURITYSImpl) spawnChildFromEnterElement((SECURITYSImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 34 is reached after an xsi:type on SECURITYS. Only a SECURITY tag is
                    // accepted now.
                    case  34 :
                        if (("SECURITY" == ___local)&&("" == ___uri)) {
                            _SECURITYS = ((SECURITYSImpl) spawnChildFromEnterElement((SECURITYSImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // DATABLOCK-REFS is the one wrapper with no fallback state. A document that
                    // omits it reaches this case with some other tag, which breaks to
                    // super.enterElement.
                    case  36 :
                        if (("DATABLOCK-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 37;
                            return ;
                        }
                        break;
                    // The first DATABLOCK-REF tag starts the DATABLOCKREFSImpl child. State 38
                    // then waits for the closing wrapper.
                    case  37 :
                        if (("DATABLOCK-REF" == ___local)&&("" == ___uri)) {
                            _DATABLOCKREFS = ((DATABLOCKREFSImpl) spawnChildFromEnterElement((DATABLOCKREFSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Optional SDGS wrapper. If it is absent, the machine moves to state 42, the
                    // end of this object's content.
                    case  39 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 40;
                            return ;
                        }
                        state = 42;
                        continue NextState;
                    // Inside the SDGS wrapper the SDGSImpl child is started, and it returns
                    // control at state 41.
                    case  40 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _SDGS = ((SDGSImpl) spawnChildFromEnterElement((SDGSImpl.class), 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // In state 42 every child has been read, so a start tag here belongs to the
                    // parent and is handed back unchanged.
                    case  42 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 45 is reached after an xsi:type on the SDGS wrapper.
                    case  45 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _SDGS = ((SDGSImpl) spawnChildFromEnterElement((SDGSImpl.class), 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 48 is reached after an xsi:type on DATABLOCK-REFS.
                    case  48 :
                        if (("DATABLOCK-REF" == ___local)&&("" == ___uri)) {
                            _DATABLOCKREFS = ((DATABLOCKREFSImpl) spawnChildFromEnterElement((DATABLOCKREFSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 51 is reached after an xsi:type on EXPECTED-IDENTS.
                    case  51 :
                        if (("EXPECTED-IDENT" == ___local)&&("" == ___uri)) {
                            _EXPECTEDIDENTS = ((EXPECTEDIDENTSImpl) spawnChildFromEnterElement((EXPECTEDIDENTSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                // Any case that neither returns nor continues ends here.
                break;
            }
            // Reached only when the tag fits no transition from the current state. The superclass
            // decides what happens next.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the first attribute as _ID. The value is whitespace-collapsed first (for example
         * "  S  1 " becomes "S 1"), then passed to context.addToIdTable, and that call's return
         * value is kept. Conversion failures are handed to handleParseConversionException instead
         * of propagating.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the second attribute in _OID exactly as read, without the whitespace collapse or
         * ID registration that _ID gets.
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
         * Handles end tags with the same loop conventions as enterElement. Each state that accepts
         * an end tag (8, 14, 20, 23, 29, 35, 38, 41) pops the attributes pushed when that element
         * opened, keeping the context's attribute stack balanced.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            NextState : while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue NextState;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue NextState;
                        }
                        state = 6;
                        continue NextState;
                    // Closes SHORT-NAME after its text. From state 9 the optional elements are
                    // tried in order.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    // An end tag in state 9 means no optional child follows, so the skip chain
                    // runs 9, 15, 21, 24, 30 to 36. State 36 has no case here, so the end tag goes
                    // to the superclass because DATABLOCK-REFS has not been seen.
                    case  9 :
                        state = 15;
                        continue NextState;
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
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closes LONG-NAME once the TEXTImpl child has returned control here.
                    case  14 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue NextState;
                    case  16 :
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
                        // With no attribute pending, an end tag inside DESC still creates the
                        // DESCRIPTIONImpl child. For example, an empty DESC element goes enter
                        // (state 16), then leave, which spawns the child, which returns at 20 for
                        // the end tag.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // Closes DESC after the child hands control back.
                    case  20 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue NextState;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closes EXPECTED-IDENTS after its child returns, then continues at the
                    // CHECKSUMS check.
                    case  23 :
                        if (("EXPECTED-IDENTS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 30;
                        continue NextState;
                    case  25 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closes CHECKSUMS and continues at the SECURITYS check.
                    case  29 :
                        if (("CHECKSUMS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 36;
                        continue NextState;
                    case  31 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closes SECURITYS and moves to state 36, where DATABLOCK-REFS is required.
                    case  35 :
                        if (("SECURITYS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  37 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closes DATABLOCK-REFS. Only the optional SDGS wrapper can still follow.
                    case  38 :
                        if (("DATABLOCK-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    // Without the SDGS wrapper, the end tag reaching state 39 moves to 42 and is
                    // handed to the parent.
                    case  39 :
                        state = 42;
                        continue NextState;
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  41 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 42;
                            return ;
                        }
                        break;
                    // In state 42 the end tag is not part of this object's content, so the parent
                    // handler receives it.
                    case  42 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attribute starts. In states 0 and 3 these callbacks are an alternative to the
         * context lookups used elsewhere: entering the attribute moves to 1 or 4, handleText
         * stores its value, and leaveAttribute (states 2 or 5) completes the step.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            NextState : while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    // The second attribute is optional, so any other attribute moves to state 6.
                    // State 6 has no case here, so that attribute falls through to the superclass.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue NextState;
                    // The skip states 9, 15, 21, 24, 30 and 39 follow the same chain as in
                    // enterElement, so an attribute event finds the next state that can use it.
                    case  9 :
                        state = 15;
                        continue NextState;
                    // Inside LONG-NAME, an attribute starts the TEXTImpl child, which returns at
                    // state 14.
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type moves to state 11. handleText there only advances to 12 without
                        // reading the value, and leaveAttribute in 12 moves to 13, so the declared
                        // type never selects the child class.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue NextState;
                    // DESC takes any attribute other than xsi:type as the start of its
                    // DESCRIPTIONImpl child. xsi:type first goes through states 17, 18 and 19.
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        state = 24;
                        continue NextState;
                    // Each wrapper takes only xsi:type as an attribute and then follows its own
                    // three-state path: EXPECTED-IDENTS 49-51, CHECKSUMS 26-28, SECURITYS 32-34,
                    // DATABLOCK-REFS 46-48, SDGS 43-45.
                    case  22 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 49;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 30;
                        continue NextState;
                    case  25 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 36;
                        continue NextState;
                    case  31 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 32;
                            return ;
                        }
                        break;
                    case  37 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 46;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 42;
                        continue NextState;
                    case  40 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return ;
                        }
                        break;
                    // In state 42 the attribute is not this object's, so it goes to the parent
                    // handler.
                    case  42 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Completes attribute steps. States 2, 5, 12, 18, 27, 33, 44, 47 and 50 finish a path
         * begun in enterAttribute. The other cases repeat the context lookups and skip transitions
         * of enterElement, so a leaveAttribute event leads to the same decisions.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            NextState : while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue NextState;
                        }
                        break;
                    // Ends the first attribute after handleText stored it in state 1. The optional
                    // second attribute comes next.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue NextState;
                        }
                        state = 6;
                        continue NextState;
                    // Ends the second attribute. The machine now expects SHORT-NAME.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 15;
                        continue NextState;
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
                    // Completes xsi:type on LONG-NAME. State 13 then waits for the remaining
                    // attribute or content.
                    case  12 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue NextState;
                    case  16 :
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
                        // As in leaveElement, DESC creates its child here when no attribute is
                        // pending.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // Completes xsi:type on DESC and moves to state 19, where any content starts
                    // the child.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        state = 24;
                        continue NextState;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  24 :
                        state = 30;
                        continue NextState;
                    case  25 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Completes xsi:type on CHECKSUMS. In state 28 only a CHECKSUM tag is
                    // accepted.
                    case  27 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 36;
                        continue NextState;
                    case  31 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Completes xsi:type on SECURITYS. In state 34 only a SECURITY tag is
                    // accepted.
                    case  33 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return ;
                        }
                        break;
                    case  37 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  39 :
                        state = 42;
                        continue NextState;
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  42 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // Completes xsi:type on the SDGS wrapper, leading to state 45.
                    case  44 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 45;
                            return ;
                        }
                        break;
                    // Completes xsi:type on DATABLOCK-REFS, leading to state 48.
                    case  47 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 48;
                            return ;
                        }
                        break;
                    // Completes xsi:type on EXPECTED-IDENTS, leading to state 51.
                    case  50 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 51;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles character data. Text supplies the two attribute values (states 1, 4) and
         * SHORT-NAME (state 7), starts the TEXTImpl or DESCRIPTIONImpl child inside LONG-NAME or
         * DESC, and only advances the state for xsi:type values. The default branch returns
         * without effect, so text arriving in a state with no case here is ignored.
         */
        public void handleText(String value)
            throws SAXException
        {
            // Runtime exceptions from any branch, including child creation, are caught below and
            // reported with the offending text.
            try {
                int attIdx;
                NextState : while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue NextState;
                            }
                            return ;
                        // Value of the first attribute when it arrives as attribute events. State
                        // 2 then waits for leaveAttribute.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue NextState;
                            }
                            state = 6;
                            continue NextState;
                        // Value of the second attribute. leaveAttribute in state 5 closes it.
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        // SHORT-NAME content. If no text event arrives, the end tag is met in
                        // state 7, which leaveElement has no case for, so it goes to the
                        // superclass.
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 15;
                            continue NextState;
                        // Text directly inside LONG-NAME starts the TEXTImpl child with that text,
                        // and the child returns at state 14. If an attribute is pending, it is
                        // consumed first and the text is re-sent to the current handler instead.
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 14, value));
                            return ;
                        // The xsi:type value is not read here; the state only advances to 12.
                        case  11 :
                            state = 12;
                            return ;
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 14, value));
                            return ;
                        case  15 :
                            state = 21;
                            continue NextState;
                        case  16 :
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 20, value));
                            return ;
                        // xsi:type value on DESC, skipped in the same way, leading to state 18.
                        case  17 :
                            state = 18;
                            return ;
                        case  19 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case  21 :
                            state = 24;
                            continue NextState;
                        // Wrappers take no text of their own. Without a pending xsi:type
                        // attribute, the text is dropped by returning.
                        case  22 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  24 :
                            state = 30;
                            continue NextState;
                        case  25 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // xsi:type values on the wrappers (states 26, 32, 43, 46, 49) are skipped,
                        // and only the state moves on.
                        case  26 :
                            state = 27;
                            return ;
                        case  30 :
                            state = 36;
                            continue NextState;
                        case  31 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  32 :
                            state = 33;
                            return ;
                        case  37 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  39 :
                            state = 42;
                            continue NextState;
                        case  40 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // Text after all children belongs to the parent, which receives it
                        // unchanged.
                        case  42 :
                            revertToParentFromText(value);
                            return ;
                        case  43 :
                            state = 44;
                            return ;
                        case  46 :
                            state = 47;
                            return ;
                        case  49 :
                            state = 50;
                            return ;
                        // Any state not listed ignores the text and keeps its current state.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException runtimeException) {
                // The text and the caught exception are passed to handleUnexpectedTextException
                // rather than rethrown from here.
                handleUnexpectedTextException(value, runtimeException);
            }
        }

        /**
         * Stores SHORT-NAME text exactly as delivered, with no whitespace processing, unlike the
         * collapse applied to _ID.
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
