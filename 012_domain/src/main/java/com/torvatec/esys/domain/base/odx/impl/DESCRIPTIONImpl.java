/*
 * Maps a description element to Java objects and back: a list of P children plus an optional text
 * attribute held in _TI. Serialization runs in three passes, serializeURIs, serializeAttributes
 * and serializeBody, and each one walks the same _P list. The inner Unmarshaller is a state
 * machine fed by SAX-style callbacks. It fills _TI from an attribute and appends one PImpl child
 * to _P for each nested element it hands off. createRawValidator lazily builds a schema grammar,
 * caches it in a static field and wraps it in a regular-expression document declaration for
 * validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.P;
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

public class DESCRIPTIONImpl implements DESCRIPTION, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Child P objects in document order. The field stays null until _getP first runs, and the
     * serialize methods read a null list as length zero rather than creating it.
     */
    protected ListImpl _P;
    /**
     * Value of the element's attribute, set by setTI or by eatText1 during unmarshalling. When it
     * is null, serializeAttributes writes no attribute at all.
     */
    protected java.lang.String _TI;

    public final static Class version = (JAXBVersion.class);

    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return DESCRIPTION.class;
    }

    /**
     * Creates the backing list on first use, so later calls and getP return the same ListImpl
     * instance. The unmarshaller adds children through this method, so the list exists before the
     * first add.
     */
    protected ListImpl _getP() {
        if (_P == null) {
            _P = new ListImpl(new ArrayList());
        }
        return _P;
    }

    /**
     * Never returns null, because it delegates to _getP, which creates the list when it is
     * missing.
     */
    public List getP() {
        return this._getP();
    }

    public java.lang.String getTI() {
        return _TI;
    }

    public void setTI(java.lang.String value) {
        _TI = value;
    }

    /**
     * The handler is an inner instance bound to this object, so every value it unmarshals lands in
     * this object's _TI and _P fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DESCRIPTIONImpl.Unmarshaller(context);
    }

    /**
     * Writes one child element per item in _P, calling the child's URIs, attributes and body
     * phases inside a single startElement and endElement pair. For example, with two P items len
     * is 2: the first pass handles item 0 and idx becomes 1, the second handles item 1 and idx
     * becomes 2, which equals len and ends the loop.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // The size is read once before the loop, so the list must not change while serializing.
        final int len = (this._P == null)?0 :this._P.size();
        if (len > 0) {
            while (idx != len) {
                context.startElement("", "");
                // idx2 is a copy of idx, so the namespace pass reads the current item without
                // advancing the loop counter. The attribute and body passes then read the same
                // item.
                int idx2 = idx;
                if ((_P.get(idx2) instanceof P)) {
                    context.childAsURIs(((JAXBObject) _P.get(idx2++)), "");
                } else {
                    if ((_P.get(idx2) instanceof P)) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _P.get(idx2++)), "");
                    } else {
                        Util.handleTypeMismatchError(context, this, "", _P.get(idx2));
                    }
                }
                // Namespace declarations must close before any attribute is written, which is why
                // this call sits between the URIs pass and the attributes pass.
                context.endNamespaceDecls();
                // idx3 is another copy of idx, so the attributes pass sees the same item as the
                // URIs pass.
                int idx3 = idx;
                if ((_P.get(idx3) instanceof P)) {
                    context.childAsAttributes(((JAXBObject) _P.get(idx3++)), "");
                } else {
                    if ((_P.get(idx3) instanceof P)) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _P.get(idx3++)), "");
                    } else {
                        Util.handleTypeMismatchError(context, this, "", _P.get(idx3));
                    }
                }
                // Attributes are closed before the child body is written, matching the order the
                // serializer expects.
                context.endAttributes();
                // Only this body pass advances idx, and each loop pass consumes exactly one list
                // item when the item is a P.
                if ((_P.get(idx) instanceof P)) {
                    context.childAsBody(((JAXBObject) _P.get(idx++)), "");
                } else {
                    if ((_P.get(idx) instanceof P)) {
                        context.childAsBody(((JAXBObject) _P.get(idx++)), "");
                    } else {
                        Util.handleTypeMismatchError(context, this, "", _P.get(idx));
                    }
                }
                // Each list item gets its own element wrapper, closed here before the next item
                // starts.
                context.endElement();
            }
        }
    }

    /**
     * Writes the _TI attribute when it is set, then walks _P only to type-check its items, because
     * the P children write their own attributes inside their elements in serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = (this._P == null)?0 :this._P.size();
        if (_TI!= null) {
            context.startAttribute("", "");
            try {
                // Any exception from writing the text is routed to the conversion error handler
                // instead of escaping, so endAttribute below still runs and the attribute is
                // closed.
                context.text(_TI, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // The loop writes nothing. It only advances past items that are P, and reports any other
        // item through handleTypeMismatchError.
        if (len > 0) {
            while (idx != len) {
                if ((_P.get(idx) instanceof P)) {
                    idx += 1;
                } else {
                    if ((_P.get(idx) instanceof P)) {
                        idx += 1;
                    } else {
                        Util.handleTypeMismatchError(context, this, "", _P.get(idx));
                    }
                }
            }
        }
    }

    /**
     * Same type-checking walk as in serializeAttributes. This object declares no namespaces of its
     * own here, and its children declare theirs in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = (this._P == null)?0 :this._P.size();
        if (len > 0) {
            while (idx != len) {
                if ((_P.get(idx) instanceof P)) {
                    idx += 1;
                } else {
                    if ((_P.get(idx) instanceof P)) {
                        idx += 1;
                    } else {
                        Util.handleTypeMismatchError(context, this, "", _P.get(idx));
                    }
                }
            }
        }
    }

    /**
     * Lets callers find the public interface this implementation stands for.
     */
    public java.lang.Class getPrimaryInterface() {
        return DESCRIPTION.class;
    }

    /**
     * Static cache shared by all instances, filled on the first call to createRawValidator.
     */
    private static Grammar schemaFragment = null;

    /**
     * Deserializes the schema fragment only when the cache is still null. After that, each call
     * wraps the same cached Grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (DESCRIPTIONImpl.schemaFragment == null) {
            DESCRIPTIONImpl.schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills this object from SAX events.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * A new handler starts with the state field left as the base class sets it. The switch
         * cases below read state 0 as the point where the attribute is checked first.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller resume the machine at a given state. The field is set only after the
         * public constructor has run.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Tells the unmarshalling runtime which object this handler is filling: the enclosing
         * DESCRIPTIONImpl.
         */
        public java.lang.Object owner() {
            return DESCRIPTIONImpl.this;
        }

        /**
         * Element-start dispatch. Some states fall through to others with continue so the same
         * event is re-examined. A typical trace: state 0 takes the attribute and moves to 3; in
         * state 3 a matching element pushes its attributes and moves to 4; in state 4 each child
         * element spawns a PImpl whose handler returns control at state 8.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx = 0;
            while (true) {
                switch (state) {
                    // Expecting the wrapper element. If it matches, its attributes are pushed for
                    // the child checks in states 4 and 7; otherwise state 9 handles the same
                    // event.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        state = 9;
                        continue;
                    // After the wrapper, either another wrapper starts (back to 4) or the event
                    // belongs to the parent, and control reverts there with the same arguments.
                    case  9 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Before anything else, look for the attribute among the pushed ones. If it is
                    // present, its value is consumed into _TI through eatText1. Either way, move
                    // to state 3 and re-run the switch for this same element event.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String attValue = context.eatAttribute(attIdx);
                            eatText1(attValue);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    // State 7 is reached after an xsi:type attribute has been read and closed. It
                    // then behaves like state 4 but no longer looks for xsi:type.
                    case  7 :
                        // When an align attribute is still pending, it is consumed and the event
                        // is passed to the current handler, so the attribute is read before any
                        // child element is matched.
                        attIdx = context.getAttribute("", "align");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // Spawns a PImpl handler for this event, adds the new object to _P
                            // right away, and asks that control come back at state 8 when the
                            // child is done.
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("sub" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // Any element not matched above still becomes a P child, so state 7 always
                        // hands an element event to a new PImpl.
                        _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                        return ;
                    // Inside the wrapper element, ready for P content. The align check runs first,
                    // then the element-name checks, then xsi:type, with a fallback that spawns a
                    // child.
                    case  4 :
                        attIdx = context.getAttribute("", "align");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("sub" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // An xsi:type attribute is consumed and the event is passed on to the
                        // current handler, much as align is handled above.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // With no attribute or name match, a P child is still spawned, so every
                        // element event in state 4 produces or feeds a child.
                        _getP().add(((PImpl) spawnChildFromEnterElement((PImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                        return ;
                    // States not listed here go to the base class, which handles unexpected
                    // elements.
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }
        }

        /**
         * Stores the attribute text directly in the outer object. Runtime failures go to
         * handleParseConversionException instead of propagating.
         */
        private void eatText1(final java.lang.String value) throws org.xml.sax.SAXException {
            try {
                DESCRIPTIONImpl.this._TI = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Element-end dispatch. States 0, 3 and 9 mirror enterElement, and in states 4 and 7 a
         * bare element end still spawns a P child. Only state 8 closes the wrapper.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx = 0;
            while (true) {
                switch (state) {
                    case  3 :
                        state = 9;
                        continue;
                    case  9 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String attValue = context.eatAttribute(attIdx);
                            eatText1(attValue);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  7 :
                        attIdx = context.getAttribute("", "align");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _getP().add(((PImpl) spawnChildFromLeaveElement((PImpl.class), 8, ___uri, ___local, ___qname)));
                        return ;
                    case  4 :
                        attIdx = context.getAttribute("", "align");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _getP().add(((PImpl) spawnChildFromLeaveElement((PImpl.class), 8, ___uri, ___local, ___qname)));
                        return ;
                    // Back from a P child. A matching end tag pops the attributes pushed in state
                    // 3 and moves to 9, where another wrapper or a handback to the parent can
                    // follow. Any other end tag breaks to the base class handler.
                    case  8 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute-start dispatch for attributes that arrive as separate events rather than
         * through pushed attribute lists.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 9;
                        continue;
                    case  9 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // A matching attribute moves to state 1, where its text is stored. Otherwise,
                    // skip to state 3 and re-dispatch the same event.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  7 :
                        if (("align" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterAttribute((PImpl.class), 8, ___uri, ___local, ___qname)));
                            return ;
                        }
                        _getP().add(((PImpl) spawnChildFromEnterAttribute((PImpl.class), 8, ___uri, ___local, ___qname)));
                        return ;
                    case  4 :
                        if (("align" == ___local)&&("" == ___uri)) {
                            _getP().add(((PImpl) spawnChildFromEnterAttribute((PImpl.class), 8, ___uri, ___local, ___qname)));
                            return ;
                        }
                        // xsi:type opens a short sequence: 5 waits for its text, 6 waits for its
                        // end, and 7 continues with the content.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 5;
                            return ;
                        }
                        _getP().add(((PImpl) spawnChildFromEnterAttribute((PImpl.class), 8, ___uri, ___local, ___qname)));
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute-end dispatch, closing the sequences opened by enterAttribute: 2 goes to 3
         * after the attribute, and 6 goes to 7 after xsi:type.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx = 0;
            while (true) {
                switch (state) {
                    case  3 :
                        state = 9;
                        continue;
                    case  9 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // Reached after state 1 stored the text. A matching end moves on to look for
                    // the wrapper element. Otherwise, break out to the base class.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String attValue = context.eatAttribute(attIdx);
                            eatText1(attValue);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  7 :
                        attIdx = context.getAttribute("", "align");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _getP().add(((PImpl) spawnChildFromLeaveAttribute((PImpl.class), 8, ___uri, ___local, ___qname)));
                        return ;
                    // Closes the xsi:type attribute. Its value was read in state 5 but not stored,
                    // and content parsing resumes in state 7.
                    case  6 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case  4 :
                        attIdx = context.getAttribute("", "align");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _getP().add(((PImpl) spawnChildFromLeaveAttribute((PImpl.class), 8, ___uri, ___local, ___qname)));
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text dispatch. Runtime exceptions from any state are passed to
         * handleUnexpectedTextException with the offending value.
         */
        public void handleText(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            int attIdx = 0;
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final java.lang.String attValue = context.eatAttribute(attIdx);
                                eatText1(attValue);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        // Attribute text announced in state 1 goes into _TI, then the machine
                        // waits for the attribute end in state 2.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        // The xsi:type text is dropped here. Only the state moves forward, to 6.
                        case  5 :
                            state = 6;
                            return ;
                        case  9 :
                            revertToParentFromText(value);
                            return ;
                        case  3 :
                            state = 9;
                            continue;
                        case  7 :
                            attIdx = context.getAttribute("", "align");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _getP().add(((PImpl) spawnChildFromText((PImpl.class), 8, value)));
                            return ;
                        case  4 :
                            attIdx = context.getAttribute("", "align");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _getP().add(((PImpl) spawnChildFromText((PImpl.class), 8, value)));
                            return ;
                        // Text arriving in states not listed here is ignored without error.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
