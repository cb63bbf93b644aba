package com.torvatec.esys.domain.base.fal.impl;

import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingEventHandler;
import com.sun.msv.verifier.DocumentDeclaration;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FaImpl extends com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl implements com.torvatec.esys.domain.base.fal.Fa, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.fal.impl.runtime.ValidatableObject
{
    
    public final static Class version = com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class;
    
    private final static Class PRIMARY_INTERFACE_CLASS() {return com.torvatec.esys.domain.base.fal.Fa.class;
    }
    
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }
    
    public String ____jaxb_ri____getLocalName() {
        return "fa";
    }
    
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }
    
    public void serializeBody(com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "fa");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }
    
    public void serializeAttributes(com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer context)
        throws SAXException
    {
    }
    
    public void serializeURIs(com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer context)
        throws SAXException
    {
    }
    
    public Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.fal.Fa.class;
    }
    
    public DocumentDeclaration createRawValidator() {
        if(schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("" );
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    
    private static com.sun.msv.grammar.Grammar schemaFragment;
    
    /** Element states: 0 before the element, 1 its content (handed to the type's handler), 2 after its content, 3 done. */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.fal.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {
        
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }
        
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }
        
        public Object owner() {
            return FaImpl.this;
        }
        
        private UnmarshallingEventHandler content() {
            return ((TFzgAuftragImpl) FaImpl.this).new Unmarshaller(context);
        }
        
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (this.state) {
                case 0:
                    if (("fa" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case 1:
                    spawnHandlerFromEnterElement(content(), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                case 3:
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }
        
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (this.state) {
                case 1:
                    spawnHandlerFromLeaveElement(content(), 2, ___uri, ___local, ___qname);
                    return ;
                case 2:
                    if (("fa" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 3:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }
        
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (this.state) {
                case 1:
                    spawnHandlerFromEnterAttribute(content(), 2, ___uri, ___local, ___qname);
                    return ;
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }
        
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (this.state) {
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }
        
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (this.state) {
                    case 1:
                        spawnHandlerFromText(content(), 2, value);
                        return ;
                    case 3:
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
            super.handleText(value);
        }
        
    }
    
}
