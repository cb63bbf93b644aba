/*
 * Wraps the content model handled by UlTypeImpl in one named element, for both output and input.
 * serializeBody opens the element, calls the superclass's URI, attribute and body writers in the
 * order the serializer requires, then closes the element. This class's own serializeURIs and
 * serializeAttributes are empty, so nothing is written outside the wrapper. The inner Unmarshaller
 * consumes the start tag and passes the content to a UlTypeImpl handler bound to this same object.
 * It then consumes the end tag and returns control to the parent handler.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.Ul;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UlImpl
    extends UlTypeImpl
    implements Ul, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static Class version = JAXBVersion.class;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return Ul.class;
    }

    /**
     * Gives RIElement the element's namespace and local name, using the same literals that
     * serializeBody writes and the unmarshaller matches.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "";
    }

    /**
     * Each call yields a new handler bound to this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new UlImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Order matters here. Namespace declarations must end before attributes are written, and
        // attributes must end before body content. The super calls reach UlTypeImpl's writers, not
        // the empty overrides below.
        context.startElement("", "");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Empty, so a caller serializing this object as content adds no attributes to its own element.
     * The inherited attributes are written inside the wrapper by serializeBody instead.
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
        return Ul.class;
    }

    /**
     * Shared across instances. It is deserialized only while still null, and every later
     * createRawValidator call reuses it.
     */
    private static Grammar schemaFragment;

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 means before the start tag; 1 means the start tag is read and its attributes are
     * pushed; 2 means the content has been parsed by the UlTypeImpl handler; 3 means the end tag
     * is read, and each callback reverts to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        public Object owner() {
            return UlImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                case  0 :
                    // On a matching start tag, its attributes are pushed onto the context, where
                    // the content handler can find them. popAttributes in state 2 balances this
                    // push.
                    if (("" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        this.state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___local)&&("" == ___uri)) {
                        // The cast makes .new create UlTypeImpl's inner Unmarshaller, because
                        // UlImpl.Unmarshaller hides that name. The child fills this object's
                        // inherited fields, and 2 is the state this handler takes once the child
                        // finishes.
                        spawnHandlerFromEnterElement((((UlTypeImpl) UlImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement((((UlTypeImpl) UlImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                case  2 :
                    // Only the matching end tag closes the element. Any other end tag in state 2
                    // falls through to super.leaveElement.
                    if (("" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        this.state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(final String value)
            throws SAXException
        {
            try {
                // Text in states 0 to 2 is dropped without reaching the base class; only in state
                // 3 is it passed back to the parent.
                switch (this.state) {
                    case  3 :
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
