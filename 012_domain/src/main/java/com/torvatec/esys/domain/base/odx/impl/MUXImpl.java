/*
 * Maps a MUX object to and from XML: it holds a byte position, an optional visibility flag, a
 * switch key, an optional default case and optional cases, on top of what COMPLEXDOPImpl holds.
 * Writing is done by serializeURIs, serializeAttributes and serializeBody, which the XMLSerializer
 * drives; each adds its own part and calls the superclass part, and the body writes BYTE-POSITION,
 * SWITCH-KEY, DEFAULT-CASE and CASES in that order after the superclass content. Reading is done
 * by the inner Unmarshaller, a numbered state machine fed with element, attribute and text events.
 * It fills the fields of the enclosing object directly and hands nested parts to SWITCHKEYImpl,
 * DEFAULTCASEImpl and CASESImpl child handlers. The has_ flags record whether a primitive value
 * was ever set, since 0 and false cannot show absence by themselves.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.CASES;
import com.torvatec.esys.domain.base.odx.DEFAULTCASE;
import com.torvatec.esys.domain.base.odx.MUX;
import com.torvatec.esys.domain.base.odx.SWITCHKEY;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The setters and the Unmarshaller both write the protected fields directly; the inner
 * Unmarshaller writes them on the enclosing instance, so the fields fill in step by step as the
 * handler advances, and all optional parts have been seen once it reaches state 19.
 */
public class MUXImpl
    extends COMPLEXDOPImpl
    implements MUX, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Becomes true once a byte position is set through setBYTEPOSITION or parsed by eatText2; all
     * three serialize methods report a missing-object error while it is false.
     */
    protected boolean has_BYTEPOSITION;
    /**
     * Stays 0 until set, and 0 is also the value written by serializeBody when it was never set.
     */
    protected long _BYTEPOSITION;
    /**
     * Becomes true only after the visibility value is set or parsed; it decides both whether
     * IS-VISIBLE is written and whether isISVISIBLE returns the stored value or the default.
     */
    protected boolean has_ISVISIBLE;
    protected boolean _ISVISIBLE;
    /**
     * The object fields use null for absent: SWITCH-KEY is emitted in every case, while
     * DEFAULT-CASE and CASES are written only when non-null.
     */
    protected SWITCHKEY _SWITCHKEY;
    protected CASES _CASES;
    protected DEFAULTCASE _DEFAULTCASE;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by all instances; built on the first call to createRawValidator and reused by
     * every later call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (MUX.class);
    }

    @Override
    public long getBYTEPOSITION() {
        return _BYTEPOSITION;
    }

    @Override
    public void setBYTEPOSITION(long value) {
        _BYTEPOSITION = value;
        // Setting the flag is what separates an explicit 0 from an unset value: after
        // setBYTEPOSITION(0) no missing-object error is reported and 0 is written.
        has_BYTEPOSITION = true;
    }


    /**
     * Indicates whether this mux is visible. If the attribute is absent, false is returned.
     */
    @Override
    public boolean isISVISIBLE() {
        // With no stored value, the literal false goes through the converter, so the result is
        // false; once set, for example by setISVISIBLE(false), the stored value is returned even
        // when it equals the default.
        if (!has_ISVISIBLE) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("false"));
        } else {
            return _ISVISIBLE;
        }
    }


    /**
     * Sets whether this mux is visible.
     */
    @Override
    public void setISVISIBLE(boolean value) {
        _ISVISIBLE = value;
        // Marking presence makes serializeAttributes write IS-VISIBLE even for false, the same
        // value isISVISIBLE would report when unset.
        has_ISVISIBLE = true;
    }

    @Override
    public SWITCHKEY getSWITCHKEY() {
        return _SWITCHKEY;
    }

    /**
     * No presence flag is kept here; a null switch key fails every instanceof test in
     * serializeBody and ends in the type-mismatch handler instead of being skipped.
     */
    @Override
    public void setSWITCHKEY(SWITCHKEY value) {
        _SWITCHKEY = value;
    }

    @Override
    public CASES getCASES() {
        return _CASES;
    }

    /**
     * Passing null removes the CASES element from the output.
     */
    @Override
    public void setCASES(CASES value) {
        _CASES = value;
    }

    @Override
    public DEFAULTCASE getDEFAULTCASE() {
        return _DEFAULTCASE;
    }

    /**
     * Passing null removes the DEFAULT-CASE element from the output.
     */
    @Override
    public void setDEFAULTCASE(DEFAULTCASE value) {
        _DEFAULTCASE = value;
    }

    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        // Each call returns a new handler that writes parsed values into this instance through the
        // given context.
        return new MUXImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements after the superclass body, in the same order the Unmarshaller
     * expects them: BYTE-POSITION, SWITCH-KEY, then DEFAULT-CASE and CASES when present.
     */
    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The missing byte position is only reported; output continues and writes the field's
        // current value, which is 0 when it was never set.
        if (!has_BYTEPOSITION) {
            context.reportError(Util.createMissingObjectError(this, "BYTEPOSITION"));
        }
        // Superclass content comes first, so its elements precede the ones of this type in the
        // document.
        super.serializeBody(context);
        // BYTE-POSITION has no namespaces or attributes of its own, so both start-tag phases are
        // closed at once before the text is written.
        context.startElement("", "BYTE-POSITION");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // printLong gives the plain decimal form, for example 42 becomes 42; a conversion
            // failure goes to the shared handler instead of stopping the write.
            context.text(DatatypeConverter.printLong(_BYTEPOSITION), "BYTEPOSITION");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Each child object is written in three passes, namespace URIs, then attributes, then
        // body, with endNamespaceDecls and endAttributes between them; namespace declarations and
        // attributes belong to the start tag, so they must be complete before any content is
        // written.
        context.startElement("", "SWITCH-KEY");
        // A null switch key or an object of another type fails this test and is passed to
        // handleTypeMismatchError in each of the three passes.
        if (_SWITCHKEY instanceof SWITCHKEY) {
            context.childAsURIs(((JAXBObject) _SWITCHKEY), "SWITCHKEY");
        } else {
            if (_SWITCHKEY instanceof SWITCHKEY) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _SWITCHKEY), "SWITCHKEY");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SWITCHKEY", _SWITCHKEY);
            }
        }
        context.endNamespaceDecls();
        if (_SWITCHKEY instanceof SWITCHKEY) {
            context.childAsAttributes(((JAXBObject) _SWITCHKEY), "SWITCHKEY");
        } else {
            if (_SWITCHKEY instanceof SWITCHKEY) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "SWITCH-KEY"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _SWITCHKEY), "SWITCHKEY");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SWITCHKEY", _SWITCHKEY);
            }
        }
        context.endAttributes();
        if (_SWITCHKEY instanceof SWITCHKEY) {
            context.childAsBody(((JAXBObject) _SWITCHKEY), "SWITCHKEY");
        } else {
            if (_SWITCHKEY instanceof SWITCHKEY) {
                context.childAsBody(((JAXBObject) _SWITCHKEY), "SWITCHKEY");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SWITCHKEY", _SWITCHKEY);
            }
        }
        // Closes SWITCH-KEY, which is written whether or not the switch key is set.
        context.endElement();
        // When the default case is null, nothing is written, which matches the Unmarshaller moving
        // from state 13 to 16 when the element is absent.
        if (_DEFAULTCASE!= null) {
            context.startElement("", "DEFAULT-CASE");
            if (_DEFAULTCASE instanceof DEFAULTCASE) {
                context.childAsURIs(((JAXBObject) _DEFAULTCASE), "DEFAULTCASE");
            } else {
                if (_DEFAULTCASE instanceof DEFAULTCASE) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DEFAULTCASE), "DEFAULTCASE");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DEFAULTCASE", _DEFAULTCASE);
                }
            }
            context.endNamespaceDecls();
            if (_DEFAULTCASE instanceof DEFAULTCASE) {
                context.childAsAttributes(((JAXBObject) _DEFAULTCASE), "DEFAULTCASE");
            } else {
                if (_DEFAULTCASE instanceof DEFAULTCASE) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DEFAULT-CASE"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DEFAULTCASE), "DEFAULTCASE");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DEFAULTCASE", _DEFAULTCASE);
                }
            }
            context.endAttributes();
            if (_DEFAULTCASE instanceof DEFAULTCASE) {
                context.childAsBody(((JAXBObject) _DEFAULTCASE), "DEFAULTCASE");
            } else {
                if (_DEFAULTCASE instanceof DEFAULTCASE) {
                    context.childAsBody(((JAXBObject) _DEFAULTCASE), "DEFAULTCASE");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DEFAULTCASE", _DEFAULTCASE);
                }
            }
            context.endElement();
        }
        // Written after DEFAULT-CASE; when null, no CASES element appears, matching the move from
        // state 16 to 19 while reading.
        if (_CASES!= null) {
            context.startElement("", "CASES");
            if (_CASES instanceof CASES) {
                context.childAsURIs(((JAXBObject) _CASES), "CASES");
            } else {
                if (_CASES instanceof CASES) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _CASES), "CASES");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "CASES", _CASES);
                }
            }
            context.endNamespaceDecls();
            if (_CASES instanceof CASES) {
                context.childAsAttributes(((JAXBObject) _CASES), "CASES");
            } else {
                if (_CASES instanceof CASES) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "CASES"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _CASES), "CASES");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "CASES", _CASES);
                }
            }
            context.endAttributes();
            if (_CASES instanceof CASES) {
                context.childAsBody(((JAXBObject) _CASES), "CASES");
            } else {
                if (_CASES instanceof CASES) {
                    context.childAsBody(((JAXBObject) _CASES), "CASES");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "CASES", _CASES);
                }
            }
            context.endElement();
        }
    }

    /**
     * Attribute pass of this element's start tag; IS-VISIBLE is emitted before the superclass
     * attributes.
     */
    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (!has_BYTEPOSITION) {
            context.reportError(Util.createMissingObjectError(this, "BYTEPOSITION"));
        }
        // With the flag unset nothing is written, so a reader later gets false from isISVISIBLE;
        // an explicitly set false is written as false.
        if (has_ISVISIBLE) {
            context.startAttribute("", "IS-VISIBLE");
            try {
                // printBoolean yields the text true or false; a conversion failure is handed to
                // the shared handler and the attribute is still closed.
                context.text(DatatypeConverter.printBoolean(_ISVISIBLE), "ISVISIBLE");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        super.serializeAttributes(context);
    }

    /**
     * Adds nothing of its own apart from the byte-position check, so an unset value is reported
     * once in each of the three passes.
     */
    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (!has_BYTEPOSITION) {
            context.reportError(Util.createMissingObjectError(this, "BYTEPOSITION"));
        }
        super.serializeURIs(context);
    }

    @Override
    public Class getPrimaryInterface() {
        // Returns MUX, the interface this class implements, as the type the object is presented
        // as.
        return (com.torvatec.esys.domain.base.odx.MUX.class);
    }

    /**
     * The grammar is loaded on first use and cached in the static field; each call wraps it in a
     * new REDocumentDeclaration, so validators are not shared while the grammar is.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine that reads one MUX element. The main path is 0 (IS-VISIBLE) to 3, then 4 to 6
     * for the BYTE-POSITION text, 7 to 12 for SWITCH-KEY, 13 to 15 for the optional DEFAULT-CASE,
     * 16 to 18 for the optional CASES, and 19, where each event is passed back to the parent
     * handler. States 9 to 11, 23 to 25 and 20 to 22 follow an xsi:type attribute on SWITCH-KEY,
     * DEFAULT-CASE and CASES.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------");
        }

        /**
         * Runs the public constructor first and then overrides the state, so a handler can start
         * partway through the sequence.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        @Override
        public Object owner() {
            // The object this handler fills is the enclosing MUXImpl, not a new instance.
            return MUXImpl.this;
        }

        /**
         * Element start events. The loop lets a state that only moves on, such as 0 to 3, 13 to 16
         * or 16 to 19, retry the same event in its new state through continue outer; a state that
         * does not accept the event breaks out to the base class handling.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // If IS-VISIBLE is still pending in the context it is taken with
                        // eatAttribute and parsed before any child element is handled; the handler
                        // moves to 3 either way. The same step opens leaveElement, leaveAttribute
                        // and handleText, so whichever event comes first reads it.
                        attIdx = context.getAttribute("", "IS-VISIBLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        // Looks up a pending attribute with empty namespace and empty local name;
                        // when one is found it is consumed and the same event is redelivered to
                        // the context's current handler.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return;
                        }
                        break;
                    case  8 :
                        // In state 8 the SWITCH-KEY element is open; a nested element with the
                        // name tested here starts a SWITCHKEYImpl child handler, whose object is
                        // stored at once and which returns control in state 12.
                        if (("BYTE-POSITION" == ___local)&&("" == ___uri)) {
                            MUXImpl.this._SWITCHKEY = ((SWITCHKEYImpl) spawnChildFromEnterElement((SWITCHKEYImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return;
                        }
                        // No matching element yet: a pending xsi:type attribute on SWITCH-KEY is
                        // consumed first, and the same element event is then redelivered to the
                        // context's current handler so it is processed after the attribute.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return;
                        }
                        break;
                    // Reached after an xsi:type attribute on SWITCH-KEY was read (8, 9, 10, 11);
                    // its value is not kept, and the child element is handled as in state 8.
                    case  11 :
                        if (("BYTE-POSITION" == ___local)&&("" == ___uri)) {
                            MUXImpl.this._SWITCHKEY = ((SWITCHKEYImpl) spawnChildFromEnterElement((SWITCHKEYImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return;
                        }
                        break;
                    // xsi:type variant of state 17: a CASE element starts the CASESImpl child,
                    // which returns in state 18.
                    case  22 :
                        if (("CASE" == ___local)&&("" == ___uri)) {
                            MUXImpl.this._CASES = ((CASESImpl) spawnChildFromEnterElement((CASESImpl.class), 18, ___uri, ___local, ___qname, attrs));
                            return;
                        }
                        break;
                    // BYTE-POSITION holds only text, so its attributes are pushed onto the context
                    // and the text is parsed directly in state 5; the matching pop is in
                    // leaveElement state 6.
                    case  4 :
                        if (("BYTE-POSITION" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 5;
                            return;
                        }
                        break;
                    // The attributes of SWITCH-KEY are pushed so that state 8 can look for
                    // xsi:type among them; they are popped in leaveElement state 12.
                    case  7 :
                        if (("SWITCH-KEY" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 8;
                            return;
                        }
                        break;
                    // xsi:type variant of state 14: SHORT-NAME starts the DEFAULTCASEImpl child,
                    // which returns in state 15.
                    case  25 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            MUXImpl.this._DEFAULTCASE = ((DEFAULTCASEImpl) spawnChildFromEnterElement((DEFAULTCASEImpl.class), 15, ___uri, ___local, ___qname, attrs));
                            return;
                        }
                        break;
                    // DEFAULT-CASE is optional: any other element moves to 16 and is retried
                    // there, so a CASES element directly after SWITCH-KEY is accepted without a
                    // default case.
                    case  13 :
                        if (("DEFAULT-CASE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 14;
                            return;
                        }
                        state = 16;
                        continue outer;
                    case  14 :
                        // The first SHORT-NAME inside DEFAULT-CASE hands over to a DEFAULTCASEImpl
                        // child handler, which returns control in state 15.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            MUXImpl.this._DEFAULTCASE = ((DEFAULTCASEImpl) spawnChildFromEnterElement((DEFAULTCASEImpl.class), 15, ___uri, ___local, ___qname, attrs));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return;
                        }
                        break;
                    // CASES is optional as well; any other element moves to 19 and is handed to
                    // the parent handler.
                    case  16 :
                        if (("CASES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 17;
                            return;
                        }
                        state = 19;
                        continue outer;
                    case  17 :
                        // The first CASE element inside CASES starts a CASESImpl child handler,
                        // which returns control in state 18.
                        if (("CASE" == ___local)&&("" == ___uri)) {
                            MUXImpl.this._CASES = ((CASESImpl) spawnChildFromEnterElement((CASESImpl.class), 18, ___uri, ___local, ___qname, attrs));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return;
                        }
                        break;
                    case  19 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                        return;
                }
                // Events that no state accepts go to the base class handling.
                super.enterElement(___uri, ___local, ___qname, attrs);
                return;
            }
        }

        /**
         * Parses the IS-VISIBLE text after collapsing whitespace, so " true " gives true; the flag
         * is set only when parsing succeeds, and a bad value goes to
         * handleParseConversionException while isISVISIBLE keeps returning what it did before.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                MUXImpl.this._ISVISIBLE = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                MUXImpl.this.has_ISVISIBLE = true;
            } catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

        /**
         * Element end events. Each pop here matches a push in enterElement, and each close moves
         * to the state that waits for the next sibling: BYTE-POSITION 6 to 7, SWITCH-KEY 12 to 13,
         * DEFAULT-CASE 15 to 16, CASES 18 to 19.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  6 :
                        if (("BYTE-POSITION" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return;
                        }
                        break;
                    case  12 :
                        if (("SWITCH-KEY" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 13;
                            return;
                        }
                        break;
                    // A SWITCH-KEY that closes while an xsi:type attribute is still pending has
                    // that attribute consumed first, then the end event goes to the current
                    // handler.
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  15 :
                        if (("DEFAULT-CASE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 16;
                            return;
                        }
                        break;
                    case  14 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // A MUX end tag right after SWITCH-KEY, with neither optional part, walks 13
                    // to 16 to 19 and is then passed to the parent.
                    case  13 :
                        state = 16;
                        continue outer;
                    case  18 :
                        if (("CASES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 19;
                            return;
                        }
                        break;
                    case  17 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  16 :
                        state = 19;
                        continue outer;
                    case  19 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // Covers a MUX element that ends with no children: a pending IS-VISIBLE is
                    // still read before the state advances.
                    case  0 :
                        attIdx = context.getAttribute("", "IS-VISIBLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Attribute start events, used when an attribute arrives as its own event rather than
         * being taken from the context.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  22 :
                        break;
                    case  8 :
                        // An xsi:type attribute on SWITCH-KEY moves through 9 (value text) and 10
                        // (end of attribute) to 11.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 9;
                            return;
                        }
                        break;
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // An attribute with empty namespace and local name in state 3 starts
                            // another Unmarshaller for this same object, passing 4, the state in
                            // which BYTE-POSITION is expected.
                            spawnHandlerFromEnterAttribute((MUXImpl.this).new Unmarshaller(context), 4, ___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // IS-VISIBLE as an event goes through 1 (text) and 2 (end) back to 3; any
                    // other attribute skips straight to 3 and is retried there.
                    case  0 :
                        if (("IS-VISIBLE" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue outer;
                    case  23 :
                        break;
                    case  16 :
                        state = 19;
                        continue outer;
                    case  24 :
                        break;
                    case  17 :
                        // The xsi:type path for CASES runs 20, 21, 22.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return;
                        }
                        break;
                    case  13 :
                        state = 16;
                        continue outer;
                    case  14 :
                        // The xsi:type path for DEFAULT-CASE runs 23, 24, 25.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return;
                        }
                        break;
                    case  19 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    // States 20, 22, 23 and 24 accept no attribute start and go to the base class
                    // handling.
                    case  20 :
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Attribute end events; a matching end completes one attribute path: 2 to 3 for
         * IS-VISIBLE, and 10 to 11, 24 to 25 or 21 to 22 for xsi:type.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  10 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return;
                        }
                        break;
                    // States that expect no attribute end here go to the base class handling.
                    case  9 :
                        break;
                    case  11 :
                        break;
                    case  12 :
                        break;
                    case  18 :
                        break;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  15 :
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  14 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  21 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return;
                        }
                        break;
                    case  2 :
                        if (("IS-VISIBLE" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  17 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  13 :
                        state = 16;
                        continue outer;
                    case  24 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return;
                        }
                        break;
                    case  20 :
                        break;
                    case  16 :
                        state = 19;
                        continue outer;
                    case  19 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  22 :
                        break;
                    case  23 :
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "IS-VISIBLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Text events: text is parsed (IS-VISIBLE in 1, BYTE-POSITION in 5), dropped while only
         * the state advances (xsi:type values in 9, 23 and 20), or passed on after a pending
         * attribute is consumed.
         */
        @Override
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "IS-VISIBLE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue outer;
                            }
                            state = 3;
                            continue outer;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return;
                        // In states 3, 8, 14 and 17, text with no pending attribute is dropped,
                        // such as whitespace between child elements.
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        // The xsi:type value text is not stored; only the state moves on.
                        case  20 :
                            state = 21;
                            return;
                        case  5 :
                            // BYTE-POSITION text is parsed into the field here; the element end is
                            // then expected in state 6.
                            eatText2(value);
                            state = 6;
                            return;
                        case  9 :
                            state = 10;
                            return;
                        case  8 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  17 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  13 :
                            state = 16;
                            continue outer;
                        case  23 :
                            state = 24;
                            return;
                        case  19 :
                            revertToParentFromText(value);
                            return;
                        case  14 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  16 :
                            state = 19;
                            continue outer;
                    }
                    // Text in any state not listed leaves the loop and is ignored.
                    break;
                }
            } catch (RuntimeException e) {
                // A runtime failure while handling the text, including one raised by a child
                // handler, is passed to handleUnexpectedTextException together with that text.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Parses the BYTE-POSITION text after collapsing whitespace, so " 16 " gives 16;
         * non-numeric text or a value beyond the long range throws in the converter and goes to
         * handleParseConversionException, leaving has_BYTEPOSITION as it was, so serialization
         * still reports a value that was never set.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                MUXImpl.this._BYTEPOSITION = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                MUXImpl.this.has_BYTEPOSITION = true;
            } catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

    }

}
