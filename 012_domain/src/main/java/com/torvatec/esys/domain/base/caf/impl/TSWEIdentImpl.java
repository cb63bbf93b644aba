/*
 * Maps an identity record of five text values (process class, id, and main, sub and patch version)
 * to and from XML through the JAXB runtime classes in the runtime package. serializeBody writes
 * the five fields as child elements in a fixed order. The inner Unmarshaller reads them back by
 * walking a numbered state machine over SAX-style events, storing each element's text in the field
 * of the enclosing instance. Both sides must keep the same element order, or a serialized record
 * will not read back. createRawValidator supplies a grammar-based validator whose grammar is
 * cached in a static field shared by every instance.
 */
package com.torvatec.esys.domain.base.caf.impl;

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
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TSWEIdentImpl implements com.torvatec.esys.domain.base.caf.TSWEIdent, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The five fields hold raw text with no parsing or checks; the accessors and the
     * Unmarshaller's eatText methods are the only code here that writes them.
     */
    protected java.lang.String _MainVersion;
    protected java.lang.String _PatchVersion;
    protected java.lang.String _ProcessClass;
    protected java.lang.String _Id;
    protected java.lang.String _SubVersion;
    /**
     * Public constant that points at JAXBVersion; nothing in this class reads it.
     */
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.caf.impl.JAXBVersion.class);

    /**
     * Returns the same interface class as getPrimaryInterface, but as a static call that needs no
     * instance.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return(com.torvatec.esys.domain.base.caf.TSWEIdent.class);
    }

    /**
     * The getters and setters read and write the fields directly; a setter accepts null and any
     * string without checks.
     */
    public java.lang.String getMainVersion() {
        return _MainVersion;
    }

    public void setMainVersion(java.lang.String value) {
        _MainVersion = value;
    }

    public java.lang.String getPatchVersion() {
        return _PatchVersion;
    }

    public void setPatchVersion(java.lang.String value) {
        _PatchVersion = value;
    }

    public java.lang.String getProcessClass() {
        return _ProcessClass;
    }

    public void setProcessClass(java.lang.String value) {
        _ProcessClass = value;
    }

    public java.lang.String getId() {
        return _Id;
    }

    public void setId(java.lang.String value) {
        _Id = value;
    }

    public java.lang.String getSubVersion() {
        return _SubVersion;
    }

    public void setSubVersion(java.lang.String value) {
        _SubVersion = value;
    }

    /**
     * Each call returns a new handler bound to this instance and the given context, so parsed
     * values land in this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes one element for each field in the order ProcessClass, Id, MainVersion, SubVersion,
     * PatchVersion, matching the state order the Unmarshaller expects; no element carries
     * attributes or a namespace URI.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // 'ProcessClass' field
        context.startElement("", "processClass");
        // The serializer is told that namespace declarations and then attributes are done before
        // any text is written; this order is the same for all five elements.
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_ProcessClass, "ProcessClass");
        } catch (java.lang.Exception e) {
            // A conversion failure is handed to Util with this object and the context, and the
            // element is still closed on the next line if that call returns.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // 'Id' field
        context.startElement("", "");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Id, "");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // 'MainVersion' field
        context.startElement("", "mainVersion");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_MainVersion, "MainVersion");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // 'SubVersion' field
        context.startElement("", "subVersion");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_SubVersion, "SubVersion");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // 'PatchVersion' field
        context.startElement("", "patchVersion");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_PatchVersion, "PatchVersion");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * The type has no XML attributes, so nothing is written here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace URIs need declaring for this type, so this does nothing.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Lets the runtime map this implementation back to its public interface type.
     */
    public java.lang.Class getPrimaryInterface() {
        return(com.torvatec.esys.domain.base.caf.TSWEIdent.class);
    }

    /**
     * Grammar cache shared by all instances; it stays null until the first createRawValidator
     * call.
     */
    private static Grammar schemaFragment;

    /**
     * The grammar is deserialized only on a call that finds the cache null; later calls reuse it,
     * and every call wraps it in a new declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = ((Grammar) com.sun.xml.bind.validator.SchemaDeserializer.deserialize(""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // Reads processClass, id, mainVersion, subVersion and patchVersion in that order
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string passed to the superclass is kept as given and not interpreted here.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Sets up the handler as the public constructor does, then overrides the state so that
         * parsing can resume partway through the sequence instead of at the start.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The runtime uses this to reach the object being filled, which is always the enclosing
         * TSWEIdentImpl.
         */
        public java.lang.Object owner() {
            return TSWEIdentImpl.this;
        }

        /**
         * Even states open elements: 0 opens processClass, 3 opens the id element, 6 mainVersion,
         * 9 subVersion and 12 patchVersion, each moving to the following odd state after pushing
         * the element's attributes.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    if (("processClass" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if (("" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    if (("mainVersion" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    break;
                case  9 :
                    if (("subVersion" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 10;
                        return ;
                    }
                    break;
                case  12 :
                    if (("patchVersion" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 13;
                        return ;
                    }
                    break;
                case 15:
                    // State 15 means all five elements are done, so the event goes to the parent
                    // handler, which owns whatever follows.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Any element that does not match the current state is passed to the superclass
            // unchanged.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Closing tags in states 2, 5, 8, 11 and 14 pop the attributes pushed at the opening tag
         * and move on by one state, so pushes and pops stay paired.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            switch (state) {
                case  2 :
                    if (("processClass" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  8 :
                    if (("mainVersion" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  11 :
                    if (("subVersion" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  14 :
                    if (("patchVersion" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 15;
                        return ;
                    }
                    break;
                case 15:
                    // As in enterElement, state 15 hands the closing tag of the enclosing element
                    // back to the parent.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * This type has no attributes of its own, so attribute events are forwarded to the parent
         * only in state 15 and go to the superclass otherwise.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            switch (state) {
                case 15:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            switch (state) {
                case 15:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
            }
        }

        /**
         * Text in an odd state from 1 to 13 is stored and moves the state forward by one. For
         * example, state 7 after mainVersion opens stores the text through eatText2 and moves to
         * 8, where only the closing mainVersion tag is accepted. Text in any other state below 15
         * matches no case and is dropped.
         */
        public void handleText(java.lang.String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  1 :
                        eatText5(value);
                        state  = 2;
                        return ;
                    case  4 :
                        eatText4(value);
                        state  = 5;
                        return ;
                    case  7 :
                        eatText2(value);
                        state  = 8;
                        return ;
                    case  10 :
                        eatText1(value);
                        state  = 11;
                        return ;
                    case  13 :
                        eatText3(value);
                        state  = 14;
                        return ;
                    case 15:
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException from storing or forwarding text is passed on together with
                // the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * The eatText numbers do not follow element order: 1 stores SubVersion, 2 MainVersion, 3
         * PatchVersion, 4 Id and 5 ProcessClass.
         */
        private void eatText1(java.lang.String value)
            throws SAXException
        {
            try {
                _SubVersion = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(java.lang.String value)
            throws SAXException
        {
            try {
                _MainVersion = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(java.lang.String value)
            throws SAXException
        {
            try {
                _PatchVersion = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(java.lang.String value)
            throws SAXException
        {
            try {
                _Id = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called in state 1, so processClass text is the first value the handler stores.
         */
        private void eatText5(java.lang.String value)
            throws SAXException
        {
            try {
                _ProcessClass = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
