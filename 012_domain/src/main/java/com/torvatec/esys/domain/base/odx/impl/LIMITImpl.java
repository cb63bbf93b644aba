/*
 * Holds one limit as element text plus an optional INTERVAL-TYPE attribute, and converts it
 * between XML and objects. Reading runs through the inner Unmarshaller, a state machine that the
 * unmarshalling runtime drives with SAX-style events; it writes straight into the two fields of
 * the enclosing instance. Writing goes the other way: the serializer calls serializeAttributes to
 * emit the attribute and serializeBody to emit the text. createRawValidator supplies the schema
 * grammar used for validation and builds it only once per class.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.LIMIT;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LIMITImpl implements LIMIT, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Null when the attribute was neither read nor set. The getter then reports CLOSED, but
     * serializeAttributes writes nothing, so the default is never added to the output.
     */
    protected String _INTERVALTYPE;
    protected String _Value;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Static, so one grammar is shared by every instance. createRawValidator fills it lazily.
     */
    private static Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return LIMIT.class;
    }

    public String getINTERVALTYPE() {
        if (_INTERVALTYPE == null) {
            // The default is only reported here; the field itself stays null, which keeps it
            // distinct from an explicit CLOSED.
            return "CLOSED";
        } else {
            return _INTERVALTYPE;
        }
    }

    public void setINTERVALTYPE(String value) {
        _INTERVALTYPE = value;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new LIMITImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        try {
            // The text is written even when no value was set. Conversion failures go to Util
            // instead of propagating directly.
            context.text(_Value, "Value");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Only an attribute that was read or set gets written, so an instance read without
        // INTERVAL-TYPE is written back without one.
        if (_INTERVALTYPE!= null) {
            context.startAttribute("", "INTERVAL-TYPE");
            try {
                context.text(_INTERVALTYPE, "INTERVALTYPE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return LIMIT.class;
    }

    public DocumentDeclaration createRawValidator() {
        // Built on the first call and reused afterwards by all instances.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((
                ""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Its states are: 0 at the start with the attribute not yet handled; 1 inside INTERVAL-TYPE
     * and waiting for its text; 2 attribute text taken and waiting for the attribute's end; 3
     * waiting for the element text; 4 text taken, so events go back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        /**
         * Lets a caller resume partway through. For example, startState 3 skips attribute handling
         * and expects the element text next.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return LIMITImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                // In state 0, any event first takes INTERVAL-TYPE from the context's pending
                // attributes if it is there. It then moves to state 3 and loops, so the same event
                // is dispatched again under the new state.
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  4 :
                        // The element's content has been consumed, so this event belongs to the
                        // parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    default:
                        // Every other state, including 3 where text is still expected, is handled
                        // by the base class.
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
            }
        }

        private void eatText1(final String value)
            throws SAXException
        {
            try {
                // The value is stored exactly as given, with no trimming or parsing.
                LIMITImpl.this._INTERVALTYPE = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  4 :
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
                        // Here the attribute arrives as its own events instead of through the
                        // context. Moving to state 1 makes the next handleText store its value.
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        // Any other attribute means INTERVAL-TYPE is not present here. The machine
                        // moves to 3 and dispatches the event again.
                        state = 3;
                        continue;
                    case  4 :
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
                    case  0 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  2 :
                        // Closes the attribute opened in state 1. A different name breaks out of
                        // the switch to the base class.
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void handleText(final String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            // Example: for the element text 5 with INTERVAL-TYPE of OPEN still
                            // pending in state 0, OPEN is stored in _INTERVALTYPE and the state
                            // becomes 3. The loop then stores 5 in _Value and ends in state 4.
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  1 :
                            // This text is the attribute's value. The end of the attribute is
                            // still expected, hence state 2.
                            eatText1(value);
                            state = 2;
                            return;
                        case  3 :
                            // The element's only content has been taken, so every later event is
                            // handed to the parent.
                            eatText2(value);
                            state = 4;
                            return;
                        case  4 :
                            revertToParentFromText(value);
                            return;
                        default:
                            // Text in state 2 or in any state not listed is dropped without an
                            // error.
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // Runtime failures during dispatch are reported together with the text that caused
                // them.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText2(final String value)
            throws SAXException
        {
            try {
                LIMITImpl.this._Value = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
