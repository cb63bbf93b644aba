/*
 * Holds one data-block record as plain fields and converts it to and from XML in both directions.
 * serializeBody, serializeAttributes and serializeURIs write the fields through an XMLSerializer.
 * The inner Unmarshaller is a state machine driven by SAX events that fills the same fields as
 * attributes, start and end tags and text arrive. Both directions use one element order:
 * SHORT-NAME, LONG-NAME, DESC, FLASHDATA-REF, FILTERS, SEGMENTS, TARGET-ADDR-OFFSET, OWN-IDENTS,
 * SECURITYS, then the element holding _SDGS. Changing that order on one side without the other
 * stops written output from reading back. Nested values are handed to their own implementation
 * classes, and createRawValidator supplies a validator backed by a grammar.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DATABLOCK;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.FILTERS;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.OWNIDENTS;
import com.torvatec.esys.domain.base.odx.SDGS;
import com.torvatec.esys.domain.base.odx.SECURITYS;
import com.torvatec.esys.domain.base.odx.SEGMENTS;
import com.torvatec.esys.domain.base.odx.TARGETADDROFFSET;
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
import com.sun.xml.bind.ProxyGroup;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements DATABLOCK by storing every property in a field. The other interfaces let the JAXB
 * runtime write it (XMLSerializable), read it (UnmarshallableObject), find its identifier
 * (IdentifiableObject) and validate it (ValidatableObject). The setters assign directly, with no
 * checks and no copying, so the getters return the same references that callers passed in.
 */
public class DATABLOCKImpl implements DATABLOCK, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Text of the SHORT-NAME element. serializeBody writes that element with no null check, so it
     * is always present in output. The unmarshaller fills it from the element's text in state 10.
     */
    protected String _SHORTNAME;
    /**
     * Optional. The FILTERS element is written only when this is non-null. On reading, a
     * FILTERSImpl is created here once a FILTER child appears inside FILTERS.
     */
    protected FILTERS _FILTERS;
    /**
     * Optional. Written as SECURITYS only when non-null. On reading, a SECURITYSImpl is created
     * once a SECURITY child appears.
     */
    protected SECURITYS _SECURITYS;
    /**
     * Link written as FLASHDATA-REF. Unlike the other object-valued fields it is written with no
     * null check. On reading it becomes an ODXLINKImpl, built from a DOCREF, DOCTYPE or ID-REF
     * attribute of that element.
     */
    protected ODXLINK _FLASHDATAREF;
    /**
     * Optional attribute value. serializeAttributes writes it only when non-null. The unmarshaller
     * looks for it in state 3 and moves on to TYPE whether or not it is there.
     */
    protected String _OID;
    /**
     * Optional LONG-NAME content. On reading it becomes a TEXTImpl child created from the
     * element's attributes or text.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional DESC content. On reading it becomes a DESCRIPTIONImpl. Inside DESC, states 16 and
     * 19 create that object even for events they do not otherwise recognise.
     */
    protected DESCRIPTION _DESC;
    /**
     * Optional. Written as OWN-IDENTS only when non-null. On reading, an OWNIDENTSImpl is created
     * from the first OWN-IDENT child.
     */
    protected OWNIDENTS _OWNIDENTS;
    /**
     * Optional. Written as SEGMENTS only when non-null. On reading, a SEGMENTSImpl is created from
     * the first SEGMENT child.
     */
    protected SEGMENTS _SEGMENTS;
    /**
     * Optional and polymorphic: its concrete type may report a primary interface other than
     * TARGETADDROFFSET. In that case serializeBody adds an xsi:type attribute, and on reading the
     * class is chosen from that attribute.
     */
    protected TARGETADDROFFSET _TARGETADDROFFSET;
    /**
     * Identifier. On reading, eatId collapses its whitespace and registers it in the context's ID
     * table. On writing, it is passed through context.onID before printing. ____jaxb____getId
     * returns it as well.
     */
    protected String _ID;
    /**
     * Optional. Written last, inside its own element, only when non-null. On reading it becomes an
     * SDGSImpl.
     */
    protected SDGS _SDGS;
    /**
     * Value of the TYPE attribute. serializeAttributes writes it with no null check. The
     * unmarshaller must find it in state 6 before it will accept SHORT-NAME.
     */
    protected String _TYPE;
    public final static Class version = JAXBVersion.class;
    /**
     * Grammar shared by all instances. It is built by the first createRawValidator call and reused
     * after that. Being static, it is not tied to any one object.
     */
    private static Grammar schemaFragment;
    /**
     * Static form of getPrimaryInterface. It returns the same DATABLOCK class.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return DATABLOCK.class;
    }

    /**
     * Obtient la valeur de la propriété shortname.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link java.lang.String}
     *     
     */
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Définit la valeur de la propriété shortname.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String}
     *     
     */
    public void setSHORTNAME(String value) {
        // The value is stored as given. A null is still written, because serializeBody emits
        // SHORT-NAME unconditionally and passes this field straight to context.text.
        _SHORTNAME = value;
    }

    /**
     * Obtient la valeur de la propriété filters.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link com.torvatec.esys.domain.base.odx.FILTERS }
     *     
     */
    public FILTERS getFILTERS() {
        return _FILTERS;
    }

    /**
     * Définit la valeur de la propriété filters.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.FILTERS }
     *     
     */
    public void setFILTERS(FILTERS value) {
        _FILTERS = value;
    }

    /**
     * Obtient la valeur de la propriété securitys.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link com.torvatec.esys.domain.base.odx.SECURITYS }
     *     
     */
    public SECURITYS getSECURITYS() {
        return _SECURITYS;
    }

    /**
     * Définit la valeur de la propriété securitys.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.SECURITYS }
     *     
     */
    public void setSECURITYS(SECURITYS value) {
        _SECURITYS = value;
    }

    /**
     * Obtient la valeur de la propriété flashdataref.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link com.torvatec.esys.domain.base.odx.ODXLINK }
     *     
     */
    public ODXLINK getFLASHDATAREF() {
        return _FLASHDATAREF;
    }

    /**
     * Définit la valeur de la propriété flashdataref.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.ODXLINK }
     *     
     */
    public void setFLASHDATAREF(ODXLINK value) {
        // A null is accepted here. However, serializeBody writes FLASHDATA-REF regardless, and
        // with null every phase of that element reports a type mismatch through
        // Util.handleTypeMismatchError.
        _FLASHDATAREF = value;
    }

    /**
     * Obtient la valeur de la propriété oid.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link java.lang.String}
     *     
     */
    public String getOID() {
        return _OID;
    }

    /**
     * Définit la valeur de la propriété oid.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String}
     *     
     */
    public void setOID(String value) {
        // Setting null removes the attribute from output, because serializeAttributes checks this
        // field before writing it.
        _OID = value;
    }

    /**
     * Obtient la valeur de la propriété longname.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link com.torvatec.esys.domain.base.odx.TEXT }
     *     
     */
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Définit la valeur de la propriété longname.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.TEXT }
     *     
     */
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    /**
     * Obtient la valeur de la propriété desc.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link com.torvatec.esys.domain.base.odx.DESCRIPTION }
     *     
     */
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Définit la valeur de la propriété desc.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.DESCRIPTION }
     *     
     */
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Obtient la valeur de la propriété ownidents.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link com.torvatec.esys.domain.base.odx.OWNIDENTS }
     *     
     */
    public OWNIDENTS getOWNIDENTS() {
        return _OWNIDENTS;
    }

    /**
     * Définit la valeur de la propriété ownidents.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.OWNIDENTS }
     *     
     */
    public void setOWNIDENTS(OWNIDENTS value) {
        _OWNIDENTS = value;
    }

    /**
     * Obtient la valeur de la propriété segments.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link com.torvatec.esys.domain.base.odx.SEGMENTS }
     *     
     */
    public SEGMENTS getSEGMENTS() {
        return _SEGMENTS;
    }

    /**
     * Définit la valeur de la propriété segments.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.SEGMENTS }
     *     
     */
    public void setSEGMENTS(SEGMENTS value) {
        _SEGMENTS = value;
    }

    /**
     * Obtient la valeur de la propriété targetaddroffset.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link com.torvatec.esys.domain.base.odx.TARGETADDROFFSET }
     *     
     */
    public TARGETADDROFFSET getTARGETADDROFFSET() {
        return _TARGETADDROFFSET;
    }

    /**
     * Définit la valeur de la propriété targetaddroffset.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.TARGETADDROFFSET }
     *     
     */
    public void setTARGETADDROFFSET(TARGETADDROFFSET value) {
        // Any TARGETADDROFFSET implementation is accepted. If its getPrimaryInterface returns
        // another interface, serialization declares that type's namespace and adds an xsi:type
        // attribute naming it.
        _TARGETADDROFFSET = value;
    }

    /**
     * Obtient la valeur de la propriété id.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link java.lang.String}
     *     
     */
    public String getID() {
        return _ID;
    }

    /**
     * Définit la valeur de la propriété id.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String}
     *     
     */
    public void setID(String value) {
        // Plain assignment. Unlike eatId in the unmarshaller, this neither collapses whitespace
        // nor registers the value in an ID table, so the value is written exactly as set.
        _ID = value;
    }

    /**
     * Obtient la valeur de la propriété sdgs.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link com.torvatec.esys.domain.base.odx.SDGS }
     *     
     */
    public SDGS getSDGS() {
        return _SDGS;
    }

    /**
     * Définit la valeur de la propriété sdgs.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.SDGS }
     *     
     */
    public void setSDGS(SDGS value) {
        _SDGS = value;
    }

    /**
     * Obtient la valeur de la propriété type.
     * 
     * @return
     *     une valeur possible de l'objet est
     *     {@link java.lang.String}
     *     
     */
    public String getTYPE() {
        return _TYPE;
    }

    /**
     * Définit la valeur de la propriété type.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String}
     *     
     */
    public void setTYPE(String value) {
        // No check is made. serializeAttributes prints whatever is stored, including null, in the
        // TYPE attribute.
        _TYPE = value;
    }

    /**
     * Each call returns a new state machine bound to this instance, so fields are filled in place
     * as events arrive. The context is kept by the handler's base class and used for attribute
     * lookups, ID registration and creating child handlers.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DATABLOCKImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the unmarshaller expects them. SHORT-NAME and
     * FLASHDATA-REF are written every time; every other child only when its field is non-null.
     * Each object-valued child passes through the serializer's phases in a fixed order: namespace
     * URIs, then attributes, then body. endNamespaceDecls and endAttributes separate the phases,
     * and endElement closes the element.
     */
    public void serializeBody(XMLSerializer context)throws SAXException {
        // SHORT-NAME declares no namespaces and carries no attributes, so both of those phases are
        // closed at once before its text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // Any exception from printing the text goes to Util.handlePrintConversionException,
        // together with this object and the serializer. The endElement call below runs if that
        // handler returns normally.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is skipped entirely when the field is null. For a non-null value that does not
        // implement TEXT, each of the three phases calls Util.handleTypeMismatchError with the
        // property name LONGNAME and writes nothing.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // Namespace phase: the child adds its namespace declarations while the LONG-NAME start
            // tag is still open to them. This has to happen before endNamespaceDecls.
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
            context.endNamespaceDecls();
            // Attribute phase: the child writes its own attributes onto the LONG-NAME start tag.
            // This comes after the namespace declarations and before endAttributes.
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
            // Body phase: the child writes its content. The LONG-NAME element is closed right
            // after.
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
        // DESC uses the same null check and three phases as LONG-NAME. The required interface is
        // DESCRIPTION, and DESC is the property name passed to the mismatch handler.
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
        // FLASHDATA-REF has no null check. When _FLASHDATAREF is null, instanceof is false, so the
        // URI, attribute and body phases each call Util.handleTypeMismatchError. If that handler
        // returns each time, the element is still started and ended with nothing inside.
        context.startElement("", "FLASHDATA-REF");
        if (_FLASHDATAREF instanceof ODXLINK) {
            context.childAsURIs(((JAXBObject) _FLASHDATAREF), "FLASHDATAREF");
        } else {
            if (_FLASHDATAREF instanceof ODXLINK) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _FLASHDATAREF), "FLASHDATAREF");
            } else {
                Util.handleTypeMismatchError(context, this, "FLASHDATAREF", _FLASHDATAREF);
            }
        }
        context.endNamespaceDecls();
        if (_FLASHDATAREF instanceof ODXLINK) {
            context.childAsAttributes(((JAXBObject) _FLASHDATAREF), "FLASHDATAREF");
        } else {
            if (_FLASHDATAREF instanceof ODXLINK) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _FLASHDATAREF), "FLASHDATAREF");
            } else {
                Util.handleTypeMismatchError(context, this, "FLASHDATAREF", _FLASHDATAREF);
            }
        }
        context.endAttributes();
        if (_FLASHDATAREF instanceof ODXLINK) {
            context.childAsBody(((JAXBObject) _FLASHDATAREF), "FLASHDATAREF");
        } else {
            if (_FLASHDATAREF instanceof ODXLINK) {
                context.childAsBody(((JAXBObject) _FLASHDATAREF), "FLASHDATAREF");
            } else {
                Util.handleTypeMismatchError(context, this, "FLASHDATAREF", _FLASHDATAREF);
            }
        }
        context.endElement();
        // FILTERS follows the same pattern as LONG-NAME: skipped when null, three phases when it
        // implements FILTERS, and mismatch reports otherwise.
        if (_FILTERS!= null) {
            context.startElement("", "FILTERS");
            if (_FILTERS instanceof FILTERS) {
                context.childAsURIs(((JAXBObject) _FILTERS), "FILTERS");
            } else {
                if (_FILTERS instanceof FILTERS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _FILTERS), "FILTERS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FILTERS", _FILTERS);
                }
            }
            context.endNamespaceDecls();
            if (_FILTERS instanceof FILTERS) {
                context.childAsAttributes(((JAXBObject) _FILTERS), "FILTERS");
            } else {
                if (_FILTERS instanceof FILTERS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "FILTERS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _FILTERS), "FILTERS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FILTERS", _FILTERS);
                }
            }
            context.endAttributes();
            if (_FILTERS instanceof FILTERS) {
                context.childAsBody(((JAXBObject) _FILTERS), "FILTERS");
            } else {
                if (_FILTERS instanceof FILTERS) {
                    context.childAsBody(((JAXBObject) _FILTERS), "FILTERS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FILTERS", _FILTERS);
                }
            }
            context.endElement();
        }
        // SEGMENTS follows the same pattern, with SEGMENTS as the required interface and property
        // name.
        if (_SEGMENTS!= null) {
            context.startElement("", "SEGMENTS");
            if (_SEGMENTS instanceof SEGMENTS) {
                context.childAsURIs(((JAXBObject) _SEGMENTS), "SEGMENTS");
            } else {
                if (_SEGMENTS instanceof SEGMENTS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SEGMENTS), "SEGMENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SEGMENTS", _SEGMENTS);
                }
            }
            context.endNamespaceDecls();
            if (_SEGMENTS instanceof SEGMENTS) {
                context.childAsAttributes(((JAXBObject) _SEGMENTS), "SEGMENTS");
            } else {
                if (_SEGMENTS instanceof SEGMENTS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "SEGMENTS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SEGMENTS), "SEGMENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SEGMENTS", _SEGMENTS);
                }
            }
            context.endAttributes();
            if (_SEGMENTS instanceof SEGMENTS) {
                context.childAsBody(((JAXBObject) _SEGMENTS), "SEGMENTS");
            } else {
                if (_SEGMENTS instanceof SEGMENTS) {
                    context.childAsBody(((JAXBObject) _SEGMENTS), "SEGMENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SEGMENTS", _SEGMENTS);
                }
            }
            context.endElement();
        }
        // This child may be a subtype, so instead of instanceof it compares the value's primary
        // interface with TARGETADDROFFSET. If the value reports TARGETADDROFFSET, nothing extra is
        // written. If it reports another interface, the xsi namespace and the namespace of the
        // QName from Table.reverseLookup0 are declared, and an xsi:type attribute with that QName
        // is added.
        if (_TARGETADDROFFSET!= null) {
            context.startElement("", "TARGET-ADDR-OFFSET");
            // ProxyGroup.blindWrap gives the value a ValidatableObject view so getPrimaryInterface
            // can be called on it. The result is compared with TARGETADDROFFSET.class by identity.
            if (((ValidatableObject)ProxyGroup.blindWrap(_TARGETADDROFFSET, ValidatableObject.class, null)).getPrimaryInterface()!= TARGETADDROFFSET.class) {
                // Both declarations must come before endNamespaceDecls. The xsi:type attribute
                // written later needs a prefix for the xsi namespace and one for the type's own
                // namespace.
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, false);
                context.getNamespaceContext().declareNamespace(Table.reverseLookup0(_TARGETADDROFFSET).getNamespaceURI(), Table.reverseLookup0(_TARGETADDROFFSET).getPrefix(), false);
            }
            context.childAsURIs(((JAXBObject) _TARGETADDROFFSET), "TARGETADDROFFSET");
            context.endNamespaceDecls();
            // The same test is run again, because the xsi:type attribute belongs in the attribute
            // phase. That phase starts after endNamespaceDecls and comes before the child's own
            // attributes.
            if (((ValidatableObject)ProxyGroup.blindWrap(_TARGETADDROFFSET, ValidatableObject.class, null)).getPrimaryInterface()!= TARGETADDROFFSET.class) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                // printQName writes the QName using the prefix the namespace context holds for its
                // URI. That is why the URI had to be declared in the namespace phase above.
                context.text(DatatypeConverter.printQName(Table.reverseLookup0(_TARGETADDROFFSET), context.getNamespaceContext()), "TARGETADDROFFSET");
                context.endAttribute();
            }
            context.childAsAttributes(((JAXBObject) _TARGETADDROFFSET), "TARGETADDROFFSET");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _TARGETADDROFFSET), "TARGETADDROFFSET");
            context.endElement();
        }
        // OWN-IDENTS follows the same null check and three phases as LONG-NAME, with OWNIDENTS as
        // the required interface and property name.
        if (_OWNIDENTS!= null) {
            context.startElement("", "OWN-IDENTS");
            if (_OWNIDENTS instanceof OWNIDENTS) {
                context.childAsURIs(((JAXBObject) _OWNIDENTS), "OWNIDENTS");
            } else {
                if (_OWNIDENTS instanceof OWNIDENTS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _OWNIDENTS), "OWNIDENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "OWNIDENTS", _OWNIDENTS);
                }
            }
            context.endNamespaceDecls();
            if (_OWNIDENTS instanceof OWNIDENTS) {
                context.childAsAttributes(((JAXBObject) _OWNIDENTS), "OWNIDENTS");
            } else {
                if (_OWNIDENTS instanceof OWNIDENTS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "OWN-IDENTS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _OWNIDENTS), "OWNIDENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "OWNIDENTS", _OWNIDENTS);
                }
            }
            context.endAttributes();
            if (_OWNIDENTS instanceof OWNIDENTS) {
                context.childAsBody(((JAXBObject) _OWNIDENTS), "OWNIDENTS");
            } else {
                if (_OWNIDENTS instanceof OWNIDENTS) {
                    context.childAsBody(((JAXBObject) _OWNIDENTS), "OWNIDENTS");
                } else {
                    Util.handleTypeMismatchError(context, this, "OWNIDENTS", _OWNIDENTS);
                }
            }
            context.endElement();
        }
        // SECURITYS follows the same pattern, with SECURITYS as the required interface and
        // property name.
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
        // The element holding _SDGS is written last, with the same null check and three phases as
        // FILTERS. Keeping it last matches state 48 of the unmarshaller, which offers this element
        // as the final optional child before handing control back to the parent.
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
     * Writes up to three attributes: the one carrying _ID always, the one carrying _OID only when
     * non-null, and TYPE always. Each print is wrapped so that an exception goes to
     * Util.handlePrintConversionException. If that handler returns, endAttribute still closes the
     * attribute.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The identifier is passed through context.onID together with this object. The value
            // onID returns is what gets printed, not _ID directly.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // OID is optional. A null field leaves the attribute out rather than writing an empty one.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // TYPE is written with no null check. A null _TYPE is passed to context.text as it is, and
        // any exception that follows goes to the conversion handler.
        context.startAttribute("", "TYPE");
        try {
            context.text(_TYPE, "TYPE");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Adds no namespace URIs to the enclosing element. Child elements declare theirs inside
     * serializeBody through childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Gives the runtime this object's identifier through IdentifiableObject. It returns the raw
     * field, so a value set through setID comes back without the whitespace collapsing that eatId
     * applies.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports DATABLOCK as the interface this object stands for. serializeBody calls the same
     * method on its TARGET-ADDR-OFFSET child to decide whether an xsi:type attribute is needed.
     */
    public Class getPrimaryInterface() {
        return DATABLOCK.class;
    }

    /**
     * Builds the grammar lazily. The first call deserializes the schema fragment into the static
     * schemaFragment, and later calls reuse it. Every call still returns a new
     * REDocumentDeclaration, and all of them wrap the same Grammar instance.
     */
    public DocumentDeclaration createRawValidator() {
        // Null means no earlier call has built the grammar yet.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("" +
                "");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // SAX-driven state machine that fills the fields of the enclosing object
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Hands the context and the fixed string literal to AbstractUnmarshallingEventHandlerImpl.
         * The context field and state field used by every handler method below come from that base
         * class.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------------------------------");
        }

        /**
         * Starts the machine at a chosen state instead of the one the base class sets. The normal
         * constructor runs first, and then state is overwritten. For example, 9 would begin by
         * expecting the SHORT-NAME start tag, with the attributes treated as already read.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing DATABLOCKImpl is the object whose fields this handler fills. It is
         * returned so the runtime can reach the result.
         */
        public Object owner() {
            return DATABLOCKImpl.this;
        }

        /**
         * Handles a start tag according to the current state. A case can accept the tag and
         * return, move to another state and loop with continue to test the same tag again, or
         * break to super.enterElement when the state has no rule for it. Names are compared with
         * ==, so they must arrive as interned strings. Example: if only SHORT-NAME and
         * FLASHDATA-REF are present, state 12 sees FLASHDATA-REF, skips to 15, then to 21, where
         * the tag matches and state 22 follows.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    // SHORT-NAME is required here; any other tag breaks out to the base class. Its
                    // attributes are pushed so they can be looked up until the matching pop in
                    // state 11.
                    case  9 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;
                    // Inside FILTERS, a FILTER tag creates the FILTERSImpl, which takes the event.
                    // This handler resumes at 32, which waits for the closing FILTERS tag.
                    // Otherwise a pending xsi:type attribute is consumed first.
                    case  28 :
                        if (("FILTER" == ___local)&&("" == ___uri)) {
                            _FILTERS = ((FILTERSImpl) spawnChildFromEnterElement(FILTERSImpl.class, 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Consuming the attribute can change which handler is current. So the
                        // start tag is sent again through context.getCurrentHandler() instead of
                        // being handled in this frame.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Reached after an xsi:type on FLASHDATA-REF has been read. A pending DOCREF,
                    // DOCTYPE or ID-REF attribute is consumed, and the tag is sent again to the
                    // current handler. In enterAttribute, state 25 creates the ODXLINKImpl for
                    // exactly those three names.
                    case  25 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside the element that holds _SDGS, after its xsi:type has been read. The
                    // expected child starts an SDGSImpl, and this handler resumes at 53 to wait
                    // for the closing tag.
                    case  49 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _SDGS = ((SDGSImpl) spawnChildFromEnterElement(SDGSImpl.class, 53, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // TYPE is taken from the pushed attributes and not from attribute events. Its
                    // value goes through eatType, and the loop continues at state 9 with the same
                    // tag, so the tag that prompted the read can still be SHORT-NAME. Without
                    // TYPE, the tag goes to the base class.
                    case  6 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatType(v);
                            state = 9;
                            continue;
                        }
                        break;
                    // Reached after an xsi:type on LONG-NAME. A pending attribute is consumed and
                    // the tag is sent again. In enterAttribute, state 63 is where the TEXTImpl
                    // gets created.
                    case  63 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // SECURITYS is optional. Any other tag moves the machine to 48, and the same
                    // tag is tested again there.
                    case  45 :
                        if (("SECURITYS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 46;
                            return ;
                        }
                        state = 48;
                        continue;
                    // FLASHDATA-REF is required; with no match the event breaks to the base class.
                    // Its attributes are pushed because the link is built from them in state 22.
                    case  21 :
                        if (("FLASHDATA-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        break;
                    // Every child of this object is done, so this start tag belongs to the parent.
                    // revertToParentFromEnterElement hands it back.
                    case  54 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // The OID attribute is optional. Whether or not it is found, the machine moves
                    // to 6 and keeps handling the same tag.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue;
                        } else {
                            state = 6;
                            continue;
                        }
                    // xsi:type on OWN-IDENTS has been read. Now only an OWN-IDENT tag is accepted,
                    // and it creates the OWNIDENTSImpl, which resumes this handler at 44.
                    case  60 :
                        if (("OWN-IDENT" == ___local)&&("" == ___uri)) {
                            _OWNIDENTS = ((OWNIDENTSImpl) spawnChildFromEnterElement(OWNIDENTSImpl.class, 44, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Reached after xsi:type on DESC. A pending attribute is consumed first.
                    // Otherwise a DESCRIPTIONImpl is created for any tag, because both remaining
                    // branches make the same call with state 20.
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // The TARGETADDROFFSET class is chosen for each occurrence.
                    // lookupTargetAddrOffsetClass returns the class named by xsi:type, and without
                    // one TARGETADDROFFSETImpl is used. Either way this handler resumes at 41,
                    // which waits for the closing TARGET-ADDR-OFFSET tag.
                    case  40 :
                        {
                            Class child = lookupTargetAddrOffsetClass();
                            if (child!= null) {
                                _TARGETADDROFFSET = ((TARGETADDROFFSET) spawnChildFromEnterElement(child, 41, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            _TARGETADDROFFSET = ((TARGETADDROFFSETImpl) spawnChildFromEnterElement(TARGETADDROFFSETImpl.class, 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                    // Entry state. The identifier is read from the pushed attributes and passed to
                    // eatId, and the loop continues at 3 with the same tag. If the identifier is
                    // missing, the tag goes to the base class.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // Reached after xsi:type on SEGMENTS. Only a SEGMENT tag is accepted; it
                    // creates the SEGMENTSImpl, which resumes this handler at 38.
                    case  37 :
                        if (("SEGMENT" == ___local)&&("" == ___uri)) {
                            _SEGMENTS = ((SEGMENTSImpl) spawnChildFromEnterElement(SEGMENTSImpl.class, 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Inside SECURITYS, a SECURITY tag creates the SECURITYSImpl, which resumes
                    // this handler at 47. Otherwise a pending xsi:type is consumed and the tag is
                    // sent again.
                    case  46 :
                        if (("SECURITY" == ___local)&&("" == ___uri)) {
                            _SECURITYS = ((SECURITYSImpl) spawnChildFromEnterElement(SECURITYSImpl.class, 47, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside OWN-IDENTS, an OWN-IDENT tag creates the OWNIDENTSImpl. Otherwise a
                    // pending xsi:type is consumed first, which leads into the 58 to 60 chain.
                    case  43 :
                        if (("OWN-IDENT" == ___local)&&("" == ___uri)) {
                            _OWNIDENTS = ((OWNIDENTSImpl) spawnChildFromEnterElement(OWNIDENTSImpl.class, 44, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside DESC the checks run in order: a pending attribute, then the expected
                    // child tag, then xsi:type. Any other tag still creates a DESCRIPTIONImpl, so
                    // this state never passes a start tag to the base class.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside LONG-NAME only pending attributes are handled here. A child start tag
                    // for which none is pending goes to the base class, because the TEXTImpl is
                    // started from attributes or text.
                    case  13 :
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
                    // Reached after xsi:type on the element holding _SDGS. Only its expected child
                    // is accepted.
                    case  52 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _SDGS = ((SDGSImpl) spawnChildFromEnterElement(SDGSImpl.class, 53, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Reached after xsi:type on FILTERS. Only FILTER is accepted; it creates the
                    // FILTERSImpl and resumes this handler at 32.
                    case  31 :
                        if (("FILTER" == ___local)&&("" == ___uri)) {
                            _FILTERS = ((FILTERSImpl) spawnChildFromEnterElement(FILTERSImpl.class, 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Inside SEGMENTS, a SEGMENT tag creates the SEGMENTSImpl. Otherwise a pending
                    // xsi:type is consumed and the tag is sent again.
                    case  34 :
                        if (("SEGMENT" == ___local)&&("" == ___uri)) {
                            _SEGMENTS = ((SEGMENTSImpl) spawnChildFromEnterElement(SEGMENTSImpl.class, 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Reached after xsi:type on SECURITYS. Only SECURITY is accepted.
                    case  57 :
                        if (("SECURITY" == ___local)&&("" == ___uri)) {
                            _SECURITYS = ((SECURITYSImpl) spawnChildFromEnterElement(SECURITYSImpl.class, 47, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // FILTERS is optional. Any other tag moves the machine to 33, where SEGMENTS
                    // is tested next.
                    case  27 :
                        if (("FILTERS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        state = 33;
                        continue;
                    // DESC is optional. Any other tag moves the machine to 21, where the required
                    // FLASHDATA-REF must match.
                    case  15 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 21;
                        continue;
                    // Inside FLASHDATA-REF the link can only come from its attributes. DOCREF,
                    // DOCTYPE, ID-REF and xsi:type are tried in that order, and the first one
                    // found is consumed before the tag is sent again. A child tag with none of
                    // them pending goes to the base class.
                    case  22 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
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
                    // LONG-NAME is optional. Any other tag moves the machine to 15, where DESC is
                    // tested next.
                    case  12 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    // SEGMENTS is optional. Any other tag moves the machine to 39.
                    case  33 :
                        if (("SEGMENTS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        state = 39;
                        continue;
                    // TARGET-ADDR-OFFSET is optional. Any other tag moves the machine to 42, where
                    // OWN-IDENTS is tested.
                    case  39 :
                        if (("TARGET-ADDR-OFFSET" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 40;
                            return ;
                        }
                        state = 42;
                        continue;
                    // OWN-IDENTS is optional. Any other tag moves the machine to 45.
                    case  42 :
                        if (("OWN-IDENTS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 43;
                            return ;
                        }
                        state = 45;
                        continue;
                    // The element holding _SDGS is the last optional child. Any other tag moves
                    // the machine to 54, which hands the event to the parent.
                    case  48 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 49;
                            return ;
                        }
                        state = 54;
                        continue;
                }
                // Reached only through break: the current state has no rule for this start tag, so
                // the base class handles it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            } while (true);
        }

        /**
         * Stores the attribute value exactly as read, without collapsing whitespace. The catch
         * passes any exception to handleParseConversionException.
         */
        private void eatOid(String value)
            throws SAXException
        {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace the way XML Schema does for tokens: tabs and line breaks become
         * spaces, runs of spaces shrink to one, and the ends are trimmed. The result is registered
         * in the context's ID table, and whatever addToIdTable returns is stored. Example: " DB
         * 01 " becomes "DB 01" before registration.
         */
        private void eatId(String value)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the TYPE value exactly as read, with no whitespace processing. Exceptions go to
         * handleParseConversionException.
         */
        private void eatType(String value)
            throws SAXException
        {
            try {
                _TYPE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Looks for xsi:type among the pushed attributes. When it is present, the attribute is
         * eaten so later lookups do not see it again, and its value is resolved by Table.lookup0
         * with the context. Returns null when there is no xsi:type; callers then fall back to
         * TARGETADDROFFSETImpl, as they also do if Table.lookup0 returns null.
         */
        private Class lookupTargetAddrOffsetClass()
            throws SAXException
        {
            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
            if (idx >= 0) {
                return Table.lookup0(context.eatAttribute(idx), context);
            }
            return null;
        }

        /**
         * Handles end tags. States that wait for a closing tag pop the pushed attributes and
         * advance. States for optional elements skip forward and loop. Tags no state accepts go to
         * the base class. Example: a closing FILTERS tag in state 32 pops the attributes and sets
         * 33, so the next start tag is first tested as SEGMENTS.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    // An end tag while an optional element is still being offered means that
                    // element is absent. Skipping forward lets the tag reach state 54, which
                    // passes it to the parent.
                    case  45 :
                        state = 48;
                        continue;
                    // From 12 the skip goes through 15 to 21. State 21 has no end-tag rule, so an
                    // enclosing element that closes before FLASHDATA-REF has been seen reaches the
                    // base class.
                    case  12 :
                        state = 15;
                        continue;
                    // A pending xsi:type on SECURITYS is consumed, and the end tag is sent again
                    // to the current handler.
                    case  46 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // An empty TARGET-ADDR-OFFSET still produces a child object. The class is
                    // chosen as in enterElement, and the end tag is passed to that child.
                    case  40 :
                        {
                            Class child = lookupTargetAddrOffsetClass();
                            if (child!= null) {
                                _TARGETADDROFFSET = ((TARGETADDROFFSET) spawnChildFromLeaveElement(child, 41, ___uri, ___local, ___qname));
                                return ;
                            }
                            _TARGETADDROFFSET = ((TARGETADDROFFSETImpl) spawnChildFromLeaveElement(TARGETADDROFFSETImpl.class, 41, ___uri, ___local, ___qname));
                            return ;
                        }
                    // The identifier can still be read here from pushed attributes, exactly as in
                    // enterElement state 0.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // Each pushAttributes made when an element opened is paired with a pop when it
                    // closes, which keeps the attribute stack in step with element nesting. Here
                    // TARGET-ADDR-OFFSET closes and OWN-IDENTS is offered next.
                    case  41 :
                        if (("TARGET-ADDR-OFFSET" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 42;
                            return ;
                        }
                        break;
                    // SEGMENTS closes after its child returned control at 38. TARGET-ADDR-OFFSET
                    // is offered next.
                    case  38 :
                        if (("SEGMENTS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    // FLASHDATA-REF closes after the ODXLINKImpl returned control at 26. The
                    // optional FILTERS is offered next.
                    case  26 :
                        if (("FLASHDATA-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    // The element holding _SDGS closes, and the machine reaches 54, where the next
                    // event goes back to the parent.
                    case  53 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 54;
                            return ;
                        }
                        break;
                    // OWN-IDENTS closes. SECURITYS is offered next.
                    case  44 :
                        if (("OWN-IDENTS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 45;
                            return ;
                        }
                        break;
                    // FILTERS closes. SEGMENTS is offered next.
                    case  32 :
                        if (("FILTERS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    // FLASHDATA-REF closes while one of its attributes is still pending. Consuming
                    // it lets the link be built before the end tag is sent again.
                    case  22 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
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
                    // Optional-element states skip forward on an end tag, the same way they do on
                    // a start tag.
                    case  39 :
                        state = 42;
                        continue;
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  42 :
                        state = 45;
                        continue;
                    // A pending LONG-NAME attribute is consumed after xsi:type, so the TEXTImpl
                    // can be built before the end tag is sent again.
                    case  63 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // SECURITYS closes. The last optional element is offered next.
                    case  47 :
                        if (("SECURITYS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 48;
                            return ;
                        }
                        break;
                    case  33 :
                        state = 39;
                        continue;
                    // LONG-NAME closes after the TEXTImpl returned control at 14. DESC is offered
                    // next.
                    case  14 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    // The end tag belongs to the parent, which takes over through
                    // revertToParentFromLeaveElement.
                    case  54 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // The optional OID is read from pushed attributes if present, then the machine
                    // moves on to the TYPE check.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue;
                        } else {
                            state = 6;
                            continue;
                        }
                    // After xsi:type on FLASHDATA-REF, a pending link attribute is consumed before
                    // the end tag is sent again.
                    case  25 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  27 :
                        state = 33;
                        continue;
                    // Inside LONG-NAME, a pending attribute or xsi:type is consumed before the end
                    // tag is sent again.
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
                        break;
                    // A pending xsi:type on the element holding _SDGS is consumed, and the end tag
                    // is sent again.
                    case  49 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // SHORT-NAME closes after its text was stored in state 10. Only now is
                    // LONG-NAME offered.
                    case  11 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // No more optional children. The machine moves to 54 so the end tag reaches
                    // the parent.
                    case  48 :
                        state = 54;
                        continue;
                    // A pending xsi:type on SEGMENTS is consumed, and the end tag is sent again.
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // An empty DESC seen after xsi:type still produces a DESCRIPTIONImpl, which
                    // receives the end tag and resumes this handler at 20.
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    // An empty DESC with no pending attribute also produces a DESCRIPTIONImpl.
                    // This mirrors the start-tag rule in which every event inside DESC creates
                    // one.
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    // DESC closes, and the required FLASHDATA-REF is expected next.
                    case  20 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    // TYPE may still be read from pushed attributes at this point. The loop then
                    // continues at 9 with the same end tag.
                    case  6 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatType(v);
                            state = 9;
                            continue;
                        }
                        break;
                    // A pending xsi:type on OWN-IDENTS is consumed, and the end tag is sent again.
                    case  43 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // DESC is absent, so the machine skips to the FLASHDATA-REF state.
                    case  15 :
                        state = 21;
                        continue;
                }
                // Reached only through break: no state rule matched this end tag.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles attribute events, the second way this object's own attributes reach the machine
         * besides reading pushed attributes. For ID, OID and TYPE, the machine enters a state
         * where handleText stores the value and leaveAttribute advances. For ID: 0 becomes 1 on
         * entry, the text goes through eatId and gives 2, and leaving gives 3. Attributes that
         * belong to a child create that child, which takes the event.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    // TYPE starts here. Its text is stored in state 7, and the attribute ends in
                    // state 8.
                    case  6 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    // If the next attribute is not the OID one, OID is absent. The machine moves
                    // to 6 and tests the same attribute as TYPE.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    // Attribute events also skip past absent optional elements, the same way tag
                    // events do.
                    case  27 :
                        state = 33;
                        continue;
                    case  15 :
                        state = 21;
                        continue;
                    // Any of the three link attributes creates an ODXLINKImpl that receives this
                    // event and resumes this handler at 26. xsi:type instead goes to 23, and its
                    // text is passed over there without being stored.
                    case  22 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _FLASHDATAREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _FLASHDATAREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _FLASHDATAREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        break;
                    // After xsi:type on FLASHDATA-REF, only the three link attributes are
                    // accepted, and each one creates the ODXLINKImpl.
                    case  25 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _FLASHDATAREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _FLASHDATAREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _FLASHDATAREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  45 :
                        state = 48;
                        continue;
                    // The xsi:type value on FILTERS is not kept. States 29 and 30 only advance,
                    // ending at 31, where a FILTER tag is expected.
                    case  28 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break;
                    // A LONG-NAME attribute creates the TEXTImpl, which resumes this handler at
                    // 14. xsi:type goes into the 61 to 63 chain.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 61;
                            return ;
                        }
                        break;
                    // On this path TARGETADDROFFSETImpl is always used. Unlike the start-tag and
                    // text paths, there is no lookup of xsi:type here.
                    case  40 :
                        _TARGETADDROFFSET = ((TARGETADDROFFSETImpl) spawnChildFromEnterAttribute(TARGETADDROFFSETImpl.class, 41, ___uri, ___local, ___qname));
                        return ;
                    // xsi:type on SEGMENTS moves the machine into the 35 to 37 chain, and its
                    // value is not stored.
                    case  34 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break;
                    case  33 :
                        state = 39;
                        continue;
                    // The attribute belongs to the parent and is handed back through
                    // revertToParentFromEnterAttribute.
                    case  54 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // Both branches create the same DESCRIPTIONImpl with state 20, so after
                    // xsi:type every attribute on DESC starts that child.
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                            return ;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                            return ;
                        }
                    // xsi:type on OWN-IDENTS moves the machine into the 58 to 60 chain.
                    case  43 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 58;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 42;
                        continue;
                    // The identifier attribute begins. Its text is stored by eatId in state 1.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    // After xsi:type on LONG-NAME, an attribute creates the TEXTImpl.
                    case  63 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // Inside DESC, xsi:type moves the machine into the 17 to 19 chain. Every other
                    // attribute creates the DESCRIPTIONImpl.
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  42 :
                        state = 45;
                        continue;
                    // xsi:type on SECURITYS moves the machine into the 55 to 57 chain.
                    case  46 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 55;
                            return ;
                        }
                        break;
                    case  48 :
                        state = 54;
                        continue;
                    // xsi:type on the element holding _SDGS moves the machine into the 50 to 52
                    // chain.
                    case  49 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 50;
                            return ;
                        }
                        break;
                }
                // Reached only through break: no state rule accepts this attribute.
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Closes attribute states. States 2, 5 and 8 finish the ID, OID and TYPE values and
         * advance to 3, 6 and 9. The xsi:type chains end where the specific child is expected: 24
         * to 25, 18 to 19, 30 to 31, 36 to 37, 59 to 60, 56 to 57, 51 to 52 and 62 to 63. The
         * remaining cases consume pending attributes or skip optional states, as the tag handlers
         * do.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    // TYPE may still be pending among the pushed attributes. If so it is eaten
                    // here, and the machine continues at 9.
                    case  6 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatType(v);
                            state = 9;
                            continue;
                        }
                        break;
                    case  25 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  22 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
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
                    case  49 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // End of xsi:type on OWN-IDENTS. Only an OWN-IDENT tag is accepted from 60 on.
                    case  59 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 60;
                            return ;
                        }
                        break;
                    case  30 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    case  63 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue;
                    case  12 :
                        state = 15;
                        continue;
                    case  45 :
                        state = 48;
                        continue;
                    // End of xsi:type on DESC. State 19 creates the DESCRIPTIONImpl on the next
                    // event.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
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
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  48 :
                        state = 54;
                        continue;
                    case  36 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break;
                    case  46 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // As in enterAttribute, this path always uses TARGETADDROFFSETImpl.
                    case  40 :
                        _TARGETADDROFFSET = ((TARGETADDROFFSETImpl) spawnChildFromLeaveAttribute(TARGETADDROFFSETImpl.class, 41, ___uri, ___local, ___qname));
                        return ;
                    case  27 :
                        state = 33;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue;
                        } else {
                            state = 6;
                            continue;
                        }
                    // End of xsi:type on LONG-NAME. State 63 creates the TEXTImpl on the next
                    // attribute or text.
                    case  62 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 63;
                            return ;
                        }
                        break;
                    case  24 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  56 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 57;
                            return ;
                        }
                        break;
                    case  43 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  54 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  33 :
                        state = 39;
                        continue;
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  42 :
                        state = 45;
                        continue;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // The identifier attribute is finished, and the OID check comes next.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    // The OID attribute is finished, and TYPE must come next.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    // TYPE is finished. The next event should be the SHORT-NAME start tag.
                    case  8 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  39 :
                        state = 42;
                        continue;
                    case  51 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 52;
                            return ;
                        }
                        break;
                }
                // Reached only through break: no state rule matched this attribute end.
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Routes character data by state. Text in states 1, 4, 7 and 10 is the value of ID, OID,
         * TYPE or SHORT-NAME and is stored. Text in the xsi:type states only advances the machine,
         * and the type name is dropped. Text inside LONG-NAME, DESC or TARGET-ADDR-OFFSET creates
         * the child object. States not listed ignore the text. A RuntimeException raised in the
         * switch goes to handleUnexpectedTextException along with the text.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                do {
                    switch (state) {
                        // The SHORT-NAME text is stored in one call. State 11 then accepts only
                        // the closing tag, so a further text event in state 11 falls to the
                        // default case and is ignored.
                        case  10 :
                            eatShortName(value);
                            state = 11;
                            return ;
                        case  15 :
                            state = 21;
                            continue;
                        // If no link attribute is pending, text inside FLASHDATA-REF is dropped by
                        // the final return.
                        case  22 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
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
                        // If no xsi:type is pending, text directly inside SEGMENTS is dropped.
                        case  34 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  48 :
                            state = 54;
                            continue;
                        // Text of the identifier attribute goes through eatId, which collapses it
                        // and registers it.
                        case  1 :
                            eatId(value);
                            state = 2;
                            return ;
                        case  39 :
                            state = 42;
                            continue;
                        // After any pending attributes are dealt with, text inside DESC becomes
                        // the content of a new DESCRIPTIONImpl, which resumes this handler at 20.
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 20, value));
                            return ;
                        // Text directly inside TARGET-ADDR-OFFSET creates the child, with its
                        // class taken from xsi:type when that attribute is present.
                        case  40 :
                            {
                                Class child = lookupTargetAddrOffsetClass();
                                if (child!= null) {
                                    _TARGETADDROFFSET = ((TARGETADDROFFSET) spawnChildFromText(child, 41, value));
                                    return ;
                                }
                                _TARGETADDROFFSET = ((TARGETADDROFFSETImpl) spawnChildFromText(TARGETADDROFFSETImpl.class, 41, value));
                                return ;
                            }
                        case  49 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  42 :
                            state = 45;
                            continue;
                        // Text of the OID attribute is stored as it is.
                        case  4 :
                            eatOid(value);
                            state = 5;
                            return ;
                        case  46 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // After xsi:type on LONG-NAME, the text becomes a new TEXTImpl that
                        // resumes this handler at 14.
                        case  63 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 14, value));
                            return ;
                        // Text of the TYPE attribute is stored as it is.
                        case  7 :
                            eatType(value);
                            state = 8;
                            return ;
                        case  19 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 20, value));
                            return ;
                        // The xsi:type states 29, 61, 35, 55, 58, 50, 17 and 23 each skip the type
                        // name and advance by one state.
                        case  29 :
                            state = 30;
                            return ;
                        case  61 :
                            state = 62;
                            return ;
                        case  25 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  43 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  45 :
                            state = 48;
                            continue;
                        case  35 :
                            state = 36;
                            return ;
                        // Text inside LONG-NAME becomes the TEXTImpl, unless a pending attribute
                        // is consumed first.
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 14, value));
                            return ;
                        case  28 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // If no TYPE attribute is pending, the text is dropped here. It is not
                        // passed to the base class the way the tag handlers pass unmatched tags.
                        case  6 :
                            attIdx = context.getAttribute("", "TYPE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatType(v);
                                state = 9;
                                continue;
                            } else {
                                return ;
                            }
                        // Text after all children belongs to the parent and is handed back.
                        case  54 :
                            revertToParentFromText(value);
                            return ;
                        // The optional OID is read from pushed attributes when present. Either way
                        // the loop continues at 6 with the same text.
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatOid(v);
                                state = 6;
                                continue;
                            } else {
                                state = 6;
                                continue;
                            }
                        case  33 :
                            state = 39;
                            continue;
                        case  27 :
                            state = 33;
                            continue;
                        case  55 :
                            state = 56;
                            return ;
                        case  58 :
                            state = 59;
                            return ;
                        case  12 :
                            state = 15;
                            continue;
                        case  50 :
                            state = 51;
                            return ;
                        case  17 :
                            state = 18;
                            return ;
                        case  23 :
                            state = 24;
                            return ;
                        // The identifier may still come from pushed attributes. Otherwise the text
                        // is ignored.
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatId(v);
                                state = 3;
                                continue;
                            }
                            return ;
                        // Text arriving in any state not listed, such as after SHORT-NAME's value
                        // or between closing tags, is silently ignored.
                        default:
                            return ;
                    }
                } while (true);
            } catch (RuntimeException e) {
                // Any runtime exception raised while routing the text is handed to the base
                // class's handler, together with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text exactly as read, with no whitespace collapsing. Exceptions go
         * to handleParseConversionException.
         */
        private void eatShortName(String value)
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
