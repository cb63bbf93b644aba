/*
 * Stores a required byte position, an optional bit position and a link object, and converts them
 * to and from XML through the JAXB runtime classes. Serialization writes BYTE-POSITION, then
 * BIT-POSITION only if it was set, then DATA-OBJECT-PROP-REF, whose URIs, attributes and body come
 * from the linked ODXLINK object. The inner Unmarshaller is a state machine driven by element,
 * attribute and text events. It expects that same element order, writes parsed numbers straight
 * into the enclosing object's fields, and hands the link's attributes to a spawned ODXLINKImpl
 * child. The has_ flags link the two directions: parsing sets them, and serialization checks them.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DETERMINENUMBEROFITEMS;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each bound field is written in three phases: the serializer calls serializeURIs, then
 * serializeAttributes, then serializeBody. The nested Unmarshaller fills an instance of this class
 * while parsing.
 */
public class DETERMINENUMBEROFITEMSImpl implements DETERMINENUMBEROFITEMS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {


    /**
     * A primitive long cannot be null, so this flag records whether a bit position was ever set or
     * parsed. It decides whether BIT-POSITION is written at all.
     */
    protected boolean has_BITPOSITION;
    protected long _BITPOSITION;
    /**
     * Marks the required byte position as present. Each serialize method reports a missing-object
     * error while it is false.
     */
    protected boolean has_BYTEPOSITION;
    protected long _BYTEPOSITION;
    /**
     * Has no has_ flag, so null stands for "not set". During serialization, null fails every
     * instanceof check below and is reported as a type mismatch.
     */
    protected ODXLINK _DATAOBJECTPROPREF;

    public static final Class version = JAXBVersion.class;
    /**
     * Returns the same class as getPrimaryInterface.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return DETERMINENUMBEROFITEMS.class;
    }

    public long getBITPOSITION() {
        return _BITPOSITION;
    }

    /**
     * The has_ flag is set along with the value, so a bit position of 0 set here is still
     * serialized. Only a field that was never assigned is skipped.
     */
    public void setBITPOSITION(long value) {
        _BITPOSITION = value;
        has_BITPOSITION = true;
    }

    public long getBYTEPOSITION() {
        return _BYTEPOSITION;
    }

    /**
     * Setting the value also clears the missing-BYTEPOSITION error that the serialize methods
     * would otherwise report.
     */
    public void setBYTEPOSITION(long value) {
        _BYTEPOSITION = value;
        has_BYTEPOSITION = true;
    }

    public ODXLINK getDATAOBJECTPROPREF() {
        return _DATAOBJECTPROPREF;
    }

    /**
     * Stores the reference as given, with no flag, so passing null leaves the link unset.
     */
    public void setDATAOBJECTPROPREF(ODXLINK value) {
        _DATAOBJECTPROPREF = value;
    }

    /**
     * Each call returns a fresh state machine that starts in state 0 and writes into this
     * instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DETERMINENUMBEROFITEMSImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the Unmarshaller expects to read them. Each element
     * follows the serializer's protocol: startElement, namespace declarations, endNamespaceDecls,
     * attributes, endAttributes, content, endElement.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The missing value is reported to the serializer's error handler. The code then goes on
        // to build the element from the current field value.
        if (!has_BYTEPOSITION) {
            context.reportError(Util.createMissingObjectError(this, "BYTEPOSITION"));
        }
        // An element with no namespace URI and no attributes, so both declaration phases are
        // closed at once.
        context.startElement("", "BYTE-POSITION");
        context.endNamespaceDecls();
        context.endAttributes();
        {
            try {
                // printLong gives the plain decimal form, so a byte position of 12 is written as
                // the text "12". A conversion failure is passed to the runtime helper and does not
                // propagate directly.
                context.text(DatatypeConverter.printLong(_BYTEPOSITION), "BYTEPOSITION");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        // Because of this optional element, an object whose bit position was never set round-trips
        // without a BIT-POSITION element.
        if (has_BITPOSITION) {
            context.startElement("", "BIT-POSITION");
            context.endNamespaceDecls();
            context.endAttributes();
            {
                try {
                    context.text(DatatypeConverter.printLong(_BITPOSITION), "BITPOSITION");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endElement();
        }
        // The link element's content is delegated to the ODXLINK object in three passes, matching
        // the serializer's phases. Namespace URIs come first, then attributes, then body.
        context.startElement("", "DATA-OBJECT-PROP-REF");
        // Collects any namespace URIs the child needs before endNamespaceDecls closes the
        // declaration phase. A null or non-ODXLINK value goes to handleTypeMismatchError instead.
        if (_DATAOBJECTPROPREF instanceof ODXLINK) {
            context.childAsURIs(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
        } else {
            if (_DATAOBJECTPROPREF instanceof ODXLINK) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPREF", _DATAOBJECTPROPREF);
            }
        }
        // Must come after childAsURIs and before any attribute is written, or the child's
        // namespace declarations would arrive too late.
        context.endNamespaceDecls();
        // Second pass: the child writes its attributes onto the DATA-OBJECT-PROP-REF start tag.
        if (_DATAOBJECTPROPREF instanceof ODXLINK) {
            context.childAsAttributes(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
        } else {
            if (_DATAOBJECTPROPREF instanceof ODXLINK) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
            context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
            context.endAttribute();
                context.childAsAttributes(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPREF", _DATAOBJECTPROPREF);
            }
        }
        // Closes the attribute phase so the child can write its nested content next.
        context.endAttributes();
        // Third pass: the child's body goes inside DATA-OBJECT-PROP-REF, before endElement closes
        // it.
        if (_DATAOBJECTPROPREF instanceof ODXLINK) {
            context.childAsBody(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
        } else {
            if (_DATAOBJECTPROPREF instanceof ODXLINK) {
                context.childAsBody(((JAXBObject) _DATAOBJECTPROPREF), "DATAOBJECTPROPREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPREF", _DATAOBJECTPROPREF);
            }
        }
        context.endElement();
    }

    /**
     * Writes no attributes of its own, because every value is a child element. The only work is
     * the same missing-BYTEPOSITION check as in serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (!has_BYTEPOSITION) {
            context.reportError(Util.createMissingObjectError(this, "BYTEPOSITION"));
        }
    }

    /**
     * Declares no namespace URIs of its own. It repeats only the missing-BYTEPOSITION check.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (!has_BYTEPOSITION) {
            context.reportError(Util.createMissingObjectError(this, "BYTEPOSITION"));
        }
    }

    /**
     * Tells the JAXB runtime which public interface this implementation stands for.
     */
    public Class getPrimaryInterface() {
        return DETERMINENUMBEROFITEMS.class;
    }

    /**
     * Builds a validator declaration for this type from a grammar that is cached in a static
     * field.
     */
    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call only, and later calls reuse the cached
        // Grammar.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("" +
               "");
        }
        // A new REDocumentDeclaration is created on every call, while the underlying grammar stays
        // shared.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Static, so one parsed grammar is shared by all instances of this class.
     */
    private static Grammar schemaFragment;

    /**
     * A non-static inner class, so eatText1 and eatText2 assign the enclosing object's fields
     * directly. The state field moves through the sequence 0→1→2→3→(4→5→)6→7→…→11→12. States 3 and
     * 12 make up the optional and final steps.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * A new handler begins in state 0, which waits for the BYTE-POSITION start tag.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Starts like the public constructor, then overrides the initial state so parsing can
         * resume at a chosen point in the sequence.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance being filled, not the handler.
         */
        public Object owner() {
            return DETERMINENUMBEROFITEMSImpl.this;
        }

        /**
         * Element names are compared with == on String references. A branch matches only when the
         * incoming local name and URI are the same String instances as these literals, not merely
         * equal text.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // The loop repeats only when a state moves on without consuming the event, as state 3
            // does. Every other path returns.
            while (true) {
                switch (state) {
                    // State 12 means DATA-OBJECT-PROP-REF has closed. Any further element belongs
                    // to the parent, so control is handed back.
                    case  12 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // State 0 accepts only BYTE-POSITION. Anything else falls through to the
                    // base-class handling below.
                    case  0 :
                        if (("BYTE-POSITION" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        break;
                    // Reached after BYTE-POSITION, and after BIT-POSITION if it was present. The
                    // link element's attributes are pushed so that states 7 and 10 can look them
                    // up.
                    case  6 :
                        if (("DATA-OBJECT-PROP-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return;
                        }
                        break;
                    // Example: with no BIT-POSITION, DATA-OBJECT-PROP-REF arrives here in state 3.
                    // The state becomes 6, the loop repeats, case 6 matches, and the state becomes
                    // 7.
                    case  3 :
                        if (("BIT-POSITION" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        } else {
                            // BIT-POSITION is optional; retry the element as DATA-OBJECT-PROP-REF
                            state = 6;
                            continue;
                        }
                    // State 10 follows the xsi:type attribute. If a DOCREF, DOCTYPE or ID-REF
                    // attribute is still pending, it is consumed first. The event is then passed
                    // to the context's current handler instead of being handled in this state.
                    case  10 :
                        {
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                idx = context.getAttribute("", "DOCTYPE");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                } else {
                                    idx = context.getAttribute("", "ID-REF");
                                    if (idx >= 0) {
                                        context.consumeAttribute(idx);
                                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                        return;
                                    }
                                }
                            }
                            break;
                        }
                    // Same as state 10, but an unconsumed xsi:type attribute is also looked for,
                    // because state 7 is entered before any attribute of the link element has been
                    // processed.
                    case  7 :
                        {
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                idx = context.getAttribute("", "DOCTYPE");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                } else {
                                    idx = context.getAttribute("", "ID-REF");
                                    if (idx >= 0) {
                                        context.consumeAttribute(idx);
                                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                        return;
                                    } else {
                                        idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                        if (idx >= 0) {
                                            context.consumeAttribute(idx);
                                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                            return;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                }
                // Reached when no case handled the element. The base-class implementation decides
                // what happens to it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Closing tags move the machine forward: state 2 to 3 after BYTE-POSITION, state 5 to 6
         * after BIT-POSITION, and state 11 to 12 after DATA-OBJECT-PROP-REF. Each pops the
         * attributes pushed when the element started.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                // A closing tag can arrive while link attributes are still unconsumed. They are
                // consumed first, and the event is then given to the current handler.
                case  7 :
                    {
                        int idx = context.getAttribute("", "DOCREF");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                idx = context.getAttribute("", "ID-REF");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return;
                                } else {
                                    idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                    if (idx >= 0) {
                                        context.consumeAttribute(idx);
                                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                        return;
                                    }
                                }
                            }
                        }
                        break;
                    }
                // After the link element the object is complete, so the end tag belongs to the
                // parent.
                case  12 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                // A closing tag in state 3 means BIT-POSITION was left out. The state moves to 6,
                // and the event still reaches the base class below.
                case  3 :
                    state = 6;
                    break;
                // State 2 holds after the byte-position text was read. Only its matching end tag
                // moves on to the optional BIT-POSITION step.
                case  2 :
                    if (("BYTE-POSITION" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                // State 11 is the return state given when the ODXLINKImpl child was spawned. The
                // link element's end tag finishes this object.
                case  11 :
                    if (("DATA-OBJECT-PROP-REF" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 12;
                        return;
                    }
                    break;
                // Same attribute-forwarding fallback as state 10 in enterElement, without the
                // xsi:type lookup.
                case  10 :
                    {
                        int idx = context.getAttribute("", "DOCREF");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                idx = context.getAttribute("", "ID-REF");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                // State 5 holds after the bit-position text was read. Its end tag leads to state
                // 6, ready for DATA-OBJECT-PROP-REF.
                case  5 :
                    if (("BIT-POSITION" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
            }
            // Closing tags that match no state are handed to the base class.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events occur only on the link element, apart from the skipped-BIT-POSITION and
         * hand-back cases.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  12 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                // Like the other state-3 cases, this only records that BIT-POSITION was skipped.
                // The event then goes to the base class.
                case  3 :
                    state = 6;
                    break;
                // After xsi:type, any DOCREF, DOCTYPE or ID-REF attribute starts an ODXLINKImpl
                // child that parses the link. The value 11 is the state this handler continues in,
                // and the new child becomes _DATAOBJECTPROPREF.
                case  10 :
                    if (("DOCREF" == ___local)&&("" == ___uri)) {
                        _DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 11, ___uri, ___local, ___qname));
                        return;
                    } else {
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 11, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("ID-REF" == ___local)&&("" == ___uri)) {
                                _DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 11, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    }
                    break;
                // As in state 10, but xsi:type may also come first. It is not handed to the child.
                // State 8 waits for its value text.
                case  7 :
                    if (("DOCREF" == ___local)&&("" == ___uri)) {
                        _DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 11, ___uri, ___local, ___qname));
                        return;
                    } else {
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            _DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 11, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("ID-REF" == ___local)&&("" == ___uri)) {
                                _DATAOBJECTPROPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute(ODXLINKImpl.class, 11, ___uri, ___local, ___qname));
                                return;
                            } else {
                                // The xsi:type attribute is recognized here but never stored.
                                // States 8 and 9 only step past its text and end event.
                                if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                    state = 8;
                                    return;
                                }
                            }
                        }
                    }
                    break;
            }
            // Attributes that match no state are handed to the base class.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Ending an attribute follows the same state rules as the other events. State 9 closes
         * xsi:type, and states 7 and 10 forward pending link attributes.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  7 :
                    {
                        int idx = context.getAttribute("", "DOCREF");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                idx = context.getAttribute("", "ID-REF");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return;
                                } else {
                                    idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                    if (idx >= 0) {
                                        context.consumeAttribute(idx);
                                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                        return;
                                    }
                                }
                            }
                        }
                        break;
                    }
                // State 9 holds after the xsi:type value was skipped. Leaving that attribute moves
                // to state 10, where only DOCREF, DOCTYPE and ID-REF are still expected.
                case  9 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 10;
                        return;
                    }
                    break;
                case  12 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                // Moves past the optional BIT-POSITION, then lets the base class handle the event.
                case  3 :
                    state = 6;
                    break;
                case  10 :
                    {
                        int idx = context.getAttribute("", "DOCREF");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            idx = context.getAttribute("", "DOCTYPE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                idx = context.getAttribute("", "ID-REF");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return;
                                }
                            }
                        }
                        break;
                    }
            }
            // Attribute-end events that match no state are handed to the base class.
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in states 0, 2, 5, 6, 9 and 11 matches no case and is ignored. Only states 1 and 4
         * keep any text.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  12 :
                        revertToParentFromText(value);
                        return;
                    // The text is forwarded after a pending link attribute is consumed. If none is
                    // pending, the text is dropped by the return below.
                    case  7 :
                        {
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                idx = context.getAttribute("", "DOCTYPE");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    idx = context.getAttribute("", "ID-REF");
                                    if (idx >= 0) {
                                        context.consumeAttribute(idx);
                                        context.getCurrentHandler().text(value);
                                        return;
                                    } else {
                                        idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                        if (idx >= 0) {
                                            context.consumeAttribute(idx);
                                            context.getCurrentHandler().text(value);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    // Unlike the other event methods, this moves to state 6 without retrying.
                    // Nothing follows the switch, so the text itself is discarded.
                    case  3 :
                        state = 6;
                        break;
                    // State 1 is inside BYTE-POSITION. One text event is parsed, and the state
                    // then waits for the closing tag.
                    case  1 :
                        eatText1(value);
                        state = 2;
                        return;
                    // Same as state 7 minus xsi:type, which was already consumed by the time state
                    // 10 is reached.
                    case  10 :
                        {
                            int idx = context.getAttribute("", "DOCREF");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                idx = context.getAttribute("", "DOCTYPE");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    idx = context.getAttribute("", "ID-REF");
                                    if (idx >= 0) {
                                        context.consumeAttribute(idx);
                                        context.getCurrentHandler().text(value);
                                        return;
                                    }
                                }
                            }
                        }
                        return;
                    // The xsi:type value is read past without being used.
                    case  8 :
                        state = 9;
                        return;
                    // State 4 is inside BIT-POSITION. Its text is parsed exactly like the byte
                    // position.
                    case  4 :
                        eatText2(value);
                        state = 5;
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Parses the BYTE-POSITION text into the enclosing object. The has_ flag is set only if
         * parsing succeeds.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                // collapse removes leading and trailing whitespace and reduces inner runs to one
                // space. For example, " 12\n" becomes "12", which parses to 12. A value that does
                // not parse goes to handleParseConversionException and leaves has_BYTEPOSITION
                // unchanged.
                _BYTEPOSITION = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                has_BYTEPOSITION = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same parsing as eatText1, but for the optional bit position. On failure, has_BITPOSITION
         * stays false, so serialization will leave out BIT-POSITION.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _BITPOSITION = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                has_BITPOSITION = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
