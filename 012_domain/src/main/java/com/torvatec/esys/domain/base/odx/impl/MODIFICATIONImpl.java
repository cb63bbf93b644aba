/*
 * Holds an ODX modification record, made of a CHANGE text and an optional REASON text, and
 * converts it to and from XML through the JAXB-style runtime. serializeBody writes the two fields
 * as child elements in a fixed order. The inner Unmarshaller takes SAX-style events and fills the
 * same fields on its enclosing instance as text arrives. Its integer state moves in document
 * order, CHANGE before REASON, and once it reaches state 6 every further event goes back to the
 * parent handler. createRawValidator builds a schema validator from a grammar cached in a static
 * field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.MODIFICATION;

public class MODIFICATIONImpl implements com.torvatec.esys.domain.base.odx.MODIFICATION, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Text of the required CHANGE element; serializeBody opens and closes a CHANGE element even
     * when this is null.
     */
    protected String _CHANGE;
    /**
     * Text of the optional REASON element; null means the element is left out on output or was
     * absent on input.
     */
    protected String _REASON;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Shared by all instances; built on the first createRawValidator call and reused afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Gives the same interface class as getPrimaryInterface, but can be reached statically.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (MODIFICATION.class);
    }

    public String getCHANGE() {
        return _CHANGE;
    }

    public void setCHANGE(String value) {
        _CHANGE = value;
    }

    public String getREASON() {
        return _REASON;
    }

    public void setREASON(String value) {
        _REASON = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so the text it parses is stored in
     * this object's fields.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new MODIFICATIONImpl.Unmarshaller(context);
    }

    /**
     * Writes CHANGE and then REASON as child elements with an empty namespace URI and no
     * attributes, which is the order the Unmarshaller accepts when reading back.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The element is started, then namespace declarations and attributes are closed, before
        // any text is written, even though neither is present.
        context.startElement("", "CHANGE");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_CHANGE, "CHANGE");
        } catch (Exception e) {
            // A conversion failure goes to the runtime handler rather than being thrown here; if
            // that handler returns, endElement still closes the element.
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // REASON is written only when it has been set.
        if (_REASON!= null) {
            context.startElement("", "REASON");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_REASON, "REASON");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * The element has no attributes, so nothing is written here; serializeURIs below is empty as
     * well because no namespace URIs are used.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (MODIFICATION.class);
    }

    /**
     * Each call wraps the cached grammar in a new REDocumentDeclaration, so every caller gets its
     * own declaration object.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine: 0 expects CHANGE, 1-2 inside CHANGE, 3 optional REASON, 4-5 inside REASON, 6 done.
    // Element names are interned by the unmarshalling context, so they are compared by identity.
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a handler begin at a given state, for example 3, where only the optional REASON may
         * still follow.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, whose fields eatText1 and eatText2 assign.
         */
        public java.lang.Object owner() {
            return (MODIFICATIONImpl.this);
        }

        /**
         * Example: a CHANGE start tag in state 0 moves to state 1. In state 3 any element other
         * than REASON means REASON is absent, so the state becomes 6 and the loop runs the switch
         * again, where case 6 hands the element to the parent. An unmatched element in the other
         * states goes to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("CHANGE" == ___local)&&("" == ___uri)) {
                            // Attributes pushed here are popped in leaveElement when the matching
                            // end tag arrives, which keeps the context's attribute stack balanced.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("REASON" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * State 2 closing CHANGE moves to 3, and state 5 closing REASON moves to 6. An end tag in
         * state 3 belongs to the parent, so REASON is treated as absent and the event goes back
         * through case 6.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        if (("CHANGE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                    case  5 :
                        if (("REASON" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // action0_0 records whether the event must go to the parent (1) or to the base class
            // (0) once the labelled block exits.
            int action0_0 = 0;
            order0 : do {
                switch (state) {
                    // An attribute seen while REASON is still possible ends this element: the
                    // state becomes 6 and the event is returned to the parent.
                    case  3 :
                        action0_0 = 1;
                        state = 6;
                        break order0;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (false);
            switch (action0_0) {
                case  0 :
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        /**
         * Same handling as enterAttribute, applied to the end of an attribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int action0_0 = 0;
            order0 : do {
                switch (state) {
                    case  3 :
                        action0_0 = 1;
                        state = 6;
                        break order0;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (false);
            switch (action0_0) {
                case  0 :
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        /**
         * In state 1 the text is stored as CHANGE and the state moves to 2; in state 4 it is
         * stored as REASON and moves to 5. In state 3 the state becomes 6 and the loop repeats, so
         * case 6 sets action3_0 and the text goes to the parent. In states 0, 2 and 5 the default
         * case returns and the text is dropped.
         */
        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            int action0_0 = 0;
            int action2_0 = 0;
            int action3_0 = 0;
            try {
                labelx:
                    while (true) {
                        switch (state) {
                            case  1 :
                                eatText2(value);
                                state = 2;
                                return ;
                            case  3 :
                                action0_0 = 1;
                                state = 6;
                                continue labelx;
                            case  6 :
                                action3_0 = 1;
                                break labelx;
                            case  4 :
                                action2_0 = 1;
                                break labelx;
                            default:
                                return ;
                        }
                    }
                // The flags are checked in the order action3_0, action2_0, action0_0. The state 3
                // path always passes through case 6, so it leaves through the action3_0 branch.
                switch (action3_0) {
                    case  0 :
                        switch (action2_0) {
                            case  0 :
                                switch (action0_0) {
                                    case  0 :
                                        return ;
                                    default:
                                        revertToParentFromText(value);
                                        return ;
                                }
                            default:
                                eatText1(value);
                                state = 5;
                                return ;
                        }
                    default:
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the text as REASON unchanged; any exception goes to the parse-conversion handler.
         */
        private void eatText1(String value)
            throws org.xml.sax.SAXException
        {
            try {
                _REASON = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the text as CHANGE unchanged, routing exceptions the same way as eatText1.
         */
        private void eatText2(String value)
            throws org.xml.sax.SAXException
        {
            try {
                _CHANGE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
