/*
 * Holds one optional DYNIDDEFMODEINFOS child and converts it to and from XML through the runtime
 * interfaces it implements. serializeBody writes the child inside a DYN-ID-DEF-MODE-INFOS element
 * in three passes (namespace URIs, then attributes, then body). The inner Unmarshaller reads
 * parser events back into the same field through a small numbered state machine. Validation builds
 * on a schema grammar that is cached in a static field after first use. The single field is the
 * only state that the getter, setter, serializer and unmarshaller share.
 */
package com.torvatec.esys.domain.base.odx.impl;

import javax.xml.namespace.QName;

/**
 * Besides the domain interface, the class implements the runtime contracts for unmarshalling,
 * serialization and validation, so the runtime can drive each of them through this one object.
 */
public class DYNDEFINEDSPECImpl implements com.torvatec.esys.domain.base.odx.DYNDEFINEDSPEC, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * The only content of this element; null means the DYN-ID-DEF-MODE-INFOS element is absent,
     * and serializeBody then writes nothing.
     */
    protected com.torvatec.esys.domain.base.odx.DYNIDDEFMODEINFOS _DYNIDDEFMODEINFOS;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.DYNDEFINEDSPEC.class;
    }

    public com.torvatec.esys.domain.base.odx.DYNIDDEFMODEINFOS getDYNIDDEFMODEINFOS() {
        return _DYNIDDEFMODEINFOS;
    }

    public void setDYNIDDEFMODEINFOS(com.torvatec.esys.domain.base.odx.DYNIDDEFMODEINFOS value) {
        _DYNIDDEFMODEINFOS = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so whatever it parses is stored in
     * this object's field rather than in a new object.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.odx.impl.DYNDEFINEDSPECImpl.Unmarshaller(context);
    }

    /**
     * The serializer needs the child's namespace declarations first, then its attributes, then its
     * content; each end call closes one phase, and the sequence must not be reordered.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // A null field is skipped entirely, so an unset child produces no empty element.
        if (_DYNIDDEFMODEINFOS!= null) {
            context.startElement("", "DYN-ID-DEF-MODE-INFOS");
            if (_DYNIDDEFMODEINFOS instanceof com.torvatec.esys.domain.base.odx.DYNIDDEFMODEINFOS) {
                // First pass: the child contributes only the namespace URIs it needs, which must
                // all be declared before endNamespaceDecls is called.
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DYNIDDEFMODEINFOS), "DYNIDDEFMODEINFOS");
            } else {
                if (_DYNIDDEFMODEINFOS instanceof com.torvatec.esys.domain.base.odx.DYNIDDEFMODEINFOS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DYNIDDEFMODEINFOS), "DYNIDDEFMODEINFOS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DYNIDDEFMODEINFOS", _DYNIDDEFMODEINFOS);
                }
            }
            context.endNamespaceDecls();
            if (_DYNIDDEFMODEINFOS instanceof com.torvatec.esys.domain.base.odx.DYNIDDEFMODEINFOS) {
                // Second pass: the child writes its attributes onto the element just opened,
                // before endAttributes seals the start tag.
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DYNIDDEFMODEINFOS), "DYNIDDEFMODEINFOS");
            } else {
                if (_DYNIDDEFMODEINFOS instanceof com.torvatec.esys.domain.base.odx.DYNIDDEFMODEINFOS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type"); {
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "DYN-ID-DEF-MODE-INFOS"), context.getNamespaceContext()), null);
                    }
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DYNIDDEFMODEINFOS), "DYNIDDEFMODEINFOS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DYNIDDEFMODEINFOS", _DYNIDDEFMODEINFOS);
                }
            }
            context.endAttributes();
            if (_DYNIDDEFMODEINFOS instanceof com.torvatec.esys.domain.base.odx.DYNIDDEFMODEINFOS) {
                // Third pass: the child's nested content goes inside the open element, which
                // endElement then closes.
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _DYNIDDEFMODEINFOS), "DYNIDDEFMODEINFOS");
            } else {
                if (_DYNIDDEFMODEINFOS instanceof com.torvatec.esys.domain.base.odx.DYNIDDEFMODEINFOS) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _DYNIDDEFMODEINFOS), "DYNIDDEFMODEINFOS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DYNIDDEFMODEINFOS", _DYNIDDEFMODEINFOS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes nothing, because this type adds no attributes of its own; its whole output is the
     * child element from serializeBody.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Declares no namespaces, for the same reason as serializeAttributes.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Returns the interface class rather than this implementation class, so callers see the public
     * domain type.
     */
    public java.lang.Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odx.DYNDEFINEDSPEC.class;
    }

    /**
     * Shared by every instance and filled on the first getSchemaFragment call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * The first call deserializes the grammar and stores it; later calls return the stored object
     * without deserializing again.
     */
    private static com.sun.msv.grammar.Grammar getSchemaFragment() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return schemaFragment;
    }
    /**
     * Each call wraps the shared grammar in a new MSV declaration, so validators do not share
     * verification state.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(getSchemaFragment());
    }

    /**
     * Consumes parse events for one DYNDEFINEDSPEC. State 0 waits for the DYN-ID-DEF-MODE-INFOS
     * element, 1 is inside it, 2 to 4 follow an xsi:type attribute, 5 waits for the closing tag,
     * and 6 hands every further event back to the parent handler.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Starts the machine part-way; the field is set after this(context), so the base
         * constructor cannot overwrite it.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Points to the enclosing instance, which is the object this handler fills.
         */
        public java.lang.Object owner() {
            return com.torvatec.esys.domain.base.odx.impl.DYNDEFINEDSPECImpl.this;
        }

        /**
         * The loop re-runs the switch whenever a case changes state and continues, so a single
         * event can pass through two states.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject child0;
            do {
                switch (state) {
                    case  0 :
                        // The == comparisons match only when the parser passes the same String
                        // instances as these literals, for example interned names.
                        if (("DYN-ID-DEF-MODE-INFOS" == ___local)&&("" == ___uri)) {
                            // Pushes this element's attributes so that the xsi:type lookups below
                            // can find them; they are popped again in leaveElement state 5.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return;
                        } else {
                            // The optional element is absent. Moving to state 6 and continuing
                            // lets the parent handle this same event; for example, an unrelated
                            // element seen in state 0 goes straight to
                            // revertToParentFromEnterElement.
                            state = 6;
                        }
                        continue;
                    case  1 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // Hands parsing to a DYNIDDEFMODEINFOSImpl handler; once it finishes,
                            // this handler resumes in state 5. The field is set right away, so it
                            // references the child while the child is still being filled.
                            child0 = (DYNIDDEFMODEINFOSImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOSImpl.class), 5, ___uri, ___local, ___qname, __atts);
                            _DYNIDDEFMODEINFOS = ((DYNIDDEFMODEINFOSImpl) child0);
                            return;
                        } else {
                            // If an xsi:type attribute is pending, it is consumed and the event is
                            // re-delivered to whichever handler the context now reports as
                            // current.
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                        }
                        break;
                    // Reached after the xsi:type attribute has passed through states 2 and 3; the
                    // child is spawned here just as in state 1.
                    case  4 :
                        if (("" == ___local)&&("" == ___uri)) {
                            child0 = (DYNIDDEFMODEINFOSImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOSImpl.class), 5, ___uri, ___local, ___qname, __atts);
                            _DYNIDDEFMODEINFOS = ((DYNIDDEFMODEINFOSImpl) child0);
                            return;
                        }
                        break;
                    // Once this element is complete, every event belongs to the parent.
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                // Any event that no case accepts falls through to the base class, which handles
                // unexpected input.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            } while (true);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        // Leaving an element before DYN-ID-DEF-MODE-INFOS has appeared ends this
                        // object with the field still null, and the parent gets the event.
                        state = 6;
                        continue;
                    case  1 :
                        // Same xsi:type re-dispatch as in enterElement, so a pending type
                        // attribute is consumed before the close is processed.
                        int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  5 :
                        // Only the matching close tag ends the element; the pop balances the
                        // pushAttributes done in state 0.
                        if (("DYN-ID-DEF-MODE-INFOS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Only an xsi:type attribute is accepted here, in state 1; it moves the machine to state 2
         * to wait for the attribute's text.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        state = 6;
                        continue;
                    case  1 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 2;
                            return;
                        }
                        break;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * When an xsi:type attribute closes in state 3, the machine moves to state 4, where the
         * child element may begin.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        state = 6;
                        continue;
                    case  1 :
                        int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  3 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 4;
                            return;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Text in state 2 is the xsi:type value and is only used to advance the state; its content
         * is not stored.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                do {
                    switch (state) {
                        case  0 :
                            state = 6;
                            continue;
                        case  1 :
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        case  2 :
                            state = 3;
                            return;
                        case  6 :
                            revertToParentFromText(value);
                            return;
                    }
                    // Unlike the other events, unmatched text leaves the loop without calling the
                    // base class, so text in states 3 to 5 is ignored.
                    break;
                } while (true);
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
