/*
 * Binds one XML element named path, in the empty namespace, whose only content is text, to an
 * object holding that text as a string. serializeBody writes the start tag, the text and the end
 * tag. The inner Unmarshaller, returned by createUnmarshaller, reads SAX events through a
 * four-state machine and stores the text into the enclosing object's _Value. createRawValidator
 * wraps a grammar that is built once and kept in a static field shared by every instance.
 */
package com.torvatec.esys.domain.base.externalapp.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.validator.SchemaDeserializer;

public class PathImpl implements com.torvatec.esys.domain.base.externalapp.Path, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.externalapp.impl.runtime.ValidatableObject
{

    /**
     * Null until a constructor, setValue or unmarshalling sets it; serializeBody writes it as it
     * stands.
     */
    protected String _Value;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.externalapp.impl.JAXBVersion.class);

    /**
     * With the local-name method below, this gives the element's qualified name: an empty
     * namespace URI and the local name path. It is the same name that serializeBody writes and
     * that the Unmarshaller accepts.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "path";
    }

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.externalapp.Path.class;
    }

    public PathImpl() {
        super();
    }

    public PathImpl(String value) {
        _Value = value;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingContext context) {
        return new PathImpl.Unmarshaller(context);
    }

    /**
     * Writes the element in order: it opens the element, closes the empty namespace and attribute
     * sections before any content, writes _Value as text, then closes the element. A conversion
     * failure goes to Util.handlePrintConversionException instead of being thrown; if that handler
     * returns, endElement still runs.
     */
    public void serializeBody(com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "path");
        {
            context.endNamespaceDecls();
            context.endAttributes();
        }
        try {
            context.text(_Value, "Value");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.externalapp.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * The element has no attributes and no namespace URIs, so this hook and the next are empty.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Stays null until the first createRawValidator call fills it. Later calls reuse it, though
     * each call returns a new declaration.
     */
    private static Grammar schemaFragment;

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 waits for the path start tag, 1 waits for its text, 2 waits for its end tag, and 3
     * means the element is finished. In state 3 every further event goes back to the parent
     * handler. Element and attribute events that fit no state go to the base class.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.externalapp.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Starts the machine at startState instead of the state the one-argument constructor
         * leaves; passing 1, for instance, skips the start-tag check and waits for text.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return PathImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0 :
                    // Strings are compared by identity, so this matches only when the parser
                    // passes interned strings, because the literals are interned.
                    if ((("path" == ___local)&&("" == ___uri))) {
                        // The pushed attributes stay on the context until the matching
                        // popAttributes in leaveElement.
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    // The element is complete, so this event belongs to the parent and is passed
                    // to it.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  2 :
                    // Leaving path in state 2 means one text event was taken. Popping here
                    // balances the push made on entry.
                    if ((("path" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // Only state 1 stores text. Text in state 0 or 2 matches no case and is dropped
            // without reaching the base class. A RuntimeException while storing goes to
            // handleUnexpectedTextException.
            try {
                switch (state) {
                    case  1 :
                        eatText1(value);
                        // After one text event the machine waits for the end tag, so any further
                        // text before it falls into the dropped case.
                        state = 2;
                        return ;
                    case  3 :
                        revertToParentFromText(value);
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
                _Value = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
