/*
 * Maps a header record of nine values (five version/series strings, a creator, a long identifier,
 * a date and a time) to and from XML attributes of a single element. The outer class holds the
 * values and writes them out through serializeAttributes, emitting each non-null field as one
 * attribute in a fixed order. The inner Unmarshaller reads them back through a numbered state
 * machine driven by SAX-style callbacks from an UnmarshallingContext, storing each converted value
 * into the enclosing instance via its private eatText methods. Both directions use the same
 * attribute order, and the reader hands control back to its parent once state 27 is reached.
 */
package com.torvatec.esys.domain.base.fp.impl;

import com.torvatec.esys.domain.base.fp.THeader;
import com.torvatec.esys.domain.base.fp.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.fp.impl.runtime.Util;
import com.torvatec.esys.domain.base.fp.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;

import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each field below doubles as the bean property and the attribute payload; a null field means the
 * attribute is left out when writing and stays null when the attribute is absent on reading.
 */
public class THeaderImpl implements THeader, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Setters assign without validation, so any string, including null or empty, is accepted and
     * later written verbatim as attribute text.
     */
    protected String _MajorVersion;
    protected String _VinLong;
    protected String _PatchVersion;
    protected String _Series;
    protected String _CreatedBy;
    protected String _MainSeries;
    protected String _MinorVersion;
    /**
     * Time and Date are kept as separate Calendar objects; on output Date goes through
     * DatatypeConverter.printDate and Time through the MSV TimeType converter, so each writes only
     * its own lexical form.
     */
    protected Calendar _Time;
    protected Calendar _Date;
    /**
     * Public class reference kept as a constant so the JAXBVersion class is linked with this bean.
     */
    public final static Class version = JAXBVersion.class;

    /**
     * Validation grammar shared by every instance; it starts null and is filled on the first
     * createRawValidator call, then reused.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return THeader.class;
    }

    public String getMajorVersion() {
        return _MajorVersion;
    }

    public void setMajorVersion(String value) {
        _MajorVersion = value;
    }

    public String getVinLong() {
        return _VinLong;
    }

    public void setVinLong(String value) {
        _VinLong = value;
    }

    public String getPatchVersion() {
        return _PatchVersion;
    }

    public void setPatchVersion(String value) {
        _PatchVersion = value;
    }

    public String getSeries() {
        return _Series;
    }

    public void setSeries(String value) {
        _Series = value;
    }

    public String getCreatedBy() {
        return _CreatedBy;
    }

    public void setCreatedBy(String value) {
        _CreatedBy = value;
    }

    public String getMainSeries() {
        return _MainSeries;
    }

    public void setMainSeries(String value) {
        _MainSeries = value;
    }

    public String getMinorVersion() {
        return _MinorVersion;
    }

    public void setMinorVersion(String value) {
        _MinorVersion = value;
    }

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
     * Each call builds a fresh Unmarshaller bound to the given context and owned by this instance,
     * so parsed values land in this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new THeaderImpl.Unmarshaller(context);
    }

    /**
     * Writes nothing here: every value of this type travels as an attribute, which
     * serializeAttributes handles.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
    }

    /**
     * Emits attributes in the order createdBy, date, mainSeries, majorVersion, minorVersion,
     * patchVersion, series, time, then the VinLong one, which is the same order the Unmarshaller's
     * states check them. Each block opens the attribute, writes its text and closes it; a
     * conversion error is handed to Util.handlePrintConversionException and endAttribute still
     * runs, so every opened attribute is closed.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        // Reads through a local alias of this; every block below tests the field for null first,
        // so unset values produce no attribute at all.
        THeaderImpl bean = this;
        if (bean._CreatedBy!= null) {
            context.startAttribute("", "createdBy");
            try {
                context.text(((String) bean._CreatedBy), "CreatedBy");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (bean._Date!= null) {
            context.startAttribute("", "date");
            try {
                // DatatypeConverter.printDate renders the Calendar as an xsd:date string; an
                // exception from it is routed to the handler below rather than propagated
                // directly.
                context.text(((javax.xml.bind.DatatypeConverter.printDate(bean._Date))), "Date");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (bean._MainSeries!= null) {
            context.startAttribute("", "mainSeries");
            try {
                context.text(((String) bean._MainSeries), "MainSeries");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (bean._MajorVersion!= null) {
            context.startAttribute("", "majorVersion");
            try {
                context.text(((String) bean._MajorVersion), "MajorVersion");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (bean._MinorVersion!= null) {
            context.startAttribute("", "minorVersion");
            try {
                context.text(((String) bean._MinorVersion), "MinorVersion");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (bean._PatchVersion!= null) {
            context.startAttribute("", "patchVersion");
            try {
                context.text(((String) bean._PatchVersion), "PatchVersion");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (bean._Series!= null) {
            context.startAttribute("", "series");
            try {
                context.text(((String) bean._Series), "Series");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (bean._Time!= null) {
            context.startAttribute("", "time");
            try {
                // Time is printed through the shared MSV TimeType instance with a null context,
                // giving the xsd:time lexical form of the Calendar.
                context.text(((com.sun.msv.datatype.xsd.TimeType) com.sun.msv.datatype.xsd.TimeType.theInstance).serializeJavaObject(((Calendar) bean._Time), null), "Time");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (bean._VinLong!= null) {
            // The VinLong value is written with the namespace and local name given here, and the
            // same pair is what state 24 of the Unmarshaller looks up, so changing one side
            // requires changing the other.
            context.startAttribute("", "");
            try {
                context.text(((String) bean._VinLong), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespace URIs, consistent with every attribute above being written with an
     * empty namespace.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
    }

    /**
     * Reports THeader as the public type of this bean.
     */
    public Class getPrimaryInterface() {
        return THeader.class;
    }

    /**
     * The first call deserializes the schema fragment and caches it in the static field; later
     * calls skip that step and wrap the same grammar in a new REDocumentDeclaration, so each
     * returned validator is separate while the grammar is shared.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads the header's attributes through a state machine. States 0, 3, 6, … 24 each stand for
     * one attribute slot in the serializer's order; 1, 4, … 25 mean that attribute was entered and
     * its text is expected; 2, 5, … 26 mean its text was consumed and the attribute end is
     * expected; 27 means all slots are done and events go back to the parent handler.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------");
        }

        /**
         * Lets a caller resume reading at a chosen state instead of the initial one; the state is
         * set after the normal constructor has run.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing bean, which is the object every eatText method writes into.
         */
        public Object owner() {
            return THeaderImpl.this;
        }

        /**
         * When an element event arrives while slots are still pending, the loop drains them from
         * the context's attribute list in order before handing the event to the parent. Example:
         * with only createdBy and time present, state 0 eats createdBy and moves to 3, states 3 to
         * 18 find nothing and step on, 21 eats time and moves to 24, 24 finds nothing and moves to
         * 27, and the loop breaks out to revertToParentFromEnterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            int attIdx;
            // The label lets state 27 leave both the switch and the loop in one step, so the
            // parent hand-off below runs exactly once.
            outer:
            while (true) {
                switch (state) {
                    case 27:
                        break outer;
                    // getAttribute returns a negative index when the attribute is absent; either
                    // way the state advances by three, so a missing attribute simply leaves its
                    // field unchanged.
                    case 0:
                        attIdx = context.getAttribute("", "createdBy");
                        if (attIdx >= 0) {
                            // eatAttribute takes the value out of the context, so a later pass
                            // over the same slot will not read it again.
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 3:
                        attIdx = context.getAttribute("", "date");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        attIdx = context.getAttribute("", "mainSeries");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText7(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 9:
                        attIdx = context.getAttribute("", "majorVersion");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText9(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 12:
                        attIdx = context.getAttribute("", "minorVersion");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 15:
                        attIdx = context.getAttribute("", "patchVersion");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    case 18:
                        attIdx = context.getAttribute("", "series");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 21;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 21:
                        attIdx = context.getAttribute("", "time");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 24;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 24:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText8(v);
                            state = 27;
                            continue;
                        }
                        state = 27;
                        continue;
                    // Any state inside an attribute (1, 2, 4, 5, …) is not valid for an element
                    // event, so the superclass decides how to report it.
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
            }
            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Each eatText method stores one converted attribute value into the owner; a conversion
         * failure goes to handleParseConversionException instead of escaping. The numbering does
         * not follow the attribute order: eatText1 is minorVersion, eatText4 is createdBy,
         * eatText9 is majorVersion.
         */
        private void eatText1(final String value)
                throws SAXException {
            try {
                THeaderImpl.this._MinorVersion = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final String value)
                throws SAXException {
            try {
                THeaderImpl.this._Series = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final String value)
                throws SAXException {
            try {
                // Whitespace is collapsed before parsing, so a value with leading or trailing
                // blanks or internal runs still parses as xsd:time; a malformed value raises
                // inside the try and is reported instead of setting the field.
                THeaderImpl.this._Time = ((Calendar) com.sun.msv.datatype.xsd.TimeType.theInstance.createJavaObject(com.sun.xml.bind.WhiteSpaceProcessor.collapse(((String) value)), null));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final String value)
                throws SAXException {
            try {
                THeaderImpl.this._CreatedBy = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(final String value)
                throws SAXException {
            try {
                THeaderImpl.this._PatchVersion = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(final String value)
                throws SAXException {
            try {
                // Same collapse-then-parse step for the date, using DatatypeConverter.parseDate;
                // on failure _Date keeps its previous value.
                THeaderImpl.this._Date = ((Calendar) javax.xml.bind.DatatypeConverter.parseDate(com.sun.xml.bind.WhiteSpaceProcessor.collapse(((String) value))));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText7(final String value)
                throws SAXException {
            try {
                THeaderImpl.this._MainSeries = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText8(final String value)
                throws SAXException {
            try {
                // The VinLong text is stored as is, with no whitespace collapsing, like the other
                // string attributes.
                THeaderImpl.this._VinLong = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText9(final String value)
                throws SAXException {
            try {
                THeaderImpl.this._MajorVersion = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement for the end of the element: pending slots are drained from the
         * context so attributes that never raised attribute events are still read, then control
         * returns to the parent at state 27. States inside an attribute fall to the superclass.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case 27:
                        break outer;
                    case 0:
                        attIdx = context.getAttribute("", "createdBy");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 3:
                        attIdx = context.getAttribute("", "date");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        attIdx = context.getAttribute("", "mainSeries");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText7(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 9:
                        attIdx = context.getAttribute("", "majorVersion");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText9(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 12:
                        attIdx = context.getAttribute("", "minorVersion");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 15:
                        attIdx = context.getAttribute("", "patchVersion");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    case 18:
                        attIdx = context.getAttribute("", "series");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 21;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 21:
                        attIdx = context.getAttribute("", "time");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 24;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 24:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText8(v);
                            state = 27;
                            continue;
                        }
                        state = 27;
                        continue;
                    default:
                        super.leaveElement(___uri, ___local, ___qname);
                        return;
                }
            }
            revertToParentFromLeaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attribute events delivered one by one rather than read from the context. At a
         * slot state it checks whether the incoming name matches that slot; on a match it moves to
         * the slot's text state (for example 0 to 1 for createdBy) and waits, and otherwise it
         * skips to the next slot and tries again.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case 0:
                        // Names are compared with ==, so a match needs the incoming strings to be
                        // the very same instances as these literals; equal but distinct strings
                        // fall through and the slot is skipped.
                        if (("createdBy" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue;
                    case 3:
                        if (("date" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    case 6:
                        if (("mainSeries" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return;
                        }
                        state = 9;
                        continue;
                    case 9:
                        if (("majorVersion" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return;
                        }
                        state = 12;
                        continue;
                    case 12:
                        if (("minorVersion" == ___local)&&("" == ___uri)) {
                            state = 13;
                            return;
                        }
                        state = 15;
                        continue;
                    case 15:
                        if (("patchVersion" == ___local)&&("" == ___uri)) {
                            state = 16;
                            return;
                        }
                        state = 18;
                        continue;
                    case 18:
                        if (("series" == ___local)&&("" == ___uri)) {
                            state = 19;
                            return;
                        }
                        state = 21;
                        continue;
                    case 21:
                        if (("time" == ___local)&&("" == ___uri)) {
                            state = 22;
                            return;
                        }
                        state = 24;
                        continue;
                    case 24:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 25;
                            return;
                        }
                        state = 27;
                        continue;
                    // Once every slot is passed, an attribute that matched none of them is handed
                    // to the parent handler.
                    case 27:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    // An attribute starting while another is still open (states 1, 2, 4, 5, …) is
                    // left to the superclass.
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                }
            }
        }

        /**
         * Closes the attribute opened in enterAttribute. States 2, 5, … 26 accept only the
         * matching name and then move to the next slot, for example 2 to 3 after createdBy; a
         * different name breaks out of the switch. Slot states 0, 3, … 24 drain the context first
         * and loop, and state 27 returns to the parent.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case 27:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 2:
                        if (("createdBy" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        // Leaving the switch with break reaches the break after it, which exits
                        // the loop and reports the mismatched attribute end through
                        // super.leaveAttribute.
                        break;
                    case 0:
                        attIdx = context.getAttribute("", "createdBy");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 5:
                        if (("date" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case 3:
                        attIdx = context.getAttribute("", "date");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case 8:
                        if (("mainSeries" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return;
                        }
                        break;
                    case 6:
                        attIdx = context.getAttribute("", "mainSeries");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText7(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 11:
                        if (("majorVersion" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return;
                        }
                        break;
                    case 9:
                        attIdx = context.getAttribute("", "majorVersion");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText9(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 14:
                        if (("minorVersion" == ___local)&&("" == ___uri)) {
                            state = 15;
                            return;
                        }
                        break;
                    case 12:
                        attIdx = context.getAttribute("", "minorVersion");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 17:
                        if (("patchVersion" == ___local)&&("" == ___uri)) {
                            state = 18;
                            return;
                        }
                        break;
                    case 15:
                        attIdx = context.getAttribute("", "patchVersion");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    case 20:
                        if (("series" == ___local)&&("" == ___uri)) {
                            state = 21;
                            return;
                        }
                        break;
                    case 18:
                        attIdx = context.getAttribute("", "series");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 21;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 23:
                        if (("time" == ___local)&&("" == ___uri)) {
                            state = 24;
                            return;
                        }
                        break;
                    case 21:
                        attIdx = context.getAttribute("", "time");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 24;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 26:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 27;
                            return;
                        }
                        break;
                    case 24:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText8(v);
                            state = 27;
                            continue;
                        }
                        state = 27;
                        continue;
                }
                // Reached by every break inside the switch and by any state the switch does not
                // list, such as 1 or 4 when text never arrived; all of them go to the superclass
                // below.
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
            return;
        }

        /**
         * Routes character data. In the text states 1, 4, … 25 the value is the open attribute's
         * content and is stored, moving to the matching close state (1 to 2, 4 to 5, and so on).
         * Slot states drain the context and retry, and state 27 gives the text to the parent.
         */
        public void handleText(final String value)
                throws SAXException {
            int attIdx;
            outer:
            while (true) {
                try {
                    switch (state) {
                        // Text arriving in a close state (2, 5, … 26) or any other unlisted state
                        // exits the loop, and the method returns without using it.
                        default:
                            break outer;
                        case 1:
                            // Example: after enterAttribute matched createdBy the state is 1, so
                            // this text becomes _CreatedBy, and leaveAttribute in state 2 then
                            // moves on to the date slot.
                            eatText4(value);
                            state = 2;
                            return;
                        case 0:
                            attIdx = context.getAttribute("", "createdBy");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case 4:
                            eatText6(value);
                            state = 5;
                            return;
                        case 3:
                            attIdx = context.getAttribute("", "date");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText6(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case 7:
                            eatText7(value);
                            state = 8;
                            return;
                        case 6:
                            attIdx = context.getAttribute("", "mainSeries");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText7(v);
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        case 10:
                            eatText9(value);
                            state = 11;
                            return;
                        case 9:
                            attIdx = context.getAttribute("", "majorVersion");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText9(v);
                                state = 12;
                                continue;
                            }
                            state = 12;
                            continue;
                        case 13:
                            eatText1(value);
                            state = 14;
                            return;
                        case 12:
                            attIdx = context.getAttribute("", "minorVersion");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 15;
                                continue;
                            }
                            state = 15;
                            continue;
                        case 16:
                            eatText5(value);
                            state = 17;
                            return;
                        case 15:
                            attIdx = context.getAttribute("", "patchVersion");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 18;
                                continue;
                            }
                            state = 18;
                            continue;
                        case 19:
                            eatText2(value);
                            state = 20;
                            return;
                        case 18:
                            attIdx = context.getAttribute("", "series");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 21;
                                continue;
                            }
                            state = 21;
                            continue;
                        case 22:
                            eatText3(value);
                            state = 23;
                            return;
                        case 21:
                            attIdx = context.getAttribute("", "time");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 24;
                                continue;
                            }
                            state = 24;
                            continue;
                        case 25:
                            eatText8(value);
                            state = 26;
                            return;
                        case 24:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText8(v);
                                state = 27;
                                continue;
                            }
                            state = 27;
                            continue;
                        case 27:
                            revertToParentFromText(value);
                            return;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                    return;
                }
            }
        }

    }

}
