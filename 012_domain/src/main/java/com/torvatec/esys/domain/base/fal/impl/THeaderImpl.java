/*
 * Holds the four header values (creator, date, time and VinLong) and moves them to and from XML
 * attributes of one element. Writing puts each non-null field out as an attribute through an
 * XMLSerializer, converting the date and time with standard datatype converters. Reading goes
 * through the inner Unmarshaller, a state machine driven by SAX-style events from an
 * UnmarshallingContext. It takes the attributes in the fixed order createdBy, date, time, VinLong,
 * stores each one in the enclosing object, and hands control back to the parent handler once all
 * four slots are passed. A cached schema grammar backs validation.
 */
package com.torvatec.esys.domain.base.fal.impl;

import com.torvatec.esys.domain.base.fal.THeader;
import com.torvatec.esys.domain.base.fal.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.fal.impl.runtime.Util;
import com.torvatec.esys.domain.base.fal.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer;
import com.sun.msv.datatype.xsd.TimeType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <CODE>THeader</CODE>.
 */
public class THeaderImpl implements THeader, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Each field is null until it is set or read from XML, and a null field is left out when the
     * object is written.
     */
    protected String _VinLong;
    protected String _CreatedBy;
    /**
     * Parsed from and printed in XML Schema time form.
     */
    protected Calendar _Time;
    /**
     * Parsed from and printed in XML Schema date form.
     */
    protected Calendar _Date;
    public final static java.lang.Class version = (JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return THeader.class;
    }

    /**
     * Gets the value of VinLong.
     */
    public String getVinLong() {
        return _VinLong;
    }

    /**
     * Sets the new value of VinLong.
     */
    public void setVinLong(String value) {
        _VinLong = value;
    }

    /**
     * Gets the value of CreatedBy.
     */
    public String getCreatedBy() {
        return _CreatedBy;
    }

    /**
     * Sets the new value of CreatedBy.
     */
    public void setCreatedBy(String value) {
        _CreatedBy = value;
    }

    /**
     * Returns the stored Calendar itself, not a copy, so a caller that changes it changes this
     * header.
     */
    public Calendar getTime() {
        return _Time;
    }

    public void setTime(Calendar value) {
        _Time = value;
    }

    public Calendar getDate() {
        return _Date;
    }

    public void setDate(Calendar value) {
        _Date = value;
    }

    /**
     * Each call gives a new handler in start state 0, bound to this object through owner().
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes nothing, because this type carries all of its values in attributes.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException {
    }

    /**
     * Writes the attributes in the order createdBy, date, time, VinLong and skips any field that
     * is null. A conversion failure goes to Util.handlePrintConversionException, and endAttribute
     * still runs afterwards, so every startAttribute stays paired with an end.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        if (this._CreatedBy!= null) {
            context.startAttribute("", "createdBy");
            try {
                context.text(this._CreatedBy, "CreatedBy");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this._Date!= null) {
            context.startAttribute("", "date");
            try {
                // printDate renders the Calendar in XML Schema date form.
                context.text(DatatypeConverter.printDate(this._Date), "Date");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this._Time!= null) {
            context.startAttribute("", "time");
            try {
                // Printed with the same MSV time type that eatText2 parses with, so a value
                // written here reads back in the same form.
                context.text(TimeType.theInstance.serializeJavaObject(this._Time, null), "Time");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this._VinLong!= null) {
            context.startAttribute("", "");
            try {
                context.text(this._VinLong, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        return (THeader.class);
    }

    /**
     * The grammar is built on the first call and kept in the static schemaFragment, so all
     * instances share it. Each call still returns a new REDocumentDeclaration over that grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                "");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by every instance and null until createRawValidator first runs.
     */
    private static Grammar schemaFragment;

    /**
     * States come in groups of three per attribute. States 0, 3, 6 and 9 wait for createdBy, date,
     * time and VinLong. States 1, 4, 7 and 10 mean that attribute was entered and its text is due.
     * States 2, 5, 8 and 11 mean the text was taken and the end of the attribute is due. State 12
     * means all slots are passed and events go to the parent. Every attribute is optional, so a
     * waiting state with no match moves on to the next group.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets a caller start reading part way through, at any of the states used by this handler.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object whose fields the eatText methods fill.
         */
        public Object owner() {
            return THeaderImpl.this;
        }

        /**
         * A child element ends attribute reading. States 0 to 9 pull any expected attribute still
         * held by the context with eatAttribute, store it and advance. State 12 reverts to the
         * parent, which then receives the element. For example, with only time present the loop
         * goes from 0 to 3 to 6, stores time, moves to 9, finds nothing and reaches 12. Any other
         * state matches no case and goes to the base class handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int __attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        __attIdx = context.getAttribute("", "createdBy");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText1(attributeValue);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        __attIdx = context.getAttribute("", "date");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText4(attributeValue);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        __attIdx = context.getAttribute("", "time");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText2(attributeValue);
                            state = 9;
                            continue outer;
                        }
                        state = 9;
                        continue outer;
                    case  9 :
                        __attIdx = context.getAttribute("", "");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText3(attributeValue);
                            state = 12;
                            continue outer;
                        }
                        state = 12;
                        continue outer;
                    case  12 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached only from a state that has no case in the switch.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break ;
            }
        }

        /**
         * Stores the text as given, with no whitespace processing.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _CreatedBy = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so spaces around the value do not break
                // it. A parse failure goes to handleParseConversionException and does not leave
                // this method as an exception.
                _Time = ((Calendar) TimeType.theInstance.createJavaObject(WhiteSpaceProcessor.collapse(value), null));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final String value)
            throws SAXException
        {
            try {
                _VinLong = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final String value)
            throws SAXException
        {
            try {
                // Collapses whitespace as eatText2 does, then parses with the standard converter.
                // A failure goes to handleParseConversionException.
                _Date = DatatypeConverter.parseDate(WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * The element ends, so no more attributes can arrive. The same sweep as in enterElement
         * runs: take whatever the context still holds, reach 12 and pass the end event to the
         * parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        __attIdx = context.getAttribute("", "createdBy");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText1(attributeValue);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        __attIdx = context.getAttribute("", "date");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText4(attributeValue);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        __attIdx = context.getAttribute("", "time");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText2(attributeValue);
                            state = 9;
                            continue outer;
                        }
                        state = 9;
                        continue outer;
                    case  9 :
                        __attIdx = context.getAttribute("", "");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText3(attributeValue);
                            state = 12;
                            continue outer;
                        }
                        state = 12;
                        continue outer;
                    case  12 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break ;
            }
        }

        /**
         * Compares the attribute with the slot being waited on. On a match the state moves to its
         * text-due state and waits for handleText. On a mismatch it moves to the next slot and
         * tries again, and a passed slot is never revisited. For example, date arriving in state 0
         * takes the path 0, 3, then 4. If nothing matches up to state 9, state 12 hands the event
         * to the parent.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("createdBy" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        if (("date" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        if (("time" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue outer;
                    case  9 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    case  12 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break ;
            }
        }

        /**
         * States 2, 5, 8 and 11 close the attribute whose text was just taken and move on to the
         * next waiting state. A name that does not match leaves the switch and goes to the base
         * class. The waiting states 0, 3, 6 and 9 sweep context attributes as in enterElement.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        __attIdx = context.getAttribute("", "createdBy");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText1(attributeValue);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  2 :
                        if (("createdBy" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        __attIdx = context.getAttribute("", "date");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText4(attributeValue);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  5 :
                        if (("date" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        __attIdx = context.getAttribute("", "time");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText2(attributeValue);
                            state = 9;
                            continue outer;
                        }
                        state = 9;
                        continue outer;
                    case  8 :
                        if (("time" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        __attIdx = context.getAttribute("", "");
                        if (__attIdx >= 0) {
                            final String attributeValue = context.eatAttribute(__attIdx);
                            eatText3(attributeValue);
                            state = 12;
                            continue outer;
                        }
                        state = 12;
                        continue outer;
                    case  11 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break ;
            }
        }

        /**
         * In the text-due states 1, 4, 7 and 10 the text is the value of the open attribute. It is
         * stored and the state moves up by one to wait for the end of the attribute. States 2, 5,
         * 8 and 11 match no case, so text there leaves the loop with no effect. A RuntimeException
         * from any step goes to handleUnexpectedTextException together with the text.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                int __attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            __attIdx = context.getAttribute("", "createdBy");
                            if (__attIdx >= 0) {
                                final String attributeValue = context.eatAttribute(__attIdx);
                                eatText1(attributeValue);
                                state = 3;
                                continue outer;
                            }
                            state = 3;
                            continue outer;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            __attIdx = context.getAttribute("", "date");
                            if (__attIdx >= 0) {
                                final String attributeValue = context.eatAttribute(__attIdx);
                                eatText4(attributeValue);
                                state = 6;
                                continue outer;
                            }
                            state = 6;
                            continue outer;
                        case  4 :
                            eatText4(value);
                            state = 5;
                            return ;
                        case  6 :
                            __attIdx = context.getAttribute("", "time");
                            if (__attIdx >= 0) {
                                final String attributeValue = context.eatAttribute(__attIdx);
                                eatText2(attributeValue);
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
                            __attIdx = context.getAttribute("", "");
                            if (__attIdx >= 0) {
                                final String attributeValue = context.eatAttribute(__attIdx);
                                eatText3(attributeValue);
                                state = 12;
                                continue outer;
                            }
                            state = 12;
                            continue outer;
                        case  10 :
                            eatText3(value);
                            state = 11;
                            return ;
                        case  12 :
                            // Text that arrives after every slot is passed belongs to the parent
                            // handler.
                            revertToParentFromText(value);
                            return ;
                    }
                    break ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
