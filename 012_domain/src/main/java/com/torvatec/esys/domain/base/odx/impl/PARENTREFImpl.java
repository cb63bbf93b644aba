/*
 * Models a parent-reference entry as a JAXB object with four string attributes (DOCREF, DOCTYPE,
 * ID-REF, REVISION) and two optional child elements (NOT-INHERITED-DIAG-COMMS,
 * NOT-INHERITED-VARIABLES). The inner Unmarshaller builds an instance from parser events through
 * one numbered state machine. Attributes are taken first, in a fixed order, and then the two
 * children in document order, after which control reverts to the parent handler.
 * serializeAttributes and serializeBody write the same data back in the same order the state
 * machine expects. createRawValidator supplies a schema grammar that is shared by all instances
 * for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.NOTINHERITEDDIAGCOMMS;
import com.torvatec.esys.domain.base.odx.NOTINHERITEDVARIABLES;
import com.torvatec.esys.domain.base.odx.PARENTREF;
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
 * Implements the public PARENTREF interface together with the runtime contracts for unmarshalling,
 * serialization and validation, so the JAXB runtime can create, fill, write and check it through
 * those interfaces.
 */
public class PARENTREFImpl implements PARENTREF, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds the REVISION attribute text as read, unconverted; it stays null when the attribute is
     * absent, and serializeAttributes then omits it.
     */
    protected String _REVISION;
    /**
     * Holds the optional NOT-INHERITED-DIAG-COMMS child; it is null when the element is absent,
     * and serializeBody then writes no element for it.
     */
    protected NOTINHERITEDDIAGCOMMS _NOTINHERITEDDIAGCOMMS;
    protected String _DOCREF;
    protected String _DOCTYPE;
    /**
     * Holds the ID-REF attribute. Unlike the other attributes, serializeAttributes writes it even
     * when it is null, and the unmarshaller has no path around it.
     */
    protected String _IDREF;
    protected NOTINHERITEDVARIABLES _NOTINHERITEDVARIABLES;
    /**
     * Refers to the JAXBVersion class of this package; it is exposed as a public constant and not
     * read anywhere in this class.
     */
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Holds the grammar that createRawValidator builds lazily. Because it is static, it is built
     * once and reused by every instance.
     */
    private static Grammar schemaFragment;
    /**
     * Returns the same interface class as getPrimaryInterface, but as a static method.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return PARENTREF.class;
    }

    public String getREVISION() {
        return _REVISION;
    }

    public void setREVISION(String value) {
        _REVISION = value;
    }

    public NOTINHERITEDDIAGCOMMS getNOTINHERITEDDIAGCOMMS() {
        return _NOTINHERITEDDIAGCOMMS;
    }

    public void setNOTINHERITEDDIAGCOMMS(NOTINHERITEDDIAGCOMMS value) {
        _NOTINHERITEDDIAGCOMMS = value;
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

    /**
     * Returns the ID-REF value as stored, which is null until the unmarshaller or setIDREF assigns
     * it.
     */
    public String getIDREF() {
        return _IDREF;
    }

    public void setIDREF(String value) {
        _IDREF = value;
    }

    public NOTINHERITEDVARIABLES getNOTINHERITEDVARIABLES() {
        return _NOTINHERITEDVARIABLES;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link NOTINHERITEDVARIABLES }
     *     
     */
    public void setNOTINHERITEDVARIABLES(NOTINHERITEDVARIABLES value) {
        _NOTINHERITEDVARIABLES = value;
    }

    /**
     * Gives the runtime a fresh Unmarshaller bound to this instance, so each unmarshalled field
     * lands on this object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PARENTREFImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in schema order, diag-comms before variables. Each non-null child
     * is framed by the serializer's required sequence: start element, namespace URIs, end of
     * namespace declarations, attributes, end of attributes, body, end element.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // A null child is skipped entirely, so an absent child leaves no empty element behind.
        if (this._NOTINHERITEDDIAGCOMMS!= null) {
            // Opens the wrapper with an empty namespace URI, which matches the unqualified name
            // the unmarshaller tests for in state 12.
            context.startElement("", "NOT-INHERITED-DIAG-COMMS");
            if (_NOTINHERITEDDIAGCOMMS instanceof NOTINHERITEDDIAGCOMMS) {
                // The child object writes its own namespace URIs first, because declarations must
                // be complete before endNamespaceDecls closes them.
                context.childAsURIs(((JAXBObject) _NOTINHERITEDDIAGCOMMS), "NOTINHERITEDDIAGCOMMS");
            } else {
                if (_NOTINHERITEDDIAGCOMMS instanceof NOTINHERITEDDIAGCOMMS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _NOTINHERITEDDIAGCOMMS), "NOTINHERITEDDIAGCOMMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NOTINHERITEDDIAGCOMMS", _NOTINHERITEDDIAGCOMMS);
                }
            }
            // Closes namespace declarations for the wrapper. After this call no further URIs may
            // be declared, so it has to follow childAsURIs.
            context.endNamespaceDecls();
            if (_NOTINHERITEDDIAGCOMMS instanceof NOTINHERITEDDIAGCOMMS) {
                // Lets the child contribute attributes to the wrapper element before endAttributes
                // ends the start tag.
                context.childAsAttributes(((JAXBObject) _NOTINHERITEDDIAGCOMMS), "NOTINHERITEDDIAGCOMMS");
            } else {
                if (_NOTINHERITEDDIAGCOMMS instanceof NOTINHERITEDDIAGCOMMS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "NOT-INHERITED-DIAG-COMMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _NOTINHERITEDDIAGCOMMS), "NOTINHERITEDDIAGCOMMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NOTINHERITEDDIAGCOMMS", _NOTINHERITEDDIAGCOMMS);
                }
            }
            // Ends the start tag of the wrapper, which must happen before any content is written.
            context.endAttributes();
            if (_NOTINHERITEDDIAGCOMMS instanceof NOTINHERITEDDIAGCOMMS) {
                // Writes the child's content inside the wrapper; endElement below closes it.
                context.childAsBody(((JAXBObject) _NOTINHERITEDDIAGCOMMS), "NOTINHERITEDDIAGCOMMS");
            } else {
                if (_NOTINHERITEDDIAGCOMMS instanceof NOTINHERITEDDIAGCOMMS) {
                    context.childAsBody(((JAXBObject) _NOTINHERITEDDIAGCOMMS), "NOTINHERITEDDIAGCOMMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NOTINHERITEDDIAGCOMMS", _NOTINHERITEDDIAGCOMMS);
                }
            }
            // Closes NOT-INHERITED-DIAG-COMMS before the variables child opens, which keeps the
            // order that the unmarshaller's states 12 to 21 accept.
            context.endElement();
        }
        // Runs the same six-step framing for the variables child; it comes second so that the
        // output matches state 15, which is reached only after the diag-comms slot.
        if (this._NOTINHERITEDVARIABLES!= null) {
            // Opens the variables wrapper with an empty namespace URI, as state 15 of the
            // unmarshaller expects.
            context.startElement("", "NOT-INHERITED-VARIABLES");
            if (_NOTINHERITEDVARIABLES instanceof NOTINHERITEDVARIABLES) {
                context.childAsURIs(((JAXBObject) _NOTINHERITEDVARIABLES), "NOTINHERITEDVARIABLES");
            } else {
                if (_NOTINHERITEDVARIABLES instanceof NOTINHERITEDVARIABLES) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _NOTINHERITEDVARIABLES), "NOTINHERITEDVARIABLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "NOTINHERITEDVARIABLES", _NOTINHERITEDVARIABLES);
                }
            }
            context.endNamespaceDecls();
            if (_NOTINHERITEDVARIABLES instanceof NOTINHERITEDVARIABLES) {
                context.childAsAttributes(((JAXBObject) _NOTINHERITEDVARIABLES), "NOTINHERITEDVARIABLES");
            } else {
                if (_NOTINHERITEDVARIABLES instanceof NOTINHERITEDVARIABLES) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "NOT-INHERITED-VARIABLES"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _NOTINHERITEDVARIABLES), "NOTINHERITEDVARIABLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "NOTINHERITEDVARIABLES", _NOTINHERITEDVARIABLES);
                }
            }
            context.endAttributes();
            if (_NOTINHERITEDVARIABLES instanceof NOTINHERITEDVARIABLES) {
                context.childAsBody(((JAXBObject) _NOTINHERITEDVARIABLES), "NOTINHERITEDVARIABLES");
            } else {
                if (_NOTINHERITEDVARIABLES instanceof NOTINHERITEDVARIABLES) {
                    context.childAsBody(((JAXBObject) _NOTINHERITEDVARIABLES), "NOTINHERITEDVARIABLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "NOTINHERITEDVARIABLES", _NOTINHERITEDVARIABLES);
                }
            }
            // Closes NOT-INHERITED-VARIABLES; after it the element has no further content.
            context.endElement();
        }
    }

    /**
     * Writes attributes in the order DOCREF, DOCTYPE, ID-REF, REVISION, the same order in which
     * states 0, 3, 6 and 9 of the unmarshaller pick them up. The three optional attributes are
     * written only when non-null.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // A null DOCREF produces no attribute at all, rather than an empty one.
        if (this._DOCREF!= null) {
            context.startAttribute("", "DOCREF");
            try {
                context.text(_DOCREF, "DOCREF");
            } catch (Exception e) {
                // A failure while printing the value is passed to Util instead of propagating
                // directly, so the reporting policy lives in one place.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this._DOCTYPE!= null) {
            context.startAttribute("", "DOCTYPE");
            try {
                context.text(_DOCTYPE, "DOCTYPE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // ID-REF is written without a null check, so it appears on every serialized element
        // whatever the field holds.
        context.startAttribute("", "ID-REF");
        try {
            // The second argument names the field, IDREF, rather than the XML attribute ID-REF, so
            // that an error report can refer to the property.
            context.text(_IDREF, "IDREF");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // REVISION comes last, mirroring state 9, which is the final attribute state before the
        // children.
        if (this._REVISION!= null) {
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
     * Declares no namespace URIs, because this element's own attributes and names all use the
     * empty namespace.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Tells the runtime which public interface this implementation stands for, here PARENTREF.
     */
    public Class getPrimaryInterface() {
        return PARENTREF.class;
    }

    /**
     * Returns a new REDocumentDeclaration on each call, but over the single shared grammar, so
     * deserialization happens only on the first call.
     */
    public DocumentDeclaration createRawValidator() {
        // The grammar is built only when the static field is still null; later calls reuse the
        // stored result.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven handler that fills the enclosing PARENTREFImpl. Each event method switches on
     * the current state, moves through states and loops until the event is consumed, handed to a
     * child handler, passed back to the parent, or given to the base class. The path runs from
     * DOCREF (0) to DOCTYPE (3), ID-REF (6), REVISION (9), the optional diag-comms (12 to 14) and
     * variables (15 to 20) children, and finally to 21, where control returns to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------");
        }

        /**
         * Lets a caller start the machine at a chosen state instead of the normal entry point, for
         * example to resume partway through the sequence.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        /**
         * Returns the enclosing PARENTREFImpl, which is the object that the eatText methods and
         * the child spawns write into.
         */
        public Object owner() {
            return PARENTREFImpl.this;
        }

        /**
         * Handles a child start tag. When attributes have not yet been consumed, states 0 to 9
         * first pull DOCREF, DOCTYPE, ID-REF and REVISION from the context. For example, with
         * ID-REF="a" and a first child NOT-INHERITED-DIAG-COMMS, the method goes 0 to 3 (no
         * DOCREF), 3 to 6 (no DOCTYPE), 6 to 9 (stores "a"), 9 to 12 (no REVISION), then pushes
         * attributes and stops in state 13.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // Each continue re-runs the switch on the new state, so one event can pass through
            // several optional steps before it is consumed.
            do {
                switch (this.state) {
                    // DOCREF is optional, so the state moves on to 3 whether or not the attribute
                    // is present.
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            // eatAttribute both returns the value and marks it consumed, so later
                            // states and the base class do not see it again.
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            this.state = 3;
                            continue;
                        }
                        this.state = 3;
                        continue;
                    case  15 :
                        // The names are compared with ==, which matches only when the runtime
                        // passes interned strings, as string literals are.
                        if (("NOT-INHERITED-VARIABLES" == ___local)&&("" == ___uri)) {
                            // Saves the wrapper's attributes on the context stack; state 14 pops
                            // them again when the wrapper closes.
                            context.pushAttributes(__atts, false);
                            this.state = 16;
                            return;
                        }
                        // Without a NOT-INHERITED-VARIABLES element nothing optional remains, so
                        // the state jumps to 21 and the same event is replayed for the parent.
                        this.state = 21;
                        continue;
                    case  24 :
                        // Reached after an xsi:type attribute on the diag-comms wrapper has been
                        // read as events (13, 22, 23, 24); only the inner element may follow.
                        if (("NOT-INHERITED-DIAG-COMM" == ___local)&&("" == ___uri)) {
                            // Hands the inner element to a new NOTINHERITEDDIAGCOMMSImpl handler
                            // and stores the result. This handler resumes in state 14 once the
                            // child finishes.
                            PARENTREFImpl.this._NOTINHERITEDDIAGCOMMS = ((NOTINHERITEDDIAGCOMMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMSImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  3 :
                        // DOCTYPE is optional in the same way DOCREF is; either way the state
                        // becomes 6.
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            this.state = 6;
                            continue;
                        }
                        this.state = 6;
                        continue;
                    case  16 :
                        // Inside the variables wrapper, the inner element starts a
                        // NOTINHERITEDVARIABLESImpl child, and this handler resumes in state 20.
                        if (("NOT-INHERITED-VARIABLE" == ___local)&&("" == ___uri)) {
                            PARENTREFImpl.this._NOTINHERITEDVARIABLES = ((NOTINHERITEDVARIABLESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLESImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // If the wrapper carries xsi:type, the attribute is consumed and the event
                        // is passed to whatever handler is current, so that type information can
                        // take effect.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  9 :
                        // REVISION is optional; either way the machine reaches 12, the first child
                        // slot.
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            this.state = 12;
                            continue;
                        }
                        this.state = 12;
                        continue;
                    // All content has been handled, so the event belongs to the parent;
                    // revertToParent passes it on unchanged.
                    case  21 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  12 :
                        // The diag-comms wrapper is optional; if the element is something else,
                        // state 15 tests it as the variables wrapper.
                        if (("NOT-INHERITED-DIAG-COMMS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            this.state = 13;
                            return;
                        }
                        this.state = 15;
                        continue;
                    case  6 :
                        // ID-REF has no skip path. If the attribute is missing, the switch breaks
                        // and the event goes to the base class instead of advancing.
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            this.state = 9;
                            continue;
                        }
                        break;
                    case  13 :
                        // The normal path inside the diag-comms wrapper, handled the same way as
                        // state 24.
                        if (("NOT-INHERITED-DIAG-COMM" == ___local)&&("" == ___uri)) {
                            PARENTREFImpl.this._NOTINHERITEDDIAGCOMMS = ((NOTINHERITEDDIAGCOMMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMSImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // Handles xsi:type on the diag-comms wrapper, as state 16 does for the
                        // variables wrapper.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  19 :
                        // Reached after xsi:type on the variables wrapper was read as attribute
                        // events (16, 17, 18, 19); it spawns the same child as state 16.
                        if (("NOT-INHERITED-VARIABLE" == ___local)&&("" == ___uri)) {
                            PARENTREFImpl.this._NOTINHERITEDVARIABLES = ((NOTINHERITEDVARIABLESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLESImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                }
                // Any state or element not matched above is passed to the base class, and the
                // method ends without changing state.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            } while (true);
        }

        /**
         * Each eatText method stores raw text in one field (1 for REVISION, 2 for DOCTYPE, 3 for
         * DOCREF, 4 for IDREF). Any exception goes to the base class's
         * handleParseConversionException, which keeps the error handling the same for all four
         * attributes.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                PARENTREFImpl.this._REVISION = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final String value)
            throws SAXException
        {
            try {
                PARENTREFImpl.this._DOCTYPE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final String value)
            throws SAXException
        {
            try {
                PARENTREFImpl.this._DOCREF = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final String value)
            throws SAXException
        {
            try {
                PARENTREFImpl.this._IDREF = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. For an empty element with only ID-REF="a", the method goes 0, 3, 6
         * (stores "a"), 9, 12, 15 and 21, then returns control to the parent. So missing optional
         * attributes and children are skipped on close, just as they are on a start tag.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            this.state = 3;
                            continue;
                        }
                        this.state = 3;
                        continue;
                    // Closing with no variables wrapper means this element is finished, so the
                    // state moves to 21.
                    case  15 :
                        this.state = 21;
                        continue;
                    case  24 :
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            this.state = 6;
                            continue;
                        }
                        this.state = 6;
                        continue;
                    // An end tag inside the variables wrapper, while xsi:type is still pending, is
                    // passed to the current handler after the attribute is consumed.
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            this.state = 12;
                            continue;
                        }
                        this.state = 12;
                        continue;
                    case  21 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    // No diag-comms wrapper was seen, so the state moves on to the variables slot.
                    case  12 :
                        this.state = 15;
                        continue;
                    case  14 :
                        // The diag-comms wrapper closes. Popping here balances the pushAttributes
                        // in state 12, and 15 opens the variables slot.
                        if (("NOT-INHERITED-DIAG-COMMS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            this.state = 15;
                            return;
                        }
                        break;
                    case  20 :
                        // The variables wrapper closes. The pop balances state 15's push, and 21
                        // leaves nothing more to read.
                        if (("NOT-INHERITED-VARIABLES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            this.state = 21;
                            return;
                        }
                        break;
                    // As in enterElement, a missing ID-REF leaves the state at 6 and sends the
                    // event to the base class.
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            this.state = 9;
                            continue;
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
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Handles attributes delivered as separate events instead of through the context's
         * attribute list. Each expected name moves to an odd or "inside" state (1, 4, 7, 10, 17,
         * 22), where handleText stores or skips the value and leaveAttribute then advances.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (this.state) {
                    // A DOCREF attribute event goes to state 1. Any other attribute skips DOCREF
                    // and is tested again as DOCTYPE in state 3.
                    case  0 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            this.state = 1;
                            return;
                        }
                        this.state = 3;
                        continue;
                    case  15 :
                        this.state = 21;
                        continue;
                    // These states are already inside an attribute or a child, so a new attribute
                    // event is not expected here and goes to the base class.
                    case  18 :
                    case  5 :
                    case  8 :
                    case  11 :
                    case  14 :
                    case  17 :
                    case  20 :
                        break;
                    case  3 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            this.state = 4;
                            return;
                        }
                        this.state = 6;
                        continue;
                    case  16 :
                        // xsi:type on the variables wrapper goes to 17, where handleText reads
                        // past the type value.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            this.state = 17;
                            return;
                        }
                        break;
                    case  9 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            this.state = 10;
                            return;
                        }
                        this.state = 12;
                        continue;
                    // A late attribute that belongs to the parent is passed back through
                    // revertToParentFromEnterAttribute.
                    case  21 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  12 :
                        this.state = 15;
                        continue;
                    case  6 :
                        // ID-REF is the only attribute that state 6 accepts, so any other name
                        // falls through to the base class.
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            this.state = 7;
                            return;
                        }
                        break;
                    case  13 :
                        // xsi:type on the diag-comms wrapper goes to 22, which is the counterpart
                        // of 17 for the variables wrapper.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            this.state = 22;
                            return;
                        }
                        break;
                    case  19 :
                    case  2 :
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Finishes an attribute event. Each "after-value" state (2, 5, 8, 11, 18, 23) checks that
         * the closing name matches the one opened and then moves to the next slot; the
         * context-based states repeat the logic of enterElement.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    case  0 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            this.state = 3;
                            continue;
                        }
                        this.state = 3;
                        continue;
                    // DOCREF's value was stored in state 1, so closing it leads on to the DOCTYPE
                    // slot.
                    case  2 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            this.state = 3;
                            return;
                        }
                        break;
                    case  15 :
                        this.state = 21;
                        continue;
                    // Closing xsi:type on the variables wrapper leaves state 19, which waits for
                    // the inner element.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            this.state = 19;
                            return;
                        }
                        break;
                    // The type value has not been read yet, so a close at this point goes to the
                    // base class.
                    case  17 :
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            this.state = 6;
                            continue;
                        }
                        this.state = 6;
                        continue;
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // DOCTYPE closes and the next slot, ID-REF, begins.
                    case  5 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            this.state = 6;
                            return;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "REVISION");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            this.state = 12;
                            continue;
                        }
                        this.state = 12;
                        continue;
                    case  21 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    // ID-REF closes; REVISION is next.
                    case  8 :
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            this.state = 9;
                            return;
                        }
                        break;
                    // REVISION closes and the child slots begin at 12.
                    case  11 :
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            this.state = 12;
                            return;
                        }
                        break;
                    case  12 :
                        this.state = 15;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            this.state = 9;
                            continue;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // Closing xsi:type on the diag-comms wrapper leaves state 24, where only the
                    // inner element is accepted.
                    case  23 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            this.state = 24;
                            return;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Handles character data. In states 1, 4, 7 and 10 the text is an attribute value and is
         * stored through eatText. Elsewhere the method either advances to pull attributes from the
         * context, skips the text, or passes it on.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                int attIdx;
                do {
                    switch (this.state) {
                        case  0 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                this.state = 3;
                                continue;
                            }
                            this.state = 3;
                            continue;
                        // Stores the DOCREF value; state 2 then waits for the matching
                        // leaveAttribute.
                        case  1 :
                            eatText3(value);
                            this.state = 2;
                            return;
                        case  15 :
                            this.state = 21;
                            continue;
                        // The xsi:type value is read past without being stored, and the machine
                        // waits for the attribute to close in 18.
                        case  17 :
                            this.state = 18;
                            return;
                        case  3 :
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                this.state = 6;
                                continue;
                            }
                            this.state = 6;
                            continue;
                        // Inside the variables wrapper, text is passed on only when an xsi:type is
                        // pending; otherwise it is dropped.
                        case  16 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  4 :
                            eatText2(value);
                            this.state = 5;
                            return;
                        case  9 :
                            attIdx = context.getAttribute("", "REVISION");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                this.state = 12;
                                continue;
                            }
                            this.state = 12;
                            continue;
                        case  21 :
                            revertToParentFromText(value);
                            return;
                        case  12 :
                            this.state = 15;
                            continue;
                        // Text here first pulls ID-REF from the context; if ID-REF is absent, the
                        // text is dropped and the state stays at 6.
                        case  6 :
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                this.state = 9;
                                continue;
                            }
                            return;
                        case  7 :
                            eatText4(value);
                            this.state = 8;
                            return;
                        case  10 :
                            eatText1(value);
                            this.state = 11;
                            return;
                        case  13 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        // Mirrors state 17 for the diag-comms wrapper, skipping the type value.
                        case  22 :
                            this.state = 23;
                            return;
                    }
                    // In any state not listed, the text is ignored and the state is left
                    // unchanged.
                    return;
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
