/*
 * Binds one unit element of an XML document to a Java object: the public getters and setters hold
 * its fields, serializeBody and serializeAttributes write them back out, and the inner
 * Unmarshaller fills them from parse events. The unmarshaller is a numbered state machine whose
 * states follow the element order SHORT-NAME, LONG-NAME, DESC, DISPLAY-NAME, FACTOR-SI-TO-UNIT,
 * OFFSET-SI-TO-UNIT, PHYSICAL-DIMENSION-REF, and serializeBody writes them in that same order.
 * Both directions share the plain fields, and the two has_ flags decide whether the double-valued
 * elements exist at all. Nested LONG-NAME, DESC and PHYSICAL-DIMENSION-REF content is handed to
 * TEXTImpl, DESCRIPTIONImpl and ODXLINKImpl child handlers, and the object is written back through
 * their childAsURIs, childAsAttributes and childAsBody passes.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.UNIT;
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
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Concrete implementation of UNIT. Object-valued fields stay null until set or parsed. The two
 * double fields are paired with a boolean flag because a double cannot be null, so the flag
 * records whether a value was ever supplied.
 */
public class UNITImpl implements UNIT, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{
    protected String _DISPLAYNAME;
    protected ODXLINK _PHYSICALDIMENSIONREF;
    protected String _SHORTNAME;
    /**
     * True once setOFFSETSITOUNIT or the parser has stored a value. serializeBody writes
     * OFFSET-SI-TO-UNIT only when this is set, so the default 0.0 is never written for an absent
     * element.
     */
    protected boolean has_OFFSETSITOUNIT;
    protected double _OFFSETSITOUNIT;
    /**
     * Holds the identifier that is registered in the unmarshalling context's id table when parsed,
     * and passed through context.onID when serialized.
     */
    protected String _ID;
    protected String _OID;
    protected TEXT _LONGNAME;
    /**
     * Same role as has_OFFSETSITOUNIT, but it gates the FACTOR-SI-TO-UNIT element.
     */
    protected boolean has_FACTORSITOUNIT;
    protected double _FACTORSITOUNIT;
    protected DESCRIPTION _DESC;

    /**
     * Returns the same interface class that getPrimaryInterface returns.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return UNIT.class;
    }

    public String getDISPLAYNAME() {
        return this._DISPLAYNAME;
    }

    public void setDISPLAYNAME(final String value) {
        this._DISPLAYNAME = value;
    }

    public ODXLINK getPHYSICALDIMENSIONREF() {
        return this._PHYSICALDIMENSIONREF;
    }

    public void setPHYSICALDIMENSIONREF(final ODXLINK value) {
        this._PHYSICALDIMENSIONREF = value;
    }

    public String getSHORTNAME() {
        return this._SHORTNAME;
    }

    public void setSHORTNAME(final String value) {
        this._SHORTNAME = value;
    }

    public double getOFFSETSITOUNIT() {
        return this._OFFSETSITOUNIT;
    }

    public void setOFFSETSITOUNIT(final double value) {
        this._OFFSETSITOUNIT = value;
        // Setting the flag here is what makes a value set from code appear in serialized output.
        // Without it, serializeBody would skip the element even though the field holds a number.
        this.has_OFFSETSITOUNIT = true;
    }

    public String getID() {
        return this._ID;
    }

    public void setID(final String value) {
        this._ID = value;
    }

    public String getOID() {
        return this._OID;
    }

    public void setOID(final String value) {
        this._OID = value;
    }

    public TEXT getLONGNAME() {
        return this._LONGNAME;
    }

    public void setLONGNAME(final TEXT value) {
        this._LONGNAME = value;
    }

    public double getFACTORSITOUNIT() {
        return this._FACTORSITOUNIT;
    }

    public void setFACTORSITOUNIT(final double value) {
        this._FACTORSITOUNIT = value;
        // Marks the factor as present so serializeBody emits FACTOR-SI-TO-UNIT. A value of 0.0 set
        // this way is still written, because the flag is tested and not the value.
        this.has_FACTORSITOUNIT = true;
    }

    public DESCRIPTION getDESC() {
        return this._DESC;
    }

    public void setDESC(final DESCRIPTION value) {
        this._DESC = value;
    }

    /**
     * Each call builds a fresh Unmarshaller bound to this instance. Its state starts at 0, so
     * parsing begins with the attribute states before any child element.
     */
    public UnmarshallingEventHandler createUnmarshaller(final UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the child elements in the fixed order the Unmarshaller expects to read them.
     * SHORT-NAME and DISPLAY-NAME are written unconditionally, LONG-NAME, DESC and
     * PHYSICAL-DIMENSION-REF only when non-null, and the two doubles only when their has_ flag is
     * set.
     */
    public void serializeBody(final XMLSerializer context) throws SAXException {
        // For a leaf text element, namespace declarations and attributes are closed at once, with
        // nothing in between, before the text is written. The serializer needs that sequence
        // (start, namespaces, attributes, content, end) for every element.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure is passed to Util.handlePrintConversionException rather than
        // thrown. endElement still runs afterwards, so the element is always closed.
        try {
            context.text(this._SHORTNAME, "SHORTNAME");
        }
        catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Complex children go through three passes on the child object: namespace URIs before
        // endNamespaceDecls, attributes before endAttributes, then body content. This lets the
        // child contribute to each phase of this element's start tag.
        if (this._LONGNAME != null) {
            context.startElement("", "LONG-NAME");
            if (this._LONGNAME instanceof TEXT) {
                context.childAsURIs((JAXBObject)this._LONGNAME, "LONGNAME");
            }
            else if (this._LONGNAME instanceof TEXT) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", (String)null, true);
                context.childAsURIs((JAXBObject)this._LONGNAME, "LONGNAME");
            }
            else {
                Util.handleTypeMismatchError(context, this, "LONGNAME", this._LONGNAME);
            }
            // Closes namespace declarations only after the child has had its chance to declare
            // URIs. Moving this earlier would make any declaration from childAsURIs too late for
            // this start tag.
            context.endNamespaceDecls();
            if (this._LONGNAME instanceof TEXT) {
                context.childAsAttributes((JAXBObject)this._LONGNAME, "LONGNAME");
            }
            else if (this._LONGNAME instanceof TEXT) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), (String)null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject)this._LONGNAME, "LONGNAME");
            }
            else {
                Util.handleTypeMismatchError(context, this, "LONGNAME", this._LONGNAME);
            }
            // Attributes close only after childAsAttributes, so the LONG-NAME element carries the
            // TEXT object's own attributes on its start tag.
            context.endAttributes();
            if (this._LONGNAME instanceof TEXT) {
                context.childAsBody((JAXBObject)this._LONGNAME, "LONGNAME");
            }
            else if (this._LONGNAME instanceof TEXT) {
                context.childAsBody((JAXBObject)this._LONGNAME, "LONGNAME");
            }
            else {
                Util.handleTypeMismatchError(context, this, "LONGNAME", this._LONGNAME);
            }
            context.endElement();
        }
        // DESC follows LONG-NAME and is written with the same three-pass pattern, delegating every
        // phase to the DESCRIPTION object.
        if (this._DESC != null) {
            context.startElement("", "DESC");
            if (this._DESC instanceof DESCRIPTION) {
                context.childAsURIs((JAXBObject)this._DESC, "DESC");
            }
            else if (this._DESC instanceof DESCRIPTION) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", (String)null, true);
                context.childAsURIs((JAXBObject)this._DESC, "DESC");
            }
            else {
                Util.handleTypeMismatchError(context, this, "DESC", this._DESC);
            }
            context.endNamespaceDecls();
            if (this._DESC instanceof DESCRIPTION) {
                context.childAsAttributes((JAXBObject)this._DESC, "DESC");
            }
            else if (this._DESC instanceof DESCRIPTION) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), (String)null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject)this._DESC, "DESC");
            }
            else {
                Util.handleTypeMismatchError(context, this, "DESC", this._DESC);
            }
            context.endAttributes();
            if (this._DESC instanceof DESCRIPTION) {
                context.childAsBody((JAXBObject)this._DESC, "DESC");
            }
            else if (this._DESC instanceof DESCRIPTION) {
                context.childAsBody((JAXBObject)this._DESC, "DESC");
            }
            else {
                Util.handleTypeMismatchError(context, this, "DESC", this._DESC);
            }
            context.endElement();
        }
        // DISPLAY-NAME is emitted even when _DISPLAYNAME is null. This mirrors the unmarshaller,
        // where state 18 has no path that skips this element.
        context.startElement("", "DISPLAY-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(this._DISPLAYNAME, "DISPLAYNAME");
        }
        catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // The flag, not the value, decides presence. A unit whose factor was never set or parsed
        // produces no FACTOR-SI-TO-UNIT element.
        if (this.has_FACTORSITOUNIT) {
            context.startElement("", "FACTOR-SI-TO-UNIT");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // The double is formatted with DatatypeConverter.printDouble. Any failure is
                // routed to the print-conversion handler and the element is still closed.
                context.text(DatatypeConverter.printDouble(this._FACTORSITOUNIT), "FACTORSITOUNIT");
            }
            catch (Exception e2) {
                Util.handlePrintConversionException(this, e2, context);
            }
            context.endElement();
        }
        // Same pattern as the factor, gated by has_OFFSETSITOUNIT and written after it to keep the
        // schema order.
        if (this.has_OFFSETSITOUNIT) {
            context.startElement("", "OFFSET-SI-TO-UNIT");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printDouble(this._OFFSETSITOUNIT), "OFFSETSITOUNIT");
            }
            catch (Exception e3) {
                Util.handlePrintConversionException(this, e3, context);
            }
            context.endElement();
        }
        // The reference is written last, delegating namespace, attribute and body phases to the
        // ODXLINK object. On the parse side, that object is built from its attributes in states 28
        // and 33.
        if (this._PHYSICALDIMENSIONREF != null) {
            context.startElement("", "PHYSICAL-DIMENSION-REF");
            if (this._PHYSICALDIMENSIONREF instanceof ODXLINK) {
                context.childAsURIs((JAXBObject)this._PHYSICALDIMENSIONREF, "PHYSICALDIMENSIONREF");
            }
            else if (this._PHYSICALDIMENSIONREF instanceof ODXLINK) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", (String)null, true);
                context.childAsURIs((JAXBObject)this._PHYSICALDIMENSIONREF, "PHYSICALDIMENSIONREF");
            }
            else {
                Util.handleTypeMismatchError(context, this, "PHYSICALDIMENSIONREF", this._PHYSICALDIMENSIONREF);
            }
            context.endNamespaceDecls();
            if (this._PHYSICALDIMENSIONREF instanceof ODXLINK) {
                context.childAsAttributes((JAXBObject)this._PHYSICALDIMENSIONREF, "PHYSICALDIMENSIONREF");
            }
            else if (this._PHYSICALDIMENSIONREF instanceof ODXLINK) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), (String)null);
                context.endAttribute();
                context.childAsAttributes((JAXBObject)this._PHYSICALDIMENSIONREF, "PHYSICALDIMENSIONREF");
            }
            else {
                Util.handleTypeMismatchError(context, this, "PHYSICALDIMENSIONREF", this._PHYSICALDIMENSIONREF);
            }
            context.endAttributes();
            if (this._PHYSICALDIMENSIONREF instanceof ODXLINK) {
                context.childAsBody((JAXBObject)this._PHYSICALDIMENSIONREF, "PHYSICALDIMENSIONREF");
            }
            else if (this._PHYSICALDIMENSIONREF instanceof ODXLINK) {
                context.childAsBody((JAXBObject)this._PHYSICALDIMENSIONREF, "PHYSICALDIMENSIONREF");
            }
            else {
                Util.handleTypeMismatchError(context, this, "PHYSICALDIMENSIONREF", this._PHYSICALDIMENSIONREF);
            }
            context.endElement();
        }
    }

    /**
     * Writes the identifier attribute unconditionally, then the second attribute only when _OID is
     * non-null. This matches the unmarshaller, where state 0 has no skip path but state 3 does.
     */
    public void serializeAttributes(final XMLSerializer context) throws SAXException {
        context.startAttribute("", "");
        try {
            // The ID goes through context.onID together with this object, so the serializer can
            // associate the object with that identifier while printing the returned string.
            context.text(context.onID(this, this._ID), "");
        }
        catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null _OID produces no attribute at all rather than an empty one.
        if (this._OID != null) {
            context.startAttribute("", "");
            try {
                context.text(this._OID, "");
            }
            catch (Exception e2) {
                Util.handlePrintConversionException(this, e2, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares nothing here; namespace needs of nested objects are raised through childAsURIs
     * inside serializeBody.
     */
    public void serializeURIs(final XMLSerializer context) throws SAXException {
    }

    /**
     * Exposes the same _ID value as getID, through the runtime's identifier hook.
     */
    public String ____jaxb____getId() {
        return this._ID;
    }

    public Class getPrimaryInterface() {
        return UNIT.class;
    }

    /**
     * Builds a validator declaration over a grammar shared by all instances. Each call returns a
     * new REDocumentDeclaration, but the grammar itself is built only once.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        // Lazy initialisation: the first call deserializes the grammar and stores it in the static
        // field, and later calls reuse it.
        if (UNITImpl.schemaFragment == null) {
            UNITImpl.schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(UNITImpl.schemaFragment);
    }

    /**
     * Set once in the static initialiser and never reassigned; this class does not read it.
     */
    public static final Class version;
    /**
     * Starts null in the static block and is filled on first use by createRawValidator.
     */
    private static Grammar schemaFragment;

    static {
        version = JAXBVersion.class;
        UNITImpl.schemaFragment = null;
    }

    /**
     * Event handler that fills the enclosing UNITImpl from parse events. State 0 to 5 read the two
     * attributes, 6 to 8 SHORT-NAME, 9 to 11 and 34 to 36 LONG-NAME, 12 to 17 DESC, 18 to 20
     * DISPLAY-NAME, 21 to 23 the factor, 24 to 26 the offset, 27 to 29 and 31 to 33 the reference,
     * and 30 hands control back to the parent. Events with no matching case fall through to the
     * base class handlers.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl
    {
        public Unmarshaller(final UnmarshallingContext context) {
            // The base class receives the context and this fixed string. The state field inherited
            // from it starts at 0.
            super(context, "-------------------------------------");
        }

        /**
         * Lets a caller resume parsing at a chosen state. The state is assigned after the chained
         * constructor runs, so it overrides the base class default.
         */
        protected Unmarshaller(final UnmarshallingContext context, final int startState) {
            this(context);
            this.state = startState;
        }

        /**
         * Returns the enclosing UNITImpl, which is the object the spawned child handlers and
         * eatText methods write into.
         */
        public Object owner() {
            return UNITImpl.this;
        }

        /**
         * Dispatches a start-element event on the current state. Several states only move forward
         * and re-call this method with the same arguments, so one event can pass through several
         * states before it is consumed.
         */
        @Override
        public void enterElement(final String ___uri, final String ___local, final String ___qname, final Attributes __atts) throws SAXException {
            switch (this.state) {
                // If the identifier attribute is still pending in the context, it is eaten here
                // and stored through eatText2 before any child element is handled. The event is
                // then replayed from state 3.
                case 0: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        final String v;
                        this.eatText2(v = this.context.eatAttribute(idx));
                        this.state = 3;
                        // The recursive call re-runs the same start-element event under state 3.
                        // That is how attribute handling finishes before SHORT-NAME is matched.
                        this.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                }
                // Optional attribute: if it is pending it is stored via eatText1, otherwise the
                // machine jumps straight to 6. Either way the same event is replayed there.
                case 3: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        final String v;
                        this.eatText1(v = this.context.eatAttribute(idx));
                        this.state = 6;
                        this.enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    this.state = 6;
                    this.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                case 6: {
                    // Names are compared with ==, which matches only when the caller passes the
                    // very String instances equal to these literals, so the names must be
                    // interned. SHORT-NAME has no skip path here, so any other element at state 6
                    // falls to the base handler.
                    if ("SHORT-NAME" == ___local && "" == ___uri) {
                        // Pushes the element's attributes onto the context stack. The matching
                        // popAttributes happens in leaveElement when this element ends, in state
                        // 8.
                        this.context.pushAttributes(__atts, true);
                        this.state = 7;
                        return;
                    }
                    break;
                }
                case 7: {
                    break;
                }
                // LONG-NAME is optional: a different element moves the machine to 12 and replays
                // the event, so DESC or a later element can still match.
                case 9: {
                    if ("LONG-NAME" == ___local && "" == ___uri) {
                        this.context.pushAttributes(__atts, true);
                        this.state = 10;
                        return;
                    }
                    // Skipping without consuming the event is what lets an absent LONG-NAME be
                    // followed directly by DESC or DISPLAY-NAME.
                    this.state = 12;
                    this.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                // Inside LONG-NAME: a pending attribute is consumed and the event is forwarded to
                // the context's current handler. This covers the case where consuming the
                // attribute installed a TEXTImpl child, which then sees the nested element.
                case 10: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    // A pending xsi:type attribute is handled the same way, consumed first so the
                    // type-attribute states (34 to 36) run before the forwarded event.
                    if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                }
                case 11: {
                    break;
                }
                // DESC is optional; any other element skips ahead to state 18 and is replayed
                // there.
                case 12: {
                    if ("DESC" == ___local && "" == ___uri) {
                        // DESC pushes its attributes with false, unlike the leaf text elements,
                        // which pass true.
                        this.context.pushAttributes(__atts, false);
                        this.state = 13;
                        return;
                    }
                    this.state = 18;
                    this.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                // Inside DESC, pending attributes are consumed and the event forwarded first.
                // Otherwise any nested element spawns a DESCRIPTIONImpl child that resumes this
                // handler at state 17 when it finishes, and the result is stored in _DESC.
                case 13: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ("" == ___local && "" == ___uri) {
                        UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    // Fallback for every other element: the DESC content always goes to a new
                    // DESCRIPTIONImpl rather than being rejected here.
                    UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, __atts);
                    return;
                }
                case 14: {
                    break;
                }
                case 15: {
                    break;
                }
                // Reached after DESC's xsi:type attribute has been read (14 to 16). It behaves
                // like state 13 but no longer checks for a type attribute.
                case 16: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ("" == ___local && "" == ___uri) {
                        UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, __atts);
                    return;
                }
                case 17: {
                    break;
                }
                // DISPLAY-NAME is required: there is no skip to 21, so any other element here
                // falls to the base handler.
                case 18: {
                    if ("DISPLAY-NAME" == ___local && "" == ___uri) {
                        this.context.pushAttributes(__atts, true);
                        this.state = 19;
                        return;
                    }
                    break;
                }
                case 19: {
                    break;
                }
                case 20: {
                    break;
                }
                // FACTOR-SI-TO-UNIT is optional. Without it the machine moves to 24, so
                // has_FACTORSITOUNIT stays false and the field keeps 0.0.
                case 21: {
                    if ("FACTOR-SI-TO-UNIT" == ___local && "" == ___uri) {
                        this.context.pushAttributes(__atts, true);
                        this.state = 22;
                        return;
                    }
                    this.state = 24;
                    this.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                case 22: {
                    break;
                }
                case 23: {
                    break;
                }
                // OFFSET-SI-TO-UNIT is optional in the same way; an absent element leaves
                // has_OFFSETSITOUNIT unchanged.
                case 24: {
                    if ("OFFSET-SI-TO-UNIT" == ___local && "" == ___uri) {
                        this.context.pushAttributes(__atts, true);
                        this.state = 25;
                        return;
                    }
                    this.state = 27;
                    this.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                case 25: {
                    break;
                }
                case 26: {
                    break;
                }
                // PHYSICAL-DIMENSION-REF is optional. Any other element moves to 30, where control
                // returns to the parent handler.
                case 27: {
                    if ("PHYSICAL-DIMENSION-REF" == ___local && "" == ___uri) {
                        this.context.pushAttributes(__atts, false);
                        this.state = 28;
                        return;
                    }
                    this.state = 30;
                    this.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                // Inside the reference element, a pending DOCREF, DOCTYPE, ID-REF or xsi:type
                // attribute is consumed first. The event is then forwarded to whatever handler
                // that installed, normally an ODXLINKImpl child.
                case 28: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "DOCREF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "DOCTYPE")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "ID-REF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                }
                case 29: {
                    break;
                }
                // All of this unit's content is done, so the event is returned to the parent
                // handler. The parent then processes the element that follows the unit.
                case 30: {
                    this.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                case 31: {
                    break;
                }
                case 32: {
                    break;
                }
                // Reached after the reference's xsi:type has been read (31 to 33). It still
                // accepts the three link attributes but no longer the type attribute.
                case 33: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "DOCREF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "DOCTYPE")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "ID-REF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                }
                case 34: {
                    break;
                }
                case 35: {
                    break;
                }
                // LONG-NAME after its xsi:type was read: only the remaining attribute is consumed
                // and forwarded here.
                case 36: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                }
            }
            // Every state that did not return ends here, so the base class decides what happens to
            // an unexpected start element.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the optional attribute text into _OID as it arrives, with no whitespace
         * processing. Any exception goes to handleParseConversionException.
         */
        private void eatText1(final String value) throws SAXException {
            try {
                UNITImpl.this._OID = value;
            }
            catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace in the raw value, then registers it in the context's id table and
         * stores the returned string as _ID. Example: "  U1 " collapses to "U1", and that is what
         * gets registered.
         */
        private void eatText2(final String value) throws SAXException {
            try {
                // Registration must happen during parsing so that references elsewhere in the
                // document can be resolved against this ID.
                UNITImpl.this._ID = this.context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            }
            catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

        /**
         * Dispatches an end-element event. Leaf elements pop their pushed attributes and advance,
         * optional-element states skip forward and replay, and state 30 returns to the parent.
         */
        @Override
        public void leaveElement(final String ___uri, final String ___local, final String ___qname) throws SAXException {
            switch (this.state) {
                // An element can end with the identifier still pending, so it is eaten here as in
                // enterElement before the end event is replayed.
                case 0: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        final String v;
                        this.eatText2(v = this.context.eatAttribute(idx));
                        this.state = 3;
                        this.leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                case 3: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        final String v;
                        this.eatText1(v = this.context.eatAttribute(idx));
                        this.state = 6;
                        this.leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    this.state = 6;
                    this.leaveElement(___uri, ___local, ___qname);
                    return;
                }
                case 6: {
                    break;
                }
                case 7: {
                    break;
                }
                // Closing SHORT-NAME after its text was stored pops the attributes pushed in state
                // 6 and moves on to the optional LONG-NAME.
                case 8: {
                    if ("SHORT-NAME" == ___local && "" == ___uri) {
                        this.context.popAttributes();
                        this.state = 9;
                        return;
                    }
                    break;
                }
                // An end tag at state 9 means no LONG-NAME followed, so the machine advances to 12
                // and replays the end event there.
                case 9: {
                    this.state = 12;
                    this.leaveElement(___uri, ___local, ___qname);
                    return;
                }
                case 10: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                // The TEXTImpl child returns at state 11. This end tag must be LONG-NAME's own,
                // and popping here balances the push made in state 9.
                case 11: {
                    if ("LONG-NAME" == ___local && "" == ___uri) {
                        this.context.popAttributes();
                        this.state = 12;
                        return;
                    }
                    break;
                }
                case 12: {
                    this.state = 18;
                    this.leaveElement(___uri, ___local, ___qname);
                    return;
                }
                case 13: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    // A DESC with no nested elements still gets a DESCRIPTIONImpl. The child is
                    // spawned from the end event, so _DESC is non-null even for empty content.
                    UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname);
                    return;
                }
                case 14: {
                    break;
                }
                case 15: {
                    break;
                }
                case 16: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname);
                    return;
                }
                // Reached after the DESCRIPTIONImpl child hands back control. The DESC end tag
                // pops the attributes pushed in state 12.
                case 17: {
                    if ("DESC" == ___local && "" == ___uri) {
                        this.context.popAttributes();
                        this.state = 18;
                        return;
                    }
                    break;
                }
                case 18: {
                    break;
                }
                case 19: {
                    break;
                }
                case 20: {
                    // Closing DISPLAY-NAME moves to 21, where the optional factor element may
                    // follow.
                    if ("DISPLAY-NAME" == ___local && "" == ___uri) {
                        this.context.popAttributes();
                        this.state = 21;
                        return;
                    }
                    break;
                }
                // An end tag here, such as the end of the unit itself, means the factor and offset
                // are absent. The event cascades 21, 24, 27 and reaches state 30.
                case 21: {
                    this.state = 24;
                    this.leaveElement(___uri, ___local, ___qname);
                    return;
                }
                case 22: {
                    break;
                }
                case 23: {
                    // Ends the factor element after eatText3 stored its value in state 22.
                    if ("FACTOR-SI-TO-UNIT" == ___local && "" == ___uri) {
                        this.context.popAttributes();
                        this.state = 24;
                        return;
                    }
                    break;
                }
                case 24: {
                    this.state = 27;
                    this.leaveElement(___uri, ___local, ___qname);
                    return;
                }
                case 25: {
                    break;
                }
                case 26: {
                    // Ends the offset element after eatText4 stored its value in state 25.
                    if ("OFFSET-SI-TO-UNIT" == ___local && "" == ___uri) {
                        this.context.popAttributes();
                        this.state = 27;
                        return;
                    }
                    break;
                }
                // No reference element followed, so the machine moves to 30 and replays the end
                // event, which reaches the parent.
                case 27: {
                    this.state = 30;
                    this.leaveElement(___uri, ___local, ___qname);
                    return;
                }
                case 28: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "DOCREF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "DOCTYPE")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "ID-REF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                case 29: {
                    // Reached when the ODXLINKImpl child returns. The reference's end tag pops its
                    // attributes and completes the unit's content.
                    if ("PHYSICAL-DIMENSION-REF" == ___local && "" == ___uri) {
                        this.context.popAttributes();
                        this.state = 30;
                        return;
                    }
                    break;
                }
                // The unit's own end tag arrives here and is handed to the parent handler through
                // revertToParentFromLeaveElement.
                case 30: {
                    this.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                }
                case 31: {
                    break;
                }
                case 32: {
                    break;
                }
                case 33: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "DOCREF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "DOCTYPE")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "ID-REF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                case 34: {
                    break;
                }
                case 35: {
                    break;
                }
                case 36: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Dispatches attribute-start events. Matching the identifier or optional attribute moves
         * into states whose text event stores the value, and the optional-element states skip
         * forward as in enterElement.
         */
        @Override
        public void enterAttribute(final String ___uri, final String ___local, final String ___qname) throws SAXException {
            switch (this.state) {
                // Start of the identifier attribute: the next text event in state 1 stores it.
                case 0: {
                    if ("" == ___local && "" == ___uri) {
                        this.state = 1;
                        return;
                    }
                    break;
                }
                case 1: {
                    break;
                }
                // Start of the optional attribute leads to state 4. Any other attribute skips to 6
                // and is replayed, so that attribute may be absent.
                case 3: {
                    if ("" == ___local && "" == ___uri) {
                        this.state = 4;
                        return;
                    }
                    this.state = 6;
                    this.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 4: {
                    break;
                }
                case 6: {
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    break;
                }
                case 9: {
                    this.state = 12;
                    this.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
                // An attribute on LONG-NAME spawns a TEXTImpl child that resumes this handler at
                // 11. The type attribute instead goes to state 34 to be read first.
                case 10: {
                    if ("" == ___local && "" == ___uri) {
                        UNITImpl.this._LONGNAME = (TEXTImpl) this.spawnChildFromEnterAttribute(TEXTImpl.class, 11, ___uri, ___local, ___qname);
                        return;
                    }
                    // The xsi:type value is taken in state 34 on the text event. The value itself
                    // is not stored on this object.
                    if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                        this.state = 34;
                        return;
                    }
                    break;
                }
                case 11: {
                    break;
                }
                case 12: {
                    this.state = 18;
                    this.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 13: {
                    if ("" == ___local && "" == ___uri) {
                        UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname);
                        return;
                    }
                    if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                        this.state = 14;
                        return;
                    }
                    UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname);
                    return;
                }
                case 14: {
                    break;
                }
                case 15: {
                    break;
                }
                case 16: {
                    if ("" == ___local && "" == ___uri) {
                        UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname);
                        return;
                    }
                    UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname);
                    return;
                }
                case 17: {
                    break;
                }
                case 18: {
                    break;
                }
                case 19: {
                    break;
                }
                case 20: {
                    break;
                }
                case 21: {
                    this.state = 24;
                    this.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 22: {
                    break;
                }
                case 23: {
                    break;
                }
                case 24: {
                    this.state = 27;
                    this.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 25: {
                    break;
                }
                case 26: {
                    break;
                }
                case 27: {
                    this.state = 30;
                    this.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
                // Each of the three link attributes spawns an ODXLINKImpl child for the reference,
                // resuming at 29, and the child becomes _PHYSICALDIMENSIONREF.
                case 28: {
                    if ("DOCREF" == ___local && "" == ___uri) {
                        UNITImpl.this._PHYSICALDIMENSIONREF = (ODXLINKImpl) this.spawnChildFromEnterAttribute(ODXLINKImpl.class, 29, ___uri, ___local, ___qname);
                        return;
                    }
                    if ("DOCTYPE" == ___local && "" == ___uri) {
                        UNITImpl.this._PHYSICALDIMENSIONREF = (ODXLINKImpl) this.spawnChildFromEnterAttribute(ODXLINKImpl.class, 29, ___uri, ___local, ___qname);
                        return;
                    }
                    if ("ID-REF" == ___local && "" == ___uri) {
                        UNITImpl.this._PHYSICALDIMENSIONREF = (ODXLINKImpl) this.spawnChildFromEnterAttribute(ODXLINKImpl.class, 29, ___uri, ___local, ___qname);
                        return;
                    }
                    // The reference's xsi:type is read through states 31 and 32 before the link
                    // attributes are expected in 33.
                    if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                        this.state = 31;
                        return;
                    }
                    break;
                }
                case 29: {
                    break;
                }
                // An attribute event after all content belongs to the parent, so it is handed
                // back.
                case 30: {
                    this.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 31: {
                    break;
                }
                case 32: {
                    break;
                }
                case 33: {
                    if ("DOCREF" == ___local && "" == ___uri) {
                        UNITImpl.this._PHYSICALDIMENSIONREF = (ODXLINKImpl) this.spawnChildFromEnterAttribute(ODXLINKImpl.class, 29, ___uri, ___local, ___qname);
                        return;
                    }
                    if ("DOCTYPE" == ___local && "" == ___uri) {
                        UNITImpl.this._PHYSICALDIMENSIONREF = (ODXLINKImpl) this.spawnChildFromEnterAttribute(ODXLINKImpl.class, 29, ___uri, ___local, ___qname);
                        return;
                    }
                    if ("ID-REF" == ___local && "" == ___uri) {
                        UNITImpl.this._PHYSICALDIMENSIONREF = (ODXLINKImpl) this.spawnChildFromEnterAttribute(ODXLINKImpl.class, 29, ___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                case 34: {
                    break;
                }
                case 35: {
                    break;
                }
                // After LONG-NAME's type attribute, the remaining attribute starts the TEXTImpl
                // child, just as in state 10.
                case 36: {
                    if ("" == ___local && "" == ___uri) {
                        UNITImpl.this._LONGNAME = (TEXTImpl) this.spawnChildFromEnterAttribute(TEXTImpl.class, 11, ___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Dispatches attribute-end events. It closes the attribute reading states (2, 5, 15, 32,
         * 35), advances, and otherwise mirrors the pending-attribute and skip logic of the other
         * handlers.
         */
        @Override
        public void leaveAttribute(final String ___uri, final String ___local, final String ___qname) throws SAXException {
            switch (this.state) {
                case 0: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        final String v;
                        this.eatText2(v = this.context.eatAttribute(idx));
                        this.state = 3;
                        this.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                // The identifier attribute has been stored (state 2), so its end moves to the
                // optional attribute at 3.
                case 2: {
                    if ("" == ___local && "" == ___uri) {
                        this.state = 3;
                        return;
                    }
                    break;
                }
                case 3: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        final String v;
                        this.eatText1(v = this.context.eatAttribute(idx));
                        this.state = 6;
                        this.leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    this.state = 6;
                    this.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                // The optional attribute's end moves on to the SHORT-NAME element state.
                case 5: {
                    if ("" == ___local && "" == ___uri) {
                        this.state = 6;
                        return;
                    }
                    break;
                }
                case 6: {
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    break;
                }
                case 9: {
                    this.state = 12;
                    this.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 10: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                case 11: {
                    break;
                }
                case 12: {
                    this.state = 18;
                    this.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 13: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname);
                    return;
                }
                case 14: {
                    break;
                }
                case 15: {
                    // End of DESC's xsi:type attribute: moves to 16, where DESC content is
                    // expected.
                    if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                        this.state = 16;
                        return;
                    }
                    break;
                }
                case 16: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname);
                    return;
                }
                case 17: {
                    break;
                }
                case 18: {
                    break;
                }
                case 19: {
                    break;
                }
                case 20: {
                    break;
                }
                case 21: {
                    this.state = 24;
                    this.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 22: {
                    break;
                }
                case 23: {
                    break;
                }
                case 24: {
                    this.state = 27;
                    this.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 25: {
                    break;
                }
                case 26: {
                    break;
                }
                case 27: {
                    this.state = 30;
                    this.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 28: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "DOCREF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "DOCTYPE")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "ID-REF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                case 29: {
                    break;
                }
                case 30: {
                    this.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                case 31: {
                    break;
                }
                case 32: {
                    // End of the reference's xsi:type attribute: moves to 33, where the link
                    // attributes are expected.
                    if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                        this.state = 33;
                        return;
                    }
                    break;
                }
                case 33: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "DOCREF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "DOCTYPE")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    if ((idx = this.context.getAttribute("", "ID-REF")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
                case 34: {
                    break;
                }
                case 35: {
                    // End of LONG-NAME's xsi:type attribute: moves to 36.
                    if ("type" == ___local && "http://www.w3.org/2001/XMLSchema-instance" == ___uri) {
                        this.state = 36;
                        return;
                    }
                    break;
                }
                case 36: {
                    int idx;
                    if ((idx = this.context.getAttribute("", "")) >= 0) {
                        this.context.consumeAttribute(idx);
                        this.context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return;
                    }
                    break;
                }
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Dispatches text events. The single-value states call an eatText method and then advance
         * one state, so a second text event in the same element reaches a state that falls
         * through.
         */
        @Override
        public void handleText(final String value) throws SAXException {
            try {
                switch (this.state) {
                    case 0: {
                        int idx;
                        if ((idx = this.context.getAttribute("", "")) >= 0) {
                            final String v;
                            this.eatText2(v = this.context.eatAttribute(idx));
                            this.state = 3;
                            this.handleText(value);
                            return;
                        }
                        return;
                    }
                    // Text of the identifier attribute goes to eatText2 for whitespace collapse
                    // and id registration.
                    case 1: {
                        this.eatText2(value);
                        this.state = 2;
                        return;
                    }
                    case 2: {
                        break;
                    }
                    case 3: {
                        int idx;
                        if ((idx = this.context.getAttribute("", "")) >= 0) {
                            final String v;
                            this.eatText1(v = this.context.eatAttribute(idx));
                            this.state = 6;
                            this.handleText(value);
                            return;
                        }
                        this.state = 6;
                        this.handleText(value);
                        return;
                    }
                    // Text of the optional attribute is stored as-is through eatText1.
                    case 4: {
                        this.eatText1(value);
                        this.state = 5;
                        return;
                    }
                    case 5: {
                        break;
                    }
                    case 6: {
                        break;
                    }
                    // SHORT-NAME text is stored verbatim by eatText6, then state 8 waits for the
                    // end tag.
                    case 7: {
                        this.eatText6(value);
                        this.state = 8;
                        return;
                    }
                    case 8: {
                        break;
                    }
                    case 9: {
                        this.state = 12;
                        this.handleText(value);
                        return;
                    }
                    // Text directly inside LONG-NAME spawns the TEXTImpl child from the text
                    // itself, unless an attribute is still pending. A pending attribute is
                    // consumed first and the text forwarded to the current handler.
                    case 10: {
                        int idx;
                        if ((idx = this.context.getAttribute("", "")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        UNITImpl.this._LONGNAME = (TEXTImpl) this.spawnChildFromText(TEXTImpl.class, 11, value);
                        return;
                    }
                    case 11: {
                        break;
                    }
                    case 12: {
                        this.state = 18;
                        this.handleText(value);
                        return;
                    }
                    case 13: {
                        int idx;
                        if ((idx = this.context.getAttribute("", "")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromText(DESCRIPTIONImpl.class, 17, value);
                        return;
                    }
                    // The text of DESC's xsi:type attribute is skipped without being stored, and
                    // the machine only advances to 15.
                    case 14: {
                        this.state = 15;
                        return;
                    }
                    case 15: {
                        break;
                    }
                    case 16: {
                        int idx;
                        if ((idx = this.context.getAttribute("", "")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        UNITImpl.this._DESC = (DESCRIPTIONImpl) this.spawnChildFromText(DESCRIPTIONImpl.class, 17, value);
                        return;
                    }
                    case 17: {
                        break;
                    }
                    case 18: {
                        break;
                    }
                    // DISPLAY-NAME text is stored verbatim by eatText5.
                    case 19: {
                        this.eatText5(value);
                        this.state = 20;
                        return;
                    }
                    case 20: {
                        break;
                    }
                    case 21: {
                        this.state = 24;
                        this.handleText(value);
                        return;
                    }
                    // Factor text is parsed to a double by eatText3, which also sets the presence
                    // flag.
                    case 22: {
                        this.eatText3(value);
                        this.state = 23;
                        return;
                    }
                    case 23: {
                        break;
                    }
                    case 24: {
                        this.state = 27;
                        this.handleText(value);
                        return;
                    }
                    // Offset text is parsed by eatText4, which sets has_OFFSETSITOUNIT.
                    case 25: {
                        this.eatText4(value);
                        this.state = 26;
                        return;
                    }
                    case 26: {
                        break;
                    }
                    case 27: {
                        this.state = 30;
                        this.handleText(value);
                        return;
                    }
                    // Text in the reference element with no link or type attribute pending is
                    // silently dropped rather than passed to the base handler.
                    case 28: {
                        int idx;
                        if ((idx = this.context.getAttribute("", "DOCREF")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        if ((idx = this.context.getAttribute("", "DOCTYPE")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        if ((idx = this.context.getAttribute("", "ID-REF")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        if ((idx = this.context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        return;
                    }
                    case 29: {
                        break;
                    }
                    case 30: {
                        this.revertToParentFromText(value);
                        return;
                    }
                    // The reference's xsi:type text is skipped; only the state advances.
                    case 31: {
                        this.state = 32;
                        return;
                    }
                    case 32: {
                        break;
                    }
                    case 33: {
                        int idx;
                        if ((idx = this.context.getAttribute("", "DOCREF")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        if ((idx = this.context.getAttribute("", "DOCTYPE")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        if ((idx = this.context.getAttribute("", "ID-REF")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        return;
                    }
                    // LONG-NAME's xsi:type text is skipped in the same way.
                    case 34: {
                        this.state = 35;
                        return;
                    }
                    case 35: {
                        break;
                    }
                    case 36: {
                        int idx;
                        if ((idx = this.context.getAttribute("", "")) >= 0) {
                            this.context.consumeAttribute(idx);
                            this.context.getCurrentHandler().text(value);
                            return;
                        }
                        UNITImpl.this._LONGNAME = (TEXTImpl) this.spawnChildFromText(TEXTImpl.class, 11, value);
                        return;
                    }
                }
            }
            catch (RuntimeException e) {
                // A RuntimeException from any state, including from the eatText paths or a spawned
                // child, is reported with the offending text instead of propagating.
                this.handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Collapses whitespace, parses the result with DatatypeConverter.parseDouble and sets the
         * presence flag only after the parse succeeds. Example: " 1.8 " collapses to "1.8" and
         * parses to 1.8. A parse failure leaves the flag unchanged and goes to
         * handleParseConversionException.
         */
        private void eatText3(final String value) throws SAXException {
            try {
                UNITImpl.this._FACTORSITOUNIT = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                // The flag is set after the assignment, so a failed parse never marks the factor
                // as present.
                UNITImpl.this.has_FACTORSITOUNIT = true;
            }
            catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

        /**
         * Same conversion as eatText3, but it writes the offset and has_OFFSETSITOUNIT. Example:
         * "0" parses to 0.0, and the flag makes it serialize even though it equals the default.
         */
        private void eatText4(final String value) throws SAXException {
            try {
                UNITImpl.this._OFFSETSITOUNIT = DatatypeConverter.parseDouble(WhiteSpaceProcessor.collapse(value));
                UNITImpl.this.has_OFFSETSITOUNIT = true;
            }
            catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

        /**
         * Stores DISPLAY-NAME text without collapsing, so surrounding whitespace is kept, unlike
         * the numeric and identifier values.
         */
        private void eatText5(final String value) throws SAXException {
            try {
                UNITImpl.this._DISPLAYNAME = value;
            }
            catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }

        /**
         * Stores SHORT-NAME text verbatim. Whitespace is kept exactly as the parser delivered it.
         */
        private void eatText6(final String value) throws SAXException {
            try {
                UNITImpl.this._SHORTNAME = value;
            }
            catch (Exception e) {
                this.handleParseConversionException(e);
            }
        }
    }
}
