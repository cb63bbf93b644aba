/*
 * Holds one physical vehicle link and converts it to and from XML through the runtime classes of
 * this package. The fields are filled either through the setters or by the inner Unmarshaller. The
 * Unmarshaller is a state machine that the parse context drives with element, attribute and text
 * events; it writes into the enclosing object and hands the content of LONG-NAME, DESC,
 * VEHICLE-CONNECTOR-PIN-REFS and LINK-COMPARAM-REFS to spawned child objects. serializeAttributes
 * and serializeBody write the data back in the order the state machine reads it: the attributes
 * carrying _ID, the optional _OID and TYPE, then SHORT-NAME, optional LONG-NAME, optional DESC,
 * VEHICLE-CONNECTOR-PIN-REFS and optional LINK-COMPARAM-REFS. createRawValidator builds validators
 * over one schema fragment that all instances share.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.LINKCOMPARAMREFS;
import com.torvatec.esys.domain.base.odx.PHYSICALVEHICLELINK;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.VEHICLECONNECTORPINREFS;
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
 * Implementing IdentifiableObject ties this object to the id table: the value stored by eatId
 * while parsing is what ____jaxb____getId reports, and serializeAttributes passes it to
 * context.onID.
 */
public class PHYSICALVEHICLELINKImpl implements PHYSICALVEHICLELINK, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Text of the required SHORT-NAME element, stored exactly as received in state 10 and written
     * back without a null check.
     */
    protected String _SHORTNAME;
    /**
     * Value of the first attribute the Unmarshaller reads, after whitespace collapse and
     * registration in the context's id table; serializeAttributes writes it through context.onID.
     */
    protected String _ID;
    /**
     * Optional attribute value, read in states 3 to 5 and left out of the output when null.
     */
    protected String _OID;
    /**
     * Optional LONG-NAME child, filled by a spawned TEXTImpl; serializeBody skips the element when
     * this is null.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional LINK-COMPARAM-REFS child, the last element written and read; skipped on output when
     * null.
     */
    protected LINKCOMPARAMREFS _LINKCOMPARAMREFS;
    /**
     * Value of the TYPE attribute, read in states 6 to 8 and always written by
     * serializeAttributes.
     */
    protected String _TYPE;
    /**
     * Optional DESC child, filled by a spawned DESCRIPTIONImpl; skipped on output when null.
     */
    protected DESCRIPTION _DESC;
    /**
     * Required VEHICLE-CONNECTOR-PIN-REFS child; serializeBody writes its element whether or not
     * this is set.
     */
    protected VEHICLECONNECTORPINREFS _VEHICLECONNECTORPINREFS;
    /**
     * Public constant referring to JAXBVersion.class.
     */
    public final static Class version = JAXBVersion.class;
    /**
     * Grammar shared by every instance, built on the first createRawValidator call and reused
     * afterwards.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class that getPrimaryInterface returns.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return PHYSICALVEHICLELINK.class;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Stores the reference as given; serializeBody hands _SHORTNAME to context.text without
     * checking for null.
     */
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public String getID() {
        return _ID;
    }

    /**
     * Setting _ID here skips the whitespace collapse and id-table registration that eatId applies
     * while parsing.
     */
    public void setID(String value) {
        _ID = value;
    }

    public String getOID() {
        return _OID;
    }

    /**
     * Passing null removes the optional attribute from the next serialization.
     */
    public void setOID(String value) {
        _OID = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Passing null makes serializeBody omit the LONG-NAME element entirely.
     */
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public LINKCOMPARAMREFS getLINKCOMPARAMREFS() {
        return _LINKCOMPARAMREFS;
    }

    /**
     * Passing null makes serializeBody omit the LINK-COMPARAM-REFS element.
     */
    public void setLINKCOMPARAMREFS(LINKCOMPARAMREFS value) {
        _LINKCOMPARAMREFS = value;
    }

    public String getTYPE() {
        return _TYPE;
    }

    /**
     * serializeAttributes writes TYPE with no null check, so the value set here is always sent to
     * context.text.
     */
    public void setTYPE(String value) {
        _TYPE = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Passing null makes serializeBody omit the DESC element.
     */
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    public VEHICLECONNECTORPINREFS getVEHICLECONNECTORPINREFS() {
        return _VEHICLECONNECTORPINREFS;
    }

    /**
     * A null here is not skipped. The VEHICLE-CONNECTOR-PIN-REFS element is still started, and
     * null fails every instanceof test, so Util.handleTypeMismatchError is reached in each of the
     * three child passes.
     */
    public void setVEHICLECONNECTORPINREFS(VEHICLECONNECTORPINREFS value) {
        _VEHICLECONNECTORPINREFS = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so the events it consumes fill this
     * object's fields rather than those of a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PHYSICALVEHICLELINKImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the same sequence the Unmarshaller accepts them: SHORT-NAME,
     * LONG-NAME, DESC, VEHICLE-CONNECTOR-PIN-REFS, LINK-COMPARAM-REFS. Reordering these writes
     * would produce output whose elements arrive in states that do not expect them.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME is required, so it is written unconditionally. endNamespaceDecls and
        // endAttributes are still called with nothing declared, because the serializer expects
        // those phases to close before the text.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A conversion failure is reported through Util.handlePrintConversionException, and
            // endElement below still runs, so the element is closed either way.
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional; a null field produces no element at all, which the Unmarshaller
        // accepts because state 12 falls through to 18.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // Each child object is written in three passes that follow the serializer phases:
            // childAsURIs before endNamespaceDecls, childAsAttributes before endAttributes, and
            // childAsBody before endElement.
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsURIs(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    // A value that fails the instanceof test is reported with its property name
                    // through Util.handleTypeMismatchError, and nothing is written for this pass.
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsAttributes(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            if ((_LONGNAME)instanceof TEXT) {
                context.childAsBody(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.childAsBody(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC is optional and follows LONG-NAME; a null field skips it, matching state 18, which
        // moves on to 21 when DESC is absent.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            // The same three-pass sequence as LONG-NAME, with DESCRIPTION as the expected type.
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if ((_DESC)instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // This element is started with no null check, because state 21 of the Unmarshaller accepts
        // nothing else at this point.
        context.startElement("", "VEHICLE-CONNECTOR-PIN-REFS");
        // Only a non-null VEHICLECONNECTORPINREFS passes this test; a null field takes the
        // mismatch path in this pass and in the two that follow.
        if ((_VEHICLECONNECTORPINREFS) instanceof VEHICLECONNECTORPINREFS) {
            context.childAsURIs(((JAXBObject)(_VEHICLECONNECTORPINREFS)), "VEHICLECONNECTORPINREFS");
        } else {
            if ((_VEHICLECONNECTORPINREFS) instanceof VEHICLECONNECTORPINREFS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject)(_VEHICLECONNECTORPINREFS)), "VEHICLECONNECTORPINREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORPINREFS", _VEHICLECONNECTORPINREFS);
            }
        }
        context.endNamespaceDecls();
        if ((_VEHICLECONNECTORPINREFS) instanceof VEHICLECONNECTORPINREFS) {
            context.childAsAttributes(((JAXBObject)(_VEHICLECONNECTORPINREFS)), "VEHICLECONNECTORPINREFS");
        } else {
            if ((_VEHICLECONNECTORPINREFS) instanceof VEHICLECONNECTORPINREFS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "VEHICLE-CONNECTOR-PIN-REFS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject)(_VEHICLECONNECTORPINREFS)), "VEHICLECONNECTORPINREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORPINREFS", _VEHICLECONNECTORPINREFS);
            }
        }
        context.endAttributes();
        if ((_VEHICLECONNECTORPINREFS)instanceof VEHICLECONNECTORPINREFS) {
            context.childAsBody(((JAXBObject)(_VEHICLECONNECTORPINREFS)), "VEHICLECONNECTORPINREFS");
        } else {
            if ((_VEHICLECONNECTORPINREFS) instanceof VEHICLECONNECTORPINREFS) {
                context.childAsBody(((JAXBObject)(_VEHICLECONNECTORPINREFS)), "VEHICLECONNECTORPINREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORPINREFS", _VEHICLECONNECTORPINREFS);
            }
        }
        context.endElement();
        // LINK-COMPARAM-REFS is optional and always last; after it the Unmarshaller reaches state
        // 27 and hands control back to the parent.
        if (_LINKCOMPARAMREFS!= null) {
            context.startElement("", "LINK-COMPARAM-REFS");
            if ((_LINKCOMPARAMREFS) instanceof LINKCOMPARAMREFS) {
                context.childAsURIs(((JAXBObject)(_LINKCOMPARAMREFS)), "LINKCOMPARAMREFS");
            } else {
                if ((_LINKCOMPARAMREFS) instanceof LINKCOMPARAMREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_LINKCOMPARAMREFS)), "LINKCOMPARAMREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "LINKCOMPARAMREFS", _LINKCOMPARAMREFS);
                }
            }
            context.endNamespaceDecls();
            if ((_LINKCOMPARAMREFS) instanceof LINKCOMPARAMREFS) {
                context.childAsAttributes(((JAXBObject)(_LINKCOMPARAMREFS)), "LINKCOMPARAMREFS");
            } else {
                if ((_LINKCOMPARAMREFS) instanceof LINKCOMPARAMREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "LINK-COMPARAM-REFS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_LINKCOMPARAMREFS)), "LINKCOMPARAMREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "LINKCOMPARAMREFS", _LINKCOMPARAMREFS);
                }
            }
            context.endAttributes();
            if ((_LINKCOMPARAMREFS)instanceof LINKCOMPARAMREFS) {
                context.childAsBody(((JAXBObject)(_LINKCOMPARAMREFS)), "LINKCOMPARAMREFS");
            } else {
                if ((_LINKCOMPARAMREFS) instanceof LINKCOMPARAMREFS) {
                    context.childAsBody(((JAXBObject)(_LINKCOMPARAMREFS)), "LINKCOMPARAMREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "LINKCOMPARAMREFS", _LINKCOMPARAMREFS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes attributes in the order states 0, 3 and 6 of the Unmarshaller read them: the _ID
     * attribute, then the optional _OID attribute, then TYPE.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The text written is whatever context.onID returns for this object and _ID, not _ID
            // itself. Any exception goes to Util.handlePrintConversionException, and endAttribute
            // still closes the attribute.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Left out when null; state 3 on the reading side accepts its absence and moves straight
        // to 6.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Always written, even when _TYPE is null, because state 6 requires the attribute before
        // it will accept SHORT-NAME.
        context.startAttribute("", "TYPE");
        try {
            context.text(_TYPE, "TYPE");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Writes nothing; this object declares no namespace URIs of its own before its attributes.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns _ID as stored, without the context.onID step that serializeAttributes applies.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports the interface this implementation stands for, rather than the implementation class.
     */
    public Class getPrimaryInterface() {
        return PHYSICALVEHICLELINK.class;
    }

    /**
     * Returns a new REDocumentDeclaration on each call, all of them wrapping the one static
     * grammar.
     */
    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized only while the static field is still null and is kept for
        // every later call and every instance.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                "");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Inner class, so every field it assigns belongs to the enclosing PHYSICALVEHICLELINKImpl. The
     * state field groups as follows: 0 to 8 read the attributes, 9 to 11 read SHORT-NAME, 12 to 17
     * read LONG-NAME, 18 to 20 and 34 to 36 read DESC, 21 to 23 and 31 to 33 read
     * VEHICLE-CONNECTOR-PIN-REFS, 24 to 26 and 28 to 30 read LINK-COMPARAM-REFS. State 27 is the
     * end state, where every event returns to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds the handler to the context it reads attributes from; the second argument goes to
         * the base class unchanged.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------------");
        }

        /**
         * Sets state after this(context) runs, so the given start state replaces whatever the base
         * constructor left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, the object this handler fills.
         */
        public Object owner() {
            return PHYSICALVEHICLELINKImpl.this;
        }

        /**
         * Handles an element start. The switch is chosen by state; "continue outer" re-examines
         * the same event under a new state, and "break" sends it to super.enterElement. Example
         * for an owner carrying _ID and TYPE but no _OID, with SHORT-NAME as its first child:
         * state 0 eats the _ID attribute and moves to 3; 3 finds none and moves to 6; 6 eats TYPE
         * and moves to 9; 9 matches SHORT-NAME, pushes its attributes and stops at 10.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  9 :
                        // The names are compared with ==, which tests references. A match
                        // therefore needs the caller to pass the same interned string instances as
                        // these literals.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // Makes SHORT-NAME's attributes current; case 11 of leaveElement pops
                            // them when SHORT-NAME closes. The flag is true here and for
                            // LONG-NAME, and false for the other elements.
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;
                    // VEHICLE-CONNECTOR-PIN-REFS is required and has no fallback, so any other
                    // element arriving in state 21 goes to the base class.
                    case  21 :
                        if (("VEHICLE-CONNECTOR-PIN-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        break;
                    // The owner's attributes are read lazily, on the first event after its start,
                    // from the attribute set the context still holds.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String $value = context.eatAttribute(attIdx);
                            eatId($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    // The attribute read here is optional; with it or without it, the machine
                    // moves to 6 and retries the same event there.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String $value = context.eatAttribute(attIdx);
                            eatOid($value);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    // TYPE is required; without it the event breaks out to super.enterElement and
                    // state stays at 6.
                    case  6 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            String $value = context.eatAttribute(attIdx);
                            eatType($value);
                            state = 9;
                            continue outer;
                        }
                        break;
                    // Reached after an xsi:type on DESC has been read through states 34 and 35.
                    // Every element start here creates the DESCRIPTIONImpl child.
                    case  36 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            // The attribute is consumed and the same event is sent again to
                            // context.getCurrentHandler(). This handler returns without changing
                            // state.
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // The DESCRIPTIONImpl child receives this event, and 20 is passed as
                            // the state to resume in. State 20 is the one whose leaveElement case
                            // closes DESC.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside DESC before any content. The order of checks is: an attribute
                    // forwarded to the current handler, then the empty-name element, then an
                    // xsi:type forwarded the same way, and finally any other element, which spawns
                    // the DESCRIPTIONImpl child.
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
                        // An xsi:type still pending on DESC is consumed before the event is handed
                        // on, so the current handler sees the element without it.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // DESC is optional. Any other element moves the machine to 21 and is retried
                    // there as a possible VEHICLE-CONNECTOR-PIN-REFS.
                    case  18 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue outer;
                    // LONG-NAME is optional. Example: VEHICLE-CONNECTOR-PIN-REFS arriving here
                    // goes 12 to 18, fails the DESC test, goes to 21, matches and stops at 22.
                    case  12 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    // Reached after an xsi:type on VEHICLE-CONNECTOR-PIN-REFS has been read
                    // through states 31 and 32. The first VEHICLE-CONNECTOR-PIN-REF then spawns
                    // the child as in case 22.
                    case  33 :
                        if (("VEHICLE-CONNECTOR-PIN-REF" == ___local)&&("" == ___uri)) {
                            _VEHICLECONNECTORPINREFS = ((VEHICLECONNECTORPINREFSImpl) spawnChildFromEnterElement((VEHICLECONNECTORPINREFSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Inside LONG-NAME, element starts are only forwarded while an attribute is
                    // pending; any other element goes to the base class.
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
                    // The first VEHICLE-CONNECTOR-PIN-REF creates the VEHICLECONNECTORPINREFSImpl
                    // child, resuming in 23, where leaveElement closes VEHICLE-CONNECTOR-PIN-REFS.
                    case  22 :
                        if (("VEHICLE-CONNECTOR-PIN-REF" == ___local)&&("" == ___uri)) {
                            _VEHICLECONNECTORPINREFS = ((VEHICLECONNECTORPINREFSImpl) spawnChildFromEnterElement((VEHICLECONNECTORPINREFSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Every child has been read, so the event is returned to the parent handler
                    // through the base class.
                    case  27 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  30 :
                        if (("LINK-COMPARAM-REF" == ___local)&&("" == ___uri)) {
                            _LINKCOMPARAMREFS = ((LINKCOMPARAMREFSImpl) spawnChildFromEnterElement((LINKCOMPARAMREFSImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // LINK-COMPARAM-REFS is optional. Any other element moves the machine to 27,
                    // and the loop returns that element to the parent.
                    case  24 :
                        if (("LINK-COMPARAM-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue outer;
                    // The first LINK-COMPARAM-REF creates the LINKCOMPARAMREFSImpl child, resuming
                    // in 26, where leaveElement closes LINK-COMPARAM-REFS.
                    case  25 :
                        if (("LINK-COMPARAM-REF" == ___local)&&("" == ___uri)) {
                            _LINKCOMPARAMREFS = ((LINKCOMPARAMREFSImpl) spawnChildFromEnterElement((LINKCOMPARAMREFSImpl.class), 26, ___uri, ___local, ___qname, __atts));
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
                // Reached only from a case that ended in break; the loop exits so that the
                // unmatched event goes to the base class.
                break;
            }
            // Receives every element start that no state above accepted.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the attribute text as received, without the whitespace collapse eatId applies.
         * Any exception goes to handleParseConversionException.
         */
        private void eatOid(String $value)
            throws SAXException
        {
            try {
                _OID = ($value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the TYPE text unchanged. Any exception goes to handleParseConversionException.
         */
        private void eatType(String $value)
            throws SAXException
        {
            try {
                _TYPE = ($value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Normalizes and registers the value, then stores it in _ID. Example: "  L1\n  A "
         * collapses to "L1 A", because leading and trailing whitespace is removed and inner runs
         * become one space. Exceptions from either step go to handleParseConversionException.
         */
        private void eatId(String $value)
            throws SAXException
        {
            try {
                // _ID receives what addToIdTable returns, so the stored value is the one the id
                // table holds.
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse($value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an element end with the same loop and fallback as enterElement. Example: the
         * owner closing right after SHORT-NAME goes 12 to 18 to 21; 21 has no case here, so the
         * end tag reaches super.leaveElement.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // The owner's end tag is returned to the parent handler.
                    case  27 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // Closes VEHICLE-CONNECTOR-PIN-REFS and pops the attributes pushed in case 21
                    // of enterElement; the next state, 24, expects the optional
                    // LINK-COMPARAM-REFS.
                    case  23 :
                        if (("VEHICLE-CONNECTOR-PIN-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    // An end tag arriving after an xsi:type on DESC spawns the DESCRIPTIONImpl
                    // child, so _DESC is set even when DESC has no content.
                    case  36 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // _DESC is assigned a new DESCRIPTIONImpl here, which receives the end tag
                        // and resumes this handler in 20.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // Closes DESC, pops the attributes pushed in case 18 of enterElement, and
                    // waits in 21 for VEHICLE-CONNECTOR-PIN-REFS.
                    case  20 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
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
                        break;
                    // The owner ends without LINK-COMPARAM-REFS; the machine moves to 27 and the
                    // loop returns the end tag to the parent.
                    case  24 :
                        state = 27;
                        continue outer;
                    // While an xsi:type is pending on VEHICLE-CONNECTOR-PIN-REFS, it is consumed
                    // and the end tag is forwarded.
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closes SHORT-NAME and pops its attributes; state 12 then expects the
                    // optional LONG-NAME.
                    case  11 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // DESC closing right after it opened: pending attributes are forwarded first;
                    // otherwise the DESCRIPTIONImpl child is spawned with the end tag.
                    case  19 :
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // If the owner closes before any child, this walks 0, 3 and 6 to 9, and since
                    // 9 has no case here the end tag reaches super.leaveElement.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String $value = context.eatAttribute(attIdx);
                            eatId($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closes LINK-COMPARAM-REFS, pops its attributes and reaches the end state 27.
                    case  26 :
                        if (("LINK-COMPARAM-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    // No LONG-NAME was given; the event is retried at 18 and then 21.
                    case  12 :
                        state = 18;
                        continue outer;
                    // Closes LONG-NAME after its TEXTImpl child has finished and pops the
                    // attributes pushed in case 12 of enterElement.
                    case  17 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    // The optional attribute is read if present; either way the event is retried
                    // at 6.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String $value = context.eatAttribute(attIdx);
                            eatOid($value);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    // No DESC was given; the event is retried at 21.
                    case  18 :
                        state = 21;
                        continue outer;
                    case  25 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // TYPE is read here if it has not been read yet; without it, the end tag goes
                    // to the base class.
                    case  6 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            String $value = context.eatAttribute(attIdx);
                            eatType($value);
                            state = 9;
                            continue outer;
                        }
                        break;
                }
                break;
            }
            // Receives every element end that no state accepted.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attributes delivered as separate events. Each attribute takes three steps:
         * enterAttribute picks the next state, handleText stores the value, and leaveAttribute
         * moves on. For the _ID attribute this is 0 to 1 to 2 to 3.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // Only the expected attribute name advances the state; any other attribute
                        // falls to the base class.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    // The optional attribute is absent, so the event is retried at 6, where only
                    // TYPE is accepted.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    // An xsi:type on LINK-COMPARAM-REFS follows 28, 29 and 30; its text is not
                    // stored, and state 30 then takes the first LINK-COMPARAM-REF.
                    case  25 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    // The attribute event is returned to the parent handler.
                    case  27 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // Inside DESC, an attribute event creates the DESCRIPTIONImpl child, resuming
                    // in 20. An xsi:type is the exception and is stepped through 34 and 35
                    // instead.
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // DESC was skipped; the event is retried at 21.
                    case  18 :
                        state = 21;
                        continue;
                    // An xsi:type on VEHICLE-CONNECTOR-PIN-REFS is stepped through 31 and 32, and
                    // state 33 then takes the first VEHICLE-CONNECTOR-PIN-REF.
                    case  22 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    // LINK-COMPARAM-REFS was skipped; the event is retried at 27, which returns it
                    // to the parent.
                    case  24 :
                        state = 27;
                        continue;
                    // Inside LONG-NAME, the attribute with an empty name spawns the TEXTImpl
                    // child, resuming in 17. An xsi:type is instead stepped through 14, 15 and 16.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        break;
                    // After DESC's xsi:type, both branches spawn the same DESCRIPTIONImpl child.
                    case  36 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // TYPE as an attribute event follows 7, where eatType stores the text, and
                    // then 8, which moves to 9 when the attribute closes.
                    case  6 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    // After LONG-NAME's xsi:type has been read, the attribute with an empty name
                    // spawns the TEXTImpl child.
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // LONG-NAME was skipped; the event is retried at 18.
                    case  12 :
                        state = 18;
                        continue;
                }
                break;
            }
            // Receives any attribute start that no state accepted.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles the end of an attribute event. It closes the two-step reads begun in
         * enterAttribute, or consumes attributes still pending in the context and forwards the
         * event to the current handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // An xsi:type still pending on LINK-COMPARAM-REFS is consumed and the event is
                    // forwarded.
                    case  25 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // The xsi:type on LONG-NAME has ended, so state 16 now waits for the content
                    // that spawns TEXTImpl.
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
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
                    // The optional attribute is eaten here if it is still in the context; either
                    // way the event is retried at 6.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String $value = context.eatAttribute(attIdx);
                            eatOid($value);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  12 :
                        state = 18;
                        continue;
                    // The attribute read in state 0 is taken from the context if it has not been
                    // read yet; the event is then retried at 3.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String $value = context.eatAttribute(attIdx);
                            eatId($value);
                            state = 3;
                            continue;
                        }
                        break;
                    // Requires TYPE; when it is found, the event is retried at 9, which has no
                    // case here and so falls to the base class.
                    case  6 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            String $value = context.eatAttribute(attIdx);
                            eatType($value);
                            state = 9;
                            continue;
                        }
                        break;
                    // The TYPE attribute event ends; all attributes are read, and SHORT-NAME is
                    // expected next.
                    case  8 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue;
                    // The end of an attribute inside DESC spawns the DESCRIPTIONImpl child when no
                    // attribute is pending in the context.
                    case  19 :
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // The xsi:type on LINK-COMPARAM-REFS has ended; state 30 waits for the first
                    // LINK-COMPARAM-REF.
                    case  29 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 30;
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
                    // Ends the attribute whose text eatId stored in state 1.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    // The xsi:type on DESC has ended; state 36 spawns DESCRIPTIONImpl on the next
                    // event.
                    case  35 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 36;
                            return ;
                        }
                        break;
                    // The attribute end is returned to the parent handler.
                    case  27 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  24 :
                        state = 27;
                        continue;
                    // Ends the optional attribute stored through eatOid in state 4; TYPE is next.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  36 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // The xsi:type on VEHICLE-CONNECTOR-PIN-REFS has ended; state 33 waits for the
                    // first VEHICLE-CONNECTOR-PIN-REF.
                    case  32 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 33;
                            return ;
                        }
                        break;
                }
                break;
            }
            // Receives any attribute end that no state accepted.
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Routes character data by state. It stores attribute and SHORT-NAME text, spawns TEXTImpl
         * or DESCRIPTIONImpl for content, and discards xsi:type values.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        // Text of the first attribute delivered as an event; eatId collapses and
                        // registers it before state 2 waits for the attribute's end.
                        case  1 :
                            eatId(value);
                            state = 2;
                            return ;
                        // Text after the last child is returned to the parent handler.
                        case  27 :
                            revertToParentFromText(value);
                            return ;
                        // DESC content with no pending attribute spawns the DESCRIPTIONImpl child,
                        // which receives this text and resumes the handler in 20.
                        case  19 :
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
                        case  18 :
                            state = 21;
                            continue;
                        // LONG-NAME content spawns the TEXTImpl child with this text, resuming in
                        // 17, where the LONG-NAME end tag is accepted.
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 17, value));
                            return ;
                        // The xsi:type value on LONG-NAME is not stored; only the state advances.
                        // States 34, 31 and 28 do the same for DESC, VEHICLE-CONNECTOR-PIN-REFS
                        // and LINK-COMPARAM-REFS.
                        case  14 :
                            state = 15;
                            return ;
                        case  24 :
                            state = 27;
                            continue;
                        // Stores the optional attribute's text through eatOid, then waits in 5 for
                        // the attribute's end.
                        case  4 :
                            eatOid(value);
                            state = 5;
                            return ;
                        case  12 :
                            state = 18;
                            continue;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 17, value));
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String $value = context.eatAttribute(attIdx);
                                eatOid($value);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  34 :
                            state = 35;
                            return ;
                        // Text before the first attribute has been read is dropped, and the state
                        // stays at 0.
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String $value = context.eatAttribute(attIdx);
                                eatId($value);
                                state = 3;
                                continue;
                            }
                            return ;
                        case  31 :
                            state = 32;
                            return ;
                        case  36 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 20, value));
                            return ;
                        // Text inside VEHICLE-CONNECTOR-PIN-REFS is dropped unless an xsi:type is
                        // pending, and the state stays at 22.
                        case  22 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // SHORT-NAME text is stored without trimming; state 11 then waits for the
                        // SHORT-NAME end tag.
                        case  10 :
                            eatShortName(value);
                            state = 11;
                            return ;
                        // TYPE is read from the context if it is still pending; otherwise the text
                        // is dropped, and the state stays at 6.
                        case  6 :
                            attIdx = context.getAttribute("", "TYPE");
                            if (attIdx >= 0) {
                                String $value = context.eatAttribute(attIdx);
                                eatType($value);
                                state = 9;
                                continue;
                            }
                            return ;
                        // Text inside LINK-COMPARAM-REFS is dropped unless an xsi:type is pending.
                        case  25 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  28 :
                            state = 29;
                            return ;
                        // TYPE delivered as an attribute event: the text is stored and state 8
                        // waits for the attribute's end.
                        case  7 :
                            eatType(value);
                            state = 8;
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException from any branch, including spawned children and conversions,
                // is reported together with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME text exactly as received. Any exception goes to
         * handleParseConversionException.
         */
        private void eatShortName(String $value)
            throws SAXException
        {
            try {
                _SHORTNAME = ($value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
