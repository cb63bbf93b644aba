/*
 * Binds a CAF XML element to Java fields and back again, with a SAX-driven state machine for
 * reading and an XMLSerializer for writing. On reading, createUnmarshaller gives the
 * UnmarshallingContext an Unmarshaller. Its state walks the attributes isCompressed, isEncrypted,
 * isNormalized and version, then reads either one encryptedData element or a sweHeader, an
 * optional metaData and a data element. Along the way it spawns child handlers for nested types
 * and writes the results into the enclosing object's fields. On writing, serializeURIs,
 * serializeAttributes and serializeBody read the same fields and has_ flags, so values from the
 * setters and values from unmarshalling are written in the same shape. MetaDataTypeImpl is the
 * nested metaData type; it reuses TMetaDataImpl and only routes events to that superclass's
 * unmarshaller.
 */
package com.torvatec.esys.domain.base.caf.impl;

import com.torvatec.esys.domain.base.caf.TCAF;
import com.torvatec.esys.domain.base.caf.TData;
import com.torvatec.esys.domain.base.caf.TSWEHeader;
import com.torvatec.esys.domain.base.caf.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.caf.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer;
import com.sun.msv.datatype.xsd.Base64BinaryType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

@SuppressWarnings("all")
public class TCAFImpl implements com.torvatec.esys.domain.base.caf.TCAF, JAXBObject, com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallableObject, XMLSerializable, com.torvatec.esys.domain.base.caf.impl.runtime.ValidatableObject
{

    /**
     * Null means the version attribute is absent. The getter maps null to an empty string, but
     * serializeAttributes tests this field directly and writes no version attribute for null.
     */
    protected String _Version;
    /**
     * Header child. serializeBody writes it only in the unencrypted layout, and that layout needs
     * it non-null together with _Data.
     */
    protected com.torvatec.esys.domain.base.caf.TSWEHeader _SweHeader;
    /**
     * Set by setIsNormalized or by a parsed isNormalized attribute, and never cleared. While it is
     * false, serializeAttributes omits isNormalized and isIsNormalized returns the default false.
     */
    protected boolean has_IsNormalized;
    protected boolean _IsNormalized;
    /**
     * Optional in the unencrypted layout, where serializeBody writes a metaData element only when
     * this is non-null. The encrypted layout requires it to be null.
     */
    protected com.torvatec.esys.domain.base.caf.TCAF.MetaDataType _MetaData;
    protected com.torvatec.esys.domain.base.caf.TData _Data;
    /**
     * Kept as raw text: nothing is parsed on the way in or converted on the way out. Null omits
     * the isCompressed attribute.
     */
    protected String _IsCompressed;
    /**
     * Raw bytes that are written as base64 text in an encryptedData element. When this is
     * non-null, serializeBody uses the encrypted layout, which also requires _MetaData, _Data and
     * _SweHeader to be null.
     */
    protected byte[] _EncryptedData;
    /**
     * Tracks whether isEncrypted has a value, from the setter or from parsing. While it is false,
     * each of the three serialize methods reports a missing-object error for IsEncrypted.
     */
    protected boolean has_IsEncrypted;
    protected boolean _IsEncrypted;
    public final static Class version = (com.torvatec.esys.domain.base.caf.impl.JAXBVersion.class);

    /**
     * Returns an empty string rather than null when no version has been set or parsed.
     */
    public String getVersion() {
        if (_Version == null) {
            return "";
        } else {
            return _Version;
        }
    }

    public void setVersion(String value) {
        _Version = value;
    }

    public com.torvatec.esys.domain.base.caf.TSWEHeader getSweHeader() {
        return _SweHeader;
    }

    public void setSweHeader(com.torvatec.esys.domain.base.caf.TSWEHeader value) {
        _SweHeader = ((com.torvatec.esys.domain.base.caf.TSWEHeader) value);
    }

    public boolean isIsNormalized() {
        return _IsNormalized;
    }

    /**
     * Also marks the value as present, so serialization writes isNormalized even when the value is
     * false.
     */
    public void setIsNormalized(boolean value) {
        _IsNormalized = value;
        has_IsNormalized = true;
    }

    public com.torvatec.esys.domain.base.caf.TCAF.MetaDataType getMetaData() {
        return _MetaData;
    }

    public void setMetaData(com.torvatec.esys.domain.base.caf.TCAF.MetaDataType value) {
        _MetaData = ((com.torvatec.esys.domain.base.caf.TCAF.MetaDataType) value);
    }

    public com.torvatec.esys.domain.base.caf.TData getData() {
        return _Data;
    }

    public void setData(com.torvatec.esys.domain.base.caf.TData value) {
        _Data = ((com.torvatec.esys.domain.base.caf.TData) value);
    }

    /**
     * Returns the attribute text exactly as stored; no boolean conversion applies to this
     * attribute.
     */
    public String getIsCompressed() {
        return _IsCompressed;
    }

    public void setIsCompressed(String value) {
        _IsCompressed = value;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through it affect what is
     * serialized later.
     */
    public byte[] getEncryptedData() {
        return _EncryptedData;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show up in
     * serialization.
     */
    public void setEncryptedData(byte[] value) {
        _EncryptedData = value;
    }

    public boolean isIsEncrypted() {
        return _IsEncrypted;
    }

    /**
     * Also sets has_IsEncrypted, which stops the missing-object error that the serialize methods
     * report.
     */
    public void setIsEncrypted(boolean value) {
        _IsEncrypted = value;
        has_IsEncrypted = true;
    }

    /**
     * Each call returns a new state machine bound to this object, starting in state 0, where
     * attribute reading begins.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TCAFImpl.Unmarshaller(context);
    }

    /**
     * Picks one of two body layouts from which fields are set. Unencrypted: _EncryptedData null
     * with _Data and _SweHeader present gives sweHeader, an optional metaData, then data.
     * Encrypted: _EncryptedData present with the other three null gives a single encryptedData
     * element. Any other mix, for example bytes plus a header, writes no child elements at all.
     */
    public void serializeBody(com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        // The error is reported but serialization carries on, so the body is still written.
        if (!has_IsEncrypted) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "IsEncrypted"));
        }
        if ((_EncryptedData == null)&&((_Data!= null)&&(_SweHeader!= null))) {
            // Each child follows the serializer's fixed phases in this order: namespace URIs, end
            // of namespace declarations, attributes, end of attributes, body, end of element. The
            // child object supplies each phase through the matching childAs call.
            context.startElement("", "sweHeader");
            context.childAsURIs(((JAXBObject) _SweHeader), "SweHeader");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _SweHeader), "SweHeader");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _SweHeader), "SweHeader");
            context.endElement();
            // metaData sits between sweHeader and data and is left out when unset.
            if (_MetaData!= null) {
                context.startElement("", "metaData");
                context.childAsURIs(((JAXBObject) _MetaData), "MetaData");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _MetaData), "MetaData");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _MetaData), "MetaData");
                context.endElement();
            }
            context.startElement("", "data");
            context.childAsURIs(((JAXBObject) _Data), "Data");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Data), "Data");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Data), "Data");
            context.endElement();
        } else {
            // This branch requires every other body field to be null, so the encrypted form is
            // written with no header, metadata or data element beside it.
            if ((_EncryptedData!= null)&&((_MetaData == null)&&((_Data == null)&&(_SweHeader == null)))) {
                context.startElement("", "encryptedData");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // Base64BinaryType.save turns the bytes into base64 text. A conversion failure
                    // goes to the print-conversion handler instead of escaping this method.
                    context.text(com.sun.msv.datatype.xsd.Base64BinaryType.save(_EncryptedData), "EncryptedData");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.caf.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
    }

    /**
     * Writes isCompressed, isEncrypted, isNormalized and version in that order, all with an empty
     * namespace URI.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        if (!has_IsEncrypted) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "IsEncrypted"));
        }
        if (_IsCompressed!= null) {
            // Written as the stored text, with no conversion.
            context.startAttribute("", "isCompressed");
            try {
                context.text(_IsCompressed, "IsCompressed");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.caf.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // isEncrypted is written every time. If it was never set, it prints the default false
        // after the error reported above.
        context.startAttribute("", "isEncrypted");
        try {
            // printBoolean gives the lexical form true or false for the field's value.
            context.text(javax.xml.bind.DatatypeConverter.printBoolean(_IsEncrypted), "IsEncrypted");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.caf.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Controlled by the has_ flag rather than the value, so an explicitly set false is written
        // and an unset value is not.
        if (has_IsNormalized) {
            context.startAttribute("", "isNormalized");
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(_IsNormalized), "IsNormalized");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.caf.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Tests the field, not getVersion, so an unset version is left out instead of being
        // written as an empty attribute.
        if (_Version!= null) {
            context.startAttribute("", "version");
            try {
                context.text(_Version, "Version");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.caf.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespace URIs of its own. It only repeats the missing isEncrypted check that
     * the other two serialize methods also make.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        if (!has_IsEncrypted) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "IsEncrypted"));
        }
    }

    /**
     * Reports TCAF to the binding runtime as the interface this object is bound to.
     */
    public Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.caf.TCAF.class);
    }

    /**
     * Shared by all TCAFImpl instances and filled on the first createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.torvatec.esys.domain.base.caf.TCAF.class);
    }

    /**
     * Deserializes the grammar once and caches it in schemaFragment. Each call still returns a new
     * REDocumentDeclaration over the cached grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads SAX-style events into the enclosing TCAFImpl. States 0 to 11 cover the attributes in
     * enter, text and leave triples: isCompressed 0-2, isEncrypted 3-5, isNormalized 6-8, version
     * 9-11. State 12 chooses sweHeader (16) or encryptedData (13). The header path then runs
     * 16-17, 18, optional metaData 19-20 and data 21-23; the encrypted path runs 13-14. State 15
     * means the element is complete and events go back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------------");
        }

        /**
         * Lets a caller start the machine at a given state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object whose fields this handler fills in.
         */
        public Object owner() {
            return TCAFImpl.this;
        }

        /**
         * Each case either takes the element start and returns, moves to another state and re-runs
         * the switch for the same event with continue, or falls through to the superclass handler.
         * Attribute states appear here because this element's attributes are read from the context
         * when its first child element arrives. An optional attribute that is missing just
         * advances the state; a missing isEncrypted in state 3 breaks out to the superclass.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer : while (true) {
                switch (state) {
                    case  21 :
                        // Names are compared with ==, by reference, so a match depends on the
                        // context passing the same String instances as these literals.
                        if (("data" == ___local)&&("" == ___uri)) {
                            // The data element's attributes are pushed onto the context;
                            // leaveElement pops them in state 23 when data closes.
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        break;
                    case  15 :
                        // After the last child this element is finished, so the event belongs to
                        // the parent and is handed back to it.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  3 :
                        // isEncrypted is required: without it the loop breaks out and the
                        // superclass handles the event instead of the machine moving on.
                        attIdx = context.getAttribute("", "isEncrypted");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 6;
                            continue;
                        }
                        break outer;
                    case  0 :
                        // isCompressed is optional. Found or not, the machine moves to state 3,
                        // and continue re-runs the switch for the same event.
                        attIdx = context.getAttribute("", "isCompressed");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  12 :
                        // The choice between the two body layouts that serializeBody writes.
                        if (("sweHeader" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        } else {
                            if (("encryptedData" == ___local)&&("" == ___uri)) {
                                // Passes true here, where the other pushes in this handler pass
                                // false; the element's text is then read by handleText in state
                                // 13.
                                context.pushAttributes(__atts, true);
                                state = 13;
                                return ;
                            }
                        }
                        break;
                    case  22 :
                        if (("datagroup" == ___local)&&("" == ___uri)) {
                            // A spawned TDataImpl handler reads the datagroup child and returns
                            // control here in state 23, where the closing data tag is expected.
                            _Data = ((TDataImpl) spawnChildFromEnterElement((TDataImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  16 :
                        // A sweHeader must carry comment or createdBy. When either is present, the
                        // attribute is consumed and the event is forwarded to the context's
                        // current handler. enterAttribute in state 16 is where a TSWEHeaderImpl
                        // child is spawned for these names. With neither attribute, the loop
                        // breaks out to the superclass.
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "createdBy");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break outer;
                    case  9 :
                        // version is optional; the machine reaches state 12 either way.
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case  6 :
                        // isNormalized is optional; either way the next attribute checked is
                        // version, in state 9.
                        attIdx = context.getAttribute("", "isNormalized");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case  18 :
                        // metaData is optional. Without it, the same event is examined again in
                        // state 21, which expects the data element.
                        if (("metaData" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue;
                    case  19 :
                        // Both branches spawn the same MetaDataTypeImpl handler, so any first
                        // child, codingDef or not, starts the metaData content. That handler
                        // returns control in state 20.
                        if (("codingDef" == ___local)&&("" == ___uri)) {
                            _MetaData = ((MetaDataTypeImpl) spawnChildFromEnterElement((MetaDataTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _MetaData = ((MetaDataTypeImpl) spawnChildFromEnterElement((MetaDataTypeImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores isCompressed exactly as given, with no whitespace processing.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _IsCompressed = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores version exactly as given, with no whitespace processing.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Version = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before parseBoolean, so a value such as " true " parses as true,
         * and marks the value present. Conversion errors go to handleParseConversionException.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _IsNormalized = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_IsNormalized = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same conversion as eatText3, applied to isEncrypted. Setting has_IsEncrypted here lets a
         * parsed document serialize without the missing-object error.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                _IsEncrypted = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_IsEncrypted = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles end tags. The attribute states repeat the checks from enterElement, so an
         * element with no children still reads its attributes before its end tag is processed.
         * States 17, 20, 23 and 14 match the end tags of sweHeader, metaData, data and
         * encryptedData; the last three pop the attributes pushed when their element began.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer : while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "isCompressed");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  23 :
                        if (("data" == ___local)&&("" == ___uri)) {
                            // Closing data ends the unencrypted layout. From state 15 on, further
                            // events go to the parent.
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  14 :
                        if (("encryptedData" == ___local)&&("" == ___uri)) {
                            // Closing encryptedData ends the encrypted layout, also moving to
                            // state 15.
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "isEncrypted");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 6;
                            continue;
                        }
                        break outer;
                    case  6 :
                        attIdx = context.getAttribute("", "isNormalized");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case  16 :
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "createdBy");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  18 :
                        // An end tag in state 18 means there was no metaData, so the event is
                        // examined again in state 21.
                        state = 21;
                        continue;
                    case  19 :
                        // Even an empty metaData spawns a MetaDataTypeImpl handler. It receives
                        // this end-tag event and returns control in state 20.
                        _MetaData = ((MetaDataTypeImpl) spawnChildFromLeaveElement((MetaDataTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  20 :
                        if (("metaData" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  17 :
                        // The header child returns here in state 17. The sweHeader end tag then
                        // moves the machine on to the optional metaData.
                        if (("sweHeader" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Marks the start of a known attribute by moving to its text state (1, 4, 7 or 10).
         * handleText then stores the value, and leaveAttribute completes the attribute. When an
         * optional attribute does not match, the machine skips ahead and retries the same event.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer : while (true) {
                switch (state) {
                    case  9 :
                        if (("version" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        // There is no skip here: any attribute other than isEncrypted in state 3
                        // falls through to the superclass.
                        if (("isEncrypted" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        break;
                    case  16 :
                        if (("comment" == ___local)&&("" == ___uri)) {
                            // Either header attribute starts a TSWEHeaderImpl child, which returns
                            // control in state 17 once sweHeader closes.
                            _SweHeader = ((TSWEHeaderImpl) spawnChildFromEnterAttribute((TSWEHeaderImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("createdBy" == ___local)&&("" == ___uri)) {
                            _SweHeader = ((TSWEHeaderImpl) spawnChildFromEnterAttribute((TSWEHeaderImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  0 :
                        if (("isCompressed" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  18 :
                        state = 21;
                        continue;
                    case  6 :
                        if (("isNormalized" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    case  19 :
                        // Any attribute event in state 19 starts the metaData child.
                        _MetaData = ((MetaDataTypeImpl) spawnChildFromEnterAttribute((MetaDataTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * States 2, 5, 8 and 11 close the attribute whose text was just read and move to the first
         * state of the next attribute. The remaining cases mirror the checks in enterElement.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer : while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "isCompressed");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        attIdx = context.getAttribute("", "isEncrypted");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 6;
                            continue;
                        }
                        break outer;
                    case  18 :
                        state = 21;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "isNormalized");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case  16 :
                        attIdx = context.getAttribute("", "comment");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "createdBy");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  19 :
                        _MetaData = ((MetaDataTypeImpl) spawnChildFromLeaveAttribute((MetaDataTypeImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  2 :
                        if (("isCompressed" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("isNormalized" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("isEncrypted" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  11 :
                        if (("version" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text arrives as an attribute value (states 1, 4, 7, 10), as encryptedData content (state
         * 13), or is passed on to a child. Each consuming state advances by one to its closing
         * state, for example 7 to 8 after isNormalized. A RuntimeException raised along the way is
         * passed to handleUnexpectedTextException together with the text.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer : while (true) {
                    switch (state) {
                        case  9 :
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 12;
                                continue;
                            }
                            state = 12;
                            continue;
                        case  4 :
                            eatText4(value);
                            state = 5;
                            return ;
                        case  18 :
                            state = 21;
                            continue;
                        case  13 :
                            // Base64 content becomes _EncryptedData, and the encryptedData end tag
                            // is then expected in state 14.
                            eatText5(value);
                            state = 14;
                            return ;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  16 :
                            attIdx = context.getAttribute("", "comment");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                // The text goes to the context's current handler rather than being
                                // handled in this one.
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "createdBy");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break outer;
                        case  6 :
                            attIdx = context.getAttribute("", "isNormalized");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        case  15 :
                            revertToParentFromText(value);
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "isCompressed");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case  19 :
                            // Text in state 19 starts the metaData child, with this text as its
                            // first event.
                            _MetaData = ((MetaDataTypeImpl) spawnChildFromText((MetaDataTypeImpl.class), 20, value));
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "isEncrypted");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 6;
                                continue;
                            }
                            break outer;
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        case  10 :
                            eatText2(value);
                            state = 11;
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Collapses whitespace before decoding with Base64BinaryType.load. If decoding throws, the
         * assignment does not happen, _EncryptedData keeps its previous value, and the error goes
         * to handleParseConversionException.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                _EncryptedData = com.sun.msv.datatype.xsd.Base64BinaryType.load(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    /**
     * The metaData element's type. Its fields and serialization come from TMetaDataImpl. This
     * class adds only TCAF.MetaDataType as its primary interface, its own cached grammar, and an
     * unmarshaller that hands all work to the superclass's unmarshaller.
     */
    public static class MetaDataTypeImpl
        extends TMetaDataImpl
        implements com.torvatec.esys.domain.base.caf.TCAF.MetaDataType, JAXBObject, com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallableObject, XMLSerializable, com.torvatec.esys.domain.base.caf.impl.runtime.ValidatableObject
    {

        public final static Class version = (com.torvatec.esys.domain.base.caf.impl.JAXBVersion.class);

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new MetaDataTypeImpl.Unmarshaller(context);
        }

        /**
         * Delegates entirely to TMetaDataImpl; none of the three serialize methods adds anything
         * of its own.
         */
        public void serializeBody(com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer context)
            throws SAXException
        {
            super.serializeBody(context);
        }

        public void serializeAttributes(com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer context)
            throws SAXException
        {
            super.serializeAttributes(context);
        }

        public void serializeURIs(com.torvatec.esys.domain.base.caf.impl.runtime.XMLSerializer context)
            throws SAXException
        {
            super.serializeURIs(context);
        }

        /**
         * Reports the nested MetaDataType interface as this object's primary interface.
         */
        public Class getPrimaryInterface() {
            return (com.torvatec.esys.domain.base.caf.TCAF.MetaDataType.class);
        }

        /**
         * A static cache separate from TCAFImpl's, filled on this class's first createRawValidator
         * call.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;
        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.torvatec.esys.domain.base.caf.TCAF.MetaDataType.class);
        }

        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Has two states. In state 0 it waits for the first event of any kind and hands it to a
         * TMetaDataImpl unmarshaller. State 1 means that unmarshaller has finished, so events go
         * back to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "--");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return MetaDataTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("codingDef" == ___local)&&("" == ___uri)) {
                            // The cast to TMetaDataImpl makes the qualified new create the
                            // superclass's inner Unmarshaller, bound to this same object. Without
                            // the cast, it would create this class's Unmarshaller again, which
                            // would start in state 0 and spawn yet another. Both branches do the
                            // same thing, so codingDef is not required.
                            spawnHandlerFromEnterElement((((TMetaDataImpl)MetaDataTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        spawnHandlerFromEnterElement((((TMetaDataImpl)MetaDataTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                        return ;
                    case  1 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        // An immediate end tag still goes through the superclass handler, so an
                        // empty metaData is read the same way as a full one.
                        spawnHandlerFromLeaveElement((((TMetaDataImpl)MetaDataTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        spawnHandlerFromEnterAttribute((((TMetaDataImpl)MetaDataTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        spawnHandlerFromLeaveAttribute((((TMetaDataImpl)MetaDataTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Wrapped like TCAFImpl's handleText, so a runtime failure is reported together with
             * the offending text.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  0 :
                            spawnHandlerFromText((((TMetaDataImpl)MetaDataTypeImpl.this).new Unmarshaller(context)), 1, value);
                            return ;
                        case  1 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
