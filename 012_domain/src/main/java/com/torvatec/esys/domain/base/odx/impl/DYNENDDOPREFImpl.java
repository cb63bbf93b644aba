/*
 * Maps one XML element to a Java object with five string properties and back again through the
 * JAXB runtime. On output, serializeAttributes writes the DOCREF, DOCTYPE, ID-REF and REVISION
 * attributes from the fields, and serializeBody writes one TERMINATION-VALUE child whose text is
 * the termination value. On input, the inner Unmarshaller is a state machine driven by SAX-style
 * events, and it writes each parsed value straight into the fields of its enclosing instance.
 * Attributes are taken in a fixed order, ID-REF is required, and the TERMINATION-VALUE child must
 * follow before control goes back to the parent handler. createRawValidator keeps a schema grammar
 * that all instances share for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DYNENDDOPREF;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each property is held as a raw String, so no type conversion takes place in either direction;
 * parsing only assigns text and printing only writes it.
 */
public class DYNENDDOPREFImpl implements DYNENDDOPREF, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The fields are written by the setters and by the Unmarshaller's eatText methods, and read by
     * the getters and serializers; the Unmarshaller reaches them through its enclosing instance.
     */
    protected String _REVISION;
    protected String _TERMINATIONVALUE;
    protected String _DOCREF;
    protected String _DOCTYPE;
    protected String _IDREF;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return DYNENDDOPREF.class;
    }

    public String getREVISION() {
        return this._REVISION;
    }

    public void setREVISION(String value) {
        this._REVISION = value;
    }

    public String getTERMINATIONVALUE() {
        return this._TERMINATIONVALUE;
    }

    public void setTERMINATIONVALUE(String value) {
        this._TERMINATIONVALUE = value;
    }

    public String getDOCREF() {
        return this._DOCREF;
    }

    public void setDOCREF(String value) {
        this._DOCREF = value;
    }

    public String getDOCTYPE() {
        return this._DOCTYPE;
    }

    public void setDOCTYPE(String value) {
        this._DOCTYPE = value;
    }

    public String getIDREF() {
        return this._IDREF;
    }

    public void setIDREF(String value) {
        this._IDREF = value;
    }

    /**
     * Each call returns a new state machine starting at state 0 and bound to this object, so
     * parsed values land in this instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * The element always contains exactly one TERMINATION-VALUE child, even when the field is
     * null; the attribute and namespace phases are closed at once because that child carries
     * neither.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "TERMINATION-VALUE");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A failure while printing the text goes to Util.handlePrintConversionException
            // instead of ending serialization at this point.
            context.text(_TERMINATIONVALUE, "TERMINATIONVALUE");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * DOCREF, DOCTYPE and REVISION are optional and written only when non-null; ID-REF is written
     * every time. They come out in the order DOCREF, DOCTYPE, ID-REF, REVISION, the same order the
     * Unmarshaller checks for them.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_DOCREF!= null) {
            context.startAttribute("", "DOCREF");
            try {
                context.text(_DOCREF, "DOCREF");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_DOCTYPE!= null) {
            context.startAttribute("", "DOCTYPE");
            try {
                context.text(_DOCTYPE, "DOCTYPE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // ID-REF has no null guard, unlike its neighbours, so it appears on every serialized
        // element whatever the field holds.
        context.startAttribute("", "ID-REF");
        try {
            context.text(_IDREF, "IDREF");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_REVISION!= null) {
            context.startAttribute("", "REVISION");
            try {
                context.text(_REVISION, "REVISION");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespace URIs; every element and attribute this class writes uses the empty
     * namespace.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public static final Class version = JAXBVersion.class;
    /**
     * Static and built lazily, so all instances share one grammar after the first call to
     * createRawValidator.
     */
    private static Grammar schemaFragment;

    public Class getPrimaryInterface() {
        return DYNENDDOPREF.class;
    }

    /**
     * The grammar is deserialized once, on the first call, and cached; each later call only wraps
     * the cached grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States 0, 3, 6 and 9 wait for the DOCREF, DOCTYPE, ID-REF and REVISION attributes. In each
     * group, +1 means inside that attribute and waiting for its text, and +2 means its text is
     * read and the attribute's end is awaited. State 12 expects the TERMINATION-VALUE start, 13
     * its text and 14 its end. State 15 means the element is finished.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The field state begins at 0 here, so parsing starts by looking for DOCREF.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a caller resume partway through the machine: the base setup runs first, then state
         * is overwritten with startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object that receives every eatText
         * assignment.
         */
        public Object owner() {
            return DYNENDDOPREFImpl.this;
        }

        /**
         * Before it matches the child element, this drains attributes already pushed into the
         * context. For example, with DOCREF and ID-REF present, a TERMINATION-VALUE start in state
         * 0 goes 0→3 (DOCREF eaten), 3→6 (no DOCTYPE), 6→9 (ID-REF eaten), 9→12 (no REVISION). The
         * child then matches in state 12, and the call leaves the machine in state 13.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // continue outer re-runs the switch with the new state, so one event can move through
            // several attribute states before it is matched or handed to the base class.
            outer:
            while (true) {
                switch (state) {
                    // The element is already complete, so the event belongs to the parent handler
                    // and is passed back to it.
                    case  15 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  12 :
                        // The child's attributes are pushed so that they stay paired with the
                        // popAttributes call made when the child ends in state 14.
                        if (("TERMINATION-VALUE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        break;
                    // REVISION is optional: the machine moves on to 12 whether or not the
                    // attribute is present.
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText4($value);
                            state = 12;
                            continue outer;
                        } else {
                            state = 12;
                            continue outer;
                        }
                    // ID-REF is the only attribute with no skip path; if it is absent, the event
                    // falls out of the switch to the base class instead of moving on to state 9.
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 9;
                            continue outer;
                        } else {
                            break;
                        }
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText3($value);
                            state = 6;
                            continue outer;
                        } else {
                            state = 6;
                            continue outer;
                        }
                    // Each attribute read with eatAttribute is taken out of the context's pending
                    // set, so it cannot be consumed twice.
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 3;
                            continue outer;
                        } else {
                            state = 3;
                            continue outer;
                        }
                }
                // Reached from any state not listed, and from a failed match in state 12 or 6; how
                // the event is then dealt with is left to AbstractUnmarshallingEventHandlerImpl.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * eatText1 to eatText4 each store their attribute value unchanged into one field (DOCREF,
         * IDREF, DOCTYPE, REVISION); parse problems are sent to handleParseConversionException.
         */
        private void eatText1(final java.lang.String value)
            throws SAXException
        {
            try {
                _DOCREF = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final java.lang.String value)
            throws SAXException
        {
            try {
                _IDREF = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final java.lang.String value)
            throws SAXException
        {
            try {
                _DOCTYPE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final java.lang.String value)
            throws SAXException
        {
            try {
                _REVISION = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Uses the same attribute-draining chain as enterElement, so an element end seen before
         * the attributes are consumed still records them. Only state 14 accepts the
         * TERMINATION-VALUE end.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // In state 15 the end event belongs to the enclosing element, so it goes back
                    // to the parent handler.
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    // Popping here matches the pushAttributes call made in state 12; the machine
                    // then reaches its final state 15.
                    case  14 :
                        if (("TERMINATION-VALUE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        // An element end in state 12 has no case here, so a missing
                        // TERMINATION-VALUE child ends up in the base class instead of completing.
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText4($value);
                            state = 12;
                            continue outer;
                        } else {
                            state = 12;
                            continue outer;
                        }
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 9;
                            continue outer;
                        } else {
                            break;
                        }
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText3($value);
                            state = 6;
                            continue outer;
                        } else {
                            state = 6;
                            continue outer;
                        }
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 3;
                            continue outer;
                        } else {
                            state = 3;
                            continue outer;
                        }
                }
                // Handles any end event that no state above accepts, including a non-matching name
                // in state 14.
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles attributes that arrive as separate events instead of being pre-pushed into the
         * context. A match moves to the state that waits for the value text (1, 4, 7 or 10);
         * optional attributes that do not match fall through to the next expected attribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    // If the name is not REVISION, the machine jumps to 12 and loops; 12 has no
                    // case here, so the event goes to the base class.
                    case  9 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    // There is no fallback for ID-REF: any other attribute name in this state goes
                    // to the base class, which keeps ID-REF required.
                    case  6 :
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue outer;
                    case  0 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue outer;
                }
                // Reached for an unexpected attribute, or once the attribute phase has passed
                // state 9.
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * States 2, 5, 8 and 11 close an attribute whose text was already stored and move to the
         * next attribute group, or to 12 after REVISION. States 0, 3, 6 and 9 drain pending
         * attributes in the same way as enterElement.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    // Closing REVISION means every attribute is done, so only the
                    // TERMINATION-VALUE child can come next.
                    case  11 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText4($value);
                            state = 12;
                            continue outer;
                        } else {
                            state = 12;
                            continue outer;
                        }
                    case  8 :
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 9;
                            continue outer;
                        } else {
                            break;
                        }
                    case  5 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText3($value);
                            state = 6;
                            continue outer;
                        } else {
                            state = 6;
                            continue outer;
                        }
                    case  2 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 3;
                            continue outer;
                        } else {
                            state = 3;
                            continue outer;
                        }
                }
                // Handles end events whose name does not match the attribute being closed.
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Text received while waiting for a value (states 1, 4, 7, 10 and 13) is stored, and the
         * machine moves on to the matching "await end" state. In states 0, 3, 6 and 9, text first
         * triggers the same attribute draining as the element events.
         */
        public void handleText(final String value)
            throws SAXException
        {
            int attIdx;
            try {
                outer:
                while (true) {
                    switch (state) {
                        case  15 :
                            revertToParentFromText(value);
                            return;
                        // Text in state 13 is the content of TERMINATION-VALUE; state 14 then
                        // waits for that child's end.
                        case  13 :
                            eatText5(value);
                            state = 14;
                            return ;
                        // Text in state 10 is the REVISION value delivered as an attribute event;
                        // state 11 waits for the attribute's end.
                        case  10 :
                            eatText4(value);
                            state = 11;
                            return ;
                        case  9 :
                            attIdx = context.getAttribute("", "REVISION");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText4($value);
                                state = 12;
                                continue outer;
                            } else {
                                state = 12;
                                continue outer;
                            }
                        // ID-REF value received as an attribute event; state 8 waits for the
                        // attribute to close.
                        case  7 :
                            eatText2(value);
                            state = 8;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText2($value);
                                state = 9;
                                continue outer;
                            } else {
                                // Without a pending ID-REF the text is dropped and the state stays
                                // at 6, so a later event can still supply the attribute.
                                return ;
                            }
                        // DOCTYPE value received as an attribute event; state 5 waits for it to
                        // close.
                        case  4 :
                            eatText3(value);
                            state = 5;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText3($value);
                                state = 6;
                                continue outer;
                            } else {
                                state = 6;
                                continue outer;
                            }
                        // DOCREF value received as an attribute event; state 2 waits for it to
                        // close.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText1($value);
                                state = 3;
                                continue outer;
                            } else {
                                state = 3;
                                continue outer;
                            }
                    }
                    // Text in any other state, such as 12 or 14, is ignored and leaves the state
                    // unchanged.
                    return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException thrown anywhere in the text handling above is passed to
                // handleUnexpectedTextException together with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the TERMINATION-VALUE child's text unchanged; called only from state 13 of
         * handleText.
         */
        private void eatText5(final java.lang.String value)
            throws SAXException
        {
            try {
                _TERMINATIONVALUE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
