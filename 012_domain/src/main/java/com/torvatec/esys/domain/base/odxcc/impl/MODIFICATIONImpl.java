/*
 * Stores a two-string record, CHANGE and REASON, and converts it to and from XML through the
 * runtime package. serializeBody writes the CHANGE element unconditionally, then writes REASON
 * only when it is set. The inner Unmarshaller receives SAX-style events from an
 * UnmarshallingContext and writes the decoded text straight into the enclosing instance's fields.
 * Events it does not expect are handed back to the parent handler. createRawValidator builds a
 * grammar once, caches it in a static field shared by every instance, and wraps it for validation.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

public class MODIFICATIONImpl implements com.torvatec.esys.domain.base.odxcc.MODIFICATION, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject
{

    /**
     * Filled by eatText2 during unmarshalling; serializeBody writes it with no null check.
     */
    protected java.lang.String _CHANGE;
    /**
     * Filled by eatText1; while it is null, serializeBody leaves the REASON element out entirely.
     */
    protected java.lang.String _REASON;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion.class);

    public java.lang.String getCHANGE() {
        return _CHANGE;
    }

    public void setCHANGE(java.lang.String value) {
        _CHANGE = value;
    }

    public java.lang.String getREASON() {
        return _REASON;
    }

    public void setREASON(java.lang.String value) {
        _REASON = value;
    }

    public com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context) {
        // Every call creates a new handler bound to this instance, so whatever it parses lands in
        // this object's fields.
        return new MODIFICATIONImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // CHANGE is written first with an empty namespace URI, matching the Unmarshaller, which
        // accepts REASON only in state 3, after CHANGE has closed.
        context.startElement("", "CHANGE");
        // The namespace declarations and then the attributes must be closed, in that order, before
        // text can be written; this element has no attributes.
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((java.lang.String) _CHANGE), "CHANGE");
        } catch (java.lang.Exception e) {
            // A failure while writing the text goes to Util.handlePrintConversionException with
            // this object as the source, instead of propagating directly.
            com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_REASON!= null) {
            context.startElement("", "REASON");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _REASON), "REASON");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * These elements carry no attributes or namespace URIs of their own, so this writes nothing.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odxcc.MODIFICATION.class);
    }

    private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.torvatec.esys.domain.base.odxcc.MODIFICATION.class);
    }

    /**
     * Static, so it is built on the first createRawValidator call and reused by all instances
     * afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        // Each call returns a new declaration that wraps the shared cached grammar.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(
            schemaFragment);
    }

    /**
     * States: 0 before CHANGE, 1-2 inside CHANGE, 3 after CHANGE,
     * 4-5 inside REASON, 6 done (events go back to the parent handler).
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Allows a handler to start from a chosen state instead of 0.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public java.lang.Object owner() {
            return (MODIFICATIONImpl.this);
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // In enterElement, action 1 opens REASON, 2 hands the event to the parent, 3 opens
            // CHANGE, and 0 falls through to the superclass.
            int action0 = (-0);
            action0 = (0);
            switch (state) {
                // After CHANGE, any element other than REASON ends this object. For example, a
                // sibling element arriving in state 3 moves to state 6 and goes to the parent.
                case  3 :
                    if (("REASON" == ___local)
                        &&("" == ___uri))
                    {
                        action0 = 1;
                        break ;
                    }
                    action0 = 2;
                    break ;
                // In state 0, an element other than CHANGE leaves action 0, so super.enterElement
                // handles it.
                case  0 :
                    if (("CHANGE" == ___local)
                        &&("" == ___uri))
                    {
                        action0 = 3;
                        break ;
                    }
                    break ;
                case  6 :
                    action0 = 2;
                    break ;
            }
            switch (action0) {
                case  2 :
                    state = 6;
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  1 :
                    // The attributes pushed here are popped again in leaveElement when REASON, or
                    // CHANGE below, closes.
                    context.pushAttributes(__atts, true);
                    state = 4;
                    return ;
                case  3 :
                    context.pushAttributes(__atts, true);
                    state = 1;
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int action0 = (-0);
            action0 = (0);
            // A full parse of CHANGE and REASON runs through states 0, 1, 2, 3, 4, 5, 6. Here
            // state 5 closes REASON and state 2 closes CHANGE.
            switch (state) {
                case  5 :
                    if (("REASON" == ___local)
                        &&("" == ___uri))
                    {
                        action0 = 1;
                        break ;
                    }
                    break ;
                // An end tag in state 3, such as the enclosing element closing with no REASON
                // present, belongs to the parent, so it is passed up.
                case  3 :
                    action0 = 2;
                    break ;
                case  6 :
                    action0 = 2;
                    break ;
                case  2 :
                    if (("CHANGE" == ___local)
                        &&("" == ___uri))
                    {
                        action0 = 3;
                        break ;
                    }
                    break ;
            }
            switch (action0) {
                case  2 :
                    state = 6;
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    context.popAttributes();
                    state = 6;
                    return ;
                case  3 :
                    context.popAttributes();
                    state = 3;
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int action0 = (-0);
            action0 = (0);
            // Only states 3 and 6 hand an attribute to the parent; every other state uses the
            // superclass handling.
            switch (state) {
                case  3 :
                    action0 = 1;
                    break ;
                case  6 :
                    action0 = 1;
                    break ;
            }
            switch (action0) {
                case  0 :
                    super.enterAttribute(___uri, ___local, ___qname);
                    break ;
                case  1 :
                    state = 6;
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    break ;
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int action0 = (-0);
            action0 = (0);
            // Mirrors enterAttribute: states 3 and 6 revert to the parent, and all others go to
            // the superclass.
            switch (state) {
                case  3 :
                    action0 = 1;
                    break ;
                case  6 :
                    action0 = 1;
                    break ;
            }
            switch (action0) {
                case  0 :
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break ;
                case  1 :
                    state = 6;
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    break ;
            }
        }

        public void handleText(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                int action0 = (-0);
                action0 = (0);
                // Text in state 1 is the CHANGE value and moves to state 2. Text in state 4 is
                // REASON and moves to state 5. States 3 and 6 revert to the parent. Text in any
                // other state, such as 0, 2 or 5, leaves action 0 and is ignored.
                switch (state) {
                    case  4 :
                        action0 = 1;
                        break ;
                    case  3 :
                        action0 = 2;
                        break ;
                    case  6 :
                        action0 = 2;
                        break ;
                    case  1 :
                        action0 = 4;
                        break ;
                }
                switch (action0) {
                    case  0 :
                        {
                        }
                        break ;
                    case  2 :
                        state = 6;
                        revertToParentFromText(value);
                        break ;
                    case  1 :
                        {
                            // The state is set only after the value is stored. A second text event
                            // in state 5 then takes action 0 and is dropped.
                            eatText1(value);
                            state = 5;
                        }
                        break ;
                    case  4 :
                        {
                            eatText2(value);
                            state = 2;
                        }
                        break ;
                }
            } catch (java.lang.RuntimeException e) {
                // RuntimeExceptions raised during dispatch or storing go to
                // handleUnexpectedTextException together with the offending text.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // The text is stored exactly as delivered, with no trimming or conversion beyond
                // the String cast.
                _REASON = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                // Any conversion exception is routed to handleParseConversionException rather than
                // thrown from here.
                handleParseConversionException(e);
            }
        }

        private void eatText2(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Sets CHANGE from the text received in state 1; the caller then moves to state 2
                // to await the closing tag.
                _CHANGE = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
