/*
 * Converts an identification description made of three SNREF references to XML and back. The
 * getters and setters hold the three references. serializeBody writes them as the elements
 * DIAG-COMM-SNREF, IDENT-IF-SNREF and OUT-PARAM-IF-SNREF, in that fixed order. The inner
 * Unmarshaller rebuilds them from SAX events with a numbered state machine shared across its five
 * event methods: each wrapper element is entered, an SNREFImpl child handler is spawned from its
 * SHORT-NAME attribute, and the element is closed before the next wrapper is accepted. The spawned
 * children are assigned straight into the enclosing object's fields, so the state field and the
 * three reference fields are the state the two halves share.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.IDENTDESC;
import com.torvatec.esys.domain.base.odx.SNREF;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.xml.bind.JAXBObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements IDENTDESC together with the runtime interfaces the binding layer calls:
 * UnmarshallableObject for createUnmarshaller, XMLSerializable for the three serialize methods,
 * and ValidatableObject for createRawValidator and getPrimaryInterface.
 */
public class IDENTDESCImpl implements IDENTDESC, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Reference for OUT-PARAM-IF-SNREF, written last by serializeBody and filled by the third
     * child spawned while unmarshalling (from state 10 or 13, resuming at 14); field order here
     * does not follow document order.
     */
    protected SNREF _OUTPARAMIFSNREF;
    /**
     * Reference for DIAG-COMM-SNREF, always the first child written and the first read; assigned
     * when SHORT-NAME is handled in state 1 or 18.
     */
    protected SNREF _DIAGCOMMSNREF;
    /**
     * Reference for IDENT-IF-SNREF, the middle child; assigned in state 4 or 7, with 8 as the
     * state to resume at afterwards.
     */
    protected SNREF _IDENTIFSNREF;
    public final static Class version = JAXBVersion.class;
    /**
     * Parsed schema fragment, built by the first createRawValidator call and then reused by every
     * instance because the field is static.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return IDENTDESC.class;
    }

    public SNREF getOUTPARAMIFSNREF() {
        return _OUTPARAMIFSNREF;
    }

    public void setOUTPARAMIFSNREF(SNREF value) {
        _OUTPARAMIFSNREF = value;
    }

    public SNREF getDIAGCOMMSNREF() {
        return _DIAGCOMMSNREF;
    }

    public void setDIAGCOMMSNREF(SNREF value) {
        _DIAGCOMMSNREF = value;
    }

    public SNREF getIDENTIFSNREF() {
        return _IDENTIFSNREF;
    }

    public void setIDENTIFSNREF(SNREF value) {
        _IDENTIFSNREF = value;
    }

    /**
     * Each call returns a new handler through the one-argument constructor; that handler fills
     * this existing object rather than creating another IDENTDESCImpl.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new IDENTDESCImpl.Unmarshaller(context);
    }

    /**
     * Writes the three children in the order DIAG-COMM-SNREF, IDENT-IF-SNREF, OUT-PARAM-IF-SNREF,
     * the only order the Unmarshaller accepts, so a change here must be matched in the state
     * machine. Each child passes through the serializer's phases in turn: namespace URIs before
     * endNamespaceDecls, attributes before endAttributes, and then the body before endElement. A
     * field that is null or not an SNREF fails the instanceof tests and is reported through
     * Util.handleTypeMismatchError in each of the three phases.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Wrapper elements use the empty namespace URI, matching the "" == ___uri checks the
        // Unmarshaller makes when reading them back.
        context.startElement("", "DIAG-COMM-SNREF");
        // The instanceof test also rejects null, so an unset reference never reaches the
        // JAXBObject cast.
        if (_DIAGCOMMSNREF instanceof SNREF) {
            context.childAsURIs(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
        } else {
            if (_DIAGCOMMSNREF instanceof SNREF) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
            }
        }
        // Closes the namespace phase of DIAG-COMM-SNREF, so any URI the child needs must already
        // have been declared by childAsURIs above.
        context.endNamespaceDecls();
        if (_DIAGCOMMSNREF instanceof SNREF) {
            context.childAsAttributes(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
        } else {
            if (_DIAGCOMMSNREF instanceof SNREF) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "SNREF"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
            }
        }
        // Ends the attribute list of the wrapper; the Unmarshaller later looks for the reference's
        // SHORT-NAME among these wrapper attributes.
        context.endAttributes();
        // Body phase comes last: the child's content is placed inside DIAG-COMM-SNREF before
        // endElement closes it.
        if (_DIAGCOMMSNREF instanceof SNREF) {
            context.childAsBody(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
        } else {
            if (_DIAGCOMMSNREF instanceof SNREF) {
                context.childAsBody(((JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
            }
        }
        context.endElement();
        // Same three-phase pattern for the second reference, opened only after the first wrapper
        // has been closed.
        context.startElement("", "IDENT-IF-SNREF");
        if (_IDENTIFSNREF instanceof SNREF) {
            context.childAsURIs(((JAXBObject) _IDENTIFSNREF), "IDENTIFSNREF");
        } else {
            if (_IDENTIFSNREF instanceof SNREF) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _IDENTIFSNREF), "IDENTIFSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "IDENTIFSNREF", _IDENTIFSNREF);
            }
        }
        context.endNamespaceDecls();
        if (_IDENTIFSNREF instanceof SNREF) {
            context.childAsAttributes(((JAXBObject) _IDENTIFSNREF), "IDENTIFSNREF");
        } else {
            if (_IDENTIFSNREF instanceof SNREF) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "SNREF"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _IDENTIFSNREF), "IDENTIFSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "IDENTIFSNREF", _IDENTIFSNREF);
            }
        }
        context.endAttributes();
        if (_IDENTIFSNREF instanceof SNREF) {
            context.childAsBody(((JAXBObject) _IDENTIFSNREF), "IDENTIFSNREF");
        } else {
            if (_IDENTIFSNREF instanceof SNREF) {
                context.childAsBody(((JAXBObject) _IDENTIFSNREF), "IDENTIFSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "IDENTIFSNREF", _IDENTIFSNREF);
            }
        }
        context.endElement();
        // Third and last reference; after its endElement the content of this element is complete.
        context.startElement("", "OUT-PARAM-IF-SNREF");
        if (_OUTPARAMIFSNREF instanceof SNREF) {
            context.childAsURIs(((JAXBObject) _OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
        } else {
            if (_OUTPARAMIFSNREF instanceof SNREF) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "OUTPARAMIFSNREF", _OUTPARAMIFSNREF);
            }
        }
        context.endNamespaceDecls();
        if (_OUTPARAMIFSNREF instanceof SNREF) {
            context.childAsAttributes(((JAXBObject) _OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
        } else {
            if (_OUTPARAMIFSNREF instanceof SNREF) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "SNREF"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "OUTPARAMIFSNREF", _OUTPARAMIFSNREF);
            }
        }
        context.endAttributes();
        if (_OUTPARAMIFSNREF instanceof SNREF) {
            context.childAsBody(((JAXBObject) _OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
        } else {
            if (_OUTPARAMIFSNREF instanceof SNREF) {
                context.childAsBody(((JAXBObject) _OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
            } else {
                Util.handleTypeMismatchError(context, this, "OUTPARAMIFSNREF", _OUTPARAMIFSNREF);
            }
        }
        context.endElement();
    }

    /**
     * Empty because the element has no attributes of its own; all of its content is in the child
     * elements written by serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Empty for the same reason: this element declares no namespaces itself, and each child
     * declares its own inside serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Lets the runtime map this implementation class back to the public IDENTDESC interface.
     */
    public Class getPrimaryInterface() {
        return IDENTDESC.class;
    }

    /**
     * Deserializes the schema fragment only while the cached field is null and reuses that Grammar
     * afterwards; each call still returns a new REDocumentDeclaration that wraps it.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * SAX state machine that fills the enclosing IDENTDESCImpl. The direct path is 0, 1, child, 2,
     * 3, 4, child, 8, 9, 10, child, 14, 15. States 16 to 18, 5 to 7 and 11 to 13 are detours taken
     * when a wrapper's xsi:type attribute is handled before its SHORT-NAME. State 15 means
     * finished, and every later event is handed back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        /**
         * Runs the normal constructor first and then overrides state, so a handler can start
         * part-way through the machine, for example at 3 to expect IDENT-IF-SNREF next.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing instance is reported as the object under construction; the references
         * assigned in enterAttribute land on it.
         */
        public Object owner() {
            return IDENTDESCImpl.this;
        }

        /**
         * Handles a start tag. States 0, 3 and 9 accept only their own wrapper element. States 1,
         * 4 and 10, and the detour states 7, 13 and 18, are inside a wrapper whose reference is
         * still unread, so they consume a pending attribute and re-send the tag to the handler
         * that is current afterwards. Anything unmatched goes to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  1 :
                    // Inside DIAG-COMM-SNREF the reference comes from the attributes pushed on
                    // entry, so a nested start tag first makes SHORT-NAME be consumed; the tag is
                    // then re-sent to context.getCurrentHandler(), which may now be a handler
                    // other than this one, such as the SNREFImpl child created in enterAttribute.
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                    } else {
                        // When there is no SHORT-NAME, an xsi:type attribute is consumed instead;
                        // the matching enterAttribute case moves state 1 to 16, and the detour
                        // continues through 17 to 18.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        } else {
                            // Neither attribute is present, so the base class deals with the
                            // unexpected element.
                            super.enterElement(___uri, ___local, ___qname, __atts);
                        }
                    }
                    break;
                // State 0 means nothing has been read yet, and only DIAG-COMM-SNREF is accepted
                // here.
                case  0 :
                    // The names are compared by identity with ==, so a match requires the caller
                    // to pass interned strings, the same instances as the literals. pushAttributes
                    // stores the wrapper's attributes so that later getAttribute and
                    // consumeAttribute calls can find SHORT-NAME or xsi:type.
                    if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                    } else {
                        super.enterElement(___uri, ___local, ___qname, __atts);
                    }
                    break;
                // The second wrapper is accepted only after leaveElement in state 2 has moved the
                // machine to 3, which enforces the fixed element order.
                case  3 :
                    if (("IDENT-IF-SNREF" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 4;
                    } else {
                        super.enterElement(___uri, ___local, ___qname, __atts);
                    }
                    break;
                case  4 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        } else {
                            super.enterElement(___uri, ___local, ___qname, __atts);
                        }
                    }
                    break;
                // The third wrapper is reachable only after IDENT-IF-SNREF was closed in state 8.
                case  9 :
                    if (("OUT-PARAM-IF-SNREF" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 10;
                    } else {
                        super.enterElement(___uri, ___local, ___qname, __atts);
                    }
                    break;
                case  10 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        } else {
                            super.enterElement(___uri, ___local, ___qname, __atts);
                        }
                    }
                    break;
                // Detour states 18, 13 and 7 are reached after an xsi:type attribute has been
                // handled, so only SHORT-NAME is still looked for.
                case  18 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                    } else {
                        super.enterElement(___uri, ___local, ___qname, __atts);
                    }
                    break;
                case  13 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                    } else {
                        super.enterElement(___uri, ___local, ___qname, __atts);
                    }
                    break;
                case  7 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                    } else {
                        super.enterElement(___uri, ___local, ___qname, __atts);
                    }
                    break;
                // All three references have been read and the last wrapper closed, so this start
                // tag belongs to the parent and control goes back to it.
                case  15 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    break;
                default:
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
            }
        }

        /**
         * Mirrors enterElement for end tags. States 2, 8 and 14 close their wrapper, pop the
         * attributes pushed on entry and advance to 3, 9 or 15. An end tag that arrives while a
         * reference is unread repeats the consume-and-forward step, so a wrapper with only
         * attributes still has its SHORT-NAME consumed before its end tag is processed.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  1 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        } else {
                            super.leaveElement(___uri, ___local, ___qname);
                        }
                    }
                    break;
                // 2 is the state number passed to spawnChildFromEnterAttribute for the first
                // reference, so the machine is here once that child has finished.
                case  2 :
                    if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
                        // Pairs with the pushAttributes of case 0, removing the first wrapper's
                        // attributes before the next wrapper pushes its own.
                        context.popAttributes();
                        state = 3;
                    } else {
                        super.leaveElement(___uri, ___local, ___qname);
                    }
                    break;
                case  4 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        } else {
                            super.leaveElement(___uri, ___local, ___qname);
                        }
                    }
                    break;
                // 8 is the state given when the IDENT-IF-SNREF child was spawned; closing that
                // wrapper moves the machine on to 9.
                case  8 :
                    if (("IDENT-IF-SNREF" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 9;
                    } else {
                        super.leaveElement(___uri, ___local, ___qname);
                    }
                    break;
                case  10 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        } else {
                            super.leaveElement(___uri, ___local, ___qname);
                        }
                    }
                    break;
                // Closing the last wrapper reaches 15, the finished state.
                case  14 :
                    if (("OUT-PARAM-IF-SNREF" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 15;
                    } else {
                        super.leaveElement(___uri, ___local, ___qname);
                    }
                    break;
                case  18 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                    } else {
                        super.leaveElement(___uri, ___local, ___qname);
                    }
                    break;
                case  13 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                    } else {
                        super.leaveElement(___uri, ___local, ___qname);
                    }
                    break;
                case  7 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                    } else {
                        super.leaveElement(___uri, ___local, ___qname);
                    }
                    break;
                // Once finished, an end tag belongs to the parent, typically its own closing tag,
                // so the handler steps back to the parent.
                case  15 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    break;
                default:
                    super.leaveElement(___uri, ___local, ___qname);
                    break;
            }
        }

        /**
         * This is where the references are created. On SHORT-NAME in states 1 or 18, 4 or 7, and
         * 10 or 13, it spawns an SNREFImpl child, stores it in the matching field and names 2, 8
         * or 14 as the state to resume at. On xsi:type in states 1, 4 and 10, it only enters the
         * detour at 16, 5 or 11 and creates nothing.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  18 :
                    if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                        // Example: a DIAG-COMM-SNREF whose xsi:type is handled first goes 1, 16,
                        // 17, 18, and here the child is spawned with resume state 2, the same as
                        // on the direct path from state 1.
                        _DIAGCOMMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 2, ___uri, ___local, ___qname));
                    } else {
                        super.enterAttribute(___uri, ___local, ___qname);
                    }
                    break;
                case  1 :
                    if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                        _DIAGCOMMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 2, ___uri, ___local, ___qname));
                    } else {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // The type name itself is never read: handleText only steps 16 to 17
                            // and ignores the value.
                            state = 16;
                        } else {
                            super.enterAttribute(___uri, ___local, ___qname);
                        }
                    }
                    break;
                case  4 :
                    if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                        _IDENTIFSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 8, ___uri, ___local, ___qname));
                    } else {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 5;
                        } else {
                            super.enterAttribute(___uri, ___local, ___qname);
                        }
                    }
                    break;
                case  10 :
                    if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                        _OUTPARAMIFSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 14, ___uri, ___local, ___qname));
                    } else {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                        } else {
                            super.enterAttribute(___uri, ___local, ___qname);
                        }
                    }
                    break;
                case  13 :
                    if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                        _OUTPARAMIFSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 14, ___uri, ___local, ___qname));
                    } else {
                        super.enterAttribute(___uri, ___local, ___qname);
                    }
                    break;
                case  7 :
                    if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                        _IDENTIFSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 8, ___uri, ___local, ___qname));
                    } else {
                        super.enterAttribute(___uri, ___local, ___qname);
                    }
                    break;
                // Once finished, attribute events are passed back to the parent.
                case  15 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    break;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        /**
         * Completes the xsi:type detours: 6 to 7, 17 to 18 and 12 to 13 happen when the type
         * attribute ends. The other listed states repeat the consume-and-forward pattern and hand
         * the event to the current handler once an attribute has been consumed.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  4 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        } else {
                            super.leaveAttribute(___uri, ___local, ___qname);
                        }
                    }
                    break;
                case  10 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        } else {
                            super.leaveAttribute(___uri, ___local, ___qname);
                        }
                    }
                    break;
                case  18 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                    } else {
                        super.leaveAttribute(___uri, ___local, ___qname);
                    }
                    break;
                case  15 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    break;
                case  1 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        } else {
                            super.leaveAttribute(___uri, ___local, ___qname);
                        }
                    }
                    break;
                // Closing the xsi:type of IDENT-IF-SNREF leaves state 7, where only SHORT-NAME is
                // still awaited.
                case  6 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 7;
                    } else {
                        super.leaveAttribute(___uri, ___local, ___qname);
                    }
                    break;
                case  17 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 18;
                    } else {
                        super.leaveAttribute(___uri, ___local, ___qname);
                    }
                    break;
                case  13 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                    } else {
                        super.leaveAttribute(___uri, ___local, ___qname);
                    }
                    break;
                case  12 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 13;
                    } else {
                        super.leaveAttribute(___uri, ___local, ___qname);
                    }
                    break;
                case  7 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx>=0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                    } else {
                        super.leaveAttribute(___uri, ___local, ___qname);
                    }
                    break;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        /**
         * Text advances the detours (5 to 6, 11 to 12, 16 to 17) and discards the value, since
         * only the presence of xsi:type changes the path. In states 1, 4, 10, 7, 13 and 18, text
         * is forwarded after a pending attribute is consumed. When no such attribute remains, or
         * the state is not listed, the text is dropped without calling the base class.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                switch (state) {
                    case  5 :
                        state = 6;
                        break;
                    case  1 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            }
                        }
                        break;
                    case  4 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            }
                        }
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>=0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            }
                        }
                        break;
                    case  18 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                        }
                        break;
                    case  7 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx>=0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                        }
                        break;
                    case  11 :
                        state = 12;
                        break;
                    // After the last wrapper has closed, text belongs to the parent.
                    case  15 :
                        revertToParentFromText(value);
                        break;
                    case  16 :
                        state = 17;
                        break;
                }
            } catch (RuntimeException e) {
                // Any RuntimeException raised while forwarding the text or advancing the state is
                // passed to handleUnexpectedTextException instead of propagating directly.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
