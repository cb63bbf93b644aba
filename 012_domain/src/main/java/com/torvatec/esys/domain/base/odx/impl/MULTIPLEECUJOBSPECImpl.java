/*
 * Binds the ODX multiple-ECU-job specification element to Java objects. It extends the inherited
 * category type with three optional child elements: MULTIPLE-ECU-JOBS, DIAG-DATA-DICTIONARY-SPEC
 * and FUNCT-CLASSS. serializeBody writes the inherited content first and then each non-null child
 * in that fixed order. The inner Unmarshaller is a numbered-state machine driven by SAX-style
 * events that walks the same order: it pushes attributes when a wrapper opens, hands the wrapper's
 * content to a spawned child handler and pops the attributes when the wrapper closes. A child that
 * arrives out of this order is not matched and ends up passed back to the parent handler.
 * createRawValidator builds validators over one grammar fragment kept in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DIAGDATADICTIONARYSPEC;
import com.torvatec.esys.domain.base.odx.FUNCTCLASSS;
import com.torvatec.esys.domain.base.odx.MULTIPLEECUJOBS;
import com.torvatec.esys.domain.base.odx.MULTIPLEECUJOBSPEC;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each accessor pair reads or writes one child field directly, with no checks. Setting a field to
 * null makes serializeBody leave that element out.
 */
public class MULTIPLEECUJOBSPECImpl
    extends ODXCATEGORYImpl
    implements MULTIPLEECUJOBSPEC, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Content of the optional FUNCT-CLASSS wrapper. The unmarshaller fills it when a FUNCT-CLASS
     * element is met in state 11 or 16; it stays null when the wrapper is absent.
     */
    protected FUNCTCLASSS _FUNCTCLASSS;
    /**
     * Content of the DIAG-DATA-DICTIONARY-SPEC wrapper. It is assigned from states 8 and 19,
     * including on a closing tag or text there, so an empty wrapper still yields an object.
     */
    protected DIAGDATADICTIONARYSPEC _DIAGDATADICTIONARYSPEC;
    /**
     * Content of the MULTIPLE-ECU-JOBS wrapper, assigned when a MULTIPLE-ECU-JOB element opens
     * inside it in state 2 or 5.
     */
    protected MULTIPLEECUJOBS _MULTIPLEECUJOBS;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Schema grammar built on the first createRawValidator call and then kept for every later call
     * and every instance.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return MULTIPLEECUJOBSPEC.class;
    }

    public FUNCTCLASSS getFUNCTCLASSS() {
        return _FUNCTCLASSS;
    }

    public void setFUNCTCLASSS(FUNCTCLASSS value) {
        _FUNCTCLASSS = value;
    }

    public DIAGDATADICTIONARYSPEC getDIAGDATADICTIONARYSPEC() {
        return _DIAGDATADICTIONARYSPEC;
    }

    public void setDIAGDATADICTIONARYSPEC(DIAGDATADICTIONARYSPEC value) {
        _DIAGDATADICTIONARYSPEC = value;
    }

    public MULTIPLEECUJOBS getMULTIPLEECUJOBS() {
        return _MULTIPLEECUJOBS;
    }

    public void setMULTIPLEECUJOBS(MULTIPLEECUJOBS value) {
        _MULTIPLEECUJOBS = value;
    }

    /**
     * Returns a fresh state machine bound to this object. Because it is an inner class, every
     * child it spawns is assigned straight into this instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new MULTIPLEECUJOBSPECImpl.Unmarshaller(context);
    }

    /**
     * Writes the own children after the inherited content, in the order MULTIPLE-ECU-JOBS,
     * DIAG-DATA-DICTIONARY-SPEC, FUNCT-CLASSS, which matches the Unmarshaller's states 1, 7 and
     * 10. Each present child is written as its own wrapper element with an empty namespace URI.
     * The child object supplies that wrapper's namespace declarations, attributes and content.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Inherited category content goes first. This mirrors state 0 of the Unmarshaller, which
        // delegates to the parent type before it looks for the first own child.
        super.serializeBody(context);
        // A null field means the optional element is left out entirely; not even an empty tag is
        // written.
        if (_MULTIPLEECUJOBS!= null) {
            context.startElement("", "MULTIPLE-ECU-JOBS");
            if (_MULTIPLEECUJOBS instanceof MULTIPLEECUJOBS) {
                // Namespace phase: the child declares whatever URIs its content needs before the
                // declarations are closed below.
                context.childAsURIs(((JAXBObject) _MULTIPLEECUJOBS), "MULTIPLEECUJOBS");
            } else {
                if (_MULTIPLEECUJOBS instanceof MULTIPLEECUJOBS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _MULTIPLEECUJOBS), "MULTIPLEECUJOBS");
                } else {
                    Util.handleTypeMismatchError(context, this, "MULTIPLEECUJOBS", _MULTIPLEECUJOBS);
                }
            }
            // Closes the namespace phase for this wrapper. Every declaration comes before this
            // call and every attribute after it, so keep the phases in this order.
            context.endNamespaceDecls();
            if (_MULTIPLEECUJOBS instanceof MULTIPLEECUJOBS) {
                // Attribute phase: the child adds its attributes to the open wrapper element.
                context.childAsAttributes(((JAXBObject) _MULTIPLEECUJOBS), "MULTIPLEECUJOBS");
            } else {
                if (_MULTIPLEECUJOBS instanceof MULTIPLEECUJOBS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "MULTIPLE-ECU-JOBS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _MULTIPLEECUJOBS), "MULTIPLEECUJOBS");
                } else {
                    Util.handleTypeMismatchError(context, this, "MULTIPLEECUJOBS", _MULTIPLEECUJOBS);
                }
            }
            // Ends the attribute list so the child's content can follow as nested elements and
            // text.
            context.endAttributes();
            if (_MULTIPLEECUJOBS instanceof MULTIPLEECUJOBS) {
                // Content phase: the child writes its own elements inside the wrapper, such as the
                // MULTIPLE-ECU-JOB entries the Unmarshaller looks for in state 2.
                context.childAsBody(((JAXBObject) _MULTIPLEECUJOBS), "MULTIPLEECUJOBS");
            } else {
                if (_MULTIPLEECUJOBS instanceof MULTIPLEECUJOBS) {
                    context.childAsBody(((JAXBObject) _MULTIPLEECUJOBS), "MULTIPLEECUJOBS");
                } else {
                    Util.handleTypeMismatchError(context, this, "MULTIPLEECUJOBS", _MULTIPLEECUJOBS);
                }
            }
            // Closes MULTIPLE-ECU-JOBS before the next sibling starts, so the wrappers are
            // siblings rather than nested.
            context.endElement();
        }
        // The same phase sequence for the data dictionary wrapper, placed second to match state 7
        // of the Unmarshaller.
        if (_DIAGDATADICTIONARYSPEC!= null) {
            context.startElement("", "DIAG-DATA-DICTIONARY-SPEC");
            if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                context.childAsURIs(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
            } else {
                if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGDATADICTIONARYSPEC", _DIAGDATADICTIONARYSPEC);
                }
            }
            context.endNamespaceDecls();
            if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                context.childAsAttributes(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
            } else {
                if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "DIAG-DATA-DICTIONARY-SPEC"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGDATADICTIONARYSPEC", _DIAGDATADICTIONARYSPEC);
                }
            }
            context.endAttributes();
            if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                context.childAsBody(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
            } else {
                if (_DIAGDATADICTIONARYSPEC instanceof DIAGDATADICTIONARYSPEC) {
                    context.childAsBody(((JAXBObject) _DIAGDATADICTIONARYSPEC), "DIAGDATADICTIONARYSPEC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGDATADICTIONARYSPEC", _DIAGDATADICTIONARYSPEC);
                }
            }
            context.endElement();
        }
        // FUNCT-CLASSS comes last, matching state 10, the final optional step before the
        // Unmarshaller returns control to its parent.
        if (_FUNCTCLASSS!= null) {
            context.startElement("", "FUNCT-CLASSS");
            if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                context.childAsURIs(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
            } else {
                if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FUNCTCLASSS", _FUNCTCLASSS);
                }
            }
            context.endNamespaceDecls();
            if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                context.childAsAttributes(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
            } else {
                if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "FUNCT-CLASSS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FUNCTCLASSS", _FUNCTCLASSS);
                }
            }
            context.endAttributes();
            if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                context.childAsBody(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
            } else {
                if (_FUNCTCLASSS instanceof FUNCTCLASSS) {
                    context.childAsBody(((JAXBObject) _FUNCTCLASSS), "FUNCTCLASSS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FUNCTCLASSS", _FUNCTCLASSS);
                }
            }
            context.endElement();
        }
    }

    /**
     * All three own properties are elements, so there are no attributes to add beyond the
     * inherited ones.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * Only the inherited namespace URIs are declared here; each child declares its own inside its
     * wrapper during serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        super.serializeURIs(context);
    }

    /**
     * Reports the MULTIPLEECUJOBSPEC interface, not the implementation class, as the type this
     * object stands for.
     */
    public Class getPrimaryInterface() {
        return MULTIPLEECUJOBSPEC.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // Lazy initialisation: the grammar is deserialized on the first call only and reused
        // afterwards.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        // Each call gets its own new declaration object built over the shared grammar.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader that fills the enclosing object. The int state records progress: 0 reads
     * inherited content, 1 to 6 handle MULTIPLE-ECU-JOBS, 7 to 9 and 17 to 19 handle the data
     * dictionary, 10 to 12 and 14 to 16 handle FUNCT-CLASSS, and 13 means done, so every event is
     * handed back to the parent handler. Each event method loops so that a state which skips an
     * absent optional element can retry the same event in the next state.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            // Assigned after the chained constructor so it overrides whatever state that
            // constructor left. This lets a handler begin partway through the sequence; for
            // example, a start state of 7 goes straight to the data dictionary step.
            state = startState;
        }

        /**
         * The object under construction. Results from spawned children are assigned directly into
         * its fields.
         */
        public Object owner() {
            return MULTIPLEECUJOBSPECImpl.this;
        }

        /**
         * Handles an opening tag. Names are compared with ==, so the names passed in must be the
         * same interned instances as the literals; an equal but distinct String does not match.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // Each pass runs the switch once. continue re-dispatches the same tag after a state
            // change, and break leaves the loop for the base-class call at the end.
            do {
                switch (state) {
                    // State 10: FUNCT-CLASSS may open here. Its attributes are pushed so the
                    // xsi:type lookups in state 11 can see them; the matching pop is in
                    // leaveElement state 12.
                    case  10 :
                        if (("FUNCT-CLASSS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return ;
                        }
                        // Any other tag means FUNCT-CLASSS is absent. Move to the final state and
                        // retry, so the tag goes to the parent.
                        state = 13;
                        continue;
                    // Finished: this element's content is over, so the tag belongs to an ancestor
                    // and control returns to the parent handler.
                    case  13 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 1, reached once the inherited content is done. MULTIPLE-ECU-JOBS is
                    // optional and may open here; its attributes are pushed for the checks in
                    // state 2.
                    case  1 :
                        if (("MULTIPLE-ECU-JOBS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        // Absent: fall through to state 7 with the same tag. For example, a
                        // DIAG-DATA-DICTIONARY-SPEC tag seen here goes from 1 to 7 and is matched
                        // there.
                        state = 7;
                        continue;
                    // State 11, inside FUNCT-CLASSS. A FUNCT-CLASS element is read by a spawned
                    // FUNCTCLASSSImpl handler, and this handler resumes in state 12 to wait for
                    // the closing wrapper tag.
                    case  11 :
                        if (("FUNCT-CLASS" == ___local)&&("" == ___uri)) {
                            _FUNCTCLASSS = ((FUNCTCLASSSImpl) spawnChildFromEnterElement((FUNCTCLASSSImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Otherwise, if the pushed wrapper attributes still hold an xsi:type, it
                        // is consumed and the tag is replayed to the handler now current.
                        // Consuming it drives the attribute events handled in states 14 and 15,
                        // which lead to 16, where the tag is matched again.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 16, after the xsi:type of FUNCT-CLASSS: only FUNCT-CLASS is accepted,
                    // and there is no further attribute check.
                    case  16 :
                        if (("FUNCT-CLASS" == ___local)&&("" == ___uri)) {
                            _FUNCTCLASSS = ((FUNCTCLASSSImpl) spawnChildFromEnterElement((FUNCTCLASSSImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 0, before any own child: if the lookup finds a pending attribute, it
                    // is consumed and the tag is replayed; otherwise the tag falls through to the
                    // base class.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 2, inside MULTIPLE-ECU-JOBS. A MULTIPLE-ECU-JOB starts a
                    // MULTIPLEECUJOBSImpl child, which handles the content from here; this handler
                    // resumes in state 6.
                    case  2 :
                        if (("MULTIPLE-ECU-JOB" == ___local)&&("" == ___uri)) {
                            _MULTIPLEECUJOBS = ((MULTIPLEECUJOBSImpl) spawnChildFromEnterElement((MULTIPLEECUJOBSImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // A leftover xsi:type on the wrapper is consumed first. The resulting
                        // attribute events move through states 3 and 4 to 5, where the tag is seen
                        // again.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 5: the xsi:type of MULTIPLE-ECU-JOBS has been read, so only
                    // MULTIPLE-ECU-JOB is accepted now.
                    case  5 :
                        if (("MULTIPLE-ECU-JOB" == ___local)&&("" == ___uri)) {
                            _MULTIPLEECUJOBS = ((MULTIPLEECUJOBSImpl) spawnChildFromEnterElement((MULTIPLEECUJOBSImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 7: the optional DIAG-DATA-DICTIONARY-SPEC wrapper may open. Its
                    // attributes are pushed for the checks in state 8 and popped in leaveElement
                    // state 9.
                    case  7 :
                        if (("DIAG-DATA-DICTIONARY-SPEC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 8;
                            return ;
                        }
                        // Absent: skip to state 10 and retry, so a FUNCT-CLASSS tag arriving here
                        // still matches.
                        state = 10;
                        continue;
                    // State 19, after the wrapper's xsi:type attribute. Every tag, listed or not,
                    // starts a DIAGDATADICTIONARYSPECImpl child, and this handler resumes in state
                    // 9.
                    case  19 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ENV-DATA-DESCS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DATA-OBJECT-PROPS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("STRUCTURES" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("STATIC-FIELDS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DYNAMIC-LENGTH-FIELDS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DYNAMIC-ENDMARKER-FIELDS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("END-OF-PDU-FIELDS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("MUXS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ENV-DATAS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("UNIT-SPEC" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("TABLES" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Unlisted tags are handed to the same kind of child, so the child decides
                        // how to treat them.
                        _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 8, inside DIAG-DATA-DICTIONARY-SPEC: each listed child name starts the
                    // dictionary handler straight away.
                    case  8 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ENV-DATA-DESCS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DATA-OBJECT-PROPS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("STRUCTURES" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("STATIC-FIELDS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DYNAMIC-LENGTH-FIELDS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DYNAMIC-ENDMARKER-FIELDS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("END-OF-PDU-FIELDS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("MUXS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("ENV-DATAS" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("UNIT-SPEC" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("TABLES" == ___local)&&("" == ___uri)) {
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // For any other tag, a pending xsi:type is consumed first; its attribute
                        // events lead through states 17 and 18 to 19.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // With no xsi:type pending, the tag still goes to a new dictionary child,
                        // as it would in state 19.
                        _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname, __atts));
                        return ;
                    default:
                        break;
                }
                break;
            } while (true);
            // Reached only through break: the tag fits no state, so the base class deals with it.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles a closing tag with the same loop-and-retry pattern. The closing tags of the
         * three wrappers pop the attributes pushed when those wrappers opened.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    // An element ending in state 10 means FUNCT-CLASSS is absent. Go to 13 so the
                    // parent sees the closing tag of this element.
                    case  10 :
                        state = 13;
                        continue;
                    case  13 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // State 0: a pending attribute found by the lookup is consumed and the closing
                    // tag replayed; otherwise the tag goes to the base class.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // MULTIPLE-ECU-JOBS closed in state 2 with no MULTIPLE-ECU-JOB inside. Only a
                    // pending xsi:type is handled here; otherwise the tag goes to the base class.
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // No MULTIPLE-ECU-JOBS: the closing tag passes from 1 to 7, then to 10, then
                    // to 13, where it is handed to the parent.
                    case  1 :
                        state = 7;
                        continue;
                    case  11 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // State 12: the FUNCT-CLASS child has returned. The wrapper's closing tag pops
                    // its attributes and ends this element's content at 13.
                    case  12 :
                        if (("FUNCT-CLASSS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 13;
                            return ;
                        }
                        break;
                    // State 6: closing MULTIPLE-ECU-JOBS pops the attributes pushed in state 1 and
                    // moves on to the data dictionary step.
                    case  6 :
                        if (("MULTIPLE-ECU-JOBS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return ;
                        }
                        break;
                    // After the wrapper's xsi:type, an immediate closing tag still creates a
                    // dictionary child from that event, so the field is not left null.
                    case  19 :
                        _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname));
                        return ;
                    case  7 :
                        state = 10;
                        continue;
                    // DIAG-DATA-DICTIONARY-SPEC closed with no content. A pending xsi:type is
                    // consumed first; otherwise a dictionary child is spawned from the closing
                    // tag.
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveElement((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname));
                        return ;
                    // State 9: the dictionary child has returned. Pop the attributes pushed in
                    // state 7 and continue at the FUNCT-CLASSS step.
                    case  9 :
                        if (("DIAG-DATA-DICTIONARY-SPEC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 10;
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                break;
            } while (true);
            // Closing tags that no state matches go to the base class.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles the start of an attribute. Each wrapper's xsi:type has its own chain of states:
         * 2, 3, 4, 5 for MULTIPLE-ECU-JOBS; 11, 14, 15, 16 for FUNCT-CLASSS; and 8, 17, 18, 19 for
         * the dictionary. This method, handleText and leaveAttribute advance each chain.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  10 :
                        state = 13;
                        continue;
                    case  13 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // State 0: the inherited category part is read by a nested ODXCATEGORYImpl
                    // handler bound to this same object. This handler resumes in state 1 when that
                    // one returns.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterAttribute((((ODXCATEGORYImpl) MULTIPLEECUJOBSPECImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // xsi:type on MULTIPLE-ECU-JOBS moves to state 3; its value arrives next in
                    // handleText.
                    case  2 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    // No more inherited content and no MULTIPLE-ECU-JOBS: skip forward through 7
                    // and 10 to 13.
                    case  1 :
                        state = 7;
                        continue;
                    // xsi:type on FUNCT-CLASSS moves to state 14; its value arrives next in
                    // handleText.
                    case  11 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        break;
                    // After the dictionary's xsi:type, any further attribute belongs to the
                    // dictionary content and starts its child.
                    case  19 :
                        _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterAttribute((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname));
                        return ;
                    case  7 :
                        state = 10;
                        continue;
                    // On the dictionary wrapper, xsi:type goes to state 17; any other attribute is
                    // handed straight to a new dictionary child.
                    case  8 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromEnterAttribute((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname));
                        return ;
                    default:
                        break;
                }
                break;
            } while (true);
            // Attributes that no state matches go to the base class.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles the end of an attribute. The ends of the xsi:type attributes finish each chain,
         * so states 4, 15 and 18 move to 5, 16 and 19.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  10 :
                        state = 13;
                        continue;
                    // State 15: the FUNCT-CLASSS xsi:type value has been read. Its end leads to
                    // 16, where only FUNCT-CLASS is accepted.
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                    case  13 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // State 0: a pending attribute found by the lookup is consumed and the event
                    // replayed; otherwise it goes to the base class.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  1 :
                        state = 7;
                        continue;
                    case  11 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // State 18: the end of the dictionary's xsi:type leads to 19, where any event
                    // starts the dictionary child.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    // An attribute end arriving in state 19 spawns the dictionary child from that
                    // event.
                    case  19 :
                        _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveAttribute((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname));
                        return ;
                    case  7 :
                        state = 10;
                        continue;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromLeaveAttribute((DIAGDATADICTIONARYSPECImpl.class), 9, ___uri, ___local, ___qname));
                        return ;
                    // State 4: the end of the MULTIPLE-ECU-JOBS xsi:type leads to state 5, which
                    // then waits for MULTIPLE-ECU-JOB.
                    case  4 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 5;
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles character data. Unlike the other event methods, text that fits no state is
         * dropped by the default case instead of being passed to the base class.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            do {
                // A RuntimeException from any branch is reported through
                // handleUnexpectedTextException instead of propagating.
                try {
                    switch (state) {
                        case  10 :
                            state = 13;
                            continue;
                        // State 17: this text is the value of the dictionary's xsi:type. It is not
                        // stored; only the state advances to 18.
                        case  17 :
                            state = 18;
                            return ;
                        case  13 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            state = 7;
                            continue;
                        // Text inside FUNCT-CLASSS but outside FUNCT-CLASS: a pending xsi:type is
                        // consumed and the text replayed; otherwise the text is ignored.
                        case  11 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // State 14: the FUNCT-CLASSS xsi:type value is passed over unstored,
                        // moving to 15.
                        case  14 :
                            state = 15;
                            return ;
                        // State 3: the MULTIPLE-ECU-JOBS xsi:type value is passed over unstored,
                        // moving to 4.
                        case  3 :
                            state = 4;
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  7 :
                            state = 10;
                            continue;
                        // Text right after the dictionary's xsi:type starts the dictionary child,
                        // which receives the text.
                        case  19 :
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromText((DIAGDATADICTIONARYSPECImpl.class), 9, value));
                            return ;
                        // Text directly inside the dictionary wrapper: a pending xsi:type is
                        // handled first; otherwise the text starts the dictionary child.
                        case  8 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DIAGDATADICTIONARYSPEC = ((DIAGDATADICTIONARYSPECImpl) spawnChildFromText((DIAGDATADICTIONARYSPECImpl.class), 9, value));
                            return ;
                        // Text inside MULTIPLE-ECU-JOBS outside any entry: a pending xsi:type is
                        // consumed and the text replayed; otherwise the text is ignored.
                        case  2 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        default:
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
                // Reached only after the catch, because every switch branch returns or continues.
                // The loop then ends, so failed text is not retried.
                break;
            } while (true);
        }

    }

}
