/*
 * Holds the three attributes of a coded diagnostic type (base data type, base type encoding and a
 * high/low byte order flag) and moves them between XML and Java. The setters and the inner
 * Unmarshaller write the same fields that serializeAttributes reads back out. The Unmarshaller is
 * a state machine that takes BASE-DATA-TYPE, then BASE-TYPE-ENCODING, then IS-HIGHLOW-BYTE-ORDER.
 * It accepts them either from the element's attribute set or as separate attribute events, and
 * hands control back to its parent once all three have been tried. createRawValidator supplies a
 * schema-based validator for the same type.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DIAGCODEDTYPE;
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
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DIAGCODEDTYPEImpl implements DIAGCODEDTYPE, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{


    /**
     * Value of the BASE-DATA-TYPE attribute; serializeAttributes writes it unconditionally, unlike
     * the two optional attributes below.
     */
    protected String _BASEDATATYPE;
    /**
     * Records whether the byte order flag was set explicitly, by the setter or by parsing; while
     * false the getter reports its default and serializeAttributes omits the attribute.
     */
    protected boolean has_ISHIGHLOWBYTEORDER;
    /**
     * Raw byte order value, used only when has_ISHIGHLOWBYTEORDER is true, since the getter
     * ignores it otherwise.
     */
    protected boolean _ISHIGHLOWBYTEORDER;
    /**
     * Optional BASE-TYPE-ENCODING value; null means absent, and then no attribute is written.
     */
    protected String _BASETYPEENCODING;

    /**
     * Public constant referring to the JAXBVersion class from the implementation class.
     */
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Schema grammar for validation, built lazily by createRawValidator and then shared by every
     * instance through this static field.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return DIAGCODEDTYPE.class;
    }

    public String getBASEDATATYPE() {
        return _BASEDATATYPE;
    }

    public void setBASEDATATYPE(String value) {
        _BASEDATATYPE = value;
    }

    public boolean isISHIGHLOWBYTEORDER() {
        // defaults to true when the attribute was never set
        if (has_ISHIGHLOWBYTEORDER == false) {
            // The literal is passed through the converter hook and parsed on every call rather
            // than cached, so the result comes from whatever converter is installed at that
            // moment.
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("true"));
        }
        return _ISHIGHLOWBYTEORDER;
    }

    public void setISHIGHLOWBYTEORDER(boolean value) {
        _ISHIGHLOWBYTEORDER = value;
        // Setting any value, false included, marks the flag as explicit so it will be serialized;
        // nothing in this class clears the mark again.
        has_ISHIGHLOWBYTEORDER = true;
    }

    public String getBASETYPEENCODING() {
        return _BASETYPEENCODING;
    }

    public void setBASETYPEENCODING(String value) {
        _BASETYPEENCODING = value;
    }

    /**
     * Each call returns a fresh state machine, starting in state 0, that writes parsed attribute
     * values straight into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * This type carries only attributes, so no element content is written.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Attributes are written in the order BASE-DATA-TYPE, BASE-TYPE-ENCODING,
     * IS-HIGHLOW-BYTE-ORDER; a conversion failure in any of them goes to
     * Util.handlePrintConversionException instead of propagating here, and the attribute is still
     * closed afterwards.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "BASE-DATA-TYPE");
        try {
            context.text(((String) _BASEDATATYPE), "BASEDATATYPE");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_BASETYPEENCODING!= null) {
            context.startAttribute("", "BASE-TYPE-ENCODING");
            try {
                context.text(((String) _BASETYPEENCODING), "BASETYPEENCODING");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Only an explicitly set flag is written, so an object whose flag was never set is written
        // without the attribute and, read back, still reports true.
        if (has_ISHIGHLOWBYTEORDER) {
            context.startAttribute("", "IS-HIGHLOW-BYTE-ORDER");
            try {
                context.text(DatatypeConverter.printBoolean(_ISHIGHLOWBYTEORDER), "ISHIGHLOWBYTEORDER");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * The attributes use the empty namespace, so no namespace URIs are declared.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return DIAGCODEDTYPE.class;
    }

    /**
     * The grammar is kept in the static field after the first call; each call still wraps it in a
     * new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 waits for BASE-DATA-TYPE, 1 and 2 are inside that attribute before and after its
     * text, 3 to 5 do the same for BASE-TYPE-ENCODING, 6 to 8 for IS-HIGHLOW-BYTE-ORDER, and 9
     * means all three are handled and events go back to the parent handler. Only BASE-DATA-TYPE is
     * required, because states 3 and 6 move on when their attribute is missing.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller resume parsing at a given state instead of 0; the delegated constructor
         * runs first, so the explicit state overrides whatever it set.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Parsed values go into the enclosing instance, which is what this returns.
         */
        public Object owner() {
            return DIAGCODEDTYPEImpl.this;
        }

        /**
         * Handles a child element start by first draining, in schema order, any attributes still
         * in the context's attribute set. Example: with only BASE-DATA-TYPE present, state 0 eats
         * it and moves to 3, states 3 and 6 find nothing and move on, and state 9 reverts to the
         * parent, leaving the byte order unset so it reads as true.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue outer;
                        }
                        // Without the required BASE-DATA-TYPE the loop exits and the event goes to
                        // the base class.
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "BASE-TYPE-ENCODING");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue outer;
                        }
                        // Optional attribute missing: skip ahead without consuming anything.
                        state = 6;
                        continue outer;
                    case  6 :
                        attIdx = context.getAttribute("", "IS-HIGHLOW-BYTE-ORDER");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue outer;
                        }
                        state = 9;
                        continue outer;
                    case  9 :
                        // All attributes are done, so this element start belongs to the parent,
                        // which receives the same arguments.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores BASE-TYPE-ENCODING text exactly as received, with no whitespace processing.
         */
        private void eatText1(final String value) throws SAXException {
            try {
                _BASETYPEENCODING = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Whitespace is collapsed before parsing, so a padded value such as " true " still parses;
         * the presence flag is set only if parsing did not throw.
         */
        private void eatText2(final String value) throws SAXException {
            try {
                _ISHIGHLOWBYTEORDER = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_ISHIGHLOWBYTEORDER = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores BASE-DATA-TYPE text exactly as received, with no whitespace processing.
         */
        private void eatText3(final String value) throws SAXException {
            try {
                _BASEDATATYPE = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Applies the same draining of remaining attributes as enterElement when the element ends;
         * in state 9 the end event goes to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "BASE-TYPE-ENCODING");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        attIdx = context.getAttribute("", "IS-HIGHLOW-BYTE-ORDER");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue outer;
                        }
                        state = 9;
                        continue outer;
                    case  9 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Opens a separately reported attribute. In states 0, 3 and 6 a matching name moves to the
         * in-attribute state and waits for text; in 3 and 6 a non-matching name skips that
         * optional attribute and retries at the next state. Names are compared by reference, so
         * the parser must supply the same interned strings as these literals.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("BASE-DATA-TYPE" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        // A non-matching attribute in state 0 means the required one did not come
                        // first, so the base class receives the event.
                        break;
                    case  3 :
                        if (("BASE-TYPE-ENCODING" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        if (("IS-HIGHLOW-BYTE-ORDER" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue outer;
                    case  9 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Closes a separately reported attribute: states 2, 5 and 8 advance to the next waiting
         * state once the name matches. States 0, 3 and 6 first drain attributes from the context's
         * set, as enterElement does.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue outer;
                        }
                        break;
                    // The text was already stored in state 1, so only the state advances.
                    case  2 :
                        if (("BASE-DATA-TYPE" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "BASE-TYPE-ENCODING");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  5 :
                        if (("BASE-TYPE-ENCODING" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "IS-HIGHLOW-BYTE-ORDER");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue outer;
                        }
                        state = 9;
                        continue outer;
                    case  8 :
                        if (("IS-HIGHLOW-BYTE-ORDER" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * In states 1, 4 and 7 the text is the value of the attribute currently open, stored
         * before waiting for its leaveAttribute. In other states it triggers the same attribute
         * draining and then goes to the parent.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 3;
                                continue outer;
                            }
                            // Unlike the other events, text in state 0 with no BASE-DATA-TYPE in
                            // the attribute set is dropped without error.
                            return ;
                        case  1 :
                            eatText3(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "BASE-TYPE-ENCODING");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue outer;
                            }
                            state = 6;
                            continue outer;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "IS-HIGHLOW-BYTE-ORDER");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 9;
                                continue outer;
                            }
                            state = 9;
                            continue outer;
                        case  7 :
                            eatText2(value);
                            state = 8;
                            return ;
                        case  9 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // Any RuntimeException raised while handling the text is reported together with
                // that text.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
