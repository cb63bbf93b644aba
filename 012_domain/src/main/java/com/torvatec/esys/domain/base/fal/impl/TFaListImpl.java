/*
 * Maps a list of entries between XML and Java objects through the com.sun.xml.bind runtime.
 * TFaListImpl holds an optional integer attribute and a lazily created list of IdImpl entries.
 * Each IdImpl wraps the content of IdTypeImpl in an element of its own: a name, an integer, a
 * comment, an optional string and a nested TFzgAuftrag value _Fa. Reading is driven by events:
 * each class's Unmarshaller is a state machine that moves on as attributes, text and child
 * elements arrive, spawns child handlers, and reverts to its parent when its content ends. Writing
 * always calls serializeURIs, then serializeAttributes, then serializeBody, and validation uses a
 * static grammar that each class builds on first use.
 */
package com.torvatec.esys.domain.base.fal.impl;

import com.torvatec.esys.domain.base.fal.TFaList;
import com.torvatec.esys.domain.base.fal.TFzgAuftrag;
import com.torvatec.esys.domain.base.fal.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.fal.impl.runtime.Util;
import com.torvatec.esys.domain.base.fal.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root list type. It implements the runtime interfaces so the unmarshaller, the XMLSerializer and
 * the validator can all drive the same instance.
 */
public class TFaListImpl
    implements TFaList, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null unless set or read from the attribute. When it is null, serializeAttributes
     * writes no attribute at all.
     */
    protected BigInteger _NoActivated;
    /**
     * Stays null until _getId first runs. The serialize methods read a null list as size 0, so
     * writing an empty object never creates the list.
     */
    protected ListImpl _Id;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);

    public java.math.BigInteger getNoActivated() {
        return _NoActivated;
    }

    public void setNoActivated(BigInteger value) {
        _NoActivated = value;
    }

    /**
     * Creates the backing ListImpl over a new ArrayList on first call and returns the same
     * instance afterwards. The unmarshaller adds children through this method, so the list exists
     * before the first add.
     */
    protected ListImpl _getId() {
        if (_Id == null) {
            _Id = new ListImpl(new ArrayList());
        }
        return _Id;
    }

    /**
     * Returns the live list, not a copy. Anything a caller adds is written by serializeBody, which
     * casts every entry to JAXBObject, so entries need to implement it.
     */
    public List getId() {
        return this._getId();
    }

    /**
     * An entry element. It reuses the fields and content handling of IdTypeImpl and adds the
     * element around them, which is why it also implements RIElement.
     */
    public static class IdImpl
        extends IdTypeImpl
        implements TFaList.Id, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static java.lang.Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);

        /**
         * Returns the same class that getPrimaryInterface returns.
         */
        private final static Class PRIMARY_INTERFACE_CLASS() {
            return TFaList.Id.class;
        }

        /**
         * Namespace URI reported through RIElement. It equals the URI that serializeBody passes to
         * startElement.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        /**
         * Local name reported through RIElement. It equals the local name that serializeBody
         * passes to startElement.
         */
        public String ____jaxb_ri____getLocalName() {
            return "";
        }

        /**
         * Each call returns a new handler bound to this instance, so every unmarshal pass starts
         * its own state machine.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Opens its own element, lets the inherited code fill it, then closes it. The calls keep
         * the serializer's order: URIs, end of namespace declarations, attributes, end of
         * attributes, body.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "");
            // The calls are qualified with super because this class overrides serializeURIs and
            // serializeAttributes with empty bodies. Plain calls would write no namespaces or
            // attributes.
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Left empty because this element's attributes are written inside serializeBody after it
         * opens the element. TFaListImpl.serializeAttributes still calls childAsAttributes for
         * each entry.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Left empty for the same reason: the inherited URIs are written from serializeBody once
         * the element is open.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return TFaList.Id.class;
        }

        /**
         * Deserializes the grammar on the first call and caches it in the static field, which all
         * IdImpl instances share. A new REDocumentDeclaration is built on every call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * A private static of its own, separate from the cached grammars of IdTypeImpl and
         * TFaListImpl.
         */
        private static Grammar schemaFragment;

        /**
         * Handles the entry's own start and end tags. Everything between them goes to an
         * IdTypeImpl.Unmarshaller that fills this same object. States: 0 waits for the start tag,
         * 1 is inside it, 2 means the content handler has returned, 3 means done.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            /**
             * Lets a handler start partway through. The state is set after this(context), so it
             * replaces whatever the base constructor set.
             */
            protected Unmarshaller(UnmarshallingContext context, int state) {
                this(context);
                this.state = state;
            }

            /**
             * The object being filled, which is the enclosing IdImpl.
             */
            public Object owner() {
                return IdImpl.this;
            }

            /**
             * State 0 takes the start tag, pushes its attributes and moves to 1. State 1 hands
             * content to the content handler. State 3 passes the event back to the parent. Any
             * event not matched falls through to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  0 :
                        // Tag names are compared with ==, by identity. This relies on the context
                        // passing the same String instances as these literals.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        // A pending "name" attribute on the pushed set means the content starts
                        // with an attribute. After consumeAttribute, the event is re-sent through
                        // getCurrentHandler, because the enterAttribute branch for state 1 spawns
                        // a content handler and this handler may no longer be current.
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Same for the second content attribute, which is checked only when no
                        // "name" attribute is pending.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("comment" == ___local)&&("" == ___uri)) {
                            // The cast selects IdTypeImpl's inner Unmarshaller rather than this
                            // class's, and the new handler is bound to this same instance. 2 is
                            // the state to resume once that handler reverts.
                            spawnHandlerFromEnterElement(((IdTypeImpl) IdImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  3 :
                        // The entry is complete, so this event belongs to whatever follows. The
                        // revert hands it to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * In state 1, pending content attributes are drained as in enterElement. In state 2
             * the matching end tag closes the entry.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  1 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // Pops the frame pushed in state 0. Without the pop, the parent would
                            // see this element's attributes as its own.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * In state 1, either content attribute starts the IdTypeImpl handler, which then owns
             * the attribute and the events after it, and returns here in state 2.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterAttribute(((IdTypeImpl) IdImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterAttribute(((IdTypeImpl) IdImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Drains pending content attributes in state 1 the same way as leaveElement, so a
             * leave event is never handled before the content handler exists.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                switch (state) {
                    case  1 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text reaches the content handler only through a pending attribute consumed in state
             * 1. A RuntimeException from any branch is passed to handleUnexpectedTextException
             * instead of propagating.
             */
            public void handleText(String value)
                throws SAXException
            {
                int attIdx;
                try {
                    switch (state) {
                        case  1 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                break;
                            }
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        // In states 0 and 2, text between tags is dropped.
                        default:
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }


    /**
     * Content of an entry: a "name" attribute, an integer attribute, a "comment" element, an
     * optional string element, and the nested _Fa value. The same event-driven Unmarshaller fills
     * these fields.
     */
    public static class IdTypeImpl
        implements TFaList.IdType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Written as an attribute only when it is non-null. It is parsed as an integer after
         * collapsing whitespace.
         */
        protected BigInteger _No;
        /**
         * Written on every serializeBody call, because the comment element has no null check.
         */
        protected String _Comment;
        /**
         * Optional. Its element is written only when the field is non-null.
         */
        protected String _ObdCvnSaLaPa;
        /**
         * Every serialize path casts this to JAXBObject, so any value set here needs to implement
         * it. The unmarshaller stores a FaImpl or a TFzgAuftragImpl here.
         */
        protected TFzgAuftrag _Fa;
        /**
         * Stays null if no "name" attribute was read. getName then reports a default, but nothing
         * is written out.
         */
        protected String _Name;
        public final static java.lang.Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return TFaList.IdType.class;
        }

        public BigInteger getNo() {
            return _No;
        }

        public void setNo(BigInteger value) {
            _No = value;
        }

        public String getComment() {
            return _Comment;
        }

        public void setComment(String value) {
            _Comment = value;
        }

        public String getObdCvnSaLaPa() {
            return _ObdCvnSaLaPa;
        }

        public void setObdCvnSaLaPa(String value) {
            _ObdCvnSaLaPa = value;
        }

        public TFzgAuftrag getFa() {
            return _Fa;
        }

        public void setFa(TFzgAuftrag value) {
            _Fa = value;
        }

        /**
         * Falls back to "0001" only on read. serializeAttributes tests the field, not this getter,
         * so a new instance reports "0001" here yet produces no name attribute.
         */
        public String getName() {
            if (_Name == null) {
                return "0001";
            } else {
                return _Name;
            }
        }

        public void setName(String value) {
            _Name = value;
        }

        /**
         * Returns a new content handler bound to this instance. IdImpl's handler spawns it the
         * same way.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Body order: the comment element, the optional string element, then _Fa. The unmarshaller
         * expects the same order when reading.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "comment");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // A conversion failure goes to Util.handlePrintConversionException, and endElement
                // still runs afterward, so the element is closed either way.
                context.text(((_Comment) == null?null:_Comment), "Comment");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // Skipping this element when the field is null matches the unmarshaller's state 9,
            // which moves on to state 12 when the element is absent.
            if (_ObdCvnSaLaPa!= null) {
                context.startElement("", "");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((_ObdCvnSaLaPa) == null?null:_ObdCvnSaLaPa), "");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // An _Fa that is an Element writes its own tags, so only its body is asked for.
            // Otherwise this method writes the surrounding tag and asks the child for URIs,
            // attributes and body, in the order the serializer requires.
            if (_Fa instanceof Element) {
                context.childAsBody(((JAXBObject) ((JAXBObject) _Fa)), "");
            } else {
                context.startElement("", "");
                context.childAsURIs(((JAXBObject) ((JAXBObject) _Fa)), "");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) ((JAXBObject) _Fa)), "");
                context.endAttributes();
                context.childAsBody(((JAXBObject) ((JAXBObject) _Fa)), "");
                context.endElement();
            }
        }

        /**
         * The name attribute comes first, then the integer attribute, each only when non-null. An
         * Element-typed _Fa is asked for its attributes here because serializeBody asks such a
         * child only for its body.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (_Name!= null) {
                context.startAttribute("", "name");
                try {
                    context.text(((_Name) == null?null:_Name), "Name");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (_No!= null) {
                context.startAttribute("", "");
                try {
                    // printInteger writes the BigInteger in plain decimal form; for example, 42
                    // becomes "42".
                    context.text(DatatypeConverter.printInteger(_No), "");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (_Fa instanceof Element) {
                context.childAsAttributes(((JAXBObject) ((JAXBObject) _Fa)), "");
            }
        }

        /**
         * Only an Element-typed _Fa adds namespace URIs at this level. A non-Element _Fa has its
         * URIs requested inside the wrapper that serializeBody writes.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (_Fa instanceof Element) {
                context.childAsURIs(((JAXBObject) ((JAXBObject) _Fa)), "");
            }
        }

        public Class getPrimaryInterface() {
            return TFaList.IdType.class;
        }

        /**
         * Same lazy caching as IdImpl, but in this class's own private static. IdImpl cannot see
         * it and keeps a separate copy.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * Content state machine. States 0–2 read the name attribute, 3–5 the integer attribute,
         * and 6–8 the comment element. States 9–11 read the optional element. State 12 chooses how
         * _Fa starts, 14–15 handle a wrapped _Fa, and 13 means done.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int state) {
                this(context);
                this.state = state;
            }

            public Object owner() {
                return IdTypeImpl.this;
            }

            /**
             * Each "continue" re-runs the switch in the new state, so one event can pass through
             * several states. For example, a comment start tag with no pending attributes goes 0 →
             * 3 → 6, matches, pushes its attributes and stops in state 7.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                String attValue;
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                // An attribute already on the pushed set is read in one step here,
                                // without the enter/text/leave attribute events.
                                attValue = context.eatAttribute(attIdx);
                                eatText1(attValue);
                                state = 3;
                            } else {
                                state = 3;
                            }
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                attValue = context.eatAttribute(attIdx);
                                eatText2(attValue);
                                state = 6;
                            } else {
                                state = 6;
                            }
                            continue;
                        case  6 :
                            if (("comment" == ___local)&&("" == ___uri)) {
                                // The push is matched by the pop in leaveElement state 8 when the
                                // comment element ends.
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            break;
                        // If the optional element is missing, the state moves to 12 and the same
                        // start tag is examined again as the start of _Fa.
                        case  9 :
                            if (("" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                            } else {
                                state = 12;
                                continue;
                            }
                            return ;
                        case  12 :
                            if (("" == ___local)&&("" == ___uri)) {
                                // Hands the element to a new FaImpl child, which becomes _Fa.
                                // Parsing resumes here in state 13 once the child reverts.
                                _Fa = ((com.torvatec.esys.domain.base.fal.impl.FaImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.fal.impl.FaImpl.class), 13, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            if (("" == ___local)&&("" == ___uri)) {
                                // Pushes the surrounding tag's attributes and waits in state 14
                                // for the content of a TFzgAuftragImpl.
                                context.pushAttributes(__atts, false);
                                state = 14;
                                return ;
                            }
                            break;
                        case  13 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case  14 :
                            // A pending "version" attribute means the TFzgAuftragImpl content
                            // starts with an attribute. It is consumed and the event re-sent to
                            // the current handler, which may now be a child.
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            if (("header" == ___local)&&("" == ___uri)) {
                                // A "header" start tag starts the TFzgAuftragImpl child directly.
                                // State 15 then waits for the surrounding end tag.
                                _Fa = ((com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl.class), 15, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            break;
                    }
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Stores the name exactly as given, with no whitespace processing, unlike eatText2.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _Name = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Collapses whitespace before parsing; for example, "  42 " becomes "42", then 42. On
             * a failure such as "4x", the assignment is skipped, so _No keeps its old value, and
             * the error goes to handleParseConversionException.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _No = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * End tags close the comment (8), the optional element (11) and the wrapped _Fa (15).
             * The attribute states run first, so a pending attribute is never lost.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                String attValue;
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                attValue = context.eatAttribute(attIdx);
                                eatText1(attValue);
                                state = 3;
                            } else {
                                state = 3;
                            }
                            continue;
                        case  8 :
                            if (("comment" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                            break;
                        case  11 :
                            // Pops the frame pushed when the optional element opened, then moves
                            // on to _Fa in state 12.
                            if (("" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                attValue = context.eatAttribute(attIdx);
                                eatText2(attValue);
                                state = 6;
                            } else {
                                state = 6;
                            }
                            continue;
                        // An end tag in state 9 means no optional element was present. State 12
                        // has no case here, so the event goes on to the base class.
                        case  9 :
                            state = 12;
                            continue;
                        case  13 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case  15 :
                            // Pops the frame pushed in state 12 after the TFzgAuftragImpl child
                            // has reverted, then finishes in state 13.
                            if (("" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 13;
                                return ;
                            }
                            break;
                        case  14 :
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attributes are accepted in order: "name" in state 0, then the integer attribute in
             * state 3. Any other attribute skips the missing states and, once past state 6, goes
             * to the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            if (("name" == ___local)&&("" == ___uri)) {
                                state = 1;
                            } else {
                                state = 3;
                                continue;
                            }
                            return ;
                        case  3 :
                            if (("" == ___local)&&("" == ___uri)) {
                                state = 4;
                            } else {
                                state = 6;
                                continue;
                            }
                            return ;
                        // State 12 has no case here, so after skipping the absent optional element
                        // the event goes to the base class.
                        case  9 :
                            state = 12;
                            continue;
                        case  13 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        case  14 :
                            // A "version" attribute can also start the TFzgAuftragImpl child, with
                            // the same resume state, 15, as the "header" start tag.
                            if (("version" == ___local)&&("" == ___uri)) {
                                _Fa = ((com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.fal.impl.TFzgAuftragImpl.class), 15, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * States 2 and 5 close the name and integer attributes and move on to 3 and 6. The
             * other cases drain pending attributes as in the other handlers.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                String attValue;
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                attValue = context.eatAttribute(attIdx);
                                eatText1(attValue);
                                state = 3;
                            } else {
                                state = 3;
                            }
                            continue;
                        case  2 :
                            if (("name" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                attValue = context.eatAttribute(attIdx);
                                eatText2(attValue);
                                state = 6;
                            } else {
                                state = 6;
                            }
                            continue;
                        case  9 :
                            state = 12;
                            continue;
                        case  5 :
                            if (("" == ___local)&&("" == ___uri)) {
                                state = 6;
                                return ;
                            }
                            break;
                        case  13 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        case  14 :
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * States 1, 4, 7 and 10 store text into _Name, _No, _Comment and _ObdCvnSaLaPa, and
             * each moves to the state that waits for the matching end. Text in any state not
             * listed is dropped by the final return.
             */
            public void handleText(String value)
                throws SAXException
            {
                String attValue;
                int attIdx;
                try {
                    while (true) {
                        switch (state) {
                            case  0 :
                                attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    attValue = context.eatAttribute(attIdx);
                                    eatText1(attValue);
                                    state = 3;
                                } else {
                                    state = 3;
                                }
                                continue;
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return ;
                            case  9 :
                                state = 12;
                                continue;
                            case  3 :
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    attValue = context.eatAttribute(attIdx);
                                    eatText2(attValue);
                                    state = 6;
                                } else {
                                    state = 6;
                                }
                                continue;
                            case  10 :
                                eatText3(value);
                                state = 11;
                                return ;
                            case  7 :
                                eatText4(value);
                                state = 8;
                                return ;
                            case  4 :
                                eatText2(value);
                                state = 5;
                                return ;
                            // In state 14, text is passed on only through a pending "version"
                            // attribute. Otherwise it is ignored.
                            case  14 :
                                attIdx = context.getAttribute("", "version");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            case  13 :
                                revertToParentFromText(value);
                                return ;
                        }
                        return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the text as given, with no whitespace processing.
             */
            private void eatText3(String value)
                throws SAXException
            {
                try {
                    _ObdCvnSaLaPa = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores the comment text as given, with no whitespace processing.
             */
            private void eatText4(String value)
                throws SAXException
            {
                try {
                    _Comment = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }


    /**
     * Each call returns a new handler for the root. Its state begins at the base class's initial
     * value.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes each entry through childAsBody in list order. The length is read once before the
     * loop, so the list must not change while it is being written.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int ___idx;
        ___idx = 0;
        int ___len = ((_Id == null)?0 :_Id.size());
        while (___idx!= ___len) {
            context.childAsBody(((JAXBObject) _Id.get(___idx ++)), "");
        }
    }

    /**
     * The noActivated attribute is written before any child attributes. A null list adds no child
     * attributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int ___idx;
        ___idx = 0;
        int ___len = ((_Id == null)?0 :_Id.size());
        if (_NoActivated!= null) {
            context.startAttribute("", "noActivated");
            try {
                // printInteger writes the decimal form; for example, 3 becomes "3". A failure is
                // reported and the attribute is still closed.
                context.text(DatatypeConverter.printInteger(_NoActivated), "NoActivated");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        while (___idx!= ___len) {
            context.childAsAttributes(((JAXBObject) _Id.get(___idx ++)), "");
        }
    }

    /**
     * Asks each entry for its namespace URIs, with the same fixed length and null handling as
     * serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int ___idx;
        ___idx = 0;
        int ___len = ((_Id == null)?0 :_Id.size());
        while (___idx!= ___len) {
            context.childAsURIs(((JAXBObject) _Id.get(___idx ++)), "");
        }
    }

    public Class getPrimaryInterface() {
        return TFaList.class;
    }

    /**
     * Same lazy caching pattern, using this class's own static grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return TFaList.class;
    }

    private static Grammar schemaFragment;

    /**
     * Root state machine. State 0 reads the noActivated attribute, 1–2 read its text and end, 3
     * expects the first entry, and 4 takes further entries or hands control back.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        public Object owner() {
            return TFaListImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            String attValue;
            int attIdx;
            while (true) {
                switch (state) {
                    // Each matching start tag spawns an IdImpl child, and the returned object is
                    // added through _getId right away. Parsing resumes in state 4 after that child
                    // reverts.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _getId().add(((com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdImpl.class), 4, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    // A noActivated attribute already on the pushed set is read here and parsed by
                    // eatText1. Either way the state moves to 3.
                    case  0 :
                        attIdx = context.getAttribute("", "noActivated");
                        if (attIdx >= 0) {
                            attValue = context.eatAttribute(attIdx);
                            eatText1(attValue);
                            state = 3;
                        } else {
                            state = 3;
                        }
                        continue;
                    // Repeats for each further entry. Any other start tag ends the list and goes
                    // back to the parent.
                    case  4 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _getId().add(((com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.fal.impl.TFaListImpl.IdImpl.class), 4, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Collapses whitespace, then parses; for example, " 7 " becomes 7. On failure,
         * _NoActivated keeps its old value and the error goes to handleParseConversionException.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _NoActivated = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * With no entries, an end tag moves the state from 0 to 3. State 3 has no case here, so
         * the base class handles it. After entries, state 4 hands it to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            String attValue;
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "noActivated");
                        if (attIdx >= 0) {
                            attValue = context.eatAttribute(attIdx);
                            eatText1(attValue);
                            state = 3;
                        } else {
                            state = 3;
                        }
                        continue;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only noActivated is taken as an attribute, in state 0. Any other attribute moves the
         * state to 3 and goes to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("noActivated" == ___local)&&("" == ___uri)) {
                            state = 1;
                        } else {
                            state = 3;
                            continue;
                        }
                        return ;
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * State 2 closes the noActivated attribute and moves to 3. State 4 hands the event to the
         * parent.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            String attValue;
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "noActivated");
                        if (attIdx >= 0) {
                            attValue = context.eatAttribute(attIdx);
                            eatText1(attValue);
                            state = 3;
                        } else {
                            state = 3;
                        }
                        continue;
                    case  2 :
                        if (("noActivated" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Only state 1 stores text, into _NoActivated. Text in states 2 and 3 is dropped, and a
         * RuntimeException is passed to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            String attValue;
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "noActivated");
                            if (attIdx >= 0) {
                                attValue = context.eatAttribute(attIdx);
                                eatText1(attValue);
                                state = 3;
                            } else {
                                state = 3;
                            }
                            continue;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  4 :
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
