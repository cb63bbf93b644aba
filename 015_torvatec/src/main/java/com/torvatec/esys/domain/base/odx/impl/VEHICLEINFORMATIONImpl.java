/*
 * Holds one vehicle-information record and converts it to and from XML. The record has an OID
 * attribute, a short name, an optional long name and description, a required info-component-refs
 * collection, and optional connector, logical-link, ECU-group and physical-link collections.
 * serializeAttributes writes the OID, and serializeBody writes the child elements in a fixed
 * order, sending each nested object through three passes (namespace URIs, attributes, body) on the
 * shared XMLSerializer. The inner Unmarshaller is a state machine driven by element, attribute and
 * text events. It walks the same element order, stores plain text in the string fields and hands
 * each nested collection to a child object of the matching Impl class. Because the serializeBody
 * order and the Unmarshaller state sequence mirror each other, adding or reordering a child needs
 * matching edits in both.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ECUGROUPS;
import com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS;
import com.torvatec.esys.domain.base.odx.LOGICALLINKS;
import com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the VEHICLEINFORMATION interface together with the runtime's marshalling,
 * unmarshalling and validation interfaces. Its protected fields are filled either through the
 * setters below or directly by the inner Unmarshaller while a document is read.
 */
public class VEHICLEINFORMATIONImpl implements com.torvatec.esys.domain.base.odx.VEHICLEINFORMATION, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Optional connector collection. When it is null, serializeBody leaves out VEHICLE-CONNECTORS
     * entirely. The Unmarshaller sets it to a VEHICLECONNECTORSImpl when a VEHICLE-CONNECTOR
     * element appears inside the wrapper.
     */
    protected com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS _VEHICLECONNECTORS;
    /**
     * Text of SHORT-NAME, stored unconverted by eatText2. serializeBody writes SHORT-NAME even
     * when this is null, so what happens then is left to the serializer's text call and the
     * print-conversion handler.
     */
    protected String _SHORTNAME;
    /**
     * Optional logical-link collection, skipped on output when null. On input it is set to a
     * LOGICALLINKSImpl when the first LOGICAL-LINK entry starts.
     */
    protected com.torvatec.esys.domain.base.odx.LOGICALLINKS _LOGICALLINKS;
    /**
     * Optional ECU-group collection, skipped on output when null. On input it is set to an
     * ECUGROUPSImpl when the first ECU-GROUP entry starts, either directly in state 31 or after an
     * xsi:type attribute in state 42.
     */
    protected com.torvatec.esys.domain.base.odx.ECUGROUPS _ECUGROUPS;
    /**
     * Value of the only attribute this class writes (serializeAttributes) and reads (eatText1).
     * Null means the attribute is not written at all.
     */
    protected String _OID;
    /**
     * Optional long name, skipped on output when null. On input it becomes a TEXTImpl created from
     * the first attribute or text of LONG-NAME.
     */
    protected com.torvatec.esys.domain.base.odx.TEXT _LONGNAME;
    /**
     * Required on output: serializeBody has no null guard for it. If it is null, each of the three
     * passes fails its instanceof test and reports a mismatch through
     * Util.handleTypeMismatchError.
     */
    protected com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS _INFOCOMPONENTREFS;
    /**
     * Optional physical-link collection, written last and read last. When this element has been
     * handled, the Unmarshaller gives control back to the parent.
     */
    protected com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS _PHYSICALVEHICLELINKS;
    /**
     * Optional description, skipped on output when null. On input it is set to a DESCRIPTIONImpl
     * created from whatever event first follows the DESC start tag.
     */
    protected com.torvatec.esys.domain.base.odx.DESCRIPTION _DESC;
    /**
     * Public constant that points at the JAXBVersion class of this package.
     */
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Shared by every instance of this class. It stays null until the first createRawValidator
     * call deserializes it, and is reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface, but as a static method.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.VEHICLEINFORMATION.class;
    }

    public com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS getVEHICLECONNECTORS() {
        return _VEHICLECONNECTORS;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link VEHICLECONNECTORS}
     */
    public void setVEHICLECONNECTORS(com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS value) {
        // Stores the reference as given. Passing null makes serializeBody omit VEHICLE-CONNECTORS.
        _VEHICLECONNECTORS = ((com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS) value);
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setSHORTNAME(String value) {
        // Stores the string as given, with no trimming or checking. The same value is written as
        // the body of SHORT-NAME.
        _SHORTNAME = value;
    }

    public com.torvatec.esys.domain.base.odx.LOGICALLINKS getLOGICALLINKS() {
        return _LOGICALLINKS;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link LOGICALLINKS}
     */
    public void setLOGICALLINKS(com.torvatec.esys.domain.base.odx.LOGICALLINKS value) {
        // Stores the reference as given. Passing null makes serializeBody omit LOGICAL-LINKS.
        _LOGICALLINKS = ((com.torvatec.esys.domain.base.odx.LOGICALLINKS) value);
    }

    public com.torvatec.esys.domain.base.odx.ECUGROUPS getECUGROUPS() {
        return _ECUGROUPS;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link ECUGROUPS}
     */
    public void setECUGROUPS(com.torvatec.esys.domain.base.odx.ECUGROUPS value) {
        // Stores the reference as given. Passing null makes serializeBody omit ECU-GROUPS.
        _ECUGROUPS = ((com.torvatec.esys.domain.base.odx.ECUGROUPS) value);
    }

    public String getOID() {
        return _OID;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setOID(String value) {
        // Stores the string as given. Passing null suppresses the attribute in
        // serializeAttributes.
        _OID = value;
    }

    public com.torvatec.esys.domain.base.odx.TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link TEXT}
     */
    public void setLONGNAME(com.torvatec.esys.domain.base.odx.TEXT value) {
        // Stores the reference as given. Passing null makes serializeBody omit LONG-NAME.
        _LONGNAME = ((com.torvatec.esys.domain.base.odx.TEXT) value);
    }

    public com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS getINFOCOMPONENTREFS() {
        return _INFOCOMPONENTREFS;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link INFOCOMPONENTREFS}
     */
    public void setINFOCOMPONENTREFS(com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS value) {
        // Stores the reference as given. Unlike the other collections, null here does not drop the
        // element: serializeBody still emits INFO-COMPONENT-REFS and reports a type mismatch.
        _INFOCOMPONENTREFS = ((com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS) value);
    }

    public com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS getPHYSICALVEHICLELINKS() {
        return _PHYSICALVEHICLELINKS;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link PHYSICALVEHICLELINKS}
     */
    public void setPHYSICALVEHICLELINKS(com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS value) {
        // Stores the reference as given. Passing null makes serializeBody omit
        // PHYSICAL-VEHICLE-LINKS.
        _PHYSICALVEHICLELINKS = ((com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS) value);
    }

    public com.torvatec.esys.domain.base.odx.DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link DESCRIPTION}
     */
    public void setDESC(com.torvatec.esys.domain.base.odx.DESCRIPTION value) {
        // Stores the reference as given. Passing null makes serializeBody omit DESC.
        _DESC = ((com.torvatec.esys.domain.base.odx.DESCRIPTION) value);
    }

    /**
     * Returns a new handler bound to this instance, so unmarshalled values land directly in this
     * object's fields. The one-argument constructor leaves the state field untouched, so parsing
     * starts from the superclass's initial state.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order SHORT-NAME, LONG-NAME, DESC, INFO-COMPONENT-REFS,
     * VEHICLE-CONNECTORS, LOGICAL-LINKS, ECU-GROUPS, PHYSICAL-VEHICLE-LINKS. SHORT-NAME and
     * INFO-COMPONENT-REFS are always emitted, and the rest only when their field is non-null.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no namespaces or attributes, so both phases are closed straight after
        // the start tag and the raw string follows as the body.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // Any exception while writing the text goes to Util.handlePrintConversionException, with
        // this object as the source, instead of leaving the method directly.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Every nested object is written in three passes on one start tag. childAsURIs lets the
        // child declare namespaces, childAsAttributes adds its attributes, and childAsBody writes
        // its content.
        if (_LONGNAME != null) {
            context.startElement("", "LONG-NAME");
            // A TEXT value goes to the child's namespace pass. Any other value ends in
            // handleTypeMismatchError for the LONGNAME property.
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Namespace declarations must be closed before any attribute starts, and attributes
            // before body content. This call ends the first phase for LONG-NAME.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                // The TEXT object's own attributes are written onto the LONG-NAME start tag, not
                // onto a nested element.
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closes the attribute phase so the TEXT object's content can follow inside LONG-NAME.
            context.endAttributes();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows the same optional three-pass pattern as LONG-NAME, checked against
        // DESCRIPTION.
        if (_DESC != null) {
            context.startElement("", "DESC");
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            // The attributes of the DESCRIPTION object go onto the DESC start tag.
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            // The content of the DESCRIPTION object becomes the body of DESC, and endElement then
            // closes the tag.
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // INFO-COMPONENT-REFS is always emitted between DESC and VEHICLE-CONNECTORS. This matches
        // the Unmarshaller, which has no transition past state 12 without it.
        context.startElement("", "INFO-COMPONENT-REFS");
        // With a null field this test fails, so each of the three passes calls
        // handleTypeMismatchError. Unless that handler throws, the start and end tags are still
        // written around it.
        if (_INFOCOMPONENTREFS instanceof com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS) {
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
        } else {
            if (_INFOCOMPONENTREFS instanceof com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREFS", _INFOCOMPONENTREFS);
            }
        }
        // Ends the namespace phase for INFO-COMPONENT-REFS, whether or not the child pass above
        // ran.
        context.endNamespaceDecls();
        if (_INFOCOMPONENTREFS instanceof com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS) {
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
        } else {
            if (_INFOCOMPONENTREFS instanceof com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "INFO-COMPONENT-REFS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREFS", _INFOCOMPONENTREFS);
            }
        }
        // Closes the attributes of INFO-COMPONENT-REFS before the entries of the child are written
        // as its body.
        context.endAttributes();
        if (_INFOCOMPONENTREFS instanceof com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS) {
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
        } else {
            if (_INFOCOMPONENTREFS instanceof com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREFS", _INFOCOMPONENTREFS);
            }
        }
        context.endElement();
        // The remaining four collections are optional and written as VEHICLE-CONNECTORS,
        // LOGICAL-LINKS, ECU-GROUPS, then PHYSICAL-VEHICLE-LINKS. The Unmarshaller checks for them
        // in this exact order in states 18, 24, 30 and 33.
        if (_VEHICLECONNECTORS != null) {
            context.startElement("", "VEHICLE-CONNECTORS");
            if (_VEHICLECONNECTORS instanceof com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _VEHICLECONNECTORS), "VEHICLECONNECTORS");
            } else {
                if (_VEHICLECONNECTORS instanceof com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _VEHICLECONNECTORS), "VEHICLECONNECTORS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORS", _VEHICLECONNECTORS);
                }
            }
            context.endNamespaceDecls();
            if (_VEHICLECONNECTORS instanceof com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _VEHICLECONNECTORS), "VEHICLECONNECTORS");
            } else {
                if (_VEHICLECONNECTORS instanceof com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "VEHICLE-CONNECTORS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _VEHICLECONNECTORS), "VEHICLECONNECTORS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORS", _VEHICLECONNECTORS);
                }
            }
            context.endAttributes();
            if (_VEHICLECONNECTORS instanceof com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _VEHICLECONNECTORS), "VEHICLECONNECTORS");
            } else {
                if (_VEHICLECONNECTORS instanceof com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _VEHICLECONNECTORS), "VEHICLECONNECTORS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORS", _VEHICLECONNECTORS);
                }
            }
            context.endElement();
        }
        // LOGICAL-LINKS uses the same null-guarded three-pass pattern, checked against
        // LOGICALLINKS.
        if (_LOGICALLINKS != null) {
            context.startElement("", "LOGICAL-LINKS");
            if (_LOGICALLINKS instanceof com.torvatec.esys.domain.base.odx.LOGICALLINKS) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LOGICALLINKS), "LOGICALLINKS");
            } else {
                if (_LOGICALLINKS instanceof com.torvatec.esys.domain.base.odx.LOGICALLINKS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LOGICALLINKS), "LOGICALLINKS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LOGICALLINKS", _LOGICALLINKS);
                }
            }
            context.endNamespaceDecls();
            if (_LOGICALLINKS instanceof com.torvatec.esys.domain.base.odx.LOGICALLINKS) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LOGICALLINKS), "LOGICALLINKS");
            } else {
                if (_LOGICALLINKS instanceof com.torvatec.esys.domain.base.odx.LOGICALLINKS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "LOGICAL-LINKS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LOGICALLINKS), "LOGICALLINKS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LOGICALLINKS", _LOGICALLINKS);
                }
            }
            context.endAttributes();
            if (_LOGICALLINKS instanceof com.torvatec.esys.domain.base.odx.LOGICALLINKS) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _LOGICALLINKS), "LOGICALLINKS");
            } else {
                if (_LOGICALLINKS instanceof com.torvatec.esys.domain.base.odx.LOGICALLINKS) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _LOGICALLINKS), "LOGICALLINKS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LOGICALLINKS", _LOGICALLINKS);
                }
            }
            context.endElement();
        }
        // ECU-GROUPS uses the same null-guarded three-pass pattern, checked against ECUGROUPS.
        if (_ECUGROUPS != null) {
            context.startElement("", "ECU-GROUPS");
            if (_ECUGROUPS instanceof com.torvatec.esys.domain.base.odx.ECUGROUPS) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ECUGROUPS), "ECUGROUPS");
            } else {
                if (_ECUGROUPS instanceof com.torvatec.esys.domain.base.odx.ECUGROUPS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ECUGROUPS), "ECUGROUPS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUGROUPS", _ECUGROUPS);
                }
            }
            context.endNamespaceDecls();
            if (_ECUGROUPS instanceof com.torvatec.esys.domain.base.odx.ECUGROUPS) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ECUGROUPS), "ECUGROUPS");
            } else {
                if (_ECUGROUPS instanceof com.torvatec.esys.domain.base.odx.ECUGROUPS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ECU-GROUPS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ECUGROUPS), "ECUGROUPS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUGROUPS", _ECUGROUPS);
                }
            }
            context.endAttributes();
            if (_ECUGROUPS instanceof com.torvatec.esys.domain.base.odx.ECUGROUPS) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ECUGROUPS), "ECUGROUPS");
            } else {
                if (_ECUGROUPS instanceof com.torvatec.esys.domain.base.odx.ECUGROUPS) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _ECUGROUPS), "ECUGROUPS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUGROUPS", _ECUGROUPS);
                }
            }
            context.endElement();
        }
        // PHYSICAL-VEHICLE-LINKS is written last. After it, the Unmarshaller's state 39 hands any
        // further event to the parent.
        if (_PHYSICALVEHICLELINKS != null) {
            context.startElement("", "PHYSICAL-VEHICLE-LINKS");
            if (_PHYSICALVEHICLELINKS instanceof com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
            } else {
                if (_PHYSICALVEHICLELINKS instanceof com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "PHYSICALVEHICLELINKS", _PHYSICALVEHICLELINKS);
                }
            }
            context.endNamespaceDecls();
            if (_PHYSICALVEHICLELINKS instanceof com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
            } else {
                if (_PHYSICALVEHICLELINKS instanceof com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "PHYSICAL-VEHICLE-LINKS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "PHYSICALVEHICLELINKS", _PHYSICALVEHICLELINKS);
                }
            }
            context.endAttributes();
            if (_PHYSICALVEHICLELINKS instanceof com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
            } else {
                if (_PHYSICALVEHICLELINKS instanceof com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "PHYSICALVEHICLELINKS", _PHYSICALVEHICLELINKS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the single attribute that carries _OID, and writes nothing when _OID is null. It uses
     * the same name pair that the Unmarshaller looks up in state 0, so a written value is read
     * back into _OID.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        if (_OID != null) {
            context.startAttribute("", "");
            // Conversion failures go to handlePrintConversionException. endAttribute still runs
            // afterwards unless that handler throws.
            try {
                context.text(_OID, "");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Contributes no namespace declarations of its own. Nested objects declare theirs through
     * childAsURIs inside serializeBody.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odx.VEHICLEINFORMATION.class;
    }

    /**
     * Deserializes the schema fragment on the first call and keeps it in the static field. Later
     * calls on any instance only wrap the cached grammar in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Rebuilds the enclosing instance from events, with state numbers that follow document order:
     * 0–2 the OID attribute, 3–5 SHORT-NAME, 6–8 and 46–48 LONG-NAME, 9–11 and 43–45 DESC, 12–17
     * INFO-COMPONENT-REFS, 18–23 VEHICLE-CONNECTORS, 24–29 LOGICAL-LINKS, 30–32 and 40–42
     * ECU-GROUPS, and 33–38 PHYSICAL-VEHICLE-LINKS. State 39 hands control back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Leaves state unset. No transition in this class ever leads to state 0, so state 0 can
         * only be the starting value.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------------------------");
        }

        /**
         * Runs the one-argument constructor first, then overwrites state so the machine begins at
         * the chosen step instead.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object whose fields every state in this
         * handler writes.
         */
        public Object owner() {
            return (com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONImpl.this);
        }

        /**
         * Each case does one of three things: consumes the element and returns, moves state and
         * loops to retry the same element, or breaks so the superclass receives it. Names are
         * compared with ==, so a match needs the same String instances as the literals, such as
         * interned strings; equal but distinct strings do not match.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // The loop lets optional elements be skipped. For example, if SHORT-NAME is followed
            // directly by INFO-COMPONENT-REFS, state 6 sees no LONG-NAME and sets 9, state 9 sees
            // no DESC and sets 12, and state 12 then accepts the element.
            while (true) {
                switch (state) {
                    // Reached after LONG-NAME's xsi:type has been read. If the attribute looked up
                    // with the state-0 name pair is still pending, it is consumed and the element
                    // is replayed to the current handler.
                    case  48 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // After an xsi:type on ECU-GROUPS (states 40–42), the first ECU-GROUP creates
                    // an ECUGROUPSImpl child, with 32 as the state this handler resumes in when
                    // the child returns control.
                    case  42 :
                    {
                        if ((("ECU-GROUP" == ___local)&&("" == ___uri))) {
                            _ECUGROUPS = ((com.torvatec.esys.domain.base.odx.impl.ECUGROUPSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.ECUGROUPSImpl.class)), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // Reads the OID from a pending attribute of the current element if there is
                    // one, then moves to state 3 either way, so the OID is optional. leaveElement,
                    // leaveAttribute and handleText repeat this case, so whichever event comes
                    // first triggers the check.
                    case  0 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            String v = context.eatAttribute(___idx);
                            eatText1(v);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    }
                    // INFO-COMPONENT-REFS is mandatory. Unlike the optional states, this case has
                    // no skip transition, so any other element breaks out to the superclass.
                    case  12 :
                    {
                        if ((("INFO-COMPONENT-REFS" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        break;
                    }
                    // PHYSICAL-VEHICLE-LINKS is optional. Any other element means this record's
                    // content is over, so state 39 gives that same element back to the parent.
                    case  33 :
                    {
                        if ((("PHYSICAL-VEHICLE-LINKS" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        state = 39;
                        continue;
                    }
                    // Optional DESC: on a match its attributes are pushed and state 10 decides how
                    // the DESCRIPTION child starts. Otherwise the machine skips to the mandatory
                    // INFO-COMPONENT-REFS in state 12.
                    case  9 :
                    {
                        if ((("DESC" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    }
                    // Inside DESC, pending attributes (the state-0 pair, then xsi:type) are
                    // drained first by replaying the element. After that, any element starts a
                    // DESCRIPTIONImpl child that resumes in state 11.
                    case  10 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                            if ((("" == ___local)&&("" == ___uri))) {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // Optional LONG-NAME. A match pushes its attributes with true as the flag,
                    // where the wrapper elements pass false. A miss loops on to the DESC check in
                    // state 9.
                    case  6 :
                    {
                        if ((("LONG-NAME" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    }
                    // Inside LONG-NAME, an element only triggers attribute draining. The TEXT
                    // child is started by a text or attribute event instead, so a nested element
                    // with nothing pending falls to the superclass.
                    case  7 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // SHORT-NAME is mandatory and has to be the first element after the OID check.
                    // Its content arrives in state 4 and is stored by eatText2.
                    case  3 :
                    {
                        if ((("SHORT-NAME" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    }
                    // Optional VEHICLE-CONNECTORS: a match pushes its attributes and waits for the
                    // first entry in state 19. A miss loops on to LOGICAL-LINKS in state 24.
                    case  18 :
                    {
                        if ((("VEHICLE-CONNECTORS" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 24;
                        continue;
                    }
                    // Inside ECU-GROUPS, the first ECU-GROUP starts the ECUGROUPSImpl child. A
                    // pending xsi:type attribute is consumed first by replaying the element to the
                    // current handler.
                    case  31 :
                    {
                        if ((("ECU-GROUP" == ___local)&&("" == ___uri))) {
                            _ECUGROUPS = ((com.torvatec.esys.domain.base.odx.impl.ECUGROUPSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.ECUGROUPSImpl.class)), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // After xsi:type on DESC (states 43–45), one more pending attribute is drained
                    // if present. Then any element starts the DESCRIPTIONImpl child, which resumes
                    // in state 11.
                    case  45 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // The first VEHICLE-CONNECTOR inside the wrapper starts a
                    // VEHICLECONNECTORSImpl child that resumes in state 23, where only the closing
                    // VEHICLE-CONNECTORS tag is accepted.
                    case  19 :
                    {
                        if ((("VEHICLE-CONNECTOR" == ___local)&&("" == ___uri))) {
                            _VEHICLECONNECTORS = ((com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORSImpl.class)), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // Reached after an xsi:type on INFO-COMPONENT-REFS has been read through
                    // states 14 and 15. From here only an INFO-COMPONENT-REF element is accepted.
                    case  16 :
                    {
                        if ((("INFO-COMPONENT-REF" == ___local)&&("" == ___uri))) {
                            _INFOCOMPONENTREFS = ((com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTREFSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTREFSImpl.class)), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // Optional ECU-GROUPS: a miss loops on to PHYSICAL-VEHICLE-LINKS in state 33.
                    case  30 :
                    {
                        if ((("ECU-GROUPS" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        state = 33;
                        continue;
                    }
                    // After xsi:type on VEHICLE-CONNECTORS (states 20–22), the first
                    // VEHICLE-CONNECTOR starts the child.
                    case  22 :
                    {
                        if ((("VEHICLE-CONNECTOR" == ___local)&&("" == ___uri))) {
                            _VEHICLECONNECTORS = ((com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORSImpl.class)), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // Inside LOGICAL-LINKS, the first LOGICAL-LINK starts a LOGICALLINKSImpl child
                    // that resumes in state 29. A pending xsi:type is drained first.
                    case  25 :
                    {
                        if ((("LOGICAL-LINK" == ___local)&&("" == ___uri))) {
                            _LOGICALLINKS = ((com.torvatec.esys.domain.base.odx.impl.LOGICALLINKSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.LOGICALLINKSImpl.class)), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // After xsi:type on LOGICAL-LINKS (states 26–28), the first LOGICAL-LINK
                    // starts the child.
                    case  28 :
                    {
                        if ((("LOGICAL-LINK" == ___local)&&("" == ___uri))) {
                            _LOGICALLINKS = ((com.torvatec.esys.domain.base.odx.impl.LOGICALLINKSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.LOGICALLINKSImpl.class)), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // After xsi:type on PHYSICAL-VEHICLE-LINKS (states 35–37), the first
                    // PHYSICAL-VEHICLE-LINK starts the child.
                    case  37 :
                    {
                        if ((("PHYSICAL-VEHICLE-LINK" == ___local)&&("" == ___uri))) {
                            _PHYSICALVEHICLELINKS = ((com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKSImpl.class)), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // Inside PHYSICAL-VEHICLE-LINKS, the first PHYSICAL-VEHICLE-LINK starts a
                    // PHYSICALVEHICLELINKSImpl child that resumes in state 38.
                    case  34 :
                    {
                        if ((("PHYSICAL-VEHICLE-LINK" == ___local)&&("" == ___uri))) {
                            _PHYSICALVEHICLELINKS = ((com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKSImpl.class)), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // Inside the mandatory wrapper, the first INFO-COMPONENT-REF starts an
                    // INFOCOMPONENTREFSImpl child that resumes in state 17, where only the closing
                    // INFO-COMPONENT-REFS tag is accepted.
                    case  13 :
                    {
                        if ((("INFO-COMPONENT-REF" == ___local)&&("" == ___uri))) {
                            _INFOCOMPONENTREFS = ((com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTREFSImpl) spawnChildFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTREFSImpl.class)), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // Optional LOGICAL-LINKS: a miss loops on to ECU-GROUPS in state 30.
                    case  24 :
                    {
                        if ((("LOGICAL-LINKS" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        state = 30;
                        continue;
                    }
                    // All children are done, so this element belongs to the parent.
                    // revertToParentFromEnterElement hands it back and ends this handler's part.
                    case  39 :
                    {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            // Reached by every break, so the superclass decides what happens to an element that no
            // state accepted.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the attribute text in _OID without any conversion. The catch sends any exception
         * to handleParseConversionException, which keeps failures on the unmarshalling error path.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _OID = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Closing tags advance the machine. States 5, 8, 11, 17, 23, 29, 32 and 38 pop the
         * attributes pushed at the matching start tag and move past it. There is no case for state
         * 12, so an end tag that arrives before INFO-COMPONENT-REFS goes to the superclass.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  24 :
                    {
                        state = 30;
                        continue;
                    }
                    // The DESCRIPTIONImpl child returned control in state 11. Only the DESC end
                    // tag is accepted here, and popAttributes balances the push made in state 9.
                    case  11 :
                    {
                        if ((("DESC" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    }
                    // An end tag directly inside PHYSICAL-VEHICLE-LINKS, with no entry yet, only
                    // drains a pending xsi:type. No case here accepts the end tag itself.
                    case  34 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  25 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // Optional states skip forward just as they do in enterElement. For example, a
                    // record that ends right after INFO-COMPONENT-REFS runs 18→24→30→33→39, and
                    // the end tag is then handed to the parent.
                    case  18 :
                    {
                        state = 24;
                        continue;
                    }
                    // After DESC's xsi:type, an end tag with nothing left to drain still starts a
                    // DESCRIPTIONImpl child. An empty typed DESC therefore still produces a
                    // non-null _DESC.
                    case  45 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                    }
                    case  30 :
                    {
                        state = 33;
                        continue;
                    }
                    case  31 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // This record is finished, so the end tag is passed back to the parent via
                    // revertToParentFromLeaveElement.
                    case  39 :
                    {
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    case  6 :
                    {
                        state = 9;
                        continue;
                    }
                    case  19 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // Unlike state 45, no child is created on an end tag here. A LONG-NAME that
                    // closes right after its xsi:type falls to the superclass.
                    case  48 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // Closing LOGICAL-LINKS after its child returned. States 32 (ECU-GROUPS), 38
                    // (PHYSICAL-VEHICLE-LINKS), 17 (INFO-COMPONENT-REFS) and 23
                    // (VEHICLE-CONNECTORS) follow the same pop-and-advance pattern.
                    case  29 :
                    {
                        if ((("LOGICAL-LINKS" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    }
                    case  32 :
                    {
                        if ((("ECU-GROUPS" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    }
                    case  38 :
                    {
                        if ((("PHYSICAL-VEHICLE-LINKS" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    }
                    case  17 :
                    {
                        if ((("INFO-COMPONENT-REFS" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    }
                    // An end tag right after the DESC start tag still creates a DESCRIPTIONImpl
                    // child once pending attributes are drained. An empty DESC therefore yields a
                    // non-null _DESC.
                    case  10 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  23 :
                    {
                        if ((("VEHICLE-CONNECTORS" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    }
                    // Empty LONG-NAME: after draining attributes, no TEXT child is created on an
                    // end tag, so the event falls to the superclass.
                    case  7 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // The same optional OID check as in enterElement, so an end tag arriving first
                    // still reads the attribute before moving to state 3.
                    case  0 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            String v = context.eatAttribute(___idx);
                            eatText1(v);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    }
                    // The TEXTImpl child returned control in state 8. The LONG-NAME end tag pops
                    // its attributes and moves on to the DESC check.
                    case  8 :
                    {
                        if ((("LONG-NAME" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    }
                    case  9 :
                    {
                        state = 12;
                        continue;
                    }
                    case  13 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  33 :
                    {
                        state = 39;
                        continue;
                    }
                    // Closes SHORT-NAME after its text. There is no case for state 4, so a
                    // SHORT-NAME that closes before any text goes to the superclass.
                    case  5 :
                    {
                        if ((("SHORT-NAME" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * An xsi:type attribute on a wrapper moves to the state that expects its value: LONG-NAME
         * 46, DESC 43, INFO-COMPONENT-REFS 14, VEHICLE-CONNECTORS 20, LOGICAL-LINKS 26, ECU-GROUPS
         * 40, PHYSICAL-VEHICLE-LINKS 35. Other attributes either start the TEXT or DESCRIPTION
         * child or fall through to the superclass.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  39 :
                    {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  9 :
                    {
                        state = 12;
                        continue;
                    }
                    // A LONG-NAME attribute with the name pair matched here starts the TEXTImpl
                    // child, so the text object reads its own attribute. An xsi:type attribute
                    // goes through states 46–48 before the child starts.
                    case  7 :
                    {
                        if ((("" == ___local)&&("" == ___uri))) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute(((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class)), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 46;
                            return ;
                        }
                        break;
                    }
                    case  19 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 20;
                            return ;
                        }
                        break;
                    }
                    case  6 :
                    {
                        state = 9;
                        continue;
                    }
                    // Any DESC attribute other than xsi:type starts the DESCRIPTIONImpl child,
                    // which resumes in state 11.
                    case  10 :
                    {
                        if ((("" == ___local)&&("" == ___uri))) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 43;
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  13 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 14;
                            return ;
                        }
                        break;
                    }
                    case  25 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 26;
                            return ;
                        }
                        break;
                    }
                    case  31 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 40;
                            return ;
                        }
                        break;
                    }
                    case  18 :
                    {
                        state = 24;
                        continue;
                    }
                    case  34 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 35;
                            return ;
                        }
                        break;
                    }
                    case  30 :
                    {
                        state = 33;
                        continue;
                    }
                    // The OID attribute moves to state 1, where handleText stores its value, and
                    // then to state 2, where leaveAttribute returns to 3. Any other attribute
                    // skips the OID and is retried from state 3, which has no attribute case.
                    case  0 :
                    {
                        if ((("" == ___local)&&("" == ___uri))) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    }
                    // After LONG-NAME's xsi:type, a further attribute with this name pair starts
                    // the TEXTImpl child, which resumes in state 8.
                    case  48 :
                    {
                        if ((("" == ___local)&&("" == ___uri))) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute(((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class)), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    }
                    case  33 :
                    {
                        state = 39;
                        continue;
                    }
                    // After DESC's xsi:type, any further attribute starts the DESCRIPTIONImpl
                    // child.
                    case  45 :
                    {
                        if ((("" == ___local)&&("" == ___uri))) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  24 :
                    {
                        state = 30;
                        continue;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            // Reached by every break, so the superclass handles any attribute that no state
            // accepted.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Attribute ends finish the xsi:type sub-sequences. Each wrapper's value state (21, 27,
         * 15, 41, 44, 36, 47) moves to the state that starts its child (22, 28, 16, 42, 45, 37,
         * 48). State 2 finishes the OID attribute by returning to 3.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // Example for VEHICLE-CONNECTORS with an xsi:type attribute: enterAttribute in
                    // 19 sets 20, its text sets 21, this end sets 22, and the first
                    // VEHICLE-CONNECTOR element in 22 starts the child.
                    case  21 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 22;
                            return ;
                        }
                        break;
                    }
                    case  33 :
                    {
                        state = 39;
                        continue;
                    }
                    case  27 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 28;
                            return ;
                        }
                        break;
                    }
                    case  15 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 16;
                            return ;
                        }
                        break;
                    }
                    // The same optional OID check as in enterElement, so the end of some other
                    // attribute can also trigger it first.
                    case  0 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            String v = context.eatAttribute(___idx);
                            eatText1(v);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    }
                    case  34 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  24 :
                    {
                        state = 30;
                        continue;
                    }
                    case  13 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  39 :
                    {
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  19 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  9 :
                    {
                        state = 12;
                        continue;
                    }
                    case  18 :
                    {
                        state = 24;
                        continue;
                    }
                    case  6 :
                    {
                        state = 9;
                        continue;
                    }
                    case  48 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  10 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        // After draining pending attributes, the end of an attribute on DESC
                        // starts the DESCRIPTIONImpl child, which resumes in state 11.
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  41 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 42;
                            return ;
                        }
                        break;
                    }
                    case  30 :
                    {
                        state = 33;
                        continue;
                    }
                    case  44 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 45;
                            return ;
                        }
                        break;
                    }
                    case  36 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 37;
                            return ;
                        }
                        break;
                    }
                    case  47 :
                    {
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 48;
                            return ;
                        }
                        break;
                    }
                    case  31 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  45 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                    }
                    case  25 :
                    {
                        int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // End of the OID attribute, whose value was stored in state 1. The machine
                    // continues with the mandatory SHORT-NAME.
                    case  2 :
                    {
                        if ((("" == ___local)&&("" == ___uri))) {
                            state = 3;
                            return ;
                        }
                        break;
                    }
                    case  7 :
                    {
                        int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text events fill the two string fields: state 1 sets _OID via eatText1 and state 4 sets
         * _SHORTNAME via eatText2. Other text either passes over xsi:type values or starts the
         * TEXT or DESCRIPTION child. A RuntimeException from any branch goes to
         * handleUnexpectedTextException along with the text.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  45 :
                        {
                            int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, value));
                                return ;
                            }
                        }
                        // The xsi:type value is never inspected; only the state advances. The same
                        // child class is therefore created whatever type name the document gives.
                        // States 14, 26, 35, 40, 43 and 46 behave the same way.
                        case  20 :
                        {
                            state = 21;
                            return ;
                        }
                        case  14 :
                        {
                            state = 15;
                            return ;
                        }
                        case  6 :
                        {
                            state = 9;
                            continue;
                        }
                        case  9 :
                        {
                            state = 12;
                            continue;
                        }
                        // Text after LONG-NAME's xsi:type starts TEXTImpl with that text, resuming
                        // in state 8, where the LONG-NAME end tag is expected.
                        case  48 :
                        {
                            int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText(((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class)), 8, value));
                            return ;
                        }
                        case  26 :
                        {
                            state = 27;
                            return ;
                        }
                        case  18 :
                        {
                            state = 24;
                            continue;
                        }
                        case  35 :
                        {
                            state = 36;
                            return ;
                        }
                        // The same optional OID check as in enterElement, so leading text can also
                        // trigger it before state 3 is reached.
                        case  0 :
                        {
                            int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                            if (___idx >= 0) {
                                String v = context.eatAttribute(___idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        }
                        case  46 :
                        {
                            state = 47;
                            return ;
                        }
                        case  31 :
                        {
                            int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                        // Text directly inside LONG-NAME, once pending attributes are drained,
                        // starts the TEXTImpl child with that text. This is the normal path for a
                        // plain long name.
                        case  7 :
                        {
                            int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText(((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class)), 8, value));
                            return ;
                        }
                        // Text inside DESC first drains the state-0 attribute pair and then
                        // xsi:type. Otherwise it starts the DESCRIPTIONImpl child with the text.
                        case  10 :
                        {
                            int ___idx = context.getAttribute(("" == null)?"":"", ("" == null)?"":"");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                                if (___idx >= 0) {
                                    context.consumeAttribute(___idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                } else {
                                    _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText(((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class)), 11, value));
                                    return ;
                                }
                            }
                        }
                        case  19 :
                        {
                            int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                        case  34 :
                        {
                            int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                        case  33 :
                        {
                            state = 39;
                            continue;
                        }
                        // Text after the last child belongs to the parent and is handed back
                        // through revertToParentFromText.
                        case  39 :
                        {
                            revertToParentFromText(value);
                            return ;
                        }
                        case  25 :
                        {
                            int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                        case  13 :
                        {
                            int ___idx = context.getAttribute(("http://www.w3.org/2001/XMLSchema-instance" == null)?"":"http://www.w3.org/2001/XMLSchema-instance", ("type" == null)?"":"type");
                            if (___idx >= 0) {
                                context.consumeAttribute(___idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                        // Value of the OID attribute, reached from enterAttribute in state 0.
                        // State 2 then waits for the attribute's end.
                        case  1 :
                        {
                            eatText1(value);
                            state = 2;
                            return ;
                        }
                        // Stores the SHORT-NAME content and moves to state 5, where only the
                        // SHORT-NAME end tag is accepted.
                        case  4 :
                        {
                            eatText2(value);
                            state = 5;
                            return ;
                        }
                        case  24 :
                        {
                            state = 30;
                            continue;
                        }
                        case  30 :
                        {
                            state = 33;
                            continue;
                        }
                        case  40 :
                        {
                            state = 41;
                            return ;
                        }
                        case  43 :
                        {
                            state = 44;
                            return ;
                        }
                        default: {
                            break;
                        }
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text in _SHORTNAME without conversion. Any exception goes to
         * handleParseConversionException, the same path eatText1 uses for _OID.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
