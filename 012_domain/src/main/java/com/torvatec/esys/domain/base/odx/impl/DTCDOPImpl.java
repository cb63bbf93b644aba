/*
 * Holds one DOP entry (a DTCS list, a diag-coded type, a compu method, a physical type and an
 * optional IS-VISIBLE flag) and converts it to and from XML. On output, serializeAttributes writes
 * IS-VISIBLE before the superclass attributes, and serializeBody writes the superclass body and
 * then one child element per component. Each child element goes through the serializer's fixed
 * order: namespace URIs, endNamespaceDecls, attributes, endAttributes, body, endElement. On input,
 * the inner Unmarshaller is a state machine whose single state integer is shared by its five event
 * methods. It reads IS-VISIBLE, hands off to the superclass unmarshaller, and then spawns one
 * child handler per component, storing each result straight into this object's fields before it
 * returns control to its parent.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPUMETHOD;
import com.torvatec.esys.domain.base.odx.DIAGCODEDTYPE;
import com.torvatec.esys.domain.base.odx.DTCDOP;
import com.torvatec.esys.domain.base.odx.DTCS;
import com.torvatec.esys.domain.base.odx.PHYSICALTYPE;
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
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.ProxyGroup;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DTCDOPImpl
    extends com.torvatec.esys.domain.base.odx.impl.DOPBASEImpl
    implements DTCDOP, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Filled by setDTCS or by the unmarshaller in state 17 or 22, and written as the last child
     * element in serializeBody.
     */
    protected DTCS _DTCS;
    /**
     * May hold a subtype picked through xsi:type (see lookup1); serializeBody compares its primary
     * interface with DIAGCODEDTYPE to decide whether an xsi:type attribute must be written.
     */
    protected DIAGCODEDTYPE _DIAGCODEDTYPE;
    protected COMPUMETHOD _COMPUMETHOD;
    protected PHYSICALTYPE _PHYSICALTYPE;
    /**
     * Separates "never set" from an explicit false. setISVISIBLE and eatText2 turn it on, and
     * serializeAttributes writes IS-VISIBLE only while it is true.
     */
    protected boolean has_ISVISIBLE;
    /**
     * Only meaningful when has_ISVISIBLE is true; otherwise isISVISIBLE ignores it and returns the
     * default.
     */
    protected boolean _ISVISIBLE;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Shared by all instances and filled on the first createRawValidator call, so the grammar is
     * deserialized once and then reused.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return DTCDOP.class;
    }

    @Override
    public DTCS getDTCS() {
        return _DTCS;
    }

    @Override
    public void setDTCS(DTCS value) {
        _DTCS = value;
    }

    @Override
    public DIAGCODEDTYPE getDIAGCODEDTYPE() {
        return _DIAGCODEDTYPE;
    }

    @Override
    public void setDIAGCODEDTYPE(DIAGCODEDTYPE value) {
        _DIAGCODEDTYPE = value;
    }

    @Override
    public COMPUMETHOD getCOMPUMETHOD() {
        return _COMPUMETHOD;
    }

    @Override
    public void setCOMPUMETHOD(COMPUMETHOD value) {
        _COMPUMETHOD = value;
    }

    @Override
    public PHYSICALTYPE getPHYSICALTYPE() {
        return _PHYSICALTYPE;
    }

    @Override
    public void setPHYSICALTYPE(PHYSICALTYPE value) {
        _PHYSICALTYPE = value;
    }

    /**
     * An unset flag falls back to parsing the default literal "true" through DatatypeConverter, so
     * a freshly built object reports true even though _ISVISIBLE is still false.
     */
    @Override
    public boolean isISVISIBLE() {
        if (!has_ISVISIBLE) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("true"));
        } else {
            return _ISVISIBLE;
        }
    }

    @Override
    public void setISVISIBLE(boolean value) {
        // Setting the presence flag as well means an explicit false is still serialized; otherwise
        // it would be indistinguishable from the default.
        _ISVISIBLE = value;
        has_ISVISIBLE = true;
    }

    /**
     * Each call returns a new handler bound to this instance, and that handler writes the parsed
     * children directly into this object's fields.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DTCDOPImpl.Unmarshaller(context);
    }

    /**
     * Order matters here: the superclass body comes first, followed by DIAG-CODED-TYPE,
     * PHYSICAL-TYPE, COMPU-METHOD and the element holding _DTCS. For each child, namespace
     * declarations must be finished before its attributes, and its attributes before its content.
     */
    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        super.serializeBody(context);
        context.startElement("", "DIAG-CODED-TYPE");
        // The wrapped value reports its primary interface. When that is a subtype rather than
        // DIAGCODEDTYPE itself, both the XML Schema instance namespace and the subtype's QName
        // namespace (found through Table.reverseLookup0) are declared now, so the xsi:type value
        // printed below can use a prefix.
        if (((ValidatableObject) ProxyGroup.blindWrap(_DIAGCODEDTYPE, ValidatableObject.class, null)).getPrimaryInterface() != DIAGCODEDTYPE.class) {
            context.getNamespaceContext().declareNamespace(("http://www.w3.org/2001/XMLSchema-instance"), null, false);
            context.getNamespaceContext().declareNamespace(((Table.reverseLookup0(_DIAGCODEDTYPE)).getNamespaceURI()), ((Table.reverseLookup0(_DIAGCODEDTYPE)).getPrefix()), false);
        }
        // Lets the child declare any namespaces of its own while this element's declaration phase
        // is still open.
        context.childAsURIs(((JAXBObject)_DIAGCODEDTYPE), "DIAGCODEDTYPE");
        // Closes the declaration phase for DIAG-CODED-TYPE; every declareNamespace call for this
        // element has to come before this line and every startAttribute after it.
        context.endNamespaceDecls();
        // Repeats the subtype test so that the xsi:type attribute is written exactly when its
        // namespaces were declared above.
        if (((ValidatableObject) ProxyGroup.blindWrap(_DIAGCODEDTYPE, ValidatableObject.class, null)).getPrimaryInterface() != DIAGCODEDTYPE.class) {
            context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
            context.text(DatatypeConverter.printQName(Table.reverseLookup0(_DIAGCODEDTYPE), context.getNamespaceContext()), "DIAGCODEDTYPE");
            context.endAttribute();
        }
        // The child's own attributes follow the xsi:type attribute, and then endAttributes must be
        // called before childAsBody writes the child's content.
        context.childAsAttributes(((JAXBObject)_DIAGCODEDTYPE), "DIAGCODEDTYPE");
        context.endAttributes();
        context.childAsBody(((JAXBObject)_DIAGCODEDTYPE), "DIAGCODEDTYPE");
        context.endElement();
        context.startElement("", "PHYSICAL-TYPE");
        // instanceof is false for null, so a null or foreign _PHYSICALTYPE takes the else path and
        // ends in Util.handleTypeMismatchError rather than a cast failure.
        if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
            context.childAsURIs(((JAXBObject)_PHYSICALTYPE), "PHYSICALTYPE");
        } else {
            if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
                context.getNamespaceContext().declareNamespace(("http://www.w3.org/2001/XMLSchema-instance"), null, true);
                context.childAsURIs(((JAXBObject)_PHYSICALTYPE), "PHYSICALTYPE");
            } else {
                Util.handleTypeMismatchError(context, this, "PHYSICALTYPE", _PHYSICALTYPE);
            }
        }
        // Ends namespace declarations for PHYSICAL-TYPE whether or not the value passed the type
        // test.
        context.endNamespaceDecls();
        // Attribute phase for PHYSICAL-TYPE, using the same type test as the declaration phase.
        if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
            context.childAsAttributes(((JAXBObject)_PHYSICALTYPE), "PHYSICALTYPE");
        } else {
            if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "PHYSICAL-TYPE"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject)_PHYSICALTYPE), "PHYSICALTYPE");
            } else {
                Util.handleTypeMismatchError(context, this, "PHYSICALTYPE", _PHYSICALTYPE);
            }
        }
        // Attributes must be closed before the child writes its body.
        context.endAttributes();
        // Body phase for PHYSICAL-TYPE; a mismatched value is reported again in each of the three
        // phases.
        if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
            context.childAsBody(((JAXBObject)_PHYSICALTYPE), "PHYSICALTYPE");
        } else {
            if (_PHYSICALTYPE instanceof PHYSICALTYPE) {
                context.childAsBody(((JAXBObject)_PHYSICALTYPE), "PHYSICALTYPE");
            } else {
                Util.handleTypeMismatchError(context, this, "PHYSICALTYPE", _PHYSICALTYPE);
            }
        }
        context.endElement();
        // COMPU-METHOD follows the same three-phase pattern as PHYSICAL-TYPE, with the same
        // type-mismatch handling for a null or foreign value.
        context.startElement("", "COMPU-METHOD");
        if (_COMPUMETHOD instanceof COMPUMETHOD) {
            context.childAsURIs(((JAXBObject)_COMPUMETHOD), "COMPUMETHOD");
        } else {
            if (_COMPUMETHOD instanceof COMPUMETHOD) {
                context.getNamespaceContext().declareNamespace(("http://www.w3.org/2001/XMLSchema-instance"), null, true);
                context.childAsURIs(((JAXBObject)_COMPUMETHOD), "COMPUMETHOD");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPUMETHOD", _COMPUMETHOD);
            }
        }
        // Ends namespace declarations for COMPU-METHOD before any of its attributes are written.
        context.endNamespaceDecls();
        if (_COMPUMETHOD instanceof COMPUMETHOD) {
            context.childAsAttributes(((JAXBObject)_COMPUMETHOD), "COMPUMETHOD");
        } else {
            if (_COMPUMETHOD instanceof COMPUMETHOD) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "COMPU-METHOD"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject)_COMPUMETHOD), "COMPUMETHOD");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPUMETHOD", _COMPUMETHOD);
            }
        }
        // Closes the COMPU-METHOD attribute phase before the body is written.
        context.endAttributes();
        if (_COMPUMETHOD instanceof COMPUMETHOD) {
            context.childAsBody(((JAXBObject)_COMPUMETHOD), "COMPUMETHOD");
        } else {
            if (_COMPUMETHOD instanceof COMPUMETHOD) {
                context.childAsBody(((JAXBObject)_COMPUMETHOD), "COMPUMETHOD");
            } else {
                Util.handleTypeMismatchError(context, this, "COMPUMETHOD", _COMPUMETHOD);
            }
        }
        context.endElement();
        // The final child element carries _DTCS and uses the same URI, attribute and body sequence
        // as the two elements before it.
        context.startElement("", "");
        if (_DTCS instanceof DTCS) {
            context.childAsURIs(((JAXBObject)_DTCS), "");
        } else {
            if (_DTCS instanceof DTCS) {
                context.getNamespaceContext().declareNamespace(("http://www.w3.org/2001/XMLSchema-instance"), null, true);
                context.childAsURIs(((JAXBObject)_DTCS), "");
            } else {
                Util.handleTypeMismatchError(context, this, "", _DTCS);
            }
        }
        // Ends the namespace phase of the _DTCS element.
        context.endNamespaceDecls();
        if (_DTCS instanceof DTCS) {
            context.childAsAttributes(((JAXBObject)_DTCS), "");
        } else {
            if (_DTCS instanceof DTCS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject)_DTCS), "");
            } else {
                Util.handleTypeMismatchError(context, this, "", _DTCS);
            }
        }
        // Closes the attribute phase of the _DTCS element before its body.
        context.endAttributes();
        if (_DTCS instanceof DTCS) {
            context.childAsBody(((JAXBObject)_DTCS), "");
        } else {
            if (_DTCS instanceof DTCS) {
                context.childAsBody(((JAXBObject)_DTCS), "");
            } else {
                Util.handleTypeMismatchError(context, this, "", _DTCS);
            }
        }
        // Closes the last child element; the closing tag of this object's own element is left to
        // the caller.
        context.endElement();
    }

    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // IS-VISIBLE is written only after an explicit set or a successful parse, so a default
        // value produces no attribute in the output.
        if (has_ISVISIBLE) {
            context.startAttribute("", "IS-VISIBLE");
            try {
                context.text(DatatypeConverter.printBoolean(_ISVISIBLE), "ISVISIBLE");
            } catch (Exception e) {
                // A conversion failure goes to Util.handlePrintConversionException instead of
                // being thrown, and endAttribute below still runs, so the attribute stays
                // balanced.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // This class's own attribute is written before the superclass attributes.
        super.serializeAttributes(context);
    }

    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        // This class declares no namespace URIs of its own beyond those of the superclass.
        super.serializeURIs(context);
    }

    @Override
    public Class getPrimaryInterface() {
        // serializeBody uses this same method on _DIAGCODEDTYPE to detect a subtype; here the
        // answer is DTCDOP.
        return DTCDOP.class;
    }

    @Override
    public DocumentDeclaration createRawValidator() {
        // Lazy fill of the shared grammar; each later call skips deserialization.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        // A new declaration is built on every call, but all of them share the one cached grammar.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * The state trace is 0 (IS-VISIBLE), then 3 (superclass handler, which resumes at 4), then
     * 4/5/6 for DIAG-CODED-TYPE, 7/8/9 for PHYSICAL-TYPE and 10/11/15 for COMPU-METHOD. After that
     * come 16/17/18 for the DTCS element and finally 19, which hands control back to the parent.
     * Being an inner class, it assigns directly into the enclosing object's fields.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------");
        }

        /**
         * Runs the normal setup first and then overrides the state, so parsing can resume from any
         * point in the trace.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        @Override
        public Object owner() {
            // The enclosing instance is the object this handler fills.
            return DTCDOPImpl.this;
        }

        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // Cases that change state and `continue` replay the same event in the new state. For
            // example, in state 0 a start tag without IS-VISIBLE moves to state 3 and the switch
            // runs again. A case that breaks out passes the event to the base class.
            while (true) {
                switch (state) {
                    case  0 :
                        // Takes the IS-VISIBLE value from the attributes of the current element,
                        // if present, and parses it before moving on to state 3 in either case.
                        attIdx = context.getAttribute("", "IS-VISIBLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  3:
                        // Consuming this attribute triggers the superclass hand-off (see
                        // enterAttribute state 3), and the start tag is then re-sent to whatever
                        // handler is current at that point.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  4:
                        // The names are compared with ==, so this only matches when the parser
                        // hands over interned strings identical to the literals.
                        if (("DIAG-CODED-TYPE" == ___local)&&("" == ___uri)) {
                            // Stores this element's attributes so that states 5 and 6 can query
                            // them through context.getAttribute; leaveElement state 6 pops them
                            // again.
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return;
                        }
                        break;
                    case  5:
                        {
                            // A class found through xsi:type takes precedence; the child is
                            // spawned from it, its result goes into _DIAGCODEDTYPE, and parsing
                            // resumes at state 6.
                            Class child = this.lookup1();
                            if (child != null) {
                                _DIAGCODEDTYPE = ((DIAGCODEDTYPE) spawnChildFromEnterElement(child, 6, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                        }
                        // Without xsi:type, consuming BASE-DATA-TYPE leads to enterAttribute state
                        // 5, which spawns DIAGCODEDTYPEImpl.
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  7:
                        // Start of PHYSICAL-TYPE; its attributes are pushed for state 8.
                        if (("PHYSICAL-TYPE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 8;
                            return;
                        }
                        break;
                    case  8:
                        // BASE-DATA-TYPE leads to enterAttribute state 8, which spawns
                        // PHYSICALTYPEImpl. A leading xsi:type instead runs states 23, 24 and 25
                        // first.
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  10:
                        // Start of COMPU-METHOD; its attributes are pushed for state 11.
                        if (("COMPU-METHOD" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return;
                        }
                        break;
                    case  11:
                        // A CATEGORY child spawns COMPUMETHODImpl, which resumes at state 15,
                        // where leaveElement expects the COMPU-METHOD end tag.
                        if (("CATEGORY" == ___local)&&("" == ___uri)) {
                            _COMPUMETHOD = ((COMPUMETHODImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUMETHODImpl.class), 15, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // An xsi:type attribute on COMPU-METHOD detours through states 12, 13 and
                        // 14 before the CATEGORY spawn.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  14:
                        // Reached after the xsi:type detour; the spawn is the same as in state 11.
                        if (("CATEGORY" == ___local)&&("" == ___uri)) {
                            _COMPUMETHOD = ((COMPUMETHODImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPUMETHODImpl.class), 15, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  16:
                        // Start of the element holding _DTCS; its attributes are pushed for state
                        // 17.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 17;
                            return;
                        }
                        break;
                    case  17:
                        if (("" == ___local)&&("" == ___uri)) {
                            // Spawns DTCSImpl into _DTCS, resuming at state 18, where leaveElement
                            // pops the attributes.
                            _DTCS = ((DTCSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DTCSImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DTCS = ((DTCSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DTCSImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        // An xsi:type here detours through states 20, 21 and 22 before DTCSImpl is
                        // spawned.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  19:
                        // All four children are done, so a further start tag belongs to the
                        // parent, which gets both the event and control back.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  22:
                        // Reached after the xsi:type detour for the _DTCS element; the spawn is
                        // the same as in state 17.
                        if (("" == ___local)&&("" == ___uri)) {
                            _DTCS = ((DTCSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DTCSImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DTCS = ((DTCSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DTCSImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    case  25:
                        // Reached after the xsi:type detour on PHYSICAL-TYPE; only the
                        // BASE-DATA-TYPE path is left.
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                }
                // Any state without a matching branch ends up here, including states such as 7
                // when an unexpected element arrives.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        private Class lookup1()
            throws SAXException
        {
            // A value found here is taken, so later states do not see the same xsi:type again.
            int idx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
            if (idx >= 0) {
                // Table.lookup0 maps the xsi:type QName to an implementation class; returning null
                // when the attribute is absent lets the caller fall back to BASE-DATA-TYPE.
                return Table.lookup0(context.eatAttribute(idx), context);
            } else {
                return null;
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed first, so "  true " becomes "true" and parses to true.
                _ISVISIBLE = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                // The presence flag is set only after a successful parse; on failure it keeps its
                // previous value.
                has_ISVISIBLE = true;
            } catch (Exception e) {
                // Conversion errors are passed to the base handler's reporting hook instead of
                // being thrown from here.
                handleParseConversionException(e);
            }
        }

        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            // Unlike enterElement, the fall-through below ends with break, but it has the same
            // effect of leaving after a single base-class call.
            while (true) {
                switch (state) {
                    // An end tag seen in state 0 means the element had no children before it;
                    // IS-VISIBLE is still read before the replay in state 3.
                    case  0 :
                        attIdx = context.getAttribute("", "IS-VISIBLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  5:
                        {
                            Class child = this.lookup1();
                            if (child!= null) {
                                // A child chosen through xsi:type is spawned from the end tag,
                                // which covers a DIAG-CODED-TYPE element with no content.
                                _DIAGCODEDTYPE = ((DIAGCODEDTYPE) spawnChildFromLeaveElement(child, 6, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  8:
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  6:
                        // Pops the attributes pushed in enterElement state 4 and moves on to
                        // PHYSICAL-TYPE.
                        if (("DIAG-CODED-TYPE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return;
                        }
                        break;
                    case  9:
                        // The PHYSICALTYPEImpl child resumes here, and the matching end tag
                        // advances to COMPU-METHOD.
                        if (("PHYSICAL-TYPE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 10;
                            return;
                        }
                        break;
                    case  15:
                        // The COMPUMETHODImpl child resumes here; the pop pairs with the push in
                        // state 10.
                        if (("COMPU-METHOD" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 16;
                            return;
                        }
                        break;
                    case  18:
                        // The DTCSImpl child resumes here; the pop pairs with the push in state
                        // 16, and state 19 marks this handler finished.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 19;
                            return;
                        }
                        break;
                    case  25:
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  11:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  17:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  19:
                        // The parent's end tag returns control to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  3:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // IS-VISIBLE moves to state 1, where handleText parses its value; any
                        // other attribute jumps to state 3 and is evaluated again.
                        if (("IS-VISIBLE" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  3:
                        if (("" == ___local)&&("" == ___uri)) {
                            // Spawns the superclass unmarshaller on this same object through the
                            // qualified new, so the inherited fields are filled on this instance;
                            // parsing resumes at state 4.
                            spawnHandlerFromEnterAttribute(((UnmarshallingEventHandler)(((DOPBASEImpl) DTCDOPImpl.this).new Unmarshaller(context))), 4, ___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  17:
                        // The xsi:type on the _DTCS element starts the 20, 21, 22 detour.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return;
                        }
                        break;
                    case  19:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  5:
                        if (("BASE-DATA-TYPE" == ___local)&&("" == ___uri)) {
                            // The child DIAGCODEDTYPEImpl handler receives the BASE-DATA-TYPE
                            // attribute itself and resumes this handler at state 6.
                            _DIAGCODEDTYPE = ((DIAGCODEDTYPEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DIAGCODEDTYPEImpl.class), 6, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  8:
                        if (("BASE-DATA-TYPE" == ___local)&&("" == ___uri)) {
                            // The child PHYSICALTYPEImpl handler takes over from BASE-DATA-TYPE
                            // and resumes this handler at state 9.
                            _PHYSICALTYPE = ((PHYSICALTYPEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.PHYSICALTYPEImpl.class), 9, ___uri, ___local, ___qname));
                            return;
                        }
                        // The xsi:type on PHYSICAL-TYPE moves through 23, 24 and 25 before
                        // BASE-DATA-TYPE is handled.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return;
                        }
                        break;
                    case  11:
                        // The xsi:type on COMPU-METHOD starts the 12, 13, 14 detour.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 12;
                            return;
                        }
                        break;
                    case  25:
                        if (("BASE-DATA-TYPE" == ___local)&&("" == ___uri)) {
                            // Same spawn as state 8, reached after the xsi:type detour.
                            _PHYSICALTYPE = ((PHYSICALTYPEImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.PHYSICALTYPEImpl.class), 9, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                // Closing an attribute finishes each detour: 2 goes to 3 after IS-VISIBLE, 13 to
                // 14, 21 to 22 and 24 to 25.
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "IS-VISIBLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  3:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  5:
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  24:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return;
                        }
                        break;
                    case  2:
                        // Marks the IS-VISIBLE attribute as fully read, after handleText in state
                        // 1 has parsed its value.
                        if (("IS-VISIBLE" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  8:
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  21:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return;
                        }
                        break;
                    case  13:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return;
                        }
                        break;
                    case  19:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  25:
                        attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  17:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  11:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        @Override
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            // A RuntimeException raised while handling text, including one from a spawned child,
            // is reported through handleUnexpectedTextException together with the text.
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "IS-VISIBLE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        case  1:
                            // The text of the IS-VISIBLE attribute is parsed here, and
                            // leaveAttribute state 2 closes the attribute.
                            eatText2(value);
                            state = 2;
                            return;
                        case  3:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        case  5:
                            {
                                Class child = this.lookup1();
                                if (child!= null) {
                                    _DIAGCODEDTYPE = ((DIAGCODEDTYPE) spawnChildFromText(child, 6, value));
                                    return;
                                }
                            }
                            attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        case  8:
                            attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        // The xsi:type text on the _DTCS element is skipped; only the state
                        // advances.
                        case  20:
                            state = 21;
                            return;
                        case  25:
                            attIdx = context.getAttribute("", "BASE-DATA-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        // The xsi:type text on COMPU-METHOD is skipped in the same way.
                        case  12:
                            state = 13;
                            return;
                        // The xsi:type text on PHYSICAL-TYPE is skipped, and the detour continues
                        // in leaveAttribute state 24.
                        case  23:
                            state = 24;
                            return;
                        case  19:
                            revertToParentFromText(value);
                            return;
                        case  11:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                        case  17:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            break;
                    }
                    // Text in any other state leaves the loop with no effect, as with whitespace
                    // between child elements in state 7.
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
