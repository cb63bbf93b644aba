/*
 * ECUGROUPImpl holds an ECU group made of a short name, an optional long name, an optional
 * description, a logical link reference block and an OID attribute, and converts it to and from
 * XML. serializeAttributes writes the OID attribute. serializeBody writes the child elements
 * through an XMLSerializer in a fixed order. The inner Unmarshaller reverses this: it is driven by
 * enter/leave element, enter/leave attribute and text events, moves an integer state through the
 * same element order, stores plain text directly and hands TEXT, DESCRIPTION and LOGICALLINKREFS
 * content to child handlers. Both directions share the five fields, so the element order in
 * serializeBody and in the state machine must stay in step.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ECUGROUP;
import com.torvatec.esys.domain.base.odx.LOGICALLINKREFS;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Besides the ECUGROUP interface, this implements the JAXB runtime hooks. UnmarshallableObject
 * supplies the event handler, XMLSerializable the writer, and ValidatableObject the grammar.
 * Getters and setters just store and return references.
 */
public class ECUGROUPImpl implements ECUGROUP, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Filled from the text of SHORT-NAME by eatText2. serializeBody always writes it back as
     * SHORT-NAME, with no null check.
     */
    protected String _SHORTNAME;
    /**
     * Required on output: serializeBody opens LOGICAL-LINK-REFS unconditionally. If this is null,
     * every instanceof test fails and each phase reports through Util.handleTypeMismatchError.
     */
    protected LOGICALLINKREFS _LOGICALLINKREFS;
    /**
     * Read from an attribute of the group element itself, in unmarshaller states 0 to 2. It is
     * written only by serializeAttributes, which skips it when null.
     */
    protected String _OID;
    /**
     * Optional: serializeBody emits LONG-NAME only when this is non-null. The unmarshaller skips
     * ahead to the DESC check when LONG-NAME is absent.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional in the same way as LONG-NAME. It is read only between LONG-NAME and
     * LOGICAL-LINK-REFS and written only when non-null.
     */
    protected DESCRIPTION _DESC;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Grammar shared by all instances. createRawValidator loads it on its first call and reuses it
     * afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ECUGROUP.class;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public LOGICALLINKREFS getLOGICALLINKREFS() {
        return _LOGICALLINKREFS;
    }

    public void setLOGICALLINKREFS(LOGICALLINKREFS value) {
        _LOGICALLINKREFS = value;
    }

    public String getOID() {
        return _OID;
    }

    public void setOID(String value) {
        _OID = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call builds a new Unmarshaller bound to this instance, so every value it parses is
     * assigned to this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ECUGROUPImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in the order the Unmarshaller expects: SHORT-NAME, then LONG-NAME and
     * DESC when set, then LOGICAL-LINK-REFS. For every element the serializer sees start,
     * namespace declarations, endNamespaceDecls, attributes, endAttributes, body and endElement,
     * in that order. Nested objects are therefore visited three times: childAsURIs,
     * childAsAttributes and childAsBody.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no namespace declarations or attributes, so both phases are closed
        // right away, before the text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A failure while printing the string is handed to Util.handlePrintConversionException
            // instead of escaping from this block.
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Because of this null check, an unset long name writes nothing at all, not even an empty
        // element.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof TEXT) {
                // First pass: the TEXT child declares any namespaces it needs before
                // endNamespaceDecls closes that phase.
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
                // Second pass: the child's attributes are placed on LONG-NAME itself, so they must
                // come before endAttributes.
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                // Third pass: the child's content becomes the body of LONG-NAME.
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
        // DESC follows the same three-pass pattern as LONG-NAME, with a DESCRIPTION child, and is
        // skipped entirely when null.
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
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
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
        // This element is opened with no null check, which makes LOGICAL-LINK-REFS mandatory in
        // the output.
        context.startElement("", "LOGICAL-LINK-REFS");
        if (_LOGICALLINKREFS instanceof LOGICALLINKREFS) {
            context.childAsURIs(((JAXBObject) _LOGICALLINKREFS), "LOGICALLINKREFS");
        } else {
            if (_LOGICALLINKREFS instanceof LOGICALLINKREFS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _LOGICALLINKREFS), "LOGICALLINKREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "LOGICALLINKREFS", _LOGICALLINKREFS);
            }
        }
        context.endNamespaceDecls();
        if (_LOGICALLINKREFS instanceof LOGICALLINKREFS) {
            context.childAsAttributes(((JAXBObject) _LOGICALLINKREFS), "LOGICALLINKREFS");
        } else {
            if (_LOGICALLINKREFS instanceof LOGICALLINKREFS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "LOGICAL-LINK-REFS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _LOGICALLINKREFS), "LOGICALLINKREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "LOGICALLINKREFS", _LOGICALLINKREFS);
            }
        }
        context.endAttributes();
        if (_LOGICALLINKREFS instanceof LOGICALLINKREFS) {
            context.childAsBody(((JAXBObject) _LOGICALLINKREFS), "LOGICALLINKREFS");
        } else {
            if (_LOGICALLINKREFS instanceof LOGICALLINKREFS) {
                context.childAsBody(((JAXBObject) _LOGICALLINKREFS), "LOGICALLINKREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "LOGICALLINKREFS", _LOGICALLINKREFS);
            }
        }
        context.endElement();
    }

    /**
     * Writes the OID as an attribute of the group element. A null OID is left out entirely.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_OID!= null) {
            context.startAttribute("", "");
            // As with SHORT-NAME, conversion failures are passed to
            // Util.handlePrintConversionException and the attribute is still closed afterwards.
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * The group declares no namespace URIs of its own, so this phase writes nothing.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Tells the runtime which interface this implementation stands for.
     */
    public Class getPrimaryInterface() {
        return ECUGROUP.class;
    }

    /**
     * On the first call the grammar is deserialized and stored in the static schemaFragment. Later
     * calls only wrap the cached grammar in a new REDocumentDeclaration, so each validator gets
     * its own declaration over one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader that fills the enclosing ECUGROUPImpl. The inherited state field tracks
     * progress: 0-2 read the OID attribute, 3-5 SHORT-NAME, 6-11 the optional LONG-NAME, 12-17 the
     * optional DESC, and 18-23 LOGICAL-LINK-REFS. State 24 means the group is complete and events
     * go back to the parent handler. A case that sets state and uses continue re-examines the same
     * event in the new state without consuming it.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------");
        }

        /**
         * Starts at a chosen state instead of the usual start, so a handler can resume part-way
         * through the element.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing ECUGROUPImpl, the object that every field assignment in this
         * handler writes to.
         */
        public Object owner() {
            return ECUGROUPImpl.this;
        }

        /**
         * Handles a start tag. Each expected tag pushes its attributes and moves to the state that
         * reads its content; tags not matched in the current state drop out of the loop.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    // If the OID attribute is present in the context, it is eaten and stored
                    // through eatText1. Either way the same start tag is then re-checked in state
                    // 3, which makes the attribute optional.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    // Everything has been read, so this tag belongs to the parent's content. The
                    // parent handler takes over and receives the same event.
                    case 24:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // Inside LONG-NAME: any pending attribute for the content is consumed first,
                    // and the start tag is forwarded to the context's current handler instead of
                    // being handled here.
                    case  7:
                        attIdx = context.getAttribute("", "");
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
                    case 10:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // Inside DESC: pending attributes are consumed and the event forwarded first.
                    // Otherwise the tag begins the description content, which spawns a
                    // DESCRIPTIONImpl child with 17 as the state to resume in.
                    case 13:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        // These == tests compare String identity. They match only when the
                        // incoming names are the very same instances as the literals, as happens
                        // with interned strings.
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname, __atts));
                        return;
                    // State 16 follows an xsi:type on DESC, read through states 14 and 15. From
                    // here the content is handed to a DESCRIPTIONImpl child in the same way.
                    case 16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname, __atts));
                        return;
                    // State 22 follows an xsi:type on LOGICAL-LINK-REFS. The first
                    // LOGICAL-LINK-REF tag starts the LOGICALLINKREFSImpl child, which resumes
                    // this handler in state 23.
                    case 22:
                        if (("LOGICAL-LINK-REF" == ___local)&&("" == ___uri)) {
                            _LOGICALLINKREFS = ((LOGICALLINKREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.LOGICALLINKREFSImpl.class),23, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        break;
                    // Directly after the LOGICAL-LINK-REFS start tag, a LOGICAL-LINK-REF tag
                    // spawns the child. An xsi:type attribute is instead consumed and the event
                    // forwarded to the current handler.
                    case 19:
                        if (("LOGICAL-LINK-REF" == ___local)&&("" == ___uri)) {
                            _LOGICALLINKREFS = ((LOGICALLINKREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.LOGICALLINKREFSImpl.class),23, ___uri, ___local, ___qname, __atts));
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // This state has no continue, so a missing LOGICAL-LINK-REFS reaches
                    // super.enterElement, which makes the element required.
                    case 18:
                        if (("LOGICAL-LINK-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return;
                        }
                        break;
                    // DESC is optional: any other tag moves on to state 18 and is re-tested there
                    // without being consumed.
                    case 12:
                        if ("DESC" == ___local) {
                            if ("" == ___uri) {
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return;
                            }
                        }
                        state = 18;
                        continue;
                    // LONG-NAME is optional as well. Example: after SHORT-NAME, a
                    // LOGICAL-LINK-REFS tag goes 6 → 12 → 18 and is accepted there.
                    case  6:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        state = 12;
                        continue;
                    // SHORT-NAME is required: any other tag leaves the loop and goes to
                    // super.enterElement.
                    case  3:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        break;
                }
                break;
            } while (true);
            // Reached only when the current state had no rule for this start tag.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the OID text unchanged, since the cast performs no conversion. Any exception is
         * reported through handleParseConversionException.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _OID = ((String)(java.lang.Object) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. Matching closing tags pop the attributes pushed on entry and advance
         * to the state of the next section.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    // As in enterElement, a pending OID attribute is read before the end tag is
                    // considered.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 24:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  7:
                        attIdx = context.getAttribute("", "");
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
                    case 10:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case 16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        // An end tag where DESC content is expected, as with an empty DESC after
                        // xsi:type, still spawns a DESCRIPTIONImpl child. _DESC is therefore set
                        // even when the element has no content.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname));
                        return;
                    case 19:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // Closing LOGICAL-LINK-REFS ends the whole group. Attributes are popped, and
                    // state 24 passes every later event to the parent.
                    case 23:
                        if (("LOGICAL-LINK-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return;
                        }
                        break;
                    // No DESC appeared, so the end tag is re-checked in state 18.
                    case 12:
                        state = 18;
                        continue;
                    case 13:
                        attIdx = context.getAttribute("", "");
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname));
                        return;
                    // Closing DESC once its child has returned in state 17: attributes are popped
                    // and reading continues with LOGICAL-LINK-REFS.
                    case 17:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return;
                        }
                        break;
                    // Closing LONG-NAME: attributes are popped and reading moves on to the DESC
                    // check in state 12.
                    case 11:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return;
                        }
                        break;
                    // No LONG-NAME appeared. Example: if the group closes right after SHORT-NAME,
                    // the tag goes 6 → 12 → 18, matches nothing and reaches super.leaveElement,
                    // because LOGICAL-LINK-REFS is still missing.
                    case  6:
                        state = 12;
                        continue;
                    // Closing SHORT-NAME after its text has been stored (state 5): attributes are
                    // popped and reading moves to state 6.
                    case  5:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles the start of an attribute. An xsi:type attribute on LONG-NAME, DESC or
         * LOGICAL-LINK-REFS opens a three-step enter, text, leave sequence before the content is
         * read.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case 24:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  6:
                        state = 12;
                        continue;
                    case 16:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname));
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname));
                        return;
                    case 13:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname));
                            return;
                        }
                        // xsi:type on DESC runs through states 14, 15 and 16: 14 waits for the
                        // value, handleText moves to 15, and leaveAttribute moves to 16.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname));
                        return;
                    case 19:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return;
                        }
                        break;
                    case 12:
                        state = 18;
                        continue;
                    case 10:
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class),11, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    case  7:
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class),11, ___uri, ___local, ___qname));
                            return;
                        }
                        // xsi:type on LONG-NAME follows states 8, 9 and 10 in the same way.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 8;
                            return;
                        }
                        break;
                    // In state 0, the OID attribute starting moves to state 1 to await its text.
                    // Any other attribute falls to state 3 and is re-tested there.
                    case 0:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue;
                }
                break;
            } while (true);
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles the end of an attribute, closing the xsi:type and OID sequences started in
         * enterAttribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 24:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  7:
                        attIdx = context.getAttribute("", "");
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
                    case 10:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case 16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname));
                        return;
                    // End of xsi:type on LOGICAL-LINK-REFS: state 21 becomes 22, where the
                    // LOGICAL-LINK-REF element is awaited.
                    case 21:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return;
                        }
                        break;
                    case 19:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // End of xsi:type on DESC: state 15 becomes 16, where the DESCRIPTION content
                    // is awaited.
                    case 15:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return;
                        }
                        break;
                    case 12:
                        state = 18;
                        continue;
                    case 13:
                        attIdx = context.getAttribute("", "");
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, ___uri, ___local, ___qname));
                        return;
                    case  6:
                        state = 12;
                        continue;
                    // End of xsi:type on LONG-NAME: state 9 becomes 10, where the TEXT content is
                    // awaited.
                    case  9:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 10;
                            return;
                        }
                        break;
                    // End of the OID attribute, whose text was already stored in state 1. Reading
                    // resumes at SHORT-NAME in state 3.
                    case  2:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles character data. RuntimeExceptions thrown during dispatch are caught and passed
         * to handleUnexpectedTextException along with the text.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        case 24:
                            revertToParentFromText(value);
                            return;
                        case 16:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, value));
                            return;
                        // The xsi:type value on LOGICAL-LINK-REFS is not stored; reading it only
                        // advances state 20 to 21.
                        case 20:
                            state = 21;
                            return;
                        // Text directly inside LOGICAL-LINK-REFS with no xsi:type pending is
                        // dropped: the method returns without changing state.
                        case 19:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        // The xsi:type value on DESC is likewise not kept; state 14 just becomes
                        // 15.
                        case 14:
                            state = 15;
                            return;
                        case 12:
                            state = 18;
                            continue;
                        case 13:
                            attIdx = context.getAttribute("", "");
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class),17, value));
                            return;
                        // The xsi:type value on LONG-NAME is not kept either; state 8 becomes 9.
                        case  8:
                            state = 9;
                            return;
                        case 10:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // After an xsi:type on LONG-NAME, the text starts a TEXTImpl child,
                            // which resumes this handler in state 11, where the LONG-NAME end tag
                            // is awaited.
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class),11, value));
                            return;
                        case  7:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // Text directly inside LONG-NAME also becomes the TEXTImpl child, and
                            // this text event is passed on to it through spawnChildFromText.
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class),11, value));
                            return;
                        case  6:
                            state = 12;
                            continue;
                        // The OID attribute's value is stored, then state 2 waits for the
                        // attribute to end.
                        case  1:
                            eatText1(value);
                            state = 2;
                            return;
                        // SHORT-NAME text goes straight into _SHORTNAME, and state 5 waits for its
                        // end tag.
                        case  4:
                            eatText2(value);
                            state = 5;
                            return;
                        // Text in any state not listed here is ignored without error.
                        default:
                            break;
                    }
                    break;
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text unchanged. As in eatText1, exceptions go to
         * handleParseConversionException.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((String)(java.lang.Object) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
