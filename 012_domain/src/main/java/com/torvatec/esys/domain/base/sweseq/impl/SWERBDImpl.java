/*
 * Implements the SWERBD root element as a wrapper around the content that SWERBDTypeImpl handles.
 * serializeBody writes the opening SWERBD tag, lets the superclass emit its namespace URIs and
 * attributes inside that tag, and then writes the superclass body and the closing tag. The
 * Unmarshaller inner class recognizes the opening tag. It hands the version attribute and the
 * ecuDependencies child to a SWERBDTypeImpl unmarshaller that fills the same object, then accepts
 * the closing tag and returns control to its parent handler.
 */
package com.torvatec.esys.domain.base.sweseq.impl;

public class SWERBDImpl
    extends com.torvatec.esys.domain.base.sweseq.impl.SWERBDTypeImpl
    implements com.torvatec.esys.domain.base.sweseq.SWERBD, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.sweseq.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.sweseq.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.sweseq.impl.runtime.ValidatableObject
{

    public final static Class version = (com.torvatec.esys.domain.base.sweseq.impl.JAXBVersion.class);
    /**
     * Shared by all instances and built only on the first call to createRawValidator.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.torvatec.esys.domain.base.sweseq.SWERBD.class);
    }

    /**
     * This empty namespace and the local name below must agree with the tag written in
     * serializeBody and the names the Unmarshaller tests.
     */
    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "SWERBD";
    }

    public com.torvatec.esys.domain.base.sweseq.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.sweseq.impl.runtime.UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.sweseq.impl.SWERBDImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.sweseq.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Order matters: namespace declarations must end before attributes are written, and
        // attributes must end before any body content.
        context.startElement("", "SWERBD");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty because serializeBody already writes the superclass attributes inside its own
     * start tag, so a caller asking this object for attributes gets none twice.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.sweseq.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(com.torvatec.esys.domain.base.sweseq.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.sweseq.SWERBD.class);
    }

    /**
     * Each call returns a new validator declaration, but all of them share the one cached grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine reading the SWERBD element; state 1 is inside the element,
     * 2 after its content and 3 after the closing tag.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.sweseq.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.sweseq.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler resume at a given state instead of starting at 0.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.sweseq.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing SWERBDImpl, so this handler and the SWERBDTypeImpl handler it
         * spawns both fill the same object.
         */
        public Object owner() {
            return (com.torvatec.esys.domain.base.sweseq.impl.SWERBDImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            // For example, with an opening SWERBD tag carrying version and an ecuDependencies
            // child, state goes 0 to 1 on the tag and the child handler returns at 2. The closing
            // tag moves state to 3, and the next event reverts to the parent.
            switch (state) {
                case  0 :
                    // Strings are compared by identity, so this match depends on the context
                    // passing the same String instances as these literals.
                    if (("SWERBD" == ___local)&&("" == ___uri)) {
                        // Makes the tag's attributes visible to the getAttribute calls made in
                        // state 1; they are popped again when the closing tag arrives.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  1 :
                    // When an unconsumed version attribute is present, consuming it can change the
                    // current handler, and the element event is then replayed to whichever handler
                    // is current.
                    attIdx = context.getAttribute("", "version");
                    if (attIdx>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("ecuDependencies" == ___local)&&("" == ___uri)) {
                        // The cast selects the Unmarshaller inner class of SWERBDTypeImpl on this
                        // same object, and 2 is the state this handler resumes in once that
                        // handler finishes.
                        spawnHandlerFromEnterElement((((com.torvatec.esys.domain.base.sweseq.impl.SWERBDTypeImpl) com.torvatec.esys.domain.base.sweseq.impl.SWERBDImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                default:
                    break;
            }
            // Any event not matched above goes to the base handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  2 :
                    // The closing tag is accepted only after the content handler has returned in
                    // state 2.
                    if (("SWERBD" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  1 :
                    attIdx = context.getAttribute("", "version");
                    if (attIdx>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1 :
                    if (("version" == ___local)&&("" == ___uri)) {
                        // The version attribute is read by the same SWERBDTypeImpl handler, and
                        // this handler resumes in state 2 afterwards.
                        spawnHandlerFromEnterAttribute((((com.torvatec.esys.domain.base.sweseq.impl.SWERBDTypeImpl) com.torvatec.esys.domain.base.sweseq.impl.SWERBDImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    attIdx = context.getAttribute("", "version");
                    if (attIdx>= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            // A RuntimeException thrown while text is processed is passed to
            // handleUnexpectedTextException rather than escaping.
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        // In state 1 without a version attribute, control falls through to default
                        // and the text is not handled here.
                        ;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
