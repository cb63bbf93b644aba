/*
 * Maps an XML element onto a wrapped P value object and back. The outer object only holds that P:
 * content and align calls go straight to it, and serialization writes an element that wraps the
 * P's own namespace URIs, attributes and body. The inner Unmarshaller is a SAX-event state
 * machine. It opens the element and pushes its attributes. It then hands the content to a PImpl
 * child handler, which takes over until control comes back in state 2. Finally it closes the
 * element and returns control to the parent handler in state 3. A raw validator is built from a
 * schema grammar that is loaded once and kept in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.BlockP;
import com.torvatec.esys.domain.base.odx.P;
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

import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BlockPImpl implements BlockP, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * The wrapped object that every property call and every serialization step goes through; the
     * constructor sets it to a fresh PImpl, so it is only null after setValueObject(null), and
     * then getContent, getAlign and setAlign throw NullPointerException.
     */
    protected P _ValueObject;
    public final static Class version = JAXBVersion.class;
    /**
     * Filled on the first createRawValidator call and reused by all instances after that.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return BlockP.class;
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "";
    }

    public BlockPImpl() {
        super();
        // Starting with a real PImpl means a new wrapper can be read or filled in before any value
        // object is set.
        _ValueObject = new PImpl();
    }

    public P getValueObject() {
        return _ValueObject;
    }

    public void setValueObject(P value) {
        _ValueObject = value;
    }

    /**
     * The returned list is whatever the current value object returns, so replacing the value
     * object later leaves a previously fetched list attached to the old object.
     */
    public List getContent() {
        return _ValueObject.getContent();
    }

    public String getAlign() {
        return _ValueObject.getAlign();
    }

    public void setAlign(String value) {
        _ValueObject.setAlign(value);
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new BlockPImpl.Unmarshaller(context);
    }

    /**
     * XMLSerializer needs a fixed order: start element, namespace URIs, endNamespaceDecls,
     * attributes, endAttributes, body, endElement. Each of the three child calls below feeds one
     * of those phases from the same value object.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "");
        // A value that is not a P, including null because instanceof is false for null, goes to
        // Util.handleTypeMismatchError instead of being written.
        if (_ValueObject instanceof P) {
            context.childAsURIs(((JAXBObject) _ValueObject), "ValueObject");
        } else {
            if (_ValueObject instanceof P) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        // Namespace declarations from the child must all be made before this call, because
        // attributes written afterwards can only use prefixes that are already declared.
        context.endNamespaceDecls();
        if (_ValueObject instanceof P) {
            context.childAsAttributes(((JAXBObject) _ValueObject), "ValueObject");
        } else {
            if (_ValueObject instanceof P) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()) , null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        // Closes the start tag; after this only body content can be written, so the child's
        // attributes must be emitted above.
        context.endAttributes();
        if (_ValueObject instanceof P) {
            context.childAsBody(((JAXBObject) _ValueObject), "ValueObject");
        } else {
            if (_ValueObject instanceof P) {
                context.childAsBody(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        context.endElement();
    }

    /**
     * Empty because the element's attributes and URIs are written inside serializeBody through the
     * value object, not by an enclosing element.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The grammar is deserialized only while the static field is still null; every call gets a new
     * REDocumentDeclaration over that one cached grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Used to resume a handler mid-parse: it runs the normal constructor and then overrides
         * the starting state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return BlockPImpl.this;
        }

        /**
         * The state moves 0 → 1 when the element opens. Attribute events can then pass through
         * states 4, 5 and 6. Content is handed to a PImpl child that comes back in state 2.
         * Closing the element moves 2 → 3, and from 3 events go back to the parent.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  0 :
                    if (("" == ___local)&&("" == ___uri)) {
                        // Pushing the attributes makes them visible to the getAttribute lookups in
                        // states 1 and 6; leaveElement in state 2 pops them again.
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    break;
                case  6 :
                    // A pending align attribute is consumed first, and the same start-element
                    // event is then sent to whichever handler the context reports as current after
                    // that step.
                    attIdx = context.getAttribute("", "align");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        // Passing 2 makes this handler continue in state 2 once the PImpl child
                        // finishes; the child's result replaces the current value object.
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("sub" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // Every other element seen in state 6 also starts a PImpl child, so this state
                    // always moves the value object forward.
                    _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                    return ;
                case  3 :
                    // After the element has closed, any further event belongs to the enclosing
                    // handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  1 :
                    attIdx = context.getAttribute("", "align");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("sub" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // Only state 1 checks for an xsi:type attribute. In state 6 that attribute has
                    // already been read through the attribute path (states 4 → 5 → 6), so it is
                    // not checked again.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    _ValueObject = ((PImpl) spawnChildFromEnterElement((PImpl.class), 2, ___uri, ___local, ___qname, __atts));
                    return ;
            }
            // States without a case, and state 0 or 2 when the name does not match, are left to
            // the base class's handling of unexpected events.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * A matching end tag is only accepted in state 2, after the child has returned. In states
         * 1 and 6 an end tag still goes to a PImpl child first, which covers an element with no
         * content.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  2 :
                    if (("" == ___local)&&("" == ___uri)) {
                        // Balances the pushAttributes from state 0, so the parent sees its own
                        // attribute set again.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  6 :
                    attIdx = context.getAttribute("", "align");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    _ValueObject = ((PImpl) spawnChildFromLeaveElement((PImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    attIdx = context.getAttribute("", "align");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    // Same order as in enterElement: align first, then xsi:type, and only then a
                    // child handler for the event itself.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    _ValueObject = ((PImpl) spawnChildFromLeaveElement((PImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * When attributes come in as separate events, align is handed to a PImpl child, while
         * xsi:type is handled here by moving to state 4 so its text can be taken without creating
         * a child.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  6 :
                    if (("align" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterAttribute((PImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    }
                    _ValueObject = ((PImpl) spawnChildFromEnterAttribute((PImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    if (("align" == ___local)&&("" == ___uri)) {
                        _ValueObject = ((PImpl) spawnChildFromEnterAttribute((PImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    }
                    // Example: an xsi:type attribute in state 1 goes to state 4, its text goes to
                    // state 5, and its end goes to state 6. The type value itself is not stored
                    // anywhere.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    _ValueObject = ((PImpl) spawnChildFromEnterAttribute((PImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * State 5 is the only point where an xsi:type attribute can close; any other attribute end
         * seen there falls through to the base class.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  6 :
                    attIdx = context.getAttribute("", "align");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    _ValueObject = ((PImpl) spawnChildFromLeaveAttribute((PImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
                case  5 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 6;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    attIdx = context.getAttribute("", "align");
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
                    _ValueObject = ((PImpl) spawnChildFromLeaveAttribute((PImpl.class), 2, ___uri, ___local, ___qname));
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * State 4 only occurs while an xsi:type value is being read, so text in that state is
         * skipped and the handler waits for that attribute to end.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                switch (state) {
                    case  6 :
                        // As in the element handlers, an unconsumed align attribute is consumed
                        // first and the text is forwarded to the current handler, not stored here.
                        attIdx = context.getAttribute("", "align");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        _ValueObject = ((PImpl) spawnChildFromText((PImpl.class), 2, value));
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        attIdx = context.getAttribute("", "align");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        // Text arriving in state 1, with no align attribute pending, also starts a
                        // PImpl child, so element text ends up in the value object.
                        _ValueObject = ((PImpl) spawnChildFromText((PImpl.class), 2, value));
                        return ;
                    case  4 :
                        state = 5;
                        return ;
                }
            } catch (RuntimeException e) {
                // Runtime failures during text handling, for example from a child handler, are
                // reported through the base class together with the text that caused them, rather
                // than passed upward unchecked.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
