/*
 * Holds one parameter record and converts it to and from XML: a required SHORT-NAME text, two
 * optional attributes kept in _OID and _SEMANTIC, and optional LONG-NAME and DESC child objects.
 * For output, serializeAttributes writes the attributes and serializeBody writes the three child
 * elements in order, asking each child object for its namespaces, attributes and content. For
 * input, the inner Unmarshaller is a state machine fed parser events (enterElement, leaveElement,
 * enterAttribute, leaveAttribute, handleText) that writes straight into the enclosing object's
 * fields. createRawValidator builds a grammar once, keeps it in a static field and reuses it.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.PARAM;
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
 * The fields are shared by both directions: the inner Unmarshaller fills them through
 * PARAMImpl.this, and the serialize methods read them back. A value set through a setter is
 * therefore exactly what gets written, and a parsed value is what the getters return.
 */
public class PARAMImpl
    implements PARAM, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Text of the SHORT-NAME element; serializeBody writes that element even when this field is
     * null.
     */
    protected String _SHORTNAME;
    /**
     * Filled by eatOid from an attribute lookup or attribute text; serializeAttributes writes it
     * only when it is non-null.
     */
    protected String _OID;
    /**
     * Maps to the SEMANTIC attribute; null means the attribute is left out on output.
     */
    protected String _SEMANTIC;
    /**
     * Holds the LONG-NAME child; the unmarshaller always stores a TEXTImpl here, and null
     * suppresses the whole element on output.
     */
    protected TEXT _LONGNAME;
    /**
     * Holds the DESC child, stored as a DESCRIPTIONImpl by the unmarshaller; null suppresses the
     * element on output.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (JAXBVersion.class);
    /**
     * One grammar shared by every instance, built on the first createRawValidator call and reused
     * by later calls.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (PARAM.class);
    }

    @Override
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    @Override
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    @Override
    public String getOID() {
        return _OID;
    }

    @Override
    public void setOID(String value) {
        _OID = value;
    }

    @Override
    public String getSEMANTIC() {
        return _SEMANTIC;
    }

    @Override
    public void setSEMANTIC(String value) {
        _SEMANTIC = value;
    }

    @Override
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * serializeBody casts this value to JAXBObject, so an implementation of TEXT that is not also
     * a JAXBObject fails with ClassCastException when it is written.
     */
    @Override
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    @Override
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * The same JAXBObject cast applies to the DESC value during serializeBody.
     */
    @Override
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so every value it parses lands in
     * this object's fields rather than in a new object.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new PARAMImpl.Unmarshaller(context);
    }

    /**
     * Writes SHORT-NAME, then LONG-NAME, then DESC. Each element follows the serializer's phase
     * order: startElement, namespace declarations closed by endNamespaceDecls, attributes closed
     * by endAttributes, then content, then endElement. For LONG-NAME and DESC the child object is
     * visited once per phase through childAsURIs, childAsAttributes and childAsBody, so its
     * namespaces and attributes end up on the wrapper element that is already open.
     */
    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // Any exception raised while printing the short name goes to
        // Util.handlePrintConversionException instead of leaving this method directly.
        try {
            context.text(((String) _SHORTNAME), "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional, so nothing at all is written for it when the field is null.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // This namespace pass for the child has to run before endNamespaceDecls below closes
            // the declaration phase.
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            // Attribute pass: the child's attributes are added to the open LONG-NAME tag before
            // endAttributes closes it.
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("","TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            // Body pass: the child's content becomes the content of LONG-NAME.
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC uses the same three-pass pattern as LONG-NAME and is likewise skipped entirely when
        // null.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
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
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("","DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes only the attributes of this object's own element, each as startAttribute, text,
     * endAttribute. Null fields produce no attribute, so an object with only a short name writes
     * none.
     */
    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_OID!= null) {
            context.startAttribute("", "");
            // Print failures are passed to Util.handlePrintConversionException rather than thrown
            // from here.
            try {
                context.text(((String) _OID), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_SEMANTIC!= null) {
            context.startAttribute("", "SEMANTIC");
            try {
                context.text(((String) _SEMANTIC), "SEMANTIC");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Adds no namespace declarations for this object's own element.
     */
    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    @Override
    public Class getPrimaryInterface() {
        return (PARAM.class);
    }

    /**
     * Deserializes the grammar once into the static schemaFragment and wraps it in a new
     * REDocumentDeclaration on every call, so each caller gets its own declaration object over the
     * same shared grammar.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Parses the content of a PARAM element, one event at a time. The inherited state value tracks
     * progress through the content: 0 to 5 cover the attributes, 6 to 8 SHORT-NAME, 9 to 11 and 19
     * to 21 LONG-NAME, 12 to 17 DESC, and 18 means the content is finished. When a case does not
     * consume the event, it either moves to a later state and loops with continue outer, which
     * skips an optional item, or it breaks to the base-class method.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------");
        }

        /**
         * Starts in a given state instead of the one left by the one-argument constructor, which
         * lets the machine resume part way through the content.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing PARAMImpl, not this handler.
         */
        @Override
        public Object owner() {
            return PARAMImpl.this;
        }

        /**
         * Handles an opening tag. Example for a SHORT-NAME tag when PARAM has no attributes: case
         * 0 finds no OID attribute and moves to 3, case 3 finds no SEMANTIC and moves to 6, then
         * case 6 matches SHORT-NAME, pushes its attributes and stops in state 7 to wait for its
         * text. Names are compared with ==, which matches only when the parser passes the same
         * String instances as these literals.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attributes)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // State 21 follows an xsi:type attribute read on LONG-NAME. A remaining
                    // attribute is consumed, and the tag is then handed to whichever handler the
                    // context now reports as current.
                    case  21:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attributes);
                            return ;
                        }
                        break;
                    // After LONG-NAME, or when it is absent, a DESC tag opens the description. Any
                    // other tag means DESC is absent, so the same tag is retried in state 18.
                    case  12:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attributes, false);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    // Content is complete, so the event is passed on through
                    // revertToParentFromEnterElement.
                    case  18:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attributes);
                        return ;
                    // Any tag other than LONG-NAME means LONG-NAME is omitted, so the same tag is
                    // retried as a possible DESC in state 12.
                    case  9:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attributes, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    // SHORT-NAME is required here: any other tag breaks out to the base-class
                    // enterElement.
                    case  6:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attributes, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // Inside DESC, attributes on the DESC tag are dealt with first, then a
                    // DESCRIPTIONImpl child handler is spawned for the tag. The 17 passed to the
                    // spawn call is the state in which leaveElement waits for the closing DESC
                    // tag.
                    case  13:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attributes);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, attributes));
                            return ;
                        }
                        // An xsi:type attribute is consumed before any child is created; the
                        // attribute events then carry the machine through states 14 to 16.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attributes);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, attributes));
                        return ;
                    // The OID attribute is looked up in the attributes the context holds and eaten
                    // here, so it is taken even though no enterAttribute event was seen. State 3
                    // follows whether or not it is present.
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    // SEMANTIC is handled the same way and leads to state 6, where SHORT-NAME is
                    // expected.
                    case  3:
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatSemantic(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    // State 16 follows a consumed xsi:type on DESC. After any remaining attribute
                    // is dealt with, the DESC child is spawned whatever the tag is.
                    case  16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attributes);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, attributes));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, attributes));
                        return ;
                    // Inside LONG-NAME, attributes are consumed first. If none are left, an
                    // opening tag is not accepted in this state and goes to the base class.
                    case  10:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attributes);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attributes);
                            return ;
                        }
                        break;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, attributes);
        }

        /**
         * Stores the raw string without conversion. Any exception is reported through
         * handleParseConversionException instead of being thrown from here.
         */
        private void eatSemantic(String value)
            throws SAXException
        {
            try {
                _SEMANTIC = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same handling as eatSemantic, applied to the OID value.
         */
        private void eatOid(String value)
            throws SAXException
        {
            try {
                _OID = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles a closing tag. States 8, 11 and 17 close SHORT-NAME, LONG-NAME and DESC and pop
         * the attributes pushed when each one opened. Example at the end of a PARAM that has only
         * a short name: state 9 has no LONG-NAME and moves to 12, 12 moves to 18, and 18 passes
         * the closing tag on through revertToParentFromLeaveElement.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  21:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  12:
                        state = 18;
                        continue outer;
                    case  18:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  9:
                        state = 12;
                        continue outer;
                    // Closing DESC ends the content, so state 18 passes on whatever event comes
                    // next.
                    case  17:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    // Closing LONG-NAME leads to state 12, where DESC is optional.
                    case  11:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // Closing SHORT-NAME leads to state 9, where LONG-NAME is optional.
                    case  8:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    // A DESC element that closes with no attributes left still gets a
                    // DESCRIPTIONImpl child, spawned from this leave event.
                    case  13:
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // The OID and SEMANTIC lookups are repeated in every event method. Whichever
                    // event arrives first, the attributes are taken before the machine moves past
                    // state 6.
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  3:
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatSemantic(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  10:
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
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attribute events. For OID the path is enterAttribute in state 0 to state 1,
         * handleText storing the value and moving to 2, then leaveAttribute back to 3. SEMANTIC
         * runs through 3, 4, 5 and 6 the same way.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    // After the xsi:type on LONG-NAME, a matching attribute starts the TEXTImpl
                    // child. State 11 is where the closing LONG-NAME tag is then awaited.
                    case  21:
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  12:
                        state = 18;
                        continue outer;
                    case  18:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  9:
                        state = 12;
                        continue outer;
                    // States 17, 11 and 8 accept no attributes, so the event falls to the base
                    // class.
                    case  17:
                        break;
                    case  11:
                        break;
                    case  8:
                        break;
                    case  13:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        // An xsi:type attribute on DESC starts the 14, 15, 16 sequence: its text
                        // moves the state to 15 and the end of the attribute moves it to 16.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // Enters state 1, where handleText stores the attribute value through eatOid.
                    case  0:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue outer;
                    case  3:
                        if (("SEMANTIC" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue outer;
                    case  16:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  10:
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        // An xsi:type on LONG-NAME starts the 19, 20, 21 sequence, in the same way
                        // as 14 to 16 for DESC.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles the end of an attribute. States 2, 5, 15 and 20 close the OID, the SEMANTIC and
         * the two xsi:type attributes, moving on to 3, 6, 16 and 21.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  21:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  20:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 21;
                            return ;
                        }
                        break;
                    case  12:
                        state = 18;
                        continue outer;
                    case  18:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  9:
                        state = 12;
                        continue outer;
                    case  17:
                        break;
                    case  11:
                        break;
                    case  8:
                        break;
                    case  13:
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
                        // With no pending attributes, the end of an attribute inside DESC starts
                        // the DESCRIPTIONImpl child.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  15:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                    case  5:
                        if (("SEMANTIC" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  3:
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatSemantic(v);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  2:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  10:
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
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles character data. The text is taken as the value of whatever item the state is on:
         * state 1 stores the OID, 4 the SEMANTIC and 7 the short name, while 14 and 19 only step
         * past an xsi:type value.
         */
        @Override
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                outer:
                while (true) {
                    switch (state) {
                        case  21:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside LONG-NAME after its xsi:type creates the TEXTImpl child
                            // from that text.
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        case  12:
                            state = 18;
                            continue outer;
                        case  18:
                            revertToParentFromText(value);
                            return ;
                        case  9:
                            state = 12;
                            continue outer;
                        // The xsi:type value on LONG-NAME is not stored; only the state advances.
                        case  19:
                            state = 20;
                            return ;
                        case  17:
                            break;
                        case  11:
                            break;
                        case  8:
                            break;
                        // The xsi:type value on DESC is likewise not stored, and the state moves
                        // to 15.
                        case  14:
                            state = 15;
                            return ;
                        case  13:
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                            return ;
                        case  0:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatOid(v);
                                state = 3;
                                continue outer;
                            }
                            state = 3;
                            continue outer;
                        // Stores the OID when it arrives as attribute text; leaveAttribute in
                        // state 2 then returns the machine to state 3.
                        case  1:
                            eatOid(value);
                            state = 2;
                            return ;
                        case  2:
                            break;
                        case  16:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                            return ;
                        case  3:
                            attIdx = context.getAttribute("", "SEMANTIC");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatSemantic(v);
                                state = 6;
                                continue outer;
                            }
                            state = 6;
                            continue outer;
                        case  5:
                            break;
                        // Stores the short name; state 8 then requires the closing SHORT-NAME tag.
                        case  7:
                            eatShortName(value);
                            state = 8;
                            return ;
                        case  4:
                            eatSemantic(value);
                            state = 5;
                            return ;
                        // Plain text in LONG-NAME with no attributes left becomes a TEXTImpl
                        // child, which leaveElement closes in state 11.
                        case  10:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Same storage and error handling as eatSemantic, applied to the SHORT-NAME text.
         */
        private void eatShortName(String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
