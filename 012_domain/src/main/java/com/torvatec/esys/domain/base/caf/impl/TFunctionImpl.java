/*
 * Converts a function definition to and from XML using the JAXB runtime classes it imports.
 * TFunctionImpl holds the values: comment, name, an OBD-relevance flag, storage info, an optional
 * interpretation and default value, and then either a list of condition parameters or one
 * calculated value. The serialize methods write these values to an XMLSerializer. The inner
 * Unmarshaller classes rebuild them from parse events, each as a state machine whose int state
 * advances as attributes, start and end tags and text arrive. Nested content is handed to handlers
 * spawned for the child types, and their results are written back into the owning object's fields.
 * CondParamTypeImpl takes its content from TParamClusterImpl, and CalcValueTypeImpl holds a
 * comment attribute plus a text value.
 */
package com.torvatec.esys.domain.base.caf.impl;

import com.torvatec.esys.domain.base.caf.TFunction;
import com.torvatec.esys.domain.base.caf.TInterpretations;
import com.torvatec.esys.domain.base.caf.TStorageInfo;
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

/**
 * Holds one function's data and serves as its own serializer and validator source; instances are
 * filled either through the setters or by the Unmarshaller below.
 */
public class TFunctionImpl implements TFunction, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Comment;
    protected TValue _DefVal;
    protected TStorageInfo _StorageInfo;
    /**
     * Records whether _IsObdRelevant was ever assigned, by setter or by parsing, because a
     * primitive false alone cannot tell unset from false; serializeAttributes writes isObdRelevant
     * only when this is true.
     */
    protected boolean has_IsObdRelevant;
    protected boolean _IsObdRelevant;
    /**
     * Stays null until _getCondParam first creates it; the serialize methods count a null list as
     * zero entries.
     */
    protected ListImpl _CondParam;
    protected TFunction.CalcValueType _CalcValue;
    protected TInterpretations _Interpretation;
    protected String _Name;
    public final static Class version = JAXBVersion.class;
    /**
     * Shared by every instance: filled on the first createRawValidator call and reused by later
     * calls.
     */
    private static Grammar schemaFragment;

    private static Class PRIMARY_INTERFACE_CLASS() {
        return TFunction.class;
    }

    public String getComment() {
        return _Comment;
    }

    public void setComment(String value) {
        _Comment = value;
    }

    public TValue getDefVal() {
        return _DefVal;
    }

    public void setDefVal(TValue value) {
        _DefVal = value;
    }

    public TStorageInfo getStorageInfo() {
        return _StorageInfo;
    }

    public void setStorageInfo(TStorageInfo value) {
        _StorageInfo = value;
    }

    /**
     * Returns false both when the flag is false and when it was never set; only has_IsObdRelevant
     * tells the two apart.
     */
    public boolean isIsObdRelevant() {
        return _IsObdRelevant;
    }

    /**
     * Setting the value also marks it present, so even setIsObdRelevant(false) makes
     * serializeAttributes write isObdRelevant="false".
     */
    public void setIsObdRelevant(boolean value) {
        _IsObdRelevant = value;
        has_IsObdRelevant = true;
    }

    /**
     * Creates the backing list on first use so callers never get null; the unmarshaller appends
     * parsed condParam entries through this method, not through the field.
     */
    protected ListImpl _getCondParam() {
        if (_CondParam == null) {
            _CondParam = new ListImpl(new ArrayList());
        }
        return _CondParam;
    }

    /**
     * Returns the list object held in _CondParam itself, so entries added by the caller are the
     * ones serializeBody later writes.
     */
    public List getCondParam() {
        return _getCondParam();
    }

    public TFunction.CalcValueType getCalcValue() {
        return _CalcValue;
    }

    public void setCalcValue(TFunction.CalcValueType value) {
        _CalcValue = value;
    }

    public TInterpretations getInterpretation() {
        return _Interpretation;
    }

    public void setInterpretation(TInterpretations value) {
        _Interpretation = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so every value it parses lands in
     * this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TFunctionImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in a fixed order: storageInfo, then interpretation and the default
     * value when they are non-null, then either the condParam entries or calcValue.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        // idx5 walks the condParam list and len5 is read once here, so the list must not change
        // size while this method runs.
        int idx5 = 0;
        int len5 = (_CondParam == null) ? 0 : _CondParam.size();
        // Unlike the children below, storageInfo has no null check and is written every time.
        context.startElement("", "storageInfo");
        // Each child goes through three passes inside its element: its namespace URIs before
        // endNamespaceDecls, its attributes before endAttributes, and then its body.
        context.childAsURIs(((JAXBObject) _StorageInfo), "StorageInfo");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _StorageInfo), "StorageInfo");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _StorageInfo), "StorageInfo");
        context.endElement();
        if (_Interpretation != null) {
            context.startElement("", "interpretation");
            context.childAsURIs(((JAXBObject) _Interpretation), "Interpretation");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Interpretation), "Interpretation");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Interpretation), "Interpretation");
            context.endElement();
        }
        if (_DefVal != null) {
            context.startElement("", "");
            context.childAsURIs(((JAXBObject) _DefVal), "");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _DefVal), "");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _DefVal), "");
            context.endElement();
        }
        // The condParam entries are written only when there is no calcValue and at least one
        // entry; for example, two entries with a null _CalcValue give two condParam elements in
        // list order.
        if ((_CalcValue == null)&&((_CondParam == null)? 0 : _CondParam.size())>= 1) {
            while (idx5 != len5) {
                context.startElement("", "condParam");
                // idx_6 and idx_7 are copies of idx5, so the URI and attribute passes read the
                // same entry as the body pass; only the body pass advances idx5.
                int idx_6 = idx5;
                context.childAsURIs(((JAXBObject) _CondParam.get(idx_6++)), "CondParam");
                context.endNamespaceDecls();
                int idx_7 = idx5;
                context.childAsAttributes(((JAXBObject) _CondParam.get(idx_7++)), "CondParam");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _CondParam.get(idx5++)), "CondParam");
                context.endElement();
            }
        } else {
            // calcValue is written only when the list is null or empty; if both a calcValue and
            // entries are present, or neither, this method writes neither element.
            if ((_CalcValue!= null)&&((_CondParam == null)? 0 : _CondParam.size()) == 0) {
                context.startElement("", "calcValue");
                context.childAsURIs(((JAXBObject) _CalcValue), "CalcValue");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _CalcValue), "CalcValue");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _CalcValue), "CalcValue");
                context.endElement();
            }
        }
    }

    /**
     * Writes this element's own attributes: comment only when it is non-null, isObdRelevant only
     * when has_IsObdRelevant is set, and name every time, without a null check.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx5 = 0;
        int len5 = (_CondParam == null) ? 0 : _CondParam.size();
        if (_Comment != null) {
            context.startAttribute("", "comment");
            try {
                context.text(_Comment, "Comment");
            } catch (Exception e) {
                // Conversion failures are passed to Util along with this object and the serializer
                // instead of being thrown from here.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_IsObdRelevant) {
            context.startAttribute("", "isObdRelevant");
            try {
                // printBoolean gives the lexical form of the flag, true or false.
                context.text(DatatypeConverter.printBoolean(_IsObdRelevant), "IsObdRelevant");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "name");
        try {
            context.text(_Name, "Name");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if ((_CalcValue == null)&&((_CondParam == null)? 0 : _CondParam.size())>= 1) {
            while (idx5 != len5) {
                idx5 += 1;
            }
        }
    }

    /**
     * Sends nothing to the serializer: the loop only moves idx5 through the list.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        int idx5 = 0;
        int len5 = (_CondParam == null) ? 0 : _CondParam.size();
        if ((_CalcValue == null)&&((_CondParam == null)? 0 : _CondParam.size())>= 1) {
            while (idx5 != len5) {
                idx5 += 1;
            }
        }
    }

    /**
     * Reports TFunction as the interface this object stands for, matching the private
     * PRIMARY_INTERFACE_CLASS helper.
     */
    public Class getPrimaryInterface() {
        return (TFunction.class);
    }

    /**
     * Returns a new validator on each call, while the grammar behind it is deserialized only once
     * per class and shared.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Rebuilds a TFunctionImpl from parse events. States 0, 3 and 6 read the comment,
     * isObdRelevant and name attributes. States 9 to 11 handle storageInfo, 12 to 14 the optional
     * interpretation, and 15 to 17 the optional default value. States 18 to 23 cover the condParam
     * list or calcValue, and in state 21 the content may end and control returns to the parent.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------------");
        }

        /**
         * Lets a parent handler start this one at a given state instead of the first.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Tells the runtime which object this handler fills.
         */
        public Object owner() {
            return TFunctionImpl.this;
        }

        /**
         * On a start tag, first picks up any pending attributes of this element from the context,
         * then checks the tag against the current state; events that no state accepts go to the
         * base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            int attIdx;
            // The labeled loop lets a state move on and run the switch again for the same event
            // through continue L, without consuming the event.
            L:
            while (true) {
                switch (state) {
                    // Attributes are read from the context, not from __atts, and the same lookup
                    // is repeated in every event method, so they are picked up whichever kind of
                    // event arrives first.
                    case  0:
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            // Cases 0 and 3 fall through into the next case, because both
                            // attributes are optional and the state moves on whether or not they
                            // are present.
                            state = 3;
                            // fall through to next state.
                        } else {
                            state = 3;
                            // fall through to next state.
                        }
                    case  3:
                        attIdx = context.getAttribute("", "isObdRelevant");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            // fall through to next state.
                        } else {
                            state = 6;
                            // fall through to next state.
                        }
                    // name is required: when it is missing, the break hands the event to the base
                    // class instead of moving to state 9.
                    case  6:
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            // Running the switch again at state 9 checks the same start tag as
                            // storageInfo.
                            continue L;
                        }
                        break;
                    case  9:
                        // Names are compared with ==, so a match needs the very String instance of
                        // the literal, not just equal text.
                        if (("storageInfo" == ___local)&&("" == ___uri)) {
                            // Saves the storageInfo element's attributes for the handlers of its
                            // content; the matching popAttributes is in leaveElement state 11.
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        break;
                    case  10:
                        // Every start tag inside storageInfo spawns a TStorageInfoImpl handler
                        // that resumes this one at state 11, since the fallback below does the
                        // same as the four named checks.
                        if (("mask" == ___local)&&("" == ___uri)) {
                            TFunctionImpl.this._StorageInfo = ((TStorageInfoImpl) spawnChildFromEnterElement((TStorageInfoImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("size" == ___local)&&("" == ___uri)) {
                            TFunctionImpl.this._StorageInfo = ((TStorageInfoImpl) spawnChildFromEnterElement((TStorageInfoImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("end" == ___local)&&("" == ___uri)) {
                            TFunctionImpl.this._StorageInfo = ((TStorageInfoImpl) spawnChildFromEnterElement((TStorageInfoImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("start" == ___local)&&("" == ___uri)) {
                            TFunctionImpl.this._StorageInfo = ((TStorageInfoImpl) spawnChildFromEnterElement((TStorageInfoImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        TFunctionImpl.this._StorageInfo = ((TStorageInfoImpl) spawnChildFromEnterElement((TStorageInfoImpl.class), 11, ___uri, ___local, ___qname, __atts));
                        return ;
                    // interpretation is optional: any other tag moves on to state 15 and is
                    // checked again there.
                    case  12:
                        if (("interpretation" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue L;
                    // The default-value element is optional as well; any other tag is checked
                    // again at state 18.
                    case  15:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue L;
                    // State 18 is the choice point: condParam starts the list and calcValue starts
                    // the single value, while any other tag goes to the base class.
                    case  18:
                        if (("condParam" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        if (("calcValue" == ___local)&&("" == ___uri)) {
                            // calcValue's attributes are pushed with true, unlike every other push
                            // here; state 22 then looks for its comment attribute.
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        break;
                    case  19:
                        // Each paramName start tag spawns a CondParamTypeImpl that resumes this
                        // handler at state 20; it is appended through _getCondParam, so the list
                        // exists before the add.
                        if (("paramName" == ___local)&&("" == ___uri)) {
                            TFunctionImpl.this._getCondParam().add(((TFunctionImpl.CondParamTypeImpl) spawnChildFromEnterElement((TFunctionImpl.CondParamTypeImpl.class), 20, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    // After a condParam or calcValue has ended, another condParam starts a further
                    // entry, and any other tag means this function's content is over, so the event
                    // goes back to the parent.
                    case  21:
                        if (("condParam" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // unitVal starts the default value, parsed by a TValueImpl handler that
                    // resumes this one at state 17.
                    case  16:
                        if (("unitVal" == ___local)&&("" == ___uri)) {
                            TFunctionImpl.this._DefVal = ((TValueImpl) spawnChildFromEnterElement((TValueImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // When calcValue carries a comment attribute, it is consumed, and the event is
                    // then sent again to whichever handler the context now reports as current, not
                    // handled here.
                    case  22:
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside interpretation, paramName starts a TInterpretationsImpl handler that
                    // resumes this one at state 14.
                    case  13:
                        if (("paramName" == ___local)&&("" == ___uri)) {
                            TFunctionImpl.this._Interpretation = ((TInterpretationsImpl) spawnChildFromEnterElement((TInterpretationsImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                }
                // Events that no state accepts are passed to the base-class method.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Parses isObdRelevant after collapsing whitespace, so " true " reads as true;
         * has_IsObdRelevant is set only when parseBoolean returns without throwing.
         */
        private void eatText1(String value)
                throws SAXException {
            try {
                TFunctionImpl.this._IsObdRelevant = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                TFunctionImpl.this.has_IsObdRelevant = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the name text exactly as given, with no whitespace processing.
         */
        private void eatText2(String value)
                throws SAXException {
            try {
                TFunctionImpl.this._Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the comment text exactly as given, with no whitespace processing.
         */
        private void eatText3(String value)
                throws SAXException {
            try {
                TFunctionImpl.this._Comment = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * On an end tag, first picks up pending attributes as enterElement does, then closes the
         * section that the current state expects and moves to the next one.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            L:
            while (true) {
                switch (state) {
                    case  0:
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue L;
                        }
                        state = 3;
                        continue L;
                    case  3:
                        attIdx = context.getAttribute("", "isObdRelevant");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue L;
                        }
                        state = 6;
                        continue L;
                    case  6:
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue L;
                        }
                        // Without a name attribute, the end tag goes to the base class.
                        break;
                    // An end tag reached while still inside storageInfo also spawns the
                    // storage-info handler, so an empty storageInfo still gets an object.
                    case  10:
                        TFunctionImpl.this._StorageInfo = ((TStorageInfoImpl) spawnChildFromLeaveElement((TStorageInfoImpl.class), 11, ___uri, ___local, ___qname));
                        return ;
                    // Optional sections with no content are skipped on an end tag: 12 moves to 15
                    // and 15 moves to 18.
                    case  12:
                        state = 15;
                        continue L;
                    case  15:
                        state = 18;
                        continue L;
                    // The end tag of this function's own element arrives here and hands control
                    // back to the parent.
                    case  21:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  22:
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closing storageInfo pops the attributes pushed in enterElement state 9 and
                    // moves on to the optional interpretation.
                    case  11:
                        if (("storageInfo" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // Closing a condParam moves to 21, where either another condParam or the end
                    // of this content may follow.
                    case  20:
                        if (("condParam" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    // State 23 is where the CalcValueTypeImpl child hands back; closing calcValue
                    // also leads to 21.
                    case  23:
                        if (("calcValue" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    // Closing the default-value element moves on to the condParam or calcValue
                    // choice.
                    case  17:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    // Closing interpretation pops its attributes and moves on to the optional
                    // default value.
                    case  14:
                        if (("interpretation" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Tracks attribute events: states 0, 3 and 6 step to value states 1, 4 and 7 for the
         * matching attribute, so that handleText knows where its text belongs, and skip optional
         * attributes that are absent.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            L:
            while (true) {
                switch (state) {
                    case  0:
                        if (("comment" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue L;
                    case  3:
                        if (("isObdRelevant" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue L;
                    case  6:
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        // Any attribute other than name reaching this state goes to the base
                        // class.
                        break;
                    case  12:
                        state = 15;
                        continue L;
                    case  15:
                        state = 18;
                        continue L;
                    case  21:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // An attribute event inside storageInfo is passed to a new TStorageInfoImpl
                    // handler resuming at 11.
                    case  10:
                        TFunctionImpl.this._StorageInfo = ((TStorageInfoImpl) spawnChildFromEnterAttribute((TStorageInfoImpl.class), 11, ___uri, ___local, ___qname));
                        return ;
                    // The comment attribute of calcValue spawns CalcValueTypeImpl, which resumes
                    // this handler at 23 once done.
                    case  22:
                        if (("comment" == ___local)&&("" == ___uri)) {
                            TFunctionImpl.this._CalcValue = ((TFunctionImpl.CalcValueTypeImpl) spawnChildFromEnterAttribute((TFunctionImpl.CalcValueTypeImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * States 2, 5 and 8 close an attribute whose text handleText has already stored, and move
         * on: comment to 3, isObdRelevant to 6, name to 9.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int attIdx;
            L:
            while (true) {
                switch (state) {
                    case  0:
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue L;
                        }
                        state = 3;
                        continue L;
                    case  3:
                        attIdx = context.getAttribute("", "isObdRelevant");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue L;
                        }
                        state = 6;
                        continue L;
                    case  6:
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue L;
                        }
                        break;
                    case  12:
                        state = 15;
                        continue L;
                    case  15:
                        state = 18;
                        continue L;
                    case  21:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  2:
                        if (("comment" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  5:
                        if (("isObdRelevant" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  8:
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    // An attribute end inside storageInfo is also handed to a new TStorageInfoImpl
                    // handler.
                    case  10:
                        TFunctionImpl.this._StorageInfo = ((TStorageInfoImpl) spawnChildFromLeaveAttribute((TStorageInfoImpl.class), 11, ___uri, ___local, ___qname));
                        return ;
                    case  22:
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text either completes an attribute value (states 1, 4 and 7), starts a child (10 and 22)
         * or ends this content (21); in state 18 and any unlisted state the loop exits and the
         * text is dropped.
         */
        public void handleText(String value)
                throws SAXException {
            try {
                int attIdx;
                L:
                while (true) {
                    switch (state) {
                        case  0:
                            attIdx = context.getAttribute("", "comment");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 3;
                                continue L;
                            }
                            state = 3;
                            continue L;
                        case  3:
                            attIdx = context.getAttribute("", "isObdRelevant");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue L;
                            }
                            state = 6;
                            continue L;
                        case  6:
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 9;
                                continue L;
                            }
                            // With no name attribute, the text is dropped here instead of being
                            // passed on.
                            return ;
                        // Value states store the text and step to the state that waits for the
                        // attribute's end: 1 to 2, 4 to 5, 7 to 8.
                        case  1:
                            eatText3(value);
                            state = 2;
                            return ;
                        case  4:
                            eatText1(value);
                            state = 5;
                            return ;
                        case  7:
                            eatText2(value);
                            state = 8;
                            return ;
                        // Text directly inside storageInfo spawns the storage-info handler, like a
                        // start tag does.
                        case  10:
                            TFunctionImpl.this._StorageInfo = ((TStorageInfoImpl) spawnChildFromText((TStorageInfoImpl.class), 11, value));
                            return ;
                        case  21:
                            revertToParentFromText(value);
                            return ;
                        case  22:
                            attIdx = context.getAttribute("", "comment");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Without a comment attribute, text inside calcValue spawns
                            // CalcValueTypeImpl directly, so a calcValue holding only text still
                            // gets an object.
                            TFunctionImpl.this._CalcValue = ((TFunctionImpl.CalcValueTypeImpl) spawnChildFromText((TFunctionImpl.CalcValueTypeImpl.class), 23, value));
                            return ;
                        case  12:
                            state = 15;
                            continue L;
                        case  15:
                            state = 18;
                            continue L;
                        // Text at the condParam or calcValue choice point is ignored, such as
                        // whitespace between elements.
                        case  18:
                        default:
                            break L;
                    }
                }
            } catch (RuntimeException e) {
                // A runtime failure while handling text is reported with the offending text
                // through handleUnexpectedTextException, not thrown onward.
                handleUnexpectedTextException(value, e);
                return ;
            }
        }

    }

    /**
     * A condition parameter whose data, attributes and body all come from TParamClusterImpl; this
     * class changes only the interface it reports, the validator grammar and the handler that
     * starts parsing.
     */
    public static class CondParamTypeImpl
            extends TParamClusterImpl
            implements TFunction.CondParamType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private static Class PRIMARY_INTERFACE_CLASS() {
            return TFunction.CondParamType.class;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TFunctionImpl.CondParamTypeImpl.Unmarshaller(context);
        }

        /**
         * Delegates to the base class, so condParam entries are written exactly like a parameter
         * cluster.
         */
        public void serializeBody(XMLSerializer context)
                throws SAXException {
            super.serializeBody(context);
        }

        public void serializeAttributes(XMLSerializer context)
                throws SAXException {
            super.serializeAttributes(context);
        }

        public void serializeURIs(XMLSerializer context)
                throws SAXException {
            super.serializeURIs(context);
        }

        public Class getPrimaryInterface() {
            return (TFunction.CondParamType.class);
        }

        /**
         * Keeps its own grammar cache, separate from the one in the outer class.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Two states: 0 accepts paramName and hands it to the base class's handler, and 1 sends
         * any later event back to the parent.
         */
        public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return TFunctionImpl.CondParamTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException {
                L:
                while (true) {
                    switch (state) {
                        case  0:
                            if (("paramName" == ___local)&&("" == ___uri)) {
                                // the inherited parameter cluster content is parsed by the base class handler
                                spawnHandlerFromEnterElement((((TParamClusterImpl) TFunctionImpl.CondParamTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        case  1:
                            // Once the cluster handler has returned, every further event belongs
                            // to the enclosing function handler.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                L:
                while (true) {
                    switch (state) {
                        // In state 0, an end tag has no match here and goes to the base class.
                        case  1:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                L:
                while (true) {
                    switch (state) {
                        case  1:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                L:
                while (true) {
                    switch (state) {
                        case  1:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Text in state 0 is dropped: the switch has no case for it, so the loop exits without
             * passing the text on.
             */
            public void handleText(String value)
                    throws SAXException {
                try {
                    L:
                    while (true) {
                        switch (state) {
                            case  1:
                                revertToParentFromText(value);
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                    return ;
                }
            }

        }

    }

    /**
     * A calculated value: an optional comment attribute plus text held in _Value.
     */
    public static class CalcValueTypeImpl
            implements TFunction.CalcValueType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        protected String _Comment;
        protected String _Value;
        public final static Class version = JAXBVersion.class;
        private static Grammar schemaFragment;

        private static Class PRIMARY_INTERFACE_CLASS() {
            return TFunction.CalcValueType.class;
        }

        public String getComment() {
            return _Comment;
        }

        public void setComment(String value) {
            _Comment = value;
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TFunctionImpl.CalcValueTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes _Value as the element's text; the surrounding calcValue tag is written by the
         * outer serializeBody.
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
         * comment is written only when it is non-null.
         */
        public void serializeAttributes(XMLSerializer context)
                throws SAXException {
            if (_Comment != null) {
                context.startAttribute("", "comment");
                try {
                    context.text(_Comment, "Comment");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * Declares no namespace URIs.
         */
        public void serializeURIs(XMLSerializer context)
                throws SAXException {
        }

        public Class getPrimaryInterface() {
            return (TFunction.CalcValueType.class);
        }

        /**
         * Keeps its own grammar cache, filled on the first call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * States: 0 picks up a pending comment attribute, 1 and 2 track an explicit comment
         * attribute event, 3 takes text as the value, and 4 returns any later event to the parent.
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
                return TFunctionImpl.CalcValueTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException {
                int attIdx;
                L:
                while (true) {
                    switch (state) {
                        // A start tag first picks up the comment attribute and then moves to 3,
                        // where no start tag is accepted, so the event goes to the base class.
                        case  0:
                            attIdx = context.getAttribute("", "comment");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue L;
                            }
                            state = 3;
                            continue L;
                        case  4:
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            }

            private void eatText1(String value)
                    throws SAXException {
                try {
                    TFunctionImpl.CalcValueTypeImpl.this._Comment = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int attIdx;
                L:
                while (true) {
                    switch (state) {
                        case  0:
                            attIdx = context.getAttribute("", "comment");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue L;
                            }
                            state = 3;
                            continue L;
                        case  4:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                L:
                while (true) {
                    switch (state) {
                        // A comment attribute event moves to 1 so that its text becomes _Comment;
                        // any other attribute skips to state 3.
                        case  0:
                            if (("comment" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue L;
                        case  4:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException {
                int attIdx;
                L:
                while (true) {
                    switch (state) {
                        case  0:
                            attIdx = context.getAttribute("", "comment");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue L;
                            }
                            state = 3;
                            continue L;
                        case  4:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        // Ends the comment attribute and moves to 3, where the next text becomes
                        // the value.
                        case  2:
                            if (("comment" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            public void handleText(String value)
                    throws SAXException {
                try {
                    L:
                    while (true) {
                        switch (state) {
                            // The attIdx declared inside this case is local to the switch block,
                            // unlike the other handlers that declare it before the loop.
                            case  0:
                                int attIdx = context.getAttribute("", "comment");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue L;
                                }
                                state = 3;
                                continue L;
                            case  4:
                                revertToParentFromText(value);
                                return ;
                            // The first text after the attributes becomes _Value; text arriving
                            // later, in state 4, goes to the parent.
                            case  3:
                                eatText2(value);
                                state = 4;
                                return ;
                            // Text of an explicit comment attribute event is stored as _Comment.
                            case  1:
                                eatText1(value);
                                state = 2;
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                    return ;
                }
            }

            /**
             * Stores the value text exactly as given, with no whitespace processing.
             */
            private void eatText2(String value)
                    throws SAXException {
                try {
                    TFunctionImpl.CalcValueTypeImpl.this._Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
