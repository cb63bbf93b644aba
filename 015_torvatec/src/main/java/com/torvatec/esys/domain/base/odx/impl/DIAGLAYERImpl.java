/*
 * Maps a DIAGLAYER XML element to a Java object and back. The fields hold the SHORT-NAME text, two
 * attribute strings (_ID and _OID) and eleven optional child objects, which are read and written
 * through plain accessors. serializeAttributes and serializeBody write the element with its
 * children in a fixed order, SHORT-NAME first and GLOBAL-NEG-RESPONSES last, and leave out every
 * optional child that is null. The inner Unmarshaller is a state machine driven by element,
 * attribute and text events. It walks the same child order, stores attribute and text values
 * itself, and hands each complex child to a spawned child handler before resuming at a follow-on
 * state. createRawValidator builds a schema validator from a grammar cached in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.COMPANYDATAS;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.DIAGCOMMS;
import com.torvatec.esys.domain.base.odx.DIAGDATADICTIONARYSPEC;
import com.torvatec.esys.domain.base.odx.DIAGLAYER;
import com.torvatec.esys.domain.base.odx.FUNCTCLASSS;
import com.torvatec.esys.domain.base.odx.GLOBALNEGRESPONSES;
import com.torvatec.esys.domain.base.odx.NEGRESPONSES;
import com.torvatec.esys.domain.base.odx.POSRESPONSES;
import com.torvatec.esys.domain.base.odx.REQUESTS;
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
 * Java content class for the DIAGLAYER element.
 */
public class DIAGLAYERImpl implements DIAGLAYER, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject,
        ValidatableObject {

    /**
     * Holds the NEG-RESPONSES child. The unmarshaller sets it when a NEG-RESPONSE element arrives
     * in state 49 or 52, and serializeBody writes it after POS-RESPONSES, but only when it is
     * non-null.
     */
    protected NEGRESPONSES _NEGRESPONSES;
    /**
     * Text of the SHORT-NAME element, stored unchanged by eatText3 in handleText state 7. It is
     * the only child that serializeBody writes without a null check, so SHORT-NAME always opens
     * the serialized body.
     */
    protected String _SHORTNAME;
    /**
     * DIAG-COMMS child. It is created only when a DIAG-SERVICE, SINGLE-ECU-JOB or DIAG-COMM-REF
     * element appears inside DIAG-COMMS (states 34 and 37). A DIAG-COMMS element with none of
     * those children never creates it.
     */
    protected DIAGCOMMS _DIAGCOMMS;
    /**
     * FUNCT-CLASSS child, created when the first FUNCT-CLASS element arrives in state 25 or 28. It
     * is serialized between COMPANY-DATAS and DIAG-DATA-DICTIONARY-SPEC.
     */
    protected FUNCTCLASSS _FUNCTCLASSS;
    /**
     * Value of the second attribute this element reads, stored through eatText1. It is optional in
     * both directions: unmarshaller state 3 moves on to state 6 when the attribute is absent, and
     * serializeAttributes leaves it out when the field is null.
     */
    protected String _OID;
    /**
     * LONG-NAME child, held as a TEXT object. Unlike the other children, the unmarshaller spawns
     * it only from an attribute or a text event (states 10 and 13), never from a nested start tag.
     */
    protected TEXT _LONGNAME;
    /**
     * DESC child. States 16 and 75 fall back to creating a DESCRIPTIONImpl for nearly any nested
     * event, so any DESC element in the input, even an empty one, produces an object here.
     */
    protected DESCRIPTION _DESC;
    /**
     * GLOBAL-NEG-RESPONSES child, the last optional child. Once it has been read or skipped, the
     * handler is in state 60 and returns control to its parent.
     */
    protected GLOBALNEGRESPONSES _GLOBALNEGRESPONSES;
    /**
     * REQUESTS child, created from the first REQUEST element inside REQUESTS (state 40 or 43).
     * serializeBody writes it after DIAG-COMMS.
     */
    protected REQUESTS _REQUESTS;
    /**
     * POS-RESPONSES child, created from the first POS-RESPONSE element (state 46 or 63).
     * serializeBody writes it before NEG-RESPONSES.
     */
    protected POSRESPONSES _POSRESPONSES;
    /**
     * ADMIN-DATA child. States 19 and 72 create it for LANGUAGE, COMPANY-DOC-INFOS, DOC-REVISIONS
     * or any other nested event, including the closing tag, so an empty ADMIN-DATA element still
     * produces an object.
     */
    protected ADMINDATA _ADMINDATA;
    /**
     * COMPANY-DATAS child. It is created only from a COMPANY-DATA element (state 22 or 69),
     * because those states have no catch-all spawn.
     */
    protected COMPANYDATAS _COMPANYDATAS;
    /**
     * Value of the first attribute read. During unmarshalling its whitespace is collapsed and the
     * result is passed through context.addToIdTable before being stored. On output it goes through
     * context.onID. State 0 accepts no child element until this attribute has been taken.
     */
    protected String _ID;
    /**
     * DIAG-DATA-DICTIONARY-SPEC child. Like ADMIN-DATA, states 31 and 66 create it for any nested
     * event, whether or not the element name is one of the listed ones.
     */
    protected DIAGDATADICTIONARYSPEC _DIAGDATADICTIONARYSPEC;
    public static final Class version = JAXBVersion.class;
    /**
     * Grammar shared by all instances. The first createRawValidator call fills it, and later calls
     * reuse the same object.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return DIAGLAYER.class;
    }

    /**
     * Gets the value of the NEGRESPONSES property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.NEGRESPONSES}
     */
    @Override
    public NEGRESPONSES getNEGRESPONSES() {
        // Returns the field as held, which is null when the document had no NEG-RESPONSES element
        // and no value was set.
        return _NEGRESPONSES;
    }

    /**
     * Sets the value of the NEGRESPONSES property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.NEGRESPONSES}
     * @see #getNEGRESPONSES()
     */
    @Override
    public void setNEGRESPONSES(NEGRESPONSES value) {
        // Stores the reference without checks. Passing null drops NEG-RESPONSES from the next
        // serializeBody output.
        this._NEGRESPONSES = value;
    }

    /**
     * Gets the value of the SHORTNAME property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String}
     */
    @Override
    public String getSHORTNAME() {
        // Returns the SHORT-NAME text exactly as eatText3 stored it, with no whitespace
        // processing. It is null before any unmarshalling or setting.
        return _SHORTNAME;
    }

    /**
     * Sets the value of the SHORTNAME property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String}
     * @see #getSHORTNAME()
     */
    @Override
    public void setSHORTNAME(String value) {
        // Nothing is validated here. serializeBody passes whatever string is held, null included,
        // to context.text as the SHORT-NAME content.
        this._SHORTNAME = value;
    }

    /**
     * Gets the value of the DIAGCOMMS property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.DIAGCOMMS}
     */
    @Override
    public DIAGCOMMS getDIAGCOMMS() {
        // Returns the DIAG-COMMS object, or null. The unmarshaller only fills it once one of the
        // recognised child elements appears.
        return _DIAGCOMMS;
    }

    /**
     * Sets the value of the DIAGCOMMS property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.DIAGCOMMS}
     * @see #getDIAGCOMMS()
     */
    @Override
    public void setDIAGCOMMS(DIAGCOMMS value) {
        // Setting null makes serializeBody omit the DIAG-COMMS element entirely, start tag
        // included.
        this._DIAGCOMMS = value;
    }

    /**
     * Gets the value of the FUNCTCLASSS property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.FUNCTCLASSS}
     */
    @Override
    public FUNCTCLASSS getFUNCTCLASSS() {
        // Returns the held reference itself, so changes made through it show up in the next
        // serialization of this layer.
        return _FUNCTCLASSS;
    }

    /**
     * Sets the value of the FUNCTCLASSS property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.FUNCTCLASSS}
     * @see #getFUNCTCLASSS()
     */
    @Override
    public void setFUNCTCLASSS(FUNCTCLASSS value) {
        // A null value omits FUNCT-CLASSS from the output. Any non-null value is written through
        // childAsURIs, childAsAttributes and childAsBody, in that order.
        this._FUNCTCLASSS = value;
    }

    /**
     * Gets the value of the OID property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String}
     */
    @Override
    public String getOID() {
        // Returns the raw attribute string. Unlike the _ID value, it is not whitespace-collapsed
        // on input.
        return _OID;
    }

    /**
     * Sets the value of the OID property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String}
     * @see #getOID()
     */
    @Override
    public void setOID(String value) {
        // A null value removes this attribute from serializeAttributes output; any non-null string
        // is written as it is.
        this._OID = value;
    }

    /**
     * Gets the value of the LONGNAME property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.TEXT}
     */
    @Override
    public TEXT getLONGNAME() {
        // Returns the LONG-NAME object, which the unmarshaller creates as a TEXTImpl.
        return _LONGNAME;
    }

    /**
     * Sets the value of the LONGNAME property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.TEXT}
     * @see #getLONGNAME()
     */
    @Override
    public void setLONGNAME(TEXT value) {
        // A null value omits LONG-NAME. A non-null value is written directly after SHORT-NAME.
        this._LONGNAME = value;
    }

    /**
     * Gets the value of the DESC property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.DESCRIPTION}
     */
    @Override
    public DESCRIPTION getDESC() {
        // Returns the DESC object, which the unmarshaller creates as a DESCRIPTIONImpl.
        return _DESC;
    }

    /**
     * Sets the value of the DESC property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.DESCRIPTION}
     * @see #getDESC()
     */
    @Override
    public void setDESC(DESCRIPTION value) {
        // A null value omits DESC. A non-null value is written after LONG-NAME and before
        // ADMIN-DATA.
        this._DESC = value;
    }

    /**
     * Gets the value of the GLOBALNEGRESPONSES property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.GLOBALNEGRESPONSES}
     */
    @Override
    public GLOBALNEGRESPONSES getGLOBALNEGRESPONSES() {
        // Returns the GLOBAL-NEG-RESPONSES object, or null when the input had no such element and
        // none was set.
        return _GLOBALNEGRESPONSES;
    }

    /**
     * Sets the value of the GLOBALNEGRESPONSES property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.GLOBALNEGRESPONSES}
     * @see #getGLOBALNEGRESPONSES()
     */
    @Override
    public void setGLOBALNEGRESPONSES(GLOBALNEGRESPONSES value) {
        // A null value omits GLOBAL-NEG-RESPONSES, which otherwise closes the serialized body.
        this._GLOBALNEGRESPONSES = value;
    }

    /**
     * Gets the value of the REQUESTS property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.REQUESTS}
     */
    @Override
    public REQUESTS getREQUESTS() {
        // Returns the REQUESTS object, which is null when the input had no REQUESTS element.
        return _REQUESTS;
    }

    /**
     * Sets the value of the REQUESTS property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.REQUESTS}
     * @see #getREQUESTS()
     */
    @Override
    public void setREQUESTS(REQUESTS value) {
        // A null value omits REQUESTS. Otherwise it is written between DIAG-COMMS and
        // POS-RESPONSES.
        this._REQUESTS = value;
    }

    /**
     * Gets the value of the POSRESPONSES property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.POSRESPONSES}
     */
    @Override
    public POSRESPONSES getPOSRESPONSES() {
        // Returns the POS-RESPONSES object, which is a POSRESPONSESImpl when it comes from
        // unmarshalling.
        return _POSRESPONSES;
    }

    /**
     * Sets the value of the POSRESPONSES property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.POSRESPONSES}
     * @see #getPOSRESPONSES()
     */
    @Override
    public void setPOSRESPONSES(POSRESPONSES value) {
        // A null value omits POS-RESPONSES from the serialized body. NEG-RESPONSES and
        // GLOBAL-NEG-RESPONSES are still written if they are set.
        this._POSRESPONSES = value;
    }

    /**
     * Gets the value of the ADMINDATA property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.ADMINDATA}
     */
    @Override
    public ADMINDATA getADMINDATA() {
        // Returns the ADMIN-DATA object. The unmarshaller spawns it even for an empty ADMIN-DATA
        // element, so any such element in the input gives a non-null value here.
        return _ADMINDATA;
    }

    /**
     * Sets the value of the ADMINDATA property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.ADMINDATA}
     * @see #getADMINDATA()
     */
    @Override
    public void setADMINDATA(ADMINDATA value) {
        // A null value omits ADMIN-DATA. Otherwise it is written after DESC.
        this._ADMINDATA = value;
    }

    /**
     * Gets the value of the COMPANYDATAS property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.COMPANYDATAS}
     */
    @Override
    public COMPANYDATAS getCOMPANYDATAS() {
        // Returns the COMPANY-DATAS object, or null.
        return _COMPANYDATAS;
    }

    /**
     * Sets the value of the COMPANYDATAS property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.COMPANYDATAS}
     * @see #getCOMPANYDATAS()
     */
    @Override
    public void setCOMPANYDATAS(COMPANYDATAS value) {
        // A null value omits COMPANY-DATAS. Otherwise it follows ADMIN-DATA in the output.
        this._COMPANYDATAS = value;
    }

    /**
     * Gets the value of the ID property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String}
     */
    @Override
    public String getID() {
        // Returns the stored string. After unmarshalling, this is the value that
        // context.addToIdTable returned for the whitespace-collapsed attribute text.
        return _ID;
    }

    /**
     * Sets the value of the ID property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String}
     * @see #getID()
     */
    @Override
    public void setID(String value) {
        // Only stores the string: unlike eatText2, it neither collapses whitespace nor calls
        // context.addToIdTable. serializeAttributes writes this attribute whether or not the value
        // is null.
        this._ID = value;
    }

    /**
     * Gets the value of the DIAGDATADICTIONARYSPEC property.
     * 
     * @return
     *     possible object is
     *     {@link com.torvatec.esys.domain.base.odx.DIAGDATADICTIONARYSPEC}
     */
    @Override
    public DIAGDATADICTIONARYSPEC getDIAGDATADICTIONARYSPEC() {
        // Returns the DIAG-DATA-DICTIONARY-SPEC object, or null.
        return _DIAGDATADICTIONARYSPEC;
    }

    /**
     * Sets the value of the DIAGDATADICTIONARYSPEC property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.torvatec.esys.domain.base.odx.DIAGDATADICTIONARYSPEC}
     * @see #getDIAGDATADICTIONARYSPEC()
     */
    @Override
    public void setDIAGDATADICTIONARYSPEC(DIAGDATADICTIONARYSPEC value) {
        // A null value omits DIAG-DATA-DICTIONARY-SPEC. Otherwise it is written between
        // FUNCT-CLASSS and DIAG-COMMS.
        this._DIAGDATADICTIONARYSPEC = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so unmarshalling writes straight
     * into this object's fields rather than into a new object.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the Unmarshaller reads them: SHORT-NAME, LONG-NAME,
     * DESC, ADMIN-DATA, COMPANY-DATAS, FUNCT-CLASSS, DIAG-DATA-DICTIONARY-SPEC, DIAG-COMMS,
     * REQUESTS, POS-RESPONSES, NEG-RESPONSES, GLOBAL-NEG-RESPONSES. The state machine only moves
     * forward through its states, so reordering these blocks would produce output it does not read
     * back the same way.
     */
    @Override
    public void serializeBody(XMLSerializer context) throws SAXException {
        // subelements
        context.startElement("", "SHORT-NAME");
        // SHORT-NAME declares no namespaces and carries no attributes, so both phases of its start
        // tag are closed at once, before the text is written.
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure while printing the text goes to Util.handlePrintConversionException instead of
        // propagating straight out. If that handler returns, the endElement below still closes
        // SHORT-NAME.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Each optional child follows the same pattern: skip it when null; otherwise open the
        // element, let the child contribute namespace declarations, then attributes, then body,
        // and close it.
        if (_LONGNAME != null) {
            // The element name has an empty namespace URI, which matches the "" == ___uri tests
            // the unmarshaller uses to recognise it.
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof TEXT) {
                // The child's namespace pass has to run before endNamespaceDecls closes the
                // declaration phase of the LONG-NAME start tag.
                context.childAsURIs((JAXBObject) _LONGNAME, "LONGNAME");
            } else if (_LONGNAME instanceof TEXT) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _LONGNAME, "LONGNAME");
            } else {
                Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
            }
            // Ends the namespace phase; attributes may only be added between here and
            // endAttributes.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                // The TEXT object writes its own attributes onto the LONG-NAME start tag, not onto
                // DIAGLAYER.
                context.childAsAttributes((JAXBObject) _LONGNAME, "LONGNAME");
            } else if (_LONGNAME instanceof TEXT) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _LONGNAME, "LONGNAME");
            } else {
                Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
            }
            // After endAttributes the LONG-NAME start tag is complete, and only content may
            // follow.
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                // The child's body becomes the content of LONG-NAME; on input that content is read
                // back by the TEXTImpl spawned in states 10 or 13.
                context.childAsBody((JAXBObject) _LONGNAME, "LONGNAME");
            } else if (_LONGNAME instanceof TEXT) {
                context.childAsBody((JAXBObject) _LONGNAME, "LONGNAME");
            } else {
                Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
            }
            // Closing LONG-NAME here corresponds to leaveElement state 14 on input.
            context.endElement();
        }
        // DESC is written only when set. The DESCRIPTION object supplies its namespaces,
        // attributes and content through the three childAs calls, in the same order as for
        // LONG-NAME.
        if (_DESC != null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs((JAXBObject) _DESC, "DESC");
            } else if (_DESC instanceof DESCRIPTION) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _DESC, "DESC");
            } else {
                Util.handleTypeMismatchError(context, this, "DESC", _DESC);
            }
            // The namespace phase of the DESC start tag ends here, whether or not the child
            // declared anything.
            context.endNamespaceDecls();
            if (_DESC instanceof DESCRIPTION) {
                // Attributes reported by the DESCRIPTION object are placed on the DESC start tag.
                context.childAsAttributes((JAXBObject) _DESC, "DESC");
            } else if (_DESC instanceof DESCRIPTION) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()),
                        null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _DESC, "DESC");
            } else {
                Util.handleTypeMismatchError(context, this, "DESC", _DESC);
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                // The content of DESC comes entirely from the child. On input, states 16, 17 and
                // 75 read it back.
                context.childAsBody((JAXBObject) _DESC, "DESC");
            } else if (_DESC instanceof DESCRIPTION) {
                context.childAsBody((JAXBObject) _DESC, "DESC");
            } else {
                Util.handleTypeMismatchError(context, this, "DESC", _DESC);
            }
            context.endElement();
        }
        // ADMIN-DATA is written after DESC, matching unmarshaller states 18 to 20, which read it
        // back in the same position.
        if (_ADMINDATA != null) {
            context.startElement("", "ADMIN-DATA");
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsURIs((JAXBObject) _ADMINDATA, "ADMINDATA");
            } else if (_ADMINDATA instanceof ADMINDATA) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _ADMINDATA, "ADMINDATA");
            } else {
                Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
            }
            // Closes the namespace declarations of the ADMIN-DATA start tag before its attributes
            // are written.
            context.endNamespaceDecls();
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsAttributes((JAXBObject) _ADMINDATA, "ADMINDATA");
            } else if (_ADMINDATA instanceof ADMINDATA) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "ADMIN-DATA"), context.getNamespaceContext()),
                        null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _ADMINDATA, "ADMINDATA");
            } else {
                Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
            }
            context.endAttributes();
            if (_ADMINDATA instanceof ADMINDATA) {
                // The child's content is written inside ADMIN-DATA only after endAttributes has
                // completed the start tag.
                context.childAsBody((JAXBObject) _ADMINDATA, "ADMINDATA");
            } else if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsBody((JAXBObject) _ADMINDATA, "ADMINDATA");
            } else {
                Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
            }
            context.endElement();
        }
        // COMPANY-DATAS follows ADMIN-DATA. On input it is read by states 21 to 23, which accept
        // only COMPANY-DATA children inside it.
        if (_COMPANYDATAS != null) {
            context.startElement("", "COMPANY-DATAS");
            if (_COMPANYDATAS instanceof COMPANYDATAS) {
                // As with the other children, the child's URIs are declared before its attributes
                // and body.
                context.childAsURIs((JAXBObject) _COMPANYDATAS, "COMPANYDATAS");
            } else if (_COMPANYDATAS instanceof COMPANYDATAS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _COMPANYDATAS, "COMPANYDATAS");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPANYDATAS", _COMPANYDATAS);
            }
            context.endNamespaceDecls();
            if (_COMPANYDATAS instanceof COMPANYDATAS) {
                context.childAsAttributes((JAXBObject) _COMPANYDATAS, "COMPANYDATAS");
            } else if (_COMPANYDATAS instanceof COMPANYDATAS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "COMPANY-DATAS"), context.getNamespaceContext()),
                        null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _COMPANYDATAS, "COMPANYDATAS");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPANYDATAS", _COMPANYDATAS);
            }
            context.endAttributes();
            if (_COMPANYDATAS instanceof COMPANYDATAS) {
                // The body of COMPANY-DATAS comes from the child. Its first nested element is what
                // creates the COMPANYDATASImpl on input.
                context.childAsBody((JAXBObject) _COMPANYDATAS, "COMPANYDATAS");
            } else if (_COMPANYDATAS instanceof COMPANYDATAS) {
                context.childAsBody((JAXBObject) _COMPANYDATAS, "COMPANYDATAS");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPANYDATAS", _COMPANYDATAS);
            }
            context.endElement();
        }
        // FUNCT-CLASSS is written sixth among the children; on input it is read by states 24 to
        // 29.
        if (_FUNCTCLASSS != null) {
            context.startElement("", "FUNCT-CLASSS");
            if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                context.childAsURIs((JAXBObject) _FUNCTCLASSS, "FUNCTCLASSS");
            } else if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _FUNCTCLASSS, "FUNCTCLASSS");
            } else {
                Util.handleTypeMismatchError(context, this, "FUNCTCLASSS", _FUNCTCLASSS);
            }
            // The namespace phase of FUNCT-CLASSS closes here, before any attribute the child
            // reports.
            context.endNamespaceDecls();
            if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                context.childAsAttributes((JAXBObject) _FUNCTCLASSS, "FUNCTCLASSS");
            } else if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "FUNCT-CLASSS"), context.getNamespaceContext()),
                        null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _FUNCTCLASSS, "FUNCTCLASSS");
            } else {
                Util.handleTypeMismatchError(context, this, "FUNCTCLASSS", _FUNCTCLASSS);
            }
            context.endAttributes();
            if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                // The child's body holds the FUNCT-CLASS entries, and the first of these is what
                // starts FUNCTCLASSSImpl on input.
                context.childAsBody((JAXBObject) _FUNCTCLASSS, "FUNCTCLASSS");
            } else if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                context.childAsBody((JAXBObject) _FUNCTCLASSS, "FUNCTCLASSS");
            } else {
                Util.handleTypeMismatchError(context, this, "FUNCTCLASSS", _FUNCTCLASSS);
            }
            context.endElement();
        }
        // DIAG-DATA-DICTIONARY-SPEC comes next. States 30 to 32, or 64 to 66 after an xsi:type,
        // read it back.
        if (_DIAGDATADICTIONARYSPEC != null) {
            context.startElement("", "DIAG-DATA-DICTIONARY-SPEC");
            if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                context.childAsURIs((JAXBObject) _DIAGDATADICTIONARYSPEC, "DIAGDATADICTIONARYSPEC");
            } else if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _DIAGDATADICTIONARYSPEC, "DIAGDATADICTIONARYSPEC");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGDATADICTIONARYSPEC", _DIAGDATADICTIONARYSPEC);
            }
            // The start-tag declarations of DIAG-DATA-DICTIONARY-SPEC end here, and its attributes
            // follow.
            context.endNamespaceDecls();
            if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                context.childAsAttributes((JAXBObject) _DIAGDATADICTIONARYSPEC, "DIAGDATADICTIONARYSPEC");
            } else if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DIAG-DATA-DICTIONARY-SPEC"),
                        context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _DIAGDATADICTIONARYSPEC, "DIAGDATADICTIONARYSPEC");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGDATADICTIONARYSPEC", _DIAGDATADICTIONARYSPEC);
            }
            context.endAttributes();
            if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                // All of this element's content is produced by the DIAGDATADICTIONARYSPEC object.
                context.childAsBody((JAXBObject) _DIAGDATADICTIONARYSPEC, "DIAGDATADICTIONARYSPEC");
            } else if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                context.childAsBody((JAXBObject) _DIAGDATADICTIONARYSPEC, "DIAGDATADICTIONARYSPEC");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGDATADICTIONARYSPEC", _DIAGDATADICTIONARYSPEC);
            }
            context.endElement();
        }
        // DIAG-COMMS follows the data dictionary. States 33 to 38 read it back, accepting
        // DIAG-SERVICE, SINGLE-ECU-JOB or DIAG-COMM-REF inside.
        if (_DIAGCOMMS != null) {
            context.startElement("", "DIAG-COMMS");
            if (_DIAGCOMMS instanceof DIAGCOMMS) {
                context.childAsURIs((JAXBObject) _DIAGCOMMS, "DIAGCOMMS");
            } else if (_DIAGCOMMS instanceof DIAGCOMMS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _DIAGCOMMS, "DIAGCOMMS");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGCOMMS", _DIAGCOMMS);
            }
            // Closes the namespace phase of the DIAG-COMMS start tag.
            context.endNamespaceDecls();
            if (_DIAGCOMMS instanceof DIAGCOMMS) {
                context.childAsAttributes((JAXBObject) _DIAGCOMMS, "DIAGCOMMS");
            } else if (_DIAGCOMMS instanceof DIAGCOMMS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DIAG-COMMS"), context.getNamespaceContext()),
                        null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _DIAGCOMMS, "DIAGCOMMS");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGCOMMS", _DIAGCOMMS);
            }
            context.endAttributes();
            if (_DIAGCOMMS instanceof DIAGCOMMS) {
                // The content comes from the DIAGCOMMS object. An empty body would not be accepted
                // by state 34 on input unless an xsi:type is pending.
                context.childAsBody((JAXBObject) _DIAGCOMMS, "DIAGCOMMS");
            } else if (_DIAGCOMMS instanceof DIAGCOMMS) {
                context.childAsBody((JAXBObject) _DIAGCOMMS, "DIAGCOMMS");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGCOMMS", _DIAGCOMMS);
            }
            context.endElement();
        }
        // REQUESTS follows DIAG-COMMS; on input it is read by states 39 to 44.
        if (_REQUESTS != null) {
            context.startElement("", "REQUESTS");
            if (_REQUESTS instanceof REQUESTS) {
                context.childAsURIs((JAXBObject) _REQUESTS, "REQUESTS");
            } else if (_REQUESTS instanceof REQUESTS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _REQUESTS, "REQUESTS");
            } else {
                Util.handleTypeMismatchError(context, this, "REQUESTS", _REQUESTS);
            }
            // Closes the namespace phase of the REQUESTS start tag.
            context.endNamespaceDecls();
            if (_REQUESTS instanceof REQUESTS) {
                context.childAsAttributes((JAXBObject) _REQUESTS, "REQUESTS");
            } else if (_REQUESTS instanceof REQUESTS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "REQUESTS"), context.getNamespaceContext()),
                        null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _REQUESTS, "REQUESTS");
            } else {
                Util.handleTypeMismatchError(context, this, "REQUESTS", _REQUESTS);
            }
            context.endAttributes();
            if (_REQUESTS instanceof REQUESTS) {
                // The child's body supplies the REQUEST entries that state 40 or 43 expects on
                // input.
                context.childAsBody((JAXBObject) _REQUESTS, "REQUESTS");
            } else if (_REQUESTS instanceof REQUESTS) {
                context.childAsBody((JAXBObject) _REQUESTS, "REQUESTS");
            } else {
                Util.handleTypeMismatchError(context, this, "REQUESTS", _REQUESTS);
            }
            context.endElement();
        }
        // POS-RESPONSES follows REQUESTS. States 45 to 47, or 61 to 63 after an xsi:type, read it
        // back.
        if (_POSRESPONSES != null) {
            context.startElement("", "POS-RESPONSES");
            if (_POSRESPONSES instanceof POSRESPONSES) {
                context.childAsURIs((JAXBObject) _POSRESPONSES, "POSRESPONSES");
            } else if (_POSRESPONSES instanceof POSRESPONSES) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _POSRESPONSES, "POSRESPONSES");
            } else {
                Util.handleTypeMismatchError(context, this, "POSRESPONSES", _POSRESPONSES);
            }
            // Closes the namespace phase of the POS-RESPONSES start tag.
            context.endNamespaceDecls();
            if (_POSRESPONSES instanceof POSRESPONSES) {
                context.childAsAttributes((JAXBObject) _POSRESPONSES, "POSRESPONSES");
            } else if (_POSRESPONSES instanceof POSRESPONSES) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "POS-RESPONSES"), context.getNamespaceContext()),
                        null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _POSRESPONSES, "POSRESPONSES");
            } else {
                Util.handleTypeMismatchError(context, this, "POSRESPONSES", _POSRESPONSES);
            }
            context.endAttributes();
            if (_POSRESPONSES instanceof POSRESPONSES) {
                // The POS-RESPONSE entries inside come from the child object.
                context.childAsBody((JAXBObject) _POSRESPONSES, "POSRESPONSES");
            } else if (_POSRESPONSES instanceof POSRESPONSES) {
                context.childAsBody((JAXBObject) _POSRESPONSES, "POSRESPONSES");
            } else {
                Util.handleTypeMismatchError(context, this, "POSRESPONSES", _POSRESPONSES);
            }
            context.endElement();
        }
        // NEG-RESPONSES follows POS-RESPONSES; on input it is read by states 48 to 53.
        if (_NEGRESPONSES != null) {
            context.startElement("", "NEG-RESPONSES");
            if (_NEGRESPONSES instanceof NEGRESPONSES) {
                context.childAsURIs((JAXBObject) _NEGRESPONSES, "NEGRESPONSES");
            } else if (_NEGRESPONSES instanceof NEGRESPONSES) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _NEGRESPONSES, "NEGRESPONSES");
            } else {
                Util.handleTypeMismatchError(context, this, "NEGRESPONSES", _NEGRESPONSES);
            }
            // Closes the namespace phase of the NEG-RESPONSES start tag.
            context.endNamespaceDecls();
            if (_NEGRESPONSES instanceof NEGRESPONSES) {
                context.childAsAttributes((JAXBObject) _NEGRESPONSES, "NEGRESPONSES");
            } else if (_NEGRESPONSES instanceof NEGRESPONSES) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "NEG-RESPONSES"), context.getNamespaceContext()),
                        null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _NEGRESPONSES, "NEGRESPONSES");
            } else {
                Util.handleTypeMismatchError(context, this, "NEGRESPONSES", _NEGRESPONSES);
            }
            context.endAttributes();
            if (_NEGRESPONSES instanceof NEGRESPONSES) {
                // The NEG-RESPONSE entries inside come from the child object.
                context.childAsBody((JAXBObject) _NEGRESPONSES, "NEGRESPONSES");
            } else if (_NEGRESPONSES instanceof NEGRESPONSES) {
                context.childAsBody((JAXBObject) _NEGRESPONSES, "NEGRESPONSES");
            } else {
                Util.handleTypeMismatchError(context, this, "NEGRESPONSES", _NEGRESPONSES);
            }
            context.endElement();
        }
        // GLOBAL-NEG-RESPONSES is the last child. On input, states 54 to 59 read it, and the
        // handler then reaches state 60 and returns to its parent.
        if (_GLOBALNEGRESPONSES != null) {
            context.startElement("", "GLOBAL-NEG-RESPONSES");
            if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
                context.childAsURIs((JAXBObject) _GLOBALNEGRESPONSES, "GLOBALNEGRESPONSES");
            } else if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs((JAXBObject) _GLOBALNEGRESPONSES, "GLOBALNEGRESPONSES");
            } else {
                Util.handleTypeMismatchError(context, this, "GLOBALNEGRESPONSES", _GLOBALNEGRESPONSES);
            }
            // Closes the namespace phase of the GLOBAL-NEG-RESPONSES start tag.
            context.endNamespaceDecls();
            if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
                context.childAsAttributes((JAXBObject) _GLOBALNEGRESPONSES, "GLOBALNEGRESPONSES");
            } else if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "GLOBAL-NEG-RESPONSES"),
                        context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject) _GLOBALNEGRESPONSES, "GLOBALNEGRESPONSES");
            } else {
                Util.handleTypeMismatchError(context, this, "GLOBALNEGRESPONSES", _GLOBALNEGRESPONSES);
            }
            context.endAttributes();
            if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
                // The GLOBAL-NEG-RESPONSE entries inside come from the child object.
                context.childAsBody((JAXBObject) _GLOBALNEGRESPONSES, "GLOBALNEGRESPONSES");
            } else if (_GLOBALNEGRESPONSES instanceof GLOBALNEGRESPONSES) {
                context.childAsBody((JAXBObject) _GLOBALNEGRESPONSES, "GLOBALNEGRESPONSES");
            } else {
                Util.handleTypeMismatchError(context, this, "GLOBALNEGRESPONSES", _GLOBALNEGRESPONSES);
            }
            // After this closing tag, serializeBody writes nothing further.
            context.endElement();
        }
    }

    /**
     * Writes this element's own two attributes: the first is always written, from
     * context.onID(this, _ID); the second only when _OID is set. This is the same order in which
     * the unmarshaller takes them, the first in state 0 and the optional second in state 3.
     */
    @Override
    public void serializeAttributes(XMLSerializer context) throws SAXException {
        context.startAttribute("", "");
        try {
            // context.onID receives this object together with the value, and its return value, not
            // _ID itself, is what gets printed.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            // Print failures go to Util.handlePrintConversionException; if that returns,
            // endAttribute below still closes the attribute.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // The second attribute is optional, so a null value leaves it out of the start tag
        // entirely.
        if (_OID != null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                // Same handling as for the first attribute: the failure is reported and the
                // attribute is still closed.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * This element declares no namespace URIs of its own; its children declare theirs through
     * childAsURIs inside serializeBody.
     */
    @Override
    public void serializeURIs(XMLSerializer context) throws SAXException {}

    /**
     * Implements IdentifiableObject by returning _ID unchanged, null included.
     */
    @Override
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Returns the DIAGLAYER interface rather than this implementation class, so callers see the
     * schema type and not the Impl.
     */
    @Override
    public Class getPrimaryInterface() {
        return DIAGLAYER.class;
    }

    /**
     * Builds a validator for this element from the schema grammar. The grammar is deserialized on
     * the first call and kept in the static schemaFragment field. Each call then wraps that same
     * grammar in a new REDocumentDeclaration, so callers never share a validator instance.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        // Only the first call, the one that finds the field still null, pays for
        // SchemaDeserializer.deserialize; later calls skip straight to the return.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Fills the enclosing DIAGLAYERImpl from parse events. Each event method switches on state. A
     * case either handles the event and returns, moves to another state and loops with continue to
     * re-test the same event, or breaks so the superclass method deals with it. The states follow
     * document order: 0 to 5 attributes, 6 to 8 SHORT-NAME, 9 to 14 LONG-NAME, 15 to 17 and 73 to
     * 75 DESC, 18 to 20 and 70 to 72 ADMIN-DATA, 21 to 23 and 67 to 69 COMPANY-DATAS, and so on
     * until state 60 returns control to the parent.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            // The one-argument form leaves state at whatever the superclass constructor sets; the
            // two-argument form below overrides it.
            super(context, "----------------------------------------------------------------------------");
        }

        /**
         * Lets a handler resume at a chosen state. It runs the one-argument constructor first, so
         * the superclass setup is finished before state is overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object whose fields this handler assigns.
         */
        @Override
        public Object owner() {
            return DIAGLAYERImpl.this;
        }

        /**
         * Handles the start of a nested element. Element names are compared with ==, which in Java
         * only matches the very same String instance as these literals, so callers must pass
         * interned names. When an optional child is absent, its state falls through with continue
         * to the next child's state and re-tests the same element, so missing children consume no
         * events.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
            while (true) {
                switch (state) {
                    // Before the first child element is processed, the first attribute is looked
                    // up among the current attributes. If it is found, eatAttribute returns its
                    // value, eatText2 stores it, and state 3 is tried next against the same
                    // element.
                    case 0:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            // Without that attribute, state 0 accepts no element, and the event
                            // goes to the superclass at the bottom of the loop.
                            break;
                        }
                    // The second attribute is optional: whether or not it is found, processing
                    // moves to state 6 and the same element is re-examined there.
                    case 3:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    // SHORT-NAME must come first. Any other element here finds no match and goes
                    // to the superclass.
                    case 6:
                        if ("SHORT-NAME" == ___local && "" == ___uri) {
                            // Pushes SHORT-NAME's attributes. The matching popAttributes runs in
                            // leaveElement state 8, after handleText state 7 has taken the text.
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        break;
                    // LONG-NAME is optional, and any other element skips ahead to state 15 to be
                    // re-tested. Example: SHORT-NAME followed directly by ADMIN-DATA goes 9 to 15
                    // to 18 within this one call and stops in 18, where ADMIN-DATA matches.
                    case 9:
                        if ("LONG-NAME" == ___local && "" == ___uri) {
                            // These attributes stay pushed until leaveElement state 14 sees the
                            // closing LONG-NAME tag.
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return;
                        }
                        state = 15;
                        continue;
                    // Inside LONG-NAME, before any content: if the attribute checked first, or
                    // xsi:type, is still unconsumed, it is consumed so its attribute events run
                    // (enterAttribute state 10 may spawn TEXTImpl). The element is then re-sent to
                    // whichever handler is current now, which may no longer be this one.
                    case 10:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // A nested element with neither attribute pending is not accepted
                            // here, because the TEXT child is only started from an attribute or a
                            // text event.
                            break;
                        }
                    // Reached after an xsi:type on LONG-NAME has been read in states 11 and 12.
                    // Only the other attribute is checked now, since xsi:type is already consumed.
                    case 13:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    // DESC is optional; any other element moves on to state 18 and is re-tested as
                    // ADMIN-DATA.
                    case 15:
                        if ("DESC" == ___local && "" == ___uri) {
                            // DESC's attributes stay pushed until leaveElement state 17 sees the
                            // closing DESC tag.
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return;
                        }
                        state = 18;
                        continue;
                    // Every path in this state ends in a return. Pending attributes are consumed
                    // and the event re-dispatched; otherwise a DESCRIPTIONImpl child is spawned to
                    // take the element, and this handler resumes in state 17 when the child hands
                    // control back.
                    case 16:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // Both this test and the fallback below spawn the same child with the
                            // same return state 17.
                            if ("" == ___local && "" == ___uri) {
                                _DESC = (DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class,
                                        17, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // xsi:type is checked only after the first attribute, so that
                            // attribute is consumed first when both are pending.
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            _DESC = (DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class,
                                    17, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                    // ADMIN-DATA is optional; any other element skips to state 21, COMPANY-DATAS.
                    case 18:
                        if ("ADMIN-DATA" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return;
                        }
                        state = 21;
                        continue;
                    // LANGUAGE, COMPANY-DOC-INFOS and DOC-REVISIONS spawn the ADMINDATAImpl child
                    // directly. Any other element also spawns it, after a pending xsi:type has
                    // been consumed, so the child handler receives it either way.
                    case 19:
                        {
                            if ("LANGUAGE" == ___local && "" == ___uri) {
                                _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,
                                        20, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("COMPANY-DOC-INFOS" == ___local && "" == ___uri) {
                                _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,
                                        20, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("DOC-REVISIONS" == ___local && "" == ___uri) {
                                _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,
                                        20, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // The known names are tested before xsi:type, so a recognised element
                            // reaches the child even while that attribute is still pending.
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,
                                    20, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                    // COMPANY-DATAS is optional; otherwise processing moves on to FUNCT-CLASSS at
                    // state 24.
                    case 21:
                        if ("COMPANY-DATAS" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return;
                        }
                        state = 24;
                        continue;
                    // Only COMPANY-DATA starts the child here. Unlike ADMIN-DATA there is no
                    // catch-all spawn, so any other element, after a pending xsi:type is handled,
                    // falls to the superclass.
                    case 22:
                        {
                            if ("COMPANY-DATA" == ___local && "" == ___uri) {
                                _COMPANYDATAS = (COMPANYDATASImpl) spawnChildFromEnterElement(COMPANYDATASImpl.class,
                                        23, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    // FUNCT-CLASSS is optional; otherwise processing continues at state 30,
                    // DIAG-DATA-DICTIONARY-SPEC.
                    case 24:
                        if ("FUNCT-CLASSS" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return;
                        }
                        state = 30;
                        continue;
                    // The first FUNCT-CLASS element creates FUNCTCLASSSImpl, which receives the
                    // following events until it hands control back to this handler at state 29.
                    case 25:
                        {
                            if ("FUNCT-CLASS" == ___local && "" == ___uri) {
                                _FUNCTCLASSS = (FUNCTCLASSSImpl) spawnChildFromEnterElement(FUNCTCLASSSImpl.class,
                                        29, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    // Reached only after an xsi:type on FUNCT-CLASSS has been read in states 26
                    // and 27. From here a FUNCT-CLASS element is the only start tag accepted.
                    case 28:
                        if ("FUNCT-CLASS" == ___local && "" == ___uri) {
                            _FUNCTCLASSS = (FUNCTCLASSSImpl) spawnChildFromEnterElement(FUNCTCLASSSImpl.class,
                                    29, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // DIAG-DATA-DICTIONARY-SPEC is optional; otherwise processing continues at
                    // state 33, DIAG-COMMS.
                    case 30:
                        if ("DIAG-DATA-DICTIONARY-SPEC" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return;
                        }
                        state = 33;
                        continue;
                    // Each listed child name, and in the end any element at all, spawns
                    // DIAGDATADICTIONARYSPECImpl with return state 32. The only other outcome is
                    // consuming a pending xsi:type and re-dispatching the event.
                    case 31:
                        {
                            if ("ADMIN-DATA" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("ENV-DATA-DESCS" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("DATA-OBJECT-PROPS" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("STRUCTURES" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("STATIC-FIELDS" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("DYNAMIC-LENGTH-FIELDS" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("DYNAMIC-ENDMARKER-FIELDS" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("END-OF-PDU-FIELDS" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("MUXS" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("ENV-DATAS" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("UNIT-SPEC" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("TABLES" == ___local && "" == ___uri) {
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                        32, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // As in state 19, xsi:type is looked at only when no listed name
                            // matched.
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // Catch-all: an element not named above is still handed to the
                            // dictionary child rather than rejected here.
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                    // DIAG-COMMS is optional; otherwise processing continues at state 39,
                    // REQUESTS.
                    case 33:
                        if ("DIAG-COMMS" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return;
                        }
                        state = 39;
                        continue;
                    // Any of the three listed elements creates DIAGCOMMSImpl, which returns
                    // control at state 38. Other elements are not accepted and reach the
                    // superclass.
                    case 34:
                        {
                            if ("DIAG-SERVICE" == ___local && "" == ___uri) {
                                _DIAGCOMMS = (DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class,
                                        38, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("SINGLE-ECU-JOB" == ___local && "" == ___uri) {
                                _DIAGCOMMS = (DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class,
                                        38, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("DIAG-COMM-REF" == ___local && "" == ___uri) {
                                _DIAGCOMMS = (DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class,
                                        38, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    // Same three elements as state 34, reached after an xsi:type on DIAG-COMMS was
                    // read in states 35 and 36.
                    case 37:
                        if ("DIAG-SERVICE" == ___local && "" == ___uri) {
                            _DIAGCOMMS = (DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class,
                                    38, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("SINGLE-ECU-JOB" == ___local && "" == ___uri) {
                            _DIAGCOMMS = (DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class,
                                    38, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("DIAG-COMM-REF" == ___local && "" == ___uri) {
                            _DIAGCOMMS = (DIAGCOMMSImpl) spawnChildFromEnterElement(DIAGCOMMSImpl.class,
                                    38, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // REQUESTS is optional; otherwise processing continues at state 45,
                    // POS-RESPONSES.
                    case 39:
                        if ("REQUESTS" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 40;
                            return;
                        }
                        state = 45;
                        continue;
                    // A REQUEST element creates REQUESTSImpl, which returns control at state 44.
                    // Nothing else starts the child.
                    case 40:
                        {
                            if ("REQUEST" == ___local && "" == ___uri) {
                                _REQUESTS = (REQUESTSImpl) spawnChildFromEnterElement(REQUESTSImpl.class,
                                        44, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    // Entered after an xsi:type on REQUESTS was read in states 41 and 42; only
                    // REQUEST is accepted from here.
                    case 43:
                        if ("REQUEST" == ___local && "" == ___uri) {
                            _REQUESTS = (REQUESTSImpl) spawnChildFromEnterElement(REQUESTSImpl.class,
                                    44, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // POS-RESPONSES is optional; otherwise processing continues at state 48,
                    // NEG-RESPONSES.
                    case 45:
                        if ("POS-RESPONSES" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 46;
                            return;
                        }
                        state = 48;
                        continue;
                    // A POS-RESPONSE element creates POSRESPONSESImpl, which returns control at
                    // state 47.
                    case 46:
                        {
                            if ("POS-RESPONSE" == ___local && "" == ___uri) {
                                _POSRESPONSES = (POSRESPONSESImpl) spawnChildFromEnterElement(POSRESPONSESImpl.class,
                                        47, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    // NEG-RESPONSES is optional; otherwise processing continues at state 54,
                    // GLOBAL-NEG-RESPONSES.
                    case 48:
                        if ("NEG-RESPONSES" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 49;
                            return;
                        }
                        state = 54;
                        continue;
                    // A NEG-RESPONSE element creates NEGRESPONSESImpl, which returns control at
                    // state 53.
                    case 49:
                        {
                            if ("NEG-RESPONSE" == ___local && "" == ___uri) {
                                _NEGRESPONSES = (NEGRESPONSESImpl) spawnChildFromEnterElement(NEGRESPONSESImpl.class,
                                        53, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    // Entered after an xsi:type on NEG-RESPONSES was read in states 50 and 51.
                    case 52:
                        if ("NEG-RESPONSE" == ___local && "" == ___uri) {
                            _NEGRESPONSES = (NEGRESPONSESImpl) spawnChildFromEnterElement(NEGRESPONSESImpl.class,
                                    53, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // GLOBAL-NEG-RESPONSES is optional; without it, this handler is done and moves
                    // to state 60.
                    case 54:
                        if ("GLOBAL-NEG-RESPONSES" == ___local && "" == ___uri) {
                            context.pushAttributes(__atts, false);
                            state = 55;
                            return;
                        }
                        state = 60;
                        continue;
                    // A GLOBAL-NEG-RESPONSE element creates GLOBALNEGRESPONSESImpl, which returns
                    // control at state 59.
                    case 55:
                        {
                            if ("GLOBAL-NEG-RESPONSE" == ___local && "" == ___uri) {
                                _GLOBALNEGRESPONSES = (GLOBALNEGRESPONSESImpl) spawnChildFromEnterElement(GLOBALNEGRESPONSESImpl.class,
                                        59, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    // Entered after an xsi:type on GLOBAL-NEG-RESPONSES was read in states 56 and
                    // 57.
                    case 58:
                        if ("GLOBAL-NEG-RESPONSE" == ___local && "" == ___uri) {
                            _GLOBALNEGRESPONSES = (GLOBALNEGRESPONSESImpl) spawnChildFromEnterElement(GLOBALNEGRESPONSESImpl.class,
                                    59, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // All children have been passed, so any further element belongs to the
                    // enclosing element. Control goes back to the parent handler, and the event is
                    // passed along with it.
                    case 60:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // Entered after an xsi:type on POS-RESPONSES was read in states 61 and 62.
                    // Only POS-RESPONSE continues from here, with the child returning at state 47.
                    case 63:
                        if ("POS-RESPONSE" == ___local && "" == ___uri) {
                            _POSRESPONSES = (POSRESPONSESImpl) spawnChildFromEnterElement(POSRESPONSESImpl.class,
                                    47, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // State after an xsi:type on DIAG-DATA-DICTIONARY-SPEC was read in states 64
                    // and 65. It spawns the child for every element, listed or not, just as state
                    // 31 does, minus the attribute check.
                    case 66:
                        if ("ADMIN-DATA" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("ENV-DATA-DESCS" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("DATA-OBJECT-PROPS" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("STRUCTURES" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("STATIC-FIELDS" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("DYNAMIC-LENGTH-FIELDS" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("DYNAMIC-ENDMARKER-FIELDS" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("END-OF-PDU-FIELDS" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("MUXS" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("ENV-DATAS" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("UNIT-SPEC" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("TABLES" == ___local && "" == ___uri) {
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement(DIAGDATADICTIONARYSPECImpl.class,
                                32, ___uri, ___local, ___qname, __atts);
                        return;
                    // Entered after an xsi:type on COMPANY-DATAS was read in states 67 and 68;
                    // only COMPANY-DATA is accepted.
                    case 69:
                        if ("COMPANY-DATA" == ___local && "" == ___uri) {
                            _COMPANYDATAS = (COMPANYDATASImpl) spawnChildFromEnterElement(COMPANYDATASImpl.class,
                                    23, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // Entered after an xsi:type on ADMIN-DATA was read in states 70 and 71. Every
                    // element spawns ADMINDATAImpl, whatever its name.
                    case 72:
                        if ("LANGUAGE" == ___local && "" == ___uri) {
                            _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,
                                    20, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("COMPANY-DOC-INFOS" == ___local && "" == ___uri) {
                            _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,
                                    20, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if ("DOC-REVISIONS" == ___local && "" == ___uri) {
                            _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,
                                    20, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,
                                20, ___uri, ___local, ___qname, __atts);
                        return;
                    // Entered after an xsi:type on DESC was read in states 73 and 74. Only the
                    // other attribute still needs checking before DESCRIPTIONImpl is spawned.
                    case 75:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if ("" == ___local && "" == ___uri) {
                                _DESC = (DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class,
                                        17, ___uri, ___local, ___qname, __atts);
                                return;
                            }
                            _DESC = (DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class,
                                    17, ___uri, ___local, ___qname, __atts);
                            return;
                        }
                    default:
                        break;
                }
                // Reached through break when the element did not fit the current state, so the
                // superclass method decides what happens to it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Stores the attribute text in _OID with no trimming or conversion; any exception goes to
         * handleParseConversionException.
         */
        private void eatText1(String value) throws SAXException {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace in the value, turning each run of whitespace into one space and
         * trimming the ends, and stores whatever context.addToIdTable returns as _ID. Example: the
         * text "  a   b " becomes "a b" before it is registered.
         */
        private void eatText2(String value) throws SAXException {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. States waiting for a closing tag (8, 14, 17, 20, 23, 29, 32, 38, 44,
         * 47, 53, 59) pop the attributes pushed at the matching start tag and move to the next
         * child's state. Skip states continue onward. Example: if DIAGLAYER ends right after
         * SHORT-NAME, the end tag passes 9, 15, 18, 21, 24, 30, 33, 39, 45, 48, 54 and reaches 60
         * in one call.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
            while (true) {
                switch (state) {
                    // Same attribute pull as in enterElement, so the attributes are taken
                    // whichever event comes first. After this, state 6 has no end-tag case, so an
                    // element ending without SHORT-NAME reaches the superclass.
                    case 0:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            break;
                        }
                    // The second attribute is again optional; either way the end tag is re-tested
                    // in state 6.
                    case 3:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    // Closes SHORT-NAME after its text was stored in state 7. popAttributes
                    // balances the push made in enterElement state 6.
                    case 8:
                        if ("SHORT-NAME" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    // LONG-NAME was not present, so the end tag moves on to the next optional
                    // child's state.
                    case 9:
                        state = 15;
                        continue;
                    // LONG-NAME ending before any content is seen: a pending attribute is consumed
                    // and the end tag re-dispatched. With neither attribute pending, the end tag
                    // falls to the superclass, because TEXTImpl is only started from an attribute
                    // or a text event.
                    case 10:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // Same as state 10 but after xsi:type was consumed, so only the other
                    // attribute is left to check.
                    case 13:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // LONG-NAME closes after its TEXTImpl child has handed control back here.
                    case 14:
                        if ("LONG-NAME" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 15;
                            return;
                        }
                        break;
                    // DESC was not present, so processing continues toward ADMIN-DATA.
                    case 15:
                        state = 18;
                        continue;
                    // An empty DESC element still spawns DESCRIPTIONImpl here, so _DESC becomes
                    // non-null even for an element with no content; the child then receives the
                    // end tag.
                    case 16:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            _DESC = (DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class,
                                    17, ___uri, ___local, ___qname);
                            return;
                        }
                    // Closes DESC once the DESCRIPTIONImpl child has returned control, and pops
                    // the attributes pushed in state 15.
                    case 17:
                        if ("DESC" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 18;
                            return;
                        }
                        break;
                    // ADMIN-DATA was not present; processing moves on.
                    case 18:
                        state = 21;
                        continue;
                    // An ADMIN-DATA element with no content still spawns ADMINDATAImpl, which then
                    // receives the end tag.
                    case 19:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            _ADMINDATA = (ADMINDATAImpl) spawnChildFromLeaveElement(ADMINDATAImpl.class,
                                    20, ___uri, ___local, ___qname);
                            return;
                        }
                    // Closes ADMIN-DATA and pops its attributes.
                    case 20:
                        if ("ADMIN-DATA" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 21;
                            return;
                        }
                        break;
                    // COMPANY-DATAS was not present; processing moves on.
                    case 21:
                        state = 24;
                        continue;
                    // There is no spawn here, so a COMPANY-DATAS end tag seen before any
                    // COMPANY-DATA child falls to the superclass, unless an xsi:type is still
                    // pending.
                    case 22:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // Closes COMPANY-DATAS and pops its attributes.
                    case 23:
                        if ("COMPANY-DATAS" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 24;
                            return;
                        }
                        break;
                    case 24:
                        state = 30;
                        continue;
                    // As in state 22: an empty FUNCT-CLASSS reaches the superclass unless xsi:type
                    // is still pending.
                    case 25:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // Closes FUNCT-CLASSS after FUNCTCLASSSImpl has handed control back.
                    case 29:
                        if ("FUNCT-CLASSS" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 30;
                            return;
                        }
                        break;
                    case 30:
                        state = 33;
                        continue;
                    // An empty DIAG-DATA-DICTIONARY-SPEC still spawns its child, so the field
                    // becomes non-null for it too.
                    case 31:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveElement(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname);
                            return;
                        }
                    // Closes DIAG-DATA-DICTIONARY-SPEC and pops its attributes.
                    case 32:
                        if ("DIAG-DATA-DICTIONARY-SPEC" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 33;
                            return;
                        }
                        break;
                    case 33:
                        state = 39;
                        continue;
                    // An empty DIAG-COMMS creates no child; the end tag goes to the superclass
                    // unless xsi:type is pending.
                    case 34:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // Closes DIAG-COMMS and pops its attributes.
                    case 38:
                        if ("DIAG-COMMS" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 39;
                            return;
                        }
                        break;
                    case 39:
                        state = 45;
                        continue;
                    // An empty REQUESTS creates no child and reaches the superclass unless
                    // xsi:type is pending.
                    case 40:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // Closes REQUESTS and pops its attributes.
                    case 44:
                        if ("REQUESTS" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 45;
                            return;
                        }
                        break;
                    case 45:
                        state = 48;
                        continue;
                    // An empty POS-RESPONSES creates no child and reaches the superclass unless
                    // xsi:type is pending.
                    case 46:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // Closes POS-RESPONSES and pops its attributes.
                    case 47:
                        if ("POS-RESPONSES" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 48;
                            return;
                        }
                        break;
                    case 48:
                        state = 54;
                        continue;
                    // An empty NEG-RESPONSES creates no child and reaches the superclass unless
                    // xsi:type is pending.
                    case 49:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // Closes NEG-RESPONSES and pops its attributes.
                    case 53:
                        if ("NEG-RESPONSES" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 54;
                            return;
                        }
                        break;
                    case 54:
                        state = 60;
                        continue;
                    // An empty GLOBAL-NEG-RESPONSES creates no child and reaches the superclass
                    // unless xsi:type is pending.
                    case 55:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // Closes GLOBAL-NEG-RESPONSES. The next state, 60, hands later events to the
                    // parent.
                    case 59:
                        if ("GLOBAL-NEG-RESPONSES" == ___local && "" == ___uri) {
                            context.popAttributes();
                            state = 60;
                            return;
                        }
                        break;
                    // This is normally DIAGLAYER's own end tag, so it goes back to the parent
                    // handler with control.
                    case 60:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    // After an xsi:type on DIAG-DATA-DICTIONARY-SPEC, an end tag still creates the
                    // child, as it does in state 31.
                    case 66:
                        _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveElement(DIAGDATADICTIONARYSPECImpl.class,
                                32, ___uri, ___local, ___qname);
                        return;
                    // After an xsi:type on ADMIN-DATA, an end tag still creates the child, as it
                    // does in state 19.
                    case 72:
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromLeaveElement(ADMINDATAImpl.class,
                                20, ___uri, ___local, ___qname);
                        return;
                    // After an xsi:type on DESC, an end tag still creates DESCRIPTIONImpl once the
                    // remaining attribute is handled.
                    case 75:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            _DESC = (DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class,
                                    17, ___uri, ___local, ___qname);
                            return;
                        }
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Handles the start of an attribute. States that wait for a specific attribute record
         * which one began (1, 4, 11, 26, 35, 41, 50, 56, 61, 64, 67, 70, 73), so that handleText
         * can store or skip its value and leaveAttribute can close it.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            while (true) {
                switch (state) {
                    // The first attribute starts: state 1 makes handleText pass its value to
                    // eatText2.
                    case 0:
                        if ("" == ___local && "" == ___uri) {
                            state = 1;
                            return;
                        }
                        break;
                    // The second attribute starts and state 4 routes its value to eatText1. Any
                    // other attribute means the second one is absent, so state 6 is tried next.
                    case 3:
                        if ("" == ___local && "" == ___uri) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    // An attribute arriving after SHORT-NAME without LONG-NAME belongs to no child
                    // here, so the optional-child states are walked forward.
                    case 9:
                        state = 15;
                        continue;
                    // On LONG-NAME, one attribute spawns TEXTImpl with return state 14, and the
                    // child then receives it. xsi:type instead moves to state 11, whose text is
                    // not kept.
                    case 10:
                        if ("" == ___local && "" == ___uri) {
                            _LONGNAME = (TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 14,
                                    ___uri, ___local, ___qname);
                            return;
                        }
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 11;
                            return;
                        }
                        break;
                    // After xsi:type is consumed, only the remaining attribute can start the
                    // TEXTImpl child.
                    case 13:
                        if ("" == ___local && "" == ___uri) {
                            _LONGNAME = (TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 14,
                                    ___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // DESC was not present, so processing moves toward ADMIN-DATA.
                    case 15:
                        state = 18;
                        continue;
                    // On DESC, xsi:type goes to state 73; every other attribute, including the one
                    // tested first, spawns DESCRIPTIONImpl.
                    case 16:
                        if ("" == ___local && "" == ___uri) {
                            _DESC = (DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class,
                                    17, ___uri, ___local, ___qname);
                            return;
                        }
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 73;
                            return;
                        }
                        _DESC = (DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class,
                                17, ___uri, ___local, ___qname);
                        return;
                    case 18:
                        state = 21;
                        continue;
                    // On ADMIN-DATA, xsi:type goes to state 70; any other attribute spawns
                    // ADMINDATAImpl.
                    case 19:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 70;
                            return;
                        }
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterAttribute(ADMINDATAImpl.class,
                                20, ___uri, ___local, ___qname);
                        return;
                    case 21:
                        state = 24;
                        continue;
                    // COMPANY-DATAS accepts only xsi:type as an attribute; anything else falls to
                    // the superclass.
                    case 22:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 67;
                            return;
                        }
                        break;
                    case 24:
                        state = 30;
                        continue;
                    // FUNCT-CLASSS accepts only xsi:type, which leads through states 26 and 27 to
                    // 28.
                    case 25:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 26;
                            return;
                        }
                        break;
                    case 30:
                        state = 33;
                        continue;
                    // On DIAG-DATA-DICTIONARY-SPEC, xsi:type goes to state 64; any other attribute
                    // spawns the child.
                    case 31:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 64;
                            return;
                        }
                        _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterAttribute(DIAGDATADICTIONARYSPECImpl.class,
                                32, ___uri, ___local, ___qname);
                        return;
                    case 33:
                        state = 39;
                        continue;
                    // DIAG-COMMS accepts only xsi:type, which leads through states 35 and 36 to
                    // 37.
                    case 34:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 35;
                            return;
                        }
                        break;
                    case 39:
                        state = 45;
                        continue;
                    // REQUESTS accepts only xsi:type, which leads through states 41 and 42 to 43.
                    case 40:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 41;
                            return;
                        }
                        break;
                    case 45:
                        state = 48;
                        continue;
                    // POS-RESPONSES accepts only xsi:type, which leads through states 61 and 62 to
                    // 63.
                    case 46:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 61;
                            return;
                        }
                        break;
                    case 48:
                        state = 54;
                        continue;
                    // NEG-RESPONSES accepts only xsi:type, which leads through states 50 and 51 to
                    // 52.
                    case 49:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 50;
                            return;
                        }
                        break;
                    case 54:
                        state = 60;
                        continue;
                    // GLOBAL-NEG-RESPONSES accepts only xsi:type, which leads through states 56
                    // and 57 to 58.
                    case 55:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 56;
                            return;
                        }
                        break;
                    // An attribute after the last child belongs to the enclosing element, so it
                    // goes back to the parent.
                    case 60:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    // With xsi:type already read, every attribute is handed to a new
                    // DIAGDATADICTIONARYSPECImpl.
                    case 66:
                        _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterAttribute(DIAGDATADICTIONARYSPECImpl.class,
                                32, ___uri, ___local, ___qname);
                        return;
                    // With xsi:type already read, every attribute is handed to a new
                    // ADMINDATAImpl.
                    case 72:
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterAttribute(ADMINDATAImpl.class,
                                20, ___uri, ___local, ___qname);
                        return;
                    // With xsi:type already read, every attribute is handed to a new
                    // DESCRIPTIONImpl.
                    case 75:
                        if ("" == ___local && "" == ___uri) {
                            _DESC = (DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class,
                                    17, ___uri, ___local, ___qname);
                            return;
                        }
                        _DESC = (DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class,
                                17, ___uri, ___local, ___qname);
                        return;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Closes an attribute begun in enterAttribute. The pairs are 2 to 3 and 5 to 6 for this
         * element's own attributes, and for xsi:type 12 to 13, 27 to 28, 36 to 37, 42 to 43, 51 to
         * 52, 57 to 58, 62 to 63, 65 to 66, 68 to 69, 71 to 72 and 74 to 75. Each target state
         * accepts the element's content without checking xsi:type again.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            while (true) {
                switch (state) {
                    // Same attribute pull as in the other event methods, so the attributes are
                    // taken whichever event comes first.
                    case 0:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            break;
                        }
                    // The first attribute's value has been stored, so the handler moves on to look
                    // for the second.
                    case 2:
                        if ("" == ___local && "" == ___uri) {
                            state = 3;
                            return;
                        }
                        break;
                    case 3:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    // The second attribute is finished, so SHORT-NAME is expected next.
                    case 5:
                        if ("" == ___local && "" == ___uri) {
                            state = 6;
                            return;
                        }
                        break;
                    // Skipping an absent LONG-NAME.
                    case 9:
                        state = 15;
                        continue;
                    // As in the other methods: a pending LONG-NAME attribute is consumed and the
                    // event re-dispatched to the current handler.
                    case 10:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // xsi:type on LONG-NAME is finished; state 13 handles the content.
                    case 12:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 13;
                            return;
                        }
                        break;
                    case 13:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case 15:
                        state = 18;
                        continue;
                    // Inside DESC, if no attribute is pending, leaving an attribute still creates
                    // DESCRIPTIONImpl, as the other events do.
                    case 16:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            _DESC = (DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class,
                                    17, ___uri, ___local, ___qname);
                            return;
                        }
                    case 18:
                        state = 21;
                        continue;
                    // Inside ADMIN-DATA, leaving an attribute creates ADMINDATAImpl unless
                    // xsi:type is still pending.
                    case 19:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            _ADMINDATA = (ADMINDATAImpl) spawnChildFromLeaveAttribute(ADMINDATAImpl.class,
                                    20, ___uri, ___local, ___qname);
                            return;
                        }
                    case 21:
                        state = 24;
                        continue;
                    // COMPANY-DATAS only consumes a pending xsi:type here; otherwise the
                    // superclass handles the event.
                    case 22:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case 24:
                        state = 30;
                        continue;
                    case 25:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // xsi:type on FUNCT-CLASSS is finished; state 28 now waits for FUNCT-CLASS.
                    case 27:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 28;
                            return;
                        }
                        break;
                    case 30:
                        state = 33;
                        continue;
                    // Inside DIAG-DATA-DICTIONARY-SPEC, leaving an attribute creates the child
                    // unless xsi:type is still pending.
                    case 31:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveAttribute(DIAGDATADICTIONARYSPECImpl.class,
                                    32, ___uri, ___local, ___qname);
                            return;
                        }
                    case 33:
                        state = 39;
                        continue;
                    case 34:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // xsi:type on DIAG-COMMS is finished; state 37 now waits for one of its three
                    // child names.
                    case 36:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 37;
                            return;
                        }
                        break;
                    case 39:
                        state = 45;
                        continue;
                    case 40:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // xsi:type on REQUESTS is finished; state 43 now waits for REQUEST.
                    case 42:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 43;
                            return;
                        }
                        break;
                    case 45:
                        state = 48;
                        continue;
                    case 46:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case 48:
                        state = 54;
                        continue;
                    case 49:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // xsi:type on NEG-RESPONSES is finished; state 52 now waits for NEG-RESPONSE.
                    case 51:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 52;
                            return;
                        }
                        break;
                    case 54:
                        state = 60;
                        continue;
                    case 55:
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    // xsi:type on GLOBAL-NEG-RESPONSES is finished; state 58 now waits for
                    // GLOBAL-NEG-RESPONSE.
                    case 57:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 58;
                            return;
                        }
                        break;
                    // The attribute belongs to the enclosing element, so control and the event
                    // return to the parent.
                    case 60:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    // xsi:type on POS-RESPONSES is finished; state 63 now waits for POS-RESPONSE.
                    case 62:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 63;
                            return;
                        }
                        break;
                    // xsi:type on DIAG-DATA-DICTIONARY-SPEC is finished; state 66 spawns the child
                    // for whatever comes next.
                    case 65:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 66;
                            return;
                        }
                        break;
                    case 66:
                        _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveAttribute(DIAGDATADICTIONARYSPECImpl.class,
                                32, ___uri, ___local, ___qname);
                        return;
                    // xsi:type on COMPANY-DATAS is finished; state 69 now waits for COMPANY-DATA.
                    case 68:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 69;
                            return;
                        }
                        break;
                    // xsi:type on ADMIN-DATA is finished; state 72 spawns the child for whatever
                    // comes next.
                    case 71:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 72;
                            return;
                        }
                        break;
                    case 72:
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromLeaveAttribute(ADMINDATAImpl.class,
                                20, ___uri, ___local, ___qname);
                        return;
                    // xsi:type on DESC is finished; state 75 handles DESC content.
                    case 74:
                        if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                            state = 75;
                            return;
                        }
                        break;
                    case 75:
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            _DESC = (DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class,
                                    17, ___uri, ___local, ___qname);
                            return;
                        }
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Handles character data. States 1, 4 and 7 store the text (first attribute, second
         * attribute, SHORT-NAME). The xsi:type states 11, 26, 35, 41, 50, 56, 61, 64, 67, 70 and
         * 73 advance one step without keeping the value. Content states spawn the child from the
         * text, and list states such as 22 or 40 drop text when no xsi:type is pending.
         */
        @Override
        public void handleText(String value) throws SAXException {
            try {
                while (true) {
                    switch (state) {
                        // Same attribute pull as elsewhere. If the attribute is not pending, the
                        // text is ignored and the state is unchanged.
                        case 0:
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 3;
                                    continue;
                                }
                                return;
                            }
                        // Text of the first attribute: eatText2 collapses and registers it, and
                        // leaveAttribute state 2 follows.
                        case 1:
                            eatText2(value);
                            state = 2;
                            return;
                        case 3:
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            }
                        // Text of the second attribute goes to _OID unchanged; leaveAttribute
                        // state 5 follows.
                        case 4:
                            eatText1(value);
                            state = 5;
                            return;
                        // SHORT-NAME content is stored as received, and state 8 then waits for its
                        // end tag.
                        case 7:
                            eatText3(value);
                            state = 8;
                            return;
                        case 9:
                            state = 15;
                            continue;
                        // LONG-NAME text with no pending attribute spawns TEXTImpl from the text,
                        // and control returns here at state 14.
                        case 10:
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                _LONGNAME = (TEXTImpl) spawnChildFromText(TEXTImpl.class, 14, value);
                                return;
                            }
                        // The xsi:type value on LONG-NAME is not stored; only the state advances.
                        case 11:
                            state = 12;
                            return;
                        case 13:
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                _LONGNAME = (TEXTImpl) spawnChildFromText(TEXTImpl.class, 14, value);
                                return;
                            }
                        case 15:
                            state = 18;
                            continue;
                        // DESC content text spawns DESCRIPTIONImpl once pending attributes are
                        // consumed, so text-only DESC elements are read by the child.
                        case 16:
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                _DESC = (DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class,
                                        17, value);
                                return;
                            }
                        case 18:
                            state = 21;
                            continue;
                        // Text directly inside ADMIN-DATA also spawns ADMINDATAImpl unless
                        // xsi:type is pending.
                        case 19:
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                _ADMINDATA = (ADMINDATAImpl) spawnChildFromText(ADMINDATAImpl.class,
                                        20, value);
                                return;
                            }
                        case 21:
                            state = 24;
                            continue;
                        // Text inside COMPANY-DATAS before its first child is ignored unless
                        // xsi:type is still pending.
                        case 22:
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        case 24:
                            state = 30;
                            continue;
                        // Text inside FUNCT-CLASSS before its first child is likewise ignored.
                        case 25:
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        // The xsi:type value on FUNCT-CLASSS is discarded; only the state
                        // advances.
                        case 26:
                            state = 27;
                            return;
                        case 30:
                            state = 33;
                            continue;
                        // Text inside DIAG-DATA-DICTIONARY-SPEC spawns its child unless xsi:type
                        // is pending.
                        case 31:
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromText(DIAGDATADICTIONARYSPECImpl.class,
                                        32, value);
                                return;
                            }
                        case 33:
                            state = 39;
                            continue;
                        // Text inside DIAG-COMMS before its first child is ignored.
                        case 34:
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        case 35:
                            state = 36;
                            return;
                        case 39:
                            state = 45;
                            continue;
                        // Text inside REQUESTS before its first child is ignored.
                        case 40:
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        case 41:
                            state = 42;
                            return;
                        case 45:
                            state = 48;
                            continue;
                        // Text inside POS-RESPONSES before its first child is ignored.
                        case 46:
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        case 48:
                            state = 54;
                            continue;
                        // Text inside NEG-RESPONSES before its first child is ignored.
                        case 49:
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        case 50:
                            state = 51;
                            return;
                        case 54:
                            state = 60;
                            continue;
                        // Text inside GLOBAL-NEG-RESPONSES before its first child is ignored.
                        case 55:
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        case 56:
                            state = 57;
                            return;
                        // Text after the last child belongs to the enclosing element and goes back
                        // to the parent handler.
                        case 60:
                            revertToParentFromText(value);
                            return;
                        case 61:
                            state = 62;
                            return;
                        case 64:
                            state = 65;
                            return;
                        // Once xsi:type has been read, text inside DIAG-DATA-DICTIONARY-SPEC
                        // spawns the child directly.
                        case 66:
                            _DIAGDATADICTIONARYSPEC = (DIAGDATADICTIONARYSPECImpl) spawnChildFromText(DIAGDATADICTIONARYSPECImpl.class,
                                    32, value);
                            return;
                        case 67:
                            state = 68;
                            return;
                        case 70:
                            state = 71;
                            return;
                        // Once xsi:type has been read, text inside ADMIN-DATA spawns the child
                        // directly.
                        case 72:
                            _ADMINDATA = (ADMINDATAImpl) spawnChildFromText(ADMINDATAImpl.class, 20,
                                    value);
                            return;
                        case 73:
                            state = 74;
                            return;
                        // Once xsi:type has been read, DESC text spawns DESCRIPTIONImpl after the
                        // remaining attribute is handled.
                        case 75:
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                _DESC = (DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class,
                                        17, value);
                                return;
                            }
                        // Text in a state that has no case here, such as 8, 14 or 17, is ignored.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException from any state, including one thrown while spawning a child
                // or inside a re-dispatched handler, is reported together with the text that
                // caused it.
                handleUnexpectedTextException(value, e);
                return;
            }
        }

        /**
         * Stores SHORT-NAME content unchanged, without trimming; any exception goes to
         * handleParseConversionException.
         */
        private void eatText3(String value) throws SAXException {
            try {
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }
    }
}
