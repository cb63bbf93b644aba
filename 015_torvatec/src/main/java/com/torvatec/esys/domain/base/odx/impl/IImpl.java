/*
 * Binds one XML element to a wrapped value object of type IType. An instance holds that object in
 * _ValueObject, passes getContent through to it, and writes the element by wrapping the value
 * object's serialization in a start and end tag. For reading, createUnmarshaller returns the inner
 * Unmarshaller, a state machine driven by SAX events. It records the element's attributes, hands
 * the element's content to a child ITypeImpl handler, and stores that child in the enclosing
 * instance's _ValueObject. createRawValidator builds validation declarations from a schema grammar
 * cached in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.I;
import com.torvatec.esys.domain.base.odx.IType;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IImpl implements I, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds a value from construction onward, but setValueObject accepts anything, including null.
     * serializeBody casts it to JAXBObject, so a value that does not implement JAXBObject fails
     * there with a ClassCastException.
     */
    protected IType _ValueObject;
    /**
     * Well-known marker field that indicates the version of the JAXB
     * used to compile the schema.
     */
    @SuppressWarnings("unused")
    public final static Class version = JAXBVersion.class;
    /**
     * Shared by every instance and filled on the first call to createRawValidator.
     */
    private static Grammar schemaFragment;
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return I.class;
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "";
    }

    /**
     * Starts with a fresh ITypeImpl so that getContent and serializeBody have an object to
     * delegate to before any setter call or unmarshalling runs.
     */
    public IImpl() {
        _ValueObject = new ITypeImpl();
    }

    public IType getValueObject() {
        return _ValueObject;
    }

    public void setValueObject(IType value) {
        _ValueObject = value;
    }

    /**
     * Throws NullPointerException if the value object was set to null.
     */
    public List getContent() {
        return _ValueObject.getContent();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new IImpl.Unmarshaller(context);
    }

    /**
     * Writes the phases in order: open the tag, collect namespace URIs, close the declarations,
     * write attributes, close the attributes, then content. Each phase is delegated to the value
     * object, so its namespaces and attributes land on this element's tag.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "");
        context.childAsURIs(((JAXBObject) _ValueObject), "ValueObject");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _ValueObject), "ValueObject");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _ValueObject), "ValueObject");
        context.endElement();
    }

    /**
     * Left empty because serializeBody opens and fills its own tag, so this element adds nothing
     * to an enclosing tag's attributes or namespace declarations.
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
        return I.class;
    }

    /**
     * The grammar is deserialized only while the static field is null, then reused. Each call
     * still returns a new REDocumentDeclaration over that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = (SchemaDeserializer.deserialize(""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States run from 0 to 3. State 0 expects the start tag and state 1 is inside the element
     * before its content. Every child spawn passes 2 as the state in which the closing tag is
     * expected. State 3 means the element is closed, so every later event is handed back to the
     * parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler be created that resumes at a given state instead of the one the public
         * constructor sets.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Results are written into this enclosing IImpl, which is why the handlers can assign
         * _ValueObject directly.
         */
        public Object owner() {
            return IImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int state = this.state;
            // In state 3 any new element belongs to the parent, so control reverts to the parent
            // handler.
            if (state!= 3) {
                switch (state) {
                    case  0 :
                        // Names are compared with ==, so this matches only when the same String
                        // instances as these literals are passed in. On a match the attributes are
                        // pushed onto the context, where they stay until leaveElement pops them in
                        // state 2.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            this.state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // Every branch of this chain spawns an ITypeImpl child with resume
                            // state 2. Any element seen in state 1 is therefore handed to the
                            // value object's handler, and case 1 never reaches the default branch.
                            _ValueObject = ((ITypeImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _ValueObject = ((ITypeImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                return ;
                            } else {
                                if (("" == ___local)&&("" == ___uri)) {
                                    _ValueObject = ((ITypeImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                    return ;
                                } else {
                                    if (("sub" == ___local)&&("" == ___uri)) {
                                        _ValueObject = ((ITypeImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                        return ;
                                    } else {
                                        if (("" == ___local)&&("" == ___uri)) {
                                            _ValueObject = ((ITypeImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        } else {
                                            _ValueObject = ((ITypeImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        }
                                    }
                                }
                            }
                        }
                    default:
                        break;
                }
            } else {
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
            // Elements not accepted by any case above, such as a non-matching one in state 0 or
            // any element in state 2, go to the superclass handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int state = this.state;
            if (state!= 2) {
                switch (state) {
                    case  1 :
                        // Closing the element straight from state 1 still spawns the child with
                        // the closing event, so a value object is built even when the element has
                        // no content.
                        _ValueObject = ((ITypeImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
            } else {
                // Pops the attributes pushed on entry, keeping the context's attribute stack
                // balanced, and marks the element as finished.
                if (("" == ___local)&&("" == ___uri)) {
                    context.popAttributes();
                    this.state = 3;
                    return ;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int state = this.state;
            // Only states 1 and 3 handle attributes here; anything else falls to the superclass.
            if (state!= 1) {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
            } else {
                // An attribute seen inside the element is treated as the start of the value
                // object's content and passed to a new child.
                _ValueObject = ((ITypeImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, ___uri, ___local, ___qname));
                return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int state = this.state;
            // As in enterAttribute, only states 1 and 3 are handled here and the rest go to the
            // superclass.
            if (state!= 1) {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
            } else {
                _ValueObject = ((ITypeImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, ___uri, ___local, ___qname));
                return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                int state = this.state;
                switch (state) {
                    case  1 :
                        // Text inside the element also starts the value object's child handler,
                        // which receives the text.
                        _ValueObject = ((ITypeImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ITypeImpl.class), 2, value));
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
