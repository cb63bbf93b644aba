/*
 * Keeps an ordered list of external-application entries and converts it to and from XML. The list
 * is created lazily and shared: the public getter, the serialize methods and the nested
 * Unmarshaller all read or add to the same instance, so entries read from XML keep the order in
 * which their elements arrived. Output is written in three passes that each walk the list
 * (namespace URIs, attributes, body). In serializeBody, entries that are javax.xml.bind.Element
 * are written directly as children, and every other entry is wrapped in an externalApplication
 * element. createRawValidator builds a validator from a schema grammar that is deserialized once
 * and cached statically.
 */
package com.torvatec.esys.domain.base.externalapp.impl;

public class ExternalApplicationsTypeImpl implements com.torvatec.esys.domain.base.externalapp.ExternalApplicationsType, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.externalapp.impl.runtime.ValidatableObject
{

    /**
     * Stays null until first accessed; the serialize methods treat null as an empty list (len 0)
     * instead of creating it.
     */
    protected com.sun.xml.bind.util.ListImpl _ExternalApplication;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.externalapp.impl.JAXBVersion.class);

    /**
     * Shared by all instances: filled on the first createRawValidator call and reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS()
    {
        return (com.torvatec.esys.domain.base.externalapp.ExternalApplicationsType.class);
    }

    /**
     * Creates the list on first use, so the getter and the unmarshaller always add to the same
     * instance.
     */
    protected com.sun.xml.bind.util.ListImpl _getExternalApplication()
    {
        if (_ExternalApplication == null) {
            _ExternalApplication = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _ExternalApplication;
    }

    /**
     * Returns the live list, so changes callers make to it are what serializeBody later writes.
     */
    public java.util.List getExternalApplication()
    {
        return this._getExternalApplication();
    }

    public com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingContext context)
    {
        return new com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationsTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        // len is fixed before the loop, and each branch advances idx by exactly one; with 2
        // entries, idx goes 0, 1, 2 and the loop stops.
        final int len = ((_ExternalApplication) == null)?0 :_ExternalApplication.size();
        while (idx!= len) {
            if ((_ExternalApplication.get(idx))instanceof javax.xml.bind.Element) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ExternalApplication.get(idx ++)), "ExternalApplication");
            } else {
                // The wrapper must be written in the order namespace URIs, then attributes, then
                // body, with endNamespaceDecls and endAttributes closing the first two phases.
                context.startElement("", "externalApplication");
                {
                    // rIdx is a copy, so the URI and attribute passes read the current entry
                    // without moving idx; only the body call below advances it.
                    int rIdx = idx;
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ExternalApplication.get(rIdx ++)), "ExternalApplication");
                }
                context.endNamespaceDecls();
                {
                    int rIdx = idx;
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ExternalApplication.get(rIdx ++)), "ExternalApplication");
                }
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ExternalApplication.get(idx ++)), "ExternalApplication");
                context.endElement();
            }
        }
    }

    public void serializeAttributes(com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Only Element entries add attributes at this level; other entries have their attributes
        // written inside their wrapper by serializeBody, so they are skipped here.
        int idx = 0;
        final int len = ((_ExternalApplication) == null)?0 :_ExternalApplication.size();
        while (idx!= len) {
            if ((_ExternalApplication.get(idx))instanceof javax.xml.bind.Element) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ExternalApplication.get(idx ++)), "ExternalApplication");
            } else {
                ++idx;
            }
        }
    }

    public void serializeURIs(com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Same skip rule as serializeAttributes: URIs of wrapped entries are emitted inside their
        // wrapper element.
        int idx = 0;
        final int len = ((_ExternalApplication) == null)?0 :_ExternalApplication.size();
        while (idx!= len) {
            if ((_ExternalApplication.get(idx))instanceof javax.xml.bind.Element) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ExternalApplication.get(idx ++)), "ExternalApplication");
            } else {
                ++idx;
            }
        }
    }

    public java.lang.Class getPrimaryInterface()
    {
        return (com.torvatec.esys.domain.base.externalapp.ExternalApplicationsType.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator()
    {
        // The grammar is deserialized only when nothing is cached, but each call still returns a
        // new REDocumentDeclaration over the shared grammar.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 "" ));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven state machine: state 0 is the start, 3 follows any finished entry, 1 follows
     * pushing a wrapper's attributes, and 2 waits for the wrapper to close. Example: two
     * externalApplication elements and then some other element take it from 0 to a child, back in
     * 3, to a second child, back in 3, and the other element is handed to the parent, leaving 2
     * entries in the list.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.externalapp.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler resume at a given state instead of state 0.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing instance is the object that parsed entries are added to.
         */
        public java.lang.Object owner() {
            return com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationsTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            bi_0 : while (true) {
                switch (state) {
                    case  0 :
                        // The == test matches only when the parser passes the same String
                        // instances as these literals, not merely equal text.
                        if ((("externalApplication" == ___local)&&("" == ___uri))) {
                            com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl bc = null;
                            // The child handler parses the element itself; the entry is added to
                            // the list immediately, and this handler resumes in state 3 when the
                            // child finishes.
                            bc = ((com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            _getExternalApplication().add(bc);
                            return ;
                        } else {
                            if ((("externalApplication" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return ;
                            } else {
                                // Any other element ends the list, which may then be empty;
                                // switching to 3 and re-dispatching hands the event to the parent.
                                state = 3;
                                continue bi_0;
                            }
                        }
                    case  1 :
                        if ((("path" == ___local)&&("" == ___uri))) {
                            com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationTypeImpl bc = null;
                            // A path element inside the wrapper gets its own child handler, which
                            // resumes this one in state 2 to await the closing wrapper tag.
                            bc = ((com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationTypeImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            _getExternalApplication().add(bc);
                            return ;
                        }
                        // Unmatched elements fall through to the base class handling.
                        break;
                    case  3 :
                        if ((("externalApplication" == ___local)&&("" == ___uri))) {
                            com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl bc = null;
                            bc = ((com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            _getExternalApplication().add(bc);
                            return ;
                        } else {
                            if ((("externalApplication" == ___local)&&("" == ___uri))) {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return ;
                            } else {
                                // An element that is not a list entry is returned, unconsumed, to
                                // the parent handler.
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            bi_1 : while (true) {
                switch (state) {
                    case  0 :
                        // A closing tag seen before any entry means the list is empty; it is
                        // treated the same as the end after entries.
                        state = 3;
                        continue bi_1;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        if ((("externalApplication" == ___local)&&("" == ___uri))) {
                            // Pops the attributes pushed when the wrapper opened, then returns to
                            // 3 so further entries can follow.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            bi_2 : while (true) {
                switch (state) {
                    case  0 :
                        // Attributes cannot belong to the list, so they end it and pass to the
                        // parent.
                        state = 3;
                        continue bi_2;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            bi_3 : while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue bi_3;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // A runtime exception while routing text is reported through
            // handleUnexpectedTextException rather than propagating.
            try {
                bi_4 : while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue bi_4;
                        case  3 :
                            revertToParentFromText(value);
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
