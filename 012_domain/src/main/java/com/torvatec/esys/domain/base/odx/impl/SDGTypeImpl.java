/*
 * Binds an element type that extends the SPECIALDATA content with an optional SDG-CAPTION child
 * and a repeatable list of SDG and SD entries, converting between SAX events and objects in both
 * directions. SDGTypeImpl keeps the caption and a lazily created list, and its serialize methods
 * write through an XMLSerializer in three passes (namespace URIs, attributes, body), each
 * beginning with the superclass's part. Its inner Unmarshaller is a state machine driven by the
 * UnmarshallingContext: it first hands events to the superclass's handler, then reads the caption,
 * then loops over entries, and returns control to its parent at the first event it cannot place.
 * SDGImpl and SDImpl are the list entries; each writes its own element, delegates its properties
 * to a value object and has its own Unmarshaller that fills that value object.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.SDGCAPTION;
import com.torvatec.esys.domain.base.odx.SDGType;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Instances are filled either through the setter and getSDGOrSD().add or by an Unmarshaller from
 * createUnmarshaller, which writes the protected fields directly rather than going through the
 * setters.
 */
public class SDGTypeImpl
    extends com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl
    implements SDGType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The Unmarshaller appends SDGImpl and SDImpl wrappers here in document order; the field stays
     * null until _getSDGOrSD is first called, and the serialize methods treat null as zero entries
     * instead of creating the list.
     */
    protected ListImpl _SDGOrSD;
    /**
     * Optional caption; null means serializeBody writes no SDG-CAPTION element, and the
     * Unmarshaller leaves the field untouched when the element is absent.
     */
    protected SDGCAPTION _SDGCAPTION;
    public final static Class version = JAXBVersion.class;
    /**
     * Shared by every instance of this class and filled on the first createRawValidator call.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return SDGType.class;
    }

    /**
     * Creates the backing list on first access and stores it, so the caller, the public getter and
     * the Unmarshaller all work on the same ListImpl object afterwards.
     */
    protected ListImpl _getSDGOrSD() {
        if (_SDGOrSD == null) {
            _SDGOrSD = new ListImpl(new ArrayList());
        }
        return _SDGOrSD;
    }

    /**
     * Returns that same list object, not a copy, so adding to it is how callers populate the SDG
     * and SD entries.
     */
    public List getSDGOrSD() {
        return _getSDGOrSD();
    }

    public SDGCAPTION getSDGCAPTION() {
        return _SDGCAPTION;
    }

    /**
     * Setting null removes the caption from serialized output.
     */
    public void setSDGCAPTION(SDGCAPTION value) {
        this._SDGCAPTION = value;
    }

    /**
     * Each call builds a fresh handler bound to this instance, so unmarshalled data lands in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SDGTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes content in schema order: superclass content, then the caption element if set, then
     * every list entry; e.g. with a caption and three entries this produces the inherited content,
     * one SDG-CAPTION element, then get(0), get(1) and get(2).
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len;

        // A list never requested is null and counts as zero entries, so serializing does not
        // allocate it.
        len = ((_SDGOrSD == null)? 0 :_SDGOrSD.size());
        super.serializeBody(context);
        if (this._SDGCAPTION != null) {
            // The calls that follow use the sequence startElement, child URIs, endNamespaceDecls,
            // child attributes, endAttributes, child body, endElement, the same sequence the
            // wrapper classes use for their own elements.
            context.startElement("", "SDG-CAPTION");
            if (this._SDGCAPTION instanceof SDGCAPTION) {
                // The caption contributes any namespace URIs it needs while the SDG-CAPTION start
                // tag can still take declarations.
                context.childAsURIs(((JAXBObject) this._SDGCAPTION), "SDGCAPTION");
            } else if (this._SDGCAPTION instanceof SDGCAPTION) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) this._SDGCAPTION), "SDGCAPTION");
            } else {
                Util.handleTypeMismatchError(context, this, "SDGCAPTION", this._SDGCAPTION);
            }
            // Closes the namespace-declaration phase of SDG-CAPTION before its attributes are
            // written.
            context.endNamespaceDecls();
            if (this._SDGCAPTION instanceof SDGCAPTION) {
                // The caption's own attributes go onto the SDG-CAPTION element opened above.
                context.childAsAttributes(((JAXBObject) this._SDGCAPTION), "SDGCAPTION");
            } else if (this._SDGCAPTION instanceof SDGCAPTION) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "SDG-CAPTION"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) this._SDGCAPTION), "SDGCAPTION");
            } else {
                Util.handleTypeMismatchError(context, this, "SDGCAPTION", this._SDGCAPTION);
            }
            // Closes the attribute phase; the caption's body is written next.
            context.endAttributes();
            if (this._SDGCAPTION instanceof SDGCAPTION) {
                context.childAsBody(((JAXBObject) this._SDGCAPTION), "SDGCAPTION");
            } else if (this._SDGCAPTION instanceof SDGCAPTION) {
                context.childAsBody(((JAXBObject) this._SDGCAPTION), "SDGCAPTION");
            } else {
                Util.handleTypeMismatchError(context, this, "SDGCAPTION", this._SDGCAPTION);
            }
            // Matches the startElement above, so the entries that follow are siblings of the
            // caption, not its children.
            context.endElement();
        }
        // Each entry must implement JAXBObject or the cast throws ClassCastException; no tag name
        // is supplied here because the SDGImpl and SDImpl wrappers write their own start and end
        // tags in serializeBody.
        while (idx!= len) {
            context.childAsBody(((JAXBObject) _SDGOrSD.get(idx ++)), "");
        }
    }

    /**
     * Adds the superclass's attributes and then asks each entry for attributes of this element; an
     * empty or never-created list adds only the superclass's part.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len;

        // The count is taken before any writing, and the loop runs until the index equals it, so a
        // list of two entries makes exactly two calls.
        len = ((_SDGOrSD == null)? 0 :_SDGOrSD.size());
        super.serializeAttributes(context);
        while (idx!= len) {
            context.childAsAttributes(((JAXBObject) _SDGOrSD.get(idx ++)), "");
        }
    }

    /**
     * Collects namespace URIs for this element in the same pattern as serializeAttributes:
     * superclass first, then each entry, with zero entries when the list was never created.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len;

        len = ((_SDGOrSD == null)? 0 :_SDGOrSD.size());
        super.serializeURIs(context);
        while (idx!= len) {
            context.childAsURIs(((JAXBObject) _SDGOrSD.get(idx ++)), "");
        }
    }

    /**
     * Reports SDGType as the interface this implementation stands for.
     */
    public Class getPrimaryInterface() {
        return (SDGType.class);
    }

    /**
     * Deserializes the schema grammar on the first call and keeps it in the static field; every
     * call still returns a new REDocumentDeclaration over that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("")
            ;
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine that reads the optional SDG-CAPTION followed by the SDG/SD children.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Used by createUnmarshaller; the string argument goes unchanged to
         * AbstractUnmarshallingEventHandlerImpl.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        /**
         * Runs the normal constructor and then overrides the state, so a handler can resume
         * partway; e.g. a start state of 7 skips the inherited content and the caption and begins
         * with the list entries.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing SDGTypeImpl itself, the same instance
         * createUnmarshaller was called on.
         */
        public Object owner() {
            return SDGTypeImpl.this;
        }

        /**
         * States: 0 inherited content, 1 before the caption, 2 inside the SDG-CAPTION start tag
         * with its attributes pushed, 3 to 5 reading an xsi:type attribute there, 6 after the
         * caption value is built, 7 and 8 reading entries. The loop lets a state change and run
         * the same event again through continue without consuming it; every other path returns.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // The cast selects SPECIALDATAImpl's own Unmarshaller class, which this
                        // nested class hides by name; that handler reads the inherited content and
                        // is given 1 as the state this handler continues from.
                        spawnHandlerFromEnterElement(((com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl) SDGTypeImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname, __atts);
                        return;
                    case  1 :
                        // Names are compared with ==, so the context must supply the same String
                        // instances as these literals; an equal but distinct String is not
                        // recognised and the event moves on to state 7.
                        if ((("SDG-CAPTION" == ___local)&&("" == ___uri))) {
                            // Keeps the caption's attributes on the context so states 2 and 5 can
                            // consume them one at a time.
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return;
                        }
                        // Without a caption this element is either an entry or belongs to the
                        // parent; state 7 re-examines it on the next loop pass.
                        state = 7;
                        continue;
                    case  2 :
                        {
                            // Consuming a pending attribute lets it be processed as attribute
                            // events first, which may spawn the caption's handler; the element
                            // event is then passed to whatever handler is current afterwards, so
                            // the event is not lost.
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // An xsi:type attribute on the caption is consumed the same way, and
                            // its events move this handler through states 3, 4 and 5.
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // With no attribute left to consume, the event is not handled here and
                            // goes to the base class after the switch.
                            break;
                        }
                    case  5 :
                        {
                            // After xsi:type has been read only the caption's other attribute is
                            // still looked up.
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    case  7 :
                        // A matching element is handed to a new wrapper handler, its result is
                        // appended to the list, and control comes back in state 8 for the next
                        // entry.
                        if ((("" == ___local)&&("" == ___uri))) {
                            SDGTypeImpl.this._getSDGOrSD().add(((SDGImpl) spawnChildFromEnterElement((SDGImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            SDGTypeImpl.this._getSDGOrSD().add(((SDImpl) spawnChildFromEnterElement((SDImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return;
                        }
                        // State 7 covers the first entry and state 8 each later one; an element
                        // that is not an entry moves on to 8 and is examined again there.
                        state = 8;
                        continue;
                    case  8 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            SDGTypeImpl.this._getSDGOrSD().add(((SDGImpl) spawnChildFromEnterElement((SDGImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            SDGTypeImpl.this._getSDGOrSD().add(((SDImpl) spawnChildFromEnterElement((SDImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return;
                        }
                        // The first element that is not an entry ends this object's content and is
                        // handed back to the parent handler; e.g. a caption, two entries and then
                        // a sibling element leave a two-entry list before control returns.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    default :
                        break;
                }
                // Combinations of state and event not handled above are left to the base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * An end tag reaching state 1, 7 or 8 means the content is over; e.g. an element with
         * neither caption nor entries walks 1, 7, 8 and reverts to the parent, leaving the caption
         * null and the list uncreated.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // As in enterElement, the inherited content handler runs first even when
                        // the element ends immediately.
                        spawnHandlerFromLeaveElement(((com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl) SDGTypeImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname);
                        return;
                    case  1 :
                        state = 7;
                        continue;
                    case  2 :
                        {
                            // A caption end tag arriving while attributes are still pending
                            // flushes them first, so the caption value is built before the end tag
                            // is processed.
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  5 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  6 :
                        // The caption's value handler hands control back in state 6; the end of
                        // SDG-CAPTION pops the attributes pushed on entry, keeping the context's
                        // attribute stack balanced, and moves on to the entries.
                        if ((("SDG-CAPTION" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 7;
                            return;
                        }
                        break;
                    case  7 :
                        state = 8;
                        continue;
                    case  8 :
                        // In state 8 the end tag belongs to the enclosing element, so it is passed
                        // to the parent handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    default :
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * In states 2 and 5 attribute events come from attributes consumed on the SDG-CAPTION
         * element; in states 1 and 7 the handler steps forward to 8, which returns the attribute
         * to the parent.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // The inherited content handler gets first sight of attributes too, with 1
                        // as the state to continue from.
                        spawnHandlerFromEnterAttribute(((com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl) SDGTypeImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname);
                        return;
                    case  1 :
                        state = 7;
                        continue;
                    case  2 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            // A non-type attribute of the caption starts an SDGCAPTIONImpl handler
                            // whose result becomes the caption; that handler returns control in
                            // state 6.
                            SDGTypeImpl.this._SDGCAPTION = ((SDGCAPTIONImpl) spawnChildFromEnterAttribute((SDGCAPTIONImpl.class), 6, ___uri, ___local, ___qname));
                            return;
                        }
                        // xsi:type is not stored; state 3 waits for its text, which handleText
                        // discards.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 3;
                            return;
                        }
                        break;
                    case  5 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            // Same caption construction as in state 2, reached once the xsi:type
                            // attribute has been fully read.
                            SDGTypeImpl.this._SDGCAPTION = ((SDGCAPTIONImpl) spawnChildFromEnterAttribute((SDGCAPTIONImpl.class), 6, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  7 :
                        state = 8;
                        continue;
                    case  8 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    default :
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        spawnHandlerFromLeaveAttribute(((com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl) SDGTypeImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname);
                        return;
                    case  1 :
                        state = 7;
                        continue;
                    case  2 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  4 :
                        // Closing xsi:type leads to state 5, where only the caption's remaining
                        // attribute is consumed.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 5;
                            return;
                        }
                        break;
                    case  5 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  7 :
                        state = 8;
                        continue;
                    case  8 :
                        // Attribute end events in state 8 belong to the parent, like the other
                        // events in that state.
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    default :
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Text matters only around the caption's attributes; in states 0, 1, 7 and 8 it is routed
         * like the element events, and any state without a case drops it through the default
         * branch.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            // Text before anything else is read belongs to the inherited content,
                            // so it goes to the superclass's handler.
                            spawnHandlerFromText(((com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl) SDGTypeImpl.this).new Unmarshaller(context), 1, value);
                            return;
                        case  1 :
                            state = 7;
                            continue;
                        case  2 :
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                // Text inside the caption's start tag with no pending attribute is
                                // ignored.
                                return;
                            }
                        case  3 :
                            // The xsi:type value itself is not used; only the state advances so
                            // the closing attribute event is recognised.
                            state = 4;
                            return;
                        case  5 :
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        case  7 :
                            state = 8;
                            continue;
                        case  8 :
                            // Text after the entries belongs to the enclosing element and is
                            // handed back to it.
                            revertToParentFromText(value);
                            return;
                        default :
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // RuntimeExceptions raised while handling the text, including from spawned
                // handlers, are passed to handleUnexpectedTextException with the offending text
                // instead of leaving this SAX callback.
                handleUnexpectedTextException(value, e);
                return;
            }
        }

    }

    /**
     * Entry for one SDG element: it writes its own element and delegates the caption and nested
     * entries to a full SDGTypeImpl value, so SDG entries can nest inside each other.
     */
    public static class SDGImpl
        implements com.torvatec.esys.domain.base.odx.SDGType.SDG, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject, RIElement
    {

        /**
         * Starts as an empty SDGTypeImpl so the delegating accessors work on a new wrapper; the
         * Unmarshaller replaces it with the object it builds, and setValueObject(null) would make
         * those accessors throw NullPointerException.
         */
        protected com.torvatec.esys.domain.base.odx.SDGType _ValueObject = new com.torvatec.esys.domain.base.odx.impl.SDGTypeImpl();
        public final static Class version = JAXBVersion.class;
        /**
         * Separate from the outer class's grammar cache; filled on this class's first
         * createRawValidator call.
         */
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return SDGType.SDG.class;
        }

        /**
         * The name reported through RIElement matches the arguments serializeBody passes to
         * startElement.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "";
        }

        public com.torvatec.esys.domain.base.odx.SDGType getValueObject() {
            return _ValueObject;
        }

        /**
         * Replaces the whole value, so caption and entries read afterwards come from the new
         * object.
         */
        public void setValueObject(com.torvatec.esys.domain.base.odx.SDGType value) {
            _ValueObject = value;
        }

        /**
         * Returns the value object's own list, so changes go straight into the wrapped
         * SDGTypeImpl.
         */
        public List getSDGOrSD() {
            return _ValueObject.getSDGOrSD();
        }

        public SDGCAPTION getSDGCAPTION() {
            return _ValueObject.getSDGCAPTION();
        }

        public void setSDGCAPTION(SDGCAPTION value) {
            _ValueObject.setSDGCAPTION(value);
        }

        /**
         * The handler writes into this wrapper's value field, replacing the default value object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SDGImpl.Unmarshaller(context);
        }

        /**
         * Writes the wrapper's own element and lets the value object fill it in the three phases,
         * so the value's namespaces, attributes and content all land on this element rather than
         * on a nested one.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "");
            if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SDGType) {
                context.childAsURIs(((JAXBObject) _ValueObject), "ValueObject");
            } else if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SDGType) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
            // Namespace declarations of the wrapper element close here, after the value object has
            // contributed its URIs.
            context.endNamespaceDecls();
            if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SDGType) {
                context.childAsAttributes(((JAXBObject) _ValueObject), "ValueObject");
            } else if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SDGType) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
            // The value's attributes are complete; its body follows inside the same element.
            context.endAttributes();
            if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SDGType) {
                context.childAsBody(((JAXBObject) _ValueObject), "ValueObject");
            } else if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SDGType) {
                context.childAsBody(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
            context.endElement();
        }

        /**
         * Adds nothing to the parent element: everything this wrapper owns is written inside its
         * own element by serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Contributes no URIs to the parent for the same reason.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (SDGType.SDG.class);
        }

        /**
         * Same lazy grammar caching as the outer class, but using this class's own static field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("")
                ;
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /**
             * Used by createUnmarshaller; the string argument goes unchanged to the base class.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Runs the normal constructor and then overrides the starting state.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return SDGImpl.this;
            }

            /**
             * States: 0 before the wrapper's start tag, 1 just inside it with attributes pushed, 2
             * to 4 reading xsi:type, 5 after the value is built, 6 after the end tag. Unlike
             * SDGTypeImpl's handler this one handles each event once, without a loop.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            // Pushes the wrapper element's attributes so they can be consumed
                            // later by this handler or by the value's handler.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return;
                        }
                        break;
                    case  1 :
                        {
                            // A caption or an entry begins the value's content; each spawns an
                            // SDGTypeImpl handler that returns in state 5 and whose result
                            // replaces the default value object.
                            if ((("SDG-CAPTION" == ___local)&&("" == ___uri))) {
                                SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                            if ((("" == ___local)&&("" == ___uri))) {
                                SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                            if ((("" == ___local)&&("" == ___uri))) {
                                SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                            // Before an unrecognised child is treated as content, a pending
                            // xsi:type attribute is consumed so its events run through states 2 to
                            // 4 first.
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // Any other child element also goes to a new SDGTypeImpl handler,
                            // whose own state 0 passes it to the inherited content handler.
                            SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                    case  4 :
                        // State 4 repeats state 1's choices once xsi:type is done, without
                        // checking for it again.
                        if ((("SDG-CAPTION" == ___local)&&("" == ___uri))) {
                            SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return;
                    case  6 :
                        // After the end tag the wrapper is complete, and the next element belongs
                        // to the parent.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    default :
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    // An end tag right after the start tag still builds a value object, so an
                    // empty element yields a fresh SDGTypeImpl with no caption and no entries; the
                    // end tag then comes back to this handler in state 5.
                    case  1 :
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromLeaveElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        }
                    case  4 :
                        SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromLeaveElement((SDGTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return;
                    case  5 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            // Pops the attributes pushed in state 0, keeping the context's stack
                            // balanced across nested wrappers.
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    default :
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        // xsi:type is tracked by this handler; any other attribute starts the
                        // value's handler, which receives the attribute event.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 2;
                            return;
                        }
                        SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterAttribute((SDGTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return;
                    case  4 :
                        // After xsi:type, remaining attributes go straight to a new value handler.
                        SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromEnterAttribute((SDGTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    default :
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        {
                            // A pending xsi:type is consumed first, so its end event is handled
                            // before the value handler is spawned.
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromLeaveAttribute((SDGTypeImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        }
                    case  3 :
                        // Closing xsi:type moves to state 4, where the value is spawned without a
                        // further xsi:type check.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 4;
                            return;
                        }
                        break;
                    case  4 :
                        SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromLeaveAttribute((SDGTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    default :
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            {
                                // Text directly inside the wrapper first flushes a pending
                                // xsi:type, then starts the value's handler with that text.
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromText((SDGTypeImpl.class), 5, value));
                                return;
                            }
                        case  2 :
                            // Marks that the xsi:type text has arrived; its content is not stored.
                            state = 3;
                            break;
                        case  4 :
                            SDGImpl.this._ValueObject = ((SDGTypeImpl) spawnChildFromText((SDGTypeImpl.class), 5, value));
                            return;
                        case  6 :
                            // Text after the wrapper's end tag belongs to the parent handler.
                            revertToParentFromText(value);
                            return;
                        default :
                            return;
                    }
                    return;
                } catch (RuntimeException e) {
                    // Runtime failures while handling text are reported through
                    // handleUnexpectedTextException together with the text.
                    handleUnexpectedTextException(value, e);
                    return;
                }
            }

        }

    }

    /**
     * Entry for one SD element: it writes its own element and keeps TI, SI and the text value in
     * an SD value object, delegating every property accessor to it.
     */
    public static class SDImpl
        implements com.torvatec.esys.domain.base.odx.SDGType.SD, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject, RIElement
    {

        /**
         * The fully qualified name picks the top-level impl.SDImpl value class; a bare SDImpl
         * inside this class would mean this wrapper.
         */
        protected com.torvatec.esys.domain.base.odx.SD _ValueObject = new com.torvatec.esys.domain.base.odx.impl.SDImpl();
        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return SDGType.SD.class;
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "";
        }

        public com.torvatec.esys.domain.base.odx.SD getValueObject() {
            return _ValueObject;
        }

        public void setValueObject(com.torvatec.esys.domain.base.odx.SD value) {
            _ValueObject = value;
        }

        /**
         * Like the other accessors here, this reads through the value object, so it throws
         * NullPointerException if setValueObject(null) was called.
         */
        public String getTI() {
            return _ValueObject.getTI();
        }

        public void setTI(String value) {
            _ValueObject.setTI(value);
        }

        public String getSI() {
            return _ValueObject.getSI();
        }

        public void setSI(String value) {
            _ValueObject.setSI(value);
        }

        public String getValue() {
            return _ValueObject.getValue();
        }

        public void setValue(String value) {
            _ValueObject.setValue(value);
        }

        /**
         * The handler writes into this wrapper's value field, replacing the default SD object.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new SDImpl.Unmarshaller(context);
        }

        /**
         * Same three-phase sequence as SDGImpl.serializeBody, with the SD value object supplying
         * the element's namespace URIs, attributes and text.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "");
            if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SD) {
                context.childAsURIs(((JAXBObject) _ValueObject), "ValueObject");
            } else if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SD) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
            context.endNamespaceDecls();
            if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SD) {
                context.childAsAttributes(((JAXBObject) _ValueObject), "ValueObject");
            } else if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SD) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
            context.endAttributes();
            if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SD) {
                context.childAsBody(((JAXBObject) _ValueObject), "ValueObject");
            } else if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.SD) {
                context.childAsBody(((JAXBObject) _ValueObject), "ValueObject");
            } else {
                Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
            context.endElement();
        }

        /**
         * Adds nothing to the parent element; the SD's attributes are written on its own element
         * inside serializeBody.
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
            return (SDGType.SD.class);
        }

        /**
         * Same lazy grammar caching, with a static field of this class's own.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("")
                ;
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            /**
             * Used by createUnmarshaller; the string argument goes unchanged to the base class.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * The object being filled is the enclosing SDImpl wrapper, not its value object.
             */
            public Object owner() {
                return SDImpl.this;
            }

            /**
             * Same state numbering as SDGImpl's handler, but the value is built from attributes or
             * text; a child element in state 1 or 4 only flushes pending attributes, and with none
             * left it goes to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            // Passes true where SDGImpl passes false; the context interprets this
                            // flag when pushing.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        break;
                    case  1 :
                        {
                            // Each pending attribute is consumed before the child element is
                            // processed, so the value object is built from the attributes before
                            // the element event is sent on.
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // xsi:type is checked last, after the value's own attributes.
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    case  4 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    default :
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    // An end tag right after the start tag flushes pending attributes so the value
                    // is built from them; without attributes the event goes to the base class and
                    // the default value object is kept.
                    case  1 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  4 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  5 :
                        // Ends the wrapper: pops the attributes pushed in state 0 and leaves state
                        // 6 for the parent to take over.
                        if ((("" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    default :
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            // A matching attribute spawns the SD value's handler, which returns in
                            // state 5 and replaces the default value; xsi:type instead walks
                            // states 2 to 4.
                            SDImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.SDImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SDImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            SDImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.SDImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SDImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        }
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 2;
                            return;
                        }
                        break;
                    case  4 :
                        // After xsi:type, the value's attributes still start its handler the same
                        // way.
                        if ((("" == ___local)&&("" == ___uri))) {
                            SDImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.SDImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SDImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            SDImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.SDImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SDImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    default :
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  3 :
                        // Closing xsi:type moves to state 4, which consumes the remaining
                        // attributes.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 4;
                            return;
                        }
                        break;
                    case  4 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    default :
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                // Text with no pending attributes starts the SD value's handler
                                // directly; e.g. an SD holding only text goes 0 on the start tag,
                                // 1 on the text, back in 5 when the value hands over, and 6 after
                                // the end tag pops the attributes.
                                SDImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.SDImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.SDImpl.class), 5, value));
                                return;
                            }
                        case  2 :
                            // Marks that the xsi:type text has arrived; the text itself is
                            // discarded.
                            state = 3;
                            break;
                        case  4 :
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                // After xsi:type, remaining attributes are flushed before the text
                                // is handed to a new SD value handler.
                                SDImpl.this._ValueObject = ((com.torvatec.esys.domain.base.odx.impl.SDImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.SDImpl.class), 5, value));
                                return;
                            }
                        case  6 :
                            revertToParentFromText(value);
                            return;
                        default :
                            return;
                    }
                    return;
                } catch (RuntimeException e) {
                    // Runtime failures while handling text are reported through
                    // handleUnexpectedTextException with the text that caused them.
                    handleUnexpectedTextException(value, e);
                    return;
                }
            }

        }

    }

}
