/*
 * Holds up to three child objects and converts them between Java objects and XML. On output it
 * writes either a COMPU-SCALES or a PROG-CODE element, followed by an optional COMPU-DEFAULT-VALUE
 * element. On input, an inner SAX state machine rebuilds the same fields from those elements.
 * serializeBody hands each child to the XMLSerializer in three passes: namespaces, then
 * attributes, then body. The handler returned by createUnmarshaller writes straight into the
 * enclosing object's fields, assigning each child as it spawns that child's own handler. The
 * reader accepts the same order the writer produces: the scales-or-code choice first, then the
 * default value.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPUDEFAULTVALUE;
import com.torvatec.esys.domain.base.odx.COMPUINTERNALTOPHYS;
import com.torvatec.esys.domain.base.odx.COMPUSCALES;
import com.torvatec.esys.domain.base.odx.PROGCODE;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Besides the data interface, it implements the runtime's hooks for unmarshalling, serializing and
 * validating. Those hooks are the methods below, from createUnmarshaller onward.
 */
public class COMPUINTERNALTOPHYSImpl implements COMPUINTERNALTOPHYS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * A null field means the element is absent. The setters store the value without checking the
     * other fields. If both _PROGCODE and _COMPUSCALES are set, serializeBody writes neither of
     * them, because each branch there requires the other field to be null.
     */
    protected PROGCODE _PROGCODE;
    /**
     * Written as COMPU-SCALES only while _PROGCODE is null. The unmarshaller fills it when a
     * COMPU-SCALE element appears inside COMPU-SCALES.
     */
    protected COMPUSCALES _COMPUSCALES;
    /**
     * Optional and independent of the other two fields. It is written after whichever of them is
     * emitted. It is read only once the first element has closed.
     */
    protected COMPUDEFAULTVALUE _COMPUDEFAULTVALUE;
    public final static java.lang.Class version = JAXBVersion.class;

    /**
     * Returns the same interface object as getPrimaryInterface.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return COMPUINTERNALTOPHYS.class;
    }

    public PROGCODE getPROGCODE() {
        return _PROGCODE;
    }

    public void setPROGCODE(PROGCODE value) {
        _PROGCODE = value;
    }

    public COMPUSCALES getCOMPUSCALES() {
        return _COMPUSCALES;
    }

    public void setCOMPUSCALES(COMPUSCALES value) {
        _COMPUSCALES = value;
    }

    public COMPUDEFAULTVALUE getCOMPUDEFAULTVALUE() {
        return _COMPUDEFAULTVALUE;
    }

    public void setCOMPUDEFAULTVALUE(COMPUDEFAULTVALUE value) {
        _COMPUDEFAULTVALUE = value;
    }

    /**
     * Each call builds a new handler bound to this instance. Unmarshalled children therefore land
     * in this object's fields, not in a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new COMPUINTERNALTOPHYSImpl.Unmarshaller(context);
    }

    /**
     * Writes at most two sibling elements. With _COMPUSCALES set and _PROGCODE null, it writes
     * COMPU-SCALES and then COMPU-DEFAULT-VALUE if that is set. With both null, only the default
     * value is written, if present. With all three null, nothing is written.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if ((_COMPUSCALES!= null)&&(_PROGCODE == null)) {
            // The element uses an empty namespace URI. The child then supplies its namespace
            // declarations, its attributes and its body, in that order. endNamespaceDecls and
            // endAttributes close each phase before the next one starts.
            context.startElement("", "COMPU-SCALES");
            if (_COMPUSCALES instanceof COMPUSCALES) {
                context.childAsURIs(((JAXBObject) _COMPUSCALES), "COMPUSCALES");
            } else {
                if (_COMPUSCALES instanceof COMPUSCALES) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _COMPUSCALES), "COMPUSCALES");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUSCALES", _COMPUSCALES);
                }
            }
            context.endNamespaceDecls();
            if (_COMPUSCALES instanceof COMPUSCALES) {
                context.childAsAttributes(((JAXBObject) _COMPUSCALES), "COMPUSCALES");
            } else {
                if (_COMPUSCALES instanceof COMPUSCALES) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "COMPU-SCALES"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _COMPUSCALES), "COMPUSCALES");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUSCALES", _COMPUSCALES);
                }
            }
            context.endAttributes();
            if (_COMPUSCALES instanceof COMPUSCALES) {
                context.childAsBody(((JAXBObject) _COMPUSCALES), "COMPUSCALES");
            } else {
                if (_COMPUSCALES instanceof COMPUSCALES) {
                    context.childAsBody(((JAXBObject) _COMPUSCALES), "COMPUSCALES");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUSCALES", _COMPUSCALES);
                }
            }
            // This closes COMPU-SCALES, so the default value element below becomes a sibling, not
            // a child.
            context.endElement();
        } else {
            // This also runs when both fields are set or both are null. Only a null _COMPUSCALES
            // together with a non-null _PROGCODE writes PROG-CODE.
            if ((_COMPUSCALES == null)&&(_PROGCODE!= null)) {
                // Uses the same three-pass sequence as COMPU-SCALES above, with the code object as
                // the child.
                context.startElement("", "PROG-CODE");
                if (_PROGCODE instanceof PROGCODE) {
                    context.childAsURIs(((JAXBObject) _PROGCODE), "PROGCODE");
                } else {
                    if (_PROGCODE instanceof PROGCODE) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _PROGCODE), "PROGCODE");
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROGCODE", _PROGCODE);
                    }
                }
                context.endNamespaceDecls();
                if (_PROGCODE instanceof PROGCODE) {
                    context.childAsAttributes(((JAXBObject) _PROGCODE), "PROGCODE");
                } else {
                    if (_PROGCODE instanceof PROGCODE) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "PROG-CODE"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _PROGCODE), "PROGCODE");
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROGCODE", _PROGCODE);
                    }
                }
                context.endAttributes();
                if (_PROGCODE instanceof PROGCODE) {
                    context.childAsBody(((JAXBObject) _PROGCODE), "PROGCODE");
                } else {
                    if (_PROGCODE instanceof PROGCODE) {
                        context.childAsBody(((JAXBObject) _PROGCODE), "PROGCODE");
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROGCODE", _PROGCODE);
                    }
                }
                context.endElement();
            }
        }
        // Written whenever the field is set, whichever branch above ran, and always after it. This
        // matches the unmarshaller, which reaches state 6 only after one of the first two elements
        // has closed.
        if (_COMPUDEFAULTVALUE!= null) {
            context.startElement("", "COMPU-DEFAULT-VALUE");
            if (_COMPUDEFAULTVALUE instanceof COMPUDEFAULTVALUE) {
                context.childAsURIs(((JAXBObject) _COMPUDEFAULTVALUE), "COMPUDEFAULTVALUE");
            } else {
                if (_COMPUDEFAULTVALUE instanceof COMPUDEFAULTVALUE) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _COMPUDEFAULTVALUE), "COMPUDEFAULTVALUE");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUDEFAULTVALUE", _COMPUDEFAULTVALUE);
                }
            }
            context.endNamespaceDecls();
            if (_COMPUDEFAULTVALUE instanceof COMPUDEFAULTVALUE) {
                context.childAsAttributes(((JAXBObject) _COMPUDEFAULTVALUE), "COMPUDEFAULTVALUE");
            } else {
                if (_COMPUDEFAULTVALUE instanceof COMPUDEFAULTVALUE) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "COMPU-DEFAULT-VALUE"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _COMPUDEFAULTVALUE), "COMPUDEFAULTVALUE");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUDEFAULTVALUE", _COMPUDEFAULTVALUE);
                }
            }
            context.endAttributes();
            if (_COMPUDEFAULTVALUE instanceof COMPUDEFAULTVALUE) {
                context.childAsBody(((JAXBObject) _COMPUDEFAULTVALUE), "COMPUDEFAULTVALUE");
            } else {
                if (_COMPUDEFAULTVALUE instanceof COMPUDEFAULTVALUE) {
                    context.childAsBody(((JAXBObject) _COMPUDEFAULTVALUE), "COMPUDEFAULTVALUE");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUDEFAULTVALUE", _COMPUDEFAULTVALUE);
                }
            }
            context.endElement();
        }
    }

    /**
     * Empty because all of this type's content is nested elements. The element that wraps this
     * object gets no attributes from it.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Declares no namespaces, since every element written above uses the empty namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the same value as PRIMARY_INTERFACE_CLASS.
     */
    public java.lang.Class getPrimaryInterface() {
        return COMPUINTERNALTOPHYS.class;
    }

    /**
     * The grammar is kept in a static field, so it is deserialized on the first call and reused
     * afterwards. Each call still returns a new REDocumentDeclaration that wraps the shared
     * grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                ""
            );
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all instances. It stays null until createRawValidator first runs.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    // SAX-driven state machine that fills the fields of the enclosing object.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * This constructor does not set the state. The transitions below start from case 0, which
         * accepts COMPU-SCALES or PROG-CODE.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------");
        }

        /**
         * Starts the machine at a chosen state. For example, passing 6 skips the choice element
         * and accepts only the optional default value or the parent's next event.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object, the same one createUnmarshaller was called on, which this
         * handler fills.
         */
        public java.lang.Object owner() {
            return COMPUINTERNALTOPHYSImpl.this;
        }

        /**
         * The states are grouped as follows. 0 chooses the branch. 1 and 4 wait inside PROG-CODE
         * for CODE-FILE. 13 and 16 wait inside COMPU-SCALES for COMPU-SCALE. 6 follows the choice
         * element. 7 and 10 are inside COMPU-DEFAULT-VALUE. 12 means this object is complete.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The loop lets a case change the state and use 'continue outer' to process the same
            // event again in the new state. Every other path leaves through a return or the
            // trailing break.
            outer: while (true) {
                switch (state) {
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUDEFAULTVALUE = ((COMPUDEFAULTVALUEImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUDEFAULTVALUEImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUDEFAULTVALUE = ((COMPUDEFAULTVALUEImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUDEFAULTVALUEImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // State 16 is reached from 13 through an xsi:type attribute: 14 on
                    // enterAttribute, 15 on its text, 16 on leaveAttribute. From there it accepts
                    // COMPU-SCALE just as 13 does.
                    case  16 :
                        if (("COMPU-SCALE" == ___local)&&("" == ___uri)) {
                            _COMPUSCALES = ((COMPUSCALESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUSCALESImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // pushAttributes keeps the wrapper's attributes so that states 13 and 1 can
                    // look up xsi:type in them later. The matching popAttributes runs in
                    // leaveElement when the wrapper closes, in state 17 or 5.
                    case  0 :
                        if (("COMPU-SCALES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return;
                        }
                        if (("PROG-CODE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return;
                        }
                        break;
                    // State 4 is the PROG-CODE counterpart of 16. It is reached through 1, 2, 3
                    // and 4 while an xsi:type attribute is read.
                    case  4 :
                        if (("CODE-FILE" == ___local)&&("" == ___uri)) {
                            // The child is spawned on CODE-FILE itself, so PROGCODEImpl's handler
                            // receives that element's start tag. When it hands control back, this
                            // machine resumes in state 5 and waits for the PROG-CODE end tag.
                            _PROGCODE = ((PROGCODEImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PROGCODEImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // After the choice element, COMPU-DEFAULT-VALUE is optional. Any other element
                    // switches to state 12 and is dispatched again, so the parent handler receives
                    // it.
                    case  6 :
                        if (("COMPU-DEFAULT-VALUE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return;
                        }
                        state = 12;
                        continue outer;
                    case  7 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUDEFAULTVALUE = ((COMPUDEFAULTVALUEImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUDEFAULTVALUEImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUDEFAULTVALUE = ((COMPUDEFAULTVALUEImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUDEFAULTVALUEImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // If the pushed attributes still hold an unread xsi:type, it is consumed
                        // and the start event is redelivered to whatever handler the context now
                        // reports as current. Without that attribute, the event falls through to
                        // the base class.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  1 :
                        // This is the same spawn as in state 4. The machine resumes in 5 and
                        // expects only the PROG-CODE end tag.
                        if (("CODE-FILE" == ___local)&&("" == ___uri)) {
                            _PROGCODE = ((PROGCODEImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PROGCODEImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // The COMPUSCALESImpl handler takes over from COMPU-SCALE until it hands
                    // control back. After that, state 17 accepts only the COMPU-SCALES end tag.
                    case  13 :
                        if (("COMPU-SCALE" == ___local)&&("" == ___uri)) {
                            _COMPUSCALES = ((COMPUSCALESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUSCALESImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // This is the same xsi:type forwarding as in state 7, applied to the
                        // attributes pushed for COMPU-SCALES.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // Once complete, this object passes every further event back to the parent
                    // handler.
                    case  12 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                // Elements that match no case reach the base class with the state unchanged.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * End tags close the wrappers. In 17 and 5 the wrapper's attributes are popped and the
         * state moves to 6. In 11 the default value is popped and the state moves to 12. State 6
         * hands off through 12.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    case  17 :
                        // This balances the pushAttributes made in state 0 when COMPU-SCALES
                        // opened. The attributes of the parent's element are then back on top for
                        // the parent.
                        if (("COMPU-SCALES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case  11 :
                        // This balances the push made in state 6. No further element of this
                        // object is accepted after it.
                        if (("COMPU-DEFAULT-VALUE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return;
                        }
                        break;
                    case  7 :
                        // This is the same xsi:type forwarding as in enterElement, applied to an
                        // end tag.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  1 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  5 :
                        // This balances the push made in state 0 for PROG-CODE. The scales branch
                        // and the code branch both converge on state 6.
                        if (("PROG-CODE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    // Consider input where the parent closes right after the choice element. A
                    // PROG-CODE end tag takes the state from 5 to 6. The parent's end tag then
                    // goes from 6 to 12 and is reverted to the parent.
                    case  6 :
                        state = 12;
                        continue outer;
                    case  12 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Only xsi:type is recognised. In states 13, 7 and 1 it begins the three-step attribute
         * path to 14, 8 and 2 respectively.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer: while (true) {
                switch (state) {
                    case  13 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return;
                        }
                        break;
                    case  12 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  7 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 8;
                            return;
                        }
                        break;
                    case  1 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 2;
                            return;
                        }
                        break;
                    // With no default value present, an attribute event belongs to the parent, so
                    // it is handed off through 12.
                    case  6 :
                        state = 12;
                        continue outer;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * leaveAttribute ends the xsi:type path. It moves 3 to 4, 9 to 10 and 15 to 16, leaving
         * the machine ready for the wrapped child element.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    case  13 :
                        // In the wrapper states, a pending xsi:type is consumed and the event is
                        // redelivered to the context's current handler.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  12 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  7 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  1 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  3 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 4;
                            return;
                        }
                        break;
                    case  9 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 10;
                            return;
                        }
                        break;
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return;
                        }
                        break;
                    case  6 :
                        state = 12;
                        continue outer;
                }
                // Attributes that match no case reach the base class with the state unchanged.
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Text in states 2, 8 and 14 is the value of an xsi:type attribute. It only advances the
         * state. The value itself is not stored in any field.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer: while (true) {
                    switch (state) {
                        case  8 :
                            state = 9;
                            return;
                        // In 13, 7 and 1, text is forwarded only when an unread xsi:type remains.
                        // Otherwise it is dropped and the state does not change.
                        case  13 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  7 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  12 :
                            revertToParentFromText(value);
                            return;
                        // If the default value is absent, text after the choice element goes to
                        // the parent through state 12.
                        case  6 :
                            state = 12;
                            continue outer;
                        case  1 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  14 :
                            state = 15;
                            return;
                        case  2 :
                            state = 3;
                            return;
                    }
                    // Text in any state not listed here is dropped. Unlike the other event
                    // methods, this one never calls the base class.
                    break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException from any transition or forwarded handler is passed, together
                // with the text, to handleUnexpectedTextException instead of propagating directly.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
