/*
 * Holds a project identification made of a TYPE attribute and NAME and VALUE child elements, and
 * moves it between XML and three string fields. Writing goes through an XMLSerializer:
 * serializeAttributes emits TYPE and serializeBody emits NAME then VALUE. Reading goes through the
 * inner Unmarshaller, a state machine driven by SAX-style events that fills the same fields as
 * events arrive and hands control back to its parent once VALUE has closed. A static grammar,
 * built on first use, backs the validator.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.PROJECTIDENT;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PROJECTIDENTImpl implements PROJECTIDENT, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {


    /**
     * The three fields stay null until set or unmarshalled; the serialize methods pass them to
     * context.text with no null check.
     */
    protected String _VALUE;
    protected String _TYPE;
    protected String _NAME;
    public final static Class version = com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class;
    /**
     * Static, so all instances share one grammar; it stays null until the first createRawValidator
     * call fills it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return PROJECTIDENT.class;
    }

    public String getVALUE() {
        return _VALUE;
    }

    public void setVALUE(String value) {
        _VALUE = value;
    }

    public String getTYPE() {
        return _TYPE;
    }

    public void setTYPE(String value) {
        _TYPE = value;
    }

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String value) {
        _NAME = value;
    }

    /**
     * The handler writes into this instance rather than a new one, because its owner() returns the
     * enclosing object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PROJECTIDENTImpl.Unmarshaller(context);
    }

    /**
     * NAME is written before VALUE, the only order the Unmarshaller accepts (state 3 takes only
     * NAME, state 6 only VALUE), so swapping them would make the output unreadable by it.
     */
    public void serializeBody(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "NAME");
        // Neither child element has namespace declarations or attributes, so both phases are
        // closed before the text is written.
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((String) _NAME), "NAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "VALUE");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((String) _VALUE), "VALUE");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // TYPE is the only attribute written.
        context.startAttribute("", "TYPE");
        try {
            context.text(((String) _TYPE), "TYPE");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Nothing to declare, since every element and attribute here uses the empty namespace.
     */
    public void serializeURIs(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (PROJECTIDENT.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The first call builds the grammar and caches it; later calls reuse it, and each call
        // wraps it in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                ""
                  );
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 start, 1 inside TYPE, 2 TYPE read, 3 awaiting NAME, 4 inside NAME, 5 NAME read, 6
     * awaiting VALUE, 7 inside VALUE, 8 VALUE read, 9 done. Any event no case handles falls
     * through to the base class.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller resume at a chosen state instead of the one the base constructor sets.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return PROJECTIDENTImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        // TYPE may already be held by the context instead of arriving as attribute
                        // events; it is eaten and the loop reruns in state 3, so a NAME start tag
                        // arriving in state 0 with TYPE="x" pending sets _TYPE to x and then moves
                        // to 4.
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  3 :
                        // The == tests compare references, so a match needs the context to pass
                        // the same interned strings as these literals; pushAttributes opens an
                        // attribute scope for NAME.
                        if (("NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    case  6 :
                        if (("VALUE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  9 :
                        // After VALUE closes, any further event belongs to the parent, so control
                        // is handed back along with the event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            } while (true);
        }

        /**
         * Conversion errors go to handleParseConversionException instead of escaping the handler.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _TYPE = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Repeats the state 0 TYPE pickup so an end tag can still advance; each matching end tag
         * pops the scope its start tag pushed, keeping the attribute stack balanced.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  5 :
                        if (("NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("VALUE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Only TYPE is accepted, and only in state 0; its value then arrives through handleText in
         * state 1.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    if (("TYPE" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  2 :
                        if (("TYPE" == ___local)&&("" == ___uri)) {
                            // Closing TYPE leads to state 3, the same state the state 0 shortcut
                            // reaches.
                            state = 3;
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Example: TYPE "a", NAME "n", VALUE "v" pass through states 1 to 2, 4 to 5 and 7 to 8,
         * leaving _TYPE a, _NAME n and _VALUE v.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "TYPE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            // Text in state 0 with no pending TYPE is dropped, as is text in any
                            // state not listed below.
                            return ;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        case  9 :
                            revertToParentFromText(value);
                            return ;
                    }
                    return ;
                } while (true);
            } catch (RuntimeException e) {
                // A RuntimeException from any step, including the handoff to the parent, is
                // reported as unexpected text.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Reached only from state 4, so it sets _NAME from the text inside NAME.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _NAME = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Reached only from state 7, after NAME has closed, so it sets _VALUE from the text inside
         * VALUE.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _VALUE = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
