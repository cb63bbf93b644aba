/*
 * Holds one company-data record and converts it to and from XML. The record has a short name, an
 * optional long name, a description, roles, team members and company-specific info, plus ID and
 * OID attributes. The accessors, the serializer and the nested Unmarshaller all read and write the
 * same protected fields, so a value set through a setter is what serializeBody emits, and a parsed
 * value is what a getter returns. serializeAttributes and serializeBody emit attributes and child
 * elements in a fixed order and skip null optional children. The Unmarshaller is an integer state
 * machine that takes element, attribute and text events in that same order, hands nested
 * structures to child handlers and returns control to its parent handler at state 30.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPANYDATA;
import com.torvatec.esys.domain.base.odx.COMPANYSPECIFICINFO;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ROLES;
import com.torvatec.esys.domain.base.odx.TEAMMEMBERS;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.marshaller.IdentifiableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the public COMPANYDATA interface plus the runtime contracts that let marshalling,
 * unmarshalling, ID tracking and validation treat an instance as a bound object;
 * getPrimaryInterface tells them which interface it stands for.
 */
public class COMPANYDATAImpl implements COMPANYDATA, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Written on every serializeBody call with no null check, so SHORT-NAME is the one child
     * element always emitted; during parsing eatText3 fills it with the element text exactly as
     * received, without whitespace processing.
     */
    protected String _SHORTNAME;
    /**
     * _ROLES and _TEAMMEMBERS are optional; during parsing each is assigned as soon as the first
     * ROLE or TEAM-MEMBER start tag spawns the ROLESImpl or TEAMMEMBERSImpl handler, which keeps
     * control until this handler resumes in state 20 or 26.
     */
    protected ROLES _ROLES;
    protected TEAMMEMBERS _TEAMMEMBERS;
    /**
     * Parsed values are whitespace-collapsed and registered in the context's ID table by eatText1;
     * on output the value goes through context.onID, and ____jaxb____getId returns it for
     * identifier lookups.
     */
    protected String _ID;
    /**
     * Optional: serializeAttributes writes it only when non-null, and eatText2 stores parsed text
     * verbatim, unlike _ID.
     */
    protected String _OID;
    /**
     * This and the next two fields are optional children: each is serialized only when non-null,
     * and during parsing each receives the object built by a child handler of TEXTImpl,
     * DESCRIPTIONImpl or COMPANYSPECIFICINFOImpl.
     */
    protected TEXT _LONGNAME;
    protected DESCRIPTION _DESC;
    protected COMPANYSPECIFICINFO _COMPANYSPECIFICINFO;
    /**
     * Static reference to the package's JAXBVersion class, resolved when this class is
     * initialised.
     */
    public final static java.lang.Class version = (JAXBVersion.class);

    /**
     * Private static helper returning the same COMPANYDATA interface class as getPrimaryInterface.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.torvatec.esys.domain.base.odx.COMPANYDATA.class;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public ROLES getROLES() {
        return _ROLES;
    }

    public void setROLES(ROLES value) {
        _ROLES = value;
    }

    public TEAMMEMBERS getTEAMMEMBERS() {
        return _TEAMMEMBERS;
    }

    public void setTEAMMEMBERS(TEAMMEMBERS value) {
        _TEAMMEMBERS = value;
    }

    public String getID() {
        return _ID;
    }

    /**
     * Setting the ID here does not register it in any ID table; only the parsing path in eatText1
     * calls addToIdTable, while serialization still passes the value through context.onID.
     */
    public void setID(String value) {
        _ID = value;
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

    public COMPANYSPECIFICINFO getCOMPANYSPECIFICINFO() {
        return _COMPANYSPECIFICINFO;
    }

    public void setCOMPANYSPECIFICINFO(COMPANYSPECIFICINFO value) {
        _COMPANYSPECIFICINFO = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so parsed values overwrite this
     * object's fields rather than creating a new record; the one-argument constructor leaves the
     * starting state to the base class.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the children in the order SHORT-NAME, LONG-NAME, DESC, ROLES, TEAM-MEMBERS,
     * COMPANY-SPECIFIC-INFO. The optional ones appear only when their field is non-null. Each
     * element follows the serializer's sequence: startElement, then namespace declarations closed
     * by endNamespaceDecls, then attributes closed by endAttributes, then the body, then
     * endElement.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME has no null guard: a null _SHORTNAME is still handed to context.text, and any
        // exception from that conversion is caught and passed to
        // Util.handlePrintConversionException.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // With a null _LONGNAME no LONG-NAME tag is written at all. For a non-null value the TEXT
        // object is asked three times: childAsURIs before endNamespaceDecls, childAsAttributes
        // before endAttributes and childAsBody before endElement. This puts its namespace
        // declarations and attributes on this LONG-NAME start tag and its content inside the
        // element.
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
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEXT"), context.getNamespaceContext()), null);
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
        // DESC follows LONG-NAME and uses the same three-pass sequence with the DESCRIPTION
        // object; a null _DESC writes nothing.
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
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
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
        // ROLES comes after DESC with the same pattern; the ROLES object emits its own nested
        // content through childAsBody.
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
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ROLES"), context.getNamespaceContext()), null);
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
        // TEAM-MEMBERS, when non-null, comes after ROLES, and the TEAMMEMBERS object supplies its
        // content in childAsBody.
        if (_TEAMMEMBERS!= null) {
            context.startElement("", "TEAM-MEMBERS");
            if (_TEAMMEMBERS instanceof TEAMMEMBERS) {
                context.childAsURIs(((JAXBObject) _TEAMMEMBERS), "TEAMMEMBERS");
            } else {
                if (_TEAMMEMBERS instanceof TEAMMEMBERS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _TEAMMEMBERS), "TEAMMEMBERS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "TEAMMEMBERS", _TEAMMEMBERS);
                }
            }
            context.endNamespaceDecls();
            if (_TEAMMEMBERS instanceof TEAMMEMBERS) {
                context.childAsAttributes(((JAXBObject) _TEAMMEMBERS), "TEAMMEMBERS");
            } else {
                if (_TEAMMEMBERS instanceof TEAMMEMBERS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEAM-MEMBERS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _TEAMMEMBERS), "TEAMMEMBERS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "TEAMMEMBERS", _TEAMMEMBERS);
                }
            }
            context.endAttributes();
            if (_TEAMMEMBERS instanceof TEAMMEMBERS) {
                context.childAsBody(((JAXBObject) _TEAMMEMBERS), "TEAMMEMBERS");
            } else {
                if (_TEAMMEMBERS instanceof TEAMMEMBERS) {
                    context.childAsBody(((JAXBObject) _TEAMMEMBERS), "TEAMMEMBERS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "TEAMMEMBERS", _TEAMMEMBERS);
                }
            }
            context.endElement();
        }
        // COMPANY-SPECIFIC-INFO is the last child. The Unmarshaller expects it in the same final
        // position and reaches state 30 only after this element has been read or skipped.
        if (_COMPANYSPECIFICINFO!= null) {
            context.startElement("", "COMPANY-SPECIFIC-INFO");
            if (_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO) {
                context.childAsURIs(((JAXBObject) _COMPANYSPECIFICINFO), "COMPANYSPECIFICINFO");
            } else {
                if (_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _COMPANYSPECIFICINFO), "COMPANYSPECIFICINFO");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPANYSPECIFICINFO", _COMPANYSPECIFICINFO);
                }
            }
            context.endNamespaceDecls();
            if (_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO) {
                context.childAsAttributes(((JAXBObject) _COMPANYSPECIFICINFO), "COMPANYSPECIFICINFO");
            } else {
                if (_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "COMPANY-SPECIFIC-INFO"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _COMPANYSPECIFICINFO), "COMPANYSPECIFICINFO");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPANYSPECIFICINFO", _COMPANYSPECIFICINFO);
                }
            }
            context.endAttributes();
            if (_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO) {
                context.childAsBody(((JAXBObject) _COMPANYSPECIFICINFO), "COMPANYSPECIFICINFO");
            } else {
                if (_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO) {
                    context.childAsBody(((JAXBObject) _COMPANYSPECIFICINFO), "COMPANYSPECIFICINFO");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPANYSPECIFICINFO", _COMPANYSPECIFICINFO);
                }
            }
            context.endElement();
        }
    }

    /**
     * Emits two attributes. The first is always written, even when _ID is null, and its text is
     * whatever context.onID returns for this object and _ID. The second is written only when _OID
     * is non-null. Conversion exceptions for either attribute go to
     * Util.handlePrintConversionException.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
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
     * Declares no namespace URIs for this element itself; the child objects contribute theirs
     * through childAsURIs in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Exposes _ID for the runtime's identifier handling and returns the same value as getID, which
     * is null when no ID was set or parsed.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports COMPANYDATA as the interface this implementation stands for.
     */
    public java.lang.Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.COMPANYDATA.class);
    }

    /**
     * Builds the schema grammar only on the first call and caches it in the static schemaFragment;
     * every call still returns a new REDocumentDeclaration around that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all instances and null until createRawValidator first runs.
     */
    private static Grammar schemaFragment;

    /**
     * Non-static inner class, so each handler writes straight into its enclosing record through
     * COMPANYDATAImpl.this. The base-class state field drives every event method: 0–5 read the ID
     * and OID attributes, 6–8 SHORT-NAME, 9–11 LONG-NAME, 12–17 DESC, 18–20 ROLES, 21–26
     * TEAM-MEMBERS, 27–29 COMPANY-SPECIFIC-INFO, and 30 hands back. The xsi:type side paths are
     * 14–16 for DESC, 23–25 for TEAM-MEMBERS, 31–33 for COMPANY-SPECIFIC-INFO, 34–36 for ROLES and
     * 37–39 for LONG-NAME.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes the context and a fixed string literal to the base class; unlike the two-argument
         * form, it does not set the state.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------");
        }

        /**
         * Lets a handler start mid-sequence: it delegates to the one-argument constructor and then
         * overwrites state. A startState with no case sends element and attribute events to the
         * base class, and its text is dropped.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing instance, not a new one.
         */
        public Object owner() {
            return (COMPANYDATAImpl.this);
        }

        /**
         * Dispatches a start tag by state. Cases that only skip an optional child set a new state
         * and continue, so the same tag is re-tested against the next expected child. A case that
         * matches pushes attributes or spawns a child handler and returns; unmatched cases break
         * to the base class. Example: after SHORT-NAME closes, state is 9. A ROLES tag fails
         * LONG-NAME (state becomes 12), fails DESC (18), then matches ROLES, pushes its attributes
         * and leaves state 19.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            Object child0;
            while (true) {
                switch (state) {
                    // The attribute parsed into _ID may already sit in the attribute list pushed
                    // for this element rather than arrive as separate events. If so it is eaten
                    // here, parsed by eatText1, and the loop moves on to state 3; if not, the tag
                    // goes to the base class.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // The attribute parsed into _OID is optional: whether it is found or not,
                    // state becomes 6 and the same tag is re-tested.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        // Names are compared with ==, which matches only when the event supplies
                        // the very String instances of these literals, such as interned strings.
                        // SHORT-NAME is required here, so any other tag goes to the base class.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        break;
                    // LONG-NAME is optional; any other tag sends the loop on to the DESC check in
                    // state 12.
                    case  9 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return;
                        }
                        state = 12;
                        continue;
                    // Inside LONG-NAME a pending attribute is consumed first. That can change this
                    // handler's state or install a child handler, so the start tag is then
                    // replayed to whatever handler context.getCurrentHandler() returns rather than
                    // handled here. A pending xsi:type attribute gets the same treatment.
                    case  10 :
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
                    // DESC is optional; if it is absent, the ROLES check in state 18 runs next.
                    case  12 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return;
                        }
                        state = 18;
                        continue;
                    // Inside DESC, pending attributes are replayed as above. Otherwise the start
                    // tag belongs to the description content and spawns a DESCRIPTIONImpl handler
                    // that resumes this one in state 17, the state waiting for the DESC end tag.
                    // _DESC is assigned as soon as the child is spawned.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts);
                        COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                        return;
                    // Reached after an xsi:type attribute on DESC has been read and closed; the
                    // next start tag spawns DESCRIPTIONImpl just as in state 13.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                            return;
                        }
                        child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts);
                        COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                        return;
                    // ROLES is optional; without it the TEAM-MEMBERS check in state 21 runs next.
                    case  18 :
                        if (("ROLES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return;
                        }
                        state = 21;
                        continue;
                    // A ROLE start tag spawns a ROLESImpl handler, which receives that tag and
                    // resumes this handler in state 20. That state accepts only the ROLES end tag.
                    case  19 :
                        if (("ROLE" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        // Any other start tag also spawns ROLESImpl; only a pending xsi:type
                        // attribute is checked first.
                        child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname, __atts);
                        COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                        return;
                    case  21 :
                        if (("TEAM-MEMBERS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return;
                        }
                        state = 27;
                        continue;
                    // TEAM-MEMBER spawns a TEAMMEMBERSImpl handler that resumes this one in state
                    // 26. Unlike ROLES, this state has no fallback spawn: another tag with no
                    // pending xsi:type attribute breaks out to the base class.
                    case  22 :
                        if (("TEAM-MEMBER" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERSImpl.class), 26, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._TEAMMEMBERS = ((TEAMMEMBERSImpl) child0);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    // After an xsi:type attribute on TEAM-MEMBERS has been read, only a
                    // TEAM-MEMBER tag is accepted.
                    case  25 :
                        if (("TEAM-MEMBER" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERSImpl.class), 26, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._TEAMMEMBERS = ((TEAMMEMBERSImpl) child0);
                            return;
                        }
                        break;
                    // COMPANY-SPECIFIC-INFO is the last optional child; without it the tag falls
                    // through to state 30 and is handed to the parent.
                    case  27 :
                        if (("COMPANY-SPECIFIC-INFO" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return;
                        }
                        state = 30;
                        continue;
                    // A RELATED-DOCS tag, or any other tag once no xsi:type attribute is pending,
                    // starts a COMPANYSPECIFICINFOImpl handler that resumes this one in state 29.
                    case  28 :
                        if (("RELATED-DOCS" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname, __atts);
                        COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                        return;
                    // Every expected child has been seen or skipped, so a further start tag
                    // belongs to the enclosing element, and revertToParentFromEnterElement passes
                    // it back up.
                    case  30 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // Reached after an xsi:type attribute on COMPANY-SPECIFIC-INFO has closed;
                    // every branch spawns the same child handler.
                    case  33 :
                        if (("RELATED-DOCS" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                            return;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                            return;
                        }
                        child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname, __atts);
                        COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                        return;
                    // The ROLES counterpart of state 33: after its xsi:type attribute, any start
                    // tag spawns ROLESImpl resuming in state 20.
                    case  36 :
                        if (("ROLE" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname, __atts);
                            COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                            return;
                        }
                        child0 = spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname, __atts);
                        COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                        return;
                    // After an xsi:type attribute on LONG-NAME, a pending attribute is replayed;
                    // otherwise the start tag goes to the base class, because this path takes
                    // LONG-NAME content only through text or attribute events.
                    case  39 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Reached by every break: the base class deals with start tags that no state
                // accepts.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Parses the attribute value into _ID. The text is collapsed, so leading and trailing
         * whitespace is dropped and inner runs become one space (" a  b " becomes "a b"). It is
         * then registered in the context's ID table, and the value returned from that call is
         * stored. Exceptions go to handleParseConversionException.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                COMPANYDATAImpl.this._ID = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID value exactly as received, with no whitespace processing and no ID
         * registration.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                COMPANYDATAImpl.this._OID = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement for end tags. States 8, 11, 17, 20, 26 and 29 wait for the ends of
         * SHORT-NAME, LONG-NAME, DESC, ROLES, TEAM-MEMBERS and COMPANY-SPECIFIC-INFO; each pops
         * the attributes pushed at the matching start tag and moves on. Example: a record holding
         * only SHORT-NAME sits in state 9, and its closing tag walks through 12, 18, 21 and 27 to
         * 30, where control returns to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            Object child0;
            while (true) {
                switch (state) {
                    // A record can end before any start-tag event has eaten the pending ID and OID
                    // attributes, so they are also read here.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // Balances the pushAttributes call made when SHORT-NAME opened, then moves on
                    // to the optional LONG-NAME.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    // No LONG-NAME was seen, so the end tag is re-tested in state 12, then 18, and
                    // so on down the optional children.
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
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
                    // The TEXTImpl child hands control back in this state; the LONG-NAME end tag
                    // pops its attributes and moves on to DESC.
                    case  11 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue;
                    case  13 :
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
                        // An empty DESC still produces a description object: closing the element
                        // in state 13 spawns DESCRIPTIONImpl from the end tag, so _DESC is
                        // assigned even when there is no content.
                        child0 = spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                        return;
                    // After DESC's xsi:type attribute, a pending attribute is replayed; otherwise
                    // the end tag also spawns DESCRIPTIONImpl.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        child0 = spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                        return;
                    case  17 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue;
                    // An empty ROLES likewise spawns ROLESImpl from its end tag, so _ROLES is
                    // assigned even without any ROLE children.
                    case  19 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        child0 = spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                        return;
                    case  20 :
                        if (("ROLES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return;
                        }
                        break;
                    case  21 :
                        state = 27;
                        continue;
                    // TEAM-MEMBERS has no such fallback: with no pending xsi:type attribute, its
                    // end tag in this state goes to the base class.
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  26 :
                        if (("TEAM-MEMBERS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue;
                    // An empty COMPANY-SPECIFIC-INFO spawns COMPANYSPECIFICINFOImpl from the end
                    // tag, as ROLES does.
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        child0 = spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                        return;
                    case  29 :
                        if (("COMPANY-SPECIFIC-INFO" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return;
                        }
                        break;
                    // The end tag belongs to the enclosing element, normally the end of this
                    // record, and goes back to the parent handler.
                    case  30 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    // After the xsi:type attribute on COMPANY-SPECIFIC-INFO, and in state 36 for
                    // ROLES, the end tag still spawns the child so the field is assigned.
                    case  33 :
                        child0 = spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                        return;
                    case  36 :
                        child0 = spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                        return;
                    case  39 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // End tags that no state accepts go to the base class.
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Handles attributes delivered as separate events rather than through the pushed list. In
         * states 0 and 3 a matching attribute moves the state to 1 or 4, where handleText parses
         * its value. States 10, 13, 19, 22 and 28 either start an xsi:type side path or spawn the
         * handler for the optional child being entered.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            Object child0;
            while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                    // The attribute for _OID is optional, so any other attribute in state 3 moves
                    // on to state 6 and is re-tested.
                    case  3 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    // States 9, 12, 18, 21 and 27 skip an absent optional child, exactly as in
                    // enterElement.
                    case  9 :
                        state = 12;
                        continue;
                    // Inside LONG-NAME, one attribute name starts a TEXTImpl child that resumes
                    // this handler in state 11. An xsi:type attribute goes to state 37 instead, so
                    // its value is read and passed over before the content.
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname);
                            COMPANYDATAImpl.this._LONGNAME = ((TEXTImpl) child0);
                            return;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue;
                    // For DESC, an xsi:type attribute diverts to state 14; any other attribute
                    // spawns DESCRIPTIONImpl, which then receives it.
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname);
                            COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                            return;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return;
                        }
                        child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                        return;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname);
                            COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                            return;
                        }
                        child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                        return;
                    case  18 :
                        state = 21;
                        continue;
                    // For ROLES, xsi:type diverts to state 34; other attributes spawn ROLESImpl,
                    // which resumes this handler in state 20.
                    case  19 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return;
                        }
                        child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                        return;
                    case  21 :
                        state = 27;
                        continue;
                    // TEAM-MEMBERS accepts only xsi:type here, moving to state 23; any other
                    // attribute goes to the base class.
                    case  22 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue;
                    // For COMPANY-SPECIFIC-INFO, xsi:type diverts to state 31; anything else
                    // spawns the child handler.
                    case  28 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return;
                        }
                        child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                        return;
                    // An attribute arriving after all children belongs to the parent element.
                    case  30 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  33 :
                        child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                        return;
                    case  36 :
                        child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                        return;
                    // After LONG-NAME's xsi:type attribute has been read, the same attribute name
                    // as in state 10 starts the TEXTImpl child.
                    case  39 :
                        if (("" == ___local)&&("" == ___uri)) {
                            child0 = spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname);
                            COMPANYDATAImpl.this._LONGNAME = ((TEXTImpl) child0);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Attributes that no state accepts go to the base class.
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Closes attribute events. States 2 and 5 end the ID and OID attributes after handleText
         * has parsed their values. States 15, 24, 32, 35 and 38 end an xsi:type attribute and move
         * to 16, 25, 33, 36 and 39, where the next event starts the child. Other states replay
         * pending attributes or spawn children as leaveElement does.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            Object child0;
            while (true) {
                switch (state) {
                    // As in the other event methods, a still-pending attribute for _ID is eaten
                    // before anything else.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // Ends the attribute whose value state 1 parsed; the optional OID check in
                    // state 3 comes next.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // Ends the OID attribute; parsing continues with the required SHORT-NAME in
                    // state 6.
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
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
                    case  12 :
                        state = 18;
                        continue;
                    case  13 :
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
                        child0 = spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                        return;
                    // handleText passed over the xsi:type value on DESC; closing that attribute
                    // leaves state 16, ready to spawn DESCRIPTIONImpl.
                    case  15 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 16;
                            return;
                        }
                        break;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        child0 = spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                        return;
                    case  18 :
                        state = 21;
                        continue;
                    case  19 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        child0 = spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                        return;
                    case  21 :
                        state = 27;
                        continue;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    // Closing xsi:type on TEAM-MEMBERS leads to state 25, which accepts only a
                    // TEAM-MEMBER tag.
                    case  24 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue;
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        child0 = spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                        return;
                    case  30 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    // The same closing step for COMPANY-SPECIFIC-INFO; states 35 and 38 below do
                    // it for ROLES and LONG-NAME.
                    case  32 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 33;
                            return;
                        }
                        break;
                    case  33 :
                        child0 = spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                        return;
                    case  35 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 36;
                            return;
                        }
                        break;
                    case  36 :
                        child0 = spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, ___uri, ___local, ___qname);
                        COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                        return;
                    case  38 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 39;
                            return;
                        }
                        break;
                    case  39 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Attribute ends that no state accepts go to the base class.
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Routes character data by state. States 1, 4 and 7 pass the value to one eatText method
         * each. States 14, 23, 31, 34 and 37 receive an xsi:type value and only advance, so the
         * declared type name is not inspected here. Text in states without a case falls to the
         * default branch, and a RuntimeException from any step goes to
         * handleUnexpectedTextException.
         */
        public void handleText(final String value)
            throws SAXException
        {
            int attIdx;
            Object child0;
            try {
                while (true) {
                    switch (state) {
                        // A pending attribute for _ID is parsed before the text is considered; if
                        // none is pending, the text is ignored.
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            return;
                        // Value of the attribute event opened in state 0; it is parsed into _ID,
                        // then state 2 waits for leaveAttribute.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        // Value for _OID; state 5 then waits for the attribute to close.
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return;
                        // SHORT-NAME text is stored verbatim, then state 8 waits for the
                        // SHORT-NAME end tag; state 8 has no text case, so further text before
                        // that tag reaches the default branch.
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return;
                        case  9 :
                            state = 12;
                            continue;
                        // LONG-NAME text starts a TEXTImpl child resuming in state 11, unless a
                        // pending attribute has to be replayed first.
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            child0 = spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value);
                            COMPANYDATAImpl.this._LONGNAME = ((TEXTImpl) child0);
                            return;
                        case  12 :
                            state = 18;
                            continue;
                        case  13 :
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
                            child0 = spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, value);
                            COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                            return;
                        // Text of DESC's xsi:type attribute is passed over; state 15 then waits
                        // for that attribute to end.
                        case  14 :
                            state = 15;
                            return;
                        case  16 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            child0 = spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 17, value);
                            COMPANYDATAImpl.this._DESC = ((DESCRIPTIONImpl) child0);
                            return;
                        case  18 :
                            state = 21;
                            continue;
                        case  19 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            child0 = spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, value);
                            COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                            return;
                        case  21 :
                            state = 27;
                            continue;
                        // Inside TEAM-MEMBERS, text is ignored unless an xsi:type attribute is
                        // still pending.
                        case  22 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            return;
                        case  23 :
                            state = 24;
                            return;
                        case  27 :
                            state = 30;
                            continue;
                        case  28 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            child0 = spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, value);
                            COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                            return;
                        // Text after the last child belongs to the parent element and is handed
                        // back.
                        case  30 :
                            revertToParentFromText(value);
                            return;
                        // Passes over the xsi:type value for COMPANY-SPECIFIC-INFO; states 34 and
                        // 37 below do the same for ROLES and LONG-NAME.
                        case  31 :
                            state = 32;
                            return;
                        case  33 :
                            child0 = spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class), 29, value);
                            COMPANYDATAImpl.this._COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) child0);
                            return;
                        case  34 :
                            state = 35;
                            return;
                        case  36 :
                            child0 = spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class), 20, value);
                            COMPANYDATAImpl.this._ROLES = ((ROLESImpl) child0);
                            return;
                        case  37 :
                            state = 38;
                            return;
                        case  39 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            child0 = spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value);
                            COMPANYDATAImpl.this._LONGNAME = ((TEXTImpl) child0);
                            return;
                        // Any state not listed, such as 8, 11 or 17, ignores the text.
                        default:
                            return;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores SHORT-NAME text as-is, without the whitespace collapsing that eatText1 applies to
         * the ID.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                COMPANYDATAImpl.this._SHORTNAME = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
