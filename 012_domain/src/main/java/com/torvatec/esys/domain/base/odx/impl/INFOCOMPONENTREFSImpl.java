/*
 * Holds a list of ODXLINK references and converts it to and from XML, where each entry appears as
 * one INFO-COMPONENT-REF element with no namespace. Callers read and change the entries through
 * the live list returned by getINFOCOMPONENTREF, which is created on first use. For output, the
 * serializer calls serializeURIs, serializeAttributes and serializeBody, but only serializeBody
 * writes anything: one element per entry, passing the entry's namespaces, then its attributes,
 * then its content to the serializer. For input, the inner Unmarshaller is a state machine driven
 * by element, attribute and text events. It spawns an ODXLINKImpl child for each element and
 * appends that child to the list. createRawValidator supplies a grammar-based validator built from
 * a schema fragment that is loaded once and shared.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.INFOCOMPONENTREFS;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class INFOCOMPONENTREFSImpl implements INFOCOMPONENTREFS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing list of entries. It stays null until _getINFOCOMPONENTREF first runs, and the
     * serialize methods treat null as empty instead of creating the list.
     */
    protected ListImpl _INFOCOMPONENTREF;
    public static final Class version = JAXBVersion.class;
    /**
     * Grammar shared by all instances. It is loaded on the first createRawValidator call and
     * reused afterwards.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return INFOCOMPONENTREFS.class;
    }

    /**
     * Creates the list on first access, so every later call works on the same ListImpl over an
     * ArrayList. This includes the unmarshaller's appends.
     */
    protected ListImpl _getINFOCOMPONENTREF() {
        if (_INFOCOMPONENTREF == null) {
            _INFOCOMPONENTREF = new ListImpl(new ArrayList());
        }
        return _INFOCOMPONENTREF;
    }

    /**
     * Returns the live list itself, so additions made by a caller show up in the next
     * serialization. Entries that are not ODXLINK are reported through
     * Util.handleTypeMismatchError when serialized.
     */
    public List getINFOCOMPONENTREF() {
        return _getINFOCOMPONENTREF();
    }

    /**
     * Each call returns a fresh handler bound to this object, so the entries it reads are appended
     * to this instance's list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new INFOCOMPONENTREFSImpl.Unmarshaller(context);
    }

    /**
     * Writes one INFO-COMPONENT-REF element per list entry, in list order. Each element gets three
     * passes over the same entry: its namespace URIs, then its attributes, then its body.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // Reads the field rather than calling the getter, so no unused list is created; a null
        // list gives a length of zero and no output.
        int len = ((this._INFOCOMPONENTREF == null)?0:this._INFOCOMPONENTREF.size());
        while (idx!= len) {
            // Each entry becomes its own element, so a list of two links produces two sibling
            // INFO-COMPONENT-REF elements, each opened here and closed by endElement below.
            context.startElement("", "INFO-COMPONENT-REF");
            {
                // Uses a local copy of the index so that this namespace pass and the attribute
                // pass below look at the same entry without moving idx. Only the body pass
                // advances it.
                int idx_1 = idx;
                if (this._INFOCOMPONENTREF.get(idx_1) instanceof ODXLINK) {
                    context.childAsURIs(((JAXBObject) this._INFOCOMPONENTREF.get(idx_1 ++)), "INFOCOMPONENTREF");
                } else {
                    if (this._INFOCOMPONENTREF.get(idx_1) instanceof ODXLINK) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) this._INFOCOMPONENTREF.get(idx_1 ++)), "INFOCOMPONENTREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREF", this._INFOCOMPONENTREF.get(idx_1));
                    }
                }
            }
            // Ends the namespace declarations for the element. The serializer receives namespaces,
            // then attributes, then content, so the three passes must keep this order.
            context.endNamespaceDecls();
            {
                int idx_2 = idx;
                if (this._INFOCOMPONENTREF.get(idx_2) instanceof ODXLINK) {
                    // Writes the link's own attributes onto the INFO-COMPONENT-REF element; the
                    // element has no attributes of its own.
                    context.childAsAttributes(((JAXBObject) this._INFOCOMPONENTREF.get(idx_2 ++)), "INFOCOMPONENTREF");
                } else {
                    if (this._INFOCOMPONENTREF.get(idx_2) instanceof ODXLINK) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) this._INFOCOMPONENTREF.get(idx_2 ++)), "INFOCOMPONENTREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREF", this._INFOCOMPONENTREF.get(idx_2));
                    }
                }
            }
            // Closes the attribute phase of the start tag so that the entry's body can follow as
            // element content.
            context.endAttributes();
            {
                if (this._INFOCOMPONENTREF.get(idx) instanceof ODXLINK) {
                    // The body pass increments idx, moving the loop to the next entry once this
                    // element's content has been written.
                    context.childAsBody(((JAXBObject) this._INFOCOMPONENTREF.get(idx ++)), "INFOCOMPONENTREF");
                } else {
                    if (this._INFOCOMPONENTREF.get(idx) instanceof ODXLINK) {
                        context.childAsBody(((JAXBObject) this._INFOCOMPONENTREF.get(idx ++)), "INFOCOMPONENTREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREF", this._INFOCOMPONENTREF.get(idx));
                    }
                }
            }
            context.endElement();
        }
    }

    /**
     * Walks the list only to check that each entry is an ODXLINK. The entries are written as child
     * elements in serializeBody, so nothing is added to the enclosing element's attributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((this._INFOCOMPONENTREF == null)?0:this._INFOCOMPONENTREF.size());
        while (idx!= len) {
            if (this._INFOCOMPONENTREF.get(idx) instanceof ODXLINK) {
                idx += 1;
            } else {
                if (this._INFOCOMPONENTREF.get(idx) instanceof ODXLINK) {
                    idx += 1;
                } else {
                    Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREF", this._INFOCOMPONENTREF.get(idx));
                }
            }
        }
    }

    /**
     * Runs the same type check as serializeAttributes. No namespace URIs are declared on the
     * enclosing element, because each entry declares its own inside its child element during
     * serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((this._INFOCOMPONENTREF == null)?0:this._INFOCOMPONENTREF.size());
        while (idx!= len) {
            if (this._INFOCOMPONENTREF.get(idx) instanceof ODXLINK) {
                idx += 1;
            } else {
                if (this._INFOCOMPONENTREF.get(idx) instanceof ODXLINK) {
                    idx += 1;
                } else {
                    Util.handleTypeMismatchError(context, this, "INFOCOMPONENTREF", this._INFOCOMPONENTREF.get(idx));
                }
            }
        }
    }

    /**
     * Reports INFOCOMPONENTREFS as the interface this implementation stands for.
     */
    public Class getPrimaryInterface() {
        return INFOCOMPONENTREFS.class;
    }

    /**
     * The Grammar is cached in a static field, but a new REDocumentDeclaration is built on every
     * call, so each validator has its own state over the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 before the first INFO-COMPONENT-REF; 1 inside its start tag with attributes
     * pushed; 2 and 3 while an xsi:type attribute and its value are read; 4 after that attribute
     * ends; 5 once the spawned ODXLINK child has finished; 6 after the element's end tag. In state
     * 6, another INFO-COMPONENT-REF starts a new entry and any other event is handed back to the
     * parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume at a given state. The public constructor runs first so the base
         * class is set up before state is overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object being filled, not the handler itself.
         */
        public Object owner() {
            return INFOCOMPONENTREFSImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int ___attIdx;
            switch (state) {
                // State 6 shares the state-0 test so that a repeated INFO-COMPONENT-REF starts
                // another entry. The == comparisons match only when the caller passes the same
                // String instances as these literals.
                case  6 :
                case  0 :
                    if (("INFO-COMPONENT-REF" == ___local)&&("" == ___uri)) {
                        // Pushes the element's attributes so that states 1 and 4 can look up and
                        // consume the link attributes; leaveElement pops them when the element
                        // closes.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    // A foreign element ends this list and goes to the parent only after a
                    // finished entry. In state 0 it falls through to the base class instead, so at
                    // least one INFO-COMPONENT-REF is expected.
                    if (state == 6) {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  1 :
                    // If the pushed element still has an unconsumed DOCREF, DOCTYPE, ID-REF or
                    // xsi:type attribute, that attribute is consumed first. The same start-tag
                    // event is then passed to whatever handler the context now has current. The
                    // checks run in this fixed order, one attribute per event.
                    ___attIdx = context.getAttribute("", "DOCREF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "DOCTYPE");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "ID-REF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // xsi:type is looked for only in state 1, because state 4 is reached after it
                    // has already been read.
                    ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                // Same lookups as state 1, without xsi:type.
                case  4 :
                    ___attIdx = context.getAttribute("", "DOCREF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "DOCTYPE");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "ID-REF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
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
            int ___attIdx;
            switch (state) {
                case  5 :
                    // Closing the element pops the attributes pushed on entry and moves to state
                    // 6, where the next event decides between another entry and a return to the
                    // parent.
                    if (("INFO-COMPONENT-REF" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  1 :
                    // As in enterElement, a pending link attribute is consumed before the end tag
                    // is passed on to the current handler.
                    ___attIdx = context.getAttribute("", "DOCREF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "DOCTYPE");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "ID-REF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  4 :
                    ___attIdx = context.getAttribute("", "DOCREF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "DOCTYPE");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "ID-REF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  6 :
                    // Passes the end tag to the parent; this is how the enclosing element's end
                    // leaves this list.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  6 :
                    // An attribute seen after the element closed belongs to the parent, so it is
                    // handed back.
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    if (("DOCREF" == ___local)&&("" == ___uri)) {
                        // Any one of DOCREF, DOCTYPE or ID-REF starts an ODXLINKImpl child that
                        // reads the link. The child is appended to the list at once, and control
                        // returns here in state 5 when it finishes.
                        _getINFOCOMPONENTREF().add(((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                        _getINFOCOMPONENTREF().add(((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("ID-REF" == ___local)&&("" == ___uri)) {
                        _getINFOCOMPONENTREF().add(((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    // The xsi:type value is read here rather than by the child: state 2 waits for
                    // its text and state 3 for its end.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 2;
                        return ;
                    }
                    break;
                case  4 :
                    // After xsi:type, a link attribute spawns the child in the same way as in
                    // state 1.
                    if (("DOCREF" == ___local)&&("" == ___uri)) {
                        _getINFOCOMPONENTREF().add(((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                        _getINFOCOMPONENTREF().add(((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("ID-REF" == ___local)&&("" == ___uri)) {
                        _getINFOCOMPONENTREF().add(((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int ___attIdx;
            switch (state) {
                case  3 :
                    // Ends the xsi:type attribute; state 4 then looks for the link attributes.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  1 :
                    // As in the element callbacks, a pending link attribute or xsi:type is
                    // consumed first, then the attribute end goes to the current handler.
                    ___attIdx = context.getAttribute("", "DOCREF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "DOCTYPE");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "ID-REF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  4 :
                    // Same lookups as state 1, without xsi:type, because that attribute has
                    // already been read.
                    ___attIdx = context.getAttribute("", "DOCREF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "DOCTYPE");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    ___attIdx = context.getAttribute("", "ID-REF");
                    if (___attIdx >= 0) {
                        context.consumeAttribute(___attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  6 :
                    // An attribute end after the element closed is passed to the parent.
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            // Any RuntimeException raised while handling the text, here or in a handler the text
            // is passed to, goes to handleUnexpectedTextException.
            try {
                int ___attIdx;
                switch (state) {
                    case  6 :
                        // Text after the element's end tag belongs to the parent.
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        // Text inside the start tag first triggers a pending link attribute and
                        // then goes to the current handler. With nothing pending, the text is
                        // dropped.
                        ___attIdx = context.getAttribute("", "DOCREF");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        ___attIdx = context.getAttribute("", "DOCTYPE");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        ___attIdx = context.getAttribute("", "ID-REF");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        ___attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        return ;
                    case  2 :
                        // The xsi:type value is not stored; only the state advances, so the type
                        // name has no effect on what is created.
                        state = 3;
                        return ;
                    case  4 :
                        ___attIdx = context.getAttribute("", "DOCREF");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        ___attIdx = context.getAttribute("", "DOCTYPE");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        ___attIdx = context.getAttribute("", "ID-REF");
                        if (___attIdx >= 0) {
                            context.consumeAttribute(___attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        // With no link attribute left, text is ignored. The same happens in states
                        // 0, 3 and 5, which have no case here and no call to the base class.
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
