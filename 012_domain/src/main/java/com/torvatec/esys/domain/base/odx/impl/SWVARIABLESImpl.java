/*
 * Holds an ordered list of SW-VARIABLE child objects and converts it to and from XML. Writing
 * walks the list, emitting one SW-VARIABLE element per entry and letting each child write its
 * namespace declarations, then its attributes, then its body. Reading goes through the inner
 * Unmarshaller, a state machine fed SAX-style enter, leave and text events, which creates a
 * SWVARIABLEImpl child whenever a SHORT-NAME element begins and appends it to the same lazily
 * created list. That list is the only per-instance state both directions share, while a static
 * grammar is cached for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.SWVARIABLE;
import com.torvatec.esys.domain.base.odx.SWVARIABLES;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the SWVARIABLES interface plus the runtime contracts for marshalling, unmarshalling
 * and validation, all built around the single list field below.
 */
public class SWVARIABLESImpl implements SWVARIABLES, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing list of children, left null until first needed; the serialize methods treat null as
     * an empty list, so an untouched instance writes no SW-VARIABLE elements.
     */
    protected ListImpl _SWVARIABLE;
    /**
     * Links this class to the JAXBVersion class in the same package.
     */
    public final static Class version = (JAXBVersion.class);

    /**
     * Creates the list on first access, so callers of this method never see null. The adding done
     * by the Unmarshaller goes through here, so reading into a fresh instance allocates the list.
     */
    protected  ListImpl _getSWVARIABLE() {
        if (_SWVARIABLE == null) {
            _SWVARIABLE = new ListImpl(new ArrayList());
        }
        return _SWVARIABLE;
    }

    /**
     * Returns the same list object the field holds, so adding to or removing from the result
     * changes what serializeBody writes.
     */
    public List getSWVARIABLE() {
        return ((List) _getSWVARIABLE());
    }

    /**
     * Each call gets a new state machine bound to this instance; children it parses are appended
     * to this object's list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SWVARIABLESImpl .Unmarshaller(context);
    }

    /**
     * Emits one SW-VARIABLE element per list entry. For each entry it opens the element, asks the
     * child for namespace declarations, closes the declarations, asks for attributes, closes the
     * attributes, asks for the body and then ends the element; the runtime serializer expects
     * exactly this order.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // The length is read once, so changing the list while serializing is not reflected in this
        // loop.
        int len = ((_SWVARIABLE == null)?0 :_SWVARIABLE .size());
        int idx_0 = idx;
        // Only the body step below moves idx_0 forward, so each pass handles exactly one entry;
        // with three entries the loop runs for idx_0 values 0, 1 and 2.
        while (idx_0 != len) {
            context.startElement("", "SW-VARIABLE");
            // idx_1 is a scratch copy of the index, so the namespace pass can advance it without
            // moving the main loop counter.
            int idx_1 = idx_0;
            if (_SWVARIABLE .get(idx_1) instanceof SWVARIABLE) {
                context.childAsURIs(((JAXBObject) _SWVARIABLE .get((idx_1++))), "SWVARIABLE");
            } else {
                if (_SWVARIABLE .get(idx_1) instanceof SWVARIABLE) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SWVARIABLE .get((idx_1++))), "SWVARIABLE");
                } else {
                    Util.handleTypeMismatchError(context, this, "SWVARIABLE", _SWVARIABLE.get(idx_1));
                }
            }
            // Namespace declarations must be closed before any attribute is written for this
            // element.
            context.endNamespaceDecls();
            // Another scratch copy, so the attribute pass reads the same entry the namespace pass
            // just used.
            int idx_2 = idx_0;
            if (_SWVARIABLE .get(idx_2) instanceof SWVARIABLE) {
                context.childAsAttributes(((JAXBObject) _SWVARIABLE .get((idx_2++))), "SWVARIABLE");
            } else {
                if (_SWVARIABLE .get(idx_2) instanceof SWVARIABLE) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "SW-VARIABLE"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SWVARIABLE .get((idx_2++))), "SWVARIABLE");
                } else {
                    Util.handleTypeMismatchError(context, this, "SWVARIABLE", _SWVARIABLE.get(idx_2));
                }
            }
            // Ends the attribute section; only after this may body content be written for the
            // element.
            context.endAttributes();
            // This pass reads the entry and increments idx_0, which is what moves the outer loop
            // on to the next entry.
            if (_SWVARIABLE .get(idx_0) instanceof SWVARIABLE) {
                context.childAsBody(((JAXBObject) _SWVARIABLE .get((idx_0++))), "SWVARIABLE");
            } else {
                if (_SWVARIABLE .get(idx_0) instanceof SWVARIABLE) {
                    context.childAsBody(((JAXBObject) _SWVARIABLE .get((idx_0++))), "SWVARIABLE");
                } else {
                    Util.handleTypeMismatchError(context, this, "SWVARIABLE", _SWVARIABLE.get(idx_0));
                }
            }
            // Closes the SW-VARIABLE element opened at the top of this pass, keeping start and end
            // elements balanced per entry.
            context.endElement();
        }
    }

    /**
     * Adds no attributes to the enclosing element, because each entry's attributes are written
     * inside its own SW-VARIABLE element by serializeBody; this loop only checks the type of each
     * entry.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((_SWVARIABLE == null)?0 :_SWVARIABLE .size());
        int idx_3 = idx;
        while (idx_3 != len) {
            if (_SWVARIABLE .get(idx_3) instanceof SWVARIABLE) {
                idx_3 += 1;
            } else {
                if (_SWVARIABLE .get(idx_3) instanceof SWVARIABLE) {
                    idx_3 += 1;
                } else {
                    Util.handleTypeMismatchError(context, this, "SWVARIABLE", _SWVARIABLE.get(idx_3));
                }
            }
        }
    }

    /**
     * Like serializeAttributes, declares no namespaces at this level and only checks each entry's
     * type, since child namespaces are handled per element in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((_SWVARIABLE == null)?0 :_SWVARIABLE .size());
        int idx_4 = idx;
        while (idx_4 != len) {
            if (_SWVARIABLE .get(idx_4) instanceof SWVARIABLE) {
                idx_4 += 1;
            } else {
                if (_SWVARIABLE .get(idx_4) instanceof SWVARIABLE) {
                    idx_4 += 1;
                } else {
                    Util.handleTypeMismatchError(context, this, "SWVARIABLE", _SWVARIABLE.get(idx_4));
                }
            }
        }
    }

    /**
     * Tells the runtime which public interface this class implements.
     */
    public Class getPrimaryInterface() {
        return (SWVARIABLES.class);
    }

    /**
     * Parses a sequence of SW-VARIABLE elements. State 0 waits for the first start tag, state 1 is
     * inside one, states 2 to 4 step through an xsi:type attribute, state 5 is the return point
     * after a child, and state 6 is after an end tag, where another SW-VARIABLE may follow or
     * control returns to the parent.
     */
    public  class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume parsing in a chosen state rather than the default one set by the
         * public constructor.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the outer SWVARIABLESImpl, the object whose list this handler fills.
         */
        public Object owner() {
            return (SWVARIABLESImpl.this);
        }

        /**
         * Handles start tags for the current state; any case that neither returns nor is matched
         * falls through to the base class handling.
         */
        public void enterElement(String __uri, String __local, String __qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  0 :
                    // Names are compared with ==, so a match depends on the event strings being
                    // the same instances as these literals, not just equal text.
                    if (("SW-VARIABLE" == __local)&&("" == __uri)) {
                        // Keeps the element's attributes available to later lookups until the
                        // matching end tag pops them.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    // If the context reports a matching attribute, it is consumed and the same
                    // start event is replayed to whatever handler is now current.
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                        return ;
                    }
                    if (("SHORT-NAME" == __local)&&("" == __uri)) {
                        // A SHORT-NAME start begins a child; the spawned SWVARIABLEImpl handler is
                        // told to come back in state 5, and the child is appended to the list at
                        // once, before its content is parsed.
                        _getSWVARIABLE().add(((SWVARIABLEImpl) spawnChildFromEnterElement((SWVARIABLEImpl.class), 5, __uri, __local, __qname, __atts)));
                        return ;
                    }
                    // An xsi:type attribute on the element is consumed and the event replayed,
                    // routing it through the enterAttribute, handleText and leaveAttribute steps
                    // that lead to state 4.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                        return ;
                    }
                    break;
                case  4 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                        return ;
                    }
                    if (("SHORT-NAME" == __local)&&("" == __uri)) {
                        _getSWVARIABLE().add(((SWVARIABLEImpl) spawnChildFromEnterElement((SWVARIABLEImpl.class), 5, __uri, __local, __qname, __atts)));
                        return ;
                    }
                    break;
                case  6 :
                    // After one SW-VARIABLE has closed, a further SW-VARIABLE start loops back to
                    // state 1, so any number of entries can be read in sequence.
                    if (("SW-VARIABLE" == __local)&&("" == __uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    // Any other start tag in state 6 ends this list, and the event is passed back
                    // to the parent handler.
                    revertToParentFromEnterElement(__uri, __local, __qname, __atts);
                    return ;
            }
            super.enterElement(__uri, __local, __qname, __atts);
        }

        /**
         * Handles end tags; in state 5 only the SW-VARIABLE end tag is expected.
         */
        public void leaveElement(String __uri, String __local, String __qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  1 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return ;
                    }
                    break;
                case  4 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return ;
                    }
                    break;
                case  5 :
                    if (("SW-VARIABLE" == __local)&&("" == __uri)) {
                        // Balances the pushAttributes done when this SW-VARIABLE element began.
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  6 :
                    // An end tag in state 6 belongs to an enclosing element, so control returns to
                    // the parent.
                    revertToParentFromLeaveElement(__uri, __local, __qname);
                    return ;
            }
            super.leaveElement(__uri, __local, __qname);
        }

        /**
         * Handles attribute starts; an xsi:type attribute in state 1 moves to state 2 to await its
         * value.
         */
        public void enterAttribute(String __uri, String __local, String __qname)
            throws SAXException
        {
            switch (state) {
                case  1 :
                    if (("" == __local)&&("" == __uri)) {
                        // Starts a child from an attribute event, appended to the list and
                        // returning in state 5 just as the SHORT-NAME path does.
                        _getSWVARIABLE().add(((SWVARIABLEImpl) spawnChildFromEnterAttribute((SWVARIABLEImpl.class), 5, __uri, __local, __qname)));
                        return ;
                    }
                    if (("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 2;
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == __local)&&("" == __uri)) {
                        _getSWVARIABLE().add(((SWVARIABLEImpl) spawnChildFromEnterAttribute((SWVARIABLEImpl.class), 5, __uri, __local, __qname)));
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromEnterAttribute(__uri, __local, __qname);
                    return ;
            }
            super.enterAttribute(__uri, __local, __qname);
        }

        /**
         * Handles attribute ends; in state 3 the end of xsi:type completes the type step and moves
         * to state 4.
         */
        public void leaveAttribute(String __uri, String __local, String __qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  1 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return ;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return ;
                    }
                    break;
                case  3 :
                    if (("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  4 :
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromLeaveAttribute(__uri, __local, __qname);
                    return ;
            }
            super.leaveAttribute(__uri, __local, __qname);
        }

        /**
         * Handles character data; in states 1 and 4 text without a matching attribute is ignored.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                switch (state) {
                    case  1 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        return ;
                    // The text here is the xsi:type value; it is not stored, and the state only
                    // advances so the attribute end can be matched.
                    case  2 :
                        state = 3;
                        return ;
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        return ;
                    case  6 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // Runtime errors raised while processing text are handed to the base class rather
                // than thrown as they are.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return SWVARIABLES.class;
    }

    /**
     * Shared by every instance and built on the first createRawValidator call.
     */
    private static Grammar schemaFragment;
    /**
     * Deserializes the grammar once and caches it; every call still wraps the cached grammar in a
     * new REDocumentDeclaration.
     */
    public  DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

}
