/*
 * Stores the fields of one SESSIONDESC element and converts them between objects and XML. On
 * output, serializeAttributes writes DIRECTION and the optional second attribute, and
 * serializeBody writes the child elements in one fixed order: SHORT-NAME, LONG-NAME, DESC,
 * PARTNUMBER, PRIORITY, SESSION-SNREF, DIAG-COMM-SNREF, FLASH-CLASS-REFS and a trailing SDGS
 * block, leaving out optional ones that are unset. On input, the inner Unmarshaller receives
 * element, attribute and text events and walks a numbered state machine that expects that same
 * order. It stores simple values itself and spawns handlers of the TEXT, DESCRIPTION, SNREF,
 * FLASHCLASSREFS and SDGS implementation classes for structured children. The two directions share
 * only the fields, with has_PRIORITY recording whether PRIORITY holds a real value.
 */
package com.torvatec.esys.domain.base.odx.impl;

/**
 * Setters store whatever they are given without any check, so a null in a field that serializeBody
 * or serializeAttributes writes unconditionally is only noticed when serialization reaches it.
 */
public class SESSIONDESCImpl implements com.torvatec.esys.domain.base.odx.SESSIONDESC, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Text of the SHORT-NAME element. serializeBody writes that element on every call whether or
     * not this is null, and the Unmarshaller fills it through eatText3 from the text that follows
     * the SHORT-NAME start tag (state 7).
     */
    protected String _SHORTNAME;
    /**
     * Value of the DIRECTION attribute. serializeAttributes writes it on every call, and the
     * Unmarshaller treats it as the first required item, reading it in state 0 before it accepts
     * any child element.
     */
    protected String _DIRECTION;
    /**
     * Optional text; when null, serializeBody leaves out the PARTNUMBER element entirely rather
     * than writing an empty one.
     */
    protected String _PARTNUMBER;
    /**
     * Reference written as DIAG-COMM-SNREF. The element is required: serializeBody writes it with
     * no null test, and the Unmarshaller only moves on to the optional trailing children after
     * this element has closed.
     */
    protected com.torvatec.esys.domain.base.odx.SNREF _DIAGCOMMSNREF;
    /**
     * Separates an unset PRIORITY from a stored zero, since a long cannot be null. With the flag
     * false serializeBody writes no PRIORITY element; after setPRIORITY(0) it writes a PRIORITY
     * element with text 0. setPRIORITY and a successful eatText5 raise it, and nothing in this
     * class lowers it again.
     */
    protected boolean has_PRIORITY;
    /**
     * Meaningful only while has_PRIORITY is true; until then it keeps the Java default of 0.
     */
    protected long _PRIORITY;
    /**
     * Optional attribute value; serializeAttributes writes the attribute only when this is
     * non-null, and eatText2 fills it during unmarshalling.
     */
    protected String _OID;
    /**
     * Optional; written inside a LONG-NAME element only when non-null, and replaced during
     * unmarshalling by a TEXTImpl spawned in state 10 or 13.
     */
    protected com.torvatec.esys.domain.base.odx.TEXT _LONGNAME;
    /**
     * Optional trailing block; written last by serializeBody, and during unmarshalling replaced by
     * an SDGSImpl spawned in state 46 or 49.
     */
    protected com.torvatec.esys.domain.base.odx.SDGS _SDGS;
    /**
     * Required reference written as SESSION-SNREF; during unmarshalling an SNREFImpl is spawned
     * into it when the SHORT-NAME attribute of that element is seen in state 28 or 31.
     */
    protected com.torvatec.esys.domain.base.odx.SNREF _SESSIONSNREF;
    /**
     * Optional list; during unmarshalling a single FLASHCLASSREFSImpl is spawned into it when the
     * first FLASH-CLASS-REF element appears inside FLASH-CLASS-REFS.
     */
    protected com.torvatec.esys.domain.base.odx.FLASHCLASSREFS _FLASHCLASSREFS;
    /**
     * Optional; written inside a DESC element only when non-null, and replaced during
     * unmarshalling by a DESCRIPTIONImpl spawned while in state 16 or 19.
     */
    protected com.torvatec.esys.domain.base.odx.DESCRIPTION _DESC;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.SESSIONDESC.class;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public String getDIRECTION() {
        return _DIRECTION;
    }

    public void setDIRECTION(String value) {
        _DIRECTION = value;
    }

    public String getPARTNUMBER() {
        return _PARTNUMBER;
    }

    public void setPARTNUMBER(String value) {
        _PARTNUMBER = value;
    }

    public com.torvatec.esys.domain.base.odx.SNREF getDIAGCOMMSNREF() {
        return _DIAGCOMMSNREF;
    }

    public void setDIAGCOMMSNREF(com.torvatec.esys.domain.base.odx.SNREF value) {
        _DIAGCOMMSNREF = value;
    }

    /**
     * Returns 0 both when PRIORITY was never set and when it was set to 0; only has_PRIORITY tells
     * the two cases apart.
     */
    public long getPRIORITY() {
        return _PRIORITY;
    }

    /**
     * Raising has_PRIORITY here means any call, even with 0 or a negative number, makes
     * serializeBody emit a PRIORITY element from then on.
     */
    public void setPRIORITY(long value) {
        _PRIORITY = value;
        has_PRIORITY = true;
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

    public com.torvatec.esys.domain.base.odx.SDGS getSDGS() {
        return _SDGS;
    }

    public void setSDGS(com.torvatec.esys.domain.base.odx.SDGS value) {
        _SDGS = value;
    }

    public com.torvatec.esys.domain.base.odx.SNREF getSESSIONSNREF() {
        return _SESSIONSNREF;
    }

    public void setSESSIONSNREF(com.torvatec.esys.domain.base.odx.SNREF value) {
        _SESSIONSNREF = value;
    }

    public com.torvatec.esys.domain.base.odx.FLASHCLASSREFS getFLASHCLASSREFS() {
        return _FLASHCLASSREFS;
    }

    public void setFLASHCLASSREFS(com.torvatec.esys.domain.base.odx.FLASHCLASSREFS value) {
        _FLASHCLASSREFS = value;
    }

    public com.torvatec.esys.domain.base.odx.DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(com.torvatec.esys.domain.base.odx.DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a new handler whose owner() is this instance, so unmarshalling writes
     * straight into this object's fields and overwrites whatever they already hold instead of
     * building a separate copy.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.odx.impl.SESSIONDESCImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the Unmarshaller's states expect them, so reordering
     * blocks here would produce XML this class cannot read back. Every structured child is driven
     * through the same steps: startElement, the child's namespace declarations via childAsURIs,
     * endNamespaceDecls, its attributes via childAsAttributes, endAttributes, its content via
     * childAsBody, then endElement. Optional children are chosen by a null test, PRIORITY by
     * has_PRIORITY.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // serialize the SESSIONDESC
        context.startElement("", "SHORT-NAME");
        // SHORT-NAME carries no attributes or namespace declarations of its own, so both sections
        // are closed straight away before its text is written.
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure is passed to Util.handlePrintConversionException instead of leaving
        // the method here; if that handler returns normally, endElement still runs and the start
        // and end tags stay paired.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        {
            // start and end tags for LONGNAME.
            if (_LONGNAME!= null) {
                // Written only when _LONGNAME is non-null; the TEXT object then supplies the
                // namespace declarations, attributes and content of this LONG-NAME element through
                // the three childAs calls.
                context.startElement("", "LONG-NAME");
                // First of the three child phases: the child's namespace declarations are
                // collected while the LONG-NAME start tag is still open, before any attribute can
                // be written.
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)
                {
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)
                    {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                    }
                }
                // Closes the declaration phase; the child's attributes that follow are written
                // onto LONG-NAME itself, not onto a nested element.
                context.endNamespaceDecls();
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)
                {
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)
                    {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEXT"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                    }
                }
                // Once attributes are closed the child writes its content as the body of
                // LONG-NAME, and endElement then closes it.
                context.endAttributes();
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)
                {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT)
                    {
                        context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                    }
                }
                context.endElement();
            }
        }
        {
            // start and end tags for DESC.
            if (_DESC!= null) {
                // DESC follows LONG-NAME and uses the same null test and the same three child
                // phases, this time with the DESCRIPTION object.
                context.startElement("", "DESC");
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)
                {
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)
                    {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                    }
                }
                context.endNamespaceDecls();
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)
                {
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)
                    {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                    }
                }
                context.endAttributes();
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)
                {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION)
                    {
                        context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                    }
                }
                context.endElement();
            }
        }
        {
            // start and end tags for PARTNUMBER.
            if (_PARTNUMBER!= null) {
                // PARTNUMBER is plain text, so its declaration and attribute sections close at
                // once; a null value skips the element instead of writing an empty tag.
                context.startElement("", "PARTNUMBER");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_PARTNUMBER, "PARTNUMBER");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
        {
            // start and end tags for PRIORITY.
            if (has_PRIORITY) {
                // The choice is made by has_PRIORITY, not by the value, so a stored 0 is still
                // written. printLong gives the decimal text, for example 1500 becomes "1500" and
                // -3 becomes "-3".
                context.startElement("", "PRIORITY");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // Any exception from the conversion or the write goes to
                    // Util.handlePrintConversionException, and endElement still follows if that
                    // handler returns.
                    context.text(javax.xml.bind.DatatypeConverter.printLong(_PRIORITY), "PRIORITY");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
        // start and end tags for SESSIONSNREF.
        context.startElement("", "SESSION-SNREF");
        // SESSION-SNREF has no null test, so its start and end tags are written on every call;
        // when _SESSIONSNREF is null the instanceof test fails in each of the three phases and the
        // value is passed to Util.handleTypeMismatchError instead of being serialized.
        if (_SESSIONSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
        {
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
        } else {
            if (_SESSIONSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
            {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SESSIONSNREF", _SESSIONSNREF);
            }
        }
        // As for the optional children, declarations end before attributes. The Unmarshaller
        // expects this reference's content as a SHORT-NAME attribute on this element (state 28),
        // so the child's attribute phase is where its data ends up.
        context.endNamespaceDecls();
        if (_SESSIONSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
        {
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
        } else {
            if (_SESSIONSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
            {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "SNREF"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SESSIONSNREF", _SESSIONSNREF);
            }
        }
        context.endAttributes();
        if (_SESSIONSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
        {
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
        } else {
            if (_SESSIONSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
            {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _SESSIONSNREF), "SESSIONSNREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "SESSIONSNREF", _SESSIONSNREF);
            }
        }
        context.endElement();
        // start and end tags for DIAGCOMMSNREF.
        context.startElement("", "DIAG-COMM-SNREF");
        // Same handling as SESSION-SNREF: required, written without a null test, and placed
        // directly after it because the Unmarshaller looks for DIAG-COMM-SNREF only in state 33,
        // right after SESSION-SNREF has closed.
        if (_DIAGCOMMSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
        {
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
        } else {
            if (_DIAGCOMMSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
            {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
            }
        }
        context.endNamespaceDecls();
        if (_DIAGCOMMSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
        {
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
        } else {
            if (_DIAGCOMMSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
            {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "SNREF"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
            }
        }
        context.endAttributes();
        if (_DIAGCOMMSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
        {
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
        } else {
            if (_DIAGCOMMSNREF instanceof com.torvatec.esys.domain.base.odx.SNREF)
            {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _DIAGCOMMSNREF), "DIAGCOMMSNREF");
            } else {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
            }
        }
        context.endElement();
        {
            // start and end tags for FLASHCLASSREFS.
            if (_FLASHCLASSREFS!= null) {
                // Optional; when present, the FLASHCLASSREFS object writes its content as the
                // body, and on reading the Unmarshaller expects that body to start with a
                // FLASH-CLASS-REF element (state 40).
                context.startElement("", "FLASH-CLASS-REFS");
                if (_FLASHCLASSREFS instanceof com.torvatec.esys.domain.base.odx.FLASHCLASSREFS)
                {
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
                } else {
                    if (_FLASHCLASSREFS instanceof com.torvatec.esys.domain.base.odx.FLASHCLASSREFS)
                    {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((com.sun.xml.bind.JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "FLASHCLASSREFS", _FLASHCLASSREFS);
                    }
                }
                context.endNamespaceDecls();
                if (_FLASHCLASSREFS instanceof com.torvatec.esys.domain.base.odx.FLASHCLASSREFS)
                {
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
                } else {
                    if (_FLASHCLASSREFS instanceof com.torvatec.esys.domain.base.odx.FLASHCLASSREFS)
                    {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "FLASH-CLASS-REFS"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "FLASHCLASSREFS", _FLASHCLASSREFS);
                    }
                }
                context.endAttributes();
                if (_FLASHCLASSREFS instanceof com.torvatec.esys.domain.base.odx.FLASHCLASSREFS)
                {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
                } else {
                    if (_FLASHCLASSREFS instanceof com.torvatec.esys.domain.base.odx.FLASHCLASSREFS)
                    {
                        context.childAsBody(((com.sun.xml.bind.JAXBObject) _FLASHCLASSREFS), "FLASHCLASSREFS");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "FLASHCLASSREFS", _FLASHCLASSREFS);
                    }
                }
                context.endElement();
            }
        }
        {
            // start and end tags for SDGS.
            if (_SDGS!= null) {
                // The trailing SDGS block is the last child; it is written only when _SDGS is
                // non-null and uses the same three child phases as the other structured children.
                context.startElement("", "");
                if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS)
                {
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _SDGS), "");
                } else {
                    if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS)
                    {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((com.sun.xml.bind.JAXBObject) _SDGS), "");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "", _SDGS);
                    }
                }
                context.endNamespaceDecls();
                if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS)
                {
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _SDGS), "");
                } else {
                    if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS)
                    {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", ""), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _SDGS), "");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "", _SDGS);
                    }
                }
                context.endAttributes();
                if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS)
                {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _SDGS), "");
                } else {
                    if (_SDGS instanceof com.torvatec.esys.domain.base.odx.SDGS)
                    {
                        context.childAsBody(((com.sun.xml.bind.JAXBObject) _SDGS), "");
                    } else {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "", _SDGS);
                    }
                }
                context.endElement();
            }
        }
    }

    /**
     * Writes the attributes of the SESSIONDESC element itself. DIRECTION is written on every call,
     * even when null, since its value goes straight to context.text; the second attribute is
     * written only when _OID is set.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // serialize attributes on SESSIONDESC
        context.startAttribute("", "DIRECTION");
        // As in serializeBody, a failed text conversion is handed to
        // Util.handlePrintConversionException, and endAttribute still closes the attribute if that
        // handler returns.
        try {
            context.text(_DIRECTION, "DIRECTION");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Skipping the whole start, text and end sequence for a null _OID means no empty attribute
        // is produced.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Adds no namespace declarations for this element; the declarations needed by child objects
     * come from serializeBody through childAsURIs.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Reports the SESSIONDESC interface instead of this implementation class.
     */
    public java.lang.Class getPrimaryInterface() {
        return com.torvatec.esys.domain.base.odx.SESSIONDESC.class;
    }

    /**
     * Builds the grammar only on the first call and keeps it in the static schemaFragment; later
     * calls reuse it and only wrap it in a new REDocumentDeclaration, so each caller gets its own
     * declaration object over one shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                  "");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all instances; stays null until createRawValidator is first called.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Fills the enclosing SESSIONDESCImpl from parser events. The inherited state field records
     * how far through the expected content the handler has got; enterElement, leaveElement,
     * enterAttribute, leaveAttribute and handleText each switch on it, may change it, and then
     * either return, loop to re-examine the same event in the new state, or pass the event to the
     * base class when no case accepts it. Optional items are skipped by jumping to a later state
     * without consuming the event.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds the handler to the unmarshalling context that it shares with the child handlers it
         * spawns; every value it stores lands in the enclosing instance.
         */
        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "----------------------------------------------------");
        }

        /**
         * Lets a caller start the machine at a later state; for example a startState of 6 begins
         * at the SHORT-NAME element without looking for DIRECTION first. state is assigned after
         * this(context) so that it overrides whatever the base constructor set.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing SESSIONDESCImpl, the object that every assignment in this handler
         * goes into.
         */
        public java.lang.Object owner() {
            return com.torvatec.esys.domain.base.odx.impl.SESSIONDESCImpl.this;
        }

        /**
         * Handles a start tag. The DIRECTION and optional attribute are first taken from the
         * attribute set held by the context (states 0 and 3), then the tag name is matched against
         * the element expected in the current state. A simple element has its attributes pushed
         * and waits for text; a structured child is handed to a spawned handler along with the
         * state to resume in. Anything unmatched goes to super.enterElement.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            // The labelled loop lets a case change state and run the switch again with the same
            // event via continue outer; every case here ends in return, continue outer or break,
            // so no case falls into the next.
            outer:
            while (true) {
                switch (state) {
                    // DIRECTION is required: when the context's attribute set lacks it the switch
                    // breaks and the start tag goes to super.enterElement. When present it is
                    // consumed with eatAttribute, stored by eatText1, and the loop moves to state
                    // 3 with the same start tag still to be matched.
                    case  0 :
                        attIdx = context.getAttribute("", "DIRECTION");
                        if (attIdx >= 0) {
                            {
                                java.lang.String value = context.eatAttribute(attIdx);
                                {
                                    // tag name is DIRECTION
                                    eatText1(value);
                                    {
                                        state = 3;
                                        continue outer;
                                    }
                                }
                            }
                        } else {
                            break ;
                        }
                    // The optional attribute: found or not, the machine moves on to state 6 and
                    // re-examines the start tag, so an element without it is read the same way
                    // apart from the missing value.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            {
                                java.lang.String value = context.eatAttribute(attIdx);
                                {
                                    eatText2(value);
                                    {
                                        state = 6;
                                        continue outer;
                                    }
                                }
                            }
                        } else {
                            state = 6;
                            continue outer;
                        }
                    // SHORT-NAME is the only element accepted here; any other tag breaks out to
                    // the base class, which makes SHORT-NAME mandatory and the first child.
                    case  6 :
                        // Names are compared with == rather than equals, so a match needs the
                        // parser to hand over interned strings, as the literals are.
                        if (((("SHORT-NAME" == ___local)&&("" == ___uri))&&true)) {
                            {
                                // tag name is SHORT-NAME
                                context.pushAttributes(__atts, true);
                                // The attributes are pushed so that getAttribute lookups during
                                // this element see its own attribute set; state 7 then waits for
                                // the text, which handleText passes to eatText3.
                                state = 7;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // LONG-NAME is optional: any other tag moves to state 15 and is tested there
                    // as a possible DESC.
                    case  9 :
                        if ((((("LONG-NAME" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is LONG-NAME
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return ;
                            }
                        } else {
                            state = 15 ;
                            continue outer;
                        }
                    // Inside LONG-NAME. A pending wildcard attribute or xsi:type attribute is
                    // consumed through the context, and the start tag is then handed to
                    // context.getCurrentHandler() instead of being handled here, since after the
                    // attribute is consumed the current handler may no longer be this one. A
                    // nested start tag with neither attribute pending is not accepted.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            // consume an attribute wildcard and pass the event on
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
                        break ;
                    // Reached after an xsi:type attribute on LONG-NAME has been read and dropped
                    // (states 11 and 12); only the wildcard attribute is still looked for.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // DESC is optional; any other tag moves to state 21 and is tested there as a
                    // possible PARTNUMBER.
                    case  15 :
                        if ((((("DESC" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is DESC
                                context.pushAttributes(__atts, false);
                                state = 16;
                                return ;
                            }
                        } else {
                            state = 21 ;
                            continue outer;
                        }
                    // Inside DESC. Unlike LONG-NAME, a nested start tag with no pending wildcard
                    // or xsi:type attribute still spawns a DESCRIPTIONImpl for the content. The 20
                    // is the state this handler resumes in, where it waits for the closing DESC
                    // tag.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Reached after an xsi:type attribute on DESC (states 17 and 18); the type
                    // name was not kept, so the content is still parsed as DESCRIPTIONImpl.
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if ((("" == ___local)&&("" == ___uri))) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // PARTNUMBER is optional; on a match its attributes are pushed and state 22
                    // waits for the text, otherwise the tag is tried as PRIORITY.
                    case  21 :
                        if ((((("PARTNUMBER" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is PARTNUMBER
                                context.pushAttributes(__atts, true);
                                state = 22;
                                return ;
                            }
                        } else {
                            state = 24 ;
                            continue outer;
                        }
                    // PRIORITY is optional; on a match state 25 waits for the text that eatText5
                    // parses, otherwise the tag is tried as SESSION-SNREF.
                    case  24 :
                        if ((((("PRIORITY" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is PRIORITY
                                context.pushAttributes(__atts, true);
                                state = 25;
                                return ;
                            }
                        } else {
                            state = 27 ;
                            continue outer;
                        }
                    // SESSION-SNREF is required: unlike the optional elements above there is no
                    // jump to a later state, so any other tag breaks out to the base class.
                    case  27 :
                        if ((((("SESSION-SNREF" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is SESSION-SNREF
                                context.pushAttributes(__atts, false);
                                state = 28;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // Inside SESSION-SNREF, whose reference arrives as a SHORT-NAME attribute
                    // rather than nested elements. A pending SHORT-NAME or xsi:type attribute is
                    // consumed and the tag handed to the current handler; a nested start tag
                    // otherwise is not accepted.
                    case  28 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    // Reached after an xsi:type attribute on SESSION-SNREF (states 29 and 30);
                    // only the SHORT-NAME attribute is still looked for.
                    case  31 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // DIAG-COMM-SNREF is required too and must directly follow SESSION-SNREF; any
                    // other tag goes to the base class.
                    case  33 :
                        if ((((("DIAG-COMM-SNREF" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is DIAG-COMM-SNREF
                                context.pushAttributes(__atts, false);
                                state = 34;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // Same as state 28 for the second reference, whose SNREFImpl goes into
                    // _DIAGCOMMSNREF and resumes this handler at 38.
                    case  34 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    case  37 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // FLASH-CLASS-REFS is optional; any other tag moves to state 45 and is tried
                    // as the SDGS block.
                    case  39 :
                        if ((((("FLASH-CLASS-REFS" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is FLASH-CLASS-REFS
                                context.pushAttributes(__atts, false);
                                state = 40;
                                return ;
                            }
                        } else {
                            state = 45 ;
                            continue outer;
                        }
                    // The first FLASH-CLASS-REF start tag spawns a single FLASHCLASSREFSImpl for
                    // the whole list, and control returns here in state 44, which waits for the
                    // closing FLASH-CLASS-REFS tag. Any other nested tag is accepted only when a
                    // pending xsi:type attribute is consumed first.
                    case  40 :
                        if ((((("FLASH-CLASS-REF" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is FLASH-CLASS-REF
                                _FLASHCLASSREFS = ((com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl.class), 44, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // Reached after xsi:type on FLASH-CLASS-REFS (states 41 and 42); a
                    // FLASH-CLASS-REF element is still required to start the list.
                    case  43 :
                        if ((((("FLASH-CLASS-REF" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is FLASH-CLASS-REF
                                _FLASHCLASSREFS = ((com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl.class), 44, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // The SDGS block is the last optional child; if the tag does not match it,
                    // state 51 ends this element's content.
                    case  45 :
                        if ((((("" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                context.pushAttributes(__atts, false);
                                state = 46;
                                return ;
                            }
                        } else {
                            state = 51 ;
                            continue outer;
                        }
                    // The block's content goes to a spawned SDGSImpl, which resumes this handler
                    // at 50 to wait for the block's end tag.
                    case  46 :
                        if ((((("" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                _SDGS = ((com.torvatec.esys.domain.base.odx.impl.SDGSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SDGSImpl.class), 50, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // Reached after xsi:type on the SDGS block (states 47 and 48).
                    case  49 :
                        if ((((("" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                _SDGS = ((com.torvatec.esys.domain.base.odx.impl.SDGSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SDGSImpl.class), 50, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // All expected content has been seen, so this start tag belongs to the
                    // parent's content; revertToParentFromEnterElement hands it back.
                    case  51 :
                        // end
                        {
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                }
                // Reached only when no case accepted the event; the base class decides how an
                // unexpected start tag is treated.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break ;
            }
        }

        /**
         * DIRECTION is stored as given, with no trimming or conversion; the try/catch keeps the
         * same error path as eatText5, where parsing can fail.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // content property for [name:DIRECTION, type:{http://www.w3.org/2001/XMLSchema}string]
                {
                    _DIRECTION = value;
                }
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the optional attribute as given; it is called from state 3 when the value comes
         * from the context's attribute set and from state 4 when it comes as a text event.
         */
        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // content property for [name:OID, type:{http://www.w3.org/2001/XMLSchema}string]
                {
                    _OID = value;
                }
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. States reached once a child's content is complete (8, 14, 20, 23,
         * 26, 32, 38, 44, 50) pop the attributes pushed at its start tag and advance. States for
         * optional items that never appeared (9, 15, 21, 24, 39, 45) skip forward and retry the
         * same end tag. States 27 and 33 have no case, so closing before a required reference
         * sends the end tag to the base class.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // Same pickup of DIRECTION from the context's attribute set as in
                    // enterElement, so an end tag arriving in state 0 still records the attribute
                    // before going on.
                    case  0 :
                        attIdx = context.getAttribute("", "DIRECTION");
                        if (attIdx >= 0) {
                            {
                                java.lang.String value = context.eatAttribute(attIdx);
                                {
                                    // tag name is DIRECTION
                                    eatText1(value);
                                    {
                                        state = 3;
                                        continue outer;
                                    }
                                }
                            }
                        } else {
                            break ;
                        }
                    // The optional attribute is picked up the same way; with or without it the end
                    // tag is re-examined in state 6.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            {
                                java.lang.String value = context.eatAttribute(attIdx);
                                {
                                    eatText2(value);
                                    {
                                        state = 6;
                                        continue outer;
                                    }
                                }
                            }
                        } else {
                            state = 6;
                            continue outer;
                        }
                    // SHORT-NAME's text has been read: its end tag pops the attributes pushed in
                    // enterElement, keeping the push and pop paired, and moves to state 9.
                    case  8 :
                        if (((("SHORT-NAME" == ___local)&&("" == ___uri))&&true)) {
                            {
                                // tag name is SHORT-NAME
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // An end tag in state 9 means LONG-NAME was absent; the loop runs through 15,
                    // 21 and 24 to 27, where no case exists, so the end tag goes to the base
                    // class, because SESSION-SNREF must appear first.
                    case  9 :
                        state = 15 ;
                        continue outer;
                    // Inside LONG-NAME, a pending wildcard or xsi:type attribute is consumed and
                    // the end tag handed to the current handler; without one the end tag is not
                    // accepted here.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            // consume an attribute wildcard and pass the event on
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
                        break ;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // LONG-NAME closes once its TEXTImpl child has returned control in state 14;
                    // the pop matches the push in enterElement state 9.
                    case  14 :
                        if (((("LONG-NAME" == ___local)&&("" == ___uri))&&true)) {
                            {
                                // tag name is LONG-NAME
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  15 :
                        state = 21 ;
                        continue outer;
                    // Inside DESC with no pending attribute, the end tag itself spawns a
                    // DESCRIPTIONImpl, so an empty DESC still yields a DESCRIPTION object in
                    // _DESC.
                    case  16 :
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
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // After an xsi:type attribute on DESC, the end tag likewise spawns the
                    // DESCRIPTIONImpl when the wildcard attribute is not pending.
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // DESC closes once its DESCRIPTIONImpl child resumes this handler in state 20.
                    case  20 :
                        if ((((("DESC" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is DESC
                                context.popAttributes();
                                state = 21;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  21 :
                        state = 24 ;
                        continue outer;
                    // PARTNUMBER closes after its text has been stored in state 22.
                    case  23 :
                        if ((((("PARTNUMBER" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is PARTNUMBER
                                context.popAttributes();
                                state = 24;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  24 :
                        state = 27 ;
                        continue outer;
                    // PRIORITY closes after eatText5 has run in state 25; moving to 27 means the
                    // next thing expected is the required SESSION-SNREF.
                    case  26 :
                        if ((((("PRIORITY" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is PRIORITY
                                context.popAttributes();
                                state = 27;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // Inside SESSION-SNREF, a pending SHORT-NAME or xsi:type attribute is consumed
                    // and the end tag handed to the current handler; otherwise the end tag goes to
                    // the base class.
                    case  28 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    case  31 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // SESSION-SNREF closes once the SNREFImpl child resumes this handler in state
                    // 32; state 33 then waits for DIAG-COMM-SNREF.
                    case  32 :
                        if ((((("SESSION-SNREF" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is SESSION-SNREF
                                context.popAttributes();
                                state = 33;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  34 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    case  37 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // DIAG-COMM-SNREF closes once its SNREFImpl child resumes this handler in
                    // state 38.
                    case  38 :
                        if ((((("DIAG-COMM-SNREF" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is DIAG-COMM-SNREF
                                context.popAttributes();
                                state = 39;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // Both remaining children are optional, so an end tag here can finish the
                    // element: the closing SESSIONDESC tag right after DIAG-COMM-SNREF goes 39,
                    // 45, 51 and is returned to the parent.
                    case  39 :
                        state = 45 ;
                        continue outer;
                    // An end tag in state 40 means FLASH-CLASS-REFS closed before any
                    // FLASH-CLASS-REF spawned the list; only a pending xsi:type attribute is
                    // handled, otherwise the base class receives it.
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // FLASH-CLASS-REFS closes once its FLASHCLASSREFSImpl child resumes this
                    // handler in state 44.
                    case  44 :
                        if ((((("FLASH-CLASS-REFS" == ___local)&&("" == ___uri))&&true)&&true)) {
                            {
                                // tag name is FLASH-CLASS-REFS
                                context.popAttributes();
                                state = 45;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  45 :
                        state = 51 ;
                        continue outer;
                    case  46 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // The SDGS block closes once its SDGSImpl child resumes this handler in state
                    // 50.
                    case  50 :
                        if (((("" == ___local)&&("" == ___uri))&&true)) {
                            {
                                context.popAttributes();
                                state = 51;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // All content is done, so this end tag is the parent's, typically the closing
                    // SESSIONDESC tag, and revertToParentFromLeaveElement passes it back.
                    case  51 :
                        // end
                        {
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                }
                // Reached only when no case accepted the end tag; the base class handles it.
                super.leaveElement(___uri, ___local, ___qname);
                break ;
            }
        }

        /**
         * Handles the start of an attribute. DIRECTION and the optional attribute move to a state
         * that waits for their value as text. On structured children, the attribute that carries
         * content spawns the child handler at once, and an xsi:type attribute moves to a state
         * where the type name is read and then dropped.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    // DIRECTION moves to state 1, where handleText stores its value; state 2 then
                    // waits for leaveAttribute.
                    case  0 :
                        if ((("DIRECTION" == ___local)&&("" == ___uri))) {
                            {
                                // tag name is DIRECTION
                                state = 1;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // The optional attribute moves to state 4; any other attribute skips to state
                    // 6 and is not handled there, so it reaches the base class.
                    case  3 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            {
                                state = 4;
                                return ;
                            }
                        } else {
                            state = 6 ;
                            continue outer;
                        }
                    // States 9, 15, 21 and 24 stand for optional elements with no attributes of
                    // their own, so an attribute event skips forward until state 27, where no case
                    // exists and the base class receives it.
                    case  9 :
                        state = 15 ;
                        continue outer;
                    // Inside LONG-NAME the wildcard attribute itself starts the TEXTImpl child,
                    // which resumes this handler at 14; an xsi:type attribute instead moves to
                    // state 11 to read its value.
                    case  10 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            {
                                _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                                return ;
                            }
                        } else {
                            if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                                {
                                    state = 11;
                                    return ;
                                }
                            } else {
                                break ;
                            }
                        }
                    // After xsi:type only the wildcard attribute can start the TEXTImpl child.
                    case  13 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            {
                                _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  15 :
                        state = 21 ;
                        continue outer;
                    // Inside DESC every attribute other than xsi:type starts the DESCRIPTIONImpl
                    // child, which resumes this handler at 20.
                    case  16 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return ;
                            }
                        } else {
                            if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                                {
                                    state = 17;
                                    return ;
                                }
                            } else {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return ;
                            }
                        }
                    // After xsi:type on DESC every attribute, whatever its name, starts the
                    // DESCRIPTIONImpl child.
                    case  19 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return ;
                            }
                        } else {
                            {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                return ;
                            }
                        }
                    case  21 :
                        state = 24 ;
                        continue outer;
                    case  24 :
                        state = 27 ;
                        continue outer;
                    // The SHORT-NAME attribute of SESSION-SNREF spawns the SNREFImpl into
                    // _SESSIONSNREF, resumed at 32; xsi:type moves to state 29.
                    case  28 :
                        if ((("SHORT-NAME" == ___local)&&("" == ___uri))) {
                            {
                                _SESSIONSNREF = ((com.torvatec.esys.domain.base.odx.impl.SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 32, ___uri, ___local, ___qname));
                                return ;
                            }
                        } else {
                            if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                                {
                                    state = 29;
                                    return ;
                                }
                            } else {
                                break ;
                            }
                        }
                    case  31 :
                        if ((("SHORT-NAME" == ___local)&&("" == ___uri))) {
                            {
                                _SESSIONSNREF = ((com.torvatec.esys.domain.base.odx.impl.SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 32, ___uri, ___local, ___qname));
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // Same handling for DIAG-COMM-SNREF, spawning into _DIAGCOMMSNREF and resuming
                    // at 38; xsi:type moves to state 35.
                    case  34 :
                        if ((("SHORT-NAME" == ___local)&&("" == ___uri))) {
                            {
                                _DIAGCOMMSNREF = ((com.torvatec.esys.domain.base.odx.impl.SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 38, ___uri, ___local, ___qname));
                                return ;
                            }
                        } else {
                            if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                                {
                                    state = 35;
                                    return ;
                                }
                            } else {
                                break ;
                            }
                        }
                    case  37 :
                        if ((("SHORT-NAME" == ___local)&&("" == ___uri))) {
                            {
                                _DIAGCOMMSNREF = ((com.torvatec.esys.domain.base.odx.impl.SNREFImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class), 38, ___uri, ___local, ___qname));
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  39 :
                        state = 45 ;
                        continue outer;
                    // FLASH-CLASS-REFS accepts only xsi:type as an attribute; its content must
                    // arrive as FLASH-CLASS-REF elements.
                    case  40 :
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            {
                                state = 41;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  45 :
                        state = 51 ;
                        continue outer;
                    // The SDGS block likewise accepts only xsi:type; its content has to arrive as
                    // a nested element.
                    case  46 :
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            {
                                state = 47;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // An attribute after all content belongs to the parent, so
                    // revertToParentFromEnterAttribute hands it back.
                    case  51 :
                        // end
                        {
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                }
                // Reached only when no case accepted the attribute; the base class handles it.
                super.enterAttribute(___uri, ___local, ___qname);
                break ;
            }
        }

        /**
         * Closes an attribute started in enterAttribute: state 2 (after DIRECTION) goes to 3,
         * state 5 (after the optional attribute) goes to 6, and the states after xsi:type (12, 18,
         * 30, 36, 42, 48) go to the state that expects the element's real content. The other cases
         * repeat the attribute pickup and skipping done in enterElement.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // Same pickup of DIRECTION from the context's attribute set as in
                    // enterElement.
                    case  0 :
                        attIdx = context.getAttribute("", "DIRECTION");
                        if (attIdx >= 0) {
                            {
                                java.lang.String value = context.eatAttribute(attIdx);
                                {
                                    // tag name is DIRECTION
                                    eatText1(value);
                                    {
                                        state = 3;
                                        continue outer;
                                    }
                                }
                            }
                        } else {
                            break ;
                        }
                    // The DIRECTION value has been stored in state 1; its end moves on to look for
                    // the optional attribute.
                    case  2 :
                        // after DIRECTION
                        if ((("DIRECTION" == ___local)&&("" == ___uri))) {
                            {
                                state = 3;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            {
                                java.lang.String value = context.eatAttribute(attIdx);
                                {
                                    eatText2(value);
                                    {
                                        state = 6;
                                        continue outer;
                                    }
                                }
                            }
                        } else {
                            state = 6;
                            continue outer;
                        }
                    // The optional attribute's value has been stored in state 4; its end moves on
                    // to SHORT-NAME.
                    case  5 :
                        if ((("" == ___local)&&("" == ___uri))) {
                            {
                                state = 6;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  9 :
                        state = 15 ;
                        continue outer;
                    // Inside LONG-NAME, a pending wildcard or xsi:type attribute is consumed and
                    // the event handed to the current handler.
                    case  10 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            // consume an attribute wildcard and pass the event on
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
                        break ;
                    // The xsi:type value of LONG-NAME was dropped in state 11; the attribute's end
                    // moves to state 13, which still accepts the content.
                    case  12 :
                        // after type
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            {
                                state = 13;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  15 :
                        state = 21 ;
                        continue outer;
                    // Inside DESC with no pending attribute, the end of an attribute spawns the
                    // DESCRIPTIONImpl, as enterElement and leaveElement do in this state.
                    case  16 :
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
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    // End of the xsi:type attribute on DESC; state 19 then accepts the content.
                    case  18 :
                        // after type
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            {
                                state = 19;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        state = 24 ;
                        continue outer;
                    case  24 :
                        state = 27 ;
                        continue outer;
                    // Inside SESSION-SNREF, a pending SHORT-NAME or xsi:type attribute is consumed
                    // and the event handed to the current handler.
                    case  28 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    // End of xsi:type on SESSION-SNREF; state 31 still waits for the SHORT-NAME
                    // attribute.
                    case  30 :
                        // after type
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            {
                                state = 31;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  31 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  34 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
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
                        break ;
                    // End of xsi:type on DIAG-COMM-SNREF; state 37 still waits for the SHORT-NAME
                    // attribute.
                    case  36 :
                        // after type
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            {
                                state = 37;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  37 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  39 :
                        state = 45 ;
                        continue outer;
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // End of xsi:type on FLASH-CLASS-REFS; state 43 still requires a
                    // FLASH-CLASS-REF element.
                    case  42 :
                        // after type
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            {
                                state = 43;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    case  45 :
                        state = 51 ;
                        continue outer;
                    case  46 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // End of xsi:type on the SDGS block; state 49 still waits for its nested
                    // element.
                    case  48 :
                        // after type
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            {
                                state = 49;
                                return ;
                            }
                        } else {
                            break ;
                        }
                    // An attribute end after all content belongs to the parent and is handed back
                    // through revertToParentFromLeaveAttribute.
                    case  51 :
                        // end
                        {
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break ;
            }
        }

        /**
         * Text events carry the value of the attribute or simple element opened just before. In
         * states 1, 4, 7, 22 and 25 the text is stored through eatText1 to eatText5 and the state
         * advances by one to wait for the closing event. In states 11, 17, 29, 35, 41 and 47 the
         * text is an xsi:type name, which is dropped as the state advances. Text in a state
         * without a case reaches default and is ignored.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            try {
                outer:
                while (true) {
                    switch (state) {
                        // DIRECTION can also be present in the context's attribute set when text
                        // arrives; if it is absent the text is ignored and the state stays 0.
                        case  0 :
                            attIdx = context.getAttribute("", "DIRECTION");
                            if (attIdx >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue outer;
                            }
                            return ;
                        // Text following the DIRECTION attribute start is its value; state 2 waits
                        // for leaveAttribute.
                        case  1 :
                            // after DIRECTION
                            eatText1(value);
                            state = 2;
                            return ;
                        // The optional attribute is picked up from the attribute set if present,
                        // then the same text is re-examined from state 6, which has no case here
                        // and so ignores it.
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue outer;
                            }
                            state = 6;
                            continue outer;
                        // Text following the optional attribute start is its value; state 5 waits
                        // for leaveAttribute.
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        // Text inside SHORT-NAME becomes _SHORTNAME; state 8 waits for the end
                        // tag.
                        case  7 :
                            // after SHORT-NAME
                            eatText3(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 15 ;
                            continue outer;
                        // Text inside LONG-NAME spawns the TEXTImpl child, which resumes this
                        // handler at 14, unless a wildcard attribute is pending, in which case the
                        // attribute is consumed and the text handed to the current handler.
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                // consume an attribute wildcard and pass the text on
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, value));
                            return ;
                        // The xsi:type name on LONG-NAME is not stored; only the state advances.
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
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, value));
                            return ;
                        case  15 :
                            state = 21 ;
                            continue outer;
                        // Text inside DESC spawns the DESCRIPTIONImpl child unless a wildcard or
                        // xsi:type attribute is pending first.
                        case  16 :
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
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case  17 :
                            state = 18;
                            return ;
                        case  19 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case  21 :
                            state = 24 ;
                            continue outer;
                        // Text inside PARTNUMBER becomes _PARTNUMBER; state 23 waits for the end
                        // tag.
                        case  22 :
                            // after PARTNUMBER
                            eatText4(value);
                            state = 23;
                            return ;
                        case  24 :
                            state = 27 ;
                            continue outer;
                        // Text inside PRIORITY is parsed by eatText5; state 26 waits for the end
                        // tag.
                        case  25 :
                            // after PRIORITY
                            eatText5(value);
                            state = 26;
                            return ;
                        // In SESSION-SNREF the text is passed on only while a SHORT-NAME or
                        // xsi:type attribute is still pending; otherwise it is ignored, since the
                        // reference is read from the attribute rather than from text.
                        case  28 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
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
                            return ;
                        case  29 :
                            state = 30;
                            return ;
                        case  31 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // Same rule for DIAG-COMM-SNREF: text is forwarded only with a pending
                        // SHORT-NAME or xsi:type attribute.
                        case  34 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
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
                            return ;
                        case  35 :
                            state = 36;
                            return ;
                        case  37 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  39 :
                            state = 45 ;
                            continue outer;
                        // Text directly inside FLASH-CLASS-REFS is ignored unless an xsi:type
                        // attribute is pending; the list's content has to come as FLASH-CLASS-REF
                        // elements.
                        case  40 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  41 :
                            state = 42;
                            return ;
                        case  45 :
                            state = 51 ;
                            continue outer;
                        case  46 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  47 :
                            state = 48;
                            return ;
                        // Text after all content belongs to the parent and is handed back through
                        // revertToParentFromText.
                        case  51 :
                            // end
                            {
                                revertToParentFromText(value);
                                return ;
                            }
                        // States with no case, such as those waiting only for an end tag, ignore
                        // text, so whitespace between elements does not disturb the machine.
                        default:
                            return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // RuntimeExceptions from any branch, including spawning a child, are routed to
                // handleUnexpectedTextException together with the text that caused them.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text as given, with no whitespace processing.
         */
        private void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // content property for [name:SHORTNAME, type:{http://www.w3.org/2001/XMLSchema}string]
                {
                    _SHORTNAME = value;
                }
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the PARTNUMBER text as given, with no whitespace processing.
         */
        private void eatText4(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // content property for [name:PARTNUMBER, type:{http://www.w3.org/2001/XMLSchema}string]
                {
                    _PARTNUMBER = value;
                }
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * The only value here that needs parsing, and so the only one whose conversion can fail in
         * normal use.
         */
        private void eatText5(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // content property for [name:PRIORITY, type:{http://www.w3.org/2001/XMLSchema}long]
                {
                    // collapse trims the text and folds inner whitespace before parsing, so "
                    // 42\n" becomes "42" and then 42. Text that is not a valid long, such as "4x",
                    // makes parseLong throw, which lands in the catch.
                    _PRIORITY = javax.xml.bind.DatatypeConverter.parseLong(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    // Raised only after parsing succeeds, so a failed parse leaves both
                    // has_PRIORITY and _PRIORITY as they were.
                    has_PRIORITY = true;
                }
            } catch (java.lang.Exception e) {
                // Parse failures go to the base class's handler rather than out of the method, so
                // the state machine continues with whatever state handleText has already set.
                handleParseConversionException(e);
            }
        }

    }

}
