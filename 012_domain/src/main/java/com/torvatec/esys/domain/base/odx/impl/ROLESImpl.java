/*
 * Holds a repeatable list of ROLE text values and converts it to and from XML. The lazily created
 * _ROLE list is the shared state: the nested Unmarshaller appends each ROLE element's text to it
 * as parse events arrive, and serializeBody later writes one ROLE element per entry in list order.
 * Parsing moves through the Unmarshaller's states and hands control back to the parent handler
 * once an event is not part of a ROLE element. createRawValidator supplies a grammar-based
 * document declaration for validation, caching the grammar in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ROLES;

public class ROLESImpl implements com.torvatec.esys.domain.base.odx.ROLES, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Stays null until first requested or filled during unmarshalling; the serialize methods treat
     * null as an empty list.
     */
    protected com.sun.xml.bind.util.ListImpl _ROLE;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Shared by every instance; built on the first createRawValidator call and reused afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS()
    {
        return (ROLES.class);
    }

    /**
     * Creates the backing list on first access, so getROLE never returns null and the unmarshaller
     * can add to it directly.
     */
    protected com.sun.xml.bind.util.ListImpl _getROLE()
    {
        if (_ROLE == null) {
            _ROLE = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _ROLE;
    }

    /**
     * Returns the same list object this instance serializes from, so entries added by callers are
     * written out.
     */
    public java.util.List getROLE()
    {
        return this ._getROLE();
    }

    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context)
    {
        return new ROLESImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx1 = 0;
        // A null list yields zero iterations, so an instance that was never filled writes no ROLE
        // elements.
        int len1 = ((this._ROLE == null)? 0 :this._ROLE.size());
        // Emits one ROLE element per entry, in order; for example, entries "a" and "b" produce two
        // ROLE elements with texts a then b.
        while (idx1 <len1) {
            context.startElement("", "ROLE");
            int idx_0 = idx1;
            try {
                idx_0 += 1;
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endNamespaceDecls();
            int idx_1 = idx1;
            try {
                idx_1 += 1;
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            // Namespace declarations and attributes are closed before the text is written,
            // following the serializer's order of start, namespaces, attributes, text, end.
            context.endAttributes();
            try {
                // The index is incremented while the argument is evaluated, before the cast or the
                // text call can fail, so an entry whose failure is reported to the handler does
                // not stall the loop.
                context.text(((java.lang.String) this._ROLE.get(idx1++)), "ROLE");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx1 = 0;
        // ROLE entries carry no attributes, so this loop only steps through the list and writes
        // nothing.
        int len1 = ((this._ROLE == null)? 0 :this._ROLE.size());
        while (idx1 <len1) {
            try {
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            idx1 += 1;
        }
    }

    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx1 = 0;
        // No namespace URIs are declared for ROLE entries; as in serializeAttributes, the loop
        // writes nothing.
        int len1 = ((this._ROLE == null)? 0 :this._ROLE.size());
        while (idx1 <len1) {
            try {
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            idx1 += 1;
        }
    }

    public Class getPrimaryInterface()
    {
        return (ROLES.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator()
    {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        // Each call returns a new declaration wrapping the one cached grammar.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine: 0 = start, 1 = inside a ROLE element, 2 = ROLE text read, 3 = after a ROLE element.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler resume at a given state instead of state 0.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public java.lang.Object owner() {
            // The enclosing instance is the object whose list receives the parsed values.
            return ROLESImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // From state 0, a non-ROLE element moves to state 3 and falls through to the check
            // below, which hands it to the parent, so a list with no ROLE elements is accepted.
            if (state == 0) {
                // The == comparison matches only when the passed names are the same String
                // instances as these literals.
                if (("ROLE" == ___local)&&("" == ___uri)) {
                    // The attributes pushed here are popped when the ROLE element closes in state
                    // 2.
                    context.pushAttributes(__atts, true);
                    state = 1;
                    return ;
                } else {
                    state = 3;
                }
            }
            if (state == 3) {
                if (("ROLE" == ___local)&&("" == ___uri)) {
                    context.pushAttributes(__atts, true);
                    state = 1;
                    return ;
                } else {
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            } else {
                // In states 1 and 2 a child element is not expected, so the base class deals with
                // it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            if (state == 0) {
                state = 3;
            }
            // Closing ROLE after its text returns to state 3, ready for another ROLE or for
            // handing back to the parent; a close arriving in state 1, with no text event, goes to
            // the base class.
            if (state == 2) {
                if (("ROLE" == ___local)&&("" == ___uri)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
            }
            if (state == 3) {
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
            return ;
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            // Attributes belong to no state here; from 0 or 3 they are handed back to the parent.
            if (state == 0) {
                state = 3;
            }
            if (state == 3) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
            return ;
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            if (state == 0) {
                state = 3;
            }
            if (state == 3) {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
            return ;
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Text in state 0 or 3 is not ROLE content and goes to the parent; only text in
                // state 1 is taken as the ROLE value.
                if (state == 0) {
                    state = 3;
                }
                if (state == 3) {
                    revertToParentFromText(value);
                    return ;
                }
                if (state == 1) {
                    eatText1(value);
                    state = 2;
                    return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Adds the raw text unchanged as one entry; for example, a ROLE element containing
                // x adds "x" to the end of the list.
                ROLESImpl.this._getROLE().add(value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
