/*
 * Holds a text value and an optional TI attribute, and moves them between XML and these two fields
 * through the JAXB runtime. Serialization writes _TI as an attribute only when it is non-null,
 * then writes _Value as character content. Unmarshalling runs through the inner Unmarshaller, a
 * five-state machine driven by SAX-style callbacks. It takes the attribute first, either from the
 * context's pending attributes or from an explicit attribute event, then the text, and after that
 * hands every event back to the parent handler. Both directions share only the two fields, which
 * the unmarshaller writes straight into the enclosing instance.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.TEXT;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.Util;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TEXTImpl implements TEXT, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Character content of the element. eatText2 sets it when text arrives in state 3, and
     * serializeBody passes it to the serializer without a null check.
     */
    protected String _Value;
    /**
     * Optional attribute value, where null means absent and serializeAttributes then writes no
     * attribute. eatText1 fills it, either from an attribute event or from the context's pending
     * attributes.
     */
    protected String _TI;
    public final static Class version = JAXBVersion.class;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return TEXT.class;
    }

    /**
     * Gets the value of the ti property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTI() {
        return _TI;
    }

    /**
     * Sets the value of the ti property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTI(String value) {
        this._TI = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return _Value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this._Value = value;
    }

    /**
     * Each call builds a new handler bound to this instance, so parsed values land in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TEXTImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        try {
            // Any exception from writing the text, not only SAXException, is caught and passed to
            // Util.handlePrintConversionException with this object as its source.
            context.text(((String) _Value), "Value");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // The attribute is emitted only for a non-null _TI. endAttribute sits after the catch, so
        // it closes the attribute whenever handlePrintConversionException returns without
        // throwing.
        if (((String) _TI)!= null) {
            context.startAttribute("", "");
            try {
                context.text(((String) _TI), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return TEXT.class;
    }

    /**
     * Shared by all instances. createRawValidator deserializes it only while it is still null and
     * reuses it afterwards, yet builds a new REDocumentDeclaration around it on every call.
     */
    private static Grammar schemaFragment;

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 means nothing read yet; 1 means inside the attribute event; 2 means the attribute
     * value is read and its end is awaited; 3 means the attribute phase is over and the text is
     * awaited; 4 means finished, and each callback reverts to the parent. As an inner class, it
     * writes directly into the enclosing TEXTImpl's fields.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        /**
         * Lets a caller resume parsing at a chosen state instead of the one the public constructor
         * leaves.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        public Object owner() {
            return TEXTImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int __attIdx;
            // The labelled loop re-dispatches the same event after a state change. In state 0, the
            // attribute is taken from the pending list or found absent, and the state becomes 3.
            // The loop then runs again, and since this switch has no case 3, the event falls
            // through to super.enterElement.
            R: while (true) {
                switch (this.state) {
                    case  4 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  0 :
                        // A negative index means no matching attribute is pending; _TI then keeps
                        // whatever value it already had.
                        __attIdx = context.getAttribute("", "");
                        if (__attIdx >= 0) {
                            final String $value = context.eatAttribute(__attIdx);
                            this.eatText1($value);
                            this.state = 3;
                            continue R;
                        }
                        this.state = 3;
                        continue R;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores attribute text in _TI. Any exception raised here is routed to
         * handleParseConversionException rather than thrown.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _TI = ((String) value);
            } catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __attIdx;
            // Same attribute-first step as enterElement, so an element that closes with no text
            // still records TI before moving to state 3. In state 3, the close is left to
            // super.leaveElement and _Value stays unset.
            R: while (true) {
                switch (this.state) {
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  0 :
                        __attIdx = context.getAttribute("", "");
                        if (__attIdx >= 0) {
                            final String $value = context.eatAttribute(__attIdx);
                            this.eatText1($value);
                            this.state = 3;
                            continue R;
                        }
                        this.state = 3;
                        continue R;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // An explicit attribute event is accepted only in state 0. A matching name moves to
            // state 1, so the next text fills _TI. Any other name skips to state 3 and, having no
            // case 3 here, reaches super.enterAttribute.
            R: while (true) {
                switch (this.state) {
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  0 :
                        // Names are compared with ==, so a match needs the identical String
                        // instances, not merely equal text.
                        if (("" == ___local)&&("" == ___uri)) {
                            this.state = 1;
                            return ;
                        } else {
                            this.state = 3;
                            continue R;
                        }
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __attIdx;
            R: while (true) {
                switch (this.state) {
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    // Closes the attribute opened in state 1. A matching name leads to state 3,
                    // where text becomes _Value, and a non-matching name breaks out to
                    // super.leaveAttribute.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            this.state = 3;
                            return ;
                        }
                        break;
                    case  0 :
                        __attIdx = context.getAttribute("", "");
                        if (__attIdx >= 0) {
                            final String $value = context.eatAttribute(__attIdx);
                            this.eatText1($value);
                            this.state = 3;
                            continue R;
                        }
                        this.state = 3;
                        continue R;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(final String value)
            throws SAXException
        {
            try {
                int __attIdx;
                // Example: text "abc" arrives in state 0 with a pending TI of "x". eatText1 sets
                // _TI to "x" and the state becomes 3. The loop repeats, eatText2 sets _Value to
                // "abc", and the handler ends in state 4. With no pending TI, only _Value is set.
                R: while (true) {
                    switch (this.state) {
                        case  4 :
                            revertToParentFromText(value);
                            return;
                        // Text received inside the attribute event is the attribute's value.
                        case  1 :
                            this.eatText1(value);
                            this.state = 2;
                            return;
                        // Text after the attribute phase is the element content. Moving to state 4
                        // sends every later event to the parent.
                        case  3 :
                            this.eatText2(value);
                            this.state = 4;
                            return;
                        case  0 :
                            __attIdx = context.getAttribute("", "");
                            if (__attIdx >= 0) {
                                final String $value = context.eatAttribute(__attIdx);
                                this.eatText1($value);
                                this.state = 3;
                                continue R;
                            }
                            this.state = 3;
                            continue R;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while handling text goes to
                // handleUnexpectedTextException together with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores element text in _Value, routing exceptions the same way eatText1 does.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _Value = ((String) value);
            } catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

    }

}
