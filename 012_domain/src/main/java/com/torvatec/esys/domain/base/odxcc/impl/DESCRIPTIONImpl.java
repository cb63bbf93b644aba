/*
 * Holds a DESCRIPTION value, a list of P children plus an optional TI string, and moves it to and
 * from XML through the runtime's serializer and event-driven unmarshaller. Writing is split into
 * three passes called on the XMLSerializer: serializeURIs, serializeAttributes and serializeBody.
 * Of these, serializeAttributes is the one that writes TI, and serializeBody writes each P child
 * as its own nested element. Reading goes through the inner Unmarshaller, a state machine whose
 * state field decides how each SAX-style event is handled; it stores TI through eatText1 and
 * appends PImpl children to the same _P list the serializer reads.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

public class DESCRIPTIONImpl implements com.torvatec.esys.domain.base.odxcc.DESCRIPTION, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject
{

    /**
     * Created lazily by _getP; while null, the three serialize methods treat it as an empty list
     * rather than allocating one.
     */
    protected com.sun.xml.bind.util.ListImpl _P;
    /**
     * When null, serializeAttributes writes no attribute at all for TI.
     */
    protected java.lang.String _TI;

    /**
     * Returns the live backing list, so adding or removing entries changes what serializeBody
     * writes next; calling it also creates the list if it was still null.
     */
    public java.util.List getP() {
        return _getP();
    }

    @SuppressWarnings("unchecked")
    protected com.sun.xml.bind.util.ListImpl _getP() {
        // Lazy creation lets callers and the unmarshaller add children without a null check, while
        // the serializers read _P directly and guard against null themselves.
        if (_P == null) {
            _P = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList<>());
        }
        return _P;
    }

    public java.lang.String getTI() {
        return _TI;
    }

    /**
     * Passing null makes the next serializeAttributes call omit the attribute.
     */
    public void setTI(java.lang.String value) {
        _TI = value;
    }

    /**
     * Each call binds a fresh Unmarshaller to this instance, so parsed values land in this
     * object's fields.
     */
    public com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context) {
        return new DESCRIPTIONImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = (_P == null)?
	        0 :
	        _P.size();
        // For two children, idx 0 reads child 0 three times and then becomes 1; child 1 is handled
        // the same way, idx reaches 2 == len and the loop ends.
        while (idx!= len) {
            // The calls follow the serializer's order for one element: namespace declarations,
            // then attributes, then content, then the closing tag.
            context.startElement("", "");
            // idx_0 and idx_1 are throwaway copies, so the URI and attribute passes read the same
            // child as the body pass, and only the final get(idx++) moves to the next child.
            int idx_0 = idx;
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _P.get(idx_0++)), "");
            context.endNamespaceDecls();
            int idx_1 = idx;
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _P.get(idx_1++)), "");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _P.get(idx++)), "");
            context.endElement();
        }
    }

    public void serializeAttributes(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = (_P == null)?
	        0 :
	        _P.size();
        // A conversion failure while printing TI is handed to Util.handlePrintConversionException
        // with this object and the context, and the attribute is still closed afterwards.
        if (_TI!= null) {
            context.startAttribute("", "");
            try {
                context.text(_TI, "");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odxcc.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Walks the children without writing anything, since P children add no attributes to this
        // element and are written as elements in serializeBody.
        while (idx!= len) {
            idx += 1;
        }
    }

    public void serializeURIs(com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = (_P == null)?
	        0 :
	        _P.size();
        // Declares no namespaces; the loop only steps over the children.
        while (idx!= len) {
            idx += 1;
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odxcc.DESCRIPTION.class;
    }

    /**
     * The schema grammar is deserialized once and kept in the static schemaFragment, which all
     * instances share; each call wraps it in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odxcc.DESCRIPTION.class;
    }

    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion.class);

    // State machine that unmarshals the DESCRIPTION element and its P children.
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Starts in the superclass's initial state; enterAttribute, enterElement, leaveElement,
         * leaveAttribute and handleText all treat state 0 as the start, where TI has not been read
         * yet.
         */
        public Unmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a handler resume at a chosen state instead of the start.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Tells the runtime which object this handler is filling, which is the enclosing
         * DESCRIPTIONImpl.
         */
        public java.lang.Object owner() {
            return DESCRIPTIONImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            int ___found = -1;
            // Changing state and using continue makes the same event be examined again in the new
            // state, while break leaves the loop and hands the event to the superclass handler.
            do {
                switch (state) {
                    // State 4 is inside a P element, where every event ends up in a new PImpl
                    // child that returns control in state 5.
                    case  4 :
                        attIdx = context.getAttribute("", "align");
                        // When the context still holds an unconsumed align attribute, it is
                        // consumed and the same event is passed to whatever handler the context
                        // now reports as current.
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl)(com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl)(com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl)(com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl)(com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl)(com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl)(com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("sub" == ___local)&&("" == ___uri)) {
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl)(com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl)(com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // Any other element start in state 4 also spawns a PImpl child, so
                        // unmatched content is left for that child to handle.
                        _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl)(com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                        return ;
                    case  0 :
                        // State 0 looks for TI among the attributes the context holds;
                        // eatAttribute takes its value, which eatText1 stores, and the state moves
                        // on to 3 whether or not the attribute was present.
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            ___found = attIdx;
                            java.lang.String tmp = context.eatAttribute(___found);
                            eatText1(tmp);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        // A matching element start opens a P element: its attributes are pushed
                        // onto the context so the PImpl child can read them, and state 4 waits for
                        // its content.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        // Going to 6 instead of failing lets DESCRIPTION have no P children at
                        // all.
                        state = 6;
                        continue;
                    case  6 :
                        // State 6 follows a finished P element, so a further matching start
                        // repeats the 3-to-4 path and yields another child.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        // Any other element means DESCRIPTION's content is over, so the event is
                        // given back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            } while (true);
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        private void eatText1(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // Any exception raised while storing the value goes to handleParseConversionException
            // instead of escaping directly.
            try {
                _TI = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            int ___found = -1;
            do {
                switch (state) {
                    case  5 :
                        // Ending the P element pops the attributes pushed when it started, keeping
                        // push and pop balanced, and state 6 waits for another P or the end.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  4 :
                        attIdx = context.getAttribute("", "align");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An end tag right after a P element's start still spawns a PImpl child,
                        // so an empty P is added to the list.
                        _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            ___found = attIdx;
                            java.lang.String tmp = context.eatAttribute(___found);
                            eatText1(tmp);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        // Reaching an end tag in state 3 means no P children were seen; state 6
                        // then gives the event back to the parent.
                        state = 6;
                        continue;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                    // States 5 and 1 accept no attribute here, so the event reaches the superclass
                    // handler.
                    case  5 :
                        break;
                    case  4 :
                        if (("align" == ___local)&&("" == ___uri)) {
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        // In state 4 every attribute start, align or not, is given to a new PImpl
                        // child.
                        _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    case  1 :
                        break;
                    case  0 :
                        // A matching attribute start in state 0 is the TI attribute arriving as
                        // events; state 1 waits for its text.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        // Any other attribute skips TI, and state 3 passes it on to state 6 and
                        // then to the parent.
                        state = 3;
                        continue;
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                break;
            } while (true);
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            int ___found = -1;
            do {
                switch (state) {
                    case  5 :
                        break;
                    case  4 :
                        attIdx = context.getAttribute("", "align");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // As with the other events in state 4, an attribute end with no align
                        // attribute pending spawns a PImpl child.
                        _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, ___uri, ___local, ___qname)));
                        return ;
                    case  2 :
                        // State 2 has already stored TI's text, so closing that attribute moves on
                        // to state 3 to look for P elements.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  0 :
                        // The leave-event path for state 0 mirrors enterElement: TI is taken from
                        // the context's attributes if present before moving to state 3.
                        attIdx = context.getAttribute("", "");
                        if (attIdx>= 0) {
                            ___found = attIdx;
                            java.lang.String tmp = context.eatAttribute(___found);
                            eatText1(tmp);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                int ___found = -1;
                do {
                    switch (state) {
                        case  5 :
                            break;
                        case  4 :
                            attIdx = context.getAttribute("", "align");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside a P element is handed to a new PImpl child, which
                            // returns in state 5.
                            _getP().add(((com.torvatec.esys.domain.base.odxcc.impl.PImpl) spawnChildFromText((com.torvatec.esys.domain.base.odxcc.impl.PImpl.class), 5, value)));
                            return ;
                        case  1 :
                            // Text in state 1 is the TI attribute's value; state 2 then expects
                            // that attribute to end.
                            eatText1(value);
                            state = 2;
                            return ;
                        case  0 :
                            // Text in state 0 also first takes TI from the context's attributes,
                            // then moves through states 3 and 6 to the parent.
                            attIdx = context.getAttribute("", "");
                            if (attIdx>= 0) {
                                ___found = attIdx;
                                java.lang.String tmp = context.eatAttribute(___found);
                                eatText1(tmp);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            state = 6;
                            continue;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                } while (true);
            } catch (java.lang.RuntimeException e) {
                // A RuntimeException from any state's handling is passed to
                // handleUnexpectedTextException together with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
