/*
 * Holds five optional boolean flags for an audience (aftermarket, aftersales, development,
 * supplier, manufacturing) and moves them to and from the attributes IS-AFTERMARKET,
 * IS-AFTERSALES, IS-DEVELOPMENT, IS-MANUFACTURING and IS-SUPPLIER in the empty namespace. Each
 * flag has a value field and a has_ field; the setters and the unmarshaller set both, the getters
 * fall back to a default when has_ is false, and serializeAttributes writes only flags whose has_
 * is true. The inner Unmarshaller is a state machine driven by SAX-style callbacks, and it visits
 * the five attributes in a fixed order. That order matches serializeAttributes, so output read
 * back passes the states in sequence. createRawValidator builds a validator from a schema fragment
 * that is shared by all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.AUDIENCE;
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
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the generated AUDIENCE interface plus the runtime contracts for unmarshalling,
 * serialization and validation; all content lives in attributes, so there is no element body or
 * child state.
 */
public class AUDIENCEImpl implements AUDIENCE, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * A has_ flag records whether its value field was set by a setter or by parsing; without it an
     * explicit false could not be told apart from an absent attribute, because both leave the
     * value field false.
     */
    protected boolean has_ISAFTERMARKET;
    protected boolean _ISAFTERMARKET;
    protected boolean has_ISAFTERSALES;
    protected boolean _ISAFTERSALES;
    protected boolean has_ISDEVELOPMENT;
    protected boolean _ISDEVELOPMENT;
    protected boolean has_ISSUPPLIER;
    protected boolean _ISSUPPLIER;
    protected boolean has_ISMANUFACTURING;
    protected boolean _ISMANUFACTURING;
    public static final Class version = JAXBVersion.class;
    /**
     * Static and lazily filled by createRawValidator, so every AUDIENCEImpl shares one
     * deserialized grammar once the first validator has been requested.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return AUDIENCE.class;
    }

    /**
     * Returns the stored value only after a setter or the unmarshaller has marked it present;
     * otherwise it returns the default, so an attribute missing from the input does not read as
     * false.
     */
    public boolean isISAFTERMARKET() {
        if (!has_ISAFTERMARKET) {
            // The default comes from parsing the literal "true" after passing it through
            // DatatypeConverterImpl.installHook, which makes sure the JAXB converter is in place
            // before DatatypeConverter is used; the other four getters use the same pattern.
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("true"));
        } else {
            return _ISAFTERMARKET;
        }
    }

    /**
     * Setting a value also sets the presence flag, which is why a later serializeAttributes call
     * writes IS-AFTERMARKET even when the value is false; there is no way shown here to clear the
     * flag again.
     */
    public void setISAFTERMARKET(boolean value) {
        _ISAFTERMARKET = value;
        has_ISAFTERMARKET = true;
    }

    public boolean isISAFTERSALES() {
        if (!has_ISAFTERSALES) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("true"));
        } else {
            return _ISAFTERSALES;
        }
    }

    public void setISAFTERSALES(boolean value) {
        _ISAFTERSALES = value;
        has_ISAFTERSALES = true;
    }

    public boolean isISDEVELOPMENT() {
        if (!has_ISDEVELOPMENT) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("true"));
        } else {
            return _ISDEVELOPMENT;
        }
    }

    public void setISDEVELOPMENT(boolean value) {
        _ISDEVELOPMENT = value;
        has_ISDEVELOPMENT = true;
    }

    public boolean isISSUPPLIER() {
        if (!has_ISSUPPLIER) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("true"));
        } else {
            return _ISSUPPLIER;
        }
    }

    public void setISSUPPLIER(boolean value) {
        _ISSUPPLIER = value;
        has_ISSUPPLIER = true;
    }

    public boolean isISMANUFACTURING() {
        if (!has_ISMANUFACTURING) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("true"));
        } else {
            return _ISMANUFACTURING;
        }
    }

    public void setISMANUFACTURING(boolean value) {
        _ISMANUFACTURING = value;
        has_ISMANUFACTURING = true;
    }

    /**
     * Each call gives back a new Unmarshaller bound to this instance, starting in state 0, and
     * that handler fills this object's fields as the callbacks arrive.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes nothing because this type carries no element content; every property goes out through
     * serializeAttributes.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
    }

    /**
     * Attributes are written in the same order the Unmarshaller checks them (aftermarket,
     * aftersales, development, manufacturing, supplier), and a flag whose has_ is false is left
     * out of the output.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        // Example: after setISAFTERMARKET(false) only, this block writes IS-AFTERMARKET="false"
        // and the other four blocks write nothing.
        if (has_ISAFTERMARKET) {
            context.startAttribute("", "IS-AFTERMARKET");
            try {
                context.text(DatatypeConverter.printBoolean(_ISAFTERMARKET), "ISAFTERMARKET");
            } catch (Exception e) {
                // A conversion failure is passed to Util together with this object and the
                // serializer, and endAttribute still runs afterwards, so start and end calls on
                // the serializer stay balanced.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_ISAFTERSALES) {
            context.startAttribute("", "IS-AFTERSALES");
            try {
                context.text(DatatypeConverter.printBoolean(_ISAFTERSALES), "ISAFTERSALES");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_ISDEVELOPMENT) {
            context.startAttribute("", "IS-DEVELOPMENT");
            try {
                context.text(DatatypeConverter.printBoolean(_ISDEVELOPMENT), "ISDEVELOPMENT");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_ISMANUFACTURING) {
            context.startAttribute("", "IS-MANUFACTURING");
            try {
                context.text(DatatypeConverter.printBoolean(_ISMANUFACTURING), "ISMANUFACTURING");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_ISSUPPLIER) {
            context.startAttribute("", "IS-SUPPLIER");
            try {
                context.text(DatatypeConverter.printBoolean(_ISSUPPLIER), "ISSUPPLIER");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Writes nothing, since every attribute this class emits uses the empty namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return (AUDIENCE.class);
    }

    /**
     * Builds the grammar on the first call and reuses it later; each call still returns a new
     * REDocumentDeclaration wrapped around the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                                "");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * The states come in groups of three, one group per attribute: 0, 3, 6, 9 and 12 test for an
     * attribute, 1, 4, 7, 10 and 13 wait for its text, 2, 5, 8, 11 and 14 wait for its end, and 15
     * hands control back to the parent handler. A state never moves back to an earlier group, so
     * each attribute is read at most once per element.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        /**
         * Starts in the state the superclass sets up (state 0 for the switches below); the string
         * argument is passed on to the superclass unchanged.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a caller begin the machine partway through, for example at 15 to skip every
         * attribute check.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Gives the runtime the AUDIENCEImpl instance that this handler is filling.
         */
        public Object owner() {
            return (AUDIENCEImpl.this);
        }

        /**
         * A child element start means the attribute part is finished, so each test state reads its
         * attribute straight from the context if it is present and moves to the next group. After
         * that, state 15 passes the event up to the parent.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    // getAttribute returns a negative index when the attribute is absent;
                    // eatAttribute takes the value and removes it from the context's pending
                    // attributes, so it cannot be read a second time.
                    case  0 :
                        attIdx = context.getAttribute("", "IS-AFTERMARKET");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        }
                        // An absent attribute is not an error: the machine goes on to the next
                        // group, and the field keeps has_ false, so the getter's default applies.
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "IS-AFTERSALES");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        attIdx = context.getAttribute("", "IS-MANUFACTURING");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    // Example: for an element that carries only IS-SUPPLIER="false", states 0, 3,
                    // 6 and 9 find nothing, this state calls eatText1("false"), which sets
                    // _ISSUPPLIER to false and has_ISSUPPLIER to true, and then state 15 returns
                    // to the parent.
                    case  12 :
                        attIdx = context.getAttribute("", "IS-SUPPLIER");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    // revertToParentFromEnterElement hands the same event to the enclosing
                    // handler, which is how the element that follows is dispatched.
                    case  15 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                // Only reached from a state the switch does not list (one of the text or end
                // states); the event then goes to the superclass handler instead of being taken
                // here.
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * The eatTextN numbers do not follow the attribute order: 1 is supplier, 2 aftermarket, 3
         * manufacturing, 4 development and 5 aftersales.
         */
        private void eatText1(String value)
                throws SAXException {
            try {
                // Whitespace is collapsed before parsing, so " true " becomes "true"; the presence
                // flag is set only after the parse returns, so a failed parse leaves
                // has_ISSUPPLIER as it was.
                AUDIENCEImpl.this._ISSUPPLIER = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                AUDIENCEImpl.this.has_ISSUPPLIER = true;
            } catch (Exception e) {
                // Conversion errors go to the superclass handler, which reports them through the
                // unmarshalling context.
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
                throws SAXException {
            try {
                AUDIENCEImpl.this._ISAFTERMARKET = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                AUDIENCEImpl.this.has_ISAFTERMARKET = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
                throws SAXException {
            try {
                AUDIENCEImpl.this._ISMANUFACTURING = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                AUDIENCEImpl.this.has_ISMANUFACTURING = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
                throws SAXException {
            try {
                AUDIENCEImpl.this._ISDEVELOPMENT = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                AUDIENCEImpl.this.has_ISDEVELOPMENT = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(String value)
                throws SAXException {
            try {
                AUDIENCEImpl.this._ISAFTERSALES = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                AUDIENCEImpl.this.has_ISAFTERSALES = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles the end of the AUDIENCE element the same way enterElement handles a child start:
         * it reads any attributes still pending and then returns to the parent from state 15.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "IS-AFTERMARKET");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "IS-AFTERSALES");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        attIdx = context.getAttribute("", "IS-MANUFACTURING");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case  12 :
                        attIdx = context.getAttribute("", "IS-SUPPLIER");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    // Reaching here from state 0 on an empty element means all five attributes
                    // were tried; the end event is then handed to the parent.
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * An attribute event moves through the test states until its name matches one; a match
         * goes to that group's text state and returns to wait for handleText.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case  0 :
                        // Example: the event IS-DEVELOPMENT in state 0 fails here, fails in state
                        // 3, matches in state 6 and leaves the machine in state 7.
                        if (("IS-AFTERMARKET" == ___local)
                            && ("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        // A non-matching name skips this attribute's group for good, so an
                        // attribute that arrives after one that comes later in the order is not
                        // matched here.
                        state = 3;
                        continue;
                    case  3 :
                        if (("IS-AFTERSALES" == ___local)
                            && ("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        if (("IS-DEVELOPMENT" == ___local)
                            && ("" == ___uri)) {
                            state = 7;
                            return;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        if (("IS-MANUFACTURING" == ___local)
                            && ("" == ___uri)) {
                            state = 10;
                            return;
                        }
                        state = 12;
                        continue;
                    case  12 :
                        if (("IS-SUPPLIER" == ___local)
                            && ("" == ___uri)) {
                            state = 13;
                            return;
                        }
                        state = 15;
                        continue;
                    // A name that matches none of the five is given to the parent handler instead
                    // of being taken here.
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * The end states 2, 5, 8, 11 and 14 accept only the end of their own attribute and then
         * move to the next group; the test states first read pending attributes from the context,
         * as the element callbacks do.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "IS-AFTERMARKET");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    // Reached after handleText parsed the IS-AFTERMARKET value in state 1.
                    case  2 :
                        if (("IS-AFTERMARKET" == ___local)
                            && ("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        // An end event for a different attribute leaves the switch, so the event
                        // goes to the superclass handler.
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "IS-AFTERSALES");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  5 :
                        if (("IS-AFTERSALES" == ___local)
                            && ("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case  8 :
                        if (("IS-DEVELOPMENT" == ___local)
                            && ("" == ___uri)) {
                            state = 9;
                            return;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "IS-MANUFACTURING");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case  11 :
                        if (("IS-MANUFACTURING" == ___local)
                            && ("" == ___uri)) {
                            state = 12;
                            return;
                        }
                        break;
                    case  12 :
                        attIdx = context.getAttribute("", "IS-SUPPLIER");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    case  14 :
                        if (("IS-SUPPLIER" == ___local)
                            && ("" == ___uri)) {
                            state = 15;
                            return;
                        }
                        break;
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * The text states parse the value they are given, store it through the matching eatTextN
         * and move to the end state that waits for leaveAttribute. The test states handle pending
         * attributes first, so text that arrives in state 0 still finds IS-AFTERMARKET in the
         * context.
         */
        public void handleText(String value)
                throws SAXException {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "IS-AFTERMARKET");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        // Example: with state 7 reached through IS-DEVELOPMENT, handleText("1")
                        // goes to state 7's eatText4, which stores true, since "1" is a valid
                        // xsd:boolean, and then state 8 waits for that attribute's end.
                        case  1 :
                            eatText2(value);
                            state = 2;
                            return;
                        case  3 :
                            attIdx = context.getAttribute("", "IS-AFTERSALES");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  4 :
                            eatText5(value);
                            state = 5;
                            return;
                        case  6 :
                            attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        case  7 :
                            eatText4(value);
                            state = 8;
                            return;
                        case  9 :
                            attIdx = context.getAttribute("", "IS-MANUFACTURING");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 12;
                                continue;
                            }
                            state = 12;
                            continue;
                        case  10 :
                            eatText3(value);
                            state = 11;
                            return;
                        case  12 :
                            attIdx = context.getAttribute("", "IS-SUPPLIER");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 15;
                                continue;
                            }
                            state = 15;
                            continue;
                        case  13 :
                            eatText1(value);
                            state = 14;
                            return;
                        // Text outside the attributes, with nothing left to read, is handed to the
                        // parent handler.
                        case  15 :
                            revertToParentFromText(value);
                            return;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
