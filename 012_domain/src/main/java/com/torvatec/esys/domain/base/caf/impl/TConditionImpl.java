/*
 * Binds an XML condition type to Java objects and back. A TConditionImpl holds an ordered list of
 * boolExpression entries, and each entry is a BoolExpressionTypeImpl carrying boolReadableDE,
 * boolReadableEN and mainSeries attribute strings plus the element's text. Reading runs through
 * the nested Unmarshaller classes, which are state machines driven by element, attribute and text
 * events from an UnmarshallingContext. The outer one opens each boolExpression element, and the
 * attribute events it receives spawn an inner handler that fills one entry, which is added to the
 * list. Writing runs the other way: the outer serializeBody emits one boolExpression element per
 * list entry and asks each entry for its attributes and body.
 */
package com.torvatec.esys.domain.base.caf.impl;

import com.torvatec.esys.domain.base.caf.TCondition;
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
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Container for the boolExpression list; through its interfaces it acts as bound object,
 * unmarshalling source, serializer and validation target.
 */
public class TConditionImpl
    implements TCondition, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing list, created lazily. Null means the list was never requested or read, and the
     * serialize methods treat null as zero entries rather than creating it.
     */
    protected ListImpl _BoolExpression;
    public final static Class version = JAXBVersion.class;
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return TCondition.class;
    }

    /**
     * Creates the list on first use so the getter and the unmarshaller always get a non-null list;
     * later calls return the same instance.
     */
    protected ListImpl _getBoolExpression() {
        if (_BoolExpression == null) {
            _BoolExpression = new ListImpl(new ArrayList());
        }
        return _BoolExpression;
    }

    /**
     * Returns the live list, not a copy. Entries added here are what serializeBody writes, and
     * each must be a JAXBObject because serializeBody casts it.
     */
    public List getBoolExpression() {
        return this._getBoolExpression();
    }

    /**
     * Each call gives a fresh handler bound to this object, so the entries it reads are appended
     * to this instance's list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TConditionImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // Reads the field directly so that serializing an object with no entries does not allocate
        // the list. len is fixed here, so the list must not shrink while serializing, or get will
        // fail.
        int len = ((this._BoolExpression == null)? 0 :_BoolExpression.size());
        while (idx!= len) {
            // For each entry the calls follow the serializer's order for one element: start tag,
            // namespace declarations, attributes, body, then end tag.
            context.startElement("", "boolExpression");
            // idx_0 and idx_1 are throwaway copies; their post-increments do not move idx, so the
            // URI, attribute and body passes all see the same entry. With two entries, the first
            // pass writes entry 0 three ways and leaves idx at 1.
            int idx_0 = idx;
            context.childAsURIs(((JAXBObject) _BoolExpression.get(idx_0++)), "BoolExpression");
            context.endNamespaceDecls();
            int idx_1 = idx;
            context.childAsAttributes(((JAXBObject) _BoolExpression.get(idx_1++)), "BoolExpression");
            context.endAttributes();
            // Only this get(idx++) advances the loop.
            context.childAsBody(((JAXBObject) _BoolExpression.get(idx++)), "BoolExpression");
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // The container element has no attributes of its own; entry attributes are written inside
        // each boolExpression element by serializeBody, so this loop only steps through the list.
        int idx = 0;
        int len = ((this._BoolExpression == null)? 0 : _BoolExpression.size());
        while (idx!= len) {
            ++idx;
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        // No namespace URIs are declared at this level; as in serializeAttributes, the loop only
        // steps through the entries.
        int idx = 0;
        int len = ((this._BoolExpression == null)? 0 : _BoolExpression.size());
        while (idx!= len) {
            ++idx;
        }
    }

    /**
     * Reports the bound interface rather than this class.
     */
    public Class getPrimaryInterface() {
        return TCondition.class;
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is loaded on the first call and kept in a static field shared by all
        // instances; each call wraps it in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 expects the first boolExpression start tag; 1 means that element's attributes are
     * pushed and waiting to become an entry; 2 is the state passed when the entry is spawned, and
     * there the end tag is awaited; 3 follows a closed boolExpression and either opens another one
     * or hands control back to the parent. State 0 has no way back to the parent, so at least one
     * boolExpression is expected.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler begin at a given state instead of the default, by setting state after the
         * normal constructor has run.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing TConditionImpl.
         */
        public Object owner() {
            return TConditionImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // Names are compared with ==, which matches only when the context passes the
                    // same String instances as these literals, as with interned names. The
                    // attributes are pushed so that later events can find boolReadableDE,
                    // boolReadableEN or mainSeries on this element.
                    if (("boolExpression" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    // After a finished entry, another boolExpression starts the next entry; any
                    // other element belongs to the parent, so the same event is handed back to it.
                    if (("boolExpression" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  1 :
                    // Attributes are still pending. The first of the three known ones found, in
                    // the order DE, EN, mainSeries, is consumed, which leads into the
                    // enterAttribute case that spawns the entry. The same element event is then
                    // replayed to whichever handler is now current, so it is not lost.
                    int attIdx = context.getAttribute("", "boolReadableDE");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    attIdx = context.getAttribute("", "boolReadableEN");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    attIdx = context.getAttribute("", "mainSeries");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // If none of the three attributes is on the element, the event falls to the
                    // base handler.
                    break;
            }
            // Events that no state claims go to the base handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  2 :
                    if (("boolExpression" == ___local)&&("" == ___uri)) {
                        // The end tag closes the entry: the pop balances the push made at the
                        // start tag, and state 3 allows another entry or a return to the parent.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    // Once an entry is closed, any other end tag belongs to the parent.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    // Same consume-and-replay as in enterElement, for an end tag that arrives
                    // while the attributes are still pending.
                    int attIdx = context.getAttribute("", "boolReadableDE");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    attIdx = context.getAttribute("", "boolReadableEN");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    attIdx = context.getAttribute("", "mainSeries");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    // Any of the three attribute names creates a new entry. A
                    // BoolExpressionTypeImpl handler is spawned with this event, its object is
                    // appended to the list at once, before its fields are filled, and 2 is the
                    // state this handler takes up.
                    if (("boolReadableDE" == ___local)&&("" == ___uri)) {
                        _getBoolExpression().add(((TConditionImpl.BoolExpressionTypeImpl) spawnChildFromEnterAttribute((TConditionImpl.BoolExpressionTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("boolReadableEN" == ___local)&&("" == ___uri)) {
                        // Which of the three names arrives first only decides where the child
                        // starts; the child then reads the remaining attributes itself.
                        _getBoolExpression().add(((TConditionImpl.BoolExpressionTypeImpl) spawnChildFromEnterAttribute((TConditionImpl.BoolExpressionTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    if (("mainSeries" == ___local)&&("" == ___uri)) {
                        _getBoolExpression().add(((TConditionImpl.BoolExpressionTypeImpl) spawnChildFromEnterAttribute((TConditionImpl.BoolExpressionTypeImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
                case  3 :
                    // After a closed entry, attribute events belong to the parent.
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    // Same consume-and-replay as in enterElement, applied to an attribute end
                    // event that arrives while attributes are pending.
                    int attIdx = context.getAttribute("", "boolReadableDE");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    attIdx = context.getAttribute("", "boolReadableEN");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    attIdx = context.getAttribute("", "mainSeries");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            // A RuntimeException while handling text is passed to handleUnexpectedTextException
            // instead of escaping.
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        // Text inside a boolExpression usually arrives here first, because no
                        // attribute has been consumed yet. Consuming mainSeries on an element that
                        // has only that attribute spawns the entry, and the replayed text then
                        // reaches the child, which stores it as the entry's value.
                        int attIdx = context.getAttribute("", "boolReadableDE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        attIdx = context.getAttribute("", "boolReadableEN");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        attIdx = context.getAttribute("", "mainSeries");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * One boolExpression entry: three attribute strings and the element's text, all kept as plain
     * strings with no type conversion.
     */
    public static class BoolExpressionTypeImpl
        implements TCondition.BoolExpressionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        protected String _MainSeries;
        protected String _BoolReadableEN;
        /**
         * Holds the element's text content, not an attribute.
         */
        protected String _Value;
        protected String _BoolReadableDE;
        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return TCondition.BoolExpressionType.class;
        }

        public String getMainSeries() {
            return _MainSeries;
        }

        /**
         * No checks are made; any string, including null, is stored.
         */
        public void setMainSeries(String value) {
            _MainSeries = value;
        }

        public String getBoolReadableEN() {
            return _BoolReadableEN;
        }

        public void setBoolReadableEN(String value) {
            _BoolReadableEN = value;
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public String getBoolReadableDE() {
            return _BoolReadableDE;
        }

        public void setBoolReadableDE(String value) {
            _BoolReadableDE = value;
        }

        /**
         * Each call gives a fresh handler bound to this entry.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TConditionImpl.BoolExpressionTypeImpl.Unmarshaller(context);
        }

        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                // The entry's text is its body; a failure while printing goes to
                // Util.handlePrintConversionException rather than aborting.
                context.text(_Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            // The readable strings are optional: when one is null its attribute is left out.
            if (_BoolReadableDE!= null) {
                context.startAttribute("", "boolReadableDE");
                try {
                    context.text(_BoolReadableDE, "BoolReadableDE");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                // endAttribute runs even after a failed conversion, so each start has a matching
                // end.
                context.endAttribute();
            }
            if (_BoolReadableEN!= null) {
                context.startAttribute("", "boolReadableEN");
                try {
                    context.text(_BoolReadableEN, "BoolReadableEN");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            // mainSeries is written unconditionally, so a null value still produces the start and
            // end of a mainSeries attribute.
            context.startAttribute("", "mainSeries");
            try {
                context.text(_MainSeries, "MainSeries");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        /**
         * The entry declares no namespaces.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return TCondition.BoolExpressionType.class;
        }

        public DocumentDeclaration createRawValidator() {
            // The entry has its own static grammar cache, separate from the outer class's, loaded
            // once and wrapped anew on each call.
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0, 3 and 6 check for boolReadableDE, boolReadableEN and mainSeries in turn; 1/2,
         * 4/5 and 7/8 are inside an attribute read event by event, awaiting its text and then its
         * end; 9 awaits the element text; 10 is done and passes each further event to the parent.
         * Entered through boolReadableDE, an entry goes 0 to 1 on the attribute start, to 2 on its
         * text, and to 3 on its end. The next event eats EN and mainSeries straight from the
         * context, moving 3 to 6 to 9.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----------");
            }

            /**
             * Lets a handler begin at a given state instead of the default, by setting state after
             * the normal constructor has run.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                // The object being filled is this entry.
                return TConditionImpl.BoolExpressionTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // The loop lets one event pass through several states: after an attribute is
                // pulled, or found absent, the handler moves to the next check and continues
                // instead of returning.
                while (true) {
                    switch (state) {
                        case  10 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case  0 :
                            // Attributes still held by the context are taken with eatAttribute,
                            // which returns the value, so they need no separate attribute events.
                            int attIdx = context.getAttribute("", "boolReadableDE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            // boolReadableDE is optional; without it the check moves straight on
                            // to boolReadableEN.
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "boolReadableEN");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            attIdx = context.getAttribute("", "mainSeries");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue;
                            }
                            // State 6 has no fall-through, so without mainSeries the loop stops
                            // and the event goes to the base handler.
                            break;
                    }
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            private void eatText1(String value)
                throws SAXException
            {
                try {
                    // Stores the raw string as boolReadableDE; any exception goes to
                    // handleParseConversionException.
                    _BoolReadableDE = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    // Stores the raw string as boolReadableEN, with the same exception routing.
                    _BoolReadableEN = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText3(String value)
                throws SAXException
            {
                try {
                    // Stores the raw string as mainSeries, with the same exception routing.
                    _MainSeries = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // An end tag in 0, 3 or 6 first collects any remaining attributes. In state 10 it
                // is passed to the parent, which is how the outer handler sees its boolExpression
                // end tag in state 2.
                while (true) {
                    switch (state) {
                        case  10 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            int attIdx = context.getAttribute("", "boolReadableDE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "boolReadableEN");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            attIdx = context.getAttribute("", "mainSeries");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue;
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
                // Here an attribute arrives as events rather than being pulled from the context. A
                // matching name moves to the state that awaits its text (1, 4 or 7); a
                // non-matching name skips the optional DE and EN steps, but not mainSeries.
                while (true) {
                    switch (state) {
                        case  10 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            if (("boolReadableDE" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            if (("boolReadableEN" == ___local)&&("" == ___uri)) {
                                state = 4;
                                return ;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            if (("mainSeries" == ___local)&&("" == ___uri)) {
                                state = 7;
                                return ;
                            }
                            break;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // As in enterElement, states 0, 3 and 6 first pull any attributes still held by
                // the context.
                while (true) {
                    switch (state) {
                        case  10 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            int attIdx = context.getAttribute("", "boolReadableDE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "boolReadableEN");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  6 :
                            attIdx = context.getAttribute("", "mainSeries");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue;
                            }
                            break;
                        case  2 :
                            // States 2, 5 and 8 close the attribute whose text was just read and
                            // move to the next check, so that attribute is not looked for again in
                            // the context.
                            if (("boolReadableDE" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                        case  5 :
                            if (("boolReadableEN" == ___local)&&("" == ___uri)) {
                                state = 6;
                                return ;
                            }
                            break;
                        case  8 :
                            if (("mainSeries" == ___local)&&("" == ___uri)) {
                                state = 9;
                                return ;
                            }
                            break;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    // Text in 1, 4 or 7 is the value of the attribute being read; text in 9 is the
                    // element's own content and finishes the entry. In 0, 3 and 6 the remaining
                    // attributes are pulled first, so when mainSeries is present the same text
                    // reaches state 9 within one call.
                    while (true) {
                        switch (state) {
                            case  10 :
                                revertToParentFromText(value);
                                return ;
                            case  0 :
                                int attIdx = context.getAttribute("", "boolReadableDE");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            case  3 :
                                attIdx = context.getAttribute("", "boolReadableEN");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText2(v);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return ;
                            case  6 :
                                attIdx = context.getAttribute("", "mainSeries");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText3(v);
                                    state = 9;
                                    continue;
                                }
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
                                // The text becomes the entry's value, and state 10 makes the next
                                // event return control to the outer handler.
                                eatText4(value);
                                state = 10;
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException while handling text is passed to
                    // handleUnexpectedTextException instead of escaping.
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText4(String value)
                throws SAXException
            {
                try {
                    // Stores the element text as the entry's value, with the same exception
                    // routing as the attribute setters.
                    _Value = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
