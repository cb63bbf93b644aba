/*
 * Maps a header record to and from XML through the JAXB runtime classes it imports. TSWEHeaderImpl
 * keeps every attribute and child value in fields, and serializeURIs, serializeAttributes and
 * serializeBody read those fields when writing. The inner Unmarshaller is an int state machine
 * that writes the same fields while it walks SAX-style events from an UnmarshallingContext. It
 * takes the header attributes in a fixed order, then the cafIdent, optional Signature, fpInfo and
 * CjlInfo elements, and hands each child element to its own handler. The nested CjlInfoTypeImpl
 * repeats this pattern for a version attribute plus a text value.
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
 * Shared state is the protected fields: setters and the inner Unmarshaller both write them
 * directly, and the three serialize methods only read them, so a field filled by parsing is
 * written back out unchanged.
 */
public class TSWEHeaderImpl
    implements TSWEHeader, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _Comment;
    protected String _CreatedBy;
    protected com.torvatec.esys.domain.base.caf.TSWEHeader.CjlInfoType _CjlInfo;
    protected TSWEIdent _CafIdent;
    /**
     * Holds raw bytes; it is written as hexadecimal only when non-null, and parsed back from hex
     * text by the Unmarshaller's eatText4.
     */
    protected byte[] _NcdSignAddress;
    /**
     * A null here means the attribute is absent: getObdCrc32 substitutes its default, but
     * serializeAttributes tests this field and not the getter, so the default text is never
     * written to XML.
     */
    protected String _ObdCrc32;
    /**
     * Written through DatatypeConverter.printDate and read back by the Unmarshaller's eatText2,
     * which collapses whitespace before parsing.
     */
    protected Calendar _Date;
    /**
     * A primitive boolean cannot be null, so this flag records whether IsBN2000 was ever given;
     * serializeAttributes emits the attribute only when it is true, and no method in this class
     * clears it again.
     */
    protected boolean has_IsBN2000;
    /**
     * Reads as false until a setter or parser assigns it; on its own it cannot tell "false" apart
     * from "not present", which is what has_IsBN2000 is for.
     */
    protected boolean _IsBN2000;
    protected String _EcuName;
    /**
     * Hex-encoded on output with HexBinaryType.save and decoded on input by eatText1; unlike
     * NcdSignAddress it is written with no null test.
     */
    protected byte[] _DefVal;
    /**
     * May hold either an object that also implements javax.xml.bind.Element, which writes its own
     * tag, or a bare SignatureType that this class wraps in a Signature element; the serialize
     * methods branch on that difference.
     */
    protected SignatureType _Signature;
    protected TFPInfo _FpInfo;
    protected String _MemoryLayout;
    public final static Class version = (com.torvatec.esys.domain.base.caf.impl.JAXBVersion.class);
    /**
     * Grammar shared by every TSWEHeaderImpl instance; createRawValidator fills it on first use
     * and reuses it afterwards. The nested class keeps its own separate fragment.
     */
    private static Grammar schemaFragment;

    /**
     * Gives the same class object that getPrimaryInterface returns.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return TSWEHeader.class;
    }

    public String getComment() {
        return _Comment;
    }

    public void setComment(String value) {
        _Comment = value;
    }

    public String getCreatedBy() {
        return _CreatedBy;
    }

    public void setCreatedBy(String value) {
        _CreatedBy = value;
    }

    public com.torvatec.esys.domain.base.caf.TSWEHeader.CjlInfoType getCjlInfo() {
        return _CjlInfo;
    }

    public void setCjlInfo(com.torvatec.esys.domain.base.caf.TSWEHeader.CjlInfoType value) {
        _CjlInfo = value;
    }

    public TSWEIdent getCafIdent() {
        return _CafIdent;
    }

    public void setCafIdent(TSWEIdent value) {
        _CafIdent = value;
    }

    public byte[] getNcdSignAddress() {
        return _NcdSignAddress;
    }

    public void setNcdSignAddress(byte[] value) {
        _NcdSignAddress = value;
    }

    /**
     * Returns the OBD CRC32 value, or "FFFFFFFF" when none is set.
     */
    public String getObdCrc32() {
        if (_ObdCrc32 == null) {
            return "FFFFFFFF";
        } else {
            return _ObdCrc32;
        }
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

    public boolean isIsBN2000() {
        return _IsBN2000;
    }

    /**
     * Besides storing the value, this marks the attribute as present, so once it is called the
     * attribute is emitted even when the value is false.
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

    public void setDefVal(byte[] value) {
        _DefVal = value;
    }

    public SignatureType getSignature() {
        return _Signature;
    }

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
     * Each call returns a fresh handler bound to this instance as an inner class, so the values it
     * parses land in this object's fields rather than in a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TSWEHeaderImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in a fixed order: cafIdent, the optional Signature, fpInfo, then
     * the CjlInfo element. Each child goes through the same sequence: start element, namespace
     * URIs, end of namespace declarations, attributes, end of attributes, body, end element. The
     * runtime needs declarations to come before attributes and attributes before content.
     * Reordering these calls, or the children themselves, changes the XML that the Unmarshaller
     * expects to read back.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // cafIdent is written with no null test, unlike Signature, so it is treated as required
        // here.
        context.startElement("", "cafIdent");
        context.childAsURIs(((JAXBObject) _CafIdent), "CafIdent");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _CafIdent), "CafIdent");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _CafIdent), "CafIdent");
        context.endElement();
        // Signature is optional; when the field is null, nothing at all is written for it.
        if (_Signature != null) {
            // An Element-typed signature produces its own start and end tag, so only its body is
            // requested here. Its URIs and attributes are forwarded separately from serializeURIs
            // and serializeAttributes further down.
            if (_Signature instanceof Element) {
                context.childAsBody(((JAXBObject) _Signature), "Signature");
            } else {
                // A bare SignatureType has no tag of its own, so it is wrapped in a Signature
                // element in the XML Signature namespace, using the full seven-step sequence.
                context.startElement("http://www.w3.org/2000/09/xmldsig#", "Signature");
                context.childAsURIs(((JAXBObject) _Signature), "Signature");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Signature), "Signature");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Signature), "Signature");
                context.endElement();
            }
        }
        // fpInfo follows the signature and, like cafIdent, has no null test.
        context.startElement("", "fpInfo");
        context.childAsURIs(((JAXBObject) _FpInfo), "FpInfo");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _FpInfo), "FpInfo");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _FpInfo), "FpInfo");
        context.endElement();
        // CjlInfo is written last. When the Unmarshaller built it, it is a CjlInfoTypeImpl, so its
        // attributes pass contributes the version attribute and its body contributes the text
        // value.
        context.startElement("", "");
        context.childAsURIs(((JAXBObject) _CjlInfo), "");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _CjlInfo), "");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _CjlInfo), "");
        context.endElement();
    }

    /**
     * Emits header attributes in the same order the Unmarshaller consumes them. Comment,
     * NcdSignAddress and ObdCrc32 appear only when non-null, and IsBN2000 only when its has-flag
     * is set. CreatedBy, Date, DefVal, EcuName and MemoryLayout are always started. Each value
     * conversion sits in its own try block, and a failure is passed to
     * Util.handlePrintConversionException together with this object and the context. The matching
     * endAttribute call still follows, so the start and end calls stay paired.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_Comment != null) {
            context.startAttribute("", "comment");
            try {
                context.text(_Comment, "Comment");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // CreatedBy is started with no null test, matching the Unmarshaller, which treats
        // createdBy as a required attribute.
        context.startAttribute("", "createdBy");
        try {
            context.text(_CreatedBy, "CreatedBy");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "date");
        try {
            // The Calendar is turned into XML Schema date text by DatatypeConverter.printDate; any
            // exception goes to the shared handler.
            context.text(DatatypeConverter.printDate(_Date), "Date");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "");
        try {
            // Produces two hex digits per byte, so a 2-byte array becomes 4 characters of
            // attribute text.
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
        // The flag rather than the value decides output: a value of false that was set explicitly
        // is still written, as the text that printBoolean gives for false.
        if (has_IsBN2000) {
            context.startAttribute("", "");
            try {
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
        // Optional attribute, encoded the same way as DefVal: two hex digits per byte.
        if (_NcdSignAddress != null) {
            context.startAttribute("", "ncdSignAddress");
            try {
                context.text(HexBinaryType.save(((byte[]) _NcdSignAddress)), "NcdSignAddress");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // The test reads the raw field, so an object whose getter reports the default writes no
        // attribute at all.
        if (_ObdCrc32 != null) {
            context.startAttribute("", "");
            try {
                context.text(_ObdCrc32, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // For an Element-typed signature, its attributes are merged into this element's attribute
        // list here, because serializeBody only calls childAsBody for it.
        if ((_Signature!= null)&&(_Signature instanceof Element)) {
            context.childAsAttributes(((JAXBObject) _Signature), "Signature");
        }
    }

    /**
     * Only an Element-typed signature adds namespace declarations at this level. The other
     * children declare theirs inside their own startElement sequence in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if ((_Signature!= null)&&(_Signature instanceof Element)) {
            context.childAsURIs(((JAXBObject) _Signature), "Signature");
        }
    }

    /**
     * This is the interface the runtime reports for this object; it is the same class that
     * PRIMARY_INTERFACE_CLASS returns.
     */
    public Class getPrimaryInterface() {
        return (TSWEHeader.class);
    }

    /**
     * The grammar is deserialized only when the static cache is empty, using the string passed to
     * SchemaDeserializer. Every call still wraps the cached grammar in a new
     * REDocumentDeclaration, so callers do not share one validator.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Holds the CjlInfo content: a version attribute and a text value. It has its own serializer
     * methods, its own validator cache and its own Unmarshaller, and the outer Unmarshaller
     * creates it when it meets the version attribute in state 35.
     */
    public static class CjlInfoTypeImpl
        implements com.torvatec.esys.domain.base.caf.TSWEHeader.CjlInfoType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Written as the version attribute, and read in state 0 or 1 of this class's Unmarshaller.
         */
        protected String _Version;
        /**
         * Written as element text, and read in state 3 of this class's Unmarshaller.
         */
        protected String _Value;
        public final static Class version = (com.torvatec.esys.domain.base.caf.impl.JAXBVersion.class);
        /**
         * Kept separately from the outer class's schemaFragment, and likewise filled lazily on
         * first use.
         */
        private static Grammar schemaFragment;

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return com.torvatec.esys.domain.base.caf.TSWEHeader.CjlInfoType.class;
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

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new TSWEHeaderImpl.CjlInfoTypeImpl.Unmarshaller(context);
        }

        /**
         * The body is only the text value; when conversion fails, the exception goes to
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
         * The version attribute is always started, with no null test.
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
         * Declares no namespaces, because neither the version attribute nor the text needs one.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (com.torvatec.esys.domain.base.caf.TSWEHeader.CjlInfoType.class);
        }

        /**
         * Same lazy caching as the outer class, but against this class's own static field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * States for this handler: 0 waits for the version attribute; 1 is inside it, waiting for
         * its text; 2 has read the text and waits for the attribute to close; 3 waits for the
         * element text; 4 is finished. In state 4 every event is returned to the parent handler
         * through a revertToParent call.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-----");
            }

            /**
             * Lets a caller start the machine at a chosen state instead of the state the base
             * class sets up.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Returns the enclosing CjlInfoTypeImpl, which is the object whose fields eatText1 and
             * eatText2 assign.
             */
            public Object owner() {
                return (TSWEHeaderImpl.CjlInfoTypeImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                int attIdx;
                String v;
                // The loop lets a case change the state and then use continue, so the same event
                // is handled again in the new state. A break passes the event to the base class
                // instead.
                while (true) {
                    switch (state) {
                        case  0 :
                            // The version attribute may already be on the context's pushed
                            // attribute list instead of arriving as attribute events. eatAttribute
                            // removes it, its value is stored, and the machine jumps straight to
                            // state 3, skipping states 1 and 2.
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case  4 :
                            // Once the value is read, an element event belongs to the enclosing
                            // document, so control returns to the parent handler.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            }

            /**
             * The value is stored as given, with no whitespace collapsing; any exception goes to
             * handleParseConversionException.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _Version = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                String v;
                while (true) {
                    switch (state) {
                        case  0 :
                            // Same shortcut as in enterElement: a pushed version attribute is
                            // eaten here so the state can reach 3 before the event is handled
                            // again.
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        case  4 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // No loop is needed here because no case changes the state and then reprocesses
                // the event.
                switch (state) {
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        // Attribute names are compared with ==, so this relies on the context
                        // passing interned strings; an equal but non-interned name would not
                        // match.
                        if (("version" == ___local)&&("" == ___uri)) {
                            // Entering version moves to state 1, so that the next text event is
                            // taken as the attribute's value.
                            state = 1;
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                int attIdx;
                String v;
                while (true) {
                    switch (state) {
                        case  4 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;
                        // Closing the version attribute after its text (state 2) moves to state 3,
                        // where the element's text value is expected.
                        case  2 :
                            if (("version" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Text in state 1 is the attribute value and text in state 3 is the element value. A
             * RuntimeException from either is passed to handleUnexpectedTextException with the
             * text. Unlike the other event methods, text arriving in a state with no case is
             * simply dropped and never passed to the base class.
             */
            public void handleText(String value)
                throws SAXException
            {
                int attIdx;
                String v;
                try {
                    while (true) {
                        switch (state) {
                            case  1 :
                                eatText1(value);
                                state = 2;
                                return ;
                            case  3 :
                                eatText2(value);
                                state = 4;
                                return ;
                            case  4 :
                                revertToParentFromText(value);
                                return ;
                            // If the attribute is still pending on the context, it is eaten first;
                            // the loop then reaches state 3 and this same text becomes the value.
                            case  0 :
                                attIdx = context.getAttribute("", "version");
                                if (attIdx >= 0) {
                                    v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue;
                                }
                                break;
                        }
                        return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Stores the element text as given, with no whitespace processing.
             */
            private void eatText2(String value)
                throws SAXException
            {
                try {
                    _Value = ((String) value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }


    /**
     * Fills a TSWEHeaderImpl from SAX events through numbered parser states.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string passed to the base class is kept exactly as given; the starting state comes
         * from the base class unless the protected constructor overrides it.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------");
        }

        /**
         * Lets a caller resume this header's parse at a given state, for example after a child
         * handler.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing TSWEHeaderImpl, so every eatText method writes into that instance.
         */
        public Object owner() {
            return (TSWEHeaderImpl.this);
        }

        /**
         * States come in groups. Each attribute k uses three states: k waits for it, k+1 is inside
         * it awaiting text, and k+2 awaits its close; the next attribute starts at k+3. The
         * attributes are comment at 0, createdBy at 3, date at 6, DefVal at 9, EcuName at 12,
         * IsBN2000 at 15, memoryLayout at 18, ncdSignAddress at 21 and ObdCrc32 at 24. Then come
         * the cafIdent element at 27 to 29, the optional Signature at 30, fpInfo at 31 to 33,
         * CjlInfo at 34 to 36, and finished at 37.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            String v;
            // A single start tag can walk several states: each attribute found on the context is
            // eaten, the state moves to the next group, and continue re-examines the same event
            // until a case returns or breaks.
            while (true) {
                switch (state) {
                    case  3 :
                        // createdBy is required: when it is missing, the case breaks and the event
                        // goes to the base class instead of moving on.
                        attIdx = context.getAttribute("", "createdBy");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 6;
                            continue;
                        }
                        break;
                    case  21 :
                        // ncdSignAddress is optional, so whether or not it is found, the state
                        // moves to 24.
                        attIdx = context.getAttribute("", "ncdSignAddress");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 24;
                            continue;
                        }
                        state = 24;
                        continue;
                    case  0 :
                        // The comment attribute is optional. For example, a cafIdent start tag
                        // arriving in state 0 with no comment moves to 3; a found createdBy moves
                        // to 6, a found date to 9, and so on through the groups until state 27
                        // matches cafIdent.
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  27 :
                        // The cafIdent wrapper's own attributes are pushed onto the context, so
                        // that leaveElement in state 29 has a matching popAttributes.
                        if (("cafIdent" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        break;
                    case  24 :
                        // The ObdCrc32 lookup is optional, so state 27 is reached either way and
                        // the cafIdent test then runs on this same event.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText7(v);
                            state = 27;
                            continue;
                        }
                        state = 27;
                        continue;
                    case  15 :
                        // IsBN2000 is optional; if it is absent, nothing is assigned and
                        // has_IsBN2000 stays false.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    case  32 :
                        // A mainSeries element inside fpInfo starts a TFPInfoImpl child. The child
                        // takes over the events and, per the resume-state argument, continues this
                        // handler at 33, where fpInfo's end tag is expected.
                        if (("mainSeries" == ___local)&&("" == ___uri)) {
                            _FpInfo = ((TFPInfoImpl) spawnChildFromEnterElement((TFPInfoImpl.class), 33, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  34 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // This element opens the CjlInfo part: its attributes are pushed, and
                            // state 35 then looks for the version attribute that starts the child.
                            context.pushAttributes(__atts, true);
                            state = 35;
                            return ;
                        }
                        break;
                    case  6 :
                        // date is required; if it is absent, the case breaks and the event goes to
                        // the base class.
                        attIdx = context.getAttribute("", "date");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue;
                        }
                        break;
                    case  9 :
                        // The DefVal lookup is required in the same way as createdBy and date.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 12;
                            continue;
                        }
                        break;
                    case  38 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            // In state 38, a pending attribute is consumed through the context,
                            // and the same start tag is then handed to
                            // context.getCurrentHandler(), so that handler receives it instead of
                            // this one.
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // In state 38, a SignedInfo element in the XML Signature namespace starts
                        // a SignatureTypeImpl child that resumes this handler at 39.
                        if (("SignedInfo" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                            _Signature = ((SignatureTypeImpl) spawnChildFromEnterElement((SignatureTypeImpl.class), 39, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("SignedInfo" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                            _Signature = ((SignatureTypeImpl) spawnChildFromEnterElement((SignatureTypeImpl.class), 39, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  12 :
                        // The EcuName lookup is required; when found, the value is stored by
                        // eatText9 and the state moves to the IsBN2000 group.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText9(v);
                            state = 15;
                            continue;
                        }
                        break;
                    case  28 :
                        // Inside cafIdent, a processClass element starts a TSWEIdentImpl child;
                        // this handler resumes at 29 to await cafIdent's end tag.
                        if (("processClass" == ___local)&&("" == ___uri)) {
                            _CafIdent = ((TSWEIdentImpl) spawnChildFromEnterElement((TSWEIdentImpl.class), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  30 :
                        // An xmldsig Signature element creates a SignatureImpl child that resumes
                        // at 31. Any other element means there is no signature, and state 31 is
                        // tried on the same event.
                        if (("Signature" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                            _Signature = ((SignatureImpl) spawnChildFromEnterElement((SignatureImpl.class), 31, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("Signature" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 38;
                            return ;
                        }
                        state = 31;
                        continue;
                    case  31 :
                        // fpInfo is required at this point: any other element breaks to the base
                        // class.
                        if (("fpInfo" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 32;
                            return ;
                        }
                        break;
                    case  18 :
                        // memoryLayout is required; its value goes to eatText8.
                        attIdx = context.getAttribute("", "memoryLayout");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText8(v);
                            state = 21;
                            continue;
                        }
                        break;
                    case  35 :
                        // When the version attribute is pending, consuming it through the context
                        // comes first; the start tag is then re-dispatched to the context's
                        // current handler.
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  37 :
                        // After the CjlInfo element has closed, any further element belongs to the
                        // parent, so control is handed back.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Fills DefVal, from state 10 or from an eaten attribute in state 9. Whitespace is
         * collapsed before hex decoding, so surrounding spaces or line breaks around "0AFF" still
         * give the two bytes 0x0A and 0xFF.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _DefVal = ((byte[]) HexBinaryType.load(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills Date, from state 7 or from an eaten attribute in state 6. The text is
         * whitespace-collapsed and then parsed as an XML Schema date into a Calendar.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Date = ((Calendar) DatatypeConverter.parseDate(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills CreatedBy, from state 4 or state 3, storing the text exactly as received.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _CreatedBy = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills NcdSignAddress, from state 22 or state 21, with the same collapse-then-hex-decode
         * steps as DefVal.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                _NcdSignAddress = ((byte[]) HexBinaryType.load(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills IsBN2000, from state 16 or state 15. The has-flag is set only after parsing
         * succeeds, so failed text leaves the attribute marked absent. XML Schema boolean text
         * such as "true" or "1" gives true.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                _IsBN2000 = ((boolean) DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value)));
                // Must stay after the parse: if it came first, a parse failure would leave the
                // flag set with a stale value, and serializeAttributes would then write that
                // value.
                has_IsBN2000 = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills Comment, from state 1 or state 0, storing the text as received.
         */
        private void eatText6(String value)
            throws SAXException
        {
            try {
                _Comment = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills ObdCrc32, from state 25 or state 24; a non-null result means serializeAttributes
         * will write the attribute back.
         */
        private void eatText7(String value)
            throws SAXException
        {
            try {
                _ObdCrc32 = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills MemoryLayout, from state 19 or state 18, storing the text as received.
         */
        private void eatText8(String value)
            throws SAXException
        {
            try {
                _MemoryLayout = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills EcuName, from state 13 or state 12, storing the text as received.
         */
        private void eatText9(String value)
            throws SAXException
        {
            try {
                _EcuName = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * End tags close the wrapper elements. cafIdent in state 29, Signature in state 39, fpInfo
         * in state 33 and the CjlInfo element in state 36 each pop the attributes pushed when the
         * element opened. A header with no child elements still runs through the attribute groups
         * here before closing.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            String v;
            while (true) {
                switch (state) {
                    case  6 :
                        attIdx = context.getAttribute("", "date");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue;
                        }
                        break;
                    case  33 :
                        // Closing fpInfo after its TFPInfoImpl child has finished pops the
                        // wrapper's attributes and waits for the CjlInfo element in state 34.
                        if (("fpInfo" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 34;
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "createdBy");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 6;
                            continue;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 12;
                            continue;
                        }
                        break;
                    case  39 :
                        // Closing the Signature wrapper after its SignatureTypeImpl child has
                        // finished pops its attributes and continues at fpInfo (state 31).
                        if (("Signature" == ___local)&&("http://www.w3.org/2000/09/xmldsig#" == ___uri)) {
                            context.popAttributes();
                            state = 31;
                            return ;
                        }
                        break;
                    case  15 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    case  36 :
                        // Closing the CjlInfo element moves to state 37, after which every event
                        // reverts to the parent.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 37;
                            return ;
                        }
                        break;
                    case  38 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  18 :
                        attIdx = context.getAttribute("", "memoryLayout");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText8(v);
                            state = 21;
                            continue;
                        }
                        break;
                    case  24 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText7(v);
                            state = 27;
                            continue;
                        }
                        state = 27;
                        continue;
                    case  30 :
                        // Without a Signature element, state 30 falls through to 31 and the same
                        // event is tried again there.
                        state = 31;
                        continue;
                    case  35 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            // The CjlInfo child may not have started yet; consuming the pushed
                            // version attribute first means the end tag goes to the handler the
                            // context then reports as current.
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  21 :
                        attIdx = context.getAttribute("", "ncdSignAddress");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 24;
                            continue;
                        }
                        state = 24;
                        continue;
                    case  12 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText9(v);
                            state = 15;
                            continue;
                        }
                        break;
                    case  29 :
                        // Closing cafIdent pops the attributes pushed in state 27; state 30 then
                        // decides whether a signature follows.
                        if (("cafIdent" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  37 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Only optional groups (0, 15, 21 and 24) skip ahead when the attribute name does not
            // match. Required groups break to the base class, so an unknown attribute in those
            // states is not ignored.
            while (true) {
                switch (state) {
                    case  12 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 31;
                        continue;
                    case  18 :
                        if (("memoryLayout" == ___local)&&("" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    case  35 :
                        if (("version" == ___local)&&("" == ___uri)) {
                            // The version attribute starts a CjlInfoTypeImpl child with this very
                            // attribute event, so the child's own state 0 sees version and
                            // captures its text. This handler resumes at 36.
                            _CjlInfo = ((TSWEHeaderImpl.CjlInfoTypeImpl) spawnChildFromEnterAttribute((TSWEHeaderImpl.CjlInfoTypeImpl.class), 36, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  24 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue;
                    case  15 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    case  9 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        break;
                    case  0 :
                        if (("comment" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  38 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // In state 38, the matching attribute starts a SignatureTypeImpl child
                            // that resumes this handler at 39.
                            _Signature = ((SignatureTypeImpl) spawnChildFromEnterAttribute((SignatureTypeImpl.class), 39, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  21 :
                        if (("ncdSignAddress" == ___local)&&("" == ___uri)) {
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue;
                    case  37 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        if (("date" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("createdBy" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * The states 2, 5, 8, 11, 14, 17, 20, 23 and 26 close the attribute whose text was just
         * stored and move to the next group's waiting state. The remaining cases repeat the
         * pushed-attribute lookup shared by all event methods.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            String v;
            while (true) {
                switch (state) {
                    case  12 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText9(v);
                            state = 15;
                            continue;
                        }
                        break;
                    case  15 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    case  5 :
                        // createdBy has closed after its text was read in state 4; state 6 now
                        // waits for date.
                        if (("createdBy" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  23 :
                        if (("ncdSignAddress" == ___local)&&("" == ___uri)) {
                            state = 24;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "createdBy");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 6;
                            continue;
                        }
                        break;
                    case  11 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 12;
                            continue;
                        }
                        break;
                    case  17 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 18;
                            return ;
                        }
                        break;
                    case  35 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            // As in the other event methods, the attribute is consumed first and
                            // the close event is then handed to the current handler, which is the
                            // CjlInfo child once it exists.
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  38 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  24 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText7(v);
                            state = 27;
                            continue;
                        }
                        state = 27;
                        continue;
                    case  8 :
                        if (("date" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "date");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue;
                        }
                        break;
                    case  26 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 27;
                            return ;
                        }
                        break;
                    case  14 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 15;
                            return ;
                        }
                        break;
                    case  37 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  21 :
                        attIdx = context.getAttribute("", "ncdSignAddress");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 24;
                            continue;
                        }
                        state = 24;
                        continue;
                    case  20 :
                        if (("memoryLayout" == ___local)&&("" == ___uri)) {
                            state = 21;
                            return ;
                        }
                        break;
                    case  2 :
                        // Closing comment returns the machine to the start of the createdBy group.
                        if (("comment" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  18 :
                        attIdx = context.getAttribute("", "memoryLayout");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText8(v);
                            state = 21;
                            continue;
                        }
                        break;
                    case  30 :
                        state = 31;
                        continue;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text in the states just after an attribute opens (1, 4, 7, 10, 13, 16, 19, 22 and 25) is
         * that attribute's value: it is stored, and the state moves to the matching close-wait
         * state. A RuntimeException from any step is passed to handleUnexpectedTextException. Text
         * in a state with no case, for example between child elements, is dropped without reaching
         * the base class.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            String v;
            try {
                while (true) {
                    switch (state) {
                        case  24 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText7(v);
                                state = 27;
                                continue;
                            }
                            state = 27;
                            continue;
                        case  15 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 18;
                                continue;
                            }
                            state = 18;
                            continue;
                        case  3 :
                            attIdx = context.getAttribute("", "createdBy");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 6;
                                continue;
                            }
                            break;
                        case  18 :
                            attIdx = context.getAttribute("", "memoryLayout");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText8(v);
                                state = 21;
                                continue;
                            }
                            break;
                        case  9 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 12;
                                continue;
                            }
                            break;
                        case  7 :
                            // The value is parsed here as a date; a parse failure is reported
                            // through handleParseConversionException, not as a RuntimeException
                            // from this method.
                            eatText2(value);
                            state = 8;
                            return ;
                        case  38 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                // Text is forwarded the same way as the element events: consume
                                // the pending attribute, then hand the text to the handler the
                                // context now reports.
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  13 :
                            eatText9(value);
                            state = 14;
                            return ;
                        case  1 :
                            eatText6(value);
                            state = 2;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "date");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 9;
                                continue;
                            }
                            break;
                        case  4 :
                            eatText3(value);
                            state = 5;
                            return ;
                        case  25 :
                            eatText7(value);
                            state = 26;
                            return ;
                        case  35 :
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  30 :
                            // Text where an optional Signature could start means there is none, so
                            // the same text is tried again in state 31; with no case there, it is
                            // then dropped.
                            state = 31;
                            continue;
                        case  37 :
                            revertToParentFromText(value);
                            return ;
                        case  16 :
                            // IsBN2000 text sets the has-flag through eatText5, so the attribute
                            // will be written back even when its value is false.
                            eatText5(value);
                            state = 17;
                            return ;
                        case  22 :
                            // Hex text for NcdSignAddress is collapsed and decoded by eatText4
                            // before the close event arrives in state 23.
                            eatText4(value);
                            state = 23;
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "comment");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText6(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  10 :
                            // DefVal text goes through whitespace collapsing and hex decoding
                            // before the state moves to 11.
                            eatText1(value);
                            state = 11;
                            return ;
                        case  21 :
                            attIdx = context.getAttribute("", "ncdSignAddress");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 24;
                                continue;
                            }
                            state = 24;
                            continue;
                        case  12 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText9(v);
                                state = 15;
                                continue;
                            }
                            break;
                        case  19 :
                            // MemoryLayout text is stored as received; the attribute then closes
                            // in state 20, which leads to the ncdSignAddress group.
                            eatText8(value);
                            state = 20;
                            return ;
                    }
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
