/*
 * Maps one XML element with the child elements SHORT-NAME, LONG-NAME, DESC, CATEGORY and
 * UNIT-REFS, plus one attribute, onto six fields, and converts it both ways under the JAXB runtime
 * interfaces it implements. Writing goes through serializeAttributes for the _OID attribute and
 * serializeBody for the children, in the fixed order SHORT-NAME, LONG-NAME, DESC, CATEGORY,
 * UNIT-REFS, and leaves out the optional ones that are null. Reading goes through the inner
 * Unmarshaller, a state machine driven by SAX-style enter, leave and text events. It writes
 * straight into the enclosing object's fields and hands nested LONG-NAME, DESC and UNIT-REFS
 * content to child objects. Both sides must keep the same child order, because the reader accepts
 * the children only in that sequence.
 */
package com.torvatec.esys.domain.base.odx.impl;

/**
 * Unit group
 */
public class UNITGROUPImpl implements com.torvatec.esys.domain.base.odx.UNITGROUP, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Text of the SHORT-NAME child. serializeBody writes this element every time, and eatText3
     * fills it from the element's text during unmarshalling.
     */
    protected String _SHORTNAME;
    /**
     * Optional UNIT-REFS child, null when the element is absent, in which case serializeBody
     * writes nothing for it. The reader sets it to a UNITREFSImpl that is spawned when the first
     * UNIT-REF tag arrives.
     */
    protected com.torvatec.esys.domain.base.odx.UNITREFS _UNITREFS;
    /**
     * Text of the CATEGORY child, written every time and filled by eatText2. Unlike the optional
     * children, the reader has no path that moves past CATEGORY without it.
     */
    protected String _CATEGORY;
    /**
     * Value of the single attribute this element carries. serializeAttributes writes it only when
     * it is non-null, and eatText1 fills it during unmarshalling.
     */
    protected String _OID;
    /**
     * Optional LONG-NAME child, held as a TEXT. serializeBody skips it when it is null, and the
     * reader fills it with a spawned TEXTImpl.
     */
    protected com.torvatec.esys.domain.base.odx.TEXT _LONGNAME;
    /**
     * Optional DESC child, held as a DESCRIPTION. serializeBody skips it when it is null, and the
     * reader fills it with a spawned DESCRIPTIONImpl.
     */
    protected com.torvatec.esys.domain.base.odx.DESCRIPTION _DESC;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Returns the same interface class as getPrimaryInterface, as a private static helper.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.UNITGROUP.class;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Like the other setters, this stores the value with no checks. The serializer reads the
     * fields directly, so a null SHORTNAME or CATEGORY still opens its element and reaches
     * context.text as null.
     */
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public com.torvatec.esys.domain.base.odx.UNITREFS getUNITREFS() {
        return _UNITREFS;
    }

    public void setUNITREFS(com.torvatec.esys.domain.base.odx.UNITREFS value) {
        _UNITREFS = value;
    }

    public String getCATEGORY() {
        return _CATEGORY;
    }

    public void setCATEGORY(String value) {
        _CATEGORY = value;
    }

    public String getOID() {
        return _OID;
    }

    public void setOID(String value) {
        _OID = value;
    }

    public com.torvatec.esys.domain.base.odx.TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(com.torvatec.esys.domain.base.odx.TEXT value) {
        _LONGNAME = value;
    }

    public com.torvatec.esys.domain.base.odx.DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(com.torvatec.esys.domain.base.odx.DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Returns a new handler bound to this object. Because Unmarshaller is an inner class, every
     * field it sets while parsing lands on this instance, so unmarshalling fills the object that
     * created the handler.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new UNITGROUPImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in the fixed order SHORT-NAME, LONG-NAME, DESC, CATEGORY, UNIT-REFS,
     * which is the only order the Unmarshaller accepts. Every child goes through the serializer's
     * phases in the same sequence: start element, namespace declarations, end of declarations,
     * attributes, end of attributes, body, end element.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // SHORT-NAME is a plain text element with no namespace declarations and no attributes, so
        // both phases are closed at once before the text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // Any exception while printing the value is caught and passed to
        // handlePrintConversionException with this object and the serializer. endElement then
        // still runs, unless that handler throws.
        try {
            context.text(((UNITGROUPImpl) this)._SHORTNAME, "SHORTNAME");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional: a null field writes nothing at all, not even an empty element.
        if (((UNITGROUPImpl) this)._LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The child writes its own namespace declarations into the open LONG-NAME element. A
            // value that is not a TEXT ends in handleTypeMismatchError.
            if ((((UNITGROUPImpl) this)._LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._LONGNAME), "LONGNAME");
            } else {
                if ((((UNITGROUPImpl) this)._LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", ((UNITGROUPImpl) this)._LONGNAME);
                }
            }
            // Closes the declaration phase before any attribute of LONG-NAME is written.
            context.endNamespaceDecls();
            // In this phase the child adds its attributes to the LONG-NAME tag, after all
            // namespace declarations.
            if ((((UNITGROUPImpl) this)._LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._LONGNAME), "LONGNAME");
            } else {
                if ((((UNITGROUPImpl) this)._LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", ((UNITGROUPImpl) this)._LONGNAME);
                }
            }
            // Ends the attribute phase so the child's content can follow as the element body.
            context.endAttributes();
            // The child writes its content inside LONG-NAME, and endElement below closes the tag
            // opened above.
            if ((((UNITGROUPImpl) this)._LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._LONGNAME), "LONGNAME");
            } else {
                if ((((UNITGROUPImpl) this)._LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", ((UNITGROUPImpl) this)._LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows the same optional pattern as LONG-NAME, with a DESCRIPTION child. A null
        // field writes nothing.
        if (((UNITGROUPImpl) this)._DESC!= null) {
            context.startElement("", "DESC");
            if ((((UNITGROUPImpl) this)._DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._DESC), "DESC");
            } else {
                if ((((UNITGROUPImpl) this)._DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", ((UNITGROUPImpl) this)._DESC);
                }
            }
            context.endNamespaceDecls();
            if ((((UNITGROUPImpl) this)._DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._DESC), "DESC");
            } else {
                if ((((UNITGROUPImpl) this)._DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", ((UNITGROUPImpl) this)._DESC);
                }
            }
            context.endAttributes();
            if ((((UNITGROUPImpl) this)._DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._DESC), "DESC");
            } else {
                if ((((UNITGROUPImpl) this)._DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", ((UNITGROUPImpl) this)._DESC);
                }
            }
            context.endElement();
        }
        // CATEGORY is written even when _CATEGORY is null, like SHORT-NAME. It sits between DESC
        // and UNIT-REFS because the reader expects it exactly there.
        context.startElement("", "CATEGORY");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((UNITGROUPImpl) this)._CATEGORY, "CATEGORY");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // UNIT-REFS is optional and comes last. Once it has been read, the reader hands every
        // further event back to the parent handler.
        if (((UNITGROUPImpl) this)._UNITREFS!= null) {
            context.startElement("", "UNIT-REFS");
            if ((((UNITGROUPImpl) this)._UNITREFS instanceof com.torvatec.esys.domain.base.odx.UNITREFS)) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._UNITREFS), "UNITREFS");
            } else {
                if ((((UNITGROUPImpl) this)._UNITREFS instanceof com.torvatec.esys.domain.base.odx.UNITREFS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._UNITREFS), "UNITREFS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "UNITREFS", ((UNITGROUPImpl) this)._UNITREFS);
                }
            }
            context.endNamespaceDecls();
            if ((((UNITGROUPImpl) this)._UNITREFS instanceof com.torvatec.esys.domain.base.odx.UNITREFS)) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._UNITREFS), "UNITREFS");
            } else {
                if ((((UNITGROUPImpl) this)._UNITREFS instanceof com.torvatec.esys.domain.base.odx.UNITREFS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "UNIT-REFS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._UNITREFS), "UNITREFS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "UNITREFS", ((UNITGROUPImpl) this)._UNITREFS);
                }
            }
            context.endAttributes();
            if ((((UNITGROUPImpl) this)._UNITREFS instanceof com.torvatec.esys.domain.base.odx.UNITREFS)) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._UNITREFS), "UNITREFS");
            } else {
                if ((((UNITGROUPImpl) this)._UNITREFS instanceof com.torvatec.esys.domain.base.odx.UNITREFS)) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject)((UNITGROUPImpl) this)._UNITREFS), "UNITREFS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "UNITREFS", ((UNITGROUPImpl) this)._UNITREFS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes this element's attributes, here at most one: the _OID value, written only when it is
     * non-null. Print failures go to handlePrintConversionException as in serializeBody, and
     * endAttribute still runs afterwards.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (((UNITGROUPImpl) this)._OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(((UNITGROUPImpl) this)._OID, "");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespaces of its own. The children declare theirs through the childAsURIs calls
     * in serializeBody.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Tells the runtime which interface this implementation stands for.
     */
    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.UNITGROUP.class);
    }

    /**
     * Builds a validator from the grammar in schemaFragment. The grammar is deserialized only on
     * the first call and kept in the static field, so later calls from any instance reuse it and
     * only allocate a new REDocumentDeclaration wrapper.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by every instance; stays null until the first createRawValidator call fills it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Event-driven reader that keeps one inherited int state and switches on it in each callback.
     * An accepted event advances the state and returns. A state that may be skipped rewrites state
     * and loops again. An event the state does not accept falls out to the base handler. State 24
     * returns the event to the parent. Example: SHORT-NAME "g1", CATEGORY "c", then the parent's
     * closing tag take 0→3→4→5→6, 6→9→15→16→17→18, then 18→24 and revert.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes the context and a fixed string to the base handler. The starting state is left to
         * the base class.
         */
        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "----------------------------");
        }

        /**
         * Starts the machine at startState instead of the base default, so parsing can begin
         * part-way through the child sequence.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Names the object being filled: the enclosing UNITGROUPImpl, not the handler itself.
         */
        public java.lang.Object owner() {
            return com.torvatec.esys.domain.base.odx.impl.UNITGROUPImpl.this;
        }

        /**
         * Handles an opening tag. States 3, 15 and 18 start the expected children. States 6 and 9
         * skip forward when the optional LONG-NAME or DESC is absent. States 7, 10, 13, 19, 22 and
         * 27 act inside a child: they either consume a pending attribute first or spawn a child
         * handler that takes over. Names are compared with ==, which matches only String instances
         * identical to these literals, such as interned names.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // Holds the index returned by context.getAttribute. A negative value means the
            // attribute was not found on the current element.
            int attIdx;
            // The labelled loop lets a skipped state re-dispatch the same event under its new
            // state with continue outer. State 24 leaves it with break outer.
            outer:
            while (true) {
                switch (state) {
                    // After an xsi:type on LONG-NAME has been read, a still-pending attribute is
                    // consumed first. The event is then replayed on whatever handler is now
                    // current, since consuming the attribute may have handed control to a child.
                    case  27 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside DESC, a pending attribute is handled first. After the next name test,
                    // a pending xsi:type is consumed and the event replayed. Otherwise the tag
                    // starts a DESCRIPTIONImpl child. The 14 passed in is the state in which the
                    // closing DESC tag is then accepted.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    // After an xsi:type on UNIT-REFS, only a UNIT-REF tag is accepted. It starts
                    // the UNITREFSImpl child, and state 23 then waits for the closing UNIT-REFS
                    // tag.
                    case  22 :
                        if (("UNIT-REF" == ___local)&&("" == ___uri)) {
                            _UNITREFS = ((com.torvatec.esys.domain.base.odx.impl.UNITREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITREFSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Inside LONG-NAME, an opening tag is accepted only when getAttribute finds a
                    // pending attribute to consume first. With neither attribute pending, the tag
                    // falls through to the base handler.
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // SHORT-NAME must come first. Its attributes are pushed on entry and popped
                    // again when leaveElement sees its closing tag in state 5.
                    case  3 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    // CATEGORY is required. No fallback rewrites state here, so any other tag goes
                    // to the base handler.
                    case  15 :
                        if (("CATEGORY" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        break;
                    // UNIT-REFS is optional. Any other tag means this element has no more
                    // children, so the state jumps to 24 and the tag is re-dispatched, which hands
                    // it to the parent.
                    case  18 :
                        if (("UNIT-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 24;
                        continue outer;
                    // First event of the element, whatever its kind. The attribute value is read
                    // eagerly into _OID through eatText1 if present. The machine then moves to 3
                    // and re-dispatches, so the same event is matched against SHORT-NAME.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    // Past the last child: leave the loop so the tag goes to the parent handler.
                    case  24 :
                        break outer;
                    // LONG-NAME is optional. On any other tag the state moves to 9 and the same
                    // tag is tried as DESC.
                    case  6 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue outer;
                    // Inside DESC after its xsi:type value: a pending attribute is consumed and
                    // the event replayed. Otherwise a DESCRIPTIONImpl child is spawned with this
                    // tag and resumes at 14.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside UNIT-REFS, a UNIT-REF tag spawns the UNITREFSImpl child, which
                    // resumes here at 23. For any other tag, a pending xsi:type is consumed and
                    // the event replayed; otherwise the tag goes to the base handler.
                    case  19 :
                        if (("UNIT-REF" == ___local)&&("" == ___uri)) {
                            _UNITREFS = ((com.torvatec.esys.domain.base.odx.impl.UNITREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.UNITREFSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // DESC is optional. Any other tag moves on to 15 and is tried as CATEGORY.
                    case  9 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        state = 15;
                        continue outer;
                }
                // Opening tags that the current state does not accept reach the base-class
                // handler.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
            // Reached only from state 24: the finished element gives the tag back to its parent's
            // handler.
            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
            return ;
        }

        /**
         * Stores the attribute value in _OID. Any exception raised here is passed to
         * handleParseConversionException.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _OID = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles a closing tag. States 5, 8, 14, 17 and 23 accept the closing tag of the child
         * just read and pop the attributes pushed on entry. States 6, 9 and 18 skip an absent
         * optional child and re-dispatch. Inside LONG-NAME, DESC and UNIT-REFS, a pending
         * attribute is consumed first and the event replayed.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  5 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    // States with no closing tag to accept fall through to the base handler.
                    case  11 :
                        break;
                    // The DESC child handler has finished, and the matching closing tag ends DESC.
                    case  14 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  21 :
                        break;
                    case  2 :
                        break;
                    // The UNITREFSImpl child has finished. The closing UNIT-REFS tag completes the
                    // last child and moves to the final state 24.
                    case  23 :
                        if (("UNIT-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  26 :
                        break;
                    // Closing CATEGORY. State 18 then decides whether an optional UNIT-REFS
                    // follows.
                    case  17 :
                        if (("CATEGORY" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  20 :
                        break;
                    case  27 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  12 :
                        break;
                    // An empty DESC, closed right after its opening tag, still gets a
                    // DESCRIPTIONImpl. Once no attribute is pending, a child is spawned from this
                    // closing tag and resumes at 14.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // Inside LONG-NAME, a closing tag is accepted only after a pending attribute
                    // is consumed. Otherwise it goes to the base handler, so an empty LONG-NAME
                    // with no attributes is not turned into a TEXTImpl here.
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  1 :
                        break;
                    // Past the last child, the closing tag belongs to the parent and is handed
                    // back.
                    case  24 :
                        break outer;
                    // A closing tag while LONG-NAME could still come skips forward. For example,
                    // closing the parent right after SHORT-NAME goes 6→9→15, and because CATEGORY
                    // is required it ends at the base handler.
                    case  6 :
                        state = 9;
                        continue outer;
                    // Same as the DESC case above, here after an xsi:type value: without a pending
                    // attribute the closing tag spawns the DESCRIPTIONImpl.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // After CATEGORY, a closing tag means UNIT-REFS is absent. The state becomes
                    // 24 and the tag goes to the parent, which is the normal ending when UNIT-REFS
                    // is left out.
                    case  18 :
                        state = 24;
                        continue outer;
                    case  9 :
                        state = 15;
                        continue outer;
                    // Same eager attribute read as in enterElement, so the attribute is captured
                    // whichever event arrives first.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  25 :
                        break;
                    case  3 :
                        break;
                    case  15 :
                        break;
                    case  16 :
                        break;
                }
                // Closing tags that the current state does not accept reach the base-class
                // handler.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
            // Only state 24 gets here, handing the closing tag to the parent handler.
            revertToParentFromLeaveElement(___uri, ___local, ___qname);
            return ;
        }

        /**
         * Handles attribute starts. The element's own attribute is handled in state 0. An xsi:type
         * on LONG-NAME, DESC or UNIT-REFS moves to 25, 11 or 20 so that its value text is skipped.
         * Other attributes inside LONG-NAME or DESC spawn the child handler.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  11 :
                        break;
                    // Inside LONG-NAME, an attribute that passes the first test starts a TEXTImpl
                    // child resuming at 8. An xsi:type attribute instead starts the three-step
                    // skip through 25, 26 and 27.
                    case  7 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  3 :
                        break;
                    case  16 :
                        break;
                    case  14 :
                        break;
                    case  25 :
                        break;
                    // After DESC's xsi:type value, every attribute starts the DESCRIPTIONImpl
                    // child, which resumes at 14.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  17 :
                        break;
                    case  1 :
                        break;
                    case  22 :
                        break;
                    case  21 :
                        break;
                    // An xsi:type on UNIT-REFS moves to 20 so its value is skipped in handleText.
                    case  19 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return ;
                        }
                        break;
                    case  24 :
                        break outer;
                    // After LONG-NAME's xsi:type value, an attribute that passes the test starts
                    // the TEXTImpl child.
                    case  27 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // When the attribute test passes, the machine goes to 1 so the next text event
                    // is stored through eatText1. Any other attribute skips to 3 and is
                    // re-dispatched.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue outer;
                    case  6 :
                        state = 9;
                        continue outer;
                    case  18 :
                        state = 24;
                        continue outer;
                    case  9 :
                        state = 15;
                        continue outer;
                    case  15 :
                        break;
                    // Inside DESC, apart from the xsi:type case that moves to 11, the attribute
                    // starts a DESCRIPTIONImpl child that resumes at 14.
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                }
                // Attribute starts that the current state does not accept reach the base-class
                // handler.
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
            // From state 24 the attribute event goes back to the parent handler.
            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
            return ;
        }

        /**
         * Handles attribute ends. It completes the three-step attribute sequences (enter, text,
         * leave) and otherwise mirrors the other callbacks.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  11 :
                        break;
                    // End of the element's own attribute, whose value eatText1 stored in state 1.
                    // SHORT-NAME is expected next.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    // End of xsi:type on LONG-NAME. State 27 then waits for the content that
                    // starts the TEXTImpl.
                    case  26 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 27;
                            return ;
                        }
                        break;
                    case  20 :
                        break;
                    case  27 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  24 :
                        break outer;
                    case  6 :
                        state = 9;
                        continue outer;
                    case  15 :
                        break;
                    case  19 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // End of xsi:type on UNIT-REFS. State 22 then accepts only a UNIT-REF tag.
                    case  21 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return ;
                        }
                        break;
                    case  22 :
                        break;
                    case  9 :
                        state = 15;
                        continue outer;
                    case  18 :
                        state = 24;
                        continue outer;
                    // Inside DESC with no pending attribute, even an attribute end spawns the
                    // DESCRIPTIONImpl child and passes this event along.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    // End of xsi:type on DESC. State 13 spawns the DESCRIPTIONImpl on the next
                    // event.
                    case  12 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        break;
                    case  23 :
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  25 :
                        break;
                    case  3 :
                        break;
                    case  16 :
                        break;
                    case  14 :
                        break;
                    case  17 :
                        break;
                    case  1 :
                        break;
                }
                // Attribute ends that the current state does not accept reach the base-class
                // handler.
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
            return ;
        }

        /**
         * Handles character data. Text is stored only in states 1, 4 and 16 (the own attribute,
         * SHORT-NAME and CATEGORY). It is skipped in 11, 20 and 25 (xsi:type values). Inside
         * LONG-NAME or DESC it becomes a TEXTImpl or DESCRIPTIONImpl child. Any RuntimeException
         * raised along the way goes to handleUnexpectedTextException together with the text.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        // SHORT-NAME text is stored whole. A second text event, now in state 5,
                        // reaches the default branch and is dropped.
                        case  4 :
                            eatText3(value);
                            state = 5;
                            return ;
                        case  9 :
                            state = 15;
                            continue outer;
                        // Inside UNIT-REFS, text is dropped unless an xsi:type attribute is still
                        // pending, in which case the attribute is consumed and the text replayed.
                        case  19 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // Inside LONG-NAME, text with no pending attribute starts a TEXTImpl child
                        // with that text. The machine resumes at 8, waiting for the closing
                        // LONG-NAME.
                        case  7 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 8, value));
                            return ;
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // DESC content starting with text becomes a DESCRIPTIONImpl child,
                            // resuming at 14 for the closing DESC.
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return ;
                        case  27 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 8, value));
                            return ;
                        // The xsi:type value on DESC is not stored; the state only advances to 12.
                        case  11 :
                            state = 12;
                            return ;
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return ;
                        // The xsi:type value on LONG-NAME is likewise skipped, advancing to 26.
                        case  25 :
                            state = 26;
                            return ;
                        // CATEGORY text, stored by eatText2 before waiting for the closing tag in
                        // 17.
                        case  16 :
                            eatText2(value);
                            state = 17;
                            return ;
                        // After the last child, text belongs to the parent and is handed back
                        // below.
                        case  24 :
                            break outer;
                        // The element's own attribute value when it arrives as separate attribute
                        // events rather than through getAttribute.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  6 :
                            state = 9;
                            continue outer;
                        case  18 :
                            state = 24;
                            continue outer;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue outer;
                            }
                            state = 3;
                            continue outer;
                        // The xsi:type value on UNIT-REFS is skipped, advancing to 21.
                        case  20 :
                            state = 21;
                            return ;
                        // Text in any state without a case here is dropped without error.
                        default:
                            return ;
                    }
                }
                revertToParentFromText(value);
                return ;
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores CATEGORY text in _CATEGORY. Any exception is passed to
         * handleParseConversionException.
         */
        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _CATEGORY = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores SHORT-NAME text in _SHORTNAME. Any exception is passed to
         * handleParseConversionException.
         */
        private void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _SHORTNAME = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
