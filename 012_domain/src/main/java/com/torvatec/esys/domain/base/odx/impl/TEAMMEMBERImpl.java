/*
 * Holds one team member record as plain fields and moves it to and from XML through the JAXB
 * runtime classes. The getters and setters only read and write those fields, while
 * serializeAttributes and serializeBody write them out as attributes and child elements in a fixed
 * order. The inner Unmarshaller reads the same layout back as a state machine driven by enter,
 * leave and text events, and writes each value straight into the enclosing object's fields. The
 * order in which serializeBody emits elements matches the order in which the Unmarshaller's states
 * accept them, so a change to one must be mirrored in the other. createRawValidator builds a
 * document declaration over a schema fragment that is deserialized once and cached in a static
 * field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ROLES;
import com.torvatec.esys.domain.base.odx.TEAMMEMBER;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.marshaller.IdentifiableObject;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The serialize methods, createUnmarshaller, ____jaxb____getId, getPrimaryInterface and
 * createRawValidator are the hooks that the implemented runtime interfaces ask for; everything
 * else is field access.
 */
public class TEAMMEMBERImpl implements TEAMMEMBER, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * The text fields hold the element or attribute text exactly as read, with no trimming or
     * checking, except _ID, which eatText2 whitespace-collapses before storing it.
     */
    protected String _ZIP;
    /**
     * This is the only text field that serializeBody writes without a null check, and the only
     * element the Unmarshaller requires: state 6 accepts no start tag other than SHORT-NAME.
     */
    protected String _SHORTNAME;
    protected String _PHONE;
    protected String _DEPARTMENT;
    /**
     * Optional attribute: it is written only when non-null, and on reading it is taken in state 3
     * if present, otherwise left unchanged.
     */
    protected String _OID;
    /**
     * Filled by a spawned TEXTImpl child handler when LONG-NAME is read; when it is null, the
     * element is left out on writing.
     */
    protected TEXT _LONGNAME;
    protected String _EMAIL;
    /**
     * Filled by a spawned DESCRIPTIONImpl child handler; when it is null, DESC is left out on
     * writing.
     */
    protected DESCRIPTION _DESC;
    protected String _CITY;
    /**
     * Filled by a spawned ROLESImpl child handler once the first event inside ROLES arrives; when
     * it is null, ROLES is left out on writing.
     */
    protected ROLES _ROLES;
    protected String _ADDRESS;
    /**
     * Registered in the unmarshalling context's ID table when read, and passed through
     * context.onID when written, so other objects can refer to this member by that identifier.
     */
    protected String _ID;
    protected String _FAX;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Shared by all instances and filled on the first createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return TEAMMEMBER.class;
    }

    public String getZIP() {
        return _ZIP;
    }

    public void setZIP(String value) {
        _ZIP = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * A null value still reaches context.text in serializeBody, because SHORT-NAME is written
     * unconditionally.
     */
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public String getPHONE() {
        return _PHONE;
    }

    public void setPHONE(String value) {
        _PHONE = value;
    }

    public String getDEPARTMENT() {
        return _DEPARTMENT;
    }

    public void setDEPARTMENT(String value) {
        _DEPARTMENT = value;
    }

    public String getOID() {
        return _OID;
    }

    /**
     * Passing null makes serializeAttributes omit this attribute.
     */
    public void setOID(String value) {
        _OID = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Passing null drops the LONG-NAME element from the next serialization; the same holds for
     * setDESC and setROLES.
     */
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public String getEMAIL() {
        return _EMAIL;
    }

    public void setEMAIL(String value) {
        _EMAIL = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    public String getCITY() {
        return _CITY;
    }

    public void setCITY(String value) {
        _CITY = value;
    }

    public ROLES getROLES() {
        return _ROLES;
    }

    public void setROLES(ROLES value) {
        _ROLES = value;
    }

    public String getADDRESS() {
        return _ADDRESS;
    }

    public void setADDRESS(String value) {
        _ADDRESS = value;
    }

    public String getID() {
        return _ID;
    }

    /**
     * Assigns the ID directly, without the whitespace collapse or the ID-table registration that
     * eatText2 performs when reading XML.
     */
    public void setID(String value) {
        _ID = value;
    }

    public String getFAX() {
        return _FAX;
    }

    public void setFAX(String value) {
        _FAX = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so the values it reads go into
     * this object rather than into a new one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new TEAMMEMBERImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in the order SHORT-NAME, LONG-NAME, DESC, ROLES, DEPARTMENT, ADDRESS,
     * ZIP, CITY, PHONE, the element holding _FAX, then EMAIL, which is the order the
     * Unmarshaller's states accept. Each element goes through the same phases on the serializer in
     * this order: startElement, namespace declarations, endNamespaceDecls, attributes,
     * endAttributes, content, endElement.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME has no null check, unlike every later field.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure from context.text goes to Util.handlePrintConversionException
        // instead of propagating directly, the same pattern used for every text field below.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // A complex child is written in three passes over the same object: childAsURIs before
        // endNamespaceDecls so the child can add its namespace declarations, childAsAttributes
        // before endAttributes, and childAsBody for its content.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows the same three-pass pattern as LONG-NAME and is skipped entirely when _DESC
        // is null.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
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
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // ROLES follows the same pattern; its content, including the ROLE elements the
        // Unmarshaller watches for, is produced by the ROLES object through childAsBody.
        if (_ROLES!= null) {
            context.startElement("", "ROLES");
            if (_ROLES instanceof ROLES) {
                context.childAsURIs(((JAXBObject) _ROLES), "ROLES");
            } else {
                if (_ROLES instanceof ROLES) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ROLES), "ROLES");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ROLES", _ROLES);
                }
            }
            context.endNamespaceDecls();
            if (_ROLES instanceof ROLES) {
                context.childAsAttributes(((JAXBObject) _ROLES), "ROLES");
            } else {
                if (_ROLES instanceof ROLES) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "ROLES"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ROLES), "ROLES");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ROLES", _ROLES);
                }
            }
            context.endAttributes();
            if (_ROLES instanceof ROLES) {
                context.childAsBody(((JAXBObject) _ROLES), "ROLES");
            } else {
                if (_ROLES instanceof ROLES) {
                    context.childAsBody(((JAXBObject) _ROLES), "ROLES");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ROLES", _ROLES);
                }
            }
            context.endElement();
        }
        // The remaining fields are plain text elements with no attributes of their own, and each
        // is emitted only when its field is non-null.
        if (_DEPARTMENT!= null) {
            context.startElement("", "DEPARTMENT");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_DEPARTMENT, "DEPARTMENT");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ADDRESS!= null) {
            context.startElement("", "ADDRESS");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_ADDRESS, "ADDRESS");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ZIP!= null) {
            context.startElement("", "ZIP");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_ZIP, "ZIP");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_CITY!= null) {
            context.startElement("", "CITY");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_CITY, "CITY");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_PHONE!= null) {
            context.startElement("", "PHONE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_PHONE, "PHONE");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // _FAX is written in the position where the Unmarshaller reads it, between PHONE and
        // EMAIL.
        if (_FAX!= null) {
            context.startElement("", "");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_FAX, "");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_EMAIL!= null) {
            context.startElement("", "EMAIL");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_EMAIL, "EMAIL");
            } catch (Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Writes the ID attribute unconditionally and the OID attribute only when _OID is non-null;
     * the printed ID is the string returned by context.onID(this, _ID), not _ID itself.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // There is no null check here, so a null _ID still reaches context.onID.
        context.startAttribute("", "");
        try {
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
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
     * Adds no namespace declarations of its own; those of the children are added through the
     * childAsURIs calls in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the stored ID, the same value that serializeAttributes passes to context.onID.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Returns the interface, not this implementation class.
     */
    public java.lang.Class getPrimaryInterface() {
        return TEAMMEMBER.class;
    }

    /**
     * Deserializes the schema fragment only on the first call and keeps it in the static field;
     * each call still wraps it in a new REDocumentDeclaration, so every validator gets its own
     * declaration object over the shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * A state machine held in the inherited int field state. States 0 to 5 read the ID and OID
     * attributes, 6 to 8 the required SHORT-NAME, 9 to 14 LONG-NAME, 15 to 20 DESC and 21 to 26
     * ROLES. Then come three states each for DEPARTMENT, ADDRESS, ZIP, CITY, PHONE, the _FAX
     * element and EMAIL, and state 48 hands control back to the parent. The first state of each
     * optional group either enters it or jumps to the next group's first state, so absent elements
     * are skipped by chaining continue through the switch.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------------------------");
        }

        /**
         * Lets a handler start part-way through the sequence; for example, a start state of 6
         * skips both attribute states and expects SHORT-NAME first.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, the object that all eat methods and spawned children
         * write into.
         */
        public Object owner() {
            return TEAMMEMBERImpl.this;
        }

        /**
         * Handles a start tag. The loop lets a non-matching state move to the next state with
         * continue and retry the same event there; a break falls through to super.enterElement,
         * which gets any element that no state accepts. Example with no LONG-NAME, DESC or ROLES:
         * after SHORT-NAME closes in state 9, a DEPARTMENT start tag runs 9, 15, 21, 27, matches
         * there, and leaves the state at 28.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // Before any child element, an attribute still pending in the context is taken
                    // here directly rather than through enterAttribute, and eatText2 stores it as
                    // the ID.
                    case  0:
                        // A negative index means the attribute is absent, so attIdx >= 0 means it
                        // is still waiting to be read.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    // The second attribute is optional: if it is present it becomes _OID,
                    // otherwise the state moves on to 6 without it.
                    case  3:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  6:
                        // These name tests compare strings with ==, so they hold only when the
                        // names passed in are the same interned instances as these literals.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // true is passed for the text-only elements and false for DESC and
                            // ROLES, whose content goes to child handlers; the pushed attributes
                            // are popped again when the matching end tag arrives.
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  9:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        // There is no LONG-NAME start tag, and the element is optional, so the
                        // same event is retried in DESC's state.
                        state = 15;
                        continue ;
                    case  10:
                        // Inside LONG-NAME, a pending attribute or an xsi:type attribute is
                        // consumed first, and the event is then re-dispatched to whatever handler
                        // is current afterwards, which may be a child spawned while that attribute
                        // was consumed.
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
                    case  13:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  15:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            // DESC's attributes are pushed with false because its content is read
                            // by a DESCRIPTIONImpl child, not as text here.
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 21;
                        continue ;
                    case  16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // spawnChildFromEnterElement creates a DESCRIPTIONImpl handler, passes
                            // it this event and returns its object; 20 is the state this handler
                            // resumes in, where it waits for the DESC end tag.
                            TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Any other child element of DESC also starts the DESCRIPTIONImpl child,
                        // so DESC's content is handed over on its first start tag.
                        TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 19 is reached after an xsi:type attribute on DESC has been read and
                    // closed; only the remaining attribute check and the child spawn are left.
                    case  19:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  21:
                        // ROLES is optional; without it the event moves on to DEPARTMENT's state.
                        if (("ROLES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        state = 27;
                        continue ;
                    case  22:
                        // A ROLE start tag inside ROLES hands the ROLES content to a new ROLESImpl
                        // child, which resumes this handler in state 26.
                        if (("ROLE" == ___local)&&("" == ___uri)) {
                            TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Any other start tag inside ROLES, once a possible xsi:type has been
                        // handled, also hands off to the ROLESImpl child.
                        TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  25:
                        if (("ROLE" == ___local)&&("" == ___uri)) {
                            TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  27:
                        // DEPARTMENT, ADDRESS, ZIP, CITY, PHONE, the _FAX element and EMAIL repeat
                        // one pattern: a match pushes attributes and moves to a text state, and a
                        // miss skips to the next element's state.
                        if (("DEPARTMENT" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 28;
                            return ;
                        }
                        state = 30;
                        continue ;
                    case  30:
                        if (("ADDRESS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 31;
                            return ;
                        }
                        state = 33;
                        continue ;
                    case  33:
                        if (("ZIP" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 34;
                            return ;
                        }
                        state = 36;
                        continue ;
                    case  36:
                        if (("CITY" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 37;
                            return ;
                        }
                        state = 39;
                        continue ;
                    case  39:
                        if (("PHONE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 40;
                            return ;
                        }
                        state = 42;
                        continue ;
                    case  42:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 43;
                            return ;
                        }
                        state = 45;
                        continue ;
                    case  45:
                        if (("EMAIL" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 46;
                            return ;
                        }
                        state = 48;
                        continue ;
                    case  48:
                        // Every element of this member has been read or skipped, so the start tag
                        // belongs to the parent's content, and control and the event go back to
                        // the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the OID text unchanged, without the whitespace collapse applied to the ID.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before registering the value, so an input of "  a   b " is
         * registered as "a b"; _ID receives whatever addToIdTable returns.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._ID = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. States 8, 14, 20, 26, 29, 32, 35, 38, 41, 44 and 47 match the end
         * tag of the element just read, pop the attributes pushed on entry and move to the next
         * group's first state. The skip states chain forward as in enterElement, so the member's
         * own end tag arriving in state 9 runs through every optional state to 48 and returns to
         * the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // An end tag that arrives before any child element still lets pending
                    // attributes be eaten first, as in enterElement.
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    case  3:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    // The SHORT-NAME end tag is accepted only once its text has moved the state to
                    // 8; an empty SHORT-NAME leaves the state at 7, which has no case here, so
                    // super.leaveElement receives the event.
                    case  8:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9:
                        state = 15;
                        continue ;
                    case  10:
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
                    case  13:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  14:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15:
                        state = 21;
                        continue ;
                    case  16:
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
                        // An end tag reaching state 16 means DESC had no child content; a
                        // DESCRIPTIONImpl child is still spawned from this event, so _DESC is set
                        // even for an empty DESC.
                        TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  19:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  20:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21:
                        state = 27;
                        continue ;
                    case  22:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An empty ROLES is handled the same way: the end tag itself spawns the
                        // ROLESImpl child, so _ROLES is still set.
                        TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  25:
                        // After an xsi:type on ROLES, an end tag likewise starts the ROLESImpl
                        // child for an otherwise empty ROLES.
                        TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  26:
                        if (("ROLES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27:
                        state = 30;
                        continue ;
                    // The DEPARTMENT end tag is accepted only after its text has set the state to
                    // 29; the other text elements follow with states 32, 35, 38, 41, 44 and 47.
                    case  29:
                        if (("DEPARTMENT" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  30:
                        state = 33;
                        continue ;
                    case  32:
                        if (("ADDRESS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  33:
                        state = 36;
                        continue ;
                    case  35:
                        if (("ZIP" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  36:
                        state = 39;
                        continue ;
                    case  38:
                        if (("CITY" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    case  39:
                        state = 42;
                        continue ;
                    case  41:
                        if (("PHONE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 42;
                            return ;
                        }
                        break;
                    case  42:
                        state = 45;
                        continue ;
                    case  44:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 45;
                            return ;
                        }
                        break;
                    case  45:
                        state = 48;
                        continue ;
                    case  47:
                        if (("EMAIL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 48;
                            return ;
                        }
                        break;
                    case  48:
                        // Once all optional states are passed, the member's own end tag is handed
                        // back to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles the start of an attribute. In state 0 the first attribute moves to state 1 so
         * that handleText can store its value through eatText2; in state 3 the second moves to 4
         * for eatText1. From state 9 on, the skip states chain forward exactly as they do for
         * elements.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue ;
                    case  9:
                        state = 15;
                        continue ;
                    // In state 10, one attribute name starts the TEXTImpl child with return state
                    // 14, while xsi:type instead walks states 11, 12 and 13, reading and dropping
                    // its value before the child is spawned.
                    case  10:
                        if (("" == ___local)&&("" == ___uri)) {
                            TEAMMEMBERImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    case  13:
                        if (("" == ___local)&&("" == ___uri)) {
                            TEAMMEMBERImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  15:
                        state = 21;
                        continue ;
                    case  16:
                        // For DESC, every attribute except xsi:type starts a DESCRIPTIONImpl
                        // child; xsi:type goes through states 17 to 19 first.
                        if (("" == ___local)&&("" == ___uri)) {
                            TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  19:
                        if (("" == ___local)&&("" == ___uri)) {
                            TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21:
                        state = 27;
                        continue ;
                    case  22:
                        // ROLES singles out only xsi:type, through states 23 to 25; any other
                        // attribute starts the ROLESImpl child.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  25:
                        TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  27:
                        state = 30;
                        continue ;
                    case  30:
                        state = 33;
                        continue ;
                    case  33:
                        state = 36;
                        continue ;
                    case  36:
                        state = 39;
                        continue ;
                    case  39:
                        state = 42;
                        continue ;
                    case  42:
                        state = 45;
                        continue ;
                    case  45:
                        state = 48;
                        continue ;
                    case  48:
                        // In state 48 the attribute event is returned to the parent handler.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles the end of an attribute. States 2 and 5 close the ID and OID attributes after
         * their text was stored, moving to 3 and 6. States 12, 18 and 24 close an xsi:type
         * attribute on LONG-NAME, DESC or ROLES and move to 13, 19 and 25, where the child handler
         * is spawned next.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    // State 2 is reached only through handleText's state 1, so an ID attribute
                    // without a text event stays in state 1 and its end goes to
                    // super.leaveAttribute.
                    case  2:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  5:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  9:
                        state = 15;
                        continue ;
                    case  10:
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
                    case  12:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        break;
                    case  13:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  15:
                        state = 21;
                        continue ;
                    case  16:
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
                        // An attribute end reaching state 16 hands the event to a new
                        // DESCRIPTIONImpl child, as the other events do.
                        TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  18:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    case  19:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21:
                        state = 27;
                        continue ;
                    case  22:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  24:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  25:
                        TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  27:
                        state = 30;
                        continue ;
                    case  30:
                        state = 33;
                        continue ;
                    case  33:
                        state = 36;
                        continue ;
                    case  36:
                        state = 39;
                        continue ;
                    case  39:
                        state = 42;
                        continue ;
                    case  42:
                        state = 45;
                        continue ;
                    case  45:
                        state = 48;
                        continue ;
                    case  48:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles character data. Text states 1, 4, 7, 28, 31, 34, 37, 40, 43 and 46 each pass the
         * value to one eat method and advance the state by one, so each field takes the first text
         * event of its element; states 11, 17 and 23 discard the xsi:type value. Any
         * RuntimeException raised while handling is passed, with the text, to
         * handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                        // When no attribute is pending in state 0, the text is ignored instead of
                        // being passed to the superclass, unlike the other events.
                        case  0:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 3;
                                continue ;
                            }
                            return ;
                        case  1:
                            eatText2(value);
                            state = 2;
                            return ;
                        case  3:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue ;
                            }
                            state = 6;
                            continue ;
                        case  4:
                            eatText1(value);
                            state = 5;
                            return ;
                        case  7:
                            eatText7(value);
                            state = 8;
                            return ;
                        case  9:
                            state = 15;
                            continue ;
                        // States 10 and 13 share this code: text inside LONG-NAME starts the
                        // TEXTImpl child with the text as its first event, after any pending
                        // attribute has been consumed.
                        case  10:
                        case  13:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            TEAMMEMBERImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, value));
                            return ;
                        // The xsi:type value is not used; only the state advances, and states 17
                        // and 23 work the same way.
                        case  11:
                            state = 12;
                            return ;
                        case  15:
                            state = 21;
                            continue ;
                        case  16:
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
                            TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case  17:
                            state = 18;
                            return ;
                        case  19:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            TEAMMEMBERImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case  21:
                            state = 27;
                            continue ;
                        case  22:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text directly inside ROLES also starts the ROLESImpl child, which
                            // resumes this handler in state 26.
                            TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, value));
                            return ;
                        case  23:
                            state = 24;
                            return ;
                        case  25:
                            TEAMMEMBERImpl.this._ROLES = ((ROLESImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 26, value));
                            return ;
                        case  27:
                            state = 30;
                            continue ;
                        case  28:
                            eatText4(value);
                            state = 29;
                            return ;
                        case  30:
                            state = 33;
                            continue ;
                        case  31:
                            eatText9(value);
                            state = 32;
                            return ;
                        case  33:
                            state = 36;
                            continue ;
                        case  34:
                            eatText5(value);
                            state = 35;
                            return ;
                        case  36:
                            state = 39;
                            continue ;
                        case  37:
                            eatText3(value);
                            state = 38;
                            return ;
                        case  39:
                            state = 42;
                            continue ;
                        case  40:
                            eatText6(value);
                            state = 41;
                            return ;
                        case  42:
                            state = 45;
                            continue ;
                        case  43:
                            eatText10(value);
                            state = 44;
                            return ;
                        case  45:
                            state = 48;
                            continue ;
                        case  46:
                            eatText8(value);
                            state = 47;
                            return ;
                        case  48:
                            // Text reaching state 48, either directly or through the skip states
                            // from 9 on, is handed back to the parent.
                            revertToParentFromText(value);
                            return ;
                        // Text in any state not listed, such as whitespace before SHORT-NAME in
                        // state 6, or a second chunk in state 8 after SHORT-NAME's value was
                        // taken, is dropped without error.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called in state 37 and stores CITY's text as given; each eatText method below does the
         * same for one field.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._CITY = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called in state 28 with DEPARTMENT's text.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._DEPARTMENT = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called in state 34 with ZIP's text; no numeric or format check is made.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._ZIP = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called in state 40 with PHONE's text.
         */
        private void eatText6(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._PHONE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called in state 7 with the value of SHORT-NAME, the one required element.
         */
        private void eatText7(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called in state 46 with EMAIL's text, the last element read before state 48.
         */
        private void eatText8(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._EMAIL = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called in state 31 with ADDRESS's text, which keeps its whitespace and line breaks
         * because no collapse is applied.
         */
        private void eatText9(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._ADDRESS = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called in state 43, so the text of the element read between PHONE and EMAIL fills _FAX.
         */
        private void eatText10(String value)
            throws SAXException
        {
            try {
                TEAMMEMBERImpl.this._FAX = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
