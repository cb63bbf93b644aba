/*
 * Maps the IType schema type onto Java by reusing InlineImpl. Each serialization call passes
 * straight to the parent class, and the unmarshaller adds no content of its own. The inner
 * Unmarshaller starts in state 0. On the first event it hands that same event to InlineImpl's
 * unmarshaller, working on this same object, and moves to state 1. When that child handler
 * returns, state 1 passes the next event back to the parent handler. A validation grammar is built
 * lazily and kept in a static field that all instances share.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.IType;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Adds no instance fields, so all element data lives in the inherited InlineImpl part of the
 * object.
 */
public class ITypeImpl extends InlineImpl implements IType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion.class);

    /**
     * Returns a new handler bound to this instance through the inner-class reference, so
     * unmarshalled content fills this object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ITypeImpl.Unmarshaller(context);
    }

    /**
     * All three serialize methods only forward to InlineImpl, so the XML written for an IType is
     * exactly what InlineImpl writes.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        super.serializeBody(context);
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributes(context);
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        super.serializeURIs(context);
    }

    /**
     * Reports IType rather than InlineImpl as the interface this object stands for.
     */
    public Class getPrimaryInterface() {
        return (IType.class);
    }

    /**
     * The grammar is deserialized only while the static field is still null and is then reused by
     * later calls and all instances. Each call still wraps it in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return IType.class;
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "");
        }

        /**
         * this(context) runs first, so the assignment overrides any state the base constructor set
         * and lets a caller resume at startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing ITypeImpl instance.
         */
        public Object owner() {
            return ITypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // State 0 means nothing has been consumed yet. State 1 means the InlineImpl handler
            // has already run and handed control back.
            switch (state) {
                case  0 :
                    // == compares references, so a test matches only when the runtime passes the
                    // same String instance as the literal, as it does with interned names. Every
                    // branch here, and the fallthrough after them, spawns the same handler with
                    // return state 1, so the outcome does not depend on which name arrives.
                    if (("" == ___local)&&("" == ___uri)) {
                        // The cast selects InlineImpl's inner Unmarshaller, which fills the
                        // inherited part of this same object. The element's arguments are passed
                        // along with it.
                        spawnHandlerFromEnterElement((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("sub" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    if (("" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    spawnHandlerFromEnterElement((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                    return ;
                // Back from the child, this handler consumes nothing more and passes the event up
                // to its parent handler.
                case  1 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Reached only for a state other than 0 or 1, leaving the base class to deal with the
            // event.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Leave-element, attribute and text events follow the same two-state pattern as
            // enterElement. In state 0 each of them also spawns the InlineImpl handler.
            switch (state) {
                case  0 :
                    spawnHandlerFromLeaveElement((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                    return ;
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    spawnHandlerFromEnterAttribute((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                    return ;
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    spawnHandlerFromLeaveAttribute((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                    return ;
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            // Unlike the other events, this one has no fallback to super, so text arriving in any
            // other state is dropped without notice.
            try {
                switch (state) {
                    case  0 :
                        spawnHandlerFromText((((InlineImpl) ITypeImpl.this).new Unmarshaller(context)), 1, value);
                        return ;
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException ___rer) {
                // A RuntimeException from either branch is reported through
                // handleUnexpectedTextException together with the text, instead of escaping to the
                // caller.
                handleUnexpectedTextException(value, ___rer);
            }
        }

    }

}
