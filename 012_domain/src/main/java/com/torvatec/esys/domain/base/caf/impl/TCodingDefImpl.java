/*
 * Binds a configuration XML element, which holds an optional version attribute and a text value,
 * to Java objects and back. TCodingDefImpl owns one ConfigurationTypeImpl in _Configuration, and
 * serializeBody writes the element by passing URIs, attributes and body to that child. The nested
 * Unmarshaller classes take SAX-style events as small integer state machines. The outer one
 * matches the start tag, pushes its attributes and spawns the child handler when the version
 * attribute or text appears; the child fills _Version and then _Value and hands events back to the
 * parent, which pops the attributes on the closing tag. Both classes build validators from a
 * lazily cached Grammar.
 */
package com.torvatec.esys.domain.base.caf.impl;

import com.torvatec.esys.domain.base.caf.TCodingDef;
import com.torvatec.esys.domain.base.caf.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.caf.impl.runtime.Util;
import com.torvatec.esys.domain.base.caf.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root binding object whose only data is the nested configuration child; it is also the object the
 * outer Unmarshaller fills.
 */
public class TCodingDefImpl implements TCodingDef, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Set by setConfiguration or by the unmarshaller when it spawns a child; serializeBody casts
     * it to JAXBObject, so the object held here must implement that interface when serialized.
     */
    protected ConfigurationType _Configuration;
    public final static Class version = JAXBVersion.class;

    /**
     * Cached per class after the first createRawValidator call and shared by every instance;
     * ConfigurationTypeImpl keeps its own separate cache.
     */
    private static Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {return TCodingDef.class;
    }


    public ConfigurationType getConfiguration() {
        return _Configuration;
    }

    public void setConfiguration(ConfigurationType value) {
        _Configuration = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so the events it processes write
     * into this object's _Configuration.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return (new TCodingDefImpl.Unmarshaller(context));
    }

    /**
     * Writes the one configuration element with serializer calls in a fixed order: start element,
     * namespace URIs, end of namespace declarations, attributes, end of attributes, body, end
     * element. The child's version attribute must come between endNamespaceDecls and
     * endAttributes, so the three childAs calls are split around those markers.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        context.startElement("", "configuration");
        context.childAsURIs(((JAXBObject) _Configuration), "Configuration");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Configuration), "Configuration");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Configuration), "Configuration");
        context.endElement();
    }

    /**
     * Empty because this object has no attributes of its own; the element and its attribute come
     * from serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    }

    /**
     * Empty: there are no namespace declarations apart from those the child reports through
     * childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {

        return TCodingDef.class;
    }

    /**
     * Deserializes the schema fragment only while the static cache is still null, then wraps the
     * cached grammar in a new REDocumentDeclaration on each call.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 waits for the configuration start tag; 1 is inside it, waiting for the version
     * attribute or text; 2 waits for the closing tag after the child has finished; 3 is done and
     * passes every later event back to the parent handler.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller start at a given state instead of 0; the public constructor runs first and
         * the state is overwritten after it.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Gives the base handler the enclosing TCodingDefImpl that this handler fills.
         */
        public Object owner() {
            return TCodingDefImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            int attIdx;
            switch (state) {
                case  0:
                    // Names are compared by reference with ==, so a match depends on the parser
                    // passing the same String instances as these literals, such as interned names.
                    if (("configuration" == ___local)&&("" == ___uri)) {
                        // The attributes are pushed so that later states can find and consume the
                        // version attribute; leaveElement in state 2 pops them again.
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return;
                    }
                    break;
                case  1:
                    // While the version attribute is still unconsumed, it is consumed first and
                    // this same event is then sent again to whatever handler the context now
                    // reports as current.
                    attIdx = context.getAttribute("", "version");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                // Once the element is closed, events belong to the surrounding content, so control
                // goes back to the parent handler.
                case  3:
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                default:
                    break;
            }
            // Any event that no case above matches goes to the base handler as unexpected.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            switch (state) {
                case  1:
                    attIdx = context.getAttribute("", "version");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                // State 2 is only reached after a child has been spawned with 2 as this handler's
                // next state; the matching closing tag pops the attributes pushed in state 0.
                case  2:
                    if (("configuration" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case  3:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (state) {
                case  3:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                case  1:
                    if (("version" == ___local)&&("" == ___uri)) {
                        // The version attribute starts the child: a ConfigurationTypeImpl handler
                        // is spawned for this event and its object is stored in _Configuration,
                        // with 2 passed as the state this handler continues in.
                        _Configuration = ((ConfigurationTypeImpl) spawnChildFromEnterAttribute(TCodingDefImpl.ConfigurationTypeImpl.class, 2, ___uri, ___local, ___qname));
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            switch (state) {
                case  3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                case  1:
                    attIdx = context.getAttribute("", "version");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
                throws SAXException {
            int attIdx;
            try {
                switch (state) {
                    case  3:
                        revertToParentFromText(value);
                        return;
                    // Text in states 0 and 2 matches no case and is ignored without error.
                    case  1:
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // With no version attribute pending, the text itself starts the child, so
                        // a configuration without a version still gets a ConfigurationTypeImpl
                        // that holds only the value.
                        _Configuration = ((ConfigurationTypeImpl) spawnChildFromText(TCodingDefImpl.ConfigurationTypeImpl.class, 2, value));
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                // Runtime exceptions raised while handling text, including those from the child
                // spawn, go to handleUnexpectedTextException together with the text that caused
                // them.
                handleUnexpectedTextException(value, e);
            }
        }

    }


    /**
     * Holds the configuration element's version attribute and text content; it is the child object
     * stored in TCodingDefImpl._Configuration and also the owner of its own state-machine handler.
     */
    public static class ConfigurationTypeImpl
            implements ConfigurationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Null until a version attribute is read or set; serializeAttributes uses the null test to
         * decide whether to write the attribute.
         */
        protected String _Version;
        protected String _Value;
        public final static Class version = JAXBVersion.class;

        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return ConfigurationType.class;
        }


        /**
         * Returns an empty string in place of null when unset, so this getter cannot tell an
         * absent attribute from a set one; only the field keeps that difference.
         */
        public String getVersion() {
            if (_Version == null) {
                return "";
            } else {
                return _Version;
            }
        }

        public void setVersion(String value) {
            _Version = value;
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return (new ConfigurationTypeImpl.Unmarshaller(context));
        }

        /**
         * Writes _Value as element text; a conversion failure from the serializer goes to
         * Util.handlePrintConversionException instead of propagating directly.
         */
        public void serializeBody(XMLSerializer context)
                throws SAXException {
            try {
                context.text(_Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * The version attribute is written only when _Version is non-null, so an object whose
         * version was never set serializes without it.
         */
        public void serializeAttributes(XMLSerializer context)
                throws SAXException {
            if (_Version!= null) {
                context.startAttribute("", "version");
                try {
                    context.text(_Version, "Version");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        public void serializeURIs(XMLSerializer context)
                throws SAXException {
        }

        public Class getPrimaryInterface() {

            return ConfigurationType.class;
        }

        /**
         * Same lazy caching as the outer class, but it uses this nested class's own static field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }


        /**
         * States: 0 start, 1 inside the version attribute, 2 after its text, 3 waiting for the
         * element text, 4 done and passing events to the parent. With version "2" and text "abc":
         * enterAttribute version moves 0 to 1, text "2" sets _Version and moves to 2,
         * leaveAttribute moves to 3, text "abc" sets _Value and moves to 4, and the closing tag
         * then goes back to the parent.
         */
        public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ConfigurationTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException {
                int attIdx;
                String v;
                OUTER:
                while (true) {
                    switch (state) {
                        case  4:
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                        // In state 0, any event other than an attribute start first takes a
                        // pending version attribute through eatAttribute and stores its value,
                        // then moves to 3 and runs the switch again for the same event; if no
                        // attribute is pending it only moves to 3.
                        case  0:
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue OUTER;
                            } else {
                                state = 3;
                                continue OUTER;
                            }
                    }
                    // States 1 to 3 have no element case, so a child element inside configuration
                    // reaches the base handler as unexpected.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
            }

            /**
             * Stores the attribute string as it is, with no conversion.
             */
            private void eatText1(String value)
                    throws SAXException {
                try {
                    _Version = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int attIdx;
                String v;
                OUTER:
                while (true) {
                    switch (state) {
                        case  4:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                        case  0:
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue OUTER;
                            } else {
                                state = 3;
                                continue OUTER;
                            }
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return;
                }
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                OUTER:
                while (true) {
                    INNER:
                    switch (state) {
                        case  1:
                            break INNER;
                        case  0:
                            if (("version" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return;
                            } else {
                                // Any other attribute means no version is coming, so the handler
                                // moves to state 3 and tries again; enterAttribute has no case for
                                // state 3, so the base handler receives the attribute.
                                state = 3;
                                continue OUTER;
                            }
                        case  4:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int attIdx;
                String v;
                OUTER:
                while (true) {
                    INNER:
                    switch (state) {
                        // Only the end of the version attribute completes it; the end of a
                        // different attribute breaks out to the base handler.
                        case  2:
                            if (("version" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return;
                            } else {
                                break INNER;
                            }
                        case  0:
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue OUTER;
                            } else {
                                state = 3;
                                continue OUTER;
                            }
                        case  4:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return;
                    }
                    // Reached when the switch ends without returning: in states 1 and 3, or in
                    // state 2 for an attribute other than version.
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }

            public void handleText(String value)
                    throws SAXException {
                int attIdx;
                String v;
                try {
                    OUTER:
                    while (true) {
                        INNER:
                        switch (state) {
                            // Text in state 3 is the element value; it is stored in _Value below
                            // and state 4 ends this handler's work.
                            case  3:
                                break INNER;
                            case  4:
                                revertToParentFromText(value);
                                return;
                            // Text inside the version attribute is that attribute's value.
                            case  1:
                                eatText1(value);
                                state = 2;
                                return;
                            // A pending version attribute is taken first and the loop then runs
                            // again in state 3, so the same text becomes _Value. When the handler
                            // is spawned from text "abc" with no attribute, the state goes from 0
                            // to 3 and "abc" is stored in _Value.
                            case  0:
                                attIdx = context.getAttribute("", "version");
                                if (attIdx >= 0) {
                                    v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue OUTER;
                                } else {
                                    state = 3;
                                    continue OUTER;
                                }
                            // Text in state 2 is dropped without error.
                            default:
                                return;
                        }
                        eatText2(value);
                        state = 4;
                        return;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the element text unchanged in _Value.
             */
            private void eatText2(String value)
                    throws SAXException {
                try {
                    _Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }


}
