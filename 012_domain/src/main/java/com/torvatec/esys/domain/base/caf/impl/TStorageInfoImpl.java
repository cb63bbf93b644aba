/*
 * Binds a storage record of four child elements (start, end, size, mask) to Java fields and back
 * again. serializeBody writes them as unqualified elements in the fixed order start, end, size,
 * mask. The nested Unmarshaller is a SAX-driven state machine that accepts them in any order, and
 * more than once, returning to state 0 after each closing tag. Start and end are parsed as
 * integers after whitespace collapsing, size is kept as raw text, and mask goes to a MaskTypeImpl
 * child whose own handler captures its text. Each class also builds a validator from a lazily
 * cached schema grammar.
 */
package com.torvatec.esys.domain.base.caf.impl;

import com.torvatec.esys.domain.base.caf.TStorageInfo;
import com.torvatec.esys.domain.base.caf.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.caf.impl.runtime.Util;
import com.torvatec.esys.domain.base.caf.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TStorageInfoImpl
    implements TStorageInfo, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The setters replace these fields and unmarshalling writes them directly, so a repeated child
     * element overwrites the value from an earlier one.
     */
    protected BigInteger _Start;
    protected String _Size;
    protected TStorageInfo.MaskType _Mask;
    protected BigInteger _End;
    public final static Class version = (JAXBVersion.class);
    /**
     * This grammar is shared by all instances; it is loaded on the first createRawValidator call
     * and reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (TStorageInfo.class);
    }

    public BigInteger getStart() {
        return _Start;
    }

    public void setStart(BigInteger value) {
        _Start = value;
    }

    public String getSize() {
        return _Size;
    }

    public void setSize(String value) {
        _Size = value;
    }

    public TStorageInfo.MaskType getMask() {
        return _Mask;
    }

    public void setMask(TStorageInfo.MaskType value) {
        _Mask = value;
    }

    public BigInteger getEnd() {
        return _End;
    }

    public void setEnd(BigInteger value) {
        _End = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so the values it parses land in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Each child is emitted as startElement, endNamespaceDecls, endAttributes, text, endElement,
     * which follows the serializer's phases of namespace declarations, then attributes, then
     * content. A conversion failure goes to Util.handlePrintConversionException; if that handler
     * returns, endElement still runs and the output stays balanced.
     */
    public void serializeBody(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "start");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // printInteger gives the decimal lexical form, e.g. a BigInteger of 4096 becomes
            // "4096", which eatText1 parses back to the same value.
            context.text(((String) DatatypeConverter.printInteger(_Start)), "Start");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "end");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((String) DatatypeConverter.printInteger(_End)), "End");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "size");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // Size is written exactly as stored, with no conversion, which mirrors eatText3
            // keeping the raw text.
            context.text(((String) _Size), "Size");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "mask");
        // The mask child adds its own namespace URIs, attributes and body. Each step sits in the
        // matching phase: before endNamespaceDecls, before endAttributes and before endElement.
        context.childAsURIs(((JAXBObject) _Mask), "Mask");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Mask), "Mask");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Mask), "Mask");
        context.endElement();
    }

    /**
     * Nothing is written here, because this type's data goes out only as child elements in
     * serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (TStorageInfo.class);
    }

    /**
     * The grammar is deserialized once and cached in the static field. Each call still wraps it in
     * a new REDocumentDeclaration, so every caller gets its own declaration object.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }


    /**
     * Holds the text content of the mask element as one string. Its serializeBody writes only that
     * text; the enclosing mask tags come from TStorageInfoImpl.
     */
    public static class MaskTypeImpl
        implements TStorageInfo.MaskType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected String _Value;
        public final static Class version = (JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (TStorageInfo.MaskType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            try {
                // The value is emitted verbatim into the mask element, which the outer
                // serializeBody has already opened.
                context.text(((String) _Value), "Value");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (TStorageInfo.MaskType.class);
        }

        /**
         * This uses the same lazy caching as the outer class but its own static field, so the two
         * grammars are loaded and kept separately.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }


        /**
         * A two-state machine: state 0 waits for the mask's text, and state 1 means the value has
         * been taken, so any further event belongs to the enclosing handler.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--");
            }

            /**
             * Lets a caller start the handler in a chosen state. this(context) runs first, so the
             * base class is set up before state is overwritten.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return (MaskTypeImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException
            {
                // No child elements are expected inside mask. In state 1 the event goes back to
                // the parent; in any other state the superclass handles it.
                switch (state) {
                    case  1 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                }
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (state) {
                    case  1 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                // For text "rw" in state 0, the value is stored and state becomes 1. A second text
                // event then reverts to the parent instead of being appended. Runtime exceptions
                // are routed to handleUnexpectedTextException.
                try {
                    switch (state) {
                        case  0 :
                            eatText1(value);
                            state = 1;
                            return ;
                        case  1 :
                            revertToParentFromText(value);
                            return ;
                        default:
                            return ;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText1(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    // The text is stored as-is with no whitespace collapsing, so leading and
                    // trailing blanks in the mask text are kept.
                    _Value = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }


    /**
     * States: 0 is between children; 1 and 2 are inside mask, before and after its child handler;
     * 3 and 4 are inside start; 5 and 6 inside size; 7 and 8 inside end. The odd state of each
     * pair waits for text, and the even one waits for the matching closing tag.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Names the enclosing instance whose fields the eatText methods and the mask case write.
         */
        public Object owner() {
            return (TStorageInfoImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // Only state 0 accepts a new child, and the namespace must be empty. Names are
            // compared with ==, so a match depends on receiving interned strings. Each accepted
            // element pushes its attributes, and leaveElement pops them again to keep the
            // context's attribute stack balanced.
            switch (state) {
                case  0 :
                    if (("mask" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    if (("size" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 5;
                        return ;
                    }
                    if (("end" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    if (("start" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 3;
                        return ;
                    }
                    // Any other element in state 0 ends this record and is passed back to the
                    // parent handler with the same arguments.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                default:
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // A closing tag is accepted only in the even state of its own child, e.g. </start> in
            // state 4. A mismatched tag breaks out to super.leaveElement. In state 0 the closing
            // tag belongs to the enclosing element and is returned to the parent.
            switch (state) {
                case  2 :
                    if (("mask" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                // An empty <start/> never receives text, so the state stays at 3 and its closing
                // tag also falls through to super.leaveElement; the same holds for the other
                // children.
                case  4 :
                    if (("start" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case  6 :
                    if (("size" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case  8 :
                    if (("end" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Text in states 2, 4, 6 and 8 matches no case and is ignored, so only the first
                // text event inside a child is used.
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  3 :
                        eatText1(value);
                        state = 4;
                        return ;
                    case  1 :
                        _Mask = ((TStorageInfoImpl.MaskTypeImpl) spawnChildFromText((MaskTypeImpl.class), 2, value));
                        return ;
                    case  7 :
                        eatText2(value);
                        state = 8;
                        return ;
                    case  5 :
                        eatText3(value);
                        state = 6;
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Whitespace is collapsed before parsing, e.g. " 1024\n" becomes "1024" and then a
                // BigInteger of 1024. Any conversion exception goes to
                // handleParseConversionException.
                _Start = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // This is the same collapse-and-parse as eatText1, stored into _End; it runs for
                // text in state 7.
                _End = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Size keeps the raw text, whitespace included, unlike start and end, so " 2G " is
                // stored with its blanks.
                _Size = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
