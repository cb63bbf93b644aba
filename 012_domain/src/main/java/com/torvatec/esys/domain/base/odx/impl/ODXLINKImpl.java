/*
 * Holds a link made of four string attributes, DOCREF, DOCTYPE, ID-REF and REVISION, and moves it
 * to and from XML through the runtime's serializer and unmarshalling context. Writing goes through
 * serializeAttributes alone, since the element carries no body content and declares no namespace
 * URIs. Reading goes through the inner Unmarshaller returned by createUnmarshaller, a state
 * machine that fills the enclosing object's fields as SAX-style events arrive. Both directions
 * handle the attributes in the same fixed order, and ID-REF is the one attribute the reader will
 * not step past when it is absent. createRawValidator supplies a schema declaration built from a
 * grammar cached in a static field shared by all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ODXLINK;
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
 * Plain holder of the four attribute values; setters check nothing, so the only place ID-REF is
 * treated as required is the Unmarshaller, which will not move past state 6 without it.
 */
public class ODXLINKImpl implements ODXLINK, JAXBObject, XMLSerializable, ValidatableObject, UnmarshallableObject {

    /**
     * Backing fields for the four attributes; a null value means the attribute is absent, and
     * serializeAttributes then omits it, except for _IDREF, whose attribute is started even when
     * the field is null.
     */
    protected String _REVISION;
    protected String _DOCREF;
    protected String _DOCTYPE;
    protected String _IDREF;
    public static final Class version = JAXBVersion.class;
    /**
     * Grammar built on the first createRawValidator call and reused by every later call on any
     * instance.
     */
    private static Grammar schemaFragment;
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ODXLINK.class;
    }

    public String getREVISION() {
        return _REVISION;
    }

    /**
     * Setters store the value as given, null included; the cast performs no conversion.
     */
    public void setREVISION(String value) {
        _REVISION = ((String) value);
    }

    public String getDOCREF() {
        return _DOCREF;
    }

    public void setDOCREF(String value) {
        _DOCREF = ((String) value);
    }

    public String getDOCTYPE() {
        return _DOCTYPE;
    }

    public void setDOCTYPE(String value) {
        _DOCTYPE = ((String) value);
    }

    public String getIDREF() {
        return _IDREF;
    }

    public void setIDREF(String value) {
        _IDREF = ((String) value);
    }

    /**
     * Each call returns a fresh handler bound to this object, so the events it receives write into
     * this instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ODXLINKImpl.Unmarshaller(context);
    }

    /**
     * Writes nothing, because all of the element's data lives in its attributes.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Emits the attributes in the order DOCREF, DOCTYPE, ID-REF, REVISION, the same order the
     * Unmarshaller expects them in. Each one is wrapped in startAttribute and endAttribute; a
     * failure inside text is handed to Util.handlePrintConversionException and endAttribute still
     * runs, so every start stays paired with an end.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Optional attribute: a null field writes no attribute at all rather than an empty one.
        if (_DOCREF!= null) {
            context.startAttribute("", "DOCREF");
            try {
                context.text(((String) _DOCREF), "DOCREF");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_DOCTYPE!= null) {
            context.startAttribute("", "DOCTYPE");
            try {
                context.text(((String) _DOCTYPE), "DOCTYPE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // ID-REF is required and always written
        context.startAttribute("", "ID-REF");
        // Unlike the other three attributes there is no null check, so this text call also runs
        // when _IDREF is null.
        try {
            context.text(((String) _IDREF), "IDREF");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_REVISION!= null) {
            context.startAttribute("", "REVISION");
            try {
                context.text(((String) _REVISION), "REVISION");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * No namespace URIs to declare, since every attribute is written with the empty namespace.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports ODXLINK as the interface this implementation stands for.
     */
    public Class getPrimaryInterface() {
        return ODXLINK.class;
    }

    /**
     * The first call deserializes the grammar and stores it in schemaFragment; later calls skip
     * that step and only wrap the cached grammar in a new REDocumentDeclaration, so each caller
     * gets its own declaration over one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine reading the attributes DOCREF, DOCTYPE, ID-REF and REVISION in that order.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Leaves the starting state to the superclass; the protected overload below sets it
         * explicitly.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets a caller resume the machine at a chosen state, for example 12 to go straight to
         * handing events back to the parent.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing ODXLINKImpl, the object whose fields the eatText methods write.
         */
        public Object owner() {
            return ODXLINKImpl.this;
        }

        /**
         * Runs when a child element starts while this link is still being read. Pending attributes
         * are pulled from the context in order: states 0, 3 and 9 take DOCREF, DOCTYPE or REVISION
         * when present and otherwise just advance, state 6 needs ID-REF, and state 12 passes the
         * event to the parent. Example: with only DOCREF and ID-REF present the loop goes 0, 3, 6,
         * 9, 12 and then reverts.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // Index of the attribute in the context, negative when it is not present.
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    // All four attribute steps are done; the parent handler receives this same
                    // enterElement event.
                    case  12 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue outer;
                        }
                        // ID-REF is not optional here: without it the loop stops in state 6 and
                        // the event falls through to the superclass's enterElement.
                        break outer;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue outer;
                        }
                        state = 12;
                        continue outer;
                }
                // A state with no case, such as one left inside an attribute, also ends the loop
                // and reaches the superclass.
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores DOCREF text; an exception while storing goes to handleParseConversionException
         * instead of propagating directly.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _DOCREF = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
            return;
        }

        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _DOCTYPE = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
            return;
        }

        /**
         * eatText3 writes REVISION and eatText4 writes ID-REF, so the numbers do not follow the
         * attribute order.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                _REVISION = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
            return;
        }

        private void eatText4(final String value)
            throws SAXException
        {
            try {
                _IDREF = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
            return;
        }

        /**
         * Same attribute sweep as enterElement, run when this element ends; an element with no
         * children normally reaches state 12 here and returns control through
         * revertToParentFromLeaveElement.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  12 :
                        // Hands the end event to the parent, which owns the element that encloses
                        // this link.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue outer;
                        }
                        break outer;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue outer;
                        }
                        state = 12;
                        continue outer;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attributes that arrive as separate events instead of being looked up in the
         * context. A matching name at state 0, 3, 6 or 9 moves to 1, 4, 7 or 10 and waits for its
         * value in handleText; a non-matching name skips the optional attribute and tries the next
         * one.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // Names are compared with ==, by identity, so only the same String
                        // instance, such as an interned literal, matches.
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue outer;
                    case  12 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        // Any attribute other than ID-REF leaves the machine in state 6 and is
                        // passed to the superclass.
                        break;
                    case  9 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * States 2, 5, 8 and 11 follow a value already stored by handleText; the matching
         * attribute end moves on to the next attribute's state, 3, 6, 9 or 12. States 0, 3, 6 and
         * 9 first run the same context sweep as enterElement, and a mismatched end in a waiting
         * state falls through to the superclass.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  2 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  5 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue outer;
                        }
                        break;
                    case  8 :
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue outer;
                        }
                        state = 12;
                        continue outer;
                    case  11 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text here is the value of an attribute entered through enterAttribute: states 1, 4, 7
         * and 10 store it and move to 2, 5, 8 or 11, where leaveAttribute waits. Example: REVISION
         * entered in state 9 gives 10, its text is stored and gives 11, and leaveAttribute then
         * gives 12.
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
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue outer;
                            }
                            state = 3;
                            continue outer;
                        case  12 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue outer;
                            }
                            state = 6;
                            continue outer;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 9;
                                continue outer;
                            }
                            // Without ID-REF, text arriving in state 6 is dropped and the state
                            // stays at 6.
                            return ;
                        case  7 :
                            eatText4(value);
                            state = 8;
                            return ;
                        case  9 :
                            attIdx = context.getAttribute("", "REVISION");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 12;
                                continue outer;
                            }
                            state = 12;
                            continue outer;
                        case  10 :
                            eatText3(value);
                            state = 11;
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while processing the text is reported together with
                // that text through handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
