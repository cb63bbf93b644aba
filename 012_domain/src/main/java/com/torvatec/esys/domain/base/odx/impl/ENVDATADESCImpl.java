/*
 * Maps one XML element type to an object that extends COMPLEXDOPImpl's content with two children:
 * a PARAM-SNREF reference held as an SNREF and an ENV-DATAS group held as an ENVDATAS.
 * serializeBody writes the inherited body first, then the two child elements in that order. The
 * inner Unmarshaller is a numbered-state handler fed element, attribute and text events by an
 * UnmarshallingContext; it first delegates the inherited content, then fills _PARAMSNREF and
 * _ENVDATAS by spawning child handlers, and hands every event back to its parent once it reaches
 * state 13. Both fields are the only state shared between the reading and writing paths.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ENVDATADESC;
import com.torvatec.esys.domain.base.odx.ENVDATAS;
import com.torvatec.esys.domain.base.odx.SNREF;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Inheriting from COMPLEXDOPImpl means both the written body and the unmarshalling sequence begin
 * with the superclass's content before this class's two elements.
 */
public class ENVDATADESCImpl
    extends COMPLEXDOPImpl
    implements ENVDATADESC, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Filled by the Unmarshaller when an ENV-DATA-REF or ENV-DATA element opens inside ENV-DATAS;
     * written back as the ENV-DATAS element. A null value fails every instanceof test in
     * serializeBody and reaches handleTypeMismatchError.
     */
    protected ENVDATAS _ENVDATAS;
    /**
     * Filled by the Unmarshaller when the SHORT-NAME attribute of PARAM-SNREF is seen; written
     * back as the PARAM-SNREF element, with the same null handling as _ENVDATAS.
     */
    protected SNREF _PARAMSNREF;
    /**
     * Holds a reference to the JAXBVersion class of this package; nothing in this class reads it.
     */
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Returns the public interface rather than this implementation class, so callers see
     * ENVDATADESC as the object's type.
     */
    public Class getPrimaryInterface() {
        return (ENVDATADESC.class);
    }

    /**
     * Static, so one deserialized grammar is shared by every instance once the first validator has
     * been built.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Builds the grammar lazily on the first call and reuses it on later calls; each call still
     * returns a new REDocumentDeclaration wrapped around that grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public ENVDATAS getENVDATAS() {
        return this._ENVDATAS;
    }

    /**
     * No check is made here; a null or unexpected value only surfaces when serializeBody reports a
     * type mismatch.
     */
    public void setENVDATAS(ENVDATAS value) {
        this._ENVDATAS = value;
    }

    public SNREF getPARAMSNREF() {
        return this._PARAMSNREF;
    }

    /**
     * As with setENVDATAS, the value is stored unchecked and is first tested during serialization.
     */
    public void setPARAMSNREF(SNREF value) {
        this._PARAMSNREF = value;
    }

    /**
     * Each call returns a fresh inner handler bound to this instance, so parsed values are written
     * into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ENVDATADESCImpl.Unmarshaller(context);
    }

    /**
     * Writes each child as its own element in three phases, URIs then attributes then body,
     * closing each phase before the next; this order lets namespace declarations land in the start
     * tag before attributes, and attributes before content. Example: with both fields set, the
     * output is the inherited body, then PARAM-SNREF, then ENV-DATAS.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        super.serializeBody(context);
        // The element is opened with an empty namespace URI, matching the empty-URI test the
        // Unmarshaller applies when reading PARAM-SNREF.
        context.startElement("", "PARAM-SNREF");
        // The instanceof test is false for null, so an unset reference goes to the else branch
        // instead of a cast.
        if ((_PARAMSNREF) instanceof SNREF) {
            context.childAsURIs(((JAXBObject) _PARAMSNREF), "PARAMSNREF");
        } else {
            if ((_PARAMSNREF) instanceof SNREF) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _PARAMSNREF), "PARAMSNREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "PARAMSNREF", _PARAMSNREF);
            }
        }
        // Closes the namespace-declaration phase; the child's attributes may only be written after
        // this call.
        context.endNamespaceDecls();
        if ((_PARAMSNREF) instanceof SNREF) {
            context.childAsAttributes(((JAXBObject) _PARAMSNREF), "PARAMSNREF");
        } else {
            if ((_PARAMSNREF) instanceof SNREF) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(javax.xml.namespace.QName.valueOf("SNREF"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _PARAMSNREF), "PARAMSNREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "PARAMSNREF", _PARAMSNREF);
            }
        }
        // Ends the start tag, after which only the child's body content can be emitted.
        context.endAttributes();
        if ((_PARAMSNREF) instanceof SNREF) {
            context.childAsBody(((JAXBObject) _PARAMSNREF), "PARAMSNREF");
        } else {
            if ((_PARAMSNREF) instanceof SNREF) {
                context.childAsBody(((JAXBObject) _PARAMSNREF), "PARAMSNREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "PARAMSNREF", _PARAMSNREF);
            }
        }
        context.endElement();
        // ENV-DATAS follows PARAM-SNREF here, the same order the Unmarshaller expects when
        // reading, so output written by this method reads back through the states in sequence.
        context.startElement("", "ENV-DATAS");
        if ((_ENVDATAS) instanceof ENVDATAS) {
            context.childAsURIs(((JAXBObject) _ENVDATAS), "ENVDATAS");
        } else {
            if ((_ENVDATAS) instanceof ENVDATAS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _ENVDATAS), "ENVDATAS");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ENVDATAS", _ENVDATAS);
            }
        }
        context.endNamespaceDecls();
        if ((_ENVDATAS) instanceof ENVDATAS) {
            context.childAsAttributes(((JAXBObject) _ENVDATAS), "ENVDATAS");
        } else {
            if ((_ENVDATAS) instanceof ENVDATAS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(javax.xml.namespace.QName.valueOf("ENV-DATAS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _ENVDATAS), "ENVDATAS");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ENVDATAS", _ENVDATAS);
            }
        }
        context.endAttributes();
        if ((_ENVDATAS) instanceof ENVDATAS) {
            context.childAsBody(((JAXBObject) _ENVDATAS), "ENVDATAS");
        } else {
            if ((_ENVDATAS) instanceof ENVDATAS) {
                context.childAsBody(((JAXBObject) _ENVDATAS), "ENVDATAS");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ENVDATAS", _ENVDATAS);
            }
        }
        context.endElement();
    }

    /**
     * Adds no attributes of its own; both fields are written as child elements inside the body, so
     * only the superclass contributes here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * Likewise declares no namespaces beyond those of the superclass.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        super.serializeURIs(context);
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (ENVDATADESC.class);
    }

    /**
     * Tracks its place in the expected event sequence in the inherited state field: 0 handles
     * inherited content, 1 to 6 read PARAM-SNREF, 7 to 12 read ENV-DATAS, and 13 means this
     * element is finished. Events not matched in the current state fall through to the base
     * handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes the context and a fixed string to the base handler; the state value is left as
         * the base handler sets it.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------");
        }

        /**
         * Sets state after delegating to the public constructor, so the handler can be started
         * partway through the sequence instead of at its beginning.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object, which is where the fields set during unmarshalling live.
         */
        public Object owner() {
            return (ENVDATADESCImpl.this);
        }

        /**
         * Each case either advances the state, spawns a child handler, or re-dispatches the event;
         * a return skips the base-class fallback at the end.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            switch (state) {
                // Once both children are read, any further element belongs to the parent, so
                // control is handed back.
                case  13 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                case  7 :
                    // Names are compared with ==, so a match needs the incoming strings to be the
                    // same instances as these literals, which holds when the context supplies
                    // interned names.
                    if (("ENV-DATAS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 8;
                        return ;
                    }
                    break;
                // If the inherited attribute is still pending, consuming it starts its handler,
                // and the same element event is then replayed to whatever handler is now current.
                case  0 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  5 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                // Inside ENV-DATAS either child element may come first, and both start an
                // ENVDATASImpl that takes over; when it finishes, this handler resumes in state
                // 12.
                case  8 :
                    if (("ENV-DATA-REF" == ___local)&&("" == ___uri)) {
                        _ENVDATAS = ((ENVDATASImpl) spawnChildFromEnterElement((ENVDATASImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("ENV-DATA" == ___local)&&("" == ___uri)) {
                        _ENVDATAS = ((ENVDATASImpl) spawnChildFromEnterElement((ENVDATASImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // An xsi:type attribute on ENV-DATAS must be consumed before children are
                    // accepted; the replay lets the state 9, 10, 11 path run first.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                // PARAM-SNREF's attributes are consumed before any nested element; SHORT-NAME is
                // tried before xsi:type, so SHORT-NAME wins if both are present.
                case  2 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                // Reached only after an xsi:type attribute on ENV-DATAS has been fully read;
                // unlike state 8, xsi:type is not looked for again here.
                case  11 :
                    if (("ENV-DATA-REF" == ___local)&&("" == ___uri)) {
                        _ENVDATAS = ((ENVDATASImpl) spawnChildFromEnterElement((ENVDATASImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    if (("ENV-DATA" == ___local)&&("" == ___uri)) {
                        _ENVDATAS = ((ENVDATASImpl) spawnChildFromEnterElement((ENVDATASImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                // The inherited content is done at this point; PARAM-SNREF must be the next
                // element, and its attributes are pushed so states 2 and 5 can look them up.
                case  1 :
                    if (("PARAM-SNREF" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 2;
                        return ;
                    }
                    break;
            }
            // Any event not matched above is passed to the base handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Closing events also trigger consumption of still-pending attributes, so an attribute
         * left unread when an element ends is still processed before the state moves on.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            switch (state) {
                case  2 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                // State 6 is where the SNREFImpl child leaves control; the closing tag pops the
                // attributes pushed in state 1 and expects ENV-DATAS next.
                case  6 :
                    if (("PARAM-SNREF" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                // Pops the attributes pushed on entering ENV-DATAS; state 13 marks the whole
                // element as read.
                case  12 :
                    if (("ENV-DATAS" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  8 :
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  5 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  0 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                // Every event seen after completion is returned to the parent handler unchanged.
                case  13 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events advance the xsi:type sub-sequences or start child handlers for
         * attributes that carry content.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    if (("" == ___local)&&("" == ___uri)) {
                        // Runs the superclass's own Unmarshaller over this same object for the
                        // inherited content, and resumes in state 1 when that handler finishes.
                        spawnHandlerFromEnterAttribute((((COMPLEXDOPImpl) ENVDATADESCImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  13 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  8 :
                    // Starts the xsi:type path for ENV-DATAS: its text moves 9 to 10 and its close
                    // moves 10 to 11.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 9;
                        return ;
                    }
                    break;
                case  2 :
                    if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                        // The SHORT-NAME attribute is what creates the SNREFImpl; the child
                        // handler owns the attribute's value and returns control in state 6.
                        _PARAMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    }
                    // Starts the xsi:type path for PARAM-SNREF: text moves 3 to 4 and the
                    // attribute's close moves 4 to 5.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 3;
                        return ;
                    }
                    break;
                // After xsi:type only SHORT-NAME is accepted, which again creates the SNREFImpl
                // and leads to state 6.
                case  5 :
                    if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                        _PARAMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 6, ___uri, ___local, ___qname));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Only the xsi:type closes change state here; the other cases replay the event after
         * consuming a pending attribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler h;
            switch (state) {
                case  8 :
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  2 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  0 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                // The ENV-DATAS xsi:type attribute is closed, and state 11 then waits for the
                // first child element.
                case  10 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 11;
                        return ;
                    }
                    break;
                case  5 :
                    attIdx = context.getAttribute("", "SHORT-NAME");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        h = context.getCurrentHandler();
                        h.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  13 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                // The PARAM-SNREF xsi:type attribute is closed, and state 5 then expects
                // SHORT-NAME.
                case  4 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 5;
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is accepted only in the states below; anything else goes to the base handler's text
         * handling, which lies outside this try block.
         */
        public void handleText(String value) throws SAXException {
            try {
                int attIdx;
                UnmarshallingEventHandler h;
                switch (state) {
                    case  13 :
                        revertToParentFromText(value);
                        return ;
                    // The xsi:type text is not stored or checked; only the state moves on, so the
                    // type name has no effect on what is built.
                    case  3 :
                        state = 4;
                        return ;
                    case  2 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.text(value);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.text(value);
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.text(value);
                            return ;
                        }
                        break;
                    case  5 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.text(value);
                            return ;
                        }
                        break;
                    // As in state 3, the ENV-DATAS xsi:type value is discarded and only the state
                    // advances.
                    case  9 :
                        state = 10;
                        return ;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            h = context.getCurrentHandler();
                            h.text(value);
                            return ;
                        }
                        break;
                }
            } catch (RuntimeException e) {
                // A runtime failure while handling text, such as one raised by a child handler, is
                // reported through the base handler together with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
