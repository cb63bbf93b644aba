/*
 * Implements the externalApplication root element on top of ExternalApplicationTypeImpl, adding
 * its element name and a SAX-driven unmarshalling state machine. Serialization wraps the inherited
 * URIs, attributes and body in an externalApplication element with an empty namespace. This
 * class's own serializeURIs and serializeAttributes add nothing. During unmarshalling, the inner
 * Unmarshaller consumes the start tag, hands the path child to the type's unmarshaller, consumes
 * the end tag, and then returns each further event to its parent handler.
 */
package com.torvatec.esys.domain.base.externalapp.impl;

import com.torvatec.esys.domain.base.externalapp.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.externalapp.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExternalApplicationImpl extends ExternalApplicationTypeImpl
    implements com.torvatec.esys.domain.base.externalapp.ExternalApplication, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static java.lang.Class version = (com.torvatec.esys.domain.base.externalapp.impl.JAXBVersion.class);
    /**
     * Built on the first createRawValidator call and then shared by all instances of this class.
     */
    private static Grammar schemaFragment;

    private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.torvatec.esys.domain.base.externalapp.ExternalApplication.class);
    }

    /**
     * Together with the local name below, this identifies the element; both must match the strings
     * written in serializeBody and tested by the Unmarshaller.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "externalApplication";
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl.Unmarshaller(context);
    }

    /**
     * Order matters: namespace declarations must be emitted before endNamespaceDecls, attributes
     * before endAttributes, and child content only after that; super calls are used because this
     * class's own URI and attribute overrides are empty.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "externalApplication");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Writes nothing; serializeBody already writes the inherited attributes itself through
     * super.serializeAttributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.externalapp.ExternalApplication.class);
    }

    /**
     * Each call returns a new REDocumentDeclaration, but the grammar it wraps is deserialized once
     * and reused.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 waits for the start tag, 1 waits for the path child, 2 waits for the end tag, and
     * 3 means the element is complete and events go back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller begin in a chosen state, for example 1, which skips the start tag check in
         * enterElement.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing instance is the object that unmarshalled content is written into.
         */
        public Object owner() {
            return (com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // A local copy makes each test see the state as it was on entry, even after a branch
            // assigns this.state.
            int  state = this.state;
            if (((state) == (0))&&("externalApplication" == ___local)&&("" == ___uri)) {
                // Attributes pushed here stay in the context until the matching end tag pops them
                // in leaveElement.
                context.pushAttributes(__atts, false);
                this.state = 1;
                return ;
            }
            if (((state) == (1))&&("path" == ___local)&&("" == ___uri)) {
                // Example: at the path element in state 1, the type's unmarshaller takes over the
                // content, and this handler resumes in state 2 once that handler finishes.
                spawnHandlerFromEnterElement((((com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationTypeImpl) com.torvatec.esys.domain.base.externalapp.impl.ExternalApplicationImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                return ;
            }
            if ((state) == (3)) {
                // After the element is complete, a following start tag belongs to the parent, so
                // control and the event are handed back.
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
            // Any other state and tag combination goes to the base class, which decides how an
            // unexpected element is reported.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int  state = this.state;
            // The end tag is accepted only in state 2, after the path content; popping here pairs
            // with the push in enterElement.
            if (((state) == (2))&&("externalApplication" == ___local)&&("" == ___uri)) {
                context.popAttributes();
                this.state = 3;
                return ;
            }
            if ((state) == (3)) {
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int  state = this.state;
            // In states 0 to 2, attributes fall through to the base class; only state 3 hands them
            // back to the parent.
            if ((state) == (3)) {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int  state = this.state;
            if ((state) == (3)) {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            // Only state 3 reacts to text, by returning it to the parent; a RuntimeException
            // raised while doing so is passed to handleUnexpectedTextException along with the
            // text.
            int  state = this.state;
            try {
                if ((state) == (3)) {
                    revertToParentFromText(value);
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
