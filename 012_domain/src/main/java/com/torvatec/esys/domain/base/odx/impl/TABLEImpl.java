/*
 * Holds one TABLE record and converts it to and from XML. The record has a required SHORT-NAME
 * text, an identifier attribute, two optional attributes, optional LONG-NAME, DESC, KEY-LABEL,
 * STRUCT-LABEL, ADMIN-DATA and KEY-DOP-REF parts, and a list of row entries. Output goes through
 * three passes on an XMLSerializer (serializeURIs, serializeAttributes, serializeBody), and each
 * nested child object is driven through the same three phases inside its own tags. Input goes
 * through the inner Unmarshaller, a numbered-state machine fed with element, attribute and text
 * events, which writes straight into the outer object's fields and hands nested structures to
 * spawned child handlers. Both directions use one fixed order: attributes first, then SHORT-NAME,
 * then the optional elements, then the rows.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.TABLE;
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
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Acts as a field holder for TABLE and also implements the binding interfaces: XMLSerializable for
 * output, UnmarshallableObject through createUnmarshaller for input, IdentifiableObject for the
 * identifier and ValidatableObject through createRawValidator. Getters return the stored
 * references and setters replace them without checks. Setting an optional field to null removes
 * that element or attribute from the next serialization.
 */
public class TABLEImpl implements TABLE, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    /**
     * Text of the SHORT-NAME element, stored by eatText5 while reading. serializeBody writes this
     * element even when the field is null, which sets it apart from the other text fields.
     */
    protected String _SHORTNAME;
    /**
     * ADMIN-DATA child, filled with an ADMINDATAImpl spawned by the unmarshaller. Any value set
     * from outside must also implement JAXBObject, because each output phase casts it to that
     * type.
     */
    protected ADMINDATA _ADMINDATA;
    /**
     * Row entries in document order. When read from XML, each is a ROWWRAPPERTABLEROWREFImpl or a
     * ROWWRAPPERTABLEROWImpl. The field stays null until _getROWWRAPPER first runs. The three
     * serialize methods read it directly and count null as zero rows, so serializing an untouched
     * object does not create the list.
     */
    protected ListImpl _ROWWRAPPER;
    /**
     * Text of the optional KEY-LABEL element, stored unchanged by eatText4. Only null leaves the
     * element out of the output.
     */
    protected String _KEYLABEL;
    /**
     * Identifier value. On input it is whitespace-collapsed and passed through
     * context.addToIdTable before it is stored. On output it goes through context.onID.
     * ____jaxb____getId returns it as is.
     */
    protected String _ID;
    /**
     * Optional attribute value, read by eatText1 and written by serializeAttributes only when it
     * is non-null.
     */
    protected String _OID;
    /**
     * Value of the optional SEMANTIC attribute, kept exactly as received by eatText2 and left out
     * of the output when null.
     */
    protected String _SEMANTIC;
    /**
     * LONG-NAME child, parsed by a spawned TEXTImpl handler. A value set from outside must also be
     * a JAXBObject, since serializeBody casts it in every phase.
     */
    protected TEXT _LONGNAME;
    /**
     * Text of the optional STRUCT-LABEL element, stored unchanged by eatText6.
     */
    protected String _STRUCTLABEL;
    /**
     * KEY-DOP-REF link object. The unmarshaller builds it with an ODXLINKImpl handler when it
     * meets a DOCREF, DOCTYPE or ID-REF attribute on that element.
     */
    protected ODXLINK _KEYDOPREF;
    /**
     * DESC child, built by a DESCRIPTIONImpl handler. It is written only when non-null and must be
     * castable to JAXBObject.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (JAXBVersion.class);

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return TABLE.class;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    public void setADMINDATA(ADMINDATA value) {
        _ADMINDATA = value;
    }

    /**
     * Creates the list on the first call and returns that same instance on every later call, so
     * callers and the unmarshaller all share one live list. The unmarshaller always adds rows
     * through this method rather than through the field, so a fresh object with a null field can
     * still receive rows.
     */
    protected ListImpl _getROWWRAPPER() {
        if (_ROWWRAPPER == null) {
            _ROWWRAPPER = new ListImpl(new ArrayList());
        }
        return _ROWWRAPPER;
    }

    /**
     * Returns the live backing list itself, so adding or removing entries here changes what the
     * serialize methods write. Every serialize method casts each entry to JAXBObject, so an entry
     * of any other type causes a ClassCastException during output.
     */
    public List getROWWRAPPER() {
        return this._getROWWRAPPER();
    }

    public String getKEYLABEL() {
        return _KEYLABEL;
    }

    public void setKEYLABEL(String value) {
        _KEYLABEL = value;
    }

    public String getID() {
        return _ID;
    }

    public void setID(String value) {
        _ID = value;
    }

    public String getOID() {
        return _OID;
    }

    public void setOID(String value) {
        _OID = value;
    }

    public String getSEMANTIC() {
        return _SEMANTIC;
    }

    public void setSEMANTIC(String value) {
        _SEMANTIC = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public String getSTRUCTLABEL() {
        return _STRUCTLABEL;
    }

    public void setSTRUCTLABEL(String value) {
        _STRUCTLABEL = value;
    }

    public ODXLINK getKEYDOPREF() {
        return _KEYDOPREF;
    }

    public void setKEYDOPREF(ODXLINK value) {
        _KEYDOPREF = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a new handler bound to this instance. The handler does not build a
     * separate result; it assigns parsed values directly into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TABLEImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in a fixed order. SHORT-NAME always comes first. LONG-NAME, DESC,
     * KEY-LABEL, STRUCT-LABEL, ADMIN-DATA and KEY-DOP-REF follow, each only when its field is
     * non-null, and every row comes last. This is the same order in which the Unmarshaller's
     * states expect them. rowCount is read once before any output; for a null list it is 0, and
     * the closing loop does nothing.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        int rowIndex = 0;
        int rowCount = (this._ROWWRAPPER == null) ? 0 : _ROWWRAPPER.size();
        {
            // SHORT-NAME is written unconditionally, with no attributes and text only. As in every
            // block here, endNamespaceDecls and endAttributes are still called, in that order,
            // before any content. An exception thrown while printing the text goes to
            // Util.handlePrintConversionException instead of leaving this block directly.
            context.startElement("", "SHORT-NAME");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_SHORTNAME, "SHORTNAME");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        {
            // A complex child goes through three phases inside its own start and end tags:
            // childAsURIs before endNamespaceDecls, childAsAttributes before endAttributes, then
            // childAsBody before endElement. _LONGNAME is declared as TEXT, so any non-null value
            // passes the first instanceof test in each phase, and those three calls are the path
            // taken.
            if (_LONGNAME != null) {
                context.startElement("", "LONG-NAME");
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
                if (_LONGNAME instanceof TEXT) {
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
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
                context.endAttributes();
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
        }
        {
            // DESC uses the same three-phase pattern as LONG-NAME, applied to the DESCRIPTION
            // child. The whole element is skipped when _DESC is null, which matches the optional
            // DESC slot in the unmarshaller.
            if (_DESC != null) {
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
                        context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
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
        {
            // KEY-LABEL is a plain text element. An empty string still produces an element with no
            // text; only null suppresses it.
            if (_KEYLABEL != null) {
                context.startElement("", "KEY-LABEL");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_KEYLABEL, "KEYLABEL");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
        {
            // STRUCT-LABEL is written after KEY-LABEL. The unmarshaller only looks for
            // STRUCT-LABEL once it has passed the KEY-LABEL slot, so swapping these two blocks
            // would put the elements out of the order it accepts.
            if (_STRUCTLABEL != null) {
                context.startElement("", "STRUCT-LABEL");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_STRUCTLABEL, "STRUCTLABEL");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
        {
            // ADMIN-DATA follows the text labels and uses the same three-phase pattern for its
            // child object. It is omitted when the field is null.
            if (_ADMINDATA != null) {
                context.startElement("", "ADMIN-DATA");
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    if (_ADMINDATA instanceof ADMINDATA) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
                    } else {
                        Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                    }
                }
                context.endNamespaceDecls();
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    if (_ADMINDATA instanceof ADMINDATA) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "ADMIN-DATA"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
                    } else {
                        Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                    }
                }
                context.endAttributes();
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    if (_ADMINDATA instanceof ADMINDATA) {
                        context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
                    } else {
                        Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                    }
                }
                context.endElement();
            }
        }
        {
            // KEY-DOP-REF is the last optional element, written before the rows. The link object
            // contributes its namespaces, attributes and body through the same three phases.
            if (_KEYDOPREF != null) {
                context.startElement("", "KEY-DOP-REF");
                if (_KEYDOPREF instanceof ODXLINK) {
                    context.childAsURIs(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
                } else {
                    if (_KEYDOPREF instanceof ODXLINK) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "KEYDOPREF", _KEYDOPREF);
                    }
                }
                context.endNamespaceDecls();
                if (_KEYDOPREF instanceof ODXLINK) {
                    context.childAsAttributes(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
                } else {
                    if (_KEYDOPREF instanceof ODXLINK) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "KEYDOPREF", _KEYDOPREF);
                    }
                }
                context.endAttributes();
                if (_KEYDOPREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
                } else {
                    if (_KEYDOPREF instanceof ODXLINK) {
                        context.childAsBody(((JAXBObject) _KEYDOPREF), "KEYDOPREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "KEYDOPREF", _KEYDOPREF);
                    }
                }
                context.endElement();
            }
        }
        // Rows are written with childAsBody only, with no start or end tag around them here, so
        // each row object produces all of its own output. Order follows the list: a list holding a
        // TABLE-ROW-REF object and then a TABLE-ROW object yields their output in that order.
        // Reading _ROWWRAPPER directly cannot hit null, because rowCount is 0 whenever the field
        // is null.
        while (rowIndex != rowCount) {
            context.childAsBody(((JAXBObject) _ROWWRAPPER.get(rowIndex++)), "ROWWRAPPER");
        }
    }

    /**
     * Writes this element's own attributes. The identifier is always written; the second attribute
     * and SEMANTIC are written only when non-null. After those, each row's attribute phase runs in
     * list order.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int rowIndex = 0;
        int rowCount = (this._ROWWRAPPER == null) ? 0 : _ROWWRAPPER.size();
        {
            // The identifier is written even when _ID is null. The printed value is whatever
            // context.onID returns for this object and _ID, so the serializer sees the identifier
            // before it is printed. Conversion errors go to Util.handlePrintConversionException.
            context.startAttribute("", "");
            try {
                context.text(context.onID(this, _ID), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        {
            // Written only when _OID is non-null. An empty string still produces the attribute.
            if (_OID != null) {
                context.startAttribute("", "");
                try {
                    context.text(_OID, "");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }
        {
            // SEMANTIC follows the same rule: it is omitted only for null, and its value is
            // printed unchanged.
            if (_SEMANTIC != null) {
                context.startAttribute("", "SEMANTIC");
                try {
                    context.text(_SEMANTIC, "SEMANTIC");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }
        // Each row's childAsAttributes runs here, in the same list order as the body phase in
        // serializeBody. The i-th row's attribute and body contributions therefore come from the
        // same object.
        while (rowIndex != rowCount) {
            context.childAsAttributes(((JAXBObject) _ROWWRAPPER.get(rowIndex++)), "ROWWRAPPER");
        }
    }

    /**
     * Namespace phase. Only the rows contribute anything here. The nested children (LONG-NAME,
     * DESC, ADMIN-DATA, KEY-DOP-REF) declare their URIs inside their own element blocks in
     * serializeBody instead.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        int rowIndex = 0;
        int rowCount = (this._ROWWRAPPER == null) ? 0 : _ROWWRAPPER.size();
        while (rowIndex != rowCount) {
            context.childAsURIs(((JAXBObject) _ROWWRAPPER.get(rowIndex++)), "ROWWRAPPER");
        }
    }

    /**
     * Returns the stored identifier unchanged. It is already whitespace-collapsed if it came from
     * XML, and null if it was never set.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports TABLE as the interface this object implements for the binding runtime.
     */
    public Class getPrimaryInterface() {
        return TABLE.class;
    }

    /**
     * The first call builds the static schemaFragment grammar with SchemaDeserializer and keeps it
     * for every instance. Each call then wraps that one grammar in a new REDocumentDeclaration, so
     * callers get separate declaration objects over a shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all instances; it stays null until the first createRawValidator call fills it.
     */
    private static Grammar schemaFragment;

    /**
     * State machine that reads one TABLE element. The inherited int state records the position:
     * 0–8 cover the three attributes, 9–11 SHORT-NAME, 12–14 and 41–43 LONG-NAME, 15–20 DESC,
     * 21–23 KEY-LABEL, 24–26 STRUCT-LABEL, 27–32 ADMIN-DATA, 33–38 KEY-DOP-REF and 39–40 the rows.
     * In each event method, a case does one of three things. It handles the event and returns, or
     * it sets a new state and continues so the same event is dispatched again, or it breaks to the
     * base class. Names are compared with ==, so they must arrive as the same String instances as
     * the literals.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------------------------");
        }

        /**
         * Calls the public constructor first and only then overwrites state, so the base setup is
         * complete before the starting position is chosen. For example, startState 39 makes the
         * first event be matched against the row list.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the outer instance whose fields this handler fills.
         */
        public Object owner() {
            return TABLEImpl.this;
        }

        /**
         * Called at each child start tag. States 0, 3 and 6 first drain any attributes still
         * pending in the context. The optional-element states then test the expected names in
         * turn. For example, at state 12 a DESC start tag fails the LONG-NAME test, moves to 15,
         * matches there, has its attributes pushed and leaves the handler in 16.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            do {
                switch (state) {
                    case 0:
                        // The identifier is taken from the context's pending attributes and eaten,
                        // and state jumps straight to 3. States 1 and 2 are used only when the
                        // attribute arrives as separate attribute and text events. If the
                        // identifier is absent, the case breaks to the base class.
                        int idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            final String v = context.eatAttribute(idx);
                            eatText3(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // Optional attribute: whether it is found or not, state becomes 6 and the same
                    // event is dispatched again. Its value is stored through eatText1 only when it
                    // is present.
                    case 3:
                        int idx_1 = context.getAttribute("", "");
                        if (idx_1 >= 0) {
                            final String v_0 = context.eatAttribute(idx_1);
                            eatText1(v_0);
                            state = 6;
                        } else {
                            state = 6;
                        }
                        continue;
                    // Same pattern for SEMANTIC: its value is stored only when present, and state
                    // always moves on to 9.
                    case 6:
                        int idx_3 = context.getAttribute("", "SEMANTIC");
                        if (idx_3 >= 0) {
                            final String v_2 = context.eatAttribute(idx_3);
                            eatText2(v_2);
                            state = 9;
                        } else {
                            state = 9;
                        }
                        continue;
                    // SHORT-NAME is required at this point, and any other element breaks to the
                    // base class. Its attributes are pushed so that state 10 can take its text and
                    // state 11 its end tag.
                    case 9:
                        if (("SHORT-NAME" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return;
                        }
                        break;
                    // Optional-slot pattern. A matching name pushes attributes and waits for
                    // content; any other name advances to the next slot and tries the same element
                    // there. Slots 15, 21, 24 and 27 repeat this, and slot 33 then moves to 39. A
                    // table holding only SHORT-NAME and rows therefore walks 12→15→21→24→27→33→39
                    // on the first row's start tag.
                    case 12:
                        if (("LONG-NAME" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return;
                        } else {
                            state = 15;
                        }
                        continue;
                    // Inside LONG-NAME, a pending attribute is consumed and the start tag is
                    // re-sent to the context's current handler. With neither attribute pending,
                    // the event falls to the base class, because no child is spawned from a start
                    // tag in this state.
                    case 13:
                        int idx_4 = context.getAttribute("", "");
                        if (idx_4 >= 0) {
                            context.consumeAttribute(idx_4);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            int idx_5 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx_5 >= 0) {
                                context.consumeAttribute(idx_5);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                        }
                        break;
                    // DESC is optional. Its attributes are pushed with false, whereas the
                    // text-only elements pass true; if it is absent, state moves on to 21.
                    case 15:
                        if (("DESC" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return;
                        } else {
                            state = 21;
                        }
                        continue;
                    // Inside DESC, a pending attribute redirects the event to the current handler.
                    // Otherwise, unless an xsi:type attribute is pending, the start tag spawns a
                    // DESCRIPTIONImpl stored in _DESC. The 20 passed along is the state whose
                    // leaveElement case accepts the closing DESC tag.
                    case 16:
                        int idx_7 = context.getAttribute("", "");
                        if (idx_7 >= 0) {
                            context.consumeAttribute(idx_7);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            if (("" == ___local) && ("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                int idx_8 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx_8 >= 0) {
                                    context.consumeAttribute(idx_8);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                } else {
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                    return;
                                }
                            }
                        }
                    // Reached after an xsi:type on DESC has been read (states 17–18). Apart from a
                    // pending attribute, every start tag now spawns the DESCRIPTIONImpl, because
                    // both inner branches make the same call.
                    case 19:
                        int idx_10 = context.getAttribute("", "");
                        if (idx_10 >= 0) {
                            context.consumeAttribute(idx_10);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            if (("" == ___local) && ("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                        }
                    // KEY-LABEL is optional: a match goes to 22 to wait for text, and any other
                    // element moves on to 24.
                    case 21:
                        if (("KEY-LABEL" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return;
                        } else {
                            state = 24;
                        }
                        continue;
                    // STRUCT-LABEL is optional: a match goes to 25 to wait for text, and any other
                    // element moves on to 27.
                    case 24:
                        if (("STRUCT-LABEL" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return;
                        } else {
                            state = 27;
                        }
                        continue;
                    // ADMIN-DATA is optional. Its attributes are pushed with false, as for DESC;
                    // if it is absent, state moves on to 33.
                    case 27:
                        if (("ADMIN-DATA" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return;
                        } else {
                            state = 33;
                        }
                        continue;
                    // LANGUAGE, COMPANY-DOC-INFOS and DOC-REVISIONS each spawn an ADMINDATAImpl
                    // that hands control back at 32. For any other name, a pending xsi:type is
                    // consumed and the event re-sent; without one, the child is spawned anyway.
                    case 28:
                        if (("LANGUAGE" == ___local) && ("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return;
                        } else {
                            if (("COMPANY-DOC-INFOS" == ___local) && ("" == ___uri)) {
                                _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                if (("DOC-REVISIONS" == ___local) && ("" == ___uri)) {
                                    _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                                    return;
                                } else {
                                    int idx_14 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                    if (idx_14 >= 0) {
                                        context.consumeAttribute(idx_14);
                                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                        return;
                                    } else {
                                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                                        return;
                                    }
                                }
                            }
                        }
                    // Reached after the ADMIN-DATA xsi:type value has been read. All four branches
                    // make the same spawn call, so every start tag begins the ADMINDATAImpl.
                    case 31:
                        if (("LANGUAGE" == ___local) && ("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return;
                        } else {
                            if (("COMPANY-DOC-INFOS" == ___local) && ("" == ___uri)) {
                                _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                if (("DOC-REVISIONS" == ___local) && ("" == ___uri)) {
                                    _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                                    return;
                                } else {
                                    _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                                    return;
                                }
                            }
                        }
                    // KEY-DOP-REF is optional. If it is absent, state goes straight to 39, where
                    // at least one row must follow.
                    case 33:
                        if (("KEY-DOP-REF" == ___local) && ("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return;
                        } else {
                            state = 39;
                        }
                        continue;
                    // KEY-DOP-REF carries its content in attributes. A pending DOCREF, DOCTYPE or
                    // ID-REF (checked in that order), or else an xsi:type, is consumed and the
                    // event re-sent to the current handler. If none is pending, the base class
                    // takes the event. The ODXLINKImpl itself is spawned from enterAttribute.
                    case 34:
                        int idx_17 = context.getAttribute("", "DOCREF");
                        if (idx_17 >= 0) {
                            context.consumeAttribute(idx_17);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            int idx_18 = context.getAttribute("", "DOCTYPE");
                            if (idx_18 >= 0) {
                                context.consumeAttribute(idx_18);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                int idx_19 = context.getAttribute("", "ID-REF");
                                if (idx_19 >= 0) {
                                    context.consumeAttribute(idx_19);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                } else {
                                    int idx_20 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                    if (idx_20 >= 0) {
                                        context.consumeAttribute(idx_20);
                                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                        return;
                                    }
                                }
                            }
                        }
                        break;
                    // Same as 34, reached after an xsi:type has been read, so only the three link
                    // attributes are checked.
                    case 37:
                        int idx_22 = context.getAttribute("", "DOCREF");
                        if (idx_22 >= 0) {
                            context.consumeAttribute(idx_22);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            int idx_23 = context.getAttribute("", "DOCTYPE");
                            if (idx_23 >= 0) {
                                context.consumeAttribute(idx_23);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                int idx_24 = context.getAttribute("", "ID-REF");
                                if (idx_24 >= 0) {
                                    context.consumeAttribute(idx_24);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                }
                            }
                        }
                        break;
                    // At least one row is required. Only a TABLE-ROW-REF or TABLE-ROW start tag is
                    // accepted, and it is appended through _getROWWRAPPER so the list is created
                    // on demand. Any other element breaks to the base class.
                    case 39:
                        if (("TABLE-ROW-REF" == ___local) && ("" == ___uri)) {
                            _getROWWRAPPER().add(((ROWWRAPPERTABLEROWREFImpl) spawnChildFromEnterElement((ROWWRAPPERTABLEROWREFImpl.class), 40, ___uri, ___local, ___qname, __atts)));
                            return;
                        } else {
                            if (("TABLE-ROW" == ___local) && ("" == ___uri)) {
                                _getROWWRAPPER().add(((ROWWRAPPERTABLEROWImpl) spawnChildFromEnterElement((ROWWRAPPERTABLEROWImpl.class), 40, ___uri, ___local, ___qname, __atts)));
                                return;
                            }
                        }
                        break;
                    // Further rows are appended in arrival order. Any other start tag ends this
                    // table's content: revertToParentFromEnterElement hands the event back to the
                    // parent handler.
                    case 40:
                        if (("TABLE-ROW-REF" == ___local) && ("" == ___uri)) {
                            _getROWWRAPPER().add(((ROWWRAPPERTABLEROWREFImpl) spawnChildFromEnterElement((ROWWRAPPERTABLEROWREFImpl.class), 40, ___uri, ___local, ___qname, __atts)));
                            return;
                        } else {
                            if (("TABLE-ROW" == ___local) && ("" == ___uri)) {
                                _getROWWRAPPER().add(((ROWWRAPPERTABLEROWImpl) spawnChildFromEnterElement((ROWWRAPPERTABLEROWImpl.class), 40, ___uri, ___local, ___qname, __atts)));
                                return;
                            } else {
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                        }
                    // LONG-NAME after an xsi:type value: a pending attribute redirects the event,
                    // and otherwise the base class takes it.
                    case 43:
                        int idx_27 = context.getAttribute("", "");
                        if (idx_27 >= 0) {
                            context.consumeAttribute(idx_27);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                }
                // Reached only through break, since every handled case returns or continues. The
                // base class deals with the unexpected event, and the loop ends.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            } while (true);
        }

        /**
         * Stores the value exactly as given, with no whitespace processing. For example, " A1 "
         * keeps its spaces, unlike the identifier in eatText3.
         */
        private void eatText1(final String value)
                throws SAXException {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the SEMANTIC value exactly as given, with no trimming.
         */
        private void eatText2(final String value)
                throws SAXException {
            try {
                _SEMANTIC = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * First collapses XML whitespace: leading and trailing blanks are removed and inner runs
         * become one space, so "  T  1 " becomes "T 1". It then registers that value with
         * context.addToIdTable and stores whatever that call returns. Any exception goes to
         * handleParseConversionException.
         */
        private void eatText3(final String value)
                throws SAXException {
            try {
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called at each end tag. Cases 11, 14, 20, 23, 26, 32 and 38 close their element, pop the
         * attributes that enterElement pushed and move to the next slot. The skip states advance
         * without consuming the event. An end tag before any row therefore chains to 39, which has
         * no case here, and ends in the base class. Only state 40 returns the end tag to the
         * parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            do {
                switch (state) {
                    // Pending attributes are drained here too, so an end tag arriving before any
                    // child still sets the identifier and optional attributes first.
                    case 0:
                        int idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            final String v = context.eatAttribute(idx);
                            eatText3(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case 3:
                        int idx_0 = context.getAttribute("", "");
                        if (idx_0 >= 0) {
                            final String v_0 = context.eatAttribute(idx_0);
                            eatText1(v_0);
                            state = 6;
                        } else {
                            state = 6;
                        }
                        continue;
                    case 6:
                        int idx_2 = context.getAttribute("", "SEMANTIC");
                        if (idx_2 >= 0) {
                            final String v_1 = context.eatAttribute(idx_2);
                            eatText2(v_1);
                            state = 9;
                        } else {
                            state = 9;
                        }
                        continue;
                    // The end tag is accepted only after a text event has moved state from 10 to
                    // 11. State 10 has no case in this method, so an end tag there goes to the
                    // base class.
                    case 11:
                        if (("SHORT-NAME" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return;
                        }
                        break;
                    case 12:
                        state = 15;
                        continue;
                    // A pending LONG-NAME attribute redirects the end tag to the current handler;
                    // otherwise the event falls to the base class.
                    case 13:
                        int idx_3 = context.getAttribute("", "");
                        if (idx_3 >= 0) {
                            context.consumeAttribute(idx_3);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            int idx_4 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx_4 >= 0) {
                                context.consumeAttribute(idx_4);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                        }
                        break;
                    // The TEXTImpl child has handed control back at 14. The LONG-NAME end tag pops
                    // its attributes and moves to 15.
                    case 14:
                        if (("LONG-NAME" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return;
                        }
                        break;
                    case 15:
                        state = 21;
                        continue;
                    // DESC closed with no content. Unless a pending attribute redirects the event,
                    // a DESCRIPTIONImpl is spawned from the end tag itself, so an empty DESC
                    // element still leaves an object in _DESC.
                    case 16:
                        int idx_5 = context.getAttribute("", "");
                        if (idx_5 >= 0) {
                            context.consumeAttribute(idx_5);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            int idx_6 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx_6 >= 0) {
                                context.consumeAttribute(idx_6);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                // Spawns the description from the end tag when neither attribute
                                // is pending; the child hands control back at 20.
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    case 19:
                        int idx_8 = context.getAttribute("", "");
                        if (idx_8 >= 0) {
                            context.consumeAttribute(idx_8);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        }
                    // DESC is finished: its attributes are popped and state moves to the KEY-LABEL
                    // slot.
                    case 20:
                        if (("DESC" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return;
                        }
                        break;
                    case 21:
                        state = 24;
                        continue;
                    case 23:
                        if (("KEY-LABEL" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return;
                        }
                        break;
                    case 24:
                        state = 27;
                        continue;
                    case 26:
                        if (("STRUCT-LABEL" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return;
                        }
                        break;
                    case 27:
                        state = 33;
                        continue;
                    // An empty ADMIN-DATA is handled the same way as an empty DESC. Unless an
                    // xsi:type is pending, the end tag spawns an ADMINDATAImpl that returns at 32.
                    case 28:
                        int idx_10 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_10 >= 0) {
                            context.consumeAttribute(idx_10);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                            return;
                        }
                    // After the xsi:type value, the end tag always spawns the ADMINDATAImpl.
                    case 31:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                        return;
                    case 32:
                        if (("ADMIN-DATA" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return;
                        }
                        break;
                    case 33:
                        state = 39;
                        continue;
                    // Unlike DESC and ADMIN-DATA, a KEY-DOP-REF end tag spawns nothing. Only
                    // pending link or xsi:type attributes redirect it; otherwise the base class
                    // receives it.
                    case 34:
                        int idx_12 = context.getAttribute("", "DOCREF");
                        if (idx_12 >= 0) {
                            context.consumeAttribute(idx_12);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            int idx_13 = context.getAttribute("", "DOCTYPE");
                            if (idx_13 >= 0) {
                                context.consumeAttribute(idx_13);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                int idx_14 = context.getAttribute("", "ID-REF");
                                if (idx_14 >= 0) {
                                    context.consumeAttribute(idx_14);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return;
                                } else {
                                    int idx_15 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                    if (idx_15 >= 0) {
                                        context.consumeAttribute(idx_15);
                                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                        return;
                                    }
                                }
                            }
                        }
                        break;
                    case 37:
                        int idx_17 = context.getAttribute("", "DOCREF");
                        if (idx_17 >= 0) {
                            context.consumeAttribute(idx_17);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            int idx_18 = context.getAttribute("", "DOCTYPE");
                            if (idx_18 >= 0) {
                                context.consumeAttribute(idx_18);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                int idx_19 = context.getAttribute("", "ID-REF");
                                if (idx_19 >= 0) {
                                    context.consumeAttribute(idx_19);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return;
                                }
                            }
                        }
                        break;
                    case 38:
                        // KEY-DOP-REF is finished: its attributes are popped and state moves to
                        // the row list at 39.
                        if (("KEY-DOP-REF" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return;
                        }
                        break;
                    // At least one row has been read, so this end tag belongs to the table or its
                    // parent and is handed back to the parent handler.
                    case 40:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case 43:
                        int idx_21 = context.getAttribute("", "");
                        if (idx_21 >= 0) {
                            context.consumeAttribute(idx_21);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Called when the context replays a pending attribute as events. States 0, 3 and 6 move to
         * 1, 4 and 7, where handleText reads the value. The xsi:type cases (13→41, 16→17, 28→29,
         * 34→35) only note the type, and the child-object cases spawn their child directly from
         * the attribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            do {
                switch (state) {
                    case 0:
                        if (("" == ___local) && ("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                    // A non-matching attribute moves on to 6 and is dispatched again, so an absent
                    // optional attribute needs no event of its own.
                    case 3:
                        if (("" == ___local) && ("" == ___uri)) {
                            state = 4;
                            return;
                        } else {
                            state = 6;
                        }
                        continue;
                    case 6:
                        if (("SEMANTIC" == ___local) && ("" == ___uri)) {
                            state = 7;
                            return;
                        } else {
                            state = 9;
                        }
                        continue;
                    case 12:
                        state = 15;
                        continue;
                    // An attribute on LONG-NAME starts a TEXTImpl that returns at 14. An xsi:type
                    // instead goes to 41, whose text value is not stored.
                    case 13:
                        if (("" == ___local) && ("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 41;
                                return;
                            }
                        }
                        break;
                    case 15:
                        state = 21;
                        continue;
                    // Every DESC attribute except xsi:type spawns the DESCRIPTIONImpl. xsi:type
                    // goes to 17, and the child is then started from state 19.
                    case 16:
                        if (("" == ___local) && ("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 17;
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    case 19:
                        if (("" == ___local) && ("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        }
                    case 21:
                        state = 24;
                        continue;
                    case 24:
                        state = 27;
                        continue;
                    case 27:
                        state = 33;
                        continue;
                    // ADMIN-DATA: xsi:type goes to 29, and any other attribute spawns an
                    // ADMINDATAImpl that hands control back at 32.
                    case 28:
                        if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return;
                        } else {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                            return;
                        }
                    case 31:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                        return;
                    case 33:
                        state = 39;
                        continue;
                    // DOCREF, DOCTYPE and ID-REF each start the ODXLINKImpl, which hands control
                    // back at 38, and xsi:type goes to 35. Any other attribute breaks to the base
                    // class.
                    case 34:
                        if (("DOCREF" == ___local) && ("" == ___uri)) {
                            _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("DOCTYPE" == ___local) && ("" == ___uri)) {
                                _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                                return;
                            } else {
                                if (("ID-REF" == ___local) && ("" == ___uri)) {
                                    _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                                    return;
                                } else {
                                    if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                        state = 35;
                                        return;
                                    }
                                }
                            }
                        }
                        break;
                    case 37:
                        if (("DOCREF" == ___local) && ("" == ___uri)) {
                            _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("DOCTYPE" == ___local) && ("" == ___uri)) {
                                _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                                return;
                            } else {
                                if (("ID-REF" == ___local) && ("" == ___uri)) {
                                    _KEYDOPREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                                    return;
                                }
                            }
                        }
                        break;
                    // An attribute met after the rows is not this table's, so it is handed back to
                    // the parent.
                    case 40:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    // After the LONG-NAME xsi:type, the next matching attribute spawns the
                    // TEXTImpl, which returns at 14.
                    case 43:
                        if (("" == ___local) && ("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Closes attributes that enterAttribute opened. States 2, 5 and 8 finish the three own
         * attributes and move to 3, 6 and 9. States 18, 30, 36 and 42 finish an xsi:type and move
         * to 19, 31, 37 and 43, where the child content is expected.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            do {
                switch (state) {
                    // Drains any attributes still pending, exactly as the other event methods do
                    // in this state.
                    case 0:
                        int idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            final String v = context.eatAttribute(idx);
                            eatText3(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // Identifier attribute finished; the OID-attribute slot is next.
                    case 2:
                        if (("" == ___local) && ("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case 3:
                        int idx_0 = context.getAttribute("", "");
                        if (idx_0 >= 0) {
                            final String v_0 = context.eatAttribute(idx_0);
                            eatText1(v_0);
                            state = 6;
                        } else {
                            state = 6;
                        }
                        continue;
                    case 5:
                        if (("" == ___local) && ("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case 6:
                        int idx_2 = context.getAttribute("", "SEMANTIC");
                        if (idx_2 >= 0) {
                            final String v_1 = context.eatAttribute(idx_2);
                            eatText2(v_1);
                            state = 9;
                        } else {
                            state = 9;
                        }
                        continue;
                    case 8:
                        if (("SEMANTIC" == ___local) && ("" == ___uri)) {
                            state = 9;
                            return;
                        }
                        break;
                    case 12:
                        state = 15;
                        continue;
                    case 13:
                        int idx_3 = context.getAttribute("", "");
                        if (idx_3 >= 0) {
                            context.consumeAttribute(idx_3);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            int idx_4 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx_4 >= 0) {
                                context.consumeAttribute(idx_4);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                        }
                        break;
                    case 15:
                        state = 21;
                        continue;
                    case 16:
                        int idx_5 = context.getAttribute("", "");
                        if (idx_5 >= 0) {
                            context.consumeAttribute(idx_5);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            int idx_6 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx_6 >= 0) {
                                context.consumeAttribute(idx_6);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    // DESC xsi:type finished; state 19 then starts the description child.
                    case 18:
                        if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return;
                        }
                        break;
                    case 19:
                        int idx_8 = context.getAttribute("", "");
                        if (idx_8 >= 0) {
                            context.consumeAttribute(idx_8);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return;
                        }
                    case 21:
                        state = 24;
                        continue;
                    case 24:
                        state = 27;
                        continue;
                    case 27:
                        state = 33;
                        continue;
                    case 28:
                        int idx_10 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_10 >= 0) {
                            context.consumeAttribute(idx_10);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                            return;
                        }
                    case 30:
                        if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return;
                        }
                        break;
                    case 31:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                        return;
                    case 33:
                        state = 39;
                        continue;
                    case 34:
                        int idx_12 = context.getAttribute("", "DOCREF");
                        if (idx_12 >= 0) {
                            context.consumeAttribute(idx_12);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            int idx_13 = context.getAttribute("", "DOCTYPE");
                            if (idx_13 >= 0) {
                                context.consumeAttribute(idx_13);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                int idx_14 = context.getAttribute("", "ID-REF");
                                if (idx_14 >= 0) {
                                    context.consumeAttribute(idx_14);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return;
                                } else {
                                    int idx_15 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                    if (idx_15 >= 0) {
                                        context.consumeAttribute(idx_15);
                                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                        return;
                                    }
                                }
                            }
                        }
                        break;
                    case 36:
                        if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return;
                        }
                        break;
                    case 37:
                        int idx_17 = context.getAttribute("", "DOCREF");
                        if (idx_17 >= 0) {
                            context.consumeAttribute(idx_17);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            int idx_18 = context.getAttribute("", "DOCTYPE");
                            if (idx_18 >= 0) {
                                context.consumeAttribute(idx_18);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                int idx_19 = context.getAttribute("", "ID-REF");
                                if (idx_19 >= 0) {
                                    context.consumeAttribute(idx_19);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return;
                                }
                            }
                        }
                        break;
                    case 40:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 42:
                        if (("type" == ___local) && ("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return;
                        }
                        break;
                    case 43:
                        int idx_21 = context.getAttribute("", "");
                        if (idx_21 >= 0) {
                            context.consumeAttribute(idx_21);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Character-data handler. Value states store text and move to the state that waits for the
         * matching end: 1 the identifier, 4 the second attribute, 7 SEMANTIC, 10 SHORT-NAME, 22
         * KEY-LABEL and 25 STRUCT-LABEL. States 17, 29, 35 and 41 hold an xsi:type value and only
         * advance, dropping it. A RuntimeException raised during dispatch goes to
         * handleUnexpectedTextException together with the text.
         */
        public void handleText(final String value)
                throws SAXException {
            try {
                do {
                    switch (state) {
                        case 0:
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                final String v = context.eatAttribute(idx);
                                eatText3(v);
                                state = 3;
                                continue;
                            }
                            // With no identifier pending, text in the start state is ignored
                            // rather than passed to the base class.
                            return;
                        case 1:
                            eatText3(value);
                            state = 2;
                            return;
                        case 3:
                            int idx_0 = context.getAttribute("", "");
                            if (idx_0 >= 0) {
                                final String v_0 = context.eatAttribute(idx_0);
                                eatText1(v_0);
                                state = 6;
                            } else {
                                state = 6;
                            }
                            continue;
                        case 4:
                            eatText1(value);
                            state = 5;
                            return;
                        case 6:
                            int idx_2 = context.getAttribute("", "SEMANTIC");
                            if (idx_2 >= 0) {
                                final String v_1 = context.eatAttribute(idx_2);
                                eatText2(v_1);
                                state = 9;
                            } else {
                                state = 9;
                            }
                            continue;
                        case 7:
                            eatText2(value);
                            state = 8;
                            return;
                        // SHORT-NAME text is stored and state becomes 11. State 11 has no text
                        // case, so a second text event would hit the default branch. If the text
                        // arrived as "AB" then "C", only "AB" would be kept.
                        case 10:
                            eatText5(value);
                            state = 11;
                            return;
                        // Text in a skip state chains 12→15→21→24→27→33→39, and the default branch
                        // then drops it, leaving state at the row list.
                        case 12:
                            state = 15;
                            continue;
                        // Text inside LONG-NAME starts a TEXTImpl that returns at 14, unless a
                        // pending attribute redirects it first.
                        case 13:
                            int idx_3 = context.getAttribute("", "");
                            if (idx_3 >= 0) {
                                context.consumeAttribute(idx_3);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 14, value));
                                return;
                            }
                        case 15:
                            state = 21;
                            continue;
                        // Text inside DESC spawns the DESCRIPTIONImpl once no attribute or
                        // xsi:type is left pending.
                        case 16:
                            int idx_5 = context.getAttribute("", "");
                            if (idx_5 >= 0) {
                                context.consumeAttribute(idx_5);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                int idx_6 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (idx_6 >= 0) {
                                    context.consumeAttribute(idx_6);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 20, value));
                                    return;
                                }
                            }
                        // The DESC xsi:type value is discarded; state only moves to 18 to wait for
                        // the end of the attribute.
                        case 17:
                            state = 18;
                            return;
                        case 19:
                            int idx_8 = context.getAttribute("", "");
                            if (idx_8 >= 0) {
                                context.consumeAttribute(idx_8);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 20, value));
                                return;
                            }
                        case 21:
                            state = 24;
                            continue;
                        // KEY-LABEL text is stored through eatText4, and state 23 then waits for
                        // the KEY-LABEL end tag.
                        case 22:
                            eatText4(value);
                            state = 23;
                            return;
                        case 24:
                            state = 27;
                            continue;
                        // STRUCT-LABEL text is stored through eatText6, and state 26 then waits
                        // for its end tag.
                        case 25:
                            eatText6(value);
                            state = 26;
                            return;
                        case 27:
                            state = 33;
                            continue;
                        // Text in ADMIN-DATA spawns an ADMINDATAImpl unless an xsi:type attribute
                        // is still pending.
                        case 28:
                            int idx_10 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx_10 >= 0) {
                                context.consumeAttribute(idx_10);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 32, value));
                                return;
                            }
                        case 29:
                            state = 30;
                            return;
                        case 31:
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 32, value));
                            return;
                        case 33:
                            state = 39;
                            continue;
                        // Text in KEY-DOP-REF is re-sent only while a link or xsi:type attribute
                        // is pending. Otherwise the return after these checks drops it.
                        case 34:
                            int idx_12 = context.getAttribute("", "DOCREF");
                            if (idx_12 >= 0) {
                                context.consumeAttribute(idx_12);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                int idx_13 = context.getAttribute("", "DOCTYPE");
                                if (idx_13 >= 0) {
                                    context.consumeAttribute(idx_13);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    int idx_14 = context.getAttribute("", "ID-REF");
                                    if (idx_14 >= 0) {
                                        context.consumeAttribute(idx_14);
                                        context.getCurrentHandler().text(value);
                                        return;
                                    } else {
                                        int idx_15 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                        if (idx_15 >= 0) {
                                            context.consumeAttribute(idx_15);
                                            context.getCurrentHandler().text(value);
                                            return;
                                        }
                                    }
                                }
                            }
                            return;
                        case 35:
                            state = 36;
                            return;
                        case 37:
                            int idx_17 = context.getAttribute("", "DOCREF");
                            if (idx_17 >= 0) {
                                context.consumeAttribute(idx_17);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                int idx_18 = context.getAttribute("", "DOCTYPE");
                                if (idx_18 >= 0) {
                                    context.consumeAttribute(idx_18);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    int idx_19 = context.getAttribute("", "ID-REF");
                                    if (idx_19 >= 0) {
                                        context.consumeAttribute(idx_19);
                                        context.getCurrentHandler().text(value);
                                        return;
                                    }
                                }
                            }
                            return;
                        // Text after the rows belongs to the parent, so it is handed back there.
                        case 40:
                            revertToParentFromText(value);
                            return;
                        case 41:
                            state = 42;
                            return;
                        case 43:
                            int idx_21 = context.getAttribute("", "");
                            if (idx_21 >= 0) {
                                context.consumeAttribute(idx_21);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 14, value));
                                return;
                            }
                        // Every state without a case ignores text. This includes 9 and 39 while
                        // the handler waits for the next element, and 11, 23 and 26 while it waits
                        // for an end tag.
                        default:
                            return;
                    }
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the KEY-LABEL text exactly as received, without trimming.
         */
        private void eatText4(final String value)
                throws SAXException {
            try {
                _KEYLABEL = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the SHORT-NAME text exactly as received, so surrounding blanks are kept.
         */
        private void eatText5(final String value)
                throws SAXException {
            try {
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the STRUCT-LABEL text exactly as received.
         */
        private void eatText6(final String value)
                throws SAXException {
            try {
                _STRUCTLABEL = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
