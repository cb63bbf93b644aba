/*
 * Holds an SD value made of element text (_Value) and two optional string attributes (_SI, _TI),
 * and converts it to and from XML. Writing goes through serializeAttributes, which emits SI then
 * TI when set, and serializeBody, which emits the text. Reading is driven by the inner
 * Unmarshaller, a state machine fed SAX-style events through an UnmarshallingContext. It fills
 * _SI, then _TI, then _Value on the enclosing instance, and afterwards hands every further event
 * back to the parent handler. createRawValidator builds a validator from a grammar cached in a
 * static field that all instances share.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.SD;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.Util;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SDImpl implements SD, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Null means the attribute is absent, and serializeAttributes then skips it; the same holds
     * for _SI below.
     */
    protected String _TI;
    protected String _SI;
    /**
     * Element text. serializeBody passes it to context.text without a null check.
     */
    protected String _Value;
    public final static Class version = (JAXBVersion.class);

    /**
     * Static helper that returns the same SD interface as getPrimaryInterface.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odxcc.SD.class;
    }

    public String getTI() {
        return _TI;
    }

    public void setTI(String value) {
        _TI = value;
    }

    public String getSI() {
        return _SI;
    }

    public void setSI(String value) {
        _SI = value;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    /**
     * Each call returns a new handler tied to this instance, so the values it parses are written
     * into this object, as owner() shows.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SDImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // A conversion failure is reported through Util.handlePrintConversionException instead of
        // escaping as a raw exception.
        try {
            context.text(_Value, "Value");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // SI is written before TI, which matches the order the Unmarshaller reads them: state 0
        // handles SI and state 3 handles TI.
        if (_SI!= null) {
            context.startAttribute("", "");
            try {
                context.text(_SI, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_TI!= null) {
            context.startAttribute("", "");
            try {
                context.text(_TI, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * This type registers no namespace URIs, so the method writes nothing.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odxcc.SD.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is built on the first call and kept in the static field. Each later call
        // wraps that same Grammar in a fresh REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private static Grammar schemaFragment;

    /**
     * States: 0 reads SI, 1 waits for SI's text, 2 waits for the end of the SI attribute. States
     * 3, 4 and 5 do the same for TI, and 6 waits for the element text. In state 7 the SD is
     * complete, and every event is handed back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------");
        }

        /**
         * Lets a caller resume parsing partway through. The normal constructor runs first, then
         * state is overwritten with startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return (SDImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // States 0 and 3 consume an attribute already held by the context, then loop so that
            // the same event is retried in the next state. Example: with both attributes present,
            // state 0 sets _SI and moves to 3, state 3 sets _TI and moves to 6, and state 6 falls
            // to the superclass.
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        // If the attribute is missing, SI is left unset and parsing moves on to
                        // the TI step.
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            break;
                        } else {
                            state = 3;
                            break;
                        }
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            break;
                        } else {
                            state = 6;
                            break;
                        }
                    // The value has been read, so the event belongs to the parent handler.
                    case  7 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // States 1, 2, 4, 5 and 6 accept no child element, so the superclass deals
                    // with it.
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
            }
        }

        /**
         * Stores the attribute text unchanged, because SI is kept as a plain String.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _SI = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                _TI = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Uses the same attribute-draining steps as enterElement, so an element that closes
         * without text still records SI and TI. Example: an empty element carrying only TI goes
         * from 0 with no SI to 3, sets _TI, reaches 6, and the end tag then goes to the
         * superclass.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            break;
                        } else {
                            state = 3;
                            break;
                        }
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            break;
                        } else {
                            state = 6;
                            break;
                        }
                    case  7 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    default:
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                }
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // A matching attribute moves to state 1 so that its text lands in _SI. Any
                        // other attribute skips SI and retries the same event in state 3, then in
                        // 6, where the superclass receives it.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        break;
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        break;
                    case  7 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                }
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // States 2 and 5 close the SI and TI attributes and move to 3 and 6. An end
                    // for any other attribute goes to the superclass with the state unchanged.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    // When no attribute is open, pending attributes are drained exactly as in
                    // enterElement before the event is retried.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            break;
                        } else {
                            state = 3;
                            break;
                        }
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            break;
                        } else {
                            state = 6;
                            break;
                        }
                    case  7 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return;
                }
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                // Text in state 1 or 4 is an attribute value, and text in state 6 is the element
                // content. Example: "abc" arriving in state 0 with no attributes passes through 0,
                // 3 and 6, sets _Value to "abc" and ends in state 7.
                while (true) {
                    switch (state) {
                        case  0 :
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                break;
                            } else {
                                state = 3;
                                break;
                            }
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return;
                        case  3 :
                            int attIdx1 = context.getAttribute("", "");
                            if (attIdx1 >= 0) {
                                String v = context.eatAttribute(attIdx1);
                                eatText2(v);
                                state = 6;
                                break;
                            } else {
                                state = 6;
                                break;
                            }
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return;
                        // Only the first text chunk in state 6 becomes _Value. Any later text
                        // arrives in state 7 and goes to the parent.
                        case  6 :
                            eatText3(value);
                            state = 7;
                            return;
                        case  7 :
                            revertToParentFromText(value);
                            return;
                        // States 2 and 5 drop the text silently.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the element text unchanged as the SD value.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _Value = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
