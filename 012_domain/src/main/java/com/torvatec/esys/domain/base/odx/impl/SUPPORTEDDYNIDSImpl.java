/*
 * Holds a list of SUPPORTED-DYN-ID child objects and converts it to and from XML. Writing is
 * driven by an XMLSerializer in three passes. serializeURIs and serializeAttributes only check
 * each entry's type, while serializeBody writes one SUPPORTED-DYN-ID element per entry and leaves
 * its namespace, attribute and body parts to the child. Reading goes through the inner
 * Unmarshaller, a state machine fed SAX-style events, which builds a SUPPORTEDDYNIDImpl for each
 * SUPPORTED-DYN-ID element and appends it to the same list. The list is created lazily, so an
 * object that was never filled has a null field and writes no elements.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.SUPPORTEDDYNID;
import com.torvatec.esys.domain.base.odx.SUPPORTEDDYNIDS;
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

public class SUPPORTEDDYNIDSImpl implements SUPPORTEDDYNIDS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Backing list. It stays null until _getSUPPORTEDDYNID is first called, and the serialize
     * methods treat null as an empty list.
     */
    protected ListImpl _SUPPORTEDDYNID;
    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Shared by all instances and filled on the first createRawValidator call.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (SUPPORTEDDYNIDS.class);
    }

    /**
     * Creates the ListImpl over an ArrayList on first use and then always returns that same
     * instance, so children added by the Unmarshaller show up through getSUPPORTEDDYNID.
     */
    protected ListImpl _getSUPPORTEDDYNID() {
        if (_SUPPORTEDDYNID == null) {
            _SUPPORTEDDYNID = new ListImpl(new ArrayList());
        }
        return _SUPPORTEDDYNID;
    }

    /**
     * Returns the backing list object itself, so entries a caller adds or removes here are what
     * serializeBody later writes.
     */
    public List getSUPPORTEDDYNID() {
        return _getSUPPORTEDDYNID();
    }

    /**
     * The new handler is bound to this instance, so every child it builds is appended to this
     * object's list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SUPPORTEDDYNIDSImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Only the childAsBody step advances idx. idx_0 and idx_1 are copies, so the namespace and
        // attribute steps read the same entry without moving the cursor. With two entries, idx
        // goes 0 to 1 to 2 and the loop stops at len 2 after writing two elements.
        int idx = 0;
        // len is read once before the loop. A null field gives 0, so the loop body never runs.
        int len = this._SUPPORTEDDYNID == null?0 :this._SUPPORTEDDYNID.size();
        while (idx!= len) {
            // The element is written with an empty namespace URI and the local name
            // SUPPORTED-DYN-ID, which is the pair the Unmarshaller matches on.
            context.startElement("", "SUPPORTED-DYN-ID");
            int idx_0 = idx;
            // First step for each element: the child contributes its namespace declarations.
            if (this._SUPPORTEDDYNID.get(idx_0) instanceof SUPPORTEDDYNID) {
                context.childAsURIs(((JAXBObject) _SUPPORTEDDYNID.get(idx_0 ++)), "SUPPORTEDDYNID");
            } else {
                if (this._SUPPORTEDDYNID.get(idx_0) instanceof SUPPORTEDDYNID) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SUPPORTEDDYNID.get(idx_0 ++)), "SUPPORTEDDYNID");
                } else {
                    // An entry that is not a SUPPORTEDDYNID is handed to
                    // Util.handleTypeMismatchError together with this object and the property
                    // name.
                    Util.handleTypeMismatchError(context, this, "SUPPORTEDDYNID", _SUPPORTEDDYNID.get(idx_0));
                }
            }
            // Each element is written in the fixed order namespace declarations, attributes, body,
            // end.
            context.endNamespaceDecls();
            int idx_1 = idx;
            if (this._SUPPORTEDDYNID.get(idx_1) instanceof SUPPORTEDDYNID) {
                context.childAsAttributes(((JAXBObject) _SUPPORTEDDYNID.get(idx_1 ++)), "SUPPORTEDDYNID");
            } else {
                if (this._SUPPORTEDDYNID.get(idx_1) instanceof SUPPORTEDDYNID) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "SUPPORTED-DYN-ID"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SUPPORTEDDYNID.get(idx_1 ++)), "SUPPORTEDDYNID");
                } else {
                    Util.handleTypeMismatchError(context, this, "SUPPORTEDDYNID", _SUPPORTEDDYNID.get(idx_1));
                }
            }
            // Closes the attribute section before the child writes its content.
            context.endAttributes();
            // This step uses idx itself, so the increment here is what moves the loop to the next
            // entry.
            if (this._SUPPORTEDDYNID.get(idx) instanceof SUPPORTEDDYNID) {
                context.childAsBody(((JAXBObject) _SUPPORTEDDYNID.get(idx ++)), "SUPPORTEDDYNID");
            } else {
                if (this._SUPPORTEDDYNID.get(idx) instanceof SUPPORTEDDYNID) {
                    context.childAsBody(((JAXBObject) _SUPPORTEDDYNID.get(idx ++)), "SUPPORTEDDYNID");
                } else {
                    Util.handleTypeMismatchError(context, this, "SUPPORTEDDYNID", _SUPPORTEDDYNID.get(idx));
                }
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // The list adds no attributes of its own to the enclosing element. This pass only
        // type-checks each entry, advancing idx by one for each match.
        int idx = 0;
        int len = this._SUPPORTEDDYNID == null?0 :this._SUPPORTEDDYNID.size();
        while (idx!= len) {
            if (this._SUPPORTEDDYNID.get(idx) instanceof SUPPORTEDDYNID) {
                idx += 1;
                continue;
            }
            if (this._SUPPORTEDDYNID.get(idx) instanceof SUPPORTEDDYNID) {
                idx += 1;
                continue;
            }
            Util.handleTypeMismatchError(context, this, "SUPPORTEDDYNID", _SUPPORTEDDYNID.get(idx));
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        // As in serializeAttributes, no namespace URIs are declared here; the loop only
        // type-checks each entry.
        int idx = 0;
        int len = this._SUPPORTEDDYNID == null?0 :this._SUPPORTEDDYNID.size();
        while (idx!= len) {
            if (this._SUPPORTEDDYNID.get(idx) instanceof SUPPORTEDDYNID) {
                idx += 1;
                continue;
            }
            if (this._SUPPORTEDDYNID.get(idx) instanceof SUPPORTEDDYNID) {
                idx += 1;
                continue;
            }
            Util.handleTypeMismatchError(context, this, "SUPPORTEDDYNID", _SUPPORTEDDYNID.get(idx));
        }
    }

    /**
     * The grammar is built once and cached, but each call wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public java.lang.Class getPrimaryInterface() {
        return (SUPPORTEDDYNIDS.class);
    }

    /**
     * States: 0 waits for the first SUPPORTED-DYN-ID element; 1 is inside that element after its
     * attributes are pushed; 2, 3 and 4 track an xsi:type attribute; 5 waits for the closing tag
     * once the child is built; 6 follows a closing tag. For <SUPPORTED-DYN-ID>x</SUPPORTED-DYN-ID>
     * the states run 0, then 1, then 5 after the text, then 6. From 6, another such element
     * returns to 1 and any other event goes back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume parsing at a chosen state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing SUPPORTEDDYNIDSImpl that receives the parsed children.
         */
        public Object owner() {
            return (SUPPORTEDDYNIDSImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  1:
                    // If an xsi:type attribute is still pending in state 1, it is consumed and the
                    // same event is passed to the context's current handler.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  6:
                    // The == checks compare references, so they match only when the context passes
                    // the very same string instances for the names.
                    if ((("SUPPORTED-DYN-ID" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    // In state 6, an element other than SUPPORTED-DYN-ID belongs to the enclosing
                    // content, so the event is returned to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  0:
                    if ((("SUPPORTED-DYN-ID" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    break;
            }
            // Any event that no case accepted falls through to the base class handling.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  5:
                    // The closing tag pops the attributes pushed in enterElement, which keeps
                    // pushes and pops balanced, and moves to state 6 so another element may
                    // follow.
                    if ((("SUPPORTED-DYN-ID" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  1:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  6:
                    // In state 6, an end tag closes the enclosing element, so it goes to the
                    // parent handler.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  6:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  1:
                    // The start of an xsi:type attribute moves to state 2. Its text then moves to
                    // 3, its end to 4, and text in state 4 builds the child.
                    if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                        state = 2;
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1:
                    {
                         int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    }
                    break;
                case  6:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  3:
                    // The end of the xsi:type attribute moves from state 3 to state 4.
                    if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                        state = 4;
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  1:
                        {
                             // Element text in state 1 becomes a new SUPPORTEDDYNIDImpl with 5 as
                             // the next state. It is cast and appended to the enclosing object's
                             // list.
                             Object child = spawnChildFromText(SUPPORTEDDYNIDImpl.class, 5, value);
                            SUPPORTEDDYNIDSImpl.this._getSUPPORTEDDYNID().add(((SUPPORTEDDYNIDImpl) child));
                            return ;
                        }
                    case  4:
                        {
                             Object child = spawnChildFromText(SUPPORTEDDYNIDImpl.class, 5, value);
                            SUPPORTEDDYNIDSImpl.this._getSUPPORTEDDYNID().add(((SUPPORTEDDYNIDImpl) child));
                            // break has the same effect as return here, since nothing follows the
                            // switch.
                            break;
                        }
                    case  6:
                        revertToParentFromText(value);
                        return ;
                    case  2:
                        // The text of the xsi:type attribute is not stored; it only advances the
                        // state.
                        state = 3;
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException thrown while building or casting the child is passed, with
                // the text, to handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
