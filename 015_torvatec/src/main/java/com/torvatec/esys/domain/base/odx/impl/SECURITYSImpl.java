/*
 * Holds the list of SECURITY children of a SECURITYS element and converts it to and from XML for
 * the com.sun.xml.bind runtime. The inner Unmarshaller is a SAX-event state machine that appends
 * one SECURITYImpl to the shared list for each SECURITY child it reads, then hands control back to
 * the parent handler. serializeBody writes each list item inside its own SECURITY element, using
 * three passes per item: namespaces, then attributes, then body. The serializer reads the same
 * list, and createRawValidator supplies a validator built from a cached schema grammar.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.SECURITY;
import com.torvatec.esys.domain.base.odx.SECURITYS;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Java content class for the SECURITYS element, which groups the SECURITY elements.
 */
public class SECURITYSImpl implements SECURITYS, JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Stays null until _getSECURITY is first called; the serialize methods treat null as an empty
     * list, so an object never touched writes no SECURITY elements.
     */
    protected ListImpl _SECURITY;
    /**
     * Class reference that ties this class to the JAXBVersion class in the same package.
     */
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Static cache shared by all instances, filled on the first createRawValidator call and reused
     * afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return SECURITYS.class;
    }

    /**
     * Returns the live backing list rather than a copy, so items a caller adds or removes here are
     * what serializeBody later writes.
     */
    public List getSECURITY() {
        return _getSECURITY();
    }

    /**
     * Creates the list lazily on first access, so a getter call alone turns a null list into an
     * empty one; the unmarshaller adds parsed children through this method.
     */
    protected ListImpl _getSECURITY() {
        if (_SECURITY == null) {
            _SECURITY = new ListImpl(new java.util.ArrayList());
        }
        return _SECURITY;
    }

    /**
     * Each call builds a fresh handler bound to this instance, so parsed SECURITY children land in
     * this object's list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SECURITYSImpl.Unmarshaller(context);
    }

    /**
     * Wraps each list item in a SECURITY element and lets the item write its own namespaces,
     * attributes and content in the order the serializer requires; with a null or empty list the
     * loop never runs and nothing is written.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The length is read once before the loop, so the list must not change while serializing.
        int idx = 0;
        final int len$ = ((this._SECURITY == null)?0 :this._SECURITY.size());
        while (idx != len$) {
            context.startElement("", "SECURITY");
            // The namespace and attribute passes work on a copy of idx so that all three passes
            // address the same item; only the body pass below advances idx.
            int idx_0 = idx;
            if (this._SECURITY.get(idx_0) instanceof SECURITY) {
                context.childAsURIs(((JAXBObject) this._SECURITY.get(idx_0++)), "SECURITY");
            } else {
                if (this._SECURITY.get(idx_0) instanceof SECURITY) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) this._SECURITY.get(idx_0++)), "SECURITY");
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITY", this._SECURITY.get(idx_0));
                }
            }
            // Namespace declarations must be closed before any attribute is written.
            context.endNamespaceDecls();
            // Resets the copy so the attribute pass reads the same item the namespace pass just
            // used.
            idx_0 = idx;
            if (this._SECURITY.get(idx_0) instanceof SECURITY) {
                context.childAsAttributes(((JAXBObject) this._SECURITY.get(idx_0++)), "SECURITY");
            } else {
                if (this._SECURITY.get(idx_0) instanceof SECURITY) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "SECURITY"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) this._SECURITY.get(idx_0++)), "SECURITY");
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITY", this._SECURITY.get(idx_0));
                }
            }
            // Attributes are closed before content; only after this may the child write its body.
            context.endAttributes();
            // This pass advances idx, moving the loop to the next item once the element is
            // complete; for a two-item list idx goes 0 to 1 to 2 and the loop stops at len$ of 2.
            if (this._SECURITY.get(idx) instanceof SECURITY) {
                context.childAsBody(((JAXBObject) this._SECURITY.get(idx++)), "SECURITY");
            } else {
                if (this._SECURITY.get(idx) instanceof SECURITY) {
                    context.childAsBody(((JAXBObject) this._SECURITY.get(idx++)), "SECURITY");
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITY", this._SECURITY.get(idx));
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes no attributes of its own; it only walks the list and reports items that are not
     * SECURITY through Util.handleTypeMismatchError.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len$ = ((this._SECURITY == null)?0 :this._SECURITY.size());
        while (idx != len$) {
            if (this._SECURITY.get(idx) instanceof SECURITY) {
                idx += 1;
            } else {
                if (this._SECURITY.get(idx) instanceof SECURITY) {
                    idx += 1;
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITY", this._SECURITY.get(idx));
                }
            }
        }
    }

    /**
     * Like serializeAttributes, it declares no namespaces itself and only checks each item's type.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len$ = ((this._SECURITY == null)?0 :this._SECURITY.size());
        while (idx != len$) {
            if (this._SECURITY.get(idx) instanceof SECURITY) {
                idx += 1;
            } else {
                if (this._SECURITY.get(idx) instanceof SECURITY) {
                    idx += 1;
                } else {
                    Util.handleTypeMismatchError(context, this, "SECURITY", this._SECURITY.get(idx));
                }
            }
        }
    }

    /**
     * Reports SECURITYS as the interface this content class stands for.
     */
    public java.lang.Class getPrimaryInterface() {
        return SECURITYS.class;
    }

    /**
     * The grammar is deserialized only on the first call, but each call returns a new
     * REDocumentDeclaration over the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * SAX-driven state machine that collects the SECURITY children.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string argument is passed to the base handler unchanged; the states below are
         * numbered 0 to 6.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume parsing in a given state instead of the base handler's initial one.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Exposes the enclosing SECURITYSImpl as the object this handler fills.
         */
        public java.lang.Object owner() {
            return SECURITYSImpl.this;
        }

        /**
         * Element names are compared with ==, which matches only when the parser passes the very
         * String instances of these literals, so names must arrive interned.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            state:
            while (true) {
                switch (state) {
                    // State 0 expects the opening SECURITY tag; its attributes are pushed so the
                    // child object can read them, and state 1 then handles its content.
                    case  0 :
                        if (("SECURITY" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    // Inside a SECURITY element, each of the four named children starts a new
                    // SECURITYImpl added to the list. The state argument 2 is the state whose
                    // leaveElement case matches the closing SECURITY tag.
                    case  1 :
                        if (("SECURITY-METHOD" == ___local)&&("" == ___uri)) {
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("FW-SIGNATURE" == ___local)&&("" == ___uri)) {
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("FW-CHECKSUM" == ___local)&&("" == ___uri)) {
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("VALIDITY-FOR" == ___local)&&("" == ___uri)) {
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // With an xsi:type attribute present, the attribute is consumed and the
                        // same start event is resent to the handler the context now reports as
                        // current.
                        int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                        return ;
                    // State 6 is reached after an xsi:type attribute has been read as attribute
                    // events. Every start tag then spawns a child, with no further xsi:type
                    // lookup.
                    case  6 :
                        if (("SECURITY-METHOD" == ___local)&&("" == ___uri)) {
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("FW-SIGNATURE" == ___local)&&("" == ___uri)) {
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("FW-CHECKSUM" == ___local)&&("" == ___uri)) {
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("VALIDITY-FOR" == ___local)&&("" == ___uri)) {
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname, __atts)));
                        return ;
                    // State 3 follows a closed SECURITY element: another SECURITY reopens state 1,
                    // and any other tag returns control to the parent. For two SECURITY children
                    // the path is 0→1→2→3→1→2→3, leaving two items in the list.
                    case  3 :
                        if (("SECURITY" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * End tags drive the transitions back toward state 3, where the handler can hand control
         * to its parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            state:
            while (true) {
                switch (state) {
                    // A pending xsi:type (state 6) means the SECURITY content starts here, so a
                    // child is spawned even on an end tag.
                    case  6 :
                        ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromLeaveElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    // An end tag in state 1 means the SECURITY element had no child elements. It
                    // still yields a SECURITYImpl, unless xsi:type redirects the event.
                    case  1 :
                        int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromLeaveElement((SECURITYImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    // In state 3 the end tag belongs to the enclosing element, so it goes back to
                    // the parent handler.
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // Only the closing SECURITY tag is accepted here; popping the attributes
                    // pushed in state 0 keeps the attribute stack balanced.
                    case  2 :
                        if (("SECURITY" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Attribute events move the xsi:type sequence 1→4, and otherwise spawn or hand back a
         * child as the other events do.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            state:
            while (true) {
                switch (state) {
                    case  6 :
                        ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterAttribute((SECURITYImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    // An xsi:type attribute on SECURITY is recorded as state 4 instead of being
                    // passed to a child; any other attribute starts the SECURITYImpl.
                    case  1 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromEnterAttribute((SECURITYImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Closing the xsi:type attribute completes the 4→5→6 sequence; other cases mirror
         * leaveElement.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            state:
            while (true) {
                switch (state) {
                    case  6 :
                        ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromLeaveAttribute((SECURITYImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case  1 :
                        int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromLeaveAttribute((SECURITYImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // State 5 means the xsi:type value has been read; its closing event moves to
                    // state 6, where the next event spawns the child.
                    case  5 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Runtime exceptions thrown while handling text go to handleUnexpectedTextException
         * instead of escaping the SAX callback.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                state:
                while (true) {
                    switch (state) {
                        case  1 :
                            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromText((SECURITYImpl.class), 2, value)));
                            break;
                        // This text is the xsi:type value; it is consumed only as a state change
                        // from 4 to 5 and is not stored here.
                        case  4 :
                            state = 5;
                            return ;
                        // Text after a completed xsi:type becomes the start of a SECURITYImpl
                        // child.
                        case  6 :
                            ((ListImpl) SECURITYSImpl.this._getSECURITY()).add(((SECURITYImpl) spawnChildFromText((SECURITYImpl.class), 2, value)));
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        // States with no text case leave the loop without acting.
                        default:
                            break state;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // Passes both the offending text and the exception to the base handler.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
