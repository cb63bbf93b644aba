/*
 * Binds one XML link element that carries only attributes and no child content, keeping each
 * attribute as a raw string in one of four fields. Writing goes through serializeAttributes, which
 * emits the attributes in the order DOCREF, DOCTYPE, ID-REF, REVISION. Reading goes through the
 * inner Unmarshaller, whose numbered state walks the same four attributes in that order and writes
 * straight into the enclosing object's fields. Validation builds a declaration from a grammar that
 * is loaded lazily into one static field shared by every instance.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.ODXLINK;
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

/**
 * Implements the public interface along with the runtime contracts for unmarshalling, serializing
 * and validating. It has no constructor logic, so every field starts as null until a setter or the
 * Unmarshaller fills it.
 */
public class ODXLINKImpl
    implements ODXLINK, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Each of these four fields holds the attribute text exactly as read or set, with no type
     * conversion; null means the attribute is absent.
     */
    protected String _REVISION;
    protected String _DOCREF;
    protected String _DOCTYPE;
    /**
     * Stores the value of the XML attribute spelled ID-REF, not IDREF; the serializer and
     * Unmarshaller map between the two spellings.
     */
    protected String _IDREF;
    public final static Class version = (com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion.class);

    /**
     * Shared by all instances and filled on the first call to createRawValidator; later calls
     * reuse it.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same class as getPrimaryInterface, but as a private static helper that needs no
     * instance.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (ODXLINK.class);
    }

    public String getREVISION() {
        return _REVISION;
    }

    public void setREVISION(String value) {
        _REVISION = value;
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
     * Each call returns a fresh handler bound to this instance, so parsed attributes land in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ODXLINKImpl.Unmarshaller(context);
    }

    /**
     * Left empty because the element has no text or child elements; all of its data is written by
     * serializeAttributes.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Writes the attributes in the same order the Unmarshaller reads them. DOCREF, DOCTYPE and
     * REVISION are skipped when null, while ID-REF has no null check and is written every time. A
     * conversion failure in any attribute goes to Util.handlePrintConversionException, and
     * endAttribute still runs afterward, so the start and end calls stay paired.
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
        // ID-REF has no null guard, which fits the Unmarshaller treating it as the one attribute
        // it does not skip when missing.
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
     * Empty because every attribute is written with the empty namespace URI, so no namespace has
     * to be declared.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (ODXLINK.class);
    }

    /**
     * Only the first call deserializes the grammar into the static field. Every call, including
     * the first, wraps that shared grammar in a new REDocumentDeclaration, so a validator instance
     * is never reused across calls.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((
                ""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // Attribute state machine: 0-2 DOCREF, 3-5 DOCTYPE, 6-8 ID-REF (required), 9-11 REVISION, 12 done.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string passed to the base class is handed over as given; the state itself starts at
         * the field's default value, 0.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets a caller resume partway through the state machine, for example at 9 to read only
         * REVISION. It runs the public constructor first so the base class is set up before state
         * is overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Names the ODXLINKImpl that the parsed values are written into, which is the outer
         * instance.
         */
        public Object owner() {
            return (ODXLINKImpl.this);
        }

        /**
         * A new element event means this element's attributes are done, so the loop gathers any
         * still-unread attributes from the context before handing control back. Trace for
         * DOCTYPE="x" ID-REF="y": state 0 finds no DOCREF and goes to 3, DOCTYPE is taken and
         * state goes to 6, ID-REF is taken and state goes to 9, REVISION is missing so state goes
         * to 12, and the parent gets the event.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // State 12 means all four attributes have been handled, so the event belongs
                    // to the enclosing handler.
                    case  12 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Optional attribute: whether it is present or not, state moves to 3.
                    // eatAttribute removes it from the context so it is not read twice.
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 3;
                            continue ;
                        }
                        state = 3;
                        continue ;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    // Unlike the other three attributes, a missing ID-REF does not move the state
                    // forward.
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 9;
                            continue ;
                        }
                        // Leaves the switch with state still at 6, so the base class handler gets
                        // the element event.
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue ;
                        }
                        state = 12;
                        continue ;
                }
                // Reached only through a break, meaning from state 6 without ID-REF or from a
                // state the switch does not list, such as one in the middle of an attribute (1, 2,
                // 4, 5, 7, 8, 10, 11).
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * eatText1 through eatText4 store the string unchanged in DOCTYPE, REVISION, IDREF and
         * DOCREF respectively. The digit in each name does not follow attribute order, so check
         * the field before calling one.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _DOCTYPE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                _REVISION = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws SAXException
        {
            try {
                _IDREF = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws SAXException
        {
            try {
                _DOCREF = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same collection walk as enterElement. Used when the element closes, for example an empty
         * link element whose attributes were never consumed one by one.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // Once all four attribute slots are settled, the closing tag is handed to the
                    // parent.
                    case  12 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 3;
                            continue ;
                        }
                        state = 3;
                        continue ;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 9;
                            continue ;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue ;
                        }
                        state = 12;
                        continue ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Handles attribute events delivered one at a time rather than read from the context. A
         * matching name moves to that attribute's value state (1, 4, 7 or 10) and returns. A name
         * that does not match skips past an optional attribute and tries the next one; for
         * example, REVISION arriving in state 0 goes 0 to 3 to 6, and then stops at ID-REF.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // ID-REF cannot be skipped, so any other attribute name here breaks out to the
                    // base class handler.
                    case  6 :
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    // Names are compared with == on strings, so a match depends on the caller
                    // passing the same String instance as the literal.
                    case  0 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue ;
                    case  3 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue ;
                    case  12 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  9 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Closes an attribute opened by enterAttribute: states 2, 5, 8 and 11 move to the start of
         * the next group, which are 3, 6, 9 and 12. For example, DOCREF arriving as events goes
         * enter (0 to 1), text (1 to 2), leave (2 to 3). In the other states, leftover attributes
         * are still taken from the context.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // In the states that end an attribute, a name that does not match breaks out
                    // to the base class handler rather than changing state.
                    case  2 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    // While still in state 6, ID-REF can also be found among the context's pending
                    // attributes.
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 9;
                            continue ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 3;
                            continue ;
                        }
                        state = 3;
                        continue ;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  12 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue ;
                        }
                        state = 12;
                        continue ;
                    case  11 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Text in states 1, 4, 7 and 10 is the value of the attribute that is currently open. It
         * is stored and the state moves to the matching end state 2, 5, 8 or 11. Any
         * RuntimeException thrown during this is passed to handleUnexpectedTextException together
         * with the text.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  9 :
                            attIdx = context.getAttribute("", "REVISION");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 12;
                                continue ;
                            }
                            state = 12;
                            continue ;
                        // The ID-REF value comes in as text here, so the value is stored and state
                        // 8 then waits for leaveAttribute.
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        // If ID-REF is not pending here, the method returns with state still at 6,
                        // and the text event is not passed to any other handler.
                        case  6 :
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue ;
                            }
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 3;
                                continue ;
                            }
                            state = 3;
                            continue ;
                        case  1 :
                            eatText4(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue ;
                            }
                            state = 6;
                            continue ;
                        // Text after the last attribute belongs to the enclosing element, so it is
                        // passed back up.
                        case  12 :
                            revertToParentFromText(value);
                            return ;
                        case  10 :
                            eatText2(value);
                            state = 11;
                            return ;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
