/*
 * Holds a string value with three optional attributes (a date and two strings) and converts it to
 * and from XML. On output, serializeAttributes writes each attribute that is not null and
 * serializeBody writes the text value, and any conversion failure is passed to
 * Util.handlePrintConversionException. On input, createUnmarshaller returns an inner Unmarshaller
 * whose integer state works through the three attributes in a fixed order and then the text. It
 * writes straight into the enclosing object's fields. createRawValidator builds one grammar on
 * first use, shares it across all instances and wraps it in a new validator on each call.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.FILE;

@SuppressWarnings("all")
public class FILEImpl implements FILE, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject
{

    /**
     * Parsed from the CREATION-DATE attribute as an xsd:date by DatatypeConverter; null means the
     * attribute was absent, and serializeAttributes then omits it.
     */
    protected java.util.Calendar _CREATIONDATE;
    protected java.lang.String _MIMETYPE;
    protected java.lang.String _CREATOR;
    /**
     * Element text content, filled when the unmarshaller reaches state 9 and written back by
     * serializeBody.
     */
    protected java.lang.String _Value;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion.class);
    /**
     * Shared by every instance; stays null until the first createRawValidator call fills it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return FILE.class;
    }

    public java.util.Calendar getCREATIONDATE() {
        return this._CREATIONDATE;
    }

    /**
     * No checks are made; setting null drops the attribute from serialized output, and the same
     * holds for the CREATOR and MIME-TYPE setters.
     */
    public void setCREATIONDATE(java.util.Calendar value) {
        this._CREATIONDATE = value;
    }

    public java.lang.String getMIMETYPE() {
        return this._MIMETYPE;
    }

    public void setMIMETYPE(java.lang.String value) {
        this._MIMETYPE = value;
    }

    public java.lang.String getCREATOR() {
        return this._CREATOR;
    }

    public void setCREATOR(java.lang.String value) {
        this._CREATOR = value;
    }

    public java.lang.String getValue() {
        return this._Value;
    }

    public void setValue(java.lang.String value) {
        this._Value = value;
    }

    public com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context) {
        // Each call yields a new handler bound to this instance, so parsed values land on this
        // object rather than on a copy.
        return new FILEImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        try {
            // Exceptions thrown while writing the text are forwarded to the shared handler instead
            // of propagating directly.
            context.text(((java.lang.String) this._Value), "Value");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Attributes are written in the order CREATION-DATE, CREATOR, MIME-TYPE, each only when
        // non-null; with only _MIMETYPE set, just MIME-TYPE is emitted.
        if (this._CREATIONDATE!= null) {
            context.startAttribute("", "CREATION-DATE");
            try {
                // printDate turns the Calendar into the lexical xsd:date form that eatCreationDate
                // later reads back with parseDate.
                context.text(javax.xml.bind.DatatypeConverter.printDate(((java.util.Calendar) this._CREATIONDATE)), "CREATIONDATE");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            // endAttribute sits after the catch, so the attribute opened above is closed whenever
            // the conversion handler returns normally.
            context.endAttribute();
        }
        if (this._CREATOR!= null) {
            context.startAttribute("", "CREATOR");
            try {
                context.text(((java.lang.String) this._CREATOR), "CREATOR");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this._MIMETYPE!= null) {
            context.startAttribute("", "MIME-TYPE");
            try {
                context.text(((java.lang.String) this._MIMETYPE), "MIMETYPE");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespace URIs; every attribute this class writes uses the empty namespace.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (FILE.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // Lazy fill: only the first call deserializes the grammar, and later calls reuse the
        // cached fragment.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }


    // State machine: the optional CREATION-DATE, CREATOR and MIME-TYPE attributes in turn, then the text value.
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context) {
            super(context, "-----------");
        }

        /**
         * Chaining to the public constructor and then overwriting state lets a caller resume
         * part-way; startState 9, for example, skips attribute handling and expects the text next.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Lets the base handler and context tie parsed data to the enclosing FILEImpl rather than
         * to this handler.
         */
        public Object owner() {
            return (FILEImpl.this);
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes attrs)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            // Each continue re-runs the switch with the new state, so one event can pass through
            // several states before it is handled or handed on.
            while (true) {
                switch (state) {
                    // State 10 means the value has been read, so any further event belongs to the
                    // parent handler and is returned to it.
                    case  10 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                        return;
                    // In states 0, 3 and 6 the expected attribute is fetched by index from the
                    // context's attribute list instead of waiting for attribute events; whether or
                    // not it is present, the state moves to the next check.
                    case  0 :
                        attIdx = context.getAttribute("", "CREATION-DATE");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatCreationDate(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "CREATOR");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatCreator(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "MIME-TYPE");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatMimeType(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                }
                // Reached from states with no case here (1, 2, 4, 5, 7, 8, 9), leaving the event
                // to the base class; an element starting while text is awaited in state 9 ends up
                // here.
                break;
            }
            super.enterElement(___uri, ___local, ___qname, attrs);
        }

        private void eatCreator(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // The cast cannot fail on a String, so the value is stored exactly as given,
                // without whitespace processing.
                FILEImpl.this._CREATOR = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatMimeType(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                FILEImpl.this._MIMETYPE = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatCreationDate(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so leading and trailing blanks and inner
                // runs of whitespace do not reach parseDate; a parse failure goes to
                // handleParseConversionException instead of propagating.
                FILEImpl.this._CREATIONDATE = ((java.util.Calendar) javax.xml.bind.DatatypeConverter.parseDate(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement: an element that ends while in state 0, 3 or 6 still picks up its
         * attributes from the context, and since no text arrived, state 9 then falls through to
         * the base class.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  10 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  0 :
                        attIdx = context.getAttribute("", "CREATION-DATE");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatCreationDate(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "CREATOR");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatCreator(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "MIME-TYPE");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatMimeType(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * In states 0, 3 and 6 the announced attribute is compared with the one expected next; a
         * match moves to the matching in-attribute state (1, 4 or 7) and waits for its text, while
         * a mismatch skips ahead. A CREATOR attribute arriving in state 0 fails the CREATION-DATE
         * test, moves to 3, matches there and stops at 4.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  10 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  0 :
                        if (("CREATION-DATE" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        if (("CREATOR" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        if (("MIME-TYPE" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return;
                        }
                        state = 9;
                        continue;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * States 2, 5 and 8 follow an attribute's text; a matching name moves to the next
         * attribute check (3, 6 or 9), while any other name breaks out to the base class.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  10 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    // This break only leaves the switch; the break after it then exits the loop so
                    // the base class gets the event.
                    case  2 :
                        if (("CREATION-DATE" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "CREATION-DATE");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatCreationDate(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "CREATOR");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatCreator(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  5 :
                        if (("CREATOR" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "MIME-TYPE");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatMimeType(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case  8 :
                        if (("MIME-TYPE" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return;
                        }
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * States 1, 4 and 7 treat the text as an attribute value delivered through attribute
         * events, and state 9 treats it as the element's own text. For an element with only
         * CREATOR="x" and text "abc" starting at state 0, CREATION-DATE is not found, giving 3,
         * then CREATOR is stored, giving 6, then MIME-TYPE is not found, giving 9, and finally
         * "abc" is stored, giving 10.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                java.lang.String v;
                int attIdx;
                while (true) {
                    switch (state) {
                        case  1 :
                            eatCreationDate(value);
                            state = 2;
                            return;
                        case  4 :
                            eatCreator(value);
                            state = 5;
                            return;
                        case  7 :
                            eatMimeType(value);
                            state = 8;
                            return;
                        case  10 :
                            revertToParentFromText(value);
                            return;
                        case  9 :
                            eatValue(value);
                            state = 10;
                            return;
                        case  0 :
                            attIdx = context.getAttribute("", "CREATION-DATE");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatCreationDate(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "CREATOR");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatCreator(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            attIdx = context.getAttribute("", "MIME-TYPE");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatMimeType(v);
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                    }
                    break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatValue(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Stored unchanged; after this, state 10 sends any further text to the parent
                // handler.
                FILEImpl.this._Value = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
