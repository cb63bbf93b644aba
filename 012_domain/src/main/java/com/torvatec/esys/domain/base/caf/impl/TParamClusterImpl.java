/*
 * Maps an XML parameter cluster to a Java object and back: a required paramName text, any number
 * of bool elements, any number of testID texts, an optional comment and a required values element
 * that wraps a unitVal child. The inner Unmarshaller is a state machine fed SAX-style element,
 * attribute and text events; it fills the enclosing object's fields and hands bool and unitVal
 * content to child handlers. serializeBody writes the same elements back in the same order the
 * state machine accepts them. The nested BoolTypeImpl does the same for one bool element, whose
 * data sits in attributes plus a text value. Each object is filled only through its own
 * Unmarshaller, which is bound to that instance.
 */
package com.torvatec.esys.domain.base.caf.impl;

import com.torvatec.esys.domain.base.caf.TParamCluster;
import com.torvatec.esys.domain.base.caf.TValue;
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
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TParamClusterImpl
    implements TParamCluster, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds the testID strings in document order; it stays null until first accessed through
     * _getTestID, and the serialize methods treat null as an empty list.
     */
    protected ListImpl _TestID;
    protected String _Comment;
    /**
     * Holds one BoolTypeImpl per bool element, added by the unmarshaller; serializeBody casts
     * every entry to JAXBObject, so any entry added through getBool must be one as well.
     */
    protected ListImpl _Bool;
    /**
     * Set only from the unitVal child while unmarshalling, or through setValues; serializeBody
     * writes a values element whether or not this is set.
     */
    protected TValue _Values;
    /**
     * Filled from the text of the paramName element, which the state machine requires first in
     * every cluster.
     */
    protected String _ParamName;
    public final static Class version = (JAXBVersion.class);

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return TParamCluster.class;
    }

    /**
     * Creates the backing list lazily on the first call, so a cluster with no testID entries costs
     * no allocation until someone reads or adds to the list.
     */
    protected ListImpl _getTestID() {
        if (_TestID == null) {
            _TestID = new ListImpl(new ArrayList());
        }
        return _TestID;
    }

    /**
     * Returns the live list rather than a copy, so callers add or remove testID entries by
     * changing the returned list; there is no setter.
     */
    public List getTestID() {
        return this._getTestID();
    }

    public String getComment() {
        return _Comment;
    }

    public void setComment(String value) {
        _Comment = value;
    }

    /**
     * Same lazy creation as _getTestID; the unmarshaller adds each new bool child through this
     * method, so the list exists once any bool is parsed.
     */
    protected ListImpl _getBool() {
        if (_Bool == null) {
            _Bool = new ListImpl(new ArrayList());
        }
        return _Bool;
    }

    /**
     * Returns the live bool list; entries added here are written out by serializeBody in list
     * order.
     */
    public List getBool() {
        return this._getBool();
    }

    public TValue getValues() {
        return _Values;
    }

    public void setValues(TValue value) {
        _Values = value;
    }

    public String getParamName() {
        return _ParamName;
    }

    public void setParamName(String value) {
        _ParamName = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so whatever it parses lands in
     * this object's fields, not in a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TParamClusterImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the fixed order paramName, bool, testID, comment, values, which
     * is the order the Unmarshaller accepts; reordering these blocks would produce output that the
     * state machine here rejects.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // Reads the size from the field directly instead of through _getTestID, so serializing
        // never creates the empty lists as a side effect.
        int len = (this._TestID == null) ? 0 : this._TestID.size();
        int idx_0 = 0;
        int len_0 = (this._Bool == null) ? 0 : this._Bool.size();
        // paramName is written unconditionally, even when _ParamName is null, because the schema
        // order the unmarshaller follows makes it mandatory.
        context.startElement("", "paramName");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(this._ParamName, "ParamName");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Each pass writes one bool element for entry idx_0; with two entries idx_0 goes 0, 1, 2
        // and the loop stops when it equals len_0.
        while (idx_0!= len_0) {
            context.startElement("", "bool");
            // The URI and attribute passes read the same entry through throwaway copies of the
            // index, so only the body pass at the end advances idx_0 and all three passes see one
            // element.
            int idx_1 = idx_0;
            context.childAsURIs(((JAXBObject) this._Bool.get(idx_1 ++)), "Bool");
            context.endNamespaceDecls();
            int idx_2 = idx_0;
            context.childAsAttributes(((JAXBObject) this._Bool.get(idx_2 ++)), "Bool");
            context.endAttributes();
            context.childAsBody(((JAXBObject) this._Bool.get(idx_0 ++)), "Bool");
            context.endElement();
        }
        // Writes one testID element per list entry, each holding the plain string as text.
        while (idx!= len) {
            context.startElement("", "testID");
            int idx_3 = idx;
            try {
                idx_3 ++;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endNamespaceDecls();
            int idx_4 = idx;
            try {
                idx_4 ++;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                // This get is the only place idx advances, so each iteration writes exactly one
                // entry.
                context.text(((String) this._TestID.get(idx ++)), "TestID");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // comment is optional and is left out entirely when null, matching the unmarshaller state
        // that may skip it.
        if (this._Comment!= null) {
            context.startElement("", "comment");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._Comment, "Comment");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // values is always written and delegates its namespace declarations, attributes and body
        // to the TValue object, which must be a JAXBObject for the casts to succeed.
        context.startElement("", "values");
        context.childAsURIs(((JAXBObject) this._Values), "Values");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) this._Values), "Values");
        context.endAttributes();
        context.childAsBody(((JAXBObject) this._Values), "Values");
        context.endElement();
    }

    /**
     * The cluster element puts no attributes of its own on the serializer; the loops only count up
     * to the list sizes and write nothing.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (this._TestID == null) ? 0 : this._TestID.size();
        int len_0 = (this._Bool == null) ? 0 : this._Bool.size();
        int idx_0 = 0;
        while (idx_0!= len_0) {
            idx_0 += 1;
        }
        while (idx!= len) {
            try {
                idx += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    /**
     * Like serializeAttributes, this declares no namespace URIs itself; per-element URIs for bool
     * and values are emitted inside serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (this._TestID == null) ? 0 : this._TestID.size();
        int len_0 = (this._Bool == null) ? 0 : this._Bool.size();
        int idx_0 = 0;
        while (idx_0!= len_0) {
            idx_0 += 1;
        }
        while (idx!= len) {
            try {
                idx += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    /**
     * Lets the runtime map this implementation back to the TParamCluster interface it realises.
     */
    public Class getPrimaryInterface() {
        return TParamCluster.class;
    }

    /**
     * Builds the grammar on the first call and caches it in a static field; every call then
     * returns a new REDocumentDeclaration over that one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = ((Grammar) SchemaDeserializer.deserialize(""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all instances of the outer class; BoolTypeImpl keeps its own separate field of the
     * same name.
     */
    private static Grammar schemaFragment;

    /**
     * States run 0 to 15: 0 to 2 read paramName, 3 to 5 handle a bool element, 6 and 9 decide
     * between another bool, testID, comment or values, 7 and 8 read testID, 10 and 11 read
     * comment, 12 to 14 read values and its unitVal child, and 15 returns control to the parent
     * handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a parent start this handler in a chosen state instead of the initial one.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing cluster, which is the object this handler fills in.
         */
        public Object owner() {
            return TParamClusterImpl.this;
        }

        /**
         * The while loop lets a state that finds nothing to match move on to a later state and
         * re-examine the same event with continue; a state that matches returns, and an unmatched
         * state falls to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // Names are compared with == rather than equals, so a match requires the
                        // passed strings to be the same instances as these literals, as interned
                        // strings are.
                        if (("paramName" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state  = 1;
                            return ;
                        }
                        break;
                    case  9 :
                        if (("testID" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state  = 7;
                            return ;
                        }
                        if (("comment" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state  = 10;
                            return ;
                        }
                        // Neither testID nor comment started here, so testID and comment are
                        // treated as finished and the same event is checked against the values
                        // element.
                        state = 12;
                        continue;
                    case  15 :
                        // The cluster is complete, so the event belongs to the enclosing element
                        // and is passed up to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  6 :
                        if (("bool" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state  = 4;
                            return ;
                        }
                        if (("testID" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state  = 7;
                            return ;
                        }
                        // No further bool or testID, so the event is re-checked in state 9, which
                        // covers a testID or an optional comment.
                        state = 9;
                        continue;
                    case  13 :
                        if (("unitVal" == ___local)&&("" == ___uri)) {
                            // unitVal is parsed by a TValueImpl child stored straight into
                            // _Values; 14 is the state this handler resumes in, where it expects
                            // the values end tag.
                            TParamClusterImpl.this._Values = ((TValueImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.caf.impl.TValueImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  12 :
                        if (("values" == ___local)&&("" == ___uri)) {
                            // values is the only element whose attributes are pushed with false
                            // instead of true.
                            context.pushAttributes(__atts, false);
                            state  = 13;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("bool" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state  = 4;
                            return ;
                        }
                        // A cluster may have no bool at all, so a non-bool element falls through
                        // to state 6 to check for testID and later elements.
                        state = 6;
                        continue;
                    case  4 :
                        // Inside a bool element the data sits in attributes already pushed on the
                        // context; when one of the three known names is present it is consumed and
                        // the event is passed to the context's current handler rather than handled
                        // here.
                        int idx = context.getAttribute("", "boolReadableDE");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        idx = context.getAttribute("", "boolReadableEN");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        idx = context.getAttribute("", "isDefault");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                // Reached when no state matched; the base class deals with an element that is not
                // expected here.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * Besides matching end tags, states 3, 6 and 9 skip their optional parts with continue so
         * that an end tag arriving early still reaches a state that can report or accept it.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // State 12 has no case here, so an end tag before values is never accepted and
                    // goes to super.leaveElement.
                    case  9 :
                        state = 12;
                        continue;
                    case  6 :
                        state = 9;
                        continue;
                    case  5 :
                        if (("bool" == ___local)&&("" == ___uri)) {
                            // Closes one bool element and returns to state 6, which allows another
                            // bool or a testID next.
                            context.popAttributes();
                            state  = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("testID" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state  = 9;
                            return ;
                        }
                        break;
                    case  14 :
                        if (("values" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            // After values the cluster is finished; every later event goes to the
                            // parent through state 15.
                            state  = 15;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                    case  11 :
                        if (("comment" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state  = 12;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("paramName" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state  = 3;
                            return ;
                        }
                        break;
                    // Same attribute check as in enterElement, so an end tag on an attribute-only
                    // bool is passed to the handler current in the context.
                    case  4 :
                        int idx = context.getAttribute("", "boolReadableDE");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        idx = context.getAttribute("", "boolReadableEN");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        idx = context.getAttribute("", "isDefault");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                // Unmatched end tags are left to the base class.
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * The only real work is in state 4, where the first recognised bool attribute starts a
         * child handler; states 3, 6 and 9 just advance to the next decision state.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  9 :
                        state = 12;
                        continue;
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        state = 9;
                        continue;
                    case  4 :
                        if (("boolReadableDE" == ___local)&&("" == ___uri)) {
                            // Spawns a BoolTypeImpl child, appends it to the bool list, and marks
                            // 5 as the state to resume in; each of the three attribute names leads
                            // to this same step, so whichever one comes first creates the single
                            // child for that bool element.
                            TParamClusterImpl.this._getBool().add(((BoolTypeImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.caf.impl.TParamClusterImpl.BoolTypeImpl.class), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        if (("boolReadableEN" == ___local)&&("" == ___uri)) {
                            TParamClusterImpl.this._getBool().add(((BoolTypeImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.caf.impl.TParamClusterImpl.BoolTypeImpl.class), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        if (("isDefault" == ___local)&&("" == ___uri)) {
                            TParamClusterImpl.this._getBool().add(((BoolTypeImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.caf.impl.TParamClusterImpl.BoolTypeImpl.class), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                }
                // Attributes not expected in the current state go to the base class.
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * State 4 forwards through the context exactly as in the element handlers; other matches
         * are left to the child or the base class.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  9 :
                        state = 12;
                        continue;
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        state = 9;
                        continue;
                    case  4 :
                        int idx = context.getAttribute("", "boolReadableDE");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        idx = context.getAttribute("", "boolReadableEN");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        idx = context.getAttribute("", "isDefault");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Text handling is wrapped so that a RuntimeException thrown while storing a value is
         * reported through handleUnexpectedTextException instead of escaping.
         */
        public void handleText(String value)
            throws SAXException
        {
            while (true) {
                try {
                    switch (state) {
                        case  9 :
                            state = 12;
                            continue;
                        case  1 :
                            // The text of paramName is stored, then state 2 waits for its end tag.
                            eatText2(value);
                            state  = 2;
                            return ;
                        case  7 :
                            // Each testID text adds one entry; three testID elements leave three
                            // strings in document order.
                            eatText1(value);
                            state  = 8;
                            return ;
                        case  15 :
                            revertToParentFromText(value);
                            return ;
                        case  6 :
                            state = 9;
                            continue;
                        case  4 :
                            // Text inside a bool element goes to the current handler once one of
                            // its attributes is consumed, matching the element and attribute
                            // cases.
                            int idx = context.getAttribute("", "boolReadableDE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            idx = context.getAttribute("", "boolReadableEN");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            idx = context.getAttribute("", "isDefault");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  10 :
                            eatText3(value);
                            state  = 11;
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                    }
                    // Text arriving in any state without a case here is dropped without a call to
                    // the base class.
                    break;
                } catch (RuntimeException e) {
                    // The loop ends after reporting, so one bad value does not repeat the same
                    // text.
                    super.handleUnexpectedTextException(value, e);
                    break;
                }
            }
        }

        /**
         * Appends rather than replaces, which is what lets repeated testID elements build up the
         * list.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                TParamClusterImpl.this._getTestID().add(value);
            } catch (Exception e) {
                super.handleParseConversionException(e);
            }
        }

        /**
         * Overwrites the name; the state machine accepts only one paramName per cluster.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                TParamClusterImpl.this._ParamName = value;
            } catch (Exception e) {
                super.handleParseConversionException(e);
            }
        }

        /**
         * Overwrites the comment; the state machine accepts at most one comment.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                TParamClusterImpl.this._Comment = value;
            } catch (Exception e) {
                super.handleParseConversionException(e);
            }
        }

    }

    /**
     * Holds one bool element: the optional boolReadableDE and boolReadableEN attributes, the
     * required isDefault and mainSeries attributes, and the element's text as the value.
     */
    public static class BoolTypeImpl
        implements TParamCluster.BoolType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Records whether isDefault was ever given, because the primitive _IsDefault reads false
         * both when unset and when explicitly false.
         */
        protected boolean has_IsDefault;
        protected boolean _IsDefault;
        protected String _MainSeries;
        protected String _BoolReadableEN;
        protected String _Value;
        protected String _BoolReadableDE;
        public final static Class version = (JAXBVersion.class);

        private static final Class PRIMARY_INTERFACE_CLASS() {
            return TParamCluster.BoolType.class;
        }

        /**
         * Returns false until a value is set or parsed; check has_IsDefault to tell an unset value
         * from a real false.
         */
        public boolean isIsDefault() {
            return _IsDefault;
        }

        /**
         * Setting the value also marks it present, so the serialize methods stop reporting it
         * missing.
         */
        public void setIsDefault(boolean value) {
            _IsDefault = value;
            has_IsDefault = true;
        }

        public String getMainSeries() {
            return _MainSeries;
        }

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

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TParamClusterImpl.BoolTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes only the element's text; the attributes are written through serializeAttributes.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // The missing isDefault is reported but serialization goes on, so the value text is
            // still written.
            if (!has_IsDefault) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "IsDefault"));
            }
            try {
                context.text(this._Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * Writes attributes in the order boolReadableDE, boolReadableEN, isDefault, mainSeries,
         * which is the order the nested Unmarshaller reads them.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            if (!has_IsDefault) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "IsDefault"));
            }
            // The two readable texts are optional and are left out when null.
            if (this._BoolReadableDE!= null) {
                context.startAttribute("", "boolReadableDE");
                try {
                    context.text(this._BoolReadableDE, "BoolReadableDE");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (this._BoolReadableEN!= null) {
                context.startAttribute("", "boolReadableEN");
                try {
                    context.text(this._BoolReadableEN, "BoolReadableEN");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            // isDefault is always written; printBoolean turns the primitive into its schema text,
            // so an unset flag comes out as false.
            context.startAttribute("", "isDefault");
            try {
                context.text(DatatypeConverter.printBoolean(this._IsDefault), "IsDefault");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
            // mainSeries is written without a null check, unlike the readable texts.
            context.startAttribute("", "mainSeries");
            try {
                context.text(this._MainSeries, "MainSeries");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        /**
         * A bool element declares no namespaces; the method only repeats the missing isDefault
         * check.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            if (!has_IsDefault) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "IsDefault"));
            }
        }

        public Class getPrimaryInterface() {
            return TParamCluster.BoolType.class;
        }

        /**
         * Same lazy static caching as the outer class, but in this class's own schemaFragment
         * field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = ((Grammar) SchemaDeserializer.deserialize(""));
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * States 0 to 2 read boolReadableDE, 3 to 5 boolReadableEN, 6 to 8 isDefault, 9 to 11
         * mainSeries, 12 the text value, and 13 returns control to the parent; DE and EN may be
         * skipped, isDefault and mainSeries may not.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--------------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return TParamClusterImpl.BoolTypeImpl.this;
            }

            /**
             * The parent has already pushed this element's attributes, so on any event the handler
             * reads the expected attribute straight from the context and moves through its states
             * with continue before handling the event.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            int idx = context.getAttribute("", "boolReadableDE");
                            if (idx >= 0) {
                                // Takes the attribute's value from the context and stores it with
                                // the same helper used for attribute text events.
                                String v = context.eatAttribute(idx);
                                eatText2(v);
                                state  = 3;
                                continue;
                            }
                            // boolReadableDE is optional, so its absence just moves on to the
                            // boolReadableEN check.
                            state  = 3;
                            continue;
                        case  13 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        case  6 :
                            // isDefault is required: when it is missing the case breaks and the
                            // event goes to super.enterElement instead of moving on.
                            idx = context.getAttribute("", "isDefault");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText4(v);
                                state  = 9;
                                continue;
                            }
                            break;
                        case  9 :
                            idx = context.getAttribute("", "mainSeries");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state  = 12;
                                continue;
                            }
                            break;
                        case  3 :
                            idx = context.getAttribute("", "boolReadableEN");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText3(v);
                                state  = 6;
                                continue;
                            }
                            state  = 6;
                            continue;
                    }
                    // Reached when a required attribute is missing or the state has no case.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
                }
            }

            /**
             * Walks the same attribute states as enterElement, so an element that ends right after
             * its attributes still has every present attribute stored before state 13 is reached.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  13 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            int idx = context.getAttribute("", "boolReadableDE");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText2(v);
                                state  = 3;
                                continue;
                            }
                            state  = 3;
                            continue;
                        case  6 :
                            idx = context.getAttribute("", "isDefault");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText4(v);
                                state  = 9;
                                continue;
                            }
                            break;
                        case  9 :
                            idx = context.getAttribute("", "mainSeries");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state  = 12;
                                continue;
                            }
                            break;
                        case  3 :
                            idx = context.getAttribute("", "boolReadableEN");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText3(v);
                                state  = 6;
                                continue;
                            }
                            state  = 6;
                            continue;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    break;
                }
            }

            /**
             * Handles attributes delivered one by one as events: each expected name moves to the
             * state that waits for its text, optional DE and EN are skipped with continue, and
             * other names go to the base class.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  13 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        case  6 :
                            if (("isDefault" == ___local)&&("" == ___uri)) {
                                state  = 7;
                                return ;
                            }
                            break;
                        case  9 :
                            if (("mainSeries" == ___local)&&("" == ___uri)) {
                                state  = 10;
                                return ;
                            }
                            break;
                        case  3 :
                            if (("boolReadableEN" == ___local)&&("" == ___uri)) {
                                state  = 4;
                                return ;
                            }
                            state  = 6;
                            continue;
                        case  0 :
                            if (("boolReadableDE" == ___local)&&("" == ___uri)) {
                                state  = 1;
                                return ;
                            }
                            state  = 3;
                            continue;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
                }
            }

            /**
             * Completes each attribute after its text and also performs the same context lookups
             * as the element handlers, since an end event may come before an attribute was seen.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  13 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            int idx = context.getAttribute("", "boolReadableDE");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText2(v);
                                state  = 3;
                                continue;
                            }
                            state  = 3;
                            continue;
                        case  6 :
                            idx = context.getAttribute("", "isDefault");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText4(v);
                                state  = 9;
                                continue;
                            }
                            break;
                        case  9 :
                            idx = context.getAttribute("", "mainSeries");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state  = 12;
                                continue;
                            }
                            break;
                        case  8 :
                            if (("isDefault" == ___local)&&("" == ___uri)) {
                                state  = 9;
                                return ;
                            }
                            break;
                        case  2 :
                            if (("boolReadableDE" == ___local)&&("" == ___uri)) {
                                state  = 3;
                                return ;
                            }
                            break;
                        case  11 :
                            if (("mainSeries" == ___local)&&("" == ___uri)) {
                                state  = 12;
                                return ;
                            }
                            break;
                        case  5 :
                            if (("boolReadableEN" == ___local)&&("" == ___uri)) {
                                state  = 6;
                                return ;
                            }
                            break;
                        case  3 :
                            idx = context.getAttribute("", "boolReadableEN");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText3(v);
                                state  = 6;
                                continue;
                            }
                            state  = 6;
                            continue;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
                }
            }

            /**
             * Text is either an attribute's value in states 1, 4, 7 and 10 or the element's own
             * value in state 12; the earlier states may first pull attributes from the context.
             */
            public void handleText(String value)
                throws SAXException
            {
                while (true) {
                    try {
                        switch (state) {
                            case  7 :
                                // isDefault text goes through the boolean parser, so a value that
                                // is not a boolean is reported as a conversion error.
                                eatText4(value);
                                state  = 8;
                                return ;
                            case  1 :
                                eatText2(value);
                                state  = 2;
                                return ;
                            case  13 :
                                revertToParentFromText(value);
                                return ;
                            case  4 :
                                eatText3(value);
                                state  = 5;
                                return ;
                            case  0 :
                                int idx = context.getAttribute("", "boolReadableDE");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText2(v);
                                    state  = 3;
                                    continue;
                                }
                                state  = 3;
                                continue;
                            case  10 :
                                eatText1(value);
                                state  = 11;
                                return ;
                            case  6 :
                                idx = context.getAttribute("", "isDefault");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText4(v);
                                    state  = 9;
                                    continue;
                                }
                                break;
                            case  12 :
                                // The element's text becomes the value and the handler then waits
                                // in state 13 to return to its parent.
                                eatText5(value);
                                state  = 13;
                                return ;
                            case  9 :
                                idx = context.getAttribute("", "mainSeries");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText1(v);
                                    state  = 12;
                                    continue;
                                }
                                break;
                            case  3 :
                                idx = context.getAttribute("", "boolReadableEN");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText3(v);
                                    state  = 6;
                                    continue;
                                }
                                state  = 6;
                                continue;
                        }
                        // As in the outer handler, text in a state without a case is dropped.
                        break;
                    } catch (RuntimeException e) {
                        super.handleUnexpectedTextException(value, e);
                        break;
                    }
                }
            }

            /**
             * Stores the element text as given, without whitespace processing.
             */
            private void eatText5(String value)
                throws SAXException
            {
                try {
                    BoolTypeImpl.this._Value = value;
                } catch (Exception e) {
                    super.handleParseConversionException(e);
                }
            }

            /**
             * Whitespace is collapsed before parsing, so " true " becomes "true" and parses to
             * true; the present flag is set only after a parse that did not throw.
             */
            private void eatText4(String value)
                throws SAXException
            {
                try {
                    BoolTypeImpl.this._IsDefault = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                    BoolTypeImpl.this.has_IsDefault = true;
                } catch (Exception e) {
                    super.handleParseConversionException(e);
                }
            }

            /**
             * Stores mainSeries as given, without whitespace processing.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    BoolTypeImpl.this._MainSeries = value;
                } catch (Exception e) {
                    super.handleParseConversionException(e);
                }
            }

            /**
             * Stores the English readable text as given.
             */
            private void eatText3(String value)
                throws SAXException
            {
                try {
                    BoolTypeImpl.this._BoolReadableEN = value;
                } catch (Exception e) {
                    super.handleParseConversionException(e);
                }
            }

            /**
             * Stores the German readable text as given.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    BoolTypeImpl.this._BoolReadableDE = value;
                } catch (Exception e) {
                    super.handleParseConversionException(e);
                }
            }

        }

    }

}
