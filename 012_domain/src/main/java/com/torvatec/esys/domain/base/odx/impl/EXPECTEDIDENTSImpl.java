/*
 * Holds a list of EXPECTEDIDENT items and converts it to and from XML. Serialization writes each
 * item as an EXPECTED-IDENT element in three passes: namespace URIs, then attributes, then body,
 * each handed to the item through the XMLSerializer. Unmarshalling runs in the inner Unmarshaller,
 * a state machine driven by SAX-style callbacks. It moves an int state, spawns EXPECTEDIDENTImpl
 * children into the same list and returns events it does not take to the parent handler. The list
 * is created lazily, and the getter, the serializer methods and the unmarshaller all share that
 * one object.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.EXPECTEDIDENT;
import com.torvatec.esys.domain.base.odx.EXPECTEDIDENTS;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EXPECTEDIDENTSImpl implements EXPECTEDIDENTS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject{

    /**
     * Backing list, null until _getEXPECTEDIDENT first runs; the serialize methods read a null
     * list as empty instead of creating it.
     */
    protected ListImpl _EXPECTEDIDENT;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Static, so one grammar is shared by every instance; it stays null until the first
     * createRawValidator call fills it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return EXPECTEDIDENTS.class;
    }

    /**
     * Creates the list on first use so callers never get null. On a fresh object the first call
     * wraps a new empty ArrayList in a ListImpl, and every later call returns that same instance.
     */
    protected ListImpl _getEXPECTEDIDENT() {
        if (_EXPECTEDIDENT == null) {
            _EXPECTEDIDENT = new ListImpl(new ArrayList());
        }
        return _EXPECTEDIDENT;
    }

    /**
     * Returns the field itself, not a copy, so items added through the returned list are the ones
     * serializeBody writes and the unmarshaller appends to.
     */
    public List getEXPECTEDIDENT() {
        return this._getEXPECTEDIDENT();
    }

    /**
     * The inner Unmarshaller is a non-static class bound to this instance, so whatever it parses
     * is added to this object's list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTSImpl.Unmarshaller(context);
    }

    /**
     * Writes one EXPECTED-IDENT element per list item, in list order. For an item the serializer
     * gets startElement, the item's URIs, endNamespaceDecls, the item's attributes, endAttributes,
     * the item's body and endElement, in that order. With two items the loop body runs twice: idx
     * goes 0, 1, 2 and then equals len. An item that is not an EXPECTEDIDENT is passed to
     * Util.handleTypeMismatchError.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // len is taken once before the loop. A null list gives 0, so the loop never runs and get
        // is never called on null.
        int len = ((this._EXPECTEDIDENT == null)?0 :this._EXPECTEDIDENT.size());
        while (idx!= len) {
            context.startElement("", "EXPECTED-IDENT");
            // idx_0 is a copy, so the URI pass can step its own index without moving idx; the
            // attribute and body passes then see the same item.
            int idx_0 = idx;
            if ((this._EXPECTEDIDENT.get(idx_0) instanceof EXPECTEDIDENT)) {
                context.childAsURIs(((JAXBObject) this._EXPECTEDIDENT.get(idx_0 ++)), "EXPECTEDIDENT");
            } else {
                if ((this._EXPECTEDIDENT.get(idx_0) instanceof EXPECTEDIDENT)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) this._EXPECTEDIDENT.get(idx_0 ++)), "EXPECTEDIDENT");
                } else {
                    Util.handleTypeMismatchError(context, this, "EXPECTEDIDENT", this._EXPECTEDIDENT.get(idx_0));
                }
            }
            // Namespace declarations must close before any attribute is written, so this call sits
            // between the URI pass and the attribute pass.
            context.endNamespaceDecls();
            // Second copy of idx for the attribute pass, for the same reason as idx_0.
            int idx_1 = idx;
            if ((this._EXPECTEDIDENT.get(idx_1) instanceof EXPECTEDIDENT)) {
                context.childAsAttributes(((JAXBObject) this._EXPECTEDIDENT.get(idx_1 ++)), "EXPECTEDIDENT");
            } else {
                if ((this._EXPECTEDIDENT.get(idx_1) instanceof EXPECTEDIDENT)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "EXPECTED-IDENT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) this._EXPECTEDIDENT.get(idx_1 ++)), "EXPECTEDIDENT");
                } else {
                    Util.handleTypeMismatchError(context, this, "EXPECTEDIDENT", this._EXPECTEDIDENT.get(idx_1));
                }
            }
            // Attributes must be closed before body content, so endAttributes comes before
            // childAsBody.
            context.endAttributes();
            // Only this pass advances idx, which makes the element for item n complete before the
            // loop moves on to item n+1.
            if ((this._EXPECTEDIDENT.get(idx) instanceof EXPECTEDIDENT)) {
                context.childAsBody(((JAXBObject) this._EXPECTEDIDENT.get(idx ++)), "EXPECTEDIDENT");
            } else {
                if ((this._EXPECTEDIDENT.get(idx) instanceof EXPECTEDIDENT)) {
                    context.childAsBody(((JAXBObject) this._EXPECTEDIDENT.get(idx ++)), "EXPECTEDIDENT");
                } else {
                    Util.handleTypeMismatchError(context, this, "EXPECTEDIDENT", this._EXPECTEDIDENT.get(idx));
                }
            }
            context.endElement();
        }
    }

    /**
     * Adds no attributes of its own. Each item's attributes go inside its own element in
     * serializeBody, so this loop only checks each item's type and steps past EXPECTEDIDENT
     * entries.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((this._EXPECTEDIDENT == null)?0 :this._EXPECTEDIDENT.size());
        while (idx!= len) {
            if ((this._EXPECTEDIDENT.get(idx) instanceof EXPECTEDIDENT)) {
                idx += 1;
                continue;
            }
            if ((this._EXPECTEDIDENT.get(idx) instanceof EXPECTEDIDENT)) {
                idx += 1;
                continue;
            }
            Util.handleTypeMismatchError(context, this, "EXPECTEDIDENT", this._EXPECTEDIDENT.get(idx));
        }
    }

    /**
     * Mirrors serializeAttributes: each item's URIs are written inside its element in
     * serializeBody, and this loop only checks item types.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((this._EXPECTEDIDENT == null)?0 :this._EXPECTEDIDENT.size());
        while (idx!= len) {
            if ((this._EXPECTEDIDENT.get(idx) instanceof EXPECTEDIDENT)) {
                idx += 1;
                continue;
            }
            if ((this._EXPECTEDIDENT.get(idx) instanceof EXPECTEDIDENT)) {
                idx += 1;
                continue;
            }
            Util.handleTypeMismatchError(context, this, "EXPECTEDIDENT", this._EXPECTEDIDENT.get(idx));
        }
    }

    public Class getPrimaryInterface() {
        return EXPECTEDIDENTS.class;
    }

    /**
     * Deserializes the grammar once and caches it in the static field. Every call after that wraps
     * the cached grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Parses a sequence of EXPECTED-IDENT elements. In state 0, a start tag pushes its attributes
     * and moves to state 1. State 1 either hands an attribute to the current handler or, on
     * xsi:type, goes through states 2 and 3 to state 4. The end tag in state 5 pops the attributes
     * and moves to 6. In state 6 another EXPECTED-IDENT repeats the cycle, and any other event
     * reverts to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The base constructor receives the context and the given string; the methods below read
         * and set the inherited state field.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Runs the public constructor first, then replaces whatever state it set with startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object, the one whose list receives the spawned children.
         */
        public Object owner() {
            return EXPECTEDIDENTSImpl.this;
        }

        /**
         * Each callback decides in two steps. The first switch picks an action from the current
         * state and the event, and the second switch carries it out. An action left at -1 reaches
         * the default branch and the base class handling.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx = -1;
            int action = -(1);
            switch (state) {
                case  0 :
                    // == compares references, so this matches only when the context passes the
                    // same String instances as these literals, as with interned names.
                    if (("EXPECTED-IDENT" == ___local)&&("" == ___uri)) {
                        action = 0;
                    }
                    break;
                case  4 :
                    // In state 4, a matching attribute found in the pushed attributes is consumed,
                    // and the element event is replayed to the current handler so a child can pick
                    // it up.
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        action = 1;
                    }
                    break;
                case  6 :
                    // State 6 follows a closed EXPECTED-IDENT. Another one restarts the per-item
                    // cycle, and anything else ends this list and goes back to the parent.
                    if (("EXPECTED-IDENT" == ___local)&&("" == ___uri)) {
                        action = 2;
                    } else {
                        action = 6;
                    }
                    break;
                case  1 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        action = 3;
                    } else {
                        // When no plain attribute matches, an xsi:type attribute is consumed and
                        // the event replayed instead.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            action = 4;
                        }
                    }
                    break;
                case  5 :
                    // State 5 expects only the closing tag, so a start tag here falls through to
                    // the base class.
                    action = 5;
                    break;
            }
            switch (action) {
                case  0 :
                    // The attributes stay pushed until the matching end tag in state 5 pops them.
                    context.pushAttributes(__atts, false);
                    state = 1;
                    break;
                case  1 :
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                    break;
                case  3 :
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                    break;
                case  2 :
                    context.pushAttributes(__atts, false);
                    state = 1;
                    break;
                case  4 :
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                    break;
                case  6 :
                    // Returns right away, because after the revert the event belongs to the parent
                    // handler and this handler must not change its state.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                default:
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx = -1;
            int action = -(1);
            switch (state) {
                // State 4 replays the end tag the same way enterElement replays a start tag, so
                // the child sees it.
                case  4 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        action = 0;
                    }
                    break;
                // An end tag in state 6 belongs to the enclosing element, so control returns to
                // the parent.
                case  6 :
                    action = 1;
                    break;
                case  1 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        action = 2;
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            action = 3;
                        }
                    }
                    break;
                case  5 :
                    // Closing EXPECTED-IDENT pops the attributes pushed on entry and moves to 6.
                    // From there the next sibling or the parent's end tag decides what follows.
                    if (("EXPECTED-IDENT" == ___local)&&("" == ___uri)) {
                        action = 4;
                    }
                    break;
            }
            switch (action) {
                case  4 :
                    context.popAttributes();
                    state = 6;
                    break;
                case  0 :
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                    break;
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                case  3 :
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                    break;
                case  2 :
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                    break;
                default:
                    super.leaveElement(___uri, ___local, ___qname);
                    break;
            }
        }

        /**
         * Attribute events choose between spawning an item and stepping through the xsi:type
         * attribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int action = -(1);
            switch (state) {
                case  4 :
                    if (("" == ___local)&&("" == ___uri)) {
                        action = 0;
                    }
                    break;
                case  6 :
                    action = 1;
                    break;
                case  1 :
                    if (("" == ___local)&&("" == ___uri)) {
                        action = 2;
                    } else {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            action = 3;
                        }
                    }
                    break;
            }
            switch (action) {
                case  0 :
                    // Creates an EXPECTEDIDENTImpl child, adds it to the list at once, and passes
                    // 5, the state whose leaveElement closes EXPECTED-IDENT.
                    _getEXPECTEDIDENT().add(((EXPECTEDIDENTImpl) spawnChildFromEnterAttribute(com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTImpl.class, 5, ___uri, ___local, ___qname)));
                    break;
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                case  3 :
                    // Entering xsi:type only moves to state 2. The item is spawned later, from
                    // state 4.
                    state = 2;
                    break;
                case  2 :
                    _getEXPECTEDIDENT().add(((EXPECTEDIDENTImpl) spawnChildFromEnterAttribute(com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTImpl.class, 5, ___uri, ___local, ___qname)));
                    break;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx = -1;
            int action = -(1);
            switch (state) {
                case  3 :
                    // Leaving xsi:type moves to state 4, where the next attribute event spawns the
                    // item.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        action = 0;
                    }
                    break;
                case  6 :
                    action = 1;
                    break;
                case  4 :
                    // Same replay rule as the other callbacks: a pending matching attribute is
                    // consumed and the event forwarded to the current handler.
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        action = 2;
                    }
                    break;
                case  1 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        action = 3;
                    } else {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            action = 4;
                        }
                    }
                    break;
            }
            switch (action) {
                case  0 :
                    state = 4;
                    break;
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                case  2 :
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                    break;
                case  3 :
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                    break;
                case  4 :
                    context.consumeAttribute(attIdx);
                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                    break;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        /**
         * Text usually belongs to an attribute that a child reads. The one text this handler takes
         * itself is the xsi:type value.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx = -1;
                int action = -(1);
                switch (state) {
                    case  2 :
                        // In state 2 the xsi:type value only moves the state to 3; this handler
                        // keeps no copy of the text.
                        action = 0;
                        break;
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            action = 1;
                        }
                        break;
                    case  6 :
                        // Text after a closed item belongs to the parent.
                        action = 2;
                        break;
                    case  1 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            action = 3;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                action = 4;
                            }
                        }
                        break;
                }
                switch (action) {
                    case  1 :
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().text(value);
                        break;
                    case  2 :
                        revertToParentFromText(value);
                        return;
                    case  3 :
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().text(value);
                        break;
                    case  0 :
                        state = 3;
                        break;
                    case  4 :
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().text(value);
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
