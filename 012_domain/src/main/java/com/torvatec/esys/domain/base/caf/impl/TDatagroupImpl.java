/*
 * Holds a datagroup's four attribute values (address, datagroupClass, name, units), its activating
 * condition and a list of function entries, and converts them to and from XML. Setters and the
 * inner Unmarshaller write the same fields, and the serialize methods read them back in a fixed
 * order: the four attributes, then an activatingCondition element, then one function element per
 * list entry. The Unmarshaller is a state machine fed SAX-style events through an
 * UnmarshallingContext. It reads the attributes in order, then expects activatingCondition and
 * then one or more function elements, spawning TConditionImpl and FunctionTypeImpl children for
 * their contents. FunctionTypeImpl reuses TFunctionImpl's serialization and adds a two-state
 * handler of its own.
 */
package com.torvatec.esys.domain.base.caf.impl;

import com.torvatec.esys.domain.base.caf.TCondition;
import com.torvatec.esys.domain.base.caf.TDatagroup;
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

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the runtime interfaces so that one object serves as data holder, unmarshalling target
 * (createUnmarshaller), serializer (serializeBody, serializeAttributes, serializeURIs) and
 * validation source (createRawValidator).
 */
public class TDatagroupImpl implements TDatagroup, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
 /**
  * Stays null until first accessed through _getFunction. The serialize methods treat null as an
  * empty list, so an untouched datagroup writes no function elements.
  */
 protected ListImpl _Function;
 /**
  * The four String attribute fields are set either by their setters or, during unmarshalling, by
  * the eatText helpers of the inner Unmarshaller.
  */
 protected String _Address;
 /**
  * Written by the setter or, during unmarshalling, by the TConditionImpl child spawned in state
  * 13. serializeBody writes its wrapper element whether or not it is set.
  */
 protected TCondition _ActivatingCondition;
 protected String _DatagroupClass;
 protected String _Units;
 protected String _Name;
 /**
  * Refers to JAXBVersion.class, tying this class to the JAXBVersion class of the same package.
  */
 public final static Class version = JAXBVersion.class;
 /**
  * Static, so a single parsed grammar is shared by every TDatagroupImpl once createRawValidator
  * has run for the first time.
  */
 private static Grammar schemaFragment;
 public TDatagroupImpl() {
 }
 /**
  * Returns TDatagroup.class, which getPrimaryInterface reports as the public type that this class
  * implements.
  */
 private final static Class PRIMARY_INTERFACE_CLASS() {
		return TDatagroup.class;
	}
 /**
  * Creates the backing list lazily on first use and stores it in _Function, so every later call
  * returns that same ListImpl instance.
  */
 protected ListImpl _getFunction() {
		if ((_Function) == null) {
			_Function = new ListImpl(new ArrayList());
		}
		return _Function;
	}
 /**
  * Returns the list held in _Function rather than a new one. Entries added by a caller and entries
  * added by the unmarshaller therefore end up in one list, and serializeBody writes all of them.
  */
 public List getFunction() {
		return this._getFunction();
	}
 public String getAddress() {
		return _Address;
	}
 public void setAddress(String value) {
		_Address = value;
	}
 public com.torvatec.esys.domain.base.caf.TCondition getActivatingCondition() {
		return _ActivatingCondition;
	}
 public void setActivatingCondition(com.torvatec.esys.domain.base.caf.TCondition value) {
		_ActivatingCondition = value;
	}
 public String getDatagroupClass() {
		return _DatagroupClass;
	}
 public void setDatagroupClass(String value) {
		_DatagroupClass = value;
	}
 public String getUnits() {
		return _Units;
	}
 public void setUnits(String value) {
		_Units = value;
	}
 public String getName() {
		return _Name;
	}
 public void setName(String value) {
		_Name = value;
	}
 /**
  * Hands the context a fresh handler whose owner() is this object, so the events it consumes fill
  * this instance's fields.
  */
 public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
		return new TDatagroupImpl.Unmarshaller(context);
	}
 /**
  * Writes the element content: first the activatingCondition wrapper around _ActivatingCondition,
  * then a function element for each list entry in list order. This matches the order the
  * Unmarshaller expects when reading.
  */
 public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // The size is read once before the loop, and a null list counts as zero entries.
        final int len = ((_Function) == null)?0 :_Function.size();
        // Written without a null check, so an activatingCondition element is emitted even when no
        // condition has been set.
        context.startElement("", "activatingCondition");
        // For each child element the calls follow the serializer's order: namespace URIs,
        // endNamespaceDecls, attributes, endAttributes, body, endElement. The child contributes
        // its own URIs, attributes and body inside the element opened here.
        context.childAsURIs(((JAXBObject) _ActivatingCondition), "ActivatingCondition");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _ActivatingCondition), "ActivatingCondition");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _ActivatingCondition), "ActivatingCondition");
        context.endElement();
        // Walks indices 0 to len-1. With three functions, for example, it writes three function
        // elements in list order.
        while (idx != len) {
            context.startElement("", "function");
            // Each entry is cast to JAXBObject, so anything placed in the raw list through
            // getFunction that is not a JAXBObject makes this throw ClassCastException.
            context.childAsURIs(((JAXBObject) _Function.get(idx)), "Function");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Function.get(idx)), "Function");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Function.get(idx)), "Function");
            context.endElement();
            idx += 1;
        }
    }
 /**
  * Writes the four attributes in the order address, datagroupClass, name, units. This is the same
  * order in which the Unmarshaller's states 0, 3, 6 and 9 look for them.
  */
 public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = ((_Function) == null)?0 :_Function.size();
        {
            context.startAttribute("", "address");
            // A failure while converting a value to text is passed to
            // Util.handlePrintConversionException instead of ending serialization at this point.
            // The endAttribute call after the catch still runs.
            try {
                context.text(_Address, "Address");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        {
            context.startAttribute("", "datagroupClass");
            try {
                context.text(_DatagroupClass, "DatagroupClass");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        {
            context.startAttribute("", "units");
            try {
                context.text(_Units, "Units");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        while (idx!= 0) {
            idx -= 1;
        }
    }
 /**
  * Issues no namespace declarations of its own, since it makes no calls on the context.
  */
 public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = ((_Function) == null)?0 :_Function.size();
        while (idx!= 0) {
            idx -= 1;
        }
    }
 /**
  * Reports TDatagroup.class through PRIMARY_INTERFACE_CLASS.
  */
 public Class getPrimaryInterface() {
		return PRIMARY_INTERFACE_CLASS();
	}
 /**
  * Deserializes the grammar only on the first call and caches it in the static schemaFragment.
  * Each call still wraps the cached grammar in a new REDocumentDeclaration.
  */
 public DocumentDeclaration createRawValidator() {
		if (schemaFragment == null) {
			schemaFragment = SchemaDeserializer.deserialize("");
		}
		return new REDocumentDeclaration(schemaFragment);
	}
 // SAX-driven state machine: states 0-11 read the attributes, 12-18 the child elements.
 public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {
        /**
         * Starts in state 0, where the address attribute is expected first.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }
        /**
         * Lets a caller create the handler directly at a given state instead of at the starting
         * state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }
        /**
         * Returns the enclosing TDatagroupImpl, the object this handler fills.
         */
        public Object owner() {
            return TDatagroupImpl.this;
        }
        /**
         * Handles a start tag. Local names and URIs are compared with ==, so they match only when
         * the very String instance of the literal is passed, as interned strings are. Events that
         * no state accepts go to super.enterElement with the state unchanged.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int idx_1;
            int idx;
            String uri;
            // The loop allows several attribute states to be passed in one event. After an
            // attribute is read from the context, continue re-runs the switch at the new state
            // until a case returns or breaks.
            while (true) {
                switch (state) {
                    // State 0 reads address from the attributes held by the context, if one is
                    // pending. Example: with all four attributes pending and an
                    // activatingCondition start tag, the loop goes 0 to 3 to 6 to 9 to 12, storing
                    // each value, and then case 12 takes the tag. If units were absent, state 9
                    // would break and the tag would go to super with state 9 kept.
                    case  0 :
                        idx = context.getAttribute("", "address");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText2(uri);
                            state = 3;
                        } else {
                            break;
                        }
                        continue;
                    // Inside activatingCondition, only a boolExpression start tag is accepted.
                    case 13 :
                        if ("boolExpression" == ___local) {
                            if ("" == ___uri) {
                                // The condition element is handed to a new TConditionImpl handler,
                                // which becomes the value of _ActivatingCondition. Control resumes
                                // in state 14 once that handler gives control back.
                                TDatagroupImpl.this._ActivatingCondition = ((TConditionImpl) spawnChildFromEnterElement((TConditionImpl.class), 14, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                        }
                        break;
                    // State 16 is inside a function start tag. Its attributes belong to the
                    // FunctionTypeImpl child, not to this object.
                    case 16 :
                        idx_1 = context.getAttribute("", "comment");
                        if ((idx_1 >= 0)) {
                            // The first pending attribute found among comment, isObdRelevant and
                            // name, checked in that order, is consumed. The same event then goes
                            // to the context's current handler instead of being handled here.
                            // enterAttribute in state 16 is where a FunctionTypeImpl child is
                            // spawned for these same names.
                            context.consumeAttribute(idx_1);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                            idx_1 = context.getAttribute("", "isObdRelevant");
                            if ((idx_1 >= 0)) {
                                context.consumeAttribute(idx_1);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            } else {
                                idx_1 = context.getAttribute("", "name");
                                if ((idx_1 >= 0)) {
                                    context.consumeAttribute(idx_1);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                } else {
                                    // A function element with none of the three attributes leaves
                                    // this handler in state 16, and the event falls through to
                                    // super.enterElement.
                                    break;
                                }
                            }
                        }
                    // State 3 reads datagroupClass the same way state 0 reads address, then moves
                    // on to state 6.
                    case 3 :
                        idx = context.getAttribute("", "datagroupClass");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText4(uri);
                            state = 6;
                        } else {
                            break;
                        }
                        continue;
                    // After a complete function element, another function start tag begins a new
                    // entry, so any number of functions after the first is accepted.
                    case 18 :
                        if ("function" == ___local) {
                            if ("" == ___uri) {
                                context.pushAttributes(__atts, false);
                                state = 16;
                                return ;
                            }
                        }
                        // Any other start tag means this datagroup is complete, and control
                        // returns to the parent handler together with the event.
                        super.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 6 reads the name attribute and moves to state 9.
                    case  6 :
                        idx = context.getAttribute("", "name");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText3(uri);
                            state = 9;
                        } else {
                            break;
                        }
                        continue;
                    // After the activating condition, at least one function element is required:
                    // state 15 accepts only a function start tag.
                    case 15 :
                        if ("function" == ___local) {
                            if ("" == ___uri) {
                                // Attributes are pushed so that state 16 can inspect the function
                                // element's attributes. The pop in leaveElement's state 17 undoes
                                // this push.
                                context.pushAttributes(__atts, false);
                                state = 16;
                                return ;
                            }
                        }
                        break;
                    // State 9 reads units, the last of the four attributes, and moves to state 12.
                    case  9 :
                        idx = context.getAttribute("", "units");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText1(uri);
                            state = 12;
                        } else {
                            break;
                        }
                        continue;
                    // Once all four attributes are read, the only accepted start tag is
                    // activatingCondition. Its attributes are pushed here and popped in
                    // leaveElement's state 14.
                    case 12 :
                        if ("activatingCondition" == ___local) {
                            if ("" == ___uri) {
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return ;
                            }
                        }
                        break;
                }
                break;
            }
            // Reached when no state takes the start tag.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }
        /**
         * The four eatText helpers each store one attribute value: eatText1 sets units, eatText2
         * address, eatText3 name and eatText4 datagroupClass. Any exception is passed to
         * handleParseConversionException. They are called from both the bulk attribute path and
         * the per-event text path.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                TDatagroupImpl.this._Units = value;
            } catch (Exception e) {
                super.handleParseConversionException(e);
            }
        }
        /**
         * Stores the address value.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                TDatagroupImpl.this._Address = value;
            } catch (Exception e) {
                super.handleParseConversionException(e);
            }
        }
        /**
         * Stores the name value.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                TDatagroupImpl.this._Name = value;
            } catch (Exception e) {
                super.handleParseConversionException(e);
            }
        }
        /**
         * Stores the datagroupClass value.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                TDatagroupImpl.this._DatagroupClass = value;
            } catch (Exception e) {
                super.handleParseConversionException(e);
            }
        }
        /**
         * Handles an end tag. Like enterElement, it first passes pending attributes in states 0,
         * 3, 6 and 9 before matching the tag. Unmatched end tags go to super.leaveElement.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int idx_1;
            int idx;
            String uri;
            while (true) {
                switch (state) {
                    case  0 :
                        idx = context.getAttribute("", "address");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText2(uri);
                            state = 3;
                        } else {
                            break;
                        }
                        continue;
                    // The end of activatingCondition pops the attributes pushed in state 12 and
                    // waits for the first function in state 15.
                    case 14 :
                        if ("activatingCondition" == ___local) {
                            if ("" == ___uri) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                        }
                        break;
                    // Same forwarding as in enterElement's state 16, applied to an end tag.
                    case 16 :
                        idx_1 = context.getAttribute("", "comment");
                        if ((idx_1 >= 0)) {
                            context.consumeAttribute(idx_1);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            idx_1 = context.getAttribute("", "isObdRelevant");
                            if ((idx_1 >= 0)) {
                                context.consumeAttribute(idx_1);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            } else {
                                idx_1 = context.getAttribute("", "name");
                                if ((idx_1 >= 0)) {
                                    context.consumeAttribute(idx_1);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return ;
                                } else {
                                    break;
                                }
                            }
                        }
                    // The end of a function element pops the attributes pushed in state 15 or 18
                    // and moves to state 18. There the next event decides between another function
                    // and a return to the parent.
                    case 17 :
                        if ("function" == ___local) {
                            if ("" == ___uri) {
                                context.popAttributes();
                                state = 18;
                                return ;
                            }
                        }
                        break;
                    case  3 :
                        idx = context.getAttribute("", "datagroupClass");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText4(uri);
                            state = 6;
                        } else {
                            break;
                        }
                        continue;
                    case  6 :
                        idx = context.getAttribute("", "name");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText3(uri);
                            state = 9;
                        } else {
                            break;
                        }
                        continue;
                    // In state 18 every end tag, including the datagroup's own, goes back to the
                    // parent handler.
                    case 18 :
                        super.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  9 :
                        idx = context.getAttribute("", "units");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText1(uri);
                            state = 12;
                        } else {
                            break;
                        }
                        continue;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }
        /**
         * Handles attributes announced one event at a time, as an alternative to reading them from
         * the context. Each attribute state k moves to k+1 on the expected name. handleText stores
         * the value and moves to k+2, and leaveAttribute then moves to the next attribute state.
         * Example: address goes 0 to 1 to 2 to 3.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    if ("address" == ___local) {
                        if ("" == ___uri) {
                            state = 1;
                            return ;
                        }
                    }
                    break;
                case  3 :
                    if ("datagroupClass" == ___local) {
                        if ("" == ___uri) {
                            state = 4;
                            return ;
                        }
                    }
                    break;
                // An attribute event after a complete function belongs to the parent, so control
                // reverts to it.
                case 18 :
                    super.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                // A comment, isObdRelevant or name attribute on a function element creates a
                // FunctionTypeImpl handler. It resumes this handler in state 17 when done, and its
                // result is appended to the function list at once.
                case 16 :
                    if ("comment" == ___local) {
                        if ("" == ___uri) {
                            TDatagroupImpl.this._getFunction().add(((TDatagroupImpl.FunctionTypeImpl) spawnChildFromEnterAttribute((TDatagroupImpl.FunctionTypeImpl.class), 17, ___uri, ___local, ___qname)));
                            return ;
                        }
                    }
                    if ("isObdRelevant" == ___local) {
                        if ("" == ___uri) {
                            TDatagroupImpl.this._getFunction().add(((TDatagroupImpl.FunctionTypeImpl) spawnChildFromEnterAttribute((TDatagroupImpl.FunctionTypeImpl.class), 17, ___uri, ___local, ___qname)));
                            return ;
                        }
                    }
                    if ("name" == ___local) {
                        if ("" == ___uri) {
                            TDatagroupImpl.this._getFunction().add(((TDatagroupImpl.FunctionTypeImpl) spawnChildFromEnterAttribute((TDatagroupImpl.FunctionTypeImpl.class), 17, ___uri, ___local, ___qname)));
                            return ;
                        }
                    }
                    break;
                case  9 :
                    if ("units" == ___local) {
                        if ("" == ___uri) {
                            state = 10;
                            return ;
                        }
                    }
                    break;
                case  6 :
                    if ("name" == ___local) {
                        if ("" == ___uri) {
                            state = 7;
                            return ;
                        }
                    }
                    break;
            }
            // Attributes unexpected in the current state fall through to super.enterAttribute.
            super.enterAttribute(___uri, ___local, ___qname);
        }
        /**
         * Handles the end of a single attribute. States 2, 5, 8 and 11 close address,
         * datagroupClass, name and units respectively. States 0, 3, 6 and 9 first read any pending
         * attributes from the context, as in the element handlers.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int idx_1;
            int idx;
            String uri;
            while (true) {
                switch (state) {
                    case 18 :
                        super.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  9 :
                        idx = context.getAttribute("", "units");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText1(uri);
                            state = 12;
                        } else {
                            break;
                        }
                        continue;
                    case  3 :
                        idx = context.getAttribute("", "datagroupClass");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText4(uri);
                            state = 6;
                        } else {
                            break;
                        }
                        continue;
                    case  6 :
                        idx = context.getAttribute("", "name");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText3(uri);
                            state = 9;
                        } else {
                            break;
                        }
                        continue;
                    // Closing datagroupClass completes the pair opened in state 4 and moves to the
                    // name attribute.
                    case  5 :
                        if ("datagroupClass" == ___local) {
                            if ("" == ___uri) {
                                state = 6;
                                return ;
                            }
                        }
                        break;
                    // Same forwarding as in the element handlers' state 16.
                    case 16 :
                        idx_1 = context.getAttribute("", "comment");
                        if ((idx_1 >= 0)) {
                            context.consumeAttribute(idx_1);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            idx_1 = context.getAttribute("", "isObdRelevant");
                            if ((idx_1 >= 0)) {
                                context.consumeAttribute(idx_1);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            } else {
                                idx_1 = context.getAttribute("", "name");
                                if ((idx_1 >= 0)) {
                                    context.consumeAttribute(idx_1);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                } else {
                                    break;
                                }
                            }
                        }
                    // Closing units moves to state 12, after which only an activatingCondition
                    // start tag is accepted.
                    case 11 :
                        if ("units" == ___local) {
                            if ("" == ___uri) {
                                state = 12;
                                return ;
                            }
                        }
                        break;
                    case 8 :
                        if ("name" == ___local) {
                            if ("" == ___uri) {
                                state = 9;
                                return ;
                            }
                        }
                        break;
                    case 2 :
                        if ("address" == ___local) {
                            if ("" == ___uri) {
                                state = 3;
                                return ;
                            }
                        }
                        break;
                    case  0 :
                        idx = context.getAttribute("", "address");
                        if ((idx >= 0)) {
                            uri = context.eatAttribute(idx);
                            eatText2(uri);
                            state = 3;
                        } else {
                            break;
                        }
                        continue;
                }
                break;
            }
            // Reached when no state takes the attribute end.
            super.leaveAttribute(___uri, ___local, ___qname);
        }
        /**
         * Handles character data. In states 1, 4, 7 and 10 the text is the value of the attribute
         * just entered and is stored by the matching eatText helper. Unlike the other handlers,
         * unmatched text is never passed to super.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int idx_1;
                String uri_1;
                while (true) {
                    switch (state) {
                        // Text inside the name attribute is stored, and state 8 then waits for the
                        // attribute's end.
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        case 16 :
                            idx_1 = context.getAttribute("", "comment");
                            if ((idx_1 >= 0)) {
                                context.consumeAttribute(idx_1);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                idx_1 = context.getAttribute("", "isObdRelevant");
                                if ((idx_1 >= 0)) {
                                    context.consumeAttribute(idx_1);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                } else {
                                    idx_1 = context.getAttribute("", "name");
                                    if ((idx_1 >= 0)) {
                                        context.consumeAttribute(idx_1);
                                        context.getCurrentHandler().text(value);
                                        return ;
                                    } else {
                                        // With no pending function attribute the text is dropped
                                        // and the state stays 16.
                                        return ;
                                    }
                                }
                            }
                        case  3 :
                            idx_1 = context.getAttribute("", "datagroupClass");
                            if ((idx_1 >= 0)) {
                                uri_1 = context.eatAttribute(idx_1);
                                eatText4(uri_1);
                                state = 6;
                            } else {
                                // In the attribute-reading states, a missing pending attribute
                                // makes the text be ignored instead of reported, with the state
                                // unchanged.
                                return ;
                            }
                            continue;
                        // Text inside the units attribute is stored, and state 11 waits for its
                        // end.
                        case 10 :
                            eatText1(value);
                            state = 11;
                            return ;
                        case  6 :
                            idx_1 = context.getAttribute("", "name");
                            if ((idx_1 >= 0)) {
                                uri_1 = context.eatAttribute(idx_1);
                                eatText3(uri_1);
                                state = 9;
                            } else {
                                return ;
                            }
                            continue;
                        case  9 :
                            idx_1 = context.getAttribute("", "units");
                            if ((idx_1 >= 0)) {
                                uri_1 = context.eatAttribute(idx_1);
                                eatText1(uri_1);
                                state = 12;
                            } else {
                                return ;
                            }
                            continue;
                        // Text after a complete function is given back to the parent handler.
                        case 18 :
                            super.revertToParentFromText(value);
                            return ;
                        case  0 :
                            idx_1 = context.getAttribute("", "address");
                            if ((idx_1 >= 0)) {
                                uri_1 = context.eatAttribute(idx_1);
                                eatText2(uri_1);
                                state = 3;
                            } else {
                                return ;
                            }
                            continue;
                        // Text inside the datagroupClass attribute is stored, and state 5 waits
                        // for its end.
                        case  4 :
                            eatText4(value);
                            state = 5;
                            return ;
                        // Text inside the address attribute is stored, and state 2 waits for its
                        // end.
                        case  1 :
                            eatText2(value);
                            state = 2;
                            return ;
                    }
                    // Text in any state not listed above, such as 12 to 15 or 17, is silently
                    // ignored.
                    break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while handling text is reported through
                // handleUnexpectedTextException together with the offending text.
                super.handleUnexpectedTextException(value, e);
            }
        }
    }

 /**
  * Concrete type for the entries of the function list. Data and serialization come from
  * TFunctionImpl, while the primary interface, the validator grammar and a small unmarshalling
  * handler are its own.
  */
 public static class FunctionTypeImpl
        extends TFunctionImpl
        implements com.torvatec.esys.domain.base.caf.TDatagroup.FunctionType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {
        /**
         * Refers to the same JAXBVersion class as the outer class's version field.
         */
        public final static Class version = JAXBVersion.class;
        /**
         * A separate static cache from the outer class's schemaFragment, filled on the first
         * createRawValidator call made on any FunctionTypeImpl.
         */
        private static Grammar schemaFragment;
        /**
         * Reports FunctionType, the nested interface of TDatagroup, instead of TFunctionImpl's
         * primary interface.
         */
        private final static Class PRIMARY_INTERFACE_CLASS() {
			return FunctionType.class;
		}
        public FunctionTypeImpl() {
        }
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
			return new com.torvatec.esys.domain.base.caf.impl.TDatagroupImpl.FunctionTypeImpl.Unmarshaller(context);
		}
        /**
         * The three serialize methods only delegate to TFunctionImpl. The outer serializeBody
         * wraps this output in a function element.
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
			return PRIMARY_INTERFACE_CLASS();
		}
        /**
         * Parses its grammar once into its own static field and wraps it in a new
         * REDocumentDeclaration on every call.
         */
        public DocumentDeclaration createRawValidator() {
			if (schemaFragment == null) {
				schemaFragment = SchemaDeserializer.deserialize("");
			}
			return new REDocumentDeclaration(schemaFragment);
		}
        /**
         * Two-state handler: state 0 waits for one of the function attributes, and state 1 hands
         * control back to the parent after the spawned handler finishes.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {
            public Unmarshaller(UnmarshallingContext context) {
                // Starts in state 0.
                super(context, "--");
            }
            protected Unmarshaller(UnmarshallingContext context, int state) {
                this(context);
                this.state = state;
            }
            /**
             * Returns the enclosing FunctionTypeImpl, not a TDatagroupImpl.
             */
            public Object owner() {
                return TDatagroupImpl.FunctionTypeImpl.this;
            }
            /**
             * In state 0 it consumes the first pending attribute among comment, isObdRelevant and
             * name and sends the start tag to the context's current handler. With none pending,
             * the tag goes to super.enterElement.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int idx;
                switch (state) {
                    case  0 :
                        idx = context.getAttribute("", "comment");
                        if ((idx >= 0)) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                            idx = context.getAttribute("", "isObdRelevant");
                            if ((idx >= 0)) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            } else {
                                idx = context.getAttribute("", "name");
                                if ((idx >= 0)) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                } else {
                                    break;
                                }
                            }
                        }
                    // In state 1 the start tag belongs to the parent, here the TDatagroupImpl
                    // handler, which reverts with it.
                    case  1 :
                        super.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }
            /**
             * Same pattern as enterElement for end tags: forward after consuming a pending
             * attribute in state 0, or revert to the parent in state 1.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int idx;
                switch (state) {
                    case  0 :
                        idx = context.getAttribute("", "comment");
                        if ((idx >= 0)) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            idx = context.getAttribute("", "isObdRelevant");
                            if ((idx >= 0)) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            } else {
                                idx = context.getAttribute("", "name");
                                if ((idx >= 0)) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return ;
                                } else {
                                    break;
                                }
                            }
                        }
                    case  1 :
                        super.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }
            /**
             * Handles a single attribute event. In state 1 the attribute goes back to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        super.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        // Any of the three function attributes is handed to a newly spawned
                        // handler, to resume in state 1 once that handler gives control back.
                        if ("comment" == ___local) {
                            if ("" == ___uri) {
                                spawnHandlerFromEnterAttribute((new TDatagroupImpl.FunctionTypeImpl.Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        if ("isObdRelevant" == ___local) {
                            if ("" == ___uri) {
                                spawnHandlerFromEnterAttribute((new TDatagroupImpl.FunctionTypeImpl.Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        if ("name" == ___local) {
                            if ("" == ___uri) {
                                spawnHandlerFromEnterAttribute((new TDatagroupImpl.FunctionTypeImpl.Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                }
                // An attribute with another name, or one arriving in an unlisted state, falls
                // through to super.enterAttribute.
                super.enterAttribute(___uri, ___local, ___qname);
            }
            /**
             * In state 1 the attribute end reverts to the parent. In state 0 a pending function
             * attribute is consumed and the event forwarded, and otherwise it goes to
             * super.leaveAttribute.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int idx;
                switch (state) {
                    case  1 :
                        super.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        idx = context.getAttribute("", "comment");
                        if ((idx >= 0)) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            idx = context.getAttribute("", "isObdRelevant");
                            if ((idx >= 0)) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            } else {
                                idx = context.getAttribute("", "name");
                                if ((idx >= 0)) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return ;
                                } else {
                                    break;
                                }
                            }
                        }
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }
            /**
             * Text in state 1 reverts to the parent. In state 0 it is forwarded after a pending
             * attribute is consumed. Otherwise it is ignored, since nothing here calls super.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    int idx_1;
                    switch (state) {
                        case  1 :
                            super.revertToParentFromText(value);
                            return ;
                        case  0 :
                            idx_1 = context.getAttribute("", "comment");
                            if ((idx_1 >= 0)) {
                                context.consumeAttribute(idx_1);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                idx_1 = context.getAttribute("", "isObdRelevant");
                                if ((idx_1 >= 0)) {
                                    context.consumeAttribute(idx_1);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                } else {
                                    idx_1 = context.getAttribute("", "name");
                                    if ((idx_1 >= 0)) {
                                        context.consumeAttribute(idx_1);
                                        context.getCurrentHandler().text(value);
                                        return ;
                                    } else {
                                        break;
                                    }
                                }
                            }
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException raised while handling text is reported through
                    // handleUnexpectedTextException with the text.
                    super.handleUnexpectedTextException(value, e);
                }
            }
        }

    }

}
