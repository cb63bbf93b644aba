/*
 * Binds one XML element holding three child groups to an object and back: the SESSIONS, DATABLOCKS
 * and FLASHDATAS wrappers. serializeBody writes the groups as nested elements in a fixed order.
 * The inner Unmarshaller is a state machine that reads them back in that same order, and it stores
 * each child object it spawns into the enclosing instance's fields. createRawValidator builds a
 * grammar for validation and keeps it in a static field shared by all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DATABLOCKS;
import com.torvatec.esys.domain.base.odx.FLASHDATAS;
import com.torvatec.esys.domain.base.odx.MEM;
import com.torvatec.esys.domain.base.odx.SESSIONS;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Keeps one reference per child group and implements the binding runtime's contracts: a
 * serializable object, an unmarshallable object and a validatable object whose public type is MEM.
 */
public class MEMImpl implements MEM, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{


    /**
     * These fields are filled either through the setters or by the Unmarshaller during parsing.
     * serializeBody reads them in the order SESSIONS, DATABLOCKS, FLASHDATAS, which differs from
     * the declaration order here.
     */
    protected SESSIONS _SESSIONS;
    protected FLASHDATAS _FLASHDATAS;
    protected DATABLOCKS _DATABLOCKS;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    public com.torvatec.esys.domain.base.odx.SESSIONS getSESSIONS() {
        return _SESSIONS;
    }

    /**
     * No check is made here, so null is accepted. A null value only surfaces later, when
     * serializeBody fails its instanceof test and hands the value to Util.handleTypeMismatchError.
     */
    public void setSESSIONS(com.torvatec.esys.domain.base.odx.SESSIONS value) {
        _SESSIONS = value;
    }

    public com.torvatec.esys.domain.base.odx.FLASHDATAS getFLASHDATAS() {
        return _FLASHDATAS;
    }

    public void setFLASHDATAS(com.torvatec.esys.domain.base.odx.FLASHDATAS value) {
        _FLASHDATAS = value;
    }

    public com.torvatec.esys.domain.base.odx.DATABLOCKS getDATABLOCKS() {
        return _DATABLOCKS;
    }

    public void setDATABLOCKS(com.torvatec.esys.domain.base.odx.DATABLOCKS value) {
        _DATABLOCKS = value;
    }

    /**
     * Each call returns a fresh state machine bound to this instance. Elements it parses are
     * written into this object's fields through the inner class's access to MEMImpl.this.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Emits three wrapper elements in the order SESSIONS, DATABLOCKS, FLASHDATAS, which is the
     * order the Unmarshaller accepts. Each child is written in the same serializer phase order:
     * namespace URIs, then endNamespaceDecls, then attributes, then endAttributes, then body, then
     * endElement. A child object must supply its part in every phase.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The wrapper element has an empty namespace URI, matching the "" URI test the
        // Unmarshaller applies on input.
        context.startElement("", "SESSIONS");
        // A null field fails instanceof in Java. In each of the three phases it therefore reaches
        // Util.handleTypeMismatchError with the element name and the offending value.
        if ( _SESSIONS instanceof SESSIONS ) {
            context.childAsURIs(((JAXBObject) _SESSIONS), "SESSIONS");
        } else {
            if ( _SESSIONS instanceof SESSIONS ) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _SESSIONS), "SESSIONS");
            } else {
                Util.handleTypeMismatchError(((XMLSerializer) context), ((Object) this), "SESSIONS", _SESSIONS);
            }
        }
        // Namespace declarations must be closed before any attribute is written, so this call
        // separates the child's URI phase from its attribute phase.
        context.endNamespaceDecls();
        if ( _SESSIONS instanceof SESSIONS ) {
            context.childAsAttributes(((JAXBObject) _SESSIONS), "SESSIONS");
        } else {
            if ( _SESSIONS instanceof SESSIONS ) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("","SESSIONS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _SESSIONS), "SESSIONS");
            } else {
                Util.handleTypeMismatchError(((XMLSerializer) context), ((Object) this), "SESSIONS", _SESSIONS);
            }
        }
        // Attributes must be finished before child content starts. This is why childAsBody comes
        // only after this call.
        context.endAttributes();
        if ( _SESSIONS instanceof SESSIONS ) {
            context.childAsBody(((JAXBObject) _SESSIONS), "SESSIONS");
        } else {
            if ( _SESSIONS instanceof SESSIONS ) {
                context.childAsBody(((JAXBObject) _SESSIONS), "SESSIONS");
            } else {
                Util.handleTypeMismatchError(((XMLSerializer) context), ((Object) this), "SESSIONS", _SESSIONS);
            }
        }
        context.endElement();
        // DATABLOCKS is written second, between SESSIONS and FLASHDATAS. Swapping these blocks
        // would produce output the Unmarshaller rejects, because it only accepts DATABLOCKS in
        // state 6, after SESSIONS has closed.
        context.startElement("", "DATABLOCKS");
        if ( _DATABLOCKS instanceof DATABLOCKS ) {
            context.childAsURIs(((JAXBObject) _DATABLOCKS), "DATABLOCKS");
        } else {
            if ( _DATABLOCKS instanceof DATABLOCKS ) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _DATABLOCKS), "DATABLOCKS");
            } else {
                Util.handleTypeMismatchError(((XMLSerializer) context), ((Object) this), "DATABLOCKS", _DATABLOCKS);
            }
        }
        context.endNamespaceDecls();
        if ( _DATABLOCKS instanceof DATABLOCKS ) {
            context.childAsAttributes(((JAXBObject) _DATABLOCKS), "DATABLOCKS");
        } else {
            if ( _DATABLOCKS instanceof DATABLOCKS ) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("","DATABLOCKS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _DATABLOCKS), "DATABLOCKS");
            } else {
                Util.handleTypeMismatchError(((XMLSerializer) context), ((Object) this), "DATABLOCKS", _DATABLOCKS);
            }
        }
        context.endAttributes();
        if ( _DATABLOCKS instanceof DATABLOCKS ) {
            context.childAsBody(((JAXBObject) _DATABLOCKS), "DATABLOCKS");
        } else {
            if ( _DATABLOCKS instanceof DATABLOCKS ) {
                context.childAsBody(((JAXBObject) _DATABLOCKS), "DATABLOCKS");
            } else {
                Util.handleTypeMismatchError(((XMLSerializer) context), ((Object) this), "DATABLOCKS", _DATABLOCKS);
            }
        }
        context.endElement();
        // FLASHDATAS is written last. After its end tag the Unmarshaller reaches state 15 and
        // hands control back to its parent.
        context.startElement("", "FLASHDATAS");
        if ( _FLASHDATAS instanceof FLASHDATAS ) {
            context.childAsURIs(((JAXBObject) _FLASHDATAS), "FLASHDATAS");
        } else {
            if ( _FLASHDATAS instanceof FLASHDATAS ) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _FLASHDATAS), "FLASHDATAS");
            } else {
                Util.handleTypeMismatchError(((XMLSerializer) context), ((Object) this), "FLASHDATAS", _FLASHDATAS);
            }
        }
        context.endNamespaceDecls();
        if ( _FLASHDATAS instanceof FLASHDATAS ) {
            context.childAsAttributes(((JAXBObject) _FLASHDATAS), "FLASHDATAS");
        } else {
            if ( _FLASHDATAS instanceof FLASHDATAS ) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("","FLASHDATAS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _FLASHDATAS), "FLASHDATAS");
            } else {
                Util.handleTypeMismatchError(((XMLSerializer) context), ((Object) this), "FLASHDATAS", _FLASHDATAS);
            }
        }
        context.endAttributes();
        if ( _FLASHDATAS instanceof FLASHDATAS ) {
            context.childAsBody(((JAXBObject) _FLASHDATAS), "FLASHDATAS");
        } else {
            if ( _FLASHDATAS instanceof FLASHDATAS ) {
                context.childAsBody(((JAXBObject) _FLASHDATAS), "FLASHDATAS");
            } else {
                Util.handleTypeMismatchError(((XMLSerializer) context), ((Object) this), "FLASHDATAS", _FLASHDATAS);
            }
        }
        context.endElement();
    }

    /**
     * MEM itself has no attributes. All of its content is produced by serializeBody as child
     * elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace URIs are declared at this level. Each child declares its own inside
     * serializeBody through childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * The runtime uses the returned interface, rather than this implementation class, as the
     * object's public type.
     */
    public Class getPrimaryInterface() {
        return (MEM.class);
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return MEM.class;
    }

    /**
     * The grammar is built only on the first call and then cached in the static schemaFragment.
     * Every later call, from any instance, wraps the same grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if ( schemaFragment == null ) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                ""
            );
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all MEMImpl instances. It stays null until createRawValidator first runs.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Tracks progress with the integer state inherited from the base handler. A typical run goes:
     * SESSIONS open (0 to 1), SESSION spawns a child that resumes at 5, SESSIONS close (5 to 6),
     * DATABLOCKS open (6 to 7), DATABLOCK spawns a child that resumes at 11, DATABLOCKS close (11
     * to 12), FLASHDATAS open (12 to 13), FLASHDATA spawns a child that resumes at 14, FLASHDATAS
     * close (14 to 15). Any event in state 15 goes back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        /**
         * Lets a caller start the machine at a given state instead of the one the base constructor
         * leaves. The value must be one of the states the switch statements handle.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Identifies the enclosing MEMImpl as the object being built. Spawned children are
         * assigned to its fields.
         */
        public Object owner() {
            return MEMImpl.this;
        }

        /**
         * Only start tags with an empty namespace URI are matched. The first SESSION, DATABLOCK or
         * FLASHDATA item starts a child handler, and each handler is told the state to continue
         * from after that group's items. A start tag this switch does not match falls through to
         * the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                // In state 0 only a SESSIONS start tag is accepted. Its attributes are pushed so
                // that an xsi:type on it can be found in state 1.
                case  0 :
                    // The names are compared with ==, so a match requires the parser to pass the
                    // same String instances as these literals. An equal but distinct String does
                    // not match.
                    if (("SESSIONS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                // Inside DATABLOCKS the first DATABLOCK item creates a DATABLOCKSImpl child. Its
                // result replaces _DATABLOCKS, and parsing resumes at state 11, where only the
                // DATABLOCKS end tag is accepted.
                case  7 :
                    if (("DATABLOCK" == ___local)&&("" == ___uri)) {
                        _DATABLOCKS = ((DATABLOCKSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DATABLOCKSImpl.class), 11, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // If the wrapper carries xsi:type, the attribute is consumed and the same
                    // event is dispatched again to whichever handler is current. Consuming it
                    // first keeps the attribute from being seen a second time.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                // After FLASHDATAS has closed, the parent handler takes over every further event.
                case  15 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // This state is reached after the xsi:type attribute on DATABLOCKS has been read
                // (7 to 8 to 9 to 10). From here a DATABLOCK item is required.
                case  10 :
                    if (("DATABLOCK" == ___local)&&("" == ___uri)) {
                        _DATABLOCKS = ((DATABLOCKSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DATABLOCKSImpl.class), 11, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                // This state is reached only once DATABLOCKS has closed. FLASHDATAS is the only
                // element accepted next.
                case  12 :
                    if (("FLASHDATAS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 13;
                        return ;
                    }
                    break;
                // This is the FLASHDATAS counterpart of state 10, entered after its xsi:type
                // attribute has been read (13 to 16 to 17 to 18).
                case  18 :
                    if (("FLASHDATA" == ___local)&&("" == ___uri)) {
                        _FLASHDATAS = ((FLASHDATASImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.FLASHDATASImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                // This is the SESSIONS counterpart of state 10, entered after its xsi:type
                // attribute has been read (1 to 2 to 3 to 4).
                case  4 :
                    if (("SESSION" == ___local)&&("" == ___uri)) {
                        _SESSIONS = ((SESSIONSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SESSIONSImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                // This state is reached only after SESSIONS has closed, which enforces that
                // DATABLOCKS comes second.
                case  6 :
                    if (("DATABLOCKS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 7;
                        return ;
                    }
                    break;
                // Mirrors state 7 for FLASHDATAS. The spawned FLASHDATASImpl returns control at
                // state 14.
                case  13 :
                    if (("FLASHDATA" == ___local)&&("" == ___uri)) {
                        _FLASHDATAS = ((FLASHDATASImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.FLASHDATASImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                // Mirrors state 7 for SESSIONS. The spawned SESSIONSImpl returns control at state
                // 5.
                case  1 :
                    if (("SESSION" == ___local)&&("" == ___uri)) {
                        _SESSIONS = ((SESSIONSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SESSIONSImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
            }
            // Reached when no case returned, for example when the start tag is wrong for the
            // current state.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Matches wrapper end tags in the states left by the spawned children. Each match pops the
         * attributes pushed when the wrapper opened, keeping the context's attribute stack
         * balanced.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                // FLASHDATAS closing moves to 15, the terminal state, so the next event goes to
                // the parent.
                case  14 :
                    if (("FLASHDATAS" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 15;
                        return ;
                    }
                    break;
                case  15 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                // An end tag in a state where a wrapper is still open but no item has been seen
                // takes the same xsi:type redirect as enterElement. This path is used only while
                // that attribute is still unconsumed.
                case  1 :
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  13 :
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                // DATABLOCKS closing moves to 12, which accepts only FLASHDATAS.
                case  11 :
                    if (("DATABLOCKS" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  7 :
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                // SESSIONS closing moves to 6, which accepts only DATABLOCKS.
                case  5 :
                    if (("SESSIONS" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
            }
            // An end tag that does not match the current state is handed to the base class.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Recognises xsi:type on each of the three wrappers and moves to an intermediate state (2,
         * 8 or 16). The following text event then advances once more.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  13 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 16;
                        return ;
                    }
                    break;
                case  15 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 2;
                        return ;
                    }
                    break;
                case  7 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 8;
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Closing the xsi:type attribute completes the three-step sequence for each wrapper. For
         * example, for SESSIONS the path is state 1, enterAttribute to 2, text to 3, and
         * leaveAttribute to 4.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  9 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 10;
                        return ;
                    }
                    break;
                case  15 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  13 :
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  7 :
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  17 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 18;
                        return ;
                    }
                    break;
                case  1 :
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  3 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * The text of an xsi:type attribute only advances the state. Its value is not read here.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                switch (state) {
                    // Each of these text cases takes one step inside an xsi:type attribute: 16 to
                    // 17 for FLASHDATAS, 8 to 9 for DATABLOCKS, and 2 to 3 for SESSIONS.
                    case  16 :
                        state = 17;
                        return ;
                    case  8 :
                        state = 9;
                        return ;
                    case  15 :
                        revertToParentFromText(value);
                        return ;
                    case  13 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        // Without an xsi:type to redirect on, text inside an open wrapper is
                        // dropped and the state does not change.
                        return ;
                    case  1 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        return ;
                    case  7 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        return ;
                    case  2 :
                        state = 3;
                        return ;
                    // In any other state, text is ignored and causes no state change.
                    default :
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
