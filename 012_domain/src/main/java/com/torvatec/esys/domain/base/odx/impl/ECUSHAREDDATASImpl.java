/*
 * Holds an ordered list of ECU-SHARED-DATA child objects, writes them out through an XMLSerializer
 * and rebuilds them from parse events through the nested Unmarshaller state machine. The list is
 * created lazily by _getECUSHAREDDATA, which both the public getter and the unmarshaller go
 * through, so reads, caller edits and parsed children all share one backing list. serializeURIs
 * and serializeAttributes only walk the list checking item types, while serializeBody wraps each
 * item in its own element and passes the namespace, attribute and body work to the child.
 * createRawValidator builds an MSV validator over a grammar cached in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ECUSHAREDDATAS;

public class ECUSHAREDDATASImpl implements ECUSHAREDDATAS, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Stays null until first accessed through _getECUSHAREDDATA; the serialize methods read the
     * field directly and treat null as an empty list, so serializing never creates it.
     */
    protected com.sun.xml.bind.util.ListImpl _ECUSHAREDDATA;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Static, so one grammar is shared by every instance; it is filled on the first
     * createRawValidator call and never reset, so later calls reuse it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ECUSHAREDDATAS.class;
    }

    /**
     * Creates the ListImpl over a new ArrayList on first use, then returns that same instance on
     * every later call, so the getter and the unmarshaller add to one list.
     */
    protected com.sun.xml.bind.util.ListImpl _getECUSHAREDDATA() {
        if (_ECUSHAREDDATA == null) {
            _ECUSHAREDDATA = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _ECUSHAREDDATA;
    }

    /**
     * Returns the field's own list object rather than a copy, so items a caller adds here are the
     * ones serializeBody later writes.
     */
    public java.util.List getECUSHAREDDATA() {
        return _getECUSHAREDDATA();
    }

    /**
     * The Unmarshaller is an inner class, so the handler returned here adds parsed children
     * straight into this instance's list.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new ECUSHAREDDATASImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The length is read once before the loop, and each pass writes one complete element for
        // the item at idx. Example with two items: the first pass opens ECU-SHARED-DATA, writes
        // item 0's namespaces, attributes and body, closes it and leaves idx at 1; the second pass
        // does the same for item 1, idx reaches 2 and equals len, and the loop stops.
        int idx = 0;
        int len = ((_ECUSHAREDDATA) == null)?0 :_ECUSHAREDDATA.size();
        while (idx!= len) {
            // Each item gets its own wrapper element, opened with an empty namespace URI.
            context.startElement("", "ECU-SHARED-DATA");
            // A copy of idx is used here so the increment after the namespace pass does not move
            // the loop index; the attribute and body passes must read the same item.
            int idx2 = idx;
            if ((_ECUSHAREDDATA.get(idx2)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ECUSHAREDDATA.get(idx2++)), "ECUSHAREDDATA");
            } else {
                if ((_ECUSHAREDDATA.get(idx2)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ECUSHAREDDATA.get(idx2++)), "ECUSHAREDDATA");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUSHAREDDATA", _ECUSHAREDDATA.get(idx2));
                }
            }
            // Namespace declarations must be closed after the child has declared its URIs and
            // before any attribute is written.
            context.endNamespaceDecls();
            // A fresh copy of idx points the attribute pass back at the same item the namespace
            // pass just handled.
            int idx3 = idx;
            if ((_ECUSHAREDDATA.get(idx3)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ECUSHAREDDATA.get(idx3++)), "ECUSHAREDDATA");
            } else {
                if ((_ECUSHAREDDATA.get(idx3)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ECU-SHARED-DATA"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ECUSHAREDDATA.get(idx3++)), "ECUSHAREDDATA");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUSHAREDDATA", _ECUSHAREDDATA.get(idx3));
                }
            }
            // Ends the start tag; only body content may follow for this element.
            context.endAttributes();
            // The body pass uses idx itself, and the increment here is the only place the loop
            // index advances.
            if ((_ECUSHAREDDATA.get(idx)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ECUSHAREDDATA.get(idx++)), "ECUSHAREDDATA");
            } else {
                if ((_ECUSHAREDDATA.get(idx)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _ECUSHAREDDATA.get(idx++)), "ECUSHAREDDATA");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUSHAREDDATA", _ECUSHAREDDATA.get(idx));
                }
            }
            // Closes the wrapper element before the next item is handled.
            context.endElement();
        }
    }

    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The wrappers written by serializeBody carry all per-item attributes, so at this level
        // the loop only checks each item's type and steps past it.
        int idx = 0;
        int len = ((_ECUSHAREDDATA) == null)?0 :_ECUSHAREDDATA.size();
        while (idx!= len) {
            if ((_ECUSHAREDDATA.get(idx)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                idx += 1;
            } else {
                if ((_ECUSHAREDDATA.get(idx)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                    idx += 1;
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUSHAREDDATA", _ECUSHAREDDATA.get(idx));
                }
            }
        }
    }

    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Namespace URIs are declared per item inside serializeBody, so this loop, like
        // serializeAttributes, only type-checks and steps through the list.
        int idx = 0;
        int len = ((_ECUSHAREDDATA) == null)?0 :_ECUSHAREDDATA.size();
        while (idx!= len) {
            if ((_ECUSHAREDDATA.get(idx)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                idx += 1;
            } else {
                if ((_ECUSHAREDDATA.get(idx)) instanceof com.torvatec.esys.domain.base.odx.ECUSHAREDDATA) {
                    idx += 1;
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ECUSHAREDDATA", _ECUSHAREDDATA.get(idx));
                }
            }
        }
    }

    /**
     * Returns the same interface class as the private PRIMARY_INTERFACE_CLASS helper.
     */
    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.ECUSHAREDDATAS.class);
    }

    /**
     * Deserializes the grammar only when the static cache is empty, but wraps it in a new
     * REDocumentDeclaration on every call.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // Event-driven state machine that collects ECU-SHARED-DATA children into the list.
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Calls the public constructor first so the base setup runs, then overrides the state so
         * the machine can resume at a chosen point instead of its start.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing instance is the object this handler fills.
         */
        public java.lang.Object owner() {
            return ECUSHAREDDATASImpl.this;
        }

        /**
         * Trace for two children: state 0 sees ECU-SHARED-DATA and moves to 1; a child is spawned
         * that hands control back in state 2; its end tag moves to 3; the second ECU-SHARED-DATA
         * start goes from 3 back to 1 and repeats; any other event in state 3 hands control back
         * to the parent handler, ending the list.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int ___idx;
            switch (state) {
                case  0 :
                    // The strings are compared with ==, by reference, so this only matches when
                    // the context passes the same string instances as these literals.
                    if (("ECU-SHARED-DATA" == ___local)&&("" == ___uri)) {
                        // Saves the element's attributes so the lookups made in state 1 can find
                        // them; leaveElement pops them again in state 2.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    // In state 1 a pending attribute is looked for before anything else; if one is
                    // found it is consumed and the same event is re-sent to whichever handler is
                    // current afterwards.
                    ___idx = context.getAttribute("", "");
                    if (___idx >= 0) {
                        context.consumeAttribute(___idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // Falls back to an xsi:type attribute from the XMLSchema-instance namespace
                    // when the first lookup finds nothing.
                    ___idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (___idx >= 0) {
                        context.consumeAttribute(___idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // From state 3 another ECU-SHARED-DATA start begins the next child; any other
                    // element belongs to the parent.
                    if (("ECU-SHARED-DATA" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                // State 6 is reached after an xsi:type value was read, so only the first attribute
                // lookup is tried here.
                case  6 :
                    ___idx = context.getAttribute("", "");
                    if (___idx >= 0) {
                        context.consumeAttribute(___idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int ___idx;
            switch (state) {
                case  1 :
                    ___idx = context.getAttribute("", "");
                    if (___idx >= 0) {
                        context.consumeAttribute(___idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    ___idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (___idx >= 0) {
                        context.consumeAttribute(___idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  3 :
                    // In state 3 an end tag can only be the parent's, so control is returned to
                    // it.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  2 :
                    // State 2 means the spawned child has finished; the closing ECU-SHARED-DATA
                    // tag drops the attributes pushed in states 0 and 3 and waits in state 3 for a
                    // sibling or the parent's end.
                    if (("ECU-SHARED-DATA" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  6 :
                    ___idx = context.getAttribute("", "");
                    if (___idx >= 0) {
                        context.consumeAttribute(___idx);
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
                case  1 :
                    if (("" == ___local)&&("" == ___uri)) {
                        // Spawns an ECUSHAREDDATAImpl handler that returns control in state 2, and
                        // appends the new child right away, so list order follows document order.
                        _getECUSHAREDDATA().add(((com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    // An xsi:type attribute moves to state 4 to wait for its text value.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  6 :
                    // Same spawning as in state 1, used after the xsi:type value has been read.
                    if (("" == ___local)&&("" == ___uri)) {
                        _getECUSHAREDDATA().add(((com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int ___idx;
            switch (state) {
                case  1 :
                    ___idx = context.getAttribute("", "");
                    if (___idx >= 0) {
                        context.consumeAttribute(___idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    ___idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (___idx >= 0) {
                        context.consumeAttribute(___idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  5 :
                    // The end of the xsi:type attribute moves to state 6, where the child can
                    // still be spawned.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 6;
                        return ;
                    }
                    break;
                case  6 :
                    ___idx = context.getAttribute("", "");
                    if (___idx >= 0) {
                        context.consumeAttribute(___idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // Any RuntimeException raised while handling text is passed to
            // handleUnexpectedTextException together with the text that caused it.
            try {
                int ___idx;
                switch (state) {
                    case  1 :
                        ___idx = context.getAttribute("", "");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        ___idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    case  4 :
                        // The xsi:type text is not stored; receiving it only moves the machine
                        // from state 4 to 5.
                        state = 5;
                        return ;
                    case  6 :
                        ___idx = context.getAttribute("", "");
                        if (___idx >= 0) {
                            context.consumeAttribute(___idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
