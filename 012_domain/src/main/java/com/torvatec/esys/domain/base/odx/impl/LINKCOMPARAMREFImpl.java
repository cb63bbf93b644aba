/*
 * Holds one LINK-COMPARAM-REF element in memory: four string attributes (DOCREF, DOCTYPE, ID-REF,
 * REVISION), the text of a VALUE child element and an optional DESC child holding a DESCRIPTION.
 * Reading goes through the inner Unmarshaller, a state machine fed by element, attribute and text
 * callbacks from an UnmarshallingContext; it stores values straight into the fields below and
 * hands DESC content to a spawned DESCRIPTIONImpl handler. Writing reads the same fields:
 * serializeAttributes emits the attributes and serializeBody emits VALUE and then DESC, in the
 * same order the state machine expects them. Validation wraps a grammar that is built once and
 * kept in a static field shared by all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.LINKCOMPARAMREF;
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
 * Implementation of {@link com.torvatec.esys.domain.base.odx.LINKCOMPARAMREF} for the content type of the LINK-COMPARAM-REF element.
 * The unmarshaller is implemented here.
 */
public class LINKCOMPARAMREFImpl implements LINKCOMPARAMREF, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * REVISION attribute value; optional, so it stays null when the attribute is absent, and
     * serializeAttributes then leaves the attribute out.
     */
    protected  String _REVISION;
    /**
     * DOCREF attribute value; optional, read in states 0-2 and written only when non-null.
     */
    protected  String _DOCREF;
    /**
     * Text content of the VALUE child, stored by eatText5 in state 13; serializeBody writes the
     * VALUE element with no null check.
     */
    protected  String _VALUE;
    /**
     * DOCTYPE attribute value; optional, read in states 3-5 and written only when non-null.
     */
    protected  String _DOCTYPE;
    /**
     * ID-REF attribute value. Unlike the other attributes there is no skip path for it in the
     * state machine, and serializeAttributes writes it without a null check.
     */
    protected  String _IDREF;
    /**
     * Optional DESC child, set from a spawned DESCRIPTIONImpl handler during reading;
     * serializeBody casts it to JAXBObject, so a DESCRIPTION that is not also a JAXBObject fails
     * that cast.
     */
    protected  DESCRIPTION _DESC;

    /**
     * Public constant holding the JAXBVersion class object; no method in this class reads it.
     */
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    public java.lang.String getREVISION() {
        return _REVISION;
    }

    public void setREVISION(java.lang.String value) {
        _REVISION = value;
    }

    public java.lang.String getDOCREF() {
        return _DOCREF;
    }

    public void setDOCREF(java.lang.String value) {
        _DOCREF = value;
    }

    public java.lang.String getVALUE() {
        return _VALUE;
    }

    public void setVALUE(java.lang.String value) {
        _VALUE = value;
    }

    public java.lang.String getDOCTYPE() {
        return _DOCTYPE;
    }

    public void setDOCTYPE(java.lang.String value) {
        _DOCTYPE = value;
    }

    public java.lang.String getIDREF() {
        return _IDREF;
    }

    public void setIDREF(java.lang.String value) {
        _IDREF = value;
    }

    public com.torvatec.esys.domain.base.odx.DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(com.torvatec.esys.domain.base.odx.DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so the handler's events fill this
     * object's fields rather than a copy.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order VALUE then DESC, the same order the unmarshaller
     * accepts (VALUE in state 12, DESC in state 15).
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // start serializing element properties

        {

            // Each element follows the serializer's fixed call order: startElement,
            // endNamespaceDecls, endAttributes, content, endElement; skipping a step would leave
            // the serializer in the wrong phase for the next call.
            context.startElement("", "VALUE");
            context.endNamespaceDecls();
            context.endAttributes();
            // A failure while printing the text is passed to Util.handlePrintConversionException
            // instead of escaping, so the rest of the element is still closed by endElement.
            try {
                context.text(((java.lang.String) _VALUE), "VALUE");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();

        }

        // DESC is optional: when null nothing is written, which matches reading, where state 15
        // moves to 21 if no DESC element follows VALUE.
        if (_DESC != null) {

            // The child object is written in three passes, namespace URIs, then attributes, then
            // body, each placed in the matching phase of the open DESC element.
            context.startElement("", "DESC");
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                // childAsURIs lets the DESCRIPTION declare any namespaces it needs before
                // endNamespaceDecls closes the declaration phase.
                context.childAsURIs(((JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_DESC), "DESC");
                } else {
                    // A value that is not a DESCRIPTION is reported through
                    // Util.handleTypeMismatchError rather than written.
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                // childAsAttributes writes the DESCRIPTION's own attributes onto the DESC element
                // while the attribute phase is still open.
                context.childAsAttributes(((JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // Closing the attribute phase before childAsBody is required, since content can only
            // follow the end of attributes.
            context.endAttributes();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                // childAsBody writes the DESCRIPTION's child content inside DESC before endElement
                // closes it.
                context.childAsBody(((JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.childAsBody(((JAXBObject)_DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();

        }

    }

    /**
     * Writes attributes in the order DOCREF, DOCTYPE, ID-REF, REVISION, the same order states 0,
     * 3, 6 and 9 of the unmarshaller look for them.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {

        // Optional attribute: omitted entirely when the field is null, so reading it back leaves
        // the field null again.
        if (_DOCREF != null) {
            context.startAttribute("", "DOCREF");
            try {
                context.text(((java.lang.String) _DOCREF), "DOCREF");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        if (_DOCTYPE != null) {
            context.startAttribute("", "DOCTYPE");
            try {
                context.text(((java.lang.String) _DOCTYPE), "DOCTYPE");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        // ID-REF is written every time, with no null check, matching the unmarshaller, where state
        // 6 has no path that skips it.
        context.startAttribute("", "ID-REF");
        try {
            context.text(((java.lang.String) _IDREF), "IDREF");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();

        // Optional like DOCREF and DOCTYPE; a null REVISION produces no attribute.
        if (_REVISION != null) {
            context.startAttribute("", "REVISION");
            try {
                context.text(((java.lang.String) _REVISION), "REVISION");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

    }

    /**
     * Declares no namespaces; the element and attribute names this class writes itself all use the
     * empty namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * State machine: states 0-11 read the DOCREF, DOCTYPE, ID-REF and REVISION attributes,
     * 12-14 the VALUE element, 15-20 the optional DESC element, 21 returns to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes a fixed string to the base handler; states below are tracked in the inherited
         * state field.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------");
        }

        /**
         * Lets a caller start the machine part way through, for example startState 15 to begin at
         * the optional DESC check.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing LINKCOMPARAMREFImpl, so every field assignment
         * inside the handler lands on it.
         */
        public Object owner() {
            return LINKCOMPARAMREFImpl.this;
        }

        /**
         * Each case either accepts the event and returns, or advances state and continues so the
         * same event is tried again in the next state, or breaks so the base class gets it.
         * Example: the first event is the VALUE start tag while state is 0 and the element had
         * DOCREF="a" and ID-REF="b": state 0 eats DOCREF into _DOCREF, moves to 3; no DOCTYPE, so
         * 6; ID-REF eaten into _IDREF, 9; no REVISION, so 12; VALUE matches, attributes pushed,
         * state 13.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {

            int attIdx;
            String aVal;
            while (true) {
                switch (state) {
                    case 0:
                        // Attributes of this element are not delivered as separate events up
                        // front; the first event the handler sees pulls them from the context
                        // here, and eatAttribute consumes each one so it is not read twice.
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText3(aVal);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 3:
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText1(aVal);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText2(aVal);
                            state = 9;
                            continue;
                        }
                        // Without an ID-REF attribute there is no next state, so the event falls
                        // through to the base class; the other three attributes each have a skip
                        // path.
                        break;
                    case 9:
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText4(aVal);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 12:
                        // Names are compared by reference with ==, so this relies on the context
                        // passing interned strings; the same holds for every name test in this
                        // handler.
                        if (("VALUE" == ___local)&&("" == ___uri)) {
                            // VALUE's attributes become the current set until leaveElement pops
                            // them in state 14; state 13 then waits for its text.
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        break;
                    case 15:
                        // DESC is pushed with a different flag from VALUE and moves to state 16,
                        // where its content is handed to a DESCRIPTION handler.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        // Any other element after VALUE means DESC is absent; state 21 and
                        // continue re-send the same event, which then goes to the parent handler.
                        state = 21;
                        continue;
                    case 16:
                        // If an attribute is found under this name, it is consumed and the same
                        // start event is then re-sent to whichever handler is current after that.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // Spawns a DESCRIPTIONImpl handler that takes over the following
                            // events; 20 is the state this handler resumes in when the child
                            // finishes, where leaveElement expects the DESC end tag.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // An xsi:type attribute on DESC is consumed first; the enterAttribute,
                        // handleText and leaveAttribute cases move it through states 17, 18 and 19
                        // before the element event is re-sent.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Without a type attribute the DESC content goes straight to a new
                        // DESCRIPTIONImpl handler that resumes this one at state 20.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 19:
                        // State 19 is reached after an xsi:type attribute has been passed; the
                        // content is then handed to a DESCRIPTIONImpl handler in the same way as
                        // in state 16.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case 21:
                        // State 21 means this element's content is complete; the event belongs to
                        // the parent, which gets it through revertToParentFromEnterElement.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break;
                }
                // Any event the current state does not accept is passed to the base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }  // enterElement

        /**
         * Repeats the attribute prologue of enterElement, so an end tag that arrives first still
         * consumes DOCREF, DOCTYPE, ID-REF and REVISION before it is matched.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {

            int attIdx;
            String aVal;
            while (true) {
                switch (state) {
                    case 0:
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText3(aVal);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 3:
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText1(aVal);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText2(aVal);
                            state = 9;
                            continue;
                        }
                        // With no ID-REF attribute the end tag goes to the base class; there is
                        // also no case for state 12, so an end tag arriving before any VALUE
                        // element is passed there too.
                        break;
                    case 9:
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText4(aVal);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 14:
                        // The VALUE end tag restores the attribute set pushed in enterElement and
                        // opens the optional DESC slot at state 15.
                        if (("VALUE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case 15:
                        // An end tag in state 15 belongs to the enclosing element (DESC was not
                        // present), so the machine jumps to 21 and re-sends it to the parent.
                        state = 21;
                        continue;
                    case 16:
                        // Same attribute and xsi:type handling as in enterElement, applied to an
                        // end tag arriving in the DESC states.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // Even an end tag spawns the DESCRIPTIONImpl handler here, so a DESC with
                        // no content still gets a DESCRIPTION object.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case 19:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case 20:
                        // Closing DESC pops the attributes pushed when DESC opened and finishes
                        // the content at state 21.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case 21:
                        // The next event after this element is complete goes to the parent
                        // handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }  // leaveElement

        /**
         * An attribute event in states 0, 3 and 9 either matches the expected name and moves to
         * its text state (1, 4, 10), or skips the optional attribute and re-tests the event in the
         * next state.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {

            while (true) {
                switch (state) {
                    case 0:
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case 3:
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case 6:
                        // ID-REF moves to text state 7; a different name in state 6 breaks to the
                        // base class instead of skipping.
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case 9:
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    case 15:
                        // An attribute in state 15 is not for DESC, so control moves on to the
                        // parent through state 21.
                        state = 21;
                        continue;
                    case 16:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on DESC is taken by this handler: state 17 waits for its text.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        // Any other attribute inside DESC belongs to the DESCRIPTION, so a child
                        // handler is spawned to receive it and this handler resumes at state 20.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case 19:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        // After the xsi:type attribute, any further attribute starts the
                        // DESCRIPTION handler, with both branches resuming at state 20.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case 21:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }  // enterAttribute

        /**
         * The end of an attribute moves from its after-text state (2, 5, 8, 11) to the next
         * attribute check (3, 6, 9, 12); the name test keeps a mismatched event from advancing the
         * machine.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {

            int attIdx;
            String aVal;
            while (true) {
                switch (state) {
                    case 0:
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText3(aVal);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 2:
                        // DOCREF text was stored in state 1; its end moves on to the DOCTYPE check
                        // at state 3.
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case 3:
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText1(aVal);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case 5:
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case 6:
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText2(aVal);
                            state = 9;
                            continue;
                        }
                        break;
                    case 8:
                        // ID-REF is closed; REVISION, the last optional attribute, is checked next
                        // at state 9.
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case 9:
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            aVal = context.eatAttribute(attIdx);
                            eatText4(aVal);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 11:
                        // After REVISION the machine waits at 12 for the VALUE element.
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case 15:
                        state = 21;
                        continue;
                    case 16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case 18:
                        // End of the xsi:type attribute on DESC; state 19 then hands the DESC
                        // content to a DESCRIPTION handler.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    case 19:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case 21:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }  // leaveAttribute

        /**
         * Text in the attribute text states (1, 4, 7, 10) becomes the attribute's value and in
         * state 13 becomes VALUE's content; each then advances one state to wait for the matching
         * end event.
         */
        public void handleText(String value)
            throws SAXException
        {

            int attIdx;
            String aVal;
            try {
                while (true) {
                    switch (state) {
                        case 0:
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                aVal = context.eatAttribute(attIdx);
                                eatText3(aVal);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case 1:
                            // In state 1 the text is the DOCREF value; state 2 then waits for the
                            // attribute's end.
                            eatText3(value);
                            state = 2;
                            return ;
                        case 3:
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                aVal = context.eatAttribute(attIdx);
                                eatText1(aVal);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case 4:
                            eatText1(value);
                            state = 5;
                            return ;
                        case 6:
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                aVal = context.eatAttribute(attIdx);
                                eatText2(aVal);
                                state = 9;
                                continue;
                            }
                            // With no ID-REF attribute available, text in state 6 is dropped and
                            // the state stays at 6.
                            return ;
                        case 7:
                            eatText2(value);
                            state = 8;
                            return ;
                        case 9:
                            attIdx = context.getAttribute("", "REVISION");
                            if (attIdx >= 0) {
                                aVal = context.eatAttribute(attIdx);
                                eatText4(aVal);
                                state = 12;
                                continue;
                            }
                            state = 12;
                            continue;
                        case 10:
                            eatText4(value);
                            state = 11;
                            return ;
                        case 13:
                            // The text inside VALUE is stored as given, with no trimming or
                            // parsing; state 14 then waits for the VALUE end tag.
                            eatText5(value);
                            state = 14;
                            return ;
                        case 15:
                            // Text after VALUE with no DESC belongs to the parent; state 21 passes
                            // it on.
                            state = 21;
                            continue;
                        case 16:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside DESC without a type attribute is given to a new
                            // DESCRIPTIONImpl handler, which resumes this one at state 20.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case 17:
                            // The xsi:type value itself is not stored; the text event only moves
                            // the machine from 17 to 18.
                            state = 18;
                            return ;
                        case 19:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case 21:
                            revertToParentFromText(value);
                            return ;
                        default:
                            // Text in any other state, such as whitespace between elements, is
                            // ignored.
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException from any step, including a spawned child, is passed to
                // handleUnexpectedTextException with the offending text.
                handleUnexpectedTextException(value, e);
                return ;
            }
        }  // handleText

        /**
         * Stores DOCTYPE text unchanged; the numbered eatText helpers map 1 to DOCTYPE, 2 to
         * ID-REF, 3 to DOCREF, 4 to REVISION and 5 to VALUE.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _DOCTYPE = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the ID-REF attribute text in _IDREF without conversion.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _IDREF = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the DOCREF attribute text in _DOCREF without conversion.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _DOCREF = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the REVISION attribute text in _REVISION without conversion.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                _REVISION = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the VALUE element text in _VALUE without conversion; called only from state 13.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                _VALUE = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    // end of Unmarshaller inner class

    public java.lang.Class getPrimaryInterface() {
        // Returns the LINKCOMPARAMREF interface class rather than this implementation class.
        return PRIMARY_INTERFACE_CLASS();
    }

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.torvatec.esys.domain.base.odx.LINKCOMPARAMREF.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call only and kept for later calls and all
        // instances; the check is not synchronized.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        // Each call wraps the shared grammar in a new REDocumentDeclaration, so the returned
        // object is not shared.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Cached grammar for createRawValidator; null until that method first runs.
     */
    private static Grammar schemaFragment;

}
