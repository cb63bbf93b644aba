/*
 * Maps a header record to and from XML. The outer class keeps its values as plain fields behind
 * getters and setters. It writes them out through an XMLSerializer as attributes plus up to four
 * child elements, and rebuilds them from SAX-style events using the state machine in its inner
 * Unmarshaller. The unmarshaller's eatText helpers write straight into the enclosing instance's
 * fields, and it spawns child handlers for cafIdent, Signature, fpInfo and the nested
 * CjlInfoTypeImpl. The two boolean fields are paired with has_ flags, which both setters and
 * parsers set, so the writer can tell an absent attribute from a false one. Attributes are read
 * back in the same order the writer emits them, followed by the children in the order cafIdent,
 * Signature, fpInfo, CjlInfo.
 */
package com.torvatec.esys.domain.base.caf.impl;

import com.torvatec.esys.domain.base.caf.SignatureType;
import com.torvatec.esys.domain.base.caf.TFPInfo;
import com.torvatec.esys.domain.base.caf.TSWEHeader;
import com.torvatec.esys.domain.base.caf.TSWEIdent;
import com.torvatec.esys.domain.base.caf.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.caf.impl.runtime.Util;
import com.torvatec.esys.domain.base.caf.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer;
import com.sun.msv.datatype.xsd.HexBinaryType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Plays several roles at once: value holder, serializer source, unmarshaller factory and validator
 * source. Every one of them reads or writes the same protected fields below.
 */
public class TSWEHeaderImpl implements TSWEHeader, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Optional attribute value. serializeAttributes writes it only when non-null, and the
     * unmarshaller skips past it when absent.
     */
    protected String _Comment;
    /**
     * A primitive boolean cannot be null, so this flag records whether _NcdCAF was ever assigned.
     * setNcdCAF and eatText10 set it to true, nothing in this class sets it back to false, and
     * serializeAttributes emits the matching attribute only while it is true.
     */
    protected boolean has_NcdCAF;
    protected boolean _NcdCAF;
    /**
     * Written unconditionally by serializeAttributes. The unmarshaller stops at its lookup state
     * when the attribute is missing.
     */
    protected String _CreatedBy;
    /**
     * Nested child holding a version string and a text value. It is filled by a spawned
     * CjlInfoTypeImpl handler and written only when non-null.
     */
    protected CjlInfoType _CjlInfo;
    /**
     * Always written as the cafIdent child element. It is filled by spawning a TSWEIdentImpl when
     * the processClass element appears inside cafIdent.
     */
    protected TSWEIdent _CafIdent;
    /**
     * Kept as raw bytes. It is hex-encoded on write and decoded from whitespace-collapsed hex on
     * read, and it is written only when non-null.
     */
    protected byte[] _NcdSignAddress;
    /**
     * Stored exactly as the attribute text arrives, with no whitespace collapsing or numeric
     * parsing, so leading spaces survive a round trip.
     */
    protected String _ObdCrc32;
    /**
     * Read with DatatypeConverter.parseDate after whitespace collapsing, and written with
     * printDate, both of which use the xsd:date lexical form.
     */
    protected Calendar _Date;
    /**
     * Same role as has_NcdCAF, but for _IsBN2000. It is set by setIsBN2000 and by eatText1 only
     * after a successful parse.
     */
    protected boolean has_IsBN2000;
    protected boolean _IsBN2000;
    protected String _EcuName;
    /**
     * Raw bytes that are hex-encoded for output with no null guard, unlike _NcdSignAddress.
     */
    protected byte[] _DefVal;
    /**
     * May hold either a SignatureImpl parsed from a complete Signature element or a
     * SignatureTypeImpl. serializeBody and serializeAttributes branch on whether the object is
     * also an Element.
     */
    protected SignatureType _Signature;
    protected TFPInfo _FpInfo;
    protected String _MemoryLayout;
    public final static Class version = (JAXBVersion.class);
    /**
     * Shared by every instance. It is filled on the first createRawValidator call and reused
     * afterwards, so later calls skip deserialization.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return TSWEHeader.class;
    }

    public String getComment() {
        return _Comment;
    }

    public void setComment(String value) {
        _Comment = value;
    }

    /**
     * Returns false both when the value was parsed or set as false and when it was never set. Use
     * the has_NcdCAF flag to tell these apart.
     */
    public boolean isNcdCAF() {
        return _NcdCAF;
    }

    /**
     * Setting the flag here is what makes serializeAttributes emit the attribute. Without it, a
     * value of false set through this method would be silently dropped on output.
     */
    public void setNcdCAF(boolean value) {
        _NcdCAF = value;
        has_NcdCAF = true;
    }

    public String getCreatedBy() {
        return _CreatedBy;
    }

    public void setCreatedBy(String value) {
        _CreatedBy = value;
    }

    public CjlInfoType getCjlInfo() {
        return _CjlInfo;
    }

    public void setCjlInfo(CjlInfoType value) {
        _CjlInfo = value;
    }

    public TSWEIdent getCafIdent() {
        return _CafIdent;
    }

    public void setCafIdent(TSWEIdent value) {
        _CafIdent = value;
    }

    /**
     * Hands back the stored array reference itself, so changing the returned bytes changes this
     * header's state.
     */
    public byte[] getNcdSignAddress() {
        return _NcdSignAddress;
    }

    /**
     * Keeps the caller's array as given. Null is allowed and makes serializeAttributes omit the
     * attribute.
     */
    public void setNcdSignAddress(byte[] value) {
        _NcdSignAddress = value;
    }

    public String getObdCrc32() {
        return _ObdCrc32;
    }

    public void setObdCrc32(String value) {
        _ObdCrc32 = value;
    }

    public Calendar getDate() {
        return _Date;
    }

    public void setDate(Calendar value) {
        _Date = value;
    }

    /**
     * Like isNcdCAF, a false return does not show whether the value was ever supplied.
     */
    public boolean isIsBN2000() {
        return _IsBN2000;
    }

    /**
     * Marks the value as present so the writer outputs it, including when it is false.
     */
    public void setIsBN2000(boolean value) {
        _IsBN2000 = value;
        has_IsBN2000 = true;
    }

    public String getEcuName() {
        return _EcuName;
    }

    public void setEcuName(String value) {
        _EcuName = value;
    }

    public byte[] getDefVal() {
        return _DefVal;
    }

    /**
     * Stores the reference as given. Because the writer hex-encodes this field with no null check,
     * it should be set before serializing.
     */
    public void setDefVal(byte[] value) {
        _DefVal = value;
    }

    public SignatureType getSignature() {
        return _Signature;
    }

    /**
     * Accepts either signature shape. Whether the value also implements Element decides whether
     * the writer adds its own Signature wrapper.
     */
    public void setSignature(SignatureType value) {
        _Signature = value;
    }

    public TFPInfo getFpInfo() {
        return _FpInfo;
    }

    public void setFpInfo(TFPInfo value) {
        _FpInfo = value;
    }

    public String getMemoryLayout() {
        return _MemoryLayout;
    }

    public void setMemoryLayout(String value) {
        _MemoryLayout = value;
    }

    /**
     * Returns a handler bound to this instance through the inner class, so every parsed value
     * lands in this object's fields rather than in a new one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TSWEHeaderImpl.Unmarshaller(context);
    }

    /**
     * Emits the child elements in the order the unmarshaller expects them: cafIdent, then
     * Signature, fpInfo and CjlInfo. Each child goes through the same seven-call sequence: start
     * tag, namespace URIs, end of namespace declarations, attributes, end of attributes, body, end
     * tag. The serializer needs these calls in this order, so moving a childAs call past its end
     * marker would put output in the wrong place.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // cafIdent has no null check, unlike the other children, so the code assumes _CafIdent is
        // set before serializing.
        context.startElement("", "cafIdent");
        context.childAsURIs(((JAXBObject) _CafIdent), "CafIdent");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _CafIdent), "CafIdent");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _CafIdent), "CafIdent");
        context.endElement();
        if (_Signature!= null) {
            // An Element-typed signature already carries its own tag, so only its body is
            // delegated here. Its attributes and URIs come through serializeAttributes and
            // serializeURIs instead. Any other SignatureType is wrapped below in a Signature
            // element in the XML Signature namespace.
            if (_Signature instanceof Element) {
                context.childAsBody(((JAXBObject) _Signature), "Signature");
            } else {
                context.startElement("http://www.w3.org/2000/09/xmldsig#", "Signature");
                context.childAsURIs(((JAXBObject) _Signature), "Signature");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Signature), "Signature");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Signature), "Signature");
                context.endElement();
            }
        }
        // fpInfo is optional. A null _FpInfo produces no element at all, which matches the
        // unmarshaller skipping from state 36 to 39.
        if (_FpInfo!= null) {
            context.startElement("", "fpInfo");
            context.childAsURIs(((JAXBObject) _FpInfo), "FpInfo");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _FpInfo), "FpInfo");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _FpInfo), "FpInfo");
            context.endElement();
        }
        // Optional in the same way. It is wrapped with the same call sequence, and its content
        // comes from CjlInfoTypeImpl's own serialize methods.
        if (_CjlInfo!= null) {
            context.startElement("", "");
            context.childAsURIs(((JAXBObject) _CjlInfo), "");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _CjlInfo), "");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _CjlInfo), "");
            context.endElement();
        }
    }

    /**
     * Writes the header attributes in the same order the unmarshaller looks them up. Those for
     * _CreatedBy, _Date, _DefVal, _EcuName and _MemoryLayout are emitted every time. _Comment,
     * _NcdSignAddress and _ObdCrc32 appear only when non-null, and the two booleans only when
     * their has_ flag is set.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_Comment!= null) {
            context.startAttribute("", "comment");
            // A conversion failure is handed to Util.handlePrintConversionException together with
            // this object, instead of escaping as a raw exception. The endAttribute call after the
            // catch still runs afterwards.
            try {
                context.text(_Comment, "Comment");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "createdBy");
        try {
            context.text(_CreatedBy, "CreatedBy");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "date");
        try {
            // printDate turns the Calendar into xsd:date text, keeping this symmetric with
            // eatText7, which reads it back through parseDate.
            context.text(DatatypeConverter.printDate(_Date), "Date");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "");
        try {
            // HexBinaryType.save writes two hex digits per byte, so a two-byte array becomes a
            // four-character string. eatText5 reverses this with HexBinaryType.load.
            context.text(HexBinaryType.save(((byte[]) _DefVal)), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "");
        try {
            context.text(_EcuName, "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // When the flag is false the attribute is skipped entirely. For example, a fresh object
        // whose _IsBN2000 defaults to false writes nothing here, rather than writing false.
        if (has_IsBN2000) {
            context.startAttribute("", "");
            try {
                // printBoolean yields the xsd:boolean text form of the flag, which eatText1 parses
                // back after collapsing whitespace.
                context.text(DatatypeConverter.printBoolean(_IsBN2000), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "memoryLayout");
        try {
            context.text(_MemoryLayout, "MemoryLayout");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Same pattern as the _IsBN2000 block: the flag, not the boolean value, decides whether
        // anything is written.
        if (has_NcdCAF) {
            context.startAttribute("", "");
            try {
                context.text(DatatypeConverter.printBoolean(_NcdCAF), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Null means the attribute is left out. The unmarshaller treats this attribute as
        // optional, moving from state 24 to 27 when it is missing.
        if (_NcdSignAddress!= null) {
            context.startAttribute("", "ncdSignAddress");
            try {
                context.text(HexBinaryType.save(((byte[]) _NcdSignAddress)), "NcdSignAddress");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // The text is written as stored. No hex or number formatting is applied, matching
        // eatText2, which stores the raw string.
        if (_ObdCrc32!= null) {
            context.startAttribute("", "");
            try {
                context.text(_ObdCrc32, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Only the Element form of the signature contributes attributes at this level. The wrapped
        // form gets its attributes inside its own start tag in serializeBody.
        if ((_Signature!= null)&&(_Signature instanceof Element)) {
            context.childAsAttributes(((JAXBObject) _Signature), "Signature");
        }
    }

    /**
     * The only namespace declarations needed here come from an Element-typed signature. The
     * wrapped form declares its URIs inside its own element in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if ((_Signature!= null)&&(_Signature instanceof Element)) {
            context.childAsURIs(((JAXBObject) _Signature), "Signature");
        }
    }

    public Class getPrimaryInterface() {
        return TSWEHeader.class;
    }

    /**
     * Builds the grammar once into the shared static field, then returns a fresh
     * REDocumentDeclaration around it on each call. The declaration is per call; the grammar is
     * reused.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Child type with simple content: a version attribute plus a text value. It is reached from
     * the header's unmarshaller when the version attribute is met in state 40, and is written by
     * serializeBody when _CjlInfo is non-null.
     */
    public static class CjlInfoTypeImpl implements CjlInfoType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        /**
         * Filled from the version attribute through eatText1 and always emitted by
         * serializeAttributes, even when null.
         */
        protected String _Version;
        /**
         * The element's text content, filled by eatText2 and written back as the element body.
         */
        protected String _Value;
        public final static Class version = (JAXBVersion.class);
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return CjlInfoType.class;
        }

        public String getVersion() {
            return _Version;
        }

        public void setVersion(String value) {
            _Version = value;
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        /**
         * Binds the returned handler to this instance, so the parsed version and value are stored
         * here.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TSWEHeaderImpl.CjlInfoTypeImpl.Unmarshaller(context);
        }

        /**
         * The whole body is the text value; there are no child elements. Conversion failures go to
         * Util.handlePrintConversionException.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            try {
                context.text(_Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }

        /**
         * version is the single attribute and has no null guard, matching the unmarshaller, which
         * waits for it in state 0.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            context.startAttribute("", "version");
            try {
                context.text(_Version, "Version");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }

        /**
         * Left empty because this type declares no namespaces of its own.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return CjlInfoType.class;
        }

        /**
         * Same lazy pattern as the outer class, but with its own static grammar field, so the two
         * grammars are cached separately.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        // State machine: "version" attribute first, then the text value.
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----");
            }

            /**
             * Lets a caller start the machine at a state other than 0 after the normal constructor
             * has run.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the enclosing CjlInfoTypeImpl, so the object being built is the one whose
             * fields eatText1 and eatText2 have filled.
             */
            public Object owner() {
                return TSWEHeaderImpl.CjlInfoTypeImpl.this;
            }

            /**
             * States used here: 0 is waiting for version, 1 is inside the version attribute, 2 is
             * after its text, 3 is waiting for the text value, and 4 is finished. In state 0 the
             * attribute is looked up in the context and eaten at once, moving to 3. State 4 hands
             * the event back to the parent, and anything else goes to the base handler.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                int idx = context.getAttribute("", "version");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText1(v);
                                    state = 3;
                                    // continue re-enters the switch in state 3. State 3 has no
                                    // case here, so the event then falls to the base handler.
                                    continue;
                                }
                                break;
                            }
                        case  4 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                        default:
                            break;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
            }

            /**
             * A plain string assignment with no conversion. The try block only routes any failure
             * through handleParseConversionException, as the other eat methods do.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    TSWEHeaderImpl.CjlInfoTypeImpl.this._Version = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Repeats the state-0 attribute lookup so an element closing straight away still
             * records its version. State 3 has no case, so a close before any text value reaches
             * the base handler.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                int idx = context.getAttribute("", "version");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                break;
                            }
                        case  4 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;
                        default:
                            break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return;
                }
            }

            /**
             * Used when version arrives as a separate attribute event: state 0 moves to 1, and
             * handleText then stores the text. The strings are compared with ==, which relies on
             * the names being interned.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("version" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * State 2 is the end of the version attribute and moves to 3, where handleText takes
             * the element's text content.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                int idx = context.getAttribute("", "version");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                break;
                            }
                        case  2 :
                            if (("version" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return;
                            }
                            break;
                        case  4 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return;
                        default:
                            break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
            }

            /**
             * Example: for an element whose version is v and whose text is abc, the text event
             * finds state 0. It looks up and eats version, storing v and moving to 3, then
             * continues. In state 3 abc is stored as _Value and the state moves to 4, so the
             * following leaveElement reverts to the parent.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (state) {
                            case  0 :
                                {
                                    int idx = context.getAttribute("", "version");
                                    if (idx >= 0) {
                                        String v = context.eatAttribute(idx);
                                        eatText1(v);
                                        state = 3;
                                        continue;
                                    }
                                    // In state 0 with no version attribute the text is dropped and
                                    // the state does not change.
                                    return;
                                }
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return;
                            case  3 :
                                eatText2(value);
                                state = 4;
                                return;
                            case  4 :
                                revertToParentFromText(value);
                                return;
                            default:
                                return;
                        }
                    }
                } catch (RuntimeException e) {
                    // Runtime failures during any transition are passed to
                    // handleUnexpectedTextException rather than thrown straight to the SAX caller.
                    super.handleUnexpectedTextException(value, e);
                    return;
                }
            }

            /**
             * Stores the element's text unchanged, with no whitespace collapsing, so surrounding
             * spaces are kept in _Value.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    TSWEHeaderImpl.CjlInfoTypeImpl.this._Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    // State machine: header attributes in schema order, then cafIdent, Signature, fpInfo and cjlInfo children.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            // The base handler receives the context plus a fixed string argument. The state field
            // starts at 0 unless the protected constructor overrides it.
            super(context, "-------------------------------------------");
        }

        /**
         * Starts the machine at a given state after normal construction.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing header, so the object the parent receives is the one every eatText
         * helper has written into.
         */
        public Object owner() {
            return TSWEHeaderImpl.this;
        }

        /**
         * Attribute states come in triples: N looks the attribute up, N+1 is inside it waiting for
         * text, and N+2 waits for its end. This gives 0 comment, 3 createdBy, 6 date, 9 _DefVal,
         * 12 _EcuName, 15 _IsBN2000, 18 memoryLayout, 21 _NcdCAF, 24 ncdSignAddress and 27
         * _ObdCrc32. States 30 onward handle child elements. A missing required attribute breaks
         * out to the base handler, while an optional one just advances.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            int idx = context.getAttribute("", "comment");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText9(v);
                                state = 3;
                                continue;
                            }
                            // comment is optional, so the machine moves on to createdBy whether or
                            // not the attribute was found.
                            state = 3;
                            continue;
                        }
                    case  3 :
                        {
                            int idx = context.getAttribute("", "createdBy");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText8(v);
                                state = 6;
                                continue;
                            }
                            // createdBy is required: without it the loop ends and the event goes
                            // to the base handler, which deals with the unexpected element.
                            break;
                        }
                    case  6 :
                        {
                            int idx = context.getAttribute("", "date");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText7(v);
                                state = 9;
                                continue;
                            }
                            break;
                        }
                    case  9 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText5(v);
                                state = 12;
                                continue;
                            }
                            break;
                        }
                    case  12 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText4(v);
                                state = 15;
                                continue;
                            }
                            break;
                        }
                    case  15 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 18;
                                continue;
                            }
                            // The attribute for _IsBN2000 is optional, so both branches continue
                            // to state 18.
                            state = 18;
                            continue;
                        }
                    case  18 :
                        {
                            int idx = context.getAttribute("", "memoryLayout");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText6(v);
                                state = 21;
                                continue;
                            }
                            break;
                        }
                    case  21 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText10(v);
                                state = 24;
                                continue;
                            }
                            state = 24;
                            continue;
                        }
                    case  24 :
                        {
                            int idx = context.getAttribute("", "ncdSignAddress");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText3(v);
                                state = 27;
                                continue;
                            }
                            state = 27;
                            continue;
                        }
                    case  27 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText2(v);
                                state = 30;
                                continue;
                            }
                            state = 30;
                            continue;
                        }
                    // Pushing cafIdent's attributes makes them visible to the context lookups used
                    // by the child handler. The matching popAttributes happens in leaveElement at
                    // state 32.
                    case  30 :
                        if (("cafIdent" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return;
                        }
                        break;
                    case  31 :
                        if (("processClass" == ___local)&&("" == ___uri)) {
                            // spawnChildFromEnterElement starts a TSWEIdentImpl handler on the
                            // processClass element inside cafIdent and returns the object it
                            // builds. This handler resumes at state 32 when the child finishes.
                            TSWEHeaderImpl.this._CafIdent = ((TSWEIdentImpl) spawnChildFromEnterElement(TSWEIdentImpl.class, 32, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // Signature is optional. When the first branch matches, a SignatureImpl
                    // handler parses the whole element and this machine resumes at 36; when
                    // nothing matches, it skips ahead to 36 and re-runs the same event there.
                    case  33 :
                        if (("Signature" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                            TSWEHeaderImpl.this._Signature = ((SignatureImpl) spawnChildFromEnterElement(SignatureImpl.class, 36, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("Signature" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return;
                        }
                        state = 36;
                        continue;
                    case  34 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                // consumeAttribute hands the attribute to the context, and the
                                // same start-tag event is then redelivered to whichever handler
                                // the context reports as current.
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            if (("SignedInfo" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                                TSWEHeaderImpl.this._Signature = ((SignatureTypeImpl) spawnChildFromEnterElement(SignatureTypeImpl.class, 35, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                            if (("SignedInfo" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                                TSWEHeaderImpl.this._Signature = ((SignatureTypeImpl) spawnChildFromEnterElement(SignatureTypeImpl.class, 35, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                            break;
                        }
                    // fpInfo is optional. When it is present, its attributes are pushed and state
                    // 37 waits for the mainSeries element that starts the TFPInfoImpl child.
                    // Otherwise the event moves on to state 39.
                    case  36 :
                        if (("fpInfo" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 37;
                            return;
                        }
                        state = 39;
                        continue;
                    case  37 :
                        if (("mainSeries" == ___local)&&("" == ___uri)) {
                            // The spawned TFPInfoImpl returns control at state 38, where the
                            // fpInfo end tag pops the attributes pushed just above.
                            TSWEHeaderImpl.this._FpInfo = ((TFPInfoImpl) spawnChildFromEnterElement(TFPInfoImpl.class, 38, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // The CjlInfo child is optional. Its attributes are pushed with the second
                    // argument true, unlike the false used for the other children, and state 40
                    // then looks for its version attribute.
                    case  39 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 40;
                            return;
                        }
                        state = 42;
                        continue;
                    case  40 :
                        {
                            int idx = context.getAttribute("", "version");
                            if (idx >= 0) {
                                // As in state 34, the attribute is consumed and the event is
                                // replayed to the context's current handler. This is how the
                                // CjlInfoTypeImpl started from enterAttribute in state 40 receives
                                // it.
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            break;
                        }
                    case  42 :
                        // State 42 means the header content is complete, so any further element
                        // belongs to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Collapses whitespace before parsing, so a padded true still reads as true. The has_ flag
         * is set only after parseBoolean returns, so a failed parse leaves the flag as it was and
         * the failure goes to handleParseConversionException.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._IsBN2000 = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                TSWEHeaderImpl.this.has_IsBN2000 = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the raw text; nothing here checks that it is a number or a checksum.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._ObdCrc32 = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace, then decodes two hex digits per byte, so a four-digit string
         * yields a two-byte array.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._NcdSignAddress = HexBinaryType.load(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._EcuName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Decoded the same way as eatText3, reversing the HexBinaryType.save call in
         * serializeAttributes.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._DefVal = HexBinaryType.load(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._MemoryLayout = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * parseDate reads xsd:date text into a Calendar. Parse failures go to
         * handleParseConversionException and leave _Date unchanged.
         */
        private void eatText7(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._Date = DatatypeConverter.parseDate(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText8(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._CreatedBy = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText9(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._Comment = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors eatText1 for _NcdCAF: the value is parsed first, and its has_ flag is set only
         * if the parse succeeds.
         */
        private void eatText10(String value)
            throws SAXException
        {
            try {
                TSWEHeaderImpl.this._NcdCAF = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                TSWEHeaderImpl.this.has_NcdCAF = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Repeats the attribute lookups so that attributes are still consumed when an end tag
         * arrives before any child event. It then closes child wrappers at states 32, 35, 38 and
         * 41. Example: a header holding only cafIdent reaches state 33 after cafIdent closes; its
         * own end tag then chains 33 to 36 to 39 to 42 and reverts to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            int idx = context.getAttribute("", "comment");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText9(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case  3 :
                        {
                            int idx = context.getAttribute("", "createdBy");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText8(v);
                                state = 6;
                                continue;
                            }
                            break;
                        }
                    case  6 :
                        {
                            int idx = context.getAttribute("", "date");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText7(v);
                                state = 9;
                                continue;
                            }
                            break;
                        }
                    case  9 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText5(v);
                                state = 12;
                                continue;
                            }
                            break;
                        }
                    case  12 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText4(v);
                                state = 15;
                                continue;
                            }
                            break;
                        }
                    case  15 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 18;
                                continue;
                            }
                            state = 18;
                            continue;
                        }
                    case  18 :
                        {
                            int idx = context.getAttribute("", "memoryLayout");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText6(v);
                                state = 21;
                                continue;
                            }
                            break;
                        }
                    case  21 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText10(v);
                                state = 24;
                                continue;
                            }
                            state = 24;
                            continue;
                        }
                    case  24 :
                        {
                            int idx = context.getAttribute("", "ncdSignAddress");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText3(v);
                                state = 27;
                                continue;
                            }
                            state = 27;
                            continue;
                        }
                    case  27 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText2(v);
                                state = 30;
                                continue;
                            }
                            state = 30;
                            continue;
                        }
                    case  32 :
                        if (("cafIdent" == ___local)&&("" == ___uri)) {
                            // Balances the pushAttributes from state 30. Skipping it would leave
                            // cafIdent's attributes on the context stack for the lookups that
                            // follow.
                            context.popAttributes();
                            state = 33;
                            return;
                        }
                        break;
                    // States 33, 36 and 39 are points where an optional child may be absent, so an
                    // end tag simply skips past each of them.
                    case  33 :
                        state = 36;
                        continue;
                    case  34 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  35 :
                        if (("Signature" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                            // Closes the Signature wrapper entered through state 34 and pops the
                            // attributes pushed when it opened.
                            context.popAttributes();
                            state = 36;
                            return;
                        }
                        break;
                    case  36 :
                        state = 39;
                        continue;
                    case  38 :
                        if (("fpInfo" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return;
                        }
                        break;
                    case  39 :
                        state = 42;
                        continue;
                    case  40 :
                        {
                            int idx = context.getAttribute("", "version");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  41 :
                        // End of the CjlInfo child. It pops the attributes pushed in state 39 and
                        // moves to the final state 42.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 42;
                            return;
                        }
                        break;
                    case  42 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Handles attributes delivered as separate events: a matching name moves lookup state N to
         * N+1, where handleText stores the value. For optional attributes a mismatch skips to the
         * next triple and retries the same name there. For example, a createdBy event arriving in
         * state 0 skips to 3 and then enters 4.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("comment" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        if (("createdBy" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        break;
                    case  6 :
                        if (("date" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return;
                        }
                        break;
                    case  9 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return;
                        }
                        break;
                    case  12 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 13;
                            return;
                        }
                        break;
                    case  15 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 16;
                            return;
                        }
                        state = 18;
                        continue;
                    case  18 :
                        if (("memoryLayout" == ___local)&&("" == ___uri)) {
                            state = 19;
                            return;
                        }
                        break;
                    case  21 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 22;
                            return;
                        }
                        state = 24;
                        continue;
                    case  24 :
                        if (("ncdSignAddress" == ___local)&&("" == ___uri)) {
                            state = 25;
                            return;
                        }
                        state = 27;
                        continue;
                    case  27 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 28;
                            return;
                        }
                        state = 30;
                        continue;
                    case  33 :
                        state = 36;
                        continue;
                    case  34 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // The signature object is created from an attribute event here,
                            // resuming at state 35, where the Signature end tag is expected.
                            TSWEHeaderImpl.this._Signature = ((SignatureTypeImpl) spawnChildFromEnterAttribute(SignatureTypeImpl.class, 35, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  36 :
                        state = 39;
                        continue;
                    case  39 :
                        state = 42;
                        continue;
                    case  40 :
                        if (("version" == ___local)&&("" == ___uri)) {
                            // The version attribute is what starts the CjlInfoTypeImpl. The child
                            // resumes this machine at state 41, where the end tag pops the
                            // attributes.
                            TSWEHeaderImpl.this._CjlInfo = ((CjlInfoTypeImpl) spawnChildFromEnterAttribute(CjlInfoTypeImpl.class, 41, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  42 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Closes attribute triples: each N+2 state moves to N+3 once the named attribute ends. The
         * lookup states repeat the same eat-and-advance logic found in the other event methods.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            int idx = context.getAttribute("", "comment");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText9(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case  2 :
                        if (("comment" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        {
                            int idx = context.getAttribute("", "createdBy");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText8(v);
                                state = 6;
                                continue;
                            }
                            break;
                        }
                    case  5 :
                        if (("createdBy" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        {
                            int idx = context.getAttribute("", "date");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText7(v);
                                state = 9;
                                continue;
                            }
                            break;
                        }
                    case  8 :
                        if (("date" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return;
                        }
                        break;
                    case  9 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText5(v);
                                state = 12;
                                continue;
                            }
                            break;
                        }
                    case  11 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return;
                        }
                        break;
                    case  12 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText4(v);
                                state = 15;
                                continue;
                            }
                            break;
                        }
                    case  14 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 15;
                            return;
                        }
                        break;
                    case  15 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 18;
                                continue;
                            }
                            state = 18;
                            continue;
                        }
                    case  17 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 18;
                            return;
                        }
                        break;
                    case  18 :
                        {
                            int idx = context.getAttribute("", "memoryLayout");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText6(v);
                                state = 21;
                                continue;
                            }
                            break;
                        }
                    case  20 :
                        if (("memoryLayout" == ___local)&&("" == ___uri)) {
                            state = 21;
                            return;
                        }
                        break;
                    case  21 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText10(v);
                                state = 24;
                                continue;
                            }
                            state = 24;
                            continue;
                        }
                    case  23 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 24;
                            return;
                        }
                        break;
                    case  24 :
                        {
                            int idx = context.getAttribute("", "ncdSignAddress");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText3(v);
                                state = 27;
                                continue;
                            }
                            state = 27;
                            continue;
                        }
                    case  26 :
                        if (("ncdSignAddress" == ___local)&&("" == ___uri)) {
                            state = 27;
                            return;
                        }
                        break;
                    case  27 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                String v = context.eatAttribute(idx);
                                eatText2(v);
                                state = 30;
                                continue;
                            }
                            state = 30;
                            continue;
                        }
                    case  29 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 30;
                            return;
                        }
                        break;
                    case  33 :
                        state = 36;
                        continue;
                    case  34 :
                        {
                            int idx = context.getAttribute("", "");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  36 :
                        state = 39;
                        continue;
                    case  39 :
                        state = 42;
                        continue;
                    case  40 :
                        {
                            int idx = context.getAttribute("", "version");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            }
                            break;
                        }
                    case  42 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Text arriving in an N+1 state is the value of the attribute just entered. It is stored
         * through the matching eatText helper, and the state moves to N+2. For example, in state 4
         * the text x becomes _CreatedBy and the state moves to 5, ready for leaveAttribute.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                int idx = context.getAttribute("", "comment");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText9(v);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            }
                        case  1 :
                            eatText9(value);
                            state = 2;
                            return;
                        case  3 :
                            {
                                int idx = context.getAttribute("", "createdBy");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText8(v);
                                    state = 6;
                                    continue;
                                }
                                // A text event while a required attribute is still missing returns
                                // without storing anything and without changing state.
                                return;
                            }
                        case  4 :
                            eatText8(value);
                            state = 5;
                            return;
                        case  6 :
                            {
                                int idx = context.getAttribute("", "date");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText7(v);
                                    state = 9;
                                    continue;
                                }
                                return;
                            }
                        case  7 :
                            eatText7(value);
                            state = 8;
                            return;
                        case  9 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText5(v);
                                    state = 12;
                                    continue;
                                }
                                return;
                            }
                        case  10 :
                            eatText5(value);
                            state = 11;
                            return;
                        case  12 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText4(v);
                                    state = 15;
                                    continue;
                                }
                                return;
                            }
                        case  13 :
                            eatText4(value);
                            state = 14;
                            return;
                        case  15 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText1(v);
                                    state = 18;
                                    continue;
                                }
                                state = 18;
                                continue;
                            }
                        case  16 :
                            eatText1(value);
                            state = 17;
                            return;
                        case  18 :
                            {
                                int idx = context.getAttribute("", "memoryLayout");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText6(v);
                                    state = 21;
                                    continue;
                                }
                                return;
                            }
                        case  19 :
                            eatText6(value);
                            state = 20;
                            return;
                        case  21 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText10(v);
                                    state = 24;
                                    continue;
                                }
                                state = 24;
                                continue;
                            }
                        case  22 :
                            eatText10(value);
                            state = 23;
                            return;
                        case  24 :
                            {
                                int idx = context.getAttribute("", "ncdSignAddress");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText3(v);
                                    state = 27;
                                    continue;
                                }
                                state = 27;
                                continue;
                            }
                        case  25 :
                            eatText3(value);
                            state = 26;
                            return;
                        case  27 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    String v = context.eatAttribute(idx);
                                    eatText2(v);
                                    state = 30;
                                    continue;
                                }
                                state = 30;
                                continue;
                            }
                        case  28 :
                            eatText2(value);
                            state = 29;
                            return;
                        case  33 :
                            state = 36;
                            continue;
                        case  34 :
                            {
                                int idx = context.getAttribute("", "");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    // Once the attribute is consumed, the text goes to the
                                    // context's current handler rather than into this header's
                                    // fields.
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        case  36 :
                            state = 39;
                            continue;
                        case  39 :
                            state = 42;
                            continue;
                        case  40 :
                            {
                                int idx = context.getAttribute("", "version");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                }
                                return;
                            }
                        case  42 :
                            revertToParentFromText(value);
                            return;
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // Any runtime exception from a conversion or a transition is reported through
                // handleUnexpectedTextException, with the offending text attached.
                super.handleUnexpectedTextException(value, e);
                return;
            }
        }

    }

}
