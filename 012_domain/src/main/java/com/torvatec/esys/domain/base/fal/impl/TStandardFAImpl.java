/*
 * Maps an XML element with six attributes (colourCode, faVersion, fabricCode, series,
 * timeCriteria, typeKey) and three wrapper children (eCodes, saCodes, hoCodes) to Java objects and
 * back; each wrapper holds a list of string codes. Reading runs through nested Unmarshaller state
 * machines. The outer one takes the attributes in a fixed order, then hands each wrapper's content
 * to a child handler of ECodesTypeImpl, SaCodesTypeImpl or HoCodesTypeImpl, which collects text
 * into its list and returns control so the outer machine resumes at the next wrapper. Writing is
 * split across serializeURIs, serializeAttributes and serializeBody, each taking the XMLSerializer
 * that receives the output events; the body emits the wrappers in the order eCodes, saCodes,
 * hoCodes. The has_FaVersion flag is shared by reading, the setter and writing, and records
 * whether the one primitive field ever got a value.
 */
package com.torvatec.esys.domain.base.fal.impl;

import com.torvatec.esys.domain.base.fal.TStandardFA;
import com.torvatec.esys.domain.base.fal.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.fal.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.fal.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds the values read from or written to the element. Object-typed fields start null and are
 * filled by the setters or by the nested Unmarshaller, which writes straight into these fields
 * through the enclosing instance.
 */
public class TStandardFAImpl implements TStandardFA, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Plain string values, each mapped one-to-one to the attribute of the same name. When reading,
     * the text is stored exactly as received, with none of the whitespace processing that
     * faVersion gets.
     */
    protected String _Series;
    /**
     * Each wrapper field is set by the Unmarshaller to an instance of the matching nested Impl
     * class. serializeBody casts it to JAXBObject when writing, so any value placed here through a
     * setter has to support that cast.
     */
    protected TStandardFA.HoCodesType _HoCodes;
    protected TStandardFA.ECodesType _ECodes;
    protected TStandardFA.SaCodesType _SaCodes;
    protected String _TypeKey;
    /**
     * True once faVersion has been set through setFaVersion or parsed by eatFaVersion. The
     * primitive _FaVersion cannot be null, so this flag is how the serializer tells an unset 0
     * from an explicit 0.
     */
    protected boolean has_FaVersion;
    /**
     * Defaults to 0 until a value is set or parsed; read it together with has_FaVersion.
     */
    protected short _FaVersion;
    protected String _TimeCriteria;
    protected String _ColourCode;
    protected String _FabricCode;
    /**
     * Refers to the package's JAXBVersion class; none of the methods shown here read it.
     */
    public final static Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);
    /**
     * Grammar shared by every instance of this class. It is built on the first createRawValidator
     * call and reused afterwards.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (TStandardFA.class);
    }

    public String getSeries() {
        return _Series;
    }

    public void setSeries(String value) {
        _Series = value;
    }

    public TStandardFA.HoCodesType getHoCodes() {
        return _HoCodes;
    }

    public void setHoCodes(TStandardFA.HoCodesType value) {
        _HoCodes = value;
    }

    public TStandardFA.ECodesType getECodes() {
        return _ECodes;
    }

    public void setECodes(TStandardFA.ECodesType value) {
        _ECodes = value;
    }

    public TStandardFA.SaCodesType getSaCodes() {
        return _SaCodes;
    }

    public void setSaCodes(TStandardFA.SaCodesType value) {
        _SaCodes = value;
    }

    public String getTypeKey() {
        return _TypeKey;
    }

    public void setTypeKey(String value) {
        _TypeKey = value;
    }

    /**
     * Returns 0 both when faVersion was never given and when it was explicitly 0; the return value
     * alone cannot tell these apart.
     */
    public short getFaVersion() {
        return _FaVersion;
    }

    /**
     * Marks faVersion present, as eatFaVersion does when parsing. This stops the three serialize
     * methods from reporting it as missing.
     */
    public void setFaVersion(short value) {
        _FaVersion = value;
        has_FaVersion = true;
    }

    public String getTimeCriteria() {
        return _TimeCriteria;
    }

    public void setTimeCriteria(String value) {
        _TimeCriteria = value;
    }

    public String getColourCode() {
        return _ColourCode;
    }

    public void setColourCode(String value) {
        _ColourCode = value;
    }

    public String getFabricCode() {
        return _FabricCode;
    }

    public void setFabricCode(String value) {
        _FabricCode = value;
    }

    /**
     * Each call returns a fresh handler bound to this object, so the parsed values land in this
     * instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the element content: the three wrapper elements in the fixed order eCodes, saCodes,
     * hoCodes. Each is built with the same five-step sequence of serializer calls.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The check only reports an error through the context and writing continues afterwards.
        // serializeAttributes and serializeURIs each repeat the same check on their own.
        if (has_FaVersion) {
        } else {
            context.reportError(Util.createMissingObjectError(this, "FaVersion"));
        }
        // The calls follow the serializer's order: open the element, let the child declare
        // namespaces, close the declarations, let the child add attributes, close the attribute
        // list, then write the child's body and close the element. The cast needs _ECodes to be a
        // JAXBObject, which the ECodesTypeImpl created while reading is.
        context.startElement("", "eCodes");
        context.childAsURIs(((JAXBObject) _ECodes), "ECodes");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _ECodes), "ECodes");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _ECodes), "ECodes");
        context.endElement();
        // Same five-step sequence for the saCodes wrapper, with the SaCodes property name passed
        // to each child call.
        context.startElement("", "saCodes");
        context.childAsURIs(((JAXBObject) _SaCodes), "SaCodes");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _SaCodes), "SaCodes");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _SaCodes), "SaCodes");
        context.endElement();
        // hoCodes comes last, matching the order the Unmarshaller expects when reading (states 24
        // to 26).
        context.startElement("", "hoCodes");
        context.childAsURIs(((JAXBObject) _HoCodes), "HoCodes");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _HoCodes), "HoCodes");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _HoCodes), "HoCodes");
        context.endElement();
    }

    /**
     * Writes all six attributes in the same order the Unmarshaller consumes them. Each value sits
     * in its own try, so a conversion failure is passed to handlePrintConversionException instead
     * of escaping from text().
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (has_FaVersion) {
        } else {
            context.reportError(Util.createMissingObjectError(this, "FaVersion"));
        }
        context.startAttribute("", "colourCode");
        try {
            context.text(_ColourCode, "ColourCode");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // printShort turns the short into its lexical form; for example 12 becomes "12". When
        // has_FaVersion is false, this still writes the default 0 after the missing-value error
        // has been reported.
        context.startAttribute("", "faVersion");
        try {
            context.text(DatatypeConverter.printShort(_FaVersion), "FaVersion");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "fabricCode");
        try {
            context.text(_FabricCode, "FabricCode");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "series");
        try {
            context.text(_Series, "Series");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "timeCriteria");
        try {
            context.text(_TimeCriteria, "TimeCriteria");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "typeKey");
        try {
            context.text(_TypeKey, "TypeKey");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Declares no namespaces for this element; apart from the faVersion presence check it does
     * nothing.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (has_FaVersion) {
        } else {
            context.reportError(Util.createMissingObjectError(this, "FaVersion"));
        }
    }

    /**
     * Reports the TStandardFA interface, not this Impl class, as the type this object binds to.
     */
    public Class getPrimaryInterface() {
        return (TStandardFA.class);
    }

    /**
     * Deserializes the grammar once per class and caches it in the static schemaFragment. Every
     * call then wraps that cached grammar in a new REDocumentDeclaration, so separate calls get
     * separate declarations over one grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader for this element. States come in groups of three for the six attributes:
     * 0-2 colourCode, 3-5 faVersion, 6-8 fabricCode, 9-11 series, 12-14 timeCriteria, 15-17
     * typeKey. Then 18-20 cover eCodes, 21-23 saCodes and 24-26 hoCodes, and 27 means finished. In
     * an attribute group the states wait for the attribute, its text and its end; in a wrapper
     * group they wait for the start tag, run a child, and wait for the end tag.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Creates a handler bound to the given context; the string argument goes to the base class
         * unchanged.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------");
        }

        /**
         * Lets a handler begin at any given state. The assignment follows the delegated
         * constructor, so this start state is the value kept.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing TStandardFAImpl, the object whose fields the eat methods fill.
         */
        public Object owner() {
            return (TStandardFAImpl.this);
        }

        /**
         * Handles a start tag. In an attribute state it first pulls the expected attribute out of
         * the context, and continue re-runs the switch on the new state within the same event, so
         * one call can walk from 0 to 18. Example: the eCodes start tag arrives in state 0 with
         * all six attributes in the context. The loop eats colourCode (0 to 3), faVersion (3 to
         * 6), fabricCode, series, timeCriteria and typeKey (15 to 18), then case 18 matches eCodes
         * and moves to 19.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0:
                        // A non-negative index means the attribute is available in the context;
                        // eatAttribute then fetches its value by that index.
                        attIdx = context.getAttribute("", "colourCode");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatColourCode($value);
                            state = 3;
                            continue;
                        }
                        // An absent attribute leaves the state unchanged and breaks out, so the
                        // event reaches the base class's enterElement at the end. Every attribute
                        // in the chain must be found, either in the context or through attribute
                        // events, before any wrapper element is accepted.
                        break;
                    case  3:
                        attIdx = context.getAttribute("", "faVersion");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatFaVersion($value);
                            state = 6;
                            continue;
                        }
                        break;
                    case  6:
                        attIdx = context.getAttribute("", "fabricCode");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatFabricCode($value);
                            state = 9;
                            continue;
                        }
                        break;
                    case  9:
                        attIdx = context.getAttribute("", "series");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatSeries($value);
                            state = 12;
                            continue;
                        }
                        break;
                    case  12:
                        attIdx = context.getAttribute("", "timeCriteria");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatTimeCriteria($value);
                            state = 15;
                            continue;
                        }
                        break;
                    case  15:
                        attIdx = context.getAttribute("", "typeKey");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatTypeKey($value);
                            state = 18;
                            continue;
                        }
                        break;
                    case  18:
                        // Names are compared with ==, so a match needs the incoming local name and
                        // URI to be the very same String instances as these literals, which holds
                        // only for interned strings.
                        if (("eCodes" == ___local)&&("" == ___uri)) {
                            // Puts the wrapper's own attributes on the context until the matching
                            // popAttributes when eCodes ends in state 20.
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        break;
                    case  19:
                        // Both branches do the same thing: whatever element arrives inside eCodes,
                        // a new ECodesTypeImpl handler is spawned to receive this start tag. The
                        // 20 is the state this handler resumes in once the child hands control
                        // back. The child object is stored in _ECodes at once, before its list is
                        // filled.
                        if (("eCode" == ___local)&&("" == ___uri)) {
                            _ECodes = ((TStandardFAImpl.ECodesTypeImpl) spawnChildFromEnterElement((TStandardFAImpl.ECodesTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _ECodes = ((TStandardFAImpl.ECodesTypeImpl) spawnChildFromEnterElement((TStandardFAImpl.ECodesTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 21 is set only after eCodes has closed, so saCodes is accepted only
                    // after eCodes. Any other start tag here breaks to the base class.
                    case  21:
                        if (("saCodes" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        break;
                    case  22:
                        if (("saCode" == ___local)&&("" == ___uri)) {
                            // The spawned SaCodesTypeImpl replaces whatever _SaCodes held, and
                            // this handler resumes in state 23 when the child reverts.
                            _SaCodes = ((TStandardFAImpl.SaCodesTypeImpl) spawnChildFromEnterElement((TStandardFAImpl.SaCodesTypeImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _SaCodes = ((TStandardFAImpl.SaCodesTypeImpl) spawnChildFromEnterElement((TStandardFAImpl.SaCodesTypeImpl.class), 23, ___uri, ___local, ___qname, __atts));
                        return ;
                    // hoCodes is the last wrapper. Its start tag pushes its attributes and moves
                    // to 25, where its content goes to a HoCodesTypeImpl child that resumes this
                    // handler in state 26.
                    case  24:
                        if (("hoCodes" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        break;
                    case  25:
                        if (("hoCode" == ___local)&&("" == ___uri)) {
                            _HoCodes = ((TStandardFAImpl.HoCodesTypeImpl) spawnChildFromEnterElement((TStandardFAImpl.HoCodesTypeImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _HoCodes = ((TStandardFAImpl.HoCodesTypeImpl) spawnChildFromEnterElement((TStandardFAImpl.HoCodesTypeImpl.class), 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Once all three wrappers have closed, any further start tag is handed back to
                    // the parent handler, which ends this element's reading.
                    case  27:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            }
            // Events that match no case end here, and the base class decides how to treat them.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the attribute text exactly as received, unlike eatFaVersion, which collapses
         * whitespace first.
         */
        private void eatTypeKey(String $value)
            throws SAXException
        {
            try {
                _TypeKey = $value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the timeCriteria text unchanged; no format is checked here.
         */
        private void eatTimeCriteria(String $value)
            throws SAXException
        {
            try {
                _TimeCriteria = $value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Parses the faVersion text into a short. The presence flag is set after the parse, so if
         * parseShort throws, the flag keeps its old value and the exception goes to
         * handleParseConversionException.
         */
        private void eatFaVersion(String $value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed first, so " 12 " becomes "12" and parses to 12. Text
                // that parseShort rejects leaves _FaVersion unchanged.
                _FaVersion = DatatypeConverter.parseShort(WhiteSpaceProcessor.collapse($value));
                has_FaVersion = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the series text unchanged, in the same way as the other plain string attributes.
         */
        private void eatSeries(String $value)
            throws SAXException
        {
            try {
                _Series = $value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatFabricCode(String $value)
            throws SAXException
        {
            try {
                _FabricCode = $value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatColourCode(String $value)
            throws SAXException
        {
            try {
                _ColourCode = $value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. The attribute cases repeat those of enterElement because the
         * attributes still waiting in the context are consumed by whichever event comes first
         * after they were pushed.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0:
                        attIdx = context.getAttribute("", "colourCode");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatColourCode($value);
                            state = 3;
                            continue;
                        }
                        break;
                    case  3:
                        attIdx = context.getAttribute("", "faVersion");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatFaVersion($value);
                            state = 6;
                            continue;
                        }
                        break;
                    case  6:
                        attIdx = context.getAttribute("", "fabricCode");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatFabricCode($value);
                            state = 9;
                            continue;
                        }
                        break;
                    case  9:
                        attIdx = context.getAttribute("", "series");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatSeries($value);
                            state = 12;
                            continue;
                        }
                        break;
                    case  12:
                        attIdx = context.getAttribute("", "timeCriteria");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatTimeCriteria($value);
                            state = 15;
                            continue;
                        }
                        break;
                    case  15:
                        attIdx = context.getAttribute("", "typeKey");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatTypeKey($value);
                            state = 18;
                            continue;
                        }
                        break;
                    case  19:
                        // An end tag here means eCodes had no child element. The ECodesTypeImpl
                        // child is still created, so _ECodes holds an object whose list is empty,
                        // and the child passes the end tag back to state 20. Example: <eCodes/>
                        // goes from 18 to 19 on the start tag, then the end tag spawns the child,
                        // which reverts, and state 20 pops the attributes and moves to 21.
                        _ECodes = ((TStandardFAImpl.ECodesTypeImpl) spawnChildFromLeaveElement((TStandardFAImpl.ECodesTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  20:
                        // The eCodes end tag arrives here after the child has reverted. Popping
                        // matches the push made in state 18, and moving to 21 makes saCodes the
                        // next expected element.
                        if (("eCodes" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  22:
                        // An empty saCodes wrapper still produces a SaCodesTypeImpl with an empty
                        // list, as with eCodes.
                        _SaCodes = ((TStandardFAImpl.SaCodesTypeImpl) spawnChildFromLeaveElement((TStandardFAImpl.SaCodesTypeImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  23:
                        // Closing saCodes pops the attributes pushed in state 21 and makes hoCodes
                        // the next expected element.
                        if (("saCodes" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  25:
                        _HoCodes = ((TStandardFAImpl.HoCodesTypeImpl) spawnChildFromLeaveElement((TStandardFAImpl.HoCodesTypeImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  26:
                        // Closing hoCodes pops its attributes and moves to 27, after which every
                        // further event goes back to the parent.
                        if (("hoCodes" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    // Any end tag in state 27, such as the close of this element, is passed back
                    // to the parent.
                    case  27:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attributes reported as separate events rather than read from the context. An
         * attribute start moves from the waiting state to the text state, for example 0 to 1 for
         * colourCode; handleText then stores the value and leaveAttribute completes the group.
         * This method has no loop, so an attribute other than the one expected in the current
         * state goes to the base class without later states being tried.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0:
                    if (("colourCode" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if (("faVersion" == ___local)&&("" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  6:
                    if (("fabricCode" == ___local)&&("" == ___uri)) {
                        state = 7;
                        return ;
                    }
                    break;
                case  9:
                    if (("series" == ___local)&&("" == ___uri)) {
                        state = 10;
                        return ;
                    }
                    break;
                case  12:
                    if (("timeCriteria" == ___local)&&("" == ___uri)) {
                        state = 13;
                        return ;
                    }
                    break;
                case  15:
                    if (("typeKey" == ___local)&&("" == ___uri)) {
                        state = 16;
                        return ;
                    }
                    break;
                case  19:
                    // Inside a wrapper, attribute events go to a freshly spawned child, as start
                    // tags do in enterElement.
                    _ECodes = ((TStandardFAImpl.ECodesTypeImpl) spawnChildFromEnterAttribute((TStandardFAImpl.ECodesTypeImpl.class), 20, ___uri, ___local, ___qname));
                    return ;
                case  22:
                    _SaCodes = ((TStandardFAImpl.SaCodesTypeImpl) spawnChildFromEnterAttribute((TStandardFAImpl.SaCodesTypeImpl.class), 23, ___uri, ___local, ___qname));
                    return ;
                case  25:
                    _HoCodes = ((TStandardFAImpl.HoCodesTypeImpl) spawnChildFromEnterAttribute((TStandardFAImpl.HoCodesTypeImpl.class), 26, ___uri, ___local, ___qname));
                    return ;
                case  27:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Closes an attribute group. States 2, 5, 8, 11, 14 and 17 are reached after handleText
         * stored a value, and the matching end moves to the first state of the next group, for
         * example 2 to 3 after colourCode. The waiting states still pull attributes from the
         * context first, as in enterElement.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0:
                        attIdx = context.getAttribute("", "colourCode");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatColourCode($value);
                            state = 3;
                            continue;
                        }
                        break;
                    case  2:
                        // Only the end of the same attribute whose text was just stored completes
                        // this group; any other end breaks to the base class.
                        if (("colourCode" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3:
                        attIdx = context.getAttribute("", "faVersion");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatFaVersion($value);
                            state = 6;
                            continue;
                        }
                        break;
                    case  5:
                        if (("faVersion" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6:
                        attIdx = context.getAttribute("", "fabricCode");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatFabricCode($value);
                            state = 9;
                            continue;
                        }
                        break;
                    case  8:
                        if (("fabricCode" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  9:
                        attIdx = context.getAttribute("", "series");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatSeries($value);
                            state = 12;
                            continue;
                        }
                        break;
                    case  11:
                        if (("series" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  12:
                        attIdx = context.getAttribute("", "timeCriteria");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatTimeCriteria($value);
                            state = 15;
                            continue;
                        }
                        break;
                    case  14:
                        if (("timeCriteria" == ___local)&&("" == ___uri)) {
                            state = 15;
                            return ;
                        }
                        break;
                    case  15:
                        attIdx = context.getAttribute("", "typeKey");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatTypeKey($value);
                            state = 18;
                            continue;
                        }
                        break;
                    case  17:
                        if (("typeKey" == ___local)&&("" == ___uri)) {
                            state = 18;
                            return ;
                        }
                        break;
                    case  19:
                        _ECodes = ((TStandardFAImpl.ECodesTypeImpl) spawnChildFromLeaveAttribute((TStandardFAImpl.ECodesTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  22:
                        _SaCodes = ((TStandardFAImpl.SaCodesTypeImpl) spawnChildFromLeaveAttribute((TStandardFAImpl.SaCodesTypeImpl.class), 23, ___uri, ___local, ___qname));
                        return ;
                    case  25:
                        _HoCodes = ((TStandardFAImpl.HoCodesTypeImpl) spawnChildFromLeaveAttribute((TStandardFAImpl.HoCodesTypeImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  27:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles character data. In a waiting attribute state it first drains the expected
         * attribute from the context. If that attribute is absent, the text is dropped by
         * returning rather than passed to the base class.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  0:
                            attIdx = context.getAttribute("", "colourCode");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatColourCode($value);
                                state = 3;
                                continue;
                            }
                            // Absent attribute: the text is ignored and the state stays, so the
                            // next event tries the same attribute again.
                            return ;
                        case  1:
                            // The text of an attribute event: colourCode is stored and the state
                            // moves to 2, where leaveAttribute expects the end of that attribute.
                            eatColourCode(value);
                            state = 2;
                            return ;
                        case  3:
                            attIdx = context.getAttribute("", "faVersion");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatFaVersion($value);
                                state = 6;
                                continue;
                            }
                            return ;
                        case  4:
                            // Parsed through eatFaVersion, so whitespace is collapsed here too;
                            // state 5 then waits for the end of faVersion.
                            eatFaVersion(value);
                            state = 5;
                            return ;
                        case  6:
                            attIdx = context.getAttribute("", "fabricCode");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatFabricCode($value);
                                state = 9;
                                continue;
                            }
                            return ;
                        case  7:
                            eatFabricCode(value);
                            state = 8;
                            return ;
                        case  9:
                            attIdx = context.getAttribute("", "series");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatSeries($value);
                                state = 12;
                                continue;
                            }
                            return ;
                        case  10:
                            eatSeries(value);
                            state = 11;
                            return ;
                        case  12:
                            attIdx = context.getAttribute("", "timeCriteria");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatTimeCriteria($value);
                                state = 15;
                                continue;
                            }
                            return ;
                        case  13:
                            eatTimeCriteria(value);
                            state = 14;
                            return ;
                        case  15:
                            attIdx = context.getAttribute("", "typeKey");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatTypeKey($value);
                                state = 18;
                                continue;
                            }
                            return ;
                        case  16:
                            eatTypeKey(value);
                            state = 17;
                            return ;
                        case  19:
                            // Text inside a wrapper is also handed to a newly spawned child, which
                            // replaces the value held in the wrapper field.
                            _ECodes = ((TStandardFAImpl.ECodesTypeImpl) spawnChildFromText((TStandardFAImpl.ECodesTypeImpl.class), 20, value));
                            return ;
                        case  22:
                            _SaCodes = ((TStandardFAImpl.SaCodesTypeImpl) spawnChildFromText((TStandardFAImpl.SaCodesTypeImpl.class), 23, value));
                            return ;
                        case  25:
                            _HoCodes = ((TStandardFAImpl.HoCodesTypeImpl) spawnChildFromText((TStandardFAImpl.HoCodesTypeImpl.class), 26, value));
                            return ;
                        case  27:
                            // Text after the last wrapper has closed is passed back to the parent.
                            revertToParentFromText(value);
                            return ;
                    }
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Holds the codes found inside an eCodes wrapper as a list of strings, one entry per eCode
     * element in document order. Its nested Unmarshaller fills the list, and serializeBody writes
     * it back as eCode elements.
     */
    public static class ECodesTypeImpl
        implements TStandardFA.ECodesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Stays null until first accessed. _getECode creates it, so reading through getECode or
         * the Unmarshaller yields a list.
         */
        protected ListImpl _ECode;
        public final static Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (TStandardFA.ECodesType.class);
        }

        /**
         * Creates a ListImpl around a new ArrayList on first use; later calls return that same
         * list, so entries added through getECode are the ones serialized.
         */
        protected ListImpl _getECode() {
            if (_ECode == null) {
                _ECode = new ListImpl(new ArrayList());
            }
            return _ECode;
        }

        /**
         * Returns the field's list itself, so changes made through it change this object, and
         * calling it on a fresh object allocates the list.
         */
        public List getECode() {
            return _getECode();
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Writes one eCode element per list entry, in list order, with the entry as the element's
         * text. For example, a list holding "A" and "B" produces two eCode elements with those
         * texts.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            // A null list counts as size 0, so an object whose list was never touched writes
            // nothing and does not allocate one.
            int len1 = ((_ECode == null)? 0 :_ECode.size());
            while (idx1 != len1) {
                context.startElement("", "eCode");
                int idx_0 = idx1;
                try {
                    idx_0 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endNamespaceDecls();
                int idx_1 = idx1;
                try {
                    idx_1 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttributes();
                try {
                    // The post-increment runs before get or the cast can throw, so a failing entry
                    // still advances the loop. The (String) cast means each entry must be a
                    // String; a ClassCastException goes to handlePrintConversionException.
                    context.text(((String) _ECode.get(idx1 ++)), "ECode");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        /**
         * eCode entries carry no attributes, so no attribute is written here.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_ECode == null)? 0 :_ECode.size());
            while (idx1 != len1) {
                try {
                    idx1 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_ECode == null)? 0 :_ECode.size());
            while (idx1 != len1) {
                try {
                    idx1 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public Class getPrimaryInterface() {
            return (TStandardFA.ECodesType.class);
        }

        /**
         * Same lazy per-class grammar caching as the outer class, kept in this class's own static
         * field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads the eCode elements inside an eCodes wrapper. State 0 is the entry point, 1 waits
         * for an eCode's text, 2 waits for its end tag, and 3 sits between entries, accepting
         * another eCode or handing anything else back to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return (ECodesTypeImpl.this);
            }

            /**
             * An eCode start pushes its attributes and waits for text in state 1. Any other start
             * tag moves 0 to 3 and, failing the same test there, is reverted to the parent, which
             * then sees that tag in its resume state.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            if (("eCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                        case  3:
                            if (("eCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            // Handing back a foreign start tag ends this list; the parent resumes
                            // with this same event.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * The end of an eCode pops the attributes pushed at its start and returns to 3, ready
             * for another entry. An end tag in state 0 or 3, such as the end of the eCodes
             * wrapper, is handed back to the parent.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        case  2:
                            if (("eCode" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  3:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Attribute events do not belong to this list: from state 0 or 3 they are handed back
             * to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        case  3:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * As with attribute starts, an attribute end in state 0 or 3 returns control to the
             * parent.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        case  3:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 1 is the value of the current eCode and is added to the list; text in
             * state 0 or 3 goes back to the parent. In state 2 the text matches no case and is
             * dropped without reaching the base class.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  0:
                                state = 3;
                                continue;
                            case  1:
                                eatECode(value);
                                state = 2;
                                return ;
                            case  3:
                                revertToParentFromText(value);
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Appends the raw text, so repeated eCode elements build up in document order and
             * duplicates are kept. For example, two eCode elements both holding "X" give a list of
             * two entries.
             */
            private void eatECode(String $value)
                throws SAXException
            {
                try {
                    _getECode().add($value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Same structure as ECodesTypeImpl, for the hoCode entries of an hoCodes wrapper, which the
     * outer serializer writes last.
     */
    public static class HoCodesTypeImpl
        implements TStandardFA.HoCodesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Null until _getHoCode first creates it; the serializer treats null as an empty list.
         */
        protected ListImpl _HoCode;
        public final static Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (TStandardFA.HoCodesType.class);
        }

        /**
         * The first call allocates the list and later calls return the same one, so getHoCode and
         * the Unmarshaller work on a single shared list.
         */
        protected ListImpl _getHoCode() {
            if (_HoCode == null) {
                _HoCode = new ListImpl(new ArrayList());
            }
            return _HoCode;
        }

        public List getHoCode() {
            return _getHoCode();
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Emits one hoCode element per entry, in list order; an empty or never-created list writes
         * no elements.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_HoCode == null)? 0 :_HoCode.size());
            while (idx1 != len1) {
                context.startElement("", "hoCode");
                int idx_0 = idx1;
                try {
                    idx_0 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endNamespaceDecls();
                int idx_1 = idx1;
                try {
                    idx_1 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttributes();
                try {
                    // idx1 advances inside the get call before the cast, so each pass consumes
                    // exactly one entry even when the cast to String fails.
                    context.text(((String) _HoCode.get(idx1 ++)), "HoCode");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        /**
         * hoCode entries carry no attributes, so no attribute is written here.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_HoCode == null)? 0 :_HoCode.size());
            while (idx1 != len1) {
                try {
                    idx1 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_HoCode == null)? 0 :_HoCode.size());
            while (idx1 != len1) {
                try {
                    idx1 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public Class getPrimaryInterface() {
            return (TStandardFA.HoCodesType.class);
        }

        /**
         * The grammar is built once for this class and cached; each call returns a new declaration
         * over it.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads hoCode elements with the same four states as the eCodes reader: 0 entry, 1 text, 2
         * end tag, 3 between entries.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return (HoCodesTypeImpl.this);
            }

            /**
             * A matching hoCode start waits for its text. Anything else, in state 0 or 3, ends the
             * list and is reverted to the parent, which resumes in state 26.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            if (("hoCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                        case  3:
                            if (("hoCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        // Pops the attributes pushed when this hoCode started, so pushes and pops
                        // stay paired for each entry.
                        case  2:
                            if (("hoCode" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  3:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        case  3:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        case  3:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Only text in state 1 is stored; states 0 and 3 hand the text back to the parent, and
             * state 2 drops it.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  0:
                                state = 3;
                                continue;
                            case  1:
                                eatHoCode(value);
                                state = 2;
                                return ;
                            case  3:
                                revertToParentFromText(value);
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Adds the text as one more list entry, keeping duplicates and document order.
             */
            private void eatHoCode(String $value)
                throws SAXException
            {
                try {
                    _getHoCode().add($value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Same structure as ECodesTypeImpl, for the saCode entries of a saCodes wrapper, which is read
     * and written between eCodes and hoCodes.
     */
    public static class SaCodesTypeImpl
        implements TStandardFA.SaCodesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Null until _getSaCode first creates it; the serializer treats null as an empty list.
         */
        protected ListImpl _SaCode;
        public final static Class version = (com.torvatec.esys.domain.base.fal.impl.JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (TStandardFA.SaCodesType.class);
        }

        /**
         * The first call allocates the list and later calls return the same instance.
         */
        protected ListImpl _getSaCode() {
            if (_SaCode == null) {
                _SaCode = new ListImpl(new ArrayList());
            }
            return _SaCode;
        }

        public List getSaCode() {
            return _getSaCode();
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Emits one saCode element per entry, in list order, each holding the entry as text.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_SaCode == null)? 0 :_SaCode.size());
            while (idx1 != len1) {
                context.startElement("", "saCode");
                int idx_0 = idx1;
                try {
                    idx_0 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endNamespaceDecls();
                int idx_1 = idx1;
                try {
                    idx_1 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttributes();
                try {
                    // Post-increment before get keeps the loop moving even when the cast or the
                    // text call throws.
                    context.text(((String) _SaCode.get(idx1 ++)), "SaCode");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        /**
         * saCode entries carry no attributes, so no attribute is written here.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_SaCode == null)? 0 :_SaCode.size());
            while (idx1 != len1) {
                try {
                    idx1 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_SaCode == null)? 0 :_SaCode.size());
            while (idx1 != len1) {
                try {
                    idx1 ++;
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.fal.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public Class getPrimaryInterface() {
            return (TStandardFA.SaCodesType.class);
        }

        /**
         * Lazily builds and caches this class's grammar, then wraps it in a new declaration on
         * each call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Reads saCode elements: state 0 entry, 1 text, 2 end tag, 3 between entries, where any
         * foreign event returns control to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return (SaCodesTypeImpl.this);
            }

            /**
             * A matching saCode start pushes its attributes and moves to 1. Any other start tag
             * ends the list and is reverted to the parent, which resumes in state 23.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            if (("saCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                        case  3:
                            if (("saCode" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        // Only the end of the current saCode is accepted in state 2; a different
                        // end tag breaks to the base class.
                        case  2:
                            if (("saCode" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  3:
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        case  3:
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        case  3:
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 1 becomes a new list entry; text in state 0 or 3 is reverted to the
             * parent, and text in state 2 is dropped.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  0:
                                state = 3;
                                continue;
                            case  1:
                                eatSaCode(value);
                                state = 2;
                                return ;
                            case  3:
                                revertToParentFromText(value);
                                return ;
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Appends the text unchanged, keeping duplicates and document order.
             */
            private void eatSaCode(String $value)
                throws SAXException
            {
                try {
                    _getSaCode().add($value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

}
