/*
 * Holds a list of vehicle connector pins and converts it to and from XML. serializeBody writes one
 * VEHICLE-CONNECTOR-PIN element per pin in the list, and the inner Unmarshaller is a state machine
 * that reads such elements back and appends each parsed child to the same list. The list is
 * created lazily by _getVEHICLECONNECTORPIN, which both the public getter and the unmarshaller
 * use, so parsed content and later edits share one list. createRawValidator builds a validator
 * from a schema grammar cached in a static field that all instances share.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.VEHICLECONNECTORPIN;
import com.torvatec.esys.domain.base.odx.VEHICLECONNECTORPINS;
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

public class VEHICLECONNECTORPINSImpl implements VEHICLECONNECTORPINS, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null until first accessed through _getVEHICLECONNECTORPIN; the serialize methods test
     * for null themselves, so writing an empty object does not create the list.
     */
    protected ListImpl _VEHICLECONNECTORPIN;
    /**
     * Holds the JAXBVersion class object as a public constant; nothing in this class reads it.
     */
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Returns the same interface class as getPrimaryInterface, but as a private static helper.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return VEHICLECONNECTORPINS.class;
    }

    /**
     * Creates the backing ListImpl over a new ArrayList on the first call and returns that same
     * instance afterwards, so every caller and the unmarshaller add to one list.
     */
    protected ListImpl _getVEHICLECONNECTORPIN() {
        if (_VEHICLECONNECTORPIN == null) {
            _VEHICLECONNECTORPIN = new ListImpl(new ArrayList());
        }
        return _VEHICLECONNECTORPIN;
    }

    /**
     * Returns the live list held in the field, not a snapshot, so elements added or removed here
     * change what serializeBody writes.
     */
    public List getVEHICLECONNECTORPIN() {
        return this._getVEHICLECONNECTORPIN();
    }

    /**
     * The handler is an inner-class instance, so whatever it parses is added to this object's
     * list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new 
VEHICLECONNECTORPINSImpl.Unmarshaller(context)
        ;
    }

    /**
     * Writes one element per list entry in the serializer's fixed order: start element, namespace
     * URIs, end of namespace declarations, attributes, end of attributes, body, end element.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // A list that was never created counts as empty, so nothing is written; for example, with
        // two pins the loop emits two VEHICLE-CONNECTOR-PIN elements.
        final int len = (this._VEHICLECONNECTORPIN == null)?0 :this._VEHICLECONNECTORPIN.size();
        while (idx!= len) {
            context.startElement("", "VEHICLE-CONNECTOR-PIN");
            // idx_0 and idx_1 are throwaway copies, so the URI and attribute passes look at the
            // same entry without moving idx; only the body pass below advances idx.
            int idx_0 = idx;
            if (this._VEHICLECONNECTORPIN.get(idx_0) instanceof VEHICLECONNECTORPIN) {
                context.childAsURIs(((JAXBObject)(this._VEHICLECONNECTORPIN.get(idx_0++))), "VEHICLECONNECTORPIN");
            } else {
                if (this._VEHICLECONNECTORPIN.get(idx_0) instanceof VEHICLECONNECTORPIN) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(this._VEHICLECONNECTORPIN.get(idx_0++))), "VEHICLECONNECTORPIN");
                } else {
                    Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORPIN", this._VEHICLECONNECTORPIN.get(idx_0));
                }
            }
            // Namespace declarations must be closed before any attribute of the element is
            // written.
            context.endNamespaceDecls();
            int idx_1 = idx;
            if (this._VEHICLECONNECTORPIN.get(idx_1) instanceof VEHICLECONNECTORPIN) {
                context.childAsAttributes(((JAXBObject)(this._VEHICLECONNECTORPIN.get(idx_1++))), "VEHICLECONNECTORPIN");
            } else {
                if (this._VEHICLECONNECTORPIN.get(idx_1) instanceof VEHICLECONNECTORPIN) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "VEHICLE-CONNECTOR-PIN"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(this._VEHICLECONNECTORPIN.get(idx_1++))), "VEHICLECONNECTORPIN");
                } else {
                    Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORPIN", this._VEHICLECONNECTORPIN.get(idx_1));
                }
            }
            // Attributes must be closed before the child's body content is written.
            context.endAttributes();
            // The body pass is the only one that advances idx, moving the loop on to the next
            // entry.
            if (this._VEHICLECONNECTORPIN.get(idx) instanceof VEHICLECONNECTORPIN) {
                context.childAsBody(((JAXBObject)(this._VEHICLECONNECTORPIN.get(idx++))), "VEHICLECONNECTORPIN");
            } else {
                if (this._VEHICLECONNECTORPIN.get(idx) instanceof VEHICLECONNECTORPIN) {
                    context.childAsBody(((JAXBObject)(this._VEHICLECONNECTORPIN.get(idx++))), "VEHICLECONNECTORPIN");
                } else {
                    Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORPIN", this._VEHICLECONNECTORPIN.get(idx));
                }
            }
            // Each entry gets its own element, so the child writes only its contents, not the
            // surrounding tag.
            context.endElement();
        }
    }

    /**
     * Writes no attributes of its own, because pins appear as child elements; it only walks the
     * list and passes any entry that is not a VEHICLECONNECTORPIN to Util.handleTypeMismatchError.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = (this._VEHICLECONNECTORPIN == null)?0 :this._VEHICLECONNECTORPIN.size();
        while (idx!= len) {
            if (this._VEHICLECONNECTORPIN.get(idx) instanceof VEHICLECONNECTORPIN) {
                idx += 1;
            } else {
                if (this._VEHICLECONNECTORPIN.get(idx) instanceof VEHICLECONNECTORPIN) {
                    idx += 1;
                } else {
                    Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORPIN", this._VEHICLECONNECTORPIN.get(idx));
                }
            }
        }
    }

    /**
     * Declares no namespace URIs of its own; like serializeAttributes, it only checks the type of
     * each entry.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = (this._VEHICLECONNECTORPIN == null)?0 :this._VEHICLECONNECTORPIN.size();
        while (idx!= len) {
            if (this._VEHICLECONNECTORPIN.get(idx) instanceof VEHICLECONNECTORPIN) {
                idx += 1;
            } else {
                if (this._VEHICLECONNECTORPIN.get(idx) instanceof VEHICLECONNECTORPIN) {
                    idx += 1;
                } else {
                    Util.handleTypeMismatchError(context, this, "VEHICLECONNECTORPIN", this._VEHICLECONNECTORPIN.get(idx));
                }
            }
        }
    }

    public Class getPrimaryInterface() {
        return VEHICLECONNECTORPINS.class;
    }

    /**
     * Shared by all instances and filled on the first createRawValidator call.
     */
    private static Grammar schemaFragment;

    /**
     * Deserializes the grammar only when the static cache is empty; every later call reuses it and
     * only wraps it in a new declaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (VEHICLECONNECTORPINSImpl.schemaFragment == null) {
            VEHICLECONNECTORPINSImpl.schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(VEHICLECONNECTORPINSImpl.schemaFragment);
    }

    /**
     * Tracks parsing in the inherited state field. State 0 expects the first pin element; 1 is
     * inside a pin's start tag; 2 waits for the pin's end tag; 3 follows a finished pin. States 4,
     * 5 and 6 handle an xsi:type attribute.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string passed to the superclass is used by the base handler as it stands.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Starts the handler at a given state instead of 0, for example to resume after a child
         * has been parsed.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * Lets the unmarshalling context reach the enclosing VEHICLECONNECTORPINSImpl being
         * filled.
         */
        public Object owner() {
            return VEHICLECONNECTORPINSImpl.this;
        }

        /**
         * Handles a start tag according to the current state; cases that match nothing fall
         * through to the superclass handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int idx;
            switch (this.state) {
                // State 0 has no path back to the parent, so the first event must be a
                // VEHICLE-CONNECTOR-PIN start tag.
                case  0 :
                    if (("VEHICLE-CONNECTOR-PIN" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                // After xsi:type has been read, only the pin's own attribute remains to be
                // consumed; consuming it re-dispatches the event to the handler that is current
                // afterwards.
                case  6 :
                    idx = context.getAttribute("", "");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                // After a pin has ended, another VEHICLE-CONNECTOR-PIN starts the next entry; any
                // other tag hands control back to the parent handler with the same event.
                case  3 :
                    if (("VEHICLE-CONNECTOR-PIN" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // Consuming a pending attribute triggers its enterAttribute handling, which may
                // install a child handler; the event is then re-dispatched to whichever handler is
                // current.
                case  1 :
                    idx = context.getAttribute("", "");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // Checked after the plain attribute, so a pending xsi:type is handled only
                    // when no plain attribute is pending.
                    idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Ends a pin only in state 2, popping the attributes pushed when it began and moving to
         * state 3.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int idx;
            switch (this.state) {
                // A closing tag after a finished pin belongs to the parent, so control returns
                // there.
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    idx = context.getAttribute("", "");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                // Reached when the child handler returns with state 2, so the pin's end tag is
                // matched here.
                case  2 :
                    if (("VEHICLE-CONNECTOR-PIN" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  6 :
                    idx = context.getAttribute("", "");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Decides which attribute starts a child pin and which begins xsi:type handling.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    if (("" == ___local)&&("" == ___uri)) {
                        // Spawns a VEHICLECONNECTORPINImpl child that returns this handler to
                        // state 2, and appends the child to the shared list at once, before the
                        // child has finished parsing.
                        _getVEHICLECONNECTORPIN().add(((VEHICLECONNECTORPINImpl) spawnChildFromEnterAttribute((VEHICLECONNECTORPINImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    // The xsi:type attribute does not create a child here; its text is read in
                    // state 4 and its end in state 5.
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    // Same as the state 1 case, for a pin whose xsi:type has already been read.
                    if (("" == ___local)&&("" == ___uri)) {
                        _getVEHICLECONNECTORPIN().add(((VEHICLECONNECTORPINImpl) spawnChildFromEnterAttribute((VEHICLECONNECTORPINImpl.class), 2, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Completes the xsi:type sequence (state 5 to 6) or forwards pending attributes, as in the
         * other event methods.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int idx;
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                // Only the end of xsi:type moves on to state 6; any other attribute end falls to
                // the superclass.
                case  5 :
                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                        state = 6;
                        return ;
                    }
                    break;
                case  1 :
                    idx = context.getAttribute("", "");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  6 :
                    idx = context.getAttribute("", "");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Any RuntimeException thrown while handling text is passed to
         * handleUnexpectedTextException instead of propagating directly.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int idx;
                switch (this.state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    // The xsi:type value is not stored; reading it only moves the state to 5,
                    // where the end of the attribute is expected.
                    case  4 :
                        state = 5;
                        return ;
                    case  1 :
                        idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        // Text inside a pin's start tag with no pending attribute is ignored
                        // rather than passed to the superclass.
                        return ;
                    case  6 :
                        idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        return ;
                }
            } catch (RuntimeException e) {
                // Reports the failure together with the text that caused it, whichever state was
                // active.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
