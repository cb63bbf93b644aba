/*
 * Holds an ordered list of PROTOCOL children and moves it between object form and XML.
 * Serialization walks the list and writes one PROTOCOL element per entry, running the child's URI,
 * attribute and body passes in that order between startElement and endElement. serializeAttributes
 * and serializeURIs add nothing of their own and only type-check the entries. The inner
 * Unmarshaller is a state machine fed by SAX-style callbacks: on each TYPE attribute of a PROTOCOL
 * element it spawns a PROTOCOLImpl handler and appends that child to the same lazily created list
 * that getPROTOCOL returns.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.PROTOCOL;
import com.torvatec.esys.domain.base.odx.PROTOCOLS;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PROTOCOLSImpl implements PROTOCOLS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Stays null until _getPROTOCOL first runs; all three serialize methods treat null as an empty
     * list. Entries are expected to be PROTOCOL instances, and any other entry is passed to
     * Util.handleTypeMismatchError.
     */
    protected ListImpl _PROTOCOL;
    public final static Class version = (JAXBVersion.class);


    /**
     * Each call returns a new handler bound to this instance, so the children it parses are added
     * to this object's list.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new PROTOCOLSImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
            throws SAXException
    {
        // idx_0 is the cursor over the list. Only the body step advances it, while idx_2 and idx_3
        // are copies, so the URI and attribute passes look at the same entry. With two entries the
        // loop writes two PROTOCOL elements and stops when idx_0 reaches 2.
        int idx_0 = 0;
        // A null list gives length 0, so the loop exits at once, writes nothing and does not
        // create the list.
        final int len_1 = ((_PROTOCOL) == null)?0 :_PROTOCOL.size();
        do {
            if (idx_0 == len_1) {
                break;
            }
            // The element name is written with an empty namespace URI, which matches what the
            // Unmarshaller accepts when reading.
            context.startElement("", "PROTOCOL");
            int idx_2 = idx_0;
            if ((_PROTOCOL .get(idx_2)) instanceof PROTOCOL) {
                // The child declares its namespaces here, before endNamespaceDecls closes the
                // declaration phase below.
                context.childAsURIs(((JAXBObject)(_PROTOCOL.get(idx_2++))), "PROTOCOL");
            } else {
                if ((_PROTOCOL .get(idx_2)) instanceof PROTOCOL) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_PROTOCOL.get(idx_2++))), "PROTOCOL");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROTOCOL", _PROTOCOL.get(idx_2));
                }
            }
            // Namespace declarations must be finished before any attribute of the element is
            // written.
            context.endNamespaceDecls();
            int idx_3 = idx_0;
            if ((_PROTOCOL .get(idx_3)) instanceof PROTOCOL) {
                // The child writes its own attributes, such as TYPE, onto the PROTOCOL element
                // that was opened above.
                context.childAsAttributes(((JAXBObject)(_PROTOCOL.get(idx_3++))), "PROTOCOL");
            } else {
                if ((_PROTOCOL .get(idx_3)) instanceof PROTOCOL) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "PROTOCOL"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_PROTOCOL.get(idx_3++))), "PROTOCOL");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROTOCOL", _PROTOCOL.get(idx_3));
                }
            }
            // Closes the attribute section so that the body pass can emit content.
            context.endAttributes();
            if ((_PROTOCOL .get(idx_0)) instanceof PROTOCOL) {
                // This is the step that moves idx_0 forward, so the next iteration serializes the
                // next entry.
                context.childAsBody(((JAXBObject)(_PROTOCOL.get(idx_0++))), "PROTOCOL");
            } else {
                if ((_PROTOCOL .get(idx_0)) instanceof PROTOCOL) {
                    context.childAsBody(((JAXBObject)(_PROTOCOL.get(idx_0++))), "PROTOCOL");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROTOCOL", _PROTOCOL.get(idx_0));
                }
            }
            context.endElement();
        } while (true);
    }

    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
            throws SAXException
    {
        // This object has no attributes of its own; the loop only checks that each entry is a
        // PROTOCOL and reports any mismatch.
        int idx_0 = 0;
        final int len_1 = ((_PROTOCOL) == null)?0 :_PROTOCOL.size();
        do {
            if (idx_0 == len_1) {
                break;
            }
            if (_PROTOCOL.get(idx_0) instanceof PROTOCOL) {
                idx_0 += 1;
                continue;
            }
            if (_PROTOCOL.get(idx_0) instanceof PROTOCOL) {
                idx_0 += 1;
                continue;
            }
            Util.handleTypeMismatchError(context, this, "PROTOCOL", _PROTOCOL.get(idx_0));
        } while (true);
    }

    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
            throws SAXException
    {
        // Same type-check walk as serializeAttributes, because this object declares no namespace
        // URIs of its own.
        int idx_0 = 0;
        final int len_1 = ((_PROTOCOL) == null)?0 :_PROTOCOL.size();
        do {
            if (idx_0 == len_1) {
                break;
            }
            if (_PROTOCOL.get(idx_0) instanceof PROTOCOL) {
                idx_0 += 1;
                continue;
            }
            if (_PROTOCOL.get(idx_0) instanceof PROTOCOL) {
                idx_0 += 1;
                continue;
            }
            Util.handleTypeMismatchError(context, this, "PROTOCOL", _PROTOCOL.get(idx_0));
        } while (true);
    }

    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return PROTOCOLS.class;
    }

    /**
     * The list is created on first access, an ArrayList wrapped in ListImpl, and kept in the
     * field, so later calls return the same instance.
     */
    protected ListImpl _getPROTOCOL() {
        if ((this._PROTOCOL) == null) {
            _PROTOCOL = new ListImpl(new ArrayList());
        }
        return _PROTOCOL;
    }

    /**
     * Returns the stored list itself, so adding or removing entries changes what the next
     * serialization writes.
     */
    public List getPROTOCOL() {
        return this._getPROTOCOL();
    }

    public Class getPrimaryInterface() {
        return PROTOCOLS.class;
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is built on the first call and then kept in a static field shared by all
        // instances; every call wraps it in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * States as used below: 0 waits for a PROTOCOL start tag; 1 is inside its start tag with the
     * attributes pushed; 2 and 3 track an xsi:type attribute and its text; 4 follows xsi:type; 5
     * waits for the PROTOCOL end tag after the child is done; 6 follows a closed PROTOCOL and
     * either starts another one or hands control back to the parent.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume the machine at a given state instead of the one the other
         * constructor sets.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The handler is an inner class, so owner() is the enclosing PROTOCOLSImpl that receives
         * the parsed children.
         */
        public Object owner() {
            return PROTOCOLSImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
        {
            // These hold attribute positions from context.getAttribute; the code treats any value
            // below 0 as "not present".
            int ____idx_24 = 0;
            int ____idx_25 = 0;
            switch (state) {
                case  0:
                    // A PROTOCOL start tag in the empty namespace pushes its attributes so that
                    // later states can find TYPE or xsi:type with getAttribute.
                    if (("PROTOCOL" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1:
                    // A nested element started before the TYPE attribute event, so TYPE is
                    // consumed first and the event is resent to the handler that is current after
                    // that, which may be a different handler.
                    ____idx_24 = context.getAttribute("", "TYPE");
                    if (____idx_24>= 0) {
                        context.consumeAttribute(____idx_24);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    } else {
                        // When there is no TYPE, an xsi:type attribute is consumed instead, and
                        // the element event is resent in the same way.
                        ____idx_25 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (____idx_25 >= 0) {
                            context.consumeAttribute(____idx_25);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    break;
                case  4:
                    // After xsi:type has been handled, only TYPE can still make progress here.
                    ____idx_24 = context.getAttribute("", "TYPE");
                    if (____idx_24>= 0) {
                        context.consumeAttribute(____idx_24);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  6:
                    // Another PROTOCOL after a finished one returns to state 1, so any number of
                    // siblings append in document order; any other element goes back to the parent
                    // handler.
                    if (("PROTOCOL" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
        {
            int ____idx_26 = 0;
            int ____idx_27 = 0;
            switch (state) {
                case  1:
                    ____idx_26 = context.getAttribute("", "TYPE");
                    if (____idx_26 >= 0) {
                        context.consumeAttribute(____idx_26);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    } else {
                        ____idx_27 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (____idx_27 >= 0) {
                            context.consumeAttribute(____idx_27);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                    }
                    break;
                case  4:
                    ____idx_26 = context.getAttribute("", "TYPE");
                    if (____idx_26 >= 0) {
                        context.consumeAttribute(____idx_26);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  5:
                    // The matching end tag pops the attributes pushed in state 0 or 6, which keeps
                    // each push paired with one pop, and moves to state 6.
                    if (("PROTOCOL" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  6:
                    // The end tag of the enclosing element returns control to the parent.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
        {
            switch (state) {
                case  1:
                    // A TYPE attribute creates a PROTOCOLImpl child handler set to resume this
                    // handler at state 5, and the child is appended to the owner's list at once,
                    // before its content is parsed.
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        (((PROTOCOLSImpl) owner()))._getPROTOCOL().add(((PROTOCOLImpl) this.spawnChildFromEnterAttribute((PROTOCOLImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    } else {
                        // xsi:type only moves the machine through states 2, 3 and 4. Its text is
                        // read in state 2 but never stored, so it does not choose the child's
                        // class.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 2;
                            return ;
                        }
                    }
                    break;
                case  4:
                    // In state 4 the TYPE attribute starts the child exactly as in state 1.
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        (((PROTOCOLSImpl) owner()))._getPROTOCOL().add(((PROTOCOLImpl) this.spawnChildFromEnterAttribute((PROTOCOLImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
                case  6:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
        {
            int ____idx_28 = 0;
            int ____idx_29 = 0;
            switch (state) {
                case  1:
                    ____idx_28 = context.getAttribute("", "TYPE");
                    if (____idx_28 >= 0) {
                        context.consumeAttribute(____idx_28);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    } else {
                        ____idx_29 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (____idx_29 >= 0) {
                            context.consumeAttribute(____idx_29);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    }
                    break;
                case  3:
                    // Leaving xsi:type in state 3 moves to state 4, where TYPE is still expected.
                    // Example: PROTOCOL with xsi:type then TYPE runs 1, 2, 3, 4, then the child,
                    // then 5 and 6.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  4:
                    ____idx_28 = context.getAttribute("", "TYPE");
                    if (____idx_28 >= 0) {
                        context.consumeAttribute(____idx_28);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  6:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
                throws SAXException
        {
            // A RuntimeException raised while handling text goes to handleUnexpectedTextException
            // rather than propagating directly.
            try {
                int ____idx_30 = 0;
                int ____idx_31 = 0;
                switch (state) {
                    case  1:
                        ____idx_30 = context.getAttribute("", "TYPE");
                        if (____idx_30 >= 0) {
                            context.consumeAttribute(____idx_30);
                            context.getCurrentHandler().text(value);
                            return ;
                        } else {
                            ____idx_31 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (____idx_31 >= 0) {
                                context.consumeAttribute(____idx_31);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                        }
                        // In state 1, text without a TYPE or xsi:type attribute is dropped here
                        // instead of reaching super.
                        return ;
                    case  2:
                        // This is the value of the xsi:type attribute; only the state changes and
                        // the value itself is not kept.
                        state = 3;
                        return ;
                    case  4:
                        ____idx_30 = context.getAttribute("", "TYPE");
                        if (____idx_30 >= 0) {
                            context.consumeAttribute(____idx_30);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        // In state 4, text is ignored unless a TYPE attribute is still pending to
                        // be consumed.
                        return ;
                    case  6:
                        // Text after a closed PROTOCOL belongs to the parent, so control returns
                        // to it with the value.
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
