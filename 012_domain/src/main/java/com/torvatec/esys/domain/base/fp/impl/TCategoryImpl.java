/*
 * Holds one category record with optional name and nameEN strings, a required short val, and a
 * list of crit entries. Each crit entry is a nested CritTypeImpl with optional name and nameEN, a
 * required int val and a text value. Writing runs through serializeURIs, serializeAttributes and
 * serializeBody against an XMLSerializer, and the body pass emits each crit element and feeds its
 * child object through the same three passes. Reading runs through the nested Unmarshaller state
 * machines, which take SAX-style events from an UnmarshallingContext and fill the enclosing
 * object's fields. For each crit element a CritTypeImpl handler is spawned and its object is
 * appended to the crit list. The has_Val flags mark val as present in both directions: parsing and
 * setVal set them, and serialization checks them.
 */
package com.torvatec.esys.domain.base.fp.impl;

import com.torvatec.esys.domain.base.fp.TCategory;
import com.torvatec.esys.domain.base.fp.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fp.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.fp.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.fp.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TCategoryImpl
    implements com.torvatec.esys.domain.base.fp.TCategory, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Records whether val was ever assigned, because the short field defaults to 0 and 0 alone
     * cannot signal absence. setVal and the unmarshaller's val parser set it, and each serialize
     * method reports a missing-object error while it is false.
     */
    protected boolean has_Val;
    protected short _Val;
    protected String _NameEN;
    /**
     * Crit entries, left null until _getCrit first runs. Serialization treats null as an empty
     * list, so reading the object for output never creates the list.
     */
    protected ListImpl _Crit;
    protected String _Name;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by every instance of this class; createRawValidator builds it on its first
     * call and reuses it afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.fp.TCategory.class;
    }

    /**
     * Returns 0 when val was never set, which cannot be told apart from an explicit 0 through this
     * getter.
     */
    public short getVal() {
        return _Val;
    }

    /**
     * Any value, including 0, marks val as present.
     */
    public void setVal(short value) {
        _Val = value;
        has_Val = true;
    }

    public String getNameEN() {
        return _NameEN;
    }

    public void setNameEN(String value) {
        _NameEN = value;
    }

    /**
     * Creates the backing list on first access and returns that same instance from then on, so
     * getCrit callers and the unmarshaller append to one shared list.
     */
    protected ListImpl _getCrit() {
        if (_Crit == null) {
            _Crit = new ListImpl(new ArrayList());
        }
        return _Crit;
    }

    /**
     * Returns the live list, not a copy, and entries added here are what serializeBody writes.
     * Each entry must be a JAXBObject, or the casts in serializeBody throw ClassCastException.
     */
    public List getCrit() {
        return this._getCrit();
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    /**
     * The returned handler writes parsed values into this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.fp.impl.TCategoryImpl.Unmarshaller(context);
    }

    /**
     * Writes only the crit children as content, since name, nameEN and val go out as attributes in
     * serializeAttributes.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The missing val is reported again in each of the three serialize passes, and the pass
        // carries on after reporting.
        if (!this.has_Val) {
            context.reportError(Util.createMissingObjectError(this, "Val"));
        }
        // Loop trace with two crit entries, so len is 2. On the first pass idx_0 and idx_1 are
        // throwaway copies of 0, so URIs, attributes and body all come from entry 0, and only the
        // final get advances idx to 1. The second pass does the same for entry 1, and the loop
        // stops when idx reaches 2.
        int idx = 0;
        int len = ((_Crit == null)? 0 :_Crit.size());
        while (idx!= len) {
            // Each entry becomes a crit element in the empty namespace. The child's URIs must come
            // before endNamespaceDecls and its attributes before endAttributes, which fixes the
            // order of the three child calls.
            context.startElement("", "crit");
            int idx_0 = idx;
            context.childAsURIs(((JAXBObject) _Crit.get(idx_0 ++)), "Crit");
            context.endNamespaceDecls();
            int idx_1 = idx;
            context.childAsAttributes(((JAXBObject) _Crit.get(idx_1 ++)), "Crit");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Crit.get(idx ++)), "Crit");
            context.endElement();
        }
    }

    /**
     * Writes this category's own attributes only; each crit child writes its own attributes inside
     * its crit element during serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (!this.has_Val) {
            context.reportError(Util.createMissingObjectError(this, "Val"));
        }
        int idx = 0;
        int len = ((_Crit == null)? 0 :_Crit.size());
        // name and nameEN are written only when non-null, but val is always written, so an unset
        // val goes out as 0 after the missing-value error.
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.fp.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_NameEN!= null) {
            context.startAttribute("", "nameEN");
            try {
                context.text(_NameEN, "NameEN");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.fp.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "val");
        try {
            // Example: a val of 7 prints as "7". A conversion failure goes to
            // handlePrintConversionException instead of ending the pass.
            context.text((DatatypeConverter.printShort(_Val)), "Val");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.fp.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        while (idx!= len) {
            idx ++;
        }
    }

    /**
     * This category declares no namespace URIs of its own, and the children's URIs are gathered in
     * serializeBody, so this pass only repeats the val check.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (!this.has_Val) {
            context.reportError(Util.createMissingObjectError(this, "Val"));
        }
        int idx = 0;
        int len = ((_Crit == null)? 0 :_Crit.size());
        while (idx!= len) {
            idx ++;
        }
    }

    /**
     * Reports the public interface this class implements, not the implementation class.
     */
    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.fp.TCategory.class);
    }

    /**
     * The grammar is built once into the static field, and each call wraps it in a new
     * REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * One crit entry: attributes name and nameEN, a required int val, and the element's text
     * content kept in _Value.
     */
    public static class CritTypeImpl
        implements com.torvatec.esys.domain.base.fp.TCategory.CritType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Same role as the outer has_Val, but for this entry's int val.
         */
        protected boolean has_Val;
        protected int _Val;
        protected String _NameEN;
        /**
         * Element text content, which serializeBody writes and unmarshaller state 9 fills.
         */
        protected String _Value;
        protected String _Name;
        public final static Class version = (JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return com.torvatec.esys.domain.base.fp.TCategory.CritType.class;
        }

        public int getVal() {
            return _Val;
        }

        public void setVal(int value) {
            _Val = value;
            has_Val = true;
        }

        public String getNameEN() {
            return _NameEN;
        }

        public void setNameEN(String value) {
            _NameEN = value;
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public String getName() {
            return _Name;
        }

        public void setName(String value) {
            _Name = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new com.torvatec.esys.domain.base.fp.impl.TCategoryImpl.CritTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes only the text content; val is checked here as in the other two passes.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            if (!this.has_Val) {
                context.reportError(Util.createMissingObjectError(this, "Val"));
            }
            try {
                context.text(_Value, "Value");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.fp.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * Uses the same attribute order as the outer class: name, then nameEN when non-null, then
         * val always. Here val prints as an int, so values beyond the outer short range fit.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (!this.has_Val) {
                context.reportError(Util.createMissingObjectError(this, "Val"));
            }
            if (_Name!= null) {
                context.startAttribute("", "name");
                try {
                    context.text(_Name, "Name");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fp.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (_NameEN!= null) {
                context.startAttribute("", "nameEN");
                try {
                    context.text(_NameEN, "NameEN");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fp.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            context.startAttribute("", "val");
            try {
                context.text((DatatypeConverter.printInt(_Val)), "Val");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.fp.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        /**
         * This entry has no namespace URIs to declare, so this pass only repeats the val check.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (!this.has_Val) {
                context.reportError(Util.createMissingObjectError(this, "Val"));
            }
        }

        public java.lang.Class getPrimaryInterface() {
            return (com.torvatec.esys.domain.base.fp.TCategory.CritType.class);
        }

        /**
         * Uses its own static grammar field, separate from the one in the outer class.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * State machine reading the name, nameEN and val attributes and then the text value.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----------");
            }

            /**
             * Lets a handler start at a given state: the public constructor runs first, then state
             * is overwritten.
             */
            protected Unmarshaller(UnmarshallingContext context, int state) {
                this(context);
                this.state = state;
            }

            /**
             * Names the object this handler fills, which is the enclosing CritTypeImpl.
             */
            public Object owner() {
                return ((com.torvatec.esys.domain.base.fp.impl.TCategoryImpl.CritTypeImpl) CritTypeImpl.this);
            }

            /**
             * States 0, 3 and 6 pull the three attributes straight from the context's current
             * attribute set. Each attribute present is eaten and parsed, each absent optional one
             * is skipped, and continue LOOP re-dispatches the same event at the new state.
             * Example: with only val="3", state 0 finds no name and moves to 3, finds no nameEN
             * and moves to 6, eats "3" into _Val and moves to 9. No case matches at 9, so the
             * event goes to the superclass handler.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int __cookie__;
                LOOP:
                do {
                    switch (state) {
                    case  0 :
                        // A negative cookie is treated as absent. eatAttribute hands back the
                        // value, which is then stored by the matching eatText helper.
                        __cookie__ = context.getAttribute("", "name");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText3(v);
                            state = 3;
                            continue LOOP;
                        }
                        state = 3;
                        continue LOOP;
                    case  3 :
                        __cookie__ = context.getAttribute("", "nameEN");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText2(v);
                            state = 6;
                            continue LOOP;
                        }
                        state = 6;
                        continue LOOP;
                    case  6 :
                        __cookie__ = context.getAttribute("", "val");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText1(v);
                            state = 9;
                            continue LOOP;
                        }
                        // val is required, so when it is absent break hands the event to the
                        // superclass handler instead of advancing to 9.
                        break;
                    // State 10 means the text content has been read, so any further element
                    // belongs to the parent and control reverts to it.
                    case 10:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                } while (true);
            }

            /**
             * Parses val after collapsing whitespace, so " 42 " yields 42. has_Val is set only
             * after a successful parse, and a parse failure goes to handleParseConversionException
             * with has_Val unchanged.
             */
            private void eatText1(final String value)
                throws SAXException
            {
                try {
                    CritTypeImpl.this._Val = (DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(value)));
                    CritTypeImpl.this.has_Val = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores nameEN exactly as given, with no whitespace processing.
             */
            private void eatText2(final String value)
                throws SAXException
            {
                try {
                    CritTypeImpl.this._NameEN = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Stores name exactly as given.
             */
            private void eatText3(final String value)
                throws SAXException
            {
                try {
                    CritTypeImpl.this._Name = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Repeats the attribute steps of enterElement so a closing tag still consumes
             * attributes not yet read. Leaving in state 9, before any text has arrived, falls
             * through to the superclass handler.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int __cookie__;
                LOOP:
                do {
                    switch (state) {
                    case  0 :
                        __cookie__ = context.getAttribute("", "name");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText3(v);
                            state = 3;
                            continue LOOP;
                        }
                        state = 3;
                        continue LOOP;
                    case  3 :
                        __cookie__ = context.getAttribute("", "nameEN");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText2(v);
                            state = 6;
                            continue LOOP;
                        }
                        state = 6;
                        continue LOOP;
                    case  6 :
                        __cookie__ = context.getAttribute("", "val");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText1(v);
                            state = 9;
                            continue LOOP;
                        }
                        break;
                    case 10:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return;
                } while (true);
            }

            /**
             * Handles the path where attributes arrive as events: a matching name moves 0 to 1,
             * nameEN moves 3 to 4, and val moves 6 to 7, after which handleText reads the value. A
             * non-matching optional attribute skips ahead and re-dispatches.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                LOOP:
                do {
                    switch (state) {
                    case  0 :
                        // These are reference comparisons (==), so a match needs the incoming
                        // local name and URI to be the identical String instances as these
                        // literals.
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue LOOP;
                    case  3 :
                        if (("nameEN" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue LOOP;
                    case  6 :
                        if (("val" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return;
                        }
                        break;
                    case 10:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    return;
                } while (true);
            }

            /**
             * States 2, 5 and 8 close an attribute whose value handleText already stored,
             * advancing to 3, 6 and 9. States 0, 3 and 6 behave as they do in enterElement.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int __cookie__;
                LOOP:
                do {
                    switch (state) {
                    case  0 :
                        __cookie__ = context.getAttribute("", "name");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText3(v);
                            state = 3;
                            continue LOOP;
                        }
                        state = 3;
                        continue LOOP;
                    case  2 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        __cookie__ = context.getAttribute("", "nameEN");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText2(v);
                            state = 6;
                            continue LOOP;
                        }
                        state = 6;
                        continue LOOP;
                    case  5 :
                        if (("nameEN" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        __cookie__ = context.getAttribute("", "val");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText1(v);
                            state = 9;
                            continue LOOP;
                        }
                        break;
                    case  8 :
                        if (("val" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return;
                        }
                        break;
                    case 10:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return;
                } while (true);
            }

            /**
             * States 1, 4 and 7 take the value of the attribute opened by enterAttribute, state 9
             * takes the element's text content, and state 10 hands text to the parent. A runtime
             * exception from any step goes to handleUnexpectedTextException together with the
             * text.
             */
            public void handleText(final String value)
                throws SAXException
            {
                int __cookie__;
                try {
                    LOOP:
                    do {
                        switch (state) {
                        case  0 :
                            __cookie__ = context.getAttribute("", "name");
                            if (__cookie__ >= 0) {
                                String v = context.eatAttribute(__cookie__);
                                eatText3(v);
                                state = 3;
                                continue LOOP;
                            }
                            state = 3;
                            continue LOOP;
                        case  1 :
                            eatText3(value);
                            state = 2;
                            return;
                        case  3 :
                            __cookie__ = context.getAttribute("", "nameEN");
                            if (__cookie__ >= 0) {
                                String v = context.eatAttribute(__cookie__);
                                eatText2(v);
                                state = 6;
                                continue LOOP;
                            }
                            state = 6;
                            continue LOOP;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return;
                        case  6 :
                            __cookie__ = context.getAttribute("", "val");
                            if (__cookie__ >= 0) {
                                String v = context.eatAttribute(__cookie__);
                                eatText1(v);
                                state = 9;
                                continue LOOP;
                            }
                            // When val is missing here, the text event is dropped without calling
                            // the superclass, unlike enterElement.
                            return;
                        case  7 :
                            eatText1(value);
                            state = 8;
                            return;
                        // Only one text event is taken as content: the state then moves to 10, so
                        // any further text reverts to the parent.
                        case  9 :
                            eatText4(value);
                            state = 10;
                            return;
                        case 10:
                            revertToParentFromText(value);
                            return;
                        }
                        return;
                    } while (true);
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the text content exactly as given, with no whitespace processing.
             */
            private void eatText4(final String value)
                throws SAXException
            {
                try {
                    CritTypeImpl.this._Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * State machine reading the name, nameEN and val attributes and then the crit child elements.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets a handler start at a given state: the public constructor runs first, then state is
         * overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * Fields set by this handler belong to the enclosing TCategoryImpl.
         */
        public Object owner() {
            return ((com.torvatec.esys.domain.base.fp.impl.TCategoryImpl) TCategoryImpl.this);
        }

        /**
         * States 0 to 6 read name, nameEN and val from the context's attribute set, as the
         * CritTypeImpl handler does, but the helper numbers differ: here eatText2 is name,
         * eatText1 is nameEN and eatText3 is val. State 9 expects the first crit element, state 10
         * is inside one, and state 12 follows a closed crit.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int __cookie__;
            LOOP:
            do {
                switch (state) {
                case  0 :
                    __cookie__ = context.getAttribute("", "name");
                    if (__cookie__ >= 0) {
                        String v = context.eatAttribute(__cookie__);
                        eatText2(v);
                        state = 3;
                        continue LOOP;
                    }
                    state = 3;
                    continue LOOP;
                case  3 :
                    __cookie__ = context.getAttribute("", "nameEN");
                    if (__cookie__ >= 0) {
                        String v = context.eatAttribute(__cookie__);
                        eatText1(v);
                        state = 6;
                        continue LOOP;
                    }
                    state = 6;
                    continue LOOP;
                case  6 :
                    __cookie__ = context.getAttribute("", "val");
                    if (__cookie__ >= 0) {
                        String v = context.eatAttribute(__cookie__);
                        eatText3(v);
                        state = 9;
                        continue LOOP;
                    }
                    break;
                // An opening crit saves its attributes with pushAttributes and moves to 10, where
                // those attributes lead to a child. popAttributes in leaveElement state 11 later
                // undoes the push.
                case  9 :
                    if (("crit" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 10;
                        return;
                    }
                    break;
                // Inside a crit, the first of name, nameEN or val still unconsumed is consumed,
                // and the same event is re-sent to the handler the context now reports as current.
                // enterAttribute state 10 is where a CritTypeImpl child is spawned for these
                // names. A crit with none of the three falls to the superclass handler.
                case 10:
                    __cookie__ = context.getAttribute("", "name");
                    if (__cookie__ >= 0) {
                        context.consumeAttribute(__cookie__);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    __cookie__ = context.getAttribute("", "nameEN");
                    if (__cookie__ >= 0) {
                        context.consumeAttribute(__cookie__);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    __cookie__ = context.getAttribute("", "val");
                    if (__cookie__ >= 0) {
                        context.consumeAttribute(__cookie__);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                // After a crit closes, another crit starts the next entry just as in state 9;
                // anything else ends this category and returns control to the parent.
                case 12:
                    if (("crit" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 10;
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            } while (true);
        }

        /**
         * Stores nameEN exactly as given.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                TCategoryImpl.this._NameEN = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores name exactly as given.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                TCategoryImpl.this._Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Parses val as a short after collapsing whitespace, so "\t12 " gives 12. On failure the
         * error handler is called and has_Val keeps its previous value.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                TCategoryImpl.this._Val = (DatatypeConverter.parseShort(WhiteSpaceProcessor.collapse(value)));
                TCategoryImpl.this.has_Val = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * A closing tag in state 9 means the category ended before any crit element; no case
         * matches, so it goes to the superclass handler.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __cookie__;
            LOOP:
            do {
                switch (state) {
                case  0 :
                    __cookie__ = context.getAttribute("", "name");
                    if (__cookie__ >= 0) {
                        String v = context.eatAttribute(__cookie__);
                        eatText2(v);
                        state = 3;
                        continue LOOP;
                    }
                    state = 3;
                    continue LOOP;
                case  3 :
                    __cookie__ = context.getAttribute("", "nameEN");
                    if (__cookie__ >= 0) {
                        String v = context.eatAttribute(__cookie__);
                        eatText1(v);
                        state = 6;
                        continue LOOP;
                    }
                    state = 6;
                    continue LOOP;
                case  6 :
                    __cookie__ = context.getAttribute("", "val");
                    if (__cookie__ >= 0) {
                        String v = context.eatAttribute(__cookie__);
                        eatText3(v);
                        state = 9;
                        continue LOOP;
                    }
                    break;
                case 10:
                    __cookie__ = context.getAttribute("", "name");
                    if (__cookie__ >= 0) {
                        context.consumeAttribute(__cookie__);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    __cookie__ = context.getAttribute("", "nameEN");
                    if (__cookie__ >= 0) {
                        context.consumeAttribute(__cookie__);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    __cookie__ = context.getAttribute("", "val");
                    if (__cookie__ >= 0) {
                        context.consumeAttribute(__cookie__);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                // A closing crit after its child finished pairs popAttributes with the earlier
                // pushAttributes and moves to 12, where another crit or the category's own end tag
                // may follow.
                case 11:
                    if (("crit" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 12;
                        return;
                    }
                    break;
                // The category's own end tag after its last crit hands control back to the parent.
                case 12:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * States 0, 3 and 6 handle this category's own attributes as event pairs, the same way as
         * in CritTypeImpl's handler; state 10 covers the attributes that belong to a crit.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            LOOP:
            do {
                switch (state) {
                case  0 :
                    if (("name" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return;
                    }
                    state = 3;
                    continue LOOP;
                case  3 :
                    if (("nameEN" == ___local)&&("" == ___uri)) {
                        state = 4;
                        return;
                    }
                    state = 6;
                    continue LOOP;
                case  6 :
                    if (("val" == ___local)&&("" == ___uri)) {
                        state = 7;
                        return;
                    }
                    break;
                // Each branch spawns one CritTypeImpl handler through spawnChildFromEnterAttribute
                // and appends its object to the crit list at once, so the entry is in the list
                // before its fields are read. The 11 matches the state in which leaveElement
                // expects the closing crit tag.
                case 10:
                    if (("name" == ___local)&&("" == ___uri)) {
                        _getCrit().add(((CritTypeImpl) spawnChildFromEnterAttribute(((Class) CritTypeImpl.class), 11, ___uri, ___local, ___qname)));
                        return;
                    }
                    if (("nameEN" == ___local)&&("" == ___uri)) {
                        _getCrit().add(((CritTypeImpl) spawnChildFromEnterAttribute(((Class) CritTypeImpl.class), 11, ___uri, ___local, ___qname)));
                        return;
                    }
                    if (("val" == ___local)&&("" == ___uri)) {
                        _getCrit().add(((CritTypeImpl) spawnChildFromEnterAttribute(((Class) CritTypeImpl.class), 11, ___uri, ___local, ___qname)));
                        return;
                    }
                    break;
                case 12:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * States 2, 5 and 8 close this category's own attribute events. State 10 consumes a
         * pending crit attribute and forwards the event, as in enterElement.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __cookie__;
            LOOP:
            do {
                switch (state) {
                case  0 :
                    __cookie__ = context.getAttribute("", "name");
                    if (__cookie__ >= 0) {
                        String v = context.eatAttribute(__cookie__);
                        eatText2(v);
                        state = 3;
                        continue LOOP;
                    }
                    state = 3;
                    continue LOOP;
                case  2 :
                    if (("name" == ___local)&&("" == ___uri)) {
                        state = 3;
                        return;
                    }
                    break;
                case  3 :
                    __cookie__ = context.getAttribute("", "nameEN");
                    if (__cookie__ >= 0) {
                        String v = context.eatAttribute(__cookie__);
                        eatText1(v);
                        state = 6;
                        continue LOOP;
                    }
                    state = 6;
                    continue LOOP;
                case  5 :
                    if (("nameEN" == ___local)&&("" == ___uri)) {
                        state = 6;
                        return;
                    }
                    break;
                case  6 :
                    __cookie__ = context.getAttribute("", "val");
                    if (__cookie__ >= 0) {
                        String phrase = context.eatAttribute(__cookie__);
                        eatText3(phrase);
                        state = 9;
                        continue LOOP;
                    }
                    break;
                case  8 :
                    if (("val" == ___local)&&("" == ___uri)) {
                        state = 9;
                        return;
                    }
                    break;
                case 10:
                    __cookie__ = context.getAttribute("", "name");
                    if (__cookie__ >= 0) {
                        context.consumeAttribute(__cookie__);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    __cookie__ = context.getAttribute("", "nameEN");
                    if (__cookie__ >= 0) {
                        context.consumeAttribute(__cookie__);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    __cookie__ = context.getAttribute("", "val");
                    if (__cookie__ >= 0) {
                        context.consumeAttribute(__cookie__);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                case 12:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Only states 1, 4 and 7 store values here, and state 10 forwards text to the current
         * handler after consuming a pending crit attribute. Text in state 9 or 11, or in any other
         * unlisted state, reaches the final return and is discarded.
         */
        public void handleText(final String value)
            throws SAXException
        {
            int __cookie__;
            try {
                LOOP:
                do {
                    switch (state) {
                    case  0 :
                        __cookie__ = context.getAttribute("", "name");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText2(v);
                            state = 3;
                            continue LOOP;
                        }
                        state = 3;
                        continue LOOP;
                    case  1 :
                        eatText2(value);
                        state = 2;
                        return;
                    case  3 :
                        __cookie__ = context.getAttribute("", "nameEN");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText1(v);
                            state = 6;
                            continue LOOP;
                        }
                        state = 6;
                        continue LOOP;
                    case  4 :
                        eatText1(value);
                        state = 5;
                        return;
                    case  6 :
                        __cookie__ = context.getAttribute("", "val");
                        if (__cookie__ >= 0) {
                            String v = context.eatAttribute(__cookie__);
                            eatText3(v);
                            state = 9;
                            continue LOOP;
                        }
                        return;
                    case  7 :
                        eatText3(value);
                        state = 8;
                        return;
                    case 10:
                        __cookie__ = context.getAttribute("", "name");
                        if (__cookie__ >= 0) {
                            context.consumeAttribute(__cookie__);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        __cookie__ = context.getAttribute("", "nameEN");
                        if (__cookie__ >= 0) {
                            context.consumeAttribute(__cookie__);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        __cookie__ = context.getAttribute("", "val");
                        if (__cookie__ >= 0) {
                            context.consumeAttribute(__cookie__);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // With no crit attribute pending, text in state 10 is dropped.
                        return;
                    case 12:
                        revertToParentFromText(value);
                        return;
                    }
                    return;
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
