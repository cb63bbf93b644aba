/*
 * Holds one FIELD object of an ODX model and converts it to and from XML. Getters and setters keep
 * two optional link references and an optional IS-VISIBLE flag. Serialization writes the flag
 * before the inherited attributes and one reference element after the inherited body. The inner
 * Unmarshaller rebuilds the object from SAX-style events as a numbered state machine: it reads
 * IS-VISIBLE, hands the inherited content to the COMPLEXDOPImpl handler, and accepts one
 * BASIC-STRUCTURE-REF or ENV-DATA-DESC-REF element, whose link attributes are parsed by an
 * ODXLINKImpl child handler; then it returns control to its parent. The has_ISVISIBLE flag is
 * shared by the setter, the attribute writer and the parser.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.FIELD;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Extends COMPLEXDOPImpl so the inherited content is written and read around the FIELD-specific
 * parts. The runtime interfaces it implements are the entry points the serializer, the
 * unmarshaller and the validator call.
 */
public class FIELDImpl extends COMPLEXDOPImpl implements FIELD, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Link written as BASIC-STRUCTURE-REF. The unmarshaller fills it with the ODXLINKImpl child it
     * creates in states 11 and 14, and it is serialized only while _ENVDATADESCREF is null.
     */
    protected ODXLINK _BASICSTRUCTUREREF;
    /**
     * Link written as ENV-DATA-DESC-REF. It is filled by the child created in states 5 and 8, and
     * it is serialized only while _BASICSTRUCTUREREF is null.
     */
    protected ODXLINK _ENVDATADESCREF;
    /**
     * Becomes true once IS-VISIBLE is set by setISVISIBLE or parsed by eatText1. While it is
     * false, the getter ignores _ISVISIBLE and the attribute is not written at all.
     */
    protected boolean has_ISVISIBLE;
    /**
     * Raw flag value, which means something only when has_ISVISIBLE is true.
     */
    protected boolean _ISVISIBLE;

    /**
     * Static form returning the same interface class that getPrimaryInterface returns.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return FIELD.class;
    }

    public ODXLINK getBASICSTRUCTUREREF() {
        return _BASICSTRUCTUREREF;
    }

    /**
     * Stores the link as given, null included. If ENVDATADESCREF is also non-null, serializeBody
     * writes neither reference element.
     */
    public void setBASICSTRUCTUREREF(ODXLINK value) {
        _BASICSTRUCTUREREF = value;
    }

    public ODXLINK getENVDATADESCREF() {
        return _ENVDATADESCREF;
    }

    /**
     * Stores the link as given. With both links non-null, or both null, no reference element is
     * serialized.
     */
    public void setENVDATADESCREF(ODXLINK value) {
        _ENVDATADESCREF = value;
    }

    /**
     * Reports the parsed or set flag, or the default when the attribute never appeared. A FIELD
     * read without IS-VISIBLE returns true here, yet serializeAttributes still omits the attribute
     * because has_ISVISIBLE stays false.
     */
    public boolean isISVISIBLE() {
        if (!has_ISVISIBLE) {
            // return the default value
            return javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.DatatypeConverterImpl.installHook("true"));
        }
        return _ISVISIBLE;
    }

    /**
     * Records the value and also the fact that it was given explicitly. Nothing in this class
     * clears has_ISVISIBLE again, so after any call the attribute is written even when the value
     * equals the default.
     */
    public void setISVISIBLE(boolean value) {
        _ISVISIBLE = value;
        has_ISVISIBLE = true;
    }

    /**
     * Returns a new handler that fills this existing instance in place; the handler does not
     * create another FIELDImpl.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FIELDImpl.Unmarshaller(context);
    }

    /**
     * Writes the inherited body first, then at most one reference element, chosen by which link is
     * non-null. Each element goes through the serializer's three passes over its ODXLINK child:
     * namespace URIs, then attributes, then body. Each pass is closed by its matching end call
     * before the next one starts.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException {
        // Inherited content must come first so that the reference element follows it in the
        // output.
        super.serializeBody(context);

        // Worked cases: BASIC set and ENV null writes BASIC-STRUCTURE-REF. ENV set and BASIC null
        // reaches the else branch and writes ENV-DATA-DESC-REF. Both set, or both null, writes no
        // reference element.
        if (_ENVDATADESCREF == null && _BASICSTRUCTUREREF != null) {
            // The element is in no namespace, which matches the empty URI the unmarshaller
            // compares against in state 4.
            context.startElement("", "BASIC-STRUCTURE-REF");

            // First pass lets the link child declare the namespaces its attributes or body need,
            // before endNamespaceDecls closes that phase.
            if (_BASICSTRUCTUREREF instanceof ODXLINK) {
                context.childAsURIs(((JAXBObject)_BASICSTRUCTUREREF), "BASICSTRUCTUREREF");
            } else {
                if (_BASICSTRUCTUREREF instanceof ODXLINK) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_BASICSTRUCTUREREF), "BASICSTRUCTUREREF");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "BASICSTRUCTUREREF", _BASICSTRUCTUREREF);
                }
            }
            // Closes the namespace phase; the element's attributes can only be written after this
            // call.
            context.endNamespaceDecls();

            // Second pass writes the link's own attributes onto the BASIC-STRUCTURE-REF start tag.
            if (_BASICSTRUCTUREREF instanceof ODXLINK) {
                context.childAsAttributes(((JAXBObject)_BASICSTRUCTUREREF), "BASICSTRUCTUREREF");
            } else {
                if (_BASICSTRUCTUREREF instanceof ODXLINK) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ODXLINK"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_BASICSTRUCTUREREF), "BASICSTRUCTUREREF");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "BASICSTRUCTUREREF", _BASICSTRUCTUREREF);
                }
            }
            // Ends the start tag so the child's body can follow.
            context.endAttributes();

            // Third pass writes the link's content inside the element.
            if (_BASICSTRUCTUREREF instanceof ODXLINK) {
                context.childAsBody(((JAXBObject)_BASICSTRUCTUREREF), "BASICSTRUCTUREREF");
            } else {
                if (_BASICSTRUCTUREREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject)_BASICSTRUCTUREREF), "BASICSTRUCTUREREF");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "BASICSTRUCTUREREF", _BASICSTRUCTUREREF);
                }
            }

            // Closes BASIC-STRUCTURE-REF. The three passes and this close must stay in this order,
            // or the element is not emitted correctly.
            context.endElement();
        } else {
            // Reached for ENV set with BASIC null, and also for the both-set and both-null cases,
            // which this inner test filters out.
            if (_ENVDATADESCREF != null && _BASICSTRUCTUREREF == null) {
                // Same three-pass sequence as the BASIC-STRUCTURE-REF branch, applied to the
                // ENV-DATA-DESC-REF link.
                context.startElement("", "ENV-DATA-DESC-REF");

                if (_ENVDATADESCREF instanceof ODXLINK) {
                    context.childAsURIs(((JAXBObject)_ENVDATADESCREF), "ENVDATADESCREF");
                } else {
                    if (_ENVDATADESCREF instanceof ODXLINK) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject)_ENVDATADESCREF), "ENVDATADESCREF");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ENVDATADESCREF", _ENVDATADESCREF);
                    }
                }
                context.endNamespaceDecls();

                if (_ENVDATADESCREF instanceof ODXLINK) {
                    context.childAsAttributes(((JAXBObject)_ENVDATADESCREF), "ENVDATADESCREF");
                } else {
                    if (_ENVDATADESCREF instanceof ODXLINK) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ODXLINK"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject)_ENVDATADESCREF), "ENVDATADESCREF");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ENVDATADESCREF", _ENVDATADESCREF);
                    }
                }
                context.endAttributes();

                if (_ENVDATADESCREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject)_ENVDATADESCREF), "ENVDATADESCREF");
                } else {
                    if (_ENVDATADESCREF instanceof ODXLINK) {
                        context.childAsBody(((JAXBObject)_ENVDATADESCREF), "ENVDATADESCREF");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ENVDATADESCREF", _ENVDATADESCREF);
                    }
                }

                // Closes ENV-DATA-DESC-REF after its body pass.
                context.endElement();
            }
        }
    }

    /**
     * Writes IS-VISIBLE only when has_ISVISIBLE is set, then lets COMPLEXDOPImpl add its own
     * attributes to the same start tag. The value is printed with DatatypeConverter, so it appears
     * as the XML Schema boolean literal.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException {

        if (has_ISVISIBLE) {
            context.startAttribute("", "IS-VISIBLE");
            // A conversion failure is passed to the runtime's Util handler instead of propagating.
            // If that handler returns, endAttribute still closes the attribute.
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(((boolean) _ISVISIBLE)), "ISVISIBLE");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        // Inherited attributes follow IS-VISIBLE on the same start tag.
        super.serializeAttributes(context);
    }

    /**
     * Adds no namespace URIs of its own. The link children declare theirs inside serializeBody.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException {
        super.serializeURIs(context);
    }

    /**
     * Names FIELD as the interface through which this object is exposed.
     */
    public Class getPrimaryInterface() {
        return FIELD.class;
    }


    /**
     * Rebuilds a FIELDImpl from parse events, driven by the integer state. State 0 reads
     * IS-VISIBLE, through 1 and 2 when it arrives as an attribute event, then moves to 3. State 3
     * hands inherited content to the COMPLEXDOPImpl handler, which resumes this one at 4. State 4
     * picks 11 or 5 by element name. Those states wait for a link attribute or for xsi:type (6, 7,
     * 8 or 12, 13, 14). The link child resumes at 9 or 15, which close the element and move to 10,
     * where every event goes back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds this handler to the shared context. The second argument goes to
         * AbstractUnmarshallingEventHandlerImpl unchanged.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a caller start parsing at a chosen state. The state is assigned after the public
         * constructor runs, so it overrides whatever that constructor left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Gives the runtime the object being filled, which is the enclosing FIELDImpl.
         */
        public Object owner() {
            return ((FIELDImpl)FIELDImpl.this );
        }

        /**
         * Handles a start tag according to the current state. A matching case either changes state
         * and returns, or re-dispatches through the context. Any unmatched case breaks out of the
         * switch and leaves the event to the base handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The loop repeats only on continue. That happens in state 0 after it switches to 3,
            // so the same start tag is then judged by state 3.
            while (true) {
                switch (state) {
                    // Inside ENV-DATA-DESC-REF before its link exists. If one of the pushed
                    // attributes is still pending, it is consumed and the start tag is sent to the
                    // handler that is current afterwards, because consuming it can start the link
                    // child.
                    case  5: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // xsi:type is tried last, so when a link attribute is also present it is
                        // handled first.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // After the inherited content, only these two unqualified elements are
                    // accepted. Names are compared with ==, so the event source must supply
                    // interned strings for any of these tests to match.
                    case  4: {
                        if (("BASIC-STRUCTURE-REF" == ___local)&&("" == ___uri)) {
                            {
                                // Keeps the element's attributes in the context so that later
                                // states can find and consume DOCREF, DOCTYPE, ID-REF or xsi:type
                                // one at a time.
                                context.pushAttributes(__atts, false);
                            }
                            state = 11;
                            return ;
                        }
                        if (("ENV-DATA-DESC-REF" == ___local)&&("" == ___uri)) {
                            {
                                context.pushAttributes(__atts, false);
                            }
                            // ENV-DATA-DESC-REF continues at 5, and BASIC-STRUCTURE-REF continues
                            // at 11.
                            state = 5;
                            return ;
                        }
                        break;
                    }
                    // ENV-DATA-DESC-REF after xsi:type has been read. The same link attributes as
                    // state 5 are tried, except xsi:type, which is no longer pending.
                    case  8: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // BASIC-STRUCTURE-REF counterpart of state 5, with the same attribute order.
                    case  11: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // BASIC-STRUCTURE-REF counterpart of state 8, reached after xsi:type has been
                    // read.
                    case  14: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // Start state. If the context already holds an IS-VISIBLE attribute, it is
                    // read at once through eatText1. Either way the state becomes 3 and the same
                    // event is handled again there.
                    case  0: {
                        attIdx = context.getAttribute("", "IS-VISIBLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            {
                                eatText1(v);
                            }
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    }
                    // The FIELD content is complete. The start tag belongs to the parent, so
                    // control reverts to it together with this event.
                    case  10: {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // If the context holds an attribute under this name pair, it is consumed and
                    // the tag goes to the handler current after that. enterAttribute shows that in
                    // state 3 this same pair starts the COMPLEXDOPImpl handler.
                    case  3: {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                }
                // Events no case accepts go to the base handler, which decides how an unexpected
                // element is treated.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Parses an IS-VISIBLE value, collapsing whitespace first, so text like "  true " parses
         * the same as "true". The flag is marked present only after the value converts. If the
         * converter throws, both fields keep their prior values and handleParseConversionException
         * takes over.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                ((FIELDImpl) FIELDImpl.this )._ISVISIBLE = ((boolean) javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
                ((FIELDImpl) FIELDImpl.this ).has_ISVISIBLE = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag with the same per-state lookups as enterElement. States 9 and 15 are
         * added here to close the reference elements.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  5: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // Back from the ENV link child. The matching end tag pops the attributes
                    // pushed in state 4, which keeps the context's attribute stack balanced, and
                    // moves to 10.
                    case  9: {
                        if (("ENV-DATA-DESC-REF" == ___local)&&("" == ___uri)) {
                            {
                                context.popAttributes();
                            }
                            state = 10;
                            return ;
                        }
                        break;
                    }
                    // Same closing step for BASIC-STRUCTURE-REF after its link child.
                    case  15: {
                        if (("BASIC-STRUCTURE-REF" == ___local)&&("" == ___uri)) {
                            {
                                context.popAttributes();
                            }
                            state = 10;
                            return ;
                        }
                        break;
                    }
                    case  8: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // Same pending-attribute order as state 11 in enterElement, but the end tag is
                    // what gets forwarded.
                    case  11: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  14: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // Same start state as in enterElement, so an end tag directly after the start
                    // still picks up IS-VISIBLE.
                    case  0: {
                        attIdx = context.getAttribute("", "IS-VISIBLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            {
                                eatText1(v);
                            }
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    }
                    // Any end tag in this state belongs to the parent, so control returns there.
                    case  10: {
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    case  3: {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles the start of an attribute. In states 5, 8, 11 and 14, a link attribute creates
         * an ODXLINKImpl child, stores it in the matching field at once and passes it the
         * attribute names. The number passed along is the state this handler continues in after
         * the child.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            ODXLINKImpl child;
            while (true) {
                switch (state) {
                    case  5: {
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            // Example: ID-REF on ENV-DATA-DESC-REF reaches here in state 5. The
                            // child is created and assigned to _ENVDATADESCREF, and 9 is given as
                            // the follow-up state, where the end tag is expected.
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 9, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._ENVDATADESCREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 9, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._ENVDATADESCREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 9, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._ENVDATADESCREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        // xsi:type is read without a child handler; state 6 waits for its text.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    }
                    // No xsi:type test here, because state 8 is reached only after that attribute
                    // was read.
                    case  8: {
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 9, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._ENVDATADESCREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 9, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._ENVDATADESCREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 9, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._ENVDATADESCREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        break;
                    }
                    case  11: {
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            // BASIC-STRUCTURE-REF children continue at 15 instead of 9, so each
                            // end tag is matched against the element that opened it.
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 15, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._BASICSTRUCTUREREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 15, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._BASICSTRUCTUREREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 15, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._BASICSTRUCTUREREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        // xsi:type on BASIC-STRUCTURE-REF goes to 12, mirroring 6 for the other
                        // element.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    }
                    case  14: {
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 15, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._BASICSTRUCTUREREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 15, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._BASICSTRUCTUREREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            child = ((ODXLINKImpl) spawnChildFromEnterAttribute(((Class) ODXLINKImpl.class ), 15, ___uri, ___local, ___qname) );
                            ((FIELDImpl) FIELDImpl.this )._BASICSTRUCTUREREF = ((ODXLINKImpl) child );
                            return ;
                        }
                        break;
                    }
                    // IS-VISIBLE arriving as an attribute event goes through states 1 and 2. Any
                    // other attribute means the flag is absent, so the state becomes 3 and the
                    // event is judged again.
                    case  0: {
                        if (("IS-VISIBLE" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    }
                    // Attribute events after the reference element belong to the parent.
                    case  10: {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  3: {
                        if (("" == ___local)&&("" == ___uri)) {
                            // Creates the COMPLEXDOPImpl handler on this same object, so inherited
                            // fields are filled here. This handler continues at 4 when that one
                            // finishes.
                            spawnHandlerFromEnterAttribute(((COMPLEXDOPImpl) FIELDImpl.this).new Unmarshaller(context), 4, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles the end of an attribute. States 2, 7 and 13 complete the IS-VISIBLE and xsi:type
         * sequences, and the other states repeat the pending-attribute dispatch used by the other
         * event methods.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  5: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // End of xsi:type on ENV-DATA-DESC-REF; state 8 then waits for a link
                    // attribute.
                    case  7: {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 8;
                            return ;
                        }
                        break;
                    }
                    // End of IS-VISIBLE, whose value was already stored in state 1. Parsing goes
                    // on with the inherited content at 3.
                    case  2: {
                        if (("IS-VISIBLE" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    }
                    case  8: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  11: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  3: {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  10: {
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    // Same start-state handling as in enterElement, applied to an attribute end.
                    case  0: {
                        attIdx = context.getAttribute("", "IS-VISIBLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            {
                                eatText1(v);
                            }
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    }
                    // End of xsi:type on BASIC-STRUCTURE-REF; state 14 then waits for a link
                    // attribute.
                    case  13: {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        break;
                    }
                    case  14: {
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            {
                                context.consumeAttribute(attIdx);
                            }
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles character data. A case that breaks here ends the method without calling the base
         * handler, unlike the other event methods, so text in an unlisted state goes nowhere. A
         * RuntimeException from any step is passed to handleUnexpectedTextException along with the
         * text.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        // Text as the first event still triggers the IS-VISIBLE lookup and the
                        // move to 3 before it is judged.
                        case  0: {
                            attIdx = context.getAttribute("", "IS-VISIBLE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                        case  3: {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                        // Same pending-attribute lookup as in enterElement, except the text is
                        // what gets forwarded to the current handler.
                        case  5: {
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                        case  8: {
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                        // Text of the IS-VISIBLE attribute is stored through eatText1; state 2
                        // then waits for the attribute's end.
                        case  1: {
                            eatText1(value);
                            state = 2;
                            break;
                        }
                        // The xsi:type text is not kept. Only the move to 7 records that it was
                        // seen.
                        case  6: {
                            state = 7;
                            break;
                        }
                        case  10: {
                            revertToParentFromText(value);
                            return ;
                        }
                        case  14: {
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                        // Same for xsi:type on BASIC-STRUCTURE-REF: the text is not kept and the
                        // state becomes 13.
                        case  12: {
                            state = 13;
                            break;
                        }
                        case  11: {
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                {
                                    context.consumeAttribute(attIdx);
                                }
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        }
                    }
                    // Reached after any break, including states 1, 6 and 12, which have already
                    // done their work.
                    return ;
                }
            } catch (RuntimeException e) {
                // Only RuntimeException is caught here; SAXException from the forwarded calls
                // reaches the caller unchanged.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Constant reference to the JAXBVersion class, the same for every instance.
     */
    public static final Class version = JAXBVersion.class;
    /**
     * Grammar cached for createRawValidator. It is null until the first call and then shared by
     * every FIELDImpl.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Builds a validator declaration for this type. The grammar is deserialized only on the first
     * call and reused after that, while each call wraps it in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

}
