/*
 * Holds one ABLOCK record (a short name, an optional long name, a description, a category, admin
 * data, a FILES list and an UPD value) and converts it to and from XML events. Writing goes
 * through serializeBody and serializeAttributes, which emit the child elements in the fixed order
 * SHORT-NAME, LONG-NAME, DESC, CATEGORY, ADMIN-DATA, FILES and write UPD as an attribute. Reading
 * goes through the inner Unmarshaller, a state machine driven by element, attribute and text
 * callbacks. It stores plain text straight into the enclosing object's fields and hands nested
 * content to child objects spawned through the shared UnmarshallingContext. FILESTypeImpl repeats
 * the same pattern for the FILE entries of one FILES element and collects them into a single list.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.ABLOCK;
import com.torvatec.esys.domain.base.odxcc.ADMINDATA;
import com.torvatec.esys.domain.base.odxcc.DESCRIPTION;
import com.torvatec.esys.domain.base.odxcc.TEXT;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.Util;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ABLOCKImpl implements ABLOCK, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Required text field: serializeBody emits a SHORT-NAME element for it even when it is null,
     * while every other element field is skipped when null.
     */
    protected String _SHORTNAME;
    protected ADMINDATA _ADMINDATA;
    protected String _CATEGORY;
    /**
     * Stays null when no value was read or set. getUPD reports null as "UNDEFINED", but
     * serializeAttributes writes the attribute only when this field itself is non-null, so that
     * default never reaches the output.
     */
    protected String _UPD;
    /**
     * Filled during reading by a spawned TEXTImpl child and written back through the child
     * callbacks only when non-null.
     */
    protected TEXT _LONGNAME;
    /**
     * Set during reading to the single FILESTypeImpl spawned for a FILES element; that object
     * holds the individual FILE entries.
     */
    protected ABLOCK.FILESType _FILES;
    protected DESCRIPTION _DESC;
    public final static Class version = (com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion.class);
    /**
     * Static, so one parsed grammar is shared by every ABLOCKImpl; it is filled on the first
     * createRawValidator call and reused afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface, in static form.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odxcc.ABLOCK.class;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    public void setADMINDATA(ADMINDATA value) {
        _ADMINDATA = value;
    }

    public String getCATEGORY() {
        return _CATEGORY;
    }

    public void setCATEGORY(String value) {
        _CATEGORY = value;
    }

    /**
     * A null field reads back as "UNDEFINED", and calling setUPD(null) restores that result.
     */
    public String getUPD() {
        if (_UPD == null) {
            return "UNDEFINED";
        }
        return _UPD;
    }

    public void setUPD(String value) {
        _UPD = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public ABLOCK.FILESType getFILES() {
        return _FILES;
    }

    public void setFILES(ABLOCK.FILESType value) {
        _FILES = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call yields a fresh handler whose callbacks write directly into this instance's fields
     * rather than into a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ABLOCKImpl.Unmarshaller(context);
    }

    /**
     * For every nested child, the serializer calls run in one order: start the element, let the
     * child add its namespace URIs, close the namespace declarations, let it add attributes, close
     * the attributes, then write its body and end the element. The element order here matches the
     * order in which the Unmarshaller walks its states.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // No null check here: SHORT-NAME is written on every call, and the field value is passed
        // to context.text as it is.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((String) _SHORTNAME), "SHORTNAME");
        } catch (Exception e) {
            // A print conversion failure goes to Util.handlePrintConversionException together with
            // this object, and that method decides how the failure is reported.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Optional child objects are cast to JAXBObject so the serializer can ask them for their
        // own URIs, attributes and body. A value that is not a JAXBObject fails the cast with
        // ClassCastException.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            context.endElement();
        }
        if (_DESC!= null) {
            context.startElement("", "DESC");
            context.childAsURIs(((JAXBObject) _DESC), "DESC");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _DESC), "DESC");
            context.endElement();
        }
        // CATEGORY is plain text like SHORT-NAME, so it uses context.text instead of the child
        // callbacks, but unlike SHORT-NAME it is left out when null.
        if (_CATEGORY!= null) {
            context.startElement("", "CATEGORY");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _CATEGORY), "CATEGORY");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ADMINDATA!= null) {
            context.startElement("", "ADMIN-DATA");
            context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
            context.endElement();
        }
        if (_FILES!= null) {
            context.startElement("", "FILES");
            context.childAsURIs(((JAXBObject) _FILES), "FILES");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _FILES), "FILES");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _FILES), "FILES");
            context.endElement();
        }
    }

    /**
     * Writes UPD only when the field was explicitly set; the getter's "UNDEFINED" fallback is not
     * consulted here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_UPD!= null) {
            context.startAttribute("", "");
            try {
                context.text(((String) _UPD), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Writes nothing, because this element declares no namespace URIs of its own.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odxcc.ABLOCK.class);
    }

    /**
     * The grammar is deserialized once per class and cached in schemaFragment. Each call still
     * wraps it in a new REDocumentDeclaration, so callers get separate declarations over one
     * shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads an ABLOCK element as a state machine over the int field state. The states come in
     * groups that cover each part in order: 0 to 2 the attribute stored in _UPD, 3 to 5
     * SHORT-NAME, 6 to 8 LONG-NAME, 9 to 11 DESC, 12 to 14 CATEGORY, 15 to 17 ADMIN-DATA and 18 to
     * 20 FILES. State 21 means all parts are done and further events belong to the parent handler.
     * An optional part is skipped by moving to the next group's first state and re-dispatching the
     * same event with continue.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context,"----------------------");
        }

        /**
         * Lets a handler start partway through the state machine; startState replaces whatever
         * state the one-argument constructor left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing ABLOCKImpl, not a new instance.
         */
        public Object owner() {
            return (com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl.this);
        }

        /**
         * The loop lets a state that cannot use the element move to another state and try again
         * without consuming the event. When a case breaks out instead, the base class receives the
         * element as one that the current state does not accept.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            while (true) {
                switch (state) {
                    // Inside LONG-NAME before its content: a pending attribute is consumed first,
                    // the current handler is read again afterwards, and the element is forwarded
                    // to that handler rather than handled here. With no such attribute, the
                    // element goes to the base class.
                    case  7:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside DESC, any element spawns a DESCRIPTIONImpl child that takes over the
                    // events. 11 is the state this handler is in when that child hands control
                    // back, and there the DESC end tag is expected.
                    case  10:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 11, ___uri, ___local, ___qname, __atts) );
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 11, ___uri, ___local, ___qname, __atts) );
                        return ;
                    // Inside ADMIN-DATA, every element, named or not, spawns an ADMINDATAImpl
                    // child, and the handler resumes at 17 to wait for the ADMIN-DATA end tag.
                    case  16:
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts) );
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts) );
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts) );
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts) );
                        return ;
                    // LONG-NAME is optional. Its attributes are pushed onto the context so the
                    // state 7 checks can find them, and the LONG-NAME end tag pops them again in
                    // state 8.
                    case  6:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        // Any other element means LONG-NAME is absent, so the state moves to the
                        // DESC check and the same element is tried again.
                        state = 9;
                        continue;
                    // Inside FILES, a FILE element spawns one FILESTypeImpl that reads this and
                    // every following FILE entry, and the handler resumes at 20 for the FILES end
                    // tag. Any other element goes to the base class.
                    case  19:
                        if (("FILE" == ___local)&&("" == ___uri)) {
                            _FILES = ((FILESTypeImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl.FILESTypeImpl.class), 20, ___uri, ___local, ___qname, __atts) );
                            return ;
                        }
                        break;
                    case  9:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    // FILES is the last optional part; without it the handler moves to 21 and
                    // hands the element to the parent.
                    case  18:
                        if (("FILES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue;
                    // Example of skipping: after SHORT-NAME the handler is in state 6, and an
                    // incoming CATEGORY element moves it from 6 to 9 to 12. CATEGORY matches
                    // there, and state 13 then takes its text.
                    case  12:
                        if (("CATEGORY" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    // All parts have been read, so the element belongs to the enclosing content
                    // and is passed, together with control, to the parent handler.
                    case  21:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // ADMIN-DATA is optional. Its attributes are pushed here and popped by its end
                    // tag in state 17.
                    case  15:
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    // Entry state: if the pushed attributes hold the attribute read here, its
                    // value is taken from the context and stored in _UPD through eatText1. With or
                    // without it, the handler moves to 3 and re-examines the same element there.
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    // SHORT-NAME is the one required element: there is no fallback state, so
                    // anything else is handed to the base class.
                    case  3:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * Stores the attribute value in _UPD unchanged; the catch routes a failure to
         * handleParseConversionException.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _UPD = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * End tags close each part. States 5, 8, 11, 14, 17 and 20 each wait for the end of their
         * own element, pop the attributes pushed when it started so the context's attribute stack
         * stays balanced, and move to the next part's first state.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            while (true) {
                switch (state) {
                    case  10:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // With no pending attribute, an end tag right after DESC starts still
                        // spawns a DESCRIPTIONImpl, so an empty DESC element gives _DESC an object
                        // rather than leaving it null.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 11, ___uri, ___local, ___qname) );
                        return ;
                    case  17:
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    // An end tag that reaches an optional state means the remaining parts are
                    // absent. Example: an ABLOCK holding only SHORT-NAME is left in state 6, so
                    // its closing tag walks 6, 9, 12, 15 and 18 to 21, where
                    // revertToParentFromLeaveElement passes the tag back to the parent.
                    case  6:
                        state = 9;
                        continue;
                    case  12:
                        state = 15;
                        continue;
                    case  5:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  15:
                        state = 18;
                        continue;
                    case  21:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  18:
                        state = 21;
                        continue;
                    case  11:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  8:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  7:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  20:
                        if (("FILES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    // An empty ADMIN-DATA element is handled the same way: its end tag spawns the
                    // ADMINDATAImpl child, and this handler continues from state 17.
                    case  16:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname) );
                        return ;
                    case  9:
                        state = 12;
                        continue;
                    case  14:
                        if (("CATEGORY" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    // Repeats the entry step of enterElement, so that when the first event is an
                    // end tag the attribute stored in _UPD is still read before moving on.
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * In state 0, a matching attribute moves the handler to 1, where handleText reads its
         * value. Any other attribute skips straight to the SHORT-NAME check in state 3 and is
         * re-dispatched there.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  6:
                        state = 9;
                        continue;
                    case  12:
                        state = 15;
                        continue;
                    case  21:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  15:
                        state = 18;
                        continue;
                    // An attribute at the start of DESC content spawns the DESCRIPTIONImpl child
                    // with it, and the handler resumes at 11 as it does for elements.
                    case  10:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 11, ___uri, ___local, ___qname) );
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 11, ___uri, ___local, ___qname) );
                        return ;
                    case  18:
                        state = 21;
                        continue;
                    case  16:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname) );
                        return ;
                    case  9:
                        state = 12;
                        continue;
                    // An attribute at the start of LONG-NAME spawns the TEXTImpl child that reads
                    // it, and the handler resumes at 8 to wait for the LONG-NAME end tag. Other
                    // attributes in this state go to the base class.
                    case  7:
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl.class), 8, ___uri, ___local, ___qname) );
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            while (true) {
                switch (state) {
                    case  6:
                        state = 9;
                        continue;
                    case  21:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // State 2 means the attribute value was just stored, and the end of that
                    // attribute returns the handler to 3, the SHORT-NAME check.
                    case  2:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  12:
                        state = 15;
                        continue;
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  15:
                        state = 18;
                        continue;
                    case  10:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 11, ___uri, ___local, ___qname) );
                        return ;
                    case  18:
                        state = 21;
                        continue;
                    case  16:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname) );
                        return ;
                    case  9:
                        state = 12;
                        continue;
                    case  7:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * States 1, 4 and 13 store text into _UPD, _SHORTNAME and _CATEGORY through the eatText
         * helpers and then advance to the state that waits for the end. States 7 and 10 spawn the
         * LONG-NAME or DESC child from the text. Text arriving in a state without a case is
         * dropped, because the loop breaks without calling the base class.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                UnmarshallingEventHandler h;
                while (true) {
                    switch (state) {
                        case  10:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odxcc.impl.DESCRIPTIONImpl.class), 11, value) );
                            return ;
                        // CATEGORY text is stored, and state 14 then waits for the CATEGORY end
                        // tag.
                        case  13:
                            eatText3(value);
                            state = 14;
                            return ;
                        case  16:
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((com.torvatec.esys.domain.base.odxcc.impl.ADMINDATAImpl.class), 17, value) );
                            return ;
                        case  6:
                            state = 9;
                            continue;
                        case  1:
                            eatText1(value);
                            state = 2;
                            return ;
                        case  21:
                            revertToParentFromText(value);
                            return ;
                        case  12:
                            state = 15;
                            continue;
                        // SHORT-NAME text is stored, and state 5 then waits for the SHORT-NAME end
                        // tag, which pops its attributes.
                        case  4:
                            eatText2(value);
                            state = 5;
                            return ;
                        case  15:
                            state = 18;
                            continue;
                        case  7:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odxcc.impl.TEXTImpl.class), 8, value) );
                            return ;
                        case  18:
                            state = 21;
                            continue;
                        case  0:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  9:
                            state = 12;
                            continue;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME text as given; the catch routes failures to
         * handleParseConversionException.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores CATEGORY text as given, with the same failure routing as eatText2.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _CATEGORY = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    /**
     * Holds the FILE entries of one FILES element as a list of child objects, writes each one back
     * as a FILE element, and fills the list through its own Unmarshaller.
     */
    public static class FILESTypeImpl implements ABLOCK.FILESType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        /**
         * Null until first accessed through _getFILE; the serialize methods treat null as an empty
         * list.
         */
        protected ListImpl _FILE;
        public final static Class version = (com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return com.torvatec.esys.domain.base.odxcc.ABLOCK.FILESType.class;
        }

        /**
         * Creates the list on the first call, so getFILE never returns null. It hands out the
         * field itself, so entries added through the returned List are the ones serializeBody
         * later writes.
         */
        protected ListImpl _getFILE() {
            if (_FILE == null) {
                _FILE = new ListImpl(new ArrayList());
            }
            return _FILE;
        }

        public List getFILE() {
            return _getFILE();
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new FILESTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes one FILE element per list entry, in list order. idx_0 and idx_1 are copies of
         * idx1, so the URI, attribute and body calls all read the same entry, and only the body
         * call advances idx1. Example with two entries: len1 is 2, the first pass reads index 0
         * three times and leaves idx1 at 1, and the second reads index 1 and leaves it at 2,
         * ending the loop.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            {
                int idx1 = 0;
                // A null list counts as empty, so no FILE element is written and the list is not
                // created.
                int len1 = ((_FILE == null)? 0 :_FILE.size());
                while (idx1!= len1) {
                    context.startElement("", "FILE");
                    {
                        int idx_0 = idx1;
                        context.childAsURIs(((JAXBObject) _FILE.get(idx_0++)), "FILE");
                    }
                    context.endNamespaceDecls();
                    {
                        int idx_1 = idx1;
                        context.childAsAttributes(((JAXBObject) _FILE.get(idx_1++)), "FILE");
                    }
                    context.endAttributes();
                    // Each entry must be a JAXBObject; anything else added through getFILE fails
                    // this cast with ClassCastException.
                    context.childAsBody(((JAXBObject)(( _FILE.get(idx1++)))), "FILE");
                    context.endElement();
                }
            }
        }

        /**
         * Writes nothing: the loop only steps the index through the entries.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_FILE == null)? 0 :_FILE.size());
            while (idx1!= len1) {
                idx1 += 1;
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_FILE == null)? 0 :_FILE.size());
            while (idx1!= len1) {
                idx1 += 1;
            }
        }

        public Class getPrimaryInterface() {
            return (com.torvatec.esys.domain.base.odxcc.ABLOCK.FILESType.class);
        }

        /**
         * Uses this nested class's own static schemaFragment, separate from the one in ABLOCKImpl.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * State 0 accepts only a FILE element. State 1 is inside a FILE before its child object
         * exists, and state 2 waits for that FILE's end tag. State 3 follows a finished FILE:
         * another FILE starts over at 1, and anything else returns control to the ABLOCKImpl
         * handler. No case in state 0 takes an end tag, so a FILES element without any FILE
         * reaches the base class.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return (com.torvatec.esys.domain.base.odxcc.impl.ABLOCKImpl.FILESTypeImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            if (("FILE" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            break;
                        case  3:
                            if (("FILE" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        // Inside a FILE, the attributes CREATION-DATE, CREATOR and MIME-TYPE are
                        // checked in that order. The first one present is consumed, the current
                        // handler is read again, and the element is forwarded to that handler.
                        // With none present, the element goes to the base class.
                        case  1:
                            {
                                int attIdx = context.getAttribute("", "CREATION-DATE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    UnmarshallingEventHandler h = context.getCurrentHandler();
                                    h.enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                            }
                            {
                                int attIdx = context.getAttribute("", "CREATOR");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    UnmarshallingEventHandler h = context.getCurrentHandler();
                                    h.enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                            }
                            {
                                int attIdx = context.getAttribute("", "MIME-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    UnmarshallingEventHandler h = context.getCurrentHandler();
                                    h.enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                            }
                            break;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        // The FILE end tag pops the attributes pushed when that FILE began and
                        // moves to 3, where another FILE may follow.
                        case  2:
                            if (("FILE" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  1:
                            {
                                int attIdx = context.getAttribute("", "CREATION-DATE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    UnmarshallingEventHandler h = context.getCurrentHandler();
                                    h.leaveElement(___uri, ___local, ___qname);
                                    return ;
                                }
                            }
                            {
                                int attIdx = context.getAttribute("", "CREATOR");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    UnmarshallingEventHandler h = context.getCurrentHandler();
                                    h.leaveElement(___uri, ___local, ___qname);
                                    return ;
                                }
                            }
                            {
                                int attIdx = context.getAttribute("", "MIME-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    UnmarshallingEventHandler h = context.getCurrentHandler();
                                    h.leaveElement(___uri, ___local, ___qname);
                                    return ;
                                }
                            }
                            break;
                        // After the last FILE, the FILES end tag is passed back to the parent
                        // handler, which was set to resume at its state 20 and pops the FILES
                        // attributes there.
                        case  3:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    break;
                }
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        // Any of the three FILE attributes starts a new FILEImpl child that is
                        // appended to the list through _getFILE, and this handler resumes at 2
                        // once the child returns.
                        case  1:
                            if (("CREATION-DATE" == ___local)&&("" == ___uri)) {
                                _getFILE().add(((FILEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.FILEImpl.class), 2, ___uri, ___local, ___qname) ));
                                return ;
                            }
                            if (("CREATOR" == ___local)&&("" == ___uri)) {
                                _getFILE().add(((FILEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.FILEImpl.class), 2, ___uri, ___local, ___qname) ));
                                return ;
                            }
                            if (("MIME-TYPE" == ___local)&&("" == ___uri)) {
                                _getFILE().add(((FILEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.FILEImpl.class), 2, ___uri, ___local, ___qname) ));
                                return ;
                            }
                            break;
                        case  3:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  3:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        case  1:
                            {
                                int attIdx = context.getAttribute("", "CREATION-DATE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    UnmarshallingEventHandler h = context.getCurrentHandler();
                                    h.leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                }
                            }
                            {
                                int attIdx = context.getAttribute("", "CREATOR");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    UnmarshallingEventHandler h = context.getCurrentHandler();
                                    h.leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                }
                            }
                            {
                                int attIdx = context.getAttribute("", "MIME-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    UnmarshallingEventHandler h = context.getCurrentHandler();
                                    h.leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                }
                            }
                            break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
                }
            }

            /**
             * A FILE that carries text but none of the three attributes still gets a FILEImpl,
             * spawned from the text and appended to the list. Each call handles at most one case,
             * since both cases end in break rather than continue.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  1:
                                {
                                    int attIdx = context.getAttribute("", "CREATION-DATE");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        UnmarshallingEventHandler h = context.getCurrentHandler();
                                        h.text(value);
                                        return ;
                                    }
                                }
                                {
                                    int attIdx = context.getAttribute("", "CREATOR");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        UnmarshallingEventHandler h = context.getCurrentHandler();
                                        h.text(value);
                                        return ;
                                    }
                                }
                                {
                                    int attIdx = context.getAttribute("", "MIME-TYPE");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        UnmarshallingEventHandler h = context.getCurrentHandler();
                                        h.text(value);
                                        return ;
                                    }
                                }
                                _getFILE().add(((FILEImpl) spawnChildFromText((com.torvatec.esys.domain.base.odxcc.impl.FILEImpl.class), 2, value) ));
                                break;
                            case  3:
                                revertToParentFromText(value);
                                break;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
