/*
 * Holds a caption record made of a short name, an ID, an optional OID, an optional long name
 * (TEXT) and an optional description, and converts it to and from XML. serializeAttributes writes
 * ID and OID as attributes, and serializeBody writes a SHORT-NAME element followed by LONG-NAME
 * and DESC children when those are set. Reading goes through the nested Unmarshaller, which the
 * runtime obtains from createUnmarshaller and feeds SAX events. Its integer state walks ID, OID,
 * SHORT-NAME, LONG-NAME and DESC in that order, then hands control back to the parent handler in
 * state 15. createRawValidator builds a validator from a schema fragment cached in a static field
 * shared by all instances.
 */
package com.torvatec.esys.domain.base.odxcc.impl;

import com.torvatec.esys.domain.base.odxcc.DESCRIPTION;
import com.torvatec.esys.domain.base.odxcc.SDGCAPTION;
import com.torvatec.esys.domain.base.odxcc.TEXT;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.Util;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odxcc.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the runtime contracts so one object can be unmarshalled, serialized, validated and
 * looked up by its ID. The setters do no checking, so any field may stay null until unmarshalling
 * or a caller fills it.
 */
public class SDGCAPTIONImpl implements SDGCAPTION, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Text of the SHORT-NAME element. serializeBody writes it unconditionally, so a null value is
     * still handed to the serializer's text call.
     */
    protected String _SHORTNAME;
    /**
     * Whitespace-collapsed identifier that was registered in the unmarshalling context's ID table.
     * It is also the value returned by ____jaxb____getId.
     */
    protected String _ID;
    /**
     * Optional identifier, stored exactly as it was read. serializeAttributes omits it when it is
     * null.
     */
    protected String _OID;
    /**
     * Optional long name. When it is non-null, serializeBody wraps it in a LONG-NAME element.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional description. When it is non-null, serializeBody wraps it in a DESC element after
     * any LONG-NAME.
     */
    protected DESCRIPTION _DESC;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odxcc.impl.JAXBVersion.class);

    /**
     * Static helper that returns the same interface class as getPrimaryInterface.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return SDGCAPTION.class;
    }

    @Override
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    @Override
    public void setSHORTNAME(String value) {
        _SHORTNAME = ((String) value);
    }

    @Override
    public String getID() {
        return _ID;
    }

    @Override
    public void setID(String value) {
        _ID = ((String) value);
    }

    @Override
    public String getOID() {
        return _OID;
    }

    @Override
    public void setOID(String value) {
        _OID = ((String) value);
    }

    @Override
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    @Override
    public void setLONGNAME(TEXT value) {
        _LONGNAME = ((TEXT) value);
    }

    @Override
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    @Override
    public void setDESC(DESCRIPTION value) {
        _DESC = ((DESCRIPTION) value);
    }

    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        // Each call returns a fresh handler bound to this instance, so unmarshalling fills this
        // object rather than creating a new one.
        return new SDGCAPTIONImpl.Unmarshaller(context);
    }

    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Every element follows the serializer's phase order: start, close namespace declarations,
        // close attributes, then content and end. Text may only be written once both phases are
        // closed.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure converting the short name goes to Util.handlePrintConversionException, and the
        // endElement below then runs unless that handler throws.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // A child object is queried in three passes: childAsURIs before namespace declarations
            // close, childAsAttributes before attributes close, and childAsBody for its content.
            // This mirrors the element phases used for SHORT-NAME.
            context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            context.endElement();
        }
        // DESC is written after LONG-NAME, which is the order the Unmarshaller expects (states 9
        // to 12 before states 12 to 15).
        if (_DESC!= null) {
            context.startElement("", "DESC");
            context.childAsURIs(((JAXBObject) _DESC), "DESC");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _DESC), "DESC");
            context.endElement();
        }
    }

    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The ID attribute is always written. The string printed is whatever context.onID
            // returns for this object and _ID.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null OID produces no attribute at all, rather than an empty one.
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
     * This object declares no namespace URIs of its own.
     */
    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    @Override
    public String ____jaxb____getId() {
        // Supplies the ID for the IdentifiableObject contract. It is the same field that
        // serializeAttributes prints through onID.
        return _ID;
    }

    @Override
    public java.lang.Class getPrimaryInterface() {
        return (SDGCAPTION.class);
    }

    /**
     * Shared by all instances and filled on the first createRawValidator call.
     */
    private static Grammar schemaFragment;

    @Override
    public DocumentDeclaration createRawValidator() {
        // The fragment is deserialized only once, and later calls reuse the cached grammar. Each
        // call still returns a new REDocumentDeclaration wrapped around it.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * SAX-driven state machine that fills the fields of the enclosing object.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            // Passes the context and a fixed string to the base handler. The state keeps the base
            // class's initial value, and at state 0 the ID attribute is read first.
            super(context, "----------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            // Lets a caller resume partway through. For example, startState 12 skips straight to
            // the optional DESC check.
            state = startState;
        }

        @Override
        public Object owner() {
            // Returns the enclosing instance, which is the object whose fields these handlers
            // assign.
            return SDGCAPTIONImpl.this;
        }

        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // Each handler loops so that a state can advance without using up the event. A
            // continue re-runs the switch with the same tag, while a return means the tag was
            // consumed. Example: at state 9, a DESC start tag does not match LONG-NAME, so state
            // becomes 12 and the loop repeats; state 12 then accepts DESC and moves to 13. Any
            // state with no matching case falls through to super.enterElement.
            while (true) {
                switch (state) {
                    case  13 :
                        // An attribute still pending in the context is consumed first. The start
                        // tag is then passed to context.getCurrentHandler(), which may differ from
                        // this handler after that step.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Both branches spawn a DESCRIPTIONImpl child with return state 14. The
                        // child unmarshals what lies inside DESC, and this handler resumes to wait
                        // for the closing DESC tag.
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  15 :
                        // State 15 means this object's content is complete, so the event belongs
                        // to the parent and is handed back to it.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  9 :
                        // == compares references, so a match relies on the runtime passing the
                        // same interned string instances as these literals. A tag other than
                        // LONG-NAME moves to state 12 and is retried as a possible DESC.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue ;
                    case  3 :
                        // The OID is optional: whether or not one is found, the machine moves to
                        // state 6 and retries the same tag, which must then be SHORT-NAME.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  6 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  0 :
                        // The ID is taken from the pushed attribute set rather than waiting for
                        // attribute events. It is collapsed and registered by eatId, and then
                        // state 3 looks for the OID. If no ID is found, the event goes to
                        // super.enterElement.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    case  10 :
                        // Inside LONG-NAME, only a pending attribute is handled here. Any other
                        // start tag goes to super.enterElement.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  12 :
                        // When DESC is absent, state 15 retries the tag, which then passes to the
                        // parent.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Collapses whitespace before registering the value; for example, "  a  b " becomes "a b".
         * The stored value is whatever addToIdTable returns, and conversion errors go to
         * handleParseConversionException.
         */
        private void eatId(String value)
            throws SAXException
        {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Unlike eatId, this applies no whitespace processing, so " x " is stored as " x ".
         */
        private void eatOid(String value)
            throws SAXException
        {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            // End tags move the machine out of element content: 8 to 9 after SHORT-NAME, 11 to 12
            // after LONG-NAME, and 14 to 15 after DESC, each popping the attributes pushed on
            // entry. States 9 and 12 skip optional parts. So if the enclosing end tag follows
            // SHORT-NAME directly, the machine walks 9, 12, 15 and returns the event to the
            // parent.
            while (true) {
                switch (state) {
                    case  9 :
                        state = 12;
                        continue ;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An end tag at state 13 means DESC had no nested start tag. A
                        // DESCRIPTIONImpl child is still spawned with return state 14, so a DESC
                        // with no content still produces a description object.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  14 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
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
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        state = 15;
                        continue ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Handles attributes that arrive as events rather than being read from the pushed set.
            // A matching name at state 0 goes to 1 for the ID text, and at state 3 goes to 4 for
            // the OID text. Inside LONG-NAME (10) or DESC (13), the attribute spawns the TEXTImpl
            // or DESCRIPTIONImpl child instead.
            while (true) {
                switch (state) {
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        // A non-matching attribute at state 3 means there is no OID, so the
                        // machine advances to 6 and retries.
                        state = 6;
                        continue ;
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  9 :
                        state = 12;
                        continue ;
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            // Closes the paths opened in enterAttribute: state 2 goes to 3 after the ID text, and
            // state 5 goes to 6 after the OID text.
            while (true) {
                switch (state) {
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  9 :
                        state = 12;
                        continue ;
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // A leave-attribute event with nothing pending still creates the
                        // DESCRIPTIONImpl child, which resumes this handler at state 14.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        @Override
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                // Text is assigned to whichever value the state expects: state 1 gives the ID,
                // state 4 the OID, and state 7 the short name. In states 10 or 13, text starts the
                // TEXTImpl or DESCRIPTIONImpl child. In states 2 and 5, and in states with no
                // case, the final return drops the text instead of passing it to the base class.
                while (true) {
                    switch (state) {
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatOid(v);
                                state = 6;
                                continue ;
                            }
                            state = 6;
                            continue ;
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 14, value));
                            return ;
                        case  1 :
                            eatId(value);
                            state = 2;
                            return ;
                        case  2 :
                            break;
                        case  15 :
                            revertToParentFromText(value);
                            return ;
                        case  4 :
                            eatOid(value);
                            state = 5;
                            return ;
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside LONG-NAME creates the TEXTImpl child with return state
                            // 11, where the closing LONG-NAME tag is expected.
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        case  5 :
                            break;
                        case  9 :
                            state = 12;
                            continue ;
                        case  12 :
                            state = 15;
                            continue ;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatId(v);
                                state = 3;
                                continue ;
                            }
                            break;
                        case  7 :
                            // Only the text chunk received at state 7 is kept. Any later chunk
                            // arrives in state 8, which has no case, and is dropped.
                            eatShortName(value);
                            state = 8;
                            return ;
                    }
                    return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException thrown while a value is being assigned is reported through
                // handleUnexpectedTextException, together with the text that caused it.
                this.handleUnexpectedTextException(value, e);
            }
        }

        private void eatShortName(String value)
            throws SAXException
        {
            try {
                // Stores the SHORT-NAME text exactly as delivered, without trimming or collapsing.
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
