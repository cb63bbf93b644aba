/*
 * Maps one XDOC record between Java fields and XML: nine values (SHORT-NAME, LONG-NAME, DESC,
 * NUMBER, STATE, DATE, PUBLISHER, URL, POSITION) are read and written in that fixed element order.
 * serializeBody writes the fields as child elements, and the nested Unmarshaller fills the same
 * fields from SAX-style events through a numbered state machine that expects the elements in the
 * same order. LONG-NAME and DESC are complex children, so their reading and writing are delegated
 * to TEXTImpl and DESCRIPTIONImpl objects. The other seven are plain text, and DATE is converted
 * through the MSV xsd dateTime type in both directions. createRawValidator supplies a validator
 * grammar that every instance shares through a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

public class XDOCImpl implements com.torvatec.esys.domain.base.odx.XDOC, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Plain value holders with no checks in the setters. A null field means the element is left
     * out on output, except _SHORTNAME, which is written whether or not it is set. On input, each
     * field is assigned as soon as its element's content is seen, so a partly read document leaves
     * the earlier fields filled.
     */
    protected java.util.Calendar _DATE;
    protected String _PUBLISHER;
    protected String _POSITION;
    protected String _NUMBER;
    protected String _SHORTNAME;
    protected String _STATE;
    /**
     * Filled during unmarshalling by spawning a TEXTImpl child handler, and written by handing the
     * object to the serializer in three passes, so it must also be a com.sun.xml.bind.JAXBObject
     * for the casts in serializeBody to succeed.
     */
    protected com.torvatec.esys.domain.base.odx.TEXT _LONGNAME;
    /**
     * Filled by spawning a DESCRIPTIONImpl child handler and written the same three-pass way as
     * _LONGNAME. The same cast to com.sun.xml.bind.JAXBObject applies.
     */
    protected com.torvatec.esys.domain.base.odx.DESCRIPTION _DESC;
    protected String _URL;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.XDOC.class;
    }


    public java.util.Calendar getDATE() {
        return _DATE;
    }

    public void setDATE(java.util.Calendar value) {
        _DATE = value;
    }

    public String getPUBLISHER() {
        return _PUBLISHER;
    }

    public void setPUBLISHER(String value) {
        _PUBLISHER = value;
    }

    public String getPOSITION() {
        return _POSITION;
    }

    public void setPOSITION(String value) {
        _POSITION = value;
    }

    public String getNUMBER() {
        return _NUMBER;
    }

    public void setNUMBER(String value) {
        _NUMBER = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public String getSTATE() {
        return _STATE;
    }

    public void setSTATE(String value) {
        _STATE = value;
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

    public String getURL() {
        return _URL;
    }

    public void setURL(String value) {
        _URL = value;
    }

    /**
     * Each call builds a fresh handler bound to this instance, so the handler writes parsed values
     * straight into this object's fields rather than into a new one.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.odx.impl.XDOCImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the Unmarshaller's states expect them: SHORT-NAME,
     * LONG-NAME, DESC, NUMBER, STATE, DATE, PUBLISHER, URL, POSITION. Changing this order without
     * changing the state numbers in Unmarshaller would produce documents this class cannot read
     * back. Every element follows the same call sequence: startElement, namespace declarations,
     * endNamespaceDecls, attributes, endAttributes, content, endElement.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // SHORT-NAME is the only element written with no null check, so it is always present in
        // the output even when _SHORTNAME was never set.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // Conversion failures while printing are passed to Util.handlePrintConversionException
        // with this object and the context rather than propagated directly, so how they surface
        // depends on that helper.
        try {
            context.text(((String) _SHORTNAME), "SHORTNAME");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // For a complex child, the serializer is called three times with the same object:
        // childAsURIs for its namespace declarations, childAsAttributes after endNamespaceDecls,
        // and childAsBody after endAttributes. Each pass must sit in its own slot of the element
        // sequence.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The normal path: the declared type already matches, so the child is written with no
            // xsi:type attribute.
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // Same three-pass pattern as LONG-NAME. It is skipped entirely when _DESC is null, so no
        // empty DESC element is ever written.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // The remaining optional elements are plain strings: each is written only when its field
        // is non-null, has no attributes, and carries the field's value as its text content.
        if (_NUMBER!= null) {
            context.startElement("", "NUMBER");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _NUMBER), "NUMBER");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_STATE!= null) {
            context.startElement("", "STATE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _STATE), "STATE");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // The Calendar is turned into text by the MSV xsd dateTime type, the same type eatText7
        // uses to parse it, so a written DATE can be read back.
        if (_DATE!= null) {
            context.startElement("", "DATE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(com.sun.msv.datatype.xsd.DateTimeType.theInstance.serializeJavaObject(_DATE, null), "DATE");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_PUBLISHER!= null) {
            context.startElement("", "PUBLISHER");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _PUBLISHER), "PUBLISHER");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_URL!= null) {
            context.startElement("", "URL");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _URL), "URL");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_POSITION!= null) {
            context.startElement("", "POSITION");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _POSITION), "POSITION");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Empty because XDOC has no XML attributes of its own. Everything is written as child elements
     * by serializeBody.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Also empty: this object declares no namespaces itself, and only its LONG-NAME and DESC
     * children contribute declarations, inside serializeBody.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Reports the XDOC interface rather than this class as the bound type, so callers identify
     * instances by the interface.
     */
    public java.lang.Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odx.XDOC.class;
    }

    /**
     * Shared by every instance and filled on the first createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * The grammar is deserialized only when the static field is still null, so later calls reuse
     * it. Each call still returns a new REDocumentDeclaration wrapping that shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader for one XDOC element. The inherited state field records how far through
     * the fixed element sequence the reader is. Each simple element uses three consecutive states:
     * tag seen, text seen, end tag expected. States 28 to 33 track an xsi:type attribute on DESC
     * or LONG-NAME. State 27 means all elements have been read, and every later event is handed
     * back to the parent handler.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "----------------------------------");
        }

        /**
         * Lets a caller resume at any state. The state is assigned after the delegating
         * constructor, so it overrides whatever start state the superclass set.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing XDOCImpl is the object being filled, and it is what the parent receives
         * when this handler finishes.
         */
        public java.lang.Object owner() {
            return com.torvatec.esys.domain.base.odx.impl.XDOCImpl.this;
        }

        /**
         * Handles a start tag by matching it against the element expected in the current state. An
         * optional element that is absent is skipped by moving to the next state and looking at
         * the same event again.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            // A continue on this label re-runs the switch for the same event under the new state.
            // For example, a NUMBER start tag arriving in state 3 moves 3 to 6 to 9, matches in
            // state 9, and ends in state 10. A break leaves the loop and passes the event to the
            // superclass.
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // Names are compared with ==, by reference, so a match needs the incoming
                        // name to be the same String instance as the literal. An equal but
                        // separate string falls through as if the element were unexpected.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // Each pushAttributes here is paired with a popAttributes when the
                            // matching end tag is reached in leaveElement. For SHORT-NAME, the
                            // push happens in state 0 and the pop in state 2.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        // LONG-NAME is optional. Any other start tag skips to the DESC check in
                        // state 6 and is looked at again.
                        state = 6;
                        continue outer;
                    case  4 :
                        // Inside LONG-NAME, a pending attribute is consumed first, and the element
                        // event is then forwarded to the context's current handler rather than
                        // handled in this state.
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
                    case  6 :
                        // Unlike the other elements, DESC pushes its attributes with false as the
                        // second argument, and the same value is used whenever state 7 is entered.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue outer;
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // A nested element inside DESC starts a DESCRIPTIONImpl child handler.
                            // The value 8 is the state this handler later uses to match the DESC
                            // end tag.
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Any start tag inside DESC that is not claimed by an attribute also goes
                        // to a new DESCRIPTIONImpl child, so DESC content is never checked here.
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  9 :
                        if (("NUMBER" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    case  12 :
                        if (("STATE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue outer;
                    case  15 :
                        if (("DATE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    case  18 :
                        if (("PUBLISHER" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue outer;
                    case  21 :
                        if (("URL" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue outer;
                    case  24 :
                        if (("POSITION" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue outer;
                    case  27 :
                        // Every expected element has been read, so the start tag belongs to the
                        // parent, and control goes back to it with the event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 30 is reached after an xsi:type attribute on DESC has been fully read.
                    // From here, the content goes to a DESCRIPTIONImpl child just as in state 7.
                    case  30 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 33 follows a fully read xsi:type attribute on LONG-NAME. A start tag
                    // is only forwarded here when another attribute is still pending; otherwise it
                    // falls to the superclass.
                    case  33 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                break;
            }
            // Reached only when no state claimed the event, for example a start tag that arrives
            // while SHORT-NAME's text is still awaited.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles an end tag. It pops the attributes pushed for the element being closed, and it
         * cascades through skipped optional states the same way enterElement does.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  2 :
                        // Closing SHORT-NAME moves to state 3, where LONG-NAME may follow. This is
                        // the only mandatory step before the optional elements.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    // If the parent's end tag arrives straight after SHORT-NAME, it cascades 3, 6,
                    // 9, 12, 15, 18, 21, 24 and reaches 27, which hands it back to the parent.
                    // Every optional element is then left null.
                    case  3 :
                        state = 6;
                        continue outer;
                    case  4 :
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
                    case  5 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue outer;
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
                        // An end tag in state 7 with no pending attribute means DESC had no nested
                        // elements. A DESCRIPTIONImpl child is still created, so _DESC is set even
                        // for an empty DESC.
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  8 :
                        // Reached after the DESCRIPTIONImpl child has finished and returned
                        // control in state 8.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue outer;
                    case  11 :
                        if (("NUMBER" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  14 :
                        if (("STATE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  17 :
                        if (("DATE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue outer;
                    case  20 :
                        if (("PUBLISHER" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue outer;
                    case  23 :
                        if (("URL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue outer;
                    case  26 :
                        if (("POSITION" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  30 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  33 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles the start of an attribute. Only LONG-NAME and DESC accept attributes, and in any
         * other state before 27, the attribute is cascaded forward like an absent optional
         * element.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue outer;
                    case  4 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // An attribute inside LONG-NAME other than xsi:type starts the
                            // TEXTImpl child, resuming in state 5 when it is done.
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        }
                        // An xsi:type attribute on LONG-NAME is read here rather than by the
                        // child: its value takes states 31 and 32, and state 33 follows once the
                        // attribute has ended.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue outer;
                    case  7 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        // An xsi:type attribute on DESC is tracked through states 28, 29 and 30,
                        // parallel to LONG-NAME's 31, 32 and 33.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        // Any other attribute on DESC goes to a DESCRIPTIONImpl child, just as an
                        // unclaimed start tag does.
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 12;
                        continue outer;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  18 :
                        state = 21;
                        continue outer;
                    case  21 :
                        state = 24;
                        continue outer;
                    case  24 :
                        state = 27;
                        continue outer;
                    case  27 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  30 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  33 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles the end of an attribute. It closes the xsi:type sequences and, in the element
         * states, forwards pending attributes to the current handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue outer;
                    case  4 :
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
                    case  6 :
                        state = 9;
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
                        // Reaching the end of an attribute in state 7 with nothing pending means
                        // the child has not yet been started, so a DESCRIPTIONImpl is spawned from
                        // this event.
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 12;
                        continue outer;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  18 :
                        state = 21;
                        continue outer;
                    case  21 :
                        state = 24;
                        continue outer;
                    case  24 :
                        state = 27;
                        continue outer;
                    case  27 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  29 :
                        // The end of the xsi:type attribute on DESC moves to state 30, where the
                        // element's content is then handed to the DESCRIPTIONImpl child.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 30;
                            return ;
                        }
                        break;
                    case  30 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  32 :
                        // The end of the xsi:type attribute on LONG-NAME moves to state 33.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 33;
                            return ;
                        }
                        break;
                    case  33 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles character content. In the states that expect a simple element's text, it stores
         * the text through one eatText method and advances one state, so the end tag is matched
         * next.
         */
        public void handleText(String text)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            try {
                outer:
                while (true) {
                    switch (state) {
                        // SHORT-NAME's text goes to _SHORTNAME, and state 2 then waits for the
                        // SHORT-NAME end tag.
                        case  1 :
                            eatText2(text);
                            state = 2;
                            return ;
                        case  3 :
                            state = 6;
                            continue outer;
                        case  4 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(text);
                                return ;
                            }
                            // Text directly inside LONG-NAME, with no attribute pending, starts
                            // the TEXTImpl child. This check does not look for xsi:type, unlike
                            // the DESC case in state 7.
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 5, text));
                            return ;
                        case  6 :
                            state = 9;
                            continue outer;
                        case  7 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(text);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(text);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, text));
                            return ;
                        case  9 :
                            state = 12;
                            continue outer;
                        case  10 :
                            eatText4(text);
                            state = 11;
                            return ;
                        case  12 :
                            state = 15;
                            continue outer;
                        case  13 :
                            eatText3(text);
                            state = 14;
                            return ;
                        case  15 :
                            state = 18;
                            continue outer;
                        case  16 :
                            // DATE's text is parsed into a Calendar in eatText7 rather than stored
                            // as a string.
                            eatText7(text);
                            state = 17;
                            return ;
                        case  18 :
                            state = 21;
                            continue outer;
                        case  19 :
                            eatText1(text);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue outer;
                        case  22 :
                            eatText5(text);
                            state = 23;
                            return ;
                        case  24 :
                            state = 27;
                            continue outer;
                        case  25 :
                            eatText6(text);
                            state = 26;
                            return ;
                        case  27 :
                            revertToParentFromText(text);
                            return ;
                        // The value of xsi:type on DESC only advances the state. The type name is
                        // not stored or checked here, and the same applies to state 31 for
                        // LONG-NAME.
                        case  28 :
                            state = 29;
                            return ;
                        case  30 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(text);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 8, text));
                            return ;
                        case  31 :
                            state = 32;
                            return ;
                        case  33 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(text);
                                return ;
                            }
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 5, text));
                            return ;
                        // Text in any state not listed above is dropped without error. This covers
                        // whitespace between elements, for example in states 2, 5 or 8.
                        default:
                            return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(text, e);
            }
        }

        /**
         * The eatText numbers do not follow document order: 1 is PUBLISHER, 2 SHORTNAME, 3 STATE,
         * 4 NUMBER, 5 URL, 6 POSITION and 7 DATE. The link to each element lives only in
         * handleText's state cases.
         */
        private void eatText1(String text)
            throws org.xml.sax.SAXException
        {
            try {
                _PUBLISHER = text;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String text)
            throws org.xml.sax.SAXException
        {
            try {
                _SHORTNAME = text;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String text)
            throws org.xml.sax.SAXException
        {
            try {
                _STATE = text;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String text)
            throws org.xml.sax.SAXException
        {
            try {
                _NUMBER = text;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(String text)
            throws org.xml.sax.SAXException
        {
            try {
                _URL = text;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(String text)
            throws org.xml.sax.SAXException
        {
            try {
                _POSITION = text;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * DATE text is whitespace-collapsed before parsing, so leading and trailing spaces and
         * line breaks around the value are removed and inner runs reduced to one space. A value
         * the dateTime type rejects goes to handleParseConversionException, and _DATE is then not
         * assigned.
         */
        private void eatText7(String text)
            throws org.xml.sax.SAXException
        {
            try {
                _DATE = ((java.util.Calendar) com.sun.msv.datatype.xsd.DateTimeType.theInstance.createJavaObject(com.sun.xml.bind.WhiteSpaceProcessor.collapse(text), null));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
