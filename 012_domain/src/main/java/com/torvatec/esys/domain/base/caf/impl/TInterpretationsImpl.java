/*
 * Maps an interpretation record to and from XML: a parameter name, an ordered list of test IDs and
 * one nested value object. The fields are the state both directions share. serializeBody writes a
 * paramName element, then one testID element per list entry, then a values element whose content
 * comes from the nested object. The inner Unmarshaller reads the same sequence as a numbered state
 * machine, filling the fields as text arrives and passing the values content to a spawned
 * TValueImpl. createRawValidator builds validators over a grammar that is deserialized once and
 * kept for the class.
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
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TInterpretationsImpl implements com.torvatec.esys.domain.base.caf.TInterpretations, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Stays null until first read through _getTestID; the serialize methods test for null instead,
     * so writing an object never creates the list.
     */
    protected ListImpl _TestID;
    protected com.torvatec.esys.domain.base.caf.TValue _Values;
    protected String _ParamName;
    public static final java.lang.Class version = (com.torvatec.esys.domain.base.caf.impl.JAXBVersion.class);

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.torvatec.esys.domain.base.caf.TInterpretations.class);
    }

    /**
     * Lazily creates the list on first call, so this and getTestID never return null once called.
     */
    protected ListImpl _getTestID() {
        if (_TestID == null) {
            _TestID = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _TestID;
    }

    /**
     * Returns the field's own list object, so entries a caller adds here are the ones
     * serializeBody writes.
     */
    public List getTestID() {
        return this._getTestID();
    }

    public com.torvatec.esys.domain.base.caf.TValue getValues() {
        return _Values;
    }

    public void setValues(com.torvatec.esys.domain.base.caf.TValue value) {
        _Values = value;
    }

    public String getParamName() {
        return _ParamName;
    }

    public void setParamName(String value) {
        _ParamName = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TInterpretationsImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The entry count is taken once before the loop; a null list counts as 0, so no testID
        // elements are written.
        int idx2 = 0;
        int len2 = ((_TestID == null)?0:((List) _TestID) .size());
        // The element order here (paramName, every testID, values) is the same order the
        // Unmarshaller's states accept.
        context.startElement("", "paramName");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((String) _ParamName), "ParamName");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // With entries "A" and "B", len2 is 2 and the loop emits two testID elements, stopping
        // when idx2 reaches 2.
        while (idx2 != len2) {
            context.startElement("", "testID");
            int idx_1 = idx2;
            try {
                idx_1 += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endNamespaceDecls();
            int idx_2 = idx2;
            try {
                idx_2 += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                // idx2++ is evaluated before get, so the index advances even when the cast fails
                // and the caught exception goes to the print-conversion handler; the loop still
                // ends.
                context.text(((String)((List) _TestID).get(idx2++)), "TestID");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // The nested object is asked for namespace URIs before endNamespaceDecls, attributes
        // before endAttributes and body before endElement, matching the serializer's phase order.
        context.startElement("", "values");
        context.childAsURIs(((JAXBObject) _Values), "Values");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Values), "Values");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Values), "Values");
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx2 = 0;
        int len2 = ((_TestID == null)?0:((List) _TestID) .size());
        while (idx2 != len2) {
            try {
                idx2 += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx2 = 0;
        int len2 = ((_TestID == null)?0:((List) _TestID) .size());
        while (idx2 != len2) {
            try {
                idx2 += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.caf.TInterpretations.class);
    }

    /**
     * The first call deserializes the grammar into the static field; later calls reuse it, and
     * each call wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Tracks parsing progress in the inherited state field: 0 awaits paramName, 1 and 2 read and
     * close it, 3 decides whether a testID follows, 4 and 5 read and close one testID, 6 waits for
     * another testID or values, 7 waits for the nested content, 8 awaits the closing values tag
     * and 9 means this element is finished.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets parsing resume at a given state instead of 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing instance is the object whose fields this handler fills.
         */
        public Object owner() {
            return (com.torvatec.esys.domain.base.caf.impl.TInterpretationsImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // The loop lets a case switch state and continue, so the same event is re-dispatched
            // under the new state.
            loop : while (true) {
                switch (state) {
                    case  0 :
                        // Names are compared by reference with ==, so a match needs the incoming
                        // strings to be the same instances as these literals.
                        if (("paramName" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        break;
                    case  7 :
                        if (("unitVal" == ___local)&&("" == ___uri)) {
                            // The TValueImpl is stored into _Values at once; 8 is the state whose
                            // leaveElement case accepts the closing values tag.
                            _Values = ((com.torvatec.esys.domain.base.caf.impl.TValueImpl) spawnChildFromEnterElement(com.torvatec.esys.domain.base.caf.impl.TValueImpl.class, 8, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // Reached after paramName or a testID; another testID loops back to state 4,
                    // while values moves on to the nested content.
                    case  6 :
                        if (("testID" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        if (("values" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return;
                        }
                        break;
                    // Once finished, any further event belongs to the enclosing element and is
                    // handed back to the parent handler.
                    case  9 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // testID is optional: any other element moves to state 6 and is re-dispatched,
                    // so values may follow paramName directly.
                    case  3 :
                        if (("testID" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                }
                // Events that no case accepts fall through to the base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            loop : while (true) {
                switch (state) {
                    case  8 :
                        if (("values" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    case  9 :
                        // The end tag of the surrounding element reaches this handler in state 9
                        // and is returned to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    // A closing tag right after paramName means no testID or values started;
                    // moving to 6 and re-dispatching lets that state decide.
                    case  3 :
                        state = 6;
                        continue;
                    case  5 :
                        if (("testID" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case  2 :
                        if (("paramName" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Attributes arriving in state 3 likewise end the optional testID run before the base
            // class handles them.
            switch (state) {
                case  9 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                case  3 :
                    state = 6;
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  9 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                case  3 :
                    state = 6;
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                // Text in states 1 and 4 is stored and advances to the matching closing state;
                // text in other states makes no change here.
                switch (state) {
                    case  9 :
                        revertToParentFromText(value);
                        return;
                    case  4 :
                        eatText2(value);
                        state = 5;
                        break;
                    case  1 :
                        eatText1(value);
                        state = 2;
                        break;
                    case  3 :
                        state = 6;
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the text as the parameter name; a second paramName text would overwrite the
         * first.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _ParamName = ((String)value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Appends to the list, so repeated testID elements accumulate in document order with
         * duplicates kept.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _getTestID().add(((String)value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    /**
     * Shared by all instances and filled by the first createRawValidator call.
     */
    private static Grammar schemaFragment;

}
