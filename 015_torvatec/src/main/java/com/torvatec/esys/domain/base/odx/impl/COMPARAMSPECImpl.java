/*
 * Maps an ODX communication-parameter specification to and from XML by extending the category type
 * with three optional child objects. The inner Unmarshaller reads them from SAX events with a
 * numbered state machine, and serializeBody writes them back. Reading and writing use the same
 * element order: inherited category content first, then COMPARAMS, DATA-OBJECT-PROPS and
 * UNIT-SPEC, each wrapper element feeding one field. A null field is not written, which matches
 * the states that skip an absent wrapper on input. Validation uses a grammar that is built on
 * first use and kept in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPARAMS;
import com.torvatec.esys.domain.base.odx.COMPARAMSPEC;
import com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS;
import com.torvatec.esys.domain.base.odx.UNITSPEC;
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

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Unmarshalling and serialization logic.
 * 
 */
public class COMPARAMSPECImpl
    extends ODXCATEGORYImpl
    implements COMPARAMSPEC, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Object built from the content of the COMPARAMS wrapper; it stays null when the wrapper is
     * absent, and then serializeBody writes no COMPARAMS element.
     */
    protected COMPARAMS _COMPARAMS;
    /**
     * Object built from the content of the DATA-OBJECT-PROPS wrapper; null means the element is
     * absent on input and is omitted on output.
     */
    protected DATAOBJECTPROPS _DATAOBJECTPROPS;
    /**
     * Object built for the UNIT-SPEC wrapper; on input it is set even for an empty UNIT-SPEC,
     * because state 8 creates a child when the end tag arrives.
     */
    protected UNITSPEC _UNITSPEC;
    public final static Class version = JAXBVersion.class;
    /**
     * Shared by every instance; it stays null until the first createRawValidator call fills it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return COMPARAMSPEC.class;
    }

    public COMPARAMS getCOMPARAMS() {
        return _COMPARAMS;
    }

    /**
     * No type or null check is made; setting null makes serializeBody drop the COMPARAMS element.
     */
    public void setCOMPARAMS(COMPARAMS value) {
        _COMPARAMS = value;
    }

    public DATAOBJECTPROPS getDATAOBJECTPROPS() {
        return _DATAOBJECTPROPS;
    }

    public void setDATAOBJECTPROPS(DATAOBJECTPROPS value) {
        _DATAOBJECTPROPS = value;
    }

    public UNITSPEC getUNITSPEC() {
        return _UNITSPEC;
    }

    public void setUNITSPEC(UNITSPEC value) {
        _UNITSPEC = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so the fields it fills while reading
     * belong to this object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new COMPARAMSPECImpl.Unmarshaller(context);
    }

    /**
     * Writes the element content in the order the Unmarshaller expects, so that output produced
     * here can be read back through the same states.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Inherited category content has to come first, because on input the three elements below
        // are only matched after the base class handler hands back control in state 1.
        super.serializeBody(context);
        // The child is written in three passes: namespace URIs, then attributes, then body. Each
        // pass is closed by endNamespaceDecls, endAttributes or endElement, so the wrapper's
        // declarations and attributes come before its content.
        if (_COMPARAMS!= null) {
            context.startElement("", "COMPARAMS");
            if ((_COMPARAMS) instanceof COMPARAMS) {
                context.childAsURIs(((JAXBObject) _COMPARAMS), "COMPARAMS");
            } else {
                if ((_COMPARAMS) instanceof COMPARAMS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _COMPARAMS), "COMPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPARAMS", _COMPARAMS);
                }
            }
            // Closes the namespace phase of the wrapper before any of the child's attributes are
            // written.
            context.endNamespaceDecls();
            if ((_COMPARAMS) instanceof COMPARAMS) {
                context.childAsAttributes(((JAXBObject) _COMPARAMS), "COMPARAMS");
            } else {
                if ((_COMPARAMS) instanceof COMPARAMS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "COMPARAMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _COMPARAMS), "COMPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPARAMS", _COMPARAMS);
                }
            }
            // Once attributes are closed, the start tag of the wrapper is complete and the child's
            // body follows inside it.
            context.endAttributes();
            if ((_COMPARAMS) instanceof COMPARAMS) {
                context.childAsBody(((JAXBObject) _COMPARAMS), "COMPARAMS");
            } else {
                if ((_COMPARAMS) instanceof COMPARAMS) {
                    context.childAsBody(((JAXBObject) _COMPARAMS), "COMPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPARAMS", _COMPARAMS);
                }
            }
            context.endElement();
        }
        // Comes after COMPARAMS to match the input order, where DATA-OBJECT-PROPS is only tested
        // from state 4, after COMPARAMS has been read or skipped.
        if (_DATAOBJECTPROPS!= null) {
            // The tag written here is the hyphenated name that state 4 matches on input; the name
            // passed to the child calls is the property name without hyphens.
            context.startElement("", "DATA-OBJECT-PROPS");
            if ((_DATAOBJECTPROPS) instanceof DATAOBJECTPROPS) {
                context.childAsURIs(((JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
            } else {
                if ((_DATAOBJECTPROPS) instanceof DATAOBJECTPROPS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPS", _DATAOBJECTPROPS);
                }
            }
            context.endNamespaceDecls();
            if ((_DATAOBJECTPROPS) instanceof DATAOBJECTPROPS) {
                context.childAsAttributes(((JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
            } else {
                if ((_DATAOBJECTPROPS) instanceof DATAOBJECTPROPS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "DATA-OBJECT-PROPS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPS", _DATAOBJECTPROPS);
                }
            }
            context.endAttributes();
            if ((_DATAOBJECTPROPS) instanceof DATAOBJECTPROPS) {
                context.childAsBody(((JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
            } else {
                if ((_DATAOBJECTPROPS) instanceof DATAOBJECTPROPS) {
                    context.childAsBody(((JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPS", _DATAOBJECTPROPS);
                }
            }
            context.endElement();
        }
        // Written last because state 7 is the last place the Unmarshaller can match it before
        // state 13 returns control to the parent.
        if (_UNITSPEC!= null) {
            // The tag matches the one state 7 tests; the child calls below receive the
            // unhyphenated property name.
            context.startElement("", "UNIT-SPEC");
            if ((_UNITSPEC) instanceof UNITSPEC) {
                context.childAsURIs(((JAXBObject) _UNITSPEC), "UNITSPEC");
            } else {
                if ((_UNITSPEC) instanceof UNITSPEC) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _UNITSPEC), "UNITSPEC");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITSPEC", _UNITSPEC);
                }
            }
            context.endNamespaceDecls();
            if ((_UNITSPEC) instanceof UNITSPEC) {
                context.childAsAttributes(((JAXBObject) _UNITSPEC), "UNITSPEC");
            } else {
                if ((_UNITSPEC) instanceof UNITSPEC) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "UNIT-SPEC"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _UNITSPEC), "UNITSPEC");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITSPEC", _UNITSPEC);
                }
            }
            context.endAttributes();
            if ((_UNITSPEC) instanceof UNITSPEC) {
                context.childAsBody(((JAXBObject) _UNITSPEC), "UNITSPEC");
            } else {
                if ((_UNITSPEC) instanceof UNITSPEC) {
                    context.childAsBody(((JAXBObject) _UNITSPEC), "UNITSPEC");
                } else {
                    Util.handleTypeMismatchError(context, this, "UNITSPEC", _UNITSPEC);
                }
            }
            context.endElement();
        }
    }

    /**
     * Adds no attributes of its own, since all three fields are written as elements; only the
     * inherited category attributes appear.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * Declares no namespaces beyond those of the base class, for the same reason.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        super.serializeURIs(context);
    }

    public Class getPrimaryInterface() {
        return COMPARAMSPEC.class;
    }

    /**
     * The grammar is built once and kept in the static field. Every call then wraps that shared
     * grammar in a new REDocumentDeclaration, so the grammar is shared across instances but each
     * validator is separate.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads one element by switching on the int field state at every SAX callback. The main path
     * is 0, the base handler, 1, COMPARAMS (2, then the child returns in 3), 4, DATA-OBJECT-PROPS
     * (5, then 6), 7, UNIT-SPEC (8, then 12), and finally 13, where the parent takes over. The
     * sequences 17-18-19, 14-15-16 and 9-10-11 follow an xsi:type attribute on each of the three
     * wrappers.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------");
        }

        /**
         * Runs the normal constructor and then overwrites state, so the handler resumes from
         * startState instead of the start state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing COMPARAMSPECImpl, which receives the spawned
         * children.
         */
        public Object owner() {
            return COMPARAMSPECImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
            throws SAXException
        {
            int attIdx;
            // Lets a case change state and continue, so the same start tag is tested again against
            // the next state without another event.
            outer:
            while (true) {
                switch (state) {
                    // In the start state, a pending attribute found in the context is consumed and
                    // the tag is replayed to the current handler; otherwise the tag goes to the
                    // base class.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break ;
                    // Reached after an xsi:type attribute on COMPARAMS has been read through
                    // states 17, 18 and 19; a COMPARAM tag then starts a COMPARAMSImpl, just as it
                    // does in state 2.
                    case  19 :
                        if (("COMPARAM" == ___local)&&("" == ___uri)) {
                            // The new child takes over this start tag, and the handler is set to
                            // resume in state 3 once that child has finished.
                            _COMPARAMS = ((COMPARAMSImpl) spawnChildFromEnterElement((COMPARAMSImpl.class), 3, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break ;
                    // Inside the COMPARAMS wrapper, a COMPARAM tag starts the child directly.
                    case  2 :
                        if (("COMPARAM" == ___local)&&("" == ___uri)) {
                            _COMPARAMS = ((COMPARAMSImpl) spawnChildFromEnterElement((COMPARAMSImpl.class), 3, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        // If the pushed wrapper attributes carry xsi:type, that attribute is
                        // consumed first, and the same start tag is replayed to the context's
                        // current handler instead of being handled here.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break ;
                    // Reached after xsi:type on DATA-OBJECT-PROPS has been read through 14, 15 and
                    // 16; a DATA-OBJECT-PROP tag starts the child, which returns in state 6.
                    case  16 :
                        if (("DATA-OBJECT-PROP" == ___local)&&("" == ___uri)) {
                            _DATAOBJECTPROPS = ((DATAOBJECTPROPSImpl) spawnChildFromEnterElement((DATAOBJECTPROPSImpl.class), 6, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break ;
                    // Inside the DATA-OBJECT-PROPS wrapper, the child starts on its first
                    // DATA-OBJECT-PROP tag; a pending xsi:type is consumed before anything else is
                    // done.
                    case  5 :
                        if (("DATA-OBJECT-PROP" == ___local)&&("" == ___uri)) {
                            _DATAOBJECTPROPS = ((DATAOBJECTPROPSImpl) spawnChildFromEnterElement((DATAOBJECTPROPSImpl.class), 6, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break ;
                    // Reached after xsi:type on UNIT-SPEC; every start tag here, named or not,
                    // starts a UNITSPECImpl that returns in state 12.
                    case  11 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        if (("UNIT-GROUPS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        if (("UNITS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        if (("PHYSICAL-DIMENSIONS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        // Any other start tag also goes to a new UNITSPECImpl, so the child
                        // handler decides whether the tag is acceptable.
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                        return ;
                    // Inside UNIT-SPEC, the four known tags start the child at once; the xsi:type
                    // check follows them, and any remaining tag still starts the child.
                    case  8 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        if (("UNIT-GROUPS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        if (("UNITS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        if (("PHYSICAL-DIMENSIONS" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname, attrs));
                        return ;
                    // All three optional elements have been read or skipped, so this start tag
                    // belongs to the parent and is handed back to it.
                    case  13 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                        return ;
                    // Entered once the base class handler has finished. Example: if the next tag
                    // is UNIT-SPEC, state 1 does not match and moves to 4, 4 does not match and
                    // moves to 7, and 7 matches, pushes the attributes and stops at 8.
                    case  1 :
                        if (("COMPARAMS" == ___local)&&("" == ___uri)) {
                            // Pushes the wrapper's attributes so that the xsi:type lookups in
                            // states 2, 5 and 8 can see them; on the normal path each push is
                            // matched by a popAttributes in state 3, 6 or 12.
                            context.pushAttributes(attrs, false);
                            state = 2;
                            return ;
                        }
                        // COMPARAMS is optional, so the same tag is tested next against
                        // DATA-OBJECT-PROPS.
                        state = 4;
                        continue;
                    case  4 :
                        if (("DATA-OBJECT-PROPS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 5;
                            return ;
                        }
                        // DATA-OBJECT-PROPS is optional, so the tag is tested next against
                        // UNIT-SPEC.
                        state = 7;
                        continue;
                    case  7 :
                        if (("UNIT-SPEC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 8;
                            return ;
                        }
                        // None of the three wrappers matched, so state 13 passes the tag to the
                        // parent.
                        state = 13;
                        continue;
                }
                break ;
            }
            // No case accepted the start tag, so it goes to the base class handler.
            super.enterElement(___uri, ___local, ___qname, attrs);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // An end tag still in state 2 means COMPARAMS closed without a COMPARAM child;
                    // unless an xsi:type attribute is pending, it goes to the base class and no
                    // child is created.
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  5 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // After xsi:type on UNIT-SPEC, an immediate end tag still creates a
                    // UNITSPECImpl, which receives the end tag and returns in state 12.
                    case  11 :
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromLeaveElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An empty UNIT-SPEC therefore still produces a non-null _UNITSPEC, which
                        // differs from COMPARAMS in state 2.
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromLeaveElement((UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  13 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // Pops the attributes pushed in state 7; state 13 then hands every later event
                    // to the parent.
                    case  12 :
                        if (("UNIT-SPEC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 13;
                            return ;
                        }
                        break ;
                    // Pops the attributes pushed in state 1 and moves on to test for
                    // DATA-OBJECT-PROPS.
                    case  3 :
                        if (("COMPARAMS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break ;
                    // Pops the attributes pushed in state 4 and moves on to test for UNIT-SPEC.
                    case  6 :
                        if (("DATA-OBJECT-PROPS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return ;
                        }
                        break ;
                    // An end tag in state 1, 4 or 7 means the remaining optional elements are
                    // absent. Example: from state 4 the state moves to 7 and then to 13, and the
                    // parent receives the end tag.
                    case  1 :
                        state = 4;
                        continue;
                    case  4 :
                        state = 7;
                        continue;
                    case  7 :
                        state = 13;
                        continue;
                }
                break ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    // The start state gives the attribute to a new base class handler with resume
                    // state 1, so inherited attributes and content are read before these three
                    // elements.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // The cast selects the Unmarshaller inner class of ODXCATEGORYImpl,
                            // created on the same enclosing instance, so that the inherited fields
                            // are filled by the base class states.
                            spawnHandlerFromEnterAttribute(((ODXCATEGORYImpl) COMPARAMSPECImpl.this).new Unmarshaller(context), 1, ___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // An xsi:type attribute on COMPARAMS starts the sequence 17 (name), 18 (value)
                    // and 19 (end of attribute).
                    case  2 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        break ;
                    // An xsi:type attribute on DATA-OBJECT-PROPS starts the sequence 14, 15 and
                    // 16.
                    case  5 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        break ;
                    // After xsi:type on UNIT-SPEC, any further attribute starts the UNITSPECImpl
                    // child.
                    case  11 :
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterAttribute((UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    // Inside UNIT-SPEC, xsi:type starts the sequence 9, 10 and 11; any other
                    // attribute goes to a new UNITSPECImpl.
                    case  8 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromEnterAttribute((UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  13 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // An attribute in state 1, 4 or 7 cannot belong to a missing wrapper, so the
                    // state runs forward until state 13 passes the attribute to the parent.
                    case  1 :
                        state = 4;
                        continue;
                    case  4 :
                        state = 7;
                        continue;
                    case  7 :
                        state = 13;
                        continue;
                }
                break ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // Ends the xsi:type attribute on DATA-OBJECT-PROPS; state 16 then waits for
                    // the first DATA-OBJECT-PROP tag.
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break ;
                    // Ends the xsi:type attribute on COMPARAMS; state 19 then waits for the first
                    // COMPARAM tag.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break ;
                    case  11 :
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromLeaveAttribute((UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    // Ends the xsi:type attribute on UNIT-SPEC; in state 11 every following event
                    // starts the child.
                    case  10 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break ;
                    case  8 :
                        // As in enterElement, a pending xsi:type is consumed before this state
                        // creates a child.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _UNITSPEC = ((UNITSPECImpl) spawnChildFromLeaveAttribute((UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  13 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  5 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // Skips forward past the absent optional wrappers, as in the other callbacks.
                    case  1 :
                        state = 4;
                        continue;
                    case  4 :
                        state = 7;
                        continue;
                    case  7 :
                        state = 13;
                        continue;
                }
                break ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text events follow the same states; a RuntimeException raised while one is handled is
         * caught below.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // In the start state, text with no pending attribute is dropped
                            // without error.
                            return ;
                        case  2 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  5 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // The xsi:type value of COMPARAMS is neither stored nor checked here; it
                        // only advances the state.
                        case  17 :
                            state = 18;
                            return ;
                        // The xsi:type value of UNIT-SPEC only advances the state and is not kept.
                        case  9 :
                            state = 10;
                            return ;
                        // Text after xsi:type on UNIT-SPEC starts the child, the same way a tag
                        // does.
                        case  11 :
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromText((UNITSPECImpl.class), 12, value));
                            return ;
                        case  8 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text directly inside UNIT-SPEC also starts a UNITSPECImpl once no
                            // xsi:type is pending.
                            _UNITSPEC = ((UNITSPECImpl) spawnChildFromText((UNITSPECImpl.class), 12, value));
                            return ;
                        // Text after the last wrapper belongs to the parent.
                        case  13 :
                            revertToParentFromText(value);
                            return ;
                        // The xsi:type value of DATA-OBJECT-PROPS only advances the state.
                        case  14 :
                            state = 15;
                            return ;
                        // Runs forward past absent wrappers so the text reaches the parent in
                        // state 13.
                        case  1 :
                            state = 4;
                            continue;
                        case  4 :
                            state = 7;
                            continue;
                        case  7 :
                            state = 13;
                            continue;
                    }
                    // Unlike the other callbacks, this method makes no call to super, so text in a
                    // state with no case, such as 3 or 12, is ignored.
                    break ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException from a state step or a child is passed, together with the
                // text that caused it, to handleUnexpectedTextException instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
