/*
 * Binds an XML container whose body is a sequence of SEGMENT child elements, each held as a
 * SEGMENT object in one lazily created list. Writing walks that list once per pass. serializeBody
 * emits one SEGMENT element per entry and hands the entry's namespaces, attributes and body to the
 * serializer in that order. The attribute and URI passes only type-check the entries, because the
 * container contributes neither. Reading goes through the inner Unmarshaller, a numbered state
 * machine driven by parse events that appends one SEGMENTImpl child per element and hands control
 * back to the parent handler when the sequence ends.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.SEGMENT;
import com.torvatec.esys.domain.base.odx.SEGMENTS;
import com.sun.xml.bind.JAXBObject;

public class SEGMENTSImpl implements SEGMENTS, JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject {

    /**
     * Backing list for the SEGMENT children. It stays null until _getSEGMENT first runs, and the
     * serialize methods treat null as an empty list, so writing never forces it into existence.
     */
    protected com.sun.xml.bind.util.ListImpl _SEGMENT;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return SEGMENTS.class;
    }

    /**
     * Creates the list on the first call by wrapping a fresh ArrayList, so callers always get a
     * non-null list. Every later call returns that same instance, so changes made through it are
     * what the serializer later writes.
     */
    protected com.sun.xml.bind.util.ListImpl _getSEGMENT() {
        if (_SEGMENT == null) {
            _SEGMENT = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _SEGMENT;
    }

    /**
     * Hands out the live backing list rather than a copy, so adding or removing entries here
     * changes what serializeBody emits.
     */
    public java.util.List getSEGMENT() {
        return this._getSEGMENT();
    }

    /**
     * Each call gives a new Unmarshaller bound to this instance, so parsed children land in this
     * object's list.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new SEGMENTSImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // idx is the only cursor carried across iterations, while idx_6 and idx_7 below are
        // per-pass copies, so the namespace and attribute passes read the same entry without
        // moving the loop. Example: with three entries, idx goes 0, 1, 2, 3 and the loop stops
        // when it equals total.
        int idx = 0;
        final int total = (this._SEGMENT == null)?0 :_SEGMENT .size();
        while (idx!= total) {
            // Each entry gets its own SEGMENT element in the empty namespace, so two entries
            // produce two sibling SEGMENT elements.
            context.startElement("", "SEGMENT");
            int idx_6 = idx;
            if (_SEGMENT .get(idx_6) instanceof SEGMENT) {
                context.childAsURIs(((JAXBObject) _SEGMENT .get(idx_6++)), "SEGMENT");
            } else {
                if (_SEGMENT .get(idx_6) instanceof SEGMENT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SEGMENT .get(idx_6++)), "SEGMENT");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SEGMENT", _SEGMENT .get(idx_6));
                }
            }
            // The serializer phases run in a fixed order for each element: namespace declarations,
            // then attributes, then body. endNamespaceDecls and endAttributes mark the switch
            // between phases, so these calls cannot be reordered.
            context.endNamespaceDecls();
            int idx_7 = idx;
            if (_SEGMENT .get(idx_7) instanceof SEGMENT) {
                // The child's attributes are written onto the SEGMENT element opened above, after
                // namespace declarations have been closed.
                context.childAsAttributes(((JAXBObject) _SEGMENT .get(idx_7++)), "SEGMENT");
            } else {
                if (_SEGMENT .get(idx_7) instanceof SEGMENT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "SEGMENT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SEGMENT .get(idx_7++)), "SEGMENT");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SEGMENT", _SEGMENT .get(idx_7));
                }
            }
            context.endAttributes();
            // Only this body step advances idx, moving to the next entry once the current one has
            // been fully written.
            if (_SEGMENT .get(idx) instanceof SEGMENT) {
                context.childAsBody(((JAXBObject) _SEGMENT .get(idx++)), "SEGMENT");
            } else {
                if (_SEGMENT .get(idx) instanceof SEGMENT) {
                    context.childAsBody(((JAXBObject) _SEGMENT .get(idx++)), "SEGMENT");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SEGMENT", _SEGMENT .get(idx));
                }
            }
            // Closes the SEGMENT element before the next entry opens a new one.
            context.endElement();
        }
    }

    /**
     * The container has no attributes of its own, so this pass emits nothing. It only walks the
     * list and reports any entry that is not a SEGMENT through handleTypeMismatchError. An unset
     * list gives total 0 and the loop body never runs.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        final int total = (this._SEGMENT == null)?0 :_SEGMENT .size();
        while (idx!= total) {
            if (_SEGMENT .get(idx) instanceof SEGMENT) {
                idx += 1;
            } else {
                if (_SEGMENT .get(idx) instanceof SEGMENT) {
                    idx = (idx + 1);
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SEGMENT", _SEGMENT .get(idx));
                }
            }
        }
    }

    /**
     * Same walk as serializeAttributes: no URIs are emitted for the container itself, and the
     * entries are only type-checked.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        final int total = (this._SEGMENT == null)?0 :_SEGMENT .size();
        while (idx!= total) {
            if (_SEGMENT .get(idx) instanceof SEGMENT) {
                idx += 1;
            } else {
                if (_SEGMENT .get(idx) instanceof SEGMENT) {
                    idx += 1;
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SEGMENT", _SEGMENT .get(idx));
                }
            }
        }
    }

    /**
     * Reports SEGMENTS as the interface this implementation stands for.
     */
    public java.lang.Class getPrimaryInterface() {
        return SEGMENTS.class;
    }

    /**
     * Shared by all instances. It is filled by createRawValidator while it is still null and
     * reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Deserializes the grammar only while the cached field is null, then wraps it in a new
     * REDocumentDeclaration on every call. Validators are therefore per call, while the grammar is
     * shared.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Rebuilds a SEGMENTS from parse events. State 0 waits for the first SEGMENT start tag, and 1
     * is inside one with its attributes pushed. 2 follows the spawning of the child, and in 3 a
     * SEGMENT end tag has passed, so either another SEGMENT starts or control returns to the
     * parent. States 4, 5 and 6 step through an xsi:type attribute: its name, its value and its
     * end.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume the machine at a given state instead of the one set by the base
         * handler.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing SEGMENTSImpl, the object this handler fills.
         */
        public java.lang.Object owner() {
            return SEGMENTSImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0:
                    // Names are compared with ==, so this relies on the parser supplying interned
                    // strings. An equal but non-interned name would fall through to the base
                    // handler.
                    if ((("SEGMENT" == ___local)&&("" == ___uri))) {
                        // The element's attributes are pushed so that states 1 and 6 can look them
                        // up and consume them. leaveElement in state 2 pops them again.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                // After one SEGMENT has closed, another opening SEGMENT repeats the cycle, and any
                // other element ends the sequence and goes back to the parent. Example: SEGMENT,
                // SEGMENT, then OTHER gives states 0, 1, 2, 3, 1, 2, 3 and then a revert on OTHER.
                case  3:
                    if ((("SEGMENT" == ___local)&&("" == ___uri))) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  6:
                    // In states 1 and 6, an event that arrives before the child exists consumes a
                    // pending attribute first. The same event is then re-sent to whichever handler
                    // is current afterwards, which may be a newly spawned child.
                    int idx_8 = context.getAttribute("", "");
                    if (idx_8 >= 0) {
                        context.consumeAttribute(idx_8);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  1:
                    int idx_9 = context.getAttribute("", "");
                    if (idx_9 >= 0) {
                        context.consumeAttribute(idx_9);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // An xsi:type attribute is consumed the same way. Its enterAttribute, text and
                    // leaveAttribute events move this machine through states 4, 5 and 6.
                    int idx_10 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx_10 >= 0) {
                        context.consumeAttribute(idx_10);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
            }
            // Events that no state accepted are left to the base handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  2:
                    // Only the closing SEGMENT tag ends the child's span. Popping here balances
                    // the push made when the element was entered.
                    if ((("SEGMENT" == ___local)&&("" == ___uri))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3:
                    // Any end tag seen in state 3 belongs to the enclosing element, so control
                    // returns to the parent.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  6:
                    int idx_11 = context.getAttribute("", "");
                    if (idx_11 >= 0) {
                        context.consumeAttribute(idx_11);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  1:
                    int idx_12 = context.getAttribute("", "");
                    if (idx_12 >= 0) {
                        context.consumeAttribute(idx_12);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    int idx_13 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx_13 >= 0) {
                        context.consumeAttribute(idx_13);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  6:
                    if ((("" == ___local)&&("" == ___uri))) {
                        // Spawns a SEGMENTImpl child that takes over the incoming events, with 2
                        // as the state to resume in. The child is added at spawn time, so list
                        // order follows document order.
                        _getSEGMENT().add(((SEGMENTImpl) spawnChildFromEnterAttribute((SEGMENTImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
                case  1:
                    if ((("" == ___local)&&("" == ___uri))) {
                        _getSEGMENT().add(((SEGMENTImpl) spawnChildFromEnterAttribute((SEGMENTImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    // The xsi:type attribute is not stored. The machine only records that it is
                    // inside one.
                    if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                        state = 4;
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  6:
                    int idx_14 = context.getAttribute("", "");
                    if (idx_14 >= 0) {
                        context.consumeAttribute(idx_14);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  1:
                    int idx_15 = context.getAttribute("", "");
                    if (idx_15 >= 0) {
                        context.consumeAttribute(idx_15);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    int idx_16 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx_16 >= 0) {
                        context.consumeAttribute(idx_16);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  5:
                    // The end of the xsi:type attribute moves to state 6, where only the
                    // child-spawning path and re-sending of events remain.
                    if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                        state = 6;
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // A RuntimeException raised while handling text goes to handleUnexpectedTextException
            // together with the offending value.
            try {
                switch (state) {
                    case  3:
                        // Text after a closed SEGMENT belongs to the parent element.
                        revertToParentFromText(value);
                        return ;
                    case  6:
                        int idx_17 = context.getAttribute("", "");
                        if (idx_17 >= 0) {
                            context.consumeAttribute(idx_17);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                    case  1:
                        int idx_18 = context.getAttribute("", "");
                        if (idx_18 >= 0) {
                            context.consumeAttribute(idx_18);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        int idx_19 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_19 >= 0) {
                            context.consumeAttribute(idx_19);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                    case  4:
                        // The xsi:type value itself is ignored, and any text here just advances to
                        // state 5.
                        state = 5;
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
