/*
 * Holds one required integer value together with a flag that records whether it was ever set, and
 * writes it as element text. Each serialize pass reports an error when the flag is false, so a
 * missing value can be reported once per pass. The inner Unmarshaller reads the value from the
 * first text event and gives all later events back to its parent.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DTCVALUE;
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
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DTCVALUEImpl implements DTCVALUE, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Defaults to 0, so getValue returns 0 until a value is set or parsed; use has_Value to tell
     * that apart from a real 0.
     */
    protected int _Value;
    /**
     * Set by setValue and by successful parsing in eatText; no code here clears it again.
     */
    protected boolean has_Value;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    public int getValue() {
        return _Value;
    }

    public void setValue(int value) {
        _Value = value;
        has_Value = true;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
            throws SAXException {
        // The missing value is reported, but the code below still prints _Value, which is 0 when
        // nothing was set.
        if (!has_Value) {
            context.reportError(Util.createMissingObjectError(this, "Value"));
        }
        // Conversion failures are passed to the runtime Util handler rather than thrown directly,
        // so the serializer decides how to react.
        try {
            context.text(DatatypeConverter.printInt(_Value), "Value");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
    }

    /**
     * No attributes are written for this type; the method only repeats the missing-value check.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        if (!has_Value) {
            context.reportError(Util.createMissingObjectError(this, "Value"));
        }
    }

    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        if (!has_Value) {
            context.reportError(Util.createMissingObjectError(this, "Value"));
        }
    }

    public Class getPrimaryInterface() {
        return DTCVALUE.class;
    }

    /**
     * The grammar is deserialized once, kept in the static field and shared by all instances; a
     * new declaration is built on each call.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return DTCVALUE.class;
    }

    private static Grammar schemaFragment;

    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        public Object owner() {
            return DTCVALUEImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            // Only state 1, reached after the text is read, hands the element back to the parent;
            // other states use the superclass handling.
            switch (state) {
            case  1:
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String __uri, String __local, String __qname)
                throws SAXException {
            switch (state) {
            case  1:
                revertToParentFromLeaveElement(__uri, __local, __qname);
                return ;
            }
            super.leaveElement(__uri, __local, __qname);
        }

        public void enterAttribute(String __uri, String __local, String __qname)
                throws SAXException {
            switch (state) {
            case  1:
                revertToParentFromEnterAttribute(__uri, __local, __qname);
                return ;
            }
            super.enterAttribute(__uri, __local, __qname);
        }

        public void leaveAttribute(String __uri, String __local, String __qname)
                throws SAXException {
            switch (state) {
            case  1:
                revertToParentFromLeaveAttribute(__uri, __local, __qname);
                return ;
            }
            super.leaveAttribute(__uri, __local, __qname);
        }

        public void handleText(String value)
                throws SAXException {
            try {
                // State 0 takes the first text event as the value, and state 1 passes any further
                // text to the parent.
                switch (state) {
                case  0:
                    eatText(value);
                    // Runs after eatText even when parsing failed and its exception was handled
                    // there, so the handler moves on either way.
                    state = 1;
                    return ;
                case  1:
                    revertToParentFromText(value);
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText(String value)
                throws SAXException {
            try {
                // Whitespace is collapsed before parsing, so " 42 " gives 42, while "4 2" still
                // fails and is handled as a conversion error.
                _Value = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value));
                has_Value = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
