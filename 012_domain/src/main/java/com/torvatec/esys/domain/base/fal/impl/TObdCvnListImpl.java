/*
 * Converts a list of CVN records between Java objects and XML through the JAXB runtime classes
 * imported above. The outer list object holds a lazily created list of CvnImpl children.
 * Serialization walks that list and hands each child to the XMLSerializer in three passes: URIs,
 * attributes, then body. Unmarshalling is driven by nested state-machine handlers that receive
 * enter/leave/text events and either consume them or hand them back to their parent. CvnImpl wraps
 * a CvnTypeImpl as a named element, writing the element tag itself and delegating its content to
 * the superclass. CvnTypeImpl holds the record values and reads or writes an optional id attribute
 * followed by four child elements in a fixed order.
 */
package com.torvatec.esys.domain.base.fal.impl;

import com.torvatec.esys.domain.base.fal.TObdCvnList;
import com.torvatec.esys.domain.base.fal.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.fal.impl.runtime.Util;
import com.torvatec.esys.domain.base.fal.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer;
import com.sun.msv.datatype.xsd.DateTimeType;
import com.sun.msv.datatype.xsd.HexBinaryType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root object of the list: it owns the child collection, serializes the children in order, and
 * supplies the handler that fills the collection while parsing.
 */
public class TObdCvnListImpl implements TObdCvnList, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Stays null until _getCvn is first called; the three serialize methods treat null as an empty
     * list and do not create it.
     */
    protected ListImpl _Cvn;
    public static final Class version = JAXBVersion.class;
    /**
     * Grammar shared by every instance of this class; it is built on the first createRawValidator
     * call and reused afterwards.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return TObdCvnList.class;
    }

    /**
     * Creates the wrapped ArrayList on first use and then keeps returning the same instance, so
     * changes made through getCvn and entries added by the unmarshaller end up in one collection.
     */
    protected ListImpl _getCvn() {
        if (_Cvn == null) {
            _Cvn = new ListImpl(new ArrayList());
        }
        return _Cvn;
    }

    /**
     * Returns the live backing list rather than a copy, so adding or removing entries here changes
     * what serializeBody writes.
     */
    public List getCvn() {
        return this._getCvn();
    }

    /**
     * Each call builds a fresh handler bound to this instance, so parsed children are added to
     * this object's list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TObdCvnListImpl.Unmarshaller(context);
    }

    /**
     * Walks the children by index and passes each one to childAsBody. The size is read once before
     * the loop. Every entry is cast to JAXBObject, so an entry of any other type raises
     * ClassCastException.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx_1 = 0;
        int len_1 = _Cvn == null?0 :_Cvn.size();
        while (idx_1!= len_1) {
            context.childAsBody(((JAXBObject) _Cvn.get(idx_1 ++)), "");
        }
    }

    /**
     * Same index walk as serializeBody, but it asks each child for its attributes. The list
     * element contributes no attributes of its own.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_1 = 0;
        int len_1 = _Cvn == null?0 :_Cvn.size();
        while (idx_1!= len_1) {
            context.childAsAttributes(((JAXBObject) _Cvn.get(idx_1 ++)), "");
        }
    }

    /**
     * Same walk again, collecting namespace URIs from each child before any attribute or body
     * output.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx_1 = 0;
        int len_1 = _Cvn == null?0 :_Cvn.size();
        while (idx_1!= len_1) {
            context.childAsURIs(((JAXBObject) _Cvn.get(idx_1 ++)), "");
        }
    }

    public Class getPrimaryInterface() {
        return TObdCvnList.class;
    }

    /**
     * Deserializes the grammar only when the static cache is still null; each call then wraps the
     * shared grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Handler for the list content with two states. State 0 means no child has been seen yet.
     * State 1 means at least one child has been read, and any event that is not another child
     * returns control to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        /**
         * Lets a caller resume parsing at a chosen state instead of the initial one.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing list, not a separate instance.
         */
        public Object owner() {
            return TObdCvnListImpl.this;
        }

        /**
         * A matching start tag in state 0 or 1 spawns a CvnImpl child, adds it, and leaves the
         * handler in state 1 (the value passed to the spawn call). For example, three matching
         * tags in a row add three children, and a fourth, different tag is then handed back to the
         * parent. A non-matching tag in state 0 falls through to the base handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    // Names are compared with ==, so a match needs the very same String instances,
                    // not just equal text.
                    if (("" == ___local)&&("" == ___uri)) {
                        // The child is appended when its start tag arrives, so list order follows
                        // document order.
                        TObdCvnListImpl.this._getCvn().add(((TObdCvnListImpl.CvnImpl) spawnChildFromEnterElement((TObdCvnListImpl.CvnImpl.class),1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  0 :
                    if (("" == ___local)&&("" == ___uri)) {
                        TObdCvnListImpl.this._getCvn().add(((TObdCvnListImpl.CvnImpl) spawnChildFromEnterElement((TObdCvnListImpl.CvnImpl.class),1, ___uri, ___local, ___qname, __atts)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * In state 1 an end tag belongs to the enclosing element and is passed back to the parent.
         * In state 0 it goes to the base handler.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Once children have been read, an attribute event ends this list and goes to the parent.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Same rule as enterAttribute: state 1 hands the event to the parent.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in state 1 returns control to the parent. Text in state 0 is ignored. A
         * RuntimeException raised while handling the text is passed to
         * handleUnexpectedTextException rather than propagated directly.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                }
                return ;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * A record written as its own element. The data fields and their parsing come from
     * CvnTypeImpl. This class adds the element's start and end tags and the fixed name that the
     * RIElement accessors report.
     */
    public static class CvnImpl
        extends TObdCvnListImpl.CvnTypeImpl
        implements TObdCvnList.Cvn, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public static final Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return TObdCvnList.Cvn.class;
        }

        /**
         * Reports the same namespace constant that serializeBody passes to startElement and that
         * the unmarshaller matches against.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        /**
         * Reports the same local-name constant used by serializeBody and the unmarshaller's
         * element checks.
         */
        public String ____jaxb_ri____getLocalName() {
            return "";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TObdCvnListImpl.CvnImpl.Unmarshaller(context);
        }

        /**
         * Writes the tag, then the superclass's URIs and attributes, then its content, each step
         * closed by the matching serializer call. The calls use super because this class's own
         * serializeAttributes and serializeURIs are empty. As a result, the id attribute lands on
         * this element's tag.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Left empty because this element's attributes are emitted inside serializeBody. When the
         * parent list asks for this child's attributes, nothing is written at the parent level.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Left empty for the same reason as serializeAttributes; the URIs are written from
         * serializeBody.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return TObdCvnList.Cvn.class;
        }

        /**
         * Separate cached grammar for this element class, built the same way as the list's.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Handler for the element wrapper. State 0 is before the start tag, 1 is inside the start
         * tag, 2 means the content has been handed to a CvnTypeImpl handler, and 3 means the
         * element has been closed.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return TObdCvnListImpl.CvnImpl.this;
            }

            /**
             * A matching tag in state 0 pushes the tag's attributes and moves to state 1. In state
             * 1 the first event either takes a pending attribute or starts the content handler;
             * state 3 returns to the parent.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  1 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            // The pending attribute has just been consumed; the same start-tag
                            // event is then forwarded to whichever handler the context now reports
                            // as current.
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // The cast and qualified new create CvnTypeImpl's inner handler bound
                            // to this same object, so parsed values fill the inherited fields
                            // instead of a separate instance. When that handler finishes, parsing
                            // resumes here in state 2.
                            spawnHandlerFromEnterElement((((TObdCvnListImpl.CvnTypeImpl) TObdCvnListImpl.CvnImpl.this).new Unmarshaller(context)),2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // Attributes pushed here stay visible to getAttribute lookups until
                            // the pop in state 2. Each push must be matched by that single pop.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * In state 2 a matching end tag pops the attributes pushed in state 0 and moves to
             * state 3. State 1 first forwards a pending attribute, and state 3 returns to the
             * parent.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  1 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * A matching attribute event in state 1 starts the CvnTypeImpl content handler,
             * returning to state 2. State 3 returns the event to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        if (("" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterAttribute((((TObdCvnListImpl.CvnTypeImpl) TObdCvnListImpl.CvnImpl.this).new Unmarshaller(context)),2, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * State 1 forwards the event after consuming a pending attribute; state 3 returns it
             * to the parent.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * In state 1, text is forwarded only when an attribute is still pending; otherwise it
             * is dropped. State 3 returns the text to the parent, and every other state ignores
             * it.
             */
            public void handleText(String value)
                throws SAXException
            {
                int attIdx;
                try {
                    switch (state) {
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                    }
                    return ;
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Holds the record values: an optional id kept as an attribute, plus text, binary, date-time
     * and text values written as four child elements. The same class serves as the base of
     * CvnImpl.
     */
    public static class CvnTypeImpl
        implements TObdCvnList.CvnType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected String _User;
        /**
         * Raw bytes in memory; in XML they appear as hexBinary text.
         */
        protected byte[] _CvnValue;
        protected String _Id;
        /**
         * Read and written in the XML Schema dateTime lexical form through DateTimeType.
         */
        protected Calendar _Timestamp;
        protected String _CafId;
        public static final Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return TObdCvnList.CvnType.class;
        }

        public String getUser() {
            return this._User;
        }

        public void setUser(String value) {
            this._User = value;
        }

        /**
         * Returns the stored array itself, so changes made by the caller affect this object.
         */
        public byte[] getCvnValue() {
            return _CvnValue;
        }

        public void setCvnValue(byte[] value) {
            this._CvnValue = value;
        }

        /**
         * Falls back to "0001" when no id has been set. serializeAttributes writes the attribute
         * only when _Id is non-null, so this default is returned to callers but never written to
         * XML.
         */
        public String getId() {
            if (this._Id == null) {
                return "0001";
            } else {
                return this._Id;
            }
        }

        public void setId(String value) {
            this._Id = value;
        }

        public Calendar getTimestamp() {
            return this._Timestamp;
        }

        public void setTimestamp(Calendar value) {
            this._Timestamp = value;
        }

        public String getCafId() {
            return this._CafId;
        }

        public void setCafId(String value) {
            this._CafId = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TObdCvnListImpl.CvnTypeImpl.Unmarshaller(context);
        }

        /**
         * Emits the four children in the order that the unmarshaller's states 3 to 15 expect: the
         * first text child, cvnValue, timestamp, then user. A conversion failure is reported
         * through Util.handlePrintConversionException, and the element is still closed afterwards,
         * so the tags stay balanced.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_CafId, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "cvnValue");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // HexBinaryType.save produces two hex digits per byte; for example, a 3-byte value
                // becomes 6 characters.
                context.text(HexBinaryType.save(((byte[]) _CvnValue)), "CvnValue");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "timestamp");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // Converts the Calendar to dateTime text without a serialization context (null).
                context.text(DateTimeType.theInstance.serializeJavaObject(_Timestamp, null), "Timestamp");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("", "user");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_User, "User");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }

        /**
         * The id attribute is written only when an id has been set explicitly.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_Id!= null) {
                context.startAttribute("", "");
                try {
                    context.text(_Id, "");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * No namespace declarations are needed for this type's content.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return TObdCvnList.CvnType.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Handler for the record content, with 16 states. State 0 checks for the id attribute,
         * states 1 and 2 read it, and state 3 expects the first child. Each child then uses three
         * states: start tag, text, and end tag. The children run through states 4 to 5, 7 to 8, 10
         * to 11 and 13 to 14, and state 15 hands control back to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return TObdCvnListImpl.CvnTypeImpl.this;
            }

            /**
             * Stores the id text exactly as received, without whitespace collapsing.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    TObdCvnListImpl.CvnTypeImpl.this._Id = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * The loop lets state 0 settle the optional attribute and then re-dispatch the same
             * event. For example, if the first child's tag arrives in state 0 while an id
             * attribute is pending, the attribute is consumed, stored by eatText1, and the state
             * set to 3. The loop then runs case 3, which pushes attributes and moves to state 4.
             * An unmatched case breaks out to the base handler.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  3 :
                            if (("" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            break;
                        case  12 :
                            if (("user" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 13;
                                return ;
                            }
                            break;
                        case  15 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case  6 :
                            if (("cvnValue" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            break;
                        // Whether or not the id attribute is present, the handler moves on to
                        // state 3 and retries, so the attribute is optional.
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  9 :
                            if (("timestamp" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return ;
                            }
                            break;
                    }
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Each child's end tag pops the attributes pushed when that child opened and advances
             * to the next expected child. The user end tag leads to state 15.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  15 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  14 :
                            if (("user" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                            break;
                        case  8 :
                            if (("cvnValue" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 9;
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
                        case  11 :
                            if (("timestamp" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                            break;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * A matching attribute in state 0 moves to state 1, so its value arrives as text. Any
             * other attribute jumps to state 3 and is retried; state 3 has no case here, so it
             * reaches the base handler.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  15 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            if (("" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * The end of the id attribute (state 2) returns to state 3, ready for the first child
             * element.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  15 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  2 :
                            if (("" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Each text state stores the value through its eatText method and advances by one. For
             * example, in state 7 the text " 0A1B " is collapsed and decoded into 2 bytes, and the
             * state becomes 8. Text in any unlisted state is ignored.
             */
            public void handleText(String value)
                throws SAXException
            {
                int attIdx;
                try {
                    while (true) {
                        switch (state) {
                            case  15 :
                                revertToParentFromText(value);
                                return ;
                            case  13 :
                                eatText4(value);
                                state = 14;
                                return ;
                            case  7 :
                                eatText3(value);
                                state = 8;
                                return ;
                            case  0 :
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return ;
                            case  4 :
                                eatText2(value);
                                state = 5;
                                return ;
                            case  10 :
                                eatText5(value);
                                state = 11;
                                return ;
                        }
                        break;
                    }
                    return ;
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the first child's text raw; unlike eatText3 and eatText5, it does not
             * collapse whitespace.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    TObdCvnListImpl.CvnTypeImpl.this._CafId = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Whitespace is collapsed before hex decoding, so line breaks or indentation around
             * the digits are accepted. Any exception raised by decoding goes to
             * handleParseConversionException.
             */
            private void eatText3(String value)
                throws SAXException
            {
                try {
                    TObdCvnListImpl.CvnTypeImpl.this._CvnValue = HexBinaryType.load(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText4(String value)
                throws SAXException
            {
                try {
                    TObdCvnListImpl.CvnTypeImpl.this._User = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * The collapsed text is parsed as a dateTime and the result is cast to Calendar;
             * conversion errors are passed to handleParseConversionException.
             */
            private void eatText5(String value)
                throws SAXException
            {
                try {
                    TObdCvnListImpl.CvnTypeImpl.this._Timestamp = ((Calendar) DateTimeType.theInstance.createJavaObject(WhiteSpaceProcessor.collapse(value), null));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
