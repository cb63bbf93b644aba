/*
 * Holds three optional parts, a COMPARAMS block, a DATA-OBJECT-PROPS block and a UNIT-SPEC block,
 * on top of the content inherited from ODXCATEGORYImpl, and converts them to and from XML.
 * serializeBody writes the inherited content first and then each non-null part as its own element,
 * always in that fixed order. The inner Unmarshaller reads the same order as a state machine
 * driven by element, attribute and text events. It first lets the superclass's handler read the
 * inherited part, then takes each block if it is present and hands the block's children to a newly
 * spawned child object. When it meets an event that belongs to none of its blocks, it gives
 * control back to its parent handler. createRawValidator builds the grammar used for validation
 * once and keeps it in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

/**
 * Each of the three part fields starts out null, and a null field means its element is left out on
 * output.
 */
public class COMPARAMSPECImpl extends com.torvatec.esys.domain.base.odx.impl.ODXCATEGORYImpl implements com.torvatec.esys.domain.base.odx.COMPARAMSPEC, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Set only during unmarshalling, when a COMPARAM element appears inside COMPARAMS. If
     * COMPARAMS closes with no child element and no xsi:type attribute, no state accepts the end
     * tag and this field stays null.
     */
    protected com.torvatec.esys.domain.base.odx.COMPARAMS _COMPARAMS;
    /**
     * Set only during unmarshalling, when a DATA-OBJECT-PROP element appears inside
     * DATA-OBJECT-PROPS. As with COMPARAMS, an empty block is not accepted by this handler's own
     * states.
     */
    protected com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS _DATAOBJECTPROPS;
    /**
     * Unlike the other two fields, this one is filled by the first event of any kind inside
     * UNIT-SPEC, including its end tag. So an empty UNIT-SPEC element still leaves a non-null
     * object here.
     */
    protected com.torvatec.esys.domain.base.odx.UNITSPEC _UNITSPEC;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.torvatec.esys.domain.base.odx.COMPARAMSPEC.class);
    }

    public com.torvatec.esys.domain.base.odx.COMPARAMS getCOMPARAMS() {
        return _COMPARAMS;
    }

    /**
     * Stores the reference without any check. serializeBody casts the value to
     * com.sun.xml.bind.JAXBObject, so the object set here must also implement that interface, or
     * writing it fails with a ClassCastException.
     */
    public void setCOMPARAMS(com.torvatec.esys.domain.base.odx.COMPARAMS value) {
        _COMPARAMS = value;
    }

    public com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS getDATAOBJECTPROPS() {
        return _DATAOBJECTPROPS;
    }

    public void setDATAOBJECTPROPS(com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS value) {
        _DATAOBJECTPROPS = value;
    }

    public com.torvatec.esys.domain.base.odx.UNITSPEC getUNITSPEC() {
        return _UNITSPEC;
    }

    public void setUNITSPEC(com.torvatec.esys.domain.base.odx.UNITSPEC value) {
        _UNITSPEC = value;
    }

    /**
     * Each call returns a new handler tied to this instance, so the fields it fills belong to this
     * object and not to a copy.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new COMPARAMSPECImpl.Unmarshaller(context);
    }

    /**
     * Writes the element content of this object without its own start and end tags. The caller is
     * expected to open and close the enclosing element around this call.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Inherited content is written first because the unmarshaller reads the inherited part
        // before any of the three blocks. Changing the order would produce XML this class cannot
        // read back.
        super.serializeBody(context);
        // A null field produces no element at all. This matches the unmarshaller, which skips
        // straight from state 1 to state 4 when COMPARAMS is absent.
        if (_COMPARAMS != null) {
            // The element tag is opened here. The child object writes only what goes inside it:
            // namespaces, attributes and body.
            context.startElement("", "COMPARAMS");
            // The second argument is the property name, which differs from the element name for
            // hyphenated elements such as DATA-OBJECT-PROPS.
            if (_COMPARAMS instanceof com.torvatec.esys.domain.base.odx.COMPARAMS) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _COMPARAMS), "COMPARAMS");
            } else {
                if (_COMPARAMS instanceof com.torvatec.esys.domain.base.odx.COMPARAMS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _COMPARAMS), "COMPARAMS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPARAMS", _COMPARAMS);
                }
            }
            // Namespace declarations for the open tag must be finished before any attribute is
            // written. Calling childAsAttributes before this point would break the serializer's
            // expected sequence.
            context.endNamespaceDecls();
            if (_COMPARAMS instanceof com.torvatec.esys.domain.base.odx.COMPARAMS) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _COMPARAMS), "COMPARAMS");
            } else {
                if (_COMPARAMS instanceof com.torvatec.esys.domain.base.odx.COMPARAMS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "COMPARAMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _COMPARAMS), "COMPARAMS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPARAMS", _COMPARAMS);
                }
            }
            // Closes the attribute list, so only body content can follow for this element.
            context.endAttributes();
            if (_COMPARAMS instanceof com.torvatec.esys.domain.base.odx.COMPARAMS) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _COMPARAMS), "COMPARAMS");
            } else {
                if (_COMPARAMS instanceof com.torvatec.esys.domain.base.odx.COMPARAMS) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _COMPARAMS), "COMPARAMS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPARAMS", _COMPARAMS);
                }
            }
            // Every startElement in this method is matched by exactly one endElement inside the
            // same null check, which keeps the output well nested.
            context.endElement();
        }
        if (_DATAOBJECTPROPS != null) {
            // The element is named DATA-OBJECT-PROPS, while the property name passed to the child
            // calls is DATAOBJECTPROPS. Both strings must stay in step with the unmarshaller's
            // element test in state 4.
            context.startElement("", "DATA-OBJECT-PROPS");
            if (_DATAOBJECTPROPS instanceof com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
            } else {
                if (_DATAOBJECTPROPS instanceof com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPS", _DATAOBJECTPROPS);
                }
            }
            context.endNamespaceDecls();
            if (_DATAOBJECTPROPS instanceof com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
            } else {
                if (_DATAOBJECTPROPS instanceof com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DATA-OBJECT-PROPS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPS", _DATAOBJECTPROPS);
                }
            }
            // The same URIs, attributes and body sequence as for COMPARAMS is applied here to the
            // data-object-props child.
            context.endAttributes();
            if (_DATAOBJECTPROPS instanceof com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
            } else {
                if (_DATAOBJECTPROPS instanceof com.torvatec.esys.domain.base.odx.DATAOBJECTPROPS) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _DATAOBJECTPROPS), "DATAOBJECTPROPS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DATAOBJECTPROPS", _DATAOBJECTPROPS);
                }
            }
            context.endElement();
        }
        if (_UNITSPEC != null) {
            // UNIT-SPEC is written last, after COMPARAMS and DATA-OBJECT-PROPS, mirroring
            // unmarshaller states 10 to 12, which come last in the chain.
            context.startElement("", "UNIT-SPEC");
            if (_UNITSPEC instanceof com.torvatec.esys.domain.base.odx.UNITSPEC) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _UNITSPEC), "UNITSPEC");
            } else {
                if (_UNITSPEC instanceof com.torvatec.esys.domain.base.odx.UNITSPEC) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _UNITSPEC), "UNITSPEC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "UNITSPEC", _UNITSPEC);
                }
            }
            context.endNamespaceDecls();
            if (_UNITSPEC instanceof com.torvatec.esys.domain.base.odx.UNITSPEC) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _UNITSPEC), "UNITSPEC");
            } else {
                if (_UNITSPEC instanceof com.torvatec.esys.domain.base.odx.UNITSPEC) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "UNIT-SPEC"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _UNITSPEC), "UNITSPEC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "UNITSPEC", _UNITSPEC);
                }
            }
            context.endAttributes();
            if (_UNITSPEC instanceof com.torvatec.esys.domain.base.odx.UNITSPEC) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _UNITSPEC), "UNITSPEC");
            } else {
                if (_UNITSPEC instanceof com.torvatec.esys.domain.base.odx.UNITSPEC) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _UNITSPEC), "UNITSPEC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "UNITSPEC", _UNITSPEC);
                }
            }
            // Closes UNIT-SPEC. After this point the inherited content and all three blocks have
            // been written.
            context.endElement();
        }
    }

    /**
     * This class adds no attributes of its own, because all three of its parts are child elements.
     * Only the inherited attributes are written.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * No namespace URIs are declared beyond the inherited ones, for the same reason: every part
     * this class adds is written as a child element.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        super.serializeURIs(context);
    }

    /**
     * Returns the interface type rather than this implementation class, so code working through
     * the interface sees this object as a COMPARAMSPEC.
     */
    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.COMPARAMSPEC.class);
    }

    /**
     * The grammar is built on the first call and kept in a static field, so it is shared by all
     * instances. Every call wraps that shared grammar in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // Lazy initialisation: only the first call, while the field is still null, runs the
        // deserialize step.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    /**
     * Static, so one grammar serves every COMPARAMSPECImpl. It stays null until createRawValidator
     * is first called.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    // SAX-event-driven state machine that fills the fields of the enclosing object
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * State map: 0 reads the inherited part; 1 to 3 handle COMPARAMS, with 17 to 19 for an
         * xsi:type attribute on it; 4 to 9 handle DATA-OBJECT-PROPS, with 6 to 8 for its xsi:type;
         * 10 to 12 handle UNIT-SPEC, with 14 to 16 for its xsi:type. State 13 means every block is
         * done, and any further event goes back to the parent handler.
         */
        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "--------------------");
        }

        /**
         * Lets a handler start in the middle of the state map instead of at its beginning. It runs
         * the public constructor first and then overwrites the state.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, so the object being filled is the one whose
         * createUnmarshaller was called.
         */
        public Object owner() {
            return com.torvatec.esys.domain.base.odx.impl.COMPARAMSPECImpl.this;
        }

        /**
         * Each case either consumes the event, moves to another state and loops again with
         * continue, or breaks out so that the base handler deals with an event no state accepts.
         * The loop lets an optional element that is absent be skipped within a single call.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // In the starting state, an element event is only handled here if the pushed
                    // attributes still hold the matching entry. That entry is consumed, and the
                    // event is then redelivered to whatever handler is now current.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                            break outer;
                        }
                    case  1 :
                        // The names are compared with ==, which tests reference identity. A match
                        // therefore relies on the names arriving as interned strings, equal by
                        // reference to these literals.
                        if (("COMPARAMS" == ___local)&&("" == ___uri)) {
                            // The element's attributes are pushed so that a later xsi:type lookup
                            // can find them. The matching popAttributes happens when COMPARAMS
                            // closes in state 3.
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        } else {
                            // COMPARAMS is optional, so any other element drops through to the
                            // DATA-OBJECT-PROPS check without using up the event. For example, if
                            // UNIT-SPEC comes first, the state goes 1 to 4 to 10, and then to 11
                            // in the same call.
                            state = 4;
                            continue outer;
                        }
                    // State 19 is reached only after an xsi:type attribute on COMPARAMS has been
                    // read. From here, only a COMPARAM element can start the child.
                    case  19 :
                        if (("COMPARAM" == ___local)&&("" == ___uri)) {
                            // The new COMPARAMSImpl receives this start tag as its first event.
                            // The 3 is the state this handler takes once control comes back from
                            // the child.
                            _COMPARAMS = ((com.torvatec.esys.domain.base.odx.impl.COMPARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPARAMSImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            break outer;
                        }
                    case  18 :
                        break outer;
                    case  2 :
                        // This is the first event inside COMPARAMS. A COMPARAM element starts the
                        // child directly. Otherwise, an xsi:type attribute is consumed first, and
                        // its events move the state through 17 and 18 to 19 before the element is
                        // redelivered.
                        if (("COMPARAM" == ___local)&&("" == ___uri)) {
                            _COMPARAMS = ((com.torvatec.esys.domain.base.odx.impl.COMPARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPARAMSImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            } else {
                                break outer;
                            }
                        }
                    case  17 :
                        break outer;
                    case  3 :
                        break outer;
                    case  4 :
                        // Same pattern as state 1: the element is accepted if it is
                        // DATA-OBJECT-PROPS, and otherwise the handler moves on to the UNIT-SPEC
                        // check at state 10.
                        if (("DATA-OBJECT-PROPS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        } else {
                            state = 10;
                            continue outer;
                        }
                    case  16 :
                        // State 16 follows a consumed xsi:type on UNIT-SPEC. Every branch below,
                        // whatever the element name, makes the same call, so any element starts
                        // the UNITSPECImpl child, which resumes this handler at state 12.
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if (("UNIT-GROUPS" == ___local)&&("" == ___uri)) {
                                _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                                return ;
                            } else {
                                if (("UNITS" == ___local)&&("" == ___uri)) {
                                    _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                                    return ;
                                } else {
                                    if (("PHYSICAL-DIMENSIONS" == ___local)&&("" == ___uri)) {
                                        _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                                        return ;
                                    } else {
                                        _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                                        return ;
                                    }
                                }
                            }
                        }
                    case  5 :
                        // The first child of DATA-OBJECT-PROPS. DATA-OBJECT-PROP starts a
                        // DATAOBJECTPROPSImpl, which returns at state 9. Any other element needs
                        // an xsi:type attribute to be consumed first.
                        if (("DATA-OBJECT-PROP" == ___local)&&("" == ___uri)) {
                            _DATAOBJECTPROPS = ((com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPSImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            } else {
                                break outer;
                            }
                        }
                    case  6 :
                        break outer;
                    case  7 :
                        break outer;
                    case  14 :
                        break outer;
                    case  15 :
                        break outer;
                    case  8 :
                        // State 8 follows the xsi:type attribute on DATA-OBJECT-PROPS. Only
                        // DATA-OBJECT-PROP is accepted here.
                        if (("DATA-OBJECT-PROP" == ___local)&&("" == ___uri)) {
                            _DATAOBJECTPROPS = ((com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPSImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            break outer;
                        }
                    case  9 :
                        break outer;
                    case  10 :
                        // UNIT-SPEC is the last optional block. If it is absent, state 13 hands
                        // the same event back to the parent handler.
                        if (("UNIT-SPEC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return ;
                        } else {
                            state = 13;
                            continue outer;
                        }
                    case  11 :
                        // Inside UNIT-SPEC, the four named elements and the final fallback all
                        // spawn the same UNITSPECImpl at resume state 12. The only difference on
                        // the fallback path is that an xsi:type attribute, if present, is consumed
                        // first.
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if (("UNIT-GROUPS" == ___local)&&("" == ___uri)) {
                                _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                                return ;
                            } else {
                                if (("UNITS" == ___local)&&("" == ___uri)) {
                                    _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                                    return ;
                                } else {
                                    if (("PHYSICAL-DIMENSIONS" == ___local)&&("" == ___uri)) {
                                        _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                                        return ;
                                    } else {
                                        // xsi:type takes priority over an element name not listed
                                        // above: it is consumed, and its events move the state
                                        // through 14 and 15 to 16 before the element is
                                        // redelivered.
                                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                        if (attIdx >= 0) {
                                            context.consumeAttribute(attIdx);
                                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                            return ;
                                        } else {
                                            _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        }
                                    }
                                }
                            }
                        }
                    // Every block is finished, so the event does not belong to this object.
                    // revertToParentFromEnterElement passes it to the parent handler, which ends
                    // this handler's part of the input.
                    case  13 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  12 :
                        break outer;
                    default :
                        break outer;
                }
            }
            // Reached only through break outer, meaning no state accepted this element. The base
            // handler decides what happens with such an element.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Mirrors enterElement for end tags. The states that wait on a child's closing tag (3, 9
         * and 12) pop the attributes pushed when the block started.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    // An end tag while COMPARAMS is still possible means the block is absent. The
                    // handler moves to state 4 and retests the same end tag.
                    case  1 :
                        state = 4;
                        continue outer;
                    case  19 :
                        break outer;
                    case  18 :
                        break outer;
                    // An end tag directly inside COMPARAMS is accepted only after an xsi:type
                    // attribute has been consumed. Without one, the event falls to the base
                    // handler.
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    case  17 :
                        break outer;
                    case  3 :
                        // Balances the pushAttributes from state 1. Skipping the pop would leave
                        // these attributes visible to later xsi:type lookups.
                        if (("COMPARAMS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        } else {
                            break outer;
                        }
                    case  4 :
                        state = 10;
                        continue outer;
                    case  16 :
                        // After an xsi:type on UNIT-SPEC, even an end tag starts the UNITSPECImpl
                        // child. The spawned child receives the end tag itself.
                        _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  5 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    case  6 :
                        break outer;
                    case  7 :
                        break outer;
                    case  14 :
                        break outer;
                    case  15 :
                        break outer;
                    case  8 :
                        break outer;
                    case  9 :
                        // Closing DATA-OBJECT-PROPS pops its attributes and moves to the UNIT-SPEC
                        // check.
                        if (("DATA-OBJECT-PROPS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 10;
                            return ;
                        } else {
                            break outer;
                        }
                    case  10 :
                        state = 13;
                        continue outer;
                    case  11 :
                        // If UNIT-SPEC closes right after opening, with no xsi:type attribute, the
                        // else branch still creates a UNITSPECImpl from the end tag. For example,
                        // an empty UNIT-SPEC element leaves _UNITSPEC non-null.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  13 :
                        // With all blocks done, any end tag belongs to an enclosing element and is
                        // handed to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        // The UNITSPECImpl child has returned. Only the UNIT-SPEC end tag is
                        // accepted here, and it pops the attributes pushed in state 10.
                        if (("UNIT-SPEC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 13;
                            return ;
                        } else {
                            break outer;
                        }
                    default :
                        break outer;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute starts drive the inherited-content handoff and the xsi:type branches. Each
         * xsi:type attribute moves its block from the pre-type state to the state that waits for
         * the attribute's text.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // The cast to ODXCATEGORYImpl selects that class's own inner
                            // Unmarshaller, bound to this same object, so the inherited fields are
                            // filled on this instance. Control returns here at state 1.
                            spawnHandlerFromEnterAttribute((((com.torvatec.esys.domain.base.odx.impl.ODXCATEGORYImpl) com.torvatec.esys.domain.base.odx.impl.COMPARAMSPECImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    case  1 :
                        state = 4;
                        continue outer;
                    case  19 :
                        break outer;
                    case  18 :
                        break outer;
                    case  2 :
                        // The xsi:type attribute on COMPARAMS moves the state to 17, where the
                        // attribute's text is expected.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        } else {
                            break outer;
                        }
                    case  17 :
                        break outer;
                    case  3 :
                        break outer;
                    case  4 :
                        state = 10;
                        continue outer;
                    case  16 :
                        // As in the other event methods, any attribute in state 16 starts the
                        // UNITSPECImpl child.
                        _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  5 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // The xsi:type attribute on DATA-OBJECT-PROPS moves the state to 6,
                            // where its text is expected.
                            state = 6;
                            return ;
                        } else {
                            break outer;
                        }
                    case  6 :
                        break outer;
                    case  7 :
                        break outer;
                    case  14 :
                        break outer;
                    case  15 :
                        break outer;
                    case  8 :
                        break outer;
                    case  9 :
                        break outer;
                    case  10 :
                        state = 13;
                        continue outer;
                    case  11 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // For UNIT-SPEC, an xsi:type attribute moves the state to 14. Any
                            // other attribute is treated as the start of the unit-spec content and
                            // goes to a new UNITSPECImpl.
                            state = 14;
                            return ;
                        } else {
                            _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  13 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        break outer;
                    default :
                        break outer;
                }
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Attribute ends finish the xsi:type paths: 18 goes to 19, 7 goes to 8, and 15 goes to 16.
         * After this, each block waits for its first child element.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    case  1 :
                        state = 4;
                        continue outer;
                    case  19 :
                        break outer;
                    case  18 :
                        // The end of xsi:type on COMPARAMS leads to state 19, which accepts only
                        // the COMPARAM element.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        } else {
                            break outer;
                        }
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    case  17 :
                        break outer;
                    case  3 :
                        break outer;
                    case  4 :
                        state = 10;
                        continue outer;
                    case  16 :
                        _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  5 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    case  6 :
                        break outer;
                    case  7 :
                        // The end of xsi:type on DATA-OBJECT-PROPS leads to state 8, which accepts
                        // only DATA-OBJECT-PROP.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 8;
                            return ;
                        } else {
                            break outer;
                        }
                    case  14 :
                        break outer;
                    case  15 :
                        // The end of xsi:type on UNIT-SPEC leads to state 16, where any following
                        // event starts the UNITSPECImpl child.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        } else {
                            break outer;
                        }
                    case  8 :
                        break outer;
                    case  9 :
                        break outer;
                    case  10 :
                        state = 13;
                        continue outer;
                    case  11 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            // A non-type attribute ending in state 11 starts the child from this
                            // event, just as it would from a start tag or from text.
                            _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  13 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        break outer;
                    default :
                        break outer;
                }
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * The text of an xsi:type attribute only moves the state forward (17 to 18, 6 to 7, 14 to
         * 15); its value is not stored in this object. Text inside UNIT-SPEC starts the
         * UNITSPECImpl child.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                // Any RuntimeException thrown while the text is handled is caught below and
                // reported through handleUnexpectedTextException, instead of propagating to the
                // caller.
                try {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                break outer;
                            }
                        case  1 :
                            state = 4;
                            continue outer;
                        case  19 :
                            break outer;
                        case  18 :
                            break outer;
                        case  2 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                break outer;
                            }
                        case  17 :
                            // The xsi:type value on COMPARAMS has been seen. State 18 now waits
                            // for the attribute to end.
                            state = 18;
                            return ;
                        case  3 :
                            break outer;
                        case  4 :
                            state = 10;
                            continue outer;
                        case  16 :
                            // Text after an xsi:type on UNIT-SPEC is passed to a new UNITSPECImpl
                            // as its first event.
                            _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, value));
                            return ;
                        case  5 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                break outer;
                            }
                        case  6 :
                            state = 7;
                            return ;
                        case  7 :
                            break outer;
                        case  14 :
                            state = 15;
                            return ;
                        case  15 :
                            break outer;
                        case  8 :
                            break outer;
                        case  9 :
                            break outer;
                        case  10 :
                            state = 13;
                            continue outer;
                        case  11 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                // Text directly inside UNIT-SPEC, with no xsi:type pending, also
                                // starts the UNITSPECImpl child.
                                _UNITSPEC = ((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class), 12, value));
                                return ;
                            }
                        case  13 :
                            // Text after all three blocks belongs to the enclosing element and is
                            // given back to the parent handler.
                            revertToParentFromText(value);
                            return ;
                        case  12 :
                            break outer;
                        default :
                            break outer;
                    }
                } catch (java.lang.RuntimeException e) {
                    // The failure is reported with the text value that caused it, and the method
                    // returns without retrying the state machine.
                    handleUnexpectedTextException(value, e);
                    return ;
                }
            }
            // Unlike the other event methods, text that no state accepts does not reach a
            // base-class call. It is dropped here silently.
            return ;
        }

    }

}
