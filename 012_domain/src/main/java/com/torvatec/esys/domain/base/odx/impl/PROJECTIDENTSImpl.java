/*
 * Holds a list of PROJECT-IDENT children and moves it to and from XML. Reading goes through the
 * inner Unmarshaller, a state machine driven by SAX-style events: each PROJECT-IDENT element in no
 * namespace spawns a PROJECTIDENTImpl handler, and the object it builds is appended to the lazily
 * created list. Writing goes through serializeBody, which wraps each list item in a PROJECT-IDENT
 * element and asks the item for its namespace URIs, then its attributes, then its body.
 * serializeAttributes and serializeURIs write nothing for this object itself and only check item
 * types. createRawValidator builds a validator from a grammar cached in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.PROJECTIDENT;
import com.torvatec.esys.domain.base.odx.PROJECTIDENTS;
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

public class PROJECTIDENTSImpl implements PROJECTIDENTS , JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing list for the PROJECT-IDENT children. It stays null until _getPROJECTIDENT first
     * runs, and the serializers treat a null list as empty.
     */
    protected ListImpl _PROJECTIDENT;
    public final static Class version = (JAXBVersion.class);
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((Class) PROJECTIDENTS.class);
    }

    /**
     * Creates the list on first access, so the getter and the unmarshaller never see null. The
     * serializers read the field directly, so serializing never creates the list.
     */
    protected ListImpl _getPROJECTIDENT() {
        if (_PROJECTIDENT == null) {
            _PROJECTIDENT = new ListImpl(new ArrayList());
        }
        return _PROJECTIDENT;
    }

    /**
     * Returns the live list rather than a copy, so callers add or remove children by editing it.
     * Unmarshalled children are appended to this same list.
     */
    public List getPROJECTIDENT() {
        return _getPROJECTIDENT();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PROJECTIDENTSImpl.Unmarshaller(context);
    }

    /**
     * Writes one PROJECT-IDENT element per list item. The serializer must receive the item's
     * namespace URIs, then endNamespaceDecls, then its attributes, then endAttributes, then its
     * body, so the same item is visited three times in that order.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            int len = ((_PROJECTIDENT == null)?0 : _PROJECTIDENT.size());
            while (idx!= len) {
                context.startElement("", "PROJECT-IDENT");
                // idx_0 and idx_1 are scratch copies, so the URI pass and the attribute pass read
                // the current item without moving the loop. Only the body pass increments idx.
                int idx_0 = idx;
                if (_PROJECTIDENT.get(idx_0) instanceof PROJECTIDENT) {
                    context.childAsURIs(((JAXBObject) _PROJECTIDENT.get(idx_0++)), "PROJECTIDENT");
                } else {
                    if (_PROJECTIDENT.get(idx_0) instanceof PROJECTIDENT) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _PROJECTIDENT.get(idx_0++)), "PROJECTIDENT");
                    } else {
                        // An item that is not a PROJECTIDENT is reported through
                        // Util.handleTypeMismatchError instead of being written.
                        Util.handleTypeMismatchError(context, this, "PROJECTIDENT", _PROJECTIDENT.get(idx_0));
                    }
                }
                context.endNamespaceDecls();
                int idx_1 = idx;
                if (_PROJECTIDENT.get(idx_1) instanceof PROJECTIDENT) {
                    context.childAsAttributes(((JAXBObject) _PROJECTIDENT.get(idx_1++)), "PROJECTIDENT");
                } else {
                    if (_PROJECTIDENT.get(idx_1) instanceof PROJECTIDENT) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "PROJECT-IDENT"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _PROJECTIDENT.get(idx_1++)), "PROJECTIDENT");
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROJECTIDENT", _PROJECTIDENT.get(idx_1));
                    }
                }
                context.endAttributes();
                if (_PROJECTIDENT.get(idx) instanceof PROJECTIDENT) {
                    context.childAsBody(((JAXBObject) _PROJECTIDENT.get(idx++)), "PROJECTIDENT");
                } else {
                    if (_PROJECTIDENT.get(idx) instanceof PROJECTIDENT) {
                        context.childAsBody(((JAXBObject) _PROJECTIDENT.get(idx++)), "PROJECTIDENT");
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROJECTIDENT", _PROJECTIDENT.get(idx));
                    }
                }
                // Closes the wrapper for this item. For example, a list of two items yields two
                // sibling PROJECT-IDENT elements.
                context.endElement();
            }
        }
    }

    /**
     * The item elements are written from serializeBody, so this pass adds no attributes of its own
     * and only walks the list checking each item's type.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            int len = ((_PROJECTIDENT == null)?0 : _PROJECTIDENT.size());
            while (idx!= len) {
                if (_PROJECTIDENT.get(idx) instanceof PROJECTIDENT) {
                    idx += 1;
                } else {
                    if (_PROJECTIDENT.get(idx) instanceof PROJECTIDENT) {
                        idx += 1;
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROJECTIDENT", _PROJECTIDENT.get(idx));
                    }
                }
            }
        }
    }

    /**
     * Works like serializeAttributes: this object declares no namespace URIs of its own, and each
     * item's URIs are emitted inside serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            int len = ((_PROJECTIDENT == null)?0 : _PROJECTIDENT.size());
            while (idx!= len) {
                if (_PROJECTIDENT.get(idx) instanceof PROJECTIDENT) {
                    idx += 1;
                } else {
                    if (_PROJECTIDENT.get(idx) instanceof PROJECTIDENT) {
                        idx += 1;
                    } else {
                        Util.handleTypeMismatchError(context, this, "PROJECTIDENT", _PROJECTIDENT.get(idx));
                    }
                }
            }
        }
    }

    public Class getPrimaryInterface() {
        return PROJECTIDENTS.class;
    }

    /**
     * The grammar is deserialized on the first call and stored in the static schemaFragment, which
     * every instance shares. Each call then wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Meaning of the states: 0 waits for the first PROJECT-IDENT. 1 is just inside one, with its
     * attributes pushed. 4 and 5 step over an xsi:type attribute's start and value, and 6 follows
     * that attribute. 2 waits for the element's end once the child handler returns. 3 follows a
     * complete element: another PROJECT-IDENT loops back, and any other event hands control to the
     * parent. State 0 has no path back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller start the machine at a given state instead of 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing PROJECTIDENTSImpl, which is the object this handler fills.
         */
        public Object owner() {
            return PROJECTIDENTSImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  0 :
                    // Names are compared with ==, which relies on the event strings being
                    // interned. An equal string that is not interned would not match.
                    if (("PROJECT-IDENT" == ___local)&&("" == ___uri)) {
                        // Pushing the attributes makes them visible to getAttribute and
                        // consumeAttribute in states 1 and 6. They are popped when the element
                        // closes in state 2.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    // After a finished element, a sibling PROJECT-IDENT starts the next item. Any
                    // other element ends this list and returns control to the parent handler.
                    if (("PROJECT-IDENT" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                case  1 :
                    // In state 1 the child is not yet created. After consumeAttribute, the element
                    // event is re-sent to whichever handler is current, so it reaches a child
                    // handler spawned while the TYPE attribute was consumed.
                    if (((attIdx = context.getAttribute("", "TYPE"))>= 0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // Without TYPE, a pending xsi:type attribute is consumed first. That path runs
                    // through states 4, 5 and 6, and state 6 then accepts only TYPE.
                    if (((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  6 :
                    if (((attIdx = context.getAttribute("", "TYPE"))>= 0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  2 :
                    // End of an item element: the pop matches the push made on entry, and state 3
                    // allows either another item or the end of the list.
                    if (("PROJECT-IDENT" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  1 :
                    if (((attIdx = context.getAttribute("", "TYPE"))>= 0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    if (((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  6 :
                    if (((attIdx = context.getAttribute("", "TYPE"))>= 0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  6 :
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        // The child handler is spawned with return state 2. The object it builds
                        // is appended at once, so the list entry exists before the child has read
                        // its content.
                        _getPROJECTIDENT().add(((PROJECTIDENTImpl) spawnChildFromEnterAttribute((PROJECTIDENTImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
                case  1 :
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        _getPROJECTIDENT().add(((PROJECTIDENTImpl) spawnChildFromEnterAttribute((PROJECTIDENTImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    // An xsi:type attribute is stepped over: its value is dropped in state 4, and
                    // its end moves the machine to state 6.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  5 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 6;
                        return ;
                    }
                    break;
                case  6 :
                    if (((attIdx = context.getAttribute("", "TYPE"))>= 0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  1 :
                    if (((attIdx = context.getAttribute("", "TYPE"))>= 0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    if (((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0)) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    case  4 :
                        // The xsi:type value text is discarded, and only the state advances.
                        state = 5;
                        return ;
                    case  6 :
                        if (((attIdx = context.getAttribute("", "TYPE"))>= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                    case  1 :
                        if (((attIdx = context.getAttribute("", "TYPE"))>= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        if (((attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"))>= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                }
            } catch (RuntimeException e) {
                // Runtime exceptions thrown in the switch, including those from a child handler's
                // text call, are passed to handleUnexpectedTextException together with the text
                // that caused them.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
