/*
 * Maps one XML element with child elements PROG-CODES, INPUT-PARAMS, OUTPUT-PARAMS and
 * NEG-OUTPUT-PARAMS and an optional boolean attribute IS-REDUCED-RESULT-ENABLED onto an object, in
 * both directions. Writing goes through serializeAttributes and serializeBody, each of which adds
 * its own output to what DIAGCOMMImpl writes. Reading is done by the inner Unmarshaller, a state
 * machine fed SAX-style events. It handles the boolean attribute itself, hands the inherited
 * DIAGNOSTIC-CLASS content to a DIAGCOMMImpl handler, and spawns one child handler per child
 * element before returning control to its parent. Both directions share the fields below and keep
 * the same element order.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.INPUTPARAMS;
import com.torvatec.esys.domain.base.odx.NEGOUTPUTPARAMS;
import com.torvatec.esys.domain.base.odx.OUTPUTPARAMS;
import com.torvatec.esys.domain.base.odx.PROGCODES;
import com.torvatec.esys.domain.base.odx.SINGLEECUJOB;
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
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SINGLEECUJOBImpl extends DIAGCOMMImpl implements SINGLEECUJOB, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Written unconditionally by serializeBody; a null value fails the instanceof check there and
     * goes to Util.handleTypeMismatchError instead of being skipped.
     */
    protected com.torvatec.esys.domain.base.odx.PROGCODES _PROGCODES;
    /**
     * Optional: serializeBody writes NEG-OUTPUT-PARAMS only when this is non-null, after the other
     * three children.
     */
    protected com.torvatec.esys.domain.base.odx.NEGOUTPUTPARAMS _NEGOUTPUTPARAMS;
    /**
     * Optional: INPUT-PARAMS is written only when this is non-null; the unmarshaller leaves it
     * null when the element is absent.
     */
    protected com.torvatec.esys.domain.base.odx.INPUTPARAMS _INPUTPARAMS;
    /**
     * Optional: OUTPUT-PARAMS is written only when this is non-null, between INPUT-PARAMS and
     * NEG-OUTPUT-PARAMS.
     */
    protected com.torvatec.esys.domain.base.odx.OUTPUTPARAMS _OUTPUTPARAMS;
    /**
     * Tells an absent attribute apart from an explicit false: serializeAttributes checks this
     * flag, not the value, so false is only written when it was set or read.
     */
    protected boolean has_ISREDUCEDRESULTENABLED;
    /**
     * Meaningful only while has_ISREDUCEDRESULTENABLED is true; otherwise the getter ignores it
     * and returns the default.
     */
    protected boolean _ISREDUCEDRESULTENABLED;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by every instance, built on the first createRawValidator call and reused
     * afterwards.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return SINGLEECUJOB.class;
    }

    @Override
    public PROGCODES getPROGCODES() {
        return this._PROGCODES;
    }

    @Override
    public void setPROGCODES(PROGCODES value) {
        _PROGCODES = value;
    }

    @Override
    public NEGOUTPUTPARAMS getNEGOUTPUTPARAMS() {
        return this._NEGOUTPUTPARAMS;
    }

    @Override
    public void setNEGOUTPUTPARAMS(NEGOUTPUTPARAMS value) {
        _NEGOUTPUTPARAMS = value;
    }

    @Override
    public INPUTPARAMS getINPUTPARAMS() {
        return this._INPUTPARAMS;
    }

    @Override
    public void setINPUTPARAMS(INPUTPARAMS value) {
        _INPUTPARAMS = value;
    }

    @Override
    public OUTPUTPARAMS getOUTPUTPARAMS() {
        return this._OUTPUTPARAMS;
    }

    @Override
    public void setOUTPUTPARAMS(OUTPUTPARAMS value) {
        _OUTPUTPARAMS = value;
    }

    @Override
    public boolean isISREDUCEDRESULTENABLED() {
        // Without a set or parsed value, the default literal "false" is parsed, so an untouched
        // object reports false.
        if (!has_ISREDUCEDRESULTENABLED) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("false"));
        } else {
            return _ISREDUCEDRESULTENABLED;
        }
    }

    @Override
    public void setISREDUCEDRESULTENABLED(boolean value) {
        // The value and its presence flag are set together; no method here clears the flag again,
        // so once set the attribute is always serialized.
        _ISREDUCEDRESULTENABLED = value;
        has_ISREDUCEDRESULTENABLED = true;
    }

    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        // The new handler is an inner-class instance bound to this object, so everything it parses
        // is stored straight into these fields.
        return new SINGLEECUJOBImpl.Unmarshaller(context);
    }

    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The inherited DIAGCOMMImpl content comes first, matching the unmarshaller, which hands
        // DIAGNOSTIC-CLASS to the parent handler before it looks for PROG-CODES.
        super.serializeBody(context);
        // PROG-CODES has no null guard, unlike the three optional children below, so it always
        // opens an element.
        context.startElement("", "PROG-CODES");
        // First of three passes over the child: namespace URIs, then attributes, then body, in the
        // order the serializer needs to build one element.
        if ((_PROGCODES instanceof PROGCODES)) {
            context.childAsURIs(((JAXBObject)(PROGCODES)_PROGCODES), "PROGCODES");
        } else {
            if ((_PROGCODES instanceof PROGCODES)) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject)(PROGCODES)_PROGCODES), "PROGCODES");
            } else {
                // Reached when _PROGCODES is null or not a PROGCODES, because instanceof is false
                // for null.
                Util.handleTypeMismatchError(context, this, "PROGCODES", _PROGCODES);
            }
        }
        // Closes namespace declarations for PROG-CODES; the childAsURIs pass must run before this
        // and the attribute pass after it.
        context.endNamespaceDecls();
        // Second pass: the child writes its attributes onto the PROG-CODES start tag.
        if ((_PROGCODES instanceof PROGCODES)) {
            context.childAsAttributes(((JAXBObject)(PROGCODES)_PROGCODES), "PROGCODES");
        } else {
            if ((_PROGCODES instanceof PROGCODES)) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "PROG-CODES"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject)(PROGCODES)_PROGCODES), "PROGCODES");
            } else {
                Util.handleTypeMismatchError(context, this, "PROGCODES", _PROGCODES);
            }
        }
        // Attributes must be closed before any child content is written.
        context.endAttributes();
        // Third pass: the child writes its nested elements inside PROG-CODES.
        if ((_PROGCODES instanceof PROGCODES)) {
            context.childAsBody(((JAXBObject)(PROGCODES)_PROGCODES), "PROGCODES");
        } else {
            if ((_PROGCODES instanceof PROGCODES)) {
                context.childAsBody(((JAXBObject)(PROGCODES)_PROGCODES), "PROGCODES");
            } else {
                Util.handleTypeMismatchError(context, this, "PROGCODES", _PROGCODES);
            }
        }
        context.endElement();
        // Skipped entirely when null, so a job without input parameters emits no INPUT-PARAMS
        // element at all, not an empty one.
        if (_INPUTPARAMS != null) {
            context.startElement("", "INPUT-PARAMS");
            if ((_INPUTPARAMS instanceof INPUTPARAMS)) {
                context.childAsURIs(((JAXBObject)(INPUTPARAMS)_INPUTPARAMS), "INPUTPARAMS");
            } else {
                if ((_INPUTPARAMS instanceof INPUTPARAMS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(INPUTPARAMS)_INPUTPARAMS), "INPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "INPUTPARAMS", _INPUTPARAMS);
                }
            }
            // Same namespace-then-attributes-then-body order as PROG-CODES above.
            context.endNamespaceDecls();
            if ((_INPUTPARAMS instanceof INPUTPARAMS)) {
                context.childAsAttributes(((JAXBObject)(INPUTPARAMS)_INPUTPARAMS), "INPUTPARAMS");
            } else {
                if ((_INPUTPARAMS instanceof INPUTPARAMS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "INPUT-PARAMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(INPUTPARAMS)_INPUTPARAMS), "INPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "INPUTPARAMS", _INPUTPARAMS);
                }
            }
            context.endAttributes();
            if ((_INPUTPARAMS instanceof INPUTPARAMS)) {
                context.childAsBody(((JAXBObject)(INPUTPARAMS)_INPUTPARAMS), "INPUTPARAMS");
            } else {
                if ((_INPUTPARAMS instanceof INPUTPARAMS)) {
                    context.childAsBody(((JAXBObject)(INPUTPARAMS)_INPUTPARAMS), "INPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "INPUTPARAMS", _INPUTPARAMS);
                }
            }
            context.endElement();
        }
        // Written after INPUT-PARAMS; the unmarshaller expects this order and reaches
        // OUTPUT-PARAMS only after state 10 or 15.
        if (_OUTPUTPARAMS != null) {
            context.startElement("", "OUTPUT-PARAMS");
            if ((_OUTPUTPARAMS instanceof OUTPUTPARAMS)) {
                context.childAsURIs(((JAXBObject)(OUTPUTPARAMS)_OUTPUTPARAMS), "OUTPUTPARAMS");
            } else {
                if ((_OUTPUTPARAMS instanceof OUTPUTPARAMS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(OUTPUTPARAMS)_OUTPUTPARAMS), "OUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "OUTPUTPARAMS", _OUTPUTPARAMS);
                }
            }
            context.endNamespaceDecls();
            if ((_OUTPUTPARAMS instanceof OUTPUTPARAMS)) {
                context.childAsAttributes(((JAXBObject)(OUTPUTPARAMS)_OUTPUTPARAMS), "OUTPUTPARAMS");
            } else {
                if ((_OUTPUTPARAMS instanceof OUTPUTPARAMS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "OUTPUT-PARAMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(OUTPUTPARAMS)_OUTPUTPARAMS), "OUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "OUTPUTPARAMS", _OUTPUTPARAMS);
                }
            }
            context.endAttributes();
            if ((_OUTPUTPARAMS instanceof OUTPUTPARAMS)) {
                context.childAsBody(((JAXBObject)(OUTPUTPARAMS)_OUTPUTPARAMS), "OUTPUTPARAMS");
            } else {
                if ((_OUTPUTPARAMS instanceof OUTPUTPARAMS)) {
                    context.childAsBody(((JAXBObject)(OUTPUTPARAMS)_OUTPUTPARAMS), "OUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "OUTPUTPARAMS", _OUTPUTPARAMS);
                }
            }
            context.endElement();
        }
        // Last child element; the unmarshaller looks for it in state 19 just before finishing in
        // state 22.
        if (_NEGOUTPUTPARAMS != null) {
            context.startElement("", "NEG-OUTPUT-PARAMS");
            if ((_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS)) {
                context.childAsURIs(((JAXBObject)(NEGOUTPUTPARAMS)_NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
            } else {
                if ((_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(NEGOUTPUTPARAMS)_NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NEGOUTPUTPARAMS", _NEGOUTPUTPARAMS);
                }
            }
            context.endNamespaceDecls();
            if ((_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS)) {
                context.childAsAttributes(((JAXBObject)(NEGOUTPUTPARAMS)_NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
            } else {
                if ((_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "NEG-OUTPUT-PARAMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(NEGOUTPUTPARAMS)_NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NEGOUTPUTPARAMS", _NEGOUTPUTPARAMS);
                }
            }
            context.endAttributes();
            if ((_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS)) {
                context.childAsBody(((JAXBObject)(NEGOUTPUTPARAMS)_NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
            } else {
                if ((_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS)) {
                    context.childAsBody(((JAXBObject)(NEGOUTPUTPARAMS)_NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NEGOUTPUTPARAMS", _NEGOUTPUTPARAMS);
                }
            }
            context.endElement();
        }
    }

    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Only an explicitly set or parsed value is written; a fresh object writes no
        // IS-REDUCED-RESULT-ENABLED attribute even though its getter reports false.
        if (has_ISREDUCEDRESULTENABLED) {
            context.startAttribute("", "IS-REDUCED-RESULT-ENABLED");
            try {
                // printBoolean turns the value into the lexical form, for example true into
                // "true", which eatText1 reads back to the same value.
                context.text(DatatypeConverter.printBoolean(_ISREDUCEDRESULTENABLED), "ISREDUCEDRESULTENABLED");
            } catch (Exception e) {
                // A conversion failure is reported through Util instead of ending serialization
                // here.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Own attribute before the inherited ones, mirroring the unmarshaller, which reads
        // IS-REDUCED-RESULT-ENABLED in state 0 before passing DIAGNOSTIC-CLASS to the parent
        // handler in state 3.
        super.serializeAttributes(context);
    }

    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        // No namespace URIs of its own to declare, so only the inherited ones are emitted.
        super.serializeURIs(context);
    }

    @Override
    public Class getPrimaryInterface() {
        // Reports the interface, not this class, as the type this object stands for.
        return (SINGLEECUJOB.class);
    }

    @Override
    public DocumentDeclaration createRawValidator() {
        // Built on first use; later calls, from any instance, reuse the cached grammar.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        // Each call returns a new declaration, while all of them share the one cached grammar.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine for the element's content: 0 to 3 handle attributes, 4 to 9 PROG-CODES, 10 to
     * 15 INPUT-PARAMS, 16 to 18 and 26 to 28 OUTPUT-PARAMS, 19 to 21 and 23 to 25
     * NEG-OUTPUT-PARAMS, and 22 hands control back to the parent. Each event method reads the
     * state, may change it, and either handles the event, re-dispatches it, or passes it to the
     * base class.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------------------");
        }

        /**
         * Lets a handler start partway through the machine instead of at the entry state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            // Assigned after this(context), so the chosen start state replaces whatever state the
            // other constructor leaves.
            state = startState;
        }

        @Override
        public Object owner() {
            // The enclosing object, which receives every value this handler parses.
            return (SINGLEECUJOBImpl.this);
        }

        /**
         * Processes a start tag for the current state; a child element either opens a wrapper,
         * spawns a child handler, or makes optional sections be skipped.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // continue re-runs the switch with the new state on the same event, so one start tag
            // can move through several states; break leaves the loop and passes the event to the
            // base class.
            do {
                switch (state) {
                    case  0 :
                        // The attribute may already be waiting in the context instead of arriving
                        // through enterAttribute; it is then consumed and parsed here before the
                        // element event is handled.
                        attIdx = context.getAttribute("", "IS-REDUCED-RESULT-ENABLED");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            // From state 3 on, the inherited attribute content is handled.
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        // DIAGNOSTIC-CLASS belongs to the inherited part: after it is consumed,
                        // the event is forwarded to the context's current handler, which
                        // enterAttribute state 3 sets to a DIAGCOMMImpl handler that resumes this
                        // one in state 4.
                        attIdx = context.getAttribute("", "DIAGNOSTIC-CLASS");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        // Same forwarding for the second attribute name that enterAttribute state
                        // 3 also routes to the DIAGCOMMImpl handler.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        // With neither attribute present, the start tag is not accepted in state 3
                        // and goes to the base class.
                        break;
                    case  4 :
                        // PROG-CODES is required: unlike states 10, 16 and 19 there is no skip to
                        // a later state, so any other element here goes to the base class.
                        if ((("PROG-CODES" == ___local)&&("" == ___uri))) {
                            // The wrapper's attributes are kept in the context so state 5 can
                            // still find an xsi:type attribute on PROG-CODES.
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return;
                        }
                        break;
                    case  5 :
                        if ((("PROG-CODE" == ___local)&&("" == ___uri))) {
                            // The child handler gets this PROG-CODE start tag itself and returns
                            // here in state 9; its object is stored at once.
                            SINGLEECUJOBImpl.this._PROGCODES = ((PROGCODESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PROGCODESImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // An xsi:type on PROG-CODES is consumed, which leads through states 6, 7
                        // and 8 before a PROG-CODE child is accepted.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  8 :
                        // Reached after the xsi:type attribute has been read in states 6 and 7;
                        // the child is spawned just as in state 5.
                        if ((("PROG-CODE" == ___local)&&("" == ___uri))) {
                            SINGLEECUJOBImpl.this._PROGCODES = ((PROGCODESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PROGCODESImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  10 :
                        // Optional section: if INPUT-PARAMS opens here, its content is read in
                        // state 11.
                        if ((("INPUT-PARAMS" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return;
                        }
                        // Any other element skips input parameters without being consumed. For
                        // example, if OUTPUT-PARAMS follows PROG-CODES, the loop goes 10 to 16,
                        // where it matches.
                        state = 16;
                        continue;
                    case  11 :
                        if ((("INPUT-PARAM" == ___local)&&("" == ___uri))) {
                            // Returns in state 15, where the INPUT-PARAMS end tag is expected.
                            SINGLEECUJOBImpl.this._INPUTPARAMS = ((INPUTPARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INPUTPARAMSImpl.class), 15, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  14 :
                        if ((("INPUT-PARAM" == ___local)&&("" == ___uri))) {
                            SINGLEECUJOBImpl.this._INPUTPARAMS = ((INPUTPARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INPUTPARAMSImpl.class), 15, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  16 :
                        if ((("OUTPUT-PARAMS" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 17;
                            return;
                        }
                        // No OUTPUT-PARAMS: move to state 19 and try the same element as
                        // NEG-OUTPUT-PARAMS.
                        state = 19;
                        continue;
                    case  17 :
                        if ((("OUTPUT-PARAM" == ___local)&&("" == ___uri))) {
                            // Returns in state 18, where the OUTPUT-PARAMS end tag is expected.
                            SINGLEECUJOBImpl.this._OUTPUTPARAMS = ((OUTPUTPARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMSImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  19 :
                        if ((("NEG-OUTPUT-PARAMS" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 20;
                            return;
                        }
                        // No NEG-OUTPUT-PARAMS: every child section is done, so state 22 returns
                        // the element to the parent.
                        state = 22;
                        continue;
                    case  20 :
                        if ((("NEG-OUTPUT-PARAM" == ___local)&&("" == ___uri))) {
                            // Returns in state 21, where the NEG-OUTPUT-PARAMS end tag is
                            // expected.
                            SINGLEECUJOBImpl.this._NEGOUTPUTPARAMS = ((NEGOUTPUTPARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMSImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  22 :
                        // The content is finished; the start tag belongs to the parent, which gets
                        // the event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  25 :
                        // Reached after xsi:type on NEG-OUTPUT-PARAMS was read in states 23 and
                        // 24.
                        if ((("NEG-OUTPUT-PARAM" == ___local)&&("" == ___uri))) {
                            SINGLEECUJOBImpl.this._NEGOUTPUTPARAMS = ((NEGOUTPUTPARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMSImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  28 :
                        // Reached after xsi:type on OUTPUT-PARAMS was read in states 26 and 27.
                        if ((("OUTPUT-PARAM" == ___local)&&("" == ___uri))) {
                            SINGLEECUJOBImpl.this._OUTPUTPARAMS = ((OUTPUTPARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMSImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    default:
                        break;
                }
                break;
            } while (true);
            // Start tags that no state accepts end up in the base class handling.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Parses the attribute text and stores it together with its presence flag.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed first, so " true " becomes "true" and parses to true; if
                // parsing throws, the flag assignment below is skipped as well.
                SINGLEECUJOBImpl.this._ISREDUCEDRESULTENABLED = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                SINGLEECUJOBImpl.this.has_ISREDUCEDRESULTENABLED = true;
            } catch (Exception e) {
                // Parse failures are reported through the base handler instead of being thrown
                // from here.
                handleParseConversionException(e);
            }
        }

        /**
         * Processes an end tag: closes a wrapper whose child handler has returned, or runs the
         * optional states through to 22 so the parent receives the end tag.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "IS-REDUCED-RESULT-ENABLED");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "DIAGNOSTIC-CLASS");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  9 :
                        // State 9 is set when the PROG-CODES child handler returns; the wrapper's
                        // end tag removes the attributes pushed in state 4.
                        if ((("PROG-CODES" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 10;
                            return;
                        }
                        break;
                    case  10 :
                        // An end tag with no INPUT-PARAMS. For example, when the job element
                        // closes right after PROG-CODES, the loop goes 10, 16, 19, 22 and then
                        // returns to the parent.
                        state = 16;
                        continue;
                    case  15 :
                        // Matches the push in state 10; each wrapper pops exactly the attributes
                        // it pushed.
                        if ((("INPUT-PARAMS" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 16;
                            return;
                        }
                        break;
                    case  16 :
                        state = 19;
                        continue;
                    case  18 :
                        if ((("OUTPUT-PARAMS" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 19;
                            return;
                        }
                        break;
                    case  19 :
                        state = 22;
                        continue;
                    case  21 :
                        if ((("NEG-OUTPUT-PARAMS" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 22;
                            return;
                        }
                        break;
                    case  22 :
                        // The element's own end tag, after all optional sections, goes back to the
                        // parent handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  5 :
                        // A wrapper end tag that arrives while an xsi:type attribute is still
                        // pending is forwarded once that attribute has been consumed.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  11 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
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
                    case  20 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                break;
            } while (true);
            // End tags that no state accepts are passed to the base class.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Processes an attribute start; only states 0, 3, 5, 11, 17 and 20 accept specific
         * attributes, and the optional-section states skip forward.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        // State 1 waits for the attribute text, which handleText passes to
                        // eatText1.
                        if ((("IS-REDUCED-RESULT-ENABLED" == ___local)&&("" == ___uri))) {
                            state = 1;
                            return;
                        }
                        // Any other attribute means IS-REDUCED-RESULT-ENABLED is absent; state 3
                        // examines the same attribute.
                        state = 3;
                        continue;
                    case  3 :
                        if ((("DIAGNOSTIC-CLASS" == ___local)&&("" == ___uri))) {
                            // The cast selects DIAGCOMMImpl's own inner Unmarshaller, which the
                            // nested class of the same name here would otherwise hide; that
                            // handler takes the inherited attributes and resumes this one in state
                            // 4.
                            spawnHandlerFromEnterAttribute(((DIAGCOMMImpl) SINGLEECUJOBImpl.this).new Unmarshaller(context), 4, ___uri, ___local, ___qname);
                            return;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            spawnHandlerFromEnterAttribute(((DIAGCOMMImpl) SINGLEECUJOBImpl.this).new Unmarshaller(context), 4, ___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  5 :
                        // xsi:type on PROG-CODES: state 6 takes its text, and leaveAttribute then
                        // moves from 7 to 8.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 6;
                            return;
                        }
                        break;
                    case  10 :
                        state = 16;
                        continue;
                    case  11 :
                        // xsi:type on INPUT-PARAMS leads through 12 and 13 to 14.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 12;
                            return;
                        }
                        break;
                    case  16 :
                        state = 19;
                        continue;
                    case  19 :
                        state = 22;
                        continue;
                    case  17 :
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            // xsi:type on OUTPUT-PARAMS uses states 26 to 28, not consecutive
                            // numbers after 17.
                            state = 26;
                            return;
                        }
                        break;
                    case  22 :
                        // An attribute reaching state 22 is outside this element's content and
                        // goes to the parent.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  20 :
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            // xsi:type on NEG-OUTPUT-PARAMS leads through 23 and 24 to 25.
                            state = 23;
                            return;
                        }
                        break;
                    default:
                        break;
                }
                break;
            } while (true);
            // Attributes no state accepts are passed to the base class.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Processes an attribute end: completes the attribute sequences begun in enterAttribute
         * and forwards pending attributes to the current handler.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "IS-REDUCED-RESULT-ENABLED");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  2 :
                        // The attribute's text has been parsed in state 1; attribute handling
                        // continues in state 3.
                        if ((("IS-REDUCED-RESULT-ENABLED" == ___local)&&("" == ___uri))) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "DIAGNOSTIC-CLASS");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  7 :
                        // After xsi:type on PROG-CODES ends, state 8 accepts only a PROG-CODE
                        // child.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 8;
                            return;
                        }
                        break;
                    case  11 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  13 :
                        // After xsi:type on INPUT-PARAMS ends, state 14 accepts only an
                        // INPUT-PARAM child.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 14;
                            return;
                        }
                        break;
                    case  16 :
                        state = 19;
                        continue;
                    case  17 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  27 :
                        // After xsi:type on OUTPUT-PARAMS ends, state 28 accepts only an
                        // OUTPUT-PARAM child.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 28;
                            return;
                        }
                        break;
                    case  22 :
                        // The attribute end belongs to an enclosing element, so the parent handles
                        // it.
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  24 :
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            // After xsi:type on NEG-OUTPUT-PARAMS ends, state 25 accepts only a
                            // NEG-OUTPUT-PARAM child.
                            state = 25;
                            return;
                        }
                        break;
                    case  5 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  10 :
                        state = 16;
                        continue;
                    case  20 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  19 :
                        state = 22;
                        continue;
                    default:
                        break;
                }
                break;
            } while (true);
            // Attribute ends no state accepts are passed to the base class.
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Processes character data: attribute values in states 1, 6, 12, 23 and 26, forwarding in
         * states that wait for a pending attribute, and skipping forward in the optional-section
         * states.
         */
        @Override
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "IS-REDUCED-RESULT-ENABLED");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  1 :
                            // The text of IS-REDUCED-RESULT-ENABLED; state 2 then expects that
                            // attribute's end.
                            eatText1(value);
                            state = 2;
                            return;
                        case  6 :
                            // The xsi:type value is only stepped over and never stored; the type
                            // of the created child is fixed by the spawn call.
                            state = 7;
                            return;
                        case  12 :
                            state = 13;
                            return;
                        case  26 :
                            state = 27;
                            return;
                        case  22 :
                            // Text after all sections belongs to the parent element.
                            revertToParentFromText(value);
                            return;
                        case  23 :
                            state = 24;
                            return;
                        case  3 :
                            attIdx = context.getAttribute("", "DIAGNOSTIC-CLASS");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // With no attribute pending, text in state 3 is dropped instead of
                            // passed to the base class.
                            return;
                        case  11 :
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
                        case  20 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  10 :
                            state = 16;
                            continue;
                        case  19 :
                            state = 22;
                            continue;
                        case  16 :
                            state = 19;
                            continue;
                        case  5 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        default:
                            // Text in every other state, such as inside a wrapper while its child
                            // handler is not active, is ignored.
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // Runtime failures while handling text, for example from a forwarded handler, are
                // reported together with the text that caused them.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
