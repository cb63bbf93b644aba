/*
 * Represents a DIAG-COMM-REF element in no namespace whose whole content is one ODXLINK value
 * object, and converts it to and from XML through the JAXB runtime hooks. The REVISION, DOCREF,
 * DOCTYPE and IDREF getters and setters delegate to that wrapped object, so the element stores
 * nothing beyond that one reference. serializeBody writes the element in the order the serializer
 * needs: namespace URIs, then attributes, then body, each delegated to the wrapped object. The
 * inner Unmarshaller is a state machine that recognises the start tag, hands the DOCREF, DOCTYPE
 * or ID-REF attribute to a newly spawned ODXLINKImpl child, skips an xsi:type attribute, and
 * returns control to its parent after the end tag.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DIAGCOMMPROXYDIAGCOMMREF;
import com.torvatec.esys.domain.base.odx.ODXLINK;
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
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Acts both as the bound element object and as the JAXB runtime's entry point for serializing,
 * unmarshalling and validating it.
 */
public class DIAGCOMMPROXYDIAGCOMMREFImpl
    implements DIAGCOMMPROXYDIAGCOMMREF, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Every delegating accessor dereferences this reference, so it must not be null when they run;
     * the unmarshaller replaces it with the child it creates.
     */
    protected ODXLINK _ValueObject;
    public static final Class version = JAXBVersion.class;
    /**
     * Shared by all instances and filled on the first createRawValidator call, so later validators
     * reuse the same grammar.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return DIAGCOMMPROXYDIAGCOMMREF.class;
    }

    /**
     * Starts with an empty ODXLINKImpl so the delegating getters and setters work on a new element
     * before any value is set; passing null to setValueObject later makes them throw
     * NullPointerException.
     */
    public DIAGCOMMPROXYDIAGCOMMREFImpl() {
        _ValueObject = new ODXLINKImpl();
    }

    /**
     * An empty namespace plus the local name below identifies the element; the unmarshaller and
     * serializeBody check for the same pair.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "DIAG-COMM-REF";
    }

    /**
     * Returns the live wrapped object, not a copy, so changes made through it show up in this
     * element's getters.
     */
    public ODXLINK getValueObject() {
        return _ValueObject;
    }

    public void setValueObject(ODXLINK value) {
        _ValueObject = value;
    }

    /**
     * Reads from the wrapped ODXLINK; if that object is replaced with setValueObject, this and the
     * other delegating accessors follow the new one.
     */
    public String getREVISION() {
        return _ValueObject.getREVISION();
    }

    public void setREVISION(String value) {
        _ValueObject.setREVISION(value);
    }

    public String getDOCREF() {
        return _ValueObject.getDOCREF();
    }

    public void setDOCREF(String value) {
        _ValueObject.setDOCREF(value);
    }

    public String getDOCTYPE() {
        return _ValueObject.getDOCTYPE();
    }

    public void setDOCTYPE(String value) {
        _ValueObject.setDOCTYPE(value);
    }

    public String getIDREF() {
        return _ValueObject.getIDREF();
    }

    public void setIDREF(String value) {
        _ValueObject.setIDREF(value);
    }

    /**
     * Each call builds a fresh handler bound to this instance, so the parsed values land in this
     * object's _ValueObject.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DIAGCOMMPROXYDIAGCOMMREFImpl.Unmarshaller(context);
    }

    /**
     * Writes the whole element in one pass; the wrapped object contributes its namespace
     * declarations, attributes and content at the matching stage.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "DIAG-COMM-REF");
        // When _ValueObject is not an ODXLINK, null included, both checks fail and the mismatch is
        // reported through Util.handleTypeMismatchError instead of writing the child.
        if ((_ValueObject) instanceof ODXLINK ) {
            context.childAsURIs(((JAXBObject)(_ValueObject)), "ValueObject");
        } else {
            if ((_ValueObject) instanceof ODXLINK ) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject)(_ValueObject)), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        // Closes the namespace-declaration stage; declarations must all be made before any
        // attribute is written, which is why the URI pass runs first.
        context.endNamespaceDecls();
        // Second pass over the same object, now emitting its attributes such as DOCREF or ID-REF
        // onto this start tag.
        if ((_ValueObject) instanceof ODXLINK ) {
            context.childAsAttributes(((JAXBObject)(_ValueObject)), "ValueObject");
        } else {
            if ((_ValueObject) instanceof ODXLINK ) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject)(_ValueObject)), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        // Ends the start tag; only after this may child content be written.
        context.endAttributes();
        // Third pass writes the wrapped object's body content inside DIAG-COMM-REF.
        if ((_ValueObject) instanceof ODXLINK ) {
            context.childAsBody(((JAXBObject)(_ValueObject)), "ValueObject");
        } else {
            if ((_ValueObject) instanceof ODXLINK ) {
                context.childAsBody(((JAXBObject)(_ValueObject)), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        context.endElement();
    }

    /**
     * Left empty because this element emits its own start tag, attributes and namespaces inside
     * serializeBody; a caller asking for them separately gets nothing.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Empty for the same reason as serializeAttributes.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return DIAGCOMMPROXYDIAGCOMMREF.class;
    }

    /**
     * Each call returns a new REDocumentDeclaration, but the grammar under it is deserialized only
     * while the static field is still null.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine reading the DIAG-COMM-REF element; its attributes are handed to an ODXLINK child.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The handler starts in state 0, waiting for the DIAG-COMM-REF start tag.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume the machine at a given state instead of 0, for example when it is
         * created after the start tag has already been read.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Tells the unmarshalling context which object this handler is filling: the enclosing
         * element instance.
         */
        public Object owner() {
            return (DIAGCOMMPROXYDIAGCOMMREFImpl.this);
        }

        /**
         * States: 0 waits for the start tag, 1 has the attributes pushed, 2 and 3 are inside
         * xsi:type, 4 follows xsi:type, 5 waits for the end tag after the child returns, 6 is done
         * and hands events to the parent.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  0 :
                    // Names are compared with ==, so they match only when the parser passes the
                    // same String instances as these literals, such as interned names.
                    if (("DIAG-COMM-REF" == ___local)&&("" == ___uri)) {
                        // Pushes the tag's attributes so later states can look them up and consume
                        // them one at a time; leaveElement pops them in state 5.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                // Another event arrived while attributes are still pending; each matching
                // attribute is consumed before the event is processed.
                case  1 :
                    // Checked in order DOCREF, DOCTYPE, ID-REF, then xsi:type; the first one
                    // present is consumed and the rest stay pending.
                    attIdx = context.getAttribute("", "DOCREF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            // The same event is then replayed on whichever handler is current
                            // after consuming the attribute, which may be the ODXLINKImpl child
                            // spawned by enterAttribute.
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "DOCTYPE");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "ID-REF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        }
                        return ;
                    }
                    // xsi:type is only accepted while in state 1; once it has been read the
                    // machine is in state 4, which looks only for the three link attributes.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        }
                        return ;
                    }
                    break;
                // Same as state 1 but without xsi:type, since that attribute has already been
                // read.
                case  4 :
                    attIdx = context.getAttribute("", "DOCREF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "DOCTYPE");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "ID-REF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        }
                        return ;
                    }
                    break;
                // After the end tag, any further start tag belongs to the parent, so control and
                // the event go back to it.
                case  6 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Any combination not handled above, for example a start tag with no link attribute in
            // state 1, goes to the base class handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Uses the same pending-attribute logic as enterElement for states 1 and 4, so an end tag
         * still forces remaining link attributes to be consumed first.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  1 :
                    attIdx = context.getAttribute("", "DOCREF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "DOCTYPE");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "ID-REF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    break;
                case  4 :
                    attIdx = context.getAttribute("", "DOCREF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "DOCTYPE");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "ID-REF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    break;
                case  5 :
                    // Reached once the spawned child has given control back with state 5; only the
                    // matching end tag is accepted here.
                    if (("DIAG-COMM-REF" == ___local)&&("" == ___uri)) {
                        // Removes the attribute set pushed in state 0 so the parent sees its own
                        // attributes again.
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Called as attributes are consumed; decides which attribute starts the child and which
         * one is skipped.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    if (("DOCREF" == ___local)&&("" == ___uri)) {
                        // Any one of the three link attributes creates an ODXLINKImpl child that
                        // reads the attributes and returns this machine to state 5; the result
                        // replaces _ValueObject.
                        _ValueObject = ((ODXLINKImpl)(spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((ODXLINKImpl)(spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("ID-REF" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((ODXLINKImpl)(spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    // xsi:type is not passed to the child; the machine steps through states 2 and
                    // 3 to skip its value and then continues in state 4.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 2;
                        return ;
                    }
                    break;
                case  4 :
                    if (("DOCREF" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((ODXLINKImpl)(spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((ODXLINKImpl)(spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("ID-REF" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((ODXLINKImpl)(spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Besides replaying events for pending attributes, state 3 here finishes the skipped
         * xsi:type attribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  1 :
                    attIdx = context.getAttribute("", "DOCREF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "DOCTYPE");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "ID-REF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    break;
                // The type value has been read and ignored; moving to 4 prevents xsi:type from
                // being looked for again.
                case  3 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  4 :
                    attIdx = context.getAttribute("", "DOCREF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "DOCTYPE");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    attIdx = context.getAttribute("", "ID-REF");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        {
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        }
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in state 1 or 4 first forces any pending link attribute to be consumed and is then
         * replayed on the current handler.
         */
        public void handleText(String value)
            throws SAXException
        {
            // A RuntimeException from the replayed handler or from conversion is caught and passed
            // to handleUnexpectedTextException with the offending text.
            try {
                int attIdx;
                switch (state) {
                    case  1 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            {
                                context.getCurrentHandler().text(value);
                            }
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            {
                                context.getCurrentHandler().text(value);
                            }
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            {
                                context.getCurrentHandler().text(value);
                            }
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            {
                                context.getCurrentHandler().text(value);
                            }
                            return ;
                        }
                        // With no attribute left to consume, text in state 1 is dropped without
                        // reaching the base class.
                        return ;
                    // The value of xsi:type itself arrives here and is discarded; only the state
                    // advances.
                    case  2 :
                        state = 3;
                        break;
                    case  4 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            {
                                context.getCurrentHandler().text(value);
                            }
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            {
                                context.getCurrentHandler().text(value);
                            }
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            {
                                context.getCurrentHandler().text(value);
                            }
                            return ;
                        }
                        // As in state 1, text with nothing pending in state 4 is ignored.
                        return ;
                    // After the end tag, text belongs to the parent, so it is handed back together
                    // with control.
                    case  6 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
