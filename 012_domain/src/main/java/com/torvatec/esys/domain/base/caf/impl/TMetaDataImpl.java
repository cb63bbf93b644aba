/*
 * Binds a metadata element that holds one optional codingDef child to a Java object, in both
 * directions. Writing starts at serializeBody, which wraps the nested CodingDefTypeImpl in a
 * codingDef element. Reading goes through the Unmarshaller from createUnmarshaller: a state
 * machine fed by SAX-style element, attribute and text events. It hands the inner configuration
 * element to a spawned CodingDefTypeImpl and stores the result in _CodingDef. CodingDefTypeImpl
 * takes its content handling from TCodingDefImpl and only adds the step that passes the
 * configuration element to that parent class's handler. Each class caches its validation grammar
 * in its own static field, filled on first use.
 */
package com.torvatec.esys.domain.base.caf.impl;

import com.torvatec.esys.domain.base.caf.TMetaData;
import com.torvatec.esys.domain.base.caf.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingEventHandler;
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
 * Holds a single child value. A null _CodingDef means nothing is written on output, and
 * unmarshalling leaves it null when the first event is not a codingDef start tag.
 */
public class TMetaDataImpl
    implements TMetaData, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected TMetaData.CodingDefType _CodingDef;
    public final static Class version = (JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (TMetaData.class);
    }

    public TMetaData.CodingDefType getCodingDef() {
        return _CodingDef;
    }

    public void setCodingDef(TMetaData.CodingDefType value) {
        _CodingDef = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TMetaDataImpl.Unmarshaller(context);
    }

    /**
     * Writes nothing but the optional codingDef element. For the child it emits namespace URIs,
     * then attributes, then body, closing each phase with endNamespaceDecls or endAttributes
     * before the next begins.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // A null child skips the whole element, so an unset value and an absent element look the
        // same on output.
        if (_CodingDef!= null) {
            context.startElement("", "codingDef");
            // The child is cast to JAXBObject here and below, so any CodingDefType that is not a
            // JAXBObject fails with ClassCastException during serialization.
            context.childAsURIs(((JAXBObject) _CodingDef), "CodingDef");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _CodingDef), "CodingDef");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _CodingDef), "CodingDef");
            context.endElement();
        }
    }

    /**
     * The type has no attributes or namespace URIs of its own, so this hook and serializeURIs
     * write nothing; all output goes through serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (TMetaData.class);
    }

    /**
     * Builds a fresh REDocumentDeclaration on each call, but deserializes the grammar only when
     * the static cache is still null. Later calls from any instance reuse the same Grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Static, so it is shared by every TMetaDataImpl. It is separate from the field of the same
     * name in CodingDefTypeImpl.
     */
    private static Grammar schemaFragment;

    /**
     * States: 0 waits for codingDef, 1 waits for configuration inside it, 2 waits for the
     * codingDef end tag, and 3 is finished and hands events back to the parent. For example, the
     * events for a codingDef start, a configuration subtree and a codingDef end move the state 0,
     * then 1, then (child parses) 2, then 3. An event a state does not match goes to the base
     * class handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume parsing at a given state instead of 0; the public constructor runs
         * first, so the base setup is the same.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object that the parsed values are written into.
         */
        public Object owner() {
            return (TMetaDataImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // The names are compared with ==, so they match only when the caller
                        // passes the same String instances as these literals, not just equal text.
                        if (("codingDef" == ___local)&&("" == ___uri)) {
                            // These attributes are kept on the context until the matching
                            // codingDef end tag pops them in leaveElement, so the push and pop
                            // must stay paired.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // Because codingDef is optional, any other start tag moves to the finished
                        // state. The loop then runs the same event again as state 3, which passes
                        // it to the parent.
                        state = 3;
                        continue;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  1 :
                        if (("configuration" == ___local)&&("" == ___uri)) {
                            // The start-tag arguments are handed to the spawn call together with
                            // next state 2. The CodingDefTypeImpl handler's state 0 expects
                            // exactly this configuration element, and the object it fills is cast
                            // and stored as _CodingDef.
                            _CodingDef = ((CodingDefTypeImpl) spawnChildFromEnterElement((CodingDefTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                break;
            }
            // Reached when no case matches, for example a non-configuration start tag in state 1.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        // An end tag in state 0 means the parent closed with no codingDef, so the
                        // element counts as absent and the event is passed upward via state 3.
                        state = 3;
                        continue;
                    case  2 :
                        // State 2 is only entered after the child handler finishes, so only the
                        // codingDef end tag is accepted here.
                        if (("codingDef" == ___local)&&("" == ___uri)) {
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

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // Attribute events follow the same rule as elements: state 0 treats them as
                    // the end of this element's content, and state 3 returns them to the parent.
                    case  0 :
                        state = 3;
                        continue;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        state = 3;
                        continue;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            // In states 1 and 2 text matches no case and leaves the loop without a base-class
            // call, so it is silently dropped. Any RuntimeException raised while handling text
            // goes to handleUnexpectedTextException instead of propagating.
            try {
                while (true) {
                    switch (state) {
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        case  0 :
                            state = 3;
                            continue;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }


    /**
     * The inline type of the codingDef child. Its fields and content handling are inherited from
     * TCodingDefImpl; this class adds its own primary interface, grammar cache and a wrapping
     * Unmarshaller.
     */
    public static class CodingDefTypeImpl
        extends TCodingDefImpl
        implements TMetaData.CodingDefType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = (JAXBVersion.class);

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (TMetaData.CodingDefType.class);
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new CodingDefTypeImpl.Unmarshaller(context);
        }

        /**
         * All three serialization hooks delegate unchanged to TCodingDefImpl, so output for this
         * type is exactly the parent class's output.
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

        public Class getPrimaryInterface() {
            return (TMetaData.CodingDefType.class);
        }

        /**
         * Works like the outer createRawValidator but fills this class's own static cache, so the
         * two grammars are loaded and held separately.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * Two states: 0 waits for the configuration start tag, and 1 means the content is done and
         * events go back to the parent handler.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return (CodingDefTypeImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  1 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case  0 :
                            if (("configuration" == ___local)&&("" == ___uri)) {
                                // The handler created here is the TCodingDefImpl Unmarshaller
                                // bound to this same object, so the configuration content fills
                                // inherited fields of CodingDefTypeImpl.this rather than a new
                                // object. State 1 is entered when that handler finishes.
                                spawnHandlerFromEnterElement((((TCodingDefImpl) CodingDefTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                    }
                    break;
                }
                // Reached for any start tag other than configuration in state 0.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  1 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  1 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  1 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                // Text in state 0 matches no case and is dropped without a base-class call. Only
                // state 1 passes it to the parent, and runtime failures go to
                // handleUnexpectedTextException.
                try {
                    while (true) {
                        switch (state) {
                            case  1 :
                                revertToParentFromText(value);
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
