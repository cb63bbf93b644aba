/*
 * Holds one record of five values (an OID attribute, a required SHORT-NAME text, an optional
 * LONG-NAME TEXT, an optional DESC DESCRIPTION and an optional ORIGIN text), writes them to XML
 * through an XMLSerializer, and rebuilds them from SAX events through the inner Unmarshaller.
 * Reading and writing share one fixed element order: SHORT-NAME, LONG-NAME, DESC, ORIGIN. The
 * Unmarshaller is a state machine over the int `state`; each event method switches on it, stores
 * plain text into the enclosing instance's fields, and passes nested LONG-NAME and DESC content to
 * spawned TEXTImpl and DESCRIPTIONImpl handlers. createRawValidator parses a schema fragment once
 * into a static field and reuses it for every validator it builds.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.SWVARIABLE;
import com.torvatec.esys.domain.base.odx.TEXT;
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
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The five protected fields are the only per-instance data. The setters store whatever they get,
 * including null, and the serializer and the Unmarshaller read and write these fields directly.
 */
public class SWVARIABLEImpl implements SWVARIABLE, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Written as an ORIGIN element only when non-null, and filled by eatOrigin when the ORIGIN
     * element's text is read.
     */
    protected String _ORIGIN;
    /**
     * serializeBody writes SHORT-NAME whether or not this field is null. A failure while printing
     * it is passed to Util.handlePrintConversionException rather than thrown straight away.
     */
    protected String _SHORTNAME;
    /**
     * Written by serializeAttributes as an attribute, not an element, and skipped when null. While
     * reading, it can arrive in state 0 (eaten directly from the pushed attributes) or through
     * states 1 and 2 (an attribute event pair).
     */
    protected String _OID;
    /**
     * Declared as the TEXT interface, but the Unmarshaller always stores a TEXTImpl here.
     * serializeBody casts the value to JAXBObject, so any value that is set must also implement
     * that interface.
     */
    protected TEXT _LONGNAME;
    /**
     * Declared as the DESCRIPTION interface, but the Unmarshaller always stores a DESCRIPTIONImpl
     * here. Like _LONGNAME, it is cast to JAXBObject when serialized.
     */
    protected DESCRIPTION _DESC;
    /**
     * Refers to the JAXBVersion class in this package; nothing in this class reads the field.
     */
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Static, so one parsed grammar is shared by every instance. It stays null until the first
     * call to createRawValidator.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same class as getPrimaryInterface, but as a static method that needs no
     * instance; nothing in this class calls it.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return SWVARIABLE.class;
    }

    /**
     * Gets the value of the ORIGIN property.
     *
     */
    public String getORIGIN() {
        return _ORIGIN;
    }

    /**
     * Sets the value of the ORIGIN property.
     *
     */
    public void setORIGIN(String value) {
        this._ORIGIN = value;
    }

    /**
     * Gets the value of the shortname property.
     *
     */
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Sets the value of the shortname property.
     *
     */
    public void setSHORTNAME(String value) {
        this._SHORTNAME = value;
    }

    /**
     * Gets the value of the oid property.
     *
     */
    public String getOID() {
        return _OID;
    }

    /**
     * Sets the value of the oid property.
     *
     */
    public void setOID(String value) {
        this._OID = value;
    }

    /**
     * Gets the value of the longname property.
     *
     */
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Sets the value of the longname property.
     *
     */
    public void setLONGNAME(TEXT value) {
        this._LONGNAME = value;
    }

    /**
     * Gets the value of the desc property.
     *
     */
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Sets the value of the desc property.
     *
     */
    public void setDESC(DESCRIPTION value) {
        this._DESC = value;
    }

    /**
     * Each call returns a new Unmarshaller bound to this instance, which starts in state 0. Parsed
     * values land in this object's fields, not in a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SWVARIABLEImpl.Unmarshaller(context);
    }

    /**
     * The calls for each child element must follow the serializer's phase order: startElement,
     * then URIs (namespace declarations), endNamespaceDecls, attributes, endAttributes, body, and
     * endElement. Skipping a phase or changing the order would give the serializer calls it does
     * not expect. The four elements are written in the same order the Unmarshaller expects to read
     * them.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME has no null guard, unlike the three elements that follow it, so it is always
        // emitted.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure does not abort the element; endElement still runs afterwards, so
        // the start and end calls stay balanced.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is left out entirely when null, which the Unmarshaller accepts: in state 6,
        // any element other than LONG-NAME moves on to state 12.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The first branch writes the child's namespace URIs through childAsURIs. Its
            // else-branch tests the same condition, so it can only reach handleTypeMismatchError.
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closes the namespace phase before any attribute is written. The child's namespace
            // declarations must all come before this call.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Ends the attribute phase, so the child body that follows is written as element
            // content.
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject)_LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closes LONG-NAME on every path, including when handleTypeMismatchError was reached,
            // so later elements are not nested inside it.
            context.endElement();
        }
        // DESC follows the same guard and phase sequence as LONG-NAME, with DESCRIPTION as the
        // checked type.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject)_DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // ORIGIN is written last and only when non-null. It is plain text like SHORT-NAME, with no
        // child object.
        if (_ORIGIN!= null) {
            context.startElement("", "ORIGIN");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_ORIGIN, "ORIGIN");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Emits the OID as an attribute of the element that encloses this object's body, only when it
     * is non-null. It is looked up with the same name pair that the Unmarshaller's state 0 checks.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // A null OID writes no attribute at all, rather than an empty one.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Intentionally empty: this object declares no namespace URIs of its own before its attributes
     * are written.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports SWVARIABLE as the interface this implementation stands for.
     */
    public Class getPrimaryInterface() {
        return SWVARIABLE.class;
    }

    /**
     * Builds a validator from the cached grammar and returns a new REDocumentDeclaration on every
     * call.
     */
    public DocumentDeclaration createRawValidator() {
        // The fragment is parsed with SchemaDeserializer only on the first call; later calls reuse
        // the static result.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * An inner (non-static) class, so every field it writes belongs to the SWVARIABLEImpl that
     * created it. Within each event method, `continue` runs the same event again under the new
     * state, which is how optional elements are skipped. `return` means the event was used up.
     * `break` passes the event to the base handler's method of the same name.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string passed to the superclass is kept exactly as written.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------");
        }

        /**
         * Runs the normal constructor first and then overwrites the inherited `state`, so a
         * handler can start partway through the sequence instead of at 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Gives the enclosing SWVARIABLEImpl as the object this handler is filling.
         */
        public Object owner() {
            return SWVARIABLEImpl.this;
        }

        /**
         * Tag names are compared with ==, which checks reference equality. A match therefore needs
         * the incoming name to be the same instance as the interned literal, not just an equal
         * string. Example: with only SHORT-NAME read (state 6), a DESC start moves 6 to 12 (it is
         * not LONG-NAME), and 12 accepts DESC and sets state 13.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // SHORT-NAME is required. Any other element here falls through the break to
                    // super.enterElement.
                    case  3 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    // State 21 is reached inside DESC after an xsi:type attribute has been fully
                    // read. Any element start then becomes DESCRIPTIONImpl content.
                    case  21 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Whichever branch is taken, the child element is parsed as
                        // DESCRIPTIONImpl content. 14 is the state that waits for the closing DESC
                        // tag.
                        SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    // DESC is optional. If this element is not DESC, the same event is tried again
                    // in state 15 to see whether it is ORIGIN.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        // Example: an ORIGIN start arriving here goes to state 15, which matches
                        // ORIGIN and sets state 16.
                        state = 15;
                        continue;
                    // Inside LONG-NAME, an attribute still waiting to be processed is consumed
                    // first. The same event is then re-sent to the context's current handler,
                    // which may be a spawned child rather than this one.
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 10 follows a fully read xsi:type on LONG-NAME; only the remaining
                    // attribute is checked before the base handler is used.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside DESC, with no xsi:type read yet. Pending attributes are consumed and
                    // the event is re-sent. Otherwise the element becomes DESCRIPTIONImpl content.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Unlike state 7 for LONG-NAME, a child element here never goes to the
                        // base handler; it always spawns a DESCRIPTIONImpl.
                        SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    // ORIGIN is optional. If this element is not ORIGIN, the event is tried again
                    // in state 18, which leaves this object.
                    case  15 :
                        if (("ORIGIN" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    // LONG-NAME is optional. Example: a DESC start here goes to state 12 and is
                    // matched there.
                    case  6 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 12;
                        continue;
                    // The OID can already be sitting in the pushed attribute set. eatAttribute
                    // takes it out and stores it. Either way, state 3 then handles the same event,
                    // so the SHORT-NAME start is not lost.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatOid($value$);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    // All optional elements are done. The event belongs to the enclosing element
                    // and is handed back through revertToParentFromEnterElement.
                    case  18 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached only through a break, meaning the event did not fit the current state.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the raw attribute text unchanged. Any exception from the assignment is reported
         * through handleParseConversionException instead of escaping.
         */
        private void eatOid(final String value)
            throws SAXException
        {
            try {
                SWVARIABLEImpl.this._OID = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Each element end pops the attribute set that was pushed at its start, keeping the
         * context's attribute stack balanced. Example: if the enclosing element ends while in
         * state 6, states 6, 12, 15 and 18 are passed through in turn, and the event ends up at
         * revertToParentFromLeaveElement.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // Matching the SHORT-NAME end moves the handler on to the optional LONG-NAME.
                    case  5 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  21 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An element end in state 21 means DESC had an xsi:type and no body. The
                        // DESCRIPTIONImpl is still created from this end event.
                        SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // The DESC end pops its attributes and resumes at ORIGIN.
                    case  14 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  17 :
                        if (("ORIGIN" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // States 12, 15 and 6 pass an end event on, because the optional element they
                    // wait for is absent.
                    case  12 :
                        state = 15;
                        continue;
                    case  7 :
                        attIdx = context.getAttribute("", "");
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
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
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
                        SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        state = 18;
                        continue;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatOid($value$);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  6 :
                        state = 12;
                        continue;
                    case  18 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                // An end tag that the current state does not expect goes to the base handler.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute events are only meaningful where an attribute is allowed: the OID (state 0)
         * and inside LONG-NAME or DESC. Optional-element states pass the event forward with
         * `continue`, the same way the element events do.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // Within DESC, the xsi:type attribute is read here itself, moving on through
                    // states 19, 20 and 21. Every other attribute is passed to a new
                    // DESCRIPTIONImpl.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        // The value of the type attribute is never stored. State 19 only moves on
                        // to 20 when its text arrives.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        state = 18;
                        continue;
                    case  6 :
                        state = 12;
                        continue;
                    // For LONG-NAME, an xsi:type attribute leads to states 8, 9 and 10. The other
                    // accepted attribute goes to a TEXTImpl whose end state, 11, waits for the
                    // LONG-NAME end.
                    case  7 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SWVARIABLEImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        // Any other attribute on LONG-NAME reaches the base handler through the
                        // break.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 8;
                            return ;
                        }
                        break;
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            SWVARIABLEImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    // An OID attribute event starts the three-step path through state 1 (its text,
                    // via handleText) and state 2 (its end). Any other attribute skips straight to
                    // SHORT-NAME handling in state 3.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  18 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Closes the attribute steps started in enterAttribute. States 2, 9 and 20 check the
         * attribute name again before moving on.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  13 :
                        attIdx = context.getAttribute("", "");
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
                        SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // The end of the type attribute on DESC, which moves on to state 21.
                    case  20 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 21;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue;
                    // The end of the OID attribute; SHORT-NAME is expected next.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  6 :
                        state = 12;
                        continue;
                    case  7 :
                        attIdx = context.getAttribute("", "");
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
                        break;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // The end of the type attribute on LONG-NAME, which moves on to state 10.
                    case  9 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  18 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String $value$ = context.eatAttribute(attIdx);
                            eatOid($value$);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * A RuntimeException thrown while handling text is passed to handleUnexpectedTextException
         * rather than propagated directly.
         */
        public void handleText(final String value)
            throws SAXException
        {
            try {
                int attIdx;
                while (true) {
                    // Text in a state with no case here, such as whitespace between elements, is
                    // silently dropped by the final return and never reaches the base handler.
                    switch (state) {
                        case  21 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 14, value));
                            return ;
                        case  15 :
                            state = 18;
                            continue;
                        case  16 :
                            eatOrigin(value);
                            state = 17;
                            return ;
                        case  18 :
                            revertToParentFromText(value);
                            return ;
                        case  6 :
                            state = 12;
                            continue;
                        // States 19 and 8 read the xsi:type value and discard it, only advancing
                        // the state.
                        case  19 :
                            state = 20;
                            return ;
                        // The SHORT-NAME content is stored, and state 5 then waits for its closing
                        // tag. If the text arrives in several events, only the first one fits
                        // state 4.
                        case  4 :
                            eatShortName(value);
                            state = 5;
                            return ;
                        // The OID value delivered as an attribute-text event; state 2 waits for
                        // the attribute to end.
                        case  1 :
                            eatOid(value);
                            state = 2;
                            return ;
                        case  13 :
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
                            SWVARIABLEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 14, value));
                            return ;
                        case  7 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            SWVARIABLEImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            SWVARIABLEImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String $value$ = context.eatAttribute(attIdx);
                                eatOid($value$);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  12 :
                            state = 15;
                            continue;
                        // Example: for the type attribute on LONG-NAME, the events run 7
                        // (enterAttribute) to 8, 8 (text) to 9, then 9 (leaveAttribute) to 10.
                        case  8 :
                            state = 9;
                            return ;
                    }
                    // The silent exit for text that does not fit any state.
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text unchanged. Any exception goes to
         * handleParseConversionException.
         */
        private void eatShortName(final String value)
            throws SAXException
        {
            try {
                SWVARIABLEImpl.this._SHORTNAME = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the ORIGIN text unchanged. It is called only from state 16, after which state 17
         * waits for the ORIGIN end.
         */
        private void eatOrigin(final String value)
            throws SAXException
        {
            try {
                SWVARIABLEImpl.this._ORIGIN = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
