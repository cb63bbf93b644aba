/*
 * Binds the COMPU-METHOD XML element to a Java object holding a CATEGORY text value and two
 * optional children, COMPU-INTERNAL-TO-PHYS and COMPU-PHYS-TO-INTERNAL. Setters and the nested
 * Unmarshaller fill the three fields. serializeBody writes them back in the fixed order CATEGORY,
 * COMPU-INTERNAL-TO-PHYS, COMPU-PHYS-TO-INTERNAL, the same order the Unmarshaller's state machine
 * accepts. The Unmarshaller receives enter, leave and text events, keeps its progress in a shared
 * state field, spawns a child handler for each child element's content, and returns control to its
 * parent handler once the element is complete. createRawValidator supplies a validation grammar
 * that is built once and kept in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPUINTERNALTOPHYS;
import com.torvatec.esys.domain.base.odx.COMPUMETHOD;
import com.torvatec.esys.domain.base.odx.COMPUPHYSTOINTERNAL;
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
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An implementation of the primary interface {@link COMPUMETHOD}.
 */
public class COMPUMETHODImpl implements COMPUMETHOD, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * An optional property to hold a field for the element-wise content
     * of the COMPU-PHYS-TO-INTERNAL element.
     */
    protected COMPUPHYSTOINTERNAL _COMPUPHYSTOINTERNAL;
    /**
     * Holds the text content of the CATEGORY element.
     */
    protected String _CATEGORY;
    /**
     * An optional property to hold a field for the element-wise content
     * of the COMPU-INTERNAL-TO-PHYS element.
     */
    protected COMPUINTERNALTOPHYS _COMPUINTERNALTOPHYS;
    /**
     * Static reference to JAXBVersion's class; it carries no per-instance state.
     */
    public static final Class version = JAXBVersion.class;
    /**
     * Used by the {@link #createRawValidator} method
     */
    private static Grammar schemaFragment;

    /**
     * Static counterpart of getPrimaryInterface, naming COMPUMETHOD as the interface this class
     * implements.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return COMPUMETHOD.class;
    }

    public COMPUPHYSTOINTERNAL getCOMPUPHYSTOINTERNAL() {
        return _COMPUPHYSTOINTERNAL;
    }

    /**
     * Stores the reference as given; null is allowed and makes serializeBody omit the
     * COMPU-PHYS-TO-INTERNAL element entirely.
     */
    public void setCOMPUPHYSTOINTERNAL(COMPUPHYSTOINTERNAL value) {
        _COMPUPHYSTOINTERNAL = ((COMPUPHYSTOINTERNAL) value);
    }

    public String getCATEGORY() {
        return _CATEGORY;
    }

    /**
     * Unlike the two child setters, a null here does not drop the element: serializeBody writes
     * CATEGORY unconditionally and passes the null value to the serializer's text call.
     */
    public void setCATEGORY(String value) {
        _CATEGORY = ((String) value);
    }

    public COMPUINTERNALTOPHYS getCOMPUINTERNALTOPHYS() {
        return _COMPUINTERNALTOPHYS;
    }

    /**
     * Stores the reference as given; null is allowed and makes serializeBody omit the
     * COMPU-INTERNAL-TO-PHYS element entirely.
     */
    public void setCOMPUINTERNALTOPHYS(COMPUINTERNALTOPHYS value) {
        _COMPUINTERNALTOPHYS = ((COMPUINTERNALTOPHYS) value);
    }

    /**
     * Each call builds a fresh handler that starts in state 0 and is bound to this instance, so
     * parsing writes straight into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new COMPUMETHODImpl.Unmarshaller(context);
    }

    /**
     * Emits only the content inside COMPU-METHOD; this method does not write the COMPU-METHOD
     * start or end tag itself.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        // CATEGORY is written on every call with no null check, because it is the mandatory first
        // child that the unmarshaller requires in state 0.
        context.startElement("", "CATEGORY");
        // The serializer separates namespace declarations, attributes and content; CATEGORY has no
        // declarations or attributes, so both phases are closed before its text.
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((String) _CATEGORY), "CATEGORY");
        } catch (Exception e) {
            // A failure converting the value to text is handed to Util rather than escaping
            // directly from this try block.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // A null field means the optional element is absent, so neither its tags nor its content
        // are written.
        if (_COMPUINTERNALTOPHYS != null) {
            context.startElement("", "COMPU-INTERNAL-TO-PHYS");
            if (_COMPUINTERNALTOPHYS instanceof COMPUINTERNALTOPHYS) {
                // The child is written in three passes that follow the serializer's phases: its
                // namespace URIs, then its attributes after endNamespaceDecls, then its body after
                // endAttributes.
                context.childAsURIs(((JAXBObject) ((COMPUINTERNALTOPHYS) _COMPUINTERNALTOPHYS)), "COMPUINTERNALTOPHYS");
            } else {
                if (_COMPUINTERNALTOPHYS instanceof COMPUINTERNALTOPHYS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) ((COMPUINTERNALTOPHYS) _COMPUINTERNALTOPHYS)), "COMPUINTERNALTOPHYS");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUINTERNALTOPHYS", _COMPUINTERNALTOPHYS);
                }
            }
            context.endNamespaceDecls();
            if (_COMPUINTERNALTOPHYS instanceof COMPUINTERNALTOPHYS) {
                context.childAsAttributes(((JAXBObject) ((COMPUINTERNALTOPHYS) _COMPUINTERNALTOPHYS)), "COMPUINTERNALTOPHYS");
            } else {
                if (_COMPUINTERNALTOPHYS instanceof COMPUINTERNALTOPHYS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "COMPU-INTERNAL-TO-PHYS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) ((COMPUINTERNALTOPHYS) _COMPUINTERNALTOPHYS)), "COMPUINTERNALTOPHYS");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUINTERNALTOPHYS", _COMPUINTERNALTOPHYS);
                }
            }
            context.endAttributes();
            if (_COMPUINTERNALTOPHYS instanceof COMPUINTERNALTOPHYS) {
                context.childAsBody(((JAXBObject) ((COMPUINTERNALTOPHYS) _COMPUINTERNALTOPHYS)), "COMPUINTERNALTOPHYS");
            } else {
                if (_COMPUINTERNALTOPHYS instanceof COMPUINTERNALTOPHYS) {
                    context.childAsBody(((JAXBObject) ((COMPUINTERNALTOPHYS) _COMPUINTERNALTOPHYS)), "COMPUINTERNALTOPHYS");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUINTERNALTOPHYS", _COMPUINTERNALTOPHYS);
                }
            }
            // Closes COMPU-INTERNAL-TO-PHYS after the child's body, so the following
            // COMPU-PHYS-TO-INTERNAL is written as a sibling and not nested inside it.
            context.endElement();
        }
        // Written last to match the unmarshaller, which reaches state 6 only after the
        // internal-to-physical block has been read or skipped.
        if (_COMPUPHYSTOINTERNAL != null) {
            context.startElement("", "COMPU-PHYS-TO-INTERNAL");
            if (_COMPUPHYSTOINTERNAL instanceof COMPUPHYSTOINTERNAL) {
                // Same three-pass sequence as above: URIs, then attributes, then body, each phase
                // closed on the context before the next starts.
                context.childAsURIs(((JAXBObject) ((COMPUPHYSTOINTERNAL) _COMPUPHYSTOINTERNAL)), "COMPUPHYSTOINTERNAL");
            } else {
                if (_COMPUPHYSTOINTERNAL instanceof COMPUPHYSTOINTERNAL) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) ((COMPUPHYSTOINTERNAL) _COMPUPHYSTOINTERNAL)), "COMPUPHYSTOINTERNAL");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUPHYSTOINTERNAL", _COMPUPHYSTOINTERNAL);
                }
            }
            context.endNamespaceDecls();
            if (_COMPUPHYSTOINTERNAL instanceof COMPUPHYSTOINTERNAL) {
                context.childAsAttributes(((JAXBObject) ((COMPUPHYSTOINTERNAL) _COMPUPHYSTOINTERNAL)), "COMPUPHYSTOINTERNAL");
            } else {
                if (_COMPUPHYSTOINTERNAL instanceof COMPUPHYSTOINTERNAL) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "COMPU-PHYS-TO-INTERNAL"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) ((COMPUPHYSTOINTERNAL) _COMPUPHYSTOINTERNAL)), "COMPUPHYSTOINTERNAL");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUPHYSTOINTERNAL", _COMPUPHYSTOINTERNAL);
                }
            }
            context.endAttributes();
            if (_COMPUPHYSTOINTERNAL instanceof COMPUPHYSTOINTERNAL) {
                context.childAsBody(((JAXBObject) ((COMPUPHYSTOINTERNAL) _COMPUPHYSTOINTERNAL)), "COMPUPHYSTOINTERNAL");
            } else {
                if (_COMPUPHYSTOINTERNAL instanceof COMPUPHYSTOINTERNAL) {
                    context.childAsBody(((JAXBObject) ((COMPUPHYSTOINTERNAL) _COMPUPHYSTOINTERNAL)), "COMPUPHYSTOINTERNAL");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUPHYSTOINTERNAL", _COMPUPHYSTOINTERNAL);
                }
            }
            // Closing this element finishes the body; the caller writes whatever follows
            // COMPU-METHOD.
            context.endElement();
        }
    }

    /**
     * Empty because this class writes no attributes on the COMPU-METHOD element itself.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    }

    /**
     * Empty as well; the children's namespace URIs are declared from inside serializeBody through
     * childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return (COMPUMETHOD.class);
    }

    /**
     * The grammar is deserialized only on the first call and cached in the static field; every
     * call still returns a new REDocumentDeclaration wrapped around that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((
                    ""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Implements a finite-state machine that handles the body of the "COMPU-METHOD"
     * element.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        /**
         * Starts in state 0. States 0 to 2 read CATEGORY, 3 to 5 the optional
         * COMPU-INTERNAL-TO-PHYS, 6 to 8 the optional COMPU-PHYS-TO-INTERNAL, and 9 means done.
         * States 10 to 12 and 13 to 15 are detours for an xsi:type attribute on the
         * phys-to-internal and internal-to-phys wrappers.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a caller resume part-way through: the context is set up by the main constructor,
         * then state is overwritten. For example, startState 6 begins by looking for
         * COMPU-PHYS-TO-INTERNAL.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Always the enclosing COMPUMETHODImpl, whose fields this handler fills.
         */
        public Object owner() {
            return (COMPUMETHODImpl.this);
        }

        /**
         * Names are compared with ==, so a match requires the same String instances as these
         * interned literals. Each case either consumes the event and returns, or moves to a later
         * state and uses continue to re-examine the same tag; anything unmatched reaches
         * super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0:
                        // Attributes are pushed here and popped when CATEGORY closes in state 2,
                        // keeping the context's attribute stack balanced.
                        if (("CATEGORY" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        break;
                    case  7:
                        if (("PROG-CODE" == ___local) && ("" == ___uri)) {
                            // PROG-CODE is the wrapper's content, so a COMPUPHYSTOINTERNALImpl
                            // handler is spawned to read it; this handler resumes in state 8,
                            // which waits for the closing COMPU-PHYS-TO-INTERNAL tag.
                            _COMPUPHYSTOINTERNAL = ((COMPUPHYSTOINTERNALImpl) spawnChildFromEnterElement((COMPUPHYSTOINTERNALImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // If the wrapper carried an xsi:type attribute, it is consumed and the
                        // same start event is replayed to the context's current handler.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  4:
                        // Content may begin with COMPU-SCALES or PROG-CODE; either one spawns the
                        // same child handler, and this handler resumes in state 5 for the closing
                        // tag.
                        if (("COMPU-SCALES" == ___local) && ("" == ___uri)) {
                            _COMPUINTERNALTOPHYS = ((COMPUINTERNALTOPHYSImpl) spawnChildFromEnterElement((COMPUINTERNALTOPHYSImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("PROG-CODE" == ___local) && ("" == ___uri)) {
                            _COMPUINTERNALTOPHYS = ((COMPUINTERNALTOPHYSImpl) spawnChildFromEnterElement((COMPUINTERNALTOPHYSImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  3:
                        // The element is optional: any other tag moves state to 6 and the loop
                        // re-examines it. For example, CATEGORY followed directly by
                        // COMPU-PHYS-TO-INTERNAL goes 3 to 6 to 7 on that single event.
                        if (("COMPU-INTERNAL-TO-PHYS" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    case  6:
                        if (("COMPU-PHYS-TO-INTERNAL" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return;
                        }
                        // Neither optional element matched, so the content is finished and the tag
                        // moves on to state 9, which hands it to the parent.
                        state = 9;
                        continue;
                    // Reached only after an xsi:type attribute on COMPU-PHYS-TO-INTERNAL has been
                    // entered, given text and left, through states 10, 11 and 12.
                    case  12:
                        if (("PROG-CODE" == ___local) && ("" == ___uri)) {
                            _COMPUPHYSTOINTERNAL = ((COMPUPHYSTOINTERNALImpl) spawnChildFromEnterElement((COMPUPHYSTOINTERNALImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // Reached only through the xsi:type detour on COMPU-INTERNAL-TO-PHYS, states
                    // 13, 14 and 15; it accepts the same two content elements as state 4.
                    case  15:
                        if (("COMPU-SCALES" == ___local) && ("" == ___uri)) {
                            _COMPUINTERNALTOPHYS = ((COMPUINTERNALTOPHYSImpl) spawnChildFromEnterElement((COMPUINTERNALTOPHYSImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("PROG-CODE" == ___local) && ("" == ___uri)) {
                            _COMPUINTERNALTOPHYS = ((COMPUINTERNALTOPHYSImpl) spawnChildFromEnterElement((COMPUINTERNALTOPHYSImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  9:
                        // COMPU-METHOD's content is complete, so the event belongs to the parent
                        // handler, which regains control here.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Closing tags move the machine out of each block. Cases 3 and 6 skip optional blocks that
         * never started, so a COMPU-METHOD holding only CATEGORY goes 2 to 3 after CATEGORY
         * closes, then 3 to 6 to 9 on its own end tag, which is passed to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case  2:
                        if (("CATEGORY" == ___local) && ("" == ___uri)) {
                            // Pops the attributes pushed when CATEGORY began in state 0.
                            context.popAttributes();
                            state = 3;
                            return;
                        }
                        break;
                    case  3:
                        state = 6;
                        continue;
                    case  6:
                        state = 9;
                        continue;
                    case  7:
                        // A wrapper that closes while still in state 7 is forwarded only when an
                        // xsi:type attribute is present; otherwise the event reaches the base
                        // handler.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  8:
                        // The child handler has finished; closing the wrapper pops the attributes
                        // pushed when state 6 matched it.
                        if (("COMPU-PHYS-TO-INTERNAL" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    case  4:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  5:
                        // Pops the attributes pushed when state 3 matched COMPU-INTERNAL-TO-PHYS,
                        // then looks for the second optional element.
                        if (("COMPU-INTERNAL-TO-PHYS" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case  9:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Only xsi:type is accepted directly: on COMPU-INTERNAL-TO-PHYS it moves to 13, on
         * COMPU-PHYS-TO-INTERNAL to 10. States 3 and 6 pass an attribute on to later states just
         * as they do for tags.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case  9:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  4:
                        if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return;
                        }
                        break;
                    case  7:
                        if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 10;
                            return;
                        }
                        break;
                    case  3:
                        state = 6;
                        continue;
                    case  6:
                        state = 9;
                        continue;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Ends the xsi:type detour: 11 goes to 12 and 14 goes to 15, where the wrapper's content
         * element is then expected.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case  3:
                        state = 6;
                        continue;
                    case  6:
                        state = 9;
                        continue;
                    case  7:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  11:
                        if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 12;
                            return;
                        }
                        break;
                    case  14:
                        if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 15;
                            return;
                        }
                        break;
                    case  9:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  4:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Text in state 1 is CATEGORY's value; text in states 10 or 13 is the xsi:type value and
         * only advances the state, without being stored. Text in unlisted states hits the default
         * case and is dropped without error.
         */
        public void handleText(String value)
                throws SAXException {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  1:
                            eatText1(value);
                            state = 2;
                            return;
                        case  13:
                            state = 14;
                            return;
                        case  7:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // With no xsi:type attribute, text directly inside the wrapper is
                            // ignored.
                            return;
                        case  3:
                            state = 6;
                            continue;
                        case  6:
                            state = 9;
                            continue;
                        case  9:
                            revertToParentFromText(value);
                            return;
                        case  10:
                            state = 11;
                            return;
                        case  4:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while dispatching is reported with the offending text
                // instead of being rethrown here.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Only the text event received in state 1 is stored, exactly as given; state then becomes
         * 2, where handleText's default case ignores further text.
         */
        private void eatText1(java.lang.String value)
                throws SAXException {
            try {
                _CATEGORY = ((String) value);
            } catch (Exception e) {
                // A failure is reported through the base handler's conversion-error path instead
                // of propagating.
                handleParseConversionException(e);
            }
        }

    }

}
