/*
 * Holds one logical link record in twelve instance fields and converts it between objects and XML
 * through the JAXB runtime types it implements. serializeAttributes writes the ID and optional OID
 * attributes, and serializeBody writes the child elements in one fixed order, from SHORT-NAME
 * through LINK-COMPARAM-REFS. The nested Unmarshaller is a numbered-state machine that expects the
 * same order as events arrive, writes the enclosing object's fields directly and creates child
 * handlers for nested types. createRawValidator builds a schema grammar once and shares it among
 * all instances for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ECUPROXYREFS;
import com.torvatec.esys.domain.base.odx.GATEWAYLOGICALLINKREFS;
import com.torvatec.esys.domain.base.odx.LINKCOMPARAMREFS;
import com.torvatec.esys.domain.base.odx.LOGICALLINK;
import com.torvatec.esys.domain.base.odx.ODXLINK;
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
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each implemented interface is met by its own group of methods: the get/set pairs for
 * LOGICALLINK, createUnmarshaller for UnmarshallableObject, the three serialize methods for
 * XMLSerializable, ____jaxb____getId for IdentifiableObject and createRawValidator for
 * ValidatableObject. getPrimaryInterface reports LOGICALLINK as the type this class stands behind,
 * so callers work with the interface rather than with this class.
 */
public class LOGICALLINKImpl implements LOGICALLINK, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * The fields are protected and are assigned directly by the nested Unmarshaller, so parsing
     * never goes through the setters. For the optional elements a null field means serializeBody
     * leaves the element out; _SHORTNAME and _PHYSICALVEHICLELINKREF have no such guard and are
     * written on every call.
     */
    protected ODXLINK _FUNCTIONALGROUPREF;
    protected ECUPROXYREFS _ECUPROXYREFS;
    protected ODXLINK _PHYSICALVEHICLELINKREF;
    /**
     * Text content of SHORT-NAME. eatText3 stores the parsed text unchanged, with no whitespace
     * collapsing, and serializeBody writes it on every call, null or not.
     */
    protected java.lang.String _SHORTNAME;
    protected ODXLINK _PROTOCOLREF;
    protected GATEWAYLOGICALLINKREFS _GATEWAYLOGICALLINKREFS;
    /**
     * On parsing, eatText1 collapses whitespace and stores the string returned by
     * context.addToIdTable; on writing, serializeAttributes emits the value returned by
     * context.onID rather than this field itself.
     */
    protected java.lang.String _ID;
    /**
     * Optional; stored exactly as parsed by eatText2 and written by serializeAttributes only when
     * non-null.
     */
    protected java.lang.String _OID;
    protected TEXT _LONGNAME;
    protected LINKCOMPARAMREFS _LINKCOMPARAMREFS;
    protected DESCRIPTION _DESC;
    protected ODXLINK _BASEVARIANTREF;
    public static final Class version = JAXBVersion.class;
    /**
     * Null until the first createRawValidator call on any instance; from then on the same grammar
     * is reused by every instance because the field is static.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same class as getPrimaryInterface.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return LOGICALLINK.class;
    }

    /**
     * Null means serializeBody writes no FUNCTIONAL-GROUP-REF element; parsing fills it with an
     * ODXLINKImpl built from the element's reference attributes.
     */
    public ODXLINK getFUNCTIONALGROUPREF() {
        return _FUNCTIONALGROUPREF;
    }

    public void setFUNCTIONALGROUPREF(ODXLINK value) {
        _FUNCTIONALGROUPREF = value;
    }

    /**
     * Null means no ECU-PROXY-REFS element; when set, the container's namespaces, attributes and
     * content are written by the child object's own serialize methods through childAsURIs,
     * childAsAttributes and childAsBody.
     */
    public ECUPROXYREFS getECUPROXYREFS() {
        return _ECUPROXYREFS;
    }

    public void setECUPROXYREFS(ECUPROXYREFS value) {
        _ECUPROXYREFS = value;
    }

    /**
     * Unlike the other references, this one is written by serializeBody even when it is null.
     */
    public ODXLINK getPHYSICALVEHICLELINKREF() {
        return _PHYSICALVEHICLELINKREF;
    }

    /**
     * Stored as given. Passing null makes every instanceof test in serializeBody fail, so the
     * value is handed to Util.handleTypeMismatchError at each of the three child passes instead of
     * being skipped.
     */
    public void setPHYSICALVEHICLELINKREF(ODXLINK value) {
        _PHYSICALVEHICLELINKREF = value;
    }

    /**
     * Read by serializeBody on every call; SHORT-NAME is the only child element written as plain
     * text rather than through a child object.
     */
    public java.lang.String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Stored as given; parsing writes the field directly through eatText3 rather than through this
     * setter.
     */
    public void setSHORTNAME(java.lang.String value) {
        _SHORTNAME = value;
    }

    /**
     * Null means no PROTOCOL-REF element is written.
     */
    public ODXLINK getPROTOCOLREF() {
        return _PROTOCOLREF;
    }

    public void setPROTOCOLREF(ODXLINK value) {
        _PROTOCOLREF = value;
    }

    /**
     * Null means no GATEWAY-LOGICAL-LINK-REFS element; parsing fills it with a
     * GATEWAYLOGICALLINKREFSImpl that reads the container's inner reference elements.
     */
    public GATEWAYLOGICALLINKREFS getGATEWAYLOGICALLINKREFS() {
        return _GATEWAYLOGICALLINKREFS;
    }

    public void setGATEWAYLOGICALLINKREFS(GATEWAYLOGICALLINKREFS value) {
        _GATEWAYLOGICALLINKREFS = value;
    }

    /**
     * Returns the raw field; what serializeAttributes writes is whatever context.onID returns for
     * this value.
     */
    public java.lang.String getID() {
        return _ID;
    }

    /**
     * Only assigns the field; registering the ID with the context's table happens in eatText1
     * during parsing, not here.
     */
    public void setID(java.lang.String value) {
        _ID = value;
    }

    public java.lang.String getOID() {
        return _OID;
    }

    /**
     * Null removes the OID attribute from the output entirely.
     */
    public void setOID(java.lang.String value) {
        _OID = value;
    }

    /**
     * Null means no LONG-NAME element; parsing fills it with a TEXTImpl child.
     */
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    /**
     * Null means no LINK-COMPARAM-REFS element, the last child written by serializeBody.
     */
    public LINKCOMPARAMREFS getLINKCOMPARAMREFS() {
        return _LINKCOMPARAMREFS;
    }

    public void setLINKCOMPARAMREFS(LINKCOMPARAMREFS value) {
        _LINKCOMPARAMREFS = value;
    }

    /**
     * Null means no DESC element; parsing fills it with a DESCRIPTIONImpl child, even when the
     * DESC element has no content.
     */
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Null means no BASE-VARIANT-REF element is written.
     */
    public ODXLINK getBASEVARIANTREF() {
        return _BASEVARIANTREF;
    }

    public void setBASEVARIANTREF(ODXLINK value) {
        _BASEVARIANTREF = value;
    }

    /**
     * Each call returns a new handler whose field writes all go to this instance, so unmarshalling
     * fills an existing object in place rather than creating one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the Unmarshaller's states accept them: SHORT-NAME,
     * LONG-NAME, DESC, GATEWAY-LOGICAL-LINK-REFS, PHYSICAL-VEHICLE-LINK-REF, PROTOCOL-REF,
     * FUNCTIONAL-GROUP-REF, BASE-VARIANT-REF, ECU-PROXY-REFS, LINK-COMPARAM-REFS. Reordering these
     * blocks would make the output no longer match that state order. SHORT-NAME and
     * PHYSICAL-VEHICLE-LINK-REF are written on every call; the other eight only when their field
     * is non-null.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no namespace declarations or attributes of its own, so
        // endNamespaceDecls and endAttributes follow startElement immediately, before the text is
        // written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure while writing the text is passed to
        // Util.handlePrintConversionException; if that call returns, endElement still runs so the
        // element stays balanced.
        try {
            context.text(((java.lang.String) _SHORTNAME), "SHORTNAME");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        {
            // LONG-NAME is optional: a null field writes nothing. The child is written in three
            // passes with fixed places: childAsURIs before endNamespaceDecls, childAsAttributes
            // before endAttributes and childAsBody before endElement, so its namespaces,
            // attributes and content land in the matching phase of the element. Moving a pass past
            // its end call would put that part in the wrong phase.
            if (_LONGNAME != null) {
                context.startElement("", "LONG-NAME");
                // A value of the wrong type is handed to Util.handleTypeMismatchError instead of
                // being cast; the same type test is repeated at each of the three passes, so a
                // mismatch is reported up to three times.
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
                if (_LONGNAME instanceof TEXT) {
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    if (_LONGNAME instanceof TEXT) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEXT"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                    } else {
                        Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                    }
                }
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
        }
        {
            // DESC follows the same three-pass pattern as LONG-NAME, comes after it and before the
            // reference lists, and is skipped when the field is null.
            if (_DESC != null) {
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
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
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
        }
        {
            // Optional container of gateway link references, written only when set and with the
            // same three-pass child protocol; it must precede PHYSICAL-VEHICLE-LINK-REF because
            // state 15 of the Unmarshaller expects it there.
            if (_GATEWAYLOGICALLINKREFS != null) {
                context.startElement("", "GATEWAY-LOGICAL-LINK-REFS");
                if (_GATEWAYLOGICALLINKREFS instanceof GATEWAYLOGICALLINKREFS) {
                    context.childAsURIs(((JAXBObject) _GATEWAYLOGICALLINKREFS), "GATEWAYLOGICALLINKREFS");
                } else {
                    if (_GATEWAYLOGICALLINKREFS instanceof GATEWAYLOGICALLINKREFS) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _GATEWAYLOGICALLINKREFS), "GATEWAYLOGICALLINKREFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "GATEWAYLOGICALLINKREFS", _GATEWAYLOGICALLINKREFS);
                    }
                }
                context.endNamespaceDecls();
                if (_GATEWAYLOGICALLINKREFS instanceof GATEWAYLOGICALLINKREFS) {
                    context.childAsAttributes(((JAXBObject) _GATEWAYLOGICALLINKREFS), "GATEWAYLOGICALLINKREFS");
                } else {
                    if (_GATEWAYLOGICALLINKREFS instanceof GATEWAYLOGICALLINKREFS) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "GATEWAY-LOGICAL-LINK-REFS"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _GATEWAYLOGICALLINKREFS), "GATEWAYLOGICALLINKREFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "GATEWAYLOGICALLINKREFS", _GATEWAYLOGICALLINKREFS);
                    }
                }
                context.endAttributes();
                if (_GATEWAYLOGICALLINKREFS instanceof GATEWAYLOGICALLINKREFS) {
                    context.childAsBody(((JAXBObject) _GATEWAYLOGICALLINKREFS), "GATEWAYLOGICALLINKREFS");
                } else {
                    if (_GATEWAYLOGICALLINKREFS instanceof GATEWAYLOGICALLINKREFS) {
                        context.childAsBody(((JAXBObject) _GATEWAYLOGICALLINKREFS), "GATEWAYLOGICALLINKREFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "GATEWAYLOGICALLINKREFS", _GATEWAYLOGICALLINKREFS);
                    }
                }
                context.endElement();
            }
        }
        // PHYSICAL-VEHICLE-LINK-REF is the one reference element written without a null check. A
        // null field fails every instanceof test, so each pass hands it to
        // Util.handleTypeMismatchError, while startElement, endNamespaceDecls, endAttributes and
        // endElement are still emitted around it.
        context.startElement("", "PHYSICAL-VEHICLE-LINK-REF");
        if (_PHYSICALVEHICLELINKREF instanceof ODXLINK) {
            context.childAsURIs(((JAXBObject) _PHYSICALVEHICLELINKREF), "PHYSICALVEHICLELINKREF");
        } else {
            if (_PHYSICALVEHICLELINKREF instanceof ODXLINK) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _PHYSICALVEHICLELINKREF), "PHYSICALVEHICLELINKREF");
            } else {
                Util.handleTypeMismatchError(context, this, "PHYSICALVEHICLELINKREF", _PHYSICALVEHICLELINKREF);
            }
        }
        context.endNamespaceDecls();
        if (_PHYSICALVEHICLELINKREF instanceof ODXLINK) {
            context.childAsAttributes(((JAXBObject) _PHYSICALVEHICLELINKREF), "PHYSICALVEHICLELINKREF");
        } else {
            if (_PHYSICALVEHICLELINKREF instanceof ODXLINK) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ODXLINK"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _PHYSICALVEHICLELINKREF), "PHYSICALVEHICLELINKREF");
            } else {
                Util.handleTypeMismatchError(context, this, "PHYSICALVEHICLELINKREF", _PHYSICALVEHICLELINKREF);
            }
        }
        context.endAttributes();
        if (_PHYSICALVEHICLELINKREF instanceof ODXLINK) {
            context.childAsBody(((JAXBObject) _PHYSICALVEHICLELINKREF), "PHYSICALVEHICLELINKREF");
        } else {
            if (_PHYSICALVEHICLELINKREF instanceof ODXLINK) {
                context.childAsBody(((JAXBObject) _PHYSICALVEHICLELINKREF), "PHYSICALVEHICLELINKREF");
            } else {
                Util.handleTypeMismatchError(context, this, "PHYSICALVEHICLELINKREF", _PHYSICALVEHICLELINKREF);
            }
        }
        context.endElement();
        {
            // Optional; same pattern as PHYSICAL-VEHICLE-LINK-REF but skipped entirely when the
            // field is null, matching the skip from state 24 to state 27 in the Unmarshaller.
            if (_PROTOCOLREF != null) {
                context.startElement("", "PROTOCOL-REF");
                if (_PROTOCOLREF instanceof ODXLINK) {
                    context.childAsURIs(((JAXBObject) _PROTOCOLREF), "PROTOCOLREF");
                } else {
                    if (_PROTOCOLREF instanceof ODXLINK) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _PROTOCOLREF), "PROTOCOLREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROTOCOLREF", _PROTOCOLREF);
                    }
                }
                context.endNamespaceDecls();
                if (_PROTOCOLREF instanceof ODXLINK) {
                    context.childAsAttributes(((JAXBObject) _PROTOCOLREF), "PROTOCOLREF");
                } else {
                    if (_PROTOCOLREF instanceof ODXLINK) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ODXLINK"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _PROTOCOLREF), "PROTOCOLREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROTOCOLREF", _PROTOCOLREF);
                    }
                }
                context.endAttributes();
                if (_PROTOCOLREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject) _PROTOCOLREF), "PROTOCOLREF");
                } else {
                    if (_PROTOCOLREF instanceof ODXLINK) {
                        context.childAsBody(((JAXBObject) _PROTOCOLREF), "PROTOCOLREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROTOCOLREF", _PROTOCOLREF);
                    }
                }
                context.endElement();
            }
        }
        {
            // Optional; written after PROTOCOL-REF and skipped when null, matching the skip from
            // state 27 to state 30.
            if (_FUNCTIONALGROUPREF != null) {
                context.startElement("", "FUNCTIONAL-GROUP-REF");
                if (_FUNCTIONALGROUPREF instanceof ODXLINK) {
                    context.childAsURIs(((JAXBObject) _FUNCTIONALGROUPREF), "FUNCTIONALGROUPREF");
                } else {
                    if (_FUNCTIONALGROUPREF instanceof ODXLINK) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _FUNCTIONALGROUPREF), "FUNCTIONALGROUPREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "FUNCTIONALGROUPREF", _FUNCTIONALGROUPREF);
                    }
                }
                context.endNamespaceDecls();
                if (_FUNCTIONALGROUPREF instanceof ODXLINK) {
                    context.childAsAttributes(((JAXBObject) _FUNCTIONALGROUPREF), "FUNCTIONALGROUPREF");
                } else {
                    if (_FUNCTIONALGROUPREF instanceof ODXLINK) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ODXLINK"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _FUNCTIONALGROUPREF), "FUNCTIONALGROUPREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "FUNCTIONALGROUPREF", _FUNCTIONALGROUPREF);
                    }
                }
                context.endAttributes();
                if (_FUNCTIONALGROUPREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject) _FUNCTIONALGROUPREF), "FUNCTIONALGROUPREF");
                } else {
                    if (_FUNCTIONALGROUPREF instanceof ODXLINK) {
                        context.childAsBody(((JAXBObject) _FUNCTIONALGROUPREF), "FUNCTIONALGROUPREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "FUNCTIONALGROUPREF", _FUNCTIONALGROUPREF);
                    }
                }
                context.endElement();
            }
        }
        {
            // Optional; written after FUNCTIONAL-GROUP-REF and skipped when null, matching the
            // skip from state 30 to state 36.
            if (_BASEVARIANTREF != null) {
                context.startElement("", "BASE-VARIANT-REF");
                if (_BASEVARIANTREF instanceof ODXLINK) {
                    context.childAsURIs(((JAXBObject) _BASEVARIANTREF), "BASEVARIANTREF");
                } else {
                    if (_BASEVARIANTREF instanceof ODXLINK) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _BASEVARIANTREF), "BASEVARIANTREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "BASEVARIANTREF", _BASEVARIANTREF);
                    }
                }
                context.endNamespaceDecls();
                if (_BASEVARIANTREF instanceof ODXLINK) {
                    context.childAsAttributes(((JAXBObject) _BASEVARIANTREF), "BASEVARIANTREF");
                } else {
                    if (_BASEVARIANTREF instanceof ODXLINK) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ODXLINK"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _BASEVARIANTREF), "BASEVARIANTREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "BASEVARIANTREF", _BASEVARIANTREF);
                    }
                }
                context.endAttributes();
                if (_BASEVARIANTREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject) _BASEVARIANTREF), "BASEVARIANTREF");
                } else {
                    if (_BASEVARIANTREF instanceof ODXLINK) {
                        context.childAsBody(((JAXBObject) _BASEVARIANTREF), "BASEVARIANTREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "BASEVARIANTREF", _BASEVARIANTREF);
                    }
                }
                context.endElement();
            }
        }
        {
            // Optional container of ECU proxy references, written with the same three-pass
            // protocol and skipped when null.
            if (_ECUPROXYREFS != null) {
                context.startElement("", "ECU-PROXY-REFS");
                if (_ECUPROXYREFS instanceof ECUPROXYREFS) {
                    context.childAsURIs(((JAXBObject) _ECUPROXYREFS), "ECUPROXYREFS");
                } else {
                    if (_ECUPROXYREFS instanceof ECUPROXYREFS) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _ECUPROXYREFS), "ECUPROXYREFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "ECUPROXYREFS", _ECUPROXYREFS);
                    }
                }
                context.endNamespaceDecls();
                if (_ECUPROXYREFS instanceof ECUPROXYREFS) {
                    context.childAsAttributes(((JAXBObject) _ECUPROXYREFS), "ECUPROXYREFS");
                } else {
                    if (_ECUPROXYREFS instanceof ECUPROXYREFS) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ECU-PROXY-REFS"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _ECUPROXYREFS), "ECUPROXYREFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "ECUPROXYREFS", _ECUPROXYREFS);
                    }
                }
                context.endAttributes();
                if (_ECUPROXYREFS instanceof ECUPROXYREFS) {
                    context.childAsBody(((JAXBObject) _ECUPROXYREFS), "ECUPROXYREFS");
                } else {
                    if (_ECUPROXYREFS instanceof ECUPROXYREFS) {
                        context.childAsBody(((JAXBObject) _ECUPROXYREFS), "ECUPROXYREFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "ECUPROXYREFS", _ECUPROXYREFS);
                    }
                }
                context.endElement();
            }
        }
        {
            // Optional and last; after it the Unmarshaller reaches state 45 and returns control to
            // its parent.
            if (_LINKCOMPARAMREFS != null) {
                context.startElement("", "LINK-COMPARAM-REFS");
                if (_LINKCOMPARAMREFS instanceof LINKCOMPARAMREFS) {
                    context.childAsURIs(((JAXBObject) _LINKCOMPARAMREFS), "LINKCOMPARAMREFS");
                } else {
                    if (_LINKCOMPARAMREFS instanceof LINKCOMPARAMREFS) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _LINKCOMPARAMREFS), "LINKCOMPARAMREFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "LINKCOMPARAMREFS", _LINKCOMPARAMREFS);
                    }
                }
                context.endNamespaceDecls();
                if (_LINKCOMPARAMREFS instanceof LINKCOMPARAMREFS) {
                    context.childAsAttributes(((JAXBObject) _LINKCOMPARAMREFS), "LINKCOMPARAMREFS");
                } else {
                    if (_LINKCOMPARAMREFS instanceof LINKCOMPARAMREFS) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "LINK-COMPARAM-REFS"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _LINKCOMPARAMREFS), "LINKCOMPARAMREFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "LINKCOMPARAMREFS", _LINKCOMPARAMREFS);
                    }
                }
                context.endAttributes();
                if (_LINKCOMPARAMREFS instanceof LINKCOMPARAMREFS) {
                    context.childAsBody(((JAXBObject) _LINKCOMPARAMREFS), "LINKCOMPARAMREFS");
                } else {
                    if (_LINKCOMPARAMREFS instanceof LINKCOMPARAMREFS) {
                        context.childAsBody(((JAXBObject) _LINKCOMPARAMREFS), "LINKCOMPARAMREFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "LINKCOMPARAMREFS", _LINKCOMPARAMREFS);
                    }
                }
                context.endElement();
            }
        }
    }

    /**
     * Writes the two attributes in the order the Unmarshaller reads them, ID first and then OID,
     * each as a startAttribute, text, endAttribute sequence.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // The ID attribute is written unconditionally; its value passes through context.onID
        // together with this object, and the returned string is what appears in the output.
        context.startAttribute("", "");
        // Any exception from onID or from the text call goes to
        // Util.handlePrintConversionException, after which endAttribute still closes the
        // attribute.
        try {
            context.text(((java.lang.String) context.onID(this, _ID)), "");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // OID is optional: a null field writes no attribute at all, matching state 3 of the
        // Unmarshaller, which moves on whether or not the attribute is present.
        if (_OID != null) {
            context.startAttribute("", "");
            try {
                context.text(((java.lang.String) _OID), "");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * This object contributes no namespace URIs for the serializer to declare.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the same value as getID.
     */
    public java.lang.String ____jaxb____getId() {
        return _ID;
    }

    public Class getPrimaryInterface() {
        return LOGICALLINK.class;
    }

    /**
     * The grammar is deserialized on the first call and kept in the static field; every call still
     * returns a new REDocumentDeclaration wrapping that shared grammar, so each caller gets its
     * own declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Tracks position inside one logical link element in the inherited state field. Each event
     * method switches on the state; most cases either act and return, or move to a later state and
     * re-dispatch the same event. States 0 to 5 read the ID and OID attributes, 6 to 8 SHORT-NAME,
     * and each optional element has an entry state that advances past it when the event does not
     * match. Nested types are parsed by child handlers, each told which state to resume at; state
     * 45 hands every event back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Binds the handler to the context; the state field is not set here, so it keeps the
         * starting value the base class gives it.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------------------------------");
        }

        /**
         * Assigning state after this(context) overrides that starting value, so a handler can be
         * resumed at any state of the machine.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object every field assignment in this
         * handler writes to.
         */
        public Object owner() {
            return LOGICALLINKImpl.this;
        }

        /**
         * Handles a start tag. Name tests use ==, which matches only when the runtime passes
         * string instances identical to the literals, such as interned strings. A start tag the
         * current state cannot accept goes to super.enterElement.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            attIdx = 0;
            // A labeled continue re-runs the switch with the new state and the same event, which
            // is how optional elements are skipped; a break leaves the switch, reports the event
            // to super.enterElement and ends the loop.
            spawn_handler_from_enterElement: do {
                switch (this.state) {
                    // State 0: if the ID attribute is still among the pending attributes of this
                    // element, it is consumed through eatText1 and the event is re-dispatched in
                    // state 3. This lets the first child start tag settle the attributes when they
                    // did not arrive as attribute events.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue spawn_handler_from_enterElement;
                        }
                        break;
                    // State 3: OID is optional, so whether or not it is found the machine moves to
                    // state 6 and re-dispatches the event there.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue spawn_handler_from_enterElement;
                        }
                        state = 6;
                        continue spawn_handler_from_enterElement;
                    // State 6: SHORT-NAME is required; its attributes are pushed and state 7 waits
                    // for its text. Any other start tag here falls through to super.enterElement.
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // State 9: LONG-NAME is optional. Example: after SHORT-NAME closes, a
                    // PHYSICAL-VEHICLE-LINK-REF start tag arrives in state 9, fails this test, and
                    // is re-dispatched through states 12 and 15, which also fail, until state 21
                    // accepts it.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue spawn_handler_from_enterElement;
                    // State 10 is inside LONG-NAME before any child handler exists. If the
                    // attribute looked up here, or xsi:type, is pending, it is consumed and the
                    // start tag is passed to whatever handler the context then reports as current
                    // instead of being handled here.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 12: DESC is optional; when absent, the event is re-dispatched in state
                    // 15.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue spawn_handler_from_enterElement;
                    // State 13 is inside DESC. After the attribute checks, any child start tag
                    // creates a DESCRIPTIONImpl handler that resumes this one at state 14 and is
                    // assigned to _DESC; both create branches make the same call.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 15: GATEWAY-LOGICAL-LINK-REFS is optional; when absent, the machine
                    // moves straight to state 21.
                    case  15 :
                        if (("GATEWAY-LOGICAL-LINK-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 21;
                        continue spawn_handler_from_enterElement;
                    // State 16: the first GATEWAY-LOGICAL-LINK-REF start tag creates a
                    // GATEWAYLOGICALLINKREFSImpl handler for the container's content; this handler
                    // resumes at state 20, where it waits for the container's end tag.
                    case  16 :
                        if (("GATEWAY-LOGICAL-LINK-REF" == ___local)&&("" == ___uri)) {
                            _GATEWAYLOGICALLINKREFS = ((GATEWAYLOGICALLINKREFSImpl) spawnChildFromEnterElement((GATEWAYLOGICALLINKREFSImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 19 is reached after an xsi:type attribute on the container was read;
                    // only a GATEWAY-LOGICAL-LINK-REF start tag is accepted.
                    case  19 :
                        if (("GATEWAY-LOGICAL-LINK-REF" == ___local)&&("" == ___uri)) {
                            _GATEWAYLOGICALLINKREFS = ((GATEWAYLOGICALLINKREFSImpl) spawnChildFromEnterElement((GATEWAYLOGICALLINKREFSImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 21: PHYSICAL-VEHICLE-LINK-REF is required, so unlike the optional
                    // entries there is no skip to a later state; any other start tag falls through
                    // to super.enterElement.
                    case  21 :
                        if (("PHYSICAL-VEHICLE-LINK-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        break;
                    // State 22 is inside PHYSICAL-VEHICLE-LINK-REF. The reference is built from
                    // its DOCREF, DOCTYPE, ID-REF or xsi:type attribute: a pending one is consumed
                    // and the event is forwarded to the handler the context then reports as
                    // current. With none pending, a start tag here goes to super.enterElement.
                    case  22 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 24: PROTOCOL-REF is optional; when absent, the event is re-dispatched
                    // in state 27.
                    case  24 :
                        if (("PROTOCOL-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue spawn_handler_from_enterElement;
                    // State 25 is inside PROTOCOL-REF and forwards events the same way as state
                    // 22, for the same three reference attributes and xsi:type.
                    case  25 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 27: FUNCTIONAL-GROUP-REF is optional; when absent, the event moves on
                    // to state 30.
                    case  27 :
                        if (("FUNCTIONAL-GROUP-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        state = 30;
                        continue spawn_handler_from_enterElement;
                    // State 28 is inside FUNCTIONAL-GROUP-REF, with the same attribute forwarding
                    // as state 22.
                    case  28 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 30: BASE-VARIANT-REF is optional; when absent, the machine skips to
                    // state 36.
                    case  30 :
                        if (("BASE-VARIANT-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        state = 36;
                        continue spawn_handler_from_enterElement;
                    // State 31 is inside BASE-VARIANT-REF, with the same attribute forwarding as
                    // state 22.
                    case  31 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 34 is inside BASE-VARIANT-REF after its xsi:type attribute was read,
                    // so only the three reference attributes are still checked.
                    case  34 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 36: ECU-PROXY-REFS is optional; when absent, the event moves on to
                    // state 39.
                    case  36 :
                        if (("ECU-PROXY-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 37;
                            return ;
                        }
                        state = 39;
                        continue spawn_handler_from_enterElement;
                    // State 37: the first ECU-PROXY-REF start tag creates an ECUPROXYREFSImpl
                    // handler that resumes this one at state 38, where the container's end tag is
                    // awaited.
                    case  37 :
                        if (("ECU-PROXY-REF" == ___local)&&("" == ___uri)) {
                            _ECUPROXYREFS = ((ECUPROXYREFSImpl) spawnChildFromEnterElement((ECUPROXYREFSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 39: LINK-COMPARAM-REFS is the last optional element; when absent, the
                    // machine reaches state 45.
                    case  39 :
                        if (("LINK-COMPARAM-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 40;
                            return ;
                        }
                        state = 45;
                        continue spawn_handler_from_enterElement;
                    // State 40: the first LINK-COMPARAM-REF start tag creates a
                    // LINKCOMPARAMREFSImpl handler that resumes this one at state 44.
                    case  40 :
                        if (("LINK-COMPARAM-REF" == ___local)&&("" == ___uri)) {
                            _LINKCOMPARAMREFS = ((LINKCOMPARAMREFSImpl) spawnChildFromEnterElement((LINKCOMPARAMREFSImpl.class), 44, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 43 follows an xsi:type attribute on LINK-COMPARAM-REFS and accepts
                    // only a LINK-COMPARAM-REF start tag.
                    case  43 :
                        if (("LINK-COMPARAM-REF" == ___local)&&("" == ___uri)) {
                            _LINKCOMPARAMREFS = ((LINKCOMPARAMREFSImpl) spawnChildFromEnterElement((LINKCOMPARAMREFSImpl.class), 44, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 45: every child has been read, so the start tag belongs to the parent
                    // and is handed back through revertToParentFromEnterElement.
                    case  45 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 48 follows an xsi:type attribute on ECU-PROXY-REFS and accepts only an
                    // ECU-PROXY-REF start tag, resuming at state 38 just as from state 37.
                    case  48 :
                        if (("ECU-PROXY-REF" == ___local)&&("" == ___uri)) {
                            _ECUPROXYREFS = ((ECUPROXYREFSImpl) spawnChildFromEnterElement((ECUPROXYREFSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // States 51, 54 and 57 are the FUNCTIONAL-GROUP-REF, PROTOCOL-REF and
                    // PHYSICAL-VEHICLE-LINK-REF counterparts of state 34: xsi:type has been read
                    // and only the three reference attributes remain to be checked.
                    case  51 :
                    case  54 :
                    case  57 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 60 follows an xsi:type attribute on DESC and behaves like state 13
                    // without the xsi:type check: any start tag creates the DESCRIPTIONImpl child
                    // resuming at state 14.
                    case  60 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 63 follows an xsi:type attribute on LONG-NAME; a start tag is only
                    // forwarded when the attribute looked up here is pending, otherwise it falls
                    // through to super.enterElement.
                    case  63 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                // Reached from every break above: the start tag did not fit the current state.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            } while (true);
        }

        /**
         * Collapses whitespace in the ID value before registering it with context.addToIdTable,
         * and stores the returned string in _ID. A failure is reported through
         * handleParseConversionException, and because the assignment is skipped, _ID keeps its
         * previous value.
         */
        private void eatText1(java.lang.String value)
            throws SAXException
        {
            try {
                _ID = ((java.lang.String)(java.lang.String) context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID text exactly as received, with no whitespace processing; any exception is
         * reported through handleParseConversionException.
         */
        private void eatText2(java.lang.String value)
            throws SAXException
        {
            try {
                _OID = ((java.lang.String)value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles end tags. Each element's closing state pops the attributes pushed at its start
         * tag and moves to the entry state of the next element, so every pushAttributes in
         * enterElement is paired with a popAttributes here.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            attIdx = 0;
            spawn_handler_from_leaveElement: do {
                switch (this.state) {
                    // An end tag in state 0 or 3 means the attributes were not yet taken; they are
                    // read from the pending set the same way as in enterElement.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue spawn_handler_from_leaveElement;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue spawn_handler_from_leaveElement;
                        }
                        state = 6;
                        continue spawn_handler_from_leaveElement;
                    // State 8: SHORT-NAME's text has been read; its end tag pops the attributes
                    // pushed in state 6 and moves to state 9.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    // State 9: LONG-NAME is optional, so the end tag is re-dispatched from state
                    // 12 onward. Example: a link that ends right after SHORT-NAME passes through
                    // states 12 and 15 to state 21, which has no case here, so the end tag goes to
                    // super.leaveElement because PHYSICAL-VEHICLE-LINK-REF is still missing.
                    case  9 :
                        state = 12;
                        continue spawn_handler_from_leaveElement;
                    // State 10: an end tag while an attribute on LONG-NAME is pending is forwarded
                    // after consuming it; with nothing pending it goes to super.leaveElement.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // State 11 is where the TEXTImpl child returns; the LONG-NAME end tag pops the
                    // attributes pushed in state 9 and moves to state 12.
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // State 12: no DESC was present; continue with state 15.
                    case  12 :
                        state = 15;
                        continue spawn_handler_from_leaveElement;
                    // State 13: an end tag directly after the DESC start tag still creates a
                    // DESCRIPTIONImpl child and assigns it to _DESC, so an empty DESC is not left
                    // null.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // State 14 is where the DESCRIPTIONImpl child returns; the DESC end tag pops
                    // attributes and moves to state 15.
                    case  14 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    // State 15: no gateway container was present; continue with state 21.
                    case  15 :
                        state = 21;
                        continue spawn_handler_from_leaveElement;
                    // State 16: an end tag before any GATEWAY-LOGICAL-LINK-REF is forwarded only
                    // when xsi:type is pending; otherwise it goes to super.leaveElement, so the
                    // container needs at least one reference element.
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // State 20: the GATEWAYLOGICALLINKREFSImpl child has returned; the container's
                    // end tag pops attributes and moves to state 21.
                    case  20 :
                        if (("GATEWAY-LOGICAL-LINK-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    // States 22, 25, 28 and 31 are inside the four reference elements before their
                    // ODXLINKImpl child exists. An end tag is forwarded only after a pending
                    // reference attribute or xsi:type is consumed; no child is created from the
                    // end tag itself.
                    case  22 :
                    case  25 :
                    case  28 :
                    case  31 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // State 23: the PHYSICAL-VEHICLE-LINK-REF child has returned; its end tag pops
                    // attributes and moves on to the optional PROTOCOL-REF.
                    case  23 :
                        if (("PHYSICAL-VEHICLE-LINK-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    // State 24: PROTOCOL-REF was absent. Example: a link holding only SHORT-NAME
                    // and PHYSICAL-VEHICLE-LINK-REF is here when its own end tag arrives, which
                    // passes through states 27, 30, 36 and 39 to reach state 45 and is returned to
                    // the parent.
                    case  24 :
                        state = 27;
                        continue spawn_handler_from_leaveElement;
                    // State 26: the PROTOCOL-REF child has returned; pop its attributes and move
                    // to state 27.
                    case  26 :
                        if (("PROTOCOL-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    // State 27: no FUNCTIONAL-GROUP-REF; continue with state 30.
                    case  27 :
                        state = 30;
                        continue spawn_handler_from_leaveElement;
                    // State 29: the FUNCTIONAL-GROUP-REF child has returned; pop and move to state
                    // 30.
                    case  29 :
                        if (("FUNCTIONAL-GROUP-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    // State 30: no BASE-VARIANT-REF; continue with state 36.
                    case  30 :
                        state = 36;
                        continue spawn_handler_from_leaveElement;
                    // States 34, 51, 54 and 57 follow an xsi:type attribute on a reference
                    // element; only the three reference attributes can still cause forwarding.
                    case  34 :
                    case  51 :
                    case  54 :
                    case  57 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // State 35: the BASE-VARIANT-REF child has returned from either state 31 or
                    // state 34; pop and move to state 36.
                    case  35 :
                        if (("BASE-VARIANT-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    // State 36: no ECU-PROXY-REFS; continue with state 39.
                    case  36 :
                        state = 39;
                        continue spawn_handler_from_leaveElement;
                    // States 37 and 40: an end tag on the ECU-PROXY-REFS or LINK-COMPARAM-REFS
                    // container before any inner reference element is forwarded only with xsi:type
                    // pending; otherwise it goes to super.leaveElement.
                    case  37 :
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // State 38: the ECUPROXYREFSImpl child has returned; the container's end tag
                    // pops attributes and moves to state 39.
                    case  38 :
                        if (("ECU-PROXY-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    // State 39: no LINK-COMPARAM-REFS; continue with state 45.
                    case  39 :
                        state = 45;
                        continue spawn_handler_from_leaveElement;
                    // State 44: the LINKCOMPARAMREFSImpl child has returned; the container's end
                    // tag pops attributes and moves to state 45.
                    case  44 :
                        if (("LINK-COMPARAM-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 45;
                            return ;
                        }
                        break;
                    // State 45: all children are done, so the end tag that arrives now is handed
                    // back to the parent handler through revertToParentFromLeaveElement.
                    case  45 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // State 60: after xsi:type on DESC, an end tag still creates the
                    // DESCRIPTIONImpl child, as in state 13.
                    case  60 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // State 63: after xsi:type on LONG-NAME, an end tag is forwarded only when the
                    // attribute looked up here is pending.
                    case  63 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                // Reached from every break above: the end tag did not fit the current state.
                super.leaveElement(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles attribute start events, the second way attributes reach this handler besides the
         * pending-set lookups in the other methods. Entering a known attribute usually moves to a
         * state whose text event stores or skips the value and whose leaveAttribute event moves
         * on.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            spawn_handler_from_enterAttribute: do {
                switch (this.state) {
                    // State 0: the ID attribute starts; state 1 takes its text through handleText
                    // and state 2 waits for leaveAttribute.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    // State 3: the OID attribute leads to states 4 and 5; any other attribute
                    // means OID is absent, so the event is re-dispatched in state 6, where no case
                    // matches and super.enterAttribute receives it.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue spawn_handler_from_enterAttribute;
                    // States 9, 12, 15, 24, 27, 30, 36 and 39 skip absent optional elements here
                    // just as they do in enterElement.
                    case  9 :
                        state = 12;
                        continue spawn_handler_from_enterAttribute;
                    // State 10: the attribute matching this test on LONG-NAME starts a TEXTImpl
                    // child that resumes at state 11; xsi:type instead leads through states 61, 62
                    // and 63, where its value is skipped before the TEXTImpl child is created.
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 61;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue spawn_handler_from_enterAttribute;
                    // State 13: every attribute on DESC except xsi:type creates the
                    // DESCRIPTIONImpl child; xsi:type leads through states 58, 59 and 60 first.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 58;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        state = 21;
                        continue spawn_handler_from_enterAttribute;
                    // State 16: only xsi:type is expected on the gateway container; its text is
                    // skipped through states 17 and 18, and state 19 then waits for a
                    // GATEWAY-LOGICAL-LINK-REF.
                    case  16 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        break;
                    // State 22: DOCREF, DOCTYPE or ID-REF creates an ODXLINKImpl child for
                    // PHYSICAL-VEHICLE-LINK-REF that resumes this handler at state 23. All three
                    // branches make the same call, so the child is built no matter which of them
                    // comes first.
                    case  22 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _PHYSICALVEHICLELINKREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _PHYSICALVEHICLELINKREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _PHYSICALVEHICLELINKREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type is skipped through states 55 and 56; state 57 then accepts the
                        // reference attributes.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 55;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue spawn_handler_from_enterAttribute;
                    // State 25: the same for PROTOCOL-REF, resuming at state 26; xsi:type leads
                    // through states 52 and 53 to state 54.
                    case  25 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _PROTOCOLREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _PROTOCOLREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _PROTOCOLREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 52;
                            return ;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue spawn_handler_from_enterAttribute;
                    // State 28: the same for FUNCTIONAL-GROUP-REF, resuming at state 29; xsi:type
                    // leads through states 49 and 50 to state 51.
                    case  28 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _FUNCTIONALGROUPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _FUNCTIONALGROUPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _FUNCTIONALGROUPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 49;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 36;
                        continue spawn_handler_from_enterAttribute;
                    // State 31: the same for BASE-VARIANT-REF, resuming at state 35; xsi:type
                    // leads through states 32 and 33 to state 34.
                    case  31 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _BASEVARIANTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _BASEVARIANTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _BASEVARIANTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 32;
                            return ;
                        }
                        break;
                    // State 34: after xsi:type, BASE-VARIANT-REF's reference attributes create its
                    // child, resuming at state 35 as from state 31.
                    case  34 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _BASEVARIANTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _BASEVARIANTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _BASEVARIANTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  36 :
                        state = 39;
                        continue spawn_handler_from_enterAttribute;
                    // State 37: xsi:type on ECU-PROXY-REFS is skipped through states 46 and 47,
                    // leaving state 48 to wait for an ECU-PROXY-REF.
                    case  37 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 46;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 45;
                        continue spawn_handler_from_enterAttribute;
                    // State 40: xsi:type on LINK-COMPARAM-REFS goes through states 41 and 42 to
                    // state 43.
                    case  40 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 41;
                            return ;
                        }
                        break;
                    // State 45: the attribute belongs to the parent and is handed back.
                    case  45 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // States 51, 54 and 57 accept the reference attributes after xsi:type, for
                    // FUNCTIONAL-GROUP-REF, PROTOCOL-REF and PHYSICAL-VEHICLE-LINK-REF
                    // respectively, with the same resume states as their unprefixed counterparts.
                    case  51 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _FUNCTIONALGROUPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _FUNCTIONALGROUPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _FUNCTIONALGROUPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  54 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _PROTOCOLREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _PROTOCOLREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _PROTOCOLREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  57 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _PHYSICALVEHICLELINKREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _PHYSICALVEHICLELINKREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            _PHYSICALVEHICLELINKREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // State 60: every attribute on DESC after xsi:type creates the DESCRIPTIONImpl
                    // child.
                    case  60 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // State 63: only the attribute matching this test creates the TEXTImpl child;
                    // any other goes to super.enterAttribute.
                    case  63 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                }
                // Reached from every break above: the attribute did not fit the current state.
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles attribute end events. The waiting states 2, 5, 18, 33, 42, 47, 50, 53, 56, 59
         * and 62 each close one attribute whose text has been handled and move to the state after
         * it; the other cases mirror the forwarding in enterElement.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            attIdx = 0;
            spawn_handler_from_leaveAttribute: do {
                switch (this.state) {
                    // State 0, as in the other event methods, takes a pending ID attribute first.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue spawn_handler_from_leaveAttribute;
                        }
                        break;
                    // State 2: the ID attribute ends; OID may follow in state 3.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue spawn_handler_from_leaveAttribute;
                        }
                        state = 6;
                        continue spawn_handler_from_leaveAttribute;
                    // State 5: the OID attribute ends and SHORT-NAME is expected next.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue spawn_handler_from_leaveAttribute;
                    // State 10: a pending attribute on LONG-NAME is consumed and the event
                    // forwarded to the current handler.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue spawn_handler_from_leaveAttribute;
                    // State 13: with no pending attribute to consume, this event creates the
                    // DESCRIPTIONImpl child, as enterElement and leaveElement do in the same
                    // state.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        state = 21;
                        continue spawn_handler_from_leaveAttribute;
                    // States 16, 37 and 40: the three reference-list containers only forward when
                    // xsi:type is pending.
                    case  16 :
                    case  37 :
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // State 18: xsi:type on the gateway container ends; state 19 waits for its
                    // first inner reference.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    // States 22, 25, 28 and 31 forward after consuming a pending reference
                    // attribute or xsi:type, as in leaveElement.
                    case  22 :
                    case  25 :
                    case  28 :
                    case  31 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue spawn_handler_from_leaveAttribute;
                    case  27 :
                        state = 30;
                        continue spawn_handler_from_leaveAttribute;
                    case  30 :
                        state = 36;
                        continue spawn_handler_from_leaveAttribute;
                    // State 33: xsi:type on BASE-VARIANT-REF ends; state 34 accepts its reference
                    // attributes.
                    case  33 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return ;
                        }
                        break;
                    // States 34, 51, 54 and 57 forward only for the three reference attributes.
                    case  34 :
                    case  51 :
                    case  54 :
                    case  57 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  36 :
                        state = 39;
                        continue spawn_handler_from_leaveAttribute;
                    case  39 :
                        state = 45;
                        continue spawn_handler_from_leaveAttribute;
                    // State 42: xsi:type on LINK-COMPARAM-REFS ends; state 43 waits for a
                    // LINK-COMPARAM-REF.
                    case  42 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return ;
                        }
                        break;
                    case  45 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // State 47: xsi:type on ECU-PROXY-REFS ends; state 48 waits for an
                    // ECU-PROXY-REF.
                    case  47 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 48;
                            return ;
                        }
                        break;
                    // State 50: xsi:type on FUNCTIONAL-GROUP-REF ends; state 51 accepts its
                    // reference attributes.
                    case  50 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 51;
                            return ;
                        }
                        break;
                    // State 53: xsi:type on PROTOCOL-REF ends; state 54 accepts its reference
                    // attributes.
                    case  53 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 54;
                            return ;
                        }
                        break;
                    // State 56: xsi:type on PHYSICAL-VEHICLE-LINK-REF ends; state 57 accepts its
                    // reference attributes.
                    case  56 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 57;
                            return ;
                        }
                        break;
                    // State 59: xsi:type on DESC ends; state 60 creates the DESCRIPTIONImpl child
                    // on the next event.
                    case  59 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 60;
                            return ;
                        }
                        break;
                    // State 60: any event that does not consume a pending attribute creates the
                    // DESCRIPTIONImpl child.
                    case  60 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // State 62: xsi:type on LONG-NAME ends; state 63 creates the TEXTImpl child on
                    // the next matching attribute or text.
                    case  62 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 63;
                            return ;
                        }
                        break;
                    // State 63: only forwards when the attribute looked up here is pending.
                    case  63 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                // Reached from every break above: the attribute end did not fit the current state.
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles character data. Text is stored only in states 1, 4 and 7 (ID, OID and
         * SHORT-NAME) or handed to a newly created child; in the xsi:type states it only advances
         * the state, so that attribute's value is dropped, and in the default case it is ignored.
         */
        public void handleText(java.lang.String value)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            // A RuntimeException raised while handling the text, including while creating a child,
            // is passed to handleUnexpectedTextException together with the text.
            try {
                attIdx = 0;
                spawn_handler_from_text: do {
                    switch (this.state) {
                        // State 0 with no pending ID attribute returns without changing state, so
                        // text before the first child element is ignored.
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>=0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue spawn_handler_from_text;
                            }
                            return ;
                        // State 1: the ID attribute's value arrives as text and is stored by
                        // eatText1; state 2 waits for the attribute to end.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>=0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue spawn_handler_from_text;
                            }
                            state = 6;
                            continue spawn_handler_from_text;
                        // State 4: the OID value, stored by eatText2; state 5 waits for the
                        // attribute to end.
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        // State 7: SHORT-NAME's content, stored by eatText3; state 8 then waits
                        // for its end tag.
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        // States 9, 12, 15, 24, 27, 30, 36 and 39 skip absent optional elements
                        // for text too, so text after a closed element reaches the next state that
                        // handles it.
                        case  9 :
                            state = 12;
                            continue spawn_handler_from_text;
                        // State 10: text inside LONG-NAME with no pending attribute creates the
                        // TEXTImpl child from the text itself, resuming at state 11.
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        case  12 :
                            state = 15;
                            continue spawn_handler_from_text;
                        // State 13: text inside DESC creates the DESCRIPTIONImpl child unless a
                        // pending attribute is consumed and the text forwarded first.
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 14, value));
                            return ;
                        case  15 :
                            state = 21;
                            continue spawn_handler_from_text;
                        // Text directly inside the three reference-list containers is ignored
                        // unless xsi:type is pending.
                        case  16 :
                        case  37 :
                        case  40 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            return ;
                        // States 17, 32, 41, 46, 49, 52, 55, 58 and 61 receive the text of an
                        // xsi:type attribute and only advance to the state that waits for its end;
                        // the value itself is not stored.
                        case  17 :
                            state = 18;
                            return ;
                        // Text inside the four reference elements is never stored; only a pending
                        // reference attribute or xsi:type causes forwarding, and otherwise the
                        // text is dropped.
                        case  22 :
                        case  25 :
                        case  28 :
                        case  31 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            return ;
                        case  24 :
                            state = 27;
                            continue spawn_handler_from_text;
                        case  27 :
                            state = 30;
                            continue spawn_handler_from_text;
                        case  30 :
                            state = 36;
                            continue spawn_handler_from_text;
                        case  32 :
                            state = 33;
                            return ;
                        // After xsi:type on a reference element, text is likewise ignored unless
                        // one of the three reference attributes is pending.
                        case  34 :
                        case  51 :
                        case  54 :
                        case  57 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            return ;
                        case  36 :
                            state = 39;
                            continue spawn_handler_from_text;
                        case  39 :
                            state = 45;
                            continue spawn_handler_from_text;
                        case  41 :
                            state = 42;
                            return ;
                        // State 45: the text follows the last child and belongs to the parent.
                        case  45 :
                            revertToParentFromText(value);
                            return ;
                        case  46 :
                            state = 47;
                            return ;
                        case  49 :
                            state = 50;
                            return ;
                        case  52 :
                            state = 53;
                            return ;
                        case  55 :
                            state = 56;
                            return ;
                        case  58 :
                            state = 59;
                            return ;
                        // State 60: text inside DESC after xsi:type creates the DESCRIPTIONImpl
                        // child unless a pending attribute is forwarded first.
                        case  60 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 14, value));
                            return ;
                        case  61 :
                            state = 62;
                            return ;
                        // State 63: text inside LONG-NAME after xsi:type creates the TEXTImpl
                        // child, resuming at state 11.
                        case  63 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        // Text in any other state is dropped, for example text after SHORT-NAME's
                        // content in state 8 or between child elements in states such as 14 and
                        // 20.
                        default:
                            return ;
                    }
                } while (true);
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME exactly as received; unlike eatText1, no whitespace collapsing or id
         * registration is applied.
         */
        private void eatText3(java.lang.String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((java.lang.String)value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
