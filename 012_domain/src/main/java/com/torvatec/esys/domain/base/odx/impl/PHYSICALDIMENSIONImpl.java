/*
 * Holds a record made of a short name, an optional long name and description, an ID attribute, an
 * optional OID attribute and seven optional integer exponents, and converts that record to and
 * from XML. When writing, serializeAttributes emits the two attributes and serializeBody emits the
 * child elements in a fixed order. serializeBody leaves out LONG-NAME and DESC when they are null,
 * and leaves out every exponent whose has_ flag is false. When reading, the inner Unmarshaller is
 * a numbered state machine. It takes events from an UnmarshallingContext, writes directly into the
 * enclosing object's fields, and hands LONG-NAME and DESC content to spawned TEXTImpl and
 * DESCRIPTIONImpl handlers. Both directions rely on the same order: SHORT-NAME, LONG-NAME, DESC,
 * then the length, mass, time, current, temperature, molar-amount and luminous-intensity
 * exponents.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.PHYSICALDIMENSION;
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

@SuppressWarnings({ "unused", "rawtypes" })
public class PHYSICALDIMENSIONImpl implements PHYSICALDIMENSION, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    // Each int exponent is paired with a has_ flag because an int field cannot be null. The flag
    // tells an absent element apart from an explicit 0, and serializeBody writes the element only
    // when its flag is true.
    protected boolean has_MOLARAMOUNTEXP;
    protected int _MOLARAMOUNTEXP;
    // serializeBody always writes this as SHORT-NAME. The unmarshaller expects SHORT-NAME as the
    // first child and hands any other first child to the base class handler.
    protected String _SHORTNAME;
    protected boolean has_CURRENTEXP;
    protected int _CURRENTEXP;
    protected boolean has_TEMPERATUREEXP;
    protected int _TEMPERATUREEXP;
    protected boolean has_LENGTHEXP;
    protected int _LENGTHEXP;
    protected boolean has_MASSEXP;
    protected int _MASSEXP;
    protected boolean has_TIMEEXP;
    protected int _TIMEEXP;
    // Filled during unmarshalling from the value returned by context.addToIdTable. It is written
    // back through context.onID and is also what ____jaxb____getId returns.
    protected String _ID;
    // Optional attribute. It is stored exactly as read and written only when non-null.
    protected String _OID;
    // Filled by a spawned TEXTImpl handler. When null, serializeBody writes no LONG-NAME element
    // at all.
    protected TEXT _LONGNAME;
    protected boolean has_LUMINOUSINTENSITYEXP;
    protected int _LUMINOUSINTENSITYEXP;
    // Filled by a spawned DESCRIPTIONImpl handler. When null, serializeBody writes no DESC
    // element.
    protected DESCRIPTION _DESC;

    // Returns the same class object as getPrimaryInterface.
    private final static Class PRIMARY_INTERFACE_CLASS() { return PHYSICALDIMENSION.class; }

    // Returns 0 both when the element was never set or read and when it held an explicit 0. Only
    // has_MOLARAMOUNTEXP tells these two cases apart.
    public int getMOLARAMOUNTEXP() {
        return _MOLARAMOUNTEXP;
    }

    // Setting any value, including 0, marks the exponent present. Every assignment to a has_ flag
    // in this class stores true, so once set the element is always written. MOLAR-AMOUNT-EXP is
    // the sixth exponent serializeBody emits.
    public void setMOLARAMOUNTEXP(int value) {
        this._MOLARAMOUNTEXP = value;
        has_MOLARAMOUNTEXP = true;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    // There is no null check here. serializeBody passes whatever is stored straight to
    // context.text for the SHORT-NAME element.
    public void setSHORTNAME(String value) {
        this._SHORTNAME = value;
    }

    public int getCURRENTEXP() {
        return _CURRENTEXP;
    }

    // Marks CURRENT-EXP for output. It is the fourth exponent in the written order, after
    // TIME-EXP.
    public void setCURRENTEXP(int value) {
        this._CURRENTEXP = value;
        has_CURRENTEXP = true;
    }

    public int getTEMPERATUREEXP() {
        return _TEMPERATUREEXP;
    }

    // Marks TEMPERATURE-EXP for output. It is the fifth exponent, written between CURRENT-EXP and
    // MOLAR-AMOUNT-EXP.
    public void setTEMPERATUREEXP(int value) {
        this._TEMPERATUREEXP = value;
        has_TEMPERATUREEXP = true;
    }

    public int getLENGTHEXP() {
        return _LENGTHEXP;
    }

    // Marks LENGTH-EXP for output. It is the first exponent serializeBody writes, directly after
    // DESC.
    public void setLENGTHEXP(int value) {
        this._LENGTHEXP = value;
        has_LENGTHEXP = true;
    }

    public int getMASSEXP() {
        return _MASSEXP;
    }

    // Marks MASS-EXP for output. It is the second exponent, following LENGTH-EXP.
    public void setMASSEXP(int value) {
        this._MASSEXP = value;
        has_MASSEXP = true;
    }

    public int getTIMEEXP() {
        return _TIMEEXP;
    }

    // Marks TIME-EXP for output. It is the third exponent, following MASS-EXP.
    public void setTIMEEXP(int value) {
        this._TIMEEXP = value;
        has_TIMEEXP = true;
    }

    public String getID() {
        return _ID;
    }

    // Only assigns the field. The context's id table is filled solely by eatText1 during
    // unmarshalling, not by this setter.
    public void setID(String value) {
        this._ID = value;
    }

    public String getOID() {
        return _OID;
    }

    public void setOID(String value) {
        this._OID = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    // serializeBody casts the value to JAXBObject for its three child passes. Any value stored
    // here must therefore also implement JAXBObject, or that cast throws a ClassCastException.
    public void setLONGNAME(TEXT value) {
        this._LONGNAME = value;
    }

    public int getLUMINOUSINTENSITYEXP() {
        return _LUMINOUSINTENSITYEXP;
    }

    // Marks LUMINOUS-INTENSITY-EXP for output. It is the seventh and last element written.
    public void setLUMINOUSINTENSITYEXP(int value) {
        this._LUMINOUSINTENSITYEXP = value;
        has_LUMINOUSINTENSITYEXP = true;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    // Like setLONGNAME, the value must also implement JAXBObject, because serializeBody casts it
    // before handing it to the serializer.
    public void setDESC(DESCRIPTION value) {
        this._DESC = value;
    }

    // Each call returns a new handler that fills this same instance, starting in state 0 through
    // the public constructor.
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PHYSICALDIMENSIONImpl.Unmarshaller(context);
    }

    // Emits the child elements in the order the unmarshaller expects. Each element follows the
    // sequence startElement, endNamespaceDecls, endAttributes, content, endElement, and this
    // sequence must stay in that order for every element.
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME is written unconditionally, with no null check. The unmarshaller treats it as
        // required.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure is passed to Util.handlePrintConversionException instead of
        // escaping here. If that handler returns, endElement below still closes the element.
        try {
            context.text(((String) _SHORTNAME), "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is skipped entirely when null. A present TEXT child is serialized in three
        // passes: first its namespace URIs, then its attributes, then its body. Each pass comes
        // before the matching end call on LONG-NAME.
        if (_LONGNAME != null) {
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
            // The child's URIs must already be declared before this call closes the namespace
            // phase of LONG-NAME.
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
            // The child's attributes belong on the LONG-NAME start tag itself, so they are written
            // before the attribute phase is closed here.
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
        // DESC follows the same three-pass pattern as LONG-NAME, but with a DESCRIPTION child, and
        // it is likewise omitted when null.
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
            // As with LONG-NAME, the DESCRIPTION child declares its URIs before the namespace
            // phase of DESC ends.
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
            // The DESCRIPTION child's attributes go on the DESC tag, so they precede this call.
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
        // Exponents follow in the fixed order length, mass, time, current, temperature, molar
        // amount, luminous intensity, and each is written only when its flag is set. This order
        // must match unmarshaller states 18 to 36, which accept the elements only in this
        // sequence. For example, with only MASS-EXP set to 2, the output after SHORT-NAME is just
        // a MASS-EXP element containing "2".
        if (has_LENGTHEXP) {
            context.startElement("", "LENGTH-EXP");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // DatatypeConverter.printInt renders the value in decimal, so -2 becomes "-2".
                context.text(DatatypeConverter.printInt(_LENGTHEXP), "LENGTHEXP");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_MASSEXP) {
            context.startElement("", "MASS-EXP");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // Same pattern as LENGTH-EXP: start, close the namespace and attribute phases at
                // once (no attributes), write the text, end.
                context.text(DatatypeConverter.printInt(_MASSEXP), "MASSEXP");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_TIMEEXP) {
            context.startElement("", "TIME-EXP");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInt(_TIMEEXP), "TIMEEXP");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_CURRENTEXP) {
            context.startElement("", "CURRENT-EXP");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInt(_CURRENTEXP), "CURRENTEXP");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_TEMPERATUREEXP) {
            context.startElement("", "TEMPERATURE-EXP");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInt(_TEMPERATUREEXP), "TEMPERATUREEXP");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_MOLARAMOUNTEXP) {
            context.startElement("", "MOLAR-AMOUNT-EXP");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInt(_MOLARAMOUNTEXP), "MOLARAMOUNTEXP");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // This is the last element written. The unmarshaller reaches its final state 39 after this
        // element or after skipping it.
        if (has_LUMINOUSINTENSITYEXP) {
            context.startElement("", "LUMINOUS-INTENSITY-EXP");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInt(_LUMINOUSINTENSITYEXP), "LUMINOUSINTENSITYEXP");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    // Writes the ID attribute unconditionally, with the value supplied by context.onID. It then
    // writes the OID attribute only when _OID is non-null.
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The written value is whatever context.onID returns for this object and _ID, not
            // necessarily _ID itself.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null OID produces no attribute, and the unmarshaller's state 3 accepts its absence.
        if (_OID != null) {
            context.startAttribute("", "");
            try {
                context.text(((String) _OID), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    // Adds no namespace declarations for this element.
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    // Returns the same value as getID. This is the identifier this object exposes through the
    // IdentifiableObject interface.
    public String ____jaxb____getId() {
        return _ID;
    }

    public Class getPrimaryInterface() {
        return PHYSICALDIMENSION.class;
    }

    // Deserializes the embedded grammar once into the static schemaFragment and reuses it on later
    // calls. Each call still wraps the shared grammar in a new REDocumentDeclaration.
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                ""
            );
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // Shared by every instance of this class. It stays null until the first createRawValidator
    // call.
    private static Grammar schemaFragment;

    public final static Class version = (JAXBVersion.class);

    // Reads one element of this type as a state machine driven by the inherited state field.
    // States 0 to 5 read the ID and OID attributes, and 6 to 8 the required SHORT-NAME. States 9
    // to 14 handle the optional LONG-NAME, and 15 to 17 plus 40 to 42 the optional DESC. States 18
    // to 38 read the seven optional exponents in three-state groups, and 39 hands control to the
    // parent. In every event method, continue re-examines the same event in a later state, return
    // means the event was consumed, and break passes it to the base class.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Starts in state 0, where the ID attribute is read.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------------------");
        }

        /**
         * Resumes a parse at the given state. startState must be a state the switches handle.
         * Otherwise element and attribute events go to the base class, and text is silently
         * dropped.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object this handler fills.
         */
        public Object owner() {
            return PHYSICALDIMENSIONImpl.this;
        }

        /**
         * Called when an element starts inside this one. Trace for SHORT-NAME followed by
         * MASS-EXP: state 6 matches SHORT-NAME and moves to 7. After SHORT-NAME closes (state 9),
         * MASS-EXP passes through 9, 15, 18 and 21. It matches at 21, its attributes are pushed,
         * and the state becomes 22.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        // The ID attribute may still be pending when the first child element
                        // arrives. It is therefore eaten from the context's attribute list before
                        // the element is matched.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        // With no pending ID attribute in state 0, the base class decides what to
                        // do with the element.
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue;
                        }
                        // OID is optional, so when it is absent the same event moves straight on
                        // to the SHORT-NAME check.
                        state = 6;
                        continue;
                    case  6 :
                        // Names are compared with ==. They match only when the context passes the
                        // same interned String instances as these literals.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        // SHORT-NAME is required, so any other element in state 6 goes to the base
                        // class.
                        break;
                    case  9 :
                        // LONG-NAME is optional. Any other element skips to the DESC check in
                        // state 15 with the same event.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                        } else {
                            state = 15;
                            continue;
                        }
                        return ;
                    case  10 :
                        // Inside LONG-NAME, a pending attribute is consumed first. The element
                        // event is then passed to whatever handler the context now reports as
                        // current.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // An xsi:type attribute is consumed the same way. Reading it walks states
                        // 11, 12 and 13 through the attribute and text methods.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // With neither attribute pending, an element start inside LONG-NAME goes
                        // to the base class.
                        break;
                    case  13 :
                        // Once xsi:type has been read, only the other attribute is checked before
                        // the event is passed on.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  15 :
                        // DESC is optional. Its attributes are pushed with false, whereas every
                        // other element here passes true.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                        } else {
                            state = 18;
                            continue;
                        }
                        return ;
                    case  16 :
                        // State 16 spawns a DESCRIPTIONImpl child that returns to this handler in
                        // state 17 when it finishes. Unless an attribute or xsi:type must be
                        // consumed first, the nested element start goes directly to that child.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            } else {
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                } else {
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                                }
                            }
                        }
                        return ;
                    case  18 :
                        // Each exponent uses three states. N waits for the start tag, N+1 reads
                        // the text, and N+2 waits for the end tag. A different element moves on to
                        // the next group with the same event.
                        if (("LENGTH-EXP" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                        } else {
                            state = 21;
                            continue;
                        }
                        return ;
                    case  21 :
                        // MASS-EXP group: states 21, 22 and 23, with eatText8 storing the value.
                        if (("MASS-EXP" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                        } else {
                            state = 24;
                            continue;
                        }
                        return ;
                    case  24 :
                        // TIME-EXP group: states 24, 25 and 26, with eatText5 storing the value.
                        if (("TIME-EXP" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                        } else {
                            state = 27;
                            continue;
                        }
                        return ;
                    case  27 :
                        // CURRENT-EXP group: states 27, 28 and 29, with eatText10 storing the
                        // value.
                        if (("CURRENT-EXP" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 28;
                        } else {
                            state = 30;
                            continue;
                        }
                        return ;
                    case  30 :
                        // TEMPERATURE-EXP group: states 30, 31 and 32, with eatText7 storing the
                        // value.
                        if (("TEMPERATURE-EXP" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 31;
                        } else {
                            state = 33;
                            continue;
                        }
                        return ;
                    case  33 :
                        // MOLAR-AMOUNT-EXP group: states 33, 34 and 35, with eatText6 storing the
                        // value.
                        if (("MOLAR-AMOUNT-EXP" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 34;
                        } else {
                            state = 36;
                            continue;
                        }
                        return ;
                    case  36 :
                        // LUMINOUS-INTENSITY-EXP group: states 36, 37 and 38, with eatText3
                        // storing the value.
                        if (("LUMINOUS-INTENSITY-EXP" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 37;
                        } else {
                            state = 39;
                            continue;
                        }
                        return ;
                    case  39 :
                        // Past the last optional element, any further element belongs to the
                        // parent, so the event and control go back to it.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  42 :
                        // Reached after a DESC xsi:type attribute has been fully read through
                        // states 40 to 42. Unless another attribute is pending, a DESCRIPTIONImpl
                        // child is spawned.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            }
                        }
                        return ;
                }
                // Reached only through break: no case in the current state accepts this element,
                // so the base class handles it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Collapses whitespace, registers the value in the context's id table and stores what
         * addToIdTable returns. If that fails, the exception goes to
         * handleParseConversionException and _ID keeps its previous value.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID exactly as read. Unlike eatText1, it does no whitespace collapsing and
         * adds no id-table entry.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _OID = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called when an element ends, whether a child of this one or this element itself. Trace
         * for an element holding only SHORT-NAME: its end tag in state 8 pops attributes and moves
         * to 9. The closing tag of this element then walks 9, 15, 18, 21, 24, 27, 30, 33 and 36 to
         * 39 and is handed to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        // An element with no child elements reaches here first, so the ID and OID
                        // attributes are also read on an end tag.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue;
                        }
                        // No leaveElement case exists for state 6. An end tag arriving before any
                        // SHORT-NAME therefore goes to the base class.
                        state = 6;
                        continue;
                    case  8 :
                        // The end tag must be SHORT-NAME's. popAttributes undoes the
                        // pushAttributes done when it started in state 6.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        // An end tag in state 9 means LONG-NAME was absent, so the event moves on
                        // to check for DESC.
                        state = 15;
                        continue;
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
                    case  14 :
                        // State 14 is the return state given to every TEXTImpl spawn. The
                        // LONG-NAME end tag then pops its attributes.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            } else {
                                // A DESC that ends with no content and no pending attributes still
                                // gets a DESCRIPTIONImpl child, spawned from the end event.
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            }
                        }
                        return ;
                    case  17 :
                        // State 17 is the return state given to every DESCRIPTIONImpl spawn. The
                        // DESC end tag pops the attributes pushed in state 15.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue;
                    case  20 :
                        // Each exponent end tag pops the attributes pushed at its start and moves
                        // to the first state of the next group.
                        if (("LENGTH-EXP" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue;
                    case  23 :
                        if (("MASS-EXP" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue;
                    case  26 :
                        if (("TIME-EXP" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue;
                    case  29 :
                        if (("CURRENT-EXP" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 33;
                        continue;
                    case  32 :
                        if (("TEMPERATURE-EXP" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  33 :
                        state = 36;
                        continue;
                    case  35 :
                        if (("MOLAR-AMOUNT-EXP" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  36 :
                        state = 39;
                        continue;
                    case  38 :
                        if (("LUMINOUS-INTENSITY-EXP" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    case  39 :
                        // This element's own end tag reaches here after all optional groups are
                        // skipped, and the parent handler takes it.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  42 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        } else {
                            // As in state 16, an end event with no pending attribute spawns the
                            // DESCRIPTIONImpl child.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        }
                        return ;
                }
                // Reached only through break, when the current state has no rule for this end tag.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Called when an attribute starts. In states 0 and 3, the ID and OID attributes move to
         * their text states 1 and 4. Inside LONG-NAME and DESC, attributes go to the spawned
         * child, except xsi:type, which this handler reads itself.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        // OID is optional, so any other attribute skips ahead to state 6 with the
                        // same event.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                        } else {
                            state = 6;
                            continue;
                        }
                        return ;
                    // Every state from 9 onward chains through 15, 18 and on to 39. An attribute
                    // seen after SHORT-NAME is therefore handed to the parent.
                    case  9 :
                        state = 15;
                        continue;
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // This attribute belongs to the TEXT content of LONG-NAME. A TEXTImpl
                            // child is spawned to read it and returns here in state 14.
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type is read by this handler rather than the child, entering state
                        // 11.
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
                        state = 18;
                        continue;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // Every attribute other than xsi:type is given to a new
                            // DESCRIPTIONImpl child, which returns in state 17.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        } else {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 40;
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        }
                        return ;
                    case  18 :
                        state = 21;
                        continue;
                    case  21 :
                        state = 24;
                        continue;
                    case  24 :
                        state = 27;
                        continue;
                    case  27 :
                        state = 30;
                        continue;
                    case  30 :
                        state = 33;
                        continue;
                    case  33 :
                        state = 36;
                        continue;
                    case  36 :
                        state = 39;
                        continue;
                    case  39 :
                        // An attribute arriving once all optional children have been passed
                        // belongs to the parent.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  42 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // After xsi:type, any attribute that follows spawns the
                            // DESCRIPTIONImpl child.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        }
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Called when an attribute ends. States 2 and 5 close the ID and OID attributes and
         * advance to 3 and 6. States 12 and 41 close xsi:type for LONG-NAME and DESC and advance
         * to 13 and 42.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        // Same pending-attribute check as in enterElement, so the ID is picked up
                        // whichever event arrives first.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  2 :
                        // Closing the ID attribute moves on to the OID check.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  5 :
                        // Closing the OID attribute makes the handler ready for SHORT-NAME.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 15;
                        continue;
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
                    case  12 :
                        // Ends the LONG-NAME xsi:type attribute. Its text was already passed over
                        // in state 11.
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
                        state = 18;
                        continue;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            } else {
                                // With nothing pending, the end event goes to a new
                                // DESCRIPTIONImpl child.
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            }
                        }
                        return ;
                    case  18 :
                        state = 21;
                        continue;
                    case  21 :
                        state = 24;
                        continue;
                    case  24 :
                        state = 27;
                        continue;
                    case  27 :
                        state = 30;
                        continue;
                    case  30 :
                        state = 33;
                        continue;
                    case  33 :
                        state = 36;
                        continue;
                    case  36 :
                        state = 39;
                        continue;
                    case  39 :
                        // An attribute end with no earlier match is handed back to the parent.
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  41 :
                        // Ends the DESC xsi:type attribute, after which state 42 spawns the child.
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
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        }
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Called with character data. States 1 and 4 take the ID and OID values, and state 7 the
         * SHORT-NAME text. States 19, 22, 25, 28, 31, 34 and 37 take the seven exponents. In the
         * xsi:type states 11 and 40, the text only advances the state, so the type name is not
         * stored.
         */
        public void handleText(final String value)
            throws SAXException
        {
            // Any RuntimeException raised here, including from a spawned child, goes to
            // handleUnexpectedTextException.
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            // Text in state 0 with no pending ID attribute is dropped.
                            return ;
                        case  1 :
                            // The ID value arrives as text between enterAttribute and
                            // leaveAttribute. State 2 then waits for the attribute to close.
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        case  7 :
                            // SHORT-NAME text is stored without any whitespace processing, unlike
                            // the exponents.
                            eatText9(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 15;
                            continue;
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            } else {
                                // Plain text content of LONG-NAME spawns the TEXTImpl child
                                // directly, with return state 14.
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 14, value));
                            }
                            return ;
                        case  11 :
                            // The LONG-NAME xsi:type value is not kept. Only the state changes.
                            state = 12;
                            return ;
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            } else {
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 14, value));
                            }
                            return ;
                        case  15 :
                            state = 18;
                            continue;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            } else {
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                } else {
                                    // DESC text with nothing pending spawns the DESCRIPTIONImpl
                                    // child directly.
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                                }
                            }
                            return ;
                        case  18 :
                            state = 21;
                            continue;
                        case  19 :
                            // The eatText numbers do not follow element order. LENGTH-EXP uses
                            // eatText4, MASS-EXP eatText8, TIME-EXP eatText5, CURRENT-EXP
                            // eatText10, TEMPERATURE-EXP eatText7, MOLAR-AMOUNT-EXP eatText6 and
                            // LUMINOUS-INTENSITY-EXP eatText3.
                            eatText4(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue;
                        case  22 :
                            eatText8(value);
                            state = 23;
                            return ;
                        case  24 :
                            state = 27;
                            continue;
                        case  25 :
                            eatText5(value);
                            state = 26;
                            return ;
                        case  27 :
                            state = 30;
                            continue;
                        case  28 :
                            eatText10(value);
                            state = 29;
                            return ;
                        case  30 :
                            state = 33;
                            continue;
                        case  31 :
                            eatText7(value);
                            state = 32;
                            return ;
                        case  33 :
                            state = 36;
                            continue;
                        case  34 :
                            eatText6(value);
                            state = 35;
                            return ;
                        case  36 :
                            state = 39;
                            continue;
                        case  37 :
                            eatText3(value);
                            state = 38;
                            return ;
                        case  39 :
                            // Text seen after all optional children are passed goes to the parent.
                            revertToParentFromText(value);
                            return ;
                        case  40 :
                            // The DESC xsi:type value is likewise skipped. Only the state moves
                            // on, to 41.
                            state = 41;
                            return ;
                        case  42 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                            }
                            return ;
                        // Text in any state without a case here is ignored without error.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Parses LUMINOUS-INTENSITY-EXP after whitespace collapse. The has_ flag is set only if
         * parseInt succeeds. Input like "abc", or a number beyond the int range, goes to
         * handleParseConversionException and leaves the exponent marked absent.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                _LUMINOUSINTENSITYEXP = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_LUMINOUSINTENSITYEXP = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Example: " 3 " is collapsed to "3" and stored as 3. The flag then makes serializeBody
         * write it back as LENGTH-EXP.
         */
        private void eatText4(final String value)
            throws SAXException
        {
            try {
                _LENGTHEXP = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_LENGTHEXP = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * TIME-EXP value. The flag is set only after a successful parse, so a failed parse never
         * marks the element present.
         */
        private void eatText5(final String value)
            throws SAXException
        {
            try {
                _TIMEEXP = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_TIMEEXP = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * MOLAR-AMOUNT-EXP value. "-1" parses to -1 and sets has_MOLARAMOUNTEXP.
         */
        private void eatText6(final String value)
            throws SAXException
        {
            try {
                _MOLARAMOUNTEXP = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_MOLARAMOUNTEXP = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * TEMPERATURE-EXP value. The parse and flag rules are the same as for the other exponents.
         */
        private void eatText7(final String value)
            throws SAXException
        {
            try {
                _TEMPERATUREEXP = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_TEMPERATUREEXP = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * MASS-EXP value. In the trace above, "2" arrives in state 22 and is stored here before
         * the state becomes 23.
         */
        private void eatText8(final String value)
            throws SAXException
        {
            try {
                _MASSEXP = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_MASSEXP = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores SHORT-NAME text exactly as received, without collapsing whitespace.
         */
        private void eatText9(final String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * CURRENT-EXP value, read in state 28. A parse failure leaves has_CURRENTEXP unchanged.
         */
        private void eatText10(final String value)
            throws SAXException
        {
            try {
                _CURRENTEXP = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_CURRENTEXP = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
