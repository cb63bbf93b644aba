/*
 * Binds an ODX ENV-DATA element to an ENVDATA value so that JAXB can marshal, unmarshal and
 * validate it as a root element. The proxy holds no ENV-DATA data of its own: every property
 * accessor forwards to the wrapped _ValueObject, which starts out as a fresh ENVDATAImpl.
 * serializeBody writes the ENV-DATA tag and has the wrapped object emit its namespaces, attributes
 * and body in that order. The inner Unmarshaller is a state machine driven by SAX-style events: it
 * enters on the ENV-DATA start tag, optionally skips an xsi:type attribute, spawns an ENVDATAImpl
 * child to read the content, then hands control back to its parent after the end tag.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ENVDATAPROXYENVDATA;

public class ENVDATAPROXYENVDATAImpl
    implements ENVDATAPROXYENVDATA, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Wrapped ENV-DATA content that all accessors read and write; it is non-null by default, so
     * accessors work before any setValueObject or unmarshalling, and unmarshalling replaces it
     * with the child it spawns.
     */
    protected com.torvatec.esys.domain.base.odx.ENVDATA _ValueObject = new com.torvatec.esys.domain.base.odx.impl.ENVDATAImpl();
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Grammar cached in a static field on the first createRawValidator call and shared by every
     * instance afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ((java.lang.Class) com.torvatec.esys.domain.base.odx.ENVDATAPROXYENVDATA.class);
    }

    /**
     * Together with the local name this names the root tag, ENV-DATA in no namespace, the same
     * name serializeBody writes and the Unmarshaller matches.
     */
    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "ENV-DATA";
    }

    /**
     * Returns the wrapped object itself, so changes made through it show up in this proxy.
     */
    public com.torvatec.esys.domain.base.odx.ENVDATA getValueObject() {
        return _ValueObject;
    }

    /**
     * Passing null makes every delegating accessor throw NullPointerException and makes
     * serializeBody take its type-mismatch branch, because instanceof is false for null.
     */
    public void setValueObject(com.torvatec.esys.domain.base.odx.ENVDATA value) {
        _ValueObject = value;
    }

    /**
     * This and each accessor below forwards straight to _ValueObject, so reads and writes through
     * the proxy and through getValueObject() act on the same data.
     */
    public java.lang.String getSHORTNAME() {
        return _ValueObject.getSHORTNAME();
    }

    public void setSHORTNAME(java.lang.String value) {
        _ValueObject.setSHORTNAME(value);
    }

    public com.torvatec.esys.domain.base.odx.ADMINDATA getADMINDATA() {
        return _ValueObject.getADMINDATA();
    }

    public void setADMINDATA(com.torvatec.esys.domain.base.odx.ADMINDATA value) {
        _ValueObject.setADMINDATA(value);
    }

    public java.lang.String getID() {
        return _ValueObject.getID();
    }

    public void setID(java.lang.String value) {
        _ValueObject.setID(value);
    }

    public java.lang.String getOID() {
        return _ValueObject.getOID();
    }

    public void setOID(java.lang.String value) {
        _ValueObject.setOID(value);
    }

    public com.torvatec.esys.domain.base.odx.TEXT getLONGNAME() {
        return _ValueObject.getLONGNAME();
    }

    public void setLONGNAME(com.torvatec.esys.domain.base.odx.TEXT value) {
        _ValueObject.setLONGNAME(value);
    }

    public com.torvatec.esys.domain.base.odx.DESCRIPTION getDESC() {
        return _ValueObject.getDESC();
    }

    public void setDESC(com.torvatec.esys.domain.base.odx.DESCRIPTION value) {
        _ValueObject.setDESC(value);
    }

    /**
     * Primitive long, so this proxy cannot report an absent byte size; it returns whatever the
     * wrapped object holds.
     */
    public long getBYTESIZE() {
        return _ValueObject.getBYTESIZE();
    }

    public void setBYTESIZE(long value) {
        _ValueObject.setBYTESIZE(value);
    }

    public com.torvatec.esys.domain.base.odx.PARAMS getPARAMS() {
        return _ValueObject.getPARAMS();
    }

    public void setPARAMS(com.torvatec.esys.domain.base.odx.PARAMS value) {
        _ValueObject.setPARAMS(value);
    }

    public com.torvatec.esys.domain.base.odx.ALLVALUE getALLVALUE() {
        return _ValueObject.getALLVALUE();
    }

    public void setALLVALUE(com.torvatec.esys.domain.base.odx.ALLVALUE value) {
        _ValueObject.setALLVALUE(value);
    }

    public com.torvatec.esys.domain.base.odx.DTCVALUES getDTCVALUES() {
        return _ValueObject.getDTCVALUES();
    }

    public void setDTCVALUES(com.torvatec.esys.domain.base.odx.DTCVALUES value) {
        _ValueObject.setDTCVALUES(value);
    }

    /**
     * Each call builds a new Unmarshaller bound to this instance, so the parsed content ends up in
     * this proxy's _ValueObject.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new ENVDATAPROXYENVDATAImpl.Unmarshaller(context);
    }

    /**
     * Writes in the phase order the serializer needs: element start, namespace declarations,
     * attributes, then body. Each phase asks the wrapped object for its part, and any value that
     * is not an ENVDATA, null included, goes to Util.handleTypeMismatchError instead.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The element must be opened before the wrapped object can declare the namespaces it uses
        // on it.
        context.startElement("", "ENV-DATA");
        if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.ENVDATA) {
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ValueObject), "ValueObject");
        } else {
            if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.ENVDATA) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ValueObject), "ValueObject");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        // Closes the namespace phase; no attribute may be written before this call.
        context.endNamespaceDecls();
        if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.ENVDATA) {
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ValueObject), "ValueObject");
        } else {
            if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.ENVDATA) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ENV-DATA"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ValueObject), "ValueObject");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        // Closes the start tag, after which only child content may be written.
        context.endAttributes();
        if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.ENVDATA) {
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _ValueObject), "ValueObject");
        } else {
            if (_ValueObject instanceof com.torvatec.esys.domain.base.odx.ENVDATA) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ValueObject), "ValueObject");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ValueObject", _ValueObject);
            }
        }
        // Balances the startElement above, so each call writes exactly one ENV-DATA element.
        context.endElement();
    }

    /**
     * Left empty because the proxy is itself the element, and serializeBody writes that element's
     * attributes inside its own start tag.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Left empty for the same reason: namespaces are declared inside serializeBody.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.ENVDATAPROXYENVDATA.class);
    }

    /**
     * Builds a new MSV document declaration on every call but deserializes the grammar only while
     * schemaFragment is still null.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 waits for the ENV-DATA start tag; 1 has its attributes pushed; 2 and 3 are inside
     * an xsi:type attribute, before and after its text; 4 follows that attribute; 5 waits for the
     * ENV-DATA end tag after the spawned child returns; 6 is finished and passes every further
     * event back to the parent.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume the machine at a given state instead of 0.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Tells the unmarshalling context which object this handler fills in, namely the enclosing
         * proxy.
         */
        public java.lang.Object owner() {
            return (ENVDATAPROXYENVDATAImpl.this);
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            // Events not matched by a case fall through to the superclass handler below the
            // switch.
            switch (state) {
                case (0):
                    // Names are compared with ==, so a match needs the incoming strings to be the
                    // same instances as these literals, as interned names would be.
                    if (("ENV-DATA" == ___local)&&("" == ___uri)) {
                        // Pushed so that later states can look up and consume the start tag's
                        // attributes; they are popped again at the end tag in state 5.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case (1):
                    // If a matching attribute is still pending, it is consumed first and the same
                    // event is dispatched again to the context's current handler, which by then
                    // may be a spawned child rather than this handler.
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // An xsi:type attribute is handled the same way, so it is stepped through
                    // before the element event is processed.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case (4):
                    // After xsi:type (state 4) only the first lookup applies, because the type
                    // attribute is already consumed.
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case (6):
                    // Once the end tag is seen, any further start tag belongs to the parent, so
                    // control returns there.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            switch (state) {
                case (1):
                    // End-tag events take the same pending-attribute checks as start tags, so
                    // attributes are consumed even when the element has no child content.
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case (4):
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case (5):
                    // Only the matching ENV-DATA end tag closes this element; the pushed
                    // attributes are released and the machine moves to its final state.
                    if (("ENV-DATA" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case (6):
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case (1):
                    if (("" == ___local)&&("" == ___uri)) {
                        // Hands the attribute to a new ENVDATAImpl child, which resumes this
                        // handler in state 5 when done; the child replaces the default
                        // _ValueObject.
                        _ValueObject = ((com.torvatec.esys.domain.base.odx.impl.ENVDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ENVDATAImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    }
                    // Entering xsi:type only records the step; the type value itself is not used.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 2;
                        return ;
                    }
                    break;
                case (4):
                    if (("" == ___local)&&("" == ___uri)) {
                        // Same child hand-off as in state 1, reached after an xsi:type attribute
                        // has been skipped.
                        _ValueObject = ((com.torvatec.esys.domain.base.odx.impl.ENVDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ENVDATAImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    }
                    break;
                case (6):
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            switch (state) {
                case (1):
                    // Attribute-end events also drain pending attributes through the current
                    // handler before anything else is matched.
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case (3):
                    // The end of the xsi:type attribute moves the machine to state 4, where only
                    // the content attribute is still looked for.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case (4):
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case (6):
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            try {
                switch (state) {
                    case (1):
                        // Text arriving before the content is read also triggers consumption of
                        // any pending attribute, so the text reaches the handler that should get
                        // it.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        // With no pending attribute, text in state 1 is dropped rather than
                        // reported.
                        return ;
                    case (2):
                        // The xsi:type text is read past without being stored, just advancing to
                        // the state that waits for the attribute's end.
                        state = 3;
                        return ;
                    case (4):
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        // Text in state 4 with no pending attribute is also dropped.
                        return ;
                    case (6):
                        // After the end tag, text belongs to the parent.
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                // Runtime errors raised while handling text, such as failed conversions in a
                // child, go to handleUnexpectedTextException together with the offending text.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
