/*
 * Maps one XDOC record between XML and Java objects: an SHORT-NAME element, then optional
 * LONG-NAME, DESC, NUMBER, STATE, DATE, PUBLISHER, URL and POSITION elements, in that fixed order.
 * The inner Unmarshaller receives SAX-style events and moves an integer state through that
 * sequence, filling the enclosing object's fields as text arrives. It hands LONG-NAME and DESC
 * content to TEXTImpl and DESCRIPTIONImpl child handlers. serializeBody walks the same fields in
 * the same order and writes them back out. createRawValidator builds a validator from a grammar
 * that is cached in a static field.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.DESCRIPTION;
import com.torvatec.esys.domain.base.odxcc.TEXT;
import com.torvatec.esys.domain.base.odxcc.XDOC;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.Util;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer;
import com.sun.msv.datatype.xsd.DateTimeType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Property values live in the protected fields below. The Unmarshaller writes them while parsing
 * and serializeBody reads them, so both must keep the same element order and the same
 * null-means-absent convention.
 */
public class XDOCImpl implements XDOC, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Holds a parsed xsd:dateTime value; null means no DATE element was read, and serializeBody
     * then omits it.
     */
    protected Calendar _DATE;
    protected String _PUBLISHER;
    protected String _POSITION;
    protected String _NUMBER;
    protected String _SHORTNAME;
    protected String _STATE;
    /**
     * Child objects for LONG-NAME and DESC. serializeBody casts them to JAXBObject, so any value
     * set here must implement that interface, or serialization throws ClassCastException.
     */
    protected TEXT _LONGNAME;
    protected DESCRIPTION _DESC;
    protected String _URL;
    /**
     * Public reference to the JAXBVersion class, kept as a static constant on the implementation
     * class.
     */
    public final static java.lang.Class version = JAXBVersion.class;
    /**
     * Shared across all instances; createRawValidator fills it on first use and reuses it after
     * that.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface, but as a private static helper that
     * needs no instance.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return XDOC.class;
    }

    /**
     * Gets the value of the DATE property.
     * 
     */
    public Calendar getDATE() {
        return _DATE;
    }

    /**
     * Sets the value of the DATE property.
     * 
     */
    public void setDATE(Calendar value) {
        // The Calendar is written back through DateTimeType.serializeJavaObject in serializeBody,
        // so its time zone and fields decide the output text.
        _DATE = value;
    }

    /**
     * Gets the value of the PUBLISHER property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getPUBLISHER() {
        return _PUBLISHER;
    }

    /**
     * Sets the value of the PUBLISHER property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setPUBLISHER(String value) {
        _PUBLISHER = value;
    }

    /**
     * Gets the value of the POSITION property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getPOSITION() {
        return _POSITION;
    }

    /**
     * Sets the value of the POSITION property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setPOSITION(String value) {
        _POSITION = value;
    }

    /**
     * Gets the value of the NUMBER property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getNUMBER() {
        return _NUMBER;
    }

    /**
     * Sets the value of the NUMBER property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setNUMBER(String value) {
        _NUMBER = value;
    }

    /**
     * Gets the value of the SHORTNAME property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Sets the value of the SHORTNAME property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setSHORTNAME(String value) {
        // Unlike the other properties, SHORT-NAME is written by serializeBody whether or not this
        // value is null.
        _SHORTNAME = value;
    }

    /**
     * Gets the value of the STATE property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getSTATE() {
        return _STATE;
    }

    /**
     * Sets the value of the STATE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setSTATE(String value) {
        _STATE = value;
    }

    /**
     * Gets the value of the LONGNAME property.
     * 
     * @return
     *     possible object is
     *     {@link TEXT}
     */
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Sets the value of the LONGNAME property.
     * 
     * @param value
     *     allowed object is
     *     {@link TEXT}
     */
    public void setLONGNAME(TEXT value) {
        // Needs a value that also implements JAXBObject, because serializeBody casts it before
        // delegating to it.
        _LONGNAME = value;
    }

    /**
     * Gets the value of the DESC property.
     * 
     * @return
     *     possible object is
     *     {@link DESCRIPTION}
     */
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Sets the value of the DESC property.
     * 
     * @param value
     *     allowed object is
     *     {@link DESCRIPTION}
     */
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Gets the value of the URL property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getURL() {
        return _URL;
    }

    /**
     * Sets the value of the URL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setURL(String value) {
        _URL = value;
    }

    /**
     * Inner class, so every field it assigns belongs to the enclosing XDOCImpl instance. Its state
     * runs from 0 to 27. Each optional element X has three states: a "may start X" state, an
     * "inside X" state waiting for text or a child, and an "X text read" state waiting for the end
     * tag. State 27 means the record is finished.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            // Starts in the default state 0, which expects SHORT-NAME.
            super(context, "----------------------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            // Assigned after the chained constructor so the handler can resume partway through the
            // element sequence instead of at 0.
            state = startState;
        }

        public Object owner() {
            // Exposes the enclosing object as the target that this handler fills.
            return XDOCImpl.this;
        }

        /**
         * Each case either consumes the start tag and returns, or advances state and loops again
         * to retry the same event. That is how optional elements that are absent get skipped.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            while (true) {
                switch (state) {
                    // SHORT-NAME is required first. Any other start tag here breaks out of the
                    // switch to the base-class handler.
                    case  0 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    // LONG-NAME is optional. If the tag is something else, control jumps to state
                    // 6 and the same tag is tested against DESC.
                    case  3 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue ;
                    case  4 :
                        // Inside LONG-NAME. If the context reports a matching attribute, it is
                        // consumed and the same start event is re-sent to whatever handler the
                        // context now reports as current.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // DESC is optional. Without a match, control falls through to the NUMBER check
                    // at state 9.
                    case  6 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue ;
                    // Inside DESC. A start tag that is not taken by the attribute path spawns a
                    // DESCRIPTIONImpl child handler, which receives this event; state 8 is where
                    // control resumes when that child returns. Both branches below do the same
                    // thing.
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Worked example: after SHORT-NAME ends (state 3), a NUMBER start tag goes 3
                    // to 6 (not LONG-NAME), then 6 to 9 (not DESC), and matches here, moving to 10
                    // to await its text.
                    case  9 :
                        if (("NUMBER" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue ;
                    case  12 :
                        if (("STATE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue ;
                    case  15 :
                        if (("DATE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue ;
                    // PUBLISHER follows DATE. An element that appears after its slot has passed
                    // cannot be matched any more, because state only moves forward.
                    case  18 :
                        if (("PUBLISHER" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue ;
                    case  21 :
                        if (("URL" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue ;
                    case  24 :
                        if (("POSITION" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue ;
                    // All slots are used up or skipped. The start tag belongs to an enclosing
                    // element, so control and the event go back to the parent handler. For
                    // example, STATE arriving at state 24 goes 24 to 27 and lands here.
                    case  27 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached only through a break, which means the event did not fit the current
                // state; the base class decides what happens.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Matches end tags against the "text read" states (2, 5, 8, 11, ...). It pops the
         * attributes pushed by the matching enterElement and moves to the next element's "may
         * start" state. Skip states advance with continue, just as in enterElement.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            while (true) {
                switch (state) {
                    // End of SHORT-NAME after its text was read. The next state allows the
                    // optional LONG-NAME.
                    case  2 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    // An end tag with LONG-NAME not started means LONG-NAME is absent, so control
                    // moves to the DESC check.
                    case  3 :
                        state = 6;
                        continue ;
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // State 5 is where the TEXTImpl child spawned for LONG-NAME returns control.
                    case  5 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue ;
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An end tag while still inside DESC spawns the DESCRIPTIONImpl child, so
                        // even an empty DESC element produces a child object.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    // The DESCRIPTIONImpl child has finished. Only the DESC end tag is accepted
                    // here before moving on to the NUMBER check.
                    case  8 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue ;
                    case  11 :
                        if (("NUMBER" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue ;
                    case  14 :
                        if (("STATE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue ;
                    case  17 :
                        if (("DATE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue ;
                    case  20 :
                        if (("PUBLISHER" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue ;
                    case  23 :
                        if (("URL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue ;
                    case  26 :
                        if (("POSITION" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    // The end tag belongs to the parent, for example the enclosing element closing
                    // after POSITION or after the last present element.
                    case  27 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                // An end tag that does not match the expected element is passed to the base class.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * XDOC has no attributes of its own. Attribute events are accepted only while inside
         * LONG-NAME or DESC, where they start the child object. Elsewhere they skip forward to
         * state 27 and go to the parent.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue ;
                    // An attribute inside LONG-NAME creates the TEXTImpl child, which takes over
                    // the event and returns control at state 5.
                    case  4 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue ;
                    // Like case 4, but for DESC with a DESCRIPTIONImpl child returning at 8. Both
                    // branches below are identical.
                    case  7 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 12;
                        continue ;
                    case  12 :
                        state = 15;
                        continue ;
                    case  15 :
                        state = 18;
                        continue ;
                    case  18 :
                        state = 21;
                        continue ;
                    case  21 :
                        state = 24;
                        continue ;
                    case  24 :
                        state = 27;
                        continue ;
                    // The attribute is not part of this record's content, so it is handed back to
                    // the parent handler.
                    case  27 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Mirrors enterAttribute. Inside LONG-NAME or DESC, a pending matching attribute is
         * consumed and the event forwarded. Skip states advance toward 27.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue ;
                    // Unlike case 7, no child is spawned here when no attribute matches; the event
                    // goes to the base class.
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue ;
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // With no matching attribute, the end-of-attribute event itself starts the
                        // DESCRIPTIONImpl child.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 12;
                        continue ;
                    case  12 :
                        state = 15;
                        continue ;
                    case  15 :
                        state = 18;
                        continue ;
                    case  18 :
                        state = 21;
                        continue ;
                    case  21 :
                        state = 24;
                        continue ;
                    case  24 :
                        state = 27;
                        continue ;
                    case  27 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text events fill simple-valued elements. States 1, 10, 13, 16, 19, 22 and 25 are the
         * "inside X" states: each stores the text through an eatText method, then moves to X's
         * "text read" state.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                UnmarshallingEventHandler h;
                int attIdx;
                while (true) {
                    switch (state) {
                        // Text of SHORT-NAME; state 2 then waits for its end tag.
                        case  1 :
                            eatText4(value);
                            state = 2;
                            return ;
                        case  3 :
                            state = 6;
                            continue ;
                        // Text inside LONG-NAME becomes the body of a new TEXTImpl child unless a
                        // pending attribute handler takes it first.
                        case  4 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            // The child handler receives the text; parsing resumes at state 5 when
                            // the child finishes.
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 5, value));
                            return ;
                        case  6 :
                            state = 9;
                            continue ;
                        case  7 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 8, value));
                            return ;
                        case  9 :
                            state = 12;
                            continue ;
                        // Text of NUMBER. The same pattern follows for STATE (13), DATE (16),
                        // PUBLISHER (19), URL (22) and POSITION (25).
                        case  10 :
                            eatText1(value);
                            state = 11;
                            return ;
                        case  12 :
                            state = 15;
                            continue ;
                        case  13 :
                            eatText5(value);
                            state = 14;
                            return ;
                        case  15 :
                            state = 18;
                            continue ;
                        case  16 :
                            eatText3(value);
                            state = 17;
                            return ;
                        case  18 :
                            state = 21;
                            continue ;
                        case  19 :
                            eatText7(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue ;
                        case  22 :
                            eatText2(value);
                            state = 23;
                            return ;
                        case  24 :
                            state = 27;
                            continue ;
                        case  25 :
                            eatText6(value);
                            state = 26;
                            return ;
                        // Text after the last slot belongs to the parent element.
                        case  27 :
                            revertToParentFromText(value);
                            return ;
                        // Text arriving in a state with no case, such as 0, 2 or 11, is dropped
                        // without error.
                        default :
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // Runtime failures while routing text, including conversion errors that escape,
                // are reported through the base class together with the offending text.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the NUMBER text exactly as received, with no whitespace processing.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _NUMBER = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _URL = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final String value)
            throws SAXException
        {
            try {
                // Collapses whitespace first, so surrounding spaces and newlines do not break
                // parsing. It then parses xsd:dateTime into a Calendar. A malformed value leaves
                // _DATE unchanged and is reported through handleParseConversionException.
                _DATE = ((Calendar) DateTimeType.theInstance.createJavaObject(WhiteSpaceProcessor.collapse(value), null));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final String value)
            throws SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(final String value)
            throws SAXException
        {
            try {
                _STATE = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(final String value)
            throws SAXException
        {
            try {
                _POSITION = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText7(final String value)
            throws SAXException
        {
            try {
                _PUBLISHER = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    /**
     * Each call returns a fresh handler starting at state 0, bound to this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new XDOCImpl.Unmarshaller(context);
    }

    /**
     * Writes child elements in the same order that the Unmarshaller accepts, so output can be read
     * back. For each element it starts the element, closes namespace declarations, closes
     * attributes, writes content, then ends the element. The serializer expects these phases in
     * that order.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME is written with no null check, while every later element is skipped when its
        // field is null.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        String tmpSHORTNAME = _SHORTNAME;
        try {
            context.text(tmpSHORTNAME, "SHORTNAME");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // For child objects, each phase is delegated to the child: its namespace URIs before
        // endNamespaceDecls, its attributes before endAttributes, then its body.
        if (_LONGNAME!= null) {
            TEXT tmpLONGNAME = _LONGNAME;
            context.startElement("", "LONG-NAME");
            // The string argument names the property, so a failing child can be identified in
            // error reports.
            context.childAsURIs(((JAXBObject) tmpLONGNAME), "LONGNAME");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) tmpLONGNAME), "LONGNAME");
            context.endAttributes();
            context.childAsBody(((JAXBObject) tmpLONGNAME), "LONGNAME");
            context.endElement();
        }
        if (_DESC!= null) {
            DESCRIPTION tmpDESC = _DESC;
            context.startElement("", "DESC");
            context.childAsURIs(((JAXBObject) tmpDESC), "DESC");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) tmpDESC), "DESC");
            context.endAttributes();
            context.childAsBody(((JAXBObject) tmpDESC), "DESC");
            context.endElement();
        }
        // Read once into a local so that the null check and the written value refer to the same
        // object.
        if (_NUMBER!= null) {
            String tmpNUMBER = _NUMBER;
            context.startElement("", "NUMBER");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(tmpNUMBER, "NUMBER");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_STATE!= null) {
            String tmpSTATE = _STATE;
            context.startElement("", "STATE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(tmpSTATE, "STATE");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_DATE!= null) {
            Calendar tmpDATE = _DATE;
            context.startElement("", "DATE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // Formats the Calendar back to xsd:dateTime text; conversion failures go to
                // Util.handlePrintConversionException instead of propagating directly.
                context.text(DateTimeType.theInstance.serializeJavaObject(tmpDATE, null), "DATE");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_PUBLISHER!= null) {
            String tmpPUBLISHER = _PUBLISHER;
            context.startElement("", "PUBLISHER");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(tmpPUBLISHER, "PUBLISHER");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_URL!= null) {
            String tmpURL = _URL;
            context.startElement("", "URL");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(tmpURL, "URL");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_POSITION!= null) {
            String tmpPOSITION = _POSITION;
            context.startElement("", "POSITION");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(tmpPOSITION, "POSITION");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * XDOC carries no attributes of its own, so this phase writes nothing.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace declarations are needed for this element's own content.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Identifies the XDOC interface as the public type behind this implementation.
     */
    public java.lang.Class getPrimaryInterface() {
        return (XDOC.class);
    }

    /**
     * The grammar is deserialized only on the first call and kept in the static field for later
     * calls.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                "");
        }
        // A new declaration wraps the shared grammar on every call.
        return new REDocumentDeclaration(schemaFragment);
    }

}
