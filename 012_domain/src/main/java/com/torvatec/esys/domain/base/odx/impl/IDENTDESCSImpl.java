/*
 * Binds an XML container element that holds a repeated sequence of IDENT-DESC elements to a list
 * of IDENTDESC objects, in both directions. On output, serializeBody walks the list and wraps each
 * item in its own IDENT-DESC element, while serializeAttributes and serializeURIs only step over
 * the items. On input, the inner Unmarshaller is a numbered state machine fed by parse events; it
 * adds one child object to the same list for each DIAG-COMM-SNREF it meets inside an IDENT-DESC.
 * The list is created lazily, so an instance that was never filled serializes as an empty
 * sequence.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.IDENTDESCS;

public class IDENTDESCSImpl implements IDENTDESCS, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Holds the items in document order; it stays null until first accessed through _getIDENTDESC,
     * and the serialize methods treat null as zero items.
     */
    protected com.sun.xml.bind.util.ListImpl _IDENTDESC;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Parsed schema shared by every instance; createRawValidator fills it on first use.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS()
    {
        return (IDENTDESCS.class);
    }

    /**
     * Creates the backing list on first call, so every caller after that sees the same list
     * object.
     */
    protected com.sun.xml.bind.util.ListImpl _getIDENTDESC()
    {
        if (_IDENTDESC == null) {
            _IDENTDESC = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _IDENTDESC;
    }

    /**
     * Returns the backing list itself, so adding or removing items here changes what serializeBody
     * writes.
     */
    public java.util.List getIDENTDESC()
    {
        return _getIDENTDESC();
    }

    /**
     * Each call returns a new state machine bound to this object; parsed items are added to this
     * instance's list.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context)
    {
        return new IDENTDESCSImpl.Unmarshaller(context);
    }

    /**
     * For each item this writes one IDENT-DESC element, calling the child in four phases in a
     * fixed order: namespace URIs, end of namespace declarations, attributes, end of attributes,
     * then body. The serializer needs this order because attributes and namespaces must be
     * declared before element content starts.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_0 = 0;
        // A null list counts as zero items, so nothing is written and get() is never reached.
        int len_0 = ((_IDENTDESC == null)?0 :_IDENTDESC.size());
        while (idx_0 != len_0) {
            context.startElement("", "IDENT-DESC");
            // idx_1 and idx_2 are throwaway copies, so the URI and attribute passes read the same
            // item without moving idx_0; only the body pass at the end advances the loop.
            int idx_1 = idx_0;
            if ((_IDENTDESC.get(idx_1) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                context.childAsURIs((com.sun.xml.bind.JAXBObject) _IDENTDESC.get(idx_1++), "IDENTDESC");
            } else {
                if ((_IDENTDESC.get(idx_1) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs((com.sun.xml.bind.JAXBObject) _IDENTDESC.get(idx_1++), "IDENTDESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "IDENTDESC", _IDENTDESC.get(idx_1));
                }
            }
            // Must come after all namespace declarations for this element and before any attribute
            // is written.
            context.endNamespaceDecls();
            int idx_2 = idx_0;
            if ((_IDENTDESC.get(idx_2) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                context.childAsAttributes((com.sun.xml.bind.JAXBObject) _IDENTDESC.get(idx_2++), "IDENTDESC");
            } else {
                if ((_IDENTDESC.get(idx_2) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "IDENT-DESC"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes((com.sun.xml.bind.JAXBObject) _IDENTDESC.get(idx_2++), "IDENTDESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "IDENTDESC", _IDENTDESC.get(idx_2));
                }
            }
            // Closes the attribute phase so that the child's body can be written as element
            // content.
            context.endAttributes();
            // Only this increment of idx_0 moves the loop to the next item; for a list of three
            // items the loop runs idx_0 = 0, 1, 2 and stops when it equals len_0 = 3.
            if ((_IDENTDESC.get(idx_0) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                context.childAsBody((com.sun.xml.bind.JAXBObject) _IDENTDESC.get(idx_0++), "IDENTDESC");
            } else {
                if ((_IDENTDESC.get(idx_0) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                    context.childAsBody((com.sun.xml.bind.JAXBObject) _IDENTDESC.get(idx_0++), "IDENTDESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "IDENTDESC", _IDENTDESC.get(idx_0));
                }
            }
            // Closes the IDENT-DESC element opened at the top of this iteration.
            context.endElement();
        }
    }

    /**
     * The container has no attributes of its own, since items are written as child elements; the
     * loop only checks that each entry is an IDENTDESC.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_0 = 0;
        int len_0 = ((_IDENTDESC == null)?0 :_IDENTDESC.size());
        while (idx_0 != len_0) {
            if ((_IDENTDESC.get(idx_0) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                idx_0 += 1;
            } else {
                if ((_IDENTDESC.get(idx_0) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                    idx_0 += 1;
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "IDENTDESC", _IDENTDESC.get(idx_0));
                }
            }
        }
    }

    /**
     * Like serializeAttributes, this declares no namespaces; it only walks the list and checks
     * each entry's type.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_0 = 0;
        int len_0 = ((_IDENTDESC == null)?0 :_IDENTDESC.size());
        while (idx_0 != len_0) {
            if ((_IDENTDESC.get(idx_0) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                idx_0 += 1;
            } else {
                if ((_IDENTDESC.get(idx_0) instanceof com.torvatec.esys.domain.base.odx.IDENTDESC)) {
                    idx_0 += 1;
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "IDENTDESC", _IDENTDESC.get(idx_0));
                }
            }
        }
    }

    public java.lang.Class getPrimaryInterface()
    {
        return (IDENTDESCS.class);
    }

    /**
     * The schema fragment is parsed once and cached in the static field; each call still wraps it
     * in a new document declaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator()
    {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Tracks its position in the input with the inherited state field: 0 waits for IDENT-DESC, 1
     * is inside it, 2 to 4 cover an xsi:type attribute, 5 waits for the end of IDENT-DESC after a
     * child was spawned, and 6 waits for either another IDENT-DESC or the end of the container.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Sets state after the one-argument constructor has run, so the given start state replaces
         * whatever that constructor left.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object, which is the instance whose list receives the parsed
         * children.
         */
        public java.lang.Object owner() {
            return com.torvatec.esys.domain.base.odx.impl.IDENTDESCSImpl.this;
        }

        /**
         * Names are compared with ==, so they match only when the caller passes the same interned
         * String instances as these literals.
         */
        public void enterElement(java.lang.String __uri, java.lang.String __local, java.lang.String __qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer : while (true) {
                switch (state) {
                    case  3 :
                        break outer;
                    // State 4 follows a consumed xsi:type attribute; the next DIAG-COMM-SNREF
                    // starts a child object, and parsing resumes in state 5 once that child is
                    // done.
                    case  4 :
                        if (("DIAG-COMM-SNREF" == __local)&&("" == __uri)) {
                            _getIDENTDESC().add(((com.torvatec.esys.domain.base.odx.impl.IDENTDESCImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.IDENTDESCImpl.class), 5, __uri, __local, __qname, __atts)));
                            return ;
                        }
                        break outer;
                    // Without a matching element, a pending xsi:type attribute is consumed and the
                    // event is passed again to the current handler, which may then be a different
                    // one.
                    case  1 :
                        if (("DIAG-COMM-SNREF" == __local)&&("" == __uri)) {
                            _getIDENTDESC().add(((com.torvatec.esys.domain.base.odx.impl.IDENTDESCImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.IDENTDESCImpl.class), 5, __uri, __local, __qname, __atts)));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                            return ;
                        }
                        break outer;
                    // After one IDENT-DESC closes, a new one restarts the cycle at state 1; any
                    // other element ends this container and goes back to the parent handler.
                    case  6 :
                        if (("IDENT-DESC" == __local)&&("" == __uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement(__uri, __local, __qname, __atts);
                        return ;
                    case  0 :
                        if (("IDENT-DESC" == __local)&&("" == __uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break outer;
                }
                break;
            }
            // Events with no match in the current state fall through to the base class.
            super.enterElement(__uri, __local, __qname, __atts);
        }

        public void leaveElement(java.lang.String __uri, java.lang.String __local, java.lang.String __qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer : while (true) {
                switch (state) {
                    // Same xsi:type check as in enterElement: the attribute is consumed and the
                    // event is sent again.
                    case  1 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                            return ;
                        }
                        break outer;
                    // Pops the attributes pushed when IDENT-DESC opened, keeping the context's
                    // attribute stack balanced.
                    case  5 :
                        if (("IDENT-DESC" == __local)&&("" == __uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break outer;
                    // In state 6 any end tag belongs to the parent, most often the container's own
                    // closing tag.
                    case  6 :
                        revertToParentFromLeaveElement(__uri, __local, __qname);
                        return ;
                }
                break;
            }
            super.leaveElement(__uri, __local, __qname);
        }

        /**
         * Only an xsi:type attribute is accepted directly on IDENT-DESC; it moves the machine to
         * state 2 and waits for its value.
         */
        public void enterAttribute(java.lang.String __uri, java.lang.String __local, java.lang.String __qname)
            throws org.xml.sax.SAXException
        {
            outer : while (true) {
                switch (state) {
                    case  1 :
                        if (("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                            state = 2;
                            return ;
                        }
                        break outer;
                    case  6 :
                        revertToParentFromEnterAttribute(__uri, __local, __qname);
                        return ;
                }
                break;
            }
            super.enterAttribute(__uri, __local, __qname);
        }

        public void leaveAttribute(java.lang.String __uri, java.lang.String __local, java.lang.String __qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer : while (true) {
                switch (state) {
                    // Closing the xsi:type attribute moves the machine to state 4, where the next
                    // element is expected.
                    case  3 :
                        if (("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                            state = 4;
                            return ;
                        }
                        break outer;
                    case  1 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                            return ;
                        }
                        break outer;
                    case  6 :
                        revertToParentFromLeaveAttribute(__uri, __local, __qname);
                        return ;
                }
                break;
            }
            super.leaveAttribute(__uri, __local, __qname);
        }

        /**
         * Any RuntimeException raised while handling text is handed to
         * handleUnexpectedTextException and not rethrown from here.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                outer : while (true) {
                    switch (state) {
                        // Text that arrives in state 3, or that matches no case, reaches the
                        // return after the loop and is dropped.
                        case  3 :
                            break outer;
                        // The xsi:type value itself is not stored; only the move from state 2 to
                        // state 3 records that it was read.
                        case  2 :
                            state = 3;
                            return ;
                        case  1 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break outer;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
                return ;
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
