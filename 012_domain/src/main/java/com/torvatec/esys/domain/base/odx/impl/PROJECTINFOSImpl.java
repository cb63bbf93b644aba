/*
 * Keeps an ordered list of PROJECT-INFO items for a PROJECT-INFOS element, writes them out as XML
 * and reads them back from SAX-style events. The list is created lazily, so serialization treats a
 * list that was never requested as empty. serializeBody writes one PROJECT-INFO element per item
 * and asks the item for its namespace URIs, its attributes and its body, in that order. Reading is
 * done by the inner Unmarshaller, which moves through integer states as element, attribute and
 * text events arrive and hands each item's content to a spawned PROJECTINFOImpl handler.
 * Validation uses a grammar loaded once and shared by every instance.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.PROJECTINFO;
import com.torvatec.esys.domain.base.odx.PROJECTINFOS;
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

public class PROJECTINFOSImpl implements PROJECTINFOS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing list of PROJECTINFO items; it stays null until _getPROJECTINFO first runs, so the
     * serialize methods check for null instead of calling the getter.
     */
    protected ListImpl _PROJECTINFO;
    public final static Class version = (JAXBVersion.class);
    /**
     * Static, so it is filled by the first createRawValidator call on any instance and then reused
     * by all of them.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (PROJECTINFOS.class);
    }

    /**
     * Creates the list around a new ArrayList on first use; later calls return that same object,
     * so items added through it stay on this instance.
     */
    protected ListImpl _getPROJECTINFO() {
        if (_PROJECTINFO == null) {
            _PROJECTINFO = new ListImpl(new ArrayList());
        }
        return _PROJECTINFO;
    }

    /**
     * Returns the stored list object itself, so a caller's additions or removals change what
     * serializeBody later writes.
     */
    public List getPROJECTINFO() {
        return this._getPROJECTINFO();
    }

    /**
     * Each call gives a new handler bound to this object, starting from its initial state.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PROJECTINFOSImpl.Unmarshaller(context);
    }

    /**
     * Each loop pass writes one element. For example, with two items the loop runs twice and wraps
     * item 0 and then item 1, each in its own PROJECT-INFO.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx2 = 0;
        int len2;
        // A null list yields a length of zero and no output, without creating the list.
        if (_PROJECTINFO == null) {
            len2 = 0;
        } else {
            len2 = _PROJECTINFO.size();
        }
        while (idx2 != len2) {
            context.startElement("", "PROJECT-INFO");
            // Works on a copy of the index so that the URI and attribute passes read the current
            // item without moving the loop forward.
            int idx_2 = idx2;
            if (_PROJECTINFO.get(idx_2) instanceof PROJECTINFO) {
                context.childAsURIs(((JAXBObject) _PROJECTINFO.get(((idx_2++)))), "PROJECTINFO");
            } else {
                if (_PROJECTINFO.get(idx_2) instanceof PROJECTINFO) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _PROJECTINFO.get(((idx_2++)))), "PROJECTINFO");
                } else {
                    // An item that is not a PROJECTINFO is passed to the shared type-mismatch
                    // handler instead of being written.
                    Util.handleTypeMismatchError(context, this, "PROJECTINFO", _PROJECTINFO.get(idx_2));
                }
            }
            // The calls in this loop run in the order startElement, namespace URIs,
            // endNamespaceDecls, attributes, endAttributes, body, endElement, so each part of an
            // item comes after the one before it.
            context.endNamespaceDecls();
            idx_2 = idx2;
            if (_PROJECTINFO.get(idx_2) instanceof PROJECTINFO) {
                context.childAsAttributes(((JAXBObject) _PROJECTINFO.get(((idx_2++)))), "PROJECTINFO");
            } else {
                if (_PROJECTINFO.get(idx_2) instanceof PROJECTINFO) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    // The xsi:type value is the PROJECT-INFO name, printed as a QName through the
                    // current namespace context.
                    context.text(DatatypeConverter.printQName(new QName("", "PROJECT-INFO"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _PROJECTINFO.get(((idx_2++)))), "PROJECTINFO");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROJECTINFO", _PROJECTINFO.get(idx_2));
                }
            }
            context.endAttributes();
            // This pass uses idx2 itself, so its post-increment is the only step that advances the
            // loop; every other pass works on idx_2.
            if (_PROJECTINFO.get(idx2) instanceof PROJECTINFO) {
                context.childAsBody(((JAXBObject) _PROJECTINFO.get(((idx2++)))), "PROJECTINFO");
            } else {
                if (_PROJECTINFO.get(idx2) instanceof PROJECTINFO) {
                    context.childAsBody(((JAXBObject) _PROJECTINFO.get(((idx2++)))), "PROJECTINFO");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROJECTINFO", _PROJECTINFO.get(idx2));
                }
            }
            context.endElement();
        }
    }

    /**
     * No attributes are written on the PROJECT-INFOS element itself; this pass only checks each
     * item's type and reports one that is not a PROJECTINFO.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len;
        if (_PROJECTINFO == null) {
            len = 0;
        } else {
            len = _PROJECTINFO.size();
        }
        while (idx != len) {
            if (_PROJECTINFO.get(idx) instanceof PROJECTINFO) {
                idx += 1;
                continue;
            }
            if (_PROJECTINFO.get(idx) instanceof PROJECTINFO) {
                idx += 1;
                continue;
            }
            Util.handleTypeMismatchError(context, this, "PROJECTINFO", _PROJECTINFO.get(idx));
        }
    }

    /**
     * Likewise declares no namespace URIs at this level and only checks the type of each item.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len;
        if (_PROJECTINFO == null) {
            len = 0;
        } else {
            len = _PROJECTINFO.size();
        }
        while (idx != len) {
            if (_PROJECTINFO.get(idx) instanceof PROJECTINFO) {
                idx += 1;
                continue;
            }
            if (_PROJECTINFO.get(idx) instanceof PROJECTINFO) {
                idx += 1;
                continue;
            }
            Util.handleTypeMismatchError(context, this, "PROJECTINFO", _PROJECTINFO.get(idx));
        }
    }

    /**
     * Reports the PROJECTINFOS interface that this class implements.
     */
    public Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.PROJECTINFOS.class);
    }

    /**
     * Returns a new declaration on each call, all built on the one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State 0 waits for a PROJECT-INFO start tag, and state 1 is inside one before its content.
     * State 2 is passed when each child handler is spawned, and in it leaveElement waits for the
     * PROJECT-INFO end tag. State 3 follows a closed PROJECT-INFO. States 4 to 6 track an xsi:type
     * attribute: its start, then its text, then its end.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Starts the handler in a given state instead of the one set by the public constructor.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * Returns the enclosing object, which is the one whose list receives the parsed items.
         */
        public Object owner() {
            return (PROJECTINFOSImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // The loop body runs at most once; an event that no case handles falls through to the
            // superclass method after the loop.
            while (true) {
                switch (state) {
                    case  6 :
                        // Names are compared with ==, so the local name and URI must be the same
                        // String instances as these literals. Any of these three element names
                        // starts a new PROJECTINFOImpl child, and its result is appended to the
                        // list.
                        if (("ECU-FAMILY-DESC" == ___local)&&("" == ___uri)) {
                            _getPROJECTINFO().add(((PROJECTINFOImpl) spawnChildFromEnterElement(((PROJECTINFOImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("MODIFICATION-LETTER" == ___local)&&("" == ___uri)) {
                            _getPROJECTINFO().add(((PROJECTINFOImpl) spawnChildFromEnterElement(((PROJECTINFOImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("COMPANY-DATA-REF" == ___local)&&("" == ___uri)) {
                            _getPROJECTINFO().add(((PROJECTINFOImpl) spawnChildFromEnterElement(((PROJECTINFOImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    case  0:
                        if (("PROJECT-INFO" == ___local)&&("" == ___uri)) {
                            // Keeps the PROJECT-INFO attributes so the xsi:type lookups in state 1
                            // can find them; leaveElement pops them in state 2.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1:
                        if (("ECU-FAMILY-DESC" == ___local)&&("" == ___uri)) {
                            _getPROJECTINFO().add(((PROJECTINFOImpl) spawnChildFromEnterElement(((PROJECTINFOImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("MODIFICATION-LETTER" == ___local)&&("" == ___uri)) {
                            _getPROJECTINFO().add(((PROJECTINFOImpl) spawnChildFromEnterElement(((PROJECTINFOImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("COMPANY-DATA-REF" == ___local)&&("" == ___uri)) {
                            _getPROJECTINFO().add(((PROJECTINFOImpl) spawnChildFromEnterElement(((PROJECTINFOImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        {
                            // If the element matched nothing and PROJECT-INFO carried an xsi:type
                            // attribute, that attribute is consumed and the same event is sent
                            // again to whatever handler is now current.
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    case  3:
                        // Another PROJECT-INFO start begins the next item; any other element means
                        // the list has ended, so the event goes back to the parent handler.
                        if (("PROJECT-INFO" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // An end tag that arrives in state 1 gets the same xsi:type handling as an
                    // unmatched start tag.
                    case  1:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    case  3:
                        // After the last PROJECT-INFO, the parent's end tag hands control back to
                        // the parent handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  2:
                        if (("PROJECT-INFO" == ___local)&&("" == ___uri)) {
                            // Removes the attributes pushed when this PROJECT-INFO started, so
                            // pushes and pops stay paired.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1:
                        // Only xsi:type is accepted inside PROJECT-INFO; any other attribute falls
                        // through to the superclass.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3:
                        // In state 3 an attribute end, like other events, belongs to the parent
                        // and is handed back to it.
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1:
                        {
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    case  5:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  1:
                            {
                                int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            break;
                        case  3:
                            revertToParentFromText(value);
                            return ;
                        case  4:
                            // The text of the xsi:type attribute is not stored; it only moves the
                            // state from 4 to 5, ready for leaveAttribute.
                            state = 5;
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while handling text is passed, with the text, to
                // handleUnexpectedTextException rather than escaping directly.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
