/*
 * Holds one ODXCATEGORY record (a required short name; optional LONG-NAME, DESC, ADMIN-DATA and
 * COMPANY-DATAS children; an ID string and an OID string) and moves it between objects and XML
 * through the runtime in the impl.runtime package. Writing runs serializeAttributes for the two
 * attribute values and serializeBody for the child elements, in the fixed order SHORT-NAME,
 * LONG-NAME, DESC, ADMIN-DATA, COMPANY-DATAS. Reading runs through the inner Unmarshaller, a state
 * machine that walks the same order, assigns plain values itself and spawns child handlers whose
 * built objects land in this instance's fields. The static schemaFragment is built on the first
 * validation request and then shared by every instance.
 */
package com.torvatec.esys.domain.base.odx.impl;

/**
 * The runtime reaches this object only through these interfaces. The matching methods below are
 * createUnmarshaller for reading, the three serialize methods for writing, ____jaxb____getId for
 * ID lookup, and getPrimaryInterface and createRawValidator for validation.
 */
public class ODXCATEGORYImpl implements com.torvatec.esys.domain.base.odx.ODXCATEGORY, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.sun.xml.bind.marshaller.IdentifiableObject, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Text of the SHORT-NAME element. serializeBody writes that element even when this field is
     * null, while every other child element is skipped when its field is null.
     */
    protected java.lang.String _SHORTNAME;
    protected com.torvatec.esys.domain.base.odx.ADMINDATA _ADMINDATA;
    protected com.torvatec.esys.domain.base.odx.COMPANYDATAS _COMPANYDATAS;
    /**
     * ID value. On read it is whitespace-collapsed and registered through context.addToIdTable; on
     * write it passes through context.onID. It therefore takes part in the document's ID handling
     * rather than being a plain stored string.
     */
    protected java.lang.String _ID;
    /**
     * OID value, optional. The reader assigns it only when the second attribute is present, and
     * serializeAttributes writes it only when non-null, so null stands for an absent attribute.
     */
    protected java.lang.String _OID;
    /**
     * Child objects for the optional elements. Null means the element is omitted on write. On
     * read, each is set to the object spawned for that element's content, which may happen even
     * for an element with no content.
     */
    protected com.torvatec.esys.domain.base.odx.TEXT _LONGNAME;
    protected com.torvatec.esys.domain.base.odx.DESCRIPTION _DESC;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Grammar shared by all instances. It stays null until createRawValidator first runs, and
     * because it is static, one deserialization serves every object of this class.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS()
    {
        return (com.torvatec.esys.domain.base.odx.ODXCATEGORY.class);
    }

    public java.lang.String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Plain assignment with no checks. A null value here still reaches context.text on write,
     * because SHORT-NAME is emitted unconditionally by serializeBody.
     */
    public void setSHORTNAME(java.lang.String value) {
        _SHORTNAME = value;
    }

    public com.torvatec.esys.domain.base.odx.ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    public void setADMINDATA(com.torvatec.esys.domain.base.odx.ADMINDATA value) {
        _ADMINDATA = value;
    }

    public com.torvatec.esys.domain.base.odx.COMPANYDATAS getCOMPANYDATAS() {
        return _COMPANYDATAS;
    }

    public void setCOMPANYDATAS(com.torvatec.esys.domain.base.odx.COMPANYDATAS value) {
        _COMPANYDATAS = value;
    }

    public java.lang.String getID() {
        return _ID;
    }

    /**
     * Assigns the field directly. The ID table is touched only by the reader's eatText2 and by
     * context.onID during serialization, never by this setter.
     */
    public void setID(java.lang.String value) {
        _ID = value;
    }

    public java.lang.String getOID() {
        return _OID;
    }

    public void setOID(java.lang.String value) {
        _OID = value;
    }

    public com.torvatec.esys.domain.base.odx.TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Any TEXT implementation is accepted here, but serializeBody casts the value to JAXBObject
     * before writing it. The object must therefore also implement that interface, or the write
     * fails with a ClassCastException; the same holds for the DESC, ADMIN-DATA and COMPANY-DATAS
     * setters.
     */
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
     * Each call returns a new handler tied to this instance through the inner-class reference.
     * Everything it reads is written straight into this object's fields, and owner() reports the
     * same object.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new com.torvatec.esys.domain.base.odx.impl.ODXCATEGORYImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order SHORT-NAME, LONG-NAME, DESC, ADMIN-DATA,
     * COMPANY-DATAS, which is the order the Unmarshaller's states 6 through 21 expect; reordering
     * here would produce XML this class cannot read back. Each element follows the serializer's
     * start-tag sequence: startElement, namespace declarations, endNamespaceDecls, attributes,
     * endAttributes, body, endElement.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // SHORT-NAME has no null guard, so it is always emitted. Its text is written directly by
        // this class rather than through a child object.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure converting the text goes to Util.handlePrintConversionException with this
        // object and the context instead of escaping the try block. If that handler returns,
        // endElement still closes SHORT-NAME.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Optional child: when null, no LONG-NAME element is written at all. This matches the
        // reader's state 9, which moves on to DESC when that element is absent.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The child object is written in three calls spread across one element: childAsURIs
            // before endNamespaceDecls, childAsAttributes before endAttributes, and childAsBody
            // for the content. The TEXT object thus supplies its own namespaces, attributes and
            // content inside the LONG-NAME tag that this class opens and closes.
            if ((_LONGNAME) instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Ends the namespace-declaration part of the start tag; the attribute pass for the
            // child follows.
            context.endNamespaceDecls();
            if ((_LONGNAME) instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Ends the start tag, so only body content is written after this call.
            context.endAttributes();
            if ((_LONGNAME) instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closes LONG-NAME. The element name comes from this class; the TEXT child supplies
            // only what goes inside it.
            context.endElement();
        }
        // DESC follows the same three-pass pattern as LONG-NAME. Its cast to JAXBObject likewise
        // requires the DESCRIPTION object to implement that interface.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if ((_DESC) instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC) instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if ((_DESC) instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC) instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if ((_DESC) instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC) instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // ADMIN-DATA is written after DESC and before COMPANY-DATAS. The reader looks for it in
        // state 15 and skips to state 18 when it is absent.
        if (_ADMINDATA!= null) {
            context.startElement("", "ADMIN-DATA");
            if ((_ADMINDATA) instanceof com.torvatec.esys.domain.base.odx.ADMINDATA) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if ((_ADMINDATA) instanceof com.torvatec.esys.domain.base.odx.ADMINDATA) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endNamespaceDecls();
            if ((_ADMINDATA) instanceof com.torvatec.esys.domain.base.odx.ADMINDATA) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if ((_ADMINDATA) instanceof com.torvatec.esys.domain.base.odx.ADMINDATA) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ADMIN-DATA"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endAttributes();
            if ((_ADMINDATA) instanceof com.torvatec.esys.domain.base.odx.ADMINDATA) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if ((_ADMINDATA) instanceof com.torvatec.esys.domain.base.odx.ADMINDATA) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endElement();
        }
        // COMPANY-DATAS is the last child. After it, the reader's state 21 hands control back to
        // the parent handler.
        if (_COMPANYDATAS!= null) {
            context.startElement("", "COMPANY-DATAS");
            if ((_COMPANYDATAS) instanceof com.torvatec.esys.domain.base.odx.COMPANYDATAS) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
            } else {
                if ((_COMPANYDATAS) instanceof com.torvatec.esys.domain.base.odx.COMPANYDATAS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((com.sun.xml.bind.JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPANYDATAS", _COMPANYDATAS);
                }
            }
            context.endNamespaceDecls();
            if ((_COMPANYDATAS) instanceof com.torvatec.esys.domain.base.odx.COMPANYDATAS) {
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
            } else {
                if ((_COMPANYDATAS) instanceof com.torvatec.esys.domain.base.odx.COMPANYDATAS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "COMPANY-DATAS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPANYDATAS", _COMPANYDATAS);
                }
            }
            context.endAttributes();
            if ((_COMPANYDATAS) instanceof com.torvatec.esys.domain.base.odx.COMPANYDATAS) {
                context.childAsBody(((com.sun.xml.bind.JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
            } else {
                if ((_COMPANYDATAS) instanceof com.torvatec.esys.domain.base.odx.COMPANYDATAS) {
                    context.childAsBody(((com.sun.xml.bind.JAXBObject) _COMPANYDATAS), "COMPANYDATAS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPANYDATAS", _COMPANYDATAS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the two attributes in the order the reader consumes them: the ID first and
     * unconditionally, then the OID only when set. Both use startAttribute, text and endAttribute,
     * and conversion failures go to Util.handlePrintConversionException.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startAttribute("", "");
        try {
            // The text written is whatever context.onID returns for this object and _ID, so the
            // serializer's ID handling runs before the value is emitted.
            context.text(context.onID(this, _ID), "");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null OID emits no attribute. The reader treats that as absent by moving from state 3
        // straight to state 6.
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
     * Empty: this object adds no namespace declarations of its own. Its children contribute theirs
     * through the childAsURIs calls in serializeBody.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Returns the stored _ID as is, which is the value the reader kept from addToIdTable after
     * whitespace collapsing.
     */
    public java.lang.String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Always the ODXCATEGORY interface class, so callers identify the object by its interface
     * rather than by ODXCATEGORYImpl.
     */
    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.ODXCATEGORY.class);
    }

    /**
     * Deserializes the schema string only on the first call and caches the grammar in the static
     * schemaFragment. Every call then returns a new REDocumentDeclaration over that cached
     * grammar, so each caller gets its own declaration object.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads one ODXCATEGORY element by reacting to enterElement, leaveElement, enterAttribute,
     * leaveAttribute and handleText events, using the inherited int state. States 0 to 5 read the
     * two attributes, 6 to 8 SHORT-NAME, 9 to 11 LONG-NAME, 12 to 14 DESC, 15 to 17 ADMIN-DATA and
     * 18 to 20 COMPANY-DATAS; state 21 returns control to the parent. States 22 to 33 track an
     * xsi:type attribute on one of the four wrapper elements.
     */
    public class Unmarshaller
        extends com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds the handler to the runtime context. All attribute lookups, the ID table and
         * switching to child handlers go through that context.
         */
        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "----------------------------------");
        }

        /**
         * Delegates to the public constructor and then overrides the starting state. A handler can
         * thus resume the machine at a given state instead of the one the base class sets.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int start) {
            this(context);
            state = start;
        }

        /**
         * The object being filled: the enclosing ODXCATEGORYImpl whose fields the states assign.
         */
        public java.lang.Object owner() {
            return (com.torvatec.esys.domain.base.odx.impl.ODXCATEGORYImpl.this);
        }

        /**
         * Handles a start tag. Example: when the first event is the SHORT-NAME start tag, state 0
         * eats the first attribute into _ID and moves to 3; state 3 finds no second attribute and
         * moves to 6; state 6 matches SHORT-NAME, pushes its attributes and stops at 7. One call
         * therefore crosses three states.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
// The loop lets a case change state and re-run the switch on the same event with continue LOOP. A
// case that breaks out of the switch passes the event to the superclass and ends the loop.
LOOP:
            while (true) {
                switch (state) {
                    case  33 :
                    {
                        // After an xsi:type on LONG-NAME has been read, a remaining attribute
                        // under the name looked up in state 10 is consumed. The start tag is then
                        // re-sent to whichever handler is current, since consuming may have
                        // started a TEXT child.
                        int idx_11 = context.getAttribute("", "");
                        if (idx_11 >= 0) {
                            context.consumeAttribute(idx_11);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // After xsi:type on DESC, a pending attribute is consumed first. Otherwise any
                    // start tag begins a DESCRIPTIONImpl child that hands back at state 14.
                    case  30 :
                    {
                        int idx_8 = context.getAttribute("", "");
                        if (idx_8 >= 0) {
                            context.consumeAttribute(idx_8);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // After xsi:type on ADMIN-DATA, every start tag (the three listed names and
                    // any other) begins an ADMINDATAImpl child that hands back at state 17.
                    case  27 :
                    {
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // After xsi:type on COMPANY-DATAS, only a COMPANY-DATA start tag begins the
                    // child. Anything else falls to the superclass.
                    case  24 :
                    {
                        if (("COMPANY-DATA" == ___local)&&("" == ___uri)) {
                            _COMPANYDATAS = ((com.torvatec.esys.domain.base.odx.impl.COMPANYDATASImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYDATASImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // State 21 marks the end of this element's content. Any further start tag
                    // belongs to the parent, so both control and the event go back to it.
                    case  21 :
                    {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // Inside ADMIN-DATA, the names LANGUAGE, COMPANY-DOC-INFOS and DOC-REVISIONS
                    // start an ADMINDATAImpl child at once. The child reads the content, and this
                    // machine resumes at state 17 when the child finishes.
                    case  16 :
                    {
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // For any other start tag, a pending xsi:type is consumed first and the
                        // tag is replayed to the current handler. The attribute callbacks below
                        // take state 16 through 25 and 26 to 27 for that attribute; with no
                        // xsi:type, the tag starts the child directly.
                        int idx_6 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_6 >= 0) {
                            context.consumeAttribute(idx_6);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // Inside COMPANY-DATAS, a COMPANY-DATA start tag begins a COMPANYDATASImpl
                    // child that resumes at 20. Otherwise a pending xsi:type is consumed (states
                    // 22 to 24) before the tag is replayed; with neither, the tag falls to the
                    // superclass.
                    case  19 :
                    {
                        if (("COMPANY-DATA" == ___local)&&("" == ___uri)) {
                            _COMPANYDATAS = ((com.torvatec.esys.domain.base.odx.impl.COMPANYDATASImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYDATASImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        int idx_5 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_5 >= 0) {
                            context.consumeAttribute(idx_5);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // COMPANY-DATAS is optional. Any other start tag moves to state 21 and is
                    // re-run there, which hands it to the parent.
                    case  18 :
                    {
                        if (("COMPANY-DATAS" == ___local)&&("" == ___uri)) {
                            // The wrapper's attributes are pushed so that state 19's getAttribute
                            // lookups see COMPANY-DATAS's own attributes. State 20 pops them when
                            // the wrapper closes, keeping pushes and pops paired.
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        } else {
                            state = 21;
                            continue LOOP;
                        }
                    }
                    // ADMIN-DATA is optional. Without it, the same start tag is retried in state
                    // 18 as a COMPANY-DATAS candidate.
                    case  15 :
                    {
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        } else {
                            state = 18;
                            continue LOOP;
                        }
                    }
                    // Inside DESC, attributes still pending are consumed before content is
                    // handled, and the event is replayed to the current handler. Once none remain,
                    // the start tag begins a DESCRIPTIONImpl child that hands back at state 14.
                    case  13 :
                    {
                        int idx_4 = context.getAttribute("", "");
                        if (idx_4 >= 0) {
                            context.consumeAttribute(idx_4);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        int idx_5 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_5 >= 0) {
                            context.consumeAttribute(idx_5);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // DESC is optional. Any other start tag is retried in state 15 as an
                    // ADMIN-DATA candidate.
                    case  12 :
                    {
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        } else {
                            state = 15;
                            continue LOOP;
                        }
                    }
                    // Inside LONG-NAME, a start tag is accepted only to consume one of its pending
                    // attributes. With none pending it falls to the superclass, because LONG-NAME
                    // content reaches TEXTImpl through text or attribute events instead.
                    case  10 :
                    {
                        int idx_3 = context.getAttribute("", "");
                        if (idx_3 >= 0) {
                            context.consumeAttribute(idx_3);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        int idx_4 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_4 >= 0) {
                            context.consumeAttribute(idx_4);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // LONG-NAME is optional. Any other start tag is retried in state 12 against
                    // DESC.
                    case  9 :
                    {
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            // Pushes LONG-NAME's attributes so that states 10 and 33 look them up.
                            // State 11 pops them again when LONG-NAME closes.
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        } else {
                            state = 12;
                            continue LOOP;
                        }
                    }
                    // SHORT-NAME is required: state 6 has no fallback state, so any other start
                    // tag here goes to the superclass.
                    case  6 :
                    {
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    }
                    // The second attribute is optional. If found, its whole value is read with
                    // eatAttribute into _OID; either way the machine moves to 6 and re-runs the
                    // same event there.
                    case  3 :
                    {
                        int idx_2 = context.getAttribute("", "");
                        if (idx_2 >= 0) {
                            java.lang.String v = context.eatAttribute(idx_2);
                            eatText1(v);
                            state = 6;
                            continue LOOP;
                        } else {
                            state = 6;
                            continue LOOP;
                        }
                    }
                    // The first attribute is required. When getAttribute finds it, eatAttribute
                    // takes its value, eatText2 stores it as _ID and the event is re-run in state
                    // 3. When it is absent nothing advances, and the event goes to the superclass.
                    case  0 :
                    {
                        int idx_1 = context.getAttribute("", "");
                        if (idx_1 >= 0) {
                            java.lang.String v = context.eatAttribute(idx_1);
                            eatText2(v);
                            state = 3;
                            continue LOOP;
                        }
                        break;
                    }
                }
                // Reached for states with no case in this switch (such as 7, 8, 11, 14, 17 and 20)
                // and for cases that break, meaning the start tag is not expected in that state.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break LOOP;
            }
        }

        /**
         * Stores the second attribute's text as _OID exactly as given, with no whitespace
         * processing. Conversion failures go to handleParseConversionException.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _OID = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the first attribute as _ID after collapsing whitespace and registering it in the
         * context's ID table, keeping the value addToIdTable returns. Example: the text "  cat  A
         * " collapses to "cat A" before registration.
         */
        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _ID = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag with the same loop-and-dispatch scheme as enterElement. The wrapper
         * end tags are matched in states 8, 11, 14, 17 and 20, and each match pops the attributes
         * pushed on entry.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
LOOP:
            while (true) {
                switch (state) {
                    case  33 :
                    {
                        int idx_4 = context.getAttribute("", "");
                        if (idx_4 >= 0) {
                            context.consumeAttribute(idx_4);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  30 :
                    {
                        int idx_3 = context.getAttribute("", "");
                        if (idx_3 >= 0) {
                            context.consumeAttribute(idx_3);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An end tag right after DESC's xsi:type is passed to a new
                        // DESCRIPTIONImpl child, so an empty DESC still yields a non-null _DESC.
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    // Likewise, an end tag after ADMIN-DATA's xsi:type creates an ADMINDATAImpl
                    // child that receives the end tag and hands back at 17.
                    case  27 :
                    {
                        _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    // After COMPANY-DATAS's xsi:type, an end tag is not handled here and goes to
                    // the superclass.
                    case  24 :
                        break;
                    // Any end tag in state 21 goes to the parent handler, including the closing
                    // tag of the ODXCATEGORY element itself.
                    case  21 :
                    {
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    // Closing COMPANY-DATAS after its child has returned pops the wrapper
                    // attributes pushed in state 18 and finishes at 21.
                    case  20 :
                    {
                        if (("COMPANY-DATAS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    }
                    case  19 :
                    {
                        int idx_2 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_2 >= 0) {
                            context.consumeAttribute(idx_2);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // With COMPANY-DATAS absent, the parent's end tag is re-run in 21 and handed
                    // back.
                    case  18 :
                    {
                        state = 21;
                        continue LOOP;
                    }
                    // Closing ADMIN-DATA after its child returned pops its attributes and moves to
                    // 18, ready for COMPANY-DATAS.
                    case  17 :
                    {
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    }
                    case  16 :
                    {
                        int idx_1 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_1 >= 0) {
                            context.consumeAttribute(idx_1);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  15 :
                    {
                        state = 18;
                        continue LOOP;
                    }
                    // Closing DESC after its child returned pops its attributes and moves to 15,
                    // ready for ADMIN-DATA.
                    case  14 :
                    {
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    }
                    case  13 :
                    {
                        int idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        int idx_0 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_0 >= 0) {
                            context.consumeAttribute(idx_0);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // With no pending attribute, the end tag of an empty DESC is passed to a
                        // new DESCRIPTIONImpl child. For example, <DESC></DESC> goes 12 to 13 on
                        // entry and here creates _DESC before reaching 14.
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  12 :
                    {
                        state = 15;
                        continue LOOP;
                    }
                    // Closing LONG-NAME after its TEXT child returned pops its attributes and
                    // moves to 12, ready for DESC.
                    case  11 :
                    {
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    }
                    // An end tag straight after the LONG-NAME start, with no pending attribute,
                    // goes to the superclass. Unlike DESC, an empty LONG-NAME does not spawn a
                    // child here.
                    case  10 :
                    {
                        int idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        int idx_0 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_0 >= 0) {
                            context.consumeAttribute(idx_0);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // With only SHORT-NAME present, the closing tag walks 9 to 12 to 15 to 18 to
                    // 21 in one call, skipping each optional element, and is then handed to the
                    // parent.
                    case  9 :
                    {
                        state = 12;
                        continue LOOP;
                    }
                    // SHORT-NAME closes only after its text moved the state to 8. An empty
                    // SHORT-NAME leaves the machine in 7, which has no leaveElement case, so the
                    // end tag reaches the superclass.
                    case  8 :
                    {
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    }
                    case  3 :
                    {
                        int idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText1(v);
                            state = 6;
                            continue LOOP;
                        } else {
                            state = 6;
                            continue LOOP;
                        }
                    }
                    // Every callback carries the same state 0 and state 3 blocks, so the two
                    // attributes are read by whichever event arrives first. An element closed
                    // before the first attribute is found goes to the superclass.
                    case  0 :
                    {
                        int idx = context.getAttribute("", "");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText2(v);
                            state = 3;
                            continue LOOP;
                        }
                        break;
                    }
                }
                super.leaveElement(___uri, ___local, ___qname);
                break LOOP;
            }
        }

        /**
         * Handles attribute-start events. These drive the states 1, 4, 22, 25, 28 and 31, in which
         * handleText reads an attribute's value.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
LOOP:
            while (true) {
                switch (state) {
                    // After LONG-NAME's xsi:type, an attribute under the state-10 name starts the
                    // TEXTImpl child with that event, which hands back at 11.
                    case  33 :
                    {
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl)spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    }
                    // States that wait only for text or a closing event accept no attribute start
                    // and send it to the superclass.
                    case  32 :
                        break;
                    case  31 :
                        break;
                    // After DESC's xsi:type, every attribute start begins a DESCRIPTIONImpl child
                    // returning at 14.
                    case  30 :
                    {
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  29 :
                        break;
                    case  28 :
                        break;
                    // After ADMIN-DATA's xsi:type, every attribute start begins an ADMINDATAImpl
                    // child returning at 17.
                    case  27 :
                    {
                        _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  26 :
                        break;
                    case  25 :
                        break;
                    case  24 :
                        break;
                    case  23 :
                        break;
                    case  22 :
                        break;
                    // In state 21 the attribute belongs to the parent, so control and the event go
                    // back to it.
                    case  21 :
                    {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  20 :
                        break;
                    // An xsi:type on COMPANY-DATAS moves to 22, where handleText reads its value.
                    // Other attributes go to the superclass.
                    case  19 :
                    {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return ;
                        }
                        break;
                    }
                    case  18 :
                    {
                        state = 21;
                        continue LOOP;
                    }
                    case  17 :
                        break;
                    // An xsi:type on ADMIN-DATA moves to 25. Any other attribute starts the
                    // ADMINDATAImpl child, which reads it itself.
                    case  16 :
                    {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    // States 9, 12, 15 and 18 skip absent optional elements here just as in the
                    // element callbacks, so an attribute event cascades until a state can take it.
                    case  15 :
                    {
                        state = 18;
                        continue LOOP;
                    }
                    case  14 :
                        break;
                    // Inside DESC, an xsi:type attribute moves to 28. Every other attribute starts
                    // a DESCRIPTIONImpl child returning at 14.
                    case  13 :
                    {
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  12 :
                    {
                        state = 15;
                        continue LOOP;
                    }
                    case  11 :
                        break;
                    // Inside LONG-NAME, an attribute under the looked-up name starts TEXTImpl and
                    // xsi:type moves to 31. Anything else goes to the superclass.
                    case  10 :
                    {
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl)spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    }
                    case  9 :
                    {
                        state = 12;
                        continue LOOP;
                    }
                    case  6 :
                        break;
                    case  5 :
                        break;
                    // The second attribute's start moves to 4 so handleText can read its value.
                    // Any other attribute means the second one is absent: the machine moves to 6
                    // and retries, where the event falls to the superclass.
                    case  3 :
                    {
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        } else {
                            state = 6;
                            continue LOOP;
                        }
                    }
                    case  2 :
                        break;
                    // The first attribute's start moves to 1 for its value. Any other attribute
                    // here goes to the superclass, because the first is required.
                    case  0 :
                    {
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    }
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break LOOP;
            }
        }

        /**
         * Handles attribute-end events. States 2, 5, 23, 26, 29 and 32 hold after a value has been
         * read, and they move to 3, 6, 24, 27, 30 and 33 when the matching attribute ends.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
LOOP:
            while (true) {
                switch (state) {
                    case  33 :
                    {
                        int idx_7 = context.getAttribute("", "");
                        if (idx_7 >= 0) {
                            context.consumeAttribute(idx_7);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // The xsi:type on LONG-NAME is fully read; content handling continues in 33.
                    case  32 :
                    {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 33;
                            return ;
                        }
                        break;
                    }
                    case  31 :
                        break;
                    case  30 :
                    {
                        int idx_6 = context.getAttribute("", "");
                        if (idx_6 >= 0) {
                            context.consumeAttribute(idx_6);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    // The xsi:type on DESC is fully read; content handling continues in 30.
                    case  29 :
                    {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 30;
                            return ;
                        }
                        break;
                    }
                    case  28 :
                        break;
                    case  27 :
                    {
                        _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    // The xsi:type on ADMIN-DATA is fully read; content handling continues in 27.
                    case  26 :
                    {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 27;
                            return ;
                        }
                        break;
                    }
                    case  25 :
                        break;
                    case  24 :
                        break;
                    // The xsi:type on COMPANY-DATAS is fully read; content handling continues in
                    // 24.
                    case  23 :
                    {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 24;
                            return ;
                        }
                        break;
                    }
                    case  22 :
                        break;
                    case  21 :
                    {
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  20 :
                        break;
                    case  19 :
                    {
                        int idx_4 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_4 >= 0) {
                            context.consumeAttribute(idx_4);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  18 :
                    {
                        state = 21;
                        continue LOOP;
                    }
                    case  17 :
                        break;
                    case  16 :
                    {
                        int idx_3 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_3 >= 0) {
                            context.consumeAttribute(idx_3);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  15 :
                    {
                        state = 18;
                        continue LOOP;
                    }
                    case  14 :
                        break;
                    case  13 :
                    {
                        int idx_0 = context.getAttribute("", "");
                        if (idx_0 >= 0) {
                            context.consumeAttribute(idx_0);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        int idx_1 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_1 >= 0) {
                            context.consumeAttribute(idx_1);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  12 :
                    {
                        state = 15;
                        continue LOOP;
                    }
                    case  11 :
                        break;
                    case  10 :
                    {
                        int idx_0 = context.getAttribute("", "");
                        if (idx_0 >= 0) {
                            context.consumeAttribute(idx_0);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        int idx_1 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (idx_1 >= 0) {
                            context.consumeAttribute(idx_1);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  9 :
                    {
                        state = 12;
                        continue LOOP;
                    }
                    case  6 :
                        break;
                    // The second attribute has ended, so SHORT-NAME is expected next in 6.
                    case  5 :
                    {
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    }
                    case  3 :
                    {
                        int idx_0 = context.getAttribute("", "");
                        if (idx_0 >= 0) {
                            java.lang.String v = context.eatAttribute(idx_0);
                            eatText1(v);
                            state = 6;
                            continue LOOP;
                        } else {
                            state = 6;
                            continue LOOP;
                        }
                    }
                    // The first attribute has ended, so the optional second attribute is looked
                    // for next in 3.
                    case  2 :
                    {
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    }
                    case  0 :
                    {
                        int idx_0 = context.getAttribute("", "");
                        if (idx_0 >= 0) {
                            java.lang.String v = context.eatAttribute(idx_0);
                            eatText2(v);
                            state = 3;
                            continue LOOP;
                        }
                        break;
                    }
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break LOOP;
            }
        }

        /**
         * Routes character data by state. It supplies attribute values (states 1 and 4),
         * SHORT-NAME text (7) and xsi:type values (22, 25, 28, 31), and it hands content that
         * starts child objects to states 10, 13, 16, 27, 30 and 33. In the other states, text is
         * dropped by returning; this method never calls the superclass.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
// RuntimeExceptions from any branch, including the child spawns, are caught below and reported
// through handleUnexpectedTextException with the offending text.
LOOP:
                while (true) {
                    switch (state) {
                        case  33 :
                        {
                            int idx_9 = context.getAttribute("", "");
                            if (idx_9 >= 0) {
                                context.consumeAttribute(idx_9);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // After LONG-NAME's xsi:type, text becomes the content of a new
                            // TEXTImpl child returning at 11.
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl)spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        }
                        // The xsi:type value was taken in 31, so further text before that
                        // attribute ends is ignored.
                        case  32 :
                            return ;
                        // The xsi:type value on LONG-NAME is stored in no field; reading it only
                        // advances the state to 32. States 28, 25 and 22 do the same for DESC,
                        // ADMIN-DATA and COMPANY-DATAS.
                        case  31 :
                        {
                            state = 32;
                            return ;
                        }
                        case  30 :
                        {
                            int idx_8 = context.getAttribute("", "");
                            if (idx_8 >= 0) {
                                context.consumeAttribute(idx_8);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return ;
                        }
                        case  29 :
                            return ;
                        case  28 :
                        {
                            state = 29;
                            return ;
                        }
                        case  27 :
                        {
                            // After ADMIN-DATA's xsi:type, text starts an ADMINDATAImpl child
                            // returning at 17.
                            _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, value));
                            return ;
                        }
                        case  26 :
                            return ;
                        case  25 :
                        {
                            state = 26;
                            return ;
                        }
                        case  24 :
                            return ;
                        case  23 :
                            return ;
                        case  22 :
                        {
                            state = 23;
                            return ;
                        }
                        case  21 :
                        {
                            revertToParentFromText(value);
                            return ;
                        }
                        // Text between a child's return and its wrapper's end tag is dropped, as
                        // in states 11, 14 and 17.
                        case  20 :
                            return ;
                        // Text directly inside COMPANY-DATAS is used only to let a pending
                        // xsi:type be consumed; otherwise it is dropped. Under ADMIN-DATA, by
                        // contrast, text starts the child.
                        case  19 :
                        {
                            int idx_7 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx_7 >= 0) {
                                context.consumeAttribute(idx_7);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        }
                        case  18 :
                        {
                            state = 21;
                            continue LOOP;
                        }
                        case  17 :
                            return ;
                        case  16 :
                        {
                            int idx_6 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx_6 >= 0) {
                                context.consumeAttribute(idx_6);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside ADMIN-DATA with no xsi:type pending starts an
                            // ADMINDATAImpl child, so the child sees that text first.
                            _ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl)spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, value));
                            return ;
                        }
                        case  15 :
                        {
                            state = 18;
                            continue LOOP;
                        }
                        case  14 :
                            return ;
                        case  13 :
                        {
                            int idx_5 = context.getAttribute("", "");
                            if (idx_5 >= 0) {
                                context.consumeAttribute(idx_5);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            int idx_6 = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (idx_6 >= 0) {
                                context.consumeAttribute(idx_6);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside DESC, once no attributes are pending, starts a
                            // DESCRIPTIONImpl child that returns at 14.
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl)spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return ;
                        }
                        case  12 :
                        {
                            state = 15;
                            continue LOOP;
                        }
                        case  11 :
                            return ;
                        case  10 :
                        {
                            int idx_4 = context.getAttribute("", "");
                            if (idx_4 >= 0) {
                                context.consumeAttribute(idx_4);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside LONG-NAME is handed to a new TEXTImpl child, which holds
                            // LONG-NAME's content. A LONG-NAME holding only text therefore still
                            // yields a non-null _LONGNAME.
                            _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl)spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        }
                        case  9 :
                        {
                            state = 12;
                            continue LOOP;
                        }
                        // SHORT-NAME's text is taken in one call and the state moves to 8 at once.
                        // A further text callback inside SHORT-NAME hits the default case and is
                        // dropped, so only the first chunk is kept.
                        case  7 :
                        {
                            eatText3(value);
                            state = 8;
                            return ;
                        }
                        // Text before SHORT-NAME, such as indentation, is dropped.
                        case  6 :
                            return ;
                        // The second attribute's value goes to _OID through eatText1; the state
                        // then waits in 5 for the attribute's end.
                        case  4 :
                        {
                            eatText1(value);
                            state = 5;
                            return ;
                        }
                        case  3 :
                        {
                            int idx_3 = context.getAttribute("", "");
                            if (idx_3 >= 0) {
                                java.lang.String v = context.eatAttribute(idx_3);
                                eatText1(v);
                                state = 6;
                                continue LOOP;
                            } else {
                                state = 6;
                                continue LOOP;
                            }
                        }
                        case  2 :
                            return ;
                        // The first attribute's value goes to _ID through eatText2; the state then
                        // waits in 2 for the attribute's end.
                        case  1 :
                        {
                            eatText2(value);
                            state = 2;
                            return ;
                        }
                        case  0 :
                        {
                            int idx_2 = context.getAttribute("", "");
                            if (idx_2 >= 0) {
                                java.lang.String v = context.eatAttribute(idx_2);
                                eatText2(v);
                                state = 3;
                                continue LOOP;
                            }
                            // If text arrives while the first attribute is not found, the text is
                            // dropped and the state stays 0.
                            return ;
                        }
                        case  5 :
                            return ;
                        // Any state without a case here, such as 8, simply ignores the text.
                        default:
                            return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // Reports the failing text together with the exception instead of letting the
                // RuntimeException leave the callback.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME text verbatim as _SHORTNAME, with no whitespace collapsing, unlike
         * _ID. Conversion failures go to handleParseConversionException.
         */
        private void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
