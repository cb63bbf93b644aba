/*
 * Maps one XML element to Java objects and back. The element carries inherited base content, then
 * COMPU-METHOD, DIAG-CODED-TYPE and PHYSICAL-TYPE, and optionally INTERNAL-CONSTR and UNIT-REF, in
 * that order. serializeBody writes the five fields in that order after the base class's content.
 * The inner Unmarshaller reads the same order back through numbered states 0 to 28, storing each
 * spawned child in the matching field of the outer instance. State 0 hands the inherited content
 * to the base class's own handler. State 28 returns control to the parent handler. The writer and
 * reader share only the five fields, so their element order must stay in step.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPUMETHOD;
import com.torvatec.esys.domain.base.odx.DATAOBJECTPROP;
import com.torvatec.esys.domain.base.odx.DIAGCODEDTYPE;
import com.torvatec.esys.domain.base.odx.INTERNALCONSTR;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.PHYSICALTYPE;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.ProxyGroup;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Adds five child values to DOPBASEImpl. Base content is handled first in both directions:
 * super.serializeBody on output, and the base Unmarshaller spawned from state 0 on input.
 */
public class DATAOBJECTPROPImpl
    extends DOPBASEImpl
    implements DATAOBJECTPROP, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The field that may hold a subtype: serializeBody writes an xsi:type attribute when the
     * value's primary interface is not exactly DIAGCODEDTYPE, and the Unmarshaller's lookup1 reads
     * that attribute back to pick the class.
     */
    protected DIAGCODEDTYPE _DIAGCODEDTYPE;
    /**
     * Always written as COMPU-METHOD; null or a value that is not a COMPUMETHOD is passed to
     * Util.handleTypeMismatchError instead of being omitted.
     */
    protected COMPUMETHOD _COMPUMETHOD;
    /**
     * Always written as PHYSICAL-TYPE, with the same type-mismatch reporting as the COMPUMETHOD
     * field.
     */
    protected PHYSICALTYPE _PHYSICALTYPE;
    /**
     * Optional: null means no UNIT-REF element is written, matching state 22 of the Unmarshaller,
     * which moves on to 28 when no UNIT-REF start tag comes.
     */
    protected ODXLINK _UNITREF;
    /**
     * Optional: null means no INTERNAL-CONSTR element is written, matching state 16, which moves
     * on to 22 when the element is absent.
     */
    protected INTERNALCONSTR _INTERNALCONSTR;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Grammar built lazily by createRawValidator and kept in a static field, so all instances of
     * this class share it once it exists.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return DATAOBJECTPROP.class;
    }

    public DIAGCODEDTYPE getDIAGCODEDTYPE() {
        return this._DIAGCODEDTYPE;
    }

    /**
     * Stores the value as given with no check; whichever implementation is set decides whether
     * serializeBody emits xsi:type for DIAG-CODED-TYPE.
     */
    public void setDIAGCODEDTYPE(DIAGCODEDTYPE value) {
        this._DIAGCODEDTYPE = value;
    }

    public COMPUMETHOD getCOMPUMETHOD() {
        return this._COMPUMETHOD;
    }

    /**
     * No null check here; a null COMPUMETHOD only shows up later, when serializeBody reports it as
     * a type mismatch.
     */
    public void setCOMPUMETHOD(COMPUMETHOD value) {
        this._COMPUMETHOD = value;
    }

    public PHYSICALTYPE getPHYSICALTYPE() {
        return this._PHYSICALTYPE;
    }

    public void setPHYSICALTYPE(PHYSICALTYPE value) {
        this._PHYSICALTYPE = value;
    }

    public ODXLINK getUNITREF() {
        return this._UNITREF;
    }

    /**
     * Setting null removes UNIT-REF from the next serialized output.
     */
    public void setUNITREF(ODXLINK value) {
        this._UNITREF = value;
    }

    public INTERNALCONSTR getINTERNALCONSTR() {
        return this._INTERNALCONSTR;
    }

    /**
     * Setting null removes INTERNAL-CONSTR from the next serialized output.
     */
    public void setINTERNALCONSTR(INTERNALCONSTR value) {
        this._INTERNALCONSTR = value;
    }

    /**
     * Each call makes a new handler bound to this object, so unmarshalling fills this instance's
     * fields in place rather than building a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DATAOBJECTPROPImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the fixed order the Unmarshaller expects; the two optional
     * elements come last and are written only when their fields are non-null.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Inherited content goes out first because the reader hands control to the base handler at
        // state 0 and only looks for COMPU-METHOD at state 1.
        super.serializeBody(context);
        // Each child element passes through the same XMLSerializer phases in this order: start
        // element, child namespace declarations, endNamespaceDecls, child attributes,
        // endAttributes, child body, endElement; calls made out of phase would not fit the
        // serializer's sequence.
        context.startElement("", "COMPU-METHOD");
        // The instanceof test is false for null as well, so an unset COMPUMETHOD ends up in
        // Util.handleTypeMismatchError rather than producing an empty element.
        if (_COMPUMETHOD instanceof COMPUMETHOD) {
            context.childAsURIs(((JAXBObject) _COMPUMETHOD), "COMPUMETHOD");
        } else {
            if (_COMPUMETHOD instanceof COMPUMETHOD) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _COMPUMETHOD), "COMPUMETHOD");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPUMETHOD", _COMPUMETHOD);
            }
        }
        // Closes the namespace phase; any declaration the child needs must already have been made
        // through childAsURIs.
        context.endNamespaceDecls();
        // Attribute phase for COMPU-METHOD: the child contributes its own attributes onto the
        // element just opened.
        if (_COMPUMETHOD instanceof COMPUMETHOD) {
            context.childAsAttributes(((JAXBObject) _COMPUMETHOD), "COMPUMETHOD");
        } else {
            if (_COMPUMETHOD instanceof COMPUMETHOD) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "COMPU-METHOD"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _COMPUMETHOD), "COMPUMETHOD");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPUMETHOD", _COMPUMETHOD);
            }
        }
        // Ends the attribute phase so the child's body can follow as content.
        context.endAttributes();
        // Body phase: the child writes its nested elements and text inside COMPU-METHOD.
        if (_COMPUMETHOD instanceof COMPUMETHOD) {
            context.childAsBody(((JAXBObject) _COMPUMETHOD), "COMPUMETHOD");
        } else {
            if (_COMPUMETHOD instanceof COMPUMETHOD) {
                context.childAsBody(((JAXBObject) _COMPUMETHOD), "COMPUMETHOD");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPUMETHOD", _COMPUMETHOD);
            }
        }
        context.endElement();
        // DIAG-CODED-TYPE is also written unconditionally, but unlike the other children it may
        // carry a subtype, so its namespace and attribute phases depend on the value's primary
        // interface.
        context.startElement("", "DIAG-CODED-TYPE");
        // blindWrap lets the value be asked for its primary interface through ValidatableObject;
        // an exact DIAGCODEDTYPE needs nothing beyond the element's declared type, so this branch
        // is empty.
        if (((ValidatableObject) ProxyGroup.blindWrap(_DIAGCODEDTYPE, ValidatableObject.class, null)).getPrimaryInterface() == DIAGCODEDTYPE.class) {

        } else {
            // For any other primary interface, the XML Schema instance namespace and the namespace
            // of the subtype's QName from Table.reverseLookup0 are declared here, because prefixes
            // can only be declared before endNamespaceDecls and the xsi:type value below needs
            // both.
            context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, false);
            context.getNamespaceContext().declareNamespace(com.torvatec.esys.domain.base.odx.impl.Table.reverseLookup0(_DIAGCODEDTYPE).getNamespaceURI(), com.torvatec.esys.domain.base.odx.impl.Table.reverseLookup0(_DIAGCODEDTYPE).getPrefix(), false);
        }
        // The value is cast to JAXBObject directly here, without the instanceof guard used for the
        // other children.
        context.childAsURIs(((JAXBObject) _DIAGCODEDTYPE), "DIAGCODEDTYPE");
        context.endNamespaceDecls();
        // The same primary-interface test as above decides whether an xsi:type attribute is
        // written.
        if (((ValidatableObject) ProxyGroup.blindWrap(_DIAGCODEDTYPE, ValidatableObject.class, null)).getPrimaryInterface() == DIAGCODEDTYPE.class) {

        } else {
            // Writes xsi:type with the subtype's QName printed through
            // DatatypeConverter.printQName, using the prefixes declared earlier; the
            // Unmarshaller's lookup1 turns this value back into a class through Table.lookup0.
            context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
            context.text(javax.xml.bind.DatatypeConverter.printQName(com.torvatec.esys.domain.base.odx.impl.Table.reverseLookup0(_DIAGCODEDTYPE), context.getNamespaceContext()), "DIAGCODEDTYPE");
            context.endAttribute();
        }
        // The child's own attributes follow the optional xsi:type attribute on the same element.
        context.childAsAttributes(((JAXBObject) _DIAGCODEDTYPE), "DIAGCODEDTYPE");
        context.endAttributes();
        // Body phase for DIAG-CODED-TYPE, after both attribute sources are closed.
        context.childAsBody(((JAXBObject) _DIAGCODEDTYPE), "DIAGCODEDTYPE");
        context.endElement();
        // PHYSICAL-TYPE follows the same mandatory pattern as COMPU-METHOD, including the
        // type-mismatch report for null.
        context.startElement("", "PHYSICAL-TYPE");
        if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
            context.childAsURIs(((JAXBObject) _PHYSICALTYPE), "PHYSICALTYPE");
        } else {
            if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _PHYSICALTYPE), "PHYSICALTYPE");
            } else {
                // Reached for null or a non-PHYSICALTYPE value; each of the three phases reports
                // separately, so one bad value can be reported up to three times.
                Util.handleTypeMismatchError(context, this, "PHYSICALTYPE", _PHYSICALTYPE);
            }
        }
        // Closes the namespace phase for PHYSICAL-TYPE.
        context.endNamespaceDecls();
        if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
            context.childAsAttributes(((JAXBObject) _PHYSICALTYPE), "PHYSICALTYPE");
        } else {
            if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "PHYSICAL-TYPE"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _PHYSICALTYPE), "PHYSICALTYPE");
            } else {
                Util.handleTypeMismatchError(context, this, "PHYSICALTYPE", _PHYSICALTYPE);
            }
        }
        // Closes the attribute phase for PHYSICAL-TYPE.
        context.endAttributes();
        if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
            context.childAsBody(((JAXBObject) _PHYSICALTYPE), "PHYSICALTYPE");
        } else {
            if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
                context.childAsBody(((JAXBObject) _PHYSICALTYPE), "PHYSICALTYPE");
            } else {
                Util.handleTypeMismatchError(context, this, "PHYSICALTYPE", _PHYSICALTYPE);
            }
        }
        // After PHYSICAL-TYPE the reader is in state 16, which accepts either INTERNAL-CONSTR or
        // whatever follows it.
        context.endElement();
        // The null test makes INTERNAL-CONSTR optional: with no value, nothing is written, not
        // even an empty element.
        if (_INTERNALCONSTR!= null) {
            // INTERNAL-CONSTR uses the same phase order as the mandatory children once a value is
            // present.
            context.startElement("", "INTERNAL-CONSTR");
            if (_INTERNALCONSTR instanceof INTERNALCONSTR) {
                context.childAsURIs(((JAXBObject) _INTERNALCONSTR), "INTERNALCONSTR");
            } else {
                if (_INTERNALCONSTR instanceof INTERNALCONSTR) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _INTERNALCONSTR), "INTERNALCONSTR");
                } else {
                    Util.handleTypeMismatchError(context, this, "INTERNALCONSTR", _INTERNALCONSTR);
                }
            }
            context.endNamespaceDecls();
            if (_INTERNALCONSTR instanceof INTERNALCONSTR) {
                context.childAsAttributes(((JAXBObject) _INTERNALCONSTR), "INTERNALCONSTR");
            } else {
                if (_INTERNALCONSTR instanceof INTERNALCONSTR) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "INTERNAL-CONSTR"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _INTERNALCONSTR), "INTERNALCONSTR");
                } else {
                    Util.handleTypeMismatchError(context, this, "INTERNALCONSTR", _INTERNALCONSTR);
                }
            }
            // Closes the attribute phase for INTERNAL-CONSTR.
            context.endAttributes();
            if (_INTERNALCONSTR instanceof INTERNALCONSTR) {
                context.childAsBody(((JAXBObject) _INTERNALCONSTR), "INTERNALCONSTR");
            } else {
                if (_INTERNALCONSTR instanceof INTERNALCONSTR) {
                    context.childAsBody(((JAXBObject) _INTERNALCONSTR), "INTERNALCONSTR");
                } else {
                    Util.handleTypeMismatchError(context, this, "INTERNALCONSTR", _INTERNALCONSTR);
                }
            }
            // Ends INTERNAL-CONSTR; the reader returns to state 22 on this end tag.
            context.endElement();
        }
        // UNIT-REF is written last and only when set, matching the reader's states 22 to 28.
        if (_UNITREF!= null) {
            // UNIT-REF carries a link object; its DOCREF, DOCTYPE and ID-REF attributes come from
            // the child's attribute phase.
            context.startElement("", "UNIT-REF");
            if (_UNITREF instanceof ODXLINK) {
                context.childAsURIs(((JAXBObject) _UNITREF), "UNITREF");
            } else {
                if (_UNITREF instanceof ODXLINK) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _UNITREF), "UNITREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITREF", _UNITREF);
                }
            }
            context.endNamespaceDecls();
            if (_UNITREF instanceof ODXLINK) {
                context.childAsAttributes(((JAXBObject) _UNITREF), "UNITREF");
            } else {
                if (_UNITREF instanceof ODXLINK) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _UNITREF), "UNITREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITREF", _UNITREF);
                }
            }
            context.endAttributes();
            if (_UNITREF instanceof ODXLINK) {
                context.childAsBody(((JAXBObject) _UNITREF), "UNITREF");
            } else {
                if (_UNITREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject) _UNITREF), "UNITREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITREF", _UNITREF);
                }
            }
            // Ends UNIT-REF; the reader moves to state 28 on this end tag and then returns control
            // to the parent.
            context.endElement();
        }
    }

    /**
     * This class adds no attributes to the outer element, so only the inherited ones are written.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * No namespace declarations of its own; only the base class's are made.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        super.serializeURIs(context);
    }

    /**
     * A caller comparing primary interfaces, as serializeBody does for DIAG-CODED-TYPE, sees
     * DATAOBJECTPROP here, not the implementation class.
     */
    public Class getPrimaryInterface() {
        return DATAOBJECTPROP.class;
    }

    /**
     * Builds the grammar only once it is first needed; later calls reuse the static grammar and
     * return a new REDocumentDeclaration over it each time.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The check has no locking, so concurrent first calls can each run the deserialization
        // before the field is set.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader: each SAX-style callback switches on the inherited state field. A case
     * either consumes the event, spawns a child handler with a return state, changes state and
     * continues with the same event, or breaks so the superclass method receives the event.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes the given string to the superclass constructor unchanged.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------------------");
        }

        /**
         * Lets a handler begin in the middle of the sequence: the state is overwritten after the
         * public constructor has run.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The outer object whose fields the handlers assign through DATAOBJECTPROPImpl.this.
         */
        public Object owner() {
            return DATAOBJECTPROPImpl.this;
        }

        /**
         * Start tags drive the main sequence: wrapper elements are opened at states 1, 7, 10, 16
         * and 22. The attributes pushed there are then consumed or turned into child handlers.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            // Needed for the optional-element states: 16 and 22 change state and continue, so the
            // same start tag is tested again against the next expected element.
            loop : while (true) {
                switch (state) {
                    // State 0 handles the inherited part: if the attribute tested here is still
                    // pending, consumeAttribute is called and the start tag is then passed to
                    // context.getCurrentHandler(), which by then may be the base-class handler
                    // spawned in enterAttribute.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // State 5 follows an xsi:type attribute on COMPU-METHOD read through states 3
                    // and 4; a CATEGORY child then starts the COMPUMETHODImpl handler exactly as
                    // state 2 does.
                    case  5 :
                        // The names are compared with ==, an identity test in Java, so they match
                        // only when the strings passed in are the interned instances equal to
                        // these literals.
                        if (("CATEGORY" == ___local)&&("" == ___uri)) {
                            // spawnChildFromEnterElement creates a COMPUMETHODImpl handler, hands
                            // it this start tag and records 6 as the state to resume in when the
                            // child returns control; the new object goes straight into the field.
                            DATAOBJECTPROPImpl.this._COMPUMETHOD = ((COMPUMETHODImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUMETHODImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // State 16: PHYSICAL-TYPE is closed, and INTERNAL-CONSTR may or may not
                    // follow.
                    case  16 :
                        // pushAttributes makes the INTERNAL-CONSTR attributes available to
                        // getAttribute in state 17; they are popped again at state 21.
                        if (("INTERNAL-CONSTR" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 17;
                            return;
                        }
                        // No INTERNAL-CONSTR: move to 22 and retry the same tag there, so a
                        // missing optional element consumes no event.
                        state = 22;
                        continue;
                    // State 28: all own content has been read, so any further start tag belongs to
                    // the parent.
                    case  28 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // State 17: inside INTERNAL-CONSTR. Each of the three known child names starts
                    // an INTERNALCONSTRImpl handler that returns to state 21.
                    case  17 :
                        if (("LOWER-LIMIT" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("UPPER-LIMIT" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("SCALE-CONSTRS" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // A pending xsi:type is consumed first, and the tag is passed to the
                        // current handler; enterAttribute in state 17 then moves to 18.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        // Any other start tag still creates INTERNALCONSTRImpl with this tag, so
                        // the decision about the element passes to that handler.
                        DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname, __atts));
                        return;
                    // State 1 is where the base handler returns control, and only COMPU-METHOD is
                    // accepted; its attributes are pushed so later getAttribute calls see them,
                    // and they are popped at state 6.
                    case  1 :
                        if (("COMPU-METHOD" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return;
                        }
                        break;
                    // State 20 follows an xsi:type on INTERNAL-CONSTR read through 18 and 19;
                    // every start tag now goes to a new INTERNALCONSTRImpl.
                    case  20 :
                        if (("LOWER-LIMIT" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("UPPER-LIMIT" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("SCALE-CONSTRS" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname, __atts));
                        return;
                    // State 2: inside COMPU-METHOD. A CATEGORY child starts the COMPUMETHODImpl
                    // handler, returning at state 6.
                    case  2 :
                        if (("CATEGORY" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._COMPUMETHOD = ((COMPUMETHODImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUMETHODImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // A pending xsi:type on COMPU-METHOD is consumed first; enterAttribute
                        // moves to 3, handleText to 4, leaveAttribute to 5, and the tag is then
                        // passed to the current handler.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // State 11: inside PHYSICAL-TYPE. BASE-DATA-TYPE is tested before xsi:type, so
                    // when both are pending the PHYSICALTYPEImpl child is spawned from
                    // BASE-DATA-TYPE first.
                    case  11 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // State 22: INTERNAL-CONSTR is done or was skipped, and UNIT-REF is optional.
                    case  22 :
                        if (("UNIT-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 23;
                            return;
                        }
                        // No UNIT-REF: fall to 28 and retry, which passes the tag to the parent.
                        state = 28;
                        continue;
                    // State 26 follows an xsi:type on UNIT-REF; any pending DOCREF, DOCTYPE or
                    // ID-REF is consumed, and enterAttribute then spawns the ODXLINKImpl child.
                    case  26 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // State 7: COMPU-METHOD is closed, and only DIAG-CODED-TYPE may open next.
                    case  7 :
                        if (("DIAG-CODED-TYPE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 8;
                            return;
                        }
                        break;
                    // State 14 follows an xsi:type on PHYSICAL-TYPE read through states 12 and 13;
                    // only BASE-DATA-TYPE can now start the PHYSICALTYPEImpl child.
                    case  14 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // State 8: inside DIAG-CODED-TYPE, where the class to build is chosen.
                    case  8 :
                        {
                            // When lookup1 finds xsi:type, that class is spawned in place of
                            // DIAGCODEDTYPEImpl; this is how a subtype written by serializeBody
                            // comes back as the same kind of object.
                            Class child = lookup1();
                            if (child!= null) {
                                DATAOBJECTPROPImpl.this._DIAGCODEDTYPE = ((DIAGCODEDTYPE) spawnChildFromEnterElement(child, 9, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                            // Without xsi:type, a pending BASE-DATA-TYPE is consumed, and
                            // enterAttribute in state 8 spawns a plain DIAGCODEDTYPEImpl that
                            // returns to 9.
                            attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                        }
                        break;
                    // State 10: DIAG-CODED-TYPE is closed, and only PHYSICAL-TYPE may open next.
                    case  10 :
                        if (("PHYSICAL-TYPE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return;
                        }
                        break;
                    // State 23: inside UNIT-REF. Link attributes are tested in the order DOCREF,
                    // DOCTYPE, ID-REF, then xsi:type; the first one pending is consumed.
                    case  23 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                }
                // No case took the event, so the superclass's enterElement handles it; the break
                // then leaves the loop.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        // Resolves an xsi:type attribute, if present, to the implementation class to spawn.
        private Class lookup1()
            throws SAXException
        {
            // Reads xsi:type from the attributes pushed for the current element.
            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
            if (idx >= 0) {
                // The attribute's value is taken through eatAttribute and mapped to a class by
                // Table.lookup0 using the context.
                return com.torvatec.esys.domain.base.odx.impl.Table.lookup0(context.eatAttribute(idx), context);
            }
            // Null tells callers there is no xsi:type, so they fall back to the BASE-DATA-TYPE
            // path with the fixed DIAGCODEDTYPEImpl class.
            return null;
        }

        /**
         * End tags close each wrapper after its child returns: 6 to 7, 9 to 10, 15 to 16, 21 to 22
         * and 27 to 28. Each popAttributes matches the push made when the wrapper opened.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            loop : while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  5 :
                        break;
                    // State 6: the COMPUMETHODImpl child has returned; its end tag pops the
                    // attributes pushed at state 1.
                    case  6 :
                        if (("COMPU-METHOD" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return;
                        }
                        break;
                    // Example: the outer end tag arriving straight after PHYSICAL-TYPE goes 16 to
                    // 22 to 28, then revertToParentFromLeaveElement, so both optional elements are
                    // treated as absent.
                    case  16 :
                        state = 22;
                        continue;
                    case  28 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    // State 21: the INTERNALCONSTRImpl child has returned, and its end tag
                    // restores the outer attribute frame.
                    case  21 :
                        if (("INTERNAL-CONSTR" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 22;
                            return;
                        }
                        break;
                    // State 17 with an immediate end tag means INTERNAL-CONSTR had no child
                    // elements; unless xsi:type is pending, an INTERNALCONSTRImpl is still
                    // spawned, so the field is set for an empty element.
                    case  17 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        // The child handler receives this end tag and returns control at 21, where
                        // the same tag closes INTERNAL-CONSTR.
                        DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname));
                        return;
                    // After xsi:type on an empty INTERNAL-CONSTR, the INTERNALCONSTRImpl child is
                    // created from the end tag.
                    case  20 :
                        DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname));
                        return;
                    // A pending xsi:type on an empty COMPU-METHOD is consumed before the end tag
                    // is passed to the current handler.
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // An empty PHYSICAL-TYPE still needs its BASE-DATA-TYPE consumed so that the
                    // PHYSICALTYPEImpl child is spawned from enterAttribute.
                    case  11 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  26 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // State 27: the ODXLINKImpl child has returned; the UNIT-REF end tag pops its
                    // attributes and ends this element's own content.
                    case  27 :
                        if (("UNIT-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 28;
                            return;
                        }
                        break;
                    // State 9: the DIAG-CODED-TYPE child has returned.
                    case  9 :
                        if (("DIAG-CODED-TYPE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 10;
                            return;
                        }
                        break;
                    case  14 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // Empty DIAG-CODED-TYPE: the class is chosen the same way as for a start tag,
                    // via xsi:type first, then BASE-DATA-TYPE.
                    case  8 :
                        {
                            Class child = lookup1();
                            if (child!= null) {
                                DATAOBJECTPROPImpl.this._DIAGCODEDTYPE = ((DIAGCODEDTYPE) spawnChildFromLeaveElement(child, 9, ___uri, ___local, ___qname));
                                return;
                            }
                            attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                h = context.getCurrentHandler();
                                h.leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                        }
                        break;
                    // State 15: the PHYSICALTYPEImpl child has returned.
                    case  15 :
                        if (("PHYSICAL-TYPE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 16;
                            return;
                        }
                        break;
                    case  23 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                }
                // Unmatched end tags go to the superclass's leaveElement.
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Attribute events start the children whose content begins with attributes: PHYSICAL-TYPE
         * and DIAG-CODED-TYPE via BASE-DATA-TYPE, UNIT-REF via its link attributes. They also
         * track xsi:type through states 3, 12, 18 and 24.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // State 0: for the attribute tested here, the inherited content is read
                        // first.
                        if (("" == ___local)&&("" == ___uri)) {
                            // The cast selects DOPBASEImpl's own inner Unmarshaller, created for
                            // this same object; spawnHandlerFromEnterAttribute hands it the
                            // attribute and resumes this handler at state 1.
                            spawnHandlerFromEnterAttribute(((DOPBASEImpl) DATAOBJECTPROPImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  5 :
                        break;
                    // An attribute in state 16 means neither optional element is open, so it
                    // passes through 22 and 28 to the parent.
                    case  16 :
                        state = 22;
                        continue;
                    case  28 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  21 :
                        break;
                    // State 17: xsi:type on INTERNAL-CONSTR only moves to 18 and its value is
                    // skipped in handleText; any other attribute is given to a new
                    // INTERNALCONSTRImpl.
                    case  17 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 18;
                            return;
                        }
                        // The INTERNALCONSTRImpl child receives this attribute event and returns
                        // control at state 21.
                        DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname));
                        return;
                    case  20 :
                        DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname));
                        return;
                    case  2 :
                        // xsi:type on COMPU-METHOD moves to 3; its text then moves to 4 and its
                        // end to 5 without storing the value.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  11 :
                        // BASE-DATA-TYPE starts the PHYSICALTYPEImpl child, which receives this
                        // attribute and returns control at 15.
                        if (("BASE-DATA-TYPE" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._PHYSICALTYPE = ((PHYSICALTYPEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.PHYSICALTYPEImpl.class), 15, ___uri, ___local, ___qname));
                            return;
                        }
                        // xsi:type on PHYSICAL-TYPE moves to 12, then 13 on its text and 14 on its
                        // end, where BASE-DATA-TYPE is still required.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 12;
                            return;
                        }
                        break;
                    // An attribute in state 22 means UNIT-REF is absent, so it is retried at 28
                    // and passed to the parent.
                    case  22 :
                        state = 28;
                        continue;
                    case  26 :
                        // After an xsi:type on UNIT-REF, any one of the three link attributes
                        // starts the ODXLINKImpl child, which returns control at 27.
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._UNITREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 27, ___uri, ___local, ___qname));
                            return;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._UNITREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 27, ___uri, ___local, ___qname));
                            return;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._UNITREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 27, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  14 :
                        if (("BASE-DATA-TYPE" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._PHYSICALTYPE = ((PHYSICALTYPEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.PHYSICALTYPEImpl.class), 15, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    // The fixed DIAGCODEDTYPEImpl is used here; a pending xsi:type would already
                    // have been consumed by lookup1 in enterElement or leaveElement.
                    case  8 :
                        if (("BASE-DATA-TYPE" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._DIAGCODEDTYPE = ((DIAGCODEDTYPEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DIAGCODEDTYPEImpl.class), 9, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  23 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._UNITREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 27, ___uri, ___local, ___qname));
                            return;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._UNITREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 27, ___uri, ___local, ___qname));
                            return;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            DATAOBJECTPROPImpl.this._UNITREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 27, ___uri, ___local, ___qname));
                            return;
                        }
                        // xsi:type on UNIT-REF is tested after the link attributes; it moves to
                        // 24, then 25 on its text, then 26 on its end.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 24;
                            return;
                        }
                        break;
                }
                // Attributes no case accepts go to the superclass's enterAttribute.
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Mostly finishes the xsi:type sequences, 4 to 5, 13 to 14, 19 to 20 and 25 to 26. It also
         * consumes pending attributes in the states that are waiting for them.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  5 :
                        break;
                    case  16 :
                        state = 22;
                        continue;
                    case  28 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  21 :
                        break;
                    case  17 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname));
                        return;
                    // State 19: the xsi:type value on INTERNAL-CONSTR has been passed, and 20
                    // sends everything that follows to INTERNALCONSTRImpl.
                    case  19 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return;
                        }
                        break;
                    case  20 :
                        DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, ___uri, ___local, ___qname));
                        return;
                    case  22 :
                        state = 28;
                        continue;
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // State 4: the xsi:type attribute on COMPU-METHOD ends, and state 5 then waits
                    // for a CATEGORY child.
                    case  4 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 5;
                            return;
                        }
                        break;
                    case  11 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  26 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  14 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // State 13: the xsi:type attribute on PHYSICAL-TYPE ends, and state 14 still
                    // expects BASE-DATA-TYPE.
                    case  13 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return;
                        }
                        break;
                    // State 25: the xsi:type attribute on UNIT-REF ends, and state 26 waits for a
                    // link attribute.
                    case  25 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return;
                        }
                        break;
                    case  23 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  8 :
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                }
                // Unmatched attribute ends go to the superclass's leaveAttribute.
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Text reaches this handler mainly as attribute values: in states 3, 12, 18 and 24 the
         * xsi:type value is passed over by advancing state. In other states, text goes to a child
         * handler or is dropped.
         */
        public void handleText(String value)
            throws SAXException
        {
            // A RuntimeException raised while spawning or delivering text is passed to
            // handleUnexpectedTextException together with the text.
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        case  5 :
                            break;
                        // Text in state 16 or 22 is retried further along and reaches the parent
                        // through state 28.
                        case  16 :
                            state = 22;
                            continue;
                        case  28 :
                            revertToParentFromText(value);
                            return;
                        case  21 :
                            break;
                        case  17 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, value));
                            return;
                        // Example: for an INTERNAL-CONSTR with an xsi:type attribute,
                        // enterAttribute goes 17 to 18, this text goes 18 to 19, and
                        // leaveAttribute goes 19 to 20; the next event then creates
                        // INTERNALCONSTRImpl. The value itself is never stored.
                        case  18 :
                            state = 19;
                            return;
                        case  20 :
                            DATAOBJECTPROPImpl.this._INTERNALCONSTR = ((INTERNALCONSTRImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class), 21, value));
                            return;
                        case  2 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        // The xsi:type value on COMPU-METHOD is not kept; only the state advances.
                        case  3 :
                            state = 4;
                            return;
                        case  11 :
                            attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        // The xsi:type value on PHYSICAL-TYPE is not kept; only the state
                        // advances.
                        case  12 :
                            state = 13;
                            return;
                        case  26 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        case  14 :
                            attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        // The xsi:type value on UNIT-REF is not kept; only the state advances.
                        case  24 :
                            state = 25;
                            return;
                        case  23 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        // Text directly inside DIAG-CODED-TYPE chooses the class the same way as a
                        // start tag does: xsi:type through lookup1 first, otherwise
                        // BASE-DATA-TYPE.
                        case  8 :
                            Class child = lookup1();
                            if (child!= null) {
                                DATAOBJECTPROPImpl.this._DIAGCODEDTYPE = ((DIAGCODEDTYPE) spawnChildFromText(child, 9, value));
                                return;
                            }
                            attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                    }
                    // Unlike the other callbacks, unmatched text is not passed to a superclass
                    // method; the loop simply ends and the text is ignored.
                    break;
                }
            } catch (RuntimeException e) {
                // Reports the failed text through the handler instead of letting the
                // RuntimeException propagate out of handleText.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
