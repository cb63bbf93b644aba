/*
 * Holds one vehicle-information record as plain fields and converts it to and from XML through the
 * JAXB 1.0 runtime. The getters and setters only read and write those fields. On output, an
 * XMLSerializer calls serializeAttributes, serializeURIs and serializeBody, which write the
 * record's attribute and its child elements in a fixed order. On input, createUnmarshaller returns
 * the inner Unmarshaller, a numbered state machine that receives element, attribute and text
 * events, writes the enclosing object's fields directly and hands nested content to child
 * handlers. createRawValidator supplies an MSV grammar for validation; it is built once and cached
 * in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ECUGROUPS;
import com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS;
import com.torvatec.esys.domain.base.odx.LOGICALLINKS;
import com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINKS;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.VEHICLECONNECTORS;
import com.torvatec.esys.domain.base.odx.VEHICLEINFORMATION;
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
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Every field starts null and is filled either by a setter or by the Unmarshaller. The
 * marshalling, unmarshalling and validation contracts come from the runtime interfaces listed
 * here; the VEHICLEINFORMATION interface contributes only the accessors.
 */
public class VEHICLEINFORMATIONImpl implements VEHICLEINFORMATION, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Values of the child elements. A null field makes serializeBody leave out its element, except
     * for SHORT-NAME and INFO-COMPONENT-REFS, which are written on every call.
     */
    protected VEHICLECONNECTORS _VEHICLECONNECTORS;
    /**
     * Text content of SHORT-NAME. serializeBody writes it with no null check, and eatText2 stores
     * it while reading.
     */
    protected String _SHORTNAME;
    protected LOGICALLINKS _LOGICALLINKS;
    protected ECUGROUPS _ECUGROUPS;
    /**
     * Value of the record's only attribute. serializeAttributes writes it only when it is
     * non-null, and eatText1 stores it unchanged while reading.
     */
    protected String _OID;
    protected TEXT _LONGNAME;
    /**
     * serializeBody opens its element with no null guard, so a null value here reaches the
     * type-mismatch handler during serialization.
     */
    protected INFOCOMPONENTREFS _INFOCOMPONENTREFS;
    protected PHYSICALVEHICLELINKS _PHYSICALVEHICLELINKS;
    protected DESCRIPTION _DESC;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Grammar shared by all instances. It stays null until the first createRawValidator call
     * deserializes it, and later calls reuse it.
     */
    private static Grammar schemaFragment;
    /**
     * Returns the same interface class as getPrimaryInterface, but in a static form that needs no
     * instance.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return VEHICLEINFORMATION.class;
    }

    public VEHICLECONNECTORS getVEHICLECONNECTORS() {
        return _VEHICLECONNECTORS;
    }

    /**
     * The setters store the reference as given, with no check. Setting null removes that optional
     * element from the next serializeBody output.
     */
    public void setVEHICLECONNECTORS(VEHICLECONNECTORS value) {
        _VEHICLECONNECTORS = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public LOGICALLINKS getLOGICALLINKS() {
        return _LOGICALLINKS;
    }

    public void setLOGICALLINKS(LOGICALLINKS value) {
        _LOGICALLINKS = value;
    }

    public ECUGROUPS getECUGROUPS() {
        return _ECUGROUPS;
    }

    public void setECUGROUPS(ECUGROUPS value) {
        _ECUGROUPS = value;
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

    public INFOCOMPONENTREFS getINFOCOMPONENTREFS() {
        return _INFOCOMPONENTREFS;
    }

    public void setINFOCOMPONENTREFS(INFOCOMPONENTREFS value) {
        _INFOCOMPONENTREFS = value;
    }

    public PHYSICALVEHICLELINKS getPHYSICALVEHICLELINKS() {
        return _PHYSICALVEHICLELINKS;
    }

    public void setPHYSICALVEHICLELINKS(PHYSICALVEHICLELINKS value) {
        _PHYSICALVEHICLELINKS = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call builds a new Unmarshaller bound to this instance. Its state 0 reads the attribute
     * before SHORT-NAME and is the entry point of the machine, so the parsed values land in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new VEHICLEINFORMATIONImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in the order SHORT-NAME, LONG-NAME, DESC, INFO-COMPONENT-REFS,
     * VEHICLE-CONNECTORS, LOGICAL-LINKS, ECU-GROUPS, PHYSICAL-VEHICLE-LINKS. The Unmarshaller's
     * states accept them only in that same order, so reordering one side without the other breaks
     * reading back what was written.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME is always opened. The element carries no namespace declarations or
        // attributes, so both of those phases are closed at once, before its text.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // The second argument names the property for the runtime's error reporting; the value
            // itself is written as the element's text.
            context.text(this._SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            // A conversion failure is routed to Util.handlePrintConversionException rather than
            // escaping from this catch. If that handler returns, the endElement below still closes
            // SHORT-NAME.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Each complex child is written in six steps: childAsURIs, endNamespaceDecls,
        // childAsAttributes, endAttributes, childAsBody, endElement. Each phase closes before the
        // next begins, so a child's attributes cannot follow its body.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The instanceof test guards the cast to JAXBObject. A value that is not a TEXT ends
            // in Util.handleTypeMismatchError, and the same happens in each of the three phases.
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsURIs(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // This is the close of the namespace phase for LONG-NAME; attributes may be written
            // only after it.
            context.endNamespaceDecls();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsAttributes(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text((DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext())), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // The attribute phase ends here, before the TEXT child's body is written.
            context.endAttributes();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsBody(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.childAsBody(((JAXBObject)_LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows the same six steps as LONG-NAME and is skipped entirely when _DESC is null.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)_DESC), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // The namespace phase for DESC closes here, after the child has had its childAsURIs
            // turn.
            context.endNamespaceDecls();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject)_DESC), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text((DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext())), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject)_DESC), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject)_DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // Unlike the optional elements around it, INFO-COMPONENT-REFS has no null guard. A null
        // field fails every instanceof test below, so each of the three phases reports through
        // Util.handleTypeMismatchError. If those calls return, the element is still opened and
        // closed with no content.
        context.startElement("", "INFO-COMPONENT-REFS");
        if ((_INFOCOMPONENTREFS) instanceof INFOCOMPONENTREFS) {
            context.childAsURIs(((JAXBObject)_INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
        } else {
            if ((_INFOCOMPONENTREFS) instanceof INFOCOMPONENTREFS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject)_INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREFS", _INFOCOMPONENTREFS);
            }
        }
        context.endNamespaceDecls();
        // The order is the same as for the optional children: attributes of the child, then
        // endAttributes, then its body.
        if ((_INFOCOMPONENTREFS) instanceof INFOCOMPONENTREFS) {
            context.childAsAttributes(((JAXBObject)_INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
        } else {
            if ((_INFOCOMPONENTREFS) instanceof INFOCOMPONENTREFS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text((DatatypeConverter.printQName(new QName("", "INFO-COMPONENT-REFS"), context.getNamespaceContext())), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject)_INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREFS", _INFOCOMPONENTREFS);
            }
        }
        context.endAttributes();
        if ((_INFOCOMPONENTREFS) instanceof INFOCOMPONENTREFS) {
            context.childAsBody(((JAXBObject)_INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
        } else {
            if ((_INFOCOMPONENTREFS) instanceof INFOCOMPONENTREFS) {
                context.childAsBody(((JAXBObject)_INFOCOMPONENTREFS), "INFOCOMPONENTREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREFS", _INFOCOMPONENTREFS);
            }
        }
        context.endElement();
        // VEHICLE-CONNECTORS is optional and uses the same six-step pattern; a null field writes
        // nothing.
        if (_VEHICLECONNECTORS!= null) {
            context.startElement("", "VEHICLE-CONNECTORS");
            if ((_VEHICLECONNECTORS) instanceof VEHICLECONNECTORS) {
                context.childAsURIs(((JAXBObject)_VEHICLECONNECTORS), "VEHICLECONNECTORS");
            } else {
                if ((_VEHICLECONNECTORS) instanceof VEHICLECONNECTORS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_VEHICLECONNECTORS), "VEHICLECONNECTORS");
                } else {
                    Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORS", _VEHICLECONNECTORS);
                }
            }
            context.endNamespaceDecls();
            if ((_VEHICLECONNECTORS) instanceof VEHICLECONNECTORS) {
                context.childAsAttributes(((JAXBObject)_VEHICLECONNECTORS), "VEHICLECONNECTORS");
            } else {
                if ((_VEHICLECONNECTORS) instanceof VEHICLECONNECTORS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text((DatatypeConverter.printQName(new QName("", "VEHICLE-CONNECTORS"), context.getNamespaceContext())), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_VEHICLECONNECTORS), "VEHICLECONNECTORS");
                } else {
                    Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORS", _VEHICLECONNECTORS);
                }
            }
            context.endAttributes();
            if ((_VEHICLECONNECTORS) instanceof VEHICLECONNECTORS) {
                context.childAsBody(((JAXBObject)_VEHICLECONNECTORS), "VEHICLECONNECTORS");
            } else {
                if ((_VEHICLECONNECTORS) instanceof VEHICLECONNECTORS) {
                    context.childAsBody(((JAXBObject)_VEHICLECONNECTORS), "VEHICLECONNECTORS");
                } else {
                    Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORS", _VEHICLECONNECTORS);
                }
            }
            context.endElement();
        }
        // LOGICAL-LINKS is optional; it is written only when the field is set, with the same phase
        // order.
        if (_LOGICALLINKS!= null) {
            context.startElement("", "LOGICAL-LINKS");
            if ((_LOGICALLINKS) instanceof LOGICALLINKS) {
                context.childAsURIs(((JAXBObject)_LOGICALLINKS), "LOGICALLINKS");
            } else {
                if ((_LOGICALLINKS) instanceof LOGICALLINKS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_LOGICALLINKS), "LOGICALLINKS");
                } else {
                    Util.handleTypeMismatchError(context, this, "LOGICALLINKS", _LOGICALLINKS);
                }
            }
            context.endNamespaceDecls();
            if ((_LOGICALLINKS) instanceof LOGICALLINKS) {
                context.childAsAttributes(((JAXBObject)_LOGICALLINKS), "LOGICALLINKS");
            } else {
                if ((_LOGICALLINKS) instanceof LOGICALLINKS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text((DatatypeConverter.printQName(new QName("", "LOGICAL-LINKS"), context.getNamespaceContext())), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_LOGICALLINKS), "LOGICALLINKS");
                } else {
                    Util.handleTypeMismatchError(context, this, "LOGICALLINKS", _LOGICALLINKS);
                }
            }
            context.endAttributes();
            if ((_LOGICALLINKS) instanceof LOGICALLINKS) {
                context.childAsBody(((JAXBObject)_LOGICALLINKS), "LOGICALLINKS");
            } else {
                if ((_LOGICALLINKS) instanceof LOGICALLINKS) {
                    context.childAsBody(((JAXBObject)_LOGICALLINKS), "LOGICALLINKS");
                } else {
                    Util.handleTypeMismatchError(context, this, "LOGICALLINKS", _LOGICALLINKS);
                }
            }
            context.endElement();
        }
        // ECU-GROUPS is optional and is written in the same way.
        if (_ECUGROUPS!= null) {
            context.startElement("", "ECU-GROUPS");
            if ((_ECUGROUPS) instanceof ECUGROUPS) {
                context.childAsURIs(((JAXBObject)_ECUGROUPS), "ECUGROUPS");
            } else {
                if ((_ECUGROUPS) instanceof ECUGROUPS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_ECUGROUPS), "ECUGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "ECUGROUPS", _ECUGROUPS);
                }
            }
            context.endNamespaceDecls();
            if ((_ECUGROUPS) instanceof ECUGROUPS) {
                context.childAsAttributes(((JAXBObject)_ECUGROUPS), "ECUGROUPS");
            } else {
                if ((_ECUGROUPS) instanceof ECUGROUPS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text((DatatypeConverter.printQName(new QName("", "ECU-GROUPS"), context.getNamespaceContext())), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_ECUGROUPS), "ECUGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "ECUGROUPS", _ECUGROUPS);
                }
            }
            context.endAttributes();
            if ((_ECUGROUPS) instanceof ECUGROUPS) {
                context.childAsBody(((JAXBObject)_ECUGROUPS), "ECUGROUPS");
            } else {
                if ((_ECUGROUPS) instanceof ECUGROUPS) {
                    context.childAsBody(((JAXBObject)_ECUGROUPS), "ECUGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "ECUGROUPS", _ECUGROUPS);
                }
            }
            context.endElement();
        }
        // PHYSICAL-VEHICLE-LINKS is the last child in the order. It is optional, and the reader's
        // state 36 expects it after ECU-GROUPS.
        if (_PHYSICALVEHICLELINKS!= null) {
            context.startElement("", "PHYSICAL-VEHICLE-LINKS");
            if ((_PHYSICALVEHICLELINKS) instanceof PHYSICALVEHICLELINKS) {
                context.childAsURIs(((JAXBObject)_PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
            } else {
                if ((_PHYSICALVEHICLELINKS) instanceof PHYSICALVEHICLELINKS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PHYSICALVEHICLELINKS", _PHYSICALVEHICLELINKS);
                }
            }
            context.endNamespaceDecls();
            if ((_PHYSICALVEHICLELINKS) instanceof PHYSICALVEHICLELINKS) {
                context.childAsAttributes(((JAXBObject)_PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
            } else {
                if ((_PHYSICALVEHICLELINKS) instanceof PHYSICALVEHICLELINKS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text((DatatypeConverter.printQName(new QName("", "PHYSICAL-VEHICLE-LINKS"), context.getNamespaceContext())), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PHYSICALVEHICLELINKS", _PHYSICALVEHICLELINKS);
                }
            }
            context.endAttributes();
            if ((_PHYSICALVEHICLELINKS) instanceof PHYSICALVEHICLELINKS) {
                context.childAsBody(((JAXBObject)_PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
            } else {
                if ((_PHYSICALVEHICLELINKS) instanceof PHYSICALVEHICLELINKS) {
                    context.childAsBody(((JAXBObject)_PHYSICALVEHICLELINKS), "PHYSICALVEHICLELINKS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PHYSICALVEHICLELINKS", _PHYSICALVEHICLELINKS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the record's only attribute from _OID, and only when _OID is non-null. The
     * Unmarshaller reads it back in states 0 to 2 through eatText1.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(this._OID, "");
            } catch (Exception e) {
                // A failed conversion goes to the same handler as SHORT-NAME's. endAttribute still
                // runs if that handler returns.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Writes nothing: every element this class writes is in the empty namespace, so no URI needs
     * declaring before the attributes.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the interface this object implements, not the implementation class.
     */
    public Class getPrimaryInterface() {
        return VEHICLEINFORMATION.class;
    }

    /**
     * Returns a new REDocumentDeclaration on every call, all built over the one grammar cached in
     * schemaFragment. Only the first call deserializes that grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                ""
            );
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event handler that rebuilds the enclosing VEHICLEINFORMATIONImpl from parse events. The
     * inherited int state marks the position in the content model. States 0-2 read the attribute,
     * 3-5 SHORT-NAME, 6-11 LONG-NAME and 12-17 DESC. INFO-COMPONENT-REFS uses 18-20 and 46-48, and
     * VEHICLE-CONNECTORS 21-26. LOGICAL-LINKS uses 27-32, ECU-GROUPS 33-35 and 43-45, and
     * PHYSICAL-VEHICLE-LINKS 36-38 and 40-42. State 39 means the record is complete.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes the context and a fixed string to the base class. state is not assigned here; the
         * switches below treat 0 as the start.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------------------------");
        }

        /**
         * Lets a caller start the machine at any state. The assignment runs after the delegated
         * constructor, so it overrides whatever that constructor left in state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Every field write in this handler goes through VEHICLEINFORMATIONImpl.this. The handler
         * therefore fills only the instance that created it, and that instance is what owner
         * reports.
         */
        public Object owner() {
            return VEHICLEINFORMATIONImpl.this;
        }

        /**
         * The labelled loop lets a case change state and rerun the switch for the same event with
         * continue outer, which is how absent optional elements are skipped. A plain break leaves
         * the loop and passes the event to super.enterElement, so every element with no case in
         * the current state ends up there.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                // Names are compared with ==, which tests references. A match therefore needs the
                // caller to pass the same String instances as these literals, which the language
                // interns.
                switch (state) {
                    case  12 : 
                        // DESC is optional. On any other element the machine moves to 18 and
                        // retries, so the same element is next checked against
                        // INFO-COMPONENT-REFS.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            // The container's attributes are saved on the context so later states
                            // can find them with getAttribute and consume them. The matching
                            // popAttributes runs in leaveElement at state 17.
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    case  33 : 
                        // ECU-GROUPS is optional. Otherwise the element is retried at 36 against
                        // PHYSICAL-VEHICLE-LINKS.
                        if (("ECU-GROUPS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        state = 36;
                        continue outer;
                    case  48 : 
                        // State 48 is reached after an xsi:type on INFO-COMPONENT-REFS has been
                        // read through states 46 and 47. The first INFO-COMPONENT-REF then starts
                        // the child exactly as in state 19.
                        if (("INFO-COMPONENT-REF" == ___local)&&("" == ___uri)) {
                            // The child handler is spawned on the first item element, not on the
                            // container, and the item's enter event goes to it. The 20 is the
                            // state this machine waits in until INFO-COMPONENT-REFS closes.
                            VEHICLEINFORMATIONImpl.this._INFOCOMPONENTREFS = ((INFOCOMPONENTREFSImpl) spawnChildFromEnterElement((INFOCOMPONENTREFSImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  25 : 
                        // This follows an xsi:type on VEHICLE-CONNECTORS (states 23 and 24). The
                        // first VEHICLE-CONNECTOR starts the child, and this machine resumes at
                        // 26.
                        if (("VEHICLE-CONNECTOR" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._VEHICLECONNECTORS = ((VEHICLECONNECTORSImpl) spawnChildFromEnterElement((VEHICLECONNECTORSImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  19 : 
                        if (("INFO-COMPONENT-REF" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._INFOCOMPONENTREFS = ((INFOCOMPONENTREFSImpl) spawnChildFromEnterElement((INFOCOMPONENTREFSImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // If the container carried an xsi:type, consuming it replays it through
                        // enterAttribute, handleText and leaveAttribute, which moves this machine
                        // 19, 46, 47, 48. The element event is then sent again through
                        // getCurrentHandler, so state 48 handles the item.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  7 : 
                        // Inside LONG-NAME, pending attributes are consumed before any element is
                        // accepted: first the one that enterAttribute hands to a TEXTImpl child,
                        // then xsi:type. The original event is then sent again to the current
                        // handler, because consuming an attribute can install that child.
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
                    case  27 : 
                        // LOGICAL-LINKS is optional. Any other element is retried at 33, the
                        // ECU-GROUPS check.
                        if (("LOGICAL-LINKS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        state = 33;
                        continue outer;
                    case  0 : 
                        // If the record's attribute is present, it is read with eatAttribute and
                        // stored by eatText1. Either way the machine moves to 3 and the same
                        // element is retried there against SHORT-NAME.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  45 : 
                        // ECU-GROUPS after its xsi:type has been read in states 43 and 44. The
                        // first ECU-GROUP starts the child, and this machine resumes at 35.
                        if (("ECU-GROUP" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._ECUGROUPS = ((ECUGROUPSImpl) spawnChildFromEnterElement((ECUGROUPSImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  16 : 
                        // State 16 follows an xsi:type on DESC (states 13 to 15). Once the
                        // remaining attribute has been consumed, both branches below spawn the
                        // same DESCRIPTIONImpl child with resume state 17, so any element here
                        // starts DESC's content.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  39 : 
                        // All content has been read, so this event belongs to the enclosing
                        // element's handler and is handed back to it.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  36 : 
                        // PHYSICAL-VEHICLE-LINKS is the last optional element. Without it the
                        // machine goes straight to the final state 39.
                        if (("PHYSICAL-VEHICLE-LINKS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 37;
                            return ;
                        }
                        state = 39;
                        continue outer;
                    case  42 : 
                        // PHYSICAL-VEHICLE-LINKS after its xsi:type (states 40 and 41). The first
                        // item starts the child, and this machine resumes at 38.
                        if (("PHYSICAL-VEHICLE-LINK" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._PHYSICALVEHICLELINKS = ((PHYSICALVEHICLELINKSImpl) spawnChildFromEnterElement((PHYSICALVEHICLELINKSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  18 : 
                        // INFO-COMPONENT-REFS is required. This case has no jump to a later state,
                        // so any other element here falls through to super.enterElement.
                        if (("INFO-COMPONENT-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        break;
                    case  21 : 
                        // VEHICLE-CONNECTORS is optional. Otherwise the element is retried at 27
                        // against LOGICAL-LINKS.
                        if (("VEHICLE-CONNECTORS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        state = 27;
                        continue outer;
                    case  6 : 
                        // LONG-NAME is optional; without it the element is retried at 12 against
                        // DESC. Like SHORT-NAME, it is pushed with the flag true, while the
                        // container elements pass false.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    case  31 : 
                        // LOGICAL-LINKS after its xsi:type (states 29 and 30). The first
                        // LOGICAL-LINK starts the child, and this machine resumes at 32.
                        if (("LOGICAL-LINK" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._LOGICALLINKS = ((LOGICALLINKSImpl) spawnChildFromEnterElement((LOGICALLINKSImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  22 : 
                        // The first VEHICLE-CONNECTOR item hands the rest of the container to the
                        // VEHICLECONNECTORSImpl child. This machine then waits in 26 for the end
                        // of the container.
                        if (("VEHICLE-CONNECTOR" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._VEHICLECONNECTORS = ((VEHICLECONNECTORSImpl) spawnChildFromEnterElement((VEHICLECONNECTORSImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  28 : 
                        // The first LOGICAL-LINK item starts the LOGICALLINKSImpl child. If an
                        // xsi:type is present instead, it is consumed and the event is sent again,
                        // reaching state 31.
                        if (("LOGICAL-LINK" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._LOGICALLINKS = ((LOGICALLINKSImpl) spawnChildFromEnterElement((LOGICALLINKSImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  3 : 
                        // SHORT-NAME is required: no jump follows, so another element here falls
                        // through to the base class. Its text is handled in handleText at state 4.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    case  34 : 
                        // The first ECU-GROUP starts the ECUGROUPSImpl child. An xsi:type on the
                        // container is consumed first, through states 43 to 45.
                        if (("ECU-GROUP" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._ECUGROUPS = ((ECUGROUPSImpl) spawnChildFromEnterElement((ECUGROUPSImpl.class), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  13 : 
                        // Inside DESC, attributes are consumed in the same order as in LONG-NAME.
                        // An element that meets neither lookup starts the DESCRIPTIONImpl child
                        // directly, so DESC content with no attributes still reaches the child.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  10 : 
                        // State 10 follows an xsi:type on LONG-NAME (states 8 and 9), so only the
                        // TEXT attribute is still checked.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  37 : 
                        // The first PHYSICAL-VEHICLE-LINK starts its child. An xsi:type on the
                        // container is consumed first and moves the machine through 40 to 42.
                        if (("PHYSICAL-VEHICLE-LINK" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._PHYSICALVEHICLELINKS = ((PHYSICALVEHICLELINKSImpl) spawnChildFromEnterElement((PHYSICALVEHICLELINKSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                break;
            }
            // Reached only by break, meaning no case accepted the element in the current state.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the attribute's string unchanged. It is called from state 0, when the attribute
         * is found by lookup, and from state 1, when it arrives as replayed attribute text.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                VEHICLEINFORMATIONImpl.this._OID = (value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Works like enterElement, but for end tags. The optional-element states jump forward, so
         * the record's own end tag is accepted even when its trailing optional elements are
         * absent. States 5, 11, 17, 20, 26, 32, 35 and 38 accept only the end of their own
         * element, and each pops the attributes saved when it opened, except SHORT-NAME, which is
         * popped in state 5.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  21 : 
                        // Example: after INFO-COMPONENT-REFS closes, the state is 21. If the
                        // record's own end tag comes next, the machine steps 21, 27, 33, 36, 39,
                        // and state 39 hands the event to the parent.
                        state = 27;
                        continue outer;
                    case  7 : 
                        // An end tag inside LONG-NAME first consumes any pending attributes, in
                        // the same order as enterElement. The tag is then sent again to whichever
                        // handler is current.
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
                    case  10 : 
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  33 : 
                        state = 36;
                        continue outer;
                    case  37 : 
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  34 : 
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  19 : 
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  11 : 
                        // The TEXTImpl child has returned control here. Only the end of LONG-NAME
                        // is valid, and popAttributes balances the push made in state 6.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  5 : 
                        // End of SHORT-NAME after its text; popping balances the push made in
                        // state 3.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 : 
                        state = 12;
                        continue outer;
                    case  26 : 
                        if (("VEHICLE-CONNECTORS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  17 : 
                        // The DESCRIPTIONImpl child has returned. The end of DESC pops the
                        // attributes pushed in state 12, and the machine moves on to
                        // INFO-COMPONENT-REFS.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  20 : 
                        // INFO-COMPONENT-REFS closes after its child returns. From 21 onward every
                        // remaining element is optional.
                        if (("INFO-COMPONENT-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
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
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An end tag right after the DESC start, with no attributes left, still
                        // spawns a DESCRIPTIONImpl child. An empty DESC therefore still gives
                        // _DESC a child object.
                        VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  28 : 
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  39 : 
                        // The record is complete, so its end tag is handed back to the enclosing
                        // handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  35 : 
                        if (("ECU-GROUPS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  0 : 
                        // An end tag straight after the start takes the attribute if present and
                        // moves to 3. State 3 has no end-tag case, so the event falls through to
                        // super.leaveElement because SHORT-NAME is missing.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  16 : 
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // After an xsi:type on DESC, an immediate end tag also produces a
                        // DESCRIPTIONImpl child, as state 13 does.
                        VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  27 : 
                        state = 33;
                        continue outer;
                    case  32 : 
                        if (("LOGICAL-LINKS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  12 : 
                        state = 18;
                        continue outer;
                    case  36 : 
                        state = 39;
                        continue outer;
                    case  38 : 
                        if (("PHYSICAL-VEHICLE-LINKS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    case  22 : 
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attributes reach this method mostly as replays caused by the consumeAttribute calls in
         * the other handlers. In a container state only xsi:type is recognised. It starts a
         * three-step chain (enterAttribute, handleText, leaveAttribute) that reads the type value
         * and does not store it.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  12 : 
                        state = 18;
                        continue outer;
                    case  7 : 
                        // The TEXT attribute on LONG-NAME starts the TEXTImpl child, which then
                        // handles LONG-NAME until it returns control at state 11.
                        if (("" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on LONG-NAME is read through states 8 to 10, and its text is
                        // not stored.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 8;
                            return ;
                        }
                        break;
                    case  39 : 
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  10 : 
                        if (("" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  13 : 
                        if (("" == ___local)&&("" == ___uri)) {
                            // On DESC, both the attribute checked first and any attribute other
                            // than xsi:type start the DESCRIPTIONImpl child, so DESC's own
                            // attributes go to that child.
                            VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  33 : 
                        state = 36;
                        continue outer;
                    case  34 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return ;
                        }
                        break;
                    case  27 : 
                        state = 33;
                        continue outer;
                    case  37 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 40;
                            return ;
                        }
                        break;
                    case  21 : 
                        state = 27;
                        continue outer;
                    case  6 : 
                        state = 12;
                        continue outer;
                    case  28 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break;
                    case  36 : 
                        state = 39;
                        continue outer;
                    case  16 : 
                        // After DESC's xsi:type, every remaining attribute starts the
                        // DESCRIPTIONImpl child, whichever branch matches.
                        if (("" == ___local)&&("" == ___uri)) {
                            VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  22 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        break;
                    case  0 : 
                        // The record's attribute, replayed as events, goes to state 1, where
                        // handleText stores it. Any other attribute skips to 3 and is retried
                        // there.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue outer;
                    case  19 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 46;
                            return ;
                        }
                        break;
                }
                break;
            }
            // No case accepted the attribute in this state, so the base class receives it.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Closes the attribute chains. States 2, 9, 15, 24, 30, 41, 44 and 47 each wait for the
         * end of the attribute just read and then step to the state after it. For example, 47 goes
         * to 48, where the first INFO-COMPONENT-REF is accepted.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  9 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        break;
                    case  10 : 
                        // In state 10 the TEXT attribute may still be pending. It is consumed and
                        // the leave event is sent again to the current handler.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  21 : 
                        state = 27;
                        continue outer;
                    case  41 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 42;
                            return ;
                        }
                        break;
                    case  39 : 
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  27 : 
                        state = 33;
                        continue outer;
                    case  30 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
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
                        // With no attributes left inside DESC, the end of an attribute starts the
                        // DESCRIPTIONImpl child, the same way the element and text cases do.
                        VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  28 : 
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  34 : 
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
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
                    case  47 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 48;
                            return ;
                        }
                        break;
                    case  7 : 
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
                    case  12 : 
                        state = 18;
                        continue outer;
                    case  2 : 
                        // End of the record's attribute after state 1 stored its text; the machine
                        // then waits at 3 for SHORT-NAME.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  19 : 
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  22 : 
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
                        VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  6 : 
                        state = 12;
                        continue outer;
                    case  44 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 45;
                            return ;
                        }
                        break;
                    case  33 : 
                        state = 36;
                        continue outer;
                    case  0 : 
                        // The attribute may still be unread when the first leave event arrives. It
                        // is taken here so that _OID is set before the machine moves to 3.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  24 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  36 : 
                        state = 39;
                        continue outer;
                    case  15 : 
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text arrives here both as element content and as attribute values replayed by the
         * context. States 1, 8, 14, 23, 29, 40, 43 and 46 have just entered an attribute and take
         * its value. Only state 1 keeps the value, through eatText1.
         */
        public void handleText(String value)
            throws SAXException
        {
            // Any RuntimeException from a branch, including spawning a child, is passed to
            // handleUnexpectedTextException together with the text that caused it.
            try {
                outer:
                while (true) {
                    switch (state) {
                        case  10 : 
                            {
                                // Character content of LONG-NAME after its xsi:type starts the
                                // TEXTImpl child from that text. This machine then resumes at 11.
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                VEHICLEINFORMATIONImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                                return ;
                            }
                        case  21 : 
                            state = 27;
                            continue outer;
                        case  43 : 
                            state = 44;
                            return ;
                        case  4 : 
                            // One text event is taken as SHORT-NAME's value, and the machine moves
                            // to 5 to wait for the end tag.
                            eatText2(value);
                            state = 5;
                            return ;
                        case  1 : 
                            eatText1(value);
                            state = 2;
                            return ;
                        case  39 : 
                            // The record is complete, so the text is handed back to the enclosing
                            // handler.
                            revertToParentFromText(value);
                            return ;
                        case  33 : 
                            state = 36;
                            continue outer;
                        case  40 : 
                            state = 41;
                            return ;
                        case  19 : 
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            break;
                        case  13 : 
                            {
                                int attIdx = context.getAttribute("", "");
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
                                // DESC content that arrives as text, with no attributes pending,
                                // starts the DESCRIPTIONImpl child from that text.
                                VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                                return ;
                            }
                        case  46 : 
                            state = 47;
                            return ;
                        case  36 : 
                            state = 39;
                            continue outer;
                        case  28 : 
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            break;
                        case  29 : 
                            state = 30;
                            return ;
                        case  27 : 
                            state = 33;
                            continue outer;
                        case  34 : 
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            break;
                        case  37 : 
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            break;
                        case  22 : 
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            break;
                        case  14 : 
                            state = 15;
                            return ;
                        case  23 : 
                            state = 24;
                            return ;
                        case  7 : 
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text directly inside LONG-NAME, with no pending TEXT attribute,
                                // becomes the TEXTImpl child's first event.
                                VEHICLEINFORMATIONImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                                return ;
                            }
                        case  12 : 
                            state = 18;
                            continue outer;
                        case  6 : 
                            state = 12;
                            continue outer;
                        case  0 : 
                            {
                                // Text before any element still takes the record's attribute, if
                                // present, before moving to 3.
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue outer;
                                }
                                state = 3;
                                continue outer;
                            }
                        case  16 : 
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // After DESC's xsi:type, text starts the DESCRIPTIONImpl child
                                // once the remaining attribute is consumed.
                                VEHICLEINFORMATIONImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                                return ;
                            }
                        case  8 : 
                            state = 9;
                            return ;
                    }
                    break;
                }
                // Text in a state with no case leaves the loop and returns without calling the
                // base class. The state may already have moved. For example, text in state 6 steps
                // through 12 to 18 and then returns, leaving the machine at 18.
                return ;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME's text unchanged; its only caller is state 4 of handleText.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                VEHICLEINFORMATIONImpl.this._SHORTNAME = (value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
