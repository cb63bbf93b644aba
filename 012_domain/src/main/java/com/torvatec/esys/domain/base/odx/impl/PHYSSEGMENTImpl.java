/*
 * Keeps a record made of a short name, an optional long name and description, optional fill bytes
 * and block size, a start address, an ID and an optional OID, and converts it to and from XML.
 * serializeAttributes writes the two attributes and serializeBody writes the child elements in a
 * fixed order. The inner Unmarshaller reads the same layout back as a numbered-state machine
 * driven by element, attribute and text events, and stores each value straight into the enclosing
 * object's fields. LONG-NAME and DESC contents are handed to spawned TEXTImpl and DESCRIPTIONImpl
 * handlers, and control goes back to the parent handler once START-ADDRESS is closed.
 * createRawValidator builds one schema grammar on first use and shares it across all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

/**
 * Implements PHYSSEGMENT.
 */
public class PHYSSEGMENTImpl implements com.torvatec.esys.domain.base.odx.PHYSSEGMENT, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.sun.xml.bind.marshaller.IdentifiableObject, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Text of the SHORT-NAME element. serializeBody writes it even when it is null, and the
     * Unmarshaller fills it through eatText5 without collapsing whitespace.
     */
    protected java.lang.String _SHORTNAME;
    
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.PHYSSEGMENT.class;
    }
    
    /**
     * Gets the value of the shortname property.
     * 
     */
    public java.lang.String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Sets the value of the shortname property.
     * 
     */
    public void setSHORTNAME(java.lang.String value) {
        _SHORTNAME = ((java.lang.String) value);
    }

    /**
     * Presence flag for _BLOCKSIZE. A primitive long has no null, so serializeBody emits
     * BLOCK-SIZE only when this flag is true. setBLOCKSIZE and a successful eatText3 set it, and
     * nothing shown here resets it, so once set the element is written even for the value 0.
     */
    protected boolean has_BLOCKSIZE = false;
    /**
     * Stays 0 until it is set. Read it together with has_BLOCKSIZE, because 0 on its own does not
     * tell a set value from an unset one.
     */
    protected long _BLOCKSIZE;
    
    /**
     * Gets the value of the blocksize property.
     * 
     */
    public long getBLOCKSIZE() {
        return _BLOCKSIZE;
    }

    /**
     * Sets the value of the blocksize property.
     * 
     */
    public void setBLOCKSIZE(long value) {
        // Outside eatText3, this is the place where has_BLOCKSIZE becomes true.
        _BLOCKSIZE = value;
        has_BLOCKSIZE = true;
    }

    /**
     * Raw bytes of START-ADDRESS, written as hexBinary text. The setter keeps the caller's array
     * itself and the getter returns that same array, so later changes to it show up in the
     * serialized output.
     */
    protected byte[] _STARTADDRESS;
    
    /**
     * Gets the value of the startaddress property.
     * 
     */
    public byte[] getSTARTADDRESS() {
        // Returns the stored array without copying it, so a caller that changes it also changes
        // what will be written.
        return _STARTADDRESS;
    }

    /**
     * Sets the value of the startaddress property.
     * 
     */
    public void setSTARTADDRESS(byte[] value) {
        _STARTADDRESS = ((byte[]) value);
    }

    /**
     * Sent out through context.onID in serializeAttributes and also returned by ____jaxb____getId.
     * When reading, it is set only through addToIdTable in eatText1.
     */
    protected java.lang.String _ID;
    
    /**
     * Gets the value of the id property.
     * 
     */
    public java.lang.String getID() {
        return _ID;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setID(java.lang.String value) {
        _ID = ((java.lang.String) value);
    }

    /**
     * Optional. serializeAttributes skips it when it is null, and the Unmarshaller's state 3 moves
     * on to the child elements when it is absent.
     */
    protected java.lang.String _OID;
    
    /**
     * Gets the value of the oid property.
     * 
     */
    public java.lang.String getOID() {
        return _OID;
    }

    /**
     * Sets the value of the oid property.
     * 
     */
    public void setOID(java.lang.String value) {
        _OID = ((java.lang.String) value);
    }

    /**
     * Written only when it is non-null. During reading, a spawned TEXTImpl handler fills it, so
     * after unmarshalling it holds a TEXTImpl.
     */
    protected com.torvatec.esys.domain.base.odx.TEXT _LONGNAME;
    
    /**
     * Gets the value of the longname property.
     * 
     */
    public com.torvatec.esys.domain.base.odx.TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Sets the value of the longname property.
     * 
     */
    public void setLONGNAME(com.torvatec.esys.domain.base.odx.TEXT value) {
        _LONGNAME = ((com.torvatec.esys.domain.base.odx.TEXT) value);
    }

    /**
     * Optional hex-encoded bytes; null leaves FILLBYTE out. Like _STARTADDRESS, the array is
     * shared with callers and not copied.
     */
    protected byte[] _FILLBYTE;
    
    /**
     * Gets the value of the fillbyte property.
     * 
     */
    public byte[] getFILLBYTE() {
        return _FILLBYTE;
    }

    /**
     * Sets the value of the fillbyte property.
     * 
     */
    public void setFILLBYTE(byte[] value) {
        _FILLBYTE = ((byte[]) value);
    }

    /**
     * Optional. During reading it is set to a DESCRIPTIONImpl spawned in state 13 or state 16 of
     * the Unmarshaller.
     */
    protected com.torvatec.esys.domain.base.odx.DESCRIPTION _DESC;
    
    /**
     * Gets the value of the desc property.
     * 
     */
    public com.torvatec.esys.domain.base.odx.DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Sets the value of the desc property.
     * 
     */
    public void setDESC(com.torvatec.esys.domain.base.odx.DESCRIPTION value) {
        _DESC = ((com.torvatec.esys.domain.base.odx.DESCRIPTION) value);
    }

    /**
     * Returns a fresh state machine tied to this object. Because Unmarshaller is an inner class,
     * every value it parses lands in this instance's fields.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new PHYSSEGMENTImpl.Unmarshaller(context);
    }

    /**
     * The element order here is SHORT-NAME, LONG-NAME, DESC, FILLBYTE, BLOCK-SIZE, START-ADDRESS.
     * It matches the state sequence 6, 9, 12, 18, 21, 24 in the Unmarshaller; changing one without
     * the other would produce XML that cannot be read back.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // SHORT-NAME has no null check, so it is emitted even if _SHORTNAME was never set. Every
        // simple element here uses the same call order: startElement, endNamespaceDecls,
        // endAttributes, text, endElement.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (java.lang.Exception e) {
            // A conversion failure goes to Util.handlePrintConversionException instead of being
            // thrown here, and endElement still runs afterwards, so the element is closed.
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Complex children are written in three passes that follow the serializer's phases:
        // childAsURIs before endNamespaceDecls, childAsAttributes before endAttributes, and
        // childAsBody before endElement.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // A value that fails the instanceof test is reported through
            // Util.handleTypeMismatchError instead of being written.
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
        // DESC uses the same three-pass pattern as LONG-NAME, with DESCRIPTION as the type it
        // checks for.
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
        // The test is on null only, so an empty but non-null array still produces a FILLBYTE
        // element.
        if (_FILLBYTE!= null) {
            context.startElement("", "FILLBYTE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // The bytes become hexBinary text with two hex digits per byte; for example, a
                // three-byte array yields six digits.
                context.text(com.sun.msv.datatype.xsd.HexBinaryType.save(((byte[]) _FILLBYTE)), "FILLBYTE");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Driven by has_BLOCKSIZE rather than by the value, so a block size of 0 set through
        // setBLOCKSIZE is still written.
        if (has_BLOCKSIZE) {
            context.startElement("", "BLOCK-SIZE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printLong gives the decimal form; for example, 4096 is written as "4096".
                context.text(javax.xml.bind.DatatypeConverter.printLong(_BLOCKSIZE), "BLOCKSIZE");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // START-ADDRESS is the last element and, like SHORT-NAME, has no null check. The
        // Unmarshaller's state 24 also requires it before it can finish.
        context.startElement("", "START-ADDRESS");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(com.sun.msv.datatype.xsd.HexBinaryType.save(((byte[]) _STARTADDRESS)), "STARTADDRESS");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Writes the two attributes that the Unmarshaller reads in states 0 and 3. The ID comes first
     * and is always written; the OID follows only when it is set.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startAttribute("", "");
        try {
            // The text written is whatever context.onID returns for this object and _ID, not _ID
            // taken directly.
            context.text(context.onID(this, _ID), "");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespaces for this element. The LONG-NAME and DESC children get their own turn
     * through childAsURIs in serializeBody.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Gives the runtime _ID through IdentifiableObject. It is the same value that
     * serializeAttributes passes to onID.
     */
    public java.lang.String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports PHYSSEGMENT as the interface this implementation represents.
     */
    public java.lang.Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odx.PHYSSEGMENT.class;
    }

    /**
     * Builds the grammar on the first call and caches it in the static schemaFragment, so all
     * instances share one Grammar. Each call still wraps that grammar in a new
     * REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                ""
            );
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by every PHYSSEGMENTImpl. It stays null until createRawValidator is first called.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Each event method switches on state, and each case does one of three things: it consumes the
     * event and returns; it moves on with continue outer, so a skipped optional item is retried
     * against the next state with the same event; or it breaks and passes the event to the base
     * class. On the normal path, 0 reads the ID, 3 the OID, 6–8 SHORT-NAME, 9–11 LONG-NAME, 12–17
     * DESC, 18–20 FILLBYTE, 21–23 BLOCK-SIZE and 24–26 START-ADDRESS, and 27 means done.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------------------------------");
        }

        /**
         * Runs the normal constructor, then overwrites state, so the machine begins at startState
         * instead of the default.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object, whose fields every eatText and spawn call writes to.
         */
        public java.lang.Object owner() {
            return PHYSSEGMENTImpl.this;
        }

        /**
         * Called for each start tag while this handler is current. Names are compared with ==,
         * which depends on the runtime passing the same String instances as these literals.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // Pending attributes are held by the context, so the required ID is pulled
                    // from the pending set before any child element is handled. eatText1 parses
                    // it, and the loop then checks again at state 3.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 3;
                            continue outer;
                        }
                        // No ID attribute is pending, so the start tag goes to the base class.
                        break;
                    // The OID attribute is optional. Whether or not it is present, the machine
                    // reaches state 6 and runs the switch again with the same start tag.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  6 :
                        // SHORT-NAME is required. Moving to state 7 makes the next text event land
                        // in eatText5.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // LONG-NAME is optional, and any other tag skips to state 12 and is tried
                    // there. For example, a DESC start tag passes through 9 and then matches at 12
                    // within the same call.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    // Inside LONG-NAME, a pending attribute is consumed first, and the start tag
                    // is then re-sent to whichever handler is current after that. With no
                    // attribute pending, a child tag goes to the base class.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // An xsi:type attribute is consumed the same way. enterAttribute then
                        // moves through states 28, 29 and 30, which ignore the type text, so the
                        // TEXTImpl is created later in state 30.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // DESC is optional; if it is missing, the same tag falls through to state 18.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    // Inside DESC, a pending attribute is forwarded as in LONG-NAME. Otherwise any
                    // child tag, whatever its name, spawns a DESCRIPTIONImpl that takes over and
                    // hands control back at state 17.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Reached after an xsi:type attribute has been read in states 14 and 15. It
                    // behaves like state 13 but without the type check.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // FILLBYTE and BLOCK-SIZE are optional and are skipped in order, so a
                    // START-ADDRESS tag that directly follows DESC passes through 18 and 21 and
                    // matches at 24.
                    case  18 :
                        if (("FILLBYTE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue outer;
                    case  21 :
                        if (("BLOCK-SIZE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue outer;
                    // START-ADDRESS is required here; any other tag breaks to the base class.
                    case  24 :
                        if (("START-ADDRESS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        break;
                    // All content has been read, so the event belongs to the parent, and this
                    // handler steps aside and forwards it.
                    case  27 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Reached after an xsi:type attribute inside LONG-NAME. A pending attribute is
                    // consumed and the tag forwarded; without one, the tag goes to the base class.
                    case  30 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                // Reached only by break, meaning the event did not fit the current state.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Called at each end tag. States 9, 12, 18 and 21 chain forward so an element can end
         * without any optional children. For example, an end tag right after SHORT-NAME runs 9,
         * 12, 18 and 21, then reaches 24, which has no case here and goes to the base class.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // The ID and OID are checked here as well, so an element that ends before any
                    // child still has its attributes read.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    // State 8 is reached only after eatText5 has run in state 7. popAttributes
                    // undoes the push made when SHORT-NAME started.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue outer;
                    // An empty LONG-NAME with a pending attribute consumes that attribute and
                    // forwards the end tag to whichever handler is then current.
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
                        break;
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue outer;
                    // An empty DESC still gets a DESCRIPTIONImpl, spawned from the end tag and
                    // resumed at state 17.
                    case  13 :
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
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // Control is back from the spawned DESCRIPTIONImpl. Popping undoes the push
                    // from enterElement's state 12 before moving on to FILLBYTE.
                    case  17 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue outer;
                    case  20 :
                        if (("FILLBYTE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue outer;
                    case  23 :
                        if (("BLOCK-SIZE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    // End of START-ADDRESS. State 27 marks the object complete, so the next event
                    // returns to the parent.
                    case  26 :
                        if (("START-ADDRESS" == ___local)&&("" == ___uri)) {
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
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Matches attribute names against the current state. States 1, 4, 14 and 28, which this
         * method sets, are then finished by handleText and leaveAttribute.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue outer;
                    case  9 :
                        state = 12;
                        continue outer;
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // An attribute inside LONG-NAME makes a new TEXTImpl, stored in
                            // _LONGNAME, take over the event; that handler returns control at
                            // state 11.
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type is accepted but not kept. States 28 and 29 only advance on its
                        // text and its end.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue outer;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        // As with LONG-NAME, the type value is skipped: states 14 and 15 only
                        // advance, and then state 16 continues.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        // Any other attribute also hands DESC to a new DESCRIPTIONImpl.
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        state = 21;
                        continue outer;
                    case  21 :
                        state = 24;
                        continue outer;
                    case  27 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  30 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Closes attributes: states 2 and 5 end the ID and OID after their text, and states 15 and
         * 29 end the xsi:type attributes.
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
                            final java.lang.String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final java.lang.String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 6;
                            continue outer;
                        }
                        state = 6;
                        continue outer;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue outer;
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
                        break;
                    case  12 :
                        state = 18;
                        continue outer;
                    case  13 :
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
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        state = 21;
                        continue outer;
                    case  21 :
                        state = 24;
                        continue outer;
                    case  27 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  29 :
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
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Routes character data by state. Cases 1, 4, 7, 19, 22 and 25 store the value through an
         * eatText method and step one state forward. States without a case, and state 0 with no
         * attribute pending, drop the text without an error.
         */
        public void handleText(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final java.lang.String $value = context.eatAttribute(attIdx);
                                eatText1($value);
                                state = 3;
                                continue outer;
                            }
                            return ;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final java.lang.String $value = context.eatAttribute(attIdx);
                                eatText2($value);
                                state = 6;
                                continue outer;
                            }
                            state = 6;
                            continue outer;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        case  7 :
                            eatText5(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue outer;
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        case  12 :
                            state = 18;
                            continue outer;
                        case  13 :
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
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, value));
                            return ;
                        // The xsi:type value for DESC is thrown away; only the state moves
                        // forward.
                        case  14 :
                            state = 15;
                            return ;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, value));
                            return ;
                        case  18 :
                            state = 21;
                            continue outer;
                        case  19 :
                            eatText4(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue outer;
                        case  22 :
                            eatText3(value);
                            state = 23;
                            return ;
                        case  25 :
                            eatText6(value);
                            state = 26;
                            return ;
                        case  27 :
                            revertToParentFromText(value);
                            return ;
                        // Same as state 14, but for the xsi:type on LONG-NAME.
                        case  28 :
                            state = 29;
                            return ;
                        case  30 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        default:
                            return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // A RuntimeException from any branch, including a spawned handler, is reported
                // through handleUnexpectedTextException instead of escaping.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Collapses whitespace before parsing, so " 4096 " becomes 4096. The flag is set only
         * after parseLong succeeds, so text such as "abc" leaves has_BLOCKSIZE false and
         * _BLOCKSIZE unchanged, and the failure goes to handleParseConversionException.
         */
        private void eatText3(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _BLOCKSIZE = javax.xml.bind.DatatypeConverter.parseLong(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_BLOCKSIZE = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace, then turns hex pairs into bytes; for example, " 1A2B " gives two
         * bytes. On bad input the exception goes to handleParseConversionException and _FILLBYTE
         * keeps its old value.
         */
        private void eatText4(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _FILLBYTE = ((byte[]) com.sun.msv.datatype.xsd.HexBinaryType.load(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * SHORT-NAME text is stored exactly as delivered, with no whitespace collapsing, so
         * leading and trailing spaces are kept.
         */
        private void eatText5(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _SHORTNAME = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Parsed the same way as FILLBYTE: whitespace is collapsed and then hex pairs are decoded.
         * On failure _STARTADDRESS is left as it was.
         */
        private void eatText6(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _STARTADDRESS = ((byte[]) com.sun.msv.datatype.xsd.HexBinaryType.load(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Registers the collapsed ID with the context through addToIdTable and stores the string
         * that call returns.
         */
        private void eatText1(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _ID = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * The OID is kept exactly as delivered, unlike the ID, which is collapsed first.
         */
        private void eatText2(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _OID = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    public static final java.lang.Class version = JAXBVersion.class;

}
