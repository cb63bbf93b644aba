/*
 * Holds the data of one COMPARAM element and moves it between objects and XML through the JAXB
 * runtime. The setters and the inner Unmarshaller fill the same fields, and the three serialize
 * methods read them back. The flags has_DISPLAYLEVEL and has_PDUAPIINDEX let the code tell an
 * unset number from a stored 0. Serialization writes the attributes CPTYPE, DISPLAY-LEVEL, the
 * identifier, OID, PARAM-CLASS and PDU-API-INDEX, then the children SHORT-NAME, LONG-NAME, DESC,
 * PHYSICAL-DEFAULT-VALUE and DATA-OBJECT-PROP-REF, in that order. The Unmarshaller is a numbered
 * state machine that expects the same order, passes nested content to TEXTImpl, DESCRIPTIONImpl
 * and ODXLINKImpl children, and returns control to its parent once the last child element has
 * closed.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPARAM;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class COMPARAMImpl implements COMPARAM, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Link written as the last child element, DATA-OBJECT-PROP-REF. serializeBody opens that
     * element even when this field is null. The unmarshaller sets it to the ODXLINKImpl child it
     * spawns in state 34 or 39, when a DOCREF, DOCTYPE or ID-REF attribute arrives.
     */
    protected ODXLINK _DATAOBJECTPROPREF;
    /**
     * Read and written as the CPTYPE attribute. It is stored verbatim by eatText6, with no
     * whitespace collapsing, so " A " stays " A ".
     */
    protected String  _CPTYPE;
    /**
     * Tells an unset DISPLAY-LEVEL apart from a stored 0. Only setDISPLAYLEVEL and a successful
     * eatText1 set it to true, and nothing here resets it. While it is false, serializeBody,
     * serializeAttributes and serializeURIs each report a missing-object error for DISPLAYLEVEL.
     */
    protected boolean has_DISPLAYLEVEL;
    /**
     * Meaningful only when has_DISPLAYLEVEL is true. Otherwise it keeps the long default of 0,
     * which serializeAttributes still prints after reporting the missing value.
     */
    protected long    _DISPLAYLEVEL;
    /**
     * Marks the optional PDU-API-INDEX attribute as present. serializeAttributes writes that
     * attribute only when this is true, so an index that was never set is left out rather than
     * written as 0.
     */
    protected boolean has_PDUAPIINDEX;
    /**
     * Holds a value only when has_PDUAPIINDEX is true. eatText5 fills it from the attribute text
     * after collapsing whitespace.
     */
    protected long    _PDUAPIINDEX;
    /**
     * Text of the SHORT-NAME child element. serializeBody writes it first, and the unmarshaller
     * requires that element in state 18 and stores its text verbatim through eatText8.
     */
    protected String  _SHORTNAME;
    /**
     * Value of the PARAM-CLASS attribute, which is required in state 12 of the unmarshaller and
     * stored verbatim by eatText2.
     */
    protected String  _PARAMCLASS;
    /**
     * Identifier that eatText3 stores after collapsing whitespace and registering it through
     * context.addToIdTable. ____jaxb____getId returns it, and serializeAttributes passes it
     * through context.onID before printing.
     */
    protected String  _ID;
    /**
     * Optional attribute value. It is written only when non-null, and it is read in state 9 of the
     * unmarshaller, which skips ahead to 12 when the attribute is absent.
     */
    protected String  _OID;
    /**
     * Optional child. When it is null, serializeBody writes no LONG-NAME element. The unmarshaller
     * sets it to the TEXTImpl child it spawns in state 22 or 25.
     */
    protected TEXT    _LONGNAME;
    /**
     * Text of PHYSICAL-DEFAULT-VALUE. serializeBody writes this element whether or not the value
     * is null, and the unmarshaller expects the element in state 30, after the optional DESC.
     */
    protected String  _PHYSICALDEFAULTVALUE;
    /**
     * Optional DESC child. When it is null the element is left out of the output; otherwise the
     * unmarshaller sets it to the DESCRIPTIONImpl child it spawns in states 28 or 42.
     */
    protected DESCRIPTION  _DESC;
    public static final Class version = JAXBVersion.class;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return COMPARAM.class;
    }

    @Override
    public ODXLINK getDATAOBJECTPROPREF()
    {
        return _DATAOBJECTPROPREF;
    }

    @Override
    public void setDATAOBJECTPROPREF(
        ODXLINK value)
    {
        _DATAOBJECTPROPREF = value;
    }

    @Override
    public String getCPTYPE()
    {
        return _CPTYPE;
    }

    @Override
    public void setCPTYPE(
        String value)
    {
        _CPTYPE = value;
    }

    /**
     * Returns 0 both when the level was never set and when 0 was set on purpose; only
     * has_DISPLAYLEVEL tells these cases apart.
     */
    @Override
    public long getDISPLAYLEVEL()
    {
        return _DISPLAYLEVEL;
    }

    /**
     * Stores the level and marks it present. Any value, including 0 or a negative number,
     * satisfies the DISPLAYLEVEL check in the serialize methods, and no method here returns the
     * field to the unset state.
     */
    @Override
    public void setDISPLAYLEVEL(
        long value)
    {
        _DISPLAYLEVEL = value;
        has_DISPLAYLEVEL = true;
    }

    /**
     * Returns 0 when no index was set; has_PDUAPIINDEX decides whether serialization writes the
     * attribute at all.
     */
    @Override
    public long getPDUAPIINDEX()
    {
        return _PDUAPIINDEX;
    }

    /**
     * Stores the index and sets has_PDUAPIINDEX, so serializeAttributes writes PDU-API-INDEX from
     * then on. For example, setPDUAPIINDEX(7) leads to the attribute text "7".
     */
    @Override
    public void setPDUAPIINDEX(
        long value)
    {
        _PDUAPIINDEX = value;
        has_PDUAPIINDEX = true;
    }

    @Override
    public String getSHORTNAME()
    {
        return _SHORTNAME;
    }

    @Override
    public void setSHORTNAME(
        String value)
    {
        _SHORTNAME = value;
    }

    @Override
    public String getPARAMCLASS()
    {
        return _PARAMCLASS;
    }

    @Override
    public void setPARAMCLASS(
        String value)
    {
        _PARAMCLASS = value;
    }

    @Override
    public String getID()
    {
        return _ID;
    }

    @Override
    public void setID(
        String value)
    {
        _ID = value;
    }

    @Override
    public String getOID()
    {
        return _OID;
    }

    @Override
    public void setOID(
        String value)
    {
        _OID = value;
    }

    @Override
    public TEXT getLONGNAME()
    {
        return _LONGNAME;
    }

    @Override
    public void setLONGNAME(
        TEXT value)
    {
        _LONGNAME = value;
    }

    @Override
    public String getPHYSICALDEFAULTVALUE()
    {
        return _PHYSICALDEFAULTVALUE;
    }

    @Override
    public void setPHYSICALDEFAULTVALUE(
        String value)
    {
        _PHYSICALDEFAULTVALUE = value;
    }

    @Override
    public DESCRIPTION getDESC()
    {
        return _DESC;
    }

    @Override
    public void setDESC(
        DESCRIPTION value)
    {
        _DESC = value;
    }

    /**
     * Returns a new state machine tied to this instance through the inner-class reference, so
     * every value it parses is written into the fields of this object, not into a copy.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(
        UnmarshallingContext context)
    {
        return new com.torvatec.esys.domain.base.odx.impl.COMPARAMImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the fixed order SHORT-NAME, LONG-NAME, DESC,
     * PHYSICAL-DEFAULT-VALUE, DATA-OBJECT-PROP-REF. That is the order the Unmarshaller's states 18
     * to 36 walk through, so changing the order here would produce output those states do not
     * expect.
     */
    @Override
    public void serializeBody(
        XMLSerializer context)
        throws SAXException
    {
        // The missing-level check runs before any output is written. If reportError returns,
        // serialization carries on with SHORT-NAME and the rest of the body.
        if (!has_DISPLAYLEVEL)
        {
            context.reportError(Util.createMissingObjectError(this, "DISPLAYLEVEL"));
        }
        // SHORT-NAME has no namespace declarations and no attributes, so both are closed at once
        // before its text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure while printing the name goes to handlePrintConversionException instead of
        // propagating directly. If that handler returns, endElement still closes the element.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();

        // LONG-NAME is written only for a non-null value. A nested object goes out in three passes
        // that follow the serializer's element sequence: declarations from childAsURIs, then
        // endNamespaceDecls; attributes from childAsAttributes, then endAttributes; content from
        // childAsBody, then endElement.
        if (_LONGNAME!= null ) {
            context.startElement("", "LONG-NAME");
            // The instanceof check guards the cast to JAXBObject. Any other value is passed to
            // handleTypeMismatchError instead of being written.
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
            if ((_LONGNAME) instanceof TEXT) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
            }
            }
            context.endNamespaceDecls();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
            if ((_LONGNAME) instanceof TEXT) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
            }
            }
            context.endAttributes();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
            }
            }
            context.endElement();
        }
        // DESC uses the same three-pass sequence as LONG-NAME and is likewise skipped when null,
        // so it sits between LONG-NAME and PHYSICAL-DEFAULT-VALUE in the output.
        if (_DESC!= null ) {
            context.startElement("", "DESC");
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
            if ((_DESC) instanceof DESCRIPTION) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
            }
            }
            context.endNamespaceDecls();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
            if ((_DESC) instanceof DESCRIPTION) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
            }
            }
            context.endAttributes();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
            }
            }
            context.endElement();
        }
        // Written unconditionally, unlike LONG-NAME and DESC. A null value is handed to text
        // unchanged, with the same print-conversion handling as SHORT-NAME.
        context.startElement("", "PHYSICAL-DEFAULT-VALUE");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_PHYSICALDEFAULTVALUE, "PHYSICALDEFAULTVALUE");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // DATA-OBJECT-PROP-REF is also written unconditionally. When _DATAOBJECTPROPREF is null,
        // every instanceof check fails, so each of the three passes goes to
        // handleTypeMismatchError instead of writing the link.
        context.startElement("", "DATA-OBJECT-PROP-REF");
        if ((_DATAOBJECTPROPREF) instanceof ODXLINK) {
            context.childAsURIs(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
        } else {
        if ((_DATAOBJECTPROPREF) instanceof ODXLINK) {
            context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
            context.childAsURIs(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
        } else {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPREF", _DATAOBJECTPROPREF);
        }
        }
        context.endNamespaceDecls();
        if ((_DATAOBJECTPROPREF) instanceof ODXLINK) {
            context.childAsAttributes(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
        } else {
        if ((_DATAOBJECTPROPREF) instanceof ODXLINK) {
            context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
            context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
            context.endAttribute();
            context.childAsAttributes(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
        } else {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPREF", _DATAOBJECTPROPREF);
        }
        }
        context.endAttributes();
        if ((_DATAOBJECTPROPREF) instanceof ODXLINK) {
            context.childAsBody(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
        } else {
        if ((_DATAOBJECTPROPREF) instanceof ODXLINK) {
            context.childAsBody(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
        } else {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPREF", _DATAOBJECTPROPREF);
        }
        }
        context.endElement();
    }

    /**
     * Writes this element's attributes in the order the Unmarshaller reads them: CPTYPE,
     * DISPLAY-LEVEL, the identifier, the optional OID, PARAM-CLASS and the optional PDU-API-INDEX.
     * Each value gets its own startAttribute and endAttribute pair, and print failures go to
     * handlePrintConversionException.
     */
    @Override
    public void serializeAttributes(
        XMLSerializer context)
        throws SAXException
    {
        // DISPLAY-LEVEL is still written after this error. An unset level prints as
        // DatatypeConverter.printLong(0), which is "0".
        if (!has_DISPLAYLEVEL) {
            context.reportError(Util.createMissingObjectError(this, "DISPLAYLEVEL"));
        }
        // CPTYPE has no null guard; a null _CPTYPE is passed to text as it is.
        context.startAttribute("", "CPTYPE");
        try {
            context.text(_CPTYPE, "CPTYPE");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "DISPLAY-LEVEL");
        try {
            // The long is turned into its lexical form before writing. For example, a level of 12
            // becomes "12", which eatText1 parses back to 12.
            context.text(DatatypeConverter.printLong(_DISPLAYLEVEL), "DISPLAYLEVEL");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "");
        try {
            // context.onID receives this object and _ID before the value is printed, so the
            // serializer learns of each ID it writes. The value printed is whatever onID returns.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // The OID attribute is written only for a non-null _OID. This matches state 9 of the
        // Unmarshaller, which moves on to 12 when the attribute is absent.
        if (_OID!= null ) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "PARAM-CLASS");
        try {
            context.text(_PARAMCLASS, "PARAMCLASS");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // PDU-API-INDEX is written only once the flag is set. This matches state 15, which skips
        // to 18 when the attribute is missing.
        if (has_PDUAPIINDEX) {
            context.startAttribute("", "PDU-API-INDEX");
            try {
                context.text(DatatypeConverter.printLong(_PDUAPIINDEX), "PDUAPIINDEX");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespaces of its own and only repeats the DISPLAYLEVEL check, so whichever
     * serialize methods run each report a missing level.
     */
    @Override
    public void serializeURIs(
        XMLSerializer context)
        throws SAXException
    {
        if (!has_DISPLAYLEVEL) {
            context.reportError(Util.createMissingObjectError(this, "DISPLAYLEVEL"));
        }
    }

    /**
     * Gives IdentifiableObject the same _ID string, either the collapsed value eatText3 registered
     * or whatever setID last stored.
     */
    @Override
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports COMPARAM, not this implementation class, as the type this object stands for.
     */
    @Override
    public Class getPrimaryInterface() {
        return COMPARAM.class;
    }

    /**
     * Builds the Grammar only on the first call and keeps it in the static schemaFragment. Later
     * calls reuse it, but each call still wraps it in a new REDocumentDeclaration.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all instances of this class; it is null until createRawValidator first runs.
     */
    private static Grammar schemaFragment;

    /**
     * Parses one COMPARAM element as a state machine driven by the inherited state field. States 0
     * to 17 read the attributes, 18 to 35 walk the child elements, and 37 to 42 handle xsi:type on
     * DATA-OBJECT-PROP-REF and DESC. State 36 passes every further event back to the parent. Each
     * event method loops with continue outer, so a single event can move through several states,
     * for example skipping over absent optional parts.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------------------");
        }

        /**
         * Starts the machine at a given state instead of the one the base constructor leaves, so a
         * caller can begin partway through COMPARAM, for example at 18 to begin at SHORT-NAME.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing COMPARAMImpl, the object this handler fills.
         */
        @Override
        public Object owner() {
            return COMPARAMImpl.this;
        }

        /**
         * Handles a start tag. In the attribute states it first reads any pending COMPARAM
         * attributes, so they are stored before the first child element is handled. In states 18,
         * 21, 27, 30 and 33 it matches the expected child tag and pushes that tag's attributes for
         * the states that follow.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // eatAttribute returns the CPTYPE value directly, so it is stored here and
                        // the loop moves on to 3 without separate enterAttribute, text and
                        // leaveAttribute events.
                        attIdx = context.getAttribute("", "CPTYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 3;
                            continue outer;
                        }
                        // A required attribute that is missing leaves the state unchanged, and the
                        // event falls to the base class's enterElement after the switch.
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "DISPLAY-LEVEL");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue outer;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 9;
                            continue outer;
                        }
                        break;
                    // The attribute checked in state 9 is optional. When it is absent, the loop
                    // goes straight on to 12 without any error.
                    case  9 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 12;
                            continue outer;
                        }
                        state = 12;
                        continue outer;
                    case  12 :
                        attIdx = context.getAttribute("", "PARAM-CLASS");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 15;
                            continue outer;
                        }
                        break;
                    // PDU-API-INDEX is optional as well: when it is missing the loop moves on to
                    // 18, the SHORT-NAME state.
                    case  15 :
                        attIdx = context.getAttribute("", "PDU-API-INDEX");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 18;
                            continue outer;
                        }
                        state = 18;
                        continue outer;
                    case  18 :
                        // Names are compared with ==, so this match relies on the context passing
                        // interned strings; an equal but separately built String would not match.
                        // SHORT-NAME is required, its attributes are pushed with true, and state
                        // 19 then waits for its text.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        break;
                    case  21 :
                        // LONG-NAME is optional. Any other start tag jumps to 27 and is checked
                        // there as a possible DESC.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 27;
                        continue outer;
                    // Inside LONG-NAME, a pending attribute is consumed first and the same start
                    // tag is then replayed on the context's current handler. That handler may by
                    // then be a TEXTImpl child, or this handler in a new state after xsi:type.
                    case  22 :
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
                    case  25 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  27 :
                        // DESC is optional; any other tag goes on to 30. Its attributes are pushed
                        // with false, unlike SHORT-NAME, LONG-NAME and PHYSICAL-DEFAULT-VALUE.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        state = 30;
                        continue outer;
                    // Inside DESC, pending attributes are consumed and the start tag replayed
                    // first, the same way as for LONG-NAME in state 22.
                    case  28 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Any other child element of DESC goes to a new DESCRIPTIONImpl, which
                        // becomes _DESC. The 29 passed along is the state in which leaveElement
                        // matches the closing DESC tag.
                        COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  30 :
                        // PHYSICAL-DEFAULT-VALUE is required; a different tag in state 30 falls to
                        // the base class.
                        if (("PHYSICAL-DEFAULT-VALUE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 31;
                            return ;
                        }
                        break;
                    case  33 :
                        // DATA-OBJECT-PROP-REF is required and is the last child. Its attributes
                        // are pushed for state 34.
                        if (("DATA-OBJECT-PROP-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        break;
                    case  34 :
                        // The link attributes DOCREF, DOCTYPE and ID-REF, and xsi:type, are
                        // consumed before the start tag is replayed. Consuming one of them starts
                        // the ODXLINKImpl child through enterAttribute.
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
                    case  36 :
                        // Once DATA-OBJECT-PROP-REF has closed, any further start tag belongs to
                        // the parent, so control and the event are handed back together.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  39 :
                        // State 39 is reached after an xsi:type on DATA-OBJECT-PROP-REF. It checks
                        // the same link attributes as 34, except xsi:type, which has already been
                        // read.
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
                    case  42 :
                        // State 42 follows an xsi:type on DESC (states 40 to 42). From here, DESC
                        // content goes to a DESCRIPTIONImpl just as in state 28.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                // Reached through break for events that no state accepts; the base class decides
                // how to treat them.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * Collapses whitespace and then parses a long. For example, " 12 " becomes "12" and then
         * 12, and the flag is set. Non-numeric text throws before the flag line runs, so
         * has_DISPLAYLEVEL stays false and the failure goes to handleParseConversionException.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                COMPARAMImpl.this._DISPLAYLEVEL = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                COMPARAMImpl.this.has_DISPLAYLEVEL = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores PARAM-CLASS verbatim, with no whitespace collapsing.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                COMPARAMImpl.this._PARAMCLASS = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace and registers the result through context.addToIdTable. _ID receives
         * the string that call returns, which is later exposed by ____jaxb____getId.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                COMPARAMImpl.this._ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID value verbatim, with no whitespace collapsing.
         */
        private void eatText4(final String value)
            throws SAXException
        {
            try {
                COMPARAMImpl.this._OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same parsing as eatText1, for PDU-API-INDEX. " 3 " is stored as 3 and sets
         * has_PDUAPIINDEX; unparsable text leaves the flag unset.
         */
        private void eatText5(final String value)
            throws SAXException
        {
            try {
                COMPARAMImpl.this._PDUAPIINDEX = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                COMPARAMImpl.this.has_PDUAPIINDEX = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores CPTYPE verbatim, with no whitespace collapsing.
         */
        private void eatText6(final String value)
            throws SAXException
        {
            try {
                COMPARAMImpl.this._CPTYPE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. The attribute states repeat the draining done in enterElement, so
         * attributes are read even when an end tag is the first event to arrive. The closing tags
         * of SHORT-NAME, LONG-NAME, DESC, PHYSICAL-DEFAULT-VALUE and DATA-OBJECT-PROP-REF pop
         * their attribute frames and advance to 21, 27, 30, 33 and 36.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "CPTYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "DISPLAY-LEVEL");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue outer;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 9;
                            continue outer;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 12;
                            continue outer;
                        }
                        state = 12;
                        continue outer;
                    case  12 :
                        attIdx = context.getAttribute("", "PARAM-CLASS");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 15;
                            continue outer;
                        }
                        break;
                    case  15 :
                        attIdx = context.getAttribute("", "PDU-API-INDEX");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 18;
                            continue outer;
                        }
                        state = 18;
                        continue outer;
                    case  20 :
                        // The closing SHORT-NAME tag pops the frame pushed in state 18; state 21
                        // then allows the optional LONG-NAME.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    // With no LONG-NAME and no DESC, an end tag passes through 27 on to 30. This
                    // method has no case for 30, so a COMPARAM that ends before
                    // PHYSICAL-DEFAULT-VALUE falls to the base class.
                    case  21 :
                        state = 27;
                        continue outer;
                    case  22 :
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
                    case  25 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  26 :
                        // The closing LONG-NAME tag is seen here after the TEXTImpl child has
                        // handed control back in state 26.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue outer;
                    // An empty DESC with no attributes still produces a child: the closing tag
                    // itself spawns the DESCRIPTIONImpl, so <DESC/> leaves _DESC non-null.
                    case  28 :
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
                        COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname));
                        return ;
                    case  29 :
                        // The closing DESC tag pops the frame pushed with false in state 27 and
                        // moves on to the required PHYSICAL-DEFAULT-VALUE.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  32 :
                        // Closing PHYSICAL-DEFAULT-VALUE pops its frame and waits for
                        // DATA-OBJECT-PROP-REF in state 33.
                        if (("PHYSICAL-DEFAULT-VALUE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  34 :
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
                    case  35 :
                        // Closing DATA-OBJECT-PROP-REF ends the content of COMPARAM, and state 36
                        // hands any later event back to the parent.
                        if (("DATA-OBJECT-PROP-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  36 :
                        // In state 36 the end tag belongs to an enclosing element, normally
                        // COMPARAM's own, and goes to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  39 :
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
                    case  42 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname));
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles the start of an attribute delivered as an event. Each attribute uses three
         * states: the one before it, one in which handleText stores its value, and one in which
         * leaveAttribute closes it. For CPTYPE these are 0 to 1, 1 to 2, and 2 to 3.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("CPTYPE" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("DISPLAY-LEVEL" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        break;
                    case  6 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    // The attribute in state 9 is optional, so any other attribute moves the
                    // machine on to 12 and is checked there.
                    case  9 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    case  12 :
                        if (("PARAM-CLASS" == ___local)&&("" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        break;
                    case  15 :
                        // PDU-API-INDEX is optional in the same way; any other attribute moves on
                        // to 18.
                        if (("PDU-API-INDEX" == ___local)&&("" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    // An attribute event in state 21 means there is no LONG-NAME, so the machine
                    // moves on to 27 and then 30.
                    case  21 :
                        state = 27;
                        continue outer;
                    case  22 :
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        // An xsi:type on LONG-NAME is read by this handler through states 23, 24
                        // and 25 before any TEXTImpl child is created.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        break;
                    case  25 :
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue outer;
                    // On DESC, the matched attribute, or any attribute other than xsi:type, starts
                    // a DESCRIPTIONImpl child that returns at 29. xsi:type instead goes to 40.
                    case  28 :
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 40;
                            return ;
                        }
                        COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname));
                        return ;
                    case  34 :
                        // Each of DOCREF, DOCTYPE and ID-REF starts an ODXLINKImpl child that
                        // becomes _DATAOBJECTPROPREF and is given 35 as the state to return to.
                        // xsi:type is read here first, through 37 to 39.
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break;
                    case  36 :
                        // Any attribute after DATA-OBJECT-PROP-REF belongs to the parent.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  39 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 35, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  42 :
                        // After xsi:type on DESC, any attribute starts the DESCRIPTIONImpl child,
                        // with the same 29 return state as in state 28.
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname));
                            return ;
                        }
                        COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname));
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles the end of an attribute. States 2, 5, 8, 11, 14 and 17 close the attribute whose
         * value handleText has just stored and move to the next attribute's state. States 24, 38
         * and 41 close an xsi:type and move to 25, 39 and 42.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "CPTYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  2 :
                        // Closing CPTYPE after its value was stored in state 1; the next required
                        // attribute is DISPLAY-LEVEL in state 3.
                        if (("CPTYPE" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "DISPLAY-LEVEL");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue outer;
                        }
                        break;
                    case  5 :
                        if (("DISPLAY-LEVEL" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 9;
                            continue outer;
                        }
                        break;
                    case  8 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 12;
                            continue outer;
                        }
                        state = 12;
                        continue outer;
                    case  11 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        attIdx = context.getAttribute("", "PARAM-CLASS");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 15;
                            continue outer;
                        }
                        break;
                    case  14 :
                        if (("PARAM-CLASS" == ___local)&&("" == ___uri)) {
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        attIdx = context.getAttribute("", "PDU-API-INDEX");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 18;
                            continue outer;
                        }
                        state = 18;
                        continue outer;
                    case  17 :
                        if (("PDU-API-INDEX" == ___local)&&("" == ___uri)) {
                            state = 18;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 27;
                        continue outer;
                    case  22 :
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
                    case  24 :
                        // The xsi:type on LONG-NAME has been closed; state 25 accepts only the one
                        // remaining attribute check before the content.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  25 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue outer;
                    case  28 :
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
                        // With no pending attribute left, an attribute ending inside DESC spawns
                        // the DESCRIPTIONImpl child from that event.
                        COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname));
                        return ;
                    case  34 :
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
                    case  36 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  38 :
                        // The xsi:type on DATA-OBJECT-PROP-REF has been closed; state 39 still
                        // needs one of the link attributes.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 39;
                            return ;
                        }
                        break;
                    case  39 :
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
                    case  41 :
                        // The xsi:type on DESC has been closed; state 42 hands the rest of DESC to
                        // a DESCRIPTIONImpl.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 42;
                            return ;
                        }
                        break;
                    case  42 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, ___uri, ___local, ___qname));
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles character data. States 1, 4, 7, 10, 13 and 16 store an attribute value, and 19
         * and 31 store element text. Text in a state with no case, such as whitespace between
         * child elements in 18 or 30, leaves through default and is ignored.
         */
        @Override
        public void handleText(final String value)
            throws SAXException
        {
            int attIdx;
            try {
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            // Unlike the other event methods, a missing required attribute here
                            // just returns, leaving the state for the next event to deal with.
                            attIdx = context.getAttribute("", "CPTYPE");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText6(v);
                                state = 3;
                                continue outer;
                            }
                            return ;
                        case  1 :
                            // The CPTYPE value arrives as text while in state 1; state 2 then
                            // waits for leaveAttribute.
                            eatText6(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "DISPLAY-LEVEL");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue outer;
                            }
                            return ;
                        case  4 :
                            // The DISPLAY-LEVEL value is parsed by eatText1, so whitespace is
                            // collapsed before parseLong.
                            eatText1(value);
                            state = 5;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue outer;
                            }
                            return ;
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        case  9 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 12;
                                continue outer;
                            }
                            state = 12;
                            continue outer;
                        case  10 :
                            eatText4(value);
                            state = 11;
                            return ;
                        case  12 :
                            attIdx = context.getAttribute("", "PARAM-CLASS");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 15;
                                continue outer;
                            }
                            return ;
                        case  13 :
                            eatText2(value);
                            state = 14;
                            return ;
                        case  15 :
                            attIdx = context.getAttribute("", "PDU-API-INDEX");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 18;
                                continue outer;
                            }
                            state = 18;
                            continue outer;
                        case  16 :
                            eatText5(value);
                            state = 17;
                            return ;
                        case  19 :
                            // SHORT-NAME text is stored verbatim by eatText8; state 20 then waits
                            // for the closing SHORT-NAME tag.
                            eatText8(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 27;
                            continue outer;
                        case  22 :
                            // Text directly inside LONG-NAME with no pending attribute starts the
                            // TEXTImpl child from the text itself, with 26 as the state to return
                            // to.
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            COMPARAMImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 26, value));
                            return ;
                        case  23 :
                            // The xsi:type value is not examined; only the state moves to 24.
                            // States 37 and 40 skip their xsi:type values the same way.
                            state = 24;
                            return ;
                        case  25 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            COMPARAMImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 26, value));
                            return ;
                        case  27 :
                            state = 30;
                            continue outer;
                        case  28 :
                            // DESC text with no pending attribute starts the DESCRIPTIONImpl child
                            // directly, so text-only DESC content still sets _DESC.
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
                            COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, value));
                            return ;
                        case  31 :
                            // PHYSICAL-DEFAULT-VALUE text is stored verbatim by eatText7, then
                            // state 32 waits for the closing tag.
                            eatText7(value);
                            state = 32;
                            return ;
                        case  34 :
                            // Text inside DATA-OBJECT-PROP-REF is passed on only after a link
                            // attribute or xsi:type has been consumed; with none pending it is
                            // dropped.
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
                        case  36 :
                            // Text after the last child belongs to the parent handler.
                            revertToParentFromText(value);
                            return ;
                        case  37 :
                            state = 38;
                            return ;
                        case  39 :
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
                        case  40 :
                            state = 41;
                            return ;
                        case  42 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            COMPARAMImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 29, value));
                            return ;
                        // States not listed here, including 18, 20, 26, 30, 32 and 33, ignore
                        // text.
                        default:
                            break outer;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised in any state is passed to
                // handleUnexpectedTextException together with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores PHYSICAL-DEFAULT-VALUE text verbatim, without collapsing whitespace.
         */
        private void eatText7(final String value)
            throws SAXException
        {
            try {
                COMPARAMImpl.this._PHYSICALDEFAULTVALUE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores SHORT-NAME text verbatim, without collapsing whitespace.
         */
        private void eatText8(final String value)
            throws SAXException
        {
            try {
                COMPARAMImpl.this._SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
