/*
 * Binds a single XML element named path to the Path interface; the element's only content is a
 * text value held in _Value. Reading runs through the inner Unmarshaller, a state machine driven
 * by SAX-style callbacks. Entering path moves state 0 to 1, its text is stored and moves 1 to 2,
 * and leaving path moves 2 to 3. Any event in state 3 is handed back to the parent handler.
 * Writing runs through serializeBody, which emits the element with no attributes and the value as
 * text, and createRawValidator supplies a validator over a grammar cached in a static field.
 */
package com.torvatec.esys.domain.base.externalapp.impl;

import com.torvatec.esys.domain.base.externalapp.Path;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.Util;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PathImpl implements Path, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Text content of the element; it stays null until set by the value constructor, setValue or
     * unmarshalling.
     */
    protected String _Value;
    public final static Class version = (com.torvatec.esys.domain.base.externalapp.impl.JAXBVersion.class);

    public PathImpl() {
        super();
    }

    /**
     * Creates the element with its text already set, so it can be serialized without a later
     * setValue call.
     */
    public PathImpl(String value) {
        super();
        _Value = value;
    }

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (Path.class);
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "path";
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    /**
     * Each call returns a new handler bound to this object, so unmarshalled text lands in this
     * instance's _Value.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PathImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // No namespace declarations or attributes are written between these calls, which matches
        // the empty serializeAttributes and serializeURIs below.
        context.startElement("", "path");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Value, "Value");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (Path.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call only and reused after that; every call
        // still returns a new REDocumentDeclaration over it.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    private static Grammar schemaFragment;

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller start the machine at a given state instead of 0; starting at 1, for
         * example, means the next text event is taken as the value without first seeing the path
         * start tag.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return (PathImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int __context__ = state;
            // Only the path start tag in state 0 is accepted here; its attributes are pushed so
            // that the matching pop in leaveElement keeps the context stack balanced.
            if (((__context__ == 0)&&("path" == ___local))&&("" == ___uri)) {
                context.pushAttributes(__atts, true);
                state = 1;
                return ;
            }
            // State 3 means this element is complete, so the event belongs to the parent and is
            // re-dispatched there.
            if (__context__ == 3) {
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
            // Any other combination, such as a nested element arriving in state 1, goes to the
            // base handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __context__ = state;
            // The end tag is accepted only after text was read (state 2); an empty path element is
            // still in state 1 at its end tag and falls through to the base handler.
            if (((__context__ == 2)&&("path" == ___local))&&("" == ___uri)) {
                context.popAttributes();
                state = 3;
                return ;
            }
            if (__context__ == 3) {
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __context__ = state;
            if (__context__ == 3) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __context__ = state;
            if (__context__ == 3) {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                int __context__ = state;
                // The first text event in state 1 becomes the value; text in state 0 or 2 matches
                // no branch and is dropped.
                if (__context__ == 1) {
                    eatText1(value);
                    state = 2;
                    return ;
                }
                if (__context__ == 3) {
                    revertToParentFromText(value);
                }
            } catch (RuntimeException e) {
                // Runtime failures while handling text are reported through
                // handleUnexpectedTextException rather than thrown back to the parser.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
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
