/*
 * Maps an XML element onto five String fields and back. The element has optional DOCREF, DOCTYPE
 * and REVISION attributes, a required ID-REF attribute, and a RELATION-TYPE child element whose
 * text is the relation type. For output, serializeAttributes writes the attributes and
 * serializeBody writes the child element, both to a caller-supplied XMLSerializer. For input, the
 * inner Unmarshaller is a state machine driven by SAX-style events through an
 * UnmarshallingContext: it stores each value in the enclosing object's fields and hands control
 * back to the parent handler once the child element closes. createRawValidator builds validators
 * from a grammar cached in a static field that every instance shares.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.RELATEDDIAGCOMMREF;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;

public class RELATEDDIAGCOMMREFImpl implements RELATEDDIAGCOMMREF, JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Holds the REVISION attribute; it stays null when the attribute is absent, and
     * serializeAttributes then omits it.
     */
    protected String _REVISION;
    /**
     * Holds the text of the RELATION-TYPE child element rather than an attribute; serializeBody
     * writes it and the unmarshaller fills it in state 13.
     */
    protected String _RELATIONTYPE;
    /**
     * Holds the optional DOCREF attribute; a null value suppresses the attribute on output.
     */
    protected String _DOCREF;
    /**
     * Holds the optional DOCTYPE attribute; a null value suppresses the attribute on output.
     */
    protected String _DOCTYPE;
    /**
     * Holds the ID-REF attribute, the only attribute that serializeAttributes writes without a
     * null check and that the unmarshaller treats as required.
     */
    protected String _IDREF;
    /**
     * Public constant naming the JAXBVersion class, kept alongside the other generated runtime
     * members.
     */
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Grammar shared by all instances, created lazily on the first call to createRawValidator and
     * reused by later calls.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface, through a static method instead of
     * an instance one.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return RELATEDDIAGCOMMREF.class;
    }

    public String getREVISION() {
        return _REVISION;
    }

    public void setREVISION(String value) {
        _REVISION = value;
    }

    public String getRELATIONTYPE() {
        return _RELATIONTYPE;
    }

    public void setRELATIONTYPE(String value) {
        _RELATIONTYPE = value;
    }

    public String getDOCREF() {
        return _DOCREF;
    }

    public void setDOCREF(String value) {
        _DOCREF = value;
    }

    public String getDOCTYPE() {
        return _DOCTYPE;
    }

    public void setDOCTYPE(String value) {
        _DOCTYPE = value;
    }

    public String getIDREF() {
        return _IDREF;
    }

    public void setIDREF(String value) {
        _IDREF = value;
    }

    /**
     * Each call creates a new handler bound to this instance, so the fields it fills belong to
     * this object; the handler starts in state 0.
     */
    public UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new RELATEDDIAGCOMMREFImpl.Unmarshaller(context);
    }

    /**
     * Writes only the RELATION-TYPE child element; the attributes come from serializeAttributes.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Opens the child element with an empty namespace URI, which is why serializeURIs has
        // nothing to declare.
        context.startElement("", "RELATION-TYPE");
        // Namespace declarations and then attributes must be closed in this order before element
        // text can be written; the child element carries neither, so both end at once.
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((String) _RELATIONTYPE), "RELATIONTYPE");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Emits the four attributes in a fixed order: DOCREF, DOCTYPE, ID-REF, REVISION. The three
     * optional ones are skipped when their field is null.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (_DOCREF!= null) {
            context.startAttribute("", "DOCREF");
            try {
                context.text(((String) _DOCREF), "DOCREF");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_DOCTYPE!= null) {
            context.startAttribute("", "DOCTYPE");
            try {
                context.text(((String) _DOCTYPE), "DOCTYPE");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // ID-REF has no null guard, matching the unmarshaller, which treats this attribute as
        // required in state 6.
        context.startAttribute("", "ID-REF");
        try {
            context.text(((String) _IDREF), "IDREF");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_REVISION!= null) {
            context.startAttribute("", "REVISION");
            try {
                context.text(((String) _REVISION), "REVISION");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Nothing to write here, because every element and attribute name in this class uses the empty
     * namespace URI.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return RELATEDDIAGCOMMREF.class;
    }

    /**
     * The grammar is deserialized only when the static field is still null, so later calls reuse
     * it; each call still returns a new REDocumentDeclaration wrapped around it.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine: states 0-12 read the optional DOCREF, DOCTYPE and REVISION
     * attributes and the required ID-REF attribute, 13-14 the RELATION-TYPE
     * element, 15 hands control back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Starts in the inherited initial state; the string argument is passed unchanged to the
         * base handler.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Runs the public constructor first and then overwrites state, so a caller can resume the
         * machine at a later step instead of at 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Exposes the enclosing instance, the object whose fields the eat methods write.
         */
        public Object owner() {
            return RELATEDDIAGCOMMREFImpl.this;
        }

        /**
         * A child element has started. States 0, 3, 6 and 9 first use up any attributes still held
         * by the context, then the loop retries with the new state. Example: with only ID-REF
         * present, 0 moves to 3, 3 moves to 6, 6 eats ID-REF and moves to 9, 9 moves to 12, and 12
         * accepts RELATION-TYPE and stops at 13.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        // getAttribute returns a negative index when the attribute is absent, so
                        // the optional DOCREF is skipped and the machine still advances to 3.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            // eatAttribute takes the value out of the context so the same
                            // attribute is not matched again.
                            String v = context.eatAttribute(attIdx);
                            eatDocref(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatDoctype(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatIdref(v);
                            state = 9;
                            continue;
                        }
                        // ID-REF is required: when it is missing, the switch is left and the event
                        // reaches the base handler instead of advancing to 9.
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatRevision(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case  12 :
                        // Only RELATION-TYPE in the empty namespace is accepted here; any other
                        // element falls through to the base handler.
                        if (("RELATION-TYPE" == ___local)&&("" == ___uri)) {
                            // The attributes of the child element are saved on the context stack;
                            // they are restored by popAttributes when the element closes in state
                            // 14.
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        break;
                    case  15 :
                        // The element is fully read, so the event is passed back to the parent
                        // handler, which then deals with it.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached for states without a case, or when a required match failed; the base
                // implementation decides how the unexpected element is reported.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the DOCTYPE value; an exception raised during the assignment goes to
         * handleParseConversionException.
         */
        private void eatDoctype(String value)
            throws org.xml.sax.SAXException
        {
            try {
                com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFImpl.this._DOCTYPE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the ID-REF value; it is reached from state 6 through the context or from state 7
         * as attribute text.
         */
        private void eatIdref(String value)
            throws org.xml.sax.SAXException
        {
            try {
                com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFImpl.this._IDREF = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the DOCREF value, from either the context lookup in state 0 or the attribute text
         * in state 1.
         */
        private void eatDocref(String value)
            throws org.xml.sax.SAXException
        {
            try {
                com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFImpl.this._DOCREF = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the REVISION value, from either the context lookup in state 9 or the attribute
         * text in state 10.
         */
        private void eatRevision(String value)
            throws org.xml.sax.SAXException
        {
            try {
                com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFImpl.this._REVISION = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * An element is closing. States 0 to 9 consume attributes from the context as enterElement
         * does, so an element that closes right away still has its attributes recorded. State 12
         * has no case here, so an element that ends before its RELATION-TYPE child reaches the
         * base handler.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatDocref(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatDoctype(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatIdref(v);
                            state = 9;
                            continue;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatRevision(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case  14 :
                        if (("RELATION-TYPE" == ___local)&&("" == ___uri)) {
                            // Matches the pushAttributes done in state 12, which keeps the
                            // context's attribute stack balanced before control moves to 15.
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attributes delivered as separate events drive the states from 1 to 11. Each optional
         * attribute whose name does not match is skipped by moving on to the next check and
         * looping.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        // The attribute is not DOCREF, so DOCREF is treated as absent and the same
                        // attribute is tried against DOCTYPE in state 3.
                        state = 3;
                        continue;
                    case  3 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        // An attribute that reaches state 6 but is not ID-REF is passed to the
                        // base handler, because ID-REF cannot be skipped.
                        break;
                    case  9 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        // REVISION is optional, so a non-matching attribute moves the machine to
                        // 12, where only the child element is accepted.
                        state = 12;
                        continue;
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Closes an attribute event. Even states 2, 5, 8 and 11 confirm the attribute opened in
         * the previous step and advance past it; for example, DOCREF goes from 0 to 1 on enter, to
         * 2 on its text, and to 3 here.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatDocref(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    // Closing any attribute other than DOCREF while in state 2 falls through to
                    // the base handler.
                    case  2 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatDoctype(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  5 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatIdref(v);
                            state = 9;
                            continue;
                        }
                        break;
                    // The close of ID-REF moves to 9, where the optional REVISION is checked next.
                    case  8 :
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatRevision(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case  11 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text events carry either attribute values (states 1, 4, 7, 10) or the content of
         * RELATION-TYPE (state 13). Each stores the value and advances one state.
         */
        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatDocref(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  1 :
                            eatDocref(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatDoctype(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  4 :
                            eatDoctype(value);
                            state = 5;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatIdref(v);
                                state = 9;
                                continue;
                            }
                            // Unlike the other event methods, a missing ID-REF here returns
                            // without passing anything to the base handler.
                            return ;
                        case  7 :
                            eatIdref(value);
                            state = 8;
                            return ;
                        case  9 :
                            attIdx = context.getAttribute("", "REVISION");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatRevision(v);
                                state = 12;
                                continue;
                            }
                            state = 12;
                            continue;
                        case  10 :
                            eatRevision(value);
                            state = 11;
                            return ;
                        case  13 :
                            // Text inside RELATION-TYPE becomes the relation type; the machine
                            // then waits in 14 for the element to close.
                            eatRelationtype(value);
                            state = 14;
                            return ;
                        case  15 :
                            revertToParentFromText(value);
                            return ;
                        // Text in any other state, such as whitespace between the attributes and
                        // the child element, is dropped without error.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the RELATION-TYPE text; exceptions during the assignment go to
         * handleParseConversionException, as in the attribute setters.
         */
        private void eatRelationtype(String value)
            throws org.xml.sax.SAXException
        {
            try {
                com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFImpl.this._RELATIONTYPE = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
