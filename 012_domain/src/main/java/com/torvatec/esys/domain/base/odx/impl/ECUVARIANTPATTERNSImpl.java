/*
 * Holds a lazily created list of ECU-VARIANT-PATTERN children and moves it to and from XML.
 * serializeBody writes each list item as its own ECU-VARIANT-PATTERN element, passing the item's
 * namespace URIs, attributes and body to the serializer in that order. serializeAttributes and
 * serializeURIs write nothing of their own; they only walk the list and check item types. The
 * inner Unmarshaller is a state machine driven by SAX-style events: it enters an
 * ECU-VARIANT-PATTERN element and hands a MATCHING-PARAMETERS start to a newly spawned
 * ECUVARIANTPATTERNImpl, which is appended to the same list. After the end tag it either reads
 * another pattern or returns control to the parent handler.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERNS;

/**
 * Implements the runtime contracts so that marshalling, unmarshalling and validation can drive
 * this object through the methods below.
 */
public class ECUVARIANTPATTERNSImpl implements ECUVARIANTPATTERNS, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Stays null until _getECUVARIANTPATTERN first runs; the serialize methods treat null as an
     * empty list, so writing never allocates it.
     */
    protected com.sun.xml.bind.util.ListImpl _ECUVARIANTPATTERN;
    public final static java.lang.Class version = com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class;

    /**
     * Each call returns a fresh handler bound to this instance, so every parsed pattern is
     * appended to this object's own list.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new ECUVARIANTPATTERNSImpl.Unmarshaller(context);
    }

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ECUVARIANTPATTERNS.class;
    }

    /**
     * On the first call this wraps a new ArrayList in ListImpl; later calls return that same
     * stored instance.
     */
    protected com.sun.xml.bind.util.ListImpl _getECUVARIANTPATTERN() {
        if (_ECUVARIANTPATTERN == null) {
            _ECUVARIANTPATTERN = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _ECUVARIANTPATTERN;
    }

    /**
     * Returns the stored list itself, so items added by a caller are exactly what serializeBody
     * later writes.
     */
    public java.util.List getECUVARIANTPATTERN() {
        return _getECUVARIANTPATTERN();
    }

    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // idx is the loop cursor; the URI and attribute passes work on copies (idx_0, idx_1), and
        // only the body pass advances idx, so all three passes see the same item.
        int idx = 0;
        int len;
        // A null list gives len 0, so no element is written and the list is not created.
        len = ((_ECUVARIANTPATTERN == null)?0 :_ECUVARIANTPATTERN.size());
        while (idx!= len) {
            // Every item gets its own wrapper element; with three items the element is opened and
            // closed three times.
            context.startElement("", "ECU-VARIANT-PATTERN");
            int idx_0 = idx;
            if (_ECUVARIANTPATTERN.get(idx_0) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ECUVARIANTPATTERN.get(idx_0++)), "ECUVARIANTPATTERN");
            } else {
                if (_ECUVARIANTPATTERN.get(idx_0) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ECUVARIANTPATTERN.get(idx_0++)), "ECUVARIANTPATTERN");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUVARIANTPATTERN", _ECUVARIANTPATTERN.get(idx_0));
                }
            }
            // Namespace declarations must be closed before attributes start, matching the
            // serializer's order: URIs, then attributes, then body.
            context.endNamespaceDecls();
            int idx_1 = idx;
            if (_ECUVARIANTPATTERN.get(idx_1) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                // The child's attributes land on the wrapper element opened for this iteration.
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ECUVARIANTPATTERN.get(idx_1++)), "ECUVARIANTPATTERN");
            } else {
                if (_ECUVARIANTPATTERN.get(idx_1) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ECU-VARIANT-PATTERN"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ECUVARIANTPATTERN.get(idx_1++)), "ECUVARIANTPATTERN");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUVARIANTPATTERN", _ECUVARIANTPATTERN.get(idx_1));
                }
            }
            // Closes the attribute section so the child's body content can follow inside the
            // wrapper.
            context.endAttributes();
            if (_ECUVARIANTPATTERN.get(idx) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                // This increment is what advances the loop; with len 2, idx goes 0, then 1, then
                // stops at 2.
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ECUVARIANTPATTERN.get(idx++)), "ECUVARIANTPATTERN");
            } else {
                if (_ECUVARIANTPATTERN.get(idx) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _ECUVARIANTPATTERN.get(idx++)), "ECUVARIANTPATTERN");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUVARIANTPATTERN", _ECUVARIANTPATTERN.get(idx));
                }
            }
            context.endElement();
        }
    }

    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The wrapper element and the child's attributes are written from serializeBody, so this
        // pass produces no output and only checks each item's type.
        int idx = 0;
        int len;
        len = ((_ECUVARIANTPATTERN == null)?0 :_ECUVARIANTPATTERN.size());
        while (idx!= len) {
            if (_ECUVARIANTPATTERN.get(idx) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                idx = (idx + 1);
            } else {
                if (_ECUVARIANTPATTERN.get(idx) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                    idx = (idx + 1);
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUVARIANTPATTERN", _ECUVARIANTPATTERN.get(idx));
                }
            }
        }
    }

    /**
     * As with attributes, namespace URIs are emitted per item from serializeBody, so this pass
     * only checks types.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len;
        len = ((_ECUVARIANTPATTERN == null)?0 :_ECUVARIANTPATTERN.size());
        while (idx!= len) {
            if (_ECUVARIANTPATTERN.get(idx) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                idx = (idx + 1);
            } else {
                if (_ECUVARIANTPATTERN.get(idx) instanceof com.torvatec.esys.domain.base.odx.ECUVARIANTPATTERN) {
                    idx = (idx + 1);
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUVARIANTPATTERN", _ECUVARIANTPATTERN.get(idx));
                }
            }
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return ECUVARIANTPATTERNS.class;
    }

    /**
     * Static, so one grammar is shared by all instances; it is built on the first
     * createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        // Each call gets a new declaration object, while the grammar underneath is reused.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 expects the wrapper start tag; 1 is inside the wrapper; 2, 3 and 4 track an
     * xsi:type attribute and its text; 5 waits for the wrapper end tag after a child was spawned;
     * 6 follows a closed wrapper and accepts another wrapper or returns to the parent.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * The state is set after the delegated constructor has run, so it replaces whatever
         * initial state that constructor set.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The owner is the enclosing instance, so children spawned by this handler belong to it.
         */
        public java.lang.Object owner() {
            return ECUVARIANTPATTERNSImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0:
                    // Names are compared by identity, so the strings passed in must be the same
                    // String objects as these literals; equal but distinct strings would not
                    // match.
                    if (("ECU-VARIANT-PATTERN" == ___local)&&("" == ___uri)) {
                        // The wrapper's attributes are pushed so the xsi:type lookups in state 1
                        // can see them; they are popped at the end tag in state 5.
                        context .pushAttributes(__atts, false);
                        state = 1 ;
                        return ;
                    }
                    break;
                case  1:
                    if (("MATCHING-PARAMETERS" == ___local)&&("" == ___uri)) {
                        // The child handler reads the MATCHING-PARAMETERS content, and 5 is the
                        // state resumed afterwards, where the wrapper end tag is expected.
                        _getECUVARIANTPATTERN().add(((com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNImpl.class),  5 , ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    // For any other element, if the wrapper carries xsi:type, that attribute is
                    // consumed and the same event is replayed to the current handler.
                    int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  4:
                    if (("MATCHING-PARAMETERS" == ___local)&&("" == ___uri)) {
                        _getECUVARIANTPATTERN().add(((com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNImpl.class),  5 , ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    break;
                case  6:
                    if (("ECU-VARIANT-PATTERN" == ___local)&&("" == ___uri)) {
                        context .pushAttributes(__atts, false);
                        state = 1 ;
                        return ;
                    }
                    // Any element other than a new wrapper ends this list, so the event is handed
                    // back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Events no case accepted fall through to the base class handling.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1:
                    int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  5:
                    // Popping here balances the push made when the wrapper opened, keeping the
                    // attribute stack aligned for the parent.
                    if (("ECU-VARIANT-PATTERN" == ___local)&&("" == ___uri)) {
                        context .popAttributes();
                        // State 6 lets a further ECU-VARIANT-PATTERN follow, or lets the parent
                        // resume on any other event.
                        state = 6 ;
                        return ;
                    }
                    break;
                case  6:
                    // After a complete wrapper, a closing tag belongs to the parent element, so
                    // control goes back to the parent.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1:
                    // The start of xsi:type moves to state 2, where its text value is awaited.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 2 ;
                        return ;
                    }
                    break;
                case  6:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1:
                    int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  3:
                    // The end of xsi:type moves to state 4, where only a MATCHING-PARAMETERS start
                    // is accepted.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4 ;
                        return ;
                    }
                    break;
                case  6:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // RuntimeExceptions thrown while handling text are passed to
            // handleUnexpectedTextException instead of escaping this method.
            try {
                switch (state) {
                    case  1:
                        int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        // Text in state 1 with no xsi:type present is ignored rather than treated
                        // as an error.
                        return ;
                    case  2:
                        // The xsi:type text itself is not stored; receiving it only moves the
                        // machine to state 3 to await the attribute's end.
                        state = 3 ;
                        return ;
                    case  6:
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
