/*
 * Maps one XML element, with attributes DOCREF, DOCTYPE, ID-REF and REVISION and child elements
 * VALUE, DESC and PROTOCOL-SNREF, onto a plain object in both directions through the JAXB runtime
 * interfaces it implements. For writing, serializeAttributes and serializeBody emit the attributes
 * and then the child elements in a fixed order into an XMLSerializer. DESCRIPTION and SNREF
 * children write themselves through their own URI, attribute and body passes. For reading, the
 * inner Unmarshaller is a numbered state machine: it takes element, attribute and text events,
 * stores strings straight into the enclosing object's fields, and hands DESC and PROTOCOL-SNREF
 * content to child handlers it spawns. createRawValidator builds a validator on one grammar that
 * all instances share.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPARAMREF;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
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
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Plain holder whose fields are read and written by the serializer methods and the inner
 * Unmarshaller; there is no constructor logic, so a new instance has every field null until a
 * setter or an unmarshaller fills it.
 */
public class COMPARAMREFImpl implements COMPARAMREF, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Optional attribute; serializeAttributes writes it only when it is not null.
     */
    protected String _REVISION;
    protected SNREF _PROTOCOLSNREF;
    protected String _DOCREF;
    /**
     * Text of the VALUE child; serializeBody writes the VALUE element whether or not this is null,
     * and the unmarshaller fills it in state 13.
     */
    protected String _VALUE;
    protected String _DOCTYPE;
    /**
     * Written as the ID-REF attribute with no null check, and the unmarshaller routes to its base
     * handler when this attribute is missing, so it behaves as required.
     */
    protected String _IDREF;
    /**
     * Optional child; when null, serializeBody writes no DESC element and the unmarshaller simply
     * skips from state 15 to 21.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Returns the same interface class as getPrimaryInterface; nothing shown here calls it.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.COMPARAMREF.class;
    }

    public String getREVISION() {
        return _REVISION;
    }

    public void setREVISION(String value) {
        _REVISION = value;
    }

    public SNREF getPROTOCOLSNREF() {
        return _PROTOCOLSNREF;
    }

    public void setPROTOCOLSNREF(SNREF value) {
        _PROTOCOLSNREF = value;
    }

    public String getDOCREF() {
        return _DOCREF;
    }

    public void setDOCREF(String value) {
        _DOCREF = value;
    }

    public String getVALUE() {
        return _VALUE;
    }

    public void setVALUE(String value) {
        _VALUE = value;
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

    /**
     * serializeAttributes writes whatever this holds as ID-REF, null included, since it never
     * tests this field before writing.
     */
    public void setIDREF(String value) {
        _IDREF = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a new state machine bound to this instance, so the parsed values land in
     * this object's fields rather than in a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new COMPARAMREFImpl.Unmarshaller(context);
    }

    /**
     * Writes VALUE, then DESC if set, then PROTOCOL-SNREF if set. Each element follows the
     * serializer's fixed sequence: start element, namespace declarations, endNamespaceDecls,
     * attributes, endAttributes, body, endElement. Swapping these steps would put calls in a phase
     * the serializer has already closed.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // VALUE has no null guard, so it is emitted even when _VALUE is null; it carries no
        // attributes, so both declaration phases close at once.
        context.startElement("", "VALUE");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure to print the string is not thrown from here;
        // Util.handlePrintConversionException gets this object, the exception and the serializer,
        // and the element is still closed below.
        try {
            context.text(_VALUE, "VALUE");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // DESC is optional on output: a null field produces no element at all, rather than an
        // empty one.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            // First pass over the child: it may declare namespaces on the DESC element, which must
            // happen before endNamespaceDecls closes that phase.
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    // A value that fails the type test is reported through
                    // Util.handleTypeMismatchError with the property name DESC, and nothing else
                    // is written in that pass.
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // Namespace declarations for DESC end here, so the attribute pass below may only write
            // attributes.
            context.endNamespaceDecls();
            // Second pass: the child's own attributes are placed on the DESC start tag.
            if (_DESC instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    // The xsi:type value is printed as a QName against the serializer's current
                    // namespace context, so the prefix comes from the declarations made in the
                    // first pass.
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // After this point the DESC start tag is complete and only its content may follow.
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                // Third pass: the child writes its nested elements and text inside DESC.
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // PROTOCOL-SNREF follows DESC and uses the same three passes; the element name keeps its
        // hyphen while the property name passed for error reports is PROTOCOLSNREF.
        if (_PROTOCOLSNREF!= null) {
            context.startElement("", "PROTOCOL-SNREF");
            if (_PROTOCOLSNREF instanceof SNREF) {
                // URI pass for the SNREF child, done before namespace declarations close on
                // PROTOCOL-SNREF.
                context.childAsURIs(((JAXBObject) _PROTOCOLSNREF), "PROTOCOLSNREF");
            } else {
                if (_PROTOCOLSNREF instanceof SNREF) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _PROTOCOLSNREF), "PROTOCOLSNREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROTOCOLSNREF", _PROTOCOLSNREF);
                }
            }
            context.endNamespaceDecls();
            if (_PROTOCOLSNREF instanceof SNREF) {
                // The SNREF child writes its attributes onto PROTOCOL-SNREF; on input the
                // unmarshaller expects SHORT-NAME among them to spawn the SNREF child.
                context.childAsAttributes(((JAXBObject) _PROTOCOLSNREF), "PROTOCOLSNREF");
            } else {
                if (_PROTOCOLSNREF instanceof SNREF) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "SNREF"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _PROTOCOLSNREF), "PROTOCOLSNREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROTOCOLSNREF", _PROTOCOLSNREF);
                }
            }
            // Closes the attribute phase so the child's body pass can start.
            context.endAttributes();
            if (_PROTOCOLSNREF instanceof SNREF) {
                // Body pass of the SNREF child, after which the element is closed.
                context.childAsBody(((JAXBObject) _PROTOCOLSNREF), "PROTOCOLSNREF");
            } else {
                if (_PROTOCOLSNREF instanceof SNREF) {
                    context.childAsBody(((JAXBObject) _PROTOCOLSNREF), "PROTOCOLSNREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROTOCOLSNREF", _PROTOCOLSNREF);
                }
            }
            context.endElement();
        }
    }

    /**
     * Emits attributes in the order DOCREF, DOCTYPE, ID-REF, REVISION; the three optional ones are
     * skipped when null. For example, with only IDREF set to "a1", the start tag gets the single
     * attribute ID-REF="a1".
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_DOCREF!= null) {
            context.startAttribute("", "DOCREF");
            try {
                // The second argument is the property name used when a conversion problem is
                // reported, not the attribute name.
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
        // ID-REF is written unconditionally, matching the unmarshaller, which treats it as
        // required.
        context.startAttribute("", "ID-REF");
        try {
            // The property name passed here is IDREF while the XML attribute is ID-REF; keep the
            // two distinct when renaming.
            context.text(_IDREF, "IDREF");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // REVISION is optional and comes last among the attributes.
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
     * Left empty because this element declares no namespaces of its own; all its attribute and
     * element names are in the empty namespace.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the interface this implementation stands for, so callers can work with the interface
     * type rather than this class.
     */
    public Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odx.COMPARAMREF.class;
    }

    /**
     * Built on the first createRawValidator call and then reused; being static, it is shared by
     * every instance of this class.
     */
    private static Grammar schemaFragment;

    /**
     * Deserializes the grammar only when the cached field is still null; each call then wraps the
     * shared grammar in a new REDocumentDeclaration, so validators are not shared.
     */
    public DocumentDeclaration createRawValidator() {
        if (COMPARAMREFImpl.schemaFragment == null) {
            COMPARAMREFImpl.schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(COMPARAMREFImpl.schemaFragment);
    }

    /**
     * State machine that fills this object from SAX events: the attributes
     * DOCREF, DOCTYPE, ID-REF and REVISION, then the elements VALUE, DESC
     * and PROTOCOL-SNREF.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * createUnmarshaller uses this constructor; state keeps the value the base class gives it,
         * and the second argument goes to the base class as is.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------");
        }

        /**
         * Lets a caller resume the machine part way. For example, a start state of 12 skips the
         * attribute chain and waits for the VALUE element.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        /**
         * The enclosing instance whose fields the eatText methods and spawned children write into.
         */
        @Override
 public Object owner() {
            return COMPARAMREFImpl.this;
        }

        /**
         * Handles a start tag. States in order: 0, 3, 6 and 9 read the attributes DOCREF, DOCTYPE,
         * ID-REF and REVISION; 12 waits for VALUE; 15 to 20 handle optional DESC; 21 to 26 handle
         * optional PROTOCOL-SNREF; 27 is finished.
         */
        @Override
 public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // Loop used so that continue re-dispatches the same event after a state change without
            // consuming it; each path ends in return, and break falls through to the base handler.
            do {
                switch (this.state) {
                    case  12 :
                        // Names are compared with ==, so a match needs the same String instance;
                        // literals are interned by the language, so this holds when the event
                        // source passes interned names.
                        if (("VALUE" == ___local)&&("" == ___uri)) {
                            // VALUE is a required element: any other start tag in state 12 breaks
                            // out to the base handler.
                            this.context.pushAttributes(__atts, true);
                            this.state = 13;
                            return ;
                        }
                        break;
                    case  15 :
                        // DESC is optional: another start tag moves the machine to 21 and
                        // re-dispatches, so PROTOCOL-SNREF or the end of content gets its turn.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            this.context.pushAttributes(__atts, false);
                            this.state = 16;
                            return ;
                        }
                        this.state = 21;
                        continue;
                    case  16 :
                        // State 16 means the DESC start tag was seen and its attributes are
                        // pending; after consuming a matching attribute, the same start event is
                        // handed to the context's current handler.
                        attIdx = this.context.getAttribute("", "");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // An xsi:type on DESC is consumed first; enterAttribute then moves 16 to
                        // 17, handleText 17 to 18, and leaveAttribute 18 to 19, before the child
                        // is spawned.
                        attIdx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // With no such attribute, a DESCRIPTIONImpl child takes over from this
                        // event and returns control in state 20, where only the DESC end tag is
                        // accepted.
                        COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  19 :
                        // State 19 is DESC after its xsi:type was read; both remaining branches
                        // spawn the same DESCRIPTIONImpl child with return state 20.
                        attIdx = this.context.getAttribute("", "");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  21 :
                        // PROTOCOL-SNREF is optional: any other start tag moves to 27, where the
                        // event is handed back to the parent.
                        if (("PROTOCOL-SNREF" == ___local)&&("" == ___uri)) {
                            this.context.pushAttributes(__atts, false);
                            this.state = 22;
                            return ;
                        }
                        this.state = 27;
                        continue;
                    case  22 :
                        // State 22 needs SHORT-NAME on PROTOCOL-SNREF; consuming it drives
                        // enterAttribute case 22, which spawns the SNREFImpl child with return
                        // state 26.
                        attIdx = this.context.getAttribute("", "SHORT-NAME");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Without SHORT-NAME or xsi:type, no child is spawned and the event goes
                        // to the base handler.
                        break;
                    case  25 :
                        // State 25 follows an xsi:type on PROTOCOL-SNREF and accepts only
                        // SHORT-NAME.
                        attIdx = this.context.getAttribute("", "SHORT-NAME");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  0 :
                    {
                        // The attribute chain reads straight from the attribute set the context
                        // holds, so attribute order in the tag does not matter. Trace for a tag
                        // with only ID-REF: 0 finds no DOCREF and moves to 3, 3 finds no DOCTYPE
                        // and moves to 6, 6 eats ID-REF and moves to 9, 9 finds no REVISION and
                        // moves to 12, and the VALUE tag then matches.
                        attIdx = this.context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText3(v);
                            this.state = 3;
                            continue;
                        }
                        this.state = 3;
                        continue;
                    }
                    case  9 :
                    {
                        // REVISION is optional, so both branches end in state 12, where the child
                        // elements start.
                        attIdx = this.context.getAttribute("", "REVISION");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText1(v);
                            this.state = 12;
                            continue;
                        }
                        this.state = 12;
                        continue;
                    }
                    case  3 :
                    {
                        // DOCTYPE is optional, handled like DOCREF.
                        attIdx = this.context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText2(v);
                            this.state = 6;
                            continue;
                        }
                        this.state = 6;
                        continue;
                    }
                    case  27 :
                        // Every child is done or skipped, so this start tag belongs to the parent
                        // and is passed back to it.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  6 :
                    {
                        // ID-REF is the one required attribute: when it is missing, the loop
                        // breaks and the base handler receives the start tag.
                        attIdx = this.context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText4(v);
                            this.state = 9;
                            continue;
                        }
                        break;
                    }
                }
                // Reached for any event the current state does not accept; the base handler
                // decides what to do with it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            } while (true);
        }

        /**
         * Stores REVISION. The eatText numbering does not follow attribute order: 3 is DOCREF, 2
         * is DOCTYPE, 4 is ID-REF, 1 is REVISION and 5 is VALUE.
         */
        private void eatText1(String value)
            throws SAXException
        {
            // The cast is on a String already, so the catch only routes an unexpected exception to
            // handleParseConversionException.
            try {
                COMPARAMREFImpl.this._REVISION = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the DOCTYPE attribute value as is, with no trimming or checks.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                COMPARAMREFImpl.this._DOCTYPE = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the DOCREF attribute value as is, with no trimming or checks.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                COMPARAMREFImpl.this._DOCREF = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the ID-REF attribute value into the IDREF field as is.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                COMPARAMREFImpl.this._IDREF = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. It closes VALUE in 14, DESC in 20 and PROTOCOL-SNREF in 26, and in
         * 27 passes the owner's own end tag back to the parent.
         */
        @Override
 public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    case  14 :
                        // Only the VALUE end tag closes state 14; popping here balances the
                        // pushAttributes done when VALUE started.
                        if (("VALUE" == ___local)&&("" == ___uri)) {
                            this.context.popAttributes();
                            this.state = 15;
                            return ;
                        }
                        break;
                    // Reaching the owner's end tag without DESC moves on to 21 and re-dispatches.
                    // For example, with only VALUE present, the end tag goes 15, 21, 27 and then
                    // reverts to the parent.
                    case  15 :
                        this.state = 21;
                        continue;
                    case  16 :
                        attIdx = this.context.getAttribute("", "");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An end tag while DESC's attributes are pending, as with an empty DESC
                        // element, still spawns a DESCRIPTIONImpl child, so _DESC is set for an
                        // empty element.
                        COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        attIdx = this.context.getAttribute("", "");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  20 :
                        // Control returns here in state 20 from the DESCRIPTIONImpl child; the
                        // DESC end tag restores the attribute stack and moves to the
                        // PROTOCOL-SNREF check.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            this.context.popAttributes();
                            this.state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        this.state = 27;
                        continue;
                    case  22 :
                        attIdx = this.context.getAttribute("", "SHORT-NAME");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  0 :
                    {
                        // The attribute chain is repeated here so that attributes are read even if
                        // the first event after the owner's start tag is an end tag; if the chain
                        // reaches 12, VALUE is missing and no case matches.
                        attIdx = this.context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText3(v);
                            this.state = 3;
                            continue;
                        }
                        this.state = 3;
                        continue;
                    }
                    case  9 :
                    {
                        attIdx = this.context.getAttribute("", "REVISION");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText1(v);
                            this.state = 12;
                            continue;
                        }
                        this.state = 12;
                        continue;
                    }
                    case  3 :
                    {
                        attIdx = this.context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText2(v);
                            this.state = 6;
                            continue;
                        }
                        this.state = 6;
                        continue;
                    }
                    case  27 :
                        // The owner's end tag is handed back, so the parent handler resumes in its
                        // own state.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  26 :
                        // Control returns in 26 from the SNREFImpl child; the PROTOCOL-SNREF end
                        // tag pops attributes and ends this object's content.
                        if (("PROTOCOL-SNREF" == ___local)&&("" == ___uri)) {
                            this.context.popAttributes();
                            this.state = 27;
                            return ;
                        }
                        break;
                    case  25 :
                        attIdx = this.context.getAttribute("", "SHORT-NAME");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  6 :
                    {
                        // As in enterElement, a missing ID-REF breaks to the base handler.
                        attIdx = this.context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText4(v);
                            this.state = 9;
                            continue;
                        }
                        break;
                    }
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles attributes delivered as separate events, the form consumeAttribute feeds through
         * the handlers. Each attribute walks three states: enter, text, leave. DOCREF, for
         * example, goes 0 to 1 here, 1 to 2 in handleText and 2 to 3 in leaveAttribute.
         */
        @Override
 public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (this.state) {
                    case  0 :
                        // A different attribute in state 0 falls through to DOCTYPE, and then to
                        // ID-REF, before anything is rejected.
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            this.state = 1;
                            return ;
                        }
                        this.state = 3;
                        continue;
                    case  3 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            this.state = 4;
                            return ;
                        }
                        this.state = 6;
                        continue;
                    case  6 :
                        // Only ID-REF may follow in state 6; any other attribute name breaks to
                        // the base handler.
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            this.state = 7;
                            return ;
                        }
                        break;
                    case  9 :
                        // REVISION is the last optional attribute; any other name moves to 12 and
                        // is re-dispatched there.
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            this.state = 10;
                            return ;
                        }
                        this.state = 12;
                        continue;
                    // Attribute events in 15 and 21 mean the optional child is absent, so the
                    // machine skips forward and tries again.
                    case  15 :
                        this.state = 21;
                        continue;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // Attributes other than xsi:type on DESC belong to the DESCRIPTIONImpl
                            // child, which is spawned with this event and returns in state 20.
                            COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type is handled here rather than by the child; the next states only
                        // step past its value.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            this.state = 17;
                            return ;
                        }
                        COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        this.state = 27;
                        continue;
                    case  22 :
                        // SHORT-NAME starts the SNREFImpl child, which reads that attribute itself
                        // and returns control in state 26.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            COMPARAMREFImpl.this._PROTOCOLSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            this.state = 23;
                            return ;
                        }
                        break;
                    case  25 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            COMPARAMREFImpl.this._PROTOCOLSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  27 :
                        // Attributes arriving after all children belong to the parent and are
                        // passed back to it.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles the end of an attribute event. States 2, 5, 8 and 11 close DOCREF, DOCTYPE,
         * ID-REF and REVISION and move on to 3, 6, 9 and 12; states 18 and 24 close xsi:type and
         * move on to 19 and 25.
         */
        @Override
 public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    case  2 :
                        // The name must match the attribute that was opened; a mismatched end
                        // breaks to the base handler.
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            this.state = 3;
                            return ;
                        }
                        break;
                    case  15 :
                        this.state = 21;
                        continue;
                    case  16 :
                        attIdx = this.context.getAttribute("", "");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // As in the other event methods, an unhandled event in state 16 spawns the
                        // DESCRIPTIONImpl child.
                        COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        attIdx = this.context.getAttribute("", "");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        // Closing xsi:type on DESC moves to 19, where only child creation remains.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            this.state = 19;
                            return ;
                        }
                        break;
                    case  21 :
                        this.state = 27;
                        continue;
                    case  22 :
                        attIdx = this.context.getAttribute("", "SHORT-NAME");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  0 :
                    {
                        attIdx = this.context.getAttribute("", "DOCREF");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText3(v);
                            this.state = 3;
                            continue;
                        }
                        this.state = 3;
                        continue;
                    }
                    case  9 :
                    {
                        attIdx = this.context.getAttribute("", "REVISION");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText1(v);
                            this.state = 12;
                            continue;
                        }
                        this.state = 12;
                        continue;
                    }
                    case  27 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  24 :
                        // Closing xsi:type on PROTOCOL-SNREF moves to 25, which still needs
                        // SHORT-NAME.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            this.state = 25;
                            return ;
                        }
                        break;
                    case  25 :
                        attIdx = this.context.getAttribute("", "SHORT-NAME");
                        if (attIdx>= 0) {
                            this.context.consumeAttribute(attIdx);
                            this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  11 :
                        // REVISION closed, so the attribute chain is done and child elements start
                        // at 12.
                        if (("REVISION" == ___local)&&("" == ___uri)) {
                            this.state = 12;
                            return ;
                        }
                        break;
                    case  3 :
                    {
                        attIdx = this.context.getAttribute("", "DOCTYPE");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText2(v);
                            this.state = 6;
                            continue;
                        }
                        this.state = 6;
                        continue;
                    }
                    case  6 :
                    {
                        attIdx = this.context.getAttribute("", "ID-REF");
                        if (attIdx>= 0) {
                            String v = this.context.eatAttribute(attIdx);
                            eatText4(v);
                            this.state = 9;
                            continue;
                        }
                        break;
                    }
                    case  5 :
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            this.state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        // ID-REF closed in state 8, so the required attribute has been stored and
                        // the optional REVISION is next.
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            this.state = 9;
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles text. States 1, 4, 7 and 10 take attribute values and 13 takes VALUE text; text
         * in 17 and 23 is the xsi:type value, which is stepped over without being checked. A
         * RuntimeException from any branch goes to handleUnexpectedTextException with the text.
         */
        @Override
 public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                do {
                    switch (this.state) {
                        case  1 :
                            // DOCREF's value is stored and 2 then waits for the attribute's end
                            // event.
                            eatText3(value);
                            this.state = 2;
                            return ;
                        case  15 :
                            this.state = 21;
                            continue;
                        case  16 :
                            attIdx = this.context.getAttribute("", "");
                            if (attIdx>= 0) {
                                this.context.consumeAttribute(attIdx);
                                this.context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>= 0) {
                                this.context.consumeAttribute(attIdx);
                                this.context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text directly inside DESC, with no pending attribute, becomes the
                            // first event of a new DESCRIPTIONImpl child.
                            COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case  19 :
                            attIdx = this.context.getAttribute("", "");
                            if (attIdx>= 0) {
                                this.context.consumeAttribute(attIdx);
                                this.context.getCurrentHandler().text(value);
                                return ;
                            }
                            COMPARAMREFImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case  17 :
                            // The xsi:type value itself is discarded; only the state advances, to
                            // 18.
                            this.state = 18;
                            return ;
                        case  21 :
                            this.state = 27;
                            continue;
                        case  22 :
                            attIdx = this.context.getAttribute("", "SHORT-NAME");
                            if (attIdx>= 0) {
                                this.context.consumeAttribute(attIdx);
                                this.context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx>= 0) {
                                this.context.consumeAttribute(attIdx);
                                this.context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text on PROTOCOL-SNREF with neither SHORT-NAME nor xsi:type is
                            // dropped without error, unlike the element events, which go to the
                            // base handler.
                            return ;
                        case  25 :
                            attIdx = this.context.getAttribute("", "SHORT-NAME");
                            if (attIdx>= 0) {
                                this.context.consumeAttribute(attIdx);
                                this.context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  0 :
                        {
                            attIdx = this.context.getAttribute("", "DOCREF");
                            if (attIdx>= 0) {
                                String v = this.context.eatAttribute(attIdx);
                                eatText3(v);
                                this.state = 3;
                                continue;
                            }
                            this.state = 3;
                            continue;
                        }
                        case  9 :
                        {
                            attIdx = this.context.getAttribute("", "REVISION");
                            if (attIdx>= 0) {
                                String v = this.context.eatAttribute(attIdx);
                                eatText1(v);
                                this.state = 12;
                                continue;
                            }
                            this.state = 12;
                            continue;
                        }
                        case  27 :
                            // Text after all children belongs to the parent and is passed back.
                            revertToParentFromText(value);
                            return ;
                        case  10 :
                            // REVISION value stored; 11 waits for that attribute's end.
                            eatText1(value);
                            this.state = 11;
                            return ;
                        case  23 :
                            this.state = 24;
                            return ;
                        case  3 :
                        {
                            attIdx = this.context.getAttribute("", "DOCTYPE");
                            if (attIdx>= 0) {
                                String v = this.context.eatAttribute(attIdx);
                                eatText2(v);
                                this.state = 6;
                                continue;
                            }
                            this.state = 6;
                            continue;
                        }
                        case  6 :
                        {
                            attIdx = this.context.getAttribute("", "ID-REF");
                            if (attIdx>= 0) {
                                String v = this.context.eatAttribute(attIdx);
                                eatText4(v);
                                this.state = 9;
                                continue;
                            }
                            // Unlike the element and attribute handlers, text in state 6 with no
                            // ID-REF is dropped here instead of going to the base handler.
                            return ;
                        }
                        case  7 :
                            eatText4(value);
                            this.state = 8;
                            return ;
                        case  4 :
                            eatText2(value);
                            this.state = 5;
                            return ;
                        case  13 :
                            // VALUE text is stored, and 14 then accepts only the VALUE end tag; an
                            // end tag arriving while still in 13 matches no case and goes to the
                            // base handler.
                            eatText5(value);
                            this.state = 14;
                            return ;
                        // Text in any state not listed, such as 12 or 20, is ignored.
                        default:
                            return ;
                    }
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the VALUE element text in _VALUE as is, with the same exception routing as the
         * attribute setters.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                COMPARAMREFImpl.this._VALUE = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
